/*
 * Keeps app state in one private SharedPreferences file named "application", exposed as getter and
 * setter pairs with one fixed key per pair. The values cover login, shop, location, notification
 * and multi-step registration data. The constructor opens the file once into prefs, and every
 * method then goes through that field. Each setter opens an editor, puts one value and commits it
 * synchronously before returning, so a getter called afterwards on any instance over the same file
 * sees the new value. Getters check contains first and return a fixed fallback for an absent key,
 * so callers get "" (or false, true, 0 or 1 for the non-string keys) rather than null. logout
 * wipes every key in the file at once.
 */
package com.obsanex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Holds no cached values of its own; because getSharedPreferences hands back the same preferences
 * object for a given name within a process, several instances built from different contexts read
 * and write the same keys.
 */
public class SharedPreferencesUtils {
	/**
	 * Read only by the constructor to open prefs; no accessor uses it afterwards.
	 */
	private Context _context;
	/**
	 * Every getter and setter dereferences this field, so it must already hold the opened file
	 * before any of them is called.
	 */
	SharedPreferences prefs;

	/*
	 * @param 1.context from which activity called
	 */
	public SharedPreferencesUtils(Context context) {
		// The context is kept as given; only its getSharedPreferences call matters here.
		this._context = context;

		// MODE_PRIVATE limits the file to this app, and the name must stay exactly "application"
		// or every previously stored value becomes invisible.
		try {
			prefs = _context.getSharedPreferences("application",
					Context.MODE_PRIVATE);

		} catch (Exception e) {
			// On failure the exception is only printed and prefs stays null, so the constructor
			// returns normally and the first accessor call then throws NullPointerException.
			e.printStackTrace();
		}
	}

	public void logout() {
		// Removes every key in the file, not just login data, which also resets registration
		// progress, notification times, the locale key and refer values. Later getters fall back
		// to their absent-key defaults, for example getRSeekBar returns 1 and getRCheckLice
		// returns true.
		Editor editor = prefs.edit();
		editor.clear();
		// commit writes to disk on the calling thread before returning, and its boolean result is
		// discarded here and in every setter below.
		editor.commit();

	}

	// Login flag
	public void setLoginFlag(boolean value) {
		Editor editor = prefs.edit();
		// This key holds a boolean, so reading it through getString would throw
		// ClassCastException; each key must keep the type its setter writes.
		editor.putBoolean("loginFlag", value);
		editor.commit();

	}

	public boolean getLoginFlag() {
		// An unset key and one cleared by logout both read as false.
		if (prefs.contains("loginFlag")) {
			return prefs.getBoolean("loginFlag", false);
		} else {
			return false;
		}
	}

	// Login users
	public void setLoginusers(String value) {
		Editor editor = prefs.edit();
		editor.putString("loginusers", value);
		editor.commit();

	}

	public String getLoginusers() {
		// When the key exists, getString returns the stored text. putString with null removes the
		// key rather than storing null, so a present key never yields null and the inner default
		// is not what callers see.
		if (prefs.contains("loginusers")) {
			return prefs.getString("loginusers", "");
		} else {
			return "";
		}
	}

	// Email Id
	public void setEmailId(String value) {
		Editor editor = prefs.edit();
		editor.putString("EmailId", value);
		editor.commit();

	}

	public String getEmailId() {
		if (prefs.contains("EmailId")) {
			return prefs.getString("EmailId", "");
		} else {
			return "";
		}
	}

	// Shop AdminType
	public void setShopAdminType(String value) {
		Editor editor = prefs.edit();
		// This key is separate from AdminType and rShopAdminType; writing one of them leaves the
		// other two unchanged.
		editor.putString("ShopAdminType", value);
		editor.commit();

	}

	public String getShopAdminType() {
		if (prefs.contains("ShopAdminType")) {
			return prefs.getString("ShopAdminType", "");
		} else {
			return "";
		}
	}

	// Shop Name
	public void setShopName(String value) {
		Editor editor = prefs.edit();
		editor.putString("ShopName", value);
		editor.commit();

	}

	public String getShopName() {
		if (prefs.contains("ShopName")) {
			// With the key present the stored name is returned and this literal default is not
			// used; an absent ShopName yields "" from the else branch, not that literal.
			return prefs.getString("ShopName", "PICODEL Partner");
		} else {
			return "";
		}
	}

	// Del ID
	public void setDelId(String value) {
		Editor editor = prefs.edit();
		// Keys are case-sensitive and spelled inconsistently ("DelID", "ManagerID", "Sessionid"),
		// so a getter must use exactly the same text as its setter or it reads nothing.
		editor.putString("DelID", value);
		editor.commit();

	}

	public String getDelId() {
		if (prefs.contains("DelID")) {
			return prefs.getString("DelID", "");
		} else {
			return "";
		}
	}

	// ManagerId
	public void setManagerId(String value) {
		Editor editor = prefs.edit();
		editor.putString("ManagerID", value);
		editor.commit();

	}

	public String getManagerId() {
		if (prefs.contains("ManagerID")) {
			return prefs.getString("ManagerID", "");
		} else {
			return "";
		}
	}

	// Token
	public int setToken(String value) {
		Editor editor = prefs.edit();
		editor.putString("Token", value);
		editor.commit();
		// Returns 0 whatever commit reports, so the result says nothing about whether the write
		// succeeded; the same holds for every int-returning setter.
		return 0;
	}

	public String getToken() {
		if (prefs.contains("Token")) {
			return prefs.getString("Token", "");
		} else {
			return "";
		}
	}

	// ShopStatus
	public int setShopStatus(String value) {
		Editor editor = prefs.edit();
		editor.putString("ShopStatus", value);
		editor.commit();
		return 0;
	}

	public String getShopStatus() {
		if (prefs.contains("ShopStatus")) {
			return prefs.getString("ShopStatus", "");
		} else {
			return "";
		}
	}

	// AdminType
	public int setAdminType(String value) {
		Editor editor = prefs.edit();
		editor.putString("AdminType", value);
		editor.commit();
		return 0;
	}

	public String getAdminType() {
		if (prefs.contains("AdminType")) {
			return prefs.getString("AdminType", "");
		} else {
			return "";
		}
	}

	// User Name
	public int setUserName(String value) {
		Editor editor = prefs.edit();
		editor.putString("UserName", value);
		editor.commit();
		return 0;
	}

	public String getUserName() {
		if (prefs.contains("UserName")) {
			return prefs.getString("UserName", "");
		} else {
			return "";
		}
	}

	// Phone Number
	public int setPhoneNumber(String value) {
		Editor editor = prefs.edit();
		editor.putString("PhoneNumber", value);
		editor.commit();
		return 0;
	}

	public String getPhoneNumber() {
		if (prefs.contains("PhoneNumber")) {
			return prefs.getString("PhoneNumber", "");
		} else {
			return "";
		}
	}

	// AvailableBalance
	public int setAvailableBalance(String value) {
		Editor editor = prefs.edit();
		editor.putString("AvailableBalance", value);
		editor.commit();
		return 0;
	}

	public String getAvailableBalance() {
		if (prefs.contains("AvailableBalance")) {
			return prefs.getString("AvailableBalance", "");
		} else {
			return "";
		}
	}

	// Session ID
	public int setSessionId(String value) {
		Editor editor = prefs.edit();
		// Lowercase "id" in the key; getSessionId below must match this spelling.
		editor.putString("Sessionid", value);
		editor.commit();
		return 0;

	}

	public String getSessionId() {
		if (prefs.contains("Sessionid")) {
			return prefs.getString("Sessionid", "");
		} else {
			return "";
		}
	}

	// Profile
	public void setuser_profile(String value) {
		// setuser_profile and get_Profile form a pair over the single key "Profile" despite their
		// differing name styles.
		Editor editor = prefs.edit();
		editor.putString("Profile", value);
		editor.commit();
	}

	public String get_Profile() {
		if (prefs.contains("Profile")) {
			return prefs.getString("Profile", "");
		} else {
			return "";
		}
	}

	// Image URL
	public int setImageUrl(String value) {
		Editor editor = prefs.edit();
		editor.putString("ImageUrl", value);
		editor.commit();
		return 0;
	}

	public String getImageUrl() {
		if (prefs.contains("ImageUrl")) {
			return prefs.getString("ImageUrl", "");
		} else {
			return "";
		}
	}

	public int setMenuResponce(String value) {
		Editor editor = prefs.edit();
		// The key is spelled "MenuResponce" in both setter and getter, and changing one side alone
		// would lose stored values.
		editor.putString("MenuResponce", value);
		editor.commit();
		return 0;

	}

	public String getMenuResponce() {
		if (prefs.contains("MenuResponce")) {
			return prefs.getString("MenuResponce", "");
		} else {
			return "";
		}
	}

	// Category Code
	public int setCatCode(String value) {
		Editor editor = prefs.edit();
		editor.putString("CatCode", value);
		editor.commit();
		return 0;
	}

	public String getCatCode() {
		if (prefs.contains("CatCode")) {
			return prefs.getString("CatCode", "");
		} else {
			return "";
		}
	}

	// Distance
	public int setDistancekm(String value) {
		Editor editor = prefs.edit();
		// Distance is kept as text, so a caller needing a number must parse it, and parsing the ""
		// returned for an absent key with Double.parseDouble would throw NumberFormatException.
		editor.putString("distancekm", value);
		editor.commit();
		return 0;
	}

	public String getDistancekm() {
		if (prefs.contains("distancekm")) {
			return prefs.getString("distancekm", "");
		} else {
			return "";
		}
	}

	// Order_Code
	public int setOrder_code(String value) {
		Editor editor = prefs.edit();
		editor.putString("Order_code", value);
		editor.commit();
		return 0;
	}

	public String getOrder_code() {
		if (prefs.contains("Order_code")) {
			return prefs.getString("Order_code", "");
		} else {
			return "";
		}
	}

	// Position, stored as a string
	public int setPosition(int Position) {
		Editor editor = prefs.edit();
		// The int is stored as its decimal text, for example 12 becomes "12", and getPosition
		// returns that String. Callers must parse it back and handle "" when nothing was saved.
		editor.putString("Position", String.valueOf(Position));
		editor.commit();
		return 0;
	}

	public String getPosition() {
		if (prefs.contains("Position")) {
			return prefs.getString("Position", "");
		} else {
			return "";
		}
	}

	// New status
	public int setnewStatus(String value) {
		Editor editor = prefs.edit();
		editor.putString("newStatus", value);
		editor.commit();
		return 0;
	}

	public String getnewStatus() {
		if (prefs.contains("newStatus")) {
			return prefs.getString("newStatus", "");
		} else {
			return "";
		}
	}

	// User ID
	public int setUserID(String value) {
		Editor editor = prefs.edit();
		editor.putString("UserID", value);
		editor.commit();
		return 0;

	}

	public String getUserID() {
		if (prefs.contains("UserID")) {
			return prefs.getString("UserID", "");
		} else {
			return "";
		}
	}

	// Shop ID
	public int setShopID(String value) {
		Editor editor = prefs.edit();
		editor.putString("ShopID", value);
		editor.commit();
		return 0;

	}

	public String getShopID() {
		if (prefs.contains("ShopID")) {
			return prefs.getString("ShopID", "");
		} else {
			return "";
		}
	}

	// latitude
	public int setLatitude(String value) {
		Editor editor = prefs.edit();
		// Latitude and longitude are written by separate calls with separate commits, so a read
		// between the two calls can pair a new latitude with the previous longitude.
		editor.putString("Latitude", value);
		editor.commit();
		return 0;

	}

	public String getLatitude() {
		if (prefs.contains("Latitude")) {
			return prefs.getString("Latitude", "");
		} else {
			return "";
		}
	}

	// longuitude
	public int setLongitude(String value) {
		Editor editor = prefs.edit();
		editor.putString("Longitude", value);
		editor.commit();
		return 0;

	}

	public String getLongitude() {
		if (prefs.contains("Longitude")) {
			return prefs.getString("Longitude", "");
		} else {
			return "";
		}
	}

	/* localKey */
	public int setLocal(String value) {
		Editor editor = prefs.edit();
		editor.putString("localKey", value);
		editor.commit();
		return 0;

	}

	public String getLocal() {
		if (prefs.contains("localKey")) {
			// As with ShopName, a present key returns its stored text and this locale default is
			// not used; an absent key gives "" instead.
			return prefs.getString("localKey", "en_US");
		} else {
			return "";
		}
	}

	// Registration Page No
	public void setRPageno(String value) {
		Editor editor = prefs.edit();
		// Registration keys carry an r prefix, which keeps them apart from live values such as
		// ShopName versus rShopName or ShopAdminType versus rShopAdminType.
		editor.putString("rPageNo", value);
		editor.commit();

	}

	public String getRPageno() {
		if (prefs.contains("rPageNo")) {
			return prefs.getString("rPageNo", "");
		} else {
			return "";
		}
	}

	// Registration rOwnerGender
	public void setROwnerGender(String value) {
		Editor editor = prefs.edit();
		editor.putString("rOwnerGender", value);
		editor.commit();

	}

	public String getROwnerGender() {
		if (prefs.contains("rOwnerGender")) {
			return prefs.getString("rOwnerGender", "");
		} else {
			return "";
		}
	}

	// Registration rOwnerName
	public void setROwnerName(String value) {
		Editor editor = prefs.edit();
		editor.putString("rOwnerName", value);
		editor.commit();

	}

	public String getROwnerName() {
		if (prefs.contains("rOwnerName")) {
			return prefs.getString("rOwnerName", "");
		} else {
			return "";
		}
	}

	// Registration rShopName
	public void setRShopName(String value) {
		Editor editor = prefs.edit();
		editor.putString("rShopName", value);
		editor.commit();

	}

	public String getRShopName() {
		if (prefs.contains("rShopName")) {
			return prefs.getString("rShopName", "");
		} else {
			return "";
		}
	}

	// Registration rOwnerContact
	public void setROwnerContact(String value) {
		Editor editor = prefs.edit();
		editor.putString("rOwnerContact", value);
		editor.commit();

	}

	public String getROwnerContact() {
		if (prefs.contains("rOwnerContact")) {
			return prefs.getString("rOwnerContact", "");
		} else {
			return "";
		}
	}

	// Registration rShopContact
	public void setRShopContact(String value) {
		Editor editor = prefs.edit();
		editor.putString("rShopContact", value);
		editor.commit();

	}

	public String getRShopContact() {
		if (prefs.contains("rShopContact")) {
			return prefs.getString("rShopContact", "");
		} else {
			return "";
		}
	}

	// Registration rShopEmail
	public void setRShopEmail(String value) {
		Editor editor = prefs.edit();
		editor.putString("rShopEmail", value);
		editor.commit();

	}

	public String getRShopEmail() {
		if (prefs.contains("rShopEmail")) {
			return prefs.getString("rShopEmail", "");
		} else {
			return "";
		}
	}

	// Registration rShopCatType
	public void setRShopCatType(String value) {
		Editor editor = prefs.edit();
		editor.putString("rShopCatType", value);
		editor.commit();

	}

	public String getRShopCatType() {
		if (prefs.contains("rShopCatType")) {
			return prefs.getString("rShopCatType", "");
		} else {
			return "";
		}
	}

	// Registration rShopType
	public void setRShopType(String value) {
		Editor editor = prefs.edit();
		editor.putString("rShopType", value);
		editor.commit();

	}

	public String getRShopType() {
		if (prefs.contains("rShopType")) {
			return prefs.getString("rShopType", "");
		} else {
			return "";
		}
	}

	// Registration rShopAdminType
	public void setRShopAdmintype(String value) {
		Editor editor = prefs.edit();
		editor.putString("rShopAdminType", value);
		editor.commit();

	}

	public String getRShopAdmintype() {
		if (prefs.contains("rShopAdminType")) {
			return prefs.getString("rShopAdminType", "");
		} else {
			return "";
		}
	}

	// Registration rAddress1
	public void setRAddress1(String value) {
		Editor editor = prefs.edit();
		editor.putString("rAddress1", value);
		editor.commit();

	}

	public String getRAddress1() {
		if (prefs.contains("rAddress1")) {
			return prefs.getString("rAddress1", "");
		} else {
			return "";
		}
	}

	// Registration rAddress2
	public void setRAddress2(String value) {
		Editor editor = prefs.edit();
		editor.putString("rAddress2", value);
		editor.commit();

	}

	public String getRAddress2() {
		if (prefs.contains("rAddress2")) {
			return prefs.getString("rAddress2", "");
		} else {
			return "";
		}
	}

	// Registration rAddress3
	public void setRAddress3(String value) {
		Editor editor = prefs.edit();
		editor.putString("rAddress3", value);
		editor.commit();

	}

	public String getRAddress3() {
		if (prefs.contains("rAddress3")) {
			return prefs.getString("rAddress3", "");
		} else {
			return "";
		}
	}

	// Registration rAddress4
	public void setRAddress4(String value) {
		Editor editor = prefs.edit();
		editor.putString("rAddress4", value);
		editor.commit();

	}

	public String getRAddress4() {
		if (prefs.contains("rAddress4")) {
			return prefs.getString("rAddress4", "");
		} else {
			return "";
		}
	}

	// Registration rAddress5
	public void setRAddress5(String value) {
		Editor editor = prefs.edit();
		editor.putString("rAddress5", value);
		editor.commit();

	}

	public String getRAddress5() {
		if (prefs.contains("rAddress5")) {
			return prefs.getString("rAddress5", "");
		} else {
			return "";
		}
	}

	// Registration rAddress6
	public void setRAddress6(String value) {
		Editor editor = prefs.edit();
		editor.putString("rAddress6", value);
		editor.commit();

	}

	public String getRAddress6() {
		if (prefs.contains("rAddress6")) {
			return prefs.getString("rAddress6", "");
		} else {
			return "";
		}
	}

	// Registration rCity
	public void setRCity(String value) {
		Editor editor = prefs.edit();
		editor.putString("rCity", value);
		editor.commit();

	}

	public String getRCity() {
		if (prefs.contains("rCity")) {
			return prefs.getString("rCity", "");
		} else {
			return "";
		}
	}

	// Registration rTurnover
	public void setRTurnover(String value) {
		Editor editor = prefs.edit();
		editor.putString("rTurnover", value);
		editor.commit();

	}

	public String getRTurnover() {
		if (prefs.contains("rTurnover")) {
			return prefs.getString("rTurnover", "");
		} else {
			return "";
		}
	}

	// Registration rHowManyProd
	public void setRHowManyProd(String value) {
		Editor editor = prefs.edit();
		editor.putString("rHowManyProd", value);
		editor.commit();

	}

	public String getRHowManyProd() {
		if (prefs.contains("rHowManyProd")) {
			return prefs.getString("rHowManyProd", "");
		} else {
			return "";
		}
	}

	// Registration rLowestCost
	public void setRLowestCost(String value) {
		Editor editor = prefs.edit();
		editor.putString("rLowestCost", value);
		editor.commit();

	}

	public String getRLowestCost() {
		if (prefs.contains("rLowestCost")) {
			return prefs.getString("rLowestCost", "");
		} else {
			return "";
		}
	}

	// Registration rHighestCost
	public void setRHighestCost(String value) {
		Editor editor = prefs.edit();
		editor.putString("rHighestCost", value);
		editor.commit();

	}

	public String getRHighestCost() {
		if (prefs.contains("rHighestCost")) {
			return prefs.getString("rHighestCost", "");
		} else {
			return "";
		}
	}

	// Registration rCheckLice
	public void setRCheckLice(boolean value) {
		Editor editor = prefs.edit();
		// This is a boolean key, unlike most registration fields, which are strings.
		editor.putBoolean("rCheckLice", value);
		editor.commit();

	}

	public boolean getRCheckLice() {
		if (prefs.contains("rCheckLice")) {
			// Reads true until set otherwise, the opposite of loginFlag's false fallback, so an
			// unset key and a stored true look the same.
			return prefs.getBoolean("rCheckLice", true);
		} else {
			return true;
		}
	}

	// Registration rCheckQualityImg
	public void setRCheckQualityImg(boolean value) {
		Editor editor = prefs.edit();
		editor.putBoolean("rCheckQualityImg", value);
		editor.commit();

	}

	public boolean getRCheckQualityImg() {
		if (prefs.contains("rCheckQualityImg")) {
			// Same true fallback as rCheckLice, so only an explicit false write turns this off.
			return prefs.getBoolean("rCheckQualityImg", true);
		} else {
			return true;
		}
	}

	// Registration rManagerName
	public void setRManagerName(String value) {
		Editor editor = prefs.edit();
		editor.putString("rManagerName", value);
		editor.commit();

	}

	public String getRManagerName() {
		if (prefs.contains("rManagerName")) {
			return prefs.getString("rManagerName", "");
		} else {
			return "";
		}
	}

	// Registration rManagerContact
	public void setRManagerContact(String value) {
		Editor editor = prefs.edit();
		editor.putString("rManagerContact", value);
		editor.commit();

	}

	public String getRManagerContact() {
		if (prefs.contains("rManagerContact")) {
			return prefs.getString("rManagerContact", "");
		} else {
			return "";
		}
	}

	// Registration rDocument
	public void setRDocument(String value) {
		Editor editor = prefs.edit();
		editor.putString("rDocument", value);
		editor.commit();

	}

	public String getRDocument() {
		if (prefs.contains("rDocument")) {
			return prefs.getString("rDocument", "");
		} else {
			return "";
		}
	}

	// Registration rOtherDocument
	public void setROtherDocument(String value) {
		Editor editor = prefs.edit();
		editor.putString("rOtherDocument", value);
		editor.commit();

	}

	public String getROtherDocument() {
		if (prefs.contains("rOtherDocument")) {
			return prefs.getString("rOtherDocument", "");
		} else {
			return "";
		}
	}

	// Registration rIdProofBitmap
	public void setRIdProofBitmap(String value) {
		Editor editor = prefs.edit();
		// Stored as a plain String; whatever textual form the caller chose for the image is kept
		// verbatim and returned unchanged.
		editor.putString("rIdProofBitmap", value);
		editor.commit();

	}

	public String getRIdProofBitmap() {
		if (prefs.contains("rIdProofBitmap")) {
			return prefs.getString("rIdProofBitmap", "");
		} else {
			return "";
		}
	}

	// Registration rGstNo
	public void setRGstNo(String value) {
		Editor editor = prefs.edit();
		editor.putString("rGstNo", value);
		editor.commit();

	}

	public String getRGstNo() {
		if (prefs.contains("rGstNo")) {
			return prefs.getString("rGstNo", "");
		} else {
			return "";
		}
	}

	// Registration rDeliveryboy
	public void setRDeliveryboy(String value) {
		Editor editor = prefs.edit();
		editor.putString("rDeliveryboy", value);
		editor.commit();

	}

	/**
	 * Reads the rDeliveryboy key written by setRDeliveryboy even though this getter's name drops
	 * the R.
	 */
	public String getDeliveryboy() {
		if (prefs.contains("rDeliveryboy")) {
			return prefs.getString("rDeliveryboy", "");
		} else {
			return "";
		}
	}


	// Registration rNoDeliveryboy
	public void setRNoDeliveryboy(String value) {
		Editor editor = prefs.edit();
		editor.putString("rNoDeliveryboy", value);
		editor.commit();

	}

	/**
	 * Pairs with setRNoDeliveryboy through the rNoDeliveryboy key; the getter name again omits the
	 * R.
	 */
	public String getNoDeliveryboy() {
		if (prefs.contains("rNoDeliveryboy")) {
			return prefs.getString("rNoDeliveryboy", "");
		} else {
			return "";
		}
	}

	// Registration rKnowledgeTech
	public void setRKnowledgeTech(String value) {
		Editor editor = prefs.edit();
		editor.putString("rKnowledgeTech", value);
		editor.commit();

	}

	public String getRKnowledgeTech() {
		if (prefs.contains("rKnowledgeTech")) {
			return prefs.getString("rKnowledgeTech", "");
		} else {
			return "";
		}
	}

	// Registration rPaySchedule
	public void setRPaySchedule(String value) {
		Editor editor = prefs.edit();
		editor.putString("rPaySchedule", value);
		editor.commit();

	}

	public String getRPaySchedule() {
		if (prefs.contains("rPaySchedule")) {
			return prefs.getString("rPaySchedule", "");
		} else {
			return "";
		}
	}

	// Registration rIdProof
	public void setRIdProof(String value) {
		Editor editor = prefs.edit();
		editor.putString("rIdProof", value);
		editor.commit();

	}

	public String getRIdProof() {
		if (prefs.contains("rIdProof")) {
			return prefs.getString("rIdProof", "");
		} else {
			return "";
		}
	}

	// Registration rIdProofImg
	public void setRIdProofImg(String value) {
		Editor editor = prefs.edit();
		editor.putString("rIdProofImg", value);
		editor.commit();

	}

	public String getRIdProofImg() {
		if (prefs.contains("rIdProofImg")) {
			return prefs.getString("rIdProofImg", "");
		} else {
			return "";
		}
	}

	// Registration rShopImg
	public void setRShopImg(String value) {
		Editor editor = prefs.edit();
		editor.putString("rShopImg", value);
		editor.commit();

	}

	public String getRShopImg() {
		if (prefs.contains("rShopImg")) {
			return prefs.getString("rShopImg", "");
		} else {
			return "";
		}
	}

	// Registration rSeekBar
	public void setRSeekBar(int value) {
		Editor editor = prefs.edit();
		// Int-typed key; reading it with getString would throw ClassCastException.
		editor.putInt("rSeekBar", value);
		editor.commit();

	}

	public int getRSeekBar() {
		if (prefs.contains("rSeekBar")) {
			// The absent fallback and the inner default are both 1, so an unset slider and a
			// stored 1 cannot be told apart.
			return prefs.getInt("rSeekBar", 1);
		} else {
			return 1;
		}
	}



	// Notification on/off
	public void setNotification(String value) {
		Editor editor = prefs.edit();
		// The on/off state is a String here, while hour and minute below are ints, so each must be
		// read with its matching getter.
		editor.putString("notOnOff", value);
		editor.commit();

	}

	public String getNotification() {
		if (prefs.contains("notOnOff")) {
			// The inner "0" applies only when the key is missing, which the contains check already
			// excludes, so callers see the stored text or "" for an absent key.
			return prefs.getString("notOnOff", "0");
		} else {
			return "";
		}
	}

	// Notification Hour
	public void setNotificationHour(int value) {
		Editor editor = prefs.edit();
		// The hour goes under the key "notOnOffEnd". No range check is made, so values such as 25
		// or -1 are stored as given.
		editor.putInt("notOnOffEnd", value);
		editor.commit();

	}

	public int getNotificationHour() {
		if (prefs.contains("notOnOffEnd")) {
			return prefs.getInt("notOnOffEnd", 0);
		} else {
			// Unset reads 0, the same as a stored 0, so midnight and "never set" look alike.
			return 0;
		}
	}

	// Notification Min
	public void setNotificationMin(int value) {
		Editor editor = prefs.edit();
		// The minute is committed separately from the hour, so setting both takes two writes, and
		// a read between them sees a mixed time.
		editor.putInt("notOnOffMin", value);
		editor.commit();

	}

	public int getNotificationMin() {
		if (prefs.contains("notOnOffMin")) {
			return prefs.getInt("notOnOffMin", 0);
		} else {
			// As with the hour, an unset minute and a stored 0 both return 0.
			return 0;
		}
	}

	// set Refer status
	public void setReferStatus(String Status) {
		Editor editor = prefs.edit();
		// Stored under the key "setrefer", which the getter must match exactly.
		editor.putString("setrefer", Status);
		editor.commit();

	}

	public String getReferStatus() {
		if (prefs.contains("setrefer")) {
			// With the key present the stored status is returned, so "no" never comes back from
			// here; absent gives "".
			return prefs.getString("setrefer", "no");
		} else {
			return "";
		}
	}

	// set Refer Code
	public void setReferCode(String value) {
		Editor editor = prefs.edit();
		// The refer code is a free-form String written as given.
		editor.putString("referCode", value);
		editor.commit();

	}

	public String getReferCode() {
		if (prefs.contains("referCode")) {
			// The literal default only matters when the key is missing, and that case is handled
			// by the else branch, so an unset code returns "".
			return prefs.getString("referCode", "POD78");
		} else {
			return "";
		}
	}

}

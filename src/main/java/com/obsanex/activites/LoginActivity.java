/*
 * Runs a phone-number login. The user picks a login type in the spinner and types a number, and at
 * ten characters the number is checked by one of three server lookups chosen by that type. A
 * successful lookup fills the shared string fields (shop id, seller name, admin type, email,
 * coordinates) and sets numberVerified. The delivery boy and manager lookups then chain into
 * getLatLong for the shop's coordinates and name. Submit goes on only when the text is exactly ten
 * digits and numberVerified is true: checkStatus asks whether the shop is active, and sendOtp then
 * requests a code and starts OtpVerifyActivity with every collected field. An inactive shop gets a
 * dialog instead, with a button that opens a chat link to the support number from the server.
 */
package com.obsanex.activites;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    Context mContext;

    ProgressDialog progressDialog;
    EditText et_shopcontact;
    Button btn_login_submit;
    TextView tv_registration;
    Spinner sp_login_usertype;
    /**
     * Used with String.matches, which must match the whole text, so only exactly ten digits pass:
     * "98765" and "98765432101" both fail.
     */
    String MobilePattern = "[0-9]{10}";
    String mRequestBody = "";
    String email = "";
    String shop_id = "";
    String shop_latitude = "";
    String shop_longitude = "";
    String shop_distanceKm = "";
    String deliveryboyname = "";
    String seller_name = "";
    String notification_id = "";
    /**
     * deliveryBoyId and managerID start as "0" and are replaced only by their own role's lookup,
     * so the OTP intent carries "0" for the roles not used.
     */
    String deliveryBoyId = "0";
    String managerID = "0";
    String managername = "";
    String shopName;
    TextView tv_recharg_login;
    /**
     * Holds its own name as a starting value and is replaced only inside getLatLong, so a login
     * through verifyMobile passes this starting text on to the next screen.
     */
    String shopAdminType = "shopAdminType";
    /**
     * Gate for submit. It is set true only inside a successful lookup response and reset to false
     * on every text change and every spinner selection, so any edit after verification needs a
     * fresh lookup.
     */
    boolean numberVerified = false;
    /**
     * Holds the selected spinner label. The text watcher compares it with literal label strings,
     * so those strings must stay identical to the entries of the admin_Type_login array.
     */
    String LoginType = "";
    SharedPreferencesUtils sharedPreferencesUtils;
    private static final String ENGLISH_LOCALE = "en_US";
    String admin_type;
    /**
     * shop_status is filled only by verifyMobile; after a delivery boy or manager lookup it is
     * still null when sendOtp puts it in the intent.
     */
    String shop_status;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = LoginActivity.this;
        progressDialog = new ProgressDialog(LoginActivity.this);

        et_shopcontact = findViewById(R.id.et_shopcontact);
        btn_login_submit = findViewById(R.id.btn_login_submit);
        tv_registration = findViewById(R.id.tv_registration);
        sp_login_usertype = findViewById(R.id.sp_login_usertype);
        tv_recharg_login = findViewById(R.id.tv_recharg_login);

        // The spinner labels come from the admin_Type_login array resource, so the login-type
        // routing depends on that array's text.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.admin_Type_login, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_login_usertype.setAdapter(adapter);

        sp_login_usertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LoginType = sp_login_usertype.getSelectedItem().toString();
                // A verification made for one role's endpoint is not valid for another role, so
                // changing the type clears it.
                numberVerified = false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Verify the number with the server as soon as ten digits are entered
        et_shopcontact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears verification first, even when the length check below then does
                // nothing.
                numberVerified = false;
                // The lookup fires each time the text becomes exactly ten characters. Typing an
                // eleventh character and deleting it again sends a second request.
                if (charSequence.length() == 10) {
                    // An empty LoginType, as before any selection is reported, is treated like the
                    // placeholder label.
                    if (LoginType.equalsIgnoreCase("Select Login Type") || LoginType.equalsIgnoreCase("")) {
                        Toast.makeText(mContext, "Select Login Type", Toast.LENGTH_LONG).show();
                    } else {
                        // The delivery-boy label is compared ignoring case and the manager label
                        // exactly. Every other label, including the shop-owner one, falls through
                        // to verifyMobile.
                        if (LoginType.equalsIgnoreCase("Delivery boy(डिलीवरी बॉय)")) {
                            verifyDeliveryBoyMobile();
                        } else if (LoginType.equals("Manager(दुकान प्रबंधक)")) {
                            verifyManagerMobile();
                        } else {
                            verifyMobile();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_login_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_shopcontact.getText().toString().matches(MobilePattern)) {
                    if (numberVerified) {
                        checkStatus();
                    } else {
                        // This message also appears while a lookup is still in flight, because
                        // numberVerified stays false until its response arrives.
                        showError("\n" + "\t Something went wron \n \t Please check Internet Connection.\n\t or Mobile Number is valid.");
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "Enter Valid Mobile Number.", Toast.LENGTH_LONG).show();
                }
            }
        });

        tv_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RegistrationActivity.class);
                startActivity(intent);
            }
        });
        tv_recharg_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Forces an English locale on the base context's resources and stores that choice in
        // preferences. Since this runs after setContentView, it affects resources loaded later,
        // not the layout already inflated.
        mContext = LoginActivity.this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        Resources res;
        Configuration conf;
        res = getResources();
        Locale locale = new Locale(ENGLISH_LOCALE);
        conf = res.getConfiguration();
        conf.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        sharedPreferencesUtils.setLocal(ENGLISH_LOCALE);
    }

    /**
     * Shop-owner lookup. It sends the trimmed number as "contact" and, when status is true, copies
     * the shop's fields from the "data" object. When status is false, the server's "data" text is
     * shown as the error.
     */
    public void verifyMobile() {

        if (Connectivity.isConnected(mContext)) {

            String url = StaticUrl.verifyMobile + "?contact=" + et_shopcontact.getText().toString().trim();
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String mobileResponse) {
                    Log.d("verifyMobile", mobileResponse);
                    // The dialog is dismissed before parsing so that a malformed response, caught
                    // below, cannot leave the non-cancelable progress dialog on screen.
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(mobileResponse);
                        // getBoolean throws JSONException when "status" is missing or not a
                        // boolean. That exception is caught and printed, and numberVerified stays
                        // false.
                        boolean statuss = jsonObject.getBoolean("status");

                        if (statuss) {
                            numberVerified = true;
                            hideSoftKeyBoard();
                            // Every getString here throws when its key is absent. In that case
                            // numberVerified is already true, but the fields after the missing key
                            // keep their earlier values.
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            email = jsonObjectData.getString("email");
                            shop_id = jsonObjectData.getString("shop_id");
                            shop_latitude = jsonObjectData.getString("shop_latitude");
                            shop_longitude = jsonObjectData.getString("shop_longitude");
                            shop_distanceKm = jsonObjectData.getString("preferred_delivery_area_km");
                            seller_name = jsonObjectData.getString("sellername");
                            admin_type = jsonObjectData.getString("admin_type");
                            shop_status = jsonObjectData.getString("status");
                            shopName = jsonObjectData.getString("shop_name");
                            Log.e("jsonObjectData", "" + jsonObjectData);

                        } else if (!statuss) {
                            numberVerified = false;
                            String error = jsonObject.getString("data");

                            showError(error);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();

                }
            });
            // Sets a 3000 ms timeout per attempt with Volley's default retry count and backoff
            // multiplier. The other requests in this class keep the request's default policy.
            MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Requests go through the shared queue held by MySingleton, and the response listeners
            // run back on the main thread, where the views and progress dialog are touched.
            MySingleton.getInstance(mContext).addToRequestQueue(MyStringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delivery boy lookup. It sends the number as "mobile_number" and stores the ID, name, shop
     * id, "user_type" (into admin_type) and notification id. Coordinates, shop name and email are
     * not part of this response and come from the getLatLong call that follows.
     */
    public void verifyDeliveryBoyMobile() {

        if (Connectivity.isConnected(mContext)) {

            String url = StaticUrl.verifydeliveryBoyMobile + "?mobile_number=" + et_shopcontact.getText().toString().trim();
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String deliveryBoyResponse) {
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(deliveryBoyResponse);
                        boolean statuss = jsonObject.getBoolean("status");
                        if (statuss) {
                            numberVerified = true;
                            hideSoftKeyBoard();
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            deliveryBoyId = jsonObjectData.getString("ID");
                            seller_name = jsonObjectData.getString("name");
                            shop_id = jsonObjectData.getString("shop_id");
                            admin_type = jsonObjectData.getString("user_type");
                            notification_id = jsonObjectData.getString("notification_id");
                            Log.e("jsonObjectData", "" + jsonObjectData);
                            // Starts a second, independent request with the shop id just received.
                            // numberVerified is already true here, before that request completes.
                            getLatLong(shop_id);

                        } else if (!statuss) {
                            numberVerified = false;
                            // Unlike verifyMobile, a false status shows a fixed message rather
                            // than text from the server.
                            showError("\n" + "\t Mobile Number is Not Registered \n \t with SHOPNEST Merchant.!\n\t Please Register.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();

                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(MyStringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Manager lookup. It sends the number as "contact", and the response's "data" is an array of
     * rows rather than a single object.
     */
    public void verifyManagerMobile() {

        if (Connectivity.isConnected(mContext)) {

            String url = StaticUrl.verifymanagerMobile + "?contact=" + et_shopcontact.getText().toString().trim();
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String managerResponse) {
                    progressDialog.dismiss();

                    try {
                        JSONObject jsonObject = new JSONObject(managerResponse);
                        boolean statuss = jsonObject.getBoolean("status");
                        if (statuss) {
                            numberVerified = true;
                            hideSoftKeyBoard();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each row overwrites the same fields, so with several rows the last
                            // row's values win. With an empty array, the fields keep whatever an
                            // earlier lookup left, and getLatLong receives that older shop_id.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                managerID = jsonArray.getJSONObject(i).getString("shopadmin_id");
                                seller_name = jsonArray.getJSONObject(i).getString("sellername");
                                shop_id = jsonArray.getJSONObject(i).getString("shop_id");
                                admin_type = jsonArray.getJSONObject(i).getString("admin_type");
                                email = jsonArray.getJSONObject(i).getString("email");
                                Log.e("manager_email", "" + email);
                            }
                            Log.e("jsonArrayData", "" + jsonArray);
                            getLatLong(shop_id);

                        } else if (!statuss) {
                            numberVerified = false;
                            showError("\n" + "\t Mobile Number is Not Registered \n \t with SHOPNEST Merchant.\n\t Please Register.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();

                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(MyStringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches shop details for shopId without showing the progress dialog. On a true status each
     * row overwrites latitude, longitude, shop name, email and shopAdminType, so the last row
     * wins. A false status or a parse error changes nothing and shows nothing.
     */
    public void getLatLong(String shopId) {

        if (Connectivity.isConnected(mContext)) {

            String url = StaticUrl.getlatlong + "?shop_id=" + shopId;
            StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String latlongResponse) {

                    try {
                        JSONObject jsonObject = new JSONObject(latlongResponse);
                        boolean statuss = jsonObject.getBoolean("status");

                        if (statuss) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                shop_latitude = jsonArray.getJSONObject(i).getString("shop_latitude");
                                shop_longitude = jsonArray.getJSONObject(i).getString("shop_longitude");
                                shopName = jsonArray.getJSONObject(i).getString("shop_name");
                                // This overwrites an email set by the manager lookup with the
                                // email from the shop record, and that is the address sendOtp
                                // later sends.
                                email = jsonArray.getJSONObject(i).getString("email");
                                shopAdminType = jsonArray.getJSONObject(i).getString("admin_type");
                            }
                            Log.e("jsonArrayDataLatLong", "" + jsonArray);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();

                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(MyStringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests an OTP for the typed number and the stored email, which is URL-encoded with
     * Uri.encode while the number is appended as typed. On success it starts OtpVerifyActivity.
     */
    public void sendOtp() {

        if (Connectivity.isConnected(mContext)) {

            String url = StaticUrl.sendotp + "?mobileno=" + et_shopcontact.getText().toString().trim() + "&email=" + Uri.encode(email.trim());
            Log.d("urlOtpsend", url);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String otpResponse) {
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(otpResponse);
                        boolean statuss = jsonObject.getBoolean("status");

                        if (statuss) {

                            // vcode, email, contact and vdate are taken from this response, not
                            // from the fields. Everything else forwarded below comes from the
                            // fields set by the earlier lookups.
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            String vcode = jsonObjectData.getString("vcode");
                            String emailAddress = jsonObjectData.getString("email");
                            String contact = jsonObjectData.getString("contact");
                            String vdate = jsonObjectData.getString("vdate");
                            Log.e("VCODE:", "" + admin_type);

                            Intent intent = new Intent(mContext, OtpVerifyActivity.class);
                            intent.putExtra("vcode", vcode);
                            intent.putExtra("email", emailAddress);
                            intent.putExtra("contact", contact);
                            intent.putExtra("vdate", vdate);
                            intent.putExtra("shop_id", shop_id);
                            intent.putExtra("shop_latitude", shop_latitude);
                            intent.putExtra("shop_longitude", shop_longitude);
                            intent.putExtra("shop_distanceKm", shop_distanceKm);
                            intent.putExtra("seller_name", seller_name);
                            intent.putExtra("admin_type", admin_type);
                            intent.putExtra("shop_status", shop_status);
                            intent.putExtra("deliveryboyID", deliveryBoyId);
                            intent.putExtra("managerID", managerID);
                            intent.putExtra("shopName", shopName);
                            intent.putExtra("shopAdminType",shopAdminType);
                            // NEW_TASK with CLEAR_TOP starts the OTP screen in a new task if
                            // needed and removes any activities above an existing instance of it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {
                            // A parse failure reaches the catch below instead, so the user sees
                            // nothing apart from the dismissed dialog.
                            Toast.makeText(mContext, "Invalid Mobile Number", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();

                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(MyStringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows msg in a dialog that the back button cannot close; the OK button only closes it.
     */
    private void showError(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        return;
                    }
                });
        builder.create().show();
    }


    /**
     * Hides the keyboard for the focused view. If no view has focus, getCurrentFocus returns null,
     * and the resulting exception is caught and printed, leaving the keyboard as it was.
     */
    private void hideSoftKeyBoard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the shop in shop_id is active. Here the flag key is "statuss" and is
     * read as a string, so only the exact texts "true" and "false" lead anywhere; any other value
     * ends silently.
     */
    public void checkStatus() {
        if (Connectivity.isConnected(mContext)) {
            String url = StaticUrl.checkstatus + "?shopid=" + shop_id;
            Log.d("urlCheckStatus", url);
            StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String statusResponse) {
                    Log.d("urlCheckStatusR", statusResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(statusResponse);
                        String statuss = jsonObject.getString("statuss");

                        if (statuss.equals("true")) {
                            // An active shop goes straight on to requesting the OTP.
                            sendOtp();

                        } else if (statuss.equals("false")) {
                            JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                            // getJSONObject(0) throws on an empty "data" array, and then the catch
                            // below swallows it, so no dialog appears.
                            String status = jsonArray1.getJSONObject(0).getString("status");
                            String mesg = jsonObject.getString("mesg");
                            String whatsappNo = jsonObject.getString("whatsappno");
                            // The server supplies both the message text and the support number
                            // shown in the deactivation dialog.
                            deactivateDialog(mesg, whatsappNo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley failure, including server errors and timeouts, is reported to
                    // the user as a connection problem.
                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(MyStringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds an untitled, cancelable dialog from dialog_deactivateshop with message as its text.
     * Both buttons dismiss it, and the chat button then opens the link for whatsappNo.
     */
    private void deactivateDialog(String message, String whatsappNo) {
        Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Inflating with a null parent is acceptable here because setContentView below attaches
        // the view to the dialog's own window.
        View view = getLayoutInflater().inflate(R.layout.dialog_deactivateshop, null);
        TextView tv_deactivateShop = view.findViewById(R.id.tv_deactivateshop);
        Button btn_whatsapp = view.findViewById(R.id.btn_whatsapp);
        Button btn_close = view.findViewById(R.id.btn_close);
        tv_deactivateShop.setText(message);
        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openWhatsApp(whatsappNo);
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Opens a web link with phoneNumber and a preset greeting through ACTION_VIEW, appending the
     * number unencoded. If no app can handle the intent, startActivity throws
     * ActivityNotFoundException, which is caught and printed, so nothing opens.
     */
    private void openWhatsApp(String phoneNumber) {

        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + "Hi SHOPNEST Admin"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

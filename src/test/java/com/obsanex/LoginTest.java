/*
 * Robolectric tests of login. A role and number are chosen on LoginActivity, the code is checked
 * on OtpVerifyActivity, and on success HomeActivity is started with the session saved in
 * SharedPreferencesUtils. The session field reads the same preferences the activities write, so
 * after each login the stored values are read back and compared with the seed. homeStartedBy is
 * the common check that a code screen ended at home. The other tests cover refusals: no type
 * chosen, a short number, an unregistered number, a deactivated shop, a wrong code, and a number
 * changed while offline.
 */
package com.obsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.obsanex.activites.HomeActivity;
import com.obsanex.activites.LoginActivity;
import com.obsanex.activites.OtpVerifyActivity;
import com.obsanex.activites.RechargeOTP_VerifyActivity;
import com.obsanex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * Reads back the preferences written by the activities under test. Nothing is written through
     * it here.
     */
    private final SharedPreferencesUtils session = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());

    private Intent homeStartedBy(OtpVerifyActivity otp) {
        // getNextStartedActivity removes the entry it returns from the shadow's queue, so each
        // started activity can be checked only once.
        Intent home = shadowOf(otp).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /**
     * Every profile field the owner login stores is compared with the seed record for 9800000001,
     * including location and delivery distance, all kept as strings.
     */
    @Test
    public void ownerLoginReachesHomeWithTheSessionStored() {
        homeStartedBy(logIn(OWNER, "9800000001"));

        assertTrue(session.getLoginFlag());
        assertEquals("1", session.getShopID());
        assertEquals("Shop", session.getAdminType());
        assertEquals("Sharma Kirana Store", session.getShopName());
        assertEquals("Ramesh Sharma", session.getUserName());
        assertEquals("9800000001", session.getPhoneNumber());
        assertEquals("sharma.kirana@example.com", session.getEmailId());
        assertEquals("18.5204", session.getLatitude());
        assertEquals("73.8567", session.getLongitude());
        assertEquals("5", session.getDistancekm());
        assertEquals("Active", session.getShopStatus());
    }

    /**
     * A delivery boy's session keeps his own id and admin type apart from the shop's id, name,
     * admin type and location.
     */
    @Test
    public void deliveryBoyLoginStoresHisIdAndHisShop() {
        homeStartedBy(logIn(DELIVERY_BOY, "9800000011"));

        assertEquals("Delivery Boy", session.getAdminType());
        assertEquals("1", session.getDelId());
        assertEquals("1", session.getShopID());
        assertEquals("Sharma Kirana Store", session.getShopName());
        assertEquals("Shop", session.getShopAdminType());
        assertEquals("18.5204", session.getLatitude());
    }

    /**
     * Only the manager's own id and his shop's id are checked beside the admin type.
     */
    @Test
    public void managerLoginStoresTheManagerId() {
        homeStartedBy(logIn(MANAGER, "9800000021"));

        assertEquals("Manager", session.getAdminType());
        assertEquals("21", session.getManagerId());
        assertEquals("1", session.getShopID());
    }

    @Test
    public void deactivatedShopGetsTheServersMessage() {
        // Shop 9800000005 is deactivated: submitting shows a dialog naming the shop and its
        // "Deactive" status, and nothing is started.
        LoginActivity login = loginScreen(OWNER, "9800000005");
        tap(login, R.id.btn_login_submit);

        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_deactivateshop)).getText().toString();
        assertTrue(message, message.contains("Gupta General Store") && message.contains("Deactive"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginScreenRefusesWhatItCannotLogIn() {
        // Opening the screen with the prompt entry selected already raises the prompt as a toast,
        // and submitting then starts nothing.
        LoginActivity noType = loginScreen("Select Login Type", "9800000001");
        assertEquals("Select Login Type", ShadowToast.getTextOfLatestToast());
        tap(noType, R.id.btn_login_submit);
        assertNull(shadowOf(noType).getNextStartedActivity());

        // Nine digits are refused with a toast before any request is made.
        LoginActivity shortNumber = loginScreen(OWNER, "980000000");
        tap(shortNumber, R.id.btn_login_submit);
        assertEquals("Enter Valid Mobile Number.", ShadowToast.getTextOfLatestToast());

        LoginActivity unknown = loginScreen(OWNER, "9811111111");
        // The "not registered" dialog is already showing before submit is tapped, so the number is
        // checked once it is entered.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("not registered"));
        tap(unknown, R.id.btn_login_submit);
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // A number changed while offline is not verified, so login must not use the one before it.
        LoginActivity changed = loginScreen(OWNER, "9800000001");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the changed number cannot be checked. The network is restored
        // before submit, so only the skipped check keeps this login from going ahead.
        shadowOf(network).setActiveNetworkInfo(null);
        type(changed, R.id.et_shopcontact, "9811111111");
        shadowOf(network).setActiveNetworkInfo(online);
        tap(changed, R.id.btn_login_submit);
        assertNull(shadowOf(changed).getNextStartedActivity());
    }

    @Test
    public void codeScreenChecksTheCodeAndResendsANewOne() {
        LoginActivity login = loginScreen(OWNER, "9800000001");
        tap(login, R.id.btn_login_submit);
        OtpVerifyActivity otp = next(login);
        // The expected code comes from the "vcode" extra that the login screen passes on.
        String code = otp.getIntent().getStringExtra("vcode");

        tap(otp, R.id.btn_verifyotp);
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the real one: if the real code is "0000" it types
        // "1111", otherwise "0000".
        type(otp, R.id.et_verifyotp, code.equals("0000") ? "1111" : "0000");
        tap(otp, R.id.btn_verifyotp);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());

        // Resend opens a new code screen with its own "vcode". Only that new code is typed, and it
        // must lead to home with the session set.
        tap(otp, R.id.tv_resend);
        OtpVerifyActivity resent = next(otp);
        String newCode = resent.getIntent().getStringExtra("vcode");
        type(resent, R.id.et_verifyotp, newCode);
        tap(resent, R.id.btn_verifyotp);
        homeStartedBy(resent);
        assertEquals("1", session.getShopID());

        // The recharge code screen, opened straight with a contact and an email, restarts itself
        // when resend is tapped.
        RechargeOTP_VerifyActivity rechargeCode = open(new Intent(app, RechargeOTP_VerifyActivity.class)
                .putExtra("contact", "9800000001").putExtra("email", "sharma.kirana@example.com"));
        tap(rechargeCode, R.id.tv_resend);
        assertEquals(RechargeOTP_VerifyActivity.class.getName(),
                shadowOf(rechargeCode).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Covers recharges and kit payments. The path runs from a plan or kit list to PaymentActivity, on
 * to StafflistActivity to choose who takes the cash, and then to RechargeDoneActivity, from which
 * the invoice, the recharge history and home are opened. A payment is described by intent extras:
 * plan id, points, amount, name and flagPayment. The flagPayment value ("recharge", "Registration"
 * or "Partnerkit") decides what the done and invoice screens show. pay hands the staff choice back
 * to the payment screen by hand before paying.
 */
package com.obsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.obsanex.activites.HomeActivity;
import com.obsanex.activites.InvoiceActivity;
import com.obsanex.activites.PartnerkitActivity;
import com.obsanex.activites.PaymentActivity;
import com.obsanex.activites.PicodelPointsActivity;
import com.obsanex.activites.RechargeActivity;
import com.obsanex.activites.RechargeDoneActivity;
import com.obsanex.activites.RechargeHistoryActivity;
import com.obsanex.activites.RegistrationInvoiceActivity;
import com.obsanex.activites.StafflistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends AppTestSupport {

    private static String rowText(View row, int id) {
        // Reads a TextView inside a list row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The payment screen for the Gold plan, opened by the shop owner. */
    private PaymentActivity goldPayment() {
        // The returned home screen is not used; the call is made only for the owner's logged-in
        // session, which the payment is made under.
        home(OWNER, "9800000001");
        return open(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("rechargePlanId", "2").putExtra("rechargePoints", "1200").putExtra("rechargeAmount", "999")
                .putExtra("rechargePlanName", "Gold").putExtra("flagPayment", "recharge"));
    }

    /** Chooses a staff member in the staff list and pays. */
    private RechargeDoneActivity pay(PaymentActivity payment, int staffRow) {
        tap(payment, R.id.btn_choosestaff);
        StafflistActivity staff = next(payment);
        tapRow(staff, R.id.recycler_view_staff, staffRow);
        assertTrue(staff.isFinishing());
        // Robolectric does not pass a finished activity's result back to its caller by itself, so
        // the staff list's result code and intent are delivered to the payment screen here.
        shadowOf(payment).receiveResult(staff.getIntent(), shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        tap(payment, R.id.btn_pay);
        return next(payment);
    }

    private RechargeDoneActivity done(String flagPayment) {
        // Opens the done screen with fixed extras, without paying, so the three kinds of payment
        // can be compared on the same values.
        return open(new Intent(RuntimeEnvironment.getApplication(), RechargeDoneActivity.class)
                .putExtra("invoiceId", "INV-1009").putExtra("staffName", "Kiran More").putExtra("staffImage", "")
                .putExtra("planName", "Gold").putExtra("points", "1200").putExtra("rechargeAmount", "999")
                .putExtra("paymentMode", "Cash").putExtra("totalPoints", "1700").putExtra("flagPayment", flagPayment));
    }

    @Test
    public void homeRechargeListsThePlansAndATappedPlanGoesToPayment() {
        HomeActivity home = home(OWNER, "9800000001");
        tap(home, R.id.tv_recharge);
        RechargeActivity plans = next(home);
        // Tapping next with no plan selected is refused with a toast. Tapping plan row 1 opens
        // payment for Gold at 1200 points and INR 999.
        assertEquals(3, rows(plans, R.id.rv_recharge_planlist));

        tap(plans, R.id.btn_next_recharge);
        assertEquals("Select Plan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plans).getNextStartedActivity());

        tapRow(plans, R.id.rv_recharge_planlist, 1);
        PaymentActivity payment = next(plans);
        assertEquals("Gold", text(payment, R.id.tv_planname));
        assertEquals("1200 Points", text(payment, R.id.tv_points));
        assertEquals("Amount: INR 999", text(payment, R.id.tv_amount));
    }

    @Test
    public void paymentNeedsAStaffMemberAndIsRecordedInTheHistory() {
        PaymentActivity payment = goldPayment();
        // Paying before a staff member is chosen is refused with a toast, and nothing is started.
        tap(payment, R.id.btn_pay);
        assertEquals("Select the staff member who takes the cash", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payment).getNextStartedActivity());

        Intent done = pay(payment, 1).getIntent();
        assertEquals("INV-1005", done.getStringExtra("invoiceId"));
        assertEquals("Pooja Deshmukh", done.getStringExtra("staffName"));
        assertEquals("Gold", done.getStringExtra("planName"));
        assertEquals("1200", done.getStringExtra("points"));
        assertEquals("999", done.getStringExtra("rechargeAmount"));
        assertEquals("Cash", done.getStringExtra("paymentMode"));
        // The total of 1700 is the shop's 500 points plus the 1200 bought.
        assertEquals("1700", done.getStringExtra("totalPoints"));
        assertEquals("recharge", done.getStringExtra("flagPayment"));

        RechargeDoneActivity doneScreen = open(done);
        tap(doneScreen, R.id.btn_rechHistroy);
        RechargeHistoryActivity history = next(doneScreen);
        // Row 0 of the history is the newest payment, so it must be the one just made.
        View newest = row(history, R.id.rv_recharge_planlist, 0);
        assertEquals("Gold", rowText(newest, R.id.tv_planname));
        assertEquals("Invoice ID: INV-1005", rowText(newest, R.id.tv_invoiceid));
        assertEquals("Staff: Pooja Deshmukh", rowText(newest, R.id.tv_staffname));

        tap(doneScreen, R.id.btn_rechhome);
        // The home opened from the done screen already shows the new total of 1700.
        assertEquals("1700", text(next(doneScreen), R.id.tv_recharge_point));
    }

    @Test
    public void doneScreenShowsEachKindOfPaymentAndOpensItsInvoice() {
        RechargeDoneActivity recharge = done("recharge");
        // For a recharge the points bought (1200) go in tv_recharge_point. Registration and
        // partner kit payments put the amount ("INR 999") in that same view instead.
        assertEquals("1200", text(recharge, R.id.tv_recharge_point));
        tap(recharge, R.id.btn_rechInvoice);
        InvoiceActivity invoice = next(recharge);
        assertEquals("Recharge Invoice", title(invoice));
        assertEquals("Invoice ID: INV-1009", text(invoice, R.id.tv_invoiceid));
        assertEquals("Amount: INR 999", text(invoice, R.id.tv_amount));
        assertEquals("Total points: 1700", text(invoice, R.id.tv_totalpoints));
        assertEquals("Staff: Kiran More", text(invoice, R.id.tv_staffname));

        RechargeDoneActivity registration = done("Registration");
        assertEquals("INR 999", text(registration, R.id.tv_recharge_point));
        assertEquals(View.VISIBLE, registration.findViewById(R.id.yourpoints).getVisibility());

        RechargeDoneActivity partnerkit = done("Partnerkit");
        assertEquals("INR 999", text(partnerkit, R.id.tv_recharge_point));
        // The partner kit kind also hides the points caption and the second message, which the
        // registration kind keeps showing.
        assertEquals(View.GONE, partnerkit.findViewById(R.id.yourpoints).getVisibility());
        assertEquals(View.GONE, partnerkit.findViewById(R.id.tv_rechargemsgsec).getVisibility());
        tap(partnerkit, R.id.btn_rechInvoice);
        assertEquals("Partner Kit Invoice", title(next(partnerkit)));
    }

    @Test
    public void historyRowOpensTheInvoiceOfItsKind() {
        // Shop 9800000002's history holds one payment of each kind, in the order recharge, partner
        // kit, registration, for INR 299, 3000 and 4000. Each tapped row must open the invoice of
        // its own kind.
        HomeActivity home = home(OWNER, "9800000002");
        nav(home, R.id.nav_recharge_histroy);
        RechargeHistoryActivity history = next(home);
        String[] titles = {"Recharge Invoice", "Partner Kit Invoice", "Registration Invoice"};
        String[] amounts = {"299", "3000", "4000"};
        assertEquals(3, rows(history, R.id.rv_recharge_planlist));
        for (int i = 0; i < titles.length; i++) {
            tapRow(history, R.id.rv_recharge_planlist, i);
            InvoiceActivity invoice = next(history);
            assertEquals(titles[i], title(invoice));
            assertEquals("Amount: INR " + amounts[i], text(invoice, R.id.tv_amount));
        }
    }

    @Test
    public void kitScreensNeedACheckedKitAndPayTheirTotal() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_registration_invoice);
        RegistrationInvoiceActivity registration = next(home);
        assertEquals("Registration Invoice", title(registration));
        assertEquals("Select the registration kit items", text(registration, R.id.tv_kitcaption));
        // Confirming with no kit item checked is refused with a toast. Checking rows 0 and 1 makes
        // the last request recorded in sent end with a kit amount of 4000, which the payment
        // screen then shows.
        tap(registration, R.id.btn_confirmkit);
        assertEquals("Please Select CheckBox Kit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(registration).getNextStartedActivity());
        tap(row(registration, R.id.rv_partnerkit, 0).findViewById(R.id.cb_kit));
        tap(row(registration, R.id.rv_partnerkit, 1).findViewById(R.id.cb_kit));
        tap(registration, R.id.btn_confirmkit);
        assertTrue(sent.get(sent.size() - 1).endsWith("&Kitamount=4000"));
        PaymentActivity registrationPayment = next(registration);
        assertEquals("Registration", text(registrationPayment, R.id.tv_planname));
        assertEquals("Amount: INR 4000", text(registrationPayment, R.id.tv_amount));
        assertEquals("Registration", registrationPayment.getIntent().getStringExtra("flagPayment"));
        pay(registrationPayment, 0);
        // Once the registration kit is paid, the menu item starts nothing and shows an alert
        // naming the shop.
        nav(home, R.id.nav_registration_invoice);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("The registration kit of Sharma Kirana Store is already taken.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        nav(home, R.id.nav_partnerkit);
        PartnerkitActivity partnerkit = next(home);
        assertEquals("Partner Kit", title(partnerkit));
        assertEquals("Select the partner kit items", text(partnerkit, R.id.tv_kitcaption));
        // Only partner kit row 1 is checked, and its INR 1200 is what the done screen shows. The
        // total stays at the shop's 500 points, since a kit payment adds no points, unlike a plan
        // recharge.
        tap(row(partnerkit, R.id.rv_partnerkit, 1).findViewById(R.id.cb_kit));
        tap(partnerkit, R.id.btn_confirmkit);
        RechargeDoneActivity done = pay(next(partnerkit), 0);
        assertEquals("INR 1200", text(done, R.id.tv_recharge_point));
        assertEquals("Partnerkit", done.getIntent().getStringExtra("flagPayment"));
        assertEquals("500", done.getIntent().getStringExtra("totalPoints"));
    }

    @Test
    public void pointsRecordsListTheShopsReferrals() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_picodel_points);
        PicodelPointsActivity points = next(home);
        // The shop has two referral records. The first gives its points, the shop it referred and
        // its credited status.
        assertEquals(2, rows(points, R.id.rv_picodel_points));
        View first = row(points, R.id.rv_picodel_points, 0);
        assertEquals("Points: 5000", rowText(first, R.id.tv_points));
        assertEquals("Refer to: Patil Fresh Veg", rowText(first, R.id.tv_referto));
        assertEquals("Status: Credited", rowText(first, R.id.tv_status));
    }
}

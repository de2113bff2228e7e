/*
 * Robolectric tests of the home screen for each login role (owner, delivery boy, manager) and for
 * a bare session. Each test opens a HomeActivity through the AppTestSupport helpers, then checks
 * the dashboard text views, the drawer menu, the dialogs and the activities the screen starts.
 * Some tests change process-wide state, namely StaticUrl.versionName and the shadow connectivity
 * manager; the version test puts its value back in a finally block. The language test snapshots
 * live threads first, then counts new "Timer-" threads at the end, to show that recreating the
 * activity leaves only one slider timer running.
 */
package com.obsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.obsanex.activites.HomeActivity;
import com.obsanex.activites.LoginActivity;
import com.obsanex.activites.OrderListActivity;
import com.obsanex.activites.RegistrationInvoiceActivity;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.SharedPreferencesUtils;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /**
     * Reads the platform's standard message view (android.R.id.message) inside a dialog, where
     * AlertDialog puts its message, so alert text can be compared without a shadow.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Timer threads started since the given snapshot that are still running. */
    private static long timersSince(Set<Thread> before) throws InterruptedException {
        long running = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads with java.util.Timer's default "Timer-N" name that were absent from the
            // snapshot are counted, so timers left by the runner or earlier tests do not add to
            // the result.
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                // Waits up to 300 ms so that a timer which was just cancelled can end before
                // isAlive is read; only timers still alive after that wait count.
                thread.join(300);
                running += thread.isAlive() ? 1 : 0;
            }
        }
        return running;
    }

    /**
     * For owner 9800000001 the seed gives 500 points and new, accepted and assigned counts of 2, 1
     * and 1. The latest dialog lacking btn_update_playstore shows that no update prompt appeared,
     * because the app's version matches.
     */
    @Test
    public void ownerDashboardShowsPointsCountsSliderAndOwnerMenu() {
        HomeActivity home = home(OWNER, "9800000001");

        assertEquals("500", text(home, R.id.tv_recharge_point));
        assertEquals("2", text(home, R.id.tv_neworder));
        assertEquals("1", text(home, R.id.tv_accepted));
        assertEquals("1", text(home, R.id.tv_assigned));
        assertTrue(((ViewPager) home.findViewById(R.id.vp_homeSlider)).getAdapter().getCount() > 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_playstore) == null);
        Menu menu = drawer(home);
        assertEquals("Version V1.18", menu.findItem(R.id.nav_version).getTitle().toString());
        // This owner's shop hides the freelancer area, while shop 9800000002 shows it (see the
        // registration test), so visibility follows the shop and not the role alone.
        assertFalse(menu.findItem(R.id.nav_freelancerArea).isVisible());
        assertTrue(menu.findItem(R.id.nav_add_delivery_boy).isVisible());
    }

    /**
     * The header with the counters is hidden for a delivery boy, and the list holds only the
     * orders assigned to the number that logged in: 9800000011 has one, 9800000012 none.
     */
    @Test
    public void deliveryBoySeesOnlyHisAssignedOrders() {
        HomeActivity home = home(DELIVERY_BOY, "9800000011");

        assertEquals(View.GONE, home.findViewById(R.id.layout_header).getVisibility());
        assertEquals(1, rows(home, R.id.rv_home_orderlist));
        assertFalse(drawer(home).findItem(R.id.nav_orderhistroy).isVisible());

        HomeActivity other = home(DELIVERY_BOY, "9800000012");
        assertEquals(0, rows(other, R.id.rv_home_orderlist));
        // With no rows, tv_network_con carries the empty-list message instead of the offline
        // banner.
        assertEquals("No Records Found", text(other, R.id.tv_network_con));
    }

    /**
     * The manager sees the shop's own new-order count (2, the same as the owner), but the drawer
     * header shows the manager's name rather than the owner's.
     */
    @Test
    public void managerSeesTheShopsNewOrdersUnderHisOwnName() {
        HomeActivity home = home(MANAGER, "9800000021");

        assertEquals("2", text(home, R.id.tv_neworder));
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Anil Joshi", ((TextView) header.findViewById(R.id.tv_nav_username)).getText().toString());
    }

    @Test
    public void zeroPointsDisableTheOrderCards() {
        // The session is written straight into preferences, with shop 5 and type "Shop" and no
        // login, so home opens for a shop with zero points.
        SharedPreferencesUtils session = new SharedPreferencesUtils(app);
        session.setShopID("5");
        session.setAdminType("Shop");
        HomeActivity home = open(new Intent(app, HomeActivity.class));

        assertFalse(home.findViewById(R.id.card_check_new_order).isEnabled());
        assertEquals(app.getString(R.string.yourpoints_recharge), text(home, R.id.yourpoints));
    }

    /** The seed expects the app's own version, so the app is given another one here. */
    @Test
    public void versionDifferenceOpensTheUpdateDialogThenTheStore() {
        // The real value is saved here and put back in finally, so other tests in the same JVM see
        // it even when an assertion fails.
        String version = StaticUrl.versionName;
        StaticUrl.versionName = "1.0";
        try {
            HomeActivity home = home(OWNER, "9800000001");
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_playstore) != null);
            // Advancing the main looper clock by three seconds runs delayed posts; the store
            // intent is expected to start after that delay without any tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().contains("id=com.obsanex"));
        } finally {
            StaticUrl.versionName = version;
        }
    }

    @Test
    public void offlineShowsTheBannerAndLoadsNothing() {
        HomeActivity online = home(OWNER, "9800000001");
        // The network is switched to a disconnected Wi-Fi state only after a first home has loaded
        // online. Reopening home through nav_home then shows the offline banner and 0 points, and
        // a card tapped offline opens a screen that shows the banner too.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.DISCONNECTED));
        nav(online, R.id.nav_home);
        HomeActivity home = next(online);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_network_con).getVisibility());
        assertEquals("0", text(home, R.id.tv_recharge_point));

        tap(home, R.id.card_check_new_order);
        assertEquals(View.VISIBLE, next(home).findViewById(R.id.tv_network_con).getVisibility());
    }

    /**
     * The first Test Order request opens a list with one row. The second one, from the same home,
     * is refused and shows both a toast and an alert containing "still waiting", so the first
     * request changed the server's state.
     */
    @Test
    public void testOrderOpensTheTestListOnceThenTheServersMessage() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_test_order);
        OrderListActivity list = next(home);
        assertEquals("Test Order", title(list));
        assertEquals(1, rows(list, R.id.rv_home_orderlist));

        nav(home, R.id.nav_test_order);
        assertEquals("Sorry. Please Contact To MARTLY Admin.", ShadowToast.getTextOfLatestToast());
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("still waiting"));
    }

    /**
     * Owner 9800000001 has not taken the registration kit, so the menu starts
     * RegistrationInvoiceActivity. Shop 9800000002 has taken it, so it gets an "already taken"
     * alert instead.
     */
    @Test
    public void registrationInvoiceOpensForAnUnregisteredShopOnly() {
        HomeActivity owner = home(OWNER, "9800000001");
        nav(owner, R.id.nav_registration_invoice);
        assertEquals(RegistrationInvoiceActivity.class.getName(),
                shadowOf(owner).getNextStartedActivity().getComponent().getClassName());

        HomeActivity freelancer = home(OWNER, "9800000002");
        assertTrue(drawer(freelancer).findItem(R.id.nav_freelancerArea).isVisible());
        nav(freelancer, R.id.nav_registration_invoice);
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("already taken"));
    }

    @Test
    public void referSharesTheShopsLinkBackAsksAndLogoutEndsTheSession() {
        HomeActivity home = home(OWNER, "9800000001");
        tap(home, R.id.cv_refer);
        // The started activity is a chooser, and Intent.createChooser places the share intent in
        // EXTRA_INTENT. The shared text must end with the shop's referrer code.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("referrer=POD1"));

        home.onBackPressed();
        AlertDialog close = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to close MARTLY?", message(close));
        // The negative button dismisses the close prompt and leaves home running, which lets the
        // logout below still be driven on the same activity.
        tap(close.getButton(DialogInterface.BUTTON_NEGATIVE));

        nav(home, R.id.nav_logout);
        // Confirming logout must start LoginActivity, clear the login flag in preferences and
        // finish home.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SharedPreferencesUtils(app).getLoginFlag());
        assertTrue(home.isFinishing());
    }

    @Test
    public void languageToggleRebuildsHomeInHindiAndBack() throws InterruptedException {
        // The snapshot is taken before login, so every timer started during this test counts as
        // new.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Intent start = shadowOf(logIn(OWNER, "9800000001")).getNextStartedActivity();
        // The controller is built from the intent that the code screen started, so
        // controller.get() returns each new instance after the language menu item recreates the
        // activity.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, start).setup();
        settle();
        HomeActivity english = controller.get();
        assertEquals("Shop by brand", text(english, R.id.tv_shophere));

        shadowOf(english).clickMenuItem(R.id.action_settings);
        settle();
        HomeActivity hindi = controller.get();
        // A different instance proves the screen was rebuilt and not just relabelled. The points
        // reading of 500 must survive the rebuild.
        assertNotSame(english, hindi);
        assertEquals("ब्रांड से खरीदें", text(hindi, R.id.tv_shophere));
        assertEquals("500", text(hindi, R.id.tv_recharge_point));

        shadowOf(hindi).clickMenuItem(R.id.action_settings);
        settle();
        assertEquals("Shop by brand", text(controller.get(), R.id.tv_shophere));
        // After two rebuilds only one timer may still run, so each destroyed instance has to stop
        // its slider timer.
        assertEquals("only the shown screen's slider runs", 1, timersSince(before));
    }
}

/*
 * Checks the owner's screens reached from the Home drawer under Robolectric: profile and address
 * forms, the manager list, reports, own orders, the freelancer area list, the terms and help
 * pages, settings and notifications. Each test logs in through the shared support helpers, opens a
 * drawer item and follows the activity it started. A save is checked in SharedPreferencesUtils and
 * by reopening the screen, and for profile and address also by logging in again. Rows come from a
 * forced layout, so the lists report the rows that fit on screen.
 */
package com.obsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.obsanex.activites.ChangeAddressActivity;
import com.obsanex.activites.HomeActivity;
import com.obsanex.activites.MyOrder;
import com.obsanex.activites.OrderListActivity;
import com.obsanex.activites.ShopProfileActivity;
import com.obsanex.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    /**
     * Reads the preferences the screens write, so saved values and login results can be checked
     * directly.
     */
    private final SharedPreferencesUtils session = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());

    /** The rows the list shows, laid out as on a screen. */
    private static List<View> shownRows(Activity activity, int list) {
        // The list is measured and laid out at exactly 1080 by 5000 pixels so that it creates its
        // rows; a ListView or RecyclerView makes children only for rows that fit, so a list taller
        // than that height would be cut short here.
        ViewGroup view = activity.findViewById(list);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }

    /** One text of every row of the list. */
    private static List<String> texts(Activity activity, int list, int text) {
        // Every row must hold a TextView with the given id; a row without one makes findViewById
        // return null and the cast call throw.
        List<String> texts = new ArrayList<>();
        for (View row : shownRows(activity, list)) {
            texts.add(((TextView) row.findViewById(text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void profileAndAddressSavesAreKeptAndReadBackAtTheNextLogin() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_profile);
        ShopProfileActivity profile = next(home);
        assertEquals("Sharma Kirana Store", text(profile, R.id.et_shop_name));
        assertEquals("Ramesh Sharma", text(profile, R.id.et_seller_name));
        // A single space counts as empty: the save is refused with a toast and no screen is
        // started.
        type(profile, R.id.et_shop_name, " ");
        tap(profile, R.id.btn_save);
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        type(profile, R.id.et_shop_name, "Sharma Super Mart");
        type(profile, R.id.et_email, "ramesh@example.com");
        tap(profile, R.id.btn_save);
        // A valid save writes the session at once, then starts a new Home and closes the profile.
        assertEquals("Sharma Super Mart", session.getShopName());
        home = next(profile);
        assertTrue(profile.isFinishing());
        nav(home, R.id.nav_profile);
        assertEquals("ramesh@example.com", text(next(home), R.id.et_email));

        nav(home, R.id.nav_address);
        ChangeAddressActivity address = next(home);
        assertEquals("18.5204", text(address, R.id.et_latitude));
        type(address, R.id.et_latitude, "18.5300");
        type(address, R.id.et_longitude, "73.8500");
        tap(address, R.id.btn_save);
        assertEquals("73.8500", session.getLongitude());
        home = next(address);
        nav(home, R.id.nav_address);
        assertEquals("18.5300", text(next(home), R.id.et_latitude));

        // A second login of the same owner must still end with the edited name, email and
        // latitude, so the saves last past a fresh login.
        home(OWNER, "9800000001");
        assertEquals("Sharma Super Mart", session.getShopName());
        assertEquals("ramesh@example.com", session.getEmailId());
        assertEquals("18.5300", session.getLatitude());
    }

    @Test
    public void homeStopsPromptingOnceProfileAndAddressAreSaved() {
        // This owner starts with both profile and address incomplete, so both prompts show; an
        // unchanged save from each form is accepted.
        HomeActivity home = home(OWNER, "9800000006");
        // home is replaced on each pass by the Home the form started, so the second prompt is
        // checked on a fresh screen and the first stays hidden.
        for (int prompt : new int[]{R.id.tv_completeProfile, R.id.tv_completeAddress}) {
            assertEquals(View.VISIBLE, home.findViewById(prompt).getVisibility());
            tap(home, prompt);
            Activity form = next(home);
            tap(form, R.id.btn_save);
            home = next(form);
            assertEquals(View.GONE, home.findViewById(prompt).getVisibility());
        }
    }

    @Test
    public void anAddedManagerIsListedAndCanLogInButANumberIsAddedOnce() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_add_manager);
        Activity managers = next(home);
        assertEquals(List.of("Anil Joshi"), texts(managers, R.id.rv_managers, R.id.tv_boyname));

        type(managers, R.id.et_manager_name, "Kiran Desai");
        type(managers, R.id.et_manager_contact, "9800000021");
        type(managers, R.id.et_manager_email, "kiran.desai@example.com");
        // The contact of an existing manager is refused with a toast naming that manager, and the
        // list keeps its single row.
        tap(managers, R.id.btn_add_manager);
        assertEquals("9800000021 is already registered as manager Anil Joshi.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shownRows(managers, R.id.rv_managers).size());

        type(managers, R.id.et_manager_contact, "9800000022");
        tap(managers, R.id.btn_add_manager);
        assertEquals(List.of("Anil Joshi", "Kiran Desai"), texts(managers, R.id.rv_managers, R.id.tv_boyname));
        // After an accepted add the new manager is listed after the existing one, and the contact
        // field is emptied for the next entry.
        assertEquals("", text(managers, R.id.et_manager_contact));

        // A contact of "0" is shown as none, also in a row reused from a manager with a number.
        type(managers, R.id.et_manager_name, "Ravi Patil");
        type(managers, R.id.et_manager_contact, "0");
        type(managers, R.id.et_manager_email, "ravi.patil@example.com");
        tap(managers, R.id.btn_add_manager);
        assertEquals(3, shownRows(managers, R.id.rv_managers).size());
        assertEquals("", ((TextView) rebind(managers, R.id.rv_managers, 0, 2).findViewById(R.id.tv_boycontact)).getText().toString());

        // The number added above can log in as a manager, so the add reached the data the login
        // checks; the session then holds the manager id and the shop id.
        logIn(MANAGER, "9800000022");
        assertEquals("Manager", session.getAdminType());
        assertEquals("22", session.getManagerId());
        assertEquals("1", session.getShopID());
    }

    @Test
    public void reportsAndOwnOrdersShowTheShopsOrders() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_reports);
        Activity reports = next(home);
        // Delivered and rejected orders go to separate lists, each holding one order of this shop.
        assertEquals(List.of("Order ID: 1006"), texts(reports, R.id.rv_delivered_orders, R.id.tv_orderid));
        assertEquals(List.of("Order ID: 1007"), texts(reports, R.id.rv_rejected_orders, R.id.tv_orderid));

        nav(home, R.id.nav_myorders);
        MyOrder orders = next(home);
        // The owner's own orders are shown with the higher id first.
        assertEquals(List.of("Order ID: P1002", "Order ID: P1001"), texts(orders, R.id.rv_my_orders, R.id.tv_orderid));
    }

    @Test
    public void freelancerSeesTheAreasWithNewOrdersNearItAndOpensOne() {
        HomeActivity home = home(OWNER, "9800000002");
        nav(home, R.id.nav_freelancerArea);
        Activity areas = next(home);
        // Each row shows an area name with its count of new orders.
        assertEquals(Arrays.asList("Deccan (1 orders)", "Shivajinagar (1 orders)", "Kothrud (1 orders)"),
                texts(areas, R.id.lv_areas, android.R.id.text1));

        ListView list = areas.findViewById(R.id.lv_areas);
        // performItemClick needs the row view, its position and its id; the row at position 2
        // sends OrderListActivity the area-wise flag and that row's area name.
        list.performItemClick(shownRows(areas, R.id.lv_areas).get(2), 2, 2);
        Intent orders = shadowOf(areas).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("areaWise_order", orders.getStringExtra("flag"));
        assertEquals("Kothrud", orders.getStringExtra("areaName"));
    }

    @Test
    public void termsAndHelpShowTheServersText() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_termscondition);
        // Only the opening of each page is checked: its heading followed by a newline.
        assertTrue(text(next(home), R.id.tv_page_text).startsWith("Terms and Conditions\n"));
        nav(home, R.id.nav_help);
        assertTrue(text(next(home), R.id.tv_page_text).startsWith("Help\n"));
    }

    @Test
    public void settingsAreShownAgainAfterReopening() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_setting);
        Activity settings = next(home);
        SwitchCompat onOff = settings.findViewById(R.id.sw_notification);
        // Notifications start switched off for this owner.
        assertFalse(onOff.isChecked());
        onOff.setChecked(true);
        TimePicker time = settings.findViewById(R.id.tp_notification);
        time.setHour(7);
        time.setMinute(45);
        // After the Saved toast, reopening from Home shows the switch on and the time 7:45 again,
        // so the values were stored and not only held by the closed screen.
        tap(settings, R.id.btn_save);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        nav(home, R.id.nav_setting);
        settings = next(home);
        assertTrue(((SwitchCompat) settings.findViewById(R.id.sw_notification)).isChecked());
        time = settings.findViewById(R.id.tp_notification);
        assertEquals(7, (int) time.getHour());
        assertEquals(45, (int) time.getMinute());
    }

    @Test
    public void notificationsOpenTheOrdersAndARemovedOneStaysGone() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_mynotifications);
        Activity notifications = next(home);
        int list = R.id.notification_recycler_view;
        assertEquals(List.of("Order confirmed", "Order dispatched", "Festive offer"),
                texts(notifications, list, R.id.txtHeadline));
        // The first row's time text is compared character for character, so any change to the
        // display pattern fails this check.
        assertEquals("15-Dec-2026 16:12:00 PM", texts(notifications, list, R.id.txtNotificationTime).get(0));

        // Tapping the body of the first notification opens the owner's orders.
        tap(shownRows(notifications, list).get(0).findViewById(R.id.boxRelativeLayout));
        assertEquals(MyOrder.class, next(notifications).getClass());

        // Removing the second row lasts: the list reopened from Home lacks it too.
        tap(shownRows(notifications, list).get(1).findViewById(R.id.imgRemove));
        nav(home, R.id.nav_mynotifications);
        notifications = next(home);
        assertEquals(List.of("Order confirmed", "Festive offer"), texts(notifications, list, R.id.txtHeadline));

        // Row 1 is removed before row 0 because shownRows is read again for each tap, and after
        // one removal only index 0 is left.
        tap(shownRows(notifications, list).get(1).findViewById(R.id.imgRemove));
        tap(shownRows(notifications, list).get(0).findViewById(R.id.imgRemove));
        // An empty list shows its empty-state layout, and a reopened list still has no rows.
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.emptyRelativeLayout).getVisibility());
        nav(home, R.id.nav_mynotifications);
        notifications = next(home);
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.emptyRelativeLayout).getVisibility());
        assertTrue(shownRows(notifications, list).isEmpty());
    }
}

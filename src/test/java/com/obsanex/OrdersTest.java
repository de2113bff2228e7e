/*
 * Drives orders through their states from the owner's home cards and a delivery boy's home: new,
 * accepted, assigned, delivered, plus rejection and item removal. Lists are OrderListActivity
 * screens opened from cards or the drawer, while changes are made on OrderDetailActivity and
 * AddDeliveryBoyActivity. A change is checked by calling onRefresh on the list left behind and
 * then settle, or by opening the list again. The counts in each test come from the seed, where
 * owner 9800000001 starts with two new orders, and from the changes made earlier in the same test.
 */
package com.obsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.activites.AddDeliveryBoyActivity;
import com.obsanex.activites.HomeActivity;
import com.obsanex.activites.OrderDetailActivity;
import com.obsanex.activites.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestSupport {

    /** The list a Home card opens, under its title. */
    private OrderListActivity list(HomeActivity home, int card, String title) {
        tap(home, card);
        OrderListActivity list = next(home);
        assertEquals(title, title(list));
        return list;
    }

    private OrderDetailActivity detail(Activity from, int list, int row) {
        tapRow(from, list, row);
        return next(from);
    }

    /** The rows that a list shows on screen once it is laid out again. */
    private int shown(Activity activity, int list) {
        settle();
        // getChildCount counts the row views the RecyclerView has attached, not the adapter's
        // items, so a stale row still drawn after the data changed is counted.
        return ((RecyclerView) activity.findViewById(list)).getChildCount();
    }

    /**
     * Clicks the radio button inside the attached child at the given index. Child indexes match
     * adapter positions only while the list is scrolled to its top.
     */
    private static void choose(AddDeliveryBoyActivity boys, int row) {
        ((RecyclerView) boys.findViewById(R.id.rv_deliveryboy_list)).getChildAt(row)
                .findViewById(R.id.rb_selectDelBoy).performClick();
    }

    /**
     * Worked through, order 1001 with three cart items is accepted, so new orders drop from 2 to 1
     * and accepted orders show 2. Assigning it drops accepted to 1 and raises "Your Order List" to
     * 2. Delivery boy 9800000011 then sees two orders, and after 1001 is delivered his reopened
     * home shows 1.
     */
    @Test
    public void newOrderIsAcceptedAssignedAndDeliveredEachStepShownInTheLists() {
        HomeActivity home = home(OWNER, "9800000001");
        OrderListActivity fresh = list(home, R.id.card_check_new_order, "New Order List");
        OrderDetailActivity order = detail(fresh, R.id.rv_home_orderlist, 0);
        assertEquals("Order ID: 1001", text(order, R.id.tv_od_orderid));
        assertEquals(3, rows(order, R.id.rv_cartitems));
        tap(order, R.id.btn_accept);
        assertTrue(order.isFinishing());
        // onRefresh is called directly, as a swipe would call it, and settle lets the reload
        // finish before rows are counted.
        fresh.onRefresh();
        settle();
        assertEquals(1, rows(fresh, R.id.rv_home_orderlist));

        OrderListActivity approved = list(home, R.id.card_assign_pending_order, "Accepted Order List");
        assertEquals(2, rows(approved, R.id.rv_home_orderlist));
        OrderDetailActivity accepted = detail(approved, R.id.rv_home_orderlist, 0);
        // On an accepted order the accept button is not shown, and assigning opens the delivery
        // boy list and finishes this detail screen.
        assertFalse(accepted.findViewById(R.id.btn_accept).isShown());
        tap(accepted, R.id.btn_assign);
        AddDeliveryBoyActivity boys = next(accepted);
        assertTrue(accepted.isFinishing());
        assertEquals(2, rows(boys, R.id.rv_deliveryboy_list));
        tap(boys, R.id.btn_assign_order);
        // Assigning with no delivery boy chosen is refused with a toast, and the screen stays
        // open.
        assertEquals("Select a delivery boy", ShadowToast.getTextOfLatestToast());
        choose(boys, 0);
        tap(boys, R.id.btn_assign_order);
        assertTrue(boys.isFinishing());
        approved.onRefresh();
        settle();
        assertEquals(1, rows(approved, R.id.rv_home_orderlist));
        assertEquals(2, rows(list(home, R.id.card_assigned_orderlist, "Your Order List"), R.id.rv_home_orderlist));

        HomeActivity boy = home(DELIVERY_BOY, "9800000011");
        assertEquals(2, rows(boy, R.id.rv_home_orderlist));
        OrderDetailActivity assigned = detail(boy, R.id.rv_home_orderlist, 0);
        assertEquals("Order ID: 1001", text(assigned, R.id.tv_od_orderid));
        tap(assigned, R.id.btn_delivered);
        assertTrue(assigned.isFinishing());
        nav(boy, R.id.nav_home);
        assertEquals(1, rows(next(boy), R.id.rv_home_orderlist));
    }

    @Test
    public void listShowsNoStaleRowsAfterARowIsOpenedOrARefreshFails() {
        HomeActivity home = home(OWNER, "9800000001");
        OrderListActivity fresh = list(home, R.id.card_check_new_order, "New Order List");
        assertEquals(2, shown(fresh, R.id.rv_home_orderlist));
        // The first new order is opened and rejected. Back on the list no row may be shown until
        // it is refreshed; the refresh then shows the one order left.
        tap(detail(fresh, R.id.rv_home_orderlist, 0), R.id.btn_reject);
        assertEquals(0, shown(fresh, R.id.rv_home_orderlist));
        fresh.onRefresh();
        assertEquals(1, shown(fresh, R.id.rv_home_orderlist));

        // When the server is down, a refresh must leave the list empty rather than keep showing
        // the earlier rows.
        serverDown();
        fresh.onRefresh();
        assertEquals(0, shown(fresh, R.id.rv_home_orderlist));
    }

    @Test
    public void rejectedOrderAndRemovedItemShowInHistoryAndDetail() {
        HomeActivity home = home(OWNER, "9800000001");
        OrderListActivity fresh = list(home, R.id.card_check_new_order, "New Order List");
        OrderDetailActivity order = detail(fresh, R.id.rv_home_orderlist, 0);
        // The first tap removes the first cart item with a toast. After two more taps on row 0 the
        // app answers "No such item in the order."
        tapRow(order, R.id.rv_cartitems, 0);
        assertEquals("Cart item Remove", ShadowToast.getTextOfLatestToast());
        tapRow(order, R.id.rv_cartitems, 0);
        tapRow(order, R.id.rv_cartitems, 0);
        assertEquals("No such item in the order.", ShadowToast.getTextOfLatestToast());
        // The checked row, reused for the next item, does not show that item as removed.
        assertEquals(View.GONE, rebind(order, R.id.rv_cartitems, 0, 1).findViewById(R.id.iv_item_checked).getVisibility());
        tap(order, R.id.btn_reject);
        assertTrue(order.isFinishing());
        // Reopening order 1001 by its id shows two cart items, the three it had minus the one
        // removed.
        assertEquals(2, rows(open(new Intent(app, OrderDetailActivity.class).putExtra("orderId", "1001")), R.id.rv_cartitems));

        nav(home, R.id.nav_orderhistroy);
        OrderListActivity history = next(home);
        assertEquals("Order History", title(history));
        // The history counters of 1 delivered, 1 accepted and 2 rejected include the order just
        // rejected.
        assertEquals("1", text(history, R.id.tv_oh_delivered));
        assertEquals("1", text(history, R.id.tv_oh_accepted));
        assertEquals("2", text(history, R.id.tv_oh_rejected));
        assertEquals(1, rows(history, R.id.rv_home_orderlist));
        // The up button leaves history by starting HomeActivity.
        shadowOf(history).clickMenuItem(android.R.id.home);
        assertEquals(HomeActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // The area list is opened straight with the "areaWise_order" flag and an area name, and
        // shows the one order for Kothrud.
        OrderListActivity area = open(new Intent(app, OrderListActivity.class)
                .putExtra("flag", "areaWise_order").putExtra("areaName", "Kothrud"));
        assertEquals("Area Wise Order List", title(area));
        assertEquals(1, rows(area, R.id.rv_home_orderlist));
    }

    /**
     * Opened from the menu rather than from an order, the screen hides the assign button. Entries
     * are checked in this order: missing name, a number that is not ten digits, a number already
     * registered, then a new one. Only the last grows the list from 2 to 3 and clears the name
     * field.
     */
    @Test
    public void deliveryBoysAreAddedFromTheMenuWithAValidNumberOnly() {
        HomeActivity home = home(OWNER, "9800000001");
        nav(home, R.id.nav_add_delivery_boy);
        AddDeliveryBoyActivity boys = next(home);
        assertEquals(View.GONE, boys.findViewById(R.id.btn_assign_order).getVisibility());
        assertEquals(2, rows(boys, R.id.rv_deliveryboy_list));

        tap(boys, R.id.btn_add_deliveryboy);
        assertEquals("Enter the delivery boy's name", ShadowToast.getTextOfLatestToast());
        type(boys, R.id.et_boyname, "Rahul Kale");
        type(boys, R.id.et_boymobile, "980000001");
        tap(boys, R.id.btn_add_deliveryboy);
        assertEquals("Enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        type(boys, R.id.et_boymobile, "9800000011");
        tap(boys, R.id.btn_add_deliveryboy);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already registered"));
        type(boys, R.id.et_boymobile, "9800000013");
        tap(boys, R.id.btn_add_deliveryboy);
        assertEquals(3, rows(boys, R.id.rv_deliveryboy_list));
        assertEquals("", text(boys, R.id.et_boyname));
    }
}

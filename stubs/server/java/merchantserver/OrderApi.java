/*
 * Part of the merchant server stand-in (see MerchantServer): orders, order lists, order detail actions, delivery boys, home dashboard (getrecharge, getslider).
 *
 * An order's status moves "New Order" -> "Approved" (acceptorder) -> "Assigned" (assignorder) ->
 * "Delivered" (deliverorder), or "New Order" -> "Rejected" (cancelorder). A new order with
 * assign_shop_id "0" is open to every shop within its delivery km; a test order (testorder) is a
 * new order that already carries the shop's id, so only that shop sees it.
 */
package merchantserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static merchantserver.MerchantServer.answer;
import static merchantserver.MerchantServer.pick;

final class OrderApi {
    private static final String NEW = "New Order";
    private static final String[] ORDER_COLUMNS = ("order_id user_id assign_shop_id assign_delboy_id status"
            + " cart_user_id cart_unique_id payment_method update_payment_method payment_type"
            + " referrence_transaction_id total_amount updated_total_amount shipping_address latitude longitude"
            + " updated_shipping_charges order_date user_pending_bill pending_bill_status pending_bill_updatedy"
            + " pending_bii_date distance address_id action_time address1 address2 address3 address4 address5"
            + " area pincode show_cart updated_at aam_delivery_charge delivery_date delivery_time delivery_method"
            + " payment_option admin_approve color_flag").split(" ");

    private OrderApi() {
    }

    static void register(MerchantServer server) {
        Store store = server.store;

        // The owner's dashboard: the shop's points and record, its order counts and the app version.
        server.merchant("getrecharge", request -> {
            String shopId = request.param("shopid");
            JSONObject shop = store.find("shops", "shop_id", shopId);
            if (shop == null) {
                return answer(false);
            }
            long paid = 0;
            for (JSONObject recharge : store.where("recharges", "shop_id", shopId)) {
                paid += recharge.optLong("recharge_amt");
            }
            String today = LocalDate.now().toString();
            String overdue = "0";
            for (JSONObject order : store.where("orders", "assign_shop_id", shopId)) {
                if (order.optString("status").equals("Assigned") && order.optString("delivery_date").compareTo(today) < 0) {
                    overdue = "1";
                }
            }
            JSONObject counts = new JSONObject()
                    .put("Neworder", String.valueOf(orders(store, request, "new_order").size()))
                    .put("Approved", String.valueOf(orders(store, request, "approved_order").size()))
                    .put("Assigned", String.valueOf(orders(store, request, "assigned_order").size()));
            return answer(true, "profileStatus", shop.optString("profileStatus"),
                    "addressStatus", shop.optString("addressStatus"),
                    "previous_order_status", overdue,
                    "isRegister", shop.optString("isRegister"),
                    "recharge", new JSONArray().put(new JSONObject()
                            .put("recharge_amount", String.valueOf(paid))
                            .put("recharge_points", shop.optString("points"))),
                    "message", "Your Points",
                    "ordercount", new JSONArray().put(counts),
                    "appversion", store.setting("appversion"));
        });

        server.merchant("getslider", request -> {
            JSONArray banners = new JSONArray();
            for (int i = 0; i < store.table("slider").length(); i++) {
                banners.put(pick(store.table("slider").getJSONObject(i), "front_search_banner"));
            }
            return answer(true, "slider", banners);
        });

        server.merchant("getorders", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject order : orders(store, request, request.param("flag"))) {
                double distance = km(number(request.param("latitude")), number(request.param("longitude")),
                        number(order.optString("latitude")), number(order.optString("longitude")));
                rows.put(pick(order, ORDER_COLUMNS).put("distance", String.format(Locale.ROOT, "%.1f", distance)));
            }
            return answer(rows.length() > 0, "data", rows);
        });

        server.merchant("histroycount", request -> answer(true, "data", new JSONArray().put(new JSONObject()
                .put("Delivered", count(store, request.param("shopid"), "Delivered"))
                .put("Approved", count(store, request.param("shopid"), "Approved"))
                .put("Rejected", count(store, request.param("shopid"), "Rejected")))));

        server.merchant("insertviewbyshop", request -> {
            store.insert("orderviews", "id", new JSONObject()
                    .put("shop_id", request.param("shop_id")).put("order_id", request.param("order_id"))
                    .put("admin_aprove_status", request.param("admin_aprove_status"))
                    .put("admin_type", request.param("admin_type")));
            return answer(true, "data", "Viewed");
        });

        server.merchant("chkorderstatus", request -> {
            JSONObject order = store.find("orders", "order_id", request.param("order_id"));
            if (order == null) {
                return answer(false, "data", new JSONObject());
            }
            String status = order.getString("status");
            return answer(true, "data", new JSONObject().put("approveBy", status.equals(NEW) ? NEW : "Approved"),
                    "mesg", "Order " + order.getString("order_id") + " is already " + status + ".");
        });

        server.merchant("testorder", request -> {
            String shopId = request.param("shop_id");
            JSONObject shop = store.find("shops", "shop_id", shopId);
            if (shop == null) {
                return answer(false, "message", "Shop " + shopId + " is not registered.");
            }
            for (JSONObject order : store.where("orders", "assign_shop_id", shopId)) {
                if (order.optString("status").equals(NEW)) {
                    return answer(false, "message", "Your test order " + order.getString("order_id")
                            + " is still waiting in the Test Order list.");
                }
            }
            JSONObject order = new JSONObject();
            for (String column : ORDER_COLUMNS) {
                order.put(column, "");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            order.put("user_id", "0").put("cart_user_id", "0").put("assign_shop_id", shopId).put("assign_delboy_id", "0")
                    .put("status", NEW).put("admin_approve", NEW).put("payment_method", "Cash On Delivery")
                    .put("payment_option", "COD").put("total_amount", "0.00").put("updated_total_amount", "0.00")
                    .put("shipping_address", "Test order for " + shop.getString("shop_name"))
                    .put("latitude", shop.getString("shop_latitude")).put("longitude", shop.getString("shop_longitude"))
                    .put("order_date", now + ":00").put("action_time", now).put("updated_at", now)
                    .put("delivery_date", now.substring(0, 10)).put("show_cart", "1").put("color_flag", "0");
            store.insert("orders", "order_id", order).put("cart_unique_id", "TEST" + order.getString("order_id"));
            return answer(true, "message", "Test order " + order.getString("order_id") + " placed.");
        });

        server.merchant("isregister", request -> {
            JSONObject shop = store.find("shops", "shop_id", request.param("shopid"));
            if (shop == null) {
                return answer(false, "message", "Shop not found.");
            }
            String registered = shop.optString("isRegister");
            return answer(true, "isRegister", registered, "message", registered.equals("1")
                    ? "The registration kit of " + shop.getString("shop_name") + " is already taken."
                    : "The registration kit is not taken yet.");
        });

        server.merchant("cartitem", request -> {
            JSONArray items = new JSONArray();
            for (JSONObject item : store.where("cartitems", "order_id", request.param("order_id"))) {
                items.put(pick(item, "product_id", "product_name", "brand_name", "product_image",
                        "product_mrp", "item_price", "iten_qty"));
            }
            return answer(items.length() > 0, "data", items);
        });

        server.merchant("removecartitem", request -> {
            JSONArray items = store.table("cartitems");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.optString("order_id").equals(request.param("order_id"))
                        && item.optString("product_id").equals(request.param("product_id"))) {
                    items.remove(i);
                    return answer(true, "data", item.getString("product_name") + " removed from the order.");
                }
            }
            return answer(false, "data", "No such item in the order.");
        });

        // A new order is taken (or turned down) by the first shop to answer it.
        server.merchant("acceptorder", request -> {
            JSONObject order = open(store, request);
            if (order == null) {
                return answer(false, "data", "Order accepted by another shop keeper.");
            }
            return moved(order.put("assign_shop_id", request.param("shop_id")).put("admin_approve", "Approved"), "Approved");
        });

        server.merchant("cancelorder", request -> {
            JSONObject order = open(store, request);
            if (order == null) {
                return answer(false, "data", "Order accepted by another shop keeper.");
            }
            return moved(order.put("assign_shop_id", request.param("shop_id")), "Rejected");
        });

        server.merchant("assignorder", request -> {
            JSONObject order = own(store, request, "Approved");
            JSONObject boy = store.find("deliveryboys", "ID", request.param("delboy_id"));
            if (order == null || boy == null || !boy.optString("shop_id").equals(request.param("shop_id"))) {
                return answer(false, "data", "This order cannot be assigned to that delivery boy.");
            }
            return moved(order.put("assign_delboy_id", boy.getString("ID")), "Assigned");
        });

        // The URL carries a literal "order_id=order_id" first; the real id is the later order_id.
        server.merchant("deliverorder", request -> {
            JSONObject order = own(store, request, "Assigned");
            if (order == null) {
                return answer(false, "data", "This order is not assigned to your shop.");
            }
            return moved(order, "Delivered");
        });

        server.merchant("getdeliveryboy", request -> {
            JSONArray boys = new JSONArray();
            for (JSONObject boy : store.where("deliveryboys", "shop_id", request.param("shop_id"))) {
                boys.put(pick(boy, "ID", "name", "mobile_number", "image"));
            }
            return answer(boys.length() > 0, "data", boys);
        });

        server.merchant("adddeliveryboy", request -> {
            String mobile = request.param("mobile_number");
            if (store.find("deliveryboys", "mobile_number", mobile) != null) {
                return answer(false, "data", "Mobile number " + mobile + " is already registered.");
            }
            store.insert("deliveryboys", "ID", new JSONObject().put("name", request.param("name"))
                    .put("mobile_number", mobile).put("shop_id", request.param("shop_id"))
                    .put("user_type", "Delivery Boy").put("notification_id", "").put("image", ""));
            return answer(true, "data", request.param("name") + " is added.");
        });
    }

    /** The orders a list flag shows to the shop (or delivery boy) of the request, in store order. */
    private static List<JSONObject> orders(Store store, MerchantServer.Request request, String flag) throws Exception {
        String shopId = request.param("shopid");
        List<JSONObject> listed = new ArrayList<>();
        double reach = number(request.param("deliveryinkm"));
        if (Double.isNaN(reach)) {
            // A manager's or delivery boy's login keeps no delivery km: the shop's own area applies.
            JSONObject shop = store.find("shops", "shop_id", shopId);
            reach = shop == null ? Double.NaN : number(shop.optString("preferred_delivery_area_km"));
        }
        JSONArray all = store.table("orders");
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            String status = order.optString("status");
            boolean open = status.equals(NEW) && order.optString("assign_shop_id").equals("0");
            boolean own = order.optString("assign_shop_id").equals(shopId);
            boolean shown;
            switch (flag) {
                case "new_order":
                    shown = open && km(number(request.param("latitude")), number(request.param("longitude")),
                            number(order.optString("latitude")), number(order.optString("longitude"))) <= reach;
                    break;
                case "areaWise_order":
                    shown = open && order.optString("area").equals(request.param("areaName"));
                    break;
                case "testorder":
                    shown = own && status.equals(NEW);
                    break;
                case "approved_order":
                    shown = own && status.equals("Approved");
                    break;
                case "assigned_order":
                    shown = own && status.equals("Assigned");
                    break;
                case "assigned_delboy_order":
                    shown = status.equals("Assigned") && order.optString("assign_delboy_id").equals(request.param("delboyid"));
                    break;
                case "histroy_order":
                    shown = own && status.equals("Delivered");
                    break;
                default:
                    shown = false;
            }
            if (shown) {
                listed.add(order);
            }
        }
        return listed;
    }

    private static String count(Store store, String shopId, String status) throws Exception {
        int count = 0;
        for (JSONObject order : store.where("orders", "assign_shop_id", shopId)) {
            if (order.optString("status").equals(status)) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    /** The new order of the request when it is still open to its shop (or is that shop's test order). */
    private static JSONObject open(Store store, MerchantServer.Request request) throws Exception {
        JSONObject order = store.find("orders", "order_id", request.param("order_id"));
        if (order == null || !order.optString("status").equals(NEW)) {
            return null;
        }
        String assigned = order.optString("assign_shop_id");
        return assigned.equals("0") || assigned.equals(request.param("shop_id")) ? order : null;
    }

    /** The order of the request when it belongs to the request's shop and has the given status. */
    private static JSONObject own(Store store, MerchantServer.Request request, String status) throws Exception {
        JSONObject order = store.find("orders", "order_id", request.param("order_id"));
        return order != null && order.optString("status").equals(status)
                && order.optString("assign_shop_id").equals(request.param("shop_id")) ? order : null;
    }

    private static JSONObject moved(JSONObject order, String status) throws Exception {
        order.put("status", status).put("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return answer(true, "data", "Order " + order.getString("order_id") + " is " + status + ".");
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A number sent as text; anything else counts as not a number, which no distance passes. */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}

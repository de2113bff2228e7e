/*
 * Part of the merchant server stand-in (see MerchantServer): the shop's profile, address, managers, reports, areas, terms, help, notifications and own orders.
 */
package merchantserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static merchantserver.MerchantServer.answer;
import static merchantserver.MerchantServer.pick;

final class ShopApi {
    private static final String[] NOTIFICATION = {"notification_id", "user_id", "notification_tag", "title",
            "message", "image", "redirect_link", "del_boy_imageurl", "created_date"};

    private ShopApi() {
    }

    static void register(MerchantServer server) {
        Store store = server.store;

        // Saving the profile or the address marks that step done ("1"), which getrecharge reports.
        server.merchant("profileupdate", request -> {
            JSONObject shop = store.find("shops", "shop_id", request.param("shop_id"));
            if (shop == null) {
                return answer(false, "data", "Unknown shop");
            }
            shop.put("shop_name", request.param("shop_name")).put("sellername", request.param("sellername"))
                    .put("email", request.param("email")).put("profileStatus", "1");
            return answer(true, "data", pick(shop, "shop_name", "sellername", "email", "profileStatus"));
        });

        server.merchant("addressupdate", request -> {
            JSONObject shop = store.find("shops", "shop_id", request.param("shop_id"));
            if (shop == null) {
                return answer(false, "data", "Unknown shop");
            }
            shop.put("shop_latitude", request.param("latitude")).put("shop_longitude", request.param("longitude"))
                    .put("addressStatus", "1");
            return answer(true, "data", pick(shop, "shop_latitude", "shop_longitude", "addressStatus"));
        });

        server.merchant("getmanagers", request -> {
            JSONArray managers = new JSONArray();
            for (JSONObject manager : store.where("managers", "shop_id", request.param("shop_id"))) {
                managers.put(pick(manager, "shopadmin_id", "sellername", "contact", "email"));
            }
            return answer(true, "data", managers);
        });

        server.merchant("checkmanager", request -> {
            String taken = managerTaken(store, request.param("contact"));
            return taken == null ? answer(true, "data", "Available") : answer(false, "data", taken);
        });

        server.merchant("shopmanager", request -> {
            String taken = managerTaken(store, request.param("contact"));
            if (taken != null) {
                return answer(false, "data", taken);
            }
            store.insert("managers", "shopadmin_id", new JSONObject()
                    .put("sellername", request.param("sellername")).put("contact", request.param("contact"))
                    .put("shop_id", request.param("shop_id")).put("admin_type", "Manager")
                    .put("email", request.param("email")));
            return answer(true, "data", "Manager " + request.param("sellername") + " added");
        });

        server.merchant("deliveryreports", request -> answer(true, "data", shopOrders(store, request, "Delivered")));
        server.merchant("rejectionreports", request -> answer(true, "data", shopOrders(store, request, "Rejected")));

        // New orders within the shop's delivery distance of its location, counted by area.
        server.merchant("freelancerarea", request -> {
            JSONObject shop = store.find("shops", "shop_id", request.param("shop_id"));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JSONObject order : store.where("orders", "assign_shop_id", "0")) {
                if (shop != null && order.getString("status").equals("New Order")
                        && OrderApi.km(shop.getDouble("shop_latitude"), shop.getDouble("shop_longitude"),
                        order.getDouble("latitude"), order.getDouble("longitude"))
                        <= shop.getDouble("preferred_delivery_area_km")) {
                    counts.merge(order.getString("area"), 1, Integer::sum);
                }
            }
            JSONArray areas = new JSONArray();
            for (Map.Entry<String, Integer> area : counts.entrySet()) {
                areas.put(new JSONObject().put("area", area.getKey()).put("ordercount", String.valueOf(area.getValue())));
            }
            return answer(true, "data", areas);
        });

        server.merchant("terms", request -> page(store, "terms"));
        server.merchant("helpmerchant", request -> page(store, "help"));

        // The notifications answer {"posts": [...]}, and none at all when there are none.
        server.shopping("PkgetNotifications.php", request ->
                notifications(store, "user_contact", request.body.optString("user_contact")));

        server.shopping("deactiveNotification.php", request -> {
            JSONObject row = store.find("notifications", "notification_id", request.body.optString("notification_id"));
            if (row == null || !row.getString("user_id").equals(request.body.optString("user_id"))
                    || !row.getString("notification_tag").equals(request.body.optString("notification_tag"))) {
                return new JSONObject();
            }
            row.put("active", "0");
            JSONObject left = notifications(store, "user_id", row.getString("user_id"));
            return left.has("posts") ? left : left.put("posts", new JSONArray());
        });

        server.shopping("PkuserMyOrdersHome.php", request -> {
            List<JSONObject> orders = new ArrayList<>(store.where("purchaseorders", "shop_id", request.param("shop_id")));
            orders.sort((a, b) -> b.optString("order_date").compareTo(a.optString("order_date")));
            return answer(true, "data", new JSONArray(orders));
        });
    }

    /** The refusal for a number that is already a manager, or null when it is free. */
    private static String managerTaken(Store store, String contact) throws JSONException {
        JSONObject manager = store.find("managers", "contact", contact);
        return manager == null ? null
                : contact + " is already registered as manager " + manager.getString("sellername") + ".";
    }

    private static JSONArray shopOrders(Store store, MerchantServer.Request request, String status) throws JSONException {
        JSONArray orders = new JSONArray();
        for (JSONObject order : store.where("orders", "assign_shop_id", request.param("shop_id"))) {
            if (order.getString("status").equals(status)) {
                orders.put(order);
            }
        }
        return orders;
    }

    private static JSONObject page(Store store, String name) throws JSONException {
        JSONObject page = store.find("pages", "page", name);
        return page == null ? answer(false, "data", "") : answer(true, "data", page.getString("text"));
    }

    /** The active notifications whose column matches, as {"posts": [...]}, or {} when none. */
    private static JSONObject notifications(Store store, String column, String value) throws JSONException {
        JSONArray posts = new JSONArray();
        for (JSONObject row : store.where("notifications", column, value)) {
            if (row.getString("active").equals("1")) {
                posts.put(pick(row, NOTIFICATION));
            }
        }
        return posts.length() == 0 ? new JSONObject() : new JSONObject().put("posts", posts);
    }
}

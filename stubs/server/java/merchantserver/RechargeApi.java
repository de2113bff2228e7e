/*
 * Part of the merchant server stand-in (see MerchantServer): recharge plans, payments, recharge history, kits and points records.
 */
package merchantserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static merchantserver.MerchantServer.answer;
import static merchantserver.MerchantServer.pick;

final class RechargeApi {
    private RechargeApi() {
    }

    static void register(MerchantServer server) {
        Store store = server.store;

        server.merchant("getrechargeplan", request -> list(store.where("plans", "admin_type", request.param("adminType")),
                "id", "plan", "points", "amount", "after_gst", "bgcolor"));

        // The platform's staff who take the cash; the request names no shop.
        server.merchant("getstafflist", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < store.table("staff").length(); i++) {
                rows.add(store.table("staff").getJSONObject(i));
            }
            return list(rows, "id", "staffname", "contact", "image");
        });

        // A payment of a plan or a kit, taken in cash by a staff member; its points (none for a
        // kit) are added to the shop's balance.
        server.merchant("placerecharge", request -> {
            JSONObject shop = store.find("shops", "shop_id", request.param("shop_id"));
            if (shop == null) {
                return answer(false, "data", "Unknown shop");
            }
            long points = Long.parseLong(request.param("points"));
            shop.put("points", String.valueOf(Long.parseLong(shop.optString("points", "0")) + points));
            if (request.param("plan").equals("Registration")) {
                shop.put("isRegister", "1"); // a paid registration kit registers the shop
            }
            JSONObject recharge = store.insert("recharges", "id", new JSONObject()
                    .put("shop_id", shop.getString("shop_id"))
                    .put("recharge_plan", request.param("plan"))
                    .put("recharge_points", request.param("points"))
                    .put("recharge_amt", request.param("amount"))
                    .put("payment_mode", request.param("payment_mode"))
                    .put("staffid", request.param("staffid"))
                    .put("staffname", request.param("staffname"))
                    .put("staffImage", request.param("staffImage"))
                    .put("rdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            recharge.put("invoiceid", "INV-" + (1000 + recharge.getLong("id")));
            return answer(true, "data", pick(recharge, "invoiceid").put("totalPoints", shop.getString("points")));
        });

        // Newest first.
        server.merchant("getrechargehistroy", request -> {
            List<JSONObject> rows = store.where("recharges", "shop_id", request.param("shop_id"));
            Collections.reverse(rows);
            return list(rows, "id", "recharge_plan", "recharge_points", "recharge_amt", "payment_mode",
                    "staffid", "staffname", "staffImage", "invoiceid", "rdate");
        });

        server.merchant("partnerkitlist", request -> list(store.where("kits", "flag", request.param("flag")),
                "kitname", "amount", "shopcategory"));

        // Confirms the named kits (separated by "<br>") of that flag; the amount is their total.
        server.merchant("partnerkit", request -> {
            long amount = 0;
            for (String name : request.param("partnerkitlist").split("<br>")) {
                JSONObject kit = null;
                for (JSONObject row : store.where("kits", "kitname", name)) {
                    if (row.getString("flag").equals(request.param("flag"))) {
                        kit = row;
                    }
                }
                if (kit == null) {
                    return answer(false, "data", "Unknown kit " + name);
                }
                amount += kit.getLong("amount");
            }
            return answer(true, "Kitamount", String.valueOf(amount));
        });

        server.merchant("picodelpoints", request -> list(store.where("pointrecords", "shop_id", request.param("shop_id")),
                "points", "referto", "status", "createdat"));
    }

    /** The named columns of the rows; status false when there are none. */
    private static JSONObject list(List<JSONObject> rows, String... columns) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject row : rows) {
            data.put(pick(row, columns));
        }
        return answer(!rows.isEmpty(), "data", data);
    }
}

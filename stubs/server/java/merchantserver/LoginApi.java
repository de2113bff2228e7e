/*
 * Part of the merchant server stand-in (see MerchantServer): the login requests.
 */
package merchantserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import static merchantserver.MerchantServer.answer;
import static merchantserver.MerchantServer.pick;

final class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(MerchantServer server) {
        Store store = server.store;

        server.merchant("checkmono", request -> {
            JSONObject shop = store.find("shops", "contact", request.param("contact"));
            if (shop == null) {
                return answer(false, "data", "Mobile number " + request.param("contact")
                        + " is not registered. Please register your shop.");
            }
            return answer(true, "data", pick(shop, "email", "shop_id", "shop_latitude", "shop_longitude",
                    "preferred_delivery_area_km", "sellername", "admin_type", "status", "shop_name"));
        });

        server.merchant("checkdeliveryboynumber", request -> {
            JSONObject boy = store.find("deliveryboys", "mobile_number", request.param("mobile_number"));
            if (boy == null) {
                return answer(false, "data", "Not registered");
            }
            return answer(true, "data", pick(boy, "ID", "name", "shop_id", "user_type", "notification_id"));
        });

        server.merchant("checkmanagernumber", request -> {
            JSONObject manager = store.find("managers", "contact", request.param("contact"));
            if (manager == null) {
                return answer(false, "data", "Not registered");
            }
            return answer(true, "data", new JSONArray().put(
                    pick(manager, "shopadmin_id", "sellername", "shop_id", "admin_type", "email")));
        });

        server.merchant("getlatlong", request -> {
            JSONObject shop = store.find("shops", "shop_id", request.param("shop_id"));
            if (shop == null) {
                return answer(false, "data", new JSONArray());
            }
            return answer(true, "data", new JSONArray().put(
                    pick(shop, "shop_latitude", "shop_longitude", "shop_name", "email", "admin_type")));
        });

        server.merchant("checkstatus", request -> {
            JSONObject shop = store.find("shops", "shop_id", request.param("shopid"));
            if (shop == null || shop.optString("status").equals("Active")) {
                return new JSONObject().put("statuss", String.valueOf(shop != null));
            }
            return new JSONObject().put("statuss", "false")
                    .put("data", new JSONArray().put(pick(shop, "status")))
                    .put("mesg", "Your shop " + shop.getString("shop_name") + " is " + shop.getString("status")
                            + ". Please contact the admin to activate it.")
                    .put("whatsappno", store.setting("whatsappno"));
        });

        // A new code each time, kept with the number it was sent to.
        server.merchant("sendotp", request -> {
            String contact = request.param("mobileno");
            JSONObject sent = store.find("otps", "contact", contact);
            if (sent == null) {
                sent = new JSONObject().put("contact", contact).put("vcode", "");
                store.table("otps").put(sent);
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            sent.put("vcode", code).put("vdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return answer(true, "data", pick(sent, "vcode", "contact", "vdate").put("email", request.param("email")));
        });
    }
}

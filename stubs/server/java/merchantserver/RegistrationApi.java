/*
 * Part of the merchant server stand-in (see MerchantServer): shop registration.
 */
package merchantserver;

import org.json.JSONObject;

import static merchantserver.MerchantServer.answer;

final class RegistrationApi {
    private RegistrationApi() {
    }

    static void register(MerchantServer server) {
        Store store = server.store;

        // A new active shop for a contact that no shop has yet; that number can then log in.
        server.merchant("createshop", request -> {
            String contact = request.param("contact");
            if (store.find("shops", "contact", contact) != null) {
                return answer(false, "data", "Mobile number " + contact + " is already registered as a shop.");
            }
            // The app sends no location: the new shop starts at the first shop's place and delivery
            // area until its address is changed.
            JSONObject place = store.table("shops").getJSONObject(0);
            JSONObject shop = new JSONObject()
                    .put("shop_name", request.param("shop_name"))
                    .put("sellername", request.param("sellername"))
                    .put("contact", contact)
                    .put("email", request.param("email"))
                    .put("shop_category", request.param("shop_category"))
                    .put("admin_type", request.param("admin_type"))
                    .put("address", request.param("address"))
                    .put("city", request.param("city"))
                    .put("status", "Active")
                    .put("shop_latitude", place.getString("shop_latitude"))
                    .put("shop_longitude", place.getString("shop_longitude"))
                    .put("preferred_delivery_area_km", place.getString("preferred_delivery_area_km"))
                    .put("profileStatus", given(request, "sellername", "shop_name", "email"))
                    .put("addressStatus", given(request, "address", "city"))
                    .put("isRegister", "0")
                    .put("points", "0");
            store.insert("shops", "shop_id", shop);
            return answer(true, "data", "Shop " + shop.getString("shop_name") + " is registered. Log in with "
                    + contact + ".");
        });
    }

    /** "1" when every named value was sent, else "0". */
    private static String given(MerchantServer.Request request, String... names) {
        for (String name : names) {
            if (request.param(name).isEmpty()) {
                return "0";
            }
        }
        return "1";
    }
}

/*
 * Part of the merchant server stand-in (see MerchantServer): a brand's products, the brand list and the product filters.
 */
package merchantserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static merchantserver.MerchantServer.answer;
import static merchantserver.MerchantServer.pick;

/**
 * A product row: product_id, product_name, brand_name, shop_name (the seller), product_maincat,
 * product_cat (its sub category), cake_type ("" outside "Cakes & Pastries"), arrival_date and
 * sizes ([{size, price, discount_price}]). The shopping requests are POSTs whose JSON body names
 * the brand and the chosen filters, each a list of the texts the app's filter rows show; an empty
 * or absent list chooses nothing and so narrows nothing.
 */
final class ShoppingApi {
    private ShoppingApi() {
    }

    static void register(MerchantServer server) {
        Store store = server.store;

        server.merchant("getbrandlist", request -> {
            JSONArray brands = new JSONArray();
            JSONArray all = store.table("brands");
            for (int i = 0; i < all.length(); i++) {
                brands.put(pick(all.getJSONObject(i), "bid", "brand_name", "brand_logo"));
            }
            return answer(true, "data", brands);
        });

        // The brand's products, each with the sizes that pass the size, price and discount
        // filters; a product left with no size is dropped.
        server.shopping("searchProducts11.php", request -> {
            JSONObject body = request.body;
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject product : products(store, body, "departments", "brands", "sellers", "caketypes")) {
                JSONArray sizes = new JSONArray();
                JSONArray all = product.getJSONArray("sizes");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject size = all.getJSONObject(i);
                    if (chosen(body, "sizes", size.getString("size")) && inPriceRange(body, size) && atDiscount(body, size)) {
                        sizes.put(size);
                    }
                }
                if (sizes.length() > 0) {
                    found.add(pick(product, "product_id", "product_name", "brand_name", "shop_name", "arrival_date").put("sizes", sizes));
                }
            }
            String sort = body.has("sort") ? body.getJSONArray("sort").optString(0) : "";
            if (sort.equals("Newest Arrivals")) {
                found.sort(Comparator.comparing((JSONObject product) -> product.optString("arrival_date")).reversed());
            } else if (sort.startsWith("Price:")) {
                Comparator<JSONObject> byPrice = Comparator.comparingDouble(ShoppingApi::lowestPrice);
                found.sort(sort.equals("Price:High to Low") ? byPrice.reversed() : byPrice);
            }
            return answer(true, "data", new JSONArray(found));
        });

        // What the filter rows offer for the brand: its sellers, brands, main categories with
        // their sub categories, and sizes.
        server.shopping("get_all_filter.php", request -> {
            Set<String> sellers = new LinkedHashSet<>();
            Set<String> brands = new LinkedHashSet<>();
            Map<String, Set<String>> categories = new LinkedHashMap<>();
            for (JSONObject product : products(store, request.body)) {
                sellers.add(product.getString("shop_name"));
                brands.add(product.getString("brand_name"));
                categories.computeIfAbsent(product.getString("product_maincat"), main -> new LinkedHashSet<>())
                        .add(product.getString("product_cat"));
            }
            JSONArray mainCategories = new JSONArray();
            for (Map.Entry<String, Set<String>> main : categories.entrySet()) {
                mainCategories.put(new JSONObject().put("maincategory", main.getKey())
                        .put("categories", new JSONArray(main.getValue())));
            }
            return answer(true, "data", new JSONObject().put("sellers", new JSONArray(sellers))
                    .put("brands", new JSONArray(brands)).put("maincategories", mainCategories)
                    .put("sizes", sizes(products(store, request.body))));
        });

        // The brands of the brand's products in the chosen departments.
        server.shopping("getDependentBrandData.php", request -> {
            Set<String> brands = new LinkedHashSet<>();
            for (JSONObject product : products(store, request.body, "departments")) {
                brands.add(product.getString("brand_name"));
            }
            return answer(true, "data", new JSONArray(brands));
        });

        // The sizes of the chosen departments ("sizes") and of the departments and brands
        // together ("brandsizes").
        server.shopping("getDependentSizeData.php", request -> answer(true, "data", new JSONObject()
                .put("sizes", sizes(products(store, request.body, "departments")))
                .put("brandsizes", sizes(products(store, request.body, "departments", "brands")))));
    }

    /** The products of the body's brand that pass the body's lists of the given filters. */
    private static List<JSONObject> products(Store store, JSONObject body, String... filters) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject product : store.where("products", "brand_name", body.optString("brand"))) {
            Map<String, String> values = Map.of(
                    "departments", product.getString("product_cat") + "@@@" + product.getString("product_maincat"),
                    "brands", product.getString("brand_name"), "sellers", product.getString("shop_name"),
                    "caketypes", product.getString("cake_type"));
            boolean passes = true;
            for (String filter : filters) {
                passes &= chosen(body, filter, values.get(filter));
            }
            if (passes) {
                found.add(product);
            }
        }
        return found;
    }

    /** Whether the body's list under the key holds the value, or chooses nothing. */
    private static boolean chosen(JSONObject body, String key, String value) throws JSONException {
        JSONArray chosen = body.optJSONArray(key);
        for (int i = 0; chosen != null && i < chosen.length(); i++) {
            if (chosen.getString(i).equals(value)) {
                return true;
            }
        }
        return chosen == null || chosen.length() == 0;
    }

    /** The selling price lies in one of the chosen ranges: "100-500" or "20000 and higher". */
    private static boolean inPriceRange(JSONObject body, JSONObject size) throws JSONException {
        JSONArray ranges = body.optJSONArray("price");
        double price = size.getDouble("discount_price");
        for (int i = 0; ranges != null && i < ranges.length(); i++) {
            String[] ends = ranges.getString(i).split("[- ]");
            if (price >= Double.parseDouble(ends[0])
                    && (!ranges.getString(i).contains("-") || price <= Double.parseDouble(ends[1]))) {
                return true;
            }
        }
        return ranges == null || ranges.length() == 0;
    }

    /** The discount off the price is at least the chosen one ("30% and Higher"). */
    private static boolean atDiscount(JSONObject body, JSONObject size) throws JSONException {
        JSONArray discount = body.optJSONArray("discount");
        if (discount == null || discount.length() == 0) {
            return true;
        }
        String least = discount.getString(0);
        double price = size.getDouble("price");
        return (price - size.getDouble("discount_price")) * 100 / price >= Double.parseDouble(least.substring(0, least.indexOf('%')));
    }

    private static double lowestPrice(JSONObject product) {
        JSONArray sizes = product.optJSONArray("sizes");
        double lowest = Double.MAX_VALUE;
        for (int i = 0; i < sizes.length(); i++) {
            lowest = Math.min(lowest, sizes.optJSONObject(i).optDouble("discount_price"));
        }
        return lowest;
    }

    /** The sizes the products come in, each once, in catalogue order. */
    private static JSONArray sizes(List<JSONObject> products) throws JSONException {
        Set<String> sizes = new LinkedHashSet<>();
        for (JSONObject product : products) {
            JSONArray all = product.getJSONArray("sizes");
            for (int i = 0; i < all.length(); i++) {
                sizes.add(all.getJSONObject(i).getString("size"));
            }
        }
        return new JSONArray(sizes);
    }
}

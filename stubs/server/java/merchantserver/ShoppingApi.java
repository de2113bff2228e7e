/*
 * Part of the merchant server stand-in (see MerchantServer): a brand's products, the brand list and the product filters.
 */
package merchantserver;

final class ShoppingApi {
    private ShoppingApi() {
    }

    static void register(MerchantServer server) {
    }
}

/*
 * Part of the merchant server stand-in (see MerchantServer): the shop's profile, address, managers, reports, areas, terms, help, notifications and own orders.
 */
package merchantserver;

final class ShopApi {
    private ShopApi() {
    }

    static void register(MerchantServer server) {
    }
}

/*
 * Part of the merchant server stand-in (see MerchantServer): orders, order lists, order detail actions, delivery boys, home dashboard (getrecharge, getslider).
 */
package merchantserver;

final class OrderApi {
    private OrderApi() {
    }

    static void register(MerchantServer server) {
    }
}

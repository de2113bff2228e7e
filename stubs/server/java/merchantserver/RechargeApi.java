/*
 * Part of the merchant server stand-in (see MerchantServer): recharge plans, payments, recharge history, kits and points records.
 */
package merchantserver;

final class RechargeApi {
    private RechargeApi() {
    }

    static void register(MerchantServer server) {
    }
}

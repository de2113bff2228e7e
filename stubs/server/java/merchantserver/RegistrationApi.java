/*
 * Part of the merchant server stand-in (see MerchantServer): shop registration.
 */
package merchantserver;

final class RegistrationApi {
    private RegistrationApi() {
    }

    static void register(MerchantServer server) {
    }
}

/*
 * Stand-in for the shop's payment service, which can't be had here: no money moves. It answers
 * unpaid; only a test's own call to setPaid makes it answer paid.
 */
package payment;

public final class PayService {
    private static volatile boolean paid;

    private PayService() {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * Asks to pay the order's total; answers whether it was paid.
     */
    public static boolean pay(String orderId, String name, String total) {
        return paid;
    }
}

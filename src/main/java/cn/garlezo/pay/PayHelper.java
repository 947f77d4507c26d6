/*
 * Calls the payment service and waits for its boolean answer on the caller's thread. It then posts
 * a PayAnswer, so the listener always runs on the UI thread.
 */
package cn.garlezo.pay;

import android.app.Activity;

import payment.PayService;

/**
 * Pays an order through the payment service and tells the listener on the main thread.
 */
public class PayHelper {
    private final Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderId, String name, String total, PayResultListener listener) {
        boolean paid = PayService.pay(orderId, name, total);
        activity.runOnUiThread(new PayAnswer(listener, paid));
    }
}

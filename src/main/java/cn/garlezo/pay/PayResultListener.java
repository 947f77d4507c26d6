/*
 * Callbacks for a payment outcome; PayAnswer calls exactly one of them per payment.
 */
package cn.garlezo.pay;

public interface PayResultListener {
    void onSuccess(PayResult result);

    void onFailure(PayResult result);
}

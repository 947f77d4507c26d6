/*
 * Runnable that turns the yes-or-no outcome of a payment into a call to exactly one listener
 * method, with a message for the user.
 */
package cn.garlezo.pay;

/**
 * Hands the payment outcome to the listener.
 */
class PayAnswer implements Runnable {
    final PayResultListener listener;
    final boolean paid;

    PayAnswer(PayResultListener listener, boolean paid) {
        this.listener = listener;
        this.paid = paid;
    }

    @Override
    public void run() {
        // A false outcome is reported as an unfinished payment through onFailure, not as an error.
        if (paid) {
            listener.onSuccess(new PayResult("支付成功"));
        } else {
            listener.onFailure(new PayResult("支付未完成"));
        }
    }
}

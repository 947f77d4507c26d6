/*
 * Message holder for PayResultListener; only code in this package can create one.
 */
package cn.garlezo.pay;

/**
 * What the payment service answered, in words for the user.
 */
public class PayResult {
    public final String message;

    PayResult(String message) {
        this.message = message;
    }
}

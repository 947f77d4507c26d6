/*
 * The order id, name and total, the same three texts that PayHelper.pay takes.
 */
package cn.garlezo.entity.resbody;

public class OrderResBody {
    public String orderId;
    public String name;
    public String total;
}

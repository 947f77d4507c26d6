/*
 * Paged order list query for a user, with the seller field alongside.
 */
package cn.garlezo.entity.reqbody;

public class OrderListReqBody {
    public String userId;
    public String seller;
    public String page;
}

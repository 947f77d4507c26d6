/*
 * Request fields for adding a shop: the user and a type string.
 */
package cn.garlezo.entity.reqbody;

public class AddShopReqBody {
    public String userId;
    public String type;
}

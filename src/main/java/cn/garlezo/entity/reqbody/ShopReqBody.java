/*
 * Paged shop list query by position and type, with every value as text.
 */
package cn.garlezo.entity.reqbody;

public class ShopReqBody {
    public String page;
    public String lon;
    public String lat;
    public String type;
}

/*
 * Request fields for adding a product; price and quantity go as strings.
 */
package cn.garlezo.entity.reqbody;

public class AddProductReqBody {
    public String userId;
    public String pic;
    public String name;
    public String price;
    public String num;
    public String content;
}

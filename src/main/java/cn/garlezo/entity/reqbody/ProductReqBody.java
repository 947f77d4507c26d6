/*
 * Paged product list query for one user; the page goes as text.
 */
package cn.garlezo.entity.reqbody;

public class ProductReqBody {
    public String userId;
    public String page;
}

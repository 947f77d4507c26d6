/*
 * Paged query for posts near a position; every value goes as text.
 */
package cn.garlezo.entity.reqbody;

public class DynamicReqBody {
    public String userId;
    public String lat;
    public String lon;
    public String page;
}

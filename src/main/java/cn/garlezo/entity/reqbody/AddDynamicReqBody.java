/*
 * Request fields for adding a post; ids and coordinates travel as strings.
 */
package cn.garlezo.entity.reqbody;

public class AddDynamicReqBody {
    public String userId;
    public String pic;
    public String name;
    public String content;
    public String lon;
    public String lat;
    public String goodsId;
}

/*
 * One dynamic-feed entry, with every field kept as the server's text.
 */
package cn.garlezo.entity.obj;

public class DynamicInfo {
    public String photo;
    public String add_time;
    public String nick_name;
    public String content;
    public String price;
    public String pic;
}

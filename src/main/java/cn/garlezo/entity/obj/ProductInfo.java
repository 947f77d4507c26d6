/*
 * Serializable product record; sales and price are kept as text, not numbers.
 */
package cn.garlezo.entity.obj;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    public String id;
    public String pic;
    public String name;
    public String sales;
    public String price;
}

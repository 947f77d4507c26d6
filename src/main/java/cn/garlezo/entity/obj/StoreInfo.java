/*
 * Serializable store record; range is kept as text, not as a number.
 */
package cn.garlezo.entity.obj;

import java.io.Serializable;

public class StoreInfo implements Serializable {
    public String id;
    public String pic;
    public String name;
    public String range;
}

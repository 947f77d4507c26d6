/*
 * Serializable bank card record that Gson reads from JSON as a list.
 */
package cn.garlezo.entity.obj;

import java.io.Serializable;

public class BankCard implements Serializable {
    public String id;
    public String name;
    public String card;
}

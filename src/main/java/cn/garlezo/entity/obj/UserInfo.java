/*
 * User record that keeps every value, money fields included, as text. getLevel is the only numeric
 * view, and it reads the level through NumberParser.
 */
package cn.garlezo.entity.obj;

import java.io.Serializable;

import cn.garlezo.util.NumberParser;

public class UserInfo implements Serializable {
    public String id;
    public String nick_name;
    public String photo;
    public String level;
    public String mi_money;
    public String quota;
    public String cash;
    public String freeze;

    /**
     * The level as a number; an empty or unparsable level counts as 0.
     */
    public int getLevel() {
        return NumberParser.parseInt(level, 0);
    }
}

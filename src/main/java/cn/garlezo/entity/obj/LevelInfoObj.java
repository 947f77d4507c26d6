/*
 * Membership level record; the price is its only numeric field.
 */
package cn.garlezo.entity.obj;

public class LevelInfoObj {
    public String levelId;
    public String levelName;
    public int levelPrice;
    public String levelDesc;
}

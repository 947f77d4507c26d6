/*
 * Order record in which goodsDetails and the comma list in amount run in parallel, and getCount
 * pairs them by index.
 */
package cn.garlezo.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order: its goods and, in amount, their counts as a comma list in the same order.
 */
public class OrderListInfo implements Serializable {
    public String id;
    public String state;
    public String total;
    public String amount;
    public ArrayList<GoodInfo> goodsDetails;

    /**
     * The count of the goods at this index of goodsDetails.
     */
    public String getCount(int index) {
        // With amount "2,3", index 1 gives "3". An index past the last count throws
        // ArrayIndexOutOfBoundsException, and a null amount throws NullPointerException.
        return amount.split(",")[index];
    }

    public static class GoodInfo implements Serializable {
        public String pic;
        public String name;
    }
}

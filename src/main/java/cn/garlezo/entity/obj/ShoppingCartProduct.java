/*
 * Pairs a product with an integer count; it serializes because ProductInfo does.
 */
package cn.garlezo.entity.obj;

import java.io.Serializable;

public class ShoppingCartProduct implements Serializable {
    public ProductInfo productInfo;
    public int count;
}

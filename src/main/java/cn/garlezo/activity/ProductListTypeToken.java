/*
 * Gson TypeToken subclass fixing the type ArrayList of ProductInfo, which ProductListCallback
 * hands to fromJson.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.obj.ProductInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ProductListTypeToken extends TypeToken<ArrayList<ProductInfo>> {
    final ProductListCallback callback;

    ProductListTypeToken(ProductListCallback callback) {
        super();
        this.callback = callback;
    }
}

/*
 * Subclassing TypeToken fixes ArrayList<ProductInfo> as the type argument, so getType returns that
 * full generic type for Gson.
 */
package cn.garlezo.fragment;

import cn.garlezo.entity.obj.ProductInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ProductListTypeToken extends TypeToken<ArrayList<ProductInfo>> {
    final ProductListCallback callback;

    ProductListTypeToken(ProductListCallback callback) {
        this.callback = callback;
    }

}

/*
 * Gson TypeToken subclass fixing the type ArrayList of StoreInfo, which StoreCallback hands to
 * fromJson.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.obj.StoreInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StoreListTypeToken extends TypeToken<ArrayList<StoreInfo>> {
    final StoreCallback callback;

    StoreListTypeToken(StoreCallback callback) {
        super();
        this.callback = callback;
    }
}

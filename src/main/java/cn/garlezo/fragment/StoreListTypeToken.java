/*
 * Lets Gson read the full ArrayList<StoreInfo> type at runtime by subclassing TypeToken; the
 * listener field is only stored.
 */
package cn.garlezo.fragment;

import cn.garlezo.entity.obj.StoreInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StoreListTypeToken extends TypeToken<ArrayList<StoreInfo>>
{
    final StoreListResultListener listener;

    StoreListTypeToken(StoreListResultListener listener)
    {
        this.listener = listener;
    }
}

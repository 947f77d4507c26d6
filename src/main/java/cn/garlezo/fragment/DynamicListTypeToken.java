/*
 * Gives Gson the full ArrayList<DynamicInfo> type at runtime through TypeToken subclassing; the
 * listener field is only stored.
 */
package cn.garlezo.fragment;

import cn.garlezo.entity.obj.DynamicInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DynamicListTypeToken extends TypeToken<ArrayList<DynamicInfo>>
{
    final DynamicListCallback listener;

    DynamicListTypeToken(DynamicListCallback listener)
    {
        this.listener = listener;
    }
}

/*
 * Handles the dynamic list response for DynamicListFragment. The result JSON becomes an ArrayList
 * of DynamicInfo through DynamicListTypeToken; an empty list goes to showEmpty and any other list
 * to showList. Failures only show the server's message as a toast.
 */
package cn.garlezo.fragment;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import cn.garlezo.entity.obj.DynamicInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;
import cn.garlezo.util.ListUtils;

class DynamicListCallback implements ResponseCallback
{
    final DynamicListFragment fragment;

    DynamicListCallback(DynamicListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorResponse response)
    {
        Toast.makeText(this.fragment.activity, response.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ServerResponse response)
    {
        Gson gson = new Gson();
        ArrayList<DynamicInfo> list = gson.fromJson(response.getResult(), new DynamicListTypeToken(this).getType());
        if(ListUtils.isEmpty(list))
        {
            this.fragment.showEmpty();
        }
        else
        {
            this.fragment.showList(list);
        }
    }
}

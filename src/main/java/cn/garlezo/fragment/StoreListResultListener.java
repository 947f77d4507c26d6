/*
 * Handles the store list response for StoreTopFragment. Failure toasts the message and calls
 * showError. Success parses the result into StoreInfo objects through StoreListTypeToken, then
 * calls showEmpty for an empty list or showStores otherwise.
 */
package cn.garlezo.fragment;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import cn.garlezo.entity.obj.StoreInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;
import cn.garlezo.util.ListUtils;

class StoreListResultListener implements ResponseCallback
{
    final StoreTopFragment fragment;

    StoreListResultListener(StoreTopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ErrorResponse response)
    {
        Toast.makeText(this.fragment.activity, response.getMessage(), Toast.LENGTH_LONG).show();
        this.fragment.showError();
    }

    @Override
    public void onSuccess(ServerResponse response)
    {
        Gson gson = new Gson();
        ArrayList<StoreInfo> list = gson.fromJson(response.getResult(), new StoreListTypeToken(this).getType());
        if(ListUtils.isEmpty(list))
        {
            this.fragment.showEmpty();
        }
        else
        {
            this.fragment.showStores(list);
        }
    }
}

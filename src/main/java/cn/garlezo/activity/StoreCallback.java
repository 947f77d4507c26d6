/*
 * Handles the store list reply. Failure shows the activity's error state. Success parses the
 * result with StoreListTypeToken into an ArrayList of StoreInfo and shows either the empty state
 * or the stores. Unlike the product list callback, it never touches a refresh spinner.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.obj.StoreInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;
import cn.garlezo.util.ListUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

class StoreCallback implements ResponseCallback {
    final StoreActivity activity;

    StoreCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        activity.showError();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        Gson gson = new Gson();
        ArrayList<StoreInfo> storeList = gson.fromJson(response.getResult(), new StoreListTypeToken(this).getType());

        if (ListUtils.isEmpty(storeList)) {
            activity.showEmpty();
        } else {
            activity.showStores(storeList);
        }
    }
}

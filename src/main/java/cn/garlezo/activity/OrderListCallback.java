/*
 * Handles the reply for the order list. Both outcomes first stop the swipe-refresh spinner if it
 * is running. A failure then switches the activity to its error state. A success parses the JSON
 * into an ArrayList of OrderListInfo, then shows the empty state when ListUtils reports it empty
 * and the orders otherwise.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.resbody.OrderListInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;
import cn.garlezo.util.ListUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

class OrderListCallback implements ResponseCallback {

    final OrderListActivity activity;

    OrderListCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse error) {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.showError();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        // The spinner is stopped before the parse and the branch, so it stops whichever view
        // follows.
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        ArrayList<OrderListInfo> orders =
                new Gson().fromJson(response.getResult(),new OrderListTypeToken().getType());

        if (ListUtils.isEmpty(orders)) {
            activity.showEmpty();
        } else {
            activity.showOrders(orders);
        }
    }

}

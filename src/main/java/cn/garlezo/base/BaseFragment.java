/*
 * Fragment base that builds an ApiClient from its host context in onAttach and sends sendRequest
 * through it.
 */
package cn.garlezo.base;

import okhttp3.RequestBody;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import cn.garlezo.net.ApiClient;
import cn.garlezo.net.ResponseCallback;

public class BaseFragment extends Fragment {
    public Activity activity;
    private ApiClient requestHelper;

    /**
     * requestHelper is null until onAttach runs, so calling this earlier throws
     * NullPointerException.
     */
    protected void sendRequest(RequestBody request, ResponseCallback callback) {
        requestHelper.execute(request, callback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        requestHelper = new ApiClient(context);
    }
}

/*
 * Wraps another callback to refresh the cached user. On success it parses the result into a
 * UserInfo and, when that is non-null, replaces the application's currentUser before passing the
 * response on. Failures are only forwarded.
 */
package cn.garlezo;

import cn.garlezo.entity.obj.UserInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

import com.google.gson.Gson;

class UserInfoCallback implements ResponseCallback {
    final ResponseCallback callback;
    final YiMiApplication application;

    UserInfoCallback(YiMiApplication yiMiApplication,ResponseCallback mCallback) {
        this.application=yiMiApplication;
        this.callback=mCallback;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // The wrapped callback is optional; when it is null, both outcomes end here.
        if(callback!=null)callback.onFailure(errorResponse);
    }

    @Override
    public void onSuccess(ServerResponse serverResponse) {
        UserInfo userInfo=new Gson().fromJson(serverResponse.getResult(),UserInfo.class);
        // A null parse keeps the previous user instead of clearing it.
        if (userInfo!=null){
            YiMiApplication.currentUser=userInfo;
        }
        if(callback!=null)callback.onSuccess(serverResponse);
    }
}

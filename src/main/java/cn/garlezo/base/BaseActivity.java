/*
 * Base screen that keeps a reference to itself and a per-activity ApiClient, both set in onCreate,
 * passes sendRequest calls to that client, and opens LoginActivity when
 * YiMiApplication.currentUser is null.
 */
package cn.garlezo.base;

import okhttp3.RequestBody;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.garlezo.LoginActivity;
import cn.garlezo.YiMiApplication;
import cn.garlezo.net.ApiClient;
import cn.garlezo.net.ResponseCallback;

public class BaseActivity extends AppCompatActivity {
    public Activity mActivity;
    private ApiClient requestHelper;

    /***
     * 检测是否登陆，若没有则跳转至登陆界面
     * @return 是否已登陆
     */
    protected boolean checkAndLogin() {
        if (YiMiApplication.currentUser == null) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        requestHelper = new ApiClient(this);
    }

    public void sendRequest(RequestBody request, ResponseCallback callback) {
        requestHelper.execute(request, callback);
    }
}

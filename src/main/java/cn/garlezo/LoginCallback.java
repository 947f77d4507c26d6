/*
 * Handles the login request's outcome for LoginActivity. On failure it logs the error message and
 * shows a fixed toast instead of the server's text. On success it parses the result JSON into a
 * UserInfo, stores it as the application's current user, then opens MainActivity and finishes the
 * login screen.
 */
package cn.garlezo;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.garlezo.entity.obj.UserInfo;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

import com.google.gson.Gson;

class LoginCallback implements ResponseCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        Log.e("LoginF",errorResponse.getMessage());
        Toast.makeText(activity.context,"登录失败，请检查手机号，密码是否正确",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ServerResponse serverResponse) {
        Log.e("LoginS",serverResponse.getResult());
        Log.e("LoginS",serverResponse.getMessage());
        // The user is stored before MainActivity starts, so the next screen can read it.
        YiMiApplication.setCurrentUser(new Gson().fromJson(serverResponse.getResult(),UserInfo.class));
        Intent intent=new Intent(activity.context,MainActivity.class);
        activity.startActivity(intent);
        // Finishing takes the login screen off the back stack, so Back from MainActivity does not
        // return here.
        activity.finish();
    }
}

/*
 * Handles the server's reply to publishing a dynamic post. On failure it toasts the error and
 * leaves the form open; on success it toasts the server message and finishes the activity.
 */
package cn.garlezo.activity;

import android.widget.Toast;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class DynamicResultListener implements ResponseCallback
{
    final AddDynamicActivity activity;

    DynamicResultListener(AddDynamicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse error)
    {
        Toast.makeText(this.activity.mActivity, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ServerResponse response)
    {
        Toast.makeText(this.activity.mActivity, response.getMessage(), Toast.LENGTH_LONG).show();
        this.activity.finish();
    }
}

/*
 * Reports the outcome of a StoreTopFragment request as a toast only. Both failure and success show
 * the server's message, and nothing else on the fragment changes.
 */
package cn.garlezo.fragment;

import android.widget.Toast;

import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class StoreErrorListener implements ResponseCallback
{
    final StoreTopFragment fragment;

    StoreErrorListener(StoreTopFragment fragment)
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
        Toast.makeText(this.fragment.activity, response.getMessage(), Toast.LENGTH_LONG).show();
    }
}

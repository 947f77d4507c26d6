package cn.garlezo.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.base.BaseListAdapter;
import cn.garlezo.entity.resbody.RiceCoinLogResBody;

/**
 * List adapter over rice coin log entries that also holds the owning MyRiceCoinActivity.
 */
class RiceCoinLogAdapter extends BaseListAdapter<RiceCoinLogResBody> {

    final MyRiceCoinActivity activity;

    public RiceCoinLogAdapter(MyRiceCoinActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

}

/*
 * Shows rice coin log entries in a ListView backed by RiceCoinLogAdapter, which receives this
 * activity for both constructor arguments. Nothing in this class sends a request.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import cn.garlezo.R;
import cn.garlezo.base.BaseActivity;

public class MyRiceCoinActivity extends BaseActivity {
    RiceCoinLogAdapter coinAdapter;

    private void initViews() {
        ListView coinView = (ListView) findViewById(R.id.lv_rice_coin_detail);
        coinAdapter = new RiceCoinLogAdapter(this, this);
        coinView.setAdapter(coinAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rice_coin);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.my_rice_coin);
        initViews();
    }
}

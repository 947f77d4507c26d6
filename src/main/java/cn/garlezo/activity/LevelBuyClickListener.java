/*
 * Click handler for one level row's buy button. It keeps that row's LevelInfoObj and passes its
 * levelId to the activity's buyLevel, reaching the activity through the adapter.
 */
package cn.garlezo.activity;

import android.view.View;

import cn.garlezo.entity.obj.LevelInfoObj;

class LevelBuyClickListener implements View.OnClickListener {
    final LevelAdapter adapter;
    final LevelInfoObj item;

    LevelBuyClickListener(LevelAdapter adapter, LevelInfoObj item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.buyLevel(item.levelId);
    }
}

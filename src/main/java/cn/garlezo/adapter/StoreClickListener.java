/*
 * Opens StoreDetailActivity for the store a row shows. It reads holder.store when the click
 * happens, not at construction, so a recycled holder opens the store it was last bound to.
 */
package cn.garlezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.garlezo.activity.StoreDetailActivity;
import cn.garlezo.util.ActivityNav;

class StoreClickListener implements View.OnClickListener {
        final StoreViewHolder holder;
        final Context context;

        StoreClickListener(StoreViewHolder storeViewHolder, Context context) {

            this.holder = storeViewHolder;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The holder's context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            Activity activity = (Activity) context;
            Bundle bundle = StoreDetailActivity.getBundle(holder.store);
            ActivityNav.start(activity, StoreDetailActivity.class, bundle);
        }
    }

/*
 * Click handler on the product list screen that opens AddProductActivity through ActivityNav from
 * the activity's mActivity context, with null as the third argument.
 */
package cn.garlezo.activity;

import android.view.View;

import cn.garlezo.util.ActivityNav;

class AddProductClickListener implements View.OnClickListener {
    final ProductListActivity activity;

    AddProductClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNav.start(activity.mActivity, AddProductActivity.class, null);
    }
}

/*
 * Takes a bitmap delivered to the dynamic-post screen and appends it to activity.picList. It then
 * resets picAdapter's data to the whole list so the new picture appears.
 */
package cn.garlezo.activity;

import android.graphics.Bitmap;

import cn.garlezo.util.ValueCallback;

class AddDynamicBitmapCallback implements ValueCallback<Bitmap> {
    final AddDynamicActivity activity;

    AddDynamicBitmapCallback(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Bitmap result) {
        activity.picList.add(result);
        activity.picAdapter.setData(activity.picList);
    }
}

/*
 * Passes an image Uri delivered to the dynamic-post screen straight to the activity's
 * picPicker.cropImage, leaving the picture list untouched.
 */
package cn.garlezo.activity;

import android.net.Uri;

import cn.garlezo.util.ValueCallback;

class AddDynamicUriCallback implements ValueCallback<Uri> {
    final AddDynamicActivity activity;

    AddDynamicUriCallback(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Uri result) {
        activity.picPicker.cropImage(result);
    }
}

/*
 * Serves as the image picker's Uri step in the add-product flow; it reaches the cropping step
 * through the stored activity's picPicker.
 */
package cn.garlezo.activity;

import android.net.Uri;

import cn.garlezo.util.ValueCallback;

/**
 * Forwards each picked Uri unchanged to picPicker.cropImage.
 */
class ProductUriCallback implements ValueCallback<Uri>
{
    final AddProductActivity activity;

    ProductUriCallback(AddProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void accept(Uri uri)
    {
        this.activity.picPicker.cropImage(uri);
    }
}

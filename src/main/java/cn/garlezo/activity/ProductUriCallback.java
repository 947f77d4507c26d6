package cn.garlezo.activity;

import android.net.Uri;

import cn.garlezo.util.ValueCallback;

/**
 * Forwards each picked Uri unchanged to picPicker.handleUri.
 */
class ProductUriCallback implements ValueCallback<Uri>
{
    final AddProductActivity activity;

    ProductUriCallback(AddProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Uri uri)
    {
        this.activity.picPicker.handleUri(uri);
    }
}

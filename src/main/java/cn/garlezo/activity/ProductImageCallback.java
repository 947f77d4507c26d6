/*
 * Receives the product picture bitmap, shows it in picView and keeps it in the add-product
 * activity's picBitmap.
 */
package cn.garlezo.activity;

import android.graphics.Bitmap;

import cn.garlezo.util.ValueCallback;

class ProductImageCallback implements ValueCallback<Bitmap>
{
    final AddProductActivity activity;

    ProductImageCallback(AddProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void accept(Bitmap bitmap)
    {
        this.activity.picView.setImageBitmap(bitmap);
        this.activity.picBitmap = bitmap;
    }
}

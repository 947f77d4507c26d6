/*
 * Wraps a cell whose root view is itself the ImageView. The constructor casts it once, and
 * setBitmap swaps the displayed image on each rebind.
 */
package cn.garlezo.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class DynamicImageHolder extends RecyclerView.ViewHolder
{
    final AddDynamicActivity activity;

    private ImageView imageView;

    public DynamicImageHolder(AddDynamicActivity activity, View itemView)
    {
        super(itemView);
        this.activity = activity;
        this.imageView = (ImageView)itemView;
    }

    public void setBitmap(Bitmap data)
    {
        this.imageView.setImageBitmap(data);
    }
}

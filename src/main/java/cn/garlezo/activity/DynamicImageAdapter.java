/*
 * Shows the bitmaps picked for a new dynamic post. Each cell is a bare ImageView built in code and
 * wrapped in a DynamicImageHolder, and binding passes the bitmap at that position to the holder.
 */
package cn.garlezo.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garlezo.base.BaseRecyclerAdapter;

class DynamicImageAdapter extends BaseRecyclerAdapter<Bitmap>
{
    final AddDynamicActivity activity;

    public DynamicImageAdapter(AddDynamicActivity activity, Context cxt)
    {
        super(cxt);
        this.activity = activity;
    }

    public DynamicImageHolder createImageHolder(ViewGroup parent, int viewType)
    {
        // The holder casts its item view to ImageView, so the cell must stay an ImageView.
        ImageView iv = new ImageView(this.context);
        return new DynamicImageHolder(this.activity, iv);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds only while onCreateViewHolder returns DynamicImageHolder.
        bindImage((DynamicImageHolder)holder, position);
    }

    public void bindImage(final DynamicImageHolder holder, final int position)
    {
        super.onBindViewHolder(holder, position);
        Bitmap data = getItem(position);
        holder.setBitmap(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createImageHolder(parent, viewType);
    }
}

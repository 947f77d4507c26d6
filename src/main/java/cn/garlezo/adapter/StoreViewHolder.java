/*
 * Holds one store row's views and fills them from a StoreInfo. The constructor attaches one
 * StoreClickListener, which reads the store field that bind sets. A click therefore always acts on
 * the latest bound store.
 */
package cn.garlezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.entity.obj.StoreInfo;

import com.squareup.picasso.Picasso;

public class StoreViewHolder extends RecyclerView.ViewHolder{

    private final Context context;
    private ImageView pic;
    private TextView name;
    private RatingBar rating;
    private TextView distance;

    public StoreViewHolder(Context context,View itemView) {
        super(itemView);

        this.context=context;
        pic= (ImageView) itemView.findViewById(R.id.iv_store_pic);
        name= (TextView) itemView.findViewById(R.id.tv_store_name);
        rating= (RatingBar) itemView.findViewById(R.id.rb_store_rank);
        distance= (TextView) itemView.findViewById(R.id.tv_store_distance);

        itemView.setOnClickListener(new StoreClickListener(this,context));
    }

    /**
     * Package-private so StoreClickListener can read it. It stays null until the first non-null
     * bind, and a null info keeps the previous store.
     */
    StoreInfo store;

    public void bind(StoreInfo info){
        if (info!=null){
            store=info;
            if (!TextUtils.isEmpty(info.pic)){
                Picasso.with(context).load(info.pic).placeholder(R.mipmap.bg_picture_add).into(pic);
            } else {
                // A null load clears any image left from a recycled row and shows the placeholder.
                Picasso.with(context).load((String) null).placeholder(R.mipmap.bg_picture_add).into(pic);
            }
            name.setText(info.name);
            // Every row gets a rating of 5; nothing from info is read for it.
            rating.setRating(5);
            // range is passed as the format argument of the distance_unit string.
            distance.setText(context.getString(R.string.distance_unit,info.range));
        }

    }
}

package cn.garlezo.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garlezo.R;

import com.squareup.picasso.Picasso;

public class OrderGoodsHolder extends RecyclerView.ViewHolder {
    private ImageView faceView = null;
    private TextView nameView = null;
    private TextView countView = null;
    private Context context;

    public OrderGoodsHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        faceView = (ImageView) itemView.findViewById(R.id.iv_order_face);
        nameView = (TextView) itemView.findViewById(R.id.tv_order_name);
        countView = (TextView) itemView.findViewById(R.id.tv_order_count);
    }

    /**
     * Picasso only loads when pic is non-empty, and the placeholder shows while it loads; without
     * a pic the placeholder replaces what a recycled row showed. The count arrives as text and is
     * inserted through the order_count format.
     */
    public void bind(String pic, String name, String count) {
        if(!TextUtils.isEmpty(pic)) {
            Picasso.with(context).load(pic).placeholder(R.mipmap.bg_picture_add).into(faceView);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.mipmap.bg_picture_add).into(faceView);
        }
        nameView.setText(name);
        countView.setText(context.getString(R.string.order_count, count));
    }
}

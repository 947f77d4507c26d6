/*
 * Holds one dynamic post row's views and fills them from a DynamicInfo. bind loads the avatar with
 * Picasso and formats the timestamp. It sets the name, the content and a formatted price string.
 * It then rebuilds a strip of picture thumbnails, one per comma-separated URL, through
 * createPicImage. A null DynamicInfo leaves the previous row's content in place.
 */
package cn.garlezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.entity.obj.DynamicInfo;
import cn.garlezo.util.DateUtils;
import cn.garlezo.util.NumberParser;
import cn.garlezo.util.TextSpanUtils;
import cn.garlezo.view.roundedimage.RoundedImageView;

import com.squareup.picasso.Picasso;

public class DynamicViewHolder extends RecyclerView.ViewHolder{

    private ImageView face;
    private TextView name;
    private TextView time;
    private TextView content;
    private TextView price;

    private LinearLayout picLayout;

    private final Context context;


    public DynamicViewHolder(Context context,View itemView) {
        super(itemView);
        this.context=context;

        face= (ImageView) itemView.findViewById(R.id.iv_dynamic_face);
        time= (TextView) itemView.findViewById(R.id.tv_dynamic_time);
        name= (TextView) itemView.findViewById(R.id.tv_dynamic_name);
        content= (TextView) itemView.findViewById(R.id.tv_dynamic_content);
        price= (TextView) itemView.findViewById(R.id.tv_dynamic_price);

        picLayout= (LinearLayout) itemView.findViewById(R.id.ll_dynamic_pic);
    }

    /**
     * Builds one square thumbnail sized by pic_size, with a space_margin gap on its right. An
     * empty entry, as "a,,b" splits into "a", "" and "b", gives a blank view with no load started.
     */
    private ImageView createPicImage(String url){
        RoundedImageView imageView=new RoundedImageView(itemView.getContext());
        int size=context.getResources().getDimensionPixelSize(R.dimen.pic_size);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(size,size);
        params.rightMargin=context.getResources().getDimensionPixelOffset(R.dimen.space_margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (!TextUtils.isEmpty(url))
            Picasso.with(context).load(url).placeholder(R.mipmap.bg_picture_add).into(imageView);
        return imageView;
    }

    public void bind(DynamicInfo dynamicInfo){
        if (dynamicInfo!=null){

            if (!TextUtils.isEmpty(dynamicInfo.photo)){
                Picasso.with(context).load(dynamicInfo.photo).placeholder(R.mipmap.bg_picture_add).into(face);
            } else {
                // Loading a null path still sets the placeholder. It also replaces any image that
                // a recycled holder was showing.
                Picasso.with(context).load((String) null).placeholder(R.mipmap.bg_picture_add).into(face);
            }

            // add_time is in seconds
            long timestamp= NumberParser.parseLong(dynamicInfo.add_time,0L)*1000;
            // Example: an add_time of "1500000000" becomes 1500000000000 milliseconds before
            // formatting.
            time.setText(DateUtils.formatTime(timestamp,"yyyy-MM-dd kk:mm"));

            name.setText(dynamicInfo.nick_name);

            content.setText(dynamicInfo.content);

            // The price is inserted into price_unit first, so the span is applied to the final
            // text.
            String priceText=context.getString(R.string.price_unit,dynamicInfo.price);
            price.setText(TextSpanUtils.applySizeSpan(priceText,"\\d"
                    ,context.getResources().getDimensionPixelSize(R.dimen.text_size_list)));

            if(TextUtils.isEmpty(dynamicInfo.pic)){
                // GONE rather than INVISIBLE, so an empty strip takes up no space.
                picLayout.setVisibility(View.GONE);
            }else {
                picLayout.setVisibility(View.VISIBLE);
                // Holders are recycled, so without clearing, thumbnails from an earlier post would
                // pile up in the strip.
                picLayout.removeAllViews();
                String[] pics=dynamicInfo.pic.split(",");
                for (String url:pics){
                    picLayout.addView(createPicImage(url));
                }}
        }

    }
}

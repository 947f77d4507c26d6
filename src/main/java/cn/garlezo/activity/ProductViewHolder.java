/*
 * Row view for one product. The constructor looks up the image, name, sales and price views once.
 * bind fills them from a ProductInfo: it loads the picture with Picasso, formats sales and price
 * through string resources, and resizes the price's digits with TextSpanUtils.
 */
package cn.garlezo.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.entity.obj.ProductInfo;
import cn.garlezo.util.TextSpanUtils;

import com.squareup.picasso.Picasso;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private ImageView imageView;
    private TextView nameView;
    private TextView salesView;
    private TextView priceView;

    public ProductViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        imageView = (ImageView) view.findViewById(R.id.iv_product_pic);
        nameView = (TextView) view.findViewById(R.id.tv_product_name);
        salesView = (TextView) view.findViewById(R.id.tv_product_sales_volume);
        priceView = (TextView) view.findViewById(R.id.tv_product_price);
    }

    public void bind(ProductInfo productInfo) {
        if (productInfo == null) {
            // Returning early leaves a recycled row showing the previous product's data.
            return;
        }

        // The image only loads for a non-empty URL, with the placeholder shown meanwhile; without
        // one the placeholder replaces what a recycled row showed.
        if (!TextUtils.isEmpty(productInfo.pic)) {
            Picasso.with(context).load(productInfo.pic).placeholder(R.mipmap.bg_picture_add).into(imageView);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.mipmap.bg_picture_add).into(imageView);
        }

        nameView.setText(productInfo.name);
        // Sales is inserted as a format argument of product_sales_volume, so its wording comes
        // from the resource.
        salesView.setText(context.getString(R.string.product_sales_volume, productInfo.sales));
        // Digits of the price are drawn at the list text size.
        priceView.setText(TextSpanUtils.applySizeSpan(context.getString(R.string.price_unit, productInfo.price), "\\d",
                context.getResources().getDimensionPixelSize(R.dimen.text_size_list)));
    }
}

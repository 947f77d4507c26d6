/*
 * Row view for one selectable product. The constructor looks up the image, text, count and button
 * views once, and bind fills them from a ShoppingCartProduct. bind also attaches fresh plus and
 * minus listeners that hold this holder and that product. Those listeners update countInput and
 * the selectedProducts map, then call selectionListener; the adapter supplies both the map and the
 * listener.
 */
package cn.garlezo.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.entity.obj.ShoppingCartProduct;

import cn.garlezo.util.TextSpanUtils;
import cn.garlezo.util.ValueCallback;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class ProductSelectViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    /**
     * Both start null and are set by the adapter when it creates the holder. The selection
     * listener may stay null, which the click listeners check before calling it.
     */
    ValueCallback<HashMap<String, ShoppingCartProduct>> selectionListener = null;
    HashMap<String, ShoppingCartProduct> selectedProducts = null;
    private ImageView productPic;
    private TextView nameText;
    private TextView salesText;
    private TextView priceText;
    private View minusButton;
    private View plusButton;
    EditText countInput;

    public ProductSelectViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        productPic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
        nameText = (TextView) itemView.findViewById(R.id.tv_product_name);
        salesText = (TextView) itemView.findViewById(R.id.tv_product_sales_volume);
        priceText = (TextView) itemView.findViewById(R.id.tv_product_price);
        minusButton = itemView.findViewById(R.id.tv_minus);
        plusButton = itemView.findViewById(R.id.tv_plus);
        countInput = (EditText) itemView.findViewById(R.id.et_number_picker_input);
    }

    public void setSelectionListener(ValueCallback<HashMap<String, ShoppingCartProduct>> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void bind(ShoppingCartProduct cartProduct) {
        // A null product, or one without productInfo, leaves the row's views showing whatever they
        // held before.
        if (null != cartProduct && null != cartProduct.productInfo) {
            // With no picture URL the placeholder replaces what a recycled row showed.
            if (!TextUtils.isEmpty(cartProduct.productInfo.pic)) {
                Picasso.with(context).load(cartProduct.productInfo.pic).placeholder(R.mipmap.bg_picture_add).into(productPic);
            } else {
                Picasso.with(context).load((String) null).placeholder(R.mipmap.bg_picture_add).into(productPic);
            }
            nameText.setText(cartProduct.productInfo.name);
            salesText.setText(context.getString(R.string.product_sales_volume, cartProduct.productInfo.sales));
            // The formatted price string, the digit pattern "\\d" and the list text size in pixels
            // go to TextSpanUtils.applySizeSpan, and its result becomes the price text.
            priceText.setText(TextSpanUtils.applySizeSpan(context.getString(R.string.price_unit, cartProduct.productInfo.price), "\\d", context.getResources().getDimensionPixelSize(R.dimen.text_size_list)));
            countInput.setText(String.valueOf(cartProduct.count));
            // New listeners replace those from an earlier bind, so a recycled row acts on the
            // product it now shows.
            minusButton.setOnClickListener(new MinusClickListener(this, cartProduct));
            plusButton.setOnClickListener(new PlusClickListener(this, cartProduct));
        }
    }

    public void setSelectedProducts(HashMap<String, ShoppingCartProduct> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

}

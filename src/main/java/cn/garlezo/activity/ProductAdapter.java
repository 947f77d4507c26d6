/*
 * RecyclerView adapter for the product list. Every row is a ProductViewHolder built from the
 * product_item layout and bound to the ProductInfo that BaseRecyclerAdapter's getItem returns for
 * its position. The generic create and bind overrides delegate to typed helpers. The bind cast
 * holds because creation always returns a ProductViewHolder.
 */
package cn.garlezo.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.base.BaseRecyclerAdapter;
import cn.garlezo.entity.obj.ProductInfo;

public class ProductAdapter extends BaseRecyclerAdapter<ProductInfo> {
    final ProductListActivity activity;

    public ProductAdapter(ProductListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((ProductViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(context, View.inflate(context, R.layout.product_item, null));
    }

    public void bindProductViewHolder(ProductViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}

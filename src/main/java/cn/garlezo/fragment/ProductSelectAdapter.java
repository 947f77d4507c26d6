/*
 * Adapter that lists ShoppingCartProduct rows and owns the selection map that those rows edit.
 * Each holder it creates receives the adapter's current map and selection listener, so plus and
 * minus clicks in any row write into that map and report it. setSelectedProducts swaps in a new
 * map and rebuilds the shown rows from its values.
 */
package cn.garlezo.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.base.BaseRecyclerAdapter;
import cn.garlezo.entity.obj.ShoppingCartProduct;
import cn.garlezo.util.ValueCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductSelectAdapter extends BaseRecyclerAdapter<ShoppingCartProduct> {
    /**
     * Keyed by product id. The same map object is handed to every holder and returned by
     * getSelectedProducts, so edits made in rows are visible here.
     */
    private HashMap<String, ShoppingCartProduct> selectedProducts = new HashMap<>();
    private ValueCallback<HashMap<String, ShoppingCartProduct>> selectionListener = null;

    public ProductSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Holders read the map and listener only here, at creation. Set both before the list first
     * lays out; holders made earlier keep the old values.
     */
    public ProductSelectViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ProductSelectViewHolder holder = new ProductSelectViewHolder(context, View.inflate(context, R.layout.product_select_item, null));
        holder.setSelectedProducts(selectedProducts);
        holder.setSelectionListener(selectionListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProductSelectViewHolder) holder, position);
    }

    public void bindItem(ProductSelectViewHolder holder, int position) {
        // The base adapter's own binding runs first, then the holder fills its views from the item
        // at this position.
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    public void setSelectionListener(ValueCallback<HashMap<String, ShoppingCartProduct>> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectedProducts(HashMap<String, ShoppingCartProduct> selectedProducts) {
        this.selectedProducts = selectedProducts;
        // The rows become the map's values, so the list shows only products already present in the
        // map.
        setData(getSelectedList());
    }

    public ArrayList<ShoppingCartProduct> getSelectedList() {
        // Row order follows HashMap iteration, not the order in which products were added.
        ArrayList<ShoppingCartProduct> list = new ArrayList<ShoppingCartProduct>();
        for (String id : selectedProducts.keySet()) {
            ShoppingCartProduct product = selectedProducts.get(id);
            list.add(product);
        }
        return list;
    }

    /**
     * Returns the live map held by the adapter, so callers that modify it change the adapter's
     * selection.
     */
    public HashMap<String, ShoppingCartProduct> getSelectedProducts() {
        return selectedProducts;
    }
}

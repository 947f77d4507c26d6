/*
 * Shows the cart that the caller passes in. onCreate reads a map of product id to cart entry from
 * the intent extras. initViews then builds a header-topped recycler whose selection adapter gets
 * that same map, wires the checkout button, and computes the first total. The map must be read
 * before initViews, because the adapter and the first total both use it. updateTotalPrice can be
 * called again later with any map to refresh the shown total.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.base.HeaderFooterAdapter;
import cn.garlezo.entity.obj.ShoppingCartProduct;
import cn.garlezo.fragment.ProductSelectAdapter;
import cn.garlezo.util.NumberParser;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingCartActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ProductSelectAdapter adapter;
    /**
     * Keyed by product id; the same map instance is shared with the adapter and read by
     * getProductList.
     */
    private HashMap<String, ShoppingCartProduct> selectedProducts;
    private TextView totalPriceView;

    @SuppressWarnings("unchecked")
    private void readSelectedProducts() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras holding a HashMap under the key selectedProducts;
        // the cast is unchecked, so other value types fail only when used.
        selectedProducts = (HashMap<String, ShoppingCartProduct>) bundle.get("selectedProducts");
    }

    final void updateTotalPrice(HashMap<String, ShoppingCartProduct> products) {
        // Sums count times parsed price over all non-null entries. Example: 2 at "3.5" plus 1 at
        // "10" gives 17.0, shown through price_unit as "17.0". NumberParser.parseFloat gets 0 as
        // its second argument.
        float totalPrice = 0;
        for (String id : products.keySet()) {
            ShoppingCartProduct shoppingCartProduct = products.get(id);
            if (shoppingCartProduct != null) {
                float price = NumberParser.parseFloat(shoppingCartProduct.productInfo.price, 0);//得到每个商品对象的价格
                totalPrice = totalPrice + shoppingCartProduct.count * price;
            }
        }
        // String.valueOf of a float always shows a decimal part, for example "0.0" for an empty
        // map.
        totalPriceView.setText(getString(R.string.price_unit, String.valueOf(totalPrice)));
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This title replaces the trade_detail title that onCreate set on the same toolbar.
        toolbar.setTitle(getString(R.string.buy_product_title));
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.rv_shopping_cart);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ProductSelectAdapter(this);
        adapter.setSelectionListener(new ShoppingCartCallback(this));
        adapter.setSelectedProducts(selectedProducts);
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        headerFooterAdapter.addHeader(createHeaderView());
        recyclerView.setAdapter(headerFooterAdapter);
        // Each checkout click goes to CheckoutClickListener, which holds this activity.
        findViewById(R.id.tv_go_to_write_order).setOnClickListener(new CheckoutClickListener(this));
        // Looked up here before the first updateTotalPrice, which writes to this view.
        totalPriceView = (TextView) findViewById(R.id.tv_total_price_text);
        updateTotalPrice(selectedProducts);
    }

    final ArrayList<ShoppingCartProduct> getProductList() {
        // Copies the map's values in HashMap key order, which is unspecified; null values are
        // copied as they are.
        ArrayList<ShoppingCartProduct> products = new ArrayList<>();
        for (String id : selectedProducts.keySet()) {
            products.add(selectedProducts.get(id));
        }
        return products;
    }

    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.shopping_cart_header, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.trade_detail);
        readSelectedProducts();
        initViews();
    }
}

/*
 * Shows a store's products for ordering. The store comes from the fragment arguments, and its id
 * goes into a PRODUCT_LIST request. ProductListCallback hands the products to showProducts, which
 * wraps each one in a ShoppingCartProduct with count 0. The adapter reports selections to a
 * SelectionCallback, and showTotalPrice turns a selection map into the total text.
 */
package cn.garlezo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garlezo.R;
import cn.garlezo.activity.StoreDetailActivity;
import cn.garlezo.base.BaseFragment;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.obj.ProductInfo;
import cn.garlezo.entity.obj.ShoppingCartProduct;
import cn.garlezo.entity.obj.StoreInfo;
import cn.garlezo.entity.reqbody.ProductReqBody;
import cn.garlezo.net.RequestBuilder;
import okhttp3.FormBody;
import cn.garlezo.util.NumberParser;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListFragment extends BaseFragment implements View.OnClickListener
{
    private RecyclerView recyclerView = null;
    ProductSelectAdapter adapter = null;
    private int page = 0;
    private StoreInfo store = null;
    private ProductReqBody request = null;

    private TextView totalPriceText;

    private void loadStoreArgument()
    {
        // Requires arguments that carry a StoreInfo under EXTRA_STORE_INFO; otherwise store is
        // null and buildRequest fails on store.id.
        this.store = (StoreInfo) getArguments().getSerializable(StoreDetailActivity.EXTRA_STORE_INFO);
    }

    private ProductReqBody buildRequest()
    {
        ProductReqBody arg = new ProductReqBody();
        // The store's id is sent in the userId field.
        arg.userId = this.store.id;
        return arg;
    }

    private void loadPage(int page)
    {
        // Records the page number only; the fields sent come from this.request.
        this.page = page;
        FormBody.Builder data = new RequestBuilder().
                setService(WebService.PRODUCT_LIST).
                addFields(this.request).
                getParams();
        ProductListCallback callback = new ProductListCallback(this);
        sendRequest(data.build(), callback);
    }

    final void showEmptyState()
    {

    }

    final void showError()
    {

    }

    void showProducts(ArrayList<ProductInfo> list)
    {
        ArrayList<ShoppingCartProduct> cartProducts = new ArrayList<>();
        // Every count starts at 0, and the whole list replaces the adapter data.
        for(ProductInfo p : list)
        {
            ShoppingCartProduct cartProduct = new ShoppingCartProduct();
            cartProduct.productInfo = p;
            cartProduct.count = 0;
            cartProducts.add(cartProduct);
        }
        this.adapter.setData(cartProducts);
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must run before buildRequest, which reads this.store.
        loadStoreArgument();
        View top = inflater.inflate(R.layout.product_layout, null);
        this.recyclerView = (RecyclerView)top.findViewById(R.id.rv_top);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.adapter = new ProductSelectAdapter(this.activity);
        this.adapter.setSelectionListener(new SelectionCallback(this));
        this.recyclerView.setAdapter(this.adapter);

        this.request = buildRequest();
        loadPage(0);

        // totalPriceText has to be found before the showTotalPrice(null) call below, which writes
        // to it.
        this.totalPriceText = (TextView)top.findViewById(R.id.tv_total_price_text);

        top.findViewById(R.id.tv_go_to_write_order).setOnClickListener(new CartOpenClickListener(this));
        showTotalPrice(null);

        return top;
    }

    void showTotalPrice(HashMap<String, ShoppingCartProduct> selection)
    {
        // Null shows "0". An empty map goes through the loop and shows "0.0", because
        // String.valueOf on a float keeps the decimal.
        if(selection == null)
        {
            this.totalPriceText.setText(getString(R.string.price_unit, String.valueOf(0)));
        }
        else
        {
            float total = 0;
            for(String key : selection.keySet())
            {
                ShoppingCartProduct sp = selection.get(key);
                // Null entries are skipped rather than failing the sum.
                if(sp != null)
                {
                    // Parsed with 0.0 as the fallback argument. Example: "12.5" with count 2 plus
                    // "3" with count 1 adds up to 28.0, which is then shown through the price_unit
                    // format.
                    float price = NumberParser.parseFloat(sp.productInfo.price, 0.0F);
                    total += price * sp.count;
                }
            }

            this.totalPriceText.setText(getString(R.string.price_unit, String.valueOf(total)));
        }
    }
}

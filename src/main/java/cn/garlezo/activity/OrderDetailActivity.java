/*
 * Shows one order's goods in a list framed by a header layout and a footer layout. The caller
 * passes an order id and, optionally, a serialized OrderListInfo. When the object is present, its
 * goodsDetails fill the adapter at once. Otherwise a "getOrder" request for the id is sent, and
 * OrderDetailCallback, which is given this activity, handles the reply. initViews must run before
 * loadData, because loadData writes to orderAdapter.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.base.HeaderFooterAdapter;
import cn.garlezo.entity.resbody.OrderListInfo;
import cn.garlezo.net.ApiClient;

import okhttp3.FormBody;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Keys read by loadData; both values travel in the same extras bundle.
     */
    public static final String EXTRA_ORDER_ID="orderId";
    public static final String EXTRA_ORDER_DETAIL="orderDetail";
    private RecyclerView orderList;
    OrderGoodsAdapter orderAdapter;

    OrderListInfo order;

    private void initViews() {
        orderList= (RecyclerView) findViewById(R.id.rv_order_detail);
        orderList.setLayoutManager(new LinearLayoutManager(mActivity));
        orderAdapter = new OrderGoodsAdapter(this, mActivity);
        HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter(orderAdapter);

        wrapperAdapter.addHeader(createHeader());
        wrapperAdapter.addFooter(createFooter());
        orderList.setAdapter(wrapperAdapter);
    }

    private void loadOrder(String orderId){
        FormBody.Builder params= ApiClient.buildParams("getOrder");
        params.add("userId", YiMiApplication.currentUser.id);
        params.add("orderId",orderId);
        sendRequest(params.build(),new OrderDetailCallback(this));
    }

    private void loadData() {
        // getExtras returns null when the intent has no extras, so callers must supply at least
        // EXTRA_ORDER_ID.
        Bundle bundle=getIntent().getExtras();
        String orderId=bundle.getString(EXTRA_ORDER_ID);
        order= (OrderListInfo) bundle.getSerializable(EXTRA_ORDER_DETAIL);
        // Opened with the order attached, no network call is made. Opened with only an id, one
        // request is sent.
        if(order==null) {
            loadOrder(orderId);
        }else{
            orderAdapter.setData(order.goodsDetails);
        }
    }

    private View createHeader(){
        // Inflated with a null parent, so layout_ attributes on the root of these layouts are not
        // applied.
        return LayoutInflater.from(mActivity).inflate(R.layout.order_detail_header, null);
    }

    private View createFooter(){
        return LayoutInflater.from(mActivity).inflate(R.layout.order_detail_footer,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.order_detail);
        initViews();
        loadData();
    }
}

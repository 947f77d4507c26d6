/*
 * Lists stores of one type for fixed coordinates, paging as the user scrolls. A caller builds the
 * extras with getBundle, and onCreate reads them, builds the views, then builds the request body
 * and loads with direction 0. loadPage with direction 1 advances the stored page before sending.
 * StoreCallback gets the reply, and showStores appends it when paging and replaces the list
 * otherwise.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.garlezo.R;
import cn.garlezo.adapter.StoreAdapter;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.base.HeaderFooterAdapter;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.obj.StoreInfo;
import cn.garlezo.entity.reqbody.ShopReqBody;
import cn.garlezo.net.RequestBuilder;
import cn.garlezo.util.NumberParser;

import okhttp3.RequestBody;

import java.util.ArrayList;

public class StoreActivity extends BaseActivity {

    private String storeType = null;
    private String title = null;
    private SwipeRefreshLayout refreshLayout = null;
    private RecyclerView recyclerView = null;
    private StoreAdapter adapter = null;
    /**
     * Holds the direction of the last loadPage call, which showStores reads to choose between
     * append and replace.
     */
    private int pageNumber = 0;
    private ShopReqBody requestBody = null;


    /**
     * Without extras, both type and title stay null; the toolbar then gets a null title and the
     * request a null type.
     */
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.storeType = bundle.getString("type");
            this.title = bundle.getString("title");
        }
    }

    // 加载页面数据
    void loadPage(int pageDirection) {
        pageNumber = pageDirection;
        // Only direction 1 advances the page, to NumberParser's plus-one of the stored value; any
        // other direction resends the stored page unchanged.
        if (pageNumber == 1) {
            requestBody.page = String.valueOf(NumberParser.parseIntPlusOne(requestBody.page));
        }
        RequestBody request =
                new RequestBuilder().setService(WebService.SHOP_LIST)
                        .addFields(requestBody).getParams().build();
        sendRequest(request, new StoreCallback(this));
    }

    final void showEmpty() {
    }

    final void showError() {
    }

    // 显示商品列表
    void showStores(ArrayList<StoreInfo> shopList) {
        // The choice follows the latest loadPage call, not the request that produced this reply,
        // so overlapping requests are settled by the last call made.
        if (pageNumber == 1) {
            adapter.addData(shopList); // 包含了以前之前的数据，所以添加进去
        } else {
            adapter.setData(shopList); // 之前没有集合，所以集合重新设置一下
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_store);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_store);
        // The spinner starts off; the refresh listener gets this local layout directly so it can
        // control the spinner.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new StoreRefreshListener(this, swipeRefreshLayout));
        recyclerView = (RecyclerView) findViewById(R.id.rv_store);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        StoreScrollListener scrollListener = new StoreScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new StoreAdapter(mActivity);
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        // The footer is added after the store rows by HeaderFooterAdapter.
        headerFooterAdapter.addFooter(View.inflate(mActivity, R.layout.footer_view, null)); // 添加脚布局
        recyclerView.setAdapter(headerFooterAdapter);

    }

    private ShopReqBody buildRequestBody() {
        ShopReqBody requestBody = new ShopReqBody();
        requestBody.page = "1";
        // Longitude and latitude are fixed strings, not read from the device.
        requestBody.lon = "120.3947";//经度
        requestBody.lat = "31.177";//纬度
        // Copies storeType, so readArguments must run before this method.
        requestBody.type = this.storeType;
        return requestBody;
    }

    /**
     * Uses the same keys, type and title, that readArguments reads back.
     */
    public static Bundle getBundle(String storeType, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("type", storeType);
        bundle.putString("title", title);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity);
        readArguments();
        initViews();
        // Built after readArguments for storeType, and before loadPage, which reads and rewrites
        // its page.
        requestBody = buildRequestBody();
        loadPage(0); // 第一次加载

    }
}

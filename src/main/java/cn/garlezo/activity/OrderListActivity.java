/*
 * Paged list of orders for either a personal or a shop view, chosen by the "type" extra that
 * getBundle builds. onCreate reads the type, builds the views, creates reqBody with page "1" and
 * requests the first page. A scroll listener and a pull-to-refresh listener, both given this
 * activity, sit on the list. OrderListCallback receives the replies. reqBody is one object reused
 * across requests, so its page field carries over from call to call.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.base.DividerItemDecoration;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.reqbody.OrderListReqBody;
import cn.garlezo.entity.resbody.OrderListInfo;
import cn.garlezo.net.RequestBuilder;
import cn.garlezo.util.NumberParser;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {
    /**
     * Values of the "type" extra, sent as reqBody.seller. Any value other than PERSONAL gets the
     * shop title.
     */
    public static final String PERSONAL = "0";
    public static final String SHOP = "1";

    SwipeRefreshLayout refreshLayout;

    private String type = null;
    private RecyclerView listView = null;
    private OrderListAdapter orderAdapter = null;
    private OrderListReqBody reqBody = null;
    private int page = 0;

    private void readType() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    /**
     * Stores the argument in page. Only the value 1 advances reqBody.page through
     * NumberParser.parseIntPlusOne; any other value resends the current page. For example,
     * onCreate's loadOrders(0) sends page "1" unchanged.
     */
    void loadOrders(int page) {
        this.page = page;
        if (this.page == 1) {
            reqBody.page = String.valueOf(NumberParser.parseIntPlusOne(reqBody.page));
        }
        sendRequest(new RequestBuilder().setService(WebService.ORDER_LIST)
                .addFields(reqBody).getParams().build(), new OrderListCallback(this));
    }

    final void onPageStart() {

    }

    final void onPageEnd() {

    }

    final void showEmpty() {
    }

    final void showError() {
    }

    /**
     * Hands the whole list to the adapter; whether it replaces or extends the existing rows is up
     * to OrderListAdapter.
     */
    void showOrders(ArrayList<OrderListInfo> data) {
        orderAdapter.setOrders(data);
    }

    private void initViews() {
        final Toolbar titlebar = (Toolbar) findViewById(R.id.tb_order_list);
        // readType must run before this line. A missing extra leaves type null, which shows the
        // shop title.
        titlebar.setTitle(getString(TextUtils.equals(type, PERSONAL) ? R.string.order_list_personal_title : R
                .string.order_list_shop_title));
        setSupportActionBar(titlebar);

        listView = (RecyclerView) findViewById(R.id.rv_order);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new DividerItemDecoration(mActivity, R.drawable.divider_line, LinearLayoutManager.VERTICAL));
        listView.addOnScrollListener(new OrderListLoadMoreListener(this, layoutManager));
        orderAdapter = new OrderListAdapter(this);
        listView.setAdapter(orderAdapter);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_order);
        refreshLayout.setOnRefreshListener(new OrderListRefreshListener(this));
    }

    private OrderListReqBody buildRequest() {
        // Each call makes a fresh body starting at page "1"; onCreate is the only caller shown.
        OrderListReqBody reqBody = new OrderListReqBody();
        reqBody.seller = type;
        reqBody.userId = YiMiApplication.currentUser.id;
        reqBody.page = "1";
        return reqBody;
    }

    /**
     * Builds the extras for starting this screen; pass PERSONAL or SHOP.
     */
    public static Bundle getBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        readType();
        initViews();
        // reqBody must exist before loadOrders runs, because loadOrders reads and writes its page.
        reqBody = buildRequest();
        loadOrders(0);
    }
}

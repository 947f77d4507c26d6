/*
 * Shows the current user's product list. onCreate sets the layout, and initViews wires a recycler
 * with a clickable header row, a scroll listener and a pull-to-refresh listener. It then builds
 * one request body, kept for the activity's lifetime, and loads with direction 0. loadPage sends
 * the product-list request, and ProductListCallback receives the reply. Because the body persists
 * between calls, its page value carries over from one request to the next.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.base.HeaderFooterAdapter;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.obj.ProductInfo;
import cn.garlezo.entity.reqbody.ProductReqBody;
import cn.garlezo.net.RequestBuilder;
import cn.garlezo.util.NumberParser;

import okhttp3.RequestBody;

import java.util.ArrayList;

public class ProductListActivity extends BaseActivity {

    private RecyclerView recyclerView = null;
    private ProductAdapter adapter = null;
    private View headerView;
    /**
     * Holds the direction passed to the last loadPage call, not a page count.
     */
    private int pageNumber = 0;
    private ProductReqBody requestBody = null;
    SwipeRefreshLayout refreshLayout;

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_product_list);
        toolbar.setTitle(getString(R.string.product_title));
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.rv_top);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ProductListScrollListener(this, layoutManager));
        adapter = new ProductAdapter(this, mActivity);

        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        headerView = View.inflate(mActivity, R.layout.product_header_layout, null);
        // Must come after the inflate, since initHeader sets a listener on headerView.
        initHeader();
        headerFooterAdapter.addHeader(headerView);
        recyclerView.setAdapter(headerFooterAdapter);
        // The bottom bar in this layout is hidden for this screen.
        findViewById(R.id.rl_product_bottom_layout).setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_product);
        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        // The body must exist before loadPage, which reads and rewrites its page.
        requestBody = buildRequestBody();
        loadPage(0);
    }


    // 加载商品列表
    void loadPage(int pageDirection){
        pageNumber = pageDirection;
        // Only direction 1 rewrites the page, replacing it with NumberParser's plus-one of the
        // stored value; any other direction resends the page already stored.
        if(pageNumber == 1){
            requestBody.page = String.valueOf(NumberParser.parseIntPlusOne(requestBody.page));
        }
        RequestBody request =
                    new RequestBuilder().setService(WebService.PRODUCT_LIST)
                    .addFields(requestBody).getParams().build();
        sendRequest(request, new ProductListCallback(this));
    }

    final void showEmpty(){
    }

    final void showError(){
    }

    // 显示商品列表
    void showProducts(ArrayList<ProductInfo> products){
        // Each reply replaces the adapter's data through setData, whatever the page direction.
        adapter.setData(products);
    }

    private void initHeader() {
        headerView.setOnClickListener(new AddProductClickListener(this));
    }

    private ProductReqBody buildRequestBody() {
        ProductReqBody requestBody = new ProductReqBody();
        // Reads the id from the application's static current user, so a user must be set before
        // this screen opens.
        requestBody.userId = YiMiApplication.currentUser.id;
        // Starts as the string 1; loadPage rewrites this field in place.
        requestBody.page = "1";
        return requestBody;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_layout);
        initViews();
    }
}

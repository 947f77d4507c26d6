/*
 * Store top page: a RecyclerView of stores beneath a header with four entries. onCreateView builds
 * the list, the header and the request body, then asks the server for the shop list.
 * StoreListResultListener receives the reply, and showStores hands the stores to the adapter.
 * Three header entries open StoreActivity for a store type, and the fourth shows a category dialog
 * handled by StoreCategoryListener. requestAddShop sends an add-shop request for the current user
 * through the host activity.
 */
package cn.garlezo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.activity.StoreActivity;
import cn.garlezo.adapter.StoreAdapter;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.base.BaseFragment;
import cn.garlezo.base.HeaderFooterAdapter;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.obj.StoreInfo;
import cn.garlezo.entity.reqbody.AddShopReqBody;
import cn.garlezo.entity.reqbody.ShopReqBody;
import cn.garlezo.net.RequestBuilder;
import cn.garlezo.util.ActivityNav;
import cn.garlezo.util.DialogHelper;
import okhttp3.FormBody;

import java.util.ArrayList;

public class StoreTopFragment extends BaseFragment implements View.OnClickListener {


    private RecyclerView topList = null;
    /**
     * Wrapped in a HeaderFooterAdapter in onCreateView; showStores writes to this inner adapter,
     * not to the wrapper.
     */
    private StoreAdapter shopAdapter = null;
    private  View headerView;
    private View realShopView;
    private View dummyShopView;
    private View flagshipView;
    private View merchantsSettledView;

    private DialogHelper dialogs = null;
    /**
     * Set by requestShopList to the type it was given, while the request itself is built from
     * shopReqBody.
     */
    private int selectedType = 0;
    /**
     * Built once in onCreateView and reused for every shop list request.
     */
    private ShopReqBody shopReqBody = null;

    private void initTopViews() {
        realShopView = headerView.findViewById(R.id.tv_top_real_shop);
        dummyShopView = headerView.findViewById(R.id.tv_top_dummy_shop);
        flagshipView = headerView.findViewById(R.id.tv_top_flagship_store);
        merchantsSettledView = headerView.findViewById(R.id.tv_top_merchants_settled);
        realShopView.setOnClickListener(this);
        dummyShopView.setOnClickListener(this);
        flagshipView.setOnClickListener(this);
        merchantsSettledView.setOnClickListener(this);
    }

    private void requestShopList(int type) {
        selectedType = type;
        // The fields of shopReqBody are added to the form alongside the SHOP_LIST service, so the
        // body must be built before this runs.
        FormBody.Builder params = new RequestBuilder().setService(WebService.SHOP_LIST).addFields(shopReqBody).getParams();
        sendRequest(params.build(), new StoreListResultListener(this));
    }

    /**
     * The category string becomes the body's type, and the current user's id becomes its userId.
     */
    void requestAddShop(String shopCatId) {
        AddShopReqBody body = new AddShopReqBody();
        body.userId = YiMiApplication.currentUser.id;
        body.type = shopCatId;
        // The form is sent on the next line through the host activity, which must be a
        // BaseActivity or the cast throws ClassCastException; StoreErrorListener receives the
        // response.
        FormBody.Builder params = new RequestBuilder().setService(WebService.ADD_SHOP).addFields(body).getParams();
        ((BaseActivity)activity).sendRequest(params.build(), new StoreErrorListener(this));
    }

    final void showError() {}

    final void showEmpty() {}

    void showStores(final ArrayList<StoreInfo> shopList) {
        shopAdapter.setData(shopList);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_real_shop:
                // Each store type passes its own code, "0", "1" or "2", together with a title
                // string, to StoreActivity.getBundle.
                ActivityNav.start(activity, StoreActivity.class, StoreActivity.getBundle("0", getString(R.string.real_shop)));
                break;
            case R.id.tv_top_dummy_shop:
                ActivityNav.start(activity, StoreActivity.class, StoreActivity.getBundle("1", getString(R.string.dummy_shop)));
                break;
            case R.id.tv_top_merchants_settled:
                // Merchant settlement first asks for a category from the store_category array;
                // StoreCategoryListener receives the choice.
                dialogs.showListDialog(getString(R.string.select_store_category), activity.getResources().getStringArray(R.array.store_category), new StoreCategoryListener(this));
                break;
            case R.id.tv_top_flagship_store:
                ActivityNav.start(activity, StoreActivity.class, StoreActivity.getBundle("2", getString(R.string.flagship_store)));
                break;
            default:
                break;
        }
    }

    /**
     * Requests the first page with fixed longitude and latitude strings, and is used for each shop
     * list request this fragment sends.
     */
    private ShopReqBody createShopRequestBody() {
        ShopReqBody body = new ShopReqBody();
        body.page = "1";
        body.lon = "120.3947";
        body.lat = "31.177";
        return body;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before anything else, since a merchants-settled click in onClick needs it to
        // show the category dialog.
        dialogs = new DialogHelper(activity);
        // Inflated without a parent, so layout parameters declared on the root of top_layout are
        // not applied.
        View view = inflater.inflate(R.layout.top_layout, null);
        topList = (RecyclerView) view.findViewById(R.id.rv_top);
        topList.setLayoutManager(new LinearLayoutManager(activity));
        shopAdapter = new StoreAdapter(activity);
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(shopAdapter);
        // initViews-style lookups in initTopViews search headerView, so it must be inflated before
        // that call.
        headerView = View.inflate(activity, R.layout.top_header_layout, null);
        initTopViews();
        adapter.addHeader(headerView);
        topList.setAdapter(adapter);
        // shopReqBody has to exist before requestShopList reads it on the next line.
        shopReqBody = createShopRequestBody();
        requestShopList(0);
        return view;
    }


}

/*
 * Shows a vertical list of dynamic posts. onCreateView sets up the RecyclerView and
 * DynamicAdapter, builds one request body from the current user's id and sends the DYNAMIC_LIST
 * request. DynamicListCallback answers by calling showList, which replaces the adapter data, or
 * showEmpty.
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
import cn.garlezo.adapter.DynamicAdapter;
import cn.garlezo.base.BaseFragment;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.obj.DynamicInfo;
import cn.garlezo.entity.reqbody.DynamicReqBody;
import cn.garlezo.net.RequestBuilder;
import okhttp3.FormBody;

import java.util.ArrayList;

public class DynamicListFragment extends BaseFragment
{
    private RecyclerView recyclerView = null;
    private DynamicAdapter adapter = null;
    private int page = 0;
    private DynamicReqBody request = null;

    private DynamicReqBody buildRequest()
    {
        // Needs YiMiApplication.currentUser to be set before onCreateView; lat, lon and page are
        // fixed strings.
        DynamicReqBody arg = new DynamicReqBody();
        arg.userId = YiMiApplication.currentUser.id;
        arg.lat = "30";
        arg.lon = "120";
        arg.page = "1";
        return arg;
    }

    private void loadPage(int page)
    {
        // Records the page number only. The fields sent come from this.request, which is built
        // once, so the body's page stays "1" whatever value is passed here.
        this.page = page;
        FormBody.Builder data = new RequestBuilder().
                setService(WebService.DYNAMIC_LIST).
                addFields(this.request).
                getParams();
        DynamicListCallback listener = new DynamicListCallback(this);

        sendRequest(data.build(), listener);
    }

    void showList(ArrayList<DynamicInfo> list)
    {
        this.adapter.setData(list);
    }

    final void showEmpty()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View top = inflater.inflate(R.layout.dynamic_layout, null);
        this.recyclerView = (RecyclerView)top.findViewById(R.id.rv_top);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.adapter = new DynamicAdapter(this.activity);
        this.recyclerView.setAdapter(this.adapter);

        this.request = buildRequest();

        // Runs after the adapter is attached, so a reply can go straight to showList.
        loadPage(0);
        return top;
    }
}

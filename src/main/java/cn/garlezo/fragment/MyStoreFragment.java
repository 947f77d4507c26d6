/*
 * Builds the store owner's home page: an ad image view above a three-column grid of menu cells.
 * buildMenu pairs each label from the my_store_list string array with an icon in the same order.
 * MyStoreItemClickListener maps a tapped position to a screen.
 */
package cn.garlezo.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garlezo.R;
import cn.garlezo.base.BaseFragment;

import java.util.ArrayList;

public class MyStoreFragment extends BaseFragment
{
    private ImageView adView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View top = View.inflate(this.activity, R.layout.my_store_layout, null);
        this.adView = (ImageView) top.findViewById(R.id.iv_my_store_ad);
        RecyclerView listView = (RecyclerView)top.findViewById(R.id.rv_my_store);
        listView.setLayoutManager(new GridLayoutManager(this.activity, 3));
        MyStoreAdapter adapter = new MyStoreAdapter(this, this.activity);
        adapter.setOnItemClickListener(new MyStoreItemClickListener(this));
        listView.setAdapter(adapter);
        adapter.setData(buildMenu());
        return top;
    }

    private ArrayList<StoreMenuItem> buildMenu()
    {
        ArrayList<StoreMenuItem> list = new ArrayList<>();
        String[] texts = getResources().getStringArray(R.array.my_store_list);
        // Icons are matched to labels by index, so the string array must have at most six entries;
        // otherwise icons[i] throws ArrayIndexOutOfBoundsException.
        int[] icons = {R.mipmap.icon_issue_shop, R.mipmap.icon_indent_shop, R.mipmap.icon_product_shop, R.mipmap.icon_manage_shop, R.mipmap.icon_introduce_shop, R.mipmap.icon_more_shop};
        for(int i = 0; i < texts.length; i++)
        {
            StoreMenuItem item = new StoreMenuItem();
            // index equals the item's grid position, which is the same number the click listener
            // switches on.
            item.index = i;
            item.iconRes = icons[i];
            item.text = texts[i];
            list.add(item);
        }
        return list;
    }
}

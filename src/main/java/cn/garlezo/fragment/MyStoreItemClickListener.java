/*
 * Maps a tap on the store menu grid by position: 0 opens MyWalletActivity, 1 opens the order list
 * in its SHOP mode, 2 opens the product list and 3 opens AddDynamicActivity. Any other position
 * does nothing.
 */
package cn.garlezo.fragment;

import android.content.Intent;
import android.view.View;

import cn.garlezo.activity.AddDynamicActivity;
import cn.garlezo.activity.MyWalletActivity;
import cn.garlezo.activity.OrderListActivity;
import cn.garlezo.activity.ProductListActivity;
import cn.garlezo.base.OnItemClickListener;
import cn.garlezo.util.ActivityNav;

class MyStoreItemClickListener implements OnItemClickListener
{
    final MyStoreFragment fragment;

    MyStoreItemClickListener(MyStoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Positions follow buildMenu's order, so reordering the string array or the icons changes
        // which screen a cell opens.
        switch(position)
        {
            case 0: //我的钱包
                // Started through the fragment itself, while the other entries go through
                // ActivityNav with the fragment's activity.
                fragment.startActivity(new Intent(this.fragment.activity, MyWalletActivity.class));
                break;
            case 1: //订单管理
                ActivityNav.start(this.fragment.activity, OrderListActivity.class, OrderListActivity.getBundle(OrderListActivity.SHOP));
                break;
            case 2: //商品管理
                ActivityNav.start(this.fragment.activity, ProductListActivity.class, null);
                break;
            case 3: //商户动态
                ActivityNav.start(this.fragment.activity, AddDynamicActivity.class, null);
                break;
            default:
                break;
        }
    }
}

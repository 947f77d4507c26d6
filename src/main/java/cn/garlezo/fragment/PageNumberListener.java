package cn.garlezo.fragment;

import cn.garlezo.util.ValueCallback;

class PageNumberListener implements ValueCallback<Integer>
{
    final StoreTopFragment fragment;

    PageNumberListener(StoreTopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void accept(Integer page)
    {
        // The page goes over as a decimal string. A null Integer becomes "null".
        this.fragment.requestAddShop(String.valueOf(page));
    }
}

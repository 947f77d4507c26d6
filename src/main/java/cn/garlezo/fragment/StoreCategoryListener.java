/*
 * Takes a chosen store category index and asks the store fragment to request adding a shop of that
 * category.
 */
package cn.garlezo.fragment;

import cn.garlezo.util.ValueCallback;

class StoreCategoryListener implements ValueCallback<Integer>
{
    final StoreTopFragment fragment;

    StoreCategoryListener(StoreTopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void accept(Integer category)
    {
        // The category index goes over as a decimal string. A null Integer becomes "null".
        this.fragment.requestAddShop(String.valueOf(category));
    }
}

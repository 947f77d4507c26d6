/*
 * Plain data for one store menu cell, filled in MyStoreFragment.buildMenu.
 */
package cn.garlezo.fragment;

class StoreMenuItem
{
    int index;
    int iconRes;
    String text;
}

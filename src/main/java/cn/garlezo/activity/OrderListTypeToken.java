/*
 * Carries ArrayList of OrderListInfo so Gson can parse an order array.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.resbody.OrderListInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<OrderListInfo>> {
}

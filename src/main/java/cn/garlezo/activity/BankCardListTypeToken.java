/*
 * Carries the generic type List of BankCard so Gson can parse a JSON card array.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.obj.BankCard;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankCardListTypeToken extends TypeToken<List<BankCard>> {}

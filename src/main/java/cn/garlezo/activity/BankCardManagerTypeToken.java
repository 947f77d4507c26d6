/*
 * Gives Gson the full List<BankCard> type and keeps a listener beside it; nothing in this class
 * ever calls that listener.
 */
package cn.garlezo.activity;

import cn.garlezo.entity.obj.BankCard;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A named subclass keeps List<BankCard> through erasure so Gson can read it.
 */
class BankCardManagerTypeToken extends TypeToken<List<BankCard>>
{
    final BankCardListListener listener;

    BankCardManagerTypeToken(BankCardListListener listener)
    {
        this.listener = listener;
    }
}

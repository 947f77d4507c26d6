/*
 * Receives the bank card list response. onSuccess parses the result JSON into BankCard objects
 * through a TypeToken and hands them to the manager's adapter as its data. A failure leaves the
 * shown list as it was.
 */
package cn.garlezo.activity;

import com.google.gson.Gson;

import java.util.ArrayList;

import cn.garlezo.entity.obj.BankCard;
import cn.garlezo.net.ErrorResponse;
import cn.garlezo.net.ResponseCallback;
import cn.garlezo.net.ServerResponse;

class BankCardListListener implements ResponseCallback
{
    final BankCardManagerActivity activity;

    BankCardListListener(BankCardManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(ErrorResponse response)
    {

    }

    @Override
    public void onSuccess(ServerResponse response)
    {
        Gson gson = new Gson();
        ArrayList<BankCard> bankCards = gson.fromJson(response.getResult(), new BankCardManagerTypeToken(this).getType());

        this.activity.cardAdapter.setData(bankCards);
    }
}

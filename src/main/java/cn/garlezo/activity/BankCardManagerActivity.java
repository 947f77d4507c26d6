/*
 * Lists the current user's bank cards in a RecyclerView, with a footer row whose listener starts
 * adding a card. When the intent's boolean extra "isFormGetCash" is true, the items also get a
 * click listener for use from the cash-out flow; otherwise they only display. The "cardList"
 * request runs in onCreate and again in every onResume, so the list is fetched anew each time the
 * screen comes back to the front.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.garlezo.R;
import cn.garlezo.YiMiApplication;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.base.HeaderFooterAdapter;
import cn.garlezo.net.ApiClient;

public class BankCardManagerActivity extends BaseActivity {
    BankCardAdapter cardAdapter;
    private boolean fromGetCash;

    private void initViews() {
        RecyclerView cardList = (RecyclerView) findViewById(R.id.rv_bankcard);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new BankCardAdapter(this, this);

        HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter(cardAdapter);
        cardList.setAdapter(wrapperAdapter);


        View footer = this.getLayoutInflater().inflate(R.layout.layout_bank_card_footer, null, false);
        wrapperAdapter.addFooter(footer);
        footer.setOnClickListener(new BankCardAddClickListener(this));
        // fromGetCash has to be read before initViews runs, and onCreate keeps that order. A
        // missing extra leaves it false, so no item listener is attached.
        if (fromGetCash) {
            cardAdapter.setOnItemClickListener(new BankCardClickListener(this));
        }
    }

    private void loadCards() {
        sendRequest(ApiClient.buildParams("cardList")
                .add("userId", YiMiApplication.currentUser.id)
                .build(), new BankCardListListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.card_manager);
        // The extra key is spelled "isFormGetCash", and callers must use exactly that spelling.
        fromGetCash =getIntent().getBooleanExtra("isFormGetCash",false);
        initViews();
        // onResume also runs right after onCreate, so the first opening sends two card list
        // requests.
        loadCards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCards();
    }
}

/*
 * Robolectric tests that drive the profile, wallet, credit, level, rice-coin, bank-card and
 * withdrawal screens against the in-memory shop server held by the base class. Each test first
 * shapes the server's records, either by editing a user's live map and reloading the app's user
 * (userWith) or by sending commands directly (call, card). It then starts activities and checks
 * views, toasts, started intents and the server's records afterwards. The view helpers wait for
 * asynchronous loads before reading, and opened turns a click into the class name of the screen it
 * starts.
 */
package cn.garlezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import cn.garlezo.activity.AddBankCardActivity;
import cn.garlezo.activity.BankCardManagerActivity;
import cn.garlezo.activity.GetCashActivity;
import cn.garlezo.activity.MyAmountActivity;
import cn.garlezo.activity.MyRiceCoinActivity;
import cn.garlezo.activity.MyWalletActivity;
import cn.garlezo.activity.MyWalletOldActivity;
import cn.garlezo.activity.UserLevelUpActivity;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.obj.UserInfo;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import payment.PayService;

/** Profile, wallets, credit, level up, rice coin, bank cards, withdrawal. */
public class WalletJobsTest extends JobTest {

    /** A logged-in user whose server record holds the fields, loaded back as the app loads a user. */
    private static UserInfo userWith(String... fields) {
        UserInfo user = loggedIn();
        // The map is the server's live record, so the puts below change what every later command
        // for this user returns.
        Map<String, Object> record = server.getUser(user.id);
        // Fields come as name/value pairs, so ("cash", "88.5", "freeze", "12") sets two fields,
        // and an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            record.put(fields[i], fields[i + 1]);
        }
        ((YiMiApplication) RuntimeEnvironment.getApplication()).loadUser(null);
        // A currentUser object other than the one from loggedIn is the sign that the reload has
        // finished; reading earlier would give the old fields.
        await(() -> YiMiApplication.currentUser != user);
        return YiMiApplication.currentUser;
    }

    private static void card(UserInfo user, String holder, String number) {
        // Goes straight to the server's addCard command, bypassing the form; the server lists a
        // user's cards in the order they were added, so the first card made here is the first the
        // app shows.
        call("addCard", "userId", user.id, "name", holder, "mobile", "13900000000", "type", "储蓄卡",
                "card", number, "bank", "工商银行");
    }

    /** A row of the bank-card list, once it holds rows cards and the footer. */
    private static View row(Activity activity, int position, int rows) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_bankcard);
        // The adapter counts the footer too, with the footer last: rows 0 puts the footer at
        // position 0, while rows 2 puts cards at 0 and 1 and the footer at 2. Waiting for a bound
        // view holder avoids reading a row not yet laid out.
        await(() -> list.getAdapter().getItemCount() == rows + 1 && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View buyButton(ListView list, int position) {
        // getChildAt indexes visible children, so position matches the adapter position only while
        // the list shows its first row.
        return list.getChildAt(position).findViewById(R.id.tv_user_buy_btn);
    }

    private static String opened(Activity activity, View view) {
        view.performClick();
        Intent next = nextStarted(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String opened(Activity activity, int id) {
        return opened(activity, activity.findViewById(id));
    }

    @Test
    public void profileShowsTheUserAndOpensEachRow() {
        UserInfo user = userWith("nick_name", "米粒");
        MainActivity main = start(MainActivity.class);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        // The profile views exist only once that page is built, so the id view is awaited before
        // any text is read.
        await(() -> main.findViewById(R.id.tv_wallet_profile_id) != null);
        assertEquals("米粒", text(main, R.id.tv_wallet_profile_nickname));
        assertEquals(user.id, text(main, R.id.tv_wallet_profile_id));
        int[] rows = {R.id.rl_profile_my_wallet, R.id.rl_profile_my_credit, R.id.rl_profile_level_up,
                R.id.rl_profile_rice_coin, R.id.rl_profile_system_setting, R.id.rl_profile_password_manage};
        Class<?>[] screens = {MyWalletOldActivity.class, MyAmountActivity.class, UserLevelUpActivity.class,
                MyRiceCoinActivity.class, SystemSetActivity.class, ResetPwdActivity.class};
        // rows and screens are paired by index: clicking rows[i] must start screens[i].
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), opened(main, rows[i]));
        }
        assertNull(opened(main, R.id.rl_profile_my_cloud_coin));
    }

    @Test
    public void oldWalletShowsCashAndFrozenAmount() {
        userWith("cash", "88.5", "freeze", "12");
        MyWalletOldActivity wallet = start(MyWalletOldActivity.class);
        // Amounts are shown as the record holds them: "12" does not become "12.0".
        assertEquals("88.5", text(wallet, R.id.tv_wallet_with_draw_amount));
        assertEquals("12", text(wallet, R.id.tv_wallet_freeze_amount));
    }

    @Test
    public void creditShowsTheLevelsCreditAndQuotaLeft() {
        userWith("level", "2", "quota", "7500");
        MyAmountActivity credit = start(MyAmountActivity.class);
        // Only level and quota are set: the total credit is worked out by the app from level 2 and
        // shown as a double, while the quota left is shown as stored.
        assertEquals("20000.0", text(credit, R.id.tv_total_credit));
        assertEquals("7500", text(credit, R.id.tv_credit_left));
    }

    @Test
    public void levelUpOrdersTheLevelAndRedrawsWhenPaid() {
        UserInfo user = userWith("level", "1");
        UserLevelUpActivity levels = start(UserLevelUpActivity.class);
        ListView list = (ListView) levels.findViewById(R.id.lv_user_levels);
        // Four rows, matching the four-level catalogue the server builds at start.
        assertEquals(4, list.getAdapter().getCount());
        await(() -> list.getChildCount() >= 3);
        assertEquals("黄金会员", text(list.getChildAt(1), R.id.tv_user_level_name));
        assertEquals("500", text(list.getChildAt(1), R.id.tv_user_level_price));
        assertFalse(buyButton(list, 0).isEnabled());
        assertTrue(buyButton(list, 1).isEnabled());
        // PayService is not yet set as paid, so the payment fails, yet the order list below shows
        // the order still reached the server.
        assertEquals("支付未完成", toastOf(buyButton(list, 1)));
        // seller "0" makes the server match orders by buyer; the list is newest first, so element
        // 0 is this order, 500 × 1 sent as "500.0".
        JsonObject order = call(WebService.ORDER_LIST.getServiceName(), "userId", user.id, "seller", "0")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("500.0", order.get("total").getAsString());

        // No server command raises a level, so the record is set to 2 by hand before the paid
        // purchase makes the app reload the user.
        server.getUser(user.id).put("level", "2");
        PayService.setPaid(true);
        assertEquals("支付成功!", toastOf(buyButton(list, 1)));
        // The button is disabled only after the app has reloaded the user, hence the await before
        // reading currentUser.level.
        await(() -> !buyButton(list, 1).isEnabled());
        assertEquals("2", YiMiApplication.currentUser.level);
        assertTrue(buyButton(list, 2).isEnabled());
    }

    @Test
    public void riceCoinOpensWithTitleAndList() {
        loggedIn();
        MyRiceCoinActivity coins = start(MyRiceCoinActivity.class);
        assertEquals("我的米币", ((Toolbar) coins.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(0, ((ListView) coins.findViewById(R.id.lv_rice_coin_detail)).getAdapter().getCount());
    }

    @Test
    public void walletShowsTheServersFiguresAndOpensCardsAndWithdrawal() {
        UserInfo seller = userWith("cash", "100", "allowance", "20", "mi_money", "150");
        String product = call(WebService.ADD_PRODUCT.getServiceName(), "userId", seller.id, "pic", "", "name", "米",
                "price", "30", "num", "9", "content", "新米").getAsJsonObject().get("id").getAsString();
        // A second user buys 2 of the seller's product at 30, an order of 60 whose seller is this
        // user.
        call("addOrder", "userId", register(newMobile(), "secret1").id, "goodsId", product, "amount", "2");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        await(() -> text(wallet, R.id.tv_total_amount).length() > 0);
        // The server sums cash, totals of orders sold and allowance: 100 + 60 + 20 = 180, sent as
        // "180.0"; cash and allowance go back as stored, the order money as "60.0".
        assertEquals("180.0", text(wallet, R.id.tv_total_amount));
        assertEquals("100", text(wallet, R.id.tv_cash_available_amount));
        assertEquals("60.0", text(wallet, R.id.tv_bt_amount));
        assertEquals("20", text(wallet, R.id.tv_hk_amount));
        assertEquals("150", text(wallet, R.id.tv_rice_coin_amount));
        assertEquals(BankCardManagerActivity.class.getName(), opened(wallet, R.id.tv_bank_card_manager));
        assertEquals(GetCashActivity.class.getName(), opened(wallet, R.id.tv_get_cash_btn));
    }

    @Test
    public void addedCardShowsWhenTheListResumes() {
        loggedIn();
        // A controller is built instead of start so the list can be paused while the form is in
        // front and resumed afterwards.
        ActivityController<BankCardManagerActivity> cards = Robolectric.buildActivity(BankCardManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankCardManagerActivity.class)).setup();
        View footer = row(cards.get(), 0, 0);
        footer.performClick();
        Intent add = nextStarted(cards.get());
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        cards.pause();
        AddBankCardActivity form = start(AddBankCardActivity.class, add);
        type(form, R.id.et_bank_card_number, "6222000011112222");
        type(form, R.id.et_bank_name, "工商银行");
        type(form, R.id.et_bank_card_user, "张三");
        type(form, R.id.et_bank_phone_number, "13900000000");
        assertEquals("添加成功", toastOf(form, R.id.tv_add_card_btn));
        assertTrue(form.isFinishing());
        // The list is expected to reload on resume; row then waits for one card plus the footer.
        cards.resume();
        View card = row(cards.get(), 0, 1);
        assertEquals("张三", text(card, R.id.tv_bank_card_name));
        assertEquals("6222000011112222", text(card, R.id.tv_bank_card_number));
        card.performClick();
        // Opened this way, a click on a card leaves the list open, unlike the withdrawal test,
        // where the list is opened from the withdrawal screen and the click finishes it.
        assertFalse(cards.get().isFinishing());
    }

    @Test
    public void withdrawalPicksACardShowsTheCoinsAndIsSent() {
        UserInfo user = userWith("mi_money", "150");
        card(user, "张三", "6222000011112222");
        card(user, "李四", "6222000033334444");
        GetCashActivity cash = start(GetCashActivity.class);
        assertEquals("150", text(cash, R.id.tv_mi_coins_left));
        await(() -> text(cash, R.id.tv_bank_card_number).length() > 0);
        assertEquals("6222000011112222", text(cash, R.id.tv_bank_card_number));

        cash.findViewById(R.id.bank_card_item_layout).performClick();
        Intent pick = nextStarted(cash);
        BankCardManagerActivity list = start(BankCardManagerActivity.class, pick);
        row(list, 1, 2).performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not deliver the result by itself, so the picked card's result code and
        // intent are handed back by hand.
        shadowOf(cash).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("李四", text(cash, R.id.tv_bank_card_name));
        assertEquals("6222000033334444", text(cash, R.id.tv_bank_card_number));

        type(cash, R.id.et_cash_value, "300");
        assertEquals("150", text(cash, R.id.tv_need_mi_coins_value));
        // The server takes (300 + 1) / 2 = 150 coins, allowed since 300 ≤ 2 × 150, which leaves 0.
        assertEquals("提现成功", toastOf(cash, R.id.tv_get_cash_btn));
        assertEquals("0", server.getUser(user.id).get("mi_money"));
    }

    @Test
    public void addCardChecksEachFieldInOrderAndShowsTheServersRefusal() {
        UserInfo user = loggedIn();
        AddBankCardActivity form = start(AddBankCardActivity.class);
        // Empty fields are reported one per click in a fixed order (number, bank, holder, phone),
        // the next message appearing only once the previous field is filled.
        assertEquals("请输入卡号", toastOf(form, R.id.tv_add_card_btn));
        type(form, R.id.et_bank_card_number, "6222000011112222");
        assertEquals("请输入银行名", toastOf(form, R.id.tv_add_card_btn));
        type(form, R.id.et_bank_name, "工商银行");
        assertEquals("请输入持卡人姓名", toastOf(form, R.id.tv_add_card_btn));
        type(form, R.id.et_bank_card_user, "张三");
        assertEquals("请输入预留手机号", toastOf(form, R.id.tv_add_card_btn));
        // Until every field passes nothing reaches the server, so the user still has no card.
        assertEquals(0, call("cardList", "userId", user.id).getAsJsonArray().size());

        type(form, R.id.et_bank_phone_number, "13900000000");
        // The server has no record under this id, so its addCard refuses with 用户不存在; the form
        // shows that reason and stays open.
        YiMiApplication.currentUser.id = "999999";
        assertEquals("用户不存在", toastOf(form, R.id.tv_add_card_btn));
        assertFalse(form.isFinishing());
    }

    @Test
    public void withdrawalRefusesWrongAmountsAndShowsTheServersRefusal() {
        UserInfo user = userWith("mi_money", "150");
        card(user, "张三", "6222000011112222");
        GetCashActivity cash = start(GetCashActivity.class);
        await(() -> text(cash, R.id.tv_bank_card_number).length() > 0);
        // An empty amount gets the same message as 250, which is not a multiple of 100.
        assertEquals("提现金额需要是100的整数倍", toastOf(cash, R.id.tv_get_cash_btn));
        type(cash, R.id.et_cash_value, "250");
        assertEquals("提现金额需要是100的整数倍", toastOf(cash, R.id.tv_get_cash_btn));
        type(cash, R.id.et_cash_value, "400");
        // 400 would cost 200 coins, more than 150; the unchanged server balance shows nothing was
        // withdrawn.
        assertEquals("米币余额不足", toastOf(cash, R.id.tv_get_cash_btn));
        assertEquals("150", server.getUser(user.id).get("mi_money"));

        // Spent elsewhere: the app still holds 150, the server refuses by its own balance.
        server.getUser(user.id).put("mi_money", "50");
        type(cash, R.id.et_cash_value, "300");
        // 300 passes the app's check against its 150, but the server's rule refuses 300 > 2 × 50,
        // and its reason is shown.
        assertEquals("米币余额不足", toastOf(cash, R.id.tv_get_cash_btn));
        assertEquals("50", server.getUser(user.id).get("mi_money"));

        // Without a card nothing is sent.
        UserInfo cardless = userWith("mi_money", "150");
        GetCashActivity none = start(GetCashActivity.class);
        type(none, R.id.et_cash_value, "300");
        assertEquals("请先添加银行卡", toastOf(none, R.id.tv_get_cash_btn));
        assertEquals("150", server.getUser(cardless.id).get("mi_money"));
    }

    @Test
    public void aLevelOrderOfAnUnknownAccountIsRefused() {
        // Set before the screen starts, so the level order goes out under an id the server does
        // not know.
        YiMiApplication.currentUser.id = "999999";
        UserLevelUpActivity levels = start(UserLevelUpActivity.class);
        ListView list = (ListView) levels.findViewById(R.id.lv_user_levels);
        await(() -> list.getChildCount() >= 3);
        // Here the toast is a general 服务器错误 rather than the server's own reason.
        assertEquals("服务器错误", toastOf(buyButton(list, 2)));
    }
}

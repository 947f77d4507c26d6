/*
 * Drives the shopping screens under Robolectric against a local server and checks both what the
 * screens show and what the server holds afterwards. Each test first seeds users, shops, products
 * or orders straight through server calls. It then starts an activity and waits with await,
 * because the screens fill in from asynchronous answers. Navigation is checked by taking the next
 * started intent and, where the flow goes on, starting the next activity from that same intent.
 * The helpers shopDetail, cart and order build on one another, so a later test begins where an
 * earlier step leaves off.
 */
package cn.garlezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.garlezo.activity.OrderDetailActivity;
import cn.garlezo.activity.ShoppingCartActivity;
import cn.garlezo.activity.StoreActivity;
import cn.garlezo.activity.StoreDetailActivity;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.obj.StoreInfo;
import cn.garlezo.entity.obj.UserInfo;
import cn.garlezo.entity.resbody.OrderListInfo;
import cn.garlezo.fragment.StoreTopFragment;
import cn.garlezo.util.PasswordUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import payment.PayService;

/** Home tab, opening a shop, shops of a type, shop detail, cart and checkout, order detail. */
public class ShopJobsTest extends JobTest {
    /**
     * One shared Gson, used to turn server answers into the app's StoreInfo and OrderListInfo
     * objects.
     */
    private static final Gson GSON = new Gson();

    /** A new server for each test, so the shop lists hold only the shops the test made. */
    @Before
    public void newServer() {
        // Stopping before starting drops every user, shop and order left by an earlier test, so
        // counts such as "header plus two shops" hold.
        stopServer();
        startServer();
    }

    /** The shop a new user opened on the server, of the type; the owner logged in at lat, lon when given. */
    private static StoreInfo shopOwner(String type, String... place) {
        // Each owner gets a fresh mobile, so registering never collides with an earlier user on
        // the same server.
        String mobile = newMobile();
        UserInfo user = register(mobile, "secret1");
        if (place.length > 0) {
            // Registering takes the plain password, but login sends PasswordUtil.encrypt of it;
            // place[0] is the latitude and place[1] the longitude.
            call("userLogin", "mobile", mobile, "password", PasswordUtil.encrypt("secret1"), "lat", place[0], "lon", place[1]);
        }
        // The answer to the add-shop call is mapped onto StoreInfo; its id is the owner's user id,
        // as the server.getUser(shop.id) lookup further down relies on.
        return GSON.fromJson(call(WebService.ADD_SHOP.getServiceName(), "userId", user.id, "type", type), StoreInfo.class);
    }

    /**
     * Finds the home tab by looking among the main activity's fragments for a StoreTopFragment;
     * failing the test is better than a null view later.
     */
    private static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreTopFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The row at the adapter position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper runs the layout pass that the scroll asked for; without it the
        // holder for an off-screen position would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null means the position still has no bound holder, for example when the position is past
        // the adapter's end.
        return holder == null ? null : holder.itemView;
    }

    /**
     * The home list is one header row and then the shops, nearest first. Row 0 carries the three
     * shop-type entries, and each entry opens StoreActivity with its type and title.
     */
    @Test
    public void homeListsShopsUnderHeaderAndOpensShopTypes() {
        StoreInfo near = shopOwner("0", "31.177", "120.3947");
        StoreInfo far = shopOwner("2", "31.277", "120.3947");
        MainActivity main = start(MainActivity.class);
        RecyclerView list = (RecyclerView) home(main).findViewById(R.id.rv_top);
        // 3 items: the header and the two shops.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(near.name, text(row(list, 1), R.id.tv_store_name));
        // 0.0km means the near owner's point and the app's own place are the same point.
        assertEquals("0.0km", text(row(list, 1), R.id.tv_store_distance));
        assertEquals(far.name, text(row(list, 2), R.id.tv_store_name));
        // The far owner is 0.1 degree of latitude further north, and one degree is about 111 km,
        // so the row reads 11.1km.
        assertEquals("11.1km", text(row(list, 2), R.id.tv_store_distance));
        int[] entries = {R.id.tv_top_real_shop, R.id.tv_top_dummy_shop, R.id.tv_top_flagship_store};
        String[] titles = {"实体店", "虚拟店", "旗舰店"};
        for (int type = 0; type < 3; type++) {
            // Each pass clicks a fresh lookup of row 0, and nextStarted uses up the intent, so
            // every check sees only the intent from its own click. The titles are physical store,
            // virtual store and flagship store.
            row(list, 0).findViewById(entries[type]).performClick();
            Intent intent = nextStarted(main);
            assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(type), intent.getStringExtra("type"));
            assertEquals(titles[type], intent.getStringExtra("title"));
        }
    }

    /**
     * The merchants-settled entry shows a category dialog, and choosing an item opens a shop of
     * that type for the logged-in user.
     */
    @Test
    public void merchantsSettledOpensShopOfChosenCategory() {
        UserInfo user = loggedIn();
        MainActivity main = start(MainActivity.class);
        home(main).findViewById(R.id.tv_top_merchants_settled).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the dialog becomes type "2" on the server, as the list query below shows.
        shadowOf(dialog).clickOnItem(2);
        await(() -> latestToast() != null);
        assertEquals("OK", latestToast());
        // The new shop is found by the user's id, since a shop's id is its owner's id.
        assertTrue(call(WebService.SHOP_LIST.getServiceName(), "type", "2").toString().contains("\"id\":\"" + user.id + "\""));
    }

    /**
     * With no login the add-shop call is refused with "user does not exist", and the type-1 list
     * stays an empty JSON array.
     */
    @Test
    public void withoutLoginTheServerRefusesAndNoShopOpens() {
        MainActivity main = start(MainActivity.class);
        home(main).findViewById(R.id.tv_top_merchants_settled).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> latestToast() != null);
        assertEquals("用户不存在", latestToast());
        assertEquals("[]", call(WebService.SHOP_LIST.getServiceName(), "type", "1").toString());
    }

    /**
     * The type list is paged, with a page of 10 shops plus a footer row, and only shops of the
     * clicked type are listed.
     */
    @Test
    public void shopsOfATypePageOnScrollAndOpenTheirDetail() {
        List<String> names = new ArrayList<>();
        String photo = storedPicture();
        for (int i = 0; i < 11; i++) {
            StoreInfo shop = shopOwner("1");
            names.add(shop.name);
            // Only the first five shops get a picture, so later rows can reuse holders that once
            // showed a picture.
            if (i < 5) {
                server.getUser(shop.id).put("photo", photo); // a shop's picture is its owner's photo
            }
        }
        // One shop of type 0, which must not turn up in the list of type 1.
        shopOwner("0");
        MainActivity main = start(MainActivity.class);
        home(main).findViewById(R.id.tv_top_dummy_shop).performClick();
        // The intent sent by the virtual-store entry is used to start StoreActivity, so its type
        // and title extras are the ones the home tab gave.
        StoreActivity store = start(StoreActivity.class, nextStarted(main));
        assertEquals("虚拟店", ((Toolbar) store.findViewById(R.id.tb_store)).getTitle().toString());
        RecyclerView list = (RecyclerView) store.findViewById(R.id.rv_store);
        await(() -> list.getAdapter().getItemCount() == 11); // a page of 10 and the footer
        awaitPicture(list.getChildAt(0), R.id.iv_store_pic);
        // Scrolling far past the end reaches the footer, which asks for the next page. That page
        // holds the eleventh shop, so the count goes 11 → 12, that is 11 shops and the footer.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
        // Rows reused from shops with a picture show the placeholder for shops without one.
        assertPlaceholders(list, R.id.iv_store_pic, row -> list.getChildAdapterPosition(row) < 11);
        // The order of the names matches the order the shops were made in, so the list is oldest
        // first here.
        for (int i = 0; i < 11; i++) {
            assertEquals(names.get(i), text(row(list, i), R.id.tv_store_name));
        }
        // The last row is the footer itself, a bare TextView reading "load more".
        assertEquals("加载更多", ((TextView) row(list, 11)).getText().toString());
        // Row 10 is the eleventh shop, and its click passes the whole StoreInfo as the "storeInfo"
        // extra.
        row(list, 10).performClick();
        Intent detail = nextStarted(store);
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(names.get(10), ((StoreInfo) detail.getSerializableExtra("storeInfo")).name);
    }

    /** A new shop of type 0 whose owner sells rice at 12.5 and then salt at 3, opened as a shop row opens it. */
    private static StoreDetailActivity shopDetail() {
        StoreInfo shop = shopOwner("0");
        // Rice is added first and salt second; the list shows the newest first, so salt is row 0
        // and rice row 1.
        call(WebService.ADD_PRODUCT.getServiceName(), "userId", shop.id, "name", "米", "price", "12.5", "num", "9");
        call(WebService.ADD_PRODUCT.getServiceName(), "userId", shop.id, "name", "盐", "price", "3", "num", "9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
        // The bundle is built by StoreDetailActivity.getBundle, the same one a shop row sends, so
        // the detail opens as it would from the list.
        StoreDetailActivity detail = start(StoreDetailActivity.class, intent.putExtras(StoreDetailActivity.getBundle(shop)));
        // 2 rows, one for each product.
        await(() -> list(detail, R.id.rv_top).getAdapter().getItemCount() == 2);
        assertEquals(shop.name, text(detail, R.id.tv_store_detail_title));
        return detail;
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Clicks the control inside the row the given number of times, each click a separate
     * performClick.
     */
    private static void tap(View row, int id, int times) {
        for (int i = 0; i < times; i++) {
            row.findViewById(id).performClick();
        }
    }

    /** The cart as the shop detail opens it, with 2 rice and 1 salt chosen. */
    private static ShoppingCartActivity cart() {
        StoreDetailActivity detail = shopDetail();
        // Row 1 is rice (12.5) and row 0 is salt (3), so the cart opens with a total of 2 × 12.5 +
        // 1 × 3 = 28.0.
        tap(row(list(detail, R.id.rv_top), 1), R.id.tv_plus, 2);
        tap(row(list(detail, R.id.rv_top), 0), R.id.tv_plus, 1);
        detail.findViewById(R.id.tv_go_to_write_order).performClick();
        // The cart is started from the intent the order button sent, so it gets the chosen
        // products exactly as the detail packed them.
        return start(ShoppingCartActivity.class, nextStarted(detail));
    }

    @Test
    public void shopDetailCountsChosenProductsAndOpensTheCart() {
        StoreDetailActivity detail = shopDetail();
        // A single tab in the shop detail.
        assertEquals(1, ((TabLayout) detail.findViewById(R.id.tl_store)).getTabCount());
        View salt = row(list(detail, R.id.rv_top), 0);
        View rice = row(list(detail, R.id.rv_top), 1);
        assertEquals("盐", text(salt, R.id.tv_product_name));
        assertEquals("米", text(rice, R.id.tv_product_name));
        tap(rice, R.id.tv_plus, 2);
        tap(salt, R.id.tv_plus, 1);
        assertEquals("2", text(rice, R.id.et_number_picker_input));
        // Total: 2 rice × 12.5 + 1 salt × 3 = 25 + 3, shown as ¥28.0.
        assertEquals("¥28.0", text(detail, R.id.tv_total_price_text));
        detail.findViewById(R.id.tv_go_to_write_order).performClick();
        Intent cart = nextStarted(detail);
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        // The "selectedProducts" extra is a map with one entry per product whose count is above
        // zero.
        assertEquals(2, ((Map<?, ?>) cart.getSerializableExtra("selectedProducts")).size());
    }

    @Test
    public void countsStayWithin0To99AndNothingChosenOpensNoCart() {
        StoreDetailActivity detail = shopDetail();
        View salt = row(list(detail, R.id.rv_top), 0);
        // Minus on a count of 0 leaves it at 0; a count never goes negative.
        tap(salt, R.id.tv_minus, 1);
        assertEquals("0", text(salt, R.id.et_number_picker_input));
        detail.findViewById(R.id.tv_go_to_write_order).performClick();
        // With nothing chosen the order button starts no activity.
        assertNull(nextStarted(detail));
        // 100 taps stop at 99, the highest count; 99 × 3 = 297.0.
        tap(salt, R.id.tv_plus, 100);
        assertEquals("99", text(salt, R.id.et_number_picker_input));
        assertEquals("¥297.0", text(detail, R.id.tv_total_price_text));
        // Counting back down to 0 leaves the total at ¥0.0, and again no cart opens.
        tap(salt, R.id.tv_minus, 99);
        assertEquals("¥0.0", text(detail, R.id.tv_total_price_text));
        detail.findViewById(R.id.tv_go_to_write_order).performClick();
        assertNull(nextStarted(detail));
    }

    /**
     * The cart lists what the detail chose. The first checkout fails with "payment not completed";
     * once PayService.setPaid(true) is set, a second checkout succeeds and opens the order detail.
     */
    @Test
    public void checkoutOrdersTheCartAndPaysThroughTheStandIn() {
        UserInfo buyer = loggedIn();
        ShoppingCartActivity cart = cart();
        RecyclerView list = list(cart, R.id.rv_shopping_cart);
        // 3 = one header row plus the two chosen products.
        assertEquals(3, list.getAdapter().getItemCount()); // header and two rows
        Map<String, String> rows = new HashMap<>();
        for (int i = 1; i < 3; i++) {
            rows.put(text(row(list, i), R.id.tv_product_name), text(row(list, i), R.id.et_number_picker_input));
        }
        // The rows may come in either order, so they are collected by name and compared through a
        // sorted TreeMap.
        assertEquals("{盐=1, 米=2}", new TreeMap<>(rows).toString());
        assertEquals("¥28.0", text(cart, R.id.tv_total_price_text));
        cart.findViewById(R.id.tv_go_to_write_order).performClick();
        await(() -> latestToast() != null);
        assertEquals("支付未完成", latestToast());
        // A failed payment opens no order detail.
        assertNull(nextStarted(cart));
        PayService.setPaid(true);
        cart.findViewById(R.id.tv_go_to_write_order).performClick();
        await(() -> "支付成功".equals(latestToast()));
        // The order detail is opened by id, and that id is looked up on the server to check the
        // stored total.
        String orderId = nextStarted(cart).getStringExtra(OrderDetailActivity.EXTRA_ORDER_ID);
        JsonObject order = call("getOrder", "userId", buyer.id, "orderId", orderId).getAsJsonObject();
        assertEquals("28.0", order.get("total").getAsString());
    }

    /**
     * Counting salt down to 0 in the cart drops it from the order that is placed.
     */
    @Test
    public void goodsCountedDownToZeroLeaveTheOrder() {
        UserInfo buyer = loggedIn();
        ShoppingCartActivity cart = cart();
        RecyclerView list = list(cart, R.id.rv_shopping_cart);
        // The row order in the cart is not fixed, so salt is picked by its name.
        View salt = "盐".equals(text(row(list, 1), R.id.tv_product_name)) ? row(list, 1) : row(list, 2);
        tap(salt, R.id.tv_minus, 2);
        assertEquals("0", text(salt, R.id.et_number_picker_input));
        // With salt at 0 only rice is left: 2 × 12.5 = ¥25.0.
        assertEquals("¥25.0", text(cart, R.id.tv_total_price_text));
        PayService.setPaid(true);
        cart.findViewById(R.id.tv_go_to_write_order).performClick();
        await(() -> latestToast() != null);
        String orderId = nextStarted(cart).getStringExtra(OrderDetailActivity.EXTRA_ORDER_ID);
        JsonObject order = call("getOrder", "userId", buyer.id, "orderId", orderId).getAsJsonObject();
        assertEquals("25.0", order.get("total").getAsString());
        // The order keeps only the rice line, and its amount reads "2".
        assertEquals("2", order.get("amount").getAsString());
    }

    /** An order of 2 rice and 1 salt from a new shop, placed by the buyer. */
    private static String order(UserInfo buyer) {
        StoreInfo shop = shopOwner("0");
        // Unlike in shopDetail, these products are added without a stock count.
        String rice = call(WebService.ADD_PRODUCT.getServiceName(), "userId", shop.id, "name", "米", "price", "12.5").getAsJsonObject().get("id").getAsString();
        String salt = call(WebService.ADD_PRODUCT.getServiceName(), "userId", shop.id, "name", "盐", "price", "3").getAsJsonObject().get("id").getAsString();
        // The ids and counts are sent as matching comma lists: rice × 2, salt × 1.
        return call("addOrder", "userId", buyer.id, "goodsId", rice + "," + salt, "amount", "2,1").getAsJsonObject().get("orderId").getAsString();
    }

    private static void assertGoodsRows(RecyclerView list) {
        // The goods come in the order the order lists them: rice at row 1, salt at row 2.
        assertEquals(4, list.getAdapter().getItemCount()); // header, two goods, footer
        assertEquals("米", text(row(list, 1), R.id.tv_order_name));
        assertEquals("x2", text(row(list, 1), R.id.tv_order_count));
        assertEquals("盐", text(row(list, 2), R.id.tv_order_name));
        assertEquals("x1", text(row(list, 2), R.id.tv_order_count));
    }

    /**
     * Order detail either loads the goods by the EXTRA_ORDER_ID extra or shows a whole order
     * passed as EXTRA_ORDER_DETAIL.
     */
    @Test
    public void orderDetailShowsGoodsByIdOrOfAPassedOrder() {
        UserInfo buyer = loggedIn();
        String orderId = order(buyer);
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        OrderDetailActivity detail = start(OrderDetailActivity.class, byId.putExtra(OrderDetailActivity.EXTRA_ORDER_ID, orderId));
        // Loading by id needs a server round trip, so the test waits for the four rows.
        await(() -> list(detail, R.id.rv_order_detail).getAdapter().getItemCount() == 4);
        assertGoodsRows(list(detail, R.id.rv_order_detail));
        OrderListInfo order = GSON.fromJson(call("getOrder", "userId", buyer.id, "orderId", orderId), OrderListInfo.class);
        Intent passed = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // The passed order is checked right after start with no wait, so those rows come from the
        // extra alone.
        OrderDetailActivity shown = start(OrderDetailActivity.class, passed.putExtra(OrderDetailActivity.EXTRA_ORDER_DETAIL, order));
        assertGoodsRows(list(shown, R.id.rv_order_detail));
    }

    /**
     * Asking for another user's order or for an unknown id gets "server error", and the list keeps
     * only its header and footer.
     */
    @Test
    public void anOrderOfSomeoneElseOrAWrongIdShowsNoGoods() {
        // The order belongs to a user who is not logged in; loggedIn then switches to a new buyer.
        String orderId = order(register(newMobile(), "secret1"));
        loggedIn();
        for (String id : new String[] {orderId, "999"}) {
            // Clearing toasts makes each pass wait for its own toast, not the one left by the
            // previous id.
            ShadowToast.reset();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
            OrderDetailActivity detail = start(OrderDetailActivity.class, intent.putExtra(OrderDetailActivity.EXTRA_ORDER_ID, id));
            await(() -> latestToast() != null);
            assertEquals("服务器异常", latestToast());
            // 2 = header and footer, with no goods rows between them.
            assertEquals(2, list(detail, R.id.rv_order_detail).getAdapter().getItemCount());
        }
    }
}

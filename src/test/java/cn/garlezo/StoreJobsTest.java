/*
 * Covers the seller's side of the app: the nearby-posts tab, the my-shop grid, shop and personal
 * order lists, the product list and the add-product and new-post forms. Data is seeded straight on
 * the server with product, order and the ADD_TREND call. Screens are then started and waited on
 * until their asynchronous answers show. Picture picking goes through the app's own dialog, pick
 * and crop results, driven by Robolectric shadows. Several tests scroll lists to check that
 * recycled rows reset their images, and that paging and pull-to-refresh replace what the list
 * shows.
 */
package cn.garlezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garlezo.activity.AddDynamicActivity;
import cn.garlezo.activity.AddProductActivity;
import cn.garlezo.activity.MyWalletActivity;
import cn.garlezo.activity.OrderDetailActivity;
import cn.garlezo.activity.OrderListActivity;
import cn.garlezo.activity.ProductListActivity;
import cn.garlezo.activity.StoreDetailActivity;
import cn.garlezo.entity.WebService;
import cn.garlezo.entity.obj.StoreInfo;
import cn.garlezo.entity.obj.UserInfo;
import cn.garlezo.entity.resbody.OrderListInfo;
import cn.garlezo.fragment.DynamicListFragment;
import cn.garlezo.fragment.MyStoreFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Nearby posts, my shop tab, shop orders, product management, add a product, new post. */
public class StoreJobsTest extends JobTest {

    /**
     * Tab 2 holds a grid of six entries, each with a label from R.array.my_store_list and an icon.
     * The first four open activities, and the fifth opens nothing.
     */
    @Test
    public void myShopTabShowsSixEntriesAndOpensFour() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        RecyclerView grid = (RecyclerView) fragment(main, MyStoreFragment.class).getView().findViewById(R.id.rv_my_store);
        await(() -> grid.getChildCount() == 6);
        String[] labels = main.getResources().getStringArray(R.array.my_store_list);
        for (int i = 0; i < 6; i++) {
            assertEquals(labels[i], text(grid.getChildAt(i), R.id.tv_text));
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.iv_icon)).getDrawable());
        }
        Class<?>[] opened = {MyWalletActivity.class, OrderListActivity.class, ProductListActivity.class, AddDynamicActivity.class};
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).performClick();
            Intent intent = nextStarted(main);
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            if (i == 1) {
                // The order-list entry asks for the shop's orders, not the user's own, through the
                // "type" extra.
                assertEquals(OrderListActivity.SHOP, intent.getStringExtra("type"));
            }
        }
        grid.getChildAt(4).performClick();
        assertNull(nextStarted(main));
    }

    /**
     * Tab 1 lists posts newest first. A post shows its author, its time, its text and the price of
     * its linked goods; its pictures are shown, or their strip is hidden when it has none.
     */
    @Test
    public void nearbyTabListsPostsNewestFirst() {
        UserInfo user = loggedIn();
        String goods = product(user, "菜籽油", "9.9");
        call(WebService.ADD_TREND.getServiceName(), "userId", user.id, "name", "旧帖", "content", "没有图片");
        // Two picture addresses joined by a comma make two picture views in the row.
        JsonObject post = call(WebService.ADD_TREND.getServiceName(), "userId", user.id, "name", "新帖",
                "content", "今天新到菜籽油", "pic", server.getEndpoint() + "/p/a.jpg," + server.getEndpoint() + "/p/b.jpg",
                "goodsId", goods).getAsJsonObject();
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        RecyclerView list = (RecyclerView) fragment(main, DynamicListFragment.class).getView().findViewById(R.id.rv_top);
        await(() -> list.getChildCount() >= 2);
        View newest = list.getChildAt(0);
        assertEquals(user.nick_name, text(newest, R.id.tv_dynamic_name));
        long seconds = post.get("add_time").getAsLong();
        // add_time is in seconds, so it is multiplied by 1000 before it becomes a Date. "kk" is
        // the 1–24 hour field, so the app's format must match it exactly.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date(seconds * 1000)), text(newest, R.id.tv_dynamic_time));
        assertEquals("今天新到菜籽油", text(newest, R.id.tv_dynamic_content));
        assertEquals("¥9.9", text(newest, R.id.tv_dynamic_price));
        assertEquals(2, ((ViewGroup) newest.findViewById(R.id.ll_dynamic_pic)).getChildCount());
        assertEquals("没有图片", text(list.getChildAt(1), R.id.tv_dynamic_content));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_dynamic_pic).getVisibility());

        // Rows reused from posts with a face show the placeholder for posts without one.
        UserInfo faced = loggedIn();
        // The face shown on a post is its author's photo on the server, so all four posts below
        // carry a face.
        server.getUser(faced.id).put("photo", storedPicture());
        for (int i = 0; i < 4; i++) {
            call(WebService.ADD_TREND.getServiceName(), "userId", faced.id, "name", "帖" + i, "content", "有头像");
        }
        MainActivity again = start(MainActivity.class);
        tab(again, 1);
        RecyclerView rows = (RecyclerView) fragment(again, DynamicListFragment.class).getView().findViewById(R.id.rv_top);
        await(() -> rows.getChildCount() >= 2);
        awaitPicture(rows.getChildAt(0), R.id.iv_dynamic_face);
        // After scrolling, rows from other users' posts that reuse a holder which showed a face
        // must be back to the placeholder.
        rows.scrollBy(0, 100000);
        assertPlaceholders(rows, R.id.iv_dynamic_face, row -> !"有头像".equals(text(row, R.id.tv_dynamic_content)));
    }

    /**
     * The product list shows the user's products newest first, below one leading row, and loads
     * more as it scrolls to the end.
     */
    @Test
    public void productManagementPagesTheUsersProducts() {
        UserInfo user = loggedIn();
        String pic = storedPicture();
        for (int i = 1; i <= 11; i++) {
            // Prices run 1.5 to 11.5, and only products 7 to 11 get a picture.
            product(user, "商品" + i, i + ".5", i > 6 ? pic : "");
        }
        ProductListActivity activity = start(ProductListActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_top);
        await(() -> list.getChildCount() > 1);
        // Child 0 is the leading row, the one that opens the add form in the next test, so the
        // newest product is child 1.
        View first = list.getChildAt(1);
        assertEquals("商品11", text(first, R.id.tv_product_name));
        assertEquals("销量0", text(first, R.id.tv_product_sales_volume));
        assertEquals("¥11.5", text(first, R.id.tv_product_price));
        awaitPicture(first, R.id.iv_product_pic);
        list.scrollBy(0, 100000);
        // Rows reused from products with a picture show the placeholder for products without one.
        assertPlaceholders(list, R.id.iv_product_pic, row -> row.findViewById(R.id.tv_product_name) != null
                && Integer.parseInt(text(row, R.id.tv_product_name).substring(2)) < 7);
        // The oldest product, 商品1, only shows once the next page has loaded at the bottom.
        await(() -> "商品1".equals(text(list.getChildAt(list.getChildCount() - 1), R.id.tv_product_name)));
    }

    /**
     * Filling the form and publishing uploads the picture first, then sends the product with the
     * picture's address. The product then shows in the product list and in the shop's detail.
     */
    @Test
    public void addProductUploadsPictureThenSendsIt() throws Exception {
        UserInfo user = loggedIn();
        // A shop is opened first so the store detail at the end has a shop to show the new product
        // in.
        StoreInfo shop = new Gson().fromJson(call(WebService.ADD_SHOP.getServiceName(), "userId", user.id, "type", "0"),
                StoreInfo.class);
        ProductListActivity list = start(ProductListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_top);
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        AddProductActivity add = start(AddProductActivity.class, nextStarted(list));
        ImageView pic = (ImageView) add.findViewById(R.id.iv_store_detail_pic);
        Bitmap bitmap = pickPicture(add, pic);
        // The form shows the very bitmap the crop returned, the same object and not a copy.
        assertSame(bitmap, ((BitmapDrawable) pic.getDrawable()).getBitmap());
        type(add, R.id.tv_product_name, "手工水饺");
        type(add, R.id.tv_product_price, "25.5");
        type(add, R.id.tv_product_stock, "40");
        type(add, R.id.tv_product_desc, "猪肉白菜馅");
        add.findViewById(R.id.btn_product_publish).performClick();
        // Publishing ends by finishing the activity, so isFinishing marks that both server steps
        // are done.
        await(add::isFinishing);
        assertEquals("OK", latestToast());
        JsonObject product = call(WebService.PRODUCT_LIST.getServiceName(), "userId", user.id)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("手工水饺", product.get("name").getAsString());
        assertEquals("25.5", product.get("price").getAsString());
        assertEquals("40", product.get("num").getAsString());
        assertEquals("猪肉白菜馅", product.get("content").getAsString());
        // A non-empty download from the stored address shows the upload really happened.
        assertTrue(get(product.get("pic").getAsString()) > 0);

        ProductListActivity again = start(ProductListActivity.class);
        RecyclerView shown = (RecyclerView) again.findViewById(R.id.rv_top);
        await(() -> shown.getChildCount() > 1);
        assertEquals("手工水饺", text(shown.getChildAt(1), R.id.tv_product_name));
        StoreDetailActivity detail = start(StoreDetailActivity.class,
                new Intent(list, StoreDetailActivity.class).putExtras(StoreDetailActivity.getBundle(shop)));
        await(() -> detail.findViewById(R.id.tv_product_name) != null);
        assertEquals("手工水饺", text(detail, R.id.tv_product_name));
    }

    /**
     * A new post uploads its first picked picture, then sends the title, the content and the
     * picture's address.
     */
    @Test
    public void newPostUploadsFirstPictureThenSendsPost() throws Exception {
        UserInfo user = loggedIn();
        AddDynamicActivity add = start(AddDynamicActivity.class, new Intent());
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.rv_dynamic_pic);
        // At the start the grid holds only the add cell; a picked picture adds a second cell at
        // position 1.
        await(() -> grid.getChildCount() == 1);
        Bitmap bitmap = pickPicture(add, grid.getChildAt(0));
        await(() -> grid.getChildCount() == 2);
        assertSame(bitmap, ((BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable()).getBitmap());
        type(add, R.id.et_dynamic_title, "周末特价");
        type(add, R.id.et_dynamic_content, "全场八折");
        add.findViewById(R.id.btn_dynamic_publish).performClick();
        await(add::isFinishing);
        JsonObject post = call(WebService.DYNAMIC_LIST.getServiceName()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(user.id, post.get("userId").getAsString());
        assertEquals("周末特价", post.get("name").getAsString());
        assertEquals("全场八折", post.get("content").getAsString());
        assertTrue(get(post.get("pic").getAsString()) > 0);
    }

    /**
     * NATIVE graphics mode lets list.draw paint real pixels, so the divider colour can be read
     * back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopOrdersShowAsSections() throws Exception {
        UserInfo seller = loggedIn();
        String rice = product(seller, "大米", "3", storedPicture());
        String oil = product(seller, "花生油", "20");
        UserInfo buyer = register(newMobile(), "secret2");
        String[] ids = new String[11];
        for (int i = 0; i < ids.length; i++) {
            // Eleven orders of rice × 2 and oil × 1. Each order takes four rows: a header with id
            // and status, two goods rows, and a footer with the price.
            ids[i] = order(buyer, rice + "," + oil, "2,1");
        }
        OrderListActivity activity = start(OrderListActivity.class,
                new Intent().putExtras(OrderListActivity.getBundle(OrderListActivity.SHOP)));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_order);
        await(() -> list.getChildCount() > 4);
        // Newest first, so ids[10] heads the list; its status reads "awaiting payment".
        assertEquals(ids[10], text(list.getChildAt(0), R.id.tv_order_id));
        assertEquals("待支付", text(list.getChildAt(0), R.id.tv_order_status));
        assertEquals("大米", text(list.getChildAt(1), R.id.tv_order_name));
        assertEquals("x2", text(list.getChildAt(1), R.id.tv_order_count));
        assertEquals("花生油", text(list.getChildAt(2), R.id.tv_order_name));
        assertEquals("x1", text(list.getChildAt(2), R.id.tv_order_count));
        // Footer price: 2 × 3 + 1 × 20 = 26.0.
        assertEquals("¥26.0", text(list.getChildAt(3), R.id.tv_order_price));
        // The divider: a line below each row, in the gap reserved for it.
        int below = list.getChildAt(0).getBottom();
        // A one-pixel gap is left between rows, and the divider is drawn in it at the first row's
        // bottom edge.
        assertEquals(below + 1, list.getChildAt(1).getTop());
        Bitmap canvas = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(canvas));
        assertEquals(0xFFDDDDDD, canvas.getPixel(list.getWidth() / 2, below));

        // Goods rows reused from rice, which has a picture, show the placeholder for oil.
        awaitPicture(list.getChildAt(1), R.id.iv_order_face);
        list.scrollBy(0, 100000);
        assertPlaceholders(list, R.id.iv_order_face, row -> row.findViewById(R.id.tv_order_name) != null
                && "花生油".equals(text(row, R.id.tv_order_name)));
        // The next page holds only the oldest order, and it replaces what the list showed, so just
        // ids[0]'s four rows remain.
        await(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        assertEquals(ids[0], text(list.getChildAt(0), R.id.tv_order_id));
        // A twelfth order moves everything down one. Refreshing reloads the current second page,
        // which now starts with ids[1] (page one holds the new order and ids[10] to ids[2]).
        order(buyer, rice, "1");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.srl_order);
        refresh.setRefreshing(true);
        listener(refresh).onRefresh();
        await(() -> !refresh.isRefreshing());
        assertEquals(ids[1], text(list.getChildAt(0), R.id.tv_order_id));

        // Tapping an order's header opens its detail with the whole order in the "orderDetail"
        // extra.
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ids[1], ((OrderListInfo) detail.getSerializableExtra("orderDetail")).id);

        // Money to the cent: 3 x 68.8 + 2 x 15.5 in another shop.
        UserInfo cafe = loggedIn();
        // A new shop with one order: 3 × 68.8 + 2 × 15.5 = 206.4 + 31.0 = 237.4, checked to the
        // cent both on screen and in the seller's wallet.
        order(buyer, product(cafe, "手冲咖啡豆", "68.8") + "," + product(cafe, "燕麦奶", "15.5"), "3,2");
        RecyclerView sums = (RecyclerView) start(OrderListActivity.class,
                new Intent().putExtras(OrderListActivity.getBundle(OrderListActivity.SHOP))).findViewById(R.id.rv_order);
        await(() -> sums.getChildCount() == 4);
        assertEquals("¥237.4", text(sums.getChildAt(3), R.id.tv_order_price));
        assertEquals("237.4", call("wallet", "userId", cafe.id).getAsJsonObject().get("goodsMoney").getAsString());
    }

    /**
     * Publishing checks the picture, then the name, price, stock and description in that order,
     * toasting the first one that is missing. A price that is not a number is refused by the
     * server, and the form stays open.
     */
    @Test
    public void addProductChecksEachFieldInOrderAndShowsARefusal() throws Exception {
        loggedIn();
        AddProductActivity add = start(AddProductActivity.class, new Intent());
        View publish = add.findViewById(R.id.btn_product_publish);
        publish.performClick();
        assertEquals("请选择图片", latestToast());
        pickPicture(add, add.findViewById(R.id.iv_store_detail_pic));
        int[] fields = {R.id.tv_product_name, R.id.tv_product_price, R.id.tv_product_stock, R.id.tv_product_desc};
        String[] messages = {"请输入商品名称", "请输入商品价格", "请输入商品库存", "请输入商品描述"};
        String[] values = {"酱油", "八块", "5", "老抽"};
        // Each pass publishes with the field still empty, checks that field's message, then fills
        // it so the next check is reached.
        for (int i = 0; i < fields.length; i++) {
            publish.performClick();
            assertEquals(messages[i], latestToast());
            type(add, fields[i], values[i]);
        }
        publish.performClick();
        // "八块" passes the empty check in the app but not the server's number check.
        await(() -> latestToast().startsWith("price is not a number"));
        assertFalse(add.isFinishing());

        // The picture storage cannot be reached: the failed upload is told and the form stays.
        String api = System.getProperty("shop.api.url");
        try {
            System.setProperty("shop.api.url", "http://127.0.0.1:" + freePort() + "/shop/");
            assertEquals("图片上传失败，请重试", toastOf(publish));
        } finally {
            // The old address is put back so later tests reach the server again.
            System.setProperty("shop.api.url", api);
        }
        assertFalse(add.isFinishing());
    }

    /**
     * Covers the new-post form's other branches: the picture check, no SD card, a cancelled pick,
     * the camera route into the crop, then the title and content checks.
     */
    @Test
    public void newPostChecksFieldsAndPickerBranches() {
        loggedIn();
        AddDynamicActivity add = start(AddDynamicActivity.class, new Intent());
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.rv_dynamic_pic);
        await(() -> grid.getChildCount() == 1);
        View publish = add.findViewById(R.id.btn_dynamic_publish);
        publish.performClick();
        assertEquals("请选择图片", latestToast());
        // No SD card: the gallery is not opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        grid.getChildAt(0).performClick();
        // Item 0 is the gallery; with no card the app toasts "no storage card detected" and starts
        // nothing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("未检测到存储卡", latestToast());
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        // A cancelled pick starts no crop.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        grid.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // A cancelled pick result starts no crop activity.
        shadowOf(add).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        // The camera: its photo file goes to the crop.
        grid.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent capture = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        // The crop is given the same file Uri the capture intent asked the camera to write.
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
        await(() -> grid.getChildCount() == 2);
        publish.performClick();
        assertEquals("请输入动态标题", latestToast());
        type(add, R.id.et_dynamic_title, "新品");
        publish.performClick();
        assertEquals("请输入动态内容", latestToast());
    }

    /**
     * The order list's title follows the type in its bundle: "my orders" for PERSONAL and "shop
     * orders" for SHOP. A refused load still stops the refresh spinner.
     */
    @Test
    public void orderListTitleFollowsTypeAndARefusalStopsTheSpinner() throws Exception {
        UserInfo seller = register(newMobile(), "secret3");
        UserInfo buyer = loggedIn();
        String id = order(buyer, product(seller, "面粉", "4"), "3");
        OrderListActivity mine = start(OrderListActivity.class,
                new Intent().putExtras(OrderListActivity.getBundle(OrderListActivity.PERSONAL)));
        assertEquals("我的订单", ((Toolbar) mine.findViewById(R.id.tb_order_list)).getTitle());
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.rv_order);
        // 3 rows: header, the single flour line and footer.
        await(() -> list.getChildCount() == 3);
        assertEquals(id, text(list.getChildAt(0), R.id.tv_order_id));
        // Without a login the server refuses the list: the spinner stops and nothing shows.
        YiMiApplication.currentUser = new UserInfo();
        OrderListActivity none = start(OrderListActivity.class,
                new Intent().putExtras(OrderListActivity.getBundle(OrderListActivity.SHOP)));
        assertEquals("店铺订单", ((Toolbar) none.findViewById(R.id.tb_order_list)).getTitle());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) none.findViewById(R.id.srl_order);
        // The spinner is set by hand and the listener is called straight away; the test then waits
        // for the activity to turn the spinner off.
        refresh.setRefreshing(true);
        listener(refresh).onRefresh();
        await(() -> !refresh.isRefreshing());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_order)).getChildCount());
    }

    // ---- helpers ----

    /** Taps the main screen's tab at this position. */
    private static void tab(MainActivity main, int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position).performClick();
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A port that nothing listens on. */
    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes on return, so nothing listens
        // there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static Bitmap picture() {
        return Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
    }

    /** Picks a picture through the app's picker: the dialog's gallery item, the pick's Uri, the crop's bitmap. */
    private static Bitmap pickPicture(Activity activity, View control) {
        // Storage is set to mounted first, since with no card the gallery is never opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        control.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(uri, crop.getData());
        Bitmap bitmap = picture();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        return bitmap;
    }

    /** A product of the user, added straight on the server with the picture address if one is given; returns its id. */
    private static String product(UserInfo user, String name, String price, String... pic) {
        // Stock is always 10 and the description is the name. With no picture given the field is
        // sent as an empty string.
        return call(WebService.ADD_PRODUCT.getServiceName(), "userId", user.id, "name", name, "price", price,
                "num", "10", "content", name, "pic", pic.length > 0 ? pic[0] : "").getAsJsonObject().get("id").getAsString();
    }

    /**
     * goods and amount are matching comma lists, for example "a,b" with "2,1".
     */
    private static String order(UserInfo buyer, String goods, String amount) {
        return call("addOrder", "userId", buyer.id, "goodsId", goods, "amount", amount)
                .getAsJsonObject().get("orderId").getAsString();
    }

    /** The size of what the picture storage returns for this URL. */
    private static int get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // readAllBytes reads the whole response, so the result is the full byte count.
            return in.readAllBytes().length;
        }
    }

    private static SwipeRefreshLayout.OnRefreshListener listener(SwipeRefreshLayout layout) throws Exception {
        // The private mListener field of SwipeRefreshLayout is read by reflection, so a test can
        // call onRefresh as a pull would.
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(layout);
    }
}

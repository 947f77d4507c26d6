/*
 * Base for Robolectric tests that run the real app screens against an in-process stub shop server.
 * Once per class it starts the server and points the app's API address at it through a system
 * property. Before each test it blanks the current user and sets payments to unpaid. Static
 * helpers start activities, type and read text, catch toasts and started intents, and seed the
 * server directly with accounts and pictures. await keeps the main looper turning until
 * asynchronous answers have arrived.
 */
package cn.garlezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.ShopServer;
import cn.garlezo.entity.obj.UserInfo;
import cn.garlezo.util.PasswordUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import javax.imageio.ImageIO;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import payment.PayService;

/** Shared by the job tests: the stub server, the API setting pointed at it, and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static ShopServer server;
    /**
     * Counter behind newMobile. It is static, so numbers stay unique across every test class in
     * the same JVM.
     */
    private static int mobiles;

    @BeforeClass
    public static void startServer() {
        server = new ShopServer(0);
        server.start();
        // Set before any test builds a screen, so screens created afterwards, and OssUploader's
        // endpoint derived from the API address, reach this server.
        System.setProperty("shop.api.url", server.getApiUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetApp() {
        // Tests read currentUser.id, so the current user must be an empty object, not null.
        YiMiApplication.currentUser = new UserInfo();
        // Payments answer unpaid unless a test sets otherwise.
        PayService.setPaid(false);
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    public static void await(BooleanSupplier done) {
        // Each wait gets 15 seconds before failing.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs every task already due on the main looper, such as UI work posted by
            // answer callbacks, before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            try {
                // A short sleep lets the server threads answer without a busy spin.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Sends a command straight to the stub server, as setup; returns the result of a success. */
    public static JsonElement call(String cmd, String... fields) {
        try {
            // Fields come as name and value pairs, and only the values are URL-encoded. For
            // example, call("verifyCode", "mobile", "13800000001") sends
            // "cmd=verifyCode&mobile=13800000001". An odd count throws
            // ArrayIndexOutOfBoundsException.
            StringBuilder body = new StringBuilder("cmd=" + URLEncoder.encode(cmd, "UTF-8"));
            for (int i = 0; i < fields.length; i += 2) {
                body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getApiUrl()).openConnection();
            // Enabling output turns the request into a POST with the body below.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            JsonObject answer = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            // The whole answer is the assertion message, so a failed command shows what the server
            // said.
            assertEquals(answer.toString(), "1", answer.get("status").getAsString());
            // Only the result member is returned; it is null when the answer has none.
            return answer.get("result");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new mobile number for each account a test makes. */
    public static String newMobile() {
        // Numbers run 13800000001, 13800000002 and so on; %04d keeps them at eleven digits for up
        // to 9999 accounts.
        return "1380000" + String.format("%04d", ++mobiles);
    }

    /** Registers an account on the server with the password as the app digests it. */
    public static UserInfo register(String mobile, String password) {
        // The server must issue a code before register accepts one, so verifyCode comes first.
        call("verifyCode", "mobile", mobile);
        // The password is hashed the way the app does it, so a later login through the screens
        // matches this account.
        JsonElement user = call("register", "mobile", mobile, "password", PasswordUtil.encrypt(password),
                "verifyCode", server.getCode(mobile));
        // The result object maps onto UserInfo fields by name.
        return new Gson().fromJson(user, UserInfo.class);
    }

    /** A registered user, made the app's current user as a login does. */
    public static UserInfo loggedIn() {
        UserInfo user = register(newMobile(), "secret1");
        // setCurrentUser also stores the user, which is why the start test can load it back and
        // logout can clear a stored id.
        YiMiApplication.setCurrentUser(user);
        return user;
    }

    /** Puts a small PNG into the stub picture storage and returns its address. */
    public static String storedPicture() {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A new 8 by 8 RGB image is all black, which is enough for a picture loader to decode.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            // Written path-style into the bucket OssUploader uses, at a fixed key, so every call
            // overwrites the same object.
            URL url = new URL(server.getEndpoint() + "/garlezo-pic/face.png");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(png.toByteArray());
            }
            // The stub must accept the PUT with 200, or the test fails here.
            assertEquals(200, connection.getResponseCode());
            return url.toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the row's picture is the layouts' placeholder rather than a loaded picture. */
    public static boolean showsPlaceholder(View row, int id) {
        // A loaded picture was not created from the placeholder resource, so its id differs and it
        // counts as loaded.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.bg_picture_add;
    }

    /** Asserts that each row on screen that the filter picks, a row of an item without a picture, shows the placeholder. */
    public static void assertPlaceholders(RecyclerView list, int id, Predicate<View> withoutPicture) {
        // Only rows currently attached to the list are checked; rows scrolled off screen are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withoutPicture.test(list.getChildAt(i))) {
                assertTrue(showsPlaceholder(list.getChildAt(i), id));
            }
        }
    }

    /** Waits for the row's loaded picture; Picasso hands over what it loads after a delay on its clock. */
    public static void awaitPicture(View row, int id) {
        await(() -> {
            // Idling for 200 ms of looper time moves the clock on so delayed posts get delivered,
            // whereas await's own idle runs only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !showsPlaceholder(row, id);
        });
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view and waits for the toast it brings, from the screen or the server's answer. */
    public static String toastOf(View view) {
        // Reset first, so a toast left from an earlier step is not taken for this tap's.
        ShadowToast.reset();
        view.performClick();
        await(() -> latestToast() != null);
        return latestToast();
    }

    public static String toastOf(Activity activity, int id) {
        return toastOf(activity.findViewById(id));
    }

    /**
     * setText fires the field's text watchers as typing would, so watchers such as CashTextWatcher
     * update.
     */
    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static Intent nextStarted(Activity activity) {
        // Each call takes one started intent from the shadow's queue, so the next call returns the
        // following one or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}

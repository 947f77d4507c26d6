// Stand-in for the shop's backend API and its picture storage (OSS-style, path-style buckets).
// Everything is kept in memory; it serves tests and running the app at the start, before a real backend.
package backend;

import cn.garlezo.entity.WebService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

public class ShopServer {
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final Object lock = new Object();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final Map<String, Function<Map<String, String>, Object>> commands = new HashMap<>();

    // All state below is guarded by lock.
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>(); // id -> user record
    private final Map<String, String> codes = new HashMap<>();                   // mobile -> verification code
    private final Map<String, String> shops = new LinkedHashMap<>();             // owner id -> shop type
    private final Map<String, Map<String, Object>> goods = new LinkedHashMap<>(); // id -> level or product
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final List<Map<String, Object>> cards = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();                 // "/bucket/key" -> bytes
    private int userSeq, productSeq, orderSeq, postSeq, cardSeq, requestSeq;

    /** Thrown by a command to refuse the request with a reason. */
    private static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String reason) {
            super(reason);
        }
    }

    public ShopServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        // The fixed level catalogue: ids, names and prices of the membership levels.
        String[][] levels = {{"0", "普通会员", "0"}, {"5", "黄金会员", "500"}, {"6", "铂金会员", "1000"}, {"7", "钻石会员", "1500"}};
        for (String[] l : levels) {
            goods.put(l[0], rec("id", l[0], "name", l[1], "price", l[2], "pic", ""));
        }
        commands.put("verifyCode", this::verifyCode);
        commands.put("register", this::register);
        commands.put("userLogin", this::userLogin);
        commands.put("getUser", f -> view(user(f.get("userId"))));
        commands.put("resetPwd", this::resetPwd);
        commands.put("editPwd", this::editPwd);
        commands.put(WebService.ADD_SHOP.getServiceName(), this::addShop);
        commands.put(WebService.SHOP_LIST.getServiceName(), this::shopList);
        commands.put(WebService.PRODUCT_LIST.getServiceName(), this::productList);
        commands.put(WebService.ADD_PRODUCT.getServiceName(), this::addProduct);
        commands.put("addOrder", this::addOrder);
        commands.put(WebService.ORDER_LIST.getServiceName(), this::orderList);
        commands.put("getOrder", this::getOrder);
        commands.put(WebService.ADD_TREND.getServiceName(), this::addTrend);
        commands.put(WebService.DYNAMIC_LIST.getServiceName(), f -> page(newestFirst(posts), f));
        commands.put("addCard", this::addCard);
        commands.put("cardList", f -> cardsOf(user(f.get("userId"))));
        commands.put("wallet", this::wallet);
        commands.put("askCash", this::askCash);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getApiUrl() {
        return getEndpoint() + "/shop/";
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Test hook: the verification code kept for a mobile, or null. */
    public String getCode(String mobile) {
        synchronized (lock) {
            return codes.get(mobile);
        }
    }

    /** Test hook: the user's live record (mutable, e.g. to set balances), or null. */
    public Map<String, Object> getUser(String id) {
        synchronized (lock) {
            return users.get(id);
        }
    }

    public static void main(String[] args) {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println(s.getApiUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("POST".equals(method) && ("/shop/".equals(path) || "/shop".equals(path))) {
                String json = api(new String(body, StandardCharsets.UTF_8));
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(ex, 200, json.getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                synchronized (lock) {
                    pictures.put(path, body);
                    ex.getResponseHeaders().set("x-oss-request-id", String.format("%024X", ++requestSeq));
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
                ex.sendResponseHeaders(200, -1);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] pic;
                synchronized (lock) {
                    pic = pictures.get(path);
                }
                if (pic == null) {
                    // OSS answers a missing object with an XML error body naming NoSuchKey; this
                    // stub sends plain text.
                    send(ex, 404, "HEAD".equals(method) ? null : "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    // Every stored object comes back as image/jpeg, while OSS returns the type
                    // given at upload.
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                    if ("HEAD".equals(method)) {
                        ex.getResponseHeaders().set("Content-Length", String.valueOf(pic.length));
                    }
                    send(ex, 200, "HEAD".equals(method) ? null : pic);
                }
            } else {
                // OSS also serves DELETE and other object requests; here anything but POST to the
                // API, PUT, GET and HEAD gets 405.
                send(ex, 405, null);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs one API command from a form body and returns the JSON answer. */
    private String api(String body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (lock) {
            try {
                Map<String, String> f = parseForm(body);
                Function<Map<String, String>, Object> command = commands.get(f.get("cmd"));
                if (command == null) {
                    throw new Refused("unknown cmd: " + f.get("cmd"));
                }
                Object result = command.apply(f);
                answer.put("status", "1");
                answer.put("result", result);
            } catch (RuntimeException e) {
                answer.put("status", "0");
                answer.put("result", e instanceof Refused ? e.getMessage() : "error: " + e);
            }
            answer.put("update", now());
            return gson.toJson(answer); // serialised under the lock: results may be live records
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                f.put(k, v);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return f;
    }

    // ---- Users ----

    private Object verifyCode(Map<String, String> f) {
        String mobile = need(f, "mobile");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("verification code for " + mobile + ": " + code);
        return "sent";
    }

    private Object register(Map<String, String> f) {
        String mobile = need(f, "mobile");
        String password = need(f, "password");
        checkCode(mobile, f.get("verifyCode"));
        if (byMobile(mobile) != null) {
            throw new Refused("该手机号已注册");
        }
        String id = String.valueOf(++userSeq);
        Map<String, Object> u = rec("id", id, "mobile", mobile, "password", password, "nick_name", mobile,
                "photo", "", "level", "0", "mi_money", "0", "quota", "0", "cash", "0", "freeze", "0", "allowance", "0");
        users.put(id, u);
        return view(u);
    }

    private Object userLogin(Map<String, String> f) {
        Map<String, Object> u = byMobile(need(f, "mobile"));
        if (u == null) {
            throw new Refused("用户不存在");
        }
        if (!String.valueOf(u.get("password")).equals(f.get("password"))) {
            throw new Refused("密码错误");
        }
        // Where the user last logged in (used for shop distances).
        if (!empty(f.get("lon")) && !empty(f.get("lat"))) {
            u.put("lon", f.get("lon"));
            u.put("lat", f.get("lat"));
        }
        return view(u);
    }

    private Object resetPwd(Map<String, String> f) {
        String mobile = need(f, "mobile");
        String password = need(f, "password");
        checkCode(mobile, f.get("verifyCode"));
        Map<String, Object> u = byMobile(mobile);
        if (u == null) {
            throw new Refused("用户不存在");
        }
        u.put("password", password);
        return view(u);
    }

    private Object editPwd(Map<String, String> f) {
        Map<String, Object> u = user(f.get("userId"));
        if (!String.valueOf(u.get("password")).equals(f.get("oldPwd"))) {
            throw new Refused("旧密码错误");
        }
        u.put("password", need(f, "newPwd"));
        return view(u);
    }

    private void checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(codes.get(mobile))) {
            throw new Refused("验证码错误");
        }
    }

    private Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : users.values()) {
            if (mobile.equals(u.get("mobile"))) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> user(String id) {
        Map<String, Object> u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Refused("用户不存在");
        }
        return u;
    }

    /** The user as sent to the app: everything but the password. */
    private static Map<String, Object> view(Map<String, Object> u) {
        Map<String, Object> copy = new LinkedHashMap<>(u);
        copy.remove("password");
        return copy;
    }

    // ---- Shops and products ----

    private Object addShop(Map<String, String> f) {
        Map<String, Object> u = user(f.get("userId"));
        String id = (String) u.get("id");
        shops.put(id, or(f.get("type"), ""));
        return shop(id);
    }

    /** A shop's id is its owner's id; name and picture come from the owner. */
    private Map<String, Object> shop(String ownerId) {
        Map<String, Object> u = users.get(ownerId);
        return rec("id", ownerId, "name", u.get("nick_name"), "pic", u.get("photo"), "type", shops.get(ownerId));
    }

    private Object shopList(Map<String, String> f) {
        String type = f.get("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String ownerId : shops.keySet()) {
            if (empty(type) || type.equals(shops.get(ownerId))) {
                Map<String, Object> s = shop(ownerId);
                Map<String, Object> owner = users.get(ownerId);
                s.put("range", range(f.get("lat"), f.get("lon"), owner.get("lat"), owner.get("lon")));
                list.add(s);
            }
        }
        return page(list, f);
    }

    /** Great-circle distance in km, "%.1f"; "" when a place is missing or not a number. */
    private static String range(Object lat1, Object lon1, Object lat2, Object lon2) {
        try {
            double p1 = Math.toRadians(Double.parseDouble(String.valueOf(lat1)));
            double p2 = Math.toRadians(Double.parseDouble(String.valueOf(lat2)));
            double dp = p2 - p1;
            double dl = Math.toRadians(Double.parseDouble(String.valueOf(lon2)) - Double.parseDouble(String.valueOf(lon1)));
            double a = Math.pow(Math.sin(dp / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
            a = Math.max(0, Math.min(1, a)); // only rounding can push it out of [0, 1]
            return String.format(Locale.ROOT, "%.1f", 2 * 6371.0 * Math.asin(Math.sqrt(a)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private Object productList(Map<String, String> f) {
        String owner = f.get("userId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : goods.values()) {
            if (owner != null && owner.equals(g.get("userId"))) {
                list.add(g);
            }
        }
        return page(newestFirst(list), f);
    }

    private Object addProduct(Map<String, String> f) {
        Map<String, Object> u = user(f.get("userId"));
        String price = need(f, "price");
        number(price, "price");
        String id;
        do { // product ids skip the ids of the level catalogue
            id = String.valueOf(++productSeq);
        } while (goods.containsKey(id));
        Map<String, Object> p = rec("id", id, "userId", u.get("id"), "pic", or(f.get("pic"), ""),
                "name", or(f.get("name"), ""), "price", price, "num", or(f.get("num"), ""),
                "content", or(f.get("content"), ""), "sales", "0");
        goods.put(id, p);
        return p;
    }

    // ---- Orders ----

    private Object addOrder(Map<String, String> f) {
        Map<String, Object> buyer = user(f.get("userId"));
        List<String> ids = parts(need(f, "goodsId"));
        List<String> counts = parts(need(f, "amount"));
        if (ids.isEmpty() || ids.size() != counts.size()) {
            throw new Refused("goodsId and amount do not match");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<Object> details = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Map<String, Object> g = goods.get(ids.get(i));
            if (g == null) {
                throw new Refused("商品不存在: " + ids.get(i));
            }
            total = total.add(BigDecimal.valueOf(number(String.valueOf(g.get("price")), "price"))
                    .multiply(BigDecimal.valueOf(positiveInt(counts.get(i), "amount"))));
            details.add(rec("id", g.get("id"), "pic", g.get("pic"), "name", g.get("name")));
            names.add(String.valueOf(g.get("name")));
        }
        Object seller = goods.get(ids.get(0)).get("userId");
        String id = String.valueOf(++orderSeq);
        orders.add(rec("id", id, "userId", buyer.get("id"), "seller", seller == null ? "" : seller, "state", "0",
                "total", String.valueOf(total.doubleValue()), "amount", String.join(",", counts), "goodsDetails", details,
                "createTime", String.valueOf(now())));
        return rec("orderId", id, "name", String.join(",", names), "total", String.valueOf(total.doubleValue()));
    }

    private Object orderList(Map<String, String> f) {
        String userId = need(f, "userId");
        String role = "1".equals(f.get("seller")) ? "seller" : "userId";
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (userId.equals(o.get(role))) {
                list.add(o);
            }
        }
        return page(newestFirst(list), f);
    }

    private Object getOrder(Map<String, String> f) {
        String userId = need(f, "userId");
        for (Map<String, Object> o : orders) {
            if (o.get("id").equals(f.get("orderId"))) {
                if (userId.equals(o.get("userId")) || userId.equals(o.get("seller"))) {
                    return o;
                }
                break;
            }
        }
        throw new Refused("订单不存在");
    }

    // ---- Posts ----

    private Object addTrend(Map<String, String> f) {
        Map<String, Object> u = user(f.get("userId"));
        Map<String, Object> g = f.get("goodsId") == null ? null : goods.get(f.get("goodsId"));
        Map<String, Object> post = rec("id", String.valueOf(++postSeq), "userId", u.get("id"),
                "pic", or(f.get("pic"), ""), "name", or(f.get("name"), ""), "content", or(f.get("content"), ""),
                "nick_name", u.get("nick_name"), "photo", u.get("photo"), "add_time", String.valueOf(now()),
                "price", g == null ? "" : g.get("price"));
        posts.add(post);
        return post;
    }

    // ---- Cards and wallet ----

    private Object addCard(Map<String, String> f) {
        Map<String, Object> u = user(f.get("userId"));
        Map<String, Object> card = rec("id", String.valueOf(++cardSeq), "userId", u.get("id"));
        for (String k : new String[]{"name", "mobile", "type", "card", "bank"}) {
            card.put(k, or(f.get(k), ""));
        }
        cards.add(card);
        return card;
    }

    private List<Map<String, Object>> cardsOf(Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : cards) {
            if (u.get("id").equals(c.get("userId"))) {
                list.add(c);
            }
        }
        return list;
    }

    private Object wallet(Map<String, String> f) {
        Map<String, Object> u = user(f.get("userId"));
        BigDecimal goodsMoney = BigDecimal.ZERO;
        for (Map<String, Object> o : orders) {
            if (u.get("id").equals(o.get("seller"))) {
                goodsMoney = goodsMoney.add(BigDecimal.valueOf(number(String.valueOf(o.get("total")), "total")));
            }
        }
        BigDecimal total = BigDecimal.valueOf(number(String.valueOf(u.get("cash")), "cash")).add(goodsMoney)
                .add(BigDecimal.valueOf(number(String.valueOf(u.get("allowance")), "allowance")));
        return rec("total", String.valueOf(total.doubleValue()), "cash", String.valueOf(u.get("cash")),
                "goodsMoney", String.valueOf(goodsMoney.doubleValue()), "allowance", String.valueOf(u.get("allowance")),
                "mi_money", String.valueOf(u.get("mi_money")));
    }

    /** Withdraws cash: 1 mi_money pays 2 of cash (an odd amount costs the rounded-up half). */
    private Object askCash(Map<String, String> f) {
        Map<String, Object> u = user(f.get("userId"));
        List<Map<String, Object>> mine = cardsOf(u);
        boolean own = false;
        for (Map<String, Object> c : mine) {
            own |= c.get("id").equals(f.get("cardId"));
        }
        if (!own) {
            throw new Refused("银行卡不存在");
        }
        long cash = positiveInt(need(f, "cash"), "cash");
        long mi = (long) Math.floor(number(String.valueOf(u.get("mi_money")), "mi_money"));
        if (cash > 2 * mi) {
            throw new Refused("米币余额不足");
        }
        u.put("mi_money", String.valueOf(mi - (cash + 1) / 2));
        return mine;
    }

    // ---- Helpers ----

    private static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String or(String s, String fallback) {
        return s == null ? fallback : s;
    }

    private static String need(Map<String, String> f, String name) {
        String v = f.get(name);
        if (empty(v)) {
            throw new Refused("missing " + name);
        }
        return v;
    }

    private static double number(String s, String name) {
        try {
            double d = Double.parseDouble(s.trim());
            if (!Double.isNaN(d) && !Double.isInfinite(d)) {
                return d;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Refused(name + " is not a number: " + s);
    }

    private static int positiveInt(String s, String name) {
        try {
            int n = Integer.parseInt(s.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Refused(name + " must be a positive integer: " + s);
    }

    /** The non-empty parts of a comma list, trimmed. */
    private static List<String> parts(String list) {
        List<String> out = new ArrayList<>();
        for (String p : list.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** Page "n" (1-based, default 1) of a list, 10 a page. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> f) {
        int page = empty(f.get("page")) ? 1 : positiveInt(f.get("page"), "page");
        long from = (long) (page - 1) * PAGE_SIZE;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}

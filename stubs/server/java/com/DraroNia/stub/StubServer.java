/*
 * Stub server: a small stand-in, on 127.0.0.1, for every server the app calls - the backend
 * (both flows), the card server, the payment page (billing: always unpaid unless a test's own call
 * says otherwise) and the microblog API. It works from the data files in stubs/server/data and
 * keeps what the app sends (users, orders, passwords, reposts) in memory.
 */
package com.DraroNia.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {
    /** Key of the DraroNia flow's parameters (ApiAction.USER_CHECK_KEY). */
    static final String USER_KEY = "CHANGEME";
    /** Key of the bestone flow's fee query and payment page (AppConstants.cardType). */
    static final String CARD_TYPE_KEY = "btkCard3";
    /** Base64 DESede key of card passwords (AppConstants.signKey). */
    static final String SIGN_KEY = "YWNsKHMoJ4h256uhyW3rgDPnm5K2hun1";

    private static StubServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private JsonObject shops, users, messages, bills, weibo;
    private String version;
    private boolean paid;
    private boolean failing;
    private final Map<String, Integer> requests = new HashMap<String, Integer>();
    /** While held, requests wait (at most five seconds) before they are served. */
    private final Object gate = new Object();
    private boolean held;
    private String heldPart;
    private int waiting;
    /** Counts the releases, so a request ends its wait at its own release even if a new hold follows. */
    private int releases;
    private final List<String> timeouts = new ArrayList<String>();
    private final List<JsonObject> orders = new ArrayList<JsonObject>();
    private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
    private final Map<String, String> loginTimes = new HashMap<String, String>();
    private int nextStatusId = 2000;

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            awaitRelease(ex.getRequestURI().toString());
            handle(ex);
        });
        server.start();
    }

    /** Starts the server once on a free port and points the app's server settings at it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer(0);
            String base = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
            System.setProperty("draronia.server", base);
            System.setProperty("bestone.cardServer", base);
            System.setProperty("bestone.payPage", base);
            System.setProperty("draronia.weibo", base);
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        new StubServer(port);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Reloads the data files and forgets what the app sent. */
    public synchronized void reset() {
        shops = load("shops.json");
        users = load("users.json");
        messages = load("messages.json");
        bills = load("bills.json");
        weibo = load("weibo.json");
        version = messages.get("version").getAsString();
        paid = false;
        failing = false;
        requests.clear();
        release();
        orders.clear();
        tokens.clear();
        loginTimes.clear();
    }

    /** Billing answers unpaid unless a test sets it paid. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** A test's own call makes every request fail with a server error. */
    public synchronized void setFailing(boolean failing) {
        this.failing = failing;
    }

    public synchronized void setVersion(String version) {
        this.version = version;
    }

    /** A test's own call edits the shops file's content (areas, shops, sellers) until the next reset. */
    public synchronized void editShops(java.util.function.Consumer<JsonObject> change) {
        change.accept(shops);
    }

    /** How many requests the path has had since the last reset. */
    public synchronized int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    /**
     * Requests whose address holds the text wait from now on until release(), or five seconds: one
     * that waited the five seconds was made by a thread that release() had to wait for
     * (timeouts()).
     */
    public void hold(String part) {
        synchronized (gate) {
            held = true;
            heldPart = part;
            timeouts.clear();
        }
    }

    public void release() {
        synchronized (gate) {
            held = false;
            releases++;
            gate.notifyAll();
        }
    }

    /** Requests that wait for release() now. */
    public int waiting() {
        synchronized (gate) {
            return waiting;
        }
    }

    /** Held requests since hold() that waited until the time was up instead of release(). */
    public List<String> timeouts() {
        synchronized (gate) {
            return new ArrayList<String>(timeouts);
        }
    }

    private void awaitRelease(String address) {
        synchronized (gate) {
            if (!held || !address.contains(heldPart)) {
                return;
            }
            long end = System.currentTimeMillis() + 5000;
            int release = releases;
            waiting++;
            try {
                long left;
                while (release == releases && (left = end - System.currentTimeMillis()) > 0) {
                    gate.wait(left);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                waiting--;
            }
            if (release == releases) {
                timeouts.add(address);
            }
        }
    }

    public synchronized void setStatuses(JsonArray statuses) {
        weibo.add("statuses", statuses);
    }

    private JsonObject load(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = null;
            if (type != null && type.startsWith("application/json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            boolean post = "POST".equals(ex.getRequestMethod());
            requests.merge(path, 1, Integer::sum);
            if (failing) {
                send(ex, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("upload/")) {
                send(ex, 200, "image/png", readAll(StubServer.class.getResourceAsStream("/stubserver/logo.png")));
            } else if (path.equals("getversion.action")) {
                send(ex, 200, "application/octet-stream",
                        readAll(StubServer.class.getResourceAsStream("/stubserver/getversion.apk")));
            } else if (path.equals("payapi.jsp")) {
                send(ex, 200, "text/html;charset=UTF-8", payPage(p).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply = route(path, p, json, post);
                if (reply == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Map<String, String> p, JsonObject json, boolean post) throws Exception {
        switch (path) {
            case "": return memberLogin(p);
            case "api/resetPwd.action": return memberReset(p);
            case "api/feedback.action": return ok("感谢您的反馈");
            case "api/getVersionName.action": { JsonObject r = ok(""); r.addProperty("versionName", version); return r; }
            case "api/getAreaList.action": return list(shops.getAsJsonArray("areas"));
            case "api/getShopDecList.action": return shopList(p, true);
            case "api/getShopList.action": return shopList(p, false);
            case "api/getShopInfo.action": return shopInfo(p);
            case "api/getCardSellList.action": return list(shops.getAsJsonArray("sellers"));
            case "api/getCardSelling.action": return seller(p);
            case "api/getMessageInfo.action": return message(p);
            case "api/getImageList.action": return list(new JsonArray());
            case "api/payfeequery.action": return feeQuery(p, post);
            case "api/payappinfo.action": return payAppInfo(p);
            case "api/checkUser.action": return checkUser(p);
            case "api/register.action": return register(p);
            case "api/checkLogin.action": return checkLogin(p);
            case "api/getuserbytoken.action": return userByToken(p);
            case "api/payfeesubmit.action": return feeSubmit(p);
            case "api/payment.action": return payment(p);
            case "api/getpayfeelist.action": return feeList(p);
            case "api/getpayfeeinfo.action": return feeInfo(p);
            case "queryBalance": return card(json, "balance");
            case "queryTranLs": return card(json, "trans");
            case "resetPwd": return card(json, "reset");
            case "2/statuses/user_timeline.json": return timeline(p);
            case "2/statuses/go": return statusById(p.get("id"));
            case "2/statuses/repost.json": return repost(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- replies

    private static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("state", true);
        r.addProperty("msg", msg);
        r.addProperty("err", "");
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("state", false);
        r.addProperty("msg", msg);
        r.addProperty("err", msg);
        return r;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject r = ok("");
        r.addProperty("count", items.size());
        r.add("list", items);
        return r;
    }

    private JsonObject memberLogin(Map<String, String> p) {
        for (JsonElement e : users.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("menberName").getAsString().equals(p.get("menberName"))) {
                if (!m.get("menberPass").getAsString().equals(p.get("menberPass"))) {
                    return fail("密码错误");
                }
                JsonObject r = m.deepCopy();
                r.remove("menberPass");
                for (Map.Entry<String, JsonElement> f : ok("登录成功").entrySet()) {
                    r.add(f.getKey(), f.getValue());
                }
                return r;
            }
        }
        return fail("用户不存在");
    }

    private JsonObject memberReset(Map<String, String> p) {
        for (JsonElement e : users.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("menberName").getAsString().equals(p.get("menberName"))) {
                return ok("新密码已发送到您的手机");
            }
        }
        return fail("用户不存在");
    }

    private JsonObject shopList(Map<String, String> p, boolean paged) {
        String sn = p.getOrDefault("sn", "");
        int ai = intOf(p.get("ai"));
        String t = p.getOrDefault("t", "");
        int r = intOf(p.get("r"));
        double lat = dbl(p.get("lat"));
        double lng = dbl(p.get("lng"));
        double sg = dbl(p.get("sg")), eg = dbl(p.get("eg")), st = dbl(p.get("st")), et = dbl(p.get("et"));
        JsonArray all = new JsonArray();
        for (JsonElement e : shops.getAsJsonArray("shops")) {
            JsonObject s = e.getAsJsonObject();
            double slat = s.get("lat").getAsDouble(), slng = s.get("lng").getAsDouble();
            if (!sn.isEmpty() && !s.get("shopName").getAsString().contains(sn)) continue;
            if (ai != 0 && s.get("areaId").getAsInt() != ai) continue;
            if (!t.isEmpty() && !t.equals("00") && !s.get("shopType").getAsString().equals(t)) continue;
            if (r > 0 && distance(lat, lng, slat, slng) > r) continue;
            if ((sg != 0 || eg != 0 || st != 0 || et != 0) && (slng < sg || slng > eg || slat < st || slat > et)) continue;
            all.add(shop(s));
        }
        int pageSize = intOf(p.get("pageSize"));
        if (!paged || pageSize <= 0) {
            pageSize = Math.max(all.size(), 1);
        }
        int page = Math.max(intOf(p.get("pageIndex")), 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            items.add(all.get(i));
        }
        return paged(items, page, pageSize, all.size());
    }

    /** A list reply with its paging. */
    private static JsonObject paged(JsonArray items, int page, int pageSize, int total) {
        JsonObject reply = list(items);
        JsonObject info = new JsonObject();
        info.addProperty("currentPage", page);
        info.addProperty("pageCount", (total + pageSize - 1) / pageSize);
        info.addProperty("pageSize", pageSize);
        info.addProperty("totalCount", total);
        reply.add("pageInfo", info);
        return reply;
    }

    private static JsonObject shop(JsonObject s) {
        JsonObject c = s.deepCopy();
        c.addProperty("shopLogo", "upload/shop" + s.get("id").getAsInt() + ".png");
        return c;
    }

    private JsonObject shopInfo(Map<String, String> p) {
        for (JsonElement e : shops.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("id").getAsInt() == intOf(p.get("id"))) {
                JsonObject r = ok("");
                r.add("shop", shop(e.getAsJsonObject()));
                return r;
            }
        }
        return fail("商户不存在");
    }

    private JsonObject seller(Map<String, String> p) {
        for (JsonElement e : shops.getAsJsonArray("sellers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == intOf(p.get("id"))) {
                JsonObject r = ok("");
                r.add("sell", e);
                return r;
            }
        }
        return fail("网点不存在");
    }

    /** The newest message after the one the app has. */
    private JsonObject message(Map<String, String> p) {
        JsonObject newest = null;
        for (JsonElement e : messages.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsInt() > intOf(p.get("id"))
                    && (newest == null || m.get("id").getAsInt() > newest.get("id").getAsInt())) {
                newest = m;
            }
        }
        if (newest == null) {
            return fail("没有新消息");
        }
        JsonObject r = ok("");
        r.add("msgInfo", newest);
        return r;
    }

    /** The bestone flow posts with the card type key, the DraroNia flow gets with its user key. */
    private JsonObject feeQuery(Map<String, String> p, boolean post) throws Exception {
        String key = post ? CARD_TYPE_KEY : USER_KEY;
        String feeType = des(key, p.get("feetype"), false);
        String cusNo = des(key, p.get("cusno"), false);
        JsonObject byType = bills.getAsJsonObject(feeType);
        JsonObject bill = byType == null ? null : byType.getAsJsonObject(cusNo);
        if (bill == null) {
            return fail("未查询到该用户的欠费信息");
        }
        JsonObject info = bill.deepCopy();
        info.addProperty("serialNo", "S" + System.currentTimeMillis());
        info.addProperty("status", true);
        info.addProperty("statusMsg", "查询成功");
        info.addProperty("statusNo", "0000");
        JsonObject r = ok("查询成功");
        r.add("objInfo", info);
        return r;
    }

    /** The order the app sends after a paid page; "1" means recorded. */
    private JsonObject payAppInfo(Map<String, String> p) throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("cusNo", des(CARD_TYPE_KEY, p.get("cusno"), false));
        order.addProperty("orderNo", des(CARD_TYPE_KEY, p.get("orderNo"), false));
        orders.add(order);
        return ok("1");
    }

    /** Billing stand-in: the page goes back to the app unpaid unless a test set it paid. */
    private String payPage(Map<String, String> p) throws Exception {
        String orderNo = des(CARD_TYPE_KEY, p.get("order_no"), false);
        String amount = des(CARD_TYPE_KEY, p.get("amount"), false);
        String back = baseUrl() + "payreturn?SUCC=" + des(CARD_TYPE_KEY, paid ? "Y" : "N", true) + "&BillNo="
                + des(CARD_TYPE_KEY, orderNo, true) + "&SignMD5=" + md5(orderNo + amount) + "&BillAmount=" + amount
                + "&subjet=" + p.get("subject");
        return "<html><body><p>订单 " + orderNo + "</p><p>金额 " + amount + "</p><a id=\"back\" href=\"" + back
                + "\">返回商户</a></body></html>";
    }

    private JsonObject checkUser(Map<String, String> p) throws Exception {
        return findUser(des(USER_KEY, p.get("loginName"), false)) == null ? ok("用户名可用") : fail("用户名已存在");
    }

    private JsonObject register(Map<String, String> p) throws Exception {
        String name = des(USER_KEY, p.get("loginName"), false);
        if (findUser(name) != null) {
            return fail("用户名已存在");
        }
        JsonObject u = new JsonObject();
        u.addProperty("loginName", name);
        u.addProperty("loginPassMd5", des(USER_KEY, p.get("loginPass"), false));
        u.addProperty("userName", p.getOrDefault("userName", ""));
        u.addProperty("userTel", des(USER_KEY, p.get("userTel"), false));
        users.getAsJsonArray("users").add(u);
        JsonObject r = ok("注册成功");
        r.addProperty("loginName", des(USER_KEY, name, true));
        return r;
    }

    /** The time of the request, as the app shows login and order times. */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private JsonObject findUser(String name) {
        for (JsonElement e : users.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("loginName").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject checkLogin(Map<String, String> p) throws Exception {
        JsonObject u = findUser(des(USER_KEY, p.get("loginName"), false));
        String passMd5 = des(USER_KEY, p.get("loginPass"), false);
        if (u == null || !passMd5.equals(u.has("loginPassMd5") ? u.get("loginPassMd5").getAsString()
                : md5(u.get("loginPass").getAsString()))) {
            return fail("用户名或密码错误");
        }
        String token = md5(u.get("loginName").getAsString() + System.nanoTime());
        tokens.put(token, u);
        loginTimes.put(token, now());
        return userReply(u, token);
    }

    private JsonObject userReply(JsonObject u, String token) throws Exception {
        JsonObject info = new JsonObject();
        info.addProperty("loginName", des(USER_KEY, u.get("loginName").getAsString(), true));
        info.addProperty("loginPass", des(USER_KEY, "", true));
        info.addProperty("token", des(USER_KEY, token, true));
        info.addProperty("userName", u.get("userName").getAsString());
        info.addProperty("userTel", u.get("userTel").getAsString());
        info.addProperty("lastLogin", loginTimes.get(token));
        info.addProperty("loginIp", "127.0.0.1");
        JsonObject r = ok("");
        r.add("userInfo", info);
        return r;
    }

    private JsonObject userByToken(Map<String, String> p) throws Exception {
        String token = des(USER_KEY, p.get("token"), false);
        JsonObject u = tokens.get(token);
        return u == null ? fail("登录已过期") : userReply(u, token);
    }

    private JsonObject feeSubmit(Map<String, String> p) throws Exception {
        String token = des(USER_KEY, p.get("token"), false);
        if (!tokens.containsKey(token)) {
            return fail("登录已过期");
        }
        String payMoney = des(USER_KEY, p.get("payMoney"), false);
        JsonObject order = new JsonObject();
        order.addProperty("token", token);
        order.addProperty("orderNo", "D" + (100000 + orders.size()));
        order.addProperty("keyStr", md5(order.get("orderNo").getAsString()).substring(0, 12));
        order.addProperty("cusNo", des(USER_KEY, p.get("cusno"), false));
        order.addProperty("feeTypeName", des(USER_KEY, p.get("feeType"), false));
        order.addProperty("payMoney", Double.parseDouble(payMoney));
        order.addProperty("handleMoney", 0.0);
        order.addProperty("userReturn", 0.0);
        order.addProperty("payTypeName", "未支付");
        order.addProperty("serialNo", "");
        order.addProperty("createDate", now());
        orders.add(order);
        JsonObject r = ok("提交成功");
        r.addProperty("orderNo", des(USER_KEY, order.get("orderNo").getAsString(), true));
        r.addProperty("keyStr", des(USER_KEY, order.get("keyStr").getAsString(), true));
        r.addProperty("payMoney", des(USER_KEY, payMoney, true));
        r.addProperty("handMoney", des(USER_KEY, "0", true));
        r.addProperty("userReturn", des(USER_KEY, "0", true));
        return r;
    }

    /** Billing stand-in: declines every payment unless a test set it paid. */
    private JsonObject payment(Map<String, String> p) throws Exception {
        String token = des(USER_KEY, p.get("token"), false);
        JsonObject r = paid ? ok("支付成功") : fail("支付失败：交易被拒绝");
        r.addProperty("feeState", des(USER_KEY, paid ? "1" : "0", true));
        r.addProperty("payState", des(USER_KEY, paid ? "1" : "0", true));
        r.addProperty("orderNo", des(USER_KEY, "", true));
        r.addProperty("remark", des(USER_KEY, paid ? "支付成功" : "交易被拒绝", true));
        r.addProperty("serailno", des(USER_KEY, "", true));
        for (JsonObject o : orders) {
            if (token.equals(o.has("token") ? o.get("token").getAsString() : "")) {
                String key = md5(o.get("keyStr").getAsString() + token).substring(0, 8);
                try {
                    if (o.get("orderNo").getAsString().equals(des(key, p.get("orderNo"), false))) {
                        r.add("orderNo", new com.google.gson.JsonPrimitive(des(USER_KEY, o.get("orderNo").getAsString(), true)));
                        if (paid) {
                            o.addProperty("payTypeName", "卡支付");
                        }
                    }
                } catch (Exception ignored) {
                    // another order's key
                }
            }
        }
        return r;
    }

    private List<JsonObject> ordersOf(String token) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject o : orders) {
            if (o.has("token") && o.get("token").getAsString().equals(token)) {
                mine.add(o);
            }
        }
        return mine;
    }

    private JsonObject feeList(Map<String, String> p) throws Exception {
        List<JsonObject> mine = ordersOf(des(USER_KEY, p.get("token"), false));
        int pageSize = Math.max(intOf(p.get("pageSize")), 1);
        int page = Math.max(intOf(p.get("pageIndex")), 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(mine.size(), page * pageSize); i++) {
            items.add(mine.get(i));
        }
        return paged(items, page, pageSize, mine.size());
    }

    private JsonObject feeInfo(Map<String, String> p) throws Exception {
        String orderNo = des(USER_KEY, p.get("orderNo"), false);
        for (JsonObject o : ordersOf(des(USER_KEY, p.get("token"), false))) {
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                JsonObject r = ok("");
                r.add("payFeeInfo", o);
                return r;
            }
        }
        return fail("订单不存在");
    }

    /** Card server: the password is the DESede of the card password with the sign key. */
    private JsonObject card(JsonObject req, String what) throws Exception {
        JsonObject card = null;
        for (JsonElement e : users.getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("cardNo").getAsString().equals(req.get("cardNo").getAsString())) {
                card = e.getAsJsonObject();
            }
        }
        String pwd = cardPwd(req.has("pwd") ? req.get("pwd").getAsString() : req.get("oldPwd").getAsString());
        JsonObject r;
        if (card == null) {
            r = fail("卡号不存在");
            r.addProperty("status", "01");
            return r;
        }
        if (!card.get("pwd").getAsString().equals(pwd)) {
            r = fail("密码错误");
            r.addProperty("status", "02");
            return r;
        }
        r = ok("成功");
        r.addProperty("status", "00");
        if (what.equals("balance")) {
            r.addProperty("balance", card.get("balance").getAsString());
        } else if (what.equals("trans")) {
            String from = req.get("startDate").getAsString(), to = req.get("endDate").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : card.getAsJsonArray("trans")) {
                String date = e.getAsJsonObject().get("tranDate").getAsString();
                if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("cardNo", card.get("cardNo").getAsString());
                    list.add(t);
                }
            }
            r.add("list", list);
        } else {
            card.addProperty("pwd", cardPwd(req.get("newPwd").getAsString()));
        }
        return r;
    }

    // ---------------------------------------------------------------- microblog

    private JsonObject timeline(Map<String, String> p) {
        JsonArray all = weibo.getAsJsonArray("statuses");
        int count = p.containsKey("count") ? intOf(p.get("count")) : all.size();
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(count, all.size()); i++) {
            page.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.add("statuses", page);
        return r;
    }

    private JsonObject statusById(String id) {
        for (JsonElement e : weibo.getAsJsonArray("statuses")) {
            if (e.getAsJsonObject().get("idstr").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("error", "status not found");
        return r;
    }

    /** A repost becomes the newest status of the timeline. */
    private JsonObject repost(Map<String, String> p) {
        JsonObject original = statusById(p.get("id"));
        if (!original.has("idstr")) {
            return original;
        }
        original.addProperty("reposts_count", original.get("reposts_count").getAsInt() + 1);
        JsonObject status = new JsonObject();
        int id = nextStatusId++;
        status.addProperty("id", id);
        status.addProperty("idstr", String.valueOf(id));
        status.addProperty("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
        status.addProperty("text", p.getOrDefault("status", "") + " //" + original.get("text").getAsString());
        status.addProperty("source", "DraroNia");
        status.addProperty("reposts_count", 0);
        status.addProperty("comments_count", 0);
        status.addProperty("attitudes_count", 0);
        status.add("user", original.get("user"));
        status.add("retweeted_status", original.deepCopy());
        JsonArray all = new JsonArray();
        all.add(status);
        all.addAll(weibo.getAsJsonArray("statuses"));
        weibo.add("statuses", all);
        return status;
    }

    // ---------------------------------------------------------------- helpers

    /** DES/ECB/PKCS5Padding over UTF-8, as hex; the key is the first eight bytes of the given one. */
    static String des(String key, String text, boolean encrypt) throws Exception {
        if (text == null) {
            return "";
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        if (encrypt) {
            StringBuilder sb = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }

    /** Card passwords: base64 of DESede/ECB/PKCS5Padding with the base64 sign key. */
    static String cardPwd(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(SIGN_KEY), "DESede"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Metres between two points (equirectangular; fine for a city). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    private static int intOf(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}

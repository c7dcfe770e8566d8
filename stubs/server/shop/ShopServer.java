/*
 * Stand-in for the shop's HTTP API: a small in-memory server that answers the pages the app's
 * models ask for (index.html, cart-index.html, member-*.html, ...). It is used by the tests and the
 * start command only and is not part of the app. Its state is seeded from shop-data.json, which
 * sits beside this class.
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

public class ShopServer {

    public static final int PORT = 18080;

    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final String HTML_TYPE = "text/html; charset=utf-8";

    // 错误码
    private static final int ERR_NOT_SIGNED_IN = 100;
    private static final int ERR_INVALID = 101;
    private static final int ERR_NOT_FOUND = 102;

    // name@domain.tld
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");

    private final HttpServer server;
    private final ExecutorService executor;

    // 内存中的数据（只在 synchronized 方法里访问）
    private JSONObject data;
    private final Map<String, JSONObject> members = new LinkedHashMap<String, JSONObject>();
    private final Map<Integer, JSONObject> goods = new LinkedHashMap<Integer, JSONObject>();
    private final Map<Integer, JSONObject> helpItems = new HashMap<Integer, JSONObject>();
    private final Map<String, JSONArray> regionChildren = new HashMap<String, JSONArray>();
    private int orderCounter;

    private ShopServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /**
     * Binds 127.0.0.1:port with fresh state from shop-data.json and starts serving on daemon threads.
     */
    public static ShopServer start(int port) throws IOException {
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "shop-server-" + (++count));
                t.setDaemon(true);
                return t;
            }
        });
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            executor.shutdownNow();
            throw e;
        }
        final ShopServer shop = new ShopServer(http, executor);
        try {
            shop.load();
        } catch (JSONException e) {
            executor.shutdownNow();
            throw new IOException("bad shop-data.json: " + e.getMessage(), e);
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                shop.handle(exchange);
            }
        });
        http.setExecutor(executor);
        http.start();
        return shop;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * A copy of that member's live state (setting, remainamount, receiver, cart, orders), or null.
     */
    public synchronized JSONObject member(String id) {
        JSONObject m = members.get(id);
        if (m == null) {
            return null;
        }
        try {
            return new JSONObject(m.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("shop server on http://127.0.0.1:" + port + "/");
        // 一直运行，直到进程被结束
        new CountDownLatch(1).await();
    }

    // ---- 数据 ----

    private void load() throws IOException, JSONException {
        InputStream in = ShopServer.class.getResourceAsStream("shop-data.json");
        if (in == null) {
            throw new IOException("shop-data.json not found beside ShopServer.class");
        }
        try {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }

        JSONArray ms = data.getJSONArray("members");
        for (int i = 0; i < ms.length(); i++) {
            JSONObject m = ms.getJSONObject(i);
            members.put(m.getString("id"), m);
            JSONArray orders = m.getJSONArray("orders");
            for (int j = 0; j < orders.length(); j++) {
                int id = Integer.parseInt(orders.getJSONObject(j).getString("order_id"));
                orderCounter = Math.max(orderCounter, id);
            }
        }
        JSONArray gs = data.getJSONArray("goods");
        for (int i = 0; i < gs.length(); i++) {
            JSONObject g = gs.getJSONObject(i);
            goods.put(g.getInt("goods_id"), g);
        }
        JSONArray items = data.getJSONObject("help").getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject a = items.getJSONObject(i);
            helpItems.put(a.getInt("id"), a);
        }
        indexRegions("0", data.getJSONArray("regions"));
    }

    private void indexRegions(String parentId, JSONArray nodes) throws JSONException {
        JSONArray children = new JSONArray();
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            JSONObject region = new JSONObject();
            region.put("id", node.getString("id"));
            region.put("name", node.getString("name"));
            children.put(region);
            JSONArray sub = node.optJSONArray("children");
            if (sub != null) {
                indexRegions(node.getString("id"), sub);
            }
        }
        regionChildren.put(parentId, children);
    }

    // ---- 请求处理 ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String page = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> params = new HashMap<String, String>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            }

            if ("product-desc.html".equals(page)) {
                String html = productDesc(params.get("goods_id"));
                if (html == null) {
                    send(exchange, 404, HTML_TYPE, "<html><body>商品不存在</body></html>");
                } else {
                    send(exchange, 200, HTML_TYPE, html);
                }
                return;
            }
            JSONObject answer = answer(page, params);
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found");
            } else {
                send(exchange, 200, JSON_TYPE, answer.toString());
            }
        } catch (Exception e) {
            try {
                send(exchange, 500, JSON_TYPE, failure(500, "服务器错误").toString());
            } catch (Exception ignored) {
                // 连接已断开
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The JSON answer of a page, or null for an unknown page.
     */
    private synchronized JSONObject answer(String page, Map<String, String> p) throws JSONException {
        JSONObject member = memberOf(p.get("sid"));
        if ("config.html".equals(page)) {
            return success(data.getJSONObject("config"));
        } else if ("index.html".equals(page)) {
            JSONObject home = data.getJSONObject("home");
            JSONObject out = new JSONObject();
            out.put("player", home.getJSONArray("player"));
            out.put("player_tehuixiyi", home.getJSONArray("player_tehuixiyi"));
            return success(out);
        } else if ("homecategory.html".equals(page)) {
            JSONArray ids = data.getJSONArray("home_goods");
            JSONArray out = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                JSONObject g = goods.get(ids.getInt(i));
                if (g != null) {
                    out.put(simpleGoods(g));
                }
            }
            return success(out);
        } else if ("category.html".equals(page)) {
            JSONArray cats = data.getJSONArray("categories");
            JSONArray out = new JSONArray();
            for (int i = 0; i < cats.length(); i++) {
                JSONObject c = cats.getJSONObject(i);
                JSONObject item = new JSONObject();
                item.put("id", c.getInt("id"));
                item.put("cat_name", c.getString("cat_name"));
                out.put(item);
            }
            return success(out);
        } else if ("cart-index.html".equals(page)) {
            return success(cart(member));
        } else if ("shopHelp.html".equals(page)) {
            return shopHelp(p.get("id"), p.get("type"));
        } else if ("gallery.html".equals(page)) {
            return gallery(p.get("filter"));
        } else if ("region.html".equals(page)) {
            String parent = trim(p.get("parent_id"));
            if (parent.isEmpty()) {
                parent = "0";
            }
            JSONArray children = regionChildren.get(parent);
            return success(children == null ? new JSONArray() : children);
        } else if (isMemberPage(page)) {
            if (member == null) {
                return failure(ERR_NOT_SIGNED_IN, "未登录");
            }
            return memberPage(page, member, p);
        }
        return null;
    }

    private static boolean isMemberPage(String page) {
        return "member-setting.html".equals(page)
                || "member-saveMember.html".equals(page)
                || "member-balance.html".equals(page)
                || "paycenter-recharge.html".equals(page)
                || "fastorder-app-index.html".equals(page)
                || "fastorder-app-create.html".equals(page)
                || "member-orders.html".equals(page);
    }

    private JSONObject memberPage(String page, JSONObject member, Map<String, String> p)
            throws JSONException {
        String id = member.getString("id");
        JSONObject setting = member.getJSONObject("setting");
        if ("member-setting.html".equals(page)) {
            JSONObject out = new JSONObject();
            out.put("id", id);
            out.put("card", setting.optString("card"));
            out.put("mobile", setting.optString("mobile"));
            out.put("realname", setting.optString("realname"));
            out.put("addr", setting.optString("addr"));
            out.put("email", setting.optString("email"));
            return success(out);
        } else if ("member-saveMember.html".equals(page)) {
            return saveMember(setting, p);
        } else if ("member-balance.html".equals(page)) {
            JSONObject out = new JSONObject();
            out.put("id", id);
            out.put("card", setting.optString("card"));
            out.put("mobile", setting.optString("mobile"));
            out.put("remainamount", member.optString("remainamount"));
            return success(out);
        } else if ("paycenter-recharge.html".equals(page)) {
            return recharge(member, p.get("money"));
        } else if ("fastorder-app-index.html".equals(page)) {
            return success(member.getJSONObject("receiver"));
        } else if ("fastorder-app-create.html".equals(page)) {
            return fastOrder(member, p);
        } else {
            return orders(member, p.get("type"));
        }
    }

    /** member-saveMember.html: a field left out keeps its stored value. */
    private JSONObject saveMember(JSONObject setting, Map<String, String> p) throws JSONException {
        String[] keys = {"card", "mobile", "realname", "addr", "email"};
        Map<String, String> values = new HashMap<String, String>();
        for (String key : keys) {
            String v = p.get(key);
            values.put(key, v != null ? v : setting.optString(key));
        }
        if (trim(values.get("mobile")).isEmpty()) {
            return failure(ERR_INVALID, "手机号码不能为空");
        }
        String email = values.get("email");
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) {
            return failure(ERR_INVALID, "邮箱格式不正确");
        }
        for (String key : keys) {
            setting.put(key, values.get(key));
        }
        return success(new JSONObject());
    }

    private JSONObject recharge(JSONObject member, String money) throws JSONException {
        BigDecimal amount;
        try {
            amount = new BigDecimal(trim(money)).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            amount = null;
        }
        if (amount == null || amount.signum() <= 0) {
            return failure(ERR_INVALID, "充值金额不正确");
        }
        int n = ++orderCounter;
        JSONObject order = new JSONObject();
        order.put("order_id", String.valueOf(n));
        order.put("order_sn", "R" + n);
        order.put("subject", "会员卡充值");
        order.put("desc", "会员卡充值 " + amount.toPlainString() + " 元");
        order.put("order_amount", amount.toPlainString());
        order.put("status", "await_pay");
        order.put("time", now());
        order.put("addr", "");
        order.put("fullarea", "");
        order.put("nums", 0);
        member.getJSONArray("orders").put(order);
        JSONObject out = new JSONObject();
        out.put("order_info", order);
        return success(out);
    }

    private JSONObject fastOrder(JSONObject member, Map<String, String> p) throws JSONException {
        int nums;
        try {
            nums = Integer.parseInt(trim(p.get("nums")));
        } catch (NumberFormatException e) {
            nums = 0;
        }
        if (nums <= 0) {
            return failure(ERR_INVALID, "衣物数量必须是正整数");
        }
        if (trim(p.get("consignee")).isEmpty()) {
            return failure(ERR_INVALID, "联系人不能为空");
        }
        if (trim(p.get("tel")).isEmpty()) {
            return failure(ERR_INVALID, "联系电话不能为空");
        }
        if (trim(p.get("addr")).isEmpty()) {
            return failure(ERR_INVALID, "取衣地址不能为空");
        }
        if (trim(p.get("fullarea")).isEmpty()) {
            return failure(ERR_INVALID, "所在地区不能为空");
        }
        int n = ++orderCounter;
        JSONObject order = new JSONObject();
        order.put("order_id", String.valueOf(n));
        order.put("order_sn", "F" + n);
        order.put("subject", "快速洗衣下单");
        order.put("desc", "上门取衣 " + nums + " 件");
        order.put("order_amount", "0.00");
        order.put("status", "await_ship");
        order.put("time", value(p, "time"));
        order.put("addr", value(p, "addr"));
        order.put("addr_finish", value(p, "addr_finish"));
        order.put("fullarea", value(p, "fullarea"));
        order.put("nums", nums);
        order.put("consignee", value(p, "consignee"));
        order.put("tel", value(p, "tel"));
        order.put("uname", value(p, "uname"));
        order.put("email", value(p, "email"));
        member.getJSONArray("orders").put(order);
        JSONObject out = new JSONObject();
        out.put("order_info", order);
        return success(out);
    }

    /** member-orders.html: newest first; no type means allorder. */
    private JSONObject orders(JSONObject member, String type) throws JSONException {
        String t = trim(type);
        if (t.isEmpty()) {
            t = "allorder";
        }
        boolean all = "allorder".equals(t);
        if (!all && !"await_pay".equals(t) && !"await_ship".equals(t) && !"finished".equals(t)) {
            return failure(ERR_INVALID, "订单类型不正确");
        }
        JSONArray orders = member.getJSONArray("orders");
        JSONArray out = new JSONArray();
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject o = orders.getJSONObject(i);
            if (all || t.equals(o.optString("status"))) {
                out.put(o);
            }
        }
        return success(out);
    }

    private JSONObject cart(JSONObject member) throws JSONException {
        int count = 0;
        if (member != null) {
            JSONArray lines = member.getJSONArray("cart");
            for (int i = 0; i < lines.length(); i++) {
                count += lines.getJSONObject(i).getInt("goods_number");
            }
        }
        JSONObject total = new JSONObject();
        total.put("goods_num", count);
        JSONObject out = new JSONObject();
        out.put("total", total);
        return out;
    }

    /** shopHelp.html: artlist -> the list's articles; page (or article) -> that one item. */
    private JSONObject shopHelp(String idText, String type) throws JSONException {
        int id;
        try {
            id = Integer.parseInt(trim(idText));
        } catch (NumberFormatException e) {
            return failure(ERR_INVALID, "编号不正确");
        }
        String t = trim(type);
        JSONArray out = new JSONArray();
        if ("artlist".equals(t)) {
            JSONArray ids = data.getJSONObject("help").getJSONObject("lists").optJSONArray(String.valueOf(id));
            if (ids == null) {
                return failure(ERR_NOT_FOUND, "文章列表不存在");
            }
            for (int i = 0; i < ids.length(); i++) {
                JSONObject a = helpItems.get(ids.getInt(i));
                if (a != null) {
                    out.put(a);
                }
            }
            return success(out);
        } else if ("page".equals(t) || "article".equals(t)) {
            JSONObject a = helpItems.get(id);
            if (a == null) {
                return failure(ERR_NOT_FOUND, "页面不存在");
            }
            out.put(a);
            return success(out);
        }
        return failure(ERR_INVALID, "类型不正确");
    }

    /** gallery.html: filter is FILTER as a JSON string; empty means all goods. */
    private JSONObject gallery(String filterText) throws JSONException {
        String categoryId = "";
        String keywords = "";
        if (!trim(filterText).isEmpty()) {
            JSONObject filter;
            try {
                filter = new JSONObject(filterText);
            } catch (JSONException e) {
                return failure(ERR_INVALID, "筛选条件格式不正确");
            }
            categoryId = trim(filter.optString("category_id"));
            keywords = trim(filter.optString("keywords"));
        }
        JSONArray out = new JSONArray();
        for (JSONObject g : goods.values()) {
            if (!categoryId.isEmpty() && !categoryId.equals(String.valueOf(g.getInt("category_id")))) {
                continue;
            }
            if (!keywords.isEmpty() && !g.getString("name").toLowerCase(Locale.ROOT)
                    .contains(keywords.toLowerCase(Locale.ROOT))) {
                continue;
            }
            out.put(simpleGoods(g));
        }
        return success(out);
    }

    private synchronized String productDesc(String idText) throws JSONException {
        JSONObject g;
        try {
            g = goods.get(Integer.parseInt(trim(idText)));
        } catch (NumberFormatException e) {
            g = null;
        }
        if (g == null) {
            return null;
        }
        String name = html(g.getString("name"));
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>\n"
                + "<body>\n<h1>" + name + "</h1>\n"
                + "<p class=\"price\">￥" + html(g.getString("shop_price")) + "</p>\n"
                + "<p class=\"desc\">" + html(g.getString("description")) + "</p>\n"
                + "</body></html>\n";
    }

    // ---- 小工具 ----

    /** The member whose stored sid equals this sid (its id is the part before the first "-"). */
    private JSONObject memberOf(String sid) {
        if (sid == null || sid.isEmpty()) {
            return null;
        }
        int dash = sid.indexOf('-');
        String id = dash < 0 ? sid : sid.substring(0, dash);
        JSONObject m = members.get(id);
        if (m == null || !sid.equals(m.optString("sid"))) {
            return null;
        }
        return m;
    }

    private static JSONObject simpleGoods(JSONObject g) throws JSONException {
        JSONObject out = new JSONObject();
        out.put("goods_id", g.getInt("goods_id"));
        out.put("name", g.getString("name"));
        out.put("shop_price", g.getString("shop_price"));
        out.put("img", g.getJSONObject("img"));
        return out;
    }

    private static JSONObject success(Object data) throws JSONException {
        JSONObject status = new JSONObject();
        status.put("succeed", 1);
        JSONObject out = new JSONObject();
        out.put("status", status);
        out.put("data", data);
        return out;
    }

    private static JSONObject failure(int code, String desc) throws JSONException {
        JSONObject status = new JSONObject();
        status.put("succeed", 0);
        status.put("error_code", code);
        status.put("error_desc", desc);
        JSONObject out = new JSONObject();
        out.put("status", status);
        out.put("data", new JSONObject());
        return out;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException e) {
                // 编码有误的字段忽略
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

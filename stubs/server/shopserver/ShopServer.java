/*
 * Stand-in for the shop's server, which can't be had here. It answers every path the app calls
 * (http/ and the direct Retrofit calls in RegisterActivity, FindPasswordActivity and
 * ChangePasswordActivity) in the JSON the app's model classes read, working on state kept in memory
 * and seeded from seed.json beside it. No SMS is sent: getCode prints the code. Paying is decided
 * by the payment SDK, which reports to Order/payNotify as a payment service would.
 *
 * Run: java shopserver.ShopServer [port]   (the app's base URL is then http://127.0.0.1:port/Market/,
 * its page URL http://127.0.0.1:port/shopping/wap/, its web host http://127.0.0.1:port/shopping/
 * and its image address http://127.0.0.1:port/images/)
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class ShopServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject seed;
    private final Random random = new Random();

    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<JsonObject> evaluations = new ArrayList<>();
    private final List<JsonObject> cart = new ArrayList<>();
    private final Map<Long, Set<Integer>> favourites = new HashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<Integer, Long> orderOwners = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> returns = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private long nextId = 1000;
    private int handled;

    public ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("evaluations")) {
            JsonObject eva = e.getAsJsonObject().deepCopy();
            eva.addProperty("id", nextId++);
            evaluations.add(eva);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        shop.start();
        System.out.println("[ShopServer] listening on " + shop.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the app for its web pages. */
    public String pageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/shopping/wap/";
    }

    /** The address to give the app for its web host (home page, goods pages, pictures). */
    public String wapUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/shopping/";
    }

    /** The address to give the app for the users' avatars. */
    public String imageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";
    }

    /** The address to give the app as its base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Market/";
    }

    // ---------------------------------------------------------------- request plumbing

    private static class Request {
        String base;
        String action;
        String file;
        Map<String, String> params = new HashMap<>();
        JsonObject json;
        byte[] upload;
        String uploadName;

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        long num(String key) {
            String v = get(key);
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        }
    }

    private static class Reply {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = parse(ex);
            synchronized (this) {
                reply = route(req);
                handled++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply();
            reply.code = 500;
            reply.body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request req = new Request();
        String path = ex.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (path.contains("/images/") || path.contains("/App/download/")) {
            req.file = parts[parts.length - 1];
            req.action = path.contains("/images/") ? "images" : "App/download";
        } else if (path.startsWith("/shopping/") && !path.startsWith("/shopping/wap/")) {
            req.file = path.substring("/shopping/".length());
            req.action = "shopping";
        } else {
            req.action = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        req.base = "http://" + host + path.substring(0, path.indexOf(req.action.split("/")[0]));
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json")) {
            req.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9), body, req);
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void decodeForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Keeps the first file part of a multipart body. */
    private static void parseMultipart(String boundary, byte[] body, Request req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("filename=\"")) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            int nameStart = headers.indexOf("filename=\"") + 10;
            req.uploadName = headers.substring(nameStart, headers.indexOf('"', nameStart));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            req.upload = content.getBytes(StandardCharsets.ISO_8859_1);
            return;
        }
    }

    private static Reply json(JsonObject o) {
        Reply r = new Reply();
        r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    /** The usual envelope: {state, time, data}. */
    private static Reply result(int state, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("time", System.currentTimeMillis());
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    private static Reply ok(String message) {
        return result(1, message);
    }

    private static Reply fail(String message) {
        return result(0, message);
    }

    /** Lists whose rows stand at the top of the reply. */
    private static Reply rows(List<JsonObject> all, long page, long size) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.addProperty("total", all.size());
        o.add("rows", page(all, page, size));
        return json(o);
    }

    private static JsonArray page(List<JsonObject> all, long page, long size) {
        JsonArray out = new JsonArray();
        if (page < 1 || size < 1) {
            return out;
        }
        for (long i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private static JsonObject paged(List<JsonObject> all, long page, long size, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add(key, page(all, page, size));
        return o;
    }

    // ---------------------------------------------------------------- routes

    private Reply route(Request r) {
        switch (r.action) {
            case "User/getCode": return getCode(r);
            case "User/Register": return register(r);
            case "User/Login": return login(r);
            case "User/token": return token(r);
            case "User/ForgetPassword": return forgetPassword(r);
            case "User/getUserInfo": return userInfo(r);
            case "User/EidtUserName": return editUserName(r);
            case "User/upLoadImg": return uploadImage(r);
            case "images": return image(r);
            case "shopping": return web(r);
            case "User/addUserFeedback": return addFeedback(r);
            case "User/getAddressList": return addressList(r);
            case "User/saveOrEditAddress": return saveAddress(r);
            case "User/delAddress": return deleteAddress(r);
            case "App/getAreaByname": return areaByName(r);
            case "User/getUserMessageList": return messageList(r);
            case "App/getStoreCityList": return cityList();
            case "App/localStore": return stores(r);
            case "App/checkAppVersion": return checkVersion(r);
            case "App/download": return download(r);
            case "wap/about.htm": return page("关于我们", "母婴用品网上商城，正品保障。");
            case "wap/doc_agree.htm": return page("用户协议", "注册即表示同意本商城的服务条款。");
            case "Goods/getMainMenu": return mainMenu();
            case "Goods/getSubMenu": return subMenu(r);
            case "Goods/getGoodsInfo": return goodsInfo(r);
            case "Goods/getGoodsSpec": return goodsSpec(r);
            case "Goods/getGoodsEvaluateList": return evaluationList(r);
            case "Goods/SaveGoodsEvaluate": return saveEvaluations(r);
            case "Search/search": return search(r);
            case "Search/getHotSearch": return result(1, String.join(",", strings(seed.getAsJsonArray("hotWords"))));
            case "Goods/addGoodsToCart": return addToCart(r);
            case "Goods/showCartList": return cartList(r);
            case "Goods/delGoodsFormCart": return deleteCartLines(r);
            case "Goods/addGoodsFavorite": return addFavourites(r);
            case "Goods/checkFavorite": return ok(String.valueOf(favouritesOf(r.num("uId")).contains((int) r.num("goodsId"))));
            case "Goods/getFavoriteList": return favouriteList(r);
            case "Goods/deleteFavorite": return deleteFavourite(r);
            case "Order/initOrder": return initOrder(r);
            case "Order/submitOrder": return submitOrder(r);
            case "Order/getOrderVisaByOrderId": return orderVisa(r);
            case "Order/payNotify": return payNotify(r);
            case "Order/getOrderList": return orderList(r);
            case "Order/getOrderInfo": return orderInfo(r);
            case "Order/cannelOrder": return cancelOrder(r);
            case "Order/deleteOrder": return deleteOrder(r);
            case "Order/applyReturnOrder": return applyReturn(r);
            case "Order/ship": return moveOrder(r, 20, 30, "订单已发货");
            case "Order/receive": return moveOrder(r, 30, 40, "订单已收货");
            default:
                Reply notFound = new Reply();
                notFound.code = 404;
                notFound.body = ("no such path: " + r.action).getBytes(StandardCharsets.UTF_8);
                return notFound;
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (u.get("telephone").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private Reply getCode(Request r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        boolean registered = userByPhone(phone) != null;
        if (r.num("num") == 0 && registered) {
            return fail("该手机号已注册");
        }
        if (r.num("num") == 1 && !registered) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[ShopServer] SMS code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    /** How many requests have been answered, so a caller can wait for the server to go quiet. */
    public synchronized int handled() {
        return handled;
    }

    /** The code last sent to this phone, for tests that play the part of the phone's owner. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    private boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private Reply register(Request r) {
        String phone = r.get("phone");
        if (userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (r.get("password").length() < 6) {
            return fail("密码至少6位");
        }
        if (!takeCode(phone, r.get("code"))) {
            return fail("验证码错误");
        }
        JsonObject user = new JsonObject();
        long id = nextId++;
        user.addProperty("id", id);
        user.addProperty("telephone", phone);
        user.addProperty("password", r.get("password"));
        users.put(id, user);
        addMessage(id, seed.getAsJsonObject("welcomeMessage"), "");
        return ok("注册成功");
    }

    private Reply login(Request r) {
        JsonObject user = userByPhone(r.get("phone"));
        if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
            return fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsLong());
        return ok(token);
    }

    private Reply token(Request r) {
        Long id = tokens.get(r.get("token"));
        if (id == null) {
            return fail("登录已过期,请重新登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.add("telephone", users.get(id).get("telephone"));
        return result(1, data);
    }

    private Reply forgetPassword(Request r) {
        JsonObject user = userByPhone(r.get("phone"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (r.get("password").length() < 6) {
            return fail("密码至少6位");
        }
        if (!takeCode(r.get("phone"), r.get("code"))) {
            return fail("验证码错误");
        }
        user.addProperty("password", r.get("password"));
        return ok("密码修改成功");
    }

    private Reply userInfo(Request r) {
        JsonObject user = users.get(r.num("customerId"));
        if (user == null) {
            return result(0, new JsonArray());
        }
        long id = user.get("id").getAsLong();
        JsonObject info = new JsonObject();
        info.add("username", user.get("username"));
        info.add("img", user.get("img"));
        info.addProperty("addNum", addressesOf(id).size());
        info.addProperty("daifukuan", String.valueOf(countOrders(id, 10)));
        info.addProperty("daishouhuo", String.valueOf(countOrders(id, 20) + countOrders(id, 30)));
        info.addProperty("daiqingjia", String.valueOf(countOrders(id, 40)));
        JsonArray data = new JsonArray();
        data.add(info);
        return result(1, data);
    }

    private Reply editUserName(Request r) {
        JsonObject user = users.get(r.num("customerId"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (r.get("name").trim().isEmpty()) {
            return fail("昵称不能为空");
        }
        user.addProperty("username", r.get("name").trim());
        return ok("修改成功");
    }

    private Reply uploadImage(Request r) {
        JsonObject user = users.get(r.num("id"));
        if (user == null || r.upload == null || r.upload.length == 0) {
            return fail("上传失败");
        }
        String name = user.get("id").getAsString() + "_" + (nextId++) + ".jpg";
        images.put(name, r.upload);
        user.addProperty("img", name);
        return ok("上传成功");
    }

    private Reply image(Request r) {
        Reply reply = new Reply();
        byte[] data = images.get(r.file);
        if (data == null) {
            reply.code = 404;
            reply.body = new byte[0];
        } else {
            reply.type = "image/jpeg";
            reply.body = data;
        }
        return reply;
    }

    private Reply addFeedback(Request r) {
        if (r.get("content").trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", r.get("userId"));
        f.addProperty("content", r.get("content"));
        feedback.add(f);
        return ok("感谢您的反馈");
    }

    /** Feedback received so far, oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---------------------------------------------------------------- addresses

    private List<JsonObject> addressesOf(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses) {
            if (a.get("userId").getAsLong() == userId) {
                out.add(a);
            }
        }
        return out;
    }

    private Reply addressList(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject a : addressesOf(r.num("customerId"))) {
            data.add(a);
        }
        return result(1, data);
    }

    private Reply saveAddress(Request r) {
        JsonObject in = r.json;
        long userId = in.has("userId") ? in.get("userId").getAsLong() : 0;
        if (!users.containsKey(userId)) {
            return fail("请先登录");
        }
        for (String key : new String[]{"truename", "telephone", "areaInfo"}) {
            if (!in.has(key) || in.get(key).getAsString().trim().isEmpty()) {
                return fail("请填写完整的收货信息");
            }
        }
        String id = in.has("id") ? in.get("id").getAsString() : "";
        JsonObject saved = in.deepCopy();
        if (id.isEmpty()) {
            saved.addProperty("id", String.valueOf(nextId++));
            saved.addProperty("addtime", System.currentTimeMillis());
            addresses.add(saved);
        } else {
            JsonObject old = findAddress(id);
            if (old == null || old.get("userId").getAsLong() != userId) {
                return fail("地址不存在");
            }
            addresses.set(addresses.indexOf(old), saved);
        }
        List<JsonObject> own = addressesOf(userId);
        boolean isDefault = saved.has("enabled") && saved.get("enabled").getAsBoolean();
        if (isDefault || own.size() == 1) {
            for (JsonObject a : own) {
                a.addProperty("enabled", a == saved);
            }
        }
        return ok("保存成功");
    }

    private JsonObject findAddress(String id) {
        for (JsonObject a : addresses) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private Reply deleteAddress(Request r) {
        JsonObject a = findAddress(r.get("id"));
        if (a == null) {
            return fail("地址不存在");
        }
        addresses.remove(a);
        return ok("删除成功");
    }

    private Reply areaByName(Request r) {
        for (JsonObject area : objects(seed.getAsJsonArray("areas"))) {
            if (r.get("cityName").startsWith(area.get("cityName").getAsString())
                    && r.get("areaName").equals(area.get("areaName").getAsString())) {
                JsonObject data = new JsonObject();
                data.add("id", area.get("id"));
                return result(1, data);
            }
        }
        return fail("暂不支持该地区");
    }

    // ---------------------------------------------------------------- messages, stores, version

    private void addMessage(long userId, JsonObject template, String arg) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.add("type", template.get("type"));
        m.add("status", template.get("type"));
        m.add("title", template.get("title"));
        m.addProperty("content", String.format(template.get("content").getAsString(), arg));
        m.addProperty("addtime", System.currentTimeMillis());
        messages.add(0, m);
    }

    private Reply messageList(Request r) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("userId").getAsLong() == r.num("userId")) {
                own.add(m);
            }
        }
        return rows(own, r.num("page"), r.num("rows"));
    }

    private Reply cityList() {
        JsonArray data = new JsonArray();
        for (String city : strings(seed.getAsJsonArray("cities"))) {
            JsonObject c = new JsonObject();
            c.addProperty("areaname", city);
            data.add(c);
        }
        return result(1, data);
    }

    private Reply stores(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject s : objects(seed.getAsJsonArray("stores"))) {
            if (r.get("cityName").startsWith(s.get("cityName").getAsString())) {
                data.add(s);
            }
        }
        return result(1, data);
    }

    private Reply checkVersion(Request r) {
        JsonObject v = seed.getAsJsonObject("version");
        JsonObject appData = new JsonObject();
        appData.add("version", v.get("version"));
        appData.add("content", v.get("content"));
        appData.addProperty("androidUri", r.base + "App/download/" + v.get("file").getAsString());
        appData.add("updateType", v.get("updateType"));
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.add("appData", appData);
        return json(o);
    }

    /** The newest version's package: its bytes are made from its name, as no build of it exists here. */
    private Reply download(Request r) {
        Reply reply = new Reply();
        if (!r.file.equals(seed.getAsJsonObject("version").get("file").getAsString())) {
            reply.code = 404;
            reply.body = new byte[0];
            return reply;
        }
        reply.type = "application/vnd.android.package-archive";
        byte[] body = new byte[64 * 1024];
        new Random(r.file.hashCode()).nextBytes(body);
        reply.body = body;
        return reply;
    }

    /**
     * The shop's web host: the home page, whose links take the forms the app's home tab handles
     * (goods_<id>.htm with an id of at least two digits, articlelist.htm, activity_<class>.htm),
     * the promotion pages, each goods' detail page, and a plain picture for each path the data names.
     */
    private Reply web(Request r) {
        java.util.regex.Matcher detail = java.util.regex.Pattern.compile("app/goods_detail_(\\d+)\\.htm").matcher(r.file);
        java.util.regex.Matcher promotion = java.util.regex.Pattern.compile("app/activity_(\\d+)\\.htm").matcher(r.file);
        if (r.file.equals("app/index.htm")) {
            StringBuilder links = new StringBuilder("<p><a href=\"articlelist.htm\">育儿文章</a></p>");
            for (JsonObject c : objects(seed.getAsJsonArray("classes"))) {
                links.append("<p><a href=\"activity_").append(c.get("id").getAsInt()).append(".htm\">")
                        .append(c.get("classname").getAsString()).append("</a></p>");
            }
            return page("首页", links + goodsLinks(-1));
        } else if (r.file.equals("app/articlelist.htm")) {
            return page("育儿文章", "暂无文章");
        } else if (promotion.matches()) {
            return page("活动", goodsLinks(Integer.parseInt(promotion.group(1))));
        } else if (detail.matches() && goods(Long.parseLong(detail.group(1))) != null) {
            JsonObject g = goods(Long.parseLong(detail.group(1)));
            StringBuilder body = new StringBuilder(g.get("goodsProperty").getAsString());
            for (String picture : strings(g.getAsJsonArray("goodsImgList"))) {
                body.append("<br><img src=\"/shopping/").append(picture).append("\">");
            }
            return page(g.get("goodsName").getAsString(), body.toString());
        } else if (pictures().contains(r.file)) {
            return picture(r.file);
        }
        Reply reply = new Reply();
        reply.code = 404;
        reply.body = new byte[0];
        return reply;
    }

    /** Links to every goods, or to the goods of one top-level class. */
    private String goodsLinks(int topClass) {
        Set<String> classIds = new HashSet<>();
        for (JsonObject c : objects(seed.getAsJsonArray("classes"))) {
            for (JsonObject sub : objects(c.getAsJsonArray("sub"))) {
                for (JsonObject leaf : objects(sub.getAsJsonArray("subClass"))) {
                    if (topClass < 0 || c.get("id").getAsInt() == topClass) {
                        classIds.add(leaf.get("id").getAsString());
                    }
                }
            }
        }
        StringBuilder links = new StringBuilder();
        for (JsonObject g : objects(seed.getAsJsonArray("goods"))) {
            if (classIds.contains(g.get("gcId").getAsString())) {
                links.append(String.format("<p><a href=\"goods_%02d.htm\"><img src=\"/shopping/%s\">%s ¥%s</a></p>",
                        g.get("id").getAsInt(), g.get("image").getAsString(), g.get("goodsName").getAsString(), g.get("storePrice").getAsString()));
            }
        }
        return links.toString();
    }

    /** Every picture path the data names: goods, their main pictures and galleries, classes, stores. */
    private Set<String> pictures() {
        Set<String> paths = new HashSet<>();
        for (JsonObject g : objects(seed.getAsJsonArray("goods"))) {
            paths.add(g.get("image").getAsString());
            JsonObject main = g.getAsJsonObject("mainAccessory");
            paths.add(main.get("path").getAsString() + "/" + main.get("name").getAsString());
            paths.addAll(strings(g.getAsJsonArray("goodsImgList")));
        }
        for (JsonObject c : objects(seed.getAsJsonArray("classes"))) {
            for (JsonObject sub : objects(c.getAsJsonArray("sub"))) {
                for (JsonObject leaf : objects(sub.getAsJsonArray("subClass"))) {
                    paths.add(leaf.get("gcIcon").getAsString());
                }
            }
        }
        for (JsonObject store : objects(seed.getAsJsonArray("stores"))) {
            if (store.has("imgUri")) {
                paths.add(store.get("imgUri").getAsString());
            }
        }
        return paths;
    }

    /** A small plain picture, its colour made from its path. */
    private static Reply picture(String path) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, path.hashCode() & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Reply reply = new Reply();
        reply.type = "image/png";
        reply.body = out.toByteArray();
        return reply;
    }

    /** The shop's plain web pages (about us, user agreement). */
    private static Reply page(String title, String text) {
        Reply reply = new Reply();
        reply.type = "text/html; charset=utf-8";
        reply.body = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject goods(long id) {
        for (JsonObject g : objects(seed.getAsJsonArray("goods"))) {
            if (g.get("id").getAsLong() == id) {
                return g;
            }
        }
        return null;
    }

    private Reply mainMenu() {
        JsonArray data = new JsonArray();
        for (JsonObject c : objects(seed.getAsJsonArray("classes"))) {
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("classname", c.get("classname"));
            data.add(item);
        }
        return result(1, data);
    }

    private Reply subMenu(Request r) {
        for (JsonObject c : objects(seed.getAsJsonArray("classes"))) {
            if (c.get("id").getAsLong() == r.num("id")) {
                return result(1, c.get("sub"));
            }
        }
        return result(1, new JsonArray());
    }

    private Reply goodsInfo(Request r) {
        JsonObject g = goods(r.num("id"));
        return g == null ? result(0, JsonNull.INSTANCE) : result(1, g);
    }

    private Reply goodsSpec(Request r) {
        JsonObject g = goods(r.num("id"));
        return result(1, g == null ? new JsonArray() : g.get("specs"));
    }

    private Reply evaluationList(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : evaluations) {
            if (e.get("evaluateGoodsId").getAsLong() == r.num("goodsId")) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject e) -> e.get("addtime").getAsLong()).reversed());
        return result(1, paged(found, r.num("page"), r.num("rows"), "rows"));
    }

    private Reply saveEvaluations(Request r) {
        JsonArray list = new JsonParser().parse(r.get("evaluates")).getAsJsonArray();
        if (list.size() == 0) {
            return fail("请填写评价");
        }
        Set<Integer> evaluated = new LinkedHashSet<>();
        for (JsonObject e : objects(list)) {
            if (!e.has("evaluateInfo") || e.get("evaluateInfo").getAsString().trim().isEmpty()) {
                return fail("请填写评价内容");
            }
            evaluated.add(e.get("ofId").getAsInt());
        }
        for (JsonObject e : objects(list)) {
            JsonObject order = orderById(e.get("ofId").getAsInt());
            if (order == null || order.get("orderStatus").getAsInt() != 40) {
                return fail("该订单不能评价");
            }
            JsonObject saved = e.deepCopy();
            JsonObject user = users.get(orderOwners.get(order.get("id").getAsInt()));
            saved.addProperty("id", nextId++);
            saved.addProperty("addtime", System.currentTimeMillis());
            saved.addProperty("evaluateUserId", user.get("id").getAsLong());
            saved.addProperty("userName", user.has("username") ? user.get("username").getAsString() : user.get("telephone").getAsString());
            evaluations.add(saved);
        }
        for (int id : evaluated) {
            orderById(id).addProperty("orderStatus", 50);
        }
        return ok("评价成功");
    }

    private Reply search(Request r) {
        String q = r.get("q").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : objects(seed.getAsJsonArray("goods"))) {
            boolean byClass = !r.get("gcId").isEmpty() && g.get("gcId").getAsString().equals(r.get("gcId"));
            boolean byWord = r.get("gcId").isEmpty() && g.get("goodsName").getAsString().contains(q);
            if ((byClass || byWord) && inPriceRange(g.get("storePrice").getAsDouble(), r.get("price"))) {
                found.add(g);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("storePrice").getAsDouble());
        switch (r.get("sort")) {
            case "1":
                found.sort(byPrice.reversed());
                break;
            case "2":
                found.sort(byPrice);
                break;
            default:
                found.sort(Comparator.comparingInt((JsonObject g) -> g.get("goodsSalenum").getAsInt()).reversed());
        }
        return result(1, paged(found, r.num("page"), r.num("rows"), "goodsist"));
    }

    /** price is "min-max", either side may be empty; an empty price takes every goods. */
    private static boolean inPriceRange(double price, String range) {
        if (!range.contains("-")) {
            return true;
        }
        String[] ends = range.split("-", -1);
        return (ends[0].isEmpty() || price >= Double.parseDouble(ends[0]))
                && (ends[1].isEmpty() || price <= Double.parseDouble(ends[1]));
    }

    // ---------------------------------------------------------------- cart and favourites

    private Reply addToCart(Request r) {
        long customerId = r.num("customerId");
        JsonObject g = goods(r.num("id"));
        if (!users.containsKey(customerId)) {
            return fail("请先登录");
        }
        if (g == null || r.num("num") < 1) {
            return fail("加入购物车失败");
        }
        for (JsonObject line : cart) {
            if (line.get("customerId").getAsLong() == customerId && line.get("goodsId").getAsLong() == r.num("id")
                    && line.get("specInfo").getAsString().equals(r.get("specInfo"))) {
                line.addProperty("count", line.get("count").getAsLong() + r.num("num"));
                return ok("加入购物车成功");
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", nextId++);
        line.addProperty("addtime", System.currentTimeMillis());
        line.addProperty("customerId", customerId);
        line.addProperty("goodsId", r.num("id"));
        line.addProperty("specInfo", r.get("specInfo"));
        line.addProperty("count", r.num("num"));
        line.add("price", g.get("storePrice"));
        cart.add(line);
        return ok("加入购物车成功");
    }

    private Reply cartList(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject line : cart) {
            if (line.get("customerId").getAsLong() == r.num("customerId")) {
                JsonObject out = line.deepCopy();
                out.add("goods", goods(line.get("goodsId").getAsLong()));
                data.add(out);
            }
        }
        return result(1, data);
    }

    private Reply deleteCartLines(Request r) {
        int removed = 0;
        for (String id : r.get("ids").split(",")) {
            removed += cart.removeIf(line -> line.get("goodsId").getAsString().equals(id.trim())
                    && line.get("customerId").getAsLong() == r.num("customerId")) ? 1 : 0;
        }
        return removed == 0 ? fail("删除失败") : ok("删除成功");
    }

    private Set<Integer> favouritesOf(long userId) {
        return favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private Reply addFavourites(Request r) {
        if (!users.containsKey(r.num("uid"))) {
            return fail("请先登录");
        }
        for (String id : r.get("goodsIds").split(",")) {
            if (!id.trim().isEmpty() && goods(Long.parseLong(id.trim())) != null) {
                favouritesOf(r.num("uid")).add(Integer.parseInt(id.trim()));
            }
        }
        return ok("收藏成功");
    }

    private Reply favouriteList(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (int id : favouritesOf(r.num("userId"))) {
            JsonObject row = new JsonObject();
            row.add("goods", goods(id));
            rows.add(row);
        }
        return result(1, paged(rows, r.num("page"), r.num("rows"), "rows"));
    }

    private Reply deleteFavourite(Request r) {
        return favouritesOf(r.num("uId")).remove((int) r.num("id")) ? ok("取消收藏成功") : fail("该商品未收藏");
    }

    // ---------------------------------------------------------------- orders

    private int countOrders(long userId, int status) {
        int n = 0;
        for (JsonObject o : orders) {
            if (orderOwners.get(o.get("id").getAsInt()) == userId && o.get("orderStatus").getAsInt() == status) {
                n++;
            }
        }
        return n;
    }

    private JsonObject orderById(int id) {
        for (JsonObject o : orders) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private JsonObject orderByOrderId(String orderId) {
        for (JsonObject o : orders) {
            if (o.has("orderId") && o.get("orderId").getAsString().equals(orderId) && !orderId.isEmpty()) {
                return o;
            }
        }
        return null;
    }

    /** Lines with the goods and the catalogue price; fills goodsAmount, shipPrice and totalprice. */
    private JsonArray priceLines(JsonArray lines, JsonObject order) {
        JsonArray out = new JsonArray();
        double amount = 0;
        for (JsonObject in : objects(lines)) {
            JsonObject g = goods(in.get("goodsId").getAsLong());
            int count = in.get("count").getAsInt();
            if (g == null || count < 1) {
                return null;
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", nextId++);
            line.add("goodsId", in.get("goodsId"));
            line.addProperty("count", count);
            line.add("price", g.get("storePrice"));
            line.addProperty("specInfo", in.has("specInfo") ? in.get("specInfo").getAsString() : "");
            line.add("goods", g);
            amount += g.get("storePrice").getAsDouble() * count;
            out.add(line);
        }
        double ship = seed.get("shipPrice").getAsDouble();
        order.addProperty("goodsAmount", Math.round(amount * 100) / 100.0);
        order.addProperty("shipPrice", ship);
        order.addProperty("totalprice", Math.round((amount + ship) * 100) / 100.0);
        return out;
    }

    private JsonObject defaultAddress(long userId) {
        for (JsonObject a : addressesOf(userId)) {
            if (a.get("enabled").getAsBoolean()) {
                return a;
            }
        }
        return null;
    }

    /** Prices the lines and keeps the order as a draft (not listed) until it is submitted. */
    private Reply initOrder(Request r) {
        long userId = r.json.has("userId") ? r.json.get("userId").getAsLong() : 0;
        if (!users.containsKey(userId)) {
            return fail("请先登录");
        }
        JsonArray lines = r.json.getAsJsonArray("gCartList");
        if (lines == null || lines.size() == 0) {
            return fail("请选择商品");
        }
        JsonObject order = new JsonObject();
        JsonArray priced = priceLines(lines, order);
        if (priced == null) {
            return fail("商品信息有误");
        }
        int id = (int) nextId++;
        order.addProperty("id", id);
        order.addProperty("orderId", "");
        order.addProperty("orderStatus", -1);
        order.addProperty("addtime", System.currentTimeMillis());
        order.add("invoice", r.json.get("invoice"));
        order.add("invoicetype", r.json.get("invoicetype"));
        order.add("paymentId", r.json.get("paymentId"));
        order.add("addr", GSON.toJsonTree(defaultAddress(userId)));
        order.add("gCartList", priced);
        orders.add(order);
        orderOwners.put(id, userId);
        return result(1, order);
    }

    private String paymentOrderString(JsonObject order, String base) {
        String content = "out_trade_no=\"" + order.get("orderId").getAsString() + "\""
                + "&subject=\"" + order.getAsJsonArray("gCartList").get(0).getAsJsonObject()
                .getAsJsonObject("goods").get("goodsName").getAsString() + "\""
                + "&total_fee=\"" + order.get("totalprice").getAsString() + "\""
                + "&notify_url=\"" + base + "Order/payNotify\"";
        // The sign is the hex of String.hashCode over the content, not the RSA signature an Alipay
        // order string carries. The PayTask stub reads only out_trade_no and notify_url, so it
        // never checks the sign.
        return content + "&sign=\"" + Integer.toHexString(content.hashCode()) + "\"";
    }

    private Reply submitOrder(Request r) {
        JsonObject draft = r.json.has("id") ? orderById(r.json.get("id").getAsInt()) : null;
        if (draft == null || draft.get("orderStatus").getAsInt() != -1) {
            return result(0, new JsonObject());
        }
        JsonElement addr = r.json.get("addr");
        if (addr == null || addr.isJsonNull() || findAddress(addr.getAsJsonObject().get("id").getAsString()) == null) {
            return result(0, new JsonObject());
        }
        JsonArray priced = priceLines(r.json.getAsJsonArray("gCartList"), draft);
        if (priced == null) {
            return result(0, new JsonObject());
        }
        long userId = orderOwners.get(draft.get("id").getAsInt());
        draft.add("gCartList", priced);
        draft.add("addr", findAddress(addr.getAsJsonObject().get("id").getAsString()).deepCopy());
        draft.add("paymentId", r.json.get("paymentId"));
        draft.addProperty("addtime", System.currentTimeMillis());
        draft.addProperty("orderId", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + draft.get("id").getAsInt());
        draft.addProperty("orderStatus", 10);
        for (JsonObject line : objects(priced)) {
            cart.removeIf(c -> c.get("customerId").getAsLong() == userId
                    && c.get("goodsId").getAsLong() == line.get("goodsId").getAsLong()
                    && c.get("specInfo").getAsString().equals(line.get("specInfo").getAsString()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("sign", paymentOrderString(draft, r.base));
        data.add("orderId", draft.get("orderId"));
        return result(1, data);
    }

    private Reply orderVisa(Request r) {
        JsonObject order = orderByOrderId(r.get("orderId"));
        if (order == null || order.get("orderStatus").getAsInt() != 10) {
            return fail("该订单不能支付");
        }
        order.addProperty("paymentId", r.num("paymentId"));
        return ok(paymentOrderString(order, r.base));
    }

    /** Called by the payment service once the buyer has paid. */
    private Reply payNotify(Request r) {
        // Only out_trade_no is read here, and no trade status or signature is checked. The PayTask
        // stub posts only out_trade_no, whereas Alipay's asynchronous notice also posts
        // trade_status and a sign.
        JsonObject order = orderByOrderId(r.get("out_trade_no"));
        if (order == null || order.get("orderStatus").getAsInt() != 10) {
            return fail("fail");
        }
        order.addProperty("orderStatus", 20);
        addMessage(orderOwners.get(order.get("id").getAsInt()), seed.getAsJsonObject("paidMessage"), order.get("orderId").getAsString());
        // The answer comes in the JSON envelope, whereas Alipay's notify protocol expects the bare
        // text success. The PayTask stub looks only at the 200 status, so it accepts this answer.
        return ok("success");
    }

    /** The shop's side: ship a paid order (Order/ship) or mark it received (Order/receive). */
    private Reply moveOrder(Request r, int from, int to, String message) {
        JsonObject order = orderByOrderId(r.get("orderId"));
        if (order == null || order.get("orderStatus").getAsInt() != from) {
            return fail("订单状态不符");
        }
        order.addProperty("orderStatus", to);
        return ok(message);
    }

    private Reply orderList(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            int status = o.get("orderStatus").getAsInt();
            if (orderOwners.get(o.get("id").getAsInt()) == r.num("userId") && status != -1
                    && (!r.params.containsKey("orderStatus") || status == r.num("orderStatus")
                    // the to-receive list (30) holds what the Mine badge counts: paid and shipped
                    || r.num("orderStatus") == 30 && status == 20)) {
                found.add(o);
            }
        }
        return rows(found, r.num("page"), r.num("rows"));
    }

    private Reply orderInfo(Request r) {
        JsonObject order = orderByOrderId(r.get("orderId"));
        return order == null ? result(0, JsonNull.INSTANCE) : result(1, order);
    }

    private Reply cancelOrder(Request r) {
        JsonObject order = orderById((int) r.num("id"));
        if (order == null || order.get("orderStatus").getAsInt() != 10) {
            return fail("该订单不能取消");
        }
        order.addProperty("orderStatus", 0);
        return ok("订单已取消");
    }

    private Reply deleteOrder(Request r) {
        JsonObject order = orderById((int) r.num("id"));
        if (order == null) {
            return fail("订单不存在");
        }
        int status = order.get("orderStatus").getAsInt();
        if (status != 0 && status < 50) {
            return fail("该订单不能删除");
        }
        orders.remove(order);
        return ok("订单已删除");
    }

    private Reply applyReturn(Request r) {
        if (goods(r.num("id")) == null) {
            return fail("商品不存在");
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("goodsId", r.num("id"));
        ret.addProperty("returnContent", r.get("returnContent"));
        ret.addProperty("addtime", System.currentTimeMillis());
        returns.add(ret);
        return ok("退货申请已提交");
    }

    /** Return applications received so far, oldest first. */
    public synchronized List<JsonObject> returns() {
        return new ArrayList<>(returns);
    }

    /** Orders as the server holds them, drafts left out. */
    public synchronized List<JsonObject> orders(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (orderOwners.get(o.get("id").getAsInt()) == userId && o.get("orderStatus").getAsInt() != -1) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }
}

// Replacement for the app's own server (not to be had): answers network/CommonService, ThirdPartService and UpdateService on loopback.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small working server with in-memory state (accounts, SMS codes, cars, comments, likes,
 * feedback) and the data files in stubs/server/data (news, weather, violations, points, banners,
 * ads, welcome, update). Replies use the app's envelope {code, message, data}; 200 is success.
 * SMS codes are not sent but kept in an outbox: GET /outbox?mobile=&type= reads the last one.
 */
public class WzcxServer {
    static final int OK = 200, FAIL = 400, NOT_BOUND = 10025;

    private final HttpServer http;
    private final JsonObject data = new JsonObject();
    private final Map<String, String> outbox = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> bindings = new HashMap<>();
    private final List<JsonObject> cars = new ArrayList<>();
    private final JsonObject comments;
    private final Map<String, List<String>> likes = new HashMap<>();
    private final Map<String, byte[]> heads = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1001;

    /** Starts on loopback; port 0 takes a free one. */
    public static WzcxServer start(int port) throws IOException {
        return new WzcxServer(port);
    }

    private WzcxServer(int port) throws IOException {
        for (String name : new String[]{"index", "news", "weather", "violations", "points", "welcome", "update", "comments"}) {
            data.add(name, read("serverdata/" + name + ".json"));
        }
        comments = data.getAsJsonObject("comments");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private static JsonElement read(String resource) throws IOException {
        InputStream in = WzcxServer.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("missing " + resource);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code "sent" to a mobile for a message type, or null. */
    public synchronized String code(String mobile, String type) {
        return outbox.get(mobile + "|" + type);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        Object reply;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            try {
                if (heads.containsKey(path)) {
                    reply = heads.get(path);
                    type = "image/png";
                } else if (path.startsWith("page/")) {
                    reply = "<html><body><h1>" + path.substring(5) + "</h1></body></html>";
                    type = "text/html; charset=utf-8";
                } else {
                    reply = route(path, body, query);
                }
            } catch (Failure f) {
                reply = envelope(f.code, f.getMessage(), JsonNull.INSTANCE);
                status = path.startsWith("wzpoints") ? f.code : 200;
            }
        }
        byte[] bytes = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : new Gson().toJson((JsonElement) reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply == null ? 404 : status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, JsonObject req, Map<String, String> query) {
        switch (path) {
            case "outbox": {
                JsonObject sms = new JsonObject();
                sms.addProperty("code", code(query.get("mobile"), query.get("type")));
                return sms;
            }
            case "api/queryCreateCode": return ok(createCode(req));
            case "api/queryRegister": return ok(register(req));
            case "api/queryUserLogin": return ok(login(req));
            case "api/queryFastLogin": return ok(fastLogin(req));
            case "api/queryThirdLlogin": return ok(thirdLogin(req));
            case "api/queryThirdBindMobile": return ok(bindMobile(req));
            case "api/queryFindPwd": checkCode(str(req, "mobile"), "pwd_vcode", str(req, "code")); return ok(JsonNull.INSTANCE);
            case "api/queryModifyPassword": return ok(modifyPassword(req));
            case "api/queryUpdateUser": return ok(updateUser(req));
            case "api/queryListCar": return ok(listCars(req));
            case "api/queryAddCar": return ok(addCar(req));
            case "api/queryUpdateCar": return ok(updateCar(req));
            case "api/queryDeleteCar": cars.remove(car(str(req, "id"))); return ok(JsonNull.INSTANCE);
            case "api/queryTraffic": return ok(traffic(str(req, "province_jc") + str(req, "carNo"), str(req, "engineId"), str(req, "frameId")));
            case "api/queryIndex": return ok(index(req));
            case "api/queryWeather": return ok(cityWeather(str(req, "city")).get("days"));
            case "api/queryNews": return ok(newsPage(req));
            case "api/queryNewsDetail": return ok(article(str(req, "article_id")));
            case "api/queryCommentList": return ok(commentList(req));
            case "api/queryCommentLike": return ok(like(req));
            case "api/queryComment": return ok(comment(req));
            case "api/queryFeedback": return ok(feedback(req));
            case "api/queryWelcome": return ok(data.get("welcome"));
            case "api/queryUpdateApp": return update(intOf(req, "versionCode"));
            case "update": return update(Integer.parseInt(query.getOrDefault("version", "0")));
            case "wzpoints/query": return points(query);
            default: return null;
        }
    }

    // ---- accounts ----

    private JsonElement createCode(JsonObject req) {
        String mobile = str(req, "mobile"), type = str(req, "msgtype");
        if (mobile.isEmpty()) {
            throw new Failure("请输入手机号");
        }
        if ("reg_vcode".equals(type) && user("mobile", mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        if ("pwd_vcode".equals(type) && user("mobile", mobile) == null) {
            throw new Failure("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(mobile + "|" + type, code);
        System.out.println("[server] SMS to " + mobile + " (" + type + "): " + code);
        return JsonNull.INSTANCE;
    }

    private void checkCode(String mobile, String type, String code) {
        if (code.isEmpty() || !code.equals(outbox.get(mobile + "|" + type))) {
            throw new Failure("验证码错误");
        }
        outbox.remove(mobile + "|" + type);
    }

    private JsonObject register(JsonObject req) {
        String mobile = str(req, "mobile");
        if (user("mobile", mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        checkCode(mobile, "reg_vcode", str(req, "code"));
        JsonObject user = newUser(mobile);
        passwords.put(mobile, str(req, "password"));
        return view(user);
    }

    private JsonObject login(JsonObject req) {
        String mobile = str(req, "mobile");
        JsonObject user = user("mobile", mobile);
        if (user == null || !str(req, "password").equals(passwords.get(mobile))) {
            throw new Failure("手机号或密码错误");
        }
        return view(user);
    }

    private JsonObject fastLogin(JsonObject req) {
        String mobile = str(req, "mobile");
        checkCode(mobile, "one_vcode", str(req, "code"));
        JsonObject user = user("mobile", mobile);
        return view(user != null ? user : newUser(mobile));
    }

    private JsonObject thirdLogin(JsonObject req) {
        String id = bindings.get(str(req, "thirdType") + ":" + str(req, "signUserId"));
        if (id == null) {
            throw new Failure(NOT_BOUND, "请先绑定手机号");
        }
        return view(user("id", id));
    }

    private JsonObject bindMobile(JsonObject req) {
        String mobile = str(req, "mobile");
        checkCode(mobile, "bid_vcode", str(req, "code"));
        JsonObject user = user("mobile", mobile);
        if (user == null) {
            user = newUser(mobile);
            JsonObject profile = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
            user.addProperty("userName", str(profile, "nickname"));
            user.addProperty("head", str(profile, "img"));
            user.addProperty("city", str(profile, "city"));
            // QQ gives its gender as text; the app reads the codes "1" (male) and "2" (female)
            user.addProperty("gender", str(profile, "gender").replace("男", "1").replace("女", "2"));
        }
        bindings.put(str(req, "thirdType") + ":" + str(req, "signUserId"), user.get("id").getAsString());
        return view(user);
    }

    private JsonElement modifyPassword(JsonObject req) {
        String mobile = str(req, "mobile"), password = str(req, "password");
        if (user("mobile", mobile) == null) {
            throw new Failure("该手机号未注册");
        }
        if (password.isEmpty()) {
            throw new Failure("请输入密码");
        }
        passwords.put(mobile, password);
        return JsonNull.INSTANCE;
    }

    private JsonObject updateUser(JsonObject req) {
        JsonObject user = user("id", str(req, "user_id"));
        if (user == null) {
            throw new Failure("用户不存在");
        }
        String[][] fields = {{"nickname", "userName"}, {"headimg", "head"}, {"mobile", "mobile"}, {"gender", "gender"},
                {"birthday", "birthday"}, {"city", "city"}, {"email", "email"}};
        String head = str(req, "headimg");
        if (!head.isEmpty() && !head.startsWith("http")) {
            // each saved image gets its own address, as the app's image loader caches by address
            String path = "head/" + str(user, "id") + "-" + nextId++ + ".png";
            heads.put(path, Base64.getMimeDecoder().decode(head));
            req.addProperty("headimg", url() + path);
        }
        for (String[] field : fields) {
            if (!str(req, field[0]).isEmpty()) {
                user.addProperty(field[1], str(req, field[0]));
            }
        }
        return view(user);
    }

    private JsonObject newUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(nextId++));
        user.addProperty("mobile", mobile);
        user.addProperty("userName", mobile.length() > 4 ? "用户" + mobile.substring(mobile.length() - 4) : mobile);
        users.add(user);
        return user;
    }

    private JsonObject user(String key, String value) {
        for (JsonObject user : users) {
            if (value.equals(str(user, key))) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app sees it; havePsw is 1 while a password is still to be set. */
    private JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("havePsw", passwords.containsKey(str(user, "mobile")) ? 0 : 1);
        return copy;
    }

    // ---- cars and violations ----

    private JsonArray listCars(JsonObject req) {
        String userId = str(req, "user_id"), device = str(req, "app_user_id");
        JsonArray list = new JsonArray();
        for (JsonObject car : cars) {
            boolean mine = userId.isEmpty() ? str(car, "user_id").equals("0") && device.equals(str(car, "app_user_id"))
                    : userId.equals(str(car, "user_id"));
            if (mine) {
                JsonObject copy = car.deepCopy();
                JsonObject totals;
                try {
                    totals = traffic(str(car, "province_jc") + str(car, "carNo"), str(car, "engineId"), str(car, "frameId"));
                } catch (Failure mismatch) {
                    // a car whose numbers do not match its record counts no violations
                    totals = traffic("", "", "");
                }
                totals.remove("item");
                copy.add("traffic", totals);
                list.add(copy);
            }
        }
        return list;
    }

    private JsonObject addCar(JsonObject req) {
        if (str(req, "carNo").isEmpty()) {
            throw new Failure("请输入车牌号");
        }
        if (str(req, "user_id").isEmpty() && str(req, "app_user_id").isEmpty()) {
            throw new Failure("请先登录");
        }
        JsonObject car = new JsonObject();
        car.addProperty("id", nextId++);
        car.addProperty("user_id", str(req, "user_id").isEmpty() ? "0" : str(req, "user_id"));
        car.addProperty("app_user_id", str(req, "app_user_id"));
        car.addProperty("addtime", (int) (System.currentTimeMillis() / 1000));
        copyCar(req, car);
        cars.add(car);
        return car;
    }

    private JsonObject updateCar(JsonObject req) {
        JsonObject car = car(str(req, "id"));
        copyCar(req, car);
        return car;
    }

    private void copyCar(JsonObject from, JsonObject car) {
        for (String key : new String[]{"carNo", "engineId", "frameId", "carType", "city", "province_jc"}) {
            if (from.has(key)) {
                car.addProperty(key, str(from, key));
            }
        }
    }

    private JsonObject car(String id) {
        for (JsonObject car : cars) {
            if (str(car, "id").equals(id)) {
                return car;
            }
        }
        throw new Failure("车辆不存在");
    }

    /**
     * The violations of a plate with their count, fee and points summed. A number that the plate's
     * record holds and that does not match fails; numbers the record does not hold are ignored.
     */
    private JsonObject traffic(String plate, String engine, String frame) {
        JsonObject record = data.getAsJsonObject("violations").getAsJsonObject(plate);
        JsonArray items = new JsonArray();
        if (record != null) {
            if (record.has("engineId") && !engine.isEmpty() && !str(record, "engineId").toUpperCase().endsWith(engine.toUpperCase())) {
                throw new Failure("发动机号不正确");
            }
            if (record.has("frameId") && !frame.isEmpty() && !str(record, "frameId").toUpperCase().endsWith(frame.toUpperCase())) {
                throw new Failure("车架号不正确");
            }
            items = record.getAsJsonArray("item");
        }
        int fee = 0, points = 0;
        for (JsonElement item : items) {
            fee += intOf(item.getAsJsonObject(), "fine_fee");
            points += intOf(item.getAsJsonObject(), "fine_deduct_points");
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", String.valueOf(items.size()));
        result.addProperty("fine_fee", String.valueOf(fee));
        result.addProperty("fine_deduct_points", String.valueOf(points));
        result.add("item", items);
        return result;
    }

    // ---- home, weather, news ----

    private JsonObject cityWeather(String city) {
        JsonObject weather = data.getAsJsonObject("weather").getAsJsonObject(city.replaceFirst("市$", ""));
        if (weather == null) {
            throw new Failure("暂无" + city + "的天气");
        }
        return weather;
    }

    private JsonObject index(JsonObject req) {
        JsonObject index = data.getAsJsonObject("index").deepCopy();
        JsonObject weather = data.getAsJsonObject("weather").getAsJsonObject(str(req, "city").replaceFirst("市$", ""));
        JsonObject today = weather == null ? new JsonObject() : weather.getAsJsonObject("today").deepCopy();
        today.addProperty("city", str(req, "city"));
        index.add("weather", today);
        JsonObject first = new JsonObject();
        first.addProperty("type", 1);
        first.addProperty("offset", 1);
        first.addProperty("limit", 10);
        index.add("news", newsPage(first).get("data"));
        return index;
    }

    /** One page of a type's news; offset is the 1-based index of its first item. */
    private JsonObject newsPage(JsonObject req) {
        int type = intOf(req, "type"), from = Math.max(intOf(req, "offset"), 1) - 1, limit = intOf(req, "limit");
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement news : data.getAsJsonArray("news")) {
            if (intOf(news.getAsJsonObject(), "type") == type && index++ >= from && (limit <= 0 || page.size() < limit)) {
                page.add(news);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", page);
        return result;
    }

    private JsonObject article(String id) {
        for (JsonElement news : data.getAsJsonArray("news")) {
            if (str(news.getAsJsonObject(), "id").equals(id)) {
                return news.getAsJsonObject();
            }
        }
        throw new Failure("文章不存在");
    }

    private JsonArray articleComments(String articleId) {
        article(articleId);
        if (!comments.has(articleId)) {
            comments.add(articleId, new JsonArray());
        }
        return comments.getAsJsonArray(articleId);
    }

    private static String liker(JsonObject req) {
        return str(req, "user_id").isEmpty() ? "local:" + str(req, "local_user_id") : str(req, "user_id");
    }

    private JsonObject commentList(JsonObject req) {
        JsonArray all = articleComments(str(req, "article_id"));
        int from = Math.max(intOf(req, "offset"), 0), limit = intOf(req, "limit");
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && (limit <= 0 || list.size() < limit); i++) {
            JsonObject comment = all.get(i).getAsJsonObject().deepCopy();
            List<String> liked = likes.getOrDefault(str(comment, "id"), new ArrayList<>());
            comment.addProperty("like", intOf(comment, "like") + liked.size());
            comment.addProperty("check", liked.contains(liker(req)) ? 1 : 0);
            list.add(comment);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private JsonElement like(JsonObject req) {
        String id = str(req, "comment_id");
        List<String> liked = likes.computeIfAbsent(id, k -> new ArrayList<>());
        if (liked.contains(liker(req))) {
            throw new Failure("已经赞过了");
        }
        liked.add(liker(req));
        return JsonNull.INSTANCE;
    }

    private JsonElement comment(JsonObject req) {
        if (str(req, "content").trim().isEmpty()) {
            throw new Failure("请输入评论内容");
        }
        JsonObject user = user("id", str(req, "user_id"));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(nextId++));
        comment.addProperty("userName", user == null ? "游客" : str(user, "userName"));
        comment.addProperty("headImg", user == null ? "" : str(user, "head"));
        comment.addProperty("content", str(req, "content"));
        comment.addProperty("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.addProperty("like", 0);
        articleComments(str(req, "article_id")).add(comment);
        return comment;
    }

    private JsonElement feedback(JsonObject req) {
        if (str(req, "content").trim().isEmpty()) {
            throw new Failure("请输入反馈内容");
        }
        feedback.add(req);
        return JsonNull.INSTANCE;
    }

    private JsonObject update(int versionCode) {
        JsonObject latest = data.getAsJsonObject("update");
        return intOf(latest, "versionCode") > versionCode ? ok(latest) : envelope(OK, "已是最新版本", JsonNull.INSTANCE);
    }

    /** The stored points within r metres of (lat, lon), nearest first, at most pagesize. */
    private JsonObject points(Map<String, String> query) {
        JsonObject reply = new JsonObject();
        if (query.getOrDefault("key", "").isEmpty() || !query.containsKey("lat") || !query.containsKey("lon")) {
            reply.addProperty("reason", "参数错误");
            return reply;
        }
        double lat = Double.parseDouble(query.get("lat")), lon = Double.parseDouble(query.get("lon"));
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new Failure("位置不正确");
        }
        double radius = Double.parseDouble(query.getOrDefault("r", "5000"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement point : data.getAsJsonArray("points")) {
            JsonArray location = point.getAsJsonObject().getAsJsonArray("location");
            double distance = distance(lat, lon, location.get(1).getAsDouble(), location.get(0).getAsDouble());
            if (distance <= radius) {
                JsonObject copy = point.getAsJsonObject().deepCopy();
                copy.addProperty("distance", Math.round(distance));
                near.add(copy);
            }
        }
        near.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonArray list = new JsonArray();
        int size = Integer.parseInt(query.getOrDefault("pagesize", "20"));
        for (int i = 0; i < near.size() && i < size; i++) {
            list.add(near.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        reply.add("result", result);
        return reply;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- helpers ----

    private static JsonObject ok(JsonElement data) {
        return envelope(OK, "success", data);
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int intOf(JsonObject object, String key) {
        String value = str(object, key);
        return value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static class Failure extends RuntimeException {
        final int code;

        Failure(String message) {
            this(FAIL, message);
        }

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        WzcxServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server replacement listening on " + server.url());
    }
}

/*
 * Stand-in for the app's HTTP API server (every path of com.calrato.utils.ApiCfg) and its web
 * pages. Runs on the JDK's com.sun.net.httpserver on 127.0.0.1, port chosen free; data comes from
 * stubs/server/seed.json and is kept in memory.
 * Answers {"code":..,"message":..,"data":..}; personal calls need "Authorization: Bearer <token>".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiServer {
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Random rnd = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private JsonObject db;
    private byte[] placeholder;
    private HttpServer http;
    private int seq = 100;
    /** Each request's path and query as it came ("/api/x?a=1"), for tests to see what URLs carried. */
    public final List<String> urls = Collections.synchronizedList(new ArrayList<>());
    /** An API name prefix answered with code 200 but no data, as a malformed reply; null for none. */
    public volatile String broken;

    public static ApiServer start() throws IOException {
        ApiServer s = new ApiServer();
        Path dir = Paths.get("stubs/server");
        try (Reader r = Files.newBufferedReader(dir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            s.db = s.gson.fromJson(r, JsonObject.class);
        }
        s.placeholder = Files.readAllBytes(dir.resolve("placeholder.png"));
        s.link();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String root() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** A stored field of the user with this phone as text (e.g. "nickname", "balance"), or null. */
    public synchronized String userField(String phone, String field) {
        JsonObject u = find("users", "mobilephone", phone);
        return u == null || !u.has(field) || u.get(field).isJsonNull() ? null : u.get(field).getAsString();
    }

    // ---------------------------------------------------------------- data helpers

    /** Fills the derived fields once: lesson username, teacher institution_name, balance as "0.00". */
    private void link() {
        for (JsonObject t : all("teachers"))
            t.addProperty("institution_name", str(byId("institutions", num(t, "institution_id")), "name"));
        for (JsonObject l : all("lessons")) l.addProperty("username", str(byId("teachers", num(l, "teacher_id")), "name"));
        for (JsonObject u : all("users")) u.addProperty("balance", yuan(cents(u)));
    }

    private List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String table, String key, Object val) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(table)) if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(val))) l.add(o);
        return l;
    }

    private JsonObject find(String table, String key, Object val) {
        List<JsonObject> l = where(table, key, val);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String table, long id) { return find(table, "id", id); }

    private static long num(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() || o.get(k).getAsString().isEmpty() ? 0 : (long) o.get(k).getAsDouble();
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private void insert(String table, JsonObject o) { db.getAsJsonArray(table).add(o); }

    private int newId(String table) {
        long max = 0;
        for (JsonObject o : all(table)) max = Math.max(max, num(o, "id"));
        return (int) max + 1;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static long cents(JsonObject u) { return Math.round(Double.parseDouble(str(u, "balance")) * 100); }

    private static String yuan(long c) { return String.format(java.util.Locale.ROOT, "%.2f", c / 100.0); }

    private void addBalance(JsonObject u, long c, String action, int flag) {
        u.addProperty("balance", yuan(cents(u) + c));
        JsonObject log = new JsonObject();
        log.addProperty("uid", num(u, "id"));
        log.addProperty("action", action);
        log.addProperty("amount", yuan(c));
        log.addProperty("flag", flag);
        log.addProperty("time", now());
        insert("chargelogs", log);
    }

    private void addCredit(JsonObject u, int type, int score) {
        u.addProperty("credit", num(u, "credit") + score);
        JsonObject log = new JsonObject();
        log.addProperty("uid", num(u, "id"));
        log.addProperty("type", type);
        log.addProperty("score", score);
        log.addProperty("signin_time", now());
        insert("credits", log);
    }

    private static List<JsonObject> newest(List<JsonObject> l, String key) {
        Collections.reverse(l);
        Collections.sort(l, (a, b) -> str(b, key).compareTo(str(a, key)));
        return l;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- http plumbing

    /** One request: path, merged query/body params, uploaded files, the token's user. */
    private static class Req {
        String path;
        Map<String, String> p = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JsonObject user;

        String p(String... names) {
            for (String n : names) if (p.get(n) != null && !p.get(n).isEmpty()) return p.get(n);
            return "";
        }

        int i(String name, int def) {
            try { return Integer.parseInt(p(name).trim()); } catch (NumberFormatException e) { return def; }
        }

        Double d(String name) {
            try { return Double.valueOf(p(name).trim()); } catch (NumberFormatException e) { return null; }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req r = read(ex);
            synchronized (this) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ") && tokens.containsKey(auth.substring(7).trim()))
                    r.user = byId("users", tokens.get(auth.substring(7).trim()));
                if (r.path.startsWith("api/")) {
                    out = gson.toJson(api(r.path.substring(4), r)).getBytes(StandardCharsets.UTF_8);
                } else if (r.path.startsWith("home/") || r.path.endsWith(".html")) {
                    String html = page(r.path, r);
                    if (html == null) { status = 404; html = html("未找到", "<p>页面不存在</p>"); }
                    type = "text/html; charset=utf-8";
                    out = html.getBytes(StandardCharsets.UTF_8);
                } else if (uploads.containsKey(r.path)) {
                    out = uploads.get(r.path);
                    type = r.path.endsWith(".png") ? "image/png" : "image/jpeg";
                } else if (r.path.startsWith("upload/") || r.path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$")) {
                    out = placeholder;
                    type = "image/png";
                } else {
                    status = 404;
                    type = "text/plain; charset=utf-8";
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = gson.toJson(ans(500, "服务器错误:" + e, JsonNull.INSTANCE)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        urls.add(ex.getRequestURI().toString());
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        byte[] body = bo.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) multipart(body, ct, r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
            p.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String ct, Req r) {
        String b = ct.replaceFirst("(?i).*boundary=", "").replaceFirst(";.*", "").replace("\"", "").trim();
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, end - hdrEnd - 4)];
            System.arraycopy(body, hdrEnd + 4, data, 0, data.length);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (name != null) {
                if (file == null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
                else {
                    r.files.put(name, data);
                    r.fileNames.put(name, file);
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- API

    private static JsonObject ans(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) { return ans(200, "success", data); }

    private static JsonObject err(int code, String msg) { return ans(code, msg, JsonNull.INSTANCE); }

    private JsonArray page(List<JsonObject> l, Req r) {
        int n = r.i("countPerPage", 10), from = r.i("pageno", 0) * (n > 0 ? n : 10);
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, from); i < l.size() && i < from + (n > 0 ? n : 10); i++) a.add(l.get(i));
        return a;
    }

    private JsonObject api(String name, Req r) {
        if (broken != null && name.startsWith(broken)) return ok(JsonNull.INSTANCE);
        switch (name) {
            case "SendSms": return sendSms(r);
            case "loginActionForApp": return login(r);
            case "registerAction": return register(r);
            case "findPassword": return findPassword(r);
            case "getClassParentNode": {
                JsonArray a = new JsonArray();
                for (JsonObject c : all("categories")) a.add(obj("id", num(c, "id"), "name", str(c, "name")));
                return ok(a);
            }
            case "getAllCarouselImages": {
                JsonArray a = new JsonArray();
                for (JsonObject b : all("banners")) {
                    JsonObject o = b.deepCopy();
                    if (!str(b, "url").startsWith("http")) o.addProperty("url", root() + str(b, "url"));
                    a.add(o);
                }
                return ok(a);
            }
            case "getRecommendedLessonList": return ok(page(where("lessons", "recommended", 1), r));
            case "getAllOfflineLessonList": return ok(page(where("lessons", "kctype", 2), r));
            case "getAllPreferentialLessonList": return ok(page(where("lessons", "kctype", 1), r));
            case "getAllVideoLessonList": return ok(page(where("lessons", "kctype", 3), r));
            case "getAllLanguageLessonList": return ok(page(where("lessons", "kctype", 4), r));
            case "getAllLessonListByFirstClassify": return ok(page(where("lessons", "first", r.i("first", -1)), r));
            case "getAllLessonListByClassify": {
                List<JsonObject> l = where("lessons", "first", r.i("first", -1));
                if (!r.p("second").isEmpty()) l.retainAll(where("lessons", "second", r.i("second", -1)));
                return ok(page(l, r));
            }
            case "getTeacherLessonList": return ok(page(where("lessons", "teacher_id", r.i("id", -1)), r));
            case "getSearchLessonList": return ok(page(search("lessons", r.p("key"), "product_name", "username", "summary"), r));
            case "getTeacherList": return ok(page(located("teachers", r, false, all("teachers")), r));
            case "getNearbyTeacherList": return ok(page(located("teachers", r, true, all("teachers")), r));
            case "getNearbyInstitutionList": return ok(page(located("institutions", r, true, all("institutions")), r));
            case "getSearchTeacherList":
                return ok(page(located("teachers", r, false, search("teachers", r.p("key"), "name", "teach_range", "summary", "institution_name")), r));
            case "getSearchInstitutionList":
                return ok(page(located("institutions", r, false, search("institutions", r.p("key"), "name", "address", "summary")), r));
            case "getAllNewsList": return ok(page(newest(all("news"), "publish_date"), r));
            case "getFeedBack": {
                if (r.p("content").isEmpty()) return err(400, "反馈内容不能为空");
                JsonObject f = obj("content", r.p("content"), "phone", r.p("phone"), "time", now());
                if (r.user != null) f.addProperty("uid", num(r.user, "id"));
                feedback.add(f);
                return ok(JsonNull.INSTANCE);
            }
        }
        if (name.startsWith("getClassChildNode/")) {
            JsonObject c = byId("categories", parse(name.substring(18)));
            if (c == null) return err(404, "分类不存在");
            JsonArray a = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("subs")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.addProperty("parent_id", num(c, "id"));
                a.add(s);
            }
            return ok(a);
        }
        if (r.user == null) return err(401, "登录已失效,请重新登录");
        return personal(name, r, r.user, num(r.user, "id"));
    }

    private static long parse(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return -1; }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    private List<JsonObject> search(String table, String key, String... fields) {
        List<JsonObject> l = new ArrayList<>();
        String k = key.trim().toLowerCase();
        for (JsonObject o : all(table))
            for (String f : fields)
                if (!k.isEmpty() && str(o, f).toLowerCase().contains(k)) { l.add(o); break; }
        return l;
    }

    /** Copies with "distance" in metres from the lat/lng sent (institution's place for teachers). */
    private List<JsonObject> located(String table, Req r, boolean sort, List<JsonObject> src) {
        Double lat = r.d("lat"), lng = r.d("lng");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : src) {
            JsonObject c = o.deepCopy(), place = table.equals("teachers") ? byId("institutions", num(o, "institution_id")) : o;
            long d = lat == null || lng == null || place == null ? 0
                    : Math.round(distance(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
            c.addProperty("distance", d);
            l.add(c);
        }
        if (sort && lat != null && lng != null) Collections.sort(l, Comparator.comparingLong(o -> num(o, "distance")));
        return l;
    }

    private JsonObject sendSms(Req r) {
        String phone = r.p("telphone");
        if (!phone.matches("1\\d{10}")) return err(400, "手机号格式错误");
        String code = String.format("%06d", rnd.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
        return ans(200, "验证码已发送", new JsonObject());
    }

    private String newToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, (int) num(u, "id"));
        return t;
    }

    private JsonObject login(Req r) {
        JsonObject u = find("users", "mobilephone", r.p("telphone"));
        if (u == null) return err(404, "用户不存在");
        if (!str(u, "password").equals(r.p("password"))) return err(403, "密码错误");
        return ans(200, "登录成功", obj("id", num(u, "id"), "token", newToken(u)));
    }

    private boolean smsOk(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    private JsonObject register(Req r) {
        String phone = r.p("telphone"), pass = r.p("password");
        if (find("users", "mobilephone", phone) != null) return err(409, "该手机号已注册");
        if (!smsOk(phone, r.p("telphone_verify_code"))) return err(400, "验证码错误");
        if (pass.isEmpty()) return err(400, "密码不能为空");
        smsCodes.remove(phone);
        JsonObject u = obj("id", newId("users"), "mobilephone", phone, "password", pass, "nickname", phone, "realname", "",
                "sex", 1, "birthday", "", "address", "", "image_path", "", "credit", 0, "balance", "0.00", "pay_pass", "", "bankcard", "");
        insert("users", u);
        return ans(200, "注册成功", obj("id", num(u, "id"), "status", "true", "token", newToken(u)));
    }

    private JsonObject findPassword(Req r) {
        String phone = r.p("telphone");
        JsonObject u = find("users", "mobilephone", phone);
        if (u == null) return err(404, "用户不存在");
        if (!smsOk(phone, r.p("smscode"))) return err(400, "验证码错误");
        if (r.p("findpass").isEmpty()) return err(400, "新密码不能为空");
        smsCodes.remove(phone);
        u.addProperty("password", r.p("findpass"));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("pay_pass");
        return o;
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject c = o.deepCopy(), l = byId("lessons", num(o, "lesson_id")), t = byId("teachers", num(l, "teacher_id"));
        for (String k : new String[]{"product_name", "image", "kctype", "total_hours"}) c.add(k, l == null ? JsonNull.INSTANCE : l.get(k));
        c.addProperty("lesson_price", str(l, "price"));
        c.addProperty("teacher_name", str(t, "name"));
        c.addProperty("phone", str(t, "phone"));
        return c;
    }

    private JsonObject order(Req r, long uid) {
        String id = r.p("order_id", "order_no");
        for (JsonObject o : where("orders", "uid", uid))
            if (str(o, "order_id").equals(id)) return o;
        return null;
    }

    private JsonObject newOrder(JsonObject l, long uid, int flag) {
        JsonObject o = obj("id", newId("orders"), "order_id", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++seq),
                "uid", uid, "lesson_id", num(l, "id"), "flag", flag, "has_commented", 0, "price", Math.round(Double.parseDouble(str(l, "price")) * 100),
                "coupon_value", 0, "time", now(), "lesson_way", num(l, "kctype") == 3 ? 2 : 1, "is_online", num(l, "kctype") == 3 ? 1 : 0);
        insert("orders", o);
        return o;
    }

    /** A Ping++-style charge object; the payment stand-in never marks it paid. */
    private JsonObject charge(String orderNo, long amountCents, String subject) {
        long t = System.currentTimeMillis() / 1000;
        // The credential object is left empty here. A charge from the Ping++ service carries the
        // chosen channel's payment data under credential.
        return obj("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24), "object", "charge", "created", t,
                "livemode", false, "paid", false, "app", "app_zjedu", "channel", "alipay",
                "order_no", orderNo, "client_ip", "127.0.0.1", "amount", amountCents, "currency", "cny", "subject", subject,
                "body", subject, "time_expire", t + 3600, "credential", new JsonObject());
    }

    private List<JsonObject> myLessons(long uid, boolean video) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : where("orders", "uid", uid)) {
            JsonObject ls = byId("lessons", num(o, "lesson_id"));
            if (num(o, "flag") == 1 && ls != null && (num(ls, "kctype") == 3) == video && !l.contains(ls)) l.add(ls);
        }
        return l;
    }

    private JsonObject personal(String name, Req r, JsonObject u, long uid) {
        switch (name) {
            case "getUserInfo": return ok(userOut(u));
            case "postUpdateMyInfo": {
                for (String k : new String[]{"nickname", "realname", "birthday", "address", "mobilephone"})
                    if (r.p.containsKey(k)) u.addProperty(k, r.p.get(k));
                if (r.p.containsKey("sex")) u.addProperty("sex", r.i("sex", 0));
                if (r.files.containsKey("image")) {
                    String fn = r.fileNames.get("image"), ext = fn.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
                    String path = "upload/avatar/u" + uid + "_" + (++seq) + ext;
                    uploads.put(path, r.files.get("image"));
                    u.addProperty("image_path", path);
                }
                return ans(200, "保存成功", userOut(u));
            }
            case "getModifyMyPassword":
                if (!str(u, "password").equals(r.p("oldpass"))) return err(403, "原密码错误");
                if (r.p("newpass").isEmpty()) return err(400, "新密码不能为空");
                u.addProperty("password", r.p("newpass"));
                return ans(200, "密码修改成功", JsonNull.INSTANCE);
            case "getMySignin": {
                String today = now().substring(0, 10);
                for (JsonObject c : where("credits", "uid", uid))
                    if (num(c, "type") == 0 && str(c, "signin_time").startsWith(today)) return err(400, "今天已经签到过了");
                addCredit(u, 0, 5);
                return ans(200, "签到成功,获得5学分,当前学分" + num(u, "credit"), obj("credit", num(u, "credit")));
            }
            case "getMyCredits": {
                JsonObject a = ok(page(newest(where("credits", "uid", uid), "signin_time"), r));
                a.addProperty("credit", num(u, "credit"));
                return a;
            }
            case "getAskQuestion": {
                int score = Math.max(0, r.i("score", 0));
                if (r.p("title").isEmpty() || r.p("content").isEmpty()) return err(400, "标题和内容不能为空");
                if (num(u, "credit") < score) return err(201, "您的积分不够,当前积分" + num(u, "credit"));
                if (score > 0) addCredit(u, 2, -score);
                JsonObject q = obj("id", newId("questions"), "uid", uid, "title", r.p("title"), "content", r.p("content"),
                        "created_at", now(), "score", score, "hit_answer_id", 0, "answers", new JsonArray());
                insert("questions", q);
                return ans(200, "问题已提交", obj("id", num(q, "id")));
            }
            case "getMyQuestion": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject q : where("questions", "uid", uid)) {
                    JsonObject c = q.deepCopy();
                    c.addProperty("answer_count", q.getAsJsonArray("answers").size());
                    l.add(c);
                }
                return ok(page(newest(l, "created_at"), r));
            }
            case "getMyQuestionDetail": {
                JsonObject q = byId("questions", r.i("faq_id", -1));
                if (q == null || num(q, "uid") != uid) return err(404, "问题不存在");
                return ok(q);
            }
            case "getMyHitAnswer": {
                JsonObject q = byId("questions", r.i("f_id", -1));
                if (q == null || num(q, "uid") != uid) return err(404, "问题不存在");
                if (num(q, "hit_answer_id") != 0) return err(400, "此问题已采纳过答案");
                for (JsonElement a : q.getAsJsonArray("answers"))
                    if (num(a.getAsJsonObject(), "id") == r.i("a_id", -1)) {
                        q.addProperty("hit_answer_id", r.i("a_id", -1));
                        return ans(200, "答案已采纳", JsonNull.INSTANCE);
                    }
                return err(404, "答案不存在");
            }
            case "getMyCommentList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : where("ratings", "uid", uid)) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("title", str(byId("lessons", num(c, "lesson_id")), "product_name"));
                    l.add(o);
                }
                return ok(page(newest(l, "publish_time"), r));
            }
            case "postCommentForOrder": {
                JsonObject o = order(r, uid);
                if (o == null) return err(404, "订单不存在");
                if (num(o, "flag") != 1) return err(400, "订单未支付,不能评价");
                if (num(o, "has_commented") == 1) return err(400, "此订单已评价");
                if (r.p("content").isEmpty()) return err(400, "评价内容不能为空");
                int score = Math.min(5, Math.max(1, r.i("score", 5)));
                insert("ratings", obj("id", newId("ratings"), "uid", uid, "order_id", str(o, "order_id"), "lesson_id", num(o, "lesson_id"),
                        "content", r.p("content"), "rating_score", score, "publish_time", now()));
                o.addProperty("has_commented", 1);
                return ans(200, "评价成功", JsonNull.INSTANCE);
            }
            case "getAllOrderByUid": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : where("orders", "uid", uid)) l.add(orderOut(o));
                return ok(page(newest(l, "time"), r));
            }
            case "getOrderDetail": {
                JsonObject o = order(r, uid);
                return o == null ? err(404, "订单不存在") : ok(orderOut(o));
            }
            case "getCharge":
            case "getChargeByOrderId": {
                JsonObject o = order(r, uid);
                if (o == null) return err(404, "订单不存在");
                if (num(o, "flag") != 0) return err(400, "订单已支付");
                long amount = Math.max(0, num(o, "price") - Math.max(0, num(o, "coupon_value")) * 100);
                return ok(charge(str(o, "order_id"), amount, str(byId("lessons", num(o, "lesson_id")), "product_name")));
            }
            case "getRefundForLesson": {
                JsonObject o = order(r, uid);
                if (o == null) return err(404, "订单不存在");
                if (num(o, "flag") != 1) return err(400, "订单未支付或已退款,不能退款");
                o.addProperty("flag", 2);
                addBalance(u, num(o, "price"), "课程退款", 1);
                return ans(200, "退款成功,款项已退回余额", JsonNull.INSTANCE);
            }
            case "getMyWallet": {
                JsonArray a = new JsonArray();
                for (JsonObject c : newest(where("chargelogs", "uid", uid), "time")) a.add(c);
                JsonObject o = ok(a);
                o.addProperty("balance", yuan(cents(u)));
                return o;
            }
            case "getMyRecharge": {
                long amount = r.i("amount", 0);
                if (amount <= 0) return err(400, "充值金额错误");
                String no = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
                JsonObject log = obj("uid", uid, "action", "余额充值", "amount", yuan(amount), "flag", 0, "time", now(), "order_no", no);
                insert("chargelogs", log);
                return ok(charge(no, amount, "余额充值"));
            }
            case "getMyBankcard": {
                JsonObject o = ok(obj("bankcard", str(u, "bankcard"), "bank_name", str(u, "bank_name"), "name", str(u, "realname")));
                o.addProperty("bankcard", str(u, "bankcard"));
                return o;
            }
            case "getBindMyBankcard": {
                String card = r.p("bankcard").replace(" ", "");
                if (card.isEmpty()) return err(400, "银行卡号不能为空");
                u.addProperty("bankcard", card);
                JsonObject o = ans(200, "绑定成功", obj("bankcard", card));
                o.addProperty("bankcard", card);
                return o;
            }
            case "getTransfer": {
                long amount = r.i("amount", 0);
                if (str(u, "bankcard").isEmpty()) return err(400, "尚未绑定银行卡");
                if (str(u, "pay_pass").isEmpty() || !str(u, "pay_pass").equals(r.p("pay_pass"))) return err(403, "支付密码错误");
                if (amount <= 0) return err(400, "提现金额错误");
                if (amount > cents(u)) return err(400, "余额不足");
                addBalance(u, -amount, "申请提现", 0);
                JsonObject o = ans(200, "提现申请已提交", JsonNull.INSTANCE);
                o.addProperty("balance", yuan(cents(u)));
                return o;
            }
            case "getModifyPayPassword": {
                if (!str(u, "pay_pass").isEmpty() && !str(u, "pay_pass").equals(r.p("old_pass"))) return err(403, "原支付密码错误");
                if (r.p("new_pass").length() < 6) return err(400, "支付密码不能少于六位");
                u.addProperty("pay_pass", r.p("new_pass"));
                return ans(200, "支付密码修改成功", JsonNull.INSTANCE);
            }
            case "getMyCoupons": {
                return ok(page(newest(where("coupons", "uid", uid), "release_time"), r));
            }
            case "getMyCollectionLessonList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject f : where("favourites", "uid", uid)) {
                    JsonObject ls = byId("lessons", num(f, "lesson_id"));
                    if (ls == null) continue;
                    l.add(obj("id", num(ls, "id"), "image", str(ls, "image"), "start_time", str(ls, "start_time"),
                            "schedule", str(ls, "schedule"), "kctype", num(ls, "kctype"), "teacher_name", str(ls, "username"),
                            "lesson_name", str(ls, "product_name"), "total_hours", num(ls, "total_hours"),
                            "teach_range", str(byId("teachers", num(ls, "teacher_id")), "teach_range")));
                }
                return ok(page(l, r));
            }
            case "getMyCommonLessonList": return ok(page(myLessons(uid, false), r));
            case "getMyVideoLessonList": return ok(page(myLessons(uid, true), r));
        }
        if (name.startsWith("user/")) return ok(userOut(u));
        return err(404, "接口不存在:" + name);
    }

    // ---------------------------------------------------------------- web pages

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("</", "<\\/");
    }

    private static String alertBtn(String label, String msg) {
        return "<button onclick=\"" + esc("alert('" + js(msg) + "')") + "\">" + esc(label) + "</button>\n";
    }

    private static String linkBtn(String label, String href) {
        return "<button onclick=\"" + esc("location.href='" + js(href) + "'") + "\">" + esc(label) + "</button>\n";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>\n<h2>" + esc(title) + "</h2>\n" + body + "</body></html>";
    }

    private static String alertPage(String title, String msg) {
        return html(title, "<p>" + esc(title) + "</p>\n<script>alert('" + js(msg) + "');</script>\n");
    }

    private static String img(String path) { return path.isEmpty() ? "" : "<img src=\"/" + esc(path) + "\" width=\"120\">\n"; }

    private JsonObject webUser(Req r) {
        long uid = r.i("uid", 0);
        return uid > 0 ? byId("users", uid) : null;
    }

    private String share(String what, String path, Req r) {
        return alertBtn("分享", "share:我在众教发现了" + what + ": " + root() + path + (r.i("uid", 0) > 0 ? "&uid=" + r.i("uid", 0) : ""));
    }

    private String page(String path, Req r) {
        JsonObject u = webUser(r);
        switch (path) {
            case "home/lesson-detail":
            case "home/video-detail": {
                JsonObject l = byId("lessons", r.i("cid", -1));
                if (l == null) return null;
                JsonObject t = byId("teachers", num(l, "teacher_id"));
                StringBuilder b = new StringBuilder(img(str(l, "image")));
                b.append("<p>教师: ").append(esc(str(l, "username"))).append("</p>\n<p>价格: ")
                        .append(num(l, "isfree") == 1 ? "免费" : "￥" + esc(str(l, "price"))).append("</p>\n<p>课时: ")
                        .append(num(l, "total_hours")).append(" 评分: ").append(esc(str(l, "rating_score_avg"))).append("</p>\n");
                if (!str(l, "start_time").isEmpty())
                    b.append("<p>开课: ").append(esc(str(l, "start_time") + " " + str(l, "schedule"))).append("</p>\n");
                b.append("<p>").append(esc(str(l, "summary"))).append("</p>\n");
                boolean bought = false;
                if (u != null) for (JsonObject o : where("orders", "uid", num(u, "id")))
                    bought |= num(o, "lesson_id") == num(l, "id") && num(o, "flag") == 1;
                if (bought && !str(l, "video_url").isEmpty())
                    b.append("<video src=\"/").append(esc(str(l, "video_url"))).append("\" controls></video>\n");
                String q = "?cid=" + num(l, "id") + "&uid=" + (u == null ? 0 : num(u, "id"));
                if (u == null) b.append(alertBtn("立即报名", "needlogin:"));
                else if (bought) b.append("<p>已报名</p>\n");
                else if (num(l, "isfree") == 1) b.append(linkBtn("免费报名", "buy" + q));
                else b.append(linkBtn("余额支付", "buy" + q + "&way=balance")).append(linkBtn("在线支付", "buy" + q + "&way=online"));
                if (u != null) b.append(linkBtn("收藏", "fav" + q));
                b.append(alertBtn("咨询", "call:" + str(t, "phone"))).append(alertBtn("老师的课程", "viewteacherlession:" + num(t, "id")));
                b.append(share("好课程《" + str(l, "product_name") + "》", path + "?cid=" + num(l, "id"), r));
                return html(str(l, "product_name"), b.toString());
            }
            case "home/buy": return buy(r, u);
            case "home/fav": {
                JsonObject l = byId("lessons", r.i("cid", -1));
                if (u == null) return alertPage("请先登录", "needlogin:");
                if (l == null) return alertPage("课程不存在", "error:" + gson.toJson(err(404, "课程不存在")));
                boolean has = false;
                for (JsonObject f : where("favourites", "uid", num(u, "id"))) has |= num(f, "lesson_id") == num(l, "id");
                if (!has) insert("favourites", obj("uid", num(u, "id"), "lesson_id", num(l, "id")));
                return html("已收藏", "<p>" + esc(str(l, "product_name")) + " 已加入收藏</p>\n");
            }
            case "home/teacher-detail": {
                JsonObject t = byId("teachers", r.i("tid", -1));
                if (t == null) return null;
                StringBuilder b = new StringBuilder(img(str(t, "image_path")));
                b.append("<p>科目: ").append(esc(str(t, "teach_range"))).append(" 教龄: ").append(num(t, "school_age"))
                        .append("年</p>\n<p>机构: ").append(esc(str(t, "institution_name"))).append("</p>\n<p>")
                        .append(esc(str(t, "summary"))).append("</p>\n");
                b.append(alertBtn("查看老师的课程", "viewteacherlession:" + num(t, "id"))).append(alertBtn("电话咨询", "call:" + str(t, "phone")));
                b.append(share("好老师" + str(t, "name"), path + "?tid=" + num(t, "id"), r));
                return html(str(t, "name"), b.toString());
            }
            case "home/institution-detail": {
                JsonObject in = byId("institutions", r.i("iid", -1));
                if (in == null) return null;
                StringBuilder b = new StringBuilder(img(str(in, "image_path")));
                b.append("<p>地址: ").append(esc(str(in, "address"))).append("</p>\n<p>").append(esc(str(in, "summary"))).append("</p>\n<ul>\n");
                for (JsonObject t : where("teachers", "institution_id", num(in, "id")))
                    b.append("<li><a href=\"teacher-detail?tid=").append(num(t, "id")).append(u == null ? "" : "&amp;uid=" + num(u, "id"))
                            .append("\">").append(esc(str(t, "name") + " " + str(t, "teach_range"))).append("</a></li>\n");
                b.append("</ul>\n").append(alertBtn("电话咨询", "call:" + str(in, "phone")));
                b.append(share("好机构" + str(in, "name"), path + "?iid=" + num(in, "id"), r));
                return html(str(in, "name"), b.toString());
            }
            case "home/headline-news-detail": {
                JsonObject n = byId("news", r.i("nid", -1));
                if (n == null) return null;
                return html(str(n, "title"), "<p>" + esc(str(n, "publish_date")) + "</p>\n" + img(str(n, "image")) + "<p>"
                        + esc(str(n, "content")) + "</p>\n" + share("学习头条:" + str(n, "title"), path + "?nid=" + num(n, "id"), r));
            }
            case "aboutus.html":
                return html("关于我们", "<p>" + esc(str(db, "about")) + "</p>\n" + alertBtn("客服电话 " + str(db, "service_phone"), "call:" + str(db, "service_phone")));
            case "app.html":
                return html("众教", "<p>" + esc(str(db, "about")) + "</p>\n");
        }
        return null;
    }

    /** Buying from a lesson page: answers with the alert WebViewActivity acts on. */
    private String buy(Req r, JsonObject u) {
        JsonObject l = byId("lessons", r.i("cid", -1));
        if (u == null) return alertPage("请先登录", "needlogin:");
        if (l == null) return alertPage("课程不存在", "error:" + gson.toJson(err(404, "课程不存在")));
        long uid = num(u, "id");
        JsonObject unpaid = null;
        for (JsonObject o : where("orders", "uid", uid))
            if (num(o, "lesson_id") == num(l, "id")) {
                if (num(o, "flag") == 1) return alertPage("已报名", "error:" + gson.toJson(err(400, "您已购买过此课程")));
                if (num(o, "flag") == 0) unpaid = o;
            }
        long price = Math.round(Double.parseDouble(str(l, "price")) * 100);
        if (num(l, "isfree") == 1 || price == 0) {
            if (unpaid != null) unpaid.addProperty("flag", 1);
            else newOrder(l, uid, 1);
            return alertPage("报名成功", "nopay:");
        }
        if (r.p("way").equals("balance")) {
            if (cents(u) < price) return alertPage("余额不足", "error:" + gson.toJson(err(400, "余额不足,请先充值")));
            addBalance(u, -price, "购买课程", 1);
            if (unpaid != null) unpaid.addProperty("flag", 1);
            else newOrder(l, uid, 1);
            return alertPage("支付成功", "payok");
        }
        JsonObject o = unpaid != null ? unpaid : newOrder(l, uid, 0);
        return alertPage("正在支付", "pay:" + gson.toJson(charge(str(o, "order_id"), price, str(l, "product_name"))));
    }
}

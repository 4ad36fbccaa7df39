// Stand-in for the Arrrt app's own backend server (see the class comment below).
package stubserver;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the Arrrt app's own backend server, which cannot be had here. A small HTTP server (JDK
 * com.sun.net.httpserver, JSON by fastjson2) that answers every endpoint the app calls, and no other,
 * from the data in {@code stubs/server/data.json} (system property {@code arrrt.serverData} overrides the
 * path; {@code /data.json} on the classpath is the fallback) and its own in-memory state: users by phone
 * number or WeChat identity, tokens, SMS codes, collections, read notices, clicks, orders, redeem codes,
 * feedback and uploaded files. Paintings in the data carry no dates: the one at position i is published
 * i days before the server starts. Images are one solid colour each, made here and served under media/.
 * <p>
 * Stand-ins for outside services: the SMS gateway (a random 6-digit code per request, printed to the
 * console), the captcha service (any non-empty captchaVerifyParam passes), WeChat (an auth code string
 * is the WeChat identity) and the payment channels (orders are made, but no HTTP call can pay one).
 * <p>
 * Test-only in-process calls (there are no test-only HTTP routes):
 * {@link #lastSmsCode(String)}, {@link #lastOrderId()}, {@link #markOrderPaid(String)},
 * {@link #makeVip(String)}, {@link #registerRedeemCode(String)}, {@link #feedbacks()},
 * {@link #clicks(String)}.
 */
public class ArrrtServer {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Set<String> AUTH = Set.of("sms/bind", "sms/change", "userInfo", "wx/bind", "wx/unbind",
            "logout", "writeoff", "redeem", "collect", "contract/zfb/v2", "contract/wx/v2");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JSONObject data;
    private final List<JSONObject> opus = new ArrayList<>(); // newest first
    private final Map<String, JSONObject> types = new LinkedHashMap<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Set<String> redeemCodes = new HashSet<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int userSeq, orderSeq, uploadSeq;
    private String lastOrderId;

    private static class User {
        final int id;
        String phone, wx;
        LocalDate vipUntil; // first day no longer VIP
        final Set<Long> collects = new LinkedHashSet<>();
        final Set<String> read = new HashSet<>();

        User(int id) {
            this.id = id;
        }
    }

    /** One request: query, body, the caller's token and user, and a token to hand out. */
    private class Req {
        final String method, path, type, token;
        final Map<String, String> q;
        final JSONObject body;
        final byte[] raw;
        final User user;
        String issued;

        Req(HttpExchange ex, String path, byte[] raw) {
            method = ex.getRequestMethod();
            this.path = path;
            this.raw = raw;
            type = ex.getRequestHeaders().getFirst("Content-Type");
            String t = ex.getRequestHeaders().getFirst("Authorization");
            token = t == null ? null : t.replaceFirst("^Bearer ", "").trim();
            user = token == null ? null : tokens.get(token);
            q = form(ex.getRequestURI().getRawQuery());
            String s = new String(raw, UTF_8).trim();
            body = s.startsWith("{") ? JSON.parseObject(s)
                    : type != null && type.contains("urlencoded") ? new JSONObject(form(s)) : new JSONObject();
        }

        String q(String k) {
            return q.get(k);
        }

        String b(String k) {
            return body.getString(k);
        }
    }

    private ArrrtServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        data = JSON.parseObject(readData());
        for (JSONObject s : objs(data.getJSONArray("specials"))) {
            for (JSONObject t : objs(s.getJSONArray("types"))) {
                t.put("specialId", s.getString("id"));
                types.put(t.getString("id"), t);
            }
        }
        LocalDate start = LocalDate.now();
        List<JSONObject> ps = objs(data.getJSONArray("paintings"));
        for (int i = 0; i < ps.size(); i++) {
            JSONObject o = new JSONObject(ps.get(i));
            long id = o.getLongValue("id");
            JSONObject t = types.get((String) o.remove("specialTypeId"));
            o.put("linkId", "op" + id);
            o.put("img", "media/opus/" + id + ".png");
            o.put("bigImg", "media/opus/" + id + ".png");
            o.put("publishTime", start.minusDays(i) + " 00:00:00");
            o.put("collect", false);
            o.put("specialType", t == null ? null : JSONObject.of("id", t.get("id"), "name", t.get("name")));
            rgb(o, "iconColor", (String) o.remove("icon"));
            rgb(o, "bgColorLt", (String) o.remove("lt"));
            rgb(o, "bgColorRb", (String) o.remove("rb"));
            o.put("bgColorLtA", o.remove("ltA"));
            o.put("bgColorRbA", o.remove("rbA"));
            opus.add(o);
        }
        for (JSONObject n : objs(data.getJSONArray("notices"))) {
            JSONObject o = new JSONObject(n);
            o.put("linkId", "nt" + o.getString("id"));
            o.put("publishTime", start.minusDays(o.getIntValue("daysAgo")) + " 09:00:00");
            notices.add(o);
        }
        notices.sort(Comparator.comparingInt(n -> n.getIntValue("daysAgo")));
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static ArrrtServer start(int port) {
        try {
            return new ArrrtServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ArrrtServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Arrrt stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- test-only in-process calls ----

    /** The SMS code last sent to this phone and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The id of the order last made by contract/zfb/v2 or contract/wx/v2, or null. */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /** Marks an unpaid order paid; its user becomes VIP for the product's term (a day, month or year). */
    public synchronized void markOrderPaid(String orderId) {
        JSONObject o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.getBooleanValue("paid")) return;
        o.put("paid", true);
        users.stream().filter(u -> u.id == o.getIntValue("userId")).findFirst()
                .ifPresent(u -> extend(u, o.getString("unit")));
    }

    /** Makes the user with this phone number or WeChat code VIP for a year (a new phone user if none). */
    public synchronized void makeVip(String phoneOrWx) {
        User u = find(x -> phoneOrWx.equals(x.phone) || phoneOrWx.equals(x.wx));
        if (u == null) (u = newUser()).phone = phoneOrWx;
        extend(u, "YEAR");
    }

    /** Registers a redeem code that can be used once and gives a month of VIP. */
    public synchronized void registerRedeemCode(String code) {
        redeemCodes.add(code);
    }

    /** Stored feedback: content, contentPhone, contentImg, account (the user's phone), wx, time. */
    public synchronized List<JSONObject> feedbacks() {
        return feedbacks.stream().map(JSONObject::new).collect(Collectors.toList());
    }

    /** How often content/click was called for this painting linkId. */
    public synchronized int clicks(String linkId) {
        return clicks.getOrDefault(linkId, 0);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath().substring(1);
            if (ex.getRequestMethod().equals("GET") && path.startsWith("media/")) {
                byte[] b;
                synchronized (this) {
                    b = media(path);
                }
                String type = path.endsWith(".html") ? "text/html; charset=utf-8" : URLConnection.guessContentTypeFromName(path);
                send(ex, b == null ? 404 : 200, type == null ? "application/octet-stream" : type, b == null ? new byte[0] : b);
                return;
            }
            Req r = new Req(ex, path, raw);
            JSONObject res;
            synchronized (this) {
                res = route(r, ex.getRequestHeaders().getFirst("Host"));
            }
            if (r.issued != null) ex.getResponseHeaders().set("Authorization", r.issued);
            send(ex, res == null ? 404 : 200, "application/json; charset=utf-8", JSON.toJSONBytes(
                    res == null ? fail(404, "接口不存在") : res, JSONWriter.Feature.WriteMapNullValue));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", JSON.toJSONBytes(fail(500, "服务器错误"), JSONWriter.Feature.WriteMapNullValue));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private JSONObject route(Req r, String host) throws Exception {
        String p = r.path, x;
        User u = r.user;
        if (u == null && (AUTH.contains(p) || p.startsWith("content/collect/"))) return fail(401, "请先登录");
        if (r.method.equals("GET")) {
            switch (p) {
                case "getLoginInfo": return ok(loginBack(u));
                case "checkVip": return ok(String.valueOf(vip(u)));
                case "notcheck/sms/code": return smsCode(r);
                case "notcheck/v2": return feed(r);
                case "notcheck/content/index": return ok(opus.stream().filter(o -> !day(o).isAfter(LocalDate.now()))
                        .findFirst().map(o -> view(o, u)).orElse(null));
                case "notcheck/month": return month(r);
                case "content": return ok(page(opus.stream().filter(o -> empty(r.q("specialTypeId")) || o.getJSONObject("specialType") != null
                        && r.q("specialTypeId").equals(o.getJSONObject("specialType").getString("id"))).map(o -> view(o, u)).collect(Collectors.toList()), r));
                case "collect":
                    List<Long> ids = new ArrayList<>(u.collects);
                    Collections.reverse(ids);
                    return ok(page(ids.stream().map(id -> view(byId(id), u)).collect(Collectors.toList()), r));
                case "special": return ok(objs(data.getJSONArray("specials")).stream()
                        .map(s -> JSONObject.of("id", s.get("id"), "name", s.get("name"))).collect(Collectors.toList()));
                case "message": return ok(page(notices.stream().map(n -> notice(n, u)).collect(Collectors.toList()), r));
                case "message/notread": return ok(String.valueOf(u == null ? 0 : notices.stream().filter(n -> !u.read.contains(n.getString("id"))).count()));
                case "notcheck/about":
                    JSONObject a = new JSONObject(data.getJSONObject("about"));
                    a.put("shareTarget", "http://" + (host == null ? "localhost:" + port() : host) + "/media/share.html");
                    return ok(a);
                case "notcheck/version/android": return ok(data.getString("version"));
                case "vip-product": return ok(JSONObject.of("haveFree", false, "page", page(objs(data.getJSONArray("products")), r)));
                case "contract/zfb/v2": case "contract/wx/v2": return contract(r);
            }
            if ((x = tail(p, "content/recommend/")) != null) {
                JSONObject o = byId(num(x, -1)), t = o == null ? null : o.getJSONObject("specialType");
                if (o == null) return fail(404, "作品不存在");
                return ok(opus.stream().filter(c -> c != o).sorted(Comparator.comparing(c -> !String.valueOf(t).equals(String.valueOf(c.get("specialType")))))
                        .limit(6).map(c -> view(c, u)).collect(Collectors.toList()));
            }
            if ((x = tail(p, "content/collect/")) != null) {
                JSONObject o = byLink(x);
                if (o == null) return fail(404, "作品不存在");
                Long id = o.getLong("id");
                return ok(String.valueOf(!u.collects.remove(id) && u.collects.add(id)));
            }
            if ((x = tail(p, "content/click/")) != null) {
                if (byLink(x) == null) return fail(404, "作品不存在");
                return ok(String.valueOf(clicks.merge(x, 1, Integer::sum)));
            }
            if ((x = tail(p, "content/")) != null) {
                JSONObject o = byId(num(x, -1));
                return o == null ? fail(404, "作品不存在") : ok(view(o, u));
            }
            if ((x = tail(p, "special/type/")) != null) {
                JSONObject t = types.get(x);
                return t == null ? fail(404, "分类不存在") : ok(type(t, u));
            }
            if ((x = tail(p, "special/")) != null) {
                String id = x;
                if (objs(data.getJSONArray("specials")).stream().noneMatch(s -> id.equals(s.getString("id")))) return fail(404, "专题不存在");
                return ok(page(types.values().stream().filter(t -> id.equals(t.getString("specialId"))).map(t -> type(t, u)).collect(Collectors.toList()), r));
            }
            if ((x = tail(p, "message/read/")) != null) {
                String link = x;
                JSONObject n = notices.stream().filter(o -> link.equals(o.getString("linkId"))).findFirst().orElse(null);
                if (n == null) return fail(404, "消息不存在");
                if (u != null) u.read.add(n.getString("id"));
                return ok("1");
            }
            if ((x = tail(p, "message/")) != null) {
                String id = x;
                return notices.stream().filter(o -> id.equals(o.getString("id"))).findFirst()
                        .map(n -> ok(notice(n, u))).orElse(fail(404, "消息不存在"));
            }
            return null;
        }
        if (!r.method.equals("POST")) return null;
        switch (p) {
            case "notcheck/captcha/encryptedSceneId":
                JSONObject c = new JSONObject(data.getJSONObject("captcha"));
                c.put("encryptedSceneId", Base64.getEncoder().encodeToString((c.getString("sceneId") + "&"
                        + System.currentTimeMillis() / 1000 + "&" + hex(8)).getBytes(UTF_8)));
                return ok(c);
            case "sms/login":
                if (!useCode(r.b("account"), r.b("code"))) return fail(400, "验证码错误");
                User s = find(x2 -> r.b("account").equals(x2.phone));
                if (s == null) (s = newUser()).phone = r.b("account");
                return login(r, s);
            case "wx/login": case "notcheck/autoLogin":
                if (empty(r.b("code"))) return fail(400, "微信授权失败");
                User w = find(x2 -> r.b("code").equals(x2.wx));
                if (w == null) (w = newUser()).wx = r.b("code");
                return login(r, w);
            case "sms/bind": case "sms/change":
                String phone = r.b("account");
                if (find(x2 -> x2 != u && x2.phone != null && x2.phone.equals(phone)) != null) return fail(400, "该手机号已经注册");
                if (!useCode(phone, r.b("code"))) return fail(400, "验证码错误");
                u.phone = phone;
                return ok(p.equals("sms/bind") ? "绑定成功" : "更换成功");
            case "userInfo":
                return ok(JSONObject.of("wx", JSONObject.of("bind", u.wx != null, "name", u.wx == null ? "" : "微信用户"),
                        "account", JSONObject.of("bind", u.phone != null, "name", u.phone == null ? "" : u.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"))).toString());
            case "wx/bind":
                String code = r.b("code");
                if (empty(code)) return fail(400, "微信授权失败");
                if (find(x2 -> x2 != u && code.equals(x2.wx)) != null) return fail(400, "该微信已经注册，请使用微信登录");
                u.wx = code;
                return ok("绑定成功");
            case "wx/unbind":
                if (u.wx == null) return fail(400, "未绑定微信");
                u.wx = null;
                return ok("解绑成功");
            case "logout":
                tokens.remove(r.token);
                return ok("退出成功");
            case "writeoff":
                users.remove(u);
                tokens.values().removeIf(t -> t == u);
                return ok(loginBack(null));
            case "feedback":
                if (empty(r.b("content"))) return fail(400, "请填写反馈内容");
                if (empty(r.b("contentPhone"))) return fail(400, "请填写联系方式");
                JSONObject f = JSONObject.of("content", r.b("content"), "contentPhone", r.b("contentPhone"), "contentImg", r.b("contentImg"));
                f.put("account", u == null ? null : u.phone);
                f.put("wx", u == null ? null : u.wx);
                f.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                feedbacks.add(f);
                return ok("提交成功");
            case "upload":
                Object[] part = filePart(r.type, r.raw);
                if (part == null) return fail(400, "请选择文件");
                String name = (String) part[0], ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                String path = "media/upload/" + ++uploadSeq + "." + (ext.matches("[a-z0-9]{1,5}") && name.contains(".") ? ext : "bin");
                media.put(path, (byte[]) part[1]);
                return ok(path);
            case "redeem":
                if (empty(r.b("code"))) return fail(400, "请输入兑换码");
                if (!redeemCodes.remove(r.b("code"))) return fail(400, "兑换码无效");
                extend(u, "MONTH");
                return ok(null);
        }
        return null;
    }

    // ---- endpoint helpers ----

    private JSONObject smsCode(Req r) {
        String phone = r.q("account");
        if (phone == null || !PHONE.matcher(phone).matches()) return fail(400, "手机号格式不正确");
        if (empty(r.q("captchaVerifyParam"))) return fail(400, "人机验证失败");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[ArrrtServer SMS] " + phone + " code " + code);
        return ok("验证码已发送");
    }

    private boolean useCode(String phone, String code) {
        return phone != null && code != null && smsCodes.remove(phone, code);
    }

    private JSONObject login(Req r, User u) {
        r.issued = UUID.randomUUID().toString().replace("-", "");
        tokens.put(r.issued, u);
        return ok(loginBack(u));
    }

    /** notcheck/v2: searchType 1 = on or before date, 2 = on or after date but not after today. */
    private JSONObject feed(Req r) {
        LocalDate d;
        try {
            d = LocalDate.parse(String.valueOf(r.q("date")));
        } catch (Exception e) {
            return fail(400, "日期格式错误");
        }
        String st = r.q("searchType");
        if (!"1".equals(st) && !"2".equals(st)) return fail(400, "参数错误");
        JSONObject hit = null;
        for (JSONObject o : opus) { // newest first
            LocalDate pd = day(o);
            if (st.equals("1") && !pd.isAfter(d)) return ok(view(o, r.user));
            if (st.equals("2") && !pd.isBefore(d) && !pd.isAfter(LocalDate.now())) hit = o;
        }
        return ok(hit == null ? null : view(hit, r.user));
    }

    private JSONObject month(Req r) {
        YearMonth m;
        try {
            m = YearMonth.parse(String.valueOf(r.q("month")), DateTimeFormatter.ofPattern("yyyy-M"));
        } catch (Exception e) {
            return fail(400, "月份格式错误");
        }
        List<JSONObject> l = opus.stream().filter(o -> YearMonth.from(day(o)).equals(m) && !day(o).isAfter(LocalDate.now()))
                .map(o -> view(o, r.user)).collect(Collectors.toList());
        Collections.reverse(l);
        return ok(l);
    }

    private JSONObject contract(Req r) throws Exception {
        String pid = r.q("vipProductId");
        JSONObject prod = objs(data.getJSONArray("products")).stream().filter(o -> o.getString("id").equals(pid)).findFirst().orElse(null);
        if (prod == null) return fail(400, "商品不存在");
        String id = "AR" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq);
        orders.put(id, JSONObject.of("id", id, "userId", r.user.id, "productId", pid, "unit", prod.getString("unit"), "paid", false));
        lastOrderId = id;
        if (r.path.equals("contract/zfb/v2")) {
            String biz = JSONObject.of("out_trade_no", id, "total_amount", new BigDecimal(prod.getString("price")).movePointLeft(2).toPlainString(),
                    "subject", prod.getString("name"), "product_code", "QUICK_MSECURITY_PAY").toString();
            // The order string has Alipay's app-pay shape, but its sign is the MD5 hex of the
            // unsigned string even though sign_type says RSA2, and app_id is the fixed text
            // arrrt-stub; Alipay signs RSA2 order strings with RSA over SHA-256 using the
            // merchant's private key and Base64-encodes the result, so this sign would not pass
            // Alipay's check.
            String s = "app_id=arrrt-stub&biz_content=" + URLEncoder.encode(biz, UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + URLEncoder.encode(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), UTF_8) + "&version=1.0";
            return ok(s + "&sign=" + md5(s));
        }
        // The WeChat app-pay fields come only from local values: prepayId is the server's own
        // order id rather than one issued by WeChat Pay, and paySign is the upper-case MD5 of
        // noncestr, package, prepayid and timestamp alone; WeChat Pay's v2 app signature also
        // covers appid and partnerid and appends the merchant key before hashing, so this sign
        // would not verify there.
        String nonce = hex(16), ts = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject w = JSONObject.of("type", "1", "miniprogramPath", null, "miniprogramUsername", null, "prepayId", id, "packageStr", "Sign=WXPay");
        w.put("nonceStr", nonce);
        w.put("timeStamp", ts);
        w.put("paySign", md5("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + id + "&timestamp=" + ts).toUpperCase());
        return ok(w);
    }

    private byte[] media(String path) throws IOException {
        if (path.equals("media/share.html")) return data.getString("sharePage").getBytes(UTF_8);
        Matcher m = Pattern.compile("media/opus/(\\d+)\\.png").matcher(path);
        if (m.matches() && !media.containsKey(path) && byId(Long.parseLong(m.group(1))) != null) {
            JSONObject o = byId(Long.parseLong(m.group(1)));
            BufferedImage img = new BufferedImage(o.getIntValue("width"), o.getIntValue("height"), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(o.getIntValue("bgColorLtR"), o.getIntValue("bgColorLtG"), o.getIntValue("bgColorLtB")));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            media.put(path, out.toByteArray());
        }
        return media.get(path);
    }

    /** {file name, bytes} of the multipart part named "file", or null. */
    private static Object[] filePart(String type, byte[] raw) {
        if (type == null || !type.contains("boundary=")) return null;
        String sep = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(raw, ISO_8859_1); // one char per byte
        for (int at = s.indexOf(sep), next; at >= 0; at = next + 2) {
            if ((next = s.indexOf("\r\n" + sep, at + sep.length())) < 0) return null;
            String part = s.substring(at + sep.length(), next);
            int h = part.indexOf("\r\n\r\n");
            if (h > 0 && Pattern.compile("(?i)content-disposition:[^\r\n]*[; ]name=\"file\"").matcher(part.substring(0, h)).find()) {
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                return new Object[]{fn.find() ? fn.group(1) : "", part.substring(h + 4).getBytes(ISO_8859_1)};
            }
        }
        return null;
    }

    // ---- views and state ----

    private JSONObject view(JSONObject o, User u) {
        JSONObject v = new JSONObject(o);
        v.put("collect", u != null && u.collects.contains(o.getLong("id")));
        return v;
    }

    private JSONObject type(JSONObject t, User u) {
        JSONObject v = JSONObject.of("id", t.get("id"), "name", t.get("name"), "introduction", t.get("introduction"));
        v.put("list", opus.stream().filter(o -> o.getJSONObject("specialType") != null && t.get("id").equals(o.getJSONObject("specialType").get("id")))
                .limit(10).map(o -> view(o, u)).collect(Collectors.toList()));
        return v;
    }

    private JSONObject notice(JSONObject n, User u) {
        JSONObject v = JSONObject.of("id", n.get("id"), "linkId", n.get("linkId"), "title", n.get("title"), "content", n.get("content"));
        v.put("publishTime", n.get("publishTime"));
        v.put("isRead", u != null && u.read.contains(n.getString("id")) ? "1" : "0");
        return v;
    }

    private JSONObject byId(long id) {
        return opus.stream().filter(o -> o.getLongValue("id") == id).findFirst().orElse(null);
    }

    private JSONObject byLink(String linkId) {
        return opus.stream().filter(o -> linkId.equals(o.getString("linkId"))).findFirst().orElse(null);
    }

    private User find(java.util.function.Predicate<User> test) {
        return users.stream().filter(test).findFirst().orElse(null);
    }

    private User newUser() {
        User u = new User(++userSeq);
        users.add(u);
        return u;
    }

    private static boolean vip(User u) {
        return u != null && u.vipUntil != null && LocalDate.now().isBefore(u.vipUntil);
    }

    private static void extend(User u, String unit) {
        LocalDate from = vip(u) ? u.vipUntil : LocalDate.now();
        u.vipUntil = "YEAR".equals(unit) ? from.plusYears(1) : "MONTH".equals(unit) ? from.plusMonths(1) : from.plusDays(1);
    }

    private static JSONObject loginBack(User u) {
        return JSONObject.of("login", u != null, "vip", vip(u));
    }

    private static JSONObject page(List<JSONObject> all, Req r) {
        int limit = Math.max(1, (int) num(r.q("limit"), 10)), page = Math.max(1, (int) num(r.q("page"), 1));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        JSONObject o = JSONObject.of("records", new ArrayList<>(all.subList(from, to)), "total", String.valueOf(all.size()),
                "size", String.valueOf(limit), "current", String.valueOf(page));
        o.put("pages", String.valueOf((all.size() + limit - 1) / limit));
        return o;
    }

    // ---- small utilities ----

    private static JSONObject ok(Object data) {
        return JSONObject.of("code", 200, "success", true, "message", "success", "data", data);
    }

    private static JSONObject fail(int code, String message) {
        return JSONObject.of("code", code, "success", false, "message", message, "data", null);
    }

    private static LocalDate day(JSONObject o) {
        return LocalDate.parse(o.getString("publishTime").substring(0, 10));
    }

    private static String tail(String path, String prefix) {
        String x = path.startsWith(prefix) ? path.substring(prefix.length()) : "";
        return x.isEmpty() || x.contains("/") ? null : x;
    }

    private static long num(String s, long def) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void rgb(JSONObject o, String key, String hex) {
        int c = Integer.parseInt(hex.substring(1), 16);
        o.put(key + "R", c >> 16 & 255);
        o.put(key + "G", c >> 8 & 255);
        o.put(key + "B", c & 255);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(String s) throws Exception {
        StringBuilder h = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) h.append(String.format("%02x", x));
        return h.toString();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return m;
    }

    private static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    private static String readData() throws IOException {
        Path f = Path.of(System.getProperty("arrrt.serverData", "stubs/server/data.json"));
        if (Files.exists(f)) return Files.readString(f);
        try (InputStream in = ArrrtServer.class.getResourceAsStream("/data.json")) {
            if (in == null) throw new FileNotFoundException(f.toString());
            return new String(in.readAllBytes(), UTF_8);
        }
    }
}

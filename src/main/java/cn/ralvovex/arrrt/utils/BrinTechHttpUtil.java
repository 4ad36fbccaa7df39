/*
 * Each public call builds a request path and an optional body writer, then hands both to request.
 * request reads the response type from the callback's class and queues the exchange on EXECUTOR.
 * On a pool thread, send performs the HTTP exchange: it attaches the stored token, writes the
 * body, saves any new token and returns the body text. parse then converts that text. Exactly one
 * of the two callbacks is then posted to the main looper, with either the parsed object or the
 * exception. toMap turns a Map or a bean into fields for both query strings and multipart parts.
 */
package cn.ralvovex.arrrt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.ralvovex.arrrt.ArrrtApplication;

import com.alibaba.fastjson2.JSON;
import com.xuexiang.xutil.XUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's HTTP client for its own server (paths relative to CommonConfig.BASE_URL). Requests run
 * on a small pool; both callbacks run on the main thread. The answer is parsed (fastjson2) into the
 * type argument of the anonymous ResultCallback subclass; String means the raw body text.
 * A network error, a status other than 2xx or an unreadable answer reaches onFailure.
 * <p>
 * The login token arrives in the response header "Authorization"; it is kept in the
 * SharedPreferences file {@link #PREFS_NAME} under that key and sent back on every request.
 */
public final class BrinTechHttpUtil {
    public static final String PREFS_NAME = "brintech_http";
    /**
     * One name serves as both the HTTP header name and the SharedPreferences key under which the
     * token is stored.
     */
    private static final String AUTHORIZATION = "Authorization";
    /**
     * At most four requests run at once and the rest wait in the queue. The threads are daemons,
     * so the pool never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "BrinTechHttp");
        t.setDaemon(true);
        return t;
    });

    private BrinTechHttpUtil() {
    }

    /**
     * The response type is read from the subclass's direct superclass. Only a subclass that fixes
     * T there, such as an anonymous new ResultCallback<ResultBody<String>>(){}, gets typed
     * parsing; otherwise Object.class is used.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }

    /** Writes a request body. */
    private interface Body {
        /**
         * send calls this only after the method, token and Content-Type are set, writing straight
         * into the connection's output stream.
         */
        void writeTo(OutputStream out) throws IOException;
    }

    /** GET with params (a Map or a bean; null values left out) in the query string. */
    public static <T> void getAsync(String path, ResultCallback<T> callback, Object params) {
        // The first parameter adds '?' unless the path already has one, and each later one adds
        // '&'. Keys and values are form-encoded. Example: "list?x=1" with {page=2} becomes
        // "list?x=1&page=2".
        StringBuilder url = new StringBuilder(path);
        for (Map.Entry<?, ?> e : toMap(params).entrySet()) {
            if (e.getValue() != null) {
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        // A null body means send sets no Content-Type and no output.
        request("GET", url.toString(), null, null, callback);
    }

    /** POST with body (a Map or a bean) as JSON; null sends {}. */
    public static <T> void postAsync(String path, ResultCallback<T> callback, Object body) {
        // The body is serialized here on the calling thread, so later changes to the object do not
        // reach the request.
        final byte[] json = (body == null ? "{}" : JSON.toJSONString(body)).getBytes(StandardCharsets.UTF_8);
        request("POST", path, "application/json; charset=utf-8", out -> out.write(json), callback);
    }

    /** Uploads file as the multipart part "file" (extra: optional Map or bean of text fields). */
    public static <T> void uploadAsync(ResultCallback<T> callback, Object extra, final File file) {
        // The boundary must not appear in any part's content; the nanoTime suffix makes it differ
        // from call to call.
        final String boundary = "----ArrrtBoundary" + System.nanoTime();
        final Map<?, ?> fields = toMap(extra);
        request("POST", "upload", "multipart/form-data; boundary=" + boundary, out -> {
            StringBuilder head = new StringBuilder();
            for (Map.Entry<?, ?> e : fields.entrySet()) {
                if (e.getValue() != null) {
                    // Each non-null field becomes its own text part. Names and values are written
                    // unescaped.
                    head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                            .append(e.getKey()).append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
                }
            }
            // The MIME type is guessed from the file name's extension; when the extension is
            // unknown, application/octet-stream is sent.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(file.getName()).append("\"\r\nContent-Type: ")
                    .append(mime != null ? mime : "application/octet-stream").append("\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            // The file is opened only while the body is written on the pool thread. A missing or
            // unreadable file therefore becomes an IOException from send and reaches onFailure.
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            // The final delimiter carries the trailing "--", which ends the multipart body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }, callback);
    }

    /** Full URL of a server media path; null stays null, absolute http(s) URLs are kept. */
    public static String toMediaUrl(String path) {
        if (path == null || path.isEmpty() || path.matches("(?i)^https?://.*")) {
            return path;
        }
        // BASE_URL already ends with "/", so one leading slash is dropped. Example: "/img/a.jpg"
        // gives BASE_URL + "img/a.jpg".
        return CommonConfig.BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** A stored header value (the login token for "Authorization"), "" when there is none. */
    public static String getHeader(String name) {
        SharedPreferences prefs = prefs();
        String value = prefs == null ? null : prefs.getString(name, null);
        return value == null ? "" : value;
    }

    private static SharedPreferences prefs() {
        // Before any context is available this returns null, and callers then treat the token as
        // absent.
        Context context = ArrrtApplication.appContext != null ? ArrrtApplication.appContext : XUtil.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    private static <T> void request(final String method, final String path, final String contentType, final Body body, final ResultCallback<T> callback) {
        Type superType = callback.getClass().getGenericSuperclass();
        // Example: an anonymous ResultCallback<ResultBody<LoginBackDto>> yields
        // ResultBody<LoginBackDto>, so the nested data field is parsed as LoginBackDto too.
        final Type type = superType instanceof ParameterizedType ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        // Android forbids network I/O on the main thread, so the entire exchange and the parsing
        // run on the pool.
        EXECUTOR.execute(() -> {
            Object result = null;
            Exception error = null;
            try {
                result = parse(send(method, path, contentType, body), type);
            } catch (Exception e) {
                error = e;
            }
            final Object r = result;
            final Exception err = error;
            // A Handler on the main looper delivers exactly one callback per request, after the
            // exchange has finished.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (err != null) {
                    callback.onFailure(err);
                } else {
                    callback.onSuccess((T) r);
                }
            });
        });
    }

    private static String send(String method, String path, String contentType, Body body) throws IOException {
        HttpURLConnection conn = null;
        int code;
        try {
            // The path is appended as given, so it should not start with "/" (BASE_URL already
            // ends with one).
            conn = (HttpURLConnection) new URL(CommonConfig.BASE_URL + path).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // The stored token is sent only when it is non-empty; "" means logged out.
            String token = getHeader(AUTHORIZATION);
            if (!token.isEmpty()) {
                conn.setRequestProperty(AUTHORIZATION, token);
            }
            if (body != null) {
                // Output must be enabled before getOutputStream, and the stream is closed before
                // the response code is read.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    body.writeTo(out);
                }
            }
            code = conn.getResponseCode();
            // code / 100 == 2 accepts 200 through 299, for example 204. Any other status falls
            // through to the HTTP error after the finally block.
            if (code / 100 == 2) {
                // The token is replaced only by a non-empty header on a successful answer. apply()
                // writes to disk asynchronously.
                String newToken = conn.getHeaderField(AUTHORIZATION);
                SharedPreferences prefs = prefs();
                if (newToken != null && !newToken.isEmpty() && prefs != null) {
                    prefs.edit().putString(AUTHORIZATION, newToken).apply();
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    copy(in, bytes);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Every I/O failure, including timeouts and refused connections, is rewrapped with the
            // "请求失败:" prefix and keeps its cause.
            throw new IOException("请求失败: " + (e.getMessage() != null ? e.getMessage() : e.toString()), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // This is reached only for non-2xx codes, so code is always set. Example: 404 gives "请求失败:
        // HTTP 404".
        throw new IOException("请求失败: HTTP " + code);
    }

    private static Object parse(String text, Type type) throws IOException {
        // Requesting String skips parsing entirely, so even an empty body succeeds.
        if (type == String.class) {
            return text;
        }
        Object result;
        try {
            result = JSON.parseObject(text, type);
        } catch (RuntimeException e) {
            // Parse errors thrown by fastjson2 are converted to IOException so that they arrive at
            // onFailure rather than crashing the pool thread.
            throw new IOException("数据解析失败: " + e.getMessage(), e);
        }
        if (result == null) {
            // Because of this check, together with the String branch, onSuccess never receives
            // null.
            throw new IOException("数据解析失败: 空响应");
        }
        return result;
    }

    private static Map<?, ?> toMap(Object o) {
        // A Map or null is passed through, and a bean is converted through JSON.toJSON. Anything
        // that does not become a Map, such as a String or a list, yields no fields.
        Object map = o == null || o instanceof Map ? o : JSON.toJSON(o);
        return map instanceof Map ? (Map<?, ?>) map : Collections.emptyMap();
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch does not occur.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The buffer is copied 8 KiB at a time until read returns -1. Neither stream is closed here;
     * the callers' try-with-resources blocks do that.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}

/*
 * Tests of BrinTechHttpUtil against the test server. They cover answers parsed into the callback's
 * type argument, page beans turned into query parameters, the Authorization header kept after
 * login, and error statuses and non-JSON bodies ending in onFailure. Got records whichever
 * callback arrives and asserts it runs on the main looper. get starts a GET and blocks until one
 * of the two fields is set.
 */
package cn.ralvovex.arrrt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ralvovex.arrrt.JobTestBase;
import cn.ralvovex.arrrt.entity.PageContent;
import cn.ralvovex.arrrt.entity.ResultBody;
import cn.ralvovex.arrrt.entity.ResultListBody;
import cn.ralvovex.arrrt.entity.ResultMonthBody;
import cn.ralvovex.arrrt.entity.dto.ImageOpusDto;

/** The rules of the app's HTTP client that decide what the screens get. */
public class BrinTechHttpUtilTest extends JobTestBase {

    /** Keeps what arrives; the util reads the type argument given at the call site. */
    private abstract static class Got<T> extends BrinTechHttpUtil.ResultCallback<T> {
        T value;
        Exception error;

        /**
         * Both callbacks assert that they run on the main looper, so the screens that receive them
         * can touch views directly.
         */
        @Override
        public void onSuccess(T response) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            value = response;
        }

        @Override
        public void onFailure(Exception e) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            error = e;
        }

        Got<T> await() {
            // Waits until either field is set. A success that delivers a null response would leave
            // this waiting.
            waitFor(() -> value != null || error != null);
            return this;
        }
    }

    private static <T> Got<T> get(String path, Got<T> got, Object query) {
        BrinTechHttpUtil.getAsync(path, got, query);
        return got.await();
    }

    @Test
    public void answersAreParsedIntoTheCallbacksTypeAndPageBeansBecomeTheQuery() {
        PageContent query = new PageContent();
        query.setPage(1);
        query.setLanguageId("1");
        query.setSpecialTypeId("12");
        // The trailing "{}" makes an anonymous subclass. Its superclass signature keeps the full
        // generic type at runtime, which is what the util parses into.
        ResultListBody<ImageOpusDto> page = get("content", new Got<ResultBody<ResultListBody<ImageOpusDto>>>() {
        }, query).value.getData();
        // Page 1 for special type 12 returns nine records, each with that type id, showing that
        // specialTypeId reached the server.
        assertEquals(9, page.getRecords().size());
        for (ImageOpusDto opus : page.getRecords()) {
            assertEquals("12", opus.getSpecialType().getId());
        }
        query.setPage(2);
        page = get("content", new Got<ResultBody<ResultListBody<ImageOpusDto>>>() {
        }, query).value.getData();
        assertTrue(page.getRecords().isEmpty());
        // Page 2 is past the end and so is empty, but it still reports the total, which arrives as
        // the string "9".
        assertEquals("9", page.getTotal());

        // The month uses the "yyyy-MM" form of the current date, the same prefix each publishTime
        // must start with.
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
        PageContent monthQuery = new PageContent();
        monthQuery.setMonth(month);
        ResultMonthBody inMonth = get("notcheck/month", new Got<ResultMonthBody>() {
        }, monthQuery).value;
        assertFalse(inMonth.getData().isEmpty());
        for (ImageOpusDto opus : inMonth.getData()) {
            assertTrue(opus.getPublishTime().startsWith(month));
        }
    }

    @Test
    public void loginTokenIsKeptAndSentOnLaterRequests() {
        // Before any login the header is the empty string, not null.
        assertEquals("", BrinTechHttpUtil.getHeader("Authorization"));
        Got<ResultBody<String>> anonymous = new Got<ResultBody<String>>() {
        };
        BrinTechHttpUtil.postAsync("userInfo", anonymous, null);
        // A request without a login still arrives through onSuccess, with the server's refusal in
        // the message rather than as an error.
        assertEquals("请先登录", anonymous.await().value.getMessage());

        login("13900001301");
        assertFalse(BrinTechHttpUtil.getHeader("Authorization").isEmpty());
        Got<ResultBody<String>> info = new Got<ResultBody<String>>() {
        };
        BrinTechHttpUtil.postAsync("userInfo", info, null);
        assertTrue(info.await().value.isSuccess());
        // The returned info shows the phone number masked: 13900001301 becomes 139****1301.
        assertTrue(info.value.getData().contains("139****1301"));
    }

    @Test
    public void errorStatusesAndUnreadableBodiesReachOnFailureReadably() throws Exception {
        Exception missing = get("no/such/route", new Got<ResultBody<String>>() {
        }, null).error;
        // The status code must appear in the failure message. The message is also passed as the
        // assertion text so a failure shows it.
        assertTrue(missing.getMessage(), missing.getMessage().contains("404"));

        // A server that answers every path with a page that is not JSON.
        HttpServer html = HttpServer.create(new InetSocketAddress(0), 0);
        html.createContext("/", ex -> {
            byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        html.start();
        try {
            // BASE_URL is a static field, so every later request in this test goes to the HTML
            // server.
            CommonConfig.BASE_URL = "http://localhost:" + html.getAddress().getPort() + "/";
            // With a String type argument the raw body is handed over as is, even though it is not
            // JSON.
            assertEquals("<html>busy</html>", get("message/read/x", new Got<String>() {
            }, null).value);
            Exception unreadable = get("checkVip", new Got<ResultBody<String>>() {
            }, null).error;
            // With a ResultBody type the same body cannot be parsed and comes out as an error
            // whose message contains the parse wording.
            assertTrue(unreadable.getMessage(), unreadable.getMessage().contains("解析"));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            html.stop(0);
        }
    }
}

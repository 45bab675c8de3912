/*
 * Robolectric tests of ApiCenter's error handling: the text for an HTTP status, the ApiResult
 * taken from an error response's JSON body or status line, and which errors makeText turns into a
 * toast. setUp calls TestServer.get() before each test so article requests get real responses. The
 * other responses are built by the error helper.
 */
package com.cyterix.horoscope;

import android.content.Context;

import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.ApiResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiCenterTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Builds a Retrofit error Response from a status, a status-line message and a JSON-typed body,
     * without any network call.
     */
    private static Response<Object> error(int status, String message, String body) {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(status).message(message)
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://localhost/").build()).build();
        return Response.error(ResponseBody.create(MediaType.parse("application/json"), body), raw);
    }

    @Test
    public void httpErrorTexts() {
        // The codes 401, 403 and 404 each have their own text, 500 and 503 share one, and 400 gets
        // the generic one. Every text starts with its status number.
        assertEquals("401权限不足", ApiCenter.getHttpError(401));
        assertEquals("403禁止访问", ApiCenter.getHttpError(403));
        assertEquals("404找不到资源", ApiCenter.getHttpError(404));
        assertEquals("500服务器出错", ApiCenter.getHttpError(500));
        assertEquals("503服务器出错", ApiCenter.getHttpError(503));
        assertEquals("400错误", ApiCenter.getHttpError(400));
    }

    @Test
    public void errorMessageFromBodyOrStatusLine() throws Exception {
        // A real fetch of article 999 passes both code and error through from the body. Without an
        // error field the status-line message stands in, and a body that isn't JSON leaves code at
        // 0.
        ApiResult missing = ApiCenter.getErrorResMsg(ApiCenter.init().article("999").execute());
        assertEquals(10404, missing.code);
        assertEquals("文章不存在", missing.error);
        ApiResult noText = ApiCenter.getErrorResMsg(error(400, "Bad Request", "{\"code\":10001}"));
        assertEquals(10001, noText.code);
        assertEquals("Bad Request", noText.error);
        ApiResult notJson = ApiCenter.getErrorResMsg(error(502, "Bad Gateway", "<html>"));
        assertEquals(0, notJson.code);
        assertEquals("Bad Gateway", notJson.error);
    }

    @Test
    public void makeTextShowsOnlyCodeZeroOrAboveTenThousandExceptSessionCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Codes 500, 10000 and 30003 must all stay silent, so no toast exists yet. Code 10404 and
        // the empty-body error then show one toast each, two in total, and the empty body falls
        // back to its status line.
        ApiCenter.makeText(app, error(500, "x", "{\"code\":500,\"error\":\"五百\"}"));
        ApiCenter.makeText(app, error(400, "x", "{\"code\":10000,\"error\":\"一万\"}"));
        ApiCenter.makeText(app, error(400, "x", "{\"code\":30003,\"error\":\"会话\"}"));
        assertNull(ShadowToast.getLatestToast());
        ApiCenter.makeText(app, ApiCenter.init().article("999").execute());
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        ApiCenter.makeText(app, error(502, "Bad Gateway", ""));
        assertEquals("Bad Gateway", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}

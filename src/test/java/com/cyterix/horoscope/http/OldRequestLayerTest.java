/*
 * Checks the older PlayRequest and PlayResponse classes against TestServer. send() builds the URL
 * from starsBase, "enter.php/Api/", the request's method name and a query. It fetches that URL
 * with a plain OkHttpClient and gives the status and body to a new response before parsing. The
 * star requests are sent; the phone requests are only checked for method name and HTTP method, and
 * the phone list parser gets a JSON body directly.
 */
package com.cyterix.horoscope.http;

import com.cyterix.horoscope.TestServer;
import com.cyterix.horoscope.http.request.HoroscopeRequest;
import com.cyterix.horoscope.http.request.IBasicRequest;
import com.cyterix.horoscope.http.request.IPhoneAppRequest;
import com.cyterix.horoscope.http.request.IPhonesRequest;
import com.cyterix.horoscope.http.request.StarSymbolRequest;
import com.cyterix.horoscope.http.response.HoroscopeResponse;
import com.cyterix.horoscope.http.response.IPhonesResponse;
import com.cyterix.horoscope.http.response.StarSymbolResponse;
import com.cyterix.horoscope.model.Iphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OldRequestLayerTest {

    private static <T extends PlayResponse> T send(PlayRequest<T> request, String query) throws Exception {
        String url = TestServer.get().starsBase() + "enter.php/Api/" + request.getApiMethodName() + query;
        // The response class is created by reflection, so each response type needs a public
        // no-argument constructor.
        T response = request.getResponseClass().newInstance();
        try (okhttp3.Response http = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            response.setStatusCode(http.code());
            response.setBodyContent(http.body().string());
        }
        // Parsing runs after the body has been read into a string, so it does not depend on the
        // closed connection.
        response.parseResponseData();
        return response;
    }

    @Test
    public void requestPathsAndMethodsAndParsedResponses() throws Exception {
        HoroscopeRequest horoscope = new HoroscopeRequest();
        horoscope.setStarName("狮子座");
        assertEquals(PlayRequest.HttpMethodType.GET, horoscope.getHttpMethodType());
        HoroscopeResponse today = send(horoscope, "/?type=today");
        assertEquals(200, today.getStatusCode());
        assertEquals("狮子座", today.getHoroscope().getStar_name());
        // The update time must be today's date in the yyyy年MM月dd日 pattern, formatted in the JVM's
        // default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date()),
                today.getHoroscope().getUpdate_time());

        StarSymbolRequest symbol = new StarSymbolRequest();
        symbol.setStarName("狮子座");
        assertEquals(PlayRequest.HttpMethodType.GET, symbol.getHttpMethodType());
        StarSymbolResponse leo = send(symbol, "");
        assertEquals("♌ 狮子", leo.getSymbol().getSymbol());
        assertEquals("7月23日-8月22日", leo.getSymbol().getBoron_time());
        // The logged path shows the star name is part of the method name: for this request
        // getApiMethodName gives Star/symbol/id/狮子座, so the query is empty.
        assertTrue(TestServer.get().requests().contains("GET /enter.php/Api/Star/symbol/id/狮子座"));

        assertEquals("phone/add", new IBasicRequest().getApiMethodName());
        assertEquals(PlayRequest.HttpMethodType.GET, new IBasicRequest().getHttpMethodType());
        assertEquals("phoneapp/add", new IPhoneAppRequest().getApiMethodName());
        assertEquals(PlayRequest.HttpMethodType.POST, new IPhoneAppRequest().getHttpMethodType());
        IPhonesRequest phones = new IPhonesRequest();
        assertEquals("phone/phones", phones.getApiMethodName());
        assertEquals(PlayRequest.HttpMethodType.POST, phones.getHttpMethodType());

        IPhonesResponse list = phones.getResponseClass().newInstance();
        // The second object leaves out device_id and build_model, so the parser must accept items
        // that carry only some fields.
        list.setBodyContent("[{\"_id\":7,\"device_id\":\"d7\",\"build_model\":\"M1\"},{\"_id\":8,\"wifi_mac\":\"aa:bb\"}]");
        list.parseResponseData();
        List<Iphone> iphones = list.getIphones();
        assertEquals(2, iphones.size());
        assertEquals(7, iphones.get(0).get_id());
        assertEquals("M1", iphones.get(0).getBuild_model());
        assertEquals("aa:bb", iphones.get(1).getWifi_mac());
    }
}

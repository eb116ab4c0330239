/*
 * Runs the app's three response parsers through RxHttp against a JDK HttpServer on a free local
 * port. setUp starts the server and initialises RxHttp with a new OkHttpClient; each test sets the
 * body to return in answer, sends a GET, waits up to five seconds on a TestObserver and checks the
 * value or error. The handler keeps the last raw query so a test can check how parameters went
 * out.
 */
package com.calrelin.merchants.net.parser;

import static org.junit.Assert.assertEquals;

import com.calrelin.merchants.bean.CategoryBean;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.exception.CustomException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.param.RxHttp;

/**
 * The three parsers run through RxHttp the way HttpService builds its calls, against a local server.
 */
public class ParserTest {

    private HttpServer server;
    private String url;
    /**
     * Both are volatile because the test thread writes answer and reads query while the server's
     * handler thread does the opposite.
     */
    private volatile String answer;
    private volatile String query;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url then takes from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Always answers 200 with answer's bytes, so each case is decided by the JSON body
            // alone.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RxHttp.init(new OkHttpClient());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void successGivesTheData() {
        answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"store_id\":\"7\",\"store_token\":\"tk\"}}";
        TestObserver<StoreBean> observer = RxHttp.get(url + "store/login")
                .add("username", "shop")
                .add("password", "pw")
                .asBaseResponse(StoreBean.class)
                .test();
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        observer.assertNoErrors();
        assertEquals("7", observer.values().get(0).getStore_id());
        assertEquals("tk", observer.values().get(0).getStore_token());
        // Parameters added with add go out as the query in the order added.
        assertEquals("username=shop&password=pw", query);
    }

    @Test
    public void nonZeroCodeGivesCustomExceptionWithServerMsg() {
        answer = "{\"code\":1,\"msg\":\"goods not found\"}";
        TestObserver<BaseBean> observer = RxHttp.get(url + "store/oprationgoods?store_id=7").asNullResponse().test();
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        // A code other than 0 fails the call with CustomException carrying the server's msg.
        observer.assertError(CustomException.class);
        assertEquals("goods not found", ((CustomException) observer.errors().get(0)).getMsg());
    }

    @Test
    public void listWithNullDataGivesParseException() {
        answer = "{\"code\":0,\"msg\":\"ok\",\"data\":null}";
        TestObserver<List<CategoryBean>> observer = RxHttp.get(url + "store/getcategorys")
                .add("store_id", "7")
                .asBaseResponseList(CategoryBean.class)
                .test();
        observer.awaitTerminalEvent(5, TimeUnit.SECONDS);
        observer.assertError(ParseException.class);
        // A list response whose data is null fails with ParseException, whose message is the
        // envelope's msg.
        assertEquals("ok", observer.errors().get(0).getMessage());
    }
}

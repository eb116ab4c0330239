// Stand-in for RxHttp 1.x's generated RxHttp class: static set-up, request builders and the asXxx calls
// that run the app's parsers on OkHttp.
package rxhttp.wrapper.param;

import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.parser.BaseResponseListParser;
import com.calrelin.merchants.net.parser.BaseResponseParser;
import com.calrelin.merchants.net.parser.NullResponseParser;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;

public class RxHttp {

    private static OkHttpClient client;
    private static boolean debug;
    private static Function<? super Param, ? extends Param> onParamAssembly;

    final Param param;

    RxHttp(Param param) {
        this.param = param;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug) {
        RxHttp.debug = debug;
    }

    public static void setOnParamAssembly(Function<? super Param, ? extends Param> onParamAssembly) {
        RxHttp.onParamAssembly = onParamAssembly;
    }

    public static RxHttp$NoBodyParam get(String url) {
        return new RxHttp$NoBodyParam(new Param(url, "GET"));
    }

    public static RxHttp$FormParam postForm(String url) {
        return new RxHttp$FormParam(new Param(url, "POST"));
    }

    public static RxHttp$FormParam putForm(String url) {
        return new RxHttp$FormParam(new Param(url, "PUT"));
    }

    public <T> Observable<T> asBaseResponse(Class<T> type) {
        return asParser(new BaseResponseParser<>(type));
    }

    public <T> Observable<List<T>> asBaseResponseList(Class<T> type) {
        return asParser(new BaseResponseListParser<>(type));
    }

    public Observable<BaseBean> asNullResponse() {
        return asParser(new NullResponseParser());
    }

    private <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.fromCallable(() -> {
            // Every request goes through onParamAssembly in this stub, while RxHttp skips it for a
            // request built with setAssemblyEnabled(false).
            Param p = onParamAssembly == null ? param : onParamAssembly.apply(param);
            Request request = p.buildRequest();
            if (debug) System.out.println("RxHttp " + request.method() + " " + request.url());
            // client stays null unless init ran, while RxHttp falls back to a default
            // OkHttpClient.
            try (Response response = client.newCall(request).execute()) {
                if (debug) System.out.println("RxHttp " + response.code() + " " + request.url());
                if (!response.isSuccessful()) throw new HttpStatusCodeException(response);
                return parser.onParse(response);
            }
        }).subscribeOn(Schedulers.io());
    }
}

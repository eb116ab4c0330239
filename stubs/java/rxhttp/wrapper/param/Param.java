// Stand-in for RxHttp 1.x's Param: the method, URL, fields and headers of one request, built into an OkHttp Request.
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One class serves every request kind in this stub, while in RxHttp 1.x Param is an interface with
 * an implementation per kind of request.
 */
public class Param {

    private final String url;
    private final String method;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public Param addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    void add(String key, Object value) {
        fields.put(key, value);
    }

    Request buildRequest() {
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (fields.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
                } else {
                    multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = form.build();
        }
        return builder.url(url).method(method, body).build();
    }
}

// Stand-in for RxHttp 1.x's HttpStatusCodeException: a non-2xx answer with its status code and body.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {

    private final String statusCode;
    private final String result;

    public HttpStatusCodeException(Response response) throws IOException {
        super(response.message());
        statusCode = String.valueOf(response.code());
        result = response.body().string();
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }
}

// Stand-in for RxHttp 1.x's Parser: turns an OkHttp response into the value an asXxx call emits.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {

    T onParse(Response response) throws IOException;
}

// Stand-in for RxHttp 1.x's generated RxHttp$NoBodyParam: a GET whose fields go into the query string.
package rxhttp.wrapper.param;

public class RxHttp$NoBodyParam extends RxHttp {

    RxHttp$NoBodyParam(Param param) {
        super(param);
    }

    public RxHttp$NoBodyParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }
}

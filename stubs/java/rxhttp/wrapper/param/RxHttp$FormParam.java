// Stand-in for RxHttp 1.x's generated RxHttp$FormParam: a POST/PUT form, sent multipart when it holds a file.
package rxhttp.wrapper.param;

import java.io.File;

public class RxHttp$FormParam extends RxHttp {

    RxHttp$FormParam(Param param) {
        super(param);
    }

    public RxHttp$FormParam add(String key, File file) {
        param.add(key, file);
        return this;
    }
}

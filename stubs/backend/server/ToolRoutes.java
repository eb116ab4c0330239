// Stand-in for the store's backend API: tools (image upload, served back under /files/, and the image library search).
package server;

import static server.State.s;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.UUID;

import server.BackendServer.ApiError;

final class ToolRoutes {
    static void register(BackendServer b) {
        State st = b.state;
        b.on("POST", "tools/upload", false, r -> {
            State.Upload f = r.files.get("file");
            if (f == null || f.data.length == 0) throw new ApiError("请选择要上传的文件");
            String ext = f.name.matches(".*\\.[A-Za-z0-9]{1,5}") ? f.name.substring(f.name.lastIndexOf('.')).toLowerCase() : "";
            String name = "up" + st.newId() + ext;
            st.files.put(name, new State.Upload(name, f.type, f.data));
            return new JsonPrimitive(st.base + "/files/" + name);
        });
        b.on("GET", "store/searchimage", false, r -> {
            String k = r.p("keywords").trim();
            List<JsonObject> l = State.where(st.images, i -> s(i, "Title").contains(k) || s(i, "Description").contains(k));
            int p = r.p("page").matches("\\d+") ? Integer.parseInt(r.p("page")) : 0;
            JsonObject o = new JsonObject();
            o.addProperty("HaveMore", (p + 1) * State.PAGE < l.size());
            o.addProperty("Limit", State.PAGE);
            o.addProperty("Offset", p * State.PAGE);
            o.addProperty("RequestId", UUID.randomUUID().toString());
            o.addProperty("Total", l.size());
            o.add("Items", State.page(l, p, i -> i));
            return o;
        });
    }
}

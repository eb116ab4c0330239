// Stand-in for the store's backend API: the restock mall (catalogue, goods detail, cart, delivery addresses).
package server;

import static server.State.d;
import static server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.BackendServer.ApiError;

final class MallRoutes {
    static void register(BackendServer b) {
        State st = b.state;
        b.on("GET", "store/getshoppingmallgoods", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : st.mallGoods) {
                if (!s(g, "goods_name").contains(r.p("search_content"))) continue;
                JsonObject c = g.deepCopy(), cat = new JsonObject();
                JsonObject mc = State.find(st.mallCategories, "category_id", s(g, "category_id"));
                cat.addProperty("category_id", s(g, "category_id"));
                cat.addProperty("category_content", s(mc, "category_content"));
                c.add("category", cat);
                a.add(c);
            }
            return a;
        });
        b.on("GET", "user/goodsdetail", false, r -> st.need(st.mallGoods, "goods_id", r.p("goods_id"), "商品不存在"));
        b.on("GET", "cart/cart", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject l : State.where(st.cart, State::counted)) a.add(line(st, l));
            JsonObject o = new JsonObject();
            o.add("carts", a);
            o.addProperty("delivery_price", st.cartDeliveryPrice);
            return o;
        });
        b.on("POST", "cart/cart", true, r -> {
            JsonObject g = st.need(st.mallGoods, "goods_id", r.p("goods_id"), "商品不存在");
            int delta = r.i("goods_num");
            JsonObject l = State.find(st.cart, "goods_id", r.p("goods_id"));
            boolean fresh = l == null;
            if (fresh) {
                l = new JsonObject();
                l.addProperty("cart_id", st.newId());
                l.addProperty("goods_id", r.p("goods_id"));
                l.addProperty("goods_num", 0);
            }
            int n = Math.max(0, l.get("goods_num").getAsInt() + delta);
            if (n > d(g, "goods_remain")) throw new ApiError("库存不足");
            l.addProperty("goods_num", n);
            // A line that reaches 0 stays with 0, so its id stays good.
            if (fresh && n > 0) st.cart.add(l);
            return line(st, l);
        });
        b.on("GET", "store/getaddress", true, r -> State.arr(st.addresses));
        b.on("GET", "store/defaultaddress", true, r -> {
            if (st.addresses.isEmpty()) throw new ApiError("暂无收货地址，请先添加");
            JsonObject a = State.find(st.addresses, "is_default", "1");
            return a != null ? a : st.addresses.get(0);
        });
        BackendServer.Route save = r -> {
            boolean add = r.path.endsWith("addaddress");
            JsonObject a = add ? null : st.need(st.addresses, "address_id", r.p("address_id"), "地址不存在");
            if (r.p("address_name").trim().isEmpty() || r.p("mobile").trim().isEmpty() || r.p("address_location").isEmpty()) {
                throw new ApiError("请填写完整的收货信息");
            }
            if (add) a = st.rec("address_id");
            String[][] keys = {{"address_name", "address_name"}, {"mobile", "address_mobile"}, {"address_location", "address_location"},
                    {"address_detail", "address_detail"}, {"address_lat", "address_lat"}, {"address_lng", "address_lng"}};
            for (String[] k : keys) a.addProperty(k[1], r.p(k[0]));
            boolean def = "1".equals(r.p("is_default")) || st.addresses.isEmpty() || (st.addresses.size() == 1 && !add);
            if (def) for (JsonObject o : st.addresses) o.addProperty("is_default", "0");
            a.addProperty("is_default", def ? "1" : "0");
            if (add) st.addresses.add(a);
            return null;
        };
        b.on("GET", "store/addaddress", true, save);
        b.on("GET", "store/editaddress", true, save);
        b.on("GET", "store/deleteaddress", true, r -> {
            JsonObject a = st.need(st.addresses, "address_id", r.p("address_id"), "地址不存在");
            st.addresses.remove(a);
            if ("1".equals(s(a, "is_default")) && !st.addresses.isEmpty()) st.addresses.get(0).addProperty("is_default", "1");
            return null;
        });
    }

    /** A cart line as CartBean: goods_num an int, goods_price a number. */
    private static JsonObject line(State st, JsonObject l) {
        JsonObject g = State.find(st.mallGoods, "goods_id", s(l, "goods_id")), c = new JsonObject();
        c.addProperty("cart_id", s(l, "cart_id"));
        c.addProperty("goods_id", s(l, "goods_id"));
        c.addProperty("goods_num", l.get("goods_num").getAsInt());
        c.addProperty("goods_price", d(g, "goods_price"));
        c.addProperty("goods_name", s(g, "goods_name"));
        c.addProperty("goods_photo", s(g, "goods_photo"));
        return c;
    }
}

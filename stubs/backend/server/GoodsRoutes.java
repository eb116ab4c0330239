// Stand-in for the store's backend API: the store's own goods and goods categories.
package server;

import static server.State.d;
import static server.State.now;
import static server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import server.BackendServer.ApiError;

final class GoodsRoutes {
    private static final String[] FIELDS = {"goods_name", "goods_price", "goods_detail", "goods_remain", "goods_photo",
            "sales_volume", "goods_status", "expiration_time", "goods_express", "goods_type", "category_id", "goods_unit",
            "goods_costprice", "goods_oldprice"};
    private static final String[] COUNTS = {"saleCount", "saleoutCount", "inWareHouseCount", "newCount"};

    /** Goods tabs: 0 on sale, 1 sold out, 2 in the warehouse, 3 added in the last 7 days. */
    static boolean tab(JsonObject g, String type) {
        boolean onSale = "1".equals(s(g, "goods_status")), none = d(g, "goods_remain") <= 0;
        switch (type) {
            case "0": return onSale && !none;
            case "1": return onSale && none;
            case "2": return "2".equals(s(g, "goods_status"));
            case "3": return s(g, "gmt_create").compareTo(LocalDate.now().minusDays(7).toString()) >= 0;
            default: return false;
        }
    }

    static void register(BackendServer b) {
        State st = b.state;
        b.on("GET", "store/getgoods", true, r -> {
            List<JsonObject> l = State.where(st.goods, g -> r.has("type") ? tab(g, r.p("type")) : s(g, "goods_name").contains(r.p("search_content")));
            return State.page(State.newest(l), r.p("page"));
        });
        b.on("GET", "store/goodscategorycount", true, r -> {
            JsonObject o = new JsonObject();
            for (int i = 0; i < COUNTS.length; i++) {
                String type = String.valueOf(i);
                o.addProperty(COUNTS[i], String.valueOf(State.where(st.goods, g -> tab(g, type)).size()));
            }
            return o;
        });
        b.on("GET", "store/oprationgoods", true, r -> {
            String type = r.p("type");
            if (!type.matches("[123]")) throw new ApiError("参数错误");
            for (JsonObject g : st.needAll(st.goods, "goods_id", r.p("goods_id"), "商品不存在")) {
                if (type.equals("3")) {
                    st.goods.remove(g);
                } else {
                    g.addProperty("goods_status", type);
                    g.addProperty("gmt_modified", now());
                }
            }
            return null;
        });
        BackendServer.Route save = r -> {
            boolean add = r.path.endsWith("addgoods");
            JsonObject g = add ? null : st.need(st.goods, "goods_id", r.p("goods_id"), "商品不存在");
            if (r.p("goods_name").trim().isEmpty()) throw new ApiError("请输入商品名称");
            st.need(st.categories, "category_id", r.p("category_id"), "请选择商品分类");
            if (!r.p("goods_price").matches("\\d+(\\.\\d{1,2})?")) throw new ApiError("请输入正确的售价");
            if (!r.p("goods_remain").matches("\\d+")) throw new ApiError("请输入库存");
            if (r.p("goods_photo").isEmpty()) throw new ApiError("请上传商品图片");
            if (!r.p("goods_status").matches("[12]")) throw new ApiError("参数错误");
            if (add) g = st.rec("goods_id");
            for (String k : FIELDS) if (r.has(k)) g.addProperty(k, r.p(k));
            g.addProperty("gmt_modified", now());
            if (add) {
                g.addProperty("goods_sale", "0");
                st.goods.add(g);
            }
            return null;
        };
        b.on("GET", "store/addgoods", true, save);
        b.on("GET", "store/editgoods", true, save);
        b.on("GET", "store/getcategorys", false, r -> {
            if (!r.p("store_id").equals(s(st.store, "store_id"))) return new JsonArray();
            return State.arr(State.where(st.categories, c -> r.p("category_type").isEmpty() || r.p("category_type").equals(s(c, "category_type"))));
        });
        b.on("GET", "store/addcategory", true, r -> {
            String n = name(st, r, null);
            JsonObject c = st.rec("category_id");
            c.addProperty("category_content", n);
            c.addProperty("category_type", "1");
            st.categories.add(c);
            return null;
        });
        b.on("GET", "store/editcategory", true, r -> {
            JsonObject c = st.need(st.categories, "category_id", r.p("category_id"), "分类不存在");
            c.addProperty("category_content", name(st, r, c));
            c.addProperty("gmt_modified", now());
            return null;
        });
        b.on("GET", "store/deletecategory", true, r -> {
            JsonObject c = st.need(st.categories, "category_id", r.p("category_id"), "分类不存在");
            st.categories.remove(c);
            for (JsonObject g : st.goods) {
                if (r.p("category_id").equals(s(g, "category_id"))) g.addProperty("goods_status", "2");
            }
            return null;
        });
    }

    private static String name(State st, BackendServer.Req r, JsonObject self) {
        String n = r.p("category_content").trim();
        if (n.isEmpty()) throw new ApiError("请输入分类名称");
        for (JsonObject c : st.categories) if (c != self && n.equals(s(c, "category_content"))) throw new ApiError("分类名称已存在");
        return n;
    }
}

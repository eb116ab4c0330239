// Stand-in for the store's backend API: orders (lists, accepting, refunds, pickup, mall orders and their payment).
package server;

import static server.State.d;
import static server.State.money;
import static server.State.now;
import static server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import server.BackendServer.ApiError;

final class OrderRoutes {
    /** Status filter 8 = every after-sales order. */
    private static final List<String> AFTER_SALES = Arrays.asList("5", "6", "12");

    static void register(BackendServer b) {
        State st = b.state;
        b.on("GET", "store/getorders", true, r -> {
            expire(st);
            return State.page(State.newest(State.where(st.orders, o -> match(o, r))), r.p("page"), o -> out(st, o));
        });
        b.on("GET", "store/unacceptorders", true, r -> {
            List<JsonObject> l = State.where(st.orders, o -> "2".equals(s(o, "order_type")) && "13".equals(s(o, "order_status")));
            return State.page(State.newest(l), r.p("page"), o -> out(st, o));
        });
        b.on("GET", "store/agreedenyorder", true, r -> {
            JsonObject o = st.need(st.orders, "order_id", r.p("order_id"), "订单不存在");
            if (!"13".equals(s(o, "order_status"))) throw new ApiError("订单已处理");
            if (r.p("type").equals("1")) {
                status(o, pickup(o) ? "9" : "1");
                JsonObject rec = new JsonObject();
                rec.addProperty("order_record_id", Integer.parseInt(st.newId()));
                rec.addProperty("order_id", Integer.parseInt(s(o, "order_id")));
                rec.addProperty("type", 2);
                rec.addProperty("gmt_create", now());
                rec.addProperty("gmt_modified", now());
                rec.addProperty("is_deleted", 0);
                o.getAsJsonArray("orderrecord").add(rec);
            } else if (r.p("type").equals("2")) {
                status(o, "14");
            } else {
                throw new ApiError("参数错误");
            }
            return null;
        });
        b.on("GET", "store/operationrefund", true, r -> {
            JsonObject o = st.need(st.orders, "order_id", r.p("order_id"), "订单不存在");
            if (!"5".equals(s(o, "order_status"))) throw new ApiError("该订单不在退款申请中");
            if (r.p("type").equals("1")) {
                status(o, "6");
                st.pay(d(o, "order_price"), "2", "订单退款 CH" + s(o, "order_id"));
                r.msg = "已同意退款";
            } else if (r.p("type").equals("2")) {
                status(o, "12");
                r.msg = "已拒绝退款";
            } else {
                throw new ApiError("参数错误");
            }
            return null;
        });
        b.on("GET", "store/scanorder", true, r -> {
            String code = r.p("pick_code");
            JsonObject o = null;
            for (JsonObject x : st.orders) if (pickup(code) && code.equals(s(x, "pick_code")) && (o == null || "9".equals(s(x, "order_status")))) o = x;
            if (o == null) throw new ApiError("无效的自提码");
            if (!"9".equals(s(o, "order_status"))) throw new ApiError("该订单不是待自提状态");
            status(o, "4");
            r.msg = "核销成功";
            return null;
        });
        b.on("GET", "order/order", true, r -> {
            expire(st);
            return out(st, st.need(st.orders, "order_id", r.p("order_id"), "订单不存在"));
        });
        b.on("POST", "order/order", true, r -> {
            List<JsonObject> lines = State.where(st.needAll(st.cart, "cart_id", r.p("cart_ids"), "购物车商品不存在"), State::counted);
            if (lines.isEmpty()) throw new ApiError("请选择商品");
            JsonObject a = st.need(st.addresses, "address_id", r.p("address_id"), "请选择收货地址");
            String pay = r.p("pay_type");
            if (!pay.matches("[123]")) throw new ApiError("请选择支付方式");
            JsonArray cart = new JsonArray();
            double total = Double.parseDouble(st.cartDeliveryPrice);
            for (JsonObject l : lines) {
                JsonObject g = st.need(st.mallGoods, "goods_id", s(l, "goods_id"), "商品已下架");
                int n = l.get("goods_num").getAsInt();
                if (n > d(g, "goods_remain")) throw new ApiError(s(g, "goods_name") + "库存不足");
                JsonObject c = new JsonObject();
                for (String k : new String[]{"goods_id", "goods_name", "goods_photo", "goods_price", "goods_unit"}) c.addProperty(k, s(g, k));
                c.addProperty("goods_num", String.valueOf(n));
                cart.add(c);
                total += n * d(g, "goods_price");
            }
            if (pay.equals("3") && total > d(st.store, "store_balance")) throw new ApiError("余额不足");
            JsonObject o = st.rec("order_id");
            String id = s(o, "order_id");
            o.addProperty("order_no", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
            o.addProperty("order_type", "3");
            o.addProperty("order_price", Double.parseDouble(money(total)));
            o.addProperty("delivery_price", Double.parseDouble(st.cartDeliveryPrice));
            o.addProperty("integral_free", "0");
            o.addProperty("full_free", "0");
            o.addProperty("delivery_type", "0");
            o.addProperty("pick_code", "0");
            o.addProperty("pay_endtime", String.valueOf(System.currentTimeMillis() + 15 * 60000));
            o.addProperty("is_printed", 1);
            o.addProperty("order_remark", "");
            o.add("cart", cart);
            JsonObject addr = new JsonObject();
            for (String k : new String[]{"address_name", "address_mobile", "address_location", "address_detail"}) addr.addProperty(k, s(a, k));
            addr.addProperty("gmt_modified", now());
            o.add("address", addr);
            o.add("orderrecord", new JsonArray());
            if (pay.equals("3")) {
                o.addProperty("order_status", "1");
                o.addProperty("pay_type", "3");
                o.addProperty("pay_time", now());
                st.pay(total, "2", "商城进货 CH" + id);
            } else {
                o.addProperty("order_status", "0");
                o.addProperty("pay_type", "");
            }
            stock(st, o, -1);
            for (JsonObject l : lines) st.cart.remove(l);
            st.orders.add(o);
            return payBean(o, pay);
        });
        b.on("PUT", "order/order", true, r -> {
            expire(st);
            JsonObject o = st.need(st.orders, "order_id", r.p("order_id"), "订单不存在");
            if (!"1".equals(r.p("type")) || !"3".equals(s(o, "order_type")) || !"0".equals(s(o, "order_status"))) {
                throw new ApiError("该订单无法取消");
            }
            status(o, "7");
            stock(st, o, 1);
            r.msg = "订单已取消";
            return null;
        });
        b.on("GET", "order/alipay", true, r -> {
            expire(st);
            JsonObject o = st.need(st.orders, "order_no", r.p("order_no"), "订单不存在");
            if (!"0".equals(s(o, "order_status"))) throw new ApiError("订单已支付或已超时");
            if (!r.p("pay_type").matches("[12]")) throw new ApiError("请选择支付方式");
            return payBean(o, r.p("pay_type"));
        });
    }

    private static boolean match(JsonObject o, BackendServer.Req r) {
        String status = r.p("order_status"), q = r.p("search_content"), day = s(o, "gmt_create");
        day = day.length() > 10 ? day.substring(0, 10) : day;
        if (!r.p("order_type").isEmpty() && !r.p("order_type").equals(s(o, "order_type"))) return false;
        if (!status.isEmpty() && !(status.equals("8") ? AFTER_SALES.contains(s(o, "order_status")) : status.equals(s(o, "order_status")))) {
            return false;
        }
        if (!r.p("start_time").isEmpty() && day.compareTo(r.p("start_time")) < 0) return false;
        // end_time is that day's start (00:00), as 昨日 = yesterday to today shows.
        if (!r.p("end_time").isEmpty() && day.compareTo(r.p("end_time")) >= 0) return false;
        if (q.isEmpty() || s(o, "order_no").contains(q) || s(o, "order_id").contains(q)) return true;
        for (JsonElement g : o.getAsJsonArray("cart")) if (s(g.getAsJsonObject(), "goods_name").contains(q)) return true;
        return false;
    }

    /** A pickup order carries a real pick code; "" and "0" mean delivery. */
    private static boolean pickup(JsonObject o) {
        return pickup(s(o, "pick_code"));
    }

    private static boolean pickup(String code) {
        return !code.isEmpty() && !code.equals("0");
    }

    private static void status(JsonObject o, String status) {
        o.addProperty("order_status", status);
        o.addProperty("gmt_modified", now());
    }

    /** Unpaid mall orders past pay_endtime time out (-1) and give their stock back. */
    private static void expire(State st) {
        for (JsonObject o : st.orders) {
            if ("0".equals(s(o, "order_status")) && d(o, "pay_endtime") > 0 && d(o, "pay_endtime") < System.currentTimeMillis()) {
                status(o, "-1");
                stock(st, o, 1);
            }
        }
    }

    private static void stock(State st, JsonObject o, int sign) {
        if (!"3".equals(s(o, "order_type"))) return;
        for (JsonElement e : o.getAsJsonArray("cart")) {
            JsonObject c = e.getAsJsonObject(), g = State.find(st.mallGoods, "goods_id", s(c, "goods_id"));
            if (g == null) continue;
            int n = (int) d(c, "goods_num");
            g.addProperty("goods_remain", String.valueOf((int) d(g, "goods_remain") + sign * n));
            g.addProperty("goods_sale", String.valueOf((int) d(g, "goods_sale") - sign * n));
        }
    }

    private static JsonObject out(State st, JsonObject o) {
        JsonObject c = o.deepCopy(), store = new JsonObject();
        store.addProperty("store_id", s(st.store, "store_id"));
        store.addProperty("store_name", s(st.store, "store_name"));
        c.add("store", store);
        return c;
    }

    private static JsonObject payBean(JsonObject o, String pay) {
        JsonObject p = new JsonObject();
        p.addProperty("order_id", s(o, "order_id"));
        p.addProperty("order_no", s(o, "order_no"));
        p.addProperty("pay_type", pay);
        p.addProperty("sign_data", pay.equals("3") ? "" : "app_id=stand-in&out_trade_no=" + s(o, "order_no") + "&total_amount=" + money(d(o, "order_price")));
        return p;
    }
}

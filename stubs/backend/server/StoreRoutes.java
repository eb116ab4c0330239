// Stand-in for the store's backend API: account and store routes (login, codes, passwords, profile, settings, feedback).
package server;

import static server.State.money;
import static server.State.now;
import static server.State.s;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import server.BackendServer.ApiError;

final class StoreRoutes {
    private static final String[] EDITABLE = {"store_logo", "store_name", "store_mobile", "store_address", "store_lng",
            "store_lat", "start_delivery_time", "end_delivery_time", "begin_delivery_price", "store_license"};

    static void register(BackendServer b) {
        State st = b.state;
        b.on("GET", "store/login", false, r -> {
            JsonObject so = st.store;
            if (r.p("username").isEmpty() || r.p("password").isEmpty()) throw new ApiError("请输入账号和密码");
            if (!r.p("username").equals(s(so, "store_login_name")) && !r.p("username").equals(s(so, "store_mobile"))) {
                throw new ApiError("账号不存在");
            }
            if (!r.p("password").equals(s(so, "store_login_password"))) throw new ApiError("密码错误");
            r.msg = "登录成功";
            return st.storeOut();
        });
        b.on("GET", "store/getstore", true, r -> {
            List<JsonObject> today = st.sales(LocalDate.now().toString());
            JsonObject o = new JsonObject();
            o.addProperty("todayTotalMoney", money(State.sum(today, "order_price")));
            o.addProperty("todayOrderCount", String.valueOf(today.size()));
            o.add("store", st.storeOut());
            return o;
        });
        b.on("GET", "user/code", false, r -> {
            if (!r.p("mobile").matches("\\d{8,}")) throw new ApiError("请输入正确的手机号");
            st.codes.put(r.p("mobile"), String.format("%06d", new Random().nextInt(1000000)));
            r.msg = "验证码已发送";
            return null;
        });
        b.on("GET", "store/forgetpassword", false, r -> {
            String m = r.p("mobile");
            if (!m.equals(s(st.store, "store_mobile")) && !m.equals(s(st.store, "store_login_name"))) throw new ApiError("该手机号未注册");
            st.checkCode(m, r.p("code"));
            if (r.p("password").isEmpty()) throw new ApiError("请输入新密码");
            st.store.addProperty("store_login_password", r.p("password"));
            st.codes.remove(m);
            return null;
        });
        b.on("GET", "store/editstore", true, r -> {
            JsonObject so = st.store;
            if (r.has("store_login_newpassword")) {
                if (!r.p("store_login_name").equals(s(so, "store_login_name"))) throw new ApiError("账号不一致");
                st.checkCode(s(so, "store_mobile"), r.p("code"));
                if (!r.p("store_login_oldpassword").equals(s(so, "store_login_password"))) throw new ApiError("原密码错误");
                if (r.p("store_login_newpassword").isEmpty()) throw new ApiError("请输入新密码");
                so.addProperty("store_login_password", r.p("store_login_newpassword"));
                st.codes.remove(s(so, "store_mobile"));
                return null;
            }
            if (r.has("store_name") && r.p("store_name").trim().isEmpty()) throw new ApiError("请输入店铺名称");
            for (String k : EDITABLE) if (r.has(k)) so.addProperty(k, r.p(k));
            if (r.p("delivery_way").matches("[01]")) so.addProperty("delivery_way", r.p("delivery_way"));
            so.addProperty("gmt_modified", now());
            return null;
        });
        b.on("GET", "store/storebusiness", true, r -> {
            if (r.has("order_id")) {
                st.need(st.orders, "order_id", r.p("order_id"), "订单不存在").addProperty("is_printed", 1);
                return null;
            }
            if (!r.p("status").matches("[01]")) throw new ApiError("参数错误");
            if ("0".equals(s(st.store, "store_waiting_online"))) throw new ApiError("店铺待上线，暂不能修改营业状态");
            st.store.addProperty("store_status", r.p("status"));
            return null;
        });
        b.on("GET", "store/getkefumobile", false, r -> new JsonPrimitive(st.kefuMobile));
        b.on("POST", "store/discount", true, r -> {
            int full = r.i("discount_price"), cut = r.i("reduce_price");
            if (cut < 0 || full <= cut) throw new ApiError("请设置正确的满减优惠");
            JsonObject o = st.rec("discount_id");
            o.addProperty("discount_price", full);
            o.addProperty("reduce_price", cut);
            st.store.getAsJsonArray("discount").add(o);
            return o;
        });
        b.on("PUT", "store/discount", true, r -> {
            if (!State.remove(st.store.getAsJsonArray("discount"), "discount_id", r.p("discount_id"))) throw new ApiError("优惠不存在");
            return null;
        });
        b.on("POST", "store/delivery", true, r -> {
            int from = r.i("start_distance"), to = r.i("end_distance"), fee = r.i("delivery_fee");
            if (from < 0 || from > to || fee < 0) throw new ApiError("开始公里必须小于结束公里");
            JsonObject o = st.rec("delivery_id");
            o.addProperty("start_distance", String.valueOf(from));
            o.addProperty("end_distance", String.valueOf(to));
            o.addProperty("delivery_fee", String.valueOf(fee));
            st.store.getAsJsonArray("delivery").add(o);
            return o;
        });
        b.on("PUT", "store/delivery", true, r -> {
            if (!State.remove(st.store.getAsJsonArray("delivery"), "delivery_id", r.p("delivery_id"))) throw new ApiError("配送范围不存在");
            return null;
        });
        b.on("GET", "store/feedback", true, r -> {
            if (r.p("feedback_content").trim().isEmpty()) throw new ApiError("请输入反馈内容");
            JsonObject o = st.rec("feedback_id");
            o.addProperty("feedback_content", r.p("feedback_content"));
            o.addProperty("feedback_image", r.p("feedback_image"));
            st.feedbacks.add(o);
            r.msg = "感谢您的反馈";
            return null;
        });
        b.on("GET", "store/clientid", true, r -> {
            st.store.addProperty("clientId", r.p("client_id"));
            return null;
        });
        b.on("GET", "store/logout", true, r -> {
            st.store.addProperty("store_token", UUID.randomUUID().toString().replace("-", ""));
            st.store.addProperty("clientId", "");
            r.msg = "已退出登录";
            return null;
        });
    }
}

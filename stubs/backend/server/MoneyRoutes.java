// Stand-in for the store's backend API: money (statistics, income and bills, settlement, withdrawals, payout accounts).
package server;

import static server.State.d;
import static server.State.money;
import static server.State.s;

import com.google.gson.JsonObject;

import java.util.List;

import server.BackendServer.ApiError;

final class MoneyRoutes {
    static void register(BackendServer b) {
        State st = b.state;
        b.on("GET", "store/getstore-profit", true, r -> {
            if (!r.p("date").matches("\\d{4}-\\d{2}")) throw new ApiError("参数错误");
            List<JsonObject> l = st.sales(r.p("date"));
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(l.size()));
            o.addProperty("totalMoney", money(State.sum(l, "order_price")));
            o.add("order_list", State.page(State.newest(l), -1, State::strings));
            return o;
        });
        b.on("GET", "store/getincome", true, r -> {
            if (r.has("date")) {
                List<JsonObject> l = State.where(st.incomes, x -> s(x, "gmt_create").startsWith(r.p("date")));
                double in = 0, out = 0;
                for (JsonObject x : l) {
                    if ("1".equals(s(x, "order_type"))) in += d(x, "income_price");
                    else out += d(x, "income_price");
                }
                JsonObject o = new JsonObject();
                o.addProperty("incomeTotalMoney", money(in));
                o.addProperty("payTotalMoney", money(out));
                o.add("data", State.page(State.newest(l), r.p("page")));
                return o;
            }
            if (!r.p("order_type").matches("[12]")) throw new ApiError("参数错误");
            return State.page(State.newest(State.where(st.incomes, x -> r.p("order_type").equals(s(x, "order_type")))), r.p("page"));
        });
        b.on("GET", "store/withdrawrecord", true, r -> State.page(State.newest(st.withdrawals), r.p("page")));
        b.on("GET", "store/settlementmoney", true, r -> {
            if (!r.p("type").matches("[01]")) throw new ApiError("参数错误");
            List<JsonObject> l = State.where(st.orders,
                    o -> "2".equals(s(o, "order_type")) && "4".equals(s(o, "order_status")) && r.p("type").equals(s(o, "is_settlement")));
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(l.size()));
            o.addProperty("settlementMoney", money(State.sum(l, "order_price")));
            o.add("order_list", State.page(State.newest(l), r.p("page"), State::strings));
            return o;
        });
        b.on("GET", "store/applywithdraw", true, r -> {
            long m;
            try {
                m = Long.parseLong(r.p("withdraw_money"));
            } catch (NumberFormatException e) {
                throw new ApiError("请输入正确的提现金额");
            }
            String type = r.p("withdraw_type");
            if (!type.matches("[01]")) throw new ApiError("参数错误");
            if (m <= 0 || m % 100 != 0) throw new ApiError("提现金额须为100的整数倍");
            if (s(st.store, type.equals("0") ? "alipay_account" : "wechat_openid").isEmpty()) {
                throw new ApiError(type.equals("0") ? "请先绑定支付宝账户" : "请先绑定微信");
            }
            if (m > d(st.store, "store_balance")) throw new ApiError("余额不足");
            JsonObject w = st.rec("withdrawal_id");
            w.addProperty("withdraw_money", money(m));
            w.addProperty("income_price", money(m));
            w.addProperty("withdraw_status", "0");
            w.addProperty("withdraw_type", type);
            w.addProperty("withdraw_channel", type.equals("0") ? "支付宝" : "微信");
            w.addProperty("remark", "提现申请");
            st.withdrawals.add(w);
            st.pay(m, "3", "提现到" + s(w, "withdraw_channel"));
            r.msg = "提现申请已提交";
            return null;
        });
        b.on("GET", "store/bindalipayaccount", true, r -> {
            st.store.addProperty("alipay_account", r.p("alipay_account"));
            st.store.addProperty("alipay_name", r.p("alipay_name"));
            r.msg = "绑定成功";
            return null;
        });
        b.on("GET", "store/bindwechataccount", true, r -> {
            if (r.p("wechat_code").isEmpty()) throw new ApiError("微信授权失败");
            st.store.addProperty("wechat_openid", "wx_" + r.p("wechat_code"));
            r.msg = "绑定成功";
            return null;
        });
    }
}

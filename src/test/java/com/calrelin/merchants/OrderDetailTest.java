package com.calrelin.merchants;

import static com.calrelin.merchants.OrdersTest.ids;
import static com.calrelin.merchants.OrdersTest.list;
import static com.calrelin.merchants.OrdersTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.OrderDetailActivity;
import com.calrelin.merchants.activity.OrderManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** One order: what the detail shows for delivery and pickup orders, and the actions its status offers. */
public class OrderDetailTest extends JobTest {

    @Test
    public void detailShowsGoodsMoneyPaymentAndTheDeliveryAddressOrThePickupPerson() {
        OrderManagerActivity manager = manager();
        RecyclerView all = list(manager, R.id.order_viewPager, 0);
        waitUntil(() -> ids(all).size() == 10);
        assertEquals("2006", ids(all).get(8));
        OrderDetailActivity delivery = tap(all, 8);
        View v = delivery.getWindow().getDecorView();
        waitUntil(() -> text(v, R.id.tv_order_id).equals("CH2006"));
        assertEquals("配送订单", text(v, R.id.tv_order_name));
        assertEquals("已完成", text(v, R.id.tv_order_status));
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.shop_recycle_view)).getAdapter().getItemCount());
        assertEquals("¥16.80", right(v, R.id.tv_shop_price));
        assertEquals("¥3.0", right(v, R.id.tv_shop_distribution));
        assertEquals("¥16.80", right(v, R.id.tv_pay_price));
        String created = backend.state().order("2006").get("gmt_create").getAsString();
        assertEquals(created, right(v, R.id.tv_order_time));
        assertEquals(created, right(v, R.id.tv_pay_time));
        assertEquals("微信", right(v, R.id.tv_pay_way));
        assertEquals("提供商家配送服务", right(v, R.id.tv_delivery_way));
        assertEquals("舟山市定海区人民北路88号3幢2单元501\n李女士 13900000011", text(v, R.id.tv_send_address));
        assertEquals(View.GONE, v.findViewById(R.id.tv_pick_goods_person).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_order_deal).getVisibility());
        delivery.finish();

        OrderDetailActivity pickup = tap(all, 5);
        View p = pickup.getWindow().getDecorView();
        waitUntil(() -> text(p, R.id.tv_order_id).equals("CH2004"));
        assertEquals("自提订单", text(p, R.id.tv_order_name));
        assertEquals("待自提", text(p, R.id.tv_order_status));
        assertEquals("李女士", right(p, R.id.tv_pick_goods_person));
        assertEquals("支付宝", right(p, R.id.tv_pay_way));
        assertEquals(View.GONE, p.findViewById(R.id.ll_send_address).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.ll_logistics).getVisibility());
    }

    @Test
    public void acceptingInTheDetailReloadsItsTimelineAndTheListRowFollows() {
        OrderManagerActivity manager = manager();
        RecyclerView all = list(manager, R.id.order_viewPager, 0);
        waitUntil(() -> ids(all).size() == 10);
        OrderDetailActivity detail = tap(all, 1);
        View v = detail.getWindow().getDecorView();
        waitUntil(() -> "商家待接单".equals(text(v, R.id.tv_order_status)));
        assertEquals(1, ((ViewGroup) v.findViewById(R.id.ll_logistics)).getChildCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_order_receive).getVisibility());
        click(detail, R.id.btn_receive);
        waitUntil(() -> "待发货".equals(text(v, R.id.tv_order_status)));
        assertEquals(View.GONE, v.findViewById(R.id.ll_order_receive).getVisibility());
        ViewGroup timeline = v.findViewById(R.id.ll_logistics);
        assertEquals(2, timeline.getChildCount());
        assertEquals("商家已接单", text(timeline.getChildAt(1), R.id.tv_left));

        ShadowActivity shadow = shadowOf(detail);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        detail.finish();
        shadowOf(manager).receiveResult(shadowOf(manager).peekNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        idle();
        assertEquals("待发货", text(row(all, 1), R.id.tv_order_status));
    }

    @Test
    public void theRefundBarRefusesAndReloads() {
        OrderManagerActivity manager = manager();
        click(manager, R.id.rb_after_sales);
        RecyclerView afterSales = list(manager, R.id.sales_viewPager, 0);
        waitUntil(() -> ids(afterSales).size() == 3);
        OrderDetailActivity detail = tap(afterSales, 0);
        View v = detail.getWindow().getDecorView();
        waitUntil(() -> "退款申请".equals(text(v, R.id.tv_order_status)));
        click(detail, R.id.btn_deal);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_down).performClick();
        waitUntil(() -> "已拒绝退款".equals(toast()));
        waitUntil(() -> "商家拒绝退款".equals(text(v, R.id.tv_order_status)));
        assertEquals(View.GONE, v.findViewById(R.id.ll_order_deal).getVisibility());
    }

    private OrderManagerActivity manager() {
        MainActivity home = login();
        click(home, R.id.tv_order_manager);
        return next(OrderManagerActivity.class);
    }

    private OrderDetailActivity tap(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
        return next(OrderDetailActivity.class);
    }

    /** The right-hand text of a TextItem. */
    private static String right(View parent, int id) {
        return text(parent.findViewById(id), R.id.tv_right);
    }
}

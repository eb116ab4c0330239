/*
 * Builds the app's AlertDialogs: a one-button tip, an OK/cancel confirmation, a bottom sheet with
 * two choices plus cancel, a refund agree/refuse sheet that calls the server, and a two-option
 * payment picker. Each helper shows its dialog before returning. The refund path runs from
 * showRefuseDialog to refundOrder to HttpService.refundOrder, and the listener hears the result
 * only when onNext fires.
 */
package com.calrelin.merchants.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelin.merchants.Interface.OnPayWay;
import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.atomic.AtomicReference;

public class DialogUtil {
    public static AlertDialog.Builder showTipDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg);
        // The builder is returned after show(). Calling show() on it again would create and
        // display a second dialog.
        builder.setPositiveButton("确定", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
        return builder;
    }

    /**
     * The caller's listener is attached to the positive button, so confirmation logic lives
     * entirely in the caller.
     */
    public static AlertDialog.Builder showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
        return builder;
    }

    public static AlertDialog showBottomChoose(Context context, String textUp, String textDown, View.OnClickListener upListener, View.OnClickListener downListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // A ColorDrawable with no colour is transparent, so only the custom layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // show() runs before setContentView because AlertDialog installs its standard content on
        // first show, which would otherwise replace the custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_order_deal);
        window.setGravity(Gravity.BOTTOM);
        TextView up = window.findViewById(R.id.btn_up);
        TextView down = window.findViewById(R.id.btn_down);
        TextView cancel = window.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        up.setText(textUp);
        down.setText(textDown);
        // The up and down listeners do not dismiss the dialog; the caller must dismiss it through
        // the returned dialog.
        up.setOnClickListener(upListener);
        down.setOnClickListener(downListener);
        return dialog;
    }

    /**
     * Uses the same bottom-sheet layout as showBottomChoose. Nothing is returned, so the sheet
     * closes only through cancel or a successful refund response.
     */
    public static void showRefuseDialog(BaseActivity context, String order_id,OnRefundListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_order_deal);
        window.setGravity(Gravity.BOTTOM);
        TextView up = window.findViewById(R.id.btn_up);
        TextView down = window.findViewById(R.id.btn_down);
        TextView cancel = window.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        up.setText("同意退款");
        down.setText("拒绝退款");
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing sends flag 1 and refusing sends flag 2. The same value is later passed
                // to onSuccess.
                refundOrder(context, order_id, 1, dialog, listener);
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundOrder(context, order_id, 2, dialog, listener);
            }
        });
    }

    private static void refundOrder(BaseActivity context, String order_id, int flag, AlertDialog dialog, OnRefundListener listener) {
        // RxLife.asOnMain delivers results on the main thread and ties the subscription to the
        // activity's lifecycle.
        HttpService.refundOrder(order_id, flag).as(RxLife.asOnMain(context)).subscribe(new NetDefaultObservable<BaseBean>(context) {
            @Override
            public void onNext(BaseBean baseBean) {
                super.onNext(baseBean);
                // The listener runs before the toast and dismissal. The dialog is dismissed only
                // here, so it stays open unless onNext is reached.
                listener.onSuccess(flag);
                context.toast(baseBean.getErrorMsg());
                dialog.dismiss();
            }
        });
    }

    public static AlertDialog showPay(Activity context, OnPayWay way) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        Window window = dialog.getWindow();
        // Zero decor padding plus a layout as wide as the screen makes the sheet span edge to
        // edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setContentView(R.layout.dialog_pay);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        TextView cancel = window.findViewById(R.id.btn_cancel);
        TextView sure = window.findViewById(R.id.btn_sure);
        LinearLayout one = window.findViewById(R.id.ll_shipping_one);
        LinearLayout two = window.findViewById(R.id.ll_shipping_two);
        TextView one_check = window.findViewById(R.id.tick_one);
        TextView two_check = window.findViewById(R.id.tick_two);
        // AtomicReference serves as a mutable holder because lambdas can capture only effectively
        // final locals. The default "1" matches tick_one, which is shown first.
        AtomicReference<String> payWay = new AtomicReference<>("1");
        one_check.setVisibility(View.VISIBLE);
        one.setOnClickListener(v -> {
            one_check.setVisibility(View.VISIBLE);
            two_check.setVisibility(View.GONE);
            payWay.set("1");
        });
        two.setOnClickListener(v -> {
            two_check.setVisibility(View.VISIBLE);
            one_check.setVisibility(View.GONE);
            payWay.set("2");
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        sure.setOnClickListener(v -> {
            // Confirming does not dismiss the dialog. OnPayWay receives the dialog together with
            // "1" or "2" and decides when to close it.
            way.onClick(dialog, payWay.get());
        });
        return dialog;
    }

    /**
     * The value passed to onSuccess is the refund flag: 1 agreed, 2 refused.
     */
    public interface OnRefundListener {
        void onSuccess(int flag);
    }
}

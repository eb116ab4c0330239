/*
 * Options picker with up to four independent NumberPicker wheels, built from an
 * OptionsPickerBuilder. The constructor inflates the layout into a bottom-aligned container inside
 * a root FrameLayout, hides all wheels, and applies the background and custom listener. It then
 * hosts the root either in a Dialog or, at show time, on the activity's content view. setNPicker
 * fills and reveals wheels, returnData reads them into the listener, and show and dismiss add or
 * remove the root for whichever host was chosen.
 */
package com.calrelin.merchants.widget.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.pickerview.builder.OptionsPickerBuilder;
import com.calrelin.merchants.widget.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * 条件选择器：最多四个互不联动的滚轮（NumberPicker）
 */
public class OptionsPickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    /**
     * This is the builder's own array, so later changes to it still affect setNPicker.
     */
    private final int[] selectOptions;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final View layoutView;
    private final NumberPicker[] wheels = new NumberPicker[4];
    private final ViewGroup decorView;
    private final Dialog mDialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        Context context = builder.context;
        optionsSelectListener = builder.optionsSelectListener;
        selectOptions = builder.selectOptions;

        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        // The container sits at the bottom of a full-size root. In non-dialog mode the root covers
        // the content view.
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        layoutView = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
        contentContainer.addView(layoutView);

        int[] ids = {R.id.options1, R.id.options2, R.id.options3, R.id.options4};
        for (int i = 0; i < ids.length; i++) {
            // Every one of the four ids must exist in the layout; otherwise the next line fails on
            // a null wheel.
            wheels[i] = layoutView.findViewById(ids[i]);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
        }
        if (builder.bgColorRes != 0) {
            layoutView.findViewById(R.id.optionspicker).setBackgroundColor(ContextCompat.getColor(context, builder.bgColorRes));
        }
        if (builder.customListener != null) {
            // This runs after the wheels are found and hidden, and before the host is chosen.
            builder.customListener.customLayout(layoutView);
        }

        if (builder.isDialog) {
            decorView = null;
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            mDialog = null;
            // Non-dialog mode needs an Activity context, and nothing is attached until show.
            decorView = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    /**
     * 设置各滚轮的数据，为 null 的滚轮不显示；选中项为构建时 setSelectOptions 的下标
     */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items, List<?> options4Items) {
        List<?>[] items = {options1Items, options2Items, options3Items, options4Items};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = wheels[i];
            // A null or empty list hides its wheel, so that wheel reports 0 in returnData.
            if (items[i] == null || items[i].isEmpty()) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] values = new String[items[i].size()];
            for (int j = 0; j < values.length; j++) {
                values[j] = String.valueOf(items[i].get(j));
            }
            // Old labels are cleared before the range changes and the new ones are set after, so
            // labels and range never mismatch in between.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(values.length - 1);
            wheel.setDisplayedValues(values);
            wheel.setWrapSelectorWheel(false);
            // The preset index is clamped into range: index 7 on a 5-item list selects 4, and a
            // negative index selects 0.
            wheel.setValue(Math.max(0, Math.min(selectOptions[i], values.length - 1)));
            wheel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 以各滚轮当前下标回调选择监听
     */
    public void returnData() {
        int[] current = new int[4];
        for (int i = 0; i < wheels.length; i++) {
            current[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
        }
        optionsSelectListener.onOptionsSelect(current[0], current[1], current[2], current[3], layoutView);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (rootView.getParent() == null) {
            decorView.addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else {
            // removeView does nothing if the root is not attached.
            decorView.removeView(rootView);
        }
    }

    public Dialog getDialog() {
        // Returns null in non-dialog mode.
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        // Returns the container holding the inflated layout, which callers use to find its buttons
        // in either mode.
        return contentContainer;
    }
}

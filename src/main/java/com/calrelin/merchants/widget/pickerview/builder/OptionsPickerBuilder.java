/*
 * Mutable holder for options-picker settings. build passes it to the OptionsPickerView
 * constructor, which reads its public fields directly. The setters return this for chaining.
 * Fields left unset keep Java defaults, which means no custom listener, no background color and
 * non-dialog mode.
 */
package com.calrelin.merchants.widget.pickerview.builder;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.calrelin.merchants.widget.pickerview.listener.CustomListener;
import com.calrelin.merchants.widget.pickerview.listener.OnOptionsSelectListener;
import com.calrelin.merchants.widget.pickerview.view.OptionsPickerView;

/**
 * 条件选择器构建者
 */
public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    /**
     * One default index per wheel, for four wheels. The shorter setSelectOptions overloads fill
     * the remaining entries with 0.
     */
    public final int[] selectOptions = new int[4];
    public int layoutRes;
    public CustomListener customListener;
    /**
     * 0 means no background color is applied.
     */
    public int bgColorRes;
    /**
     * true shows the picker in its own Dialog. false adds it to the activity's content view, so
     * the context must then be an Activity.
     */
    public boolean isDialog;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        return setSelectOptions(option1, option2, 0, 0);
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        return setSelectOptions(option1, option2, option3, 0);
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3, int option4) {
        selectOptions[0] = option1;
        selectOptions[1] = option2;
        selectOptions[2] = option3;
        selectOptions[3] = option4;
        return this;
    }

    /**
     * 布局中需包含 LinearLayout optionspicker 及其中的 NumberPicker options1~options4
     */
    public OptionsPickerBuilder setLayoutRes(@LayoutRes int res, CustomListener listener) {
        this.layoutRes = res;
        // If set, the listener receives the inflated layout before the host is set up.
        this.customListener = listener;
        return this;
    }

    /**
     * @param bgColorRes 滚轮背景颜色资源 id
     */
    public OptionsPickerBuilder setBgColor(@ColorRes int bgColorRes) {
        this.bgColorRes = bgColorRes;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}

/*
 * Bottom pickers: a single-column options picker built on OptionsPickerView, and a year-month-day
 * picker made of three NumberPickers in a plain Dialog. The date picker clamps the initial date
 * into the start-end range and fills the wheels from year down to day. updateRange narrows the
 * month and day ranges to what the chosen year and month allow, and runs again whenever the year
 * or month changes.
 */
package com.calrelin.merchants.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.util.DateTimeUtil;
import com.calrelin.merchants.widget.pickerview.builder.OptionsPickerBuilder;
import com.calrelin.merchants.widget.pickerview.listener.OnOptionsSelectListener;
import com.calrelin.merchants.widget.pickerview.listener.OnTimeSelectListener;
import com.calrelin.merchants.widget.pickerview.view.OptionsPickerView;

import java.util.Calendar;
import java.util.List;

/**
 * 常用的底部选择弹窗
 */
public class PvDialog {

    /**
     * 单列选择；确定只回调，由调用方决定何时关闭
     */
    public static OptionsPickerView showPvOptions(Context context, String title, int selectedIndex, List<String> items, OnOptionsSelectListener listener) {
        // Only the first list is passed to setNPicker, so a single wheel shows, starting at
        // selectedIndex.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, listener)
                .setSelectOptions(selectedIndex, 0)
                .setLayoutRes(R.layout.pickerview_options, null)
                .isDialog(true)
                .build();
        pickerView.setNPicker(items, null, null, null);
        ViewGroup container = pickerView.getDialogContainerLayout();
        ((TextView) container.findViewById(R.id.tvTitle)).setText(title);
        container.findViewById(R.id.btnSubmit).setOnClickListener(v -> pickerView.returnData());
        container.findViewById(R.id.btnCancel).setOnClickListener(v -> pickerView.dismiss());
        // getDialog is not null here, because isDialog(true) was set.
        pickerView.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pickerView.show();
        return pickerView;
    }

    /**
     * 年月日选择
     */
    public static void timePickDialog(Context context, Calendar startDate, Calendar endDate, Calendar selectedDate, OnTimeSelectListener listener) {
        timePickDialog(context, startDate, endDate, selectedDate, listener, new boolean[]{true, true, true, false, false, false});
    }

    /**
     * @param type 依次为年、月、日、时、分、秒是否显示，这里只支持年月日
     */
    public static void timePickDialog(Context context, Calendar startDate, Calendar endDate, Calendar selectedDate, OnTimeSelectListener listener, boolean[] type) {
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        NumberPicker year = view.findViewById(R.id.year);
        NumberPicker month = view.findViewById(R.id.month);
        NumberPicker day = view.findViewById(R.id.day);
        NumberPicker[] wheels = {year, month, day};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Each wheel's text editor is blocked, so values change only by scrolling. Type
            // entries 0 to 2 show or hide year, month and day.
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }

        // A null selection means today. A selection outside the range snaps to the nearest bound:
        // with a start of 2020-01-15, a selection of 2019-12-01 opens on 2020-01-15.
        Calendar selected = selectedDate == null ? Calendar.getInstance() : selectedDate;
        if (selected.before(startDate)) {
            selected = startDate;
        } else if (selected.after(endDate)) {
            selected = endDate;
        }
        setRange(year, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR));
        year.setValue(selected.get(Calendar.YEAR));
        // The month range depends on the year, and the day range on the month. Each value is set
        // only after the range refresh before it, because NumberPicker clamps setValue to the
        // current range.
        updateRange(year, month, day, startDate, endDate);
        month.setValue(selected.get(Calendar.MONTH) + 1);
        updateRange(year, month, day, startDate, endDate);
        day.setValue(selected.get(Calendar.DAY_OF_MONTH));
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(false);
        }
        // Day has no listener, because changing it never narrows the other wheels.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateRange(year, month, day, startDate, endDate);
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // clear zeroes the time fields, so the reported Date is midnight of the chosen day in
            // the default time zone.
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(year.getValue(), month.getValue() - 1, day.getValue());
            listener.onTimeSelect(date.getTime(), v);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 按所选年月限制月份和日期的可选范围（不超出起止日期与当月天数）
     */
    private static void updateRange(NumberPicker year, NumberPicker month, NumberPicker day, Calendar start, Calendar end) {
        int y = year.getValue();
        // Months start at the start month in the start year and stop at the end month in the end
        // year; otherwise they run 1 to 12. Days are bounded the same way. With a start of
        // 2020-03-10 and a later end year, picking 2020 and month 3 allows days 10 to 31.
        boolean startYear = y == start.get(Calendar.YEAR);
        boolean endYear = y == end.get(Calendar.YEAR);
        setRange(month, startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        setRange(day, startYear && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endYear && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH) : DateTimeUtil.getMonthLastDay(y, m));
    }

    private static void setRange(NumberPicker picker, int min, int max) {
        // Lowering min first keeps min at or below the new max while max changes. Going from 10–31
        // to 1–5 sets min 1, then max 5, then min 1. Going from 1–5 to 10–31 keeps min 1, raises
        // max to 31, then sets min 10.
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }
}

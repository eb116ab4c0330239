/*
 * TextWatcher that normalizes an amount after each edit and writes it back only when the text
 * changed.
 */
package com.calrelin.merchants.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：最多两位小数，".5" → "0.5"，"05" → "5"
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String money = text;
        if (money.startsWith(".")) {
            money = "0" + money;
        }
        // Leading zeros are stripped unless a dot follows them, so "007" becomes "7" while "0.5"
        // stays as it is.
        while (money.length() > 1 && money.startsWith("0") && money.charAt(1) != '.') {
            money = money.substring(1);
        }
        int dot = money.indexOf('.');
        if (dot >= 0) {
            int second = money.indexOf('.', dot + 1);
            // Anything from a second dot onward is dropped, then any digits past two decimals:
            // "1.2.3" becomes "1.2", and "1.234" becomes "1.23".
            if (second >= 0) {
                money = money.substring(0, second);
            }
            if (money.length() > dot + 3) {
                money = money.substring(0, dot + 3);
            }
        }
        // Writing the text back triggers this watcher again, but the second pass finds the text
        // already normalized and writes nothing. The cursor moves to the end.
        if (!money.equals(text)) {
            editText.setText(money);
            editText.setSelection(money.length());
        }
    }
}

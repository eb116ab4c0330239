/*
 * Callback handed an AlertDialog and a pay-way string on a click.
 */
package com.calrelin.merchants.Interface;

import android.app.AlertDialog;

public interface OnPayWay {

    void onClick(AlertDialog dialog, String payWay);
}

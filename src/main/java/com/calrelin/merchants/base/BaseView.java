/*
 * Loading-dialog operations a screen offers, with or without message and back-key blocking.
 */
package com.calrelin.merchants.base;

public interface BaseView {

    void dialogShow();

    void dialogShowFocus();

    void dialogShow(String msg);
    void  dialogShowFocus(String msg);

    void dialogDissmiss();
}

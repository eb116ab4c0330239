/*
 * Shared Rx observer that ties each network request to a BaseActivity. It closes that activity's
 * progress dialog on a result or a failure, and turns each kind of failure into a toast. Failures
 * are sorted by exception type, from HTTP status errors through socket, parse and server-reported
 * failures to a generic fallback. A server authentication failure also clears the saved store info
 * and sends the user back to login.
 */
package com.calrelin.merchants.net.observable;

import android.content.Intent;
import android.text.TextUtils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.LoginActivity;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.manager.ActivityCollector;
import com.calrelin.merchants.net.exception.CustomException;
import com.calrelin.merchants.util.LogUtils;
import com.calrelin.merchants.util.SpManager;
import com.google.gson.Gson;

import io.reactivex.observers.DefaultObserver;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class NetDefaultObservable<T> extends DefaultObserver<T> {

    private BaseActivity mActivity;

    public NetDefaultObservable(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        // Dismisses the dialog on every emission; the emitted value itself is not used here.
        mActivity.dialogDissmiss();
    }

    @Override
    public void onError(Throwable e) {
        mActivity.dialogDissmiss();
        handlerError(e);
    }

    private void handlerError(Throwable e) {
        LogUtils.debug(new Gson().toJson(e));
        if (e instanceof HttpStatusCodeException) {
            HttpStatusCodeException exception = (HttpStatusCodeException) e;
            LogUtils.debug("code " + exception.getStatusCode());
            LogUtils.debug("message " + exception.getLocalizedMessage());
            String result = exception.getResult();
            try {
                // The error body must be a JSON object with an errors string. A non-JSON body or a
                // missing errors key throws JSONException, and the toast falls back to the
                // exception's own message.
                JSONObject json = new JSONObject(result);
                String error = json.getString("errors");
                if (!TextUtils.isEmpty(error)) mActivity.toast(error);
            } catch (JSONException e1) {
                e1.printStackTrace();
                mActivity.toast(exception.getLocalizedMessage());
            }
            LogUtils.debug("result " + result);
        } else if (e instanceof ConnectException) {
            // ConnectException is a subclass of SocketException, so this check must come before
            // the SocketException branch below. Otherwise refused connections would get the
            // generic network message.
            mActivity.toast(mActivity.getResources().getString(R.string.str_connect_error));
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            // Timeouts produce no toast while the current screen is MainActivity.
            if (!(mActivity instanceof MainActivity)) {
                mActivity.toast(mActivity.getResources().getString(R.string.str_connect_timout));
            }
        } else if (e instanceof ParseException) {
            // Raised by BaseResponseListParser when code is 0 but data is null.
            mActivity.toast(mActivity.getResources().getString(R.string.str_date_struct_error));
        } else if (e instanceof CustomException) {
            CustomException customException = (CustomException) e;
            // Logout happens only on an exact match with the server's fixed authentication-failure
            // text; the message is toasted afterwards in either case.
            if (customException.getMsg().equals("身份验证失败，请重新登录")) {
                SpManager.setStoreInfo(null);
                ActivityCollector.removeAll();
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            }
            mActivity.toast(customException.getMsg());
        } else if (e instanceof UnknownHostException || e instanceof SocketException) {
            mActivity.toast(mActivity.getResources().getString(R.string.str_net_or_server_error));
        } else {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                mActivity.toast(msg);
            } else {
                mActivity.toast(mActivity.getResources().getString(R.string.str_unknow_error));
            }
        }
    }

}

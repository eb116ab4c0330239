/*
 * Handles callbacks from the com.igexin push SDK by overriding GTIntentService methods. A
 * pass-through message raises a fixed notification that opens SplashActivity. A new client id is
 * saved under the key "cid" through SpManager and then posted as a CIDEvent on the default
 * EventBus. The other callbacks only log what they receive and keep no state.
 */
package com.calrelin.merchants.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.SplashActivity;
import com.calrelin.merchants.bean.CIDEvent;
import com.calrelin.merchants.util.SpManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

    /**
     * The reported service pid is ignored; nothing is stored or forwarded.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData -> msg = " + msg);
        // The manager comes from the service's own context, not from the context argument.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(this, SplashActivity.class);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so
        // only the newest one can launch SplashActivity.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Title and text are constants, so msg itself is written only to the log and never shown
        // to the user.
        Notification notification = new Notification.Builder(this)
                .setContentTitle("1211")
                .setContentText("text")
                .setSmallIcon(R.mipmap.icon)
                .setContentIntent(mainPendingIntent)
                .build();
        // Plain assignment replaces any flags the builder set. FLAG_NO_CLEAR keeps the
        // notification from being removed by the user's clear-all action.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        manager.notify(0,notification);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        // The id is saved before the event is posted, so a subscriber that reads "cid" from
        // SpManager while handling the event already gets the new value.
        SpManager.getInstance().put("cid",clientid);
        EventBus.getDefault().post(new CIDEvent(clientid));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveOnlineState -> online = " + online);

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveCommandResult -> cmdMessage = " + cmdMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageArrived -> GTNotificationMessage = " + msg.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageClicked -> GTNotificationMessage = " + msg.toString());
    }

}

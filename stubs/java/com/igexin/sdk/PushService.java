// Stand-in for the Getui push SDK's PushService: the service the app declares for the push connection;
// there is no push server behind it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

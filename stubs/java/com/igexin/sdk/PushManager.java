// Stand-in for the Getui push SDK's PushManager: gives this device a client id and hands it to the
// app's declared GTIntentService, as the push service does once it is registered.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * initialize finds a service class in the manifest that extends GTIntentService. On the main
 * thread it makes a new instance of that class and passes it the client id. The id is a random one
 * kept in the app's own preferences and reused, where the Getui service gets it from its server.
 * No other callback is ever made.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        Class<? extends GTIntentService> service = declaredService(app, GTIntentService.class);
        if (service == null) return;
        String clientId = clientId(app);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                service.getDeclaredConstructor().newInstance().deliverClientId(app, clientId);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void checkManifest(Context context) {
        if (declaredService(context, PushService.class) == null) {
            throw new IllegalStateException("no service extending PushService in the manifest");
        }
        if (declaredService(context, GTIntentService.class) == null) {
            throw new IllegalStateException("no service extending GTIntentService in the manifest");
        }
    }

    private static String clientId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String clientId = sp.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", clientId).apply();
        }
        return clientId;
    }

    private static <T> Class<? extends T> declaredService(Context context, Class<T> type) {
        ServiceInfo[] services;
        try {
            services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (services == null) return null;
        for (ServiceInfo info : services) {
            try {
                Class<?> cls = Class.forName(info.name, false, context.getClassLoader());
                if (type.isAssignableFrom(cls)) return cls.asSubclass(type);
            } catch (ClassNotFoundException ignored) {
                // a declared service whose class is not in the app cannot be the one sought
            }
        }
        return null;
    }
}

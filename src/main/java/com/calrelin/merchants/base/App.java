/*
 * Sets up process-wide services when the application starts: shared preferences, the RxHttp client
 * with fixed request headers, toast styling, a VM policy, the Baidu map SDK and WX registration,
 * in that order from onCreate. It also publishes itself through a static instance and a
 * main-thread Handler, so other code can reach them without a Context. Push setup is not part of
 * onCreate and runs only when initPush is called. The HTTP log level is taken from isDebug at the
 * moment the client is built.
 */
package com.calrelin.merchants.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.calrelin.merchants.R;
import com.calrelin.merchants.util.ScreenUtil;
import com.calrelin.merchants.util.SpManager;
import com.hjq.toast.IToastStyle;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {

    /**
     * Set in onCreate and null before then, so instance() and getInstance() return null if called
     * earlier.
     */
    private static App instance;

    /**
     * Created in onCreate on the main thread, so it posts to the main looper.
     */
    public static Handler sMainHandler;

    public static final String tag = "shopbusiness";
    private final static String TAG = App.class.getSimpleName();

    public static App instance() {
        return instance;
    }

    /**
     * Read only when initRxHttp runs; changing it afterwards leaves RxHttp debug mode and the HTTP
     * log level as they were.
     */
    public static boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();


        sMainHandler = new Handler();
        // Must be set before initWX, because reading Constants there loads that class, and its
        // path fields call getInstance().
        instance = this;

        initSp();
        initRxHttp();
        initToast();
        initPhoto();
        initMap();
        initWX();
    }

    private void initToast() {
        ToastUtils.init(this);
        // Sizes are given in dp and converted to pixels through getAppContext, so they follow the
        // device density.
        ToastUtils.initStyle(new IToastStyle() {
            @Override
            public int getGravity() {
                return Gravity.BOTTOM;
            }

            @Override
            public int getXOffset() {
                return 0;
            }

            @Override
            public int getYOffset() {
                return ScreenUtil.dip2px(getAppContext(), 30);
            }

            @Override
            public int getZ() {
                return 0;
            }

            @Override
            public int getCornerRadius() {
                return ScreenUtil.dip2px(getAppContext(), 8);
            }

            @Override
            public float getTextSize() {
                return ScreenUtil.dip2px(getAppContext(), 14);
            }

            @Override
            public int getPaddingStart() {
                return ScreenUtil.dip2px(getAppContext(), 10);
            }

            @Override
            public int getPaddingTop() {
                return ScreenUtil.dip2px(getAppContext(), 10);
            }

            @Override
            public int getPaddingEnd() {
                return ScreenUtil.dip2px(getAppContext(), 10);
            }

            @Override
            public int getPaddingBottom() {
                return ScreenUtil.dip2px(getAppContext(), 10);
            }

            @Override
            public int getBackgroundColor() {
                return getResources().getColor(R.color.colorAccent);
            }

            @Override
            public int getTextColor() {
                return Color.WHITE;
            }

            @Override
            public int getMaxLines() {
                return 0;
            }
        });
    }

    private void initSp() {
        SpManager.getInstance(this);
    }

    /**
     * Installs a VM policy built from a fresh builder, replacing any VM policy set earlier in the
     * process.
     */
    private void initPhoto() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        // 百度地图初始化
        SDKInitializer.initialize(this);
        // The SDK takes and returns coordinates as BD09 latitude/longitude.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }


    public static App getInstance() {
        return instance;
    }

    private void initRxHttp() {
        RxHttp.setDebug(isDebug);
        RxHttp.init(getDefaultOkHttpClient());
        //全局添加通用参数
        RxHttp.setOnParamAssembly(p -> {
            String versionName = "1.0.8";
            p.addHeader("User-Agent", getUserAgent())
                    .addHeader("RequestSource", "Android")
                    .addHeader("VersionCode", "9")
                    .addHeader("VersionName", versionName);
            return p;
        });
    }

    private static OkHttpClient getDefaultOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // request bodies may carry credentials, so they are only logged in debug builds
        loggingInterceptor.setLevel(isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // All three timeouts are 10 seconds; as a network interceptor, the logger sees requests as
        // actually sent, including headers OkHttp adds itself.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Sends every interceptor line to Logcat at debug level under the tag HttpLogInfo.
     */
    public static class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            Log.d("HttpLogInfo", message);
        }
    }

    /**
     * 初始化推送
     */
    public void initPush() {
        // checkManifest errors are printed and swallowed, so the initialize call above still
        // stands.
        PushManager.getInstance().initialize(this.getApplicationContext());
        try {
            PushManager.getInstance().checkManifest(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWX() {
        IWXAPI api;
        // The API object is local, so only the registration outlives this method.
        api = WXAPIFactory.createWXAPI(instance, null);
        api.registerApp(Constants.WX_APP_ID);
    }

    /**
     * The result has the form packageName/versionName (Android MODEL; U; OS RELEASE; language). If
     * the package lookup fails, versionName stays null and the string contains the text null in
     * its place.
     */
    public final String getUserAgent() {
        String packageName = getPackageName();
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String phoneModel = Build.MODEL;
        String androidVersionRelease = Build.VERSION.RELEASE;
        String languageCode = Locale.getDefault().getLanguage();
        return packageName + "/" + versionName
                + " (Android " + phoneModel + "; U; OS "
                + androidVersionRelease + "; " + languageCode + ")";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Returns the Application itself, which lives as long as the process.
     */
    public Context getAppContext(){
        return this;
    }

}

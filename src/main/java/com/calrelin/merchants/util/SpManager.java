/*
 * Singleton over the private "merchants" SharedPreferences file. It offers plain string and
 * boolean get/put, plus Gson-backed storage for the logged-in store, the cart list, the service
 * phone and the last location. The static helpers go through getInstance(), which uses
 * App.getInstance(). Writes use apply, so they are saved in the background, while later reads in
 * the same process see them at once.
 */
package com.calrelin.merchants.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calrelin.merchants.base.App;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.bean.LocationEvent;
import com.calrelin.merchants.bean.StoreBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences：简单键值，以及用 Gson 存的店铺、购物车、客服电话、位置
 */
public class SpManager {

    private static final String KEY_STORE = "store_info";
    private static final String KEY_CARTS = "carts";
    private static final String KEY_SERVICE_TEL = "service_tel";
    private static final String KEY_LOCATION = "location";

    private static SpManager instance;
    private static final Gson gson = new Gson();
    private final SharedPreferences sp;

    private SpManager(Context context) {
        // Holding the application context keeps the singleton from keeping an activity alive.
        sp = context.getApplicationContext().getSharedPreferences("merchants", Context.MODE_PRIVATE);
    }

    /**
     * The context from the first call fixes the instance; contexts passed later are ignored.
     */
    public static synchronized SpManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpManager(context);
        }
        return instance;
    }

    public static SpManager getInstance() {
        return getInstance(App.getInstance());
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 未登录时为 null
     */
    public static StoreBean getStoreInfo() {
        String json = getInstance().get(KEY_STORE, "");
        // An empty string means no store is saved, and setStoreInfo writes that empty string when
        // given null.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, StoreBean.class);
    }

    /**
     * null 即退出登录
     */
    public static void setStoreInfo(StoreBean storeBean) {
        getInstance().put(KEY_STORE, storeBean == null ? "" : gson.toJson(storeBean));
    }

    /**
     * 总是返回可修改的列表
     */
    public static List<CartBean> getCartsList() {
        String json = getInstance().get(KEY_CARTS, "");
        // The list is read back as an ArrayList, so callers can add and remove entries. Stored
        // JSON "null" also ends up as a new empty list.
        List<CartBean> list = TextUtils.isEmpty(json) ? null
                : gson.<List<CartBean>>fromJson(json, new TypeToken<ArrayList<CartBean>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void setCartsList(List<CartBean> list) {
        getInstance().put(KEY_CARTS, list == null ? "" : gson.toJson(list));
    }

    /**
     * 购物车里商品的总件数，没有时为空串
     */
    public static String getGoodsSize() {
        // Sums goods_num over every cart entry: entries with 2 and 3 give "5". A total of zero or
        // less gives an empty string.
        int size = 0;
        for (CartBean cartBean : getCartsList()) {
            size += cartBean.getGoods_num();
        }
        return size > 0 ? String.valueOf(size) : "";
    }

    public static String getService_tel() {
        return getInstance().get(KEY_SERVICE_TEL, "");
    }

    public static void setService_tel(String tel) {
        getInstance().put(KEY_SERVICE_TEL, tel);
    }

    /**
     * This is an instance method, unlike the store and cart helpers, so callers reach it through
     * getInstance().
     */
    public LocationEvent getLocationEvent() {
        String json = get(KEY_LOCATION, "");
        // When nothing is stored, a default-constructed LocationEvent is returned.
        return TextUtils.isEmpty(json) ? new LocationEvent() : gson.fromJson(json, LocationEvent.class);
    }

    public void setLocationEvent(LocationEvent event) {
        put(KEY_LOCATION, gson.toJson(event));
    }
}

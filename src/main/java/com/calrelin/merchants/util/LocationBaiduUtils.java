/*
 * Singleton that reads device location through the system LocationManager and stores each fix as a
 * LocationEvent in SpManager. onCreate must run before onStart, because onStart returns at once
 * while the manager is null. onStart first saves each enabled provider's last known location, then
 * asks each provider for one fresh update on the main looper. Each result overwrites the stored
 * value, so the last one to arrive wins.
 */
package com.calrelin.merchants.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.calrelin.merchants.base.App;
import com.calrelin.merchants.bean.LocationEvent;

/**
 * 设备定位（系统 LocationManager），结果存到 SpManager.getLocationEvent()
 */
public class LocationBaiduUtils implements LocationListener {

    private static LocationBaiduUtils instance;
    private LocationManager locationManager;

    public static synchronized LocationBaiduUtils getInstance() {
        if (instance == null) {
            instance = new LocationBaiduUtils();
        }
        return instance;
    }

    public void onCreate() {
        if (locationManager == null) {
            locationManager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * 先存最近一次的位置，再向每个可用的定位源要一次新位置
     */
    @SuppressLint("MissingPermission")
    public void onStart() {
        if (locationManager == null) {
            return;
        }
        try {
            // getProviders(true) lists only enabled providers. A missing location permission shows
            // up as a SecurityException, which is logged only in debug builds.
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            LogUtils.debug("定位权限未授予 " + e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only latitude and longitude are kept.
        SpManager.getInstance().setLocationEvent(new LocationEvent(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

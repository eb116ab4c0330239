/*
 * Provides two small helpers: splitting semicolon-separated text into a mutable list, and reading
 * the app's version name from PackageManager.
 */
package com.calrelin.merchants.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonUtil {
    public static List<String> stringToList(String str) {
        List<String> list = new ArrayList<>();
        // String.split drops trailing empties, so "a;b;" gives [a, b], while "a;;b" keeps an empty
        // middle entry and "" gives a single empty string.
        Collections.addAll(list, str.split(";"));
        return list;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // Returns "" if the version name is null or empty. If the lookup fails, the error is
            // logged and the initial "" is returned.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
}

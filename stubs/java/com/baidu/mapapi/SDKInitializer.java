// Stand-in for the Baidu map SDK's SDKInitializer: nothing to start, the stand-in search needs no engine.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}

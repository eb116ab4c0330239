/*
 * Holds app-wide constants: the WX app id, cache directory paths, upload path prefixes, an image
 * suffix, an environment flag and agreement page locations.
 */
package com.calrelin.merchants.base;

import java.io.File;

public class Constants {

    public static String WX_APP_ID = "YOUR_WX_APP_ID";

    static boolean DEBUG_MODE;
    /**
     * Resolved when the class first loads, which calls App.getInstance(); loading the class before
     * App.onCreate sets the instance would throw.
     */
    public static final String PATH_DATA = App.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "ClubProgram";
    public static final String PATH_NET_CACHE = PATH_DATA + "/netCache";
    public static final String PATH_CACHE_DATA = App.getInstance().getCacheDir().getAbsolutePath();

    public static final String EASEMOB_USER_HEAD = "cb.user.";
    /**
     * The timestamp is taken once at class load, so every use within a process gets the same path.
     */
    public static final String IMAGE_PATH = "/image/" + System.currentTimeMillis();
    public static final String VIDEO_PATH = "/video/" + System.currentTimeMillis();
    public static final String UPYUN_IMAGE_FOOT = "!upyun123/sq/375";

    public static final boolean IS_OFFICIAL = false;   // isOfficial 是否正式环境
    public static final String USER_SECRET_URL = "https://www.merchant-site.example/user/usersecret";
    public static final String USER_AGREEMENT_URL = "https://www.merchant-site.example/user/useragreement";
}

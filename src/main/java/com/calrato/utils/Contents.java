/*
 * Constants shared across the app: the JSON accept type, the support phone number, the
 * crash-report app id, the NoHttp cache mode, the read timeout and the default page size.
 */
package com.calrato.utils;

import com.yolanda.nohttp.rest.CacheMode;

public class Contents {
    public final static String AC_JSON="application/json";

    public final static int FLG_DOWNLOAD_UPGRADE=0x001;
    public final static String CLIENT_PHONE="4000000000";
    //bugly
    public static String BUGLY_APPID = "YOUR_BUGLY_APPID";
    ///nohttp
    public static CacheMode CM_COMMON=CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
    /**
     * 30 × 1000 = 30000 milliseconds, applied as the read timeout in HttpUtils.
     */
    public static int N_TIMEOUT=30*1000;
    public static int COUNTPERPAGE=50;//程序默认分页大小
}

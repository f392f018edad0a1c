// Stand-in for the JPush push SDK entry point (cn.jpush.android.api.JPushInterface). No push service is
// reached, so there is nothing to set up: both calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context ctx) {
    }
}

// Stand-in for the JPush push SDK entry point (cn.jpush.android.api.JPushInterface). No push service is
// reached: it records the debug setting and the context it was started with.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    static boolean debugMode;
    static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

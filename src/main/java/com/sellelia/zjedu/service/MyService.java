package com.sellelia.zjedu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.calrato.utils.App;
import com.calrato.utils.mLog;
import com.sellelia.zjedu.event.evtReqLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Background service started by App. Activities reach it through handler (BaseActivity.sendMsg,
 * what 0 with a String command in obj) or through EventBus.
 */
public class MyService extends Service {
    /**
     * Null until the service is created and again after it is destroyed.
     */
    public static Handler handler = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mLog.Log("service msg:" + msg.obj);
                // "reloc": ask for the current location again.
                if (msg.what == 0 && "reloc".equals(msg.obj)) {
                    reqLocation();
                }
            }
        };
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(evtReqLocation e) {
        reqLocation();
    }

    /**
     * The result arrives in App's location listener, which stores it and stops the client.
     */
    private void reqLocation() {
        App.mLocationClient.start();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        handler = null;
        super.onDestroy();
    }
}

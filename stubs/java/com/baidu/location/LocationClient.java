// Stand-in for Baidu's location client (com.baidu.location.LocationClient) on Android's LocationManager:
// start() takes the device's last known location (gps, then network, then passive), looks up its address
// with Geocoder where the device has one, and hands a BDLocation to the listeners on the main thread.
// Without a known location (or without the location permission) no listener is called.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * This reads the last known location once and reports at most one result, whereas Baidu's
     * client runs its own positioning and can keep reporting as its options set.
     */
    public void start() {
        started = true;
        final Location loc = lastKnown();
        if (loc == null) return;
        if (!Geocoder.isPresent()) {
            deliver(new BDLocation(loc.getLatitude(), loc.getLongitude(), null));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String addr = null;
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) sb.append(a.getAddressLine(i));
                        addr = sb.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(new BDLocation(loc.getLatitude(), loc.getLongitude(), addr));
            }
        }).start();
    }

    public void stop() {
        started = false;
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null) return l;
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void deliver(final BDLocation loc) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(loc);
            }
        });
    }
}

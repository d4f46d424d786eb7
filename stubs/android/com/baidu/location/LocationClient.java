/*
 * Stand-in for the Baidu location SDK's LocationClient (a device service, not rebuilt). There is
 * no positioning here: start() reports the location given by the system property
 * "stub.location" ("province,city,district,address,latitude,longitude", the address with the
 * country prefix as the SDK gives it, e.g. 中国安徽省…), or nothing without it.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /**
     * Asks again: the set location is reported once more.
     */
    public int requestLocation() {
        start();
        return 0;
    }

    public void start() {
        started = true;
        final String setting = System.getProperty("stub.location");
        if (setting == null) {
            return;
        }
        final String[] p = setting.split(",");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = new BDLocation(p[0], p[1], p[2], p[3],
                        Double.parseDouble(p[4]), Double.parseDouble(p[5]));
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}

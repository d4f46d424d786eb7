package com.health.gw.healthhandbook.commui;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's Application: keeps the context that the static helpers (SharedPreferences,
 * Util.showToast) read, and initialises Fresco for the SimpleDraweeViews.
 */
public class ApplicationContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}

package com.health.gw.healthhandbook.commui;

import com.facebook.soloader.SoLoader;

/** Robolectric's application: Fresco's native loader in test mode, then the app's own start. */
public class TestApplicationContext extends ApplicationContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

package com.quicksdk;

import android.app.Application;

/** Stand-in for the QuickSDK channel SDK's application class (not rebuilt here). */
public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}

/*
 * Application class adding nothing to QuickSdkApplication's own onCreate.
 */
package com.brabebex.wgame.quick;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }


}

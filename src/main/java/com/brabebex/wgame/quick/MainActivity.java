/*
 * Launcher activity that, after WSdkActivity's onCreate, initializes the WSdkPlatform singleton
 * and forwards the creation event to it.
 */
package com.brabebex.wgame.quick;

import android.os.Bundle;
import android.util.Log;

import com.brabebex.weysdk.WSdkActivity;
import com.brabebex.weysdk.WSdkPlatform;

public class MainActivity extends WSdkActivity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("weysdk", "MainActivity onCreate");

        super.onCreate(savedInstanceState);
        // This 217 is the same value _getChannelFlag returns, so change the two together.
        WSdkPlatform.getInstance().init_wsdk(MainActivity.this, 217);
        WSdkPlatform.getInstance().WSdkOnCreate(this, savedInstanceState);
    }

    public String _getPackageName() {
        return "com.brabebex.wgame.quick";
    }

    public int _getChannelFlag() {
        return 217;
    }



}

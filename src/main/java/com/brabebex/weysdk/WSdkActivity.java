/*
 * Hands every lifecycle event, activity result and permission result to WSdkPlatform after the
 * superclass has handled it, so the channel implementation sees each event in Android's order. The
 * static sendU3dMessage is the one path back to the game: LoginUtil and the implementations call
 * it with a method name and a text payload, and it logs the pair under "wsdk" before passing it to
 * UnityPlayer. Subclasses supply the package name that WSdkPlatform uses to find and set up the
 * channel class.
 */
package com.brabebex.weysdk;

import android.content.Intent;
import android.util.Log;

import com.brabebex.weysdk.googleutil.GoogleLogin;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity. Each lifecycle call goes on to WSdkPlatform after super; callbacks go to the
 * Unity object U3D_OBJECT through sendU3dMessage.
 */
public abstract class WSdkActivity extends UnityPlayerActivity {
    /**
     * This is the name of the Unity GameObject that receives every callback, so the game must have
     * an object by this name with methods such as loginCallback.
     */
    private static final String U3D_OBJECT = "WSdkManager";

    /**
     * WSdkPlatform appends ".WSdkPlatform_Quick" to this value to load the channel class, and it
     * also passes the value to the implementation's init.
     */
    public abstract String _getPackageName();

    /**
     * This is a channel number. WSdkPlatform.init_wsdk takes such a flag, and 217 selects QuickSDK
     * there.
     */
    public abstract int _getChannelFlag();

    public static void sendU3dMessage(String _method, String _message) {
        Log.d("wsdk", "sendU3dMessage " + _method + ":" + _message);
        // UnitySendMessage carries only strings, so structured results travel as JSON text that
        // the caller builds.
        UnityPlayer.UnitySendMessage(U3D_OBJECT, _method, _message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WSdkPlatform.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WSdkPlatform.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WSdkPlatform.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WSdkPlatform.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WSdkPlatform.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WSdkPlatform.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WSdkPlatform.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WSdkPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
        // Every result goes to both receivers whatever its request code, so each one must ignore
        // the codes it did not start. The tests send 9001 for Google sign-in and 5 for QuickSDK.
        GoogleLogin.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WSdkPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

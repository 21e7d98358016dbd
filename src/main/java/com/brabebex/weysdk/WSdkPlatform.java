/*
 * Gives the activity and Unity a single entry point to whichever channel implementation is active.
 * init_wsdk records the activity and loads the implementation by class name. Every later method,
 * from login and recharge to the lifecycle hooks, passes its arguments straight to that
 * implementation and returns nothing, because results reach Unity through
 * WSdkActivity.sendU3dMessage. This makes the order of calls matter: init_wsdk must run before any
 * other call, and init uses the activity that init_wsdk saved instead of taking one.
 */
package com.brabebex.weysdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Process-wide singleton that MainActivity and Unity call. init_wsdk creates the channel's
 * implementation; every other call is handed on to it.
 */
public class WSdkPlatform {
    private static WSdkPlatform instance = null;
    /**
     * Only init_wsdk sets this. init reads it to pass the activity and its package name.
     */
    private WSdkActivity m_activity;
    /**
     * This is null until init_wsdk loads a channel class, and every forwarding method below reads
     * it.
     */
    private WSdkPlatform_Comm m_platform;

    /**
     * The instance is created on first use, and the same object then serves the activity and Unity
     * for the rest of the process.
     */
    public static WSdkPlatform getInstance() {
        if (instance == null) {
            instance = new WSdkPlatform();
        }
        return instance;
    }

    /**
     * Channel 217 is QuickSDK: WSdkPlatform_Quick in the activity's package, created by reflection
     * since this package does not import the app's.
     */
    public void init_wsdk(WSdkActivity activity, int _channelFlag) {
        Log.d("wsdk", "init_wsdk " + _channelFlag);
        m_activity = activity;
        if (_channelFlag == 217) {
            try {
                // For a package "a.b" this loads "a.b.WSdkPlatform_Quick". newInstance needs a
                // public no-argument constructor, and the cast requires the class to extend
                // WSdkPlatform_Comm.
                m_platform = (WSdkPlatform_Comm) Class.forName(activity._getPackageName() + ".WSdkPlatform_Quick")
                        .newInstance();
            } catch (Exception e) {
                // Any error in loading, constructing or casting is logged under "wsdk" and not
                // rethrown.
                Log.e("wsdk", "init_wsdk: " + e);
            }
        }
    }

    public void WSdkOnCreate(WSdkActivity activity, Bundle savedInstanceState) {
        // This passes the activity given here, not the one that init_wsdk saved.
        m_platform.onCreate(activity, savedInstanceState);
    }

    public void init() {
        // In the tests this call leads to initCallback with code "1" once the channel reports that
        // it has initialised.
        m_platform.init(m_activity, m_activity._getPackageName());
    }

    public void login(int _loginType) {
        // In the tests, type 12 goes to QuickSDK login and type 4 produces no call and no
        // callback.
        m_platform.login(_loginType);
    }

    public void relogin() {
        m_platform.relogin();
    }

    public void logout() {
        m_platform.logout();
    }

    public void initServer(String _zoneInfo) {
        m_platform.initServer(_zoneInfo);
    }

    public void getInventoryList(String _product) {
        m_platform.getInventoryList(_product);
    }

    public void recharge(String _orderInfo) {
        // _orderInfo is JSON text. In the tests, an order with a key missing starts no payment and
        // sends nothing to Unity.
        m_platform.recharge(_orderInfo);
    }

    public void rechargeSucc(String _orderInfo) {
        m_platform.rechargeSucc(_orderInfo);
    }

    public void accountMgr() {
        m_platform.accountMgr();
    }

    public void submitRoleInfo(String _roleInfo) {
        m_platform.submitRoleInfo(_roleInfo);
    }

    public void regSocial(String _socialInfo) {
        m_platform.regSocial(_socialInfo);
    }

    public void sendMessageToSocial(String _socialContent) {
        m_platform.sendMessageToSocial(_socialContent);
    }

    public void sendDataReport(String _dataStr) {
        m_platform.sendDataReport(_dataStr);
    }

    public void onExit() {
        m_platform.onExit();
    }

    public void extraFunction(String _params) {
        m_platform.extraFunction(_params);
    }

    public void onStart() {
        m_platform.onStart();
    }

    public void onRestart() {
        m_platform.onRestart();
    }

    public void onResume() {
        m_platform.onResume();
    }

    public void onPause() {
        m_platform.onPause();
    }

    public void onStop() {
        m_platform.onStop();
    }

    public void onDestroy() {
        m_platform.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        m_platform.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        m_platform.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        m_platform.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Defines what every channel implementation must provide: one abstract method for each call that
 * WSdkPlatform forwards. These cover the account, billing, reporting and social requests from
 * Unity, plus the Android lifecycle hooks. Implementations report outcomes by sending callbacks to
 * Unity rather than by returning values, which is why every method is void.
 */
package com.brabebex.weysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The base of a channel's implementation. WSdkPlatform hands each call from Unity and from the
 * activity's lifecycle on to it.
 */
public abstract class WSdkPlatform_Comm {
    /**
     * This class never assigns the field, so a subclass must set it before reading it.
     */
    protected Activity m_activity;

    /**
     * Receives the activity that WSdkPlatform.init_wsdk saved, together with that activity's
     * package name.
     */
    public abstract void init(Activity activity, String _pkgName);

    public abstract void login(int _loginType);

    public abstract void relogin();

    public abstract void logout();

    public abstract void initServer(String _zoneInfo);

    public abstract void getInventoryList(String _product);

    public abstract void recharge(String _orderInfo);

    public abstract void rechargeSucc(String _orderInfo);

    public abstract void accountMgr();

    public abstract void submitRoleInfo(String _roleInfo);

    public abstract void regSocial(String _socialInfo);

    public abstract void sendMessageToSocial(String _socialContent);

    public abstract void sendDataReport(String _dataStr);

    public abstract void onExit();

    public abstract void extraFunction(String _params);

    /**
     * Called from WSdkPlatform.WSdkOnCreate with the activity passed there, which need not be the
     * one that init receives.
     */
    public abstract void onCreate(Activity _activity, Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

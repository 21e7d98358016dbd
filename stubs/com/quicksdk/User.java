package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the QuickSDK channel SDK's account calls (a sign-in service, not rebuilt here). login
 * answers with the account that a test's own call signed in here, else fails.
 */
public class User {
    private static final User instance = new User();
    /** Null unless a test's own call signs an account in. */
    public UserInfo signedIn;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        Log.i("QuickSDK", "login");
        if (signedIn != null) {
            QuickSDK.getInstance().loginNotifier.onSuccess(signedIn);
        } else {
            QuickSDK.getInstance().loginNotifier.onFailed("-1", "no account signed in");
        }
    }

    public void logout(Activity activity) {
        Log.i("QuickSDK", "logout");
        signedIn = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i("QuickSDK", "setGameRoleInfo " + roleInfo + " isCreate=" + isCreate);
    }
}

/*
 * Reports whether Google Play services can be used on the activity that Unity is currently
 * running.
 */
package com.brabebex.weysdk.googleutil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.unity3d.player.UnityPlayer;

/**
 * Process-wide singleton that tells whether Google Play services can be used on the current activity.
 */
public class GoogleService {
    private static GoogleService instance = null;

    public static GoogleService getInstance() {
        if (instance == null) {
            instance = new GoogleService();
        }
        return instance;
    }

    public boolean checkGoogleService() {
        // Any status other than SUCCESS, such as services missing, out of date or disabled, gives
        // false. The check needs UnityPlayer.currentActivity to be set.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(UnityPlayer.currentActivity)
                == ConnectionResult.SUCCESS;
    }
}

package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player (not rebuilt here). UnitySendMessage logs, under the tag
 * "Unity", the message that the game object would receive.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Unity calls that method on the object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}

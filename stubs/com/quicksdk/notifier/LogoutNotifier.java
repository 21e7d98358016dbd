package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK's logout callback (not rebuilt here). */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}

package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK's exit callback (not rebuilt here). */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}

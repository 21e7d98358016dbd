package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK's init callback (not rebuilt here). */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}

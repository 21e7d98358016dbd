package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK's payment callback (not rebuilt here). */
public interface PayNotifier {
    void onSuccess(String orderID, String extrasParams, String info);

    void onFailed(String orderID, String extrasParams, String info);

    void onCancel(String orderID);
}

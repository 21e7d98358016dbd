package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the QuickSDK channel SDK's billing (not rebuilt here). Every order answers unpaid
 * unless a test's own call sets paid.
 */
public class Payment {
    private static final Payment instance = new Payment();
    public boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        Log.i("QuickSDK", "pay " + order + " " + roleInfo);
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess(order.getCpOrderID(), order.getExtrasParams(), "paid");
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), order.getExtrasParams(), "unpaid");
        }
    }
}

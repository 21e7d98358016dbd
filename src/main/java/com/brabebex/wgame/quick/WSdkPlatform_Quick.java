/*
 * Adapts QuickSDK's user, payment and lifecycle APIs to the WSdkPlatform_Comm interface. onCreate
 * stores the activity, sets landscape mode, asks for permissions, registers every notifier through
 * InitQuick, and then initializes the SDK; init itself only reports success. Game requests come in
 * through login, logout, recharge and sendDataReport, which parse JSON strings and call the SDK.
 * Results return asynchronously in the notifiers, which either fill LoginUtil or send JSON through
 * WSdkActivity.sendU3dMessage. The userInfo field carries an account from the switch-account
 * notifier over to the next login call.
 */
package com.brabebex.wgame.quick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.brabebex.weysdk.LoginUtil;
import com.brabebex.weysdk.WSdkActivity;
import com.brabebex.weysdk.WSdkPlatform_Comm;

import org.json.JSONException;
import org.json.JSONObject;

public class WSdkPlatform_Quick extends WSdkPlatform_Comm {
    /**
     * Holds the account reported by the switch-account notifier until the next login call reports
     * and clears it; it is null the rest of the time.
     */
    private UserInfo userInfo;
    /**
     * Requested in onCreate and again from onRequestPermissionsResult. onCreate's grant check
     * covers only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE, but a denial of either requests all
     * three.
     */
    String[] mPermissionsArray = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void init(Activity activity, String _pkgName) {
        Log.d("wsdk", "init");
        // Only stores the activity and reports code "1"; the SDK itself is initialized in
        // onCreate.
        m_activity = activity;

        //通知初始化完成
        try {
            JSONObject result = new JSONObject();
            result.put("code", "1");
            WSdkActivity.sendU3dMessage("initCallback", result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // login
    @Override
    public void login(int _loginType) {
        // On this branch _loginType is ignored and LoginUtil.loginType is not set, so it keeps its
        // earlier value. Clearing userInfo makes the next call open the SDK login again.
        if (userInfo != null) {
            // account switched in the SDK: report the stored user
            LoginUtil.getInstance().id = userInfo.getUID();
            LoginUtil.getInstance().name = userInfo.getUserName();
            LoginUtil.getInstance().token = userInfo.getToken();
            LoginUtil.getInstance().LoginSuccess();
            userInfo = null;
        } else {
            Log.d("wsdk", "login");
            // Only type 12 opens the SDK login. Any other value just logs, and no callback is
            // sent.
            if (_loginType == 12) {
                User.getInstance().login(m_activity);
            }
        }
    }

    @Override
    public void relogin() {

    }

    // log out
    @Override
    public void logout() {
        Log.d("wsdk", "logout");
        // The result arrives in the LogoutNotifier registered in InitQuick.
        User.getInstance().logout(m_activity);
    }

    @Override
    public void initServer(String _zoneInfo) {
    }

    @Override
    public void getInventoryList(String _product) {

    }

    // recharge
    @Override
    public void recharge(String _orderInfo) {
        // _orderInfo must be a JSON object holding every key read below. A missing key, bad JSON
        // or a non-numeric "currency" throws and is only logged, so this call sends no
        // rechargeCallback.
        complain(_orderInfo);
        try {
            JSONObject jsonObject = new JSONObject(_orderInfo);

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(jsonObject.getString("zoneid"));
            gameRoleInfo.setServerName(jsonObject.getString("zoneName"));
            gameRoleInfo.setGameRoleID(jsonObject.getString("roleid"));
            gameRoleInfo.setGameRoleName(jsonObject.getString("roleName"));
            gameRoleInfo.setGameUserLevel(jsonObject.getString("roleLevel"));
            gameRoleInfo.setVipLevel(jsonObject.getString("roleVipLevel"));
            gameRoleInfo.setRoleCreateTime(jsonObject.getString("roleCreateTime"));
            // The balance and the party name are fixed values, not read from the order JSON.
            gameRoleInfo.setGameBalance("5000");
            gameRoleInfo.setPartyName("");
            gameRoleInfo.setGameRolePower(jsonObject.getString("pkValue"));
            OrderInfo order = new OrderInfo();
            order.setCpOrderID(jsonObject.getString("orderid"));
            order.setGoodsName(jsonObject.getString("goods"));
            order.setCount(1);
            // The count is fixed at 1, and "currency" is parsed as a double, so "6" becomes an
            // amount of 6.0.
            order.setAmount(Double.parseDouble(jsonObject.getString("currency")));

            order.setGoodsID(jsonObject.getString("productid"));
            order.setGoodsDesc(jsonObject.getString("goodsdesc"));
            // "orderid" goes in twice, as the CP order ID and as the extras params; the pay
            // notifiers receive it back as extrasParams.
            order.setExtrasParams(jsonObject.getString("orderid"));

            // The result arrives asynchronously in the PayNotifier set in InitQuick.
            Payment.getInstance().pay(m_activity, order, gameRoleInfo);
        } catch (Exception e) {
            complain(e.toString());
        }
    }

    @Override
    public void rechargeSucc(String _orderInfo) {

    }

    @Override
    public void accountMgr() {
    }

    @Override
    public void submitRoleInfo(String _roleInfo) {
    }

    @Override
    public void regSocial(String _socialInfo) {
    }

    @Override
    public void sendMessageToSocial(String _socialContent) {
    }

    @Override
    public void sendDataReport(String _dataStr) {
        try {
            // Only the key "mango" is acted on, and any other key is silently ignored. Its "value"
            // is itself a JSON string that gets parsed a second time, e.g.
            // {"key":"mango","value":"{\"zoneid\":\"1\",...}"}.
            JSONObject jsonObject = new JSONObject(_dataStr);
            String _key = jsonObject.getString("key");
            if (_key.equals("mango")) {
                String _value = jsonObject.getString("value");
                JSONObject jObject = new JSONObject(_value);

                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(jObject.getString("zoneid"));
                gameRoleInfo.setServerName(jObject.getString("zoneName"));
                gameRoleInfo.setGameRoleName(jObject.getString("roleName"));
                gameRoleInfo.setGameRoleID(jObject.getString("roleid"));
                gameRoleInfo.setGameBalance("5000");
                gameRoleInfo.setVipLevel(jObject.getString("roleVipLevel"));
                gameRoleInfo.setGameUserLevel(jObject.getString("roleLevel"));
                gameRoleInfo.setPartyName("");
                gameRoleInfo.setRoleCreateTime(jObject.getString("roleCreateTime"));
                gameRoleInfo.setPartyId("0");
                gameRoleInfo.setGameRoleGender("");
                String power = jObject.getString("power");
                // An empty power becomes "1", but a missing "power" key throws and ends up in the
                // catch.
                if (power.equals(""))
                    power = "1";
                gameRoleInfo.setGameRolePower(power);
                gameRoleInfo.setPartyRoleId("0");
                gameRoleInfo.setPartyRoleName("");
                gameRoleInfo.setProfessionId("0");
                gameRoleInfo.setProfession("");
                gameRoleInfo.setFriendlist("");
                // 是否为新角色
                boolean isCreate = jObject.getString("type").equals("0");
                // isCreate is true only when "type" is exactly "0"; any other value, e.g. "1", is
                // reported as an update to an existing role.
                User.getInstance().setGameRoleInfo(m_activity, gameRoleInfo, isCreate);
            }
        } catch (Exception e) {
            complain(e.toString());
        }

    }

    @Override
    public void onExit() {

        // With the SDK's own exit dialog, the exit goes through Sdk.exit and ExitNotifier later
        // sends "exit". Without it, "exitCallback" is sent at once with an empty string.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(m_activity);
        } else {
            WSdkActivity.sendU3dMessage("exitCallback", "");
        }
    }

    @Override
    public void onStop() {
        // Before onCreate or init has stored the activity, lifecycle events are dropped instead of
        // forwarded; the same guard appears in each lifecycle method below.
        if (m_activity != null)
            Sdk.getInstance().onStop(m_activity);
    }

    @Override
    public void onResume() {
        if (m_activity != null)
            Sdk.getInstance().onResume(m_activity);
    }

    @Override
    public void onPause() {
        if (m_activity != null)
            Sdk.getInstance().onPause(m_activity);

    }

    @Override
    public void onRestart() {
        if (m_activity != null)
            Sdk.getInstance().onRestart(m_activity);
    }

    @Override
    public void onDestroy() {
        if (m_activity != null)
            Sdk.getInstance().onDestroy(m_activity);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(m_activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }


    /**
     * Logs at error level under the "wsdk" tag. It is used both for real errors and for the
     * permission trace messages.
     */
    void complain(String message) {
        Log.e("wsdk", "**** TrivialDrive Error: " + message);
    }


    @Override
    public void onCreate(Activity _activity, Bundle savedInstanceState) {
        m_activity = _activity;
        //设置横屏
        QuickSDK.getInstance().setIsLandScape(true);

        //android6.0以上需要手动检测和申请权限

        try {
            // Both checked permissions must be granted to skip the request.
            if (PermissionChecker.checkSelfPermission(m_activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    PermissionChecker.checkSelfPermission(m_activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                complain("权限1");
            } else {
                complain("申请权限1");
                // The activity receives the answer in onRequestPermissionsResult. That method does
                // not read requestCode, so code 1 here and there are not told apart.
                m_activity.requestPermissions(mPermissionsArray, 1);
            }
        } catch (Exception ex) {
            complain("申请权限2");
            // If the check itself throws, all three permissions are requested anyway.
            m_activity.requestPermissions(mPermissionsArray, 1);
        }


        // InitQuick runs before Sdk.init, so every notifier is already registered when the SDK is
        // initialized.
        InitQuick();
        Sdk.getInstance().init(m_activity,
                "YOUR_QUICKSDK_PRODUCT_CODE",
                "YOUR_QUICKSDK_PRODUCT_KEY");

        Sdk.getInstance().onCreate(_activity);
    }

    /**
     * Registers all notifiers on the QuickSDK singleton through chained setters. Each one turns an
     * SDK event into LoginUtil calls or a JSON message. The init callbacks and several failure
     * callbacks are empty, so those events produce no message.
     */
    private void InitQuick() {
        //设置回调
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LoginUtil lg = LoginUtil.getInstance();

                        lg.id = userInfo.getUID();
                        lg.name = userInfo.getUserName();
                        lg.token = userInfo.getToken();
                        // Sets 12, the same value login() requires before it opens the SDK login.
                        lg.loginType = 12;

                        lg.LoginSuccess();
                    }

                    @Override
                    public void onFailed(String code, String msg) {

                        // Failure and cancel go to separate LoginUtil methods and pass on no code
                        // or message from the SDK.
                        LoginUtil.getInstance().LoginFail();
                    }

                    @Override
                    public void onCancel() {
                        LoginUtil.getInstance().LoginCancel();
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // The game cannot tell this logout apart from an account switch, because
                        // the switch notifier below sends the same message.
                        WSdkActivity.sendU3dMessage("logoutCallback", "efun");
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // Stores the new account and reports a logout. The game's next login call
                        // then reports this stored account instead of opening the SDK login.
                        WSdkPlatform_Quick.this.userInfo = userInfo;
                        WSdkActivity.sendU3dMessage("logoutCallback", "efun");
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String orderID, String extrasParams,
                                          String info) {
                        try {
                            // Success carries code "1" plus chargechaneltype "13", while failure
                            // and cancel send only code "2". A JSON error is swallowed in all
                            // three cases, and then nothing is sent.
                            JSONObject jo = new JSONObject();
                            jo.put("code", "1");
                            jo.put("chargechaneltype", "13");
                            WSdkActivity.sendU3dMessage("rechargeCallback", jo.toString());
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onFailed(String orderID, String extrasParams,
                                         String info) {
                        try {
                            JSONObject jo = new JSONObject();
                            jo.put("code", "2");
                            WSdkActivity.sendU3dMessage("rechargeCallback", jo.toString());
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onCancel(String orderID) {
                        try {
                            JSONObject jo = new JSONObject();
                            jo.put("code", "2");    //取消 当作失败回调
                            WSdkActivity.sendU3dMessage("rechargeCallback", jo.toString());
                        } catch (Exception ex) {

                        }
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Follows Sdk.exit in onExit and sends "exit", where onExit's direct path
                        // sends an empty string.
                        WSdkActivity.sendU3dMessage("exitCallback", "exit");
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                    }
                });
    }

    @Override
    public void onStart() {
        Log.d("wsdk", "onStart");

        if (m_activity != null)
            Sdk.getInstance().onStart(m_activity);
    }

    @Override
    public void extraFunction(String _params) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and an interrupted request (empty arrays) is dropped.
        // On a denial the whole array is requested again with code 1 while the system would still
        // show the dialog, and that answer comes back here.
        if (grantResults.length == 0) {
            return;
        }
        // With mPermissionsArray, index 0 is READ_PHONE_STATE, so the storage answers never change
        // which branch runs.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            complain("权限2");
        } else {
            complain("申请权限3");
            if (m_activity.shouldShowRequestPermissionRationale(permissions[0]))
                m_activity.requestPermissions(mPermissionsArray, 1);
        }
    }

}

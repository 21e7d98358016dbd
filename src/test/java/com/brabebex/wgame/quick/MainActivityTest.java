/*
 * Drives the game activity and the WSdkPlatform singleton under Robolectric and checks two
 * outputs. The first is the last message logged under the tag "Unity", in the form
 * object.method(payload). The second is the list of calls logged under "QuickSDK". The QuickSDK
 * singletons are reset before each launch, so one test's signed-in account, paid flag or
 * exit-dialog setting cannot leak into the next. Tests that need the channel to answer either set
 * those fields or call the notifiers that the game registered.
 */
package com.brabebex.wgame.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brabebex.weysdk.WSdkPlatform;
import com.brabebex.weysdk.googleutil.GoogleLogin;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test launches MainActivity as Android would, calls WSdkPlatform as Unity does, and reads what
 * Unity receives (the Unity stand-in's log) and what reaches QuickSDK (the QuickSDK stand-in's log).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the order JSON for recharge. The test expects orderid to become both cpOrderID and
     * extrasParams, currency "6" to become amount 6.0, and count to be fixed at 1.
     */
    private static final String ORDER = "{\"zoneid\":\"1\",\"zoneName\":\"S1\",\"roleid\":\"r1\",\"roleName\":\"Ann\","
            + "\"roleLevel\":\"9\",\"roleVipLevel\":\"2\",\"roleCreateTime\":\"1700000000\",\"pkValue\":\"300\","
            + "\"orderid\":\"o1\",\"goods\":\"60 gems\",\"currency\":\"6\",\"productid\":\"gems60\","
            + "\"goodsdesc\":\"gems\"}";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * This is the process-wide object, the same one that WSdkActivity forwards lifecycle calls to.
     */
    private final WSdkPlatform platform = WSdkPlatform.getInstance();

    @Before
    public void launch() {
        // These singletons are static final, so without this reset their state would carry over
        // between tests in the same run.
        User.getInstance().signedIn = null;
        Payment.getInstance().paid = false;
        QuickSDK.getInstance().showExitDialog = false;
        // setup() runs create, start, postCreate, resume and visible, so every test starts from a
        // fully resumed activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in the order they were logged, oldest first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What Unity received last, or null. */
    private static String unity() {
        List<String> messages = log("Unity");
        // Only the newest message counts, so each assertion checks what the latest call produced.
        // Null means nothing has reached Unity yet in this test.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    private static String quickSdk() {
        // List.toString joins the calls as "[a, b]", which is the form the lifecycle test compares
        // exactly.
        return log("QuickSDK").toString();
    }

    @Test
    public void startAsksForThePermissionsUnlessGrantedAndAgainOnADenialTheSystemStillShows() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // The first launch asked for three permissions under request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        // Granting only these two is enough for the next launch to ask for nothing, even though
        // READ_EXTERNAL_STORAGE is still not granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());

        // Neither an empty result nor a denial without a rationale to show leads to a new request.
        granted.onRequestPermissionsResult(1, new String[0], new int[0]);
        granted.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(granted).getLastRequestedPermission());
        // Once the system would show a rationale for READ_PHONE_STATE, the same denial triggers a
        // fresh request with code 1.
        shadowOf(granted.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_PHONE_STATE, true);
        granted.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, shadowOf(granted).getLastRequestedPermission().requestCode);
    }

    @Test
    public void initSendsInitCallback() {
        platform.init();
        assertEquals("WSdkManager.initCallback({\"code\":\"1\"})", unity());
    }

    @Test
    public void loginOfTypeTwelveReportsTheQuickSdkAccount() {
        User.getInstance().signedIn = new UserInfo("u1", "Ann", "t1");
        platform.login(12);
        // The account's uid, user name and token become id, name and token, and loginType 12 is
        // sent as a number.
        assertEquals("WSdkManager.loginCallback({\"code\":\"1\",\"id\":\"u1\",\"name\":\"Ann\",\"token\":\"t1\","
                + "\"loginType\":12})", unity());
    }

    @Test
    public void loginFailsWithoutAnAccountCancelsAndIgnoresOtherTypes() {
        // Type 4 takes no QuickSDK path, so there is no QuickSDK login call and no Unity message.
        platform.login(4);
        assertFalse(quickSdk().contains("login"));
        assertNull(unity());

        platform.login(12);
        // No account is signed in, so QuickSDK reports failure and Unity gets code "2".
        assertEquals("WSdkManager.loginCallback({\"code\":\"2\"})", unity());
        // This answers the way the channel's own login screen would when the user cancels.
        QuickSDK.getInstance().loginNotifier.onCancel();
        assertEquals("WSdkManager.loginCallback({\"code\":\"3\"})", unity());
    }

    @Test
    public void switchedAccountIsReportedByTheNextLoginOnly() {
        // A switch of account makes the game report a logout first, with the payload "efun".
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("u2", "Bob", "t2"));
        assertEquals("WSdkManager.logoutCallback(efun)", unity());

        // The first login after a switch reports the switched account directly, without a QuickSDK
        // login call.
        platform.login(12);
        assertFalse(quickSdk().contains("login"));
        assertTrue(unity().startsWith("WSdkManager.loginCallback({\"code\":\"1\",\"id\":\"u2\",\"name\":\"Bob\","
                + "\"token\":\"t2\""));

        // The switched account is reported only once. The next login asks QuickSDK again, which
        // fails here because nothing is signed in.
        platform.login(12);
        assertTrue(quickSdk().contains("login"));
        assertEquals("WSdkManager.loginCallback({\"code\":\"2\"})", unity());
    }

    @Test
    public void logoutSendsLogoutCallback() {
        platform.logout();
        assertEquals("WSdkManager.logoutCallback(efun)", unity());
    }

    @Test
    public void rechargeAnswersUnpaidUnlessPaid() {
        platform.recharge(ORDER);
        // Shows how each order key is copied into the QuickSDK order.
        assertTrue(quickSdk().contains("cpOrderID=o1, goodsName=60 gems, count=1, amount=6.0, goodsID=gems60, "
                + "goodsDesc=gems, extrasParams=o1"));
        // The pay call answered unpaid, so Unity gets code "2".
        assertEquals("WSdkManager.rechargeCallback({\"code\":\"2\"})", unity());

        Payment.getInstance().paid = true;
        platform.recharge(ORDER);
        // A paid order sends code "1" together with chargechaneltype "13".
        assertEquals("WSdkManager.rechargeCallback({\"code\":\"1\",\"chargechaneltype\":\"13\"})", unity());
    }

    @Test
    public void rechargeOfAnOrderMissingAKeyStartsNoPayment() {
        // Renaming pkValue leaves that key missing, so the order is rejected before any pay call
        // and nothing is sent to Unity.
        platform.recharge(ORDER.replace("\"pkValue\"", "\"pk\""));
        assertFalse(quickSdk().contains("pay"));
        assertNull(unity());
    }

    @Test
    public void dataReportHandsTheRoleToTheSdkForMangoOnly() {
        String role = "{\"zoneid\":\"1\",\"zoneName\":\"S1\",\"roleName\":\"Ann\",\"roleid\":\"r1\",\"roleVipLevel\":\"2\","
                + "\"roleLevel\":\"9\",\"roleCreateTime\":\"1700000000\",\"power\":\"\",\"type\":\"0\"}";
        // The value is the role JSON quoted as a string, not a nested object. The key "other"
        // leads to no setGameRoleInfo call.
        platform.sendDataReport("{\"key\":\"other\",\"value\":" + org.json.JSONObject.quote(role) + "}");
        assertFalse(quickSdk().contains("setGameRoleInfo"));

        platform.sendDataReport("{\"key\":\"mango\",\"value\":" + org.json.JSONObject.quote(role) + "}");
        String sent = quickSdk();
        // The role fields reach setGameRoleInfo. The empty power becomes "1", and with type "0"
        // the call has isCreate=true.
        assertTrue(sent, sent.contains("gameRoleID=r1"));
        assertTrue(sent, sent.contains("gameRolePower=1"));
        assertTrue(sent, sent.contains("isCreate=true"));
    }

    @Test
    public void exitGoesThroughTheSdkDialogOnlyWhenItHasOne() {
        platform.onExit();
        // When the SDK has no exit dialog, exit answers Unity at once with an empty payload.
        assertEquals("WSdkManager.exitCallback()", unity());

        QuickSDK.getInstance().showExitDialog = true;
        platform.onExit();
        assertTrue(quickSdk().contains("exit"));
        // With the dialog, QuickSDK exit runs and its success reaches Unity with the payload
        // "exit".
        assertEquals("WSdkManager.exitCallback(exit)", unity());
    }

    @Test
    public void lifecycleAndActivityResultsReachTheSdk() {
        controller.newIntent(new Intent("wake"));
        shadowOf(activity).callOnActivityResult(5, Activity.RESULT_OK, new Intent());
        controller.pause().stop().restart().destroy();
        // The first four entries come from setup. Restart leads to onRestart and then onStart, and
        // -1 is the value of Activity.RESULT_OK.
        assertEquals("[init YOUR_QUICKSDK_PRODUCT_CODE, onCreate, onStart, onResume, onNewIntent wake, onActivityResult 5 -1, onPause, onStop, onRestart, onStart, onDestroy]", quickSdk());
    }

    @Test
    public void googleLoginWithoutPlayServicesFails() {
        GoogleLogin.getInstance().Init(activity, "server-client-id");
        // The test expects Login to answer code "2" because Play services cannot be used in this
        // run.
        GoogleLogin.getInstance().Login();
        assertEquals("WSdkManager.loginCallback({\"code\":\"2\"})", unity());
    }

    @Test
    public void googleSignInResultIsReported() throws Exception {
        // The account is built from JSON through the library's zab method. Its id, display name
        // and token id become id, name and token.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g1\",\"displayName\":\"Ann\",\"tokenId\":\"gt\","
                + "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}");
        Intent data = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // Request code 9001 is routed through WSdkActivity to GoogleLogin, which reports the
        // account with loginType 4.
        shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_OK, data);
        assertEquals("WSdkManager.loginCallback({\"code\":\"1\",\"id\":\"g1\",\"name\":\"Ann\",\"token\":\"gt\","
                + "\"loginType\":4})", unity());

        // A canceled result with status 12501 is reported as a cancel, code "3".
        shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertEquals("WSdkManager.loginCallback({\"code\":\"3\"})", unity());
        // Status 7 is reported as a failure, code "2".
        shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(7)));
        assertEquals("WSdkManager.loginCallback({\"code\":\"2\"})", unity());
    }
}

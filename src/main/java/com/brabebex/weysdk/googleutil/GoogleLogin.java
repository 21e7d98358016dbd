/*
 * Wraps Google Sign-In behind a lazily created singleton. Init must run first: it stores the
 * activity and builds and connects a GoogleApiClient that asks for an ID token for the given
 * server client ID, plus the email. Login starts the sign-in intent when GoogleService reports the
 * service usable, and otherwise reports code "2" on "loginCallback" straight away. The host
 * activity must pass its results to onActivityResult, which hands sign-in results to
 * handleSignInResult. There, success fills the shared LoginUtil instance and calls LoginSuccess,
 * and failure sends code "3" or "2" on "loginCallback".
 */
package com.brabebex.weysdk.googleutil;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.brabebex.weysdk.LoginUtil;
import com.brabebex.weysdk.WSdkActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLogin {
    /**
     * Request code that tags the sign-in activity; onActivityResult acts only on results that
     * carry this value.
     */
    private static final int RC_SIGN_IN = 9001;
    private static GoogleLogin instance = null;
    private GoogleSignInAccount acct;
    private GoogleApiClient mGoogleApiClient;
    private Activity m_activity;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GoogleLogin getInstance() {
        if (instance == null) {
            instance = new GoogleLogin();
        }
        return instance;
    }

    /**
     * Must run before Login or logout, which use mGoogleApiClient and m_activity; a second call
     * replaces both with a newly built client.
     */
    public void Init(Activity activity, String server_client_id) {
        m_activity = activity;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(server_client_id)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(m_activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // connect() returns before the connection is established.
        mGoogleApiClient.connect();
    }

    public void Login() {
        if (GoogleService.getInstance().checkGoogleService()) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            // The outcome reaches the host activity's onActivityResult, which has to forward it
            // here for the sign-in to be reported.
            m_activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
        else{
            // An unusable Google service reports the same code "2" that handleSignInResult uses
            // for a generic failure.
            try {
                JSONObject result = new JSONObject();
                result.put("code", "2");
                WSdkActivity.sendU3dMessage("loginCallback", result.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }
    }

    public void logout(){
        Log.d("wsdk", "logout");
        try {
            // The sign-out status is ignored. If Init has not run, the null client makes this
            // throw, and the catch below only logs it.
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                        }
                    });
        }
        catch (Exception ex) {
            Log.d("wsdk", "Logout:" + ex.getLocalizedMessage());

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("wsdk", "ActivityResult:" + requestCode + " resultCode:" + resultCode);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Results for any other request code are left untouched by this method.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult googleSignInResult) {
        Log.d("wsdk", "ActivityResult:" + googleSignInResult.isSuccess()+googleSignInResult.getStatus());
        if (googleSignInResult.isSuccess()) {
            // Signed in successfully.
            acct = googleSignInResult.getSignInAccount();

            LoginUtil lg = LoginUtil.getInstance();

            // The ID token is present because Init asked for it with requestIdToken.
            lg.id = acct.getId();
            lg.name = acct.getDisplayName();
            lg.token = acct.getIdToken();
            // This path sets loginType 4; the QuickSDK login notifier sets 12.
            lg.loginType = 4;

            lg.LoginSuccess();
        } else {
            // Cancelled or internal error reports code 3, any other failure code 2.
            if (googleSignInResult.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED ||
                    googleSignInResult.getStatus().toString().contains("INTERNAL_ERROR")) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("code", "3");
                    WSdkActivity.sendU3dMessage("loginCallback", result.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    JSONObject result = new JSONObject();
                    result.put("code", "2");
                    WSdkActivity.sendU3dMessage("loginCallback", result.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}

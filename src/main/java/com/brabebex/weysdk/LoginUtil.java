/*
 * Builds the JSON that Unity's loginCallback receives for one login attempt. "code" is "1" for
 * success, "2" for failure and "3" for cancel. A success also carries the account fields, which
 * callers store on the shared instance just before they call LoginSuccess, so those fields must be
 * filled first.
 */
package com.brabebex.weysdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that holds the login being reported. The channel sets id, name, token and
 * loginType, then calls LoginSuccess(), which sends them to Unity as loginCallback code "1".
 */
public class LoginUtil {
    private static LoginUtil instance = null;
    /**
     * These are public and never reset here, so a later LoginSuccess resends whatever the last
     * caller left in them.
     */
    public String id;
    public String name;
    public String token;
    public int loginType;

    public static LoginUtil getInstance() {
        if (instance == null) {
            instance = new LoginUtil();
        }
        return instance;
    }

    public void LoginSuccess() {
        try {
            JSONObject result = new JSONObject();
            result.put("code", "1");
            // org.json drops a key whose value is null, so an unset id, name or token is left out
            // of the message rather than sent as null.
            result.put("id", id);
            result.put("name", name);
            result.put("token", token);
            // This is an int, so it goes out unquoted, as in "loginType":12, while code is the
            // quoted string "1".
            result.put("loginType", loginType);
            WSdkActivity.sendU3dMessage("loginCallback", result.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // failure: code "2"
    public void LoginFail() {
        sendCode("2");
    }

    // cancel: code "3"
    public void LoginCancel() {
        sendCode("3");
    }

    private void sendCode(String code) {
        try {
            JSONObject result = new JSONObject();
            result.put("code", code);
            WSdkActivity.sendU3dMessage("loginCallback", result.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}

package com.brarano.signin;

import android.content.Intent;

/**
 * Stand-in for the outside account services (access token, auth id, open id sign-in). It keeps a
 * session object for the app to release and refuses every sign-in.
 */
public class SignInStandIn {
    public static final String REFUSED = "Sign-in with an outside account is not available";

    private static final SignInStandIn INSTANCE = new SignInStandIn();
    private String account;

    public static SignInStandIn get() {
        return INSTANCE;
    }

    /** Checks an outside account's credentials: always refused, with the reason. */
    public String verify(String accountId, String accessToken) {
        account = accountId;
        return REFUSED;
    }

    /** A result of the outside sign-in screen; none is ever started, so nothing is handled. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Drops what the session holds. */
    public void release() {
        account = null;
    }
}

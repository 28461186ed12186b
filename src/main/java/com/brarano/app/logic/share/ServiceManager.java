package com.brarano.app.logic.share;

import android.content.Intent;

import com.brarano.signin.SignInStandIn;

/** Routes activity results to the outside services: the share sheet and the outside sign-in. */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** The session of the outside sign-in service. */
    public SignInStandIn getSession() {
        return SignInStandIn.get();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ShareManager.REQUEST_SHARE) {
            ShareManager.getInstance().onShareClosed();
        } else {
            getSession().handleActivityResult(requestCode, resultCode, data);
        }
    }
}

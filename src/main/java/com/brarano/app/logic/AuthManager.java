/*
 * Runs the phone-code, registration, sign-in and sign-out requests through RequestManager and
 * turns each server reply into an AuthEvent on the main thread. Phone sign-up and sign-in depend
 * on call order: requestVerifyCode stores the area code and phone, confirmVerifyCode sends the
 * code for that phone, and a successful check stores a ticket. registerByPhone and loginByPhone
 * then send that ticket. A successful sign-in saves the uid and token in AppConfig, and sign-out
 * clears them together with the ticket. The access-token, auth-id and open-id methods send no
 * request and post a failed event at once.
 */
package com.brarano.app.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.protocol.msg.ConfirmCodeMsg;
import com.brarano.app.logic.protocol.msg.LoginMsg;
import com.brarano.app.logic.protocol.msg.ModifyMobileMsg;
import com.brarano.app.logic.protocol.msg.RegisterMsg;
import com.brarano.app.logic.protocol.msg.SignOutMsg;
import com.brarano.app.logic.protocol.msg.VerifyCodeMsg;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.AppConfig;
import com.brarano.signin.SignInStandIn;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-up and sign-in: phone verification codes issued by the server, accounts with a password,
 * and sign-out. Outside accounts (access token, auth id, open id) go to the sign-in service.
 * Results are posted as AuthEvent: type 8 code sent, 9 code checked / mobile changed, 4 registered,
 * 3 signed in, 31 signed out; TickEvent counts down until a new code may be asked for.
 */
public class AuthManager extends BaseLogic {
    /**
     * Values passed as the type argument of requestVerifyCode.
     */
    public static final String TYPE_SIGNUP = "1";
    public static final String TYPE_FIND_PWD = "2";
    public static final String CODE_TYPE_SMS = "3";
    /** Sign-in errcode of a phone with no account yet (the AuthEvent's data on that failure). */
    public static final String ERR_NOT_REGISTERED = "110205";

    /**
     * Seconds counted down by startCountdown after a code was sent.
     */
    private static final int CODE_INTERVAL = 60;

    private static AuthManager instance;

    /**
     * Runs the countdown ticks on the main thread; startCountdown clears all of its callbacks
     * before each new countdown.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String codeAreaCode;
    private String codePhone;
    /**
     * Set from a successful ConfirmCodeMsg reply, sent by the phone register and login requests,
     * and cleared by a successful sign-out.
     */
    private String ticket;
    /**
     * Only the countdown runnable changes it, so every tick and every step runs on the main
     * thread.
     */
    private int countdown;

    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public void requestVerifyCode(String areaCode, String phone, String type) {
        // Kept so that confirmVerifyCode checks the code against this same phone; if no code was
        // requested yet, both fields are null.
        codeAreaCode = areaCode;
        codePhone = phone;
        VerifyCodeMsg.Request req = new VerifyCodeMsg.Request();
        req.areaCode = areaCode;
        req.phone = phone;
        req.type = type;
        RequestManager.getInstance().request(req, this);
    }

    /** Checks the code sent to the phone of the last requestVerifyCode. */
    public void confirmVerifyCode(String encPhone, String encPassword, String code) {
        ConfirmCodeMsg.Request req = new ConfirmCodeMsg.Request();
        req.areaCode = codeAreaCode;
        req.phone = codePhone;
        req.encPhone = encPhone;
        req.encPassword = encPassword;
        req.code = code;
        RequestManager.getInstance().request(req, this);
    }

    public void modifyMobile(String mobile, String countryCode, String verifyCode) {
        ModifyMobileMsg.Request req = new ModifyMobileMsg.Request();
        req.mobile = mobile;
        req.countryCode = countryCode;
        req.code = verifyCode;
        RequestManager.getInstance().request(req, this);
    }

    public void registerByPhone(String countryCode, String phone, String nickName, String pwd, String headerUrl, String gender, String ageTag) {
        // Login type "1" marks a phone registration; the ticket from the last code check goes with
        // it.
        RegisterMsg.Request req = newRegister("1", nickName, headerUrl, gender, ageTag);
        req.areaCode = countryCode;
        req.phone = phone;
        req.password = pwd;
        req.ticket = ticket;
        RequestManager.getInstance().request(req, this);
    }

    public void registerByAccount(String accountName, String pwd, String nickName, String headerUrl, String gender, String ageTag) {
        // Login type "7" marks an account-and-password registration; no ticket is sent.
        RegisterMsg.Request req = newRegister("7", nickName, headerUrl, gender, ageTag);
        req.account = accountName;
        req.password = pwd;
        RequestManager.getInstance().request(req, this);
    }

    public void registerByAccessToken(String accountName, String accessToken, String nickName, String headerUrl, String gender, String ageTag, boolean bind) {
        // Sends nothing to the server: a failed type 4 event is posted at once, with the service's
        // verify result as its error text.
        refuse(4, accountName, accessToken);
    }

    public void registerByAuthId(String authId, String accessToken, String nickName, String headerUrl, String gender, String ageTag, boolean bind) {
        refuse(4, authId, accessToken);
    }

    public void registerByOpenId(String nickName, String headerUrl, String gender, String ageTag, String openId, String accessToken, String extraToken) {
        refuse(4, openId, accessToken);
    }

    /** Signs in with the phone whose code was checked last. */
    public void loginByPhone(String countryCode, String phone, boolean autoLogin, boolean saveAccount, String loginType) {
        LoginMsg.Request req = new LoginMsg.Request();
        req.loginType = loginType;
        req.areaCode = countryCode;
        req.phone = phone;
        // Sends the ticket from the last successful code check, which is null if no code was
        // checked since start-up or since sign-out.
        req.ticket = ticket;
        RequestManager.getInstance().request(req, this);
    }

    public void loginByAccount(String accountName, String pwd, boolean autoLogin, boolean saveAccount) {
        LoginMsg.Request req = new LoginMsg.Request();
        req.loginType = "7";
        req.account = accountName;
        req.password = pwd;
        RequestManager.getInstance().request(req, this);
    }

    public void loginByAccessToken(String accountName, String accessToken, boolean autoLogin, boolean saveAccount) {
        // Like the outside-account registrations, this posts a failed type 3 event at once without
        // sending a request.
        refuse(3, accountName, accessToken);
    }

    public void loginByAuthId(String authId, String accessToken, boolean autoLogin, boolean saveAccount) {
        refuse(3, authId, accessToken);
    }

    public void loginByOpenId(String openId, String accessToken, boolean autoLogin, boolean saveAccount) {
        refuse(3, openId, accessToken);
    }

    public void signOut() {
        RequestManager.getInstance().request(new SignOutMsg.Request(), this);
    }

    private RegisterMsg.Request newRegister(String loginType, String nickName, String headerUrl, String gender, String ageTag) {
        RegisterMsg.Request req = new RegisterMsg.Request();
        req.loginType = loginType;
        req.nickName = nickName;
        req.headerUrl = headerUrl;
        req.gender = gender;
        req.ageTag = ageTag;
        return req;
    }

    private void refuse(int type, String accountId, String accessToken) {
        // Result code 1 marks the event as a failure, and the text from verify becomes errorMsg.
        post(type, 1, SignInStandIn.get().verify(accountId, accessToken), null);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        // Same convention as BaseLogic: a missing Bundle or "result" key means failure, and only 0
        // is success.
        int result = data == null ? 1 : data.getInt("result", 1);
        BaseResponse resp = data == null ? null : (BaseResponse) data.getSerializable("resp");
        // On failure the server's message wins; with no response or no message the text is
        // "network error", and on success errorMsg is null.
        String error = result == 0 ? null : (resp != null && resp.getMsg() != null ? resp.getMsg() : "network error");
        switch (msg.what) {
            case VerifyCodeMsg.CODE:
                if (result == 0) {
                    // The countdown starts only once the server has accepted the code request, so
                    // a failed request leaves the previous countdown as it was.
                    startCountdown();
                }
                post(8, result, error, null);
                break;
            case ConfirmCodeMsg.CODE:
                if (result == 0) {
                    ticket = ((ConfirmCodeMsg.Response) resp).data;
                }
                post(9, result, error, null);
                break;
            case ModifyMobileMsg.CODE:
                // A mobile change reports with the same type 9 as a code check, so listeners tell
                // them apart by context.
                post(9, result, error, null);
                break;
            case RegisterMsg.CODE:
                post(4, result, error, null);
                break;
            case LoginMsg.CODE:
                if (result == 0) {
                    LoginMsg.LoginData login = ((LoginMsg.Response) resp).data;
                    // The uid and token are saved before push and link reporting start, so those
                    // calls run with the new session.
                    AppConfig.setUserId(login.uid);
                    AppConfig.setLoginToken(login.token);
                    RequestManager.getInstance().startPush();
                    DynamicLinkManager.getInstance().reportDynamicLink();
                    DynamicLinkManager.getInstance().reportInviteCode(AppConfig.getInviteCode());
                }
                // On failure the server's errcode becomes the event data, so a screen can compare
                // it with ERR_NOT_REGISTERED; on success, or with no response, the data is null.
                post(3, result, error, result == 0 || resp == null ? null : resp.getErrcode());
                break;
            case SignOutMsg.CODE:
                if (result == 0) {
                    AppConfig.setUserId(null);
                    AppConfig.setLoginToken(null);
                    // The session is cleared only when the server confirms the sign-out; after a
                    // failed reply the user stays signed in.
                    ticket = null;
                }
                post(31, result, error, null);
                break;
        }
    }

    private void startCountdown() {
        countdown = CODE_INTERVAL;
        // Dropping earlier ticks means a new code request restarts the count at 60 instead of
        // running two countdowns at once.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The first tick runs at once with 60, and later ticks run one second apart down
                // to 0; that makes 61 events, and none follow the one with 0.
                EventBus.getDefault().post(new TickEvent(countdown));
                if (countdown > 0) {
                    countdown--;
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    private void post(int type, int resultCode, String error, Object data) {
        AuthEvent event = new AuthEvent();
        event.type = type;
        event.resultCode = resultCode;
        event.errorMsg = error;
        event.data = data;
        EventBus.getDefault().post(event);
    }

    public static class AuthEvent {
        private int type;
        private int resultCode;
        private Object data;
        /**
         * Public, unlike the other fields, so it can be read directly; it is null on success.
         */
        public String errorMsg;

        public int getType() {
            return type;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Object getData() {
            return data;
        }
    }

    /** Seconds left before another code may be asked for. */
    public static class TickEvent {
        private final int countdown;

        TickEvent(int countdown) {
            this.countdown = countdown;
        }

        public int getCountdown() {
            return countdown;
        }
    }
}

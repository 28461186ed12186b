/*
 * Collects install-attribution links and reports them to the server once. Facebook app links,
 * whether deferred or from the launching activity, are filtered to the "chatparty" scheme, saved
 * with a timestamp in AppConfig, and sent as a RetentionCollect request when a login token exists.
 * A reply with event code 195 and result 0 marks the link as reported, and every later attempt
 * then stops early. Firebase dynamic links carrying "invitedby" store the first invite code and
 * report it. The Play install referrer is only fetched and logged.
 */
package com.brarano.app.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.applinks.AppLinkData;
import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.InviteCode;
import com.brarano.app.logic.protocol.stats.RetentionCollect;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DynamicLinkManager extends BaseLogic {
    /**
     * Created eagerly, so the locked branch in getInstance runs only if this field is null.
     */
    private static DynamicLinkManager instance = new DynamicLinkManager();
    private ArrayList<Integer> handledCodes = new ArrayList();
    private DynamicLinkManager(){
    }
    public static DynamicLinkManager getInstance(){
        if(instance != null) return instance;
        synchronized (DynamicLinkManager.class){
            if(instance == null){
                instance = new DynamicLinkManager();
                if(instance.handledCodes == null){
                    instance.handledCodes = new ArrayList<Integer>();
                }else{
                    instance.handledCodes.clear();
                }
                instance.handledCodes.add(189);
            }
        }
        return instance;
    }

    private com.android.installreferrer.api.InstallReferrerClient referrerClient;

    /**
     * Reuses one client. If it is not yet connected, the read happens in the setup callback
     * whatever the response code, and the isReady check in readInstallReferrer stops a failed
     * setup from reading.
     */
    private void initInstallReferrer(Context context){
        if(referrerClient == null){
            referrerClient = com.android.installreferrer.api.InstallReferrerClient.newBuilder(context).build();
        }
        if(!referrerClient.isReady()){
            referrerClient.startConnection(new com.android.installreferrer.api.InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    readInstallReferrer();
                }
                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }else{
            readInstallReferrer();
        }

    }

    /**
     * After a read the connection is closed and the client dropped, so the next
     * initInstallReferrer call builds a new one.
     */
    private void readInstallReferrer(){
        try {
            if (referrerClient.isReady()) {
                com.android.installreferrer.api.ReferrerDetails response = referrerClient.getInstallReferrer();
                if(response != null) {
                    Log.e("LogicDynamicLinkMgr", "getInstallReferrer details={" + response.getInstallReferrer() + ","
                            + response.getGooglePlayInstantParam() + "," +  response.getInstallBeginTimestampSeconds() +","+ response.getReferrerClickTimestampSeconds() +"}");
                }else{
                    Log.e("LogicDynamicLinkMgr", "details is null");
                }
                referrerClient.endConnection();
                referrerClient = null;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }



    /**
     * Starts both lookups. The Facebook callback arrives later and is handled as a deferred link.
     */
    public void fetchDeferredLink(Context context){
        AppLinkData.fetchDeferredAppLinkData(context.getApplicationContext(),
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        handleAppLinkData(appLinkData, true);
                    }
                }
        );

        initInstallReferrer(context);
    }

    /**
     * The checks run in a fixed order. An already reported link stops everything, and an already
     * saved link wins over newer ones, so only the first "chatparty" link is kept. Without a login
     * token the link stays saved until a later reportDynamicLink call.
     */
    private void handleAppLinkData(AppLinkData appLinkData, boolean isDeferred) {
        Log.e("LogicDynamicLinkMgr", "isDeferred is "+ isDeferred);
        if (appLinkData == null) {
            Log.e("LogicDynamicLinkMgr", "Applinkdata is NULL");
            return;
        }
        Log.e("LogicDynamicLinkMgr", "Applinkdata data=" + appLinkData.getRef() + ","
                + appLinkData.getRefererData() + "," + appLinkData.getPromotionCode() + ","
                + appLinkData.getArgumentBundle() + "," + appLinkData.getTargetUri() + ","  );
        if(AppConfig.isLinkReported()){
            Log.e("LogicDynamicLinkMgr", "handleAppLinkData isReported true");
            return ;
        }
        if(!StringUtils.isEmpty(AppConfig.getDeferredLink())){
            Log.e("LogicDynamicLinkMgr", "handleAppLinkData uri saved");
            return;
        }
        Uri targetUri = appLinkData.getTargetUri();
        if(targetUri != null && "chatparty".equals(targetUri.getScheme())){
            AppConfig.setDeferredLink( targetUri.toString());
            AppConfig.setDeferredLinkTime(System.currentTimeMillis());
            if(!StringUtils.isBlank(AppConfig.getLoginToken())){
                //已登录
                reportDynamicLink();
            }
        }
    }



    /**
     * Set when a RetentionCollect request is issued and cleared on its 195 reply whatever the
     * result, so only one such request is in flight at a time.
     */
    private boolean requesting = false;
    public void reportDynamicLink(){
        if(requesting) return;
        if(AppConfig.isLinkReported()){
            Log.e("LogicDynamicLinkMgr", "handleAppLinkData isReported true");
            return ;
        }
        String uriStr = AppConfig.getDeferredLink();
        long createTime = AppConfig.getDeferredLinkTime();
        if(StringUtils.isEmpty(uriStr)) return;
        Uri targetUri = null;
        try {
            targetUri = Uri.parse(uriStr);
        }catch (Exception e){

        }
        // The scheme is checked again because the stored string is parsed afresh here.
        if(targetUri == null || !"chatparty".equals( targetUri.getScheme() )) return;

        // A query parameter missing from the link comes back as null and is passed on as null.
        String f_campaign = targetUri.getQueryParameter("f_campaign");
        String f_adset = targetUri.getQueryParameter("f_adset");
        String f_ad = targetUri.getQueryParameter("f_ad");
        String f_adaccount = targetUri.getQueryParameter("f_adaccount");
        RetentionCollect.Request request = new RetentionCollect.Request();
        request.setCampaign(f_campaign);
        request.setAdset(f_adset);
        request.setAd(f_ad);
        request.setAdaccount(f_adaccount);
        request.setTargetUrl(targetUri.toString());
        request.setCreateTime(createTime);
        RequestManager.getInstance().request(request, this);
        requesting = true;
    }


    /**
     * Handles the activity's own app link first, then asks Firebase for a dynamic link in the
     * intent. The listeners are registered against the activity, so the Tasks API removes them
     * when the activity stops.
     */
    public void handleIntentLink(Activity activity, Intent intent){
        if(!AppHelper.isSupported()) return;
        handleAppLinkData(AppLinkData.createFromActivity(activity), false);
        WeakReference<Activity> mActivity = new WeakReference<>(activity);
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks links;
        try {
            links = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance();
        } catch (IllegalStateException | LinkageError e) {
            return; // no FirebaseApp configured (or its classes absent): no dynamic links
        }
        links.getDynamicLink(intent).addOnSuccessListener(mActivity.get(),
                new com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(final com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {

                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        // getBooleanQueryParameter returns false when the parameter is absent or
                        // its value is "false" or "0", so such codes are not read. A stored invite
                        // code is never replaced.
                        if(deepLink != null && deepLink.getBooleanQueryParameter("invitedby",false)){
                            String rcode = deepLink.getQueryParameter("invitedby");
                            if(StringUtils.isBlank(AppConfig.getInviteCode())){
                                AppConfig.setInviteCode(rcode);
                                reportInviteCode(rcode);
                            }
                        }
                    }
                })
                .addOnFailureListener(mActivity.get(), new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    /**
     * Blank codes are ignored. onRequestResult acts only on event code 195, so the reply to this
     * request changes no state here.
     */
    public void reportInviteCode(String rcode){
        if(StringUtils.isBlank(rcode)) return;
        InviteCode.Request request = new InviteCode.Request();
        request.setCode(rcode);
        RequestManager.getInstance().request(request, this);
    }

    @Override
    protected void onRequestResult(int eventCode, int resultCode, Object payLoad, Object eventObj) {
        switch (eventCode){
            case 195:
                requesting = false;
                if(resultCode == 0){
                    AppConfig.setLinkReported(true);
                }
                break;
        }
    }
}

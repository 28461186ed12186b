/*
 * Uploads local files as form requests and turns each reply into an UploadResult posted on the
 * EventBus default bus. Replies reach onAsynThread, which passes only code 113 to the main thread.
 * onMainThread then reads the "result", "req" and "resp" Bundle entries and fills the event with
 * the returned link, the local file path and any attached chat message. For head-image uploads it
 * also updates MatchStateManager.
 */
package com.brarano.app.logic;

import android.os.Bundle;

import com.brarano.app.async.BaseAsyncLogic;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.protocol.UploadFile;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class UploadManager extends BaseAsyncLogic {
    /**
     * Event for upload subscribers: link is the server URL, filePath the uploaded local file, and
     * msg the chat message given to uploadFileWithMsg, if any.
     */
    public static class UploadResult extends BaseEvent {
        private String link;
        private String filePath;
        private ChatMessage msg;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public ChatMessage getMsg() {
            return msg;
        }

        public void setMsg(ChatMessage msg) {
            this.msg = msg;
        }
    }

    private static UploadManager instance = new UploadManager();
    /**
     * Event codes forwarded to the main thread. The constructor adds only 113, the upload reply.
     */
    private ArrayList<Integer> handledCodes = new ArrayList();
    private UploadManager(){
        if(handledCodes == null){
            handledCodes = new ArrayList();
        }else{
            handledCodes.clear();
        }
        handledCodes.add(113);
    }
    public static UploadManager getInstance(){
        return instance;
    }

    @Override
    public void onAsynThread(android.os.Message msg) {
        // Messages with any other code stop here.
        if(handledCodes.contains(msg.what)) {
            sendToMainThread(msg);
            return;
        }
    }

    @Override
    public void onMainThread(android.os.Message msg) {
        Bundle bundle = null;
        if(msg!=null){
            bundle = msg.getData();
        }
        UploadResult result = new UploadResult();
        // Defaults to 1, so a message without a Bundle is reported as a failure.
        int ret = 1;
        int eventCode = msg.what;
        if(bundle !=null){
            ret = bundle.getInt("result");
        }
        switch (eventCode){
            case 113:
                if(ret == 0){
                    UploadFile.Request req = (UploadFile.Request)bundle.get("req");
                    UploadFile.Response resp = (UploadFile.Response)bundle.get("resp");
                    if(resp != null && resp.getLink() != null) {
                        result.setLink(resp.getLink());
                        // The head image is sent to MatchStateManager only when the uid is neither
                        // empty nor "0".
                        if(req != null && req.isHeadImage() && !"".equals(MeowApp.getInstance().getUid()) && !"0".equals(MeowApp.getInstance().getUid()) ){
                            MatchStateManager.getInstance().updateHeadImage(resp.getLink());
                        }

                    }
                    if(req != null && req.getParams() != null) {
                        // The "file" parameter set by the upload methods supplies the local path.
                        File uploadFile = (File)req.getParams().get("file");
                        if(uploadFile != null){
                            result.setFilePath(uploadFile.getPath());
                        }
                        result.setMsg(req.getMsg());
                    }
                }
                break;
        }
        // An event is posted for every message that reaches this method, failures included. It
        // carries result and what so subscribers can tell the cases apart.
        result.setResult(ret);
        result.setWhat(msg.what);
        org.greenrobot.eventbus.EventBus.getDefault().post(result);
    }

    //upload file
    public void uploadFile(byte fileType, String fileName){
        if(StringUtils.isBlank(fileName)) return;
        UploadFile.Request request = new UploadFile.Request();
        request.setFormat(fileType);
        request.addParams("file", new File(fileName));
        RequestManager.getInstance().formRequest(request, this);
    }

    //upload head image
    public void uploadHeadImage(byte fileType, String fileName){
        // The head-image flag makes onMainThread also pass the returned link to MatchStateManager.
        if(StringUtils.isBlank(fileName)) return;
        UploadFile.Request request = new UploadFile.Request();
        request.setFormat(fileType);
        request.setHeadImage(true);
        request.addParams("file", new File(fileName));
        RequestManager.getInstance().formRequest(request, this);
    }

    /**
     * The message travels on the request and comes back in UploadResult, so a subscriber can tie
     * the link to its chat message.
     */
    public void uploadFileWithMsg(byte fileType, String fileName, ChatMessage msg){
        if(StringUtils.isBlank(fileName)) return;
        UploadFile.Request request = new UploadFile.Request();
        request.setFormat(fileType);
        request.setMsg(msg);
        request.addParams("file", new File(fileName));
        RequestManager.getInstance().formRequest(request, this);
    }

    public void requestAsyncTask(){
        android.os.Message msg = new android.os.Message();
        msg.what = 60;
        sendToAsynThread(msg);
    }

}

/*
 * Fetches the user's application record with a request that has no parameters, under the
 * hard-coded code 92. The reply's ApplyInfo holds auth_state, a video with its thumbnail, two
 * images, an image array and identity fields. Some fields have only getters, some have both
 * getters and setters, and imgArray has only a setter, so it can be set through this class but
 * never read back.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 92 to the game server and its reply. */
public class MasterApplyMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 92;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private ApplyInfo data;

        public ApplyInfo getData() {
            return data;
        }
    }

    public static class ApplyInfo implements Serializable {
        /**
         * A String here, while MyProfileMsg.Profile keeps auth_state as an int; compare the two
         * with care.
         */
        private String auth_state;
        private String videoUrl;
        private String videoThumb;
        private String image0;
        private String image1;
        private String[] imgArray;
        /**
         * userName, identifyId and qwId each have a getter and a setter, so the client can change
         * them on a received record.
         */
        private String userName;
        private String identifyId;
        private String qwId;

        public String getAuth_state() {
            return auth_state;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoThumb() {
            return videoThumb;
        }

        public String getImage0() {
            return image0;
        }

        public String getImage1() {
            return image1;
        }

        /**
         * Stores the array reference as given, so later changes to the passed array show through.
         */
        public void setImgArray(String[] imgArray) {
            this.imgArray = imgArray;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIdentifyId() {
            return identifyId;
        }

        public void setIdentifyId(String identifyId) {
            this.identifyId = identifyId;
        }

        public String getQwId() {
            return qwId;
        }

        public void setQwId(String qwId) {
            this.qwId = qwId;
        }
    }
}

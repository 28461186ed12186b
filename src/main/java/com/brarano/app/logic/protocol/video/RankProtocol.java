/*
 * Pairs request 172, a paged rank query by genderType and rankid, with a reply that returns two
 * GameInfo lists, hosts and users, plus a hasMore flag. Paging runs through the request's page
 * field, which can be set freely, and the reply's hasMore flag, read through hasMore().
 */
package com.brarano.app.logic.protocol.video;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.GameInfo;
import java.io.Serializable;
import java.util.ArrayList;

/** Request 172 to the game server and its reply. */
public class RankProtocol {
    public static class Request extends BaseRequest {
        private int genderType;
        /**
         * Starts at 1, not 0, so a new request asks for page 1 and setPage(2) asks for the next
         * one.
         */
        private int page = 1;
        private int rankid;

        public int getGenderType() {
            return genderType;
        }

        public void setGenderType(int genderType) {
            this.genderType = genderType;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getRankid() {
            return rankid;
        }

        public void setRankid(int rankid) {
            this.rankid = rankid;
        }

        @Override
        public int getCode() {
            return 172;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private boolean hasMore;
        private ArrayList<GameInfo> hostList;
        private ArrayList<GameInfo> userList;

        public ArrayList<GameInfo> getHostList() {
            return hostList;
        }

        public ArrayList<GameInfo> getUserList() {
            return userList;
        }

        /**
         * Named hasMore rather than isHasMore, so JavaBeans-style introspection, which looks for
         * get or is prefixes, does not treat it as a property.
         */
        public boolean hasMore() {
            return hasMore;
        }
    }
}

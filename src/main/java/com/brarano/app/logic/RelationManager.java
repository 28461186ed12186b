package com.brarano.app.logic;

import java.io.Serializable;

/** Relations between users; the follow state itself is kept by FollowManager. */
public class RelationManager {
    /** A user I follow (Gson bean). orderStatus "1" marks one I called. */
    public static class RelationUser implements Serializable {
        public String uid;
        public String nickName;
        public String headerUrl;
        public String orderStatus;
        public String pinyin;

        @Override
        public boolean equals(Object o) {
            return o instanceof RelationUser && uid != null && uid.equals(((RelationUser) o).uid);
        }

        @Override
        public int hashCode() {
            return uid == null ? 0 : uid.hashCode();
        }
    }
}

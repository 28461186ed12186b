/*
 * Fetches two question sets, adventure and truth, with a request that has no parameters, under
 * code 104. Each set is an array of Question items, each with an id and a title.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 104 to the game server and its reply. */
public class QuestionList {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 104;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private Questions data;

        public Questions getData() {
            return data;
        }
    }

    /**
     * Both arrays have only getters, so they stay null where the reply assigned nothing; check
     * them before iterating.
     */
    public static class Questions implements Serializable {
        private Question[] adventure;
        private Question[] truth;

        public Question[] getAdventure() {
            return adventure;
        }

        public Question[] getTruth() {
            return truth;
        }
    }

    public static class Question implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * title is the only field with a setter, so a Question's text can be replaced in place
         * while its id stays fixed.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}

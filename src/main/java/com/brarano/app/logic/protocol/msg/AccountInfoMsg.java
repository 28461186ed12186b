/*
 * Request 116 sends one string code and reads back an AccountInfo with diamond, PayPal and email
 * fields. The diamond balance arrives as a String, not a number. Code that does arithmetic on it
 * must therefore parse it and handle a null or non-numeric value.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 116 to the game server and its reply. */
public class AccountInfoMsg {
    public static class Request extends BaseRequest {
        private String code;

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return 116;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private AccountInfo data;

        public AccountInfo getData() {
            return data;
        }
    }

    public static class AccountInfo implements Serializable {
        private String diamond;
        private String paypalAccount;
        private String emailAccount;

        public String getDiamond() {
            return diamond;
        }

        public String getPaypalAccount() {
            return paypalAccount;
        }

        /**
         * This is the only setter on AccountInfo. It changes this object alone, and nothing in
         * this class sends the new value to the server.
         */
        public void setPaypalAccount(String paypalAccount) {
            this.paypalAccount = paypalAccount;
        }

        public String getEmailAccount() {
            return emailAccount;
        }
    }
}

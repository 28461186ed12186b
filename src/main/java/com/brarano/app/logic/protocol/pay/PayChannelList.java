/*
 * Groups PayChannel, a Serializable holder of three strings (type, eType and name), each read
 * through a getter. The outer class has no members of its own.
 */
package com.brarano.app.logic.protocol.pay;

import java.io.Serializable;

/** The payment channels offered for a product. */
public class PayChannelList {
    public static class PayChannel implements Serializable {
        private String type;
        private String eType;
        private String name;

        public String getType() {
            return type;
        }

        public String geteType() {
            return eType;
        }

        public String getName() {
            return name;
        }
    }
}

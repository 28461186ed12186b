/*
 * Counts unseen calls in two directions and clears either count.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/** Call history summary: unseen outgoing and incoming calls. */
public class CallInfo implements Serializable {
    public int outCount;
    public int inCount;

    public int getCount() {
        return outCount + inCount;
    }

    /**
     * Type 0 clears the outgoing count; any other value clears the incoming one.
     */
    public void resetUnread(int type) {
        if (type == 0) {
            outCount = 0;
        } else {
            inCount = 0;
        }
    }
}

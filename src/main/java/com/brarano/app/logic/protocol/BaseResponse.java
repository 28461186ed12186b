/*
 * Every protocol Response inherits these fields, result, errcode and msg, and adds its own data
 * next to them.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/** The common part of every server reply. */
public class BaseResponse implements Serializable {
    public int result;
    public String errcode;
    public String msg;

    public int getResult() {
        return result;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }
}

package com.brarano.app.logic.event;

/**
 * Base of the EventBus events posted by the logic classes: the reply/command code (what), the
 * result (0 = success), an error code, a payload and extra info.
 */
public class BaseEvent {
    private int what;
    private int result;
    private String errcode;
    private Object payload;
    private Object info;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}

package com.brarano.app.logic.protocol;

import java.io.Serializable;

/** A request to the game server; sent as JSON to /api/<code>. */
public abstract class BaseRequest implements Serializable {
    public abstract int getCode();

    public Class<? extends BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }
}

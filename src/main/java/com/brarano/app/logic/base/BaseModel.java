package com.brarano.app.logic.base;

import java.io.Serializable;

/** Base of the beans posted on the EventBus by the ui models. */
public class BaseModel implements Serializable {
}

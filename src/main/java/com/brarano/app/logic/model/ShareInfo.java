package com.brarano.app.logic.model;

import java.io.Serializable;
import java.util.HashMap;

/** What to share: the keys "link", "title" and "desc". */
public class ShareInfo implements Serializable {
    public HashMap<String, String> arguments;
}

package com.brarano.app.ui.dialog;

import java.util.HashMap;
import java.util.Map;

/** Result of an input/choice dialog: an action id and the values the dialog collected. */
public interface InputCallback {
    void onAction(int action, DialogActionItem item);

    /** Values collected by a dialog, by key (e.g. "input" for typed text). */
    class DialogActionItem {
        private final Map<String, Object> values = new HashMap<>();

        public DialogActionItem put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public <T> T get(String key, Class<T> type) {
            Object value = values.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }
    }
}

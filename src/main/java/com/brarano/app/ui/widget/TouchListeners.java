package com.brarano.app.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/** Touch listeners shared by the chat screens. */
public class TouchListeners {

    /** Base of a hold-to-record button: the button looks pressed while held. */
    public static class RecordTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}

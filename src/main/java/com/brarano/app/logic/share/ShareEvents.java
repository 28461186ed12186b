package com.brarano.app.logic.share;

/** Posted while the system share sheet is open: ShareStartEvent when it opens, ShareCloseEvent when it returns. */
public class ShareEvents {
    public static class ShareStartEvent {
    }

    public static class ShareCloseEvent {
    }
}

/*
 * Builds time-based order ids and logs four kinds of video-order outcome, each through the shared
 * GameStatistics log with the same four fields.
 */
package com.brarano.app.logic.videogame;

/** Reports the outcome of a video-unlock order to the event log. */
public class VideoOrderManager {
    private static final VideoOrderManager instance = new VideoOrderManager();

    public static VideoOrderManager getInstance() {
        return instance;
    }

    /** An order id made of the prefix and the current time. */
    public static String buildOrderId(String prefix) {
        // A null prefix counts as empty; prefix "vo" at clock 5000 ms gives "vo5000", so two ids
        // with the same prefix built in the same millisecond are equal.
        return (prefix == null ? "" : prefix) + System.currentTimeMillis();
    }

    public void reportSuccess(String uid, String orderId, String productId, String orderNo) {
        // Only the event name differs between the four report methods; the first-time variants log
        // under their own names.
        GameStatistics.getInstance().log("video_order_success", uid, orderId, productId, orderNo);
    }

    public void reportFirstSuccess(String uid, String orderId, String productId, String orderNo) {
        GameStatistics.getInstance().log("video_order_first_success", uid, orderId, productId, orderNo);
    }

    public void reportFailure(String uid, String orderId, String productId, String orderNo) {
        GameStatistics.getInstance().log("video_order_failure", uid, orderId, productId, orderNo);
    }

    public void reportFirstFailure(String uid, String orderId, String productId, String orderNo) {
        GameStatistics.getInstance().log("video_order_first_failure", uid, orderId, productId, orderNo);
    }
}

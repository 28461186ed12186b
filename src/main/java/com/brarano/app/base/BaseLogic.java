/*
 * Gives every logic singleton two handlers: one on the main looper and one on a single worker
 * thread shared by all logics. A reply sent with sendToAsynThread is handled in onAsynThread on
 * the worker, which by default forwards a copy to the main thread. On the main thread,
 * onMainThread unpacks the reply Bundle ("result", "resp", "req") for onRequestResult. Each hop
 * queues a fresh Message, so a message being dispatched is never queued a second time.
 */
package com.brarano.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the app's logic singletons: replies of the request layer arrive on a shared worker
 * thread in onAsynThread (default: forwarded to the main thread), then onMainThread.
 */
public abstract class BaseLogic {
    /**
     * Created once, on first use, and shared by every BaseLogic instance, so all worker-side
     * handling runs in order on one thread.
     */
    private static HandlerThread worker;

    private final Handler mainHandler;
    private final Handler asyncHandler;

    protected BaseLogic() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onMainThread(msg);
            }
        };
        // Built in the constructor, so the first logic constructed also starts the worker thread.
        asyncHandler = new Handler(workerLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onAsynThread(msg);
            }
        };
    }

    /**
     * Synchronized so that two logics constructed at once cannot start two worker threads.
     */
    private static synchronized Looper workerLooper() {
        if (worker == null) {
            worker = new HandlerThread("logic-worker");
            worker.start();
        }
        // getLooper waits until the started thread has prepared its looper, so the handler below
        // never gets a null looper.
        return worker.getLooper();
    }

    /**
     * Default hop from the worker to the main thread; subclasses can override it to work on the
     * reply off the main thread first.
     */
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    /** Default: hands the reply Bundle to onRequestResult(code, result, resp, req). */
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        // A missing Bundle or missing "result" key counts as 1, so only an explicit 0 reaches
        // onRequestResult as success.
        int result = data == null ? 1 : data.getInt("result", 1);
        onRequestResult(msg.what, result, data == null ? null : data.get("resp"), data == null ? null : data.get("req"));
    }

    /**
     * Does nothing by default; subclasses override either this or onMainThread itself.
     */
    protected void onRequestResult(int eventCode, int resultCode, Object payLoad, Object eventObj) {
    }

    /**
     * Queues a copy because msg may be the message now being dispatched, and Android refuses to
     * queue a message that is still in use.
     */
    public void sendToMainThread(Message msg) {
        mainHandler.sendMessage(copy(msg));
    }

    public void sendToAsynThread(Message msg) {
        asyncHandler.sendMessage(copy(msg));
    }

    /**
     * The copy comes from Message's pool and carries the same what, args, obj and Bundle
     * reference; the Bundle itself is not duplicated.
     */
    private static Message copy(Message msg) {
        Message m = Message.obtain();
        m.what = msg.what;
        m.arg1 = msg.arg1;
        m.arg2 = msg.arg2;
        m.obj = msg.obj;
        Bundle data = msg.peekData();
        if (data != null) m.setData(data);
        return m;
    }
}

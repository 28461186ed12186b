package com.brarano.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app store's billing service. It takes purchases and answers every one UNPAID;
 * only a test (same package) may switch it to paid with setPaidForTest.
 */
public class BillingStandIn {
    /** The answer to one purchase. */
    public interface Listener {
        void onPurchaseResult(String productId, boolean paid, String orderNo);
    }

    private static final BillingStandIn INSTANCE = new BillingStandIn();
    private static boolean paid;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pendingRequestCode = -1;
    private String pendingProduct;
    private Listener pendingListener;
    private int orders;

    public static BillingStandIn get() {
        return INSTANCE;
    }

    /** For tests only: makes the following purchases come back paid. */
    static void setPaidForTest(boolean value) {
        paid = value;
    }

    /** Starts a purchase of productId; the answer comes on the main thread. */
    public synchronized void purchase(Activity activity, String productId, int requestCode, Listener listener) {
        pendingRequestCode = requestCode;
        pendingProduct = productId;
        pendingListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer();
            }
        });
    }

    /** True when requestCode belongs to a purchase this service started. */
    public synchronized boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pendingRequestCode) {
            return false;
        }
        answer();
        return true;
    }

    private void answer() {
        Listener listener;
        String product;
        String orderNo;
        synchronized (this) {
            if (pendingListener == null) {
                return;
            }
            listener = pendingListener;
            product = pendingProduct;
            orderNo = paid ? "order-" + (++orders) : null;
            pendingListener = null;
            pendingProduct = null;
            pendingRequestCode = -1;
        }
        listener.onPurchaseResult(product, orderNo != null, orderNo);
    }
}

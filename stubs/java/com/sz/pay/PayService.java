package com.sz.pay;

import android.app.Activity;

/**
 * Stand-in for the payment SDK: the app hands it the order its pay service returned and gets the
 * outcome back through PayCallback on the UI thread. No payment is possible here, so every order
 * comes back unpaid (cancelled). Only a test may switch the outcome with setPaidForTest(true).
 */
public class PayService {

    public interface PayCallback {
        void onPaid(String order);

        void onUnpaid(String order);
    }

    private static volatile boolean paidForTest = false;

    /**
     * Test hook: true makes later pay calls report the order as paid, false (the default) unpaid.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void pay(Activity activity, final String order, final PayCallback callback) {
        final boolean paid = paidForTest && order != null && order.length() > 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onPaid(order);
                } else {
                    callback.onUnpaid(order);
                }
            }
        });
    }
}

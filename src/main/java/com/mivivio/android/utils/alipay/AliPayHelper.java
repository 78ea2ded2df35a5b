package com.mivivio.android.utils.alipay;

import android.app.Activity;

/**
 * Hands an order string from the server to Alipay. The Alipay payment service can't be reached
 * from this build (no Alipay SDK), so every payment ends unpaid: the callback always gets
 * onFailure, on the UI thread, and never onSuccess.
 */
public class AliPayHelper {

    public static void pay(final Activity activity, final String orderInfo, final AliPayCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("支付宝不可用，未支付");
            }
        });
    }
}

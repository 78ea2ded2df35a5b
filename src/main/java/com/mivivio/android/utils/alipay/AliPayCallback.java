package com.mivivio.android.utils.alipay;

/**
 * Result of {@link AliPayHelper#pay}: onSuccess only when the order was paid, onFailure with a
 * message otherwise.
 */
public interface AliPayCallback {

    void onSuccess(String result);

    void onFailure(String errorMsg);
}

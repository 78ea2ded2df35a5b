// Stand-in for the NetEase IM SDK's RequestCallback, written from this app's calls.
package com.netease.nimlib.sdk;

/** Result of an IM request: success with a value, failure with a response code, or an exception. */
public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}

/*
 * Leaves each request unchanged; for each response it is handed, it logs the URL at warn level
 * under the Timber tag "httpResult" and returns the same response.
 */
package com.mivivio.android.armConfig;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * 拦截器
 */

public class HttpResultLogger implements com.jess.arms.http.b_2 {
    private Context context;

    public HttpResultLogger(Context context) {
        this.context = context;
    }

    @Override
    public Request a(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response a(String url, Interceptor.Chain chain, Response response) {

        Timber.tag("httpResult").w(url);//跟踪显示
        return response;
    }
}

// Stand-in for MVPArms' GlobalHttpHandler (obfuscated name com.jess.arms.http.b_2), written from this app's
// HttpResultLogger: a(chain, request) runs before each request goes out (the returned request is sent),
// a(url, chain, response) runs in RequestInterceptor when the response arrives (the returned one is used).
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface b_2 {

    /** onHttpRequestBefore. */
    Request a(Interceptor.Chain chain, Request request);

    /** onHttpResultResponse; the first argument is the request's URL. */
    Response a(String url, Interceptor.Chain chain, Response response);
}

// Stand-in for MVPArms' RequestInterceptor, written from this app's calls (RequestInterceptor.Level): the
// OkHttp network interceptor that logs requests/responses through android.util.Log at the configured level
// (NONE logs nothing) and hands each response to the GlobalHttpHandler.
package com.jess.arms.http.log;

import android.util.Log;

import com.jess.arms.http.b_2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";
    private final b_2 mHandler;
    private final Level printLevel;

    public RequestInterceptor(b_2 handler, Level level) {
        this.mHandler = handler;
        this.printLevel = level == null ? Level.ALL : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.ALL || printLevel == Level.REQUEST) {
            Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            if (printLevel != Level.NONE) {
                Log.w(TAG, "<-- HTTP FAILED: " + e);
            }
            throw e;
        }
        if (printLevel == Level.ALL || printLevel == Level.RESPONSE) {
            long ms = (System.nanoTime() - start) / 1000000L;
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + ms + "ms)\n"
                    + response.headers() + "\n" + response.peekBody(1024L * 1024L).string());
        }
        if (mHandler != null) {
            return mHandler.a(request.url().toString(), chain, response);
        }
        return response;
    }

    public enum Level {
        /** Logs nothing. */
        NONE,
        /** Logs requests only. */
        REQUEST,
        /** Logs responses only. */
        RESPONSE,
        /** Logs requests and responses. */
        ALL
    }
}

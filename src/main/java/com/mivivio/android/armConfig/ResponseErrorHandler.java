/*
 * Turns a request failure into a short Chinese message. It logs the throwable's message under the
 * "Catch-Error" tag, picks text by exception type, maps HTTP status codes in a separate helper,
 * and passes the context and text to com.jess.arms.c.a_2.a.
 */
package com.mivivio.android.armConfig;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;
import timber.log.Timber;

/**
 * 错误处理
 */

public class ResponseErrorHandler implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t.getMessage());
        String msg = "未知错误";
        // Any type not matched below keeps the default. For example, a NullPointerException yields
        // 未知错误, while a SocketTimeoutException yields 请求网络超时.
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;

            msg = errorMessage(httpException);

        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        com.jess.arms.c.a_2.a(context, msg);
    }

    /**
     * Only statuses 500, 404, 403 and 307 get fixed text. Any other status, such as 401, falls
     * back to the response's reason phrase, which may be empty.
     */
    private String errorMessage(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

}

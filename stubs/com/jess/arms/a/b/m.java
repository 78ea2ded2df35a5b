// Stand-in for MVPArms' GlobalConfigModule (obfuscated name com.jess.arms.a.b.m), written from this app's
// GlobalConfiguration: its Builder (a_2) takes the base URL, the log level, the GlobalHttpHandler, the
// ResponseErrorListener, the Gson configuration and the OkHttp configuration.
package com.jess.arms.a.b;

import com.jess.arms.http.b_2;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;

/**
 * In this stub the builder keeps only six options, while MVPArms' GlobalConfigModule also takes
 * extra interceptors, a cache directory and an image loader strategy, among others.
 */
public final class m {
    private final HttpUrl mApiUrl;
    private final RequestInterceptor.Level mPrintHttpLogLevel;
    private final b_2 mHandler;
    private final ResponseErrorListener mErrorListener;
    private final com.jess.arms.a.b.a_2.a_3 mGsonConfiguration;
    private final e.a_2 mOkhttpConfiguration;

    private m(a_2 builder) {
        this.mApiUrl = builder.apiUrl;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel;
        this.mHandler = builder.handler;
        this.mErrorListener = builder.responseErrorListener;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
    }

    public static a_2 builder() {
        return new a_2();
    }

    /** The base URL; the ConfigModule must set one. */
    public HttpUrl provideBaseUrl() {
        // In this stub a missing base URL throws, while MVPArms falls back to a default URL when
        // none is set.
        if (mApiUrl == null) {
            throw new NullPointerException("Base URL required.");
        }
        return mApiUrl;
    }

    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return mPrintHttpLogLevel == null ? RequestInterceptor.Level.ALL : mPrintHttpLogLevel;
    }

    public b_2 provideGlobalHttpHandler() {
        return mHandler;
    }

    public ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener == null ? ResponseErrorListener.EMPTY : mErrorListener;
    }

    public com.jess.arms.a.b.a_2.a_3 provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    public e.a_2 provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    /** GlobalConfigModule.Builder. */
    public static final class a_2 {
        private HttpUrl apiUrl;
        private RequestInterceptor.Level printHttpLogLevel;
        private b_2 handler;
        private ResponseErrorListener responseErrorListener;
        private com.jess.arms.a.b.a_2.a_3 gsonConfiguration;
        private e.a_2 okhttpConfiguration;

        private a_2() {
        }

        /** baseurl. */
        public a_2 a(String baseUrl) {
            if (baseUrl == null || baseUrl.trim().isEmpty()) {
                throw new NullPointerException("BaseUrl can not be empty");
            }
            this.apiUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        /** printHttpLogLevel. */
        public a_2 a(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        /** globalHttpHandler. */
        public a_2 a(b_2 handler) {
            this.handler = handler;
            return this;
        }

        /** responseErrorListener. */
        public a_2 a(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        /** gsonConfiguration. */
        public a_2 a(com.jess.arms.a.b.a_2.a_3 gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        /** okhttpConfiguration. */
        public a_2 a(e.a_2 okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public m a() {
            return new m(this);
        }
    }
}

// Stand-in for MVPArms' ClientModule (obfuscated name com.jess.arms.a.b.e), written from this app's
// GlobalConfiguration: its OkhttpConfiguration callback (a_2) gets the OkHttpClient.Builder before the client
// is built. provideClient / provideRetrofit build the app's OkHttpClient and Retrofit the way MVPArms does.
package com.jess.arms.a.b;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.http.b_2;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class e {
    private static final int TIME_OUT = 10;

    private e() {
    }

    public static OkHttpClient provideClient(Application application, a_2 configuration,
                                             RequestInterceptor intercept, final b_2 handler) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(intercept);
        if (handler != null) {
            builder.addInterceptor(chain -> chain.proceed(handler.a(chain, chain.request())));
        }
        if (configuration != null) {
            configuration.a(application, builder);
        }
        return builder.build();
    }

    /**
     * In this stub, unlike MVPArms, no RetrofitConfiguration callback gets the builder before it
     * is built, so a ConfigModule cannot add its own converters or call adapters.
     */
    public static Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /** OkhttpConfiguration. */
    public interface a_2 {
        void a(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }
}

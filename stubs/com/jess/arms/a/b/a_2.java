// Stand-in for MVPArms' AppModule (obfuscated name com.jess.arms.a.b.a_2), written from this app's calls:
// only its GsonConfiguration callback (a_3) is used; provideGson builds the Gson the Retrofit converter uses.
package com.jess.arms.a.b;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class a_2 {

    private a_2() {
    }

    public static Gson provideGson(Context context, a_3 configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) {
            configuration.a(context, builder);
        }
        return builder.create();
    }

    /** GsonConfiguration. */
    public interface a_3 {
        void a(@NonNull Context context, @NonNull GsonBuilder builder);
    }
}

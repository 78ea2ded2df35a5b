// Stand-in for MVPArms' GlideArms (the Glide entry point that Glide's annotation processor generates for
// MVPArms; also called by its obfuscated name b_2.a), written from this app's calls
// GlideArms.with(ctx).load(..).placeholder(..).error(..).override(..).transform(..).into(..): with() hands on
// to the served Glide and returns its RequestManager.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import android.support.v4.app.Fragment;

public final class GlideArms {

    private GlideArms() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }
}

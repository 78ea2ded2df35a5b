/*
 * Adapts Glide to the UnicornImageLoader interface: loadImage fetches the uri as a bitmap
 * asynchronously and reports the bitmap or a failure to the listener, while loadImageSync returns
 * null without loading anything.
 */
package com.mivivio.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {

    private Context context;

    public GlideImageLoader(Context context) {
        // The application context is kept so a long-lived loader does not hold an activity, and
        // Glide ties the requests to the app's lifecycle rather than a screen's.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A zero or negative size in either dimension makes both SIZE_ORIGINAL, so the image is
        // decoded at full size instead of getting an unusable target size.
        if (width <= 0 || height <= 0) {
            width = height = SimpleTarget.SIZE_ORIGINAL;
        }
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The listener may be null; callbacks are then skipped, but the load still
                        // runs.
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            // Glide's error drawable is not forwarded; the listener gets a
                            // Throwable with a fixed message instead.
                            listener.onLoadFailed(new Throwable("onloadFailed"));
                        }
                    }
                });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String s, int i, int i1) {
        return null;
    }

}

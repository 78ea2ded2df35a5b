// Stand-in for the Qiyu customer-service SDK's ImageLoaderListener, written from this app's calls.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Result of {@link UnicornImageLoader#loadImage}. */
public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}

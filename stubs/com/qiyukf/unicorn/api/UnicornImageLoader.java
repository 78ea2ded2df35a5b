// Stand-in for the Qiyu customer-service SDK's UnicornImageLoader, written from this app's calls.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Image loading that the app lends to the customer-service screens. */
public interface UnicornImageLoader {

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);

    Bitmap loadImageSync(String uri, int width, int height);
}

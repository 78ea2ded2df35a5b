/*
 * Wraps a non-null Bitmap for RxScaleImageView.setImage, which reads it through the
 * package-private getBitmap.
 */
package com.mivivio.android.utils.rxtool.dialog.scaleimage;

import android.graphics.Bitmap;

/**
 * The image shown by RxScaleImageView.
 */
public final class ImageSource {

    private final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        // Failing here keeps a null bitmap out of setImage.
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(bitmap);
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}

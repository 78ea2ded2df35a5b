// Stand-in for youth Banner's ImageLoader, written from this app's calls: the app subclasses it and
// loads each banner image into the given ImageView in displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

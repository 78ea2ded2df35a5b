// Stand-in for the Polyv video SDK's PolyvDevMountInfo, written from this app's calls.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Environment;

/**
 * Storage for video downloads. {@code init} looks at the device's storage and then calls back;
 * there is no removable SD card, so the external SD card path is empty and the internal one is
 * the shared external storage directory.
 */
public class PolyvDevMountInfo {

    private static final PolyvDevMountInfo INSTANCE = new PolyvDevMountInfo();

    private boolean sdCardAvailable;
    private String internalSDCardPath = "";

    public interface OnLoadCallback {
        void callback();
    }

    public static PolyvDevMountInfo getInstance() {
        return INSTANCE;
    }

    /** Looks at the storage and then calls back; the look is quick, so it is done at once on the calling thread. */
    public void init(Context context, OnLoadCallback callback, boolean inBackground) {
        sdCardAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        internalSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (callback != null) {
            callback.callback();
        }
    }

    public boolean isSDCardAvaiable() {
        return sdCardAvailable;
    }

    public String getExternalSDCardPath() {
        return "";
    }

    public String getInternalSDCardPath() {
        return internalSDCardPath;
    }
}

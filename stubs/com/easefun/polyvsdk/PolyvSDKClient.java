// Stand-in for the Polyv video SDK's PolyvSDKClient, written from this app's calls: the video service can't be reached here.
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

/** The SDK's settings: account config and the download directory. Nothing is contacted. */
public class PolyvSDKClient {

    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private String config;
    private String userId;
    private String secretKey;
    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config, String userId, String secretKey, Context context) {
        this.config = config;
        this.userId = userId;
        this.secretKey = secretKey;
    }

    public void initSetting(Context context) {
        // The settings above are all there is to set up; there is no video service to reach.
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }
}

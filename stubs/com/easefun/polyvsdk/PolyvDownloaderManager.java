// Stand-in for the Polyv video SDK's PolyvDownloaderManager, written from this app's calls: no video is downloaded here.
package com.easefun.polyvsdk;

/** Video downloads; only the queue size is set. */
public class PolyvDownloaderManager {

    private static int downloadQueueCount = 1;

    public static void setDownloadQueueCount(int count) {
        downloadQueueCount = count;
    }
}

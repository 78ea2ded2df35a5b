package com.mivivio.android.utils.rxtool;

import java.io.File;

/**
 * FileUtils
 */
public class FileUtils {

    /**
     * Deletes the directory at path with everything in it. A missing path counts as deleted.
     */
    public static boolean deleteDir(String path) {
        if (path == null) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}

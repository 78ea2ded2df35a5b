/*
 * Measures, formats and clears the app's internal and external cache directories.
 * getTotalCacheSize sums both trees with the recursive getDirSize and turns the byte count into
 * short text with formatSize; clearAllCache removes both trees through deleteDir and, when
 * external storage is mounted, also drops two webview databases.
 */
package com.mivivio.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 获取当前文件目录大小
     */
    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            // Subdirectories are summed recursively; any exception, such as a null listing, is
            // printed and the total counted so far is returned, so a failure under-reports instead
            // of throwing.
            File[] files = dir.listFiles();
            for( int i=0; i<files.length; i++ ) {
                if(files[i].isDirectory()){
                    size += getDirSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        }catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double sizes)  {
        double kiloByte = sizes / 1024.0;
        // Each tier divides by 1024 and stops at the first unit below 1024; under 1024 bytes the
        // raw double is printed, so 512 gives 512.0B.
        if (kiloByte < 1) {
            return sizes + "B";
        }
        double megaByte = kiloByte / 1024.0;
        if (megaByte < 1) {
            // Double.toString lets BigDecimal start from the short decimal text rather than the
            // exact binary value; 1536 bytes gives 1.5, printed as 1.50K after two-place half-up
            // rounding.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024.0;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "T";
    }

    /**
     * 获取所有缓存
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());
        // The external cache is counted only while external storage is mounted.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        }
    }

    private static boolean deleteDir(File dir) {
        // Deletion is depth-first: a directory's children go first, and the first failure stops
        // the walk and returns false, leaving the rest in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted directly; null yields false.
        return dir != null && dir.delete();
    }
}

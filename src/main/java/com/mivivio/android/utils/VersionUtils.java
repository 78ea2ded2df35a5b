/*
 * Reads version strings: the platform release from Build, and the app's own versionName or
 * versionCode from the package manager.
 */
package com.mivivio.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * @description: 版本号 工具类
 **/
public class VersionUtils {

    public static String cachedVersion = null;

    /**
     * 获取系统版本号
     */
    public static String getSystemVersion() {
        String version = "";
        version = Build.VERSION.RELEASE;
        return version;
    }

    /**
     * 读取app的versionName
     * versionName=="android:versionName这里"
     */
    public static String getVersionName(Context context) {
        String version = null;
        try {
            String packageName = context.getPackageName();
            // Looks up this app's own package with no flags; any exception is swallowed and null
            // is returned.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }


    /**
     * 读取app的版本号  versionCode=="android:versionCode这里"
     */
    public static String getVersionCode(Context context) {
        String version = null;
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // The int versionCode is turned into text, so 12 becomes "12"; null is returned if the
            // lookup throws.
            version = String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
        }
        return version;
    }

}

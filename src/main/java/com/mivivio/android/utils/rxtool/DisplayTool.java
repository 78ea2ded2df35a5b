/*
 * Static helpers that read the pixel size of the default display from WindowManager and place a
 * phone call.
 */
package com.mivivio.android.utils.rxtool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;

/**
 * DisplayTool * 基本的显示方法
 */

public class DisplayTool {
    /**
     * 获取屏幕宽
     */
    public static int getScreenWidth(Context context) {
        // The size is read from the default display at the moment of the call, so it follows the
        // current orientation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        assert wm != null;
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        assert wm != null;
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    public static void callPhone(Context context, String phoneNumber) {
        // Nothing happens when StringTool.isEmpty reports the number as empty.
        if (!StringTool.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.trim();
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phoneNumber));
            // The call is placed only when CALL_PHONE is already granted. Otherwise the method
            // returns silently without asking for the permission, and the MissingPermission lint
            // warning is suppressed on the method.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(intent);
            }
        }
    }
}

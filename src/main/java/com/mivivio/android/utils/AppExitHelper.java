package com.mivivio.android.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.mivivio.android.mvp.ui.base.SpcApplication;

import java.util.List;

/**
 * Leaving the app, and finding out whether the main screen is still open underneath.
 */
public class AppExitHelper {

    /** Closes every screen of the app and ends its process. */
    public static void exitApp() {
        Context context = SpcApplication.getInstance();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * True when none of the app's tasks has mainClassName (of package packageName) at its root or
     * on top, so a screen opened from outside (a notification) should open the main screen when
     * left instead of leaving the app.
     */
    @SuppressWarnings("deprecation")
    public static boolean shouldReturnToMain(Activity activity, String packageName, String mainClassName) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 5 this lists only the app's own tasks, which is all that is asked here.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
        ComponentName main = new ComponentName(packageName, mainClassName);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (main.equals(task.baseActivity) || main.equals(task.topActivity)) {
                    return false;
                }
            }
        }
        return true;
    }
}

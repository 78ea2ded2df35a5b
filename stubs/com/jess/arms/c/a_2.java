// Stand-in for MVPArms' ArmsUtils (obfuscated name com.jess.arms.c.a_2), written from this app's calls:
// a(Context, String) shows a toast, a(Context, float) turns dp into px, a(String) gives the MD5 hex of a
// string, b(Context) returns the AppComponent of the Application.
package com.jess.arms.c;

import android.content.Context;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class a_2 {
    private static Toast mToast;

    private a_2() {
    }

    /** makeText: shows the text in a (reused) short toast. */
    public static void a(Context context, String string) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), string, Toast.LENGTH_SHORT);
        }
        mToast.setText(string);
        mToast.show();
    }

    /** dip2px. */
    public static int a(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** encodeToMD5: lower-case hex MD5 of the string's UTF-8 bytes. */
    public static String a(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** obtainAppComponentFromContext. */
    public static AppComponent b(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException("Application does not implement com.jess.arms.base.App");
        }
        return ((App) app).getAppComponent();
    }
}

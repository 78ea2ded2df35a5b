/*
 * Base dialog that removes the default title, gives the window a transparent background from
 * R.drawable.transparent_bg, and keeps the window's layout parameters for subclasses.
 * setFullScreen stretches the window to fill the screen.
 */
package com.mivivio.android.utils.rxtool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mivivio.android.R;

public class BaseDialog extends Dialog {

    protected Context context;
    protected WindowManager.LayoutParams layoutParams;

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs from the constructor, before any subclass calls setContentView, which
     * requestWindowFeature requires.
     */
    private void init(Context context) {
        // 隐藏对话框默认空白标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 背景色为透明色
        this.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        this.context = context;
        Window window = this.getWindow();
        // The attributes object is kept in layoutParams so subclasses can adjust the same
        // instance.
        layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.setAttributes(layoutParams);
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }
    }

    public void setFullScreen() {
        Window w = getWindow();
        // Clearing the decor view's padding, together with MATCH_PARENT width and height, lets
        // content reach the screen edges. ScaleImageDialog calls this before setContentView.
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
    }
}

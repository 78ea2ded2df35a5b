// Stand-in for NiceDialog's BaseNiceDialog (obfuscated name com.othershe.nicedialog.a_2), written from
// this app's calls: subclasses give the layout in a() and fill it in a(c holder, a_2 dialog); a(boolean)
// shows the dialog at the bottom of the screen, b(boolean) sets whether a tap outside or Back closes it,
// setHeight(int) fixes the window's height in dp, and show(FragmentManager) shows it. The dialog spans the
// screen width on a transparent background, with the window behind dimmed.
package com.othershe.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class a_2 extends DialogFragment {

    private static final float DIM_AMOUNT = 0.5f;

    private boolean showBottom;
    private boolean outCancel = true;
    private int height;

    /**
     * The dialog's layout (intLayoutId).
     */
    @LayoutRes
    public abstract int a();

    /**
     * Fills the inflated layout (convertView).
     */
    public abstract void a(c holder, a_2 dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(a(), container, false);
        a(new c(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = DIM_AMOUNT;
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
            }
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = height > 0
                    ? (int) (height * getResources().getDisplayMetrics().density + 0.5f)
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCancelable(outCancel);
    }

    /**
     * setShowBottom: true puts the dialog at the bottom of the screen instead of the centre.
     */
    public a_2 a(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * setOutCancel: false keeps the dialog open on a tap outside it and on Back.
     */
    public a_2 b(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * setHeight: the window's height in dp; 0 (the default) wraps the content.
     */
    public a_2 setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * show: adds the dialog under a tag made from the current time.
     */
    public a_2 show(FragmentManager manager) {
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}

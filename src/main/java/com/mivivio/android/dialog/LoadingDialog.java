/*
 * Shows a loading message and an animated image, and dismisses itself after 60 seconds.
 * show(FragmentManager) starts the CountDownTimer before showing, and both dismiss and onDestroy
 * cancel it so it cannot fire later. The message is read from the arguments in onCreate and shown
 * during binding only when it is not empty.
 */
package com.mivivio.android.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivio.android.R;

public class LoadingDialog extends com.othershe.nicedialog.a_2 {
    private String message;

    private TextView messageView;

    /**
     * Runs for 60 000 ms with a 1 000 ms tick that does nothing. Only onFinish acts, by calling
     * dismiss.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    public static LoadingDialog newInstance(String message) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        LoadingDialog fragment = new LoadingDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.dialog_loading;
    }

    @Override
    public com.othershe.nicedialog.a_2 show(FragmentManager fragmentManager) {
        timer.start();
        return super.show(fragmentManager);
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, com.othershe.nicedialog.a_2 dialog) {
        // With an empty message, tv_message keeps its layout text and messageView stays null.
        if (!TextUtils.isEmpty(message)) {
            messageView = (TextView) holder.a(R.id.tv_message);
            messageView.setText(message);
        }
        ImageView gifImageView = (ImageView) holder.a(R.id.iv_loading);
        // Any exception while loading the asset GIF is caught and dropped, leaving the image view
        // as set in the layout.
        try {
            com.jess.arms.http.imageloader.glide.GlideArms.with(getContext())
                    .load("file:///android_asset/loading.gif")
                    .into(gifImageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        // The dismissal allows state loss, so it works even after the host's state is saved, for
        // example when the timer finishes in the background.
        super.dismissAllowingStateLoss();
        timer.cancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getArguments().getString("message");
        b(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitNowAllowingStateLoss();
    }

}

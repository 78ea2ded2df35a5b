/*
 * Full-screen dialog that shows one bitmap in an RxScaleImageView, with a close button.
 * loadAndShow fetches an image URL as a bitmap through Glide and builds and shows the dialog only
 * once the bitmap arrives. setBitmap can also be called directly on a dialog built with the
 * constructor.
 */
package com.mivivio.android.utils.rxtool.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivivio.android.R;
import com.mivivio.android.utils.rxtool.dialog.scaleimage.ImageSource;
import com.mivivio.android.utils.rxtool.dialog.scaleimage.RxScaleImageView;

/**
 * ScaleImageDialog
 */

public class ScaleImageDialog extends BaseDialog {

    private Bitmap bitmap;
    /**
     * Handed to scaleView.setMaxScale once, in initView, so changing the field later does not
     * reach an existing view.
     */
    private int maxScale = 100;
    private RxScaleImageView scaleView;

    public ScaleImageDialog(Context context) {
        super(context);
        initView();
    }

    public static final void loadAndShow(final Context context,String url){
        // Only onResourceReady is handled, so nothing is shown if the load fails.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget() {
                    public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition){
                         if (resource != null) {
                             ScaleImageDialog dialog = new ScaleImageDialog(context);
                             dialog.setBitmap(resource);
                             dialog.show();
                         }
                    }

                    // The target is declared without a type argument, so the resource arrives as
                    // Object and is cast back to Bitmap here, which asBitmap ensures.
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        showBitmap((Bitmap) resource,transition);
                    }
                })
        ;

    }

    private void initView() {
        // The layout must contain rx_scale_view and iv_close. context is the field set by
        // BaseDialog's constructor, which runs before initView.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_scaleview, null);
        scaleView = (RxScaleImageView) root.findViewById(R.id.rx_scale_view);
        scaleView.setMaxScale(maxScale);
        ImageView iv = (ImageView) root.findViewById(R.id.iv_close);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so any OnCancelListener also fires as the
                // dialog closes.
                cancel();
            }
        });
        setFullScreen();
        setContentView(root);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // scaleView exists from construction on, so setBitmap may be called any time afterwards.
        // The bitmap is also kept in the field.
        scaleView.setImage(ImageSource.bitmap(this.bitmap));
    }
}

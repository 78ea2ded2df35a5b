/*
 * Text-only variant of TagView that always picks outline mode, uses the colorLoginFontA resource
 * as its normal colour, opaque white as its pressed colour and a stroke width of 0.5.
 */
package com.mivivio.android.mvp.ui.widget.tagflowlayout.style;

import android.content.Context;
import android.graphics.Color;

import com.mivivio.android.R;

/**
 * @description: 纯文本view
 **/
public class TagTextView extends TagView {


    public TagTextView(Context context) {
        super(context);
    }

    @Override
    protected boolean isSolid() {
        return false;
    }

    /**
     * 正常状态/背景颜色
     */
    @Override
    protected int getNormalBackgroundColor() {
        return getResources().getColor(R.color.colorLoginFontA);
    }

    /**
     * 选中状态/背景颜色
     */
    @Override
    protected int getPressedBackgroundColor() {
        return Color.parseColor("#ffffffff");
    }

    @Override
    protected float getStrokeWidth() {
        return .5f;
    }
}

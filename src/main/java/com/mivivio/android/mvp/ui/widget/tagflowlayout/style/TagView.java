/*
 * A centred text tag whose background is a StateListDrawable built once in the constructor from
 * the overridable hooks. The normal shape is filled with the normal colour or, when isSolid is
 * false, stroked in it around getBackgroundColor. While the tag is pressed, the shape takes the
 * pressed colour instead.
 */
package com.mivivio.android.mvp.ui.widget.tagflowlayout.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.jess.arms.c.a_2;

/**
 * @description: 标签view: a rounded tag, filled (isSolid) or outlined, with its own colour while
 * pressed. Subclasses choose the colours, the stroke width and the corner radius (both in dp).
 **/
public class TagView extends TextView {

    protected Context context;

    public TagView(Context context) {
        super(context);
        // Assigned before setBackgroundDrawable, because getBackgroundDrawable passes context to
        // a_2.a.
        this.context = context;
        setGravity(Gravity.CENTER);
        setBackgroundDrawable(getBackgroundDrawable());
    }

    /**
     * Subclasses return false for an outlined tag.
     */
    protected boolean isSolid() {
        return true;
    }

    /**
     * 正常状态/背景颜色 (the stroke colour when not solid)
     */
    protected int getNormalBackgroundColor() {
        return Color.LTGRAY;
    }

    /**
     * 选中状态/背景颜色
     */
    protected int getPressedBackgroundColor() {
        return Color.GRAY;
    }

    /**
     * The fill inside the stroke when not solid.
     */
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    protected float getStrokeWidth() {
        return 1f;
    }

    protected float getTagRadius() {
        return 4f;
    }

    /**
     * 背景drawable
     */
    protected Drawable getBackgroundDrawable() {
        //正常状态
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(a_2.a(context, getTagRadius()));
        if (isSolid()) {
            normalDrawable.setColor(getNormalBackgroundColor());
        } else {
            normalDrawable.setStroke(a_2.a(context, getStrokeWidth()), getNormalBackgroundColor());
            normalDrawable.setColor(getBackgroundColor());
        }

        //点击
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(a_2.a(context, getTagRadius()));
        if (isSolid()) {
            pressedDrawable.setColor(getPressedBackgroundColor());
        } else {
            pressedDrawable.setStroke(a_2.a(context, getStrokeWidth()), getPressedBackgroundColor());
            // A pressed outlined tag's fill takes the pressed colour too, so stroke and fill match
            // and it shows as a solid shape while touched.
            pressedDrawable.setColor(getPressedBackgroundColor());
        }

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty set matches any
        // state, so the pressed entry must come first or it would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }
}

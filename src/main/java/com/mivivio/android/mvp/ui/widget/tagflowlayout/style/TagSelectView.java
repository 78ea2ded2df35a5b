/*
 * Builds a tag view whose background switches between a normal and a highlighted rounded rectangle
 * by pressed or selected state, and lets callers flip the selected flag. Radius, stroke width,
 * colours and the solid-or-outline choice all come from TagView getters, so a subclass changes the
 * look by overriding those rather than this method.
 */
package com.mivivio.android.mvp.ui.widget.tagflowlayout.style;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.jess.arms.c.a_2;
import com.mivivio.android.R;

/**
 * @description: 选中状态view
 **/
public class TagSelectView extends TagView {
    /**
     * 选中状态取反
     */
    public void toggle() {
        // Flipping the selected flag makes the StateListDrawable built below show its
        // state_selected entry.
        setSelected(!isSelected());
    }

    /**
     * 背景drawable
     */
    @Override
    protected Drawable getBackgroundDrawable() {

        // Text colour comes from a colour state list resource, so the text can follow the same
        // pressed and selected states as the background.
        setTextColor(context.getResources().
                getColorStateList(R.color.colorMyFontB));
        //正常状态
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius goes through a_2.a with the context; the pressed shape uses the same call so
        // both states keep identical corners.
        normalDrawable.setCornerRadius(a_2.a(context, getTagRadius()));
        // Solid tags fill with the normal colour; outlined tags draw the normal colour as a border
        // and fill with getBackgroundColor.
        if (isSolid()) {
            normalDrawable.setColor(getNormalBackgroundColor());
        } else {
            normalDrawable.setStroke(a_2.a(context, getStrokeWidth()),
                    getNormalBackgroundColor());
            normalDrawable.setColor(getBackgroundColor());
        }

        //点击|选中
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(a_2.a(context, getTagRadius()));
        if (isSolid()) {
            pressedDrawable.setColor(getPressedBackgroundColor());
        } else {
            pressedDrawable.setStroke(a_2.a(context, getStrokeWidth()),
                    getPressedBackgroundColor());
            // In outline mode the pressed shape uses the pressed colour for both border and fill,
            // so a highlighted tag reads as solid.
            pressedDrawable.setColor(getPressedBackgroundColor());
        }


        //selector
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable picks the first matching entry, so the empty-state fallback must be
        // added last or it would match every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);

        return drawable;

    }


    protected TagSelectView() {
        super(null);
    }
}

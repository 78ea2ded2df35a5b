// Stand-in for the swipe RecyclerView library's view holder (obfuscated name com.telrera.recyclerview.b.c),
// written from this app's calls: a() the row view, a(id) a child view, and setters on a child by id:
// a(id, String) text, a(id, boolean) shown/gone, a(id, int) image resource, a(id, Drawable) image,
// a(id, listener) click, b(id, boolean) selected, b(id, int) background resource, c(id, int) text colour.
package com.telrera.recyclerview.b;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * <pre>
 *      desc   : RecyclerView的通用ViewHolder
 * </pre>
 */
public class c extends RecyclerView.ViewHolder {

    /**
     * Child views already looked up, by id, so each id is searched only once per row.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public c(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The row view itself.
     */
    public View a() {
        return itemView;
    }

    /**
     * The child with this id, or null when the row has none.
     */
    public View a(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Sets the text of a TextView child.
     */
    public c a(@IdRes int viewId, String text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }

    /**
     * Shows the child, or hides it without keeping its space.
     */
    public c a(@IdRes int viewId, boolean visible) {
        a(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Sets the image of an ImageView child.
     */
    public c a(@IdRes int viewId, @DrawableRes int resId) {
        ((ImageView) a(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * Sets the image of an ImageView child from a drawable.
     */
    public c a(@IdRes int viewId, Drawable drawable) {
        ((ImageView) a(viewId)).setImageDrawable(drawable);
        return this;
    }

    public c a(@IdRes int viewId, View.OnClickListener listener) {
        a(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Marks the child selected, so selector drawables and colours show their selected state.
     */
    public c b(@IdRes int viewId, boolean selected) {
        a(viewId).setSelected(selected);
        return this;
    }

    public c b(@IdRes int viewId, @DrawableRes int backgroundRes) {
        a(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public c c(@IdRes int viewId, @ColorInt int textColor) {
        ((TextView) a(viewId)).setTextColor(textColor);
        return this;
    }
}

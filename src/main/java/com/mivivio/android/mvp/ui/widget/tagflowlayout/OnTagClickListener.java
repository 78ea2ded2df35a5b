package com.mivivio.android.mvp.ui.widget.tagflowlayout;

import android.view.View;

/**
 * Told when a tag of a TagFlowLayout is tapped, and when a tap turns a selectable tag on.
 */
public interface OnTagClickListener {

    void onClick(View view, int position);

    void onSelected(View view, int position);
}

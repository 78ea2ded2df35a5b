/*
 * Extends SmartTabLayout only to change the default tab title views. Each view the superclass
 * creates gets the id id_smart_tab_tv and the regular typeface instead of bold, and the
 * constructors just pass their arguments through.
 */
package com.mivivio.android.mvp.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mivivio.android.R;

/**
 * 对smarttablayout的扩展, 不让Typeface变为bold
 */
public class MySmartTabLayout extends SmartTabLayout {

    public MySmartTabLayout(Context context) {
        super(context);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        // The superclass still creates and styles the view; only its id and typeface are
        // overwritten afterwards.
        TextView customerView = super.createDefaultTabView(title);
        customerView.setId(R.id.id_smart_tab_tv);
        customerView.setTypeface(Typeface.DEFAULT);  // 不设置为bold
        return customerView;
    }
}

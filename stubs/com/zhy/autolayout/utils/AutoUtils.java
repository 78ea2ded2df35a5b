// Stand-in for zhy AutoLayout's AutoUtils, written from this app's calls: auto(View) rescales a view that
// was sized in design pixels (e.g. height 200 and text 28px, see GuardGuideActivity) to the screen.
// As in AutoLayout, the design size comes from the manifest's <meta-data> "design_width" and
// "design_height"; widths, horizontal margins/paddings use screen width / design width, heights,
// vertical margins/paddings and text size use screen height / design height (the width ratio when no
// design height is given). Without a design width nothing is known, and auto leaves the view as it is.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";

    /**
     * Views already scaled; a second auto on the same view (e.g. on every list bind) changes nothing.
     */
    private static final Map<View, Boolean> SCALED = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    private AutoUtils() {
    }

    public static void auto(View view) {
        if (view == null || SCALED.containsKey(view)) {
            return;
        }
        Context context = view.getContext();
        Bundle metaData = metaData(context);
        int designWidth = metaData == null ? 0 : metaData.getInt(KEY_DESIGN_WIDTH, 0);
        if (designWidth <= 0) {
            return;
        }
        int designHeight = metaData.getInt(KEY_DESIGN_HEIGHT, 0);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthRatio = metrics.widthPixels / (float) designWidth;
        float heightRatio = designHeight > 0 ? metrics.heightPixels / (float) designHeight : widthRatio;
        SCALED.put(view, Boolean.TRUE);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = scale(lp.width, widthRatio);
            }
            if (lp.height > 0) {
                lp.height = scale(lp.height, heightRatio);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = scale(mlp.leftMargin, widthRatio);
                mlp.rightMargin = scale(mlp.rightMargin, widthRatio);
                mlp.topMargin = scale(mlp.topMargin, heightRatio);
                mlp.bottomMargin = scale(mlp.bottomMargin, heightRatio);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(scale(view.getPaddingLeft(), widthRatio), scale(view.getPaddingTop(), heightRatio),
                scale(view.getPaddingRight(), widthRatio), scale(view.getPaddingBottom(), heightRatio));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * heightRatio);
        }
    }

    private static int scale(int px, float ratio) {
        return Math.round(px * ratio);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

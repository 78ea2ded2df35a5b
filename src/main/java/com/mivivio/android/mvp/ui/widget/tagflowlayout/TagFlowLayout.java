/*
 * Shows an optional title above tag views built from a TagFlowAdapter. setTagAdapter registers a
 * DataSetObserver, so the adapter's notifyDataSetChanged (as setData calls it) leads to
 * notifyDataChanged, which clears the flow and makes one new view per item. Each tag's click
 * handler toggles TagSelectView tags and reports to whatever tagListener is set at tap time.
 */
package com.mivivio.android.mvp.ui.widget.tagflowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivio.android.mvp.ui.widget.tagflowlayout.style.TagSelectView;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.view.TagFlowLayout2;

/**
 * A title line (hidden while the title is empty) above the tags of a TagFlowAdapter, laid out in
 * rows by TagFlowLayout2. The tags are rebuilt whenever the adapter's data changes.
 */
public class TagFlowLayout extends LinearLayout {

    private TextView titleView;
    private TagFlowLayout2 flowLayout;
    private TagFlowAdapter tagAdapter;
    private OnTagClickListener tagListener;

    /**
     * Both callbacks rebuild every tag, so any change the adapter announces, including
     * invalidation, throws away the old tag views.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataChanged();
        }
    };

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Added before the flow, so in this vertical layout the title sits on top; it stays gone
        // until setTitle gets non-empty text.
        titleView = new TextView(context);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        flowLayout = new TagFlowLayout2(context);
        addView(flowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /** In sp. */
    public void setTitleTextSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTagAdapter(TagFlowAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer rebuild this
        // layout; a null adapter leaves the flow empty.
        if (tagAdapter != null) {
            tagAdapter.unregisterDataSetObserver(observer);
        }
        tagAdapter = adapter;
        if (tagAdapter != null) {
            tagAdapter.registerDataSetObserver(observer);
        }
        notifyDataChanged();
    }

    public void setTagListener(OnTagClickListener listener) {
        this.tagListener = listener;
    }

    /** Builds the tags again from the adapter. */
    public void notifyDataChanged() {
        flowLayout.removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so getView must make a new view for every item on every
            // rebuild.
            View tag = tagAdapter.getView(i, null, flowLayout);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof TagSelectView) {
                        ((TagSelectView) v).toggle();
                        if (v.isSelected() && tagListener != null) {
                            tagListener.onSelected(v, position);
                        }
                    }
                    // onClick fires on every tap, selectable or not.
                    if (tagListener != null) {
                        tagListener.onClick(v, position);
                    }
                }
            });
            flowLayout.addView(tag);
        }
    }
}

package com.mivivio.android.mvp.ui.widget.tagflowlayout;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a TagFlowLayout; subclasses make each item's tag view in getView. setData
 * replaces the items and redraws the tags.
 */
public abstract class TagFlowAdapter<T> extends BaseAdapter {

    private List<T> data = new ArrayList<>();

    public void setData(List<T> items) {
        this.data = items;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

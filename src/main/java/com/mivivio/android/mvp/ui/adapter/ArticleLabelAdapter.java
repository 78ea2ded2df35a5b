/*
 * Makes one tag view per article label for a tag flow layout and marks the label whose cid matches
 * the selected one. updateItems stores that cid before setData, so views produced for the new data
 * already use the new selection.
 */
package com.mivivio.android.mvp.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.ArticleIndexInfo;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.TagFlowAdapter;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.bean.TagFlowItem;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.style.TagTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ArticleLabelAdapter extends TagFlowAdapter<ArticleIndexInfo.LabelBean> {
    private Context context;
    /**
     * Cid of the highlighted label. It stays 0 until updateItems sets another.
     */
    private int selectedCid = 0;

    public void updateItems(int selectedCid, List<ArticleIndexInfo.LabelBean> items) {
        this.selectedCid = selectedCid;
        setData(items);
    }

    public ArticleLabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View la, ViewGroup arg) {
        TagTextView tv = new TagTextView(context);
        // The item is read as a TagFlowItem for its name, while the selection check below reads
        // the same entry as a LabelBean.
        TagFlowItem labelBean = (TagFlowItem) this.getItem(position);

        tv.setText(labelBean.getName());
        // Text size is 28 raw pixels before AutoUtils adjusts the view.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);

        AutoUtils.auto(tv);
        // This is an integer comparison, so a label with cid 3 is highlighted only when
        // updateItems was given 3.
        if (selectedCid == this.getData().get(position).getCid()) {
            tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
            tv.setBackgroundResource(R.drawable.shape_article_tab_select);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.colorLoginFontA));
            tv.setBackgroundResource(R.drawable.shape_article_tab_unselect);
        }
        return tv;
    }
}

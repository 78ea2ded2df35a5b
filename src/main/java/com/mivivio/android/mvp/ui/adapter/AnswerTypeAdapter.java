/*
 * Builds one tag view per answer type for a tag flow layout and highlights the type whose code
 * equals the selected one. updateItems sets the selection before handing the new list to setData,
 * so views built from that data see the new choice.
 */
package com.mivivio.android.mvp.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.TagFlowAdapter;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.style.TagTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AnswerTypeAdapter extends TagFlowAdapter<AnswerIndexInfo.TypelistBean> {
    private Context context;
    /**
     * Type code of the highlighted tag. It stays "0" until updateItems sets another.
     */
    private String selectedType = "0";

    public void updateItems(String selectedType, List<AnswerIndexInfo.TypelistBean> items) {
        this.selectedType = selectedType;
        setData(items);
    }

    public AnswerTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View la, ViewGroup arg) {
        // A new TagTextView is made on every call, and the recycled view argument is not reused.
        TagTextView tv = new TagTextView(context);
        AnswerIndexInfo.TypelistBean labelBean = (AnswerIndexInfo.TypelistBean) this.getItem(position);

        tv.setText(labelBean.getTypename());
        // Text size is 30 raw pixels, and AutoUtils.auto then adjusts the view for the screen.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);

        AutoUtils.auto(tv);
        // The item's type code is compared as a string. Because equals is called on selectedType,
        // a null type counts as unselected.
        if (selectedType.equals(this.getData().get(position).getType())) {
            tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
            tv.setBackgroundResource(R.drawable.shape_article_tab_select);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.colorLoginFontA));
            tv.setBackgroundResource(R.drawable.shape_article_tab_unselect);
        }
        return tv;
    }
}

/*
 * Lets the user pick one family entry from a list and returns its id. The list and the current
 * selection come through the constructor, not the arguments. Selection lives in selectedId as the
 * string form of an item's id: tapping a row replaces it, and a full refresh redraws every tick to
 * match. Confirm requires a non-empty id, then dismisses and passes the id to the listener.
 */
package com.mivivio.android.dialog;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.FamilyInfoEntry;

import java.util.ArrayList;
import java.util.List;

public class FamilySelectDialog extends com.othershe.nicedialog.a_2 {

    private com.zhy.adapter.recyclerview.CommonAdapter<FamilyInfoEntry.HomelistBean> adapter;

    List<FamilyInfoEntry.HomelistBean> familyList;

    /**
     * Must not be null, because each row is compared to it with equals.
     */
    String selectedId;

    private OnFamilySelectListener listener;


    public FamilySelectDialog() {
        // Delegates with a null list, which becomes an empty ArrayList, and an empty selected id.
        this(null, "");
    }

    @SuppressLint("ValidFragment")
    public FamilySelectDialog(List<FamilyInfoEntry.HomelistBean> familyList, String selectedId) {
        this.familyList = familyList == null ? new ArrayList<FamilyInfoEntry.HomelistBean>() : familyList;
        this.selectedId = selectedId;
        this.a(true);
        b(false);
    }

    @Override
    public int a() {
        return R.layout.dialog_sex_select;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, com.othershe.nicedialog.a_2 dialog) {

        holder.a(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.a(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no id is selected, the jess helper is called and the dialog stays open.
                // Otherwise the dialog is dismissed before the listener gets the id.
                if (TextUtils.isEmpty(selectedId)) {
                    com.jess.arms.c.a_2.a(getContext(), "");
                } else {
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(selectedId);
                    }
                }
            }
        });

        RecyclerView recyclerviewSex = (RecyclerView) holder.a(R.id.recyclerview_sex);
        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<FamilyInfoEntry.HomelistBean>(getContext(), R.layout.dialog_sex_select_item, familyList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final FamilyInfoEntry.HomelistBean item, int position) {
                ImageView iconTick = (ImageView) holder.getView(R.id.iv_tick);
                // Ids are compared as strings, so an item with id 12 is ticked when selectedId is
                // "12". INVISIBLE keeps the tick's space so row text does not shift.
                if (selectedId.equals(String.valueOf(item.getId()))) {
                    iconTick.setVisibility(View.VISIBLE);
                } else {
                    iconTick.setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_name, item.getCategoryName());
                holder.setOnClickListener(R.id.fl_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedId = String.valueOf(item.getId());
                        // A full refresh is needed because the previously ticked row must also be
                        // redrawn to clear its tick.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewSex.setLayoutManager(layoutManager);
        recyclerviewSex.setAdapter(adapter);
    }

    public void setOnSelectListener(OnFamilySelectListener listener) {
        this.listener = listener;
    }

    public interface OnFamilySelectListener {
        void onSelect(String id);
    }
}

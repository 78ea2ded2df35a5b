/*
 * Lets the user pick one of a fixed list of option strings and returns the chosen string. The
 * options are added in the constructor, and the starting choice comes from it as well. Each row
 * shows an option with a tick when it equals the current choice; tapping a row makes it the choice
 * and refreshes the list. Confirm needs a non-empty choice, then dismisses and hands it to the
 * listener.
 */
package com.mivivio.android.dialog;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivivio.android.R;

import java.util.ArrayList;
import java.util.List;

public class SexSelectDialog2 extends com.othershe.nicedialog.a_2 {

    private com.zhy.adapter.recyclerview.CommonAdapter<String> adapter;

    /**
     * Holds five entries added in the constructor, and the adapter displays this list directly.
     */
    List<String> options = new ArrayList<>();

    /**
     * Must not be null, because each row calls equals on it. It holds the option string itself,
     * not an index.
     */
    String selected;

    private OnSexSelectListener listener;


    public SexSelectDialog2() {
        // Delegates with an empty initial choice.
        this("");
    }

    @SuppressLint("ValidFragment")
    public SexSelectDialog2(String selected) {
        this.selected = selected;
        options.add("");
        options.add("");
        options.add("");
        options.add("");
        options.add("");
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
                // When the choice is empty, the jess helper is called and the dialog stays open.
                // Otherwise it dismisses, then passes the choice to the listener.
                if (TextUtils.isEmpty(selected)) {
                    com.jess.arms.c.a_2.a(getContext(), "");
                } else {
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(selected);
                    }
                }
            }
        });

        RecyclerView recyclerviewSex = (RecyclerView) holder.a(R.id.recyclerview_sex);
        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(getContext(), R.layout.dialog_sex_select_item, options) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final String item, int position) {
                ImageView iconTick = (ImageView) holder.getView(R.id.iv_tick);
                // Options are matched by string equality, so two equal options would both show a
                // tick. INVISIBLE keeps the tick's space so text stays aligned.
                if (selected.equals(item)) {
                    iconTick.setVisibility(View.VISIBLE);
                } else {
                    iconTick.setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_name, item);
                holder.setOnClickListener(R.id.fl_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected = item;
                        // A full refresh redraws every row, clearing the old tick and showing the
                        // new one.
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

    public void setOnSelectListener(OnSexSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSexSelectListener {
        void onSelect(String sex);
    }
}

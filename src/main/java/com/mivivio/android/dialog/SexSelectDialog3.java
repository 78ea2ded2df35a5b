/*
 * Shows a vertical list of SexBean options in a dialog and ticks the one whose getSex value, as a
 * string, equals selectedSex. The constructor normalizes its inputs. a(holder, dialog) binds the
 * cancel and confirm buttons and builds the RecyclerView adapter, and each row click rewrites
 * selectedItem and selectedSex and redraws the list. Confirm passes the choice to
 * SexSelectListener only when selectedSex is non-empty; otherwise it calls com.jess.arms.c.a_2.a
 * and the dialog stays open.
 */
package com.mivivio.android.dialog;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.SexBean;

import java.util.ArrayList;
import java.util.List;

public class SexSelectDialog3 extends com.othershe.nicedialog.a_2 {
    List<SexBean> sexList;
    /**
     * Holds the chosen option as String.valueOf(getSex()), and empty means nothing is chosen. A
     * value given to the constructor sets this without setting selectedItem, so confirming before
     * any row is tapped hands the listener a null SexBean.
     */
    String selectedSex;

    private SexSelectListener listener;
    private com.zhy.adapter.recyclerview.CommonAdapter<SexBean> adapter;
    private SexBean selectedItem;

    /**
     * Starts with no options and no preselection; the two-argument constructor replaces the null
     * list with an empty ArrayList.
     */
    public SexSelectDialog3(){
        this(null,"");
    }

    @SuppressLint("ValidFragment")
    public SexSelectDialog3(List<SexBean> list ,String selectedSex){
        // Null is normalized here so that selectedSex.equals in convert never throws.
        this.selectedSex = TextUtils.isEmpty(selectedSex)?"":selectedSex;
        // A non-null list is stored as given, so later changes the caller makes to it are seen by
        // this dialog.
        this.sexList = list == null ? new ArrayList<SexBean>() : list;
        a(true);
        b(false);
    }

    @Override
    public int a() {
        return R.layout.dialog_sex_select;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, final com.othershe.nicedialog.a_2 dialog) {

        holder.a(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.a(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with nothing chosen neither dismisses nor notifies.
                if(TextUtils.isEmpty(selectedSex)){
                    com.jess.arms.c.a_2.a(getContext(),"");
                }else{
                    // dismiss() is called before the callback, so the listener runs after the
                    // dialog has been asked to close.
                    dismiss();
                    if(listener!=null){
                        listener.onSexSelected(selectedSex, selectedItem);
                    }
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) holder.a(R.id.recyclerview_sex);
        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<SexBean>(getContext(),R.layout.dialog_sex_select_item,sexList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final SexBean sexBean, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_tick);
                // Compares as strings: with selectedSex "2", only a row whose getSex() gives 2
                // shows the tick. INVISIBLE rather than GONE keeps every row the same size.
                if(selectedSex.equals(String.valueOf(sexBean.getSex()))){
                    imageView.setVisibility(View.VISIBLE);
                }else{
                    imageView.setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_name, sexBean.getSexname());

                holder.setOnClickListener(R.id.fl_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedItem = sexBean;
                        selectedSex = String.valueOf(sexBean.getSex());
                        // A full refresh is needed because the previously ticked row must also be
                        // rebound to hide its tick.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(SexSelectListener listener){
        this.listener = listener;
    }

    public interface SexSelectListener{
        void onSexSelected(String sex,SexBean selected);
    }
}

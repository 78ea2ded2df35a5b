/*
 * Lists teaching entries in a RecyclerView, with a cancel button. The factory stores a JSON array
 * string in the arguments. Binding parses it with Gson into items, then builds an adapter over
 * that same list. Each row shows a title and three lines made from string resources that each take
 * one field of the entry.
 */
package com.mivivio.android.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.CourseJzwyInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CourseSingleDialog extends com.othershe.nicedialog.a_2 {

    protected RecyclerView recyclerView;

    /**
     * Filled during binding before the adapter is built, and the adapter reads this same list.
     */
    private List<CourseJzwyInfo.MenuBean.TeachlistBean> items = new ArrayList<>();

    public static CourseSingleDialog newInstance(String message) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        CourseSingleDialog fragment = new CourseSingleDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupRecycler() {
        // Each row takes its title straight from the entry, while the other three lines pass one
        // entry field into a formatted string resource.
        com.telrera.recyclerview.a.c myAdapter = new com.telrera.recyclerview.a.c<CourseJzwyInfo.MenuBean.TeachlistBean>(R.layout.dialog_course_signle_item, items) {
            @Override
            public void a(@NonNull com.telrera.recyclerview.b.c clientHolder, @NonNull CourseJzwyInfo.MenuBean.TeachlistBean data, int position) {
                clientHolder.a(R.id.tv_title, data.getTc_name());
                clientHolder.a(R.id.tv_wei, getResources().getString(R.string.str_spc_wei, data.getSv_name()));
                clientHolder.a(R.id.tv_suport, getResources().getString(R.string.str_spc_suport, data.getArticle_title()));
                clientHolder.a(R.id.tv_book, getResources().getString(R.string.str_spc_book, data.getBook_title()));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned on so the list can scroll inside the dialog layout.
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    public int a() {
        return R.layout.dialog_course_signle_dialog;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, com.othershe.nicedialog.a_2 dialog) {
        String string = getArguments().getString("message");
        Type type = new TypeToken<List<CourseJzwyInfo.MenuBean.TeachlistBean>>(){}.getType();
        List<CourseJzwyInfo.MenuBean.TeachlistBean> teachlist = new Gson().fromJson(string, type);
        // A null JSON string or the literal null parses to null, which leaves the list empty and
        // shows no rows.
        if (teachlist != null) {
            items.addAll(teachlist);
        }
        holder.a(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = (RecyclerView) holder.a(R.id.recyclerview);
        setupRecycler();
    }
}

/*
 * Lets the user tick two of four exam stages and opens a comparison screen for them. The factory
 * serializes the stage list to JSON in the arguments, and binding deserializes it with Gson, so
 * the dialog works on its own copies of the objects. Each checkbox is enabled unless its stage
 * status is "0", and onCheckedChanged keeps selectedStages in step with the ticks. Confirm goes on
 * only when exactly two stages are selected.
 */
package com.mivivio.android.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.GuardChildStartInfo;
import com.mivivio.android.mvp.ui.activity.exam.ExamCompareActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CompareDialog extends com.othershe.nicedialog.a_2 implements CompoundButton.OnCheckedChangeListener {
    protected CheckBox stage1Box;

    protected CheckBox stage2Box;

    protected CheckBox stage3Box;

    protected CheckBox stage4Box;

    /**
     * Deserialized during binding. It must hold at least four entries, because indexes 0 to 3 are
     * read there and in onCheckedChanged; fewer entries throw IndexOutOfBoundsException.
     */
    List<GuardChildStartInfo> stageInfos;

    /**
     * Keeps the order in which boxes were ticked, and that order is the order passed to
     * ExamCompareActivity.
     */
    private List<GuardChildStartInfo> selectedStages = new ArrayList<>();

    public static CompareDialog newInstance(List<GuardChildStartInfo> infos) {
        Bundle arguments = new Bundle();
        arguments.putString("message", new Gson().toJson(infos));
        CompareDialog fragment = new CompareDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.dialog_compare;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, com.othershe.nicedialog.a_2 dialog) {
        Type type = new TypeToken<List<GuardChildStartInfo>>(){}.getType();
        stageInfos = new Gson().fromJson(getArguments().getString("message"), type);
        this.stage1Box = (CheckBox) holder.a(R.id.checkbox_1);
        this.stage2Box = (CheckBox) holder.a(R.id.checkbox_2);
        this.stage3Box = (CheckBox) holder.a(R.id.checkbox_3);
        this.stage4Box = (CheckBox) holder.a(R.id.checkbox_4);
        AutoUtils.auto(this.stage1Box);
        AutoUtils.auto(this.stage2Box);
        AutoUtils.auto(this.stage3Box);
        AutoUtils.auto(this.stage4Box);
        this.stage1Box.setOnCheckedChangeListener(this);
        this.stage2Box.setOnCheckedChangeListener(this);
        this.stage3Box.setOnCheckedChangeListener(this);
        this.stage4Box.setOnCheckedChangeListener(this);
        // A null entry leaves its checkbox in its layout's default enabled state. Otherwise a
        // status of "0" disables it, and any other status, including null, enables it.
        if (stageInfos.get(0) != null) {
            stage1Box.setEnabled(!"0".equals(stageInfos.get(0).getStatus()) ? true : false);
        }
        if (stageInfos.get(1) != null) {
            stage2Box.setEnabled(!"0".equals(stageInfos.get(1).getStatus()) ? true : false);
        }
        if (stageInfos.get(2) != null) {
            stage3Box.setEnabled(!"0".equals(stageInfos.get(2).getStatus()) ? true : false);
        }
        if (stageInfos.get(3) != null) {
            stage4Box.setEnabled(!"0".equals(stageInfos.get(3).getStatus()) ? true : false);
        }
        holder.a(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.a(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero, one, three or four selected stages show a prompt in a ConfirmDialog on the
                // child fragment manager and leave this dialog open. Exactly two start the
                // comparison and dismiss.
                if (selectedStages.size() != 2) {
                    ConfirmDialog.newInstance("请选择两个阶段进行对比").show(getChildFragmentManager());
                } else {
                    ExamCompareActivity.start(getActivity(), selectedStages);
                    CompareDialog.this.dismiss();
                }

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each checkbox id to stage index 0 to 3. Unticking removes the entry equal to the
        // stage object that ticking added.
        switch (buttonView.getId()) {
            case R.id.checkbox_1:
                if (isChecked) {
                    selectedStages.add(stageInfos.get(0));
                } else {
                    selectedStages.remove(stageInfos.get(0));
                }
                break;
            case R.id.checkbox_2:
                if (isChecked) {
                    selectedStages.add(stageInfos.get(1));
                } else {
                    selectedStages.remove(stageInfos.get(1));
                }
                break;
            case R.id.checkbox_3:
                if (isChecked) {
                    selectedStages.add(stageInfos.get(2));
                } else {
                    selectedStages.remove(stageInfos.get(2));
                }
                break;
            case R.id.checkbox_4:
                if (isChecked) {
                    selectedStages.add(stageInfos.get(3));
                } else {
                    selectedStages.remove(stageInfos.get(3));
                }
                break;
            default:
                break;
        }
    }
}

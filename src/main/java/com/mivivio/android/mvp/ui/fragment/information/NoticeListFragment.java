package com.mivivio.android.mvp.ui.fragment.information;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.FragmentComponent;
import com.mivivio.android.di.module.InformationModule;
import com.mivivio.android.mvp.contract2.SettingsView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.InformationIndexEntry;
import com.mivivio.android.mvp.presenter.InformationPresenter;
import com.mivivio.android.mvp.ui.activity.information.InforCommentActivity;
import com.mivivio.android.mvp.ui.activity.information.InforSystemActivity;
import com.mivivio.android.mvp.ui.activity.information.InformationIndexActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.utils.rxtool.DateTool;

/**
 * Notice tab of the message center: one row for system notices and one for comment messages,
 * each with its latest entry and unread count from "UserMessageHome" (InformationIndexEntry). A
 * tap opens the full list (InforSystemActivity, InforCommentActivity). The summary is meant to be
 * loaded each time the tab resumes, so counts read in those lists are current on return; the sum
 * of both unread counts goes to the message center's notice badge.
 */
public class NoticeListFragment extends MvpBaseFragment<InformationPresenter> implements SettingsView {

    @BindView(R.id.tv_system_count)
    protected TextView mTvSystemCount;
    @BindView(R.id.tv_system_content)
    protected TextView mTvSystemContent;
    @BindView(R.id.tv_system_time)
    protected TextView mTvSystemTime;
    @BindView(R.id.tv_comment_count)
    protected TextView mTvCommentCount;
    @BindView(R.id.tv_comment_content)
    protected TextView mTvCommentContent;
    @BindView(R.id.tv_comment_time)
    protected TextView mTvCommentTime;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice_list, null);
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        FragmentComponent.builder()
                .appComponent(appComponent)
                .informationModule(new InformationModule(this))
                .build()
                .inject(this);
    }

    /**
     * The summary (GET /User_Message_Home, InformationModel.getAll) is requested each time the tab
     * resumes and arrives in showEntity under "UserMessageHome".
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMessageHome("UserMessageHome");
    }

    @Override
    public void showEntity(String what, BaseEntity data) {
        switch (what) {
            case "UserMessageHome": {
                // Round-trips data.getInfo() through JSON to turn it into a typed entry; on a
                // parse failure the rows keep what they show.
                InformationIndexEntry entry = null;
                try {
                    entry = new Gson().fromJson(new Gson().toJson(data.getInfo()), InformationIndexEntry.class);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                if (entry != null) {
                    showNotices(entry);
                }
                break;
            }
        }
    }

    /**
     * A missing block leaves its row as it is and counts no unread entries.
     */
    private void showNotices(InformationIndexEntry entry) {
        int unread = 0;
        InformationIndexEntry.SysNoticeBean sysNotice = entry.getSysNotice();
        if (sysNotice != null) {
            unread += showCount(mTvSystemCount, sysNotice.getNotReadCnt());
            if (sysNotice.getData() != null) {
                mTvSystemContent.setText(sysNotice.getData().getContent());
                mTvSystemTime.setText(DateTool.formatDateTime(sysNotice.getData().getAdd_time()));
            }
        }
        InformationIndexEntry.CommentNoticeBean commentNotice = entry.getCommentNotice();
        if (commentNotice != null) {
            unread += showCount(mTvCommentCount, commentNotice.getNotReadCnt());
            if (commentNotice.getData() != null) {
                // Same "name：message" form as the comment lists.
                mTvCommentContent.setText(getResources().getString(R.string.str_infor_send_content,
                        commentNotice.getData().getUserName(), commentNotice.getData().getContent()));
                mTvCommentTime.setText(DateTool.formatDateTime(commentNotice.getData().getAdd_time()));
            }
        }
        if (getActivity() instanceof InformationIndexActivity) {
            ((InformationIndexActivity) getActivity()).updateNoticeBadge(unread);
        }
    }

    /**
     * NotReadCnt is text: a null, blank or non-numeric value counts as 0. Only a positive count is
     * shown.
     */
    private int showCount(TextView countView, String notReadCnt) {
        int count = 0;
        try {
            count = Integer.parseInt(notReadCnt.trim());
        } catch (Exception e) {
            // not a number: no unread entries
        }
        countView.setText(String.valueOf(count));
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return Math.max(count, 0);
    }

    @OnClick({R.id.ll_system, R.id.ll_comment})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.ll_system:
                InforSystemActivity.start(getActivity());
                break;
            case R.id.ll_comment:
                InforCommentActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}

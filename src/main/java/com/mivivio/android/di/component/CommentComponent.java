/*
 * Declares inject overloads for the two comment activities and the comment list fragment;
 * DaggerCommentComponent binds a newly built CommentPresenter to each.
 */
package com.mivivio.android.di.component;

import com.mivivio.android.mvp.ui.activity.comment.CommentListActivity;
import com.mivivio.android.mvp.ui.activity.comment.CommentReplyListActivity;
import com.mivivio.android.mvp.ui.fragment.comment.CommentListFragment;

/**
 * 评论组件
 */
public interface CommentComponent {

    void inject(CommentListActivity activity);

    void inject(CommentReplyListActivity activity);

    void inject(CommentListFragment fragment);

}

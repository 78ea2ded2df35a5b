/*
 * Declares the callbacks for a view that receives CommentBean lists, plus EntityView's showEntity.
 */
package com.mivivio.android.mvp.contract2;

import com.mivivio.android.mvp.model.entity.CommentBean;
import com.mivivio.android.mvp.model.entity.CommentCondBean;

import java.util.List;

public interface CommentView extends EntityView {

    /**
     * Both delivery methods take a page, an int type, a single CommentCondBean and the comment
     * list, in that order.
     */
    void showComments(int page, int type, CommentCondBean condBeans, List<CommentBean> comments);

    void appendComments(int page, int type, CommentCondBean condBeans, List<CommentBean> comments);

    void refreshComments();

}

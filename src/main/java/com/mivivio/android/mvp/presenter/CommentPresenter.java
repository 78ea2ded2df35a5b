/*
 * Presents a commenting screen through the PairApi model and the CommentView. It covers listing
 * comments page by page, loading replies, praise, adding, editing and deleting, and each of these
 * is one request. Every method builds the same RxJava chain: the request is subscribed on an io
 * thread, setup and results run on the main thread, the subscription is bound to the view's
 * lifecycle, and failures go through an ErrorHandleSubscriber built with the shared errorHandler
 * field. A reply with status 1 counts as success, and any other status shows the reply's info as a
 * message. The keyed methods hand successful replies back whole under the caller's key, while
 * loadComments parses its reply into a CommentEntity and then shows, appends or refreshes
 * depending on the page.
 */
package com.mivivio.android.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mivivio.android.mvp.contract.PairApi;
import com.mivivio.android.mvp.contract2.CommentView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CommentBean;
import com.mivivio.android.mvp.model.entity.CommentCondBean;
import com.mivivio.android.mvp.model.entity.CommentEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CommentPresenter extends BasePresenter<PairApi, CommentView> {
    /**
     * Every request in this class uses this handler, because each ErrorHandleSubscriber is built
     * with it. The constructor does not assign it, so it holds whatever is stored in the field
     * before a request starts.
     */
    RxErrorHandler errorHandler;

    public CommentPresenter(PairApi model, CommentView view) {
        // Hands the model and view to BasePresenter, from which this class reads them as mModel
        // and mRootView.
        super(model, view);
    }

    /**
     * Sends table and aid through postPraise and returns the result under key. Unlike
     * deleteComment, it calls neither showLoading nor hideLoading.
     */
    public void praise(String key, String table, String aid) {
        // Runs the request on an io thread and delivers the reply on the main thread.
        // bindToLifecycle ties the subscription to the view's lifecycle, so it is disposed along
        // with the view. The empty doOnSubscribe and doFinally keep the same chain shape as the
        // methods that do show loading.
        mModel.postPraise(table, aid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        // Status 1 is success. key comes back unchanged with the whole entity, so
                        // a view that sends several keyed requests can tell through showEntity
                        // which one answered.
                        if (entity.getStatus() == 1) {
                            mRootView.showEntity(key, entity);
                        } else {
                            // Any other status shows the reply's info as text instead of passing
                            // the entity on.
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Calls postDeleteComment with the comment id and hands a successful result back under key.
     */
    public void deleteComment(String key, String id) {
        // Only the comment id is sent. A failed status is shown as a message, and a network or
        // parse error goes to the error handler. In both cases doFinally still runs hideLoading.
        mModel.postDeleteComment(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // This doOnSubscribe sits below the io subscribeOn and above the mainThread
                    // one, so showLoading runs on the main thread. Moving it above
                    // subscribeOn(Schedulers.io()) would run it on an io thread.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            mRootView.showEntity(key, entity);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * 读取评论列表
     */
    public void loadComments(String tableName, String id, int page) {
        // Form fields for the list request. For example, loadComments("article", "15", 2) sends
        // tablename=article, tableid=15 and p=2.
        HashMap<String, String> params = new HashMap();
        params.put("tablename", tableName);
        params.put("tableid", id);
        params.put("p", "" + page);
        mModel.getCommentList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Only the first page calls showLoading here and hideLoading in doFinally; later pages load
                    // without either call.
                    if (page == 1) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (page == 1) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            // Round-trips info through JSON so it can be read as a CommentEntity
                            // with its count, cond and comment list.
                            String json = new Gson().toJson(entity.getInfo());
                            CommentEntity result = new Gson().fromJson(json, CommentEntity.class);
                            List<CommentBean> arts;
                            int total = 0;
                            CommentCondBean term = null;
                            // If result is null, for example when info is JSON null, the first
                            // getter throws. The catch then leaves total 0, term null and an empty
                            // list, so the view still receives a call below.
                            try {
                                total = result.getCount();
                                term = result.getCond();
                                arts = result.getComment();
                            } catch (Exception ex) {
                                arts = new ArrayList<>();
                            }

                            // Page 1 always replaces the list through showComments, even when it
                            // is empty. On a later page, an empty comment list calls
                            // refreshComments; for example, page 3 with no rows does this. A later
                            // page with rows is added through appendComments.
                            if (page == 1) {
                                mRootView.showComments(page, total, term, arts);
                            } else {
                                if (arts.size() == 0) {
                                    mRootView.refreshComments();
                                } else {
                                    mRootView.appendComments(page, total, term, arts);
                                }
                            }
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the error handler has run, every page except 0 calls
                        // refreshComments, and that includes page 1. Page 0 gets only the default
                        // handling.
                        if (page != 0) {
                            mRootView.refreshComments();
                        }
                    }
                });
    }

    /**
     * Sends the comment id through postReplyList and hands a successful result back under key,
     * between showLoading and hideLoading.
     */
    public void loadReplyList(String key, String id) {
        // The status handling mirrors deleteComment, and the view receives the raw entity rather
        // than a parsed reply list.
        mModel.postReplyList(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            mRootView.showEntity(key, entity);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Sends an edited comment (its id, then the new content), between showLoading and hideLoading, and returns the answer under key.
     */
    public void editComment(String key, String commentId, String content) {
        // The comment id and the new text are passed as two arguments rather than in a map. The
        // text is sent as given, with no trimming or empty check here.
        mModel.postEditComment(commentId, content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            mRootView.showEntity(key, entity);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * 添加一条评论
     */
    public void addComment(String key, String tableName, String id, String commentId, String content, String commentHTML, String flag) {
        // commentId is sent as parentid and commentHTML under the columnid key. This request calls
        // neither showLoading nor hideLoading.
        HashMap<String, String> params = new HashMap();
        // tablename and tableid use the same keys as the list request in loadComments.
        params.put("tablename", tableName);
        params.put("tableid", id);
        params.put("parentid", commentId);
        params.put("content", content);
        params.put("columnid", commentHTML);
        params.put("flag", flag);
        // The six-field map goes out as one postComment request. A failure status shows info as a
        // message, and key identifies the reply in showEntity.
        mModel.postComment(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            mRootView.showEntity(key, entity);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }
}

/*
 * Drives the article screens by sending requests through the SimpleApi model and reporting results
 * to the ArticleView. Each request runs on an IO thread, delivers to the main thread, and is bound
 * to the view's lifecycle. Successful responses, marked by status 1, reach the view either as
 * tagged entities or as parsed lists of ArticleBean, while other statuses show info as a message.
 * The first-page loader replaces the list shown and also passes the label list; the paged loader
 * appends results, or calls refreshArticles when a page comes back empty.
 */
package com.mivivio.android.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mivivio.android.mvp.contract.SimpleApi;
import com.mivivio.android.mvp.contract2.ArticleView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.ArticleIndexInfo;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Keeps no per-request state; each method builds its own chain and subscriber, so overlapping
 * calls are handled independently.
 */
public class ArticlePresenter extends BasePresenter<SimpleApi, ArticleView> {
    /**
     * Given to every ErrorHandleSubscriber below, which passes stream errors to it from onError.
     */
    RxErrorHandler errorHandler;

    public ArticlePresenter(SimpleApi model,ArticleView view){
        super(model,view);
    }

    /**
     * 加载文章列表
     */
    public void loadArticleList(int page, String type) {
        // The page number goes out as a decimal string, so page 1 becomes "1".
        mModel.getArticleIndex("" + page, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The later subscribeOn(mainThread) makes this run on the main thread, while
                    // the request itself stays on the IO scheduler set nearest the source.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on completion, error or disposal, so the indicator never stays visible.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity response) {
                        handleEntity(response);
                    }

                    public void handleEntity(BaseEntity baseObj) {
                        if (baseObj.getStatus() == 1) {
                                // The raw entity reaches the view with an empty tag before
                                // parsing, so it arrives even if parsing fails.
                                mRootView.showEntity("",baseObj);
                                // info is untyped, so a Gson round trip through JSON turns it into
                                // ArticleIndexInfo.
                                String jsonBody = new Gson().toJson(baseObj.getInfo());
                            ArticleIndexInfo res = null;
                            try {
                                res = new Gson().fromJson(jsonBody, ArticleIndexInfo.class);
                                List<ArticleBean> oldObjs = null;
                                // Only JsonSyntaxException is caught here; it leaves oldObjs null,
                                // which the check below replaces with an empty list.
                                try {
                                    String strBody = new Gson().toJson(res.getList());
                                    // The TypeToken keeps the generic element type so Gson builds
                                    // ArticleBean objects; this local type hides the String
                                    // parameter only inside this block.
                                    Type type = new TypeToken<List<ArticleBean>>() {
                                    }.getType();
                                    oldObjs = new Gson().fromJson(strBody, type);
                                } catch (JsonSyntaxException e) {

                                }
                                if (oldObjs == null) {
                                    oldObjs = new ArrayList<>();
                                }
                                // Labels are handed over before the articles, and the view gets
                                // back the request's page and type with the list.
                                mRootView.showLabelList(res.getLabel());
                                mRootView.showArticles(page, type, oldObjs);
                            } catch (JsonSyntaxException ex) {
                                // A malformed payload still resets the view with empty labels and
                                // articles, then shows the parse-error message.
                                mRootView.showLabelList(new ArrayList<>());
                                mRootView.showArticles(page, type, new ArrayList<ArticleBean>());

                                mRootView.showMessage("数据解析异常");
                            }


                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * The article id is sent as given, and the detail reply goes to the view unparsed.
     */
    public void loadArticle(String id) {
        mModel.getArticleDetail(id)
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
                    public void onNext(BaseEntity response) {
                        handleEntity(response);
                    }

                    public void handleEntity(BaseEntity baseObj) {
                        if (baseObj.getStatus() == 1) {
                                mRootView.showEntity("",baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * @param aid
     */
    public void praiseArticle(String tag,String table,String aid) {
        // No loading indicator is shown while a praise request runs; table and aid are sent, and
        // tag comes back as the showEntity tag.
        mModel.postPraise(table,aid)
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
                    public void onNext(BaseEntity response) {
                        handleEntity(response);
                    }

                    public void handleEntity(BaseEntity baseObj) {
                        if (baseObj.getStatus() == 1) {
                                mRootView.showEntity(tag,baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * 更新文章内容
     * @param tableId
     * @param parentId
     * @param content
     * @param columnId
     * @param flag
     */
    public void sendComment(String tag,String tableId,String parentId,String content,String columnId,String flag){
        // tag is never sent; it only labels the reply passed to showEntity.
        HashMap<String,String> maps = new HashMap<>();
        // The table name is fixed here, whereas AnswerPresenter.sendComment takes it from the caller.
        maps.put("tablename","Z00039");
        maps.put("tableid",tableId);
        maps.put("parentid",parentId);
        maps.put("content",content);
        maps.put("columnid",columnId);
        maps.put("flag",flag);
        mModel.postComment(maps)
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
                    public void onNext(BaseEntity response) {
                        handleEntity(response);
                    }

                    public void handleEntity(BaseEntity baseObj) {
                        if (baseObj.getStatus() == 1) {
                                mRootView.showEntity(tag,baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * 加载下一页的文章
     * @param page
     * @param type
     */
    public void loadArticlePage(int page, String type) {
        // Same request as loadArticleList, but with no loading indicator, and showEntity is not
        // called.
        mModel.getArticleIndex("" + page, type)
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
                    public void onNext(BaseEntity response) {
                        handleEntity(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the shared handler reports the error, the view learns which page
                        // failed.
                        mRootView.showPageError(page);
                    }

                    public void handleEntity(BaseEntity baseObj) {
                        if (baseObj.getStatus() == 1) {
                                String jsonBody = new Gson().toJson(baseObj.getInfo());
                            ArticleIndexInfo res = null;
                            try {
                                res = new Gson().fromJson(jsonBody, ArticleIndexInfo.class);
                                List<ArticleBean> oldObjs = null;
                                try {
                                    String strBody = new Gson().toJson(res.getList());
                                    Type type = new TypeToken<List<ArticleBean>>() {
                                    }.getType();
                                    oldObjs = new Gson().fromJson(strBody, type);
                                } catch (JsonSyntaxException e) {
                                    // Here a syntax error becomes an empty list, which the check
                                    // below turns into a refreshArticles call.
                                    oldObjs = new ArrayList<>();
                                }

                                // A null or empty page, such as one past the last article, calls
                                // refreshArticles instead of appending nothing.
                                if (oldObjs == null || oldObjs.size() == 0) {
                                    mRootView.refreshArticles();
                                } else {
                                    mRootView.appendArticles(page, type, oldObjs);
                                }

                            } catch (JsonSyntaxException ex) {
                                // A malformed payload still appends an empty list under the
                                // requested page before the parse-error message.
                                mRootView.appendArticles(page, type, new ArrayList<ArticleBean>());
                                mRootView.showMessage("数据解析异常");
                            }


                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }
}

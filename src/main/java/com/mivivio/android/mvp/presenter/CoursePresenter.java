/*
 * Loads course and lesson data for a CourseView through the CompactApi model, one request per
 * method. Each method uses the same RxJava chain: the request runs on an io thread, setup and
 * results run on the main thread, the subscription is bound to the view's lifecycle, and failures
 * go through an ErrorHandleSubscriber built with the errorHandler field. Most successful replies
 * are read by turning info back into JSON and parsing it as a CourseEntry, CourseJzwyInfo, a menu
 * bean or a list of ArticleBean; loadCourseBrief instead passes the entity whole. Any status other
 * than 1 shows info as a message. The load methods wrap their request in showLoading and
 * hideLoading and hand a full result to a show method. The reload methods run without either call,
 * append new lessons or call refreshCourse, and report request errors with showPageError.
 */
package com.mivivio.android.mvp.presenter;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mivivio.android.mvp.contract.CompactApi;
import com.mivivio.android.mvp.contract2.CourseView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CourseEntry;
import com.mivivio.android.mvp.model.entity.CourseJzwyInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Pairs the CompactApi model with a CourseView; the methods reach them as mModel and mRootView
 * from BasePresenter.
 */
public class CoursePresenter extends BasePresenter<CompactApi, CourseView> {
    /**
     * Passed to every ErrorHandleSubscriber in this class; the constructor does not set it.
     */
    RxErrorHandler errorHandler;

    public CoursePresenter(CompactApi model, CourseView view) {
        super(model, view);
    }

    /**
     * iid is sent as text, so 42 becomes "42". The reply is parsed as a CourseEntry, and its
     * lessonlist is passed on between showLoading and hideLoading.
     */
    public void loadLessonsById(int iid) {
        // Fetches by id through getFreeLessonNice. reloadLessons sends the same request but
        // appends the result instead of showing it as a full list.
        mModel.getFreeLessonNice("" + iid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so hideLoading follows
                    // showLoading even when the request fails.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            String json = new com.google.gson.Gson().toJson(entity.getInfo());
                            CourseEntry entry = new com.google.gson.Gson().fromJson(json, CourseEntry.class);
                            List<ArticleBean> arts = entry.getLessonlist();
                            if (arts == null) {
                                arts = new ArrayList<>();
                            }
                            // A missing lessonlist has already become an empty list at this point,
                            // so showCourseArticles gets a list for iid even when the course has
                            // no lessons.
                            mRootView.showCourseArticles(iid, arts);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Sends actionType with iid (as text) through getFreeLessonIndex and shows the parsed lessons
     * for iid between showLoading and hideLoading. reloadLessonPage sends the same arguments but
     * appends the result.
     */
    public void loadLessonPage(String actionType, int iid) {
        mModel.getFreeLessonIndex(actionType, "" + iid)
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
                            List<ArticleBean> arts = null;
                            // Any parse failure, including a null reply object, is printed and
                            // leaves arts null. The check below turns that into an empty list, so
                            // the view always gets a list.
                            try {
                                String json = new com.google.gson.Gson().toJson(entity.getInfo());
                                CourseEntry ret = new com.google.gson.Gson().fromJson(json, CourseEntry.class);
                                arts = ret.getLessonlist();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (arts == null) {
                                arts = new ArrayList<>();
                            }
                            mRootView.showCourseArticles(iid, arts);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }


    /**
     * Loads the next lessons without calling showLoading or hideLoading. A non-empty result is appended to the
     * current list. A null, empty or unparsable result calls refreshCourse instead.
     */
    public void reloadLessons(int iid) {
        // Same getFreeLessonNice request as loadLessonsById; only the handling of the reply
        // differs.
        mModel.getFreeLessonNice("" + iid)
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
                            List<ArticleBean> arts = null;
                            try {
                                String json = new com.google.gson.Gson().toJson(entity.getInfo());
                                CourseEntry entry = new com.google.gson.Gson().fromJson(json, CourseEntry.class);
                                arts = entry.getLessonlist();
                                // Null and empty lists are both normalised to an empty list, and
                                // so is any parse exception. After the try, arts is therefore
                                // never null and the check below decides on size alone. For
                                // example, 3 lessons are appended, while 0 lessons call
                                // refreshCourse.
                                if (arts == null || arts.size() == 0) {
                                    arts = new ArrayList<>();
                                }
                            } catch (Exception ex) {
                                arts = new ArrayList<>();
                            }

                            if (arts != null && arts.size() != 0) {
                                mRootView.appendCourseArticles(iid, arts);
                            } else {
                                mRootView.refreshCourse();
                            }
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed request, unlike a failed status, reports showPageError with iid
                        // after the error handler has run.
                        mRootView.showPageError(iid);
                    }
                });
    }


    /**
     * Same as reloadLessons but also sends actionType: append on rows, refreshCourse on none,
     * showPageError(iid) on error.
     */
    public void reloadLessonPage(String actionType, int iid) {
        mModel.getFreeLessonIndex(actionType, "" + iid)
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
                            List<ArticleBean> arts = null;
                            try {
                                String json = new com.google.gson.Gson().toJson(entity.getInfo());
                                CourseEntry ret = new com.google.gson.Gson().fromJson(json, CourseEntry.class);
                                // A null ret throws inside the try and ends in refreshCourse, the
                                // same as an empty lessonlist.
                                arts = ret.getLessonlist();
                                if (arts == null || arts.size() == 0) {
                                    arts = new ArrayList<>();
                                }
                            } catch (Exception ex) {
                                arts = new ArrayList<>();
                            }

                            if (arts != null && arts.size() != 0) {
                                mRootView.appendCourseArticles(iid, arts);
                            } else {
                                mRootView.refreshCourse();
                            }
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showPageError(iid);
                    }
                });
    }

    /**
     * 加载菜单信息
     */
    public void loadMenuInfo(String iid, int child) {
        // iid is a String here and goes through unchanged, while child is sent as text. For
        // example, loadMenuInfo("7", 2) requests "7" and "2".
        mModel.getJzwySingleList(iid, "" + child)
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
                            String json = new com.google.gson.Gson().toJson(entity.getInfo());
                            // The reply is parsed as a single CourseJzwyInfo.MenuBean and handed
                            // back with the iid and child that were requested.
                            CourseJzwyInfo.MenuBean ret = new com.google.gson.Gson().fromJson(json, CourseJzwyInfo.MenuBean.class);
                            mRootView.showCourseMenu(iid, child, ret);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure showPageError receives child, not iid, and only when child
                        // is above 1. For child 0 or 1 only the default error handling runs.
                        if (child > 1)
                            mRootView.showPageError(child);
                    }
                });

    }

    /**
     * Sends table and iid through getArticleColumn and shows the parsed lessons for iid between showLoading and
     * hideLoading.
     */
    public void loadLessonList(String table, int iid) {
        // table and iid go to getArticleColumn. Its info is read directly as a JSON array of
        // ArticleBean rather than as a CourseEntry with a lessonlist.
        mModel.getArticleColumn(table, "" + iid)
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
                            // An anonymous TypeToken subclass keeps the generic type
                            // List<ArticleBean> at runtime, so Gson builds ArticleBean elements.
                            // With a plain List.class it would produce maps instead.
                            Type token = new com.google.gson.reflect.TypeToken<List<ArticleBean>>() {
                            }.getType();
                            List<ArticleBean> arts = null;
                            // Only a parse exception is replaced by an empty list. If fromJson
                            // returns null, for example for JSON null, that null is passed to
                            // showCourseArticles.
                            try {
                                String json = new com.google.gson.Gson().toJson(entity.getInfo());
                                arts = new com.google.gson.Gson().fromJson(json, token);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                arts = new ArrayList<>();
                            }
                            mRootView.showCourseArticles(iid, arts);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * 加载教学信息
     */
    public void loadCourseInfo() {
        // Fetches the teaching overview through getHomeJzwy and parses the reply as a CourseJzwyInfo
        // before showing it.
        mModel.getHomeJzwy()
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
                            String json = new com.google.gson.Gson().toJson(entity.getInfo());
                            CourseJzwyInfo ret = new com.google.gson.Gson().fromJson(json, CourseJzwyInfo.class);
                            mRootView.showCourseInfo(ret);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Fetches the study plan home data through getStudyPlanHome between showLoading and
     * hideLoading. Unlike the other loaders, it passes the whole entity to showResult without
     * parsing info.
     */
    public void loadCourseBrief() {
        mModel.getStudyPlanHome()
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
                            mRootView.showResult(entity);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the default error handling runs, so an error behaves the same as in
                        // the methods without this override.
                        super.onError(t);
                    }
                });
    }
}

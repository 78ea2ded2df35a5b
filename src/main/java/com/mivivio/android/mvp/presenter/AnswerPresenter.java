/*
 * Drives the question-and-answer screens by sending requests through the CommonApi model and
 * reporting each result to the AnswerView. Every request uses the same Rx chain: the network call
 * runs on an IO thread, the loading indicator is shown and hidden on the main thread, and the
 * subscription is bound to the view's lifecycle. A response with status 1 goes to the view, in
 * most methods through showEntity with a string tag naming the request, while other statuses show
 * the response's info as a message. The two list loaders also re-parse the untyped info payload
 * into AnswerIndexInfo and a list of AnswerBean, and the paged variant appends results instead of
 * replacing them.
 */
package com.mivivio.android.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mivivio.android.mvp.contract.CommonApi;
import com.mivivio.android.mvp.contract2.AnswerView;
import com.mivivio.android.mvp.model.entity.AnswerBean;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;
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
 * Model and view come from BasePresenter as mModel and mRootView; no per-request state is kept
 * here, so each response is handled on its own even when calls overlap.
 */
public class AnswerPresenter  extends BasePresenter<CommonApi, AnswerView> {
    /**
     * Given to every ErrorHandleSubscriber below, which passes stream errors to it from onError.
     */
    RxErrorHandler errorHandler;

    public AnswerPresenter(CommonApi model,AnswerView view){
        super(model,view);
    }

    /**
     * 获得问答列表
     * @param page
     * @param type
     * @param tag
     */
    public void loadAnswerList(int page, String type,String tag) {

        // The page number is sent as a decimal string, so page 2 becomes "2"; type and tag are
        // passed through unchanged.
        mModel.getAskIndex("" + page, type,tag)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) below this doOnSubscribe makes showLoading run
                    // on the main thread, while the request still runs on the IO scheduler set
                    // nearest the source.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())

                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally fires after completion, error or disposal, so the indicator is
                    // hidden however the request ends.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity response) {
                        // handleEntity is a plain method of this anonymous subscriber, not an
                        // override, so it is reached only through onNext.
                        handleEntity(response);
                    }

                    public void handleEntity(BaseEntity baseObj) {
                        // Status 1 marks success; any other value is treated as a failure whose
                        // info holds the text shown to the user.
                        if (baseObj.getStatus() == 1) {
                                // The raw entity reaches the view with an empty tag before any
                                // parsing, so the view receives it even if the parsing below
                                // fails.
                                mRootView.showEntity("", baseObj);
                                // info arrives untyped, so Gson writes it back to JSON and reads
                                // it again as AnswerIndexInfo to obtain typed fields.
                                String jsonBody = new Gson().toJson(baseObj.getInfo());
                            AnswerIndexInfo res = null;
                                try {
                                    res = new Gson().fromJson(jsonBody, AnswerIndexInfo.class);
                                    List<AnswerBean> answerBeans = null;
                                    // Any exception while converting the ask list leaves
                                    // answerBeans null, which the check below turns into an empty
                                    // list, so the view always gets a list from this path.
                                    try {
                                        String strBody = new Gson().toJson(res.getAsklist());
                                        // The TypeToken keeps the generic element type so Gson
                                        // builds AnswerBean objects; this local named type exists
                                        // only inside this block, and outside it type again means
                                        // the String parameter.
                                        Type type = new TypeToken<List<AnswerBean>>() {
                                        }.getType();
                                        answerBeans = new Gson().fromJson(strBody, type);
                                    } catch (Exception e) {

                                    }
                                    if (answerBeans == null) {
                                        answerBeans = new ArrayList<>();
                                    }
                                    mRootView.showAnswerTypes(res.getTypelist());
                                    // type here is the String parameter, so the view receives the
                                    // page and type of this request together with the parsed list.
                                    mRootView.showAnswers(page, type, answerBeans);
                                } catch (JsonSyntaxException ex) {
                                    // A malformed payload still resets the view with empty type
                                    // and answer lists, followed by the parse-error message.
                                    mRootView.showAnswerTypes(new ArrayList<>());
                                    mRootView.showAnswers(page, type, new ArrayList<AnswerBean>());
                                    mRootView.showMessage("数据解析异常");
                                }


                        } else {
                            // Failure text is info's toString, whatever its runtime type.
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * 加载问题
     * @param id
     */
    public void loadAnswer(String id) {
        // The id is passed through as given, and the detail reply is handed to the view without
        // parsing.
        mModel.getAskDetail(id)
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
                                // The detail goes on unparsed under an empty tag; any decoding
                                // happens in the view.
                                mRootView.showEntity("", baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * 提交问题
     * @param title
     * @param body
     * @param type
     * @param askId
     */
    public void submitAsk(String title,String body,String type,String askId){
        // Checks run in the order title, type, body and stop at the first failure, so only one
        // message shows and no request is sent.
        if(TextUtils.isEmpty(title)){
            mRootView.showMessage("请输入标题");
        }else if(TextUtils.isEmpty(type)){
            mRootView.showMessage("请选择标签");
        }else if(TextUtils.isEmpty(body) || body.length() < 20){
            mRootView.showMessage("问题描述少于20字");
        }else{
            // A null or empty askId is sent as "0"; any other value is sent as given.
            askId = TextUtils.isEmpty(askId) ? "0" : askId;
            HashMap<String,String> maps = new HashMap();
            maps.put("title",title);
            // The body text is sent under the key content.
            maps.put("content",body);
            maps.put("type",type);
            maps.put("askid",askId);
            mModel.postAsk(maps)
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
                                    // The "answerToask" tag marks this reply as the result of a
                                    // submission.
                                    mRootView.showEntity("answerToask", baseObj);
                            } else {
                                mRootView.showMessage(baseObj.getInfo().toString());
                            }
                        }

                    });
        }
    }

    /**
     * 更新问答栏目内容
     * @param tableName
     * @param tableId
     * @param parentId
     * @param content
     * @param columnId
     * @param flag
     */
    public void sendComment(String type,String tableName,String tableId,String parentId,String content,String columnId,String flag){
        HashMap<String,String> maps = new HashMap();
        maps.put("tablename",tableName);
        maps.put("tableid",tableId);
        maps.put("parentid",parentId);
        maps.put("content",content);
        maps.put("columnid",columnId);
        maps.put("flag",flag);
        mModel.postComment(maps)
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
                                // type is never sent to the server; it only comes back here as the
                                // showEntity tag, so the caller can match the reply to its
                                // request.
                                mRootView.showEntity(type, baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * 加载下一页问答列表
     * @param page
     * @param type
     * @param tag
     */
    public void loadAnswerListPaged(int page, String type,String tag) {

        // Same request as loadAnswerList, but the empty doOnSubscribe and doFinally mean no
        // loading indicator appears while a further page loads.
        mModel.getAskIndex("" + page, type,tag)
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
                        // After the shared handler has reported the error, the view is told which
                        // page number failed.
                        mRootView.showPageError(page);
                    }

                    public void handleEntity(BaseEntity baseObj) {
                        // Unlike loadAnswerList, showEntity is not called; only the parsed list
                        // reaches the view.
                        if (baseObj.getStatus() == 1) {
                                String jsonBody = new Gson().toJson(baseObj.getInfo());
                                AnswerIndexInfo res = null;
                                try {
                                    res = new Gson().fromJson(jsonBody, AnswerIndexInfo.class);
                                    List<AnswerBean> answerBeans = new ArrayList<>();
                                    try {
                                        String strBody = new Gson().toJson(res.getAsklist());
                                        Type type = new TypeToken<List<AnswerBean>>() {
                                        }.getType();
                                        answerBeans = new Gson().fromJson(strBody, type);
                                    } catch (JsonSyntaxException e) {
                                        answerBeans = new ArrayList<>();
                                    }
                                    // A null or empty page, for example one requested past the
                                    // last item, calls refreshAnswers instead of appending zero
                                    // items.
                                    if (answerBeans == null || answerBeans.size() == 0) {
                                        mRootView.refreshAnswers();
                                    } else {
                                        mRootView.appendAnswers(page,type, answerBeans);
                                    }

                                } catch (JsonSyntaxException ex) {
                                    // On a malformed payload an empty list is still appended under
                                    // the requested page, followed by the parse-error message.
                                    mRootView.appendAnswers(page,type, new ArrayList<AnswerBean>());
                                    mRootView.showMessage("数据解析异常");
                                }


                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * The type string goes to getAskForm, and the reply is passed on unparsed under the
     * "HomeAskandAnswerToAsk" tag.
     */
    public void loadAskForm(String type) {
        mModel.getAskForm(type)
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
                                mRootView.showEntity("HomeAskandAnswerToAsk", baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * The delete result carries its own tag, so the view can tell it apart from the other replies
     * it receives through showEntity.
     */
    public void deleteAsk(String id) {
        mModel.postDeleteAsk(id)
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
                                mRootView.showEntity("HomeAskandAnswerajaxDelAsk", baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * Deletes one of the user's answers (a comment on the question).
     */
    public void deleteReply(String id) {
        // Tagged differently from deleteAsk, so the view can tell a deleted reply from a deleted
        // question.
        mModel.deleteComment(id)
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
                                mRootView.showEntity("HomeCommentajaxDelComment", baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * Takes no arguments; which questions come back is decided entirely by the model's getMyAsk
     * call.
     */
    public void loadMyAsks() {
        mModel.getMyAsk()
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
                                mRootView.showEntity("UserAskandAnswerMyAsk", baseObj);
                        } else {
                            mRootView.showMessage(baseObj.getInfo().toString());
                        }
                    }

                });
    }

    public void loadMyAnswers(){
        mModel.getMyAnswer()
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
                        // Unlike every other handler here, status is not checked: the entity
                        // reaches the view under this tag even when status is not 1, so the view
                        // must inspect it itself.
                        mRootView.showEntity("UserAskandAnswerMyAnswer", baseObj);
                    }

                });
    }
}

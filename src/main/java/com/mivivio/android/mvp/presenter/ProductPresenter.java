/*
 * Fetches account, training, goods and list data through AccountApi and posts comments, reporting
 * each result to a ShareView. Every method makes one request. Except in sendComment, loading is
 * shown on subscribe and hidden in doFinally. A reply with status 1 goes to showEntity, any other
 * status sends the info text to showMessage, and stream errors go to the RxErrorHandler. Some
 * methods send their key to the server as a parameter, and only sendComment echoes its key back to
 * the view. The errorHandler field must be set before the first call.
 */
package com.mivivio.android.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mivivio.android.mvp.contract.AccountApi;
import com.mivivio.android.mvp.contract2.ShareView;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Account and list requests for a ShareView. Unlike PayPresenter, most results reach showEntity
 * with an empty key, so the key cannot tell them apart; only the payload or the call last made
 * can.
 */
public class ProductPresenter extends BasePresenter<AccountApi, ShareView> {
    /**
     * Package-visible so an injector in this package can set it. Each ErrorHandleSubscriber below
     * is built from it, so it must be set before any method runs.
     */
    RxErrorHandler errorHandler;

    // 构造函数
    public ProductPresenter (AccountApi model, ShareView rootView) {
        // The base class stores the model and view as mModel and mRootView. The lifecycle binding
        // in each method is built from that view.
        super(model, rootView);
    }

    /**
     * key is sent to getParentTrainingList as a request parameter, not echoed; success is reported under an
     * empty key.
     */
    public void loadParentTrainingList (String key) {

        // With key "5" the request is getParentTrainingList("5"), and a status-1 reply reaches
        // showEntity("", data).
        mModel.getParentTrainingList(key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because the later subscribeOn(mainThread) governs
                    // doOnSubscribe, while the request itself runs on io.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally also fires when the lifecycle binding disposes the stream, so the
                    // view reference is checked for null before hideLoading() is called.
                    if(mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        // Status 1 is success; anything else, for example 0, shows the info text
                        // instead.
                        if(data.getStatus() == 1) {

                            mRootView.showEntity("", data);
                        } else {

                            // info is converted with toString(), so whatever object the reply
                            // carries is shown as text.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * askAngelQuestion with a filter; same handling as loadParentTrainingList, empty key included.
     */
    public void loadAngelAsk (String key, String filter) {
        // Both key and filter go straight to askAngelQuestion; neither is checked or echoed.
        mModel.askAngelQuestion(key, filter)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Same guard as in loadParentTrainingList, since disposal by the lifecycle
                    // binding also ends here.
                    if(mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            // The empty key is fixed despite the key parameter above, so the view
                            // cannot match this result to its key.
                            mRootView.showEntity("", data);
                        } else {

                            // Errors thrown by askAngelQuestion skip onNext entirely and go to
                            // errorHandler.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Silent submit. There is no subscribe or finally hook, so the view never gets showLoading() or hideLoading() for
     * this request, only showEntity or showMessage.
     */
    public void sendComment (String key, String tablename, String tableid, String parentid,
                                   String content, String columnid, String flag) {
        // A new map is built per call, so concurrent comments never share parameters. HashMap
        // accepts null values, so a null argument is stored here rather than rejected.
        HashMap<String, String> options = new HashMap<>();
        // There are six fixed keys. Every argument except key goes into the map; key is kept only
        // for the callback.
        options.put("tablename", tablename);
        options.put("tableid", tableid);
        options.put("parentid", parentid);
        options.put("content", content);
        options.put("columnid", columnid);
        options.put("flag", flag);

        // 静默提交，不显示加载状态
        mModel.postComment(options)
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
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            // Unlike the loads in this class, the caller's key is echoed, so the
                            // view can match a comment result to its request.
                            mRootView.showEntity(key, data);
                        } else {

                            // A refused comment still reaches the view as a message, even though
                            // loading was never shown.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Requests getParentTrainingDetail for productId; success is reported under an empty key.
     */
    public void loadParentTrainingDetail (String productId) {

        // productId is sent as given, and the reply is not filtered, so the whole BaseEntity
        // reaches the view.
        mModel.getParentTrainingDetail(productId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Shown on the main thread before getParentTrainingDetail is subscribed on io.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mRootView != null) {
                        // Hidden whether the detail loads, fails, or the view's lifecycle ends
                        // first.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity("", data);
                        } else {

                            // Any refusal surfaces only as message text, and the view gets no
                            // entity for the detail.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Passes key to getGoodsDetail; the key is not echoed, and success uses an empty key.
     */
    public void loadGoodsDetail (String key) {

        // Example: loadGoodsDetail("7") requests getGoodsDetail("7"), and success calls
        // showEntity("", data), not showEntity("7", data).
        mModel.getGoodsDetail(key)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        // Only exactly 1 passes; a status of 2 would go to showMessage too.
                        if(data.getStatus() == 1) {

                            mRootView.showEntity("", data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Parameterless getAngelList; same pipeline and empty key as the other loads.
     */
    public void loadAngelList () {
        // There are no arguments, so repeated calls send identical requests, and each still runs
        // its own loading cycle.
        mModel.getAngelList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity("", data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Parameterless getProtectedChildHome; its result can only be told apart from the other loads by payload.
     */
    public void loadProtectedChildHome () {
        // observeOn(mainThread) sits before doFinally and onNext, so both run on the main thread
        // for a normal reply.
        mModel.getProtectedChildHome()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity("", data);
                        } else {

                            // Same else branch as every method here: a status-0 reply shows info
                            // and skips showEntity.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Parameterless getProtectedChildList; same handling, empty key.
     */
    public void loadProtectedChildList () {
        // Example: calling loadProtectedChildList and then loadStudyPlanList before either replies
        // yields two showEntity("", ...) calls, in whatever order the replies arrive.
        mModel.getProtectedChildList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Paired with the guarded hideLoading in doFinally below.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity("", data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Parameterless getProtectedChildStudyList; same handling, empty key.
     */
    public void loadProtectedChildStudyList () {
        mModel.getProtectedChildStudyList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mRootView != null) {
                        // Each of these loads shows and hides loading independently, so
                        // overlapping calls can hide the indicator while another is still pending.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity("", data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Parameterless getStudyPlanList; same handling, empty key.
     */
    public void loadStudyPlanList () {
        mModel.getStudyPlanList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // subscribe() at the end of the chain starts subscription. The mainThread
                    // subscribeOn then schedules showLoading on the main thread before the io
                    // request begins.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            // Success data is passed on unchanged; this presenter does no parsing
                            // or caching of any reply.
                            mRootView.showEntity("", data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Parameterless getAdvHomeEducation; same handling, empty key.
     */
    public void loadAdvHomeEducation () {
        mModel.getAdvHomeEducation()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // showLoading comes before the request even for this parameterless call, as in
                    // every method here except sendComment.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mRootView != null) {
                        // The guarded hideLoading is the last view call on every path, success or
                        // not.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            // Success uses the same empty key as every load above.
                            mRootView.showEntity("", data);
                        } else {

                            // The same failure rule applies: a status other than 1 means only a
                            // message, with no showEntity call.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }


}

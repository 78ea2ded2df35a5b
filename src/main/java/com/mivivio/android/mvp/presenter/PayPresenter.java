/*
 * Turns payment-related PayApi calls into view updates for a ProfileView. Each public method makes
 * one request and handles its single result the same way. A status of 1 sends the whole bean to
 * showEntity under the caller's key, any other status sends the info text to showMessage, and
 * stream errors go to the RxErrorHandler. Methods differ only in their arguments, the PayApi call
 * they make and the bean type they expect. The errorHandler field must be set before the first
 * call, because every subscriber is built from it.
 */
package com.mivivio.android.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mivivio.android.mvp.contract.PayApi;
import com.mivivio.android.mvp.contract2.ProfileView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PayAliPayBean;
import com.mivivio.android.mvp.model.entity.PayStandBean;
import com.mivivio.android.mvp.model.entity.PayStudyBean;
import com.mivivio.android.mvp.model.entity.PayWechatBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for payment requests. Every method runs one pipeline: the network call on the io
 * scheduler, the result on the main thread, the stream tied to the view's lifecycle, and the
 * caller's key passed back unchanged to showEntity so one view can tell its requests apart.
 */
public class PayPresenter extends BasePresenter<PayApi, ProfileView>{
    /**
     * Package-visible so an injector in this package can set it after construction. It is read
     * each time a subscriber is created.
     */
    RxErrorHandler errorHandler;

    // 构造函数
    public PayPresenter(PayApi model, ProfileView rootView) {
        // The base class keeps the model and view as mModel and mRootView, which all methods below
        // use.
        super(model, rootView);
    }

    /**
     * Fetches the standard price with getStandPrice. It takes no arguments, so key is only echoed
     * back.
     */
    public void requestStandardPay (String key) {

        // The first subscribeOn, nearest the source, puts the network call on io. The later
        // subscribeOn(mainThread) only governs doOnSubscribe, so showLoading runs on the main
        // thread.
        mModel.getStandPrice()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs once per subscription, before the request starts, and is paired with
                    // hideLoading in doFinally.
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally fires after completion, error or disposal, so loading is hidden on
                    // every path, including when the lifecycle binding cancels the request.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayStandBean>(errorHandler) {
                    @Override
                    public void onNext(PayStandBean data) {
                        // Status 1 is success; any other value, for example 0, takes the else
                        // branch.
                        if(data.getStatus() == 1) {

                            mRootView.showEntity(key, data);
                        } else {

                            // The failure text is info converted with toString(), shown instead of
                            // any entity for this key.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Loads payment info for one article through the one-argument getPayInfo overload.
     */
    public void loadArticlePay (String key, String articleId) {

        // bindToLifecycle ties the request to the view, so it is disposed when the view's
        // lifecycle ends. onNext then never fires, but doFinally still does.
        mModel.getPayInfo(articleId)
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
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            // Example: loadArticlePay("article", "42") with a status-1 reply calls
                            // showEntity("article", data).
                            mRootView.showEntity(key, data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Uses the two-argument getPayInfo overload with goodsId and mum. Both are passed as given,
     * for example "2" for mum.
     */
    public void loadGoodsPay (String key, String goodsId, String mum) {

        mModel.getPayInfo(goodsId, mum)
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
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity(key, data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Same as loadGoodsPay but through the three-argument getPayInfo overload. bookAskTime sends
     * the same three values to postAskTimePay instead.
     */
    public void loadAskPay (String key, String teacherId, String orderDate, String orderTime) {

        mModel.getPayInfo(teacherId, orderDate, orderTime)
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
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity(key, data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * options is handed to payByWechat as it is. The presenter adds no fields, so the caller must
     * fill in every parameter the request needs.
     */
    public void submitWechatPay (String key, HashMap<String, String> options) {

        mModel.payByWechat(options)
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
                .subscribe(new ErrorHandleSubscriber<PayWechatBean>(errorHandler) {
                    @Override
                    public void onNext(PayWechatBean data) {
                        // A PayWechatBean with status 1 goes to the view whole; the presenter
                        // reads nothing else from it.
                        if(data.getStatus() == 1) {

                            mRootView.showEntity(key, data);
                        } else {

                            // A refused request ends here with a message, and the view gets no
                            // PayWechatBean for this key.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Issues postExamPay for examId and reports the outcome like every other call here.
     */
    public void loadExamPay (String key, String examId) {

        // postExamPay is a post call rather than a get, yet loading and reporting are identical to
        // the other methods.
        mModel.postExamPay(examId)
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
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            // This is the same BaseEntity type as several other methods here, so
                            // the key is the view's only way to tell an exam payment from, say, an
                            // article one.
                            mRootView.showEntity(key, data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Books the slot with postAskTimePay; the ids are passed through unchecked.
     */
    public void bookAskTime (String key, String teacherId, String orderDate, String orderTime) {

        // The result arrives as a BaseEntity, like loadAskPay's, so the key is what tells the two
        // apart in the view.
        mModel.postAskTimePay(teacherId, orderDate, orderTime)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Placed after observeOn, so on completion or error it runs on the main
                    // thread.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity(key, data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Mirrors submitWechatPay through payByAlipay; on success it delivers a PayAliPayBean.
     */
    public void submitAliPay (String key, HashMap<String, String> options) {

        mModel.payByAlipay(options)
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
                .subscribe(new ErrorHandleSubscriber<PayAliPayBean>(errorHandler) {
                    @Override
                    public void onNext(PayAliPayBean data) {
                        if(data.getStatus() == 1) {

                            // Delivered typed as PayAliPayBean, unlike the methods that return
                            // BaseEntity.
                            mRootView.showEntity(key, data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Gets the study price for courseId and returns a typed PayStudyBean on success.
     */
    public void loadStudyPay (String key, String courseId) {

        mModel.getStudyPrice(courseId)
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
                .subscribe(new ErrorHandleSubscriber<PayStudyBean>(errorHandler) {
                    @Override
                    public void onNext(PayStudyBean data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity(key, data);
                        } else {

                            // Only a status of exactly 1 counts as success; a price reply with any
                            // other status shows its info instead.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Requests getParentPay for trainingId; same pipeline and key echo.
     */
    public void loadParentPay (String key, String trainingId) {

        mModel.getParentPay(trainingId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides loading even when the request fails and the error handler takes over
                    // instead of onNext.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity(key, data);
                        } else {

                            // A non-success reply shows info text and never calls showEntity, so a
                            // view waiting on this key receives no entity.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Requests getWeixinOrderPay for goodsId; same pipeline and key echo.
     */
    public void loadWeixinOrderPay (String key, String goodsId) {

        // goodsId is forwarded unchanged; loadGoodsOrderPay sends the same id to getGoodsOrderPay
        // instead.
        mModel.getWeixinOrderPay(goodsId)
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
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            mRootView.showEntity(key, data);
                        } else {

                            // No retry is made on failure; the caller must call the method again.
                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }

    /**
     * Requests getGoodsOrderPay for goodsId; same pipeline and key echo.
     */
    public void loadGoodsOrderPay (String key, String goodsId) {

        mModel.getGoodsOrderPay(goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Each call toggles loading independently. With two requests in flight, the
                    // first to finish calls hideLoading while the other is still running.
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data.getStatus() == 1) {

                            // With distinct keys, for example "goods" here and "weixin" for
                            // loadWeixinOrderPay, the view can handle both BaseEntity replies
                            // whichever order they arrive in.
                            mRootView.showEntity(key, data);
                        } else {

                            mRootView.showMessage(data.getInfo().toString());
                        }
                    }
                });
    }
}

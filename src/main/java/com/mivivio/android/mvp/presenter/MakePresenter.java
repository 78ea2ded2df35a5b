/*
 * Every method funnels into request with either null or a key. That choice alone decides whether
 * the view gets showResult or showEntityResult. Loads pass null. bookTeacher and submitSurvey
 * forward the caller's key, and cancelAppointment always uses a fixed key, so the view must match
 * that exact text to recognise a cancellation.
 */
package com.mivivio.android.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mivivio.android.mvp.contract.OrderApi;
import com.mivivio.android.mvp.contract2.DetailResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Appointment requests for a DetailResultView. Loads deliver their result to showResult; actions
 * deliver it to showEntityResult under their key. Only status 1 counts as success; any other
 * status shows getInfo() as the message.
 */
public class MakePresenter extends BasePresenter<OrderApi, DetailResultView> {
    /**
     * errorHandler is handed to each ErrorHandleSubscriber, which reports network errors through
     * it.
     */
    RxErrorHandler errorHandler;

    public MakePresenter(OrderApi model, DetailResultView view) {
        super(model, view);
    }

    /**
     * 我的预约
     */
    public void loadMakeList() {
        request(null, mModel.getMyAppointment());
    }

    /**
     * 测评师可预约时间
     * @param teacherId
     */
    public void loadAskTimes(String teacherId) {
        request(null, mModel.getAskTimeConfirm(teacherId));
    }

    /**
     * 守护计划中的测评师可预约时间
     */
    public void loadGuardTeacherTimes(String teacherId, String stageId, String esDocNo) {
        request(null, mModel.getOrderTeacher(teacherId, stageId, esDocNo));
    }

    /**
     * 提交预约
     */
    public void bookTeacher(String key, String teacherId, String orderDate, String orderTime, String stageId, String orderType, String esDocNo) {
        // The arguments reach the model in a different order than this method takes them: stageId
        // moves ahead of orderDate and orderTime.
        request(key, mModel.postOrderTeacher(teacherId, stageId, orderDate, orderTime, orderType, esDocNo));
    }

    /**
     * 预约详情
     * @param orderId
     */
    public void loadAppointmentDetail(String orderId) {
        request(null, mModel.getAppointmentDetail(orderId));
    }

    /**
     * 取消预约
     */
    public void cancelAppointment(String docNo, String orderType) {
        // The key is fixed here rather than taken from the caller, so every cancellation reports
        // under this same text.
        request("UserProtectedChildajaxCancelOrder", mModel.postCancelOrder(docNo, orderType));
    }

    /**
     * 评价信息
     * @param orderId
     */
    public void loadAssessInfo(String orderId) {
        request(null, mModel.getTeacherAssessInfo(orderId));
    }

    /**
     * 提交评价
     */
    public void submitSurvey(String key, String orderId, int baogao, int jiedu, int goutong, int fuwu) {
        // The four scores are sent as text under the same names MakeAppraiseInfo reads back. A
        // score of 5 for baogao, for example, is sent as "5".
        HashMap<String, String> map = new HashMap<>();
        map.put("orderID", orderId);
        map.put("baogao", "" + baogao);
        map.put("jiedu", "" + jiedu);
        map.put("goutong", "" + goutong);
        map.put("fuwu", "" + fuwu);
        request(key, mModel.postTeacherAssess(map));
    }

    /**
     * A null key sends the result to showResult, any other key to showEntityResult.
     */
    private void request(final String key, Observable<BaseEntity> observable) {
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The null check keeps a view that has already been cleared from being called
                    // when the stream ends.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        // The status is checked before the key, so a failed reply shows its
                        // message and never reaches showResult or showEntityResult, whatever key
                        // was passed.
                        if (entity.getStatus() != 1) {
                            mRootView.showMessage(entity.getInfo().toString());
                        } else if (key == null) {
                            mRootView.showResult(entity);
                        } else {
                            mRootView.showEntityResult(key, entity);
                        }
                    }
                });
    }
}

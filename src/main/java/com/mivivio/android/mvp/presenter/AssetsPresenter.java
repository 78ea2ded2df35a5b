/*
 * Every request is built on the same chain. The call itself is subscribed on the io scheduler. The
 * loading indicator is shown when the request is subscribed and hidden in doFinally. Results are
 * delivered on the main thread, and the request is bound to the view's lifecycle. loadAssetsPage
 * repeats this chain inline because it alone reports a page and reacts to errors. All other
 * methods go through request, differing only in the model call and the key they hand back.
 */
package com.mivivio.android.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mivivio.android.mvp.contract.ExtendedApi;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Requests of the "my assets" screens (children, guard stages, bought plans, lessons and courses)
 * for an AnswerResultView. The children list goes to showResult with its page, and to showStatus
 * with the page after it when the request fails (the screen retries one below that); every other
 * result goes to showEntity, under the caller's key where there is one. Only status 1 counts as success; any other status shows getInfo() as the
 * message.
 */
public class AssetsPresenter extends BasePresenter<ExtendedApi, AnswerResultView> {
    /**
     * errorHandler is handed to each ErrorHandleSubscriber, which reports network errors through
     * it.
     */
    RxErrorHandler errorHandler;

    public AssetsPresenter(ExtendedApi model, AnswerResultView view) {
        super(model, view);
    }

    /**
     * 孩子列表（分页）
     * @param page
     */
    public void loadAssetsPage(final int page) {
        // The page number is sent as text, so page 2 becomes "2".
        mModel.getChildrenList("" + page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) placed after this step makes showLoading run on
                    // the UI thread. The first subscribeOn still keeps the request itself on io.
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
                        // Status 1 alone sends the page on. Any other status shows the server's
                        // info text and leaves the list untouched.
                        if (entity.getStatus() == 1) {
                            mRootView.showResult(page, entity);
                        } else {
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the error handler report the failure first. Then
                        // showStatus gets the next page number: a failed page 3 reports 4.
                        super.onError(t);
                        mRootView.showStatus(page + 1);
                    }
                });
    }

    /**
     * 孩子详情
     */
    public void fetchAssetDetail(String id) {
        // Requests without a caller key pass "", so the view cannot tell them apart by key. Only
        // startGuard and loadEnumList pass their own key.
        request("", mModel.getChildrenInfo(id));
    }

    /**
     * 开始守护
     */
    public void startGuard(String key, String childId) {
        request(key, mModel.postProtectedStart(childId));
    }

    /**
     * 守护阶段
     */
    public void loadProtectedPlanDetail(String childId) {
        request("", mModel.getProtectedPlanDetail(childId));
    }

    /**
     * 枚举列表（如年级）
     */
    public void loadEnumList(String key, String pid) {
        request(key, mModel.getEnumList(pid));
    }

    /**
     * 添加或修改孩子
     */
    public void addStudentInfo(HashMap<String, String> data) {
        request("", mModel.postChildrenOpt(data));
    }

    /**
     * 课程播放信息
     */
    public void loadLessonPlay(String playId) {
        request("", mModel.getLessonPlay(playId));
    }

    /**
     * 爸妈悠学堂课程详情
     */
    public void loadJzwyDetail(String id, String mum) {
        request("", mModel.getJzwyDetail(id, mum));
    }

    /**
     * 我的沙桌
     */
    public void loadPlanSandLesson() {
        request("", mModel.getPlanSandLesson());
    }

    /**
     * 我的精品课
     */
    public void loadMyNiceLesson() {
        request("", mModel.getMyNiceLesson());
    }

    /**
     * 家长教练课程
     */
    public void loadParentLesson() {
        request("", mModel.getParentLesson());
    }

    /**
     * 守护天使课程
     */
    public void loadAngelLesson() {
        request("", mModel.getAngelLesson());
    }

    /**
     * 学习版课程
     */
    public void loadPlanStudyLesson() {
        request("", mModel.getPlanStudyLesson());
    }

    /**
     * 指导版预约记录
     */
    public void loadTeacherOrderSet() {
        request("", mModel.getTeacherOrderSet());
    }

    /**
     * 训练版购买记录
     */
    public void loadParentTrainingIndex() {
        request("", mModel.getParentTrainingIndex());
    }

    /**
     * 爸妈悠学堂单课
     */
    public void loadJzwySingle() {
        request("", mModel.getJzwySingle());
    }

    /**
     * 爸妈悠学堂课程组
     */
    public void loadCourseGroups() {
        request("", mModel.getJzwyIndex());
    }

    /**
     * 提问
     */
    public void submitQuestion(String pvId, String content, String isPublic) {
        // Questions and notes send the same three-field form from lessonPost and differ only in
        // the endpoint.
        request("", mModel.postLessonQuestion(lessonPost(pvId, content, isPublic)));
    }

    /**
     * 课堂笔记
     */
    public void publishNote(String pvId, String content, String isPublic) {
        request("", mModel.postLessonNote(lessonPost(pvId, content, isPublic)));
    }

    /**
     * 提交作业
     */
    public void submitHomework(HashMap<String, String> data) {
        request("", mModel.postLessonWork(data));
    }

    /**
     * The form has the keys pv_id, content and public. Values are put as they come, so a null
     * argument becomes a null entry, since HashMap accepts nulls.
     */
    private HashMap<String, String> lessonPost(String pvId, String content, String isPublic) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pv_id", pvId);
        map.put("content", content);
        map.put("public", isPublic);
        return map;
    }

    /**
     * This is the shared chain for every method but loadAssetsPage. It has no onError override, so
     * failures reach only the error handler and the view gets no callback beyond hideLoading.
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
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            mRootView.showEntity(key, entity);
                        } else {
                            // On failure getInfo() carries the message, and toString() turns
                            // whatever object it holds into the text shown.
                            mRootView.showMessage(entity.getInfo().toString());
                        }
                    }
                });
    }
}

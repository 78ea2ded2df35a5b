/*
 * Sends family member and household edits to the MiniApi model and reports the replies to a
 * FeedbackView. addFamilyMember checks five fields locally before building its request map, while
 * the other methods pass their arguments straight to the model. Each request runs on the io
 * scheduler and shows and hides the loading indicator on the main thread. Each chain is bound to
 * the view's lifecycle and ends in an ErrorHandleSubscriber whose onError also hides the
 * indicator. A status of 1 leads to showEntity or a message, and in updateHomeStatus also to a
 * refresh event posted through FamilyInfoActivity.
 */
package com.mivivio.android.mvp.presenter;

import android.text.TextUtils;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mivivio.android.mvp.contract.MiniApi;
import com.mivivio.android.mvp.contract2.FeedbackView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.FamilyInfoEntry;
import com.mivivio.android.mvp.ui.activity.family.FamilyInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter over the MiniApi model and a FeedbackView; mModel and mRootView come from
 * BasePresenter.
 */
public class FamilyPresenter extends BasePresenter<MiniApi, FeedbackView> {
    /**
     * Package-private handler passed to each ErrorHandleSubscriber below; stream failures reach it
     * through super.onError.
     */
    RxErrorHandler errorHandler;
    public FamilyPresenter(MiniApi model, FeedbackView rootView) {
        super(model, rootView);
    }


    /**
     * 新增家庭成员
     * @param familyEntity
     */
    public void addFamilyMember(FamilyInfoEntry.ParentBean.ParentlistBean familyEntity) {
        // All five values are read first and then checked in the order relatype, name, birthday,
        // study, job. Only the first empty one is reported, and the method returns without sending
        // any request.
        String relaType = familyEntity.getParentrelatype();
        String name = familyEntity.getName();
        String birthday = familyEntity.getBirthday();
        String study = familyEntity.getStudy();
        String job = familyEntity.getJob();
        // TextUtils.isEmpty counts both null and "" as missing, but a string of spaces passes the
        // check.
        if(TextUtils.isEmpty(relaType)){
            mRootView.showMessage("关系为空");
            return;
        }
        if(TextUtils.isEmpty(name)){
            mRootView.showMessage("姓名为空");
            return;
        }
        if(TextUtils.isEmpty(birthday)){
            mRootView.showMessage("出生日期为空");
            return;
        }
        if(TextUtils.isEmpty(study)){
            mRootView.showMessage("学历为空");
            return;
        }
        if(TextUtils.isEmpty(job)){
            mRootView.showMessage("职业为空");
            return;
        }
        HashMap<String, String> familyInfo = new HashMap<>();
        // The getter and key names differ: the value of getParentrelatype is sent under the key
        // relatype.
        familyInfo.put("relatype",relaType);
        familyInfo.put("name",name);
        familyInfo.put("birthday",birthday);
        familyInfo.put("study",study);
        familyInfo.put("job",job);
        // Same threading as the other chains: the request runs on io, the later subscribeOn puts
        // showLoading on the main thread, and observeOn delivers results there.
        mModel.modifyParentInfo(familyInfo)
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
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets errorHandler report the failure first. hideLoading is
                        // then called here and again from doFinally, so on error the view gets two
                        // hide calls.
                        super.onError(t);
                        mRootView.hideLoading();
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity("", baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * 提交家庭状态
     * @param homestatus
     */
    public void updateHomeStatus(String homestatus) {


        // The map holds only the homestatus field.
        HashMap<String, String> familyInfo = new HashMap<>();
        familyInfo.put("homestatus",homestatus);
        // updateHomeStatus and updateFamilyInfo use the same modifyResume request; only the map
        // contents differ.
        mModel.modifyResume(familyInfo)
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
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            // On success, the refresh event is posted before the server's info
                            // text is shown; both branches show that text, so a message appears
                            // either way.
                            FamilyInfoActivity.postRefreshEvent();
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * Confirms the family record identified by detailId. type is not sent; it is only returned to
     * the view as the showEntity tag.
     */
    public void confirmFamilyInfo(String type,String detailId) {
        mModel.confirmFamilyInfo(detailId)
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
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity(type, baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * Forwards the caller's params map unchanged to modifyResume, so the caller decides which keys
     * are sent.
     */
    public void updateFamilyInfo(HashMap<String, String> params) {


        mModel.modifyResume(params)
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
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            // On success, the entity goes to showEntity and the server's info text
                            // is also shown as a message.
                            mRootView.showEntity("", baseEntity);
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * Loads the family information without arguments and gives a successful entity to showEntity
     * with an empty tag.
     */
    public void loadFamilyList() {
        mModel.getFamilyInfo()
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
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity("", baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }
}

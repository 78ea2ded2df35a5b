/*
 * Shows and edits the user's profile. initData hides the content and asks the presenter to load
 * the profile. When a PersonInfoEntity reaches getPersonInfoSuccess, showPersonInfo copies it into
 * personInfo, fills the labels and reveals the content. Each row opens an editor with personInfo
 * as JSON under the extra key personinfo, except sex, which is changed through a dialog and saved
 * with updatePersonInfo. Any entity result, or a UserInfoChangedEvent, reloads the profile and
 * asks MainMyFragment to refresh.
 */
package com.mivivio.android.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.di.AccountComponent;
import com.mivivio.android.di.module2.ProfileModule;
import com.mivivio.android.dialog.SexSelectDialog3;
import com.mivivio.android.mvp.contract2.PagedView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.PersonInfoEntity;
import com.mivivio.android.mvp.model.entity.SexBean;
import com.mivivio.android.mvp.presenter.fragmentPersenter.UserPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;

public class PersonInfoActivity extends MvpBaseActivity<UserPresenter> implements PagedView {
    @BindView(R.id.ll_content)
    protected View mLlContent;
    @BindView(R.id.tv_nickname)
    protected TextView mTvNiceName;
    @BindView(R.id.tv_username)
    protected TextView mTvUserName;
    @BindView(R.id.tv_sex)
    protected TextView mTvSex;
    @BindView(R.id.tv_wechat)
    protected TextView mTvWechat;
    @BindView(R.id.tv_phone)
    protected TextView mTvPhone;

    /**
     * Working copy of the loaded profile, null until the first showPersonInfo. The sex choice is
     * written into it before being sent.
     */
    private PersonInfoEntity.PersonInfoBean personInfo;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_person_info;
    }

    @Override
    public void setupComponent(@NonNull AppComponent armsComponent) {
        AccountComponent.builder().appComponent(armsComponent).profileModule(new ProfileModule(this)).build().inject(this);
    }

    public void showPersonInfo(PersonInfoEntity personInfoEntity) {
        // Serialising getInfo() and parsing it back converts it to PersonInfoBean and gives a new
        // object that is not shared with the entity.
        String json = new Gson().toJson(personInfoEntity.getInfo());
        personInfo = new Gson().fromJson(json, PersonInfoEntity.PersonInfoBean.class);
        mLlContent.setVisibility(View.VISIBLE);
        // Stays empty when no list entry matches or the lookup below throws.
        String sexName = "";
        // Exceptions are swallowed, for example from a null sex list. The sex label then stays
        // empty while the other fields still show.
        try {
            for (SexBean sex : personInfo.getSexlist()) {
                // Each list code is turned into text with String.valueOf and compared with the
                // stored sex string, and the first match wins. For example, code 1 matches "1" but
                // not "01".
                if (String.valueOf(sex.getSex()).equals(personInfo.getSex())) {
                    sexName = sex.getSexname();
                    break;
                }
            }
        } catch (Exception e) {
        }
        mTvNiceName.setText(personInfo.getNickname());
        mTvUserName.setText(personInfo.getUsername());
        mTvSex.setText(sexName);
        mTvWechat.setText(personInfo.getWechat());
        mTvPhone.setText(personInfo.getMobile());
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void showEntityDetail(String tag, BaseEntity entity) {

        // Tag and entity are ignored; any result triggers the same reload as an info-changed
        // event.
        refreshPersonInfo(null);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Hidden until showPersonInfo has data, so the labels aren't shown empty while the profile
        // loads.
        mLlContent.setVisibility(View.GONE);
        presenter.loadPersonInfo();
    }

    @Override
    public void refreshData() {

    }


    @OnClick({R.id.fl_username, R.id.fl_nickname, R.id.fl_sex, R.id.fl_wechat, R.id.fl_phone})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.fl_username:
                Intent inUserName = new Intent(this, PersonInfoModifyUserNameActivity.class);
                // Each editor receives a JSON snapshot of personInfo, not the object itself.
                inUserName.putExtra("personinfo", new Gson().toJson(personInfo));
                startActivity(inUserName);
                break;
            case R.id.fl_nickname:
                Intent inNickName = new Intent(this, PersonInfoModifyNickNameActivity.class);
                inNickName.putExtra("personinfo", new Gson().toJson(personInfo));
                startActivity(inNickName);
                break;
            case R.id.fl_sex:
                SexSelectDialog3 dialog = new SexSelectDialog3(personInfo.getSexlist(), personInfo.getSex());
                dialog.setListener(new SexSelectDialog3.SexSelectListener() {
                    @Override
                    public void onSexSelected(String sexId, SexBean sexBean) {
                        // personInfo is changed in place before updatePersonInfo, so it holds the
                        // new id whatever the update's outcome.
                        personInfo.setSex(sexId);
                        presenter.updatePersonInfo(personInfo);
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.fl_wechat:
                Intent inModifyWachat = new Intent(this, PersonInfoModifyWechatActivity.class);
                inModifyWachat.putExtra("personinfo", new Gson().toJson(personInfo));
                startActivity(inModifyWachat);
                break;
            case R.id.fl_phone:
                Intent inModifyPhone = new Intent(this, PersonInfoModifyMobileActivity.class);
                inModifyPhone.putExtra("personinfo", new Gson().toJson(personInfo));
                startActivity(inModifyPhone);
                break;
        }
    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getPageTitle() {
        return "个人信息";
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Subscribe
    public void getPersonInfoSuccess(PersonInfoEntity personInfoEntity) {
        // Every PersonInfoEntity received here replaces the shown profile, whichever call
        // requested it.
        showPersonInfo(personInfoEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //刷新页面
    @Subscribe
    public void refreshPersonInfo(AppEvents.UserInfoChangedEvent userInfoChangedEvent) {
        // Reloads this screen's data and also posts a refresh for MainMyFragment. showEntityDetail
        // calls this directly with null, which works because the event argument is never read.
        presenter.loadPersonInfo();
        //刷新我的界面
        MainMyFragment.postRefreshEvent();
    }
}

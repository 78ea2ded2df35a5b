/*
 * Shows a family's information screen. initData hides the content, reads an optional child record
 * and stage id from the launching intent, and asks the presenter for the family list. The result
 * arrives in showEntity, which parses it into familyInfo and reveals the content. Row clicks open
 * editors for parents, child count and education, passing data to them as intent extras, or open a
 * home-status picker whose choice goes to the presenter. When a child record is present, the title
 * bar's right button sends a confirmation with the stage id; a RefreshEvent2 reloads the list, and
 * a RefreshEvent3 carrying a child record updates the shown birthday.
 */
package com.mivivio.android.mvp.ui.activity.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbbbird.android.socialsdk.a.a_2;
import com.google.gson.Gson;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerFamilyComponent;
import com.mivivio.android.di.module.FamilyModule;
import com.mivivio.android.dialog.FamilySelectDialog;
import com.mivivio.android.mvp.contract2.FeedbackView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.FamilyInfoEntry;
import com.mivivio.android.mvp.model.entity.GuardChildInfo;
import com.mivivio.android.mvp.presenter.FamilyPresenter;
import com.mivivio.android.mvp.ui.activity.assets.GuardChildEditActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.utils.AppEvents;

public class FamilyInfoActivity extends MvpBaseActivity<FamilyPresenter> implements FeedbackView {


    ///////////////////////////////////////////////////////////////
    // Widget 控件

    @BindView(R.id.tv_birth)
    protected TextView mTvBirthday;

    @BindView(R.id.tv_homestatus)
    protected TextView mTvHomStatus;

    //////////////////////////////////////////////////////////////
    // Business 业务逻辑

    private FamilyInfoEntry familyInfo;
    /**
     * Child record parsed from the "GuardChildInfo" extra; it is null when the screen is opened
     * through start, and it decides whether the child row and the confirm action are set up.
     */
    GuardChildInfo guardChildInfo;
    /**
     * Stage id from the "stageID" extra, sent with the confirmation; startWithChildInfo adds it
     * only when a child record is given.
     */
    String stageId;


    ///////////////////////////////////////////////////////////
    // Lifecycle 生命周期

    public static void start(Context context) {
        // Opens the screen without extras, so guardChildInfo stays null and the child row is
        // hidden.
        Intent intent = new Intent(context, FamilyInfoActivity.class);
        context.startActivity(intent);
    }

    public static void startWithChildInfo(Context context, String stageId,GuardChildInfo childInfo) {
        Intent intent = new Intent(context, FamilyInfoActivity.class);
        // Both extras are skipped for a null child, which leaves the screen in the same mode as
        // start.
        if (childInfo != null) {
            intent.putExtra("GuardChildInfo", new Gson().toJson(childInfo));
            intent.putExtra("stageID", stageId);
        }
        context.startActivity(intent);
    }

    /**
     * Lets other screens ask this one to reload: it hands a RefreshEvent2 to the object returned
     * by a_2.a(), and bus_refresh is the Otto subscriber for that event type.
     */
    public static final void postRefreshEvent() {
        a_2 bus = a_2.a();
        bus.a(new AppEvents.RefreshEvent2());

    }
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_family_info;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent armsComponent) {
        DaggerFamilyComponent.builder().appComponent(armsComponent).module(new FamilyModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The content stays hidden until showEntity receives its first result.
        findViewById(R.id.ll_content).setVisibility(View.GONE);

        // An absent extra makes Gson return null, and any parse exception is swallowed so the
        // screen still loads; if parsing throws, stageId is not read either.
        try {
            guardChildInfo = new Gson().fromJson(
                    getIntent().getStringExtra("GuardChildInfo"),
                    GuardChildInfo.class
            );
            stageId = getIntent().getStringExtra("stageID");
        } catch (Exception ex) {
            // ignore
        }

        presenter.loadFamilyList();

    }

    /**
     * Reloads the family list for each RefreshEvent2, such as the one postRefreshEvent creates
     * after a parent is saved.
     */
    @com.squareup.otto.Subscribe
    public void bus_refresh(AppEvents.RefreshEvent2 event) {
        presenter.loadFamilyList();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public String getPageTitle() {
        // Besides returning the title, this sets up the child row and the right button, so it
        // depends on guardChildInfo already being parsed when it runs; the button sends the key
        // that showEntity recognises as the confirmation.
        if (guardChildInfo != null) {
            findViewById(R.id.fl_child).setVisibility(View.VISIBLE);
            mTvBirthday.setText(guardChildInfo.getBirthday());

            mTvRight.setText("");
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.confirmFamilyInfo("UserProtectedChildFamilyInfoConfirm",stageId);
                }
            });
            return "";
        } else {
            findViewById(R.id.fl_child).setVisibility(View.GONE);
            return "";
        }


    }

    @OnClick({
            R.id.fl_child,
            R.id.fl_father,
            R.id.fl_mother,
            R.id.fl_situation,
            R.id.fl_childs,
            R.id.fl_education
    })
    protected void clickBindView(View view) {
        // familyInfo stays null until a successful showEntity; until then every row except the
        // child row, whose data comes from the intent, ignores clicks.
        if (familyInfo == null && view.getId() != R.id.fl_child) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_child:
                GuardChildEditActivity.start(this,guardChildInfo);
                break;
            case R.id.fl_father:
                // The first parent whose relation type matches is sent as JSON together with its
                // type; with no match only the default type is sent, and the editor creates a new
                // entry.
                Intent father_intent = new Intent(this, FamilyParentsInfoActivity.class);
                // a father not yet entered is added under his relation type
                father_intent.putExtra("parentrelatype", "218");
                for (FamilyInfoEntry.ParentBean.ParentlistBean parentlistBean : familyInfo.getParent().getParentlist()) {
                    if ("218".equals(parentlistBean.getParentrelatype())) {
                        father_intent.putExtra("father_info", new Gson().toJson(parentlistBean));
                        father_intent.putExtra("parentrelatype", parentlistBean.getParentrelatype());
                        break;
                    }
                }
                startActivity(father_intent);
                break;
            case R.id.fl_mother:
                Intent mother_intent = new Intent(this, FamilyParentsInfoActivity.class);
                // Same lookup as the father row with the mother's value; the key stays
                // "father_info" because FamilyParentsInfoActivity reads only that key.
                mother_intent.putExtra("parentrelatype", "219");
                for (FamilyInfoEntry.ParentBean.ParentlistBean parentlistBean : familyInfo.getParent().getParentlist()) {
                    if ("219".equals(parentlistBean.getParentrelatype())) {
                        mother_intent.putExtra("father_info", new Gson().toJson(parentlistBean));
                        mother_intent.putExtra("parentrelatype", parentlistBean.getParentrelatype());
                        break;
                    }
                }
                startActivity(mother_intent);
                break;
            case R.id.fl_situation:
                showHomeStatusDialog();
                break;
            case R.id.fl_childs:
                Intent intent = new Intent(this, FaimlyChildCountActivity.class);
                intent.putExtra("childqty", familyInfo.getChildqty());
                startActivity(intent);
                break;
            case R.id.fl_education:
                // The education screen receives the four work fields exactly as loaded, null
                // values included.
                Intent education_intent = new Intent(this, FamilyEducationInfoActivity.class);
                education_intent.putExtra("fatherwork", familyInfo.getFatherwork());
                education_intent.putExtra("matherwork", familyInfo.getMatherwork());
                education_intent.putExtra("grandfatherwork", familyInfo.getGrandfatherwork());
                education_intent.putExtra("grandmatherwork", familyInfo.getGrandmatherwork());

                startActivity(education_intent);
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(this, message);
    }

    @Override
    public void hideLoading() {
    dismissLoading();
}

    @Override
    public void showEntity(String key, BaseEntity entry) {
        // Any result reveals the content, including the confirmation result that finishes the
        // screen.
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);

        switch (key) {
            // The confirmation result finishes the screen and posts a RefreshEvent3 tagged with
            // this key, then returns before the family parsing below, which does not apply to it.
            case "UserProtectedChildFamilyInfoConfirm":
                finish();
                AppEvents.RefreshEvent3 event = new AppEvents.RefreshEvent3();
                event.type = "UserProtectedChildFamilyInfoConfirm";
                a_2.a().a(event);
                return;
        }

        // Round-tripping the info object through JSON turns it into a FamilyInfoEntry, whatever
        // concrete type getInfo returns.
        String json = new Gson().toJson(entry.getInfo());
        // A failure here, such as a missing homelist or a null id, is swallowed; familyInfo keeps
        // whatever was already assigned and the status text is left as it was.
        try {
            familyInfo = new Gson().fromJson(json, FamilyInfoEntry.class);

            // 状况
            String homestatus = familyInfo.getHomestatus();

            // The status is stored as an id, and the first homelist entry with that id supplies
            // the text shown; with no match the text is unchanged.
            for (FamilyInfoEntry.HomelistBean homelistBean : familyInfo.getHomelist()) {
                if (homelistBean.getId().equals(homestatus)) {
                    mTvHomStatus.setText(homelistBean.getCategoryName());
                    break;
                }
            }

        } catch (Exception ex) {
            // ignore
        }


    }

    private void showHomeStatusDialog() {
        // The picker does not open before the list has loaded or when the list has no home
        // options.
        if (familyInfo == null || familyInfo.getHomelist() == null) {
            return;
        }

        // The dialog is given the options and the current status, and the chosen value goes
        // straight to the presenter; the view itself is not changed here.
        FamilySelectDialog dialog = new FamilySelectDialog(familyInfo.getHomelist(), familyInfo.getHomestatus());
        dialog.setOnSelectListener(new FamilySelectDialog.OnFamilySelectListener() {
            @Override
            public void onSelect(String familystatus) {
                presenter.updateHomeStatus(familystatus);
            }
        });
        dialog.show(getSupportFragmentManager());


    }


    /**
     * Only events carrying a child record change the birthday; the confirmation event posted in
     * showEntity sets just its type.
     */
    @com.squareup.otto.Subscribe
    public void refreshByBus(AppEvents.RefreshEvent3 event) {
        if (event.childInfo != null) {
            mTvBirthday.setText(event.childInfo.getBirthday());
        }
    }
}

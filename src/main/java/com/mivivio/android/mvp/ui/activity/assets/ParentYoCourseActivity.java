/*
 * Switches between two course fragments, group and single, using a two-button RadioGroup. Both
 * fragments are recovered by tag or created up front. switchFragment hides one and adds or shows
 * the other in a single transaction that is committed immediately. The tab extra picks the
 * starting fragment: 0 for group, 1 for single; any other value checks nothing and shows no
 * fragment.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.assets.ParentYoCourseGroupFragment;
import com.mivivio.android.mvp.ui.fragment.assets.ParentYoCourseSingleFragment;
import com.zhy.autolayout.utils.AutoUtils;

public class ParentYoCourseActivity extends MvpBaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg)
    protected RadioGroup mRadioGroup;
    @BindView(R.id.rb_group)
    protected RadioButton mRbGroup;
    @BindView(R.id.rb_single)
    protected RadioButton mRbSingle;

    /**
     * Starting tab read from the extra; it is only read in initData.
     */
    private int currentTab = 0;
    protected ParentYoCourseGroupFragment groupFragment;
    protected ParentYoCourseSingleFragment singleFragment;

    /**
     * Same as startTab with tab 0, the group fragment.
     */
    public static final void start(Context context) {
        startTab(context, 0);
    }

    public static final void startTab(Context context, int tab) {
        Intent intent = new Intent(context, ParentYoCourseActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_parent_yo_course;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        currentTab = getIntent().getIntExtra("tab", 0);
        AutoUtils.auto(mRadioGroup);
        AutoUtils.auto(mRbGroup);
        AutoUtils.auto(mRbSingle);
        // Looking up by the tags that switchFragment uses reuses fragments the manager already
        // holds, instead of adding a second copy.
        groupFragment = (ParentYoCourseGroupFragment) getSupportFragmentManager().findFragmentByTag("group");
        if (groupFragment == null) {
            groupFragment = ParentYoCourseGroupFragment.newInstance();
        }
        singleFragment = (ParentYoCourseSingleFragment) getSupportFragmentManager().findFragmentByTag("single");
        if (singleFragment == null) {
            singleFragment = ParentYoCourseSingleFragment.newInstance();
        }
        // The listener is set before the initial check, so checking a button may itself call
        // switchFragment. The explicit call after it then finds the fragment already added and
        // only shows it.
        mRadioGroup.setOnCheckedChangeListener(this);
        switch (currentTab) {
            case 0:
                mRbGroup.setChecked(true);
                switchFragment(mRbGroup.getId());
                break;
            case 1:
                mRbSingle.setChecked(true);
                switchFragment(mRbSingle.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Left empty: nothing is injected.
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public String getPageTitle() {
        return "爸妈悠学堂";
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchFragment(checkedId);
    }

    /**
     * An id other than the two buttons hides nothing and still commits an empty transaction.
     */
    private void switchFragment(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.rb_group:
                ft.hide(singleFragment);
                if (!groupFragment.isAdded()) {
                    // The tag given here is the one initData looks up.
                    ft.add(R.id.fl_container, groupFragment, "group").show(groupFragment);
                } else {
                    ft.show(groupFragment);
                }
                break;
            case R.id.rb_single:
                ft.hide(groupFragment);
                if (!singleFragment.isAdded()) {
                    ft.add(R.id.fl_container, singleFragment, "single").show(singleFragment);
                } else {
                    ft.show(singleFragment);
                }
                break;
            default:
                break;
        }
        // commitNow applies the change at once, so isAdded is already true on the very next call.
        ft.commitNow();
    }

}

/*
 * Final screen of the booking flow, with two exits: the main screen or the booking list. It loads
 * no data and wires no presenter. Each exit, including the back button, starts another screen and
 * then finishes this one, so this page never stays behind what it opens.
 */
package com.mivivio.android.mvp.ui.activity.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;

/**
 * 预约创建成功页面
 */
public class MakeSuccessActivity extends MvpBaseActivity{
    public static final void start(Context context){
        context.startActivity(new Intent(context, MakeSuccessActivity.class));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_make_success;
    }

    /**
     * Left empty because this page injects nothing and uses no presenter.
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public String getPageTitle() {
        // Returns an empty page title.
        return "";
    }

    /**
     * Back leads to the main screen instead of the previous page. super is not called; this
     * page finishes itself after starting the main screen.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(this);
        finish();
    }

    /**
     * Each button opens its target and finishes this page, the same way onBackPressed does.
     */
    @OnClick({R.id.tv_go_home, R.id.tv_go_make})
    protected void onClickBindView(View v) {
        switch (v.getId()) {
            case R.id.tv_go_home:
                MainActivity.start(this);
                finish();
                break;
            case R.id.tv_go_make:
                MakeListActivity.start(this);
                finish();
                break;
        }
    }
}

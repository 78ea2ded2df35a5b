/*
 * Shows a tabbed lesson screen for one of two lesson kinds, chosen by the type extra. initData
 * hides the content, picks the fallback title and asks the presenter for the matching lessons.
 * showEntity reveals the content and turns each ParentLessonBean into a ParentLessonFragment page
 * labelled with its typeName. On each page change, onPageSelected checks which inner tab the
 * selected fragment has checked. It then passes either a fixed task title or an empty string to
 * setToolbarTitle, which falls back to the kind's title.
 */
package com.mivivio.android.mvp.ui.activity.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerAssetsComponent;
import com.mivivio.android.di.module.AssetsModule;
import com.mivivio.android.mvp.contract2.AnswerResultView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ParentLessonBean;
import com.mivivio.android.mvp.presenter.AssetsPresenter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.fragment.assets.ParentLessonFragment;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ParentAndAngelLessonActivity extends MvpBaseActivity<AssetsPresenter> implements ViewPager.OnPageChangeListener, AnswerResultView {

    @BindView(R.id.smarttablayout)
    protected SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    protected ViewPager mViewPager;

    /**
     * 父母教练课程:parents
     * 守护天使:angel
     */
    String type = "";
    /**
     * Fallback toolbar title, set in initData; it stays null when the type extra is neither known
     * value.
     */
    String title;

    /**
     * Built in showEntity; onPageSelected reads the selected page's fragment from it.
     */
    com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter pagerAdapter;
    com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pagerItems;

    /**
     * Copies every map entry into the intent as a String extra. Each key and value is cast, so
     * non-String entries throw ClassCastException. A null map starts the screen with no extras.
     */
    public static final void start(Context context, Map<String, String> params) {
        Intent intent = new Intent(context, ParentAndAngelLessonActivity.class);
        if (params != null) {
            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                intent.putExtra((String) key, (String) val);
            }
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_angel_lesson;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The content stays hidden until showEntity has data for the pager.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        // Comparing from the literal side keeps a missing type extra from throwing; any other
        // value loads nothing and leaves title null.
        if ("parents".equals(type)) {
            title = "父母教练";
            presenter.loadParentLesson();
        } else if ("angel".equals(type)) {
            title = "守护天使";
            presenter.loadAngelLesson();
        }
    }

    /**
     * A null or empty argument restores the lesson-kind title; for example, setToolbarTitle("")
     * shows the parents or angel title chosen in initData.
     */
    public void setToolbarTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleText.setText(this.title);
        } else {
            titleText.setText(title);
        }
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerAssetsComponent.builder()
                .init(appComponent)
                .assetsModule(new AssetsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public String getPageTitle() {
        // Null until initData has matched a known type.
        return title;
    }

    @Override
    public void showStatus(int statuCode) {

    }

    @Override
    public void showResult(int statuCode, BaseEntity result) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showEntity(String url, BaseEntity result) {
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
        // info is written back to JSON and read as a List of ParentLessonBean through a TypeToken,
        // because a plain class literal cannot carry the list's element type.
        String str = new Gson().toJson(result.getInfo());
        Type listType = new TypeToken<List<ParentLessonBean>>() {
        }.getType();
        List<ParentLessonBean> list = new Gson().fromJson(str, listType);
        // A null list, such as from a JSON null info, leaves the pager empty while the content
        // area is already visible.
        if (list != null) {
            pagerItems = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems(this);
            for (ParentLessonBean parentLessonBean : list) {
                Bundle bundle = new Bundle();
                // Each page receives its whole bean as JSON under the params key of its arguments
                // bundle.
                bundle.putString("params", new Gson().toJson(parentLessonBean));
                com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem item = com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of(
                        parentLessonBean.getTypeName(), ParentLessonFragment.class, bundle);
                pagerItems.add(item);
            }
            pagerAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);

            mViewPager.setAdapter(pagerAdapter);
            mSmartTabLayout.setViewPager(mViewPager);
            // The offscreen limit equals the page count, so with 3 lessons every page stays
            // attached while any one is shown.
            mViewPager.setOffscreenPageLimit(pagerItems.size());
            mViewPager.addOnPageChangeListener(this);

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The null check covers a position for which the adapter holds no fragment.
        ParentLessonFragment parentLessonFragment = (ParentLessonFragment) pagerAdapter.getPage(position);
        if (parentLessonFragment != null && R.id.rb_tab_task == parentLessonFragment.getCheckedTabId()) {
            // With the task tab checked, a fixed homework-and-feedback title is shown; otherwise
            // the empty string makes setToolbarTitle fall back to the kind title.
            setToolbarTitle("作业及反馈");
        } else {
            setToolbarTitle("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

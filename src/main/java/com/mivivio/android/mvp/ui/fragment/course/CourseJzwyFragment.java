/*
 * Runs a course screen with two modes, chosen by a radio group. The first mode shows a list of
 * course groups and three example images; the second shows a horizontal menu tab strip above a
 * paged list of single lessons. Data is requested from the presenter, which calls back
 * showCourseInfo or showCourseMenu. Those callbacks fill the shared fields courseInfo, menuList,
 * singleList, selectedMenuId and pageNum, then build or refresh the matching RecyclerView adapter.
 * Tab clicks, the More button, and login-success and refresh events from the bus all re-enter the
 * same presenter loads, and pageNum is kept in step with the page the presenter reports.
 */
package com.mivivio.android.mvp.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrera.recyclerview.a.c;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.mivivio.android.R;
import com.mivivio.android.di.component.DaggerCourseComponent;
import com.mivivio.android.di.module.CourseModule;
import com.mivivio.android.dialog.CourseSingleDialog;
import com.mivivio.android.mvp.contract2.CourseView;
import com.mivivio.android.mvp.model.entity.ArticleBean;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.CourseJzwyInfo;
import com.mivivio.android.mvp.presenter.CoursePresenter;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.assets.ParentYoCoursePlayActivity;
import com.mivivio.android.mvp.ui.activity.course.SPCVCourseActivity;
import com.mivivio.android.mvp.ui.activity.other.WebViewActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentActivity;
import com.mivivio.android.mvp.ui.activity.pay.PayParentSingleActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.assets.ParentYoCourseSingleFragment;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view through CourseView and listens to its own radio group; every load
 * goes through the presenter injected in setupComponent.
 */
public class CourseJzwyFragment extends MvpBaseFragment<CoursePresenter> implements RadioGroup.OnCheckedChangeListener, CourseView {
    @BindView(R.id.recyclerview_group)
    protected RecyclerView mRecyclerViewGroup;
    @BindView(R.id.recyclerview_tab)
    protected RecyclerView mRecyclerViewTab;
    @BindView(R.id.recyclerview_single)
    protected RecyclerView mRecyclerViewSignle;

    @BindView(R.id.rg_tab)
    protected RadioGroup mRadioGroup;
    @BindView(R.id.rb_tab_1)
    protected RadioButton mRadioButton1;
    @BindView(R.id.rb_tab_2)
    protected RadioButton mRadioButton2;

    @BindView(R.id.iv_spc_wei)
    protected ImageView mIvSpcWei;
    @BindView(R.id.iv_spc_suport)
    protected ImageView mIvSpcSuport;
    @BindView(R.id.iv_spc_book)
    protected ImageView mIvSpcBook;
    @BindView(R.id.fl_more)
    protected FrameLayout mFLMore;
    @BindView(R.id.ll_content)
    protected LinearLayout mflContent;

    private c tabAdapter;
    private c groupAdapter;
    private c singleAdapter;
    /**
     * Last info received from loadCourseInfo. It is null until then, and showGroupTab uses that to
     * decide whether to load. bindExamples and the example click handler read it only after it has
     * arrived, since the content holding those views stays hidden until then.
     */
    private CourseJzwyInfo courseInfo;
    /**
     * Backing list for the group adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter created once keeps seeing the current menus.
     */
    private List<CourseJzwyInfo.MenuBean> menuList = new ArrayList<>();
    /**
     * ID of the menu whose lessons are listed. It starts at "1" and changes only on a tab click;
     * it picks the highlighted tab and is sent with every loadMenuInfo call.
     */
    String selectedMenuId = "1";
    /**
     * Current page of the lesson list. The More button raises it before loading, showPageError
     * lowers it back, and showCourseMenu overwrites it with the page the presenter reports.
     */
    int pageNum = 1;
    /**
     * Static, so every instance shares it. When it holds ParentYoCourseSingleFragment's simple
     * name, showCourseInfo switches to the second tab once data arrives; nothing in this class
     * assigns it.
     */
    public static String sourceFragmentName = "";

    /**
     * Lessons gathered across pages for the lesson adapter: page 1 clears it and later pages
     * append to it. An empty list makes showSingleTab ask for data.
     */
    List<CourseJzwyInfo.MenuBean.TeachlistBean> singleList = new ArrayList<>();

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_jzwy, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Kept hidden until showCourseInfo or showCourseMenu makes it visible, so views are not
        // shown before any data has filled them.
        mflContent.setVisibility(View.GONE);

        AutoUtils.auto(mRadioGroup);
        AutoUtils.auto(mRadioButton1);
        AutoUtils.auto(mRadioButton2);

        // The listener is attached before the first button is checked, so that if the check
        // changes the state it is passed on to onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioButton1.setChecked(true);

        // Called directly as well, so the group view is set up and the first load requested. Its
        // courseInfo null check keeps it from reloading once info exists.
        showGroupTab();
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerCourseComponent.builder().appComponent(appComponent)
                .courseModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(getActivity(), message);
    }

    @Override
    public void killMyself() {
    }

    /**
     * Undoes the increment made by the More button, so the next tap asks for the same page again.
     * For example, a failed load at pageNum 3 drops it back to 2, and the next tap requests 3
     * again.
     */
    @Override
    public void showPageError(int courseId) {
        this.pageNum--;
    }

    /**
     * Stores the info, fills the examples, the tab strip and the group list from it in that order,
     * then reveals the content.
     */
    @Override
    public void showCourseInfo(CourseJzwyInfo songleMenuArticlesEntity) {
        this.courseInfo = songleMenuArticlesEntity;

        bindExamples();
        setupTabList();
        setupGroupList();

        // Checking the second button fires onCheckedChanged, which shows the lesson tab and loads
        // the selected menu if no lessons are held yet.
        if(ParentYoCourseSingleFragment.class.getSimpleName().equals(sourceFragmentName)){
            mRadioButton2.setChecked(true);
        }

        mflContent.setVisibility(View.VISIBLE);
    }

    /**
     * Maps examples by position: index 0 to the first image, 1 to the second, 2 to the third. With
     * only two examples, the third image is never loaded and keeps what it showed; each load uses
     * that image's own drawable while loading and on error.
     */
    private void bindExamples() {
        CourseJzwyInfo.ExampleBean exampleWei = null, exampleSuport = null, exampleBook = null;
        if (courseInfo.getExample().size() > 0) {
            exampleWei = courseInfo.getExample().get(0);
        }
        if (courseInfo.getExample().size() > 1) {
            exampleSuport = courseInfo.getExample().get(1);
        }
        if (courseInfo.getExample().size() > 2) {
            exampleBook = courseInfo.getExample().get(2);
        }
        if (exampleWei != null) {
            GlideArms.with(getActivity()).load(exampleWei.getImg()).placeholder(R.drawable.icon_spc_wei).error(R.drawable.icon_spc_wei).into(mIvSpcWei);
        }

        if (exampleSuport != null) {
            GlideArms.with(getActivity()).load(exampleSuport.getImg()).placeholder(R.drawable.icon_spc_suport).error(R.drawable.icon_spc_suport).into(mIvSpcSuport);
        }
        if (exampleBook != null) {
            GlideArms.with(getActivity()).load(exampleBook.getImg()).placeholder(R.drawable.icon_spc_book).error(R.drawable.icon_spc_book).into(mIvSpcBook);
        }
    }

    /**
     * Builds the tab adapter and its horizontal layout on the first call only; later calls just
     * notify it of changes.
     */
    private void setupTabList() {
        if (tabAdapter == null) {
            tabAdapter = new c<CourseJzwyInfo.MenuBean>(R.layout.layout_course_jzwy_tab, courseInfo.getMenu()) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final CourseJzwyInfo.MenuBean menuBean, int indexFragment) {
                    // The first item (index 0) passes false for the line view, and every later
                    // item passes true. For the title, indexOf returns -1 when the marker is
                    // absent, so the substring end becomes 0 and the title is empty; when the
                    // marker is at index 1, the first two characters are kept.
                    holder.a(R.id.line, indexFragment != 0);
                    // Tab title is the menu name cut after the age marker
                    holder.a(R.id.tv_title, menuBean.getGm_name().substring(0, menuBean.getGm_name().indexOf("岁") + 1));
                    // The tab whose ID matches selectedMenuId gets the accent colour; all others
                    // get the plain font colour.
                    if (selectedMenuId.equals(menuBean.getID())) {
                        holder.c(R.id.tv_title, getResources().getColor(R.color.colorAccent));
                    } else {
                        holder.c(R.id.tv_title, getResources().getColor(R.color.colorLoginFontA));
                    }
                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The selection is updated and the strip redrawn before loading, so
                            // the highlight moves at once. Asking for page 1 makes showCourseMenu
                            // clear the previous menu's lessons.
                            selectedMenuId = menuBean.getID();

                            tabAdapter.notifyDataSetChanged();

                            presenter.loadMenuInfo(selectedMenuId, 1);

                        }
                    });
                }
            };
            mRecyclerViewTab.setNestedScrollingEnabled(false);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerViewTab.setLayoutManager(gridLayoutManager);
            mRecyclerViewTab.setAdapter(tabAdapter);
        } else {
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refills menuList before deciding whether to build the adapter or only notify it.
     */
    private void setupGroupList() {
        menuList.clear();
        menuList.addAll(courseInfo.getMenu());
        if (groupAdapter == null) {
            groupAdapter = new c<CourseJzwyInfo.MenuBean>(R.layout.layout_course_group_item, menuList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final CourseJzwyInfo.MenuBean menuBean, int indexFragment) {
                    GlideArms.with(getActivity()).load(menuBean.getImgurl()).into((ImageView) holder.a(R.id.iv_img));
                    holder.a(R.id.tv_title, menuBean.getGm_name());
                    // The price is shown with a prefix and suffix; a price of 199 gives "¥ 199/年".
                    holder.a(R.id.tv_price, "¥ " + menuBean.getGm_zprice() + "/年");
                    holder.a(R.id.tv_see, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the menu's lessons to the dialog as a JSON string.
                            CourseSingleDialog.newInstance(new Gson().toJson(menuBean.getTeachlist())).show(getFragmentManager());
                        }
                    });
                    holder.a(R.id.tv_buy, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Logged-in users go to the payment screen with two empty arguments;
                            // everyone else goes to LoginActivity through startAndLogout.
                            if (UserSession.isLoggedIn(getActivity())) {
                                PayParentActivity.start(getActivity(), "", "");
                            } else {
                                LoginActivity.startAndLogout(getActivity());
                            }
                        }
                    });
                }
            };
            mRecyclerViewGroup.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerViewGroup.setLayoutManager(layoutManager);
            mRecyclerViewGroup.setAdapter(groupAdapter);
        } else {
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the lesson adapter over singleList once. Later calls only notify it, which is how
     * showCourseMenu refreshes the list after appending a page.
     */
    private void setupSingleList() {

        if (singleAdapter == null) {
            singleAdapter = new c<CourseJzwyInfo.MenuBean.TeachlistBean>(R.layout.layout_course_single_item, singleList) {
                @Override
                public void a(@NonNull com.telrera.recyclerview.b.c holder, @NonNull final CourseJzwyInfo.MenuBean.TeachlistBean teachlistBean, int indexFragment) {
                    GlideArms.with(getActivity()).load(teachlistBean.getImg()).into((ImageView) holder.a(R.id.iv_img));
                    holder.a(R.id.tv_title, teachlistBean.getTc_name());
                    holder.a(R.id.tv_wei, getResources().getString(R.string.str_spc_wei, teachlistBean.getSv_name()));
                    holder.a(R.id.tv_suport, getResources().getString(R.string.str_spc_suport, teachlistBean.getArticle_title()));
                    holder.a(R.id.tv_book, getResources().getString(R.string.str_spc_book, teachlistBean.getBook_title()));

                    holder.a(R.id.tv_price, "¥ " + teachlistBean.getPrice());

                    // A canRead of 1 selects the first label and, on click, the play screen. Any
                    // other value selects the second label and the single-lesson payment screen.
                    if (teachlistBean.getCanRead() == 1) {
                        holder.a(R.id.tv_buy, "查看");
                    } else {
                        holder.a(R.id.tv_buy, "购买");
                    }

                    holder.a().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Login is checked when the row is tapped, not when it is bound, so
                            // rows bound before a login still route correctly after it.
                            if (UserSession.isLoggedIn(getActivity())) {
                                if(teachlistBean.getCanRead() == 1){
                                    ParentYoCoursePlayActivity.start(getActivity(),teachlistBean.getID(),teachlistBean.getMum());
                                }else{
                                    PayParentSingleActivity.start(getActivity(),teachlistBean.getID(),teachlistBean.getMum());
                                }
                            } else {
                                LoginActivity.startAndLogout(getActivity());
                            }


                        }
                    });
                }
            };
            mRecyclerViewSignle.setHasFixedSize(true);
            mRecyclerViewSignle.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerViewSignle.setLayoutManager(layoutManager);
            mRecyclerViewSignle.setAdapter(singleAdapter);
        } else {
            singleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCourseArticles(int position, List<ArticleBean> list) {
    }

    @Override
    public void appendCourseArticles(int position, List<ArticleBean> list) {
    }

    @Override
    public void refreshCourse() {
    }

    /**
     * Asks for the next page of the selected menu; for example, from pageNum 1 a tap requests page
     * 2. If the load fails, showPageError lowers the count again.
     */
    @OnClick({R.id.fl_more})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.fl_more:

                this.pageNum++;

                presenter.loadMenuInfo(selectedMenuId, pageNum);

                break;

        }
    }

    /**
     * Each image opens the example at its own position. When the list is too short, example stays
     * null and the tap does nothing. The first image opens a video screen by vedio id; the other
     * two open a web view with the example's text.
     */
    @OnClick({R.id.iv_spc_wei, R.id.iv_spc_suport, R.id.iv_spc_book})
    protected void clickBindeView(View view) {

        CourseJzwyInfo.ExampleBean example = null;
        switch (view.getId()) {
            case R.id.iv_spc_wei:
                if (courseInfo.getExample().size() > 0) {
                    example = courseInfo.getExample().get(0);
                }

                if (example != null) {

                    SPCVCourseActivity.start(getActivity(), example.getName(), example.getVedio_id());
                }
                break;
            case R.id.iv_spc_suport:

                if (courseInfo.getExample().size() > 1) {
                    example = courseInfo.getExample().get(1);
                }

                if (example != null) {
                    WebViewActivity.start(getActivity(), example.getName(), example.getText());
                }

                break;
            case R.id.iv_spc_book:

                if (courseInfo.getExample().size() > 2) {
                    example = courseInfo.getExample().get(2);
                }

                if (example != null) {
                    WebViewActivity.start(getActivity(), example.getName(), example.getText());
                }

                break;
        }

    }

    /**
     * After a login, reloads whichever tab is checked. The lesson tab restarts at page 1, so
     * showCourseMenu replaces the lessons instead of appending to them.
     */
    @Subscribe
    public void loginSuccess(AppEvents.LoginSuccessEvent loginSuccessEvent) {
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_tab_1:
                presenter.loadCourseInfo();
                break;
            case R.id.rb_tab_2:
                presenter.loadMenuInfo(selectedMenuId, 1);
                break;
        }
    }

    /**
     * Shows only the group list and hides the More button, which belongs to the lesson list.
     * Course info is loaded only if none has been received yet.
     */
    private void showGroupTab() {
        mRecyclerViewGroup.setVisibility(View.VISIBLE);
        mRecyclerViewTab.setVisibility(View.GONE);
        mRecyclerViewSignle.setVisibility(View.GONE);

        mFLMore.setVisibility(View.GONE);

        if (this.courseInfo == null) {
            presenter.loadCourseInfo();
        }
    }

    /**
     * Shows the tab strip and the lesson list. It loads the current page of the selected menu only
     * when no lessons are held, so switching tabs back and forth keeps pages already loaded.
     */
    private void showSingleTab() {
        mRecyclerViewGroup.setVisibility(View.GONE);
        mRecyclerViewTab.setVisibility(View.VISIBLE);
        mRecyclerViewSignle.setVisibility(View.VISIBLE);

        if (this.singleList.size() <= 0) {
            presenter.loadMenuInfo(selectedMenuId, pageNum);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab_1:
                showGroupTab();
                break;
            case R.id.rb_tab_2:
                showSingleTab();
                break;
        }
    }

    @Override
    public void showResult(BaseEntity baseEntity) {

    }

    @Subscribe
    public void refreshByBus(AppEvents.RefreshEvent2 refreshEvent) {
        // Type 4 reloads the course groups, type 3 reloads the selected menu
        if (4 == refreshEvent.getType()) {
            this.presenter.loadCourseInfo();
        }

        // The two checks are independent, and a type that matches neither does nothing.
        if (3 == refreshEvent.getType()) {
            this.presenter.loadMenuInfo(selectedMenuId, 1);
        }
    }

    /**
     * Converts the menu's lessons into a typed list, then merges them into singleList by page. For
     * example, page 1 with 10 items replaces the list with those 10; page 2 with 0 items leaves
     * the 10 in place and hides More, because More is shown only when the page just received had
     * items.
     */
    @Override
    public void showCourseMenu(String menuID, int pageNum, CourseJzwyInfo.MenuBean menuBean) {
        List<CourseJzwyInfo.MenuBean.TeachlistBean> bean;
        try {
            // Round-trip through JSON to get a typed list
            String jsonStr = new Gson().toJson(menuBean.getTeachlist());
            Type type = new TypeToken<List<CourseJzwyInfo.MenuBean.TeachlistBean>>() {
            }.getType();
            bean = (List<CourseJzwyInfo.MenuBean.TeachlistBean>) new Gson().fromJson(jsonStr, type);
        } catch (Exception e) {
            // Any failure in the conversion is treated as an empty page, which hides More and, on
            // page 1, empties the list.
            bean = new ArrayList<>();
        }

        // The presenter's page becomes the current one, so a later More tap asks for the page
        // after it.
        this.pageNum = pageNum;

        if (pageNum == 1) {
            singleList.clear();
        }


        singleList.addAll(bean);

        setupSingleList();

        if (bean.size() > 0 && singleList.size() > 0) {
            mFLMore.setVisibility(View.VISIBLE);
        } else {
            mFLMore.setVisibility(View.GONE);
        }

        // Revealed here as well as in showCourseInfo, so a lesson result on its own is enough to
        // show the content.
        mflContent.setVisibility(View.VISIBLE);
    }
}

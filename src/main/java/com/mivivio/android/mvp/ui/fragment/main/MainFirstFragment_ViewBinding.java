/*
 * Binds the fragment's views when it is constructed and releases them in unbind. The constructor
 * looks up sixteen views in the inflated source and stores each one in a field of the target. It
 * then attaches a debounced click listener to twelve more views, and every one of those listeners
 * forwards to target.clickBindView. Each clicked view is also kept in a field of this object.
 * unbind may be called once after the constructor; it clears the fragment's fields and detaches
 * the listeners, and a second call throws.
 */
package com.mivivio.android.mvp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.widget.TextViewVertical;
import com.youth.banner.Banner;

public class MainFirstFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private MainFirstFragment target;
    /**
     * Views that carry a click listener are kept here so that unbind can detach the listener; the
     * fragment holds no field for any of them.
     */
    private View viewSearch;
    private View viewExam;
    private View viewMoreExam;
    private View viewArticle;
    private View viewMoreArticle;
    private View viewAnswer;
    private View viewMoreAnswer;
    private View viewCourse;
    private View viewMoreCourse;
    private View viewSpecialty;
    private View viewMoreYoyo;
    private View viewCustomer;

    /**
     * Runs on the UI thread with source being the fragment's inflated root. The findRequiredView
     * calls throw when an id is absent from source or the view has the wrong class, so the layout
     * has to contain every id used here with a matching type.
     */
    @UiThread
    public MainFirstFragment_ViewBinding(MainFirstFragment target, View source)
    {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // sv_content is fetched without a type check, so any view class is accepted for
        // mContentView.
        target.mContentView = Utils.findRequiredView(source, R.id.sv_content, "field 'mContentView'");
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTvVertical = Utils.findRequiredViewAsType(source, R.id.tv_textviewvertical, "field 'mTvVertical'", TextViewVertical.class);
        target.mBannerTitle = Utils.findRequiredViewAsType(source, R.id.bannerTitle, "field 'mBannerTitle'", TextView.class);
        target.mBannerTitleSec = Utils.findRequiredViewAsType(source, R.id.bannerTitleSec, "field 'mBannerTitleSec'", TextView.class);
        target.mRecyclerViewP2p = Utils.findRequiredViewAsType(source, R.id.recyclerview_p2p, "field 'mRecyclerViewP2p'", RecyclerView.class);
        target.mRecyclerViewGodson = Utils.findRequiredViewAsType(source, R.id.recyclerview_godson, "field 'mRecyclerViewGodson'", RecyclerView.class);
        target.mRecyclerViewExam = Utils.findRequiredViewAsType(source, R.id.recyclerview_exam, "field 'mRecyclerViewExam'", RecyclerView.class);
        target.mRecyclerViewWen = Utils.findRequiredViewAsType(source, R.id.recyclerview_wen, "field 'mRecyclerViewWen'", RecyclerView.class);
        target.mRecyclerViewYoyo = Utils.findRequiredViewAsType(source, R.id.recyclerview_yoyo, "field 'mRecyclerViewYoyo'", RecyclerView.class);
        target.mRecyclerViewWei = Utils.findRequiredViewAsType(source, R.id.recyclerview_wei, "field 'mRecyclerViewWei'", RecyclerView.class);
        target.mBannerAd1 = Utils.findRequiredViewAsType(source, R.id.banner_ad1, "field 'mBannerAd1'", Banner.class);
        target.mBannerAd2 = Utils.findRequiredViewAsType(source, R.id.banner_ad2, "field 'mBannerAd2'", Banner.class);
        target.mBannerAd3 = Utils.findRequiredViewAsType(source, R.id.banner_ad3, "field 'mBannerAd3'", Banner.class);
        target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
        // The string names the member in the error raised when the view is missing. The same local
        // variable is reused for every click target below, and each view is copied into its own
        // field before the next lookup replaces it.
        View view = Utils.findRequiredView(source, R.id.iv_search, "method 'clickBindView'");
        this.viewSearch = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // debounced click is still pending, and re-enables on the next main-thread pass, so a fast
        // double tap reaches clickBindView once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                // Every click target passes itself to the same clickBindView, which has to tell
                // the targets apart by view id.
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exam, "method 'clickBindView'");
        this.viewExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_exam, "method 'clickBindView'");
        this.viewMoreExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_article, "method 'clickBindView'");
        this.viewArticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_article, "method 'clickBindView'");
        this.viewMoreArticle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_answer, "method 'clickBindView'");
        this.viewAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_answer, "method 'clickBindView'");
        this.viewMoreAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course, "method 'clickBindView'");
        this.viewCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_course, "method 'clickBindView'");
        this.viewMoreCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_speciclty, "method 'clickBindView'");
        this.viewSpecialty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_yoyo, "method 'clickBindView'");
        this.viewMoreYoyo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
        // This is the last listener attached; unbind releases the listeners in the same order they
        // were set.
        view = Utils.findRequiredView(source, R.id.iv_customer, "method 'clickBindView'");
        this.viewCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.clickBindView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copies the field to a local so that the null check and all the clearing below act on one
        // reference.
        MainFirstFragment target = this.target;
        if (target == null)
        {
            // A second unbind throws here rather than failing later on view fields that are
            // already null.
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            // The field is cleared first, so any later unbind throws, while the local copy is
            // still used to null the fragment's fields.
            this.target = null;
            // Nulling the fragment's view fields lets the old view hierarchy be collected while
            // the fragment instance lives on. Any later use of these fields fails with a
            // NullPointerException.
            target.mRefreshLayout = null;
            target.mContentView = null;
            target.mBanner = null;
            target.mTvVertical = null;
            target.mBannerTitle = null;
            target.mBannerTitleSec = null;
            target.mRecyclerViewP2p = null;
            target.mRecyclerViewGodson = null;
            target.mRecyclerViewExam = null;
            target.mRecyclerViewWen = null;
            target.mRecyclerViewYoyo = null;
            target.mRecyclerViewWei = null;
            target.mBannerAd1 = null;
            target.mBannerAd2 = null;
            target.mBannerAd3 = null;
            target.mIvPoint = null;
            // Each listener is removed before its view reference is dropped. The anonymous
            // listeners capture target, so leaving them attached would keep the fragment reachable
            // from its old views.
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            this.viewExam.setOnClickListener(null);
            this.viewExam = null;
            this.viewMoreExam.setOnClickListener(null);
            this.viewMoreExam = null;
            this.viewArticle.setOnClickListener(null);
            this.viewArticle = null;
            this.viewMoreArticle.setOnClickListener(null);
            this.viewMoreArticle = null;
            this.viewAnswer.setOnClickListener(null);
            this.viewAnswer = null;
            this.viewMoreAnswer.setOnClickListener(null);
            this.viewMoreAnswer = null;
            this.viewCourse.setOnClickListener(null);
            this.viewCourse = null;
            this.viewMoreCourse.setOnClickListener(null);
            this.viewMoreCourse = null;
            this.viewSpecialty.setOnClickListener(null);
            this.viewSpecialty = null;
            this.viewMoreYoyo.setOnClickListener(null);
            this.viewMoreYoyo = null;
            this.viewCustomer.setOnClickListener(null);
            this.viewCustomer = null;
            return;
        }
    }
}

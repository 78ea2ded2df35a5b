/*
 * Binds MainMyFragment's views and click handling, and releases them in unbind. The constructor
 * stores six views in the fragment's fields, and three of them (head image, nickname and mobile)
 * also get a click listener. It attaches debounced listeners to seven more views, so ten listeners
 * in all call viewClickView. The clicked views are kept in this object so unbind can remove their
 * listeners. unbind may run once; a second call throws.
 */
package com.mivivio.android.mvp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivivio.android.R;

public class MainMyFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment being bound; unbind sets it to null to detect a repeated call.
     */
    private MainMyFragment target;
    private View viewHeadImg;
    private View viewNickName;
    private View viewMobile;
    private View viewAboutSpc;
    private View viewTips;
    private View viewPersonSetting;
    private View viewBookingUsers;
    private View viewConsultant;
    private View viewFeedback;
    private View viewSetting;

    /**
     * Runs on the UI thread with source being the fragment's inflated root. A missing id or a view
     * of the wrong class throws, naming the field or method in the message.
     */
    @UiThread
    public MainMyFragment_ViewBinding(MainMyFragment target, View source)
    {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // A view that is both a field and a click target is looked up once and then cast with
        // castView, so the field and the listener refer to the same view.
        View view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'mHeaderImg' and method 'viewClickView'");
        target.mHeaderImg = Utils.castView(view, R.id.iv_head_img, "field 'mHeaderImg'", ImageView.class);
        this.viewHeadImg = view;
        // Every listener passes the clicked view on, so viewClickView tells the targets apart by
        // id. Debouncing drops a repeat click that comes before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickName' and method 'viewClickView'");
        target.mTvNickName = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
        this.viewNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile' and method 'viewClickView'");
        target.mTvMobile = Utils.castView(view, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        this.viewMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        // Views with no click handling are looked up and cast in one step.
        target.mLlMenuLayout = Utils.findRequiredViewAsType(source, R.id.ll_menu_layout, "field 'mLlMenuLayout'", LinearLayout.class);
        target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_about_spc, "method 'viewClickView'");
        this.viewAboutSpc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tips, "method 'viewClickView'");
        this.viewTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_person_setting, "method 'viewClickView'");
        this.viewPersonSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        // ll_booking_users has no case in viewClickView's switch, so its click matters only for
        // the login check there.
        view = Utils.findRequiredView(source, R.id.ll_booking_users, "method 'viewClickView'");
        this.viewBookingUsers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_consultant, "method 'viewClickView'");
        this.viewConsultant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'viewClickView'");
        this.viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'viewClickView'");
        this.viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v)
            {
                target.viewClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copies the field to a local so that the null check and the clearing act on one
        // reference.
        MainMyFragment target = this.target;
        if (target == null)
        {
            // A second unbind throws here rather than failing later on view references that are
            // already null.
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            // Cleared first, so any later unbind throws, while the local copy is still used to
            // null the fragment's fields.
            this.target = null;
            // Nulling these fields lets the old views be collected while the fragment itself lives
            // on.
            target.mRefreshLayout = null;
            target.mHeaderImg = null;
            target.mTvNickName = null;
            target.mTvMobile = null;
            target.mLlMenuLayout = null;
            target.mIvPoint = null;
            // Each listener is removed before its view reference is dropped. The listeners capture
            // target, so leaving them attached would keep the fragment reachable from its old
            // views.
            this.viewHeadImg.setOnClickListener(null);
            this.viewHeadImg = null;
            this.viewNickName.setOnClickListener(null);
            this.viewNickName = null;
            this.viewMobile.setOnClickListener(null);
            this.viewMobile = null;
            this.viewAboutSpc.setOnClickListener(null);
            this.viewAboutSpc = null;
            this.viewTips.setOnClickListener(null);
            this.viewTips = null;
            this.viewPersonSetting.setOnClickListener(null);
            this.viewPersonSetting = null;
            this.viewBookingUsers.setOnClickListener(null);
            this.viewBookingUsers = null;
            this.viewConsultant.setOnClickListener(null);
            this.viewConsultant = null;
            this.viewFeedback.setOnClickListener(null);
            this.viewFeedback = null;
            this.viewSetting.setOnClickListener(null);
            this.viewSetting = null;
            return;
        }
    }
}

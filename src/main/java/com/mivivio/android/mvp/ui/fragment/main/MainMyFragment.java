/*
 * Shows the account page: avatar, nickname and mobile, server-provided menus laid out as
 * four-column grids, an unread-message dot, and a set of account actions. showMineData fills the
 * page. initData calls it with the entity read from UserSession when the fragment was built, and
 * every call saves the entity back, keeps the about-us menu, updates the header and rebuilds the
 * menus. Pulling to refresh asks the injected presenter to load data. Methods marked as Otto
 * subscribers update the dot and call h() on the refresh layout after a network change or a
 * RefreshEvent5. viewClickView handles the clicks and sends a logged-out user to login, except for
 * feedback, about and settings.
 */
package com.mivivio.android.mvp.ui.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.c.f;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.mivivio.android.R;
import com.mivivio.android._enum.DrawableEnum;
import com.mivivio.android.dialog.CustomerServiceDialog;
import com.mivivio.android.di.MainMyFragmentComponent;
import com.mivivio.android.di.module2.UserModule;
import com.mivivio.android.mvp.contract2.MineView;
import com.mivivio.android.mvp.model.entity.MainMyEntity;
import com.mivivio.android.mvp.model.entity.UserInfo;
import com.mivivio.android.mvp.presenter.fragmentPersenter.MainMyPresenter;
import com.mivivio.android.mvp.ui.activity.account.FeedBackActivity;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.activity.account.PersonSettingActivity;
import com.mivivio.android.mvp.ui.activity.account.SettingActivity;
import com.mivivio.android.mvp.ui.activity.information.InformationIndexActivity;
import com.mivivio.android.mvp.ui.activity.other.WebViewActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.utils.AppEvents;
import com.mivivio.android.utils.DeepLinkUtils;
import com.mivivio.android.utils.rxtool.DisplayTool;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MainMyFragment extends MvpBaseFragment<MainMyPresenter> implements MineView
{
    /**
     * Taken from the last entity passed to showMineData, so the about entry can open the server's
     * URL. It stays null until data has been shown, and in that case a fixed URL is used.
     */
    private MainMyEntity.AboutusMenuBean aboutusMenu;
    /**
     * Read once when the fragment is constructed and never reassigned. When it starts out null,
     * requestPagerData keeps treating the page as having no cached data, even after showMineData
     * has run.
     */
    private MainMyEntity cachedEntity = UserSession.loadMyData();
    /**
     * MainMyFragment_ViewBinding fills these fields and clears them in unbind, so they are null
     * before binding and after unbinding.
     */
    @BindView(R.id.iv_head_img)
    protected ImageView mHeaderImg;
    @BindView(R.id.iv_point)
    protected ImageView mIvPoint;
    @BindView(R.id.ll_menu_layout)
    protected LinearLayout mLlMenuLayout;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_mobile)
    protected TextView mTvMobile;
    @BindView(R.id.tv_nickname)
    protected TextView mTvNickName;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MainMyFragment()
    {
    }

    /**
     * Loads the avatar whatever the login state, then fills the nickname and mobile from userinfo
     * only when the user is logged in. userinfo must not be null. Example: a logged-in user with
     * uid 42, no nickname and no mobile shows user_42 and the not-logged-in mobile text.
     */
    private void updateUserInfo(UserInfo userinfo)
    {
        // Both the placeholder and the error image are the default head, so an empty or failing
        // URL still shows a head image.
        GlideArms.with(this).load(userinfo.getHeadimgurl()).placeholder(R.drawable.icon_user_head_default).error(R.drawable.icon_user_head_default).transform(new CropCircleTransformation()).into(mHeaderImg);
        if (UserSession.isLoggedIn(getContext()))
        {
            String nickname;
            String mobile;
            if (TextUtils.isEmpty(userinfo.getNickname()))
            {
                nickname = (new StringBuilder()).append("user_").append(userinfo.getUid()).toString();
            } else
            {
                nickname = userinfo.getNickname();
            }
            if (TextUtils.isEmpty(userinfo.getMobile()))
            {
                mobile = getResources().getString(R.string.str_nologin_mobile);
            } else
            {
                mobile = userinfo.getMobile();
            }
            mTvNickName.setText(nickname);
            mTvMobile.setText(mobile);
        } else
        {
            // When logged out, a fixed label and the not-logged-in mobile text are shown, and
            // userinfo is ignored apart from the avatar above.
            mTvNickName.setText("\u672A\u767B\u5F55");
            mTvMobile.setText(getResources().getString(R.string.str_nologin_mobile));
        }
    }

    /**
     * Rebuilds the menu area: one inflated section per MenuBean, titled with its menu name and
     * holding a grid of its sub-menus.
     */
    private void renderMenus(List<MainMyEntity.MenuBean> list)
    {
        // A null or empty list returns before removeAllViews, so any menus rendered earlier stay
        // on screen.
        if (list == null || list.size() == 0)
        {
            return;
        }
        mLlMenuLayout.removeAllViews();
        for (MainMyEntity.MenuBean menubean : list)
        {
            // Inflated without a parent, so the root's layout attributes from the XML are dropped
            // and addView supplies the container's default layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_my_menulayout, null);
            TextView textview = (TextView) view.findViewById(R.id.tv_buy_title);
            RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview_buycourse);
            List subMenu = menubean.getSubMenu();
            textview.setText(menubean.getMenuName());
            com.zhy.adapter.recyclerview.CommonAdapter adapter = new com.zhy.adapter.recyclerview.CommonAdapter<MainMyEntity.MenuBean.SubMenuBean>(getContext(), R.layout.fragment_main_my_grid_item, subMenu) {

                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final MainMyEntity.MenuBean.SubMenuBean item, int position)
                {
                    try
                    {
                        // Any exception while looking up the icon name falls back to appimg534, so
                        // an unknown name never breaks the grid.
                        holder.setImageResource(R.id.iv_item_img, DrawableEnum.getIdByName(item.getAppImgName()));
                    }
                    catch (Exception exception)
                    {
                        holder.setImageResource(R.id.iv_item_img, R.drawable.appimg534);
                    }
                    // A name like "Title(extra)" is shown as title and subtitle
                    String menuName = item.getMenuName();
                    String subName = "";
                    int index = menuName.indexOf("(");
                    String name;
                    // index > 0 requires text before the bracket. For example, "Math(Basic)" gives
                    // the name "Math" and the subtitle "(Basic)", with the bracket kept. A name
                    // that starts with "(" or has no bracket is shown whole with an empty
                    // subtitle.
                    if (index > 0)
                    {
                        name = menuName.substring(0, index);
                        subName = menuName.substring(index, menuName.length());
                    } else
                    {
                        name = menuName;
                    }
                    holder.setText(R.id.tv_menuname, name);
                    holder.setText(R.id.tv_menuname_sub, subName);
                    // The listener is set again on every bind, so a recycled item view always
                    // opens the URL of the item it currently shows.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v)
                        {
                            DeepLinkUtils.handleUrl(MainMyFragment.this.getActivity(), item.getAppUrl());
                        }
                    });
                }
            };
            // Each section gets its own adapter and a four-column GridLayoutManager before it is
            // added to the container.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(manager);
            mLlMenuLayout.addView(view);
        }
    }

    public static final void postRefreshEvent()
    {
        // Hands a new RefreshEvent5 to the object returned by a(); requestPagerData(RefreshEvent5)
        // below is this fragment's handler for that event.
        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.RefreshEvent5());
    }

    @Override
    public View createView(@NonNull LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, @Nullable Bundle bundle)
    {
        // Inflated without a parent, like the menu sections.
        return layoutinflater.inflate(R.layout.fragment_main_my, null);
    }

    @Override
    public void initData(@Nullable Bundle bundle)
    {
        // Runs after the views are bound. It configures the refresh layout and wires
        // pull-to-refresh to the presenter. It then calls h(), shows the cached entity if there is
        // one, and sets the unread dot.
        mRefreshLayout.c(60F);
        mRefreshLayout.a(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            // presenter is the one injected in setupComponent.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                ((MainMyPresenter) MainMyFragment.this.presenter).loadData();
            }
        });
        mRefreshLayout.h();
        // The cached entity is shown straight away, so the page has content before any new data
        // arrives.
        if (cachedEntity != null)
        {
            showMineData(cachedEntity);
        }
        // Passing null is fine because the handler never reads its event argument; it asks
        // NIMClient for the unread count directly.
        pointUnRead(null);
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent)
    {
        // injectFragment fills this fragment's injected members, and UserModule is given this
        // fragment.
        MainMyFragmentComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectFragment(this);
    }

    @Override
    public void showLoading()
    {
    }

    /**
     * Public wrapper over startActivity; the about entry uses it to open the web page.
     */
    public void startIntent(@NonNull Intent intent)
    {
        startActivity(intent);
    }

    @Override
    public void hideLoading()
    {
        // showLoading is empty; only hideLoading acts on the refresh layout.
        mRefreshLayout.g();
    }

    @Override
    public void showMessage(@NonNull String s)
    {
        com.jess.arms.c.a_2.a(getContext(), s);
    }

    @Override
    public void showMineData(MainMyEntity mainmyentity)
    {
        // The entity is saved to UserSession before it is used. getUser() must not return null,
        // because updateUserInfo dereferences it.
        UserSession.saveMainMyData(mainmyentity);
        aboutusMenu = mainmyentity.getAboutusMenu();
        updateUserInfo(mainmyentity.getUser());
        renderMenus(mainmyentity.getMenu());
    }

    @com.squareup.otto.Subscribe
    public void pointUnRead(AppEvents.UnreadCountEvent event)
    {
        // Any unread count above zero shows the dot (View.VISIBLE is 0). A count of zero hides the
        // dot and frees its space (View.GONE is 8).
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0)
        {
            mIvPoint.setVisibility(0);
        } else
        {
            mIvPoint.setVisibility(8);
        }
    }

    @com.squareup.otto.Subscribe
    public void requestPagerData(AppEvents.NetworkChangeEvent networkchangeevent)
    {
        // Only when nothing was cached at construction does a change to any network type other
        // than -1 call h() again.
        if (networkchangeevent.networkType != -1 && cachedEntity == null)
        {
            mRefreshLayout.h();
        }
    }

    @com.squareup.otto.Subscribe
    public void requestPagerData(AppEvents.RefreshEvent5 refreshevent5)
    {
        // Every RefreshEvent5, including those from postRefreshEvent, calls h() whether or not
        // data is cached.
        mRefreshLayout.h();
    }

    private void showCallPhoneDialog()
    {
        // The number comes from string resources and is captured for the dial request.
        final String phone = getString(R.string.str_service_phone);
        CustomerServiceDialog.newInstance(phone).setCallListener(new CustomerServiceDialog.OnCallListener() {

            @Override
            public void onCall()
            {
                // The call waits for CALL_PHONE, asked for when not yet granted; refused, nothing is called.
                f.a(new f.a_2() {
                    @Override
                    public void a()
                    {
                        // The tel: prefix is the standard dial URI scheme.
                        DisplayTool.callPhone(getActivity(), "tel:" + phone);
                    }

                    // Denied and never-ask-again results are both ignored, so a refusal shows no
                    // message.
                    @Override
                    public void a(List<String> deniedPermission)
                    {
                    }

                    @Override
                    public void b(List<String> noShowPermission)
                    {
                    }
                }, new RxPermissions(getActivity()), com.jess.arms.c.a_2.b(getActivity()).rxErrorHandler(), Manifest.permission.CALL_PHONE);
            }
        }).show(getChildFragmentManager());
    }

    /**
     * MainMyFragment_ViewBinding attaches this method to ten views with debouncing.
     */
    @OnClick({2131296852, 2131297584, 2131297579, 2131296794, 2131296889, 2131296806, 2131296858, 2131296861,
            2131296868, 2131296884})
    protected void viewClickView(View view)
    {
        // Everything except feedback, about and settings requires a logged-in user
        if (view.getId() != R.id.ll_feedback && view.getId() != R.id.ll_about_spc && view.getId() != R.id.ll_setting && !UserSession.isLoggedIn(getContext()))
        {
            LoginActivity.startAndLogout(getActivity());
            return;
        }
        // The head image, nickname, mobile and booking-users views pass the login check but fall
        // to default. So for a logged-in user they do nothing, and for a logged-out user they lead
        // to login.
        switch (view.getId())
        {
            case R.id.iv_person_setting:
                startActivity(new Intent(getActivity(), PersonSettingActivity.class));
                break;
            case R.id.ll_about_spc:
            {
                String url;
                // Until showMineData has run, the about entry opens a fixed page.
                if (aboutusMenu != null)
                {
                    url = aboutusMenu.getAppUrl();
                } else
                {
                    url = "http://www.company.example/About/Home.html";
                }
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                startIntent(intent);
                break;
            }
            case R.id.ll_consultant:
                showCallPhoneDialog();
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_tips:
                InformationIndexActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
}

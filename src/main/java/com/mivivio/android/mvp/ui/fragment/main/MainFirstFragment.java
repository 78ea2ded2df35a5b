/*
 * Builds and runs the app's home screen: a top image banner with captions, a scrolling line of
 * link titles, six item lists and three ad banners, all drawn from a single MainFirstEntity.
 * setupComponent injects the presenter, and then initData registers the customer-service listeners
 * and hides the content. It also wires pull-to-refresh to presenter.loadData() and, if home data
 * was cached earlier, renders it at once. showHomeData stores each new entity in UserSession and
 * passes each part of it to its own setup method, whose click handlers open detail, index or
 * web-view activities. The lifecycle overrides pair the listener registrations and the text
 * animation, starting and stopping each in matching callbacks.
 */
package com.mivivio.android.mvp.ui.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.msg.OnPushMessageListener;
import com.qiyukf.unicorn.api.msg.PushMessageExtension;
import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.mivivio.android.R;
import com.mivivio.android.di.MainFirstFragmentComponent;
import com.mivivio.android.di.module2.DataModule;
import com.mivivio.android.mvp.contract2.HomeView;
import com.mivivio.android.mvp.model.entity.MainFirstEntity;
import com.mivivio.android.mvp.presenter.fragmentPersenter.MainFirstPresenter;
import com.mivivio.android.mvp.ui.activity.answer.AnswerDetailActivity;
import com.mivivio.android.mvp.ui.activity.answer.AnswerIndexActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleDetailActivity;
import com.mivivio.android.mvp.ui.activity.article.ArticleIndexActivity;
import com.mivivio.android.mvp.ui.activity.course.CourseIndexActivity;
import com.mivivio.android.mvp.ui.activity.course.ExpCourseActivity;
import com.mivivio.android.mvp.ui.activity.course.YoYoCourseActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamDetailActivity;
import com.mivivio.android.mvp.ui.activity.exam.ExamIndexActivity;
import com.mivivio.android.mvp.ui.activity.make.MakeSelectTimeActivity;
import com.mivivio.android.mvp.ui.activity.other.SearchActivity;
import com.mivivio.android.mvp.ui.activity.other.WebViewActivity;
import com.mivivio.android.mvp.ui.base.MvpBaseFragment;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.widget.TextViewVertical;
import com.mivivio.android.utils.AppEvents;
import com.squareup.otto.Subscribe;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The type argument ties the fragment to MainFirstPresenter, and implementing HomeView gives it
 * showHomeData, showMessage and the loading callbacks that the presenter-facing contract uses.
 */
public class MainFirstFragment extends MvpBaseFragment<MainFirstPresenter> implements HomeView {

    /**
     * Hidden in initData and shown only in showHomeData, so no empty sections appear before any
     * data has been rendered.
     */
    @BindView(R.id.sv_content)
    protected View mContentView;

    /**
     * This list and the exam list scroll horizontally; the other four lists scroll vertically, set
     * by each setup method's LinearLayoutManager.
     */
    @BindView(R.id.recyclerview_p2p)
    protected RecyclerView mRecyclerViewP2p;

    @BindView(R.id.recyclerview_godson)
    protected RecyclerView mRecyclerViewGodson;

    @BindView(R.id.recyclerview_exam)
    protected RecyclerView mRecyclerViewExam;

    @BindView(R.id.recyclerview_wen)
    protected RecyclerView mRecyclerViewWen;

    @BindView(R.id.recyclerview_yoyo)
    protected RecyclerView mRecyclerViewYoyo;

    @BindView(R.id.recyclerview_wei)
    protected RecyclerView mRecyclerViewWei;

    /**
     * The top banner; its caption views below are updated from page changes rather than drawn by
     * the banner itself.
     */
    @BindView(R.id.banner)
    protected Banner mBanner;

    @BindView(R.id.bannerTitle)
    protected TextView mBannerTitle;

    @BindView(R.id.bannerTitleSec)
    protected TextView mBannerTitleSec;

    /**
     * Custom vertical text flow; its animation is started in onResume and stopped in onPause.
     */
    @BindView(R.id.tv_textviewvertical)
    protected TextViewVertical mTvVertical;

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;

    /**
     * Each of the three ad banners is hidden with GONE when its list is null or empty, and made
     * visible again when a later load brings items.
     */
    @BindView(R.id.banner_ad1)
    protected Banner mBannerAd1;

    @BindView(R.id.banner_ad2)
    protected Banner mBannerAd2;

    @BindView(R.id.banner_ad3)
    protected Banner mBannerAd3;

    /**
     * Unread marker for customer-service messages, toggled by unreadCountListener.
     */
    @BindView(R.id.iv_point)
    protected ImageView mIvPoint;

    /**
     * Created lazily by registerPushListener, so it stays null until registration; onDestroy uses
     * that null check to decide whether there is anything to remove.
     */
    private OnPushMessageListener pushMessageListener;

    /**
     * Top banner interval; the same value is also passed to the vertical text as its still time,
     * so captions and text lines keep one pace.
     */
    private int bannerDelayTime = 5000;
    /**
     * Interval for the three ad banners only.
     */
    private int adDelayTime = 6000;

    /**
     * Read once when the fragment object is created. The field is not reassigned in this class, so
     * initData and requestPagerData see the data saved before creation, not what showHomeData
     * saves later.
     */
    private MainFirstEntity cachedEntity = UserSession.loadMainFirstData();

    /**
     * 顶部banner
     */
    private void setupTopBanner(List<MainFirstEntity.AdPicBean> adPicBeans) {
        // A null list skips all setup, so the banner keeps whatever images and listeners an
        // earlier call gave it.
        if (adPicBeans != null) {
            // Final copy so the click listener below can capture the list.
            final List<MainFirstEntity.AdPicBean> list = adPicBeans;
            // The three lists are filled in one pass in list order, so one index names the same ad
            // in each; for a second ad at index 1, images[1], titles[1] and contents[1] all come
            // from it.
            List<String> images = new ArrayList<>();
            final List<String> titles = new ArrayList<>();
            List<String> contents = new ArrayList<>();
            for (MainFirstEntity.AdPicBean item : adPicBeans) {
                images.add(item.getImgUrl());
                titles.add(item.getAdtitle());
                contents.add(item.getAdcontent());
            }

            // On each page change the two caption views take the title and content at the same
            // index as the shown image.
            mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    mBannerTitle.setText(titles.get(position));
                    mBannerTitleSec.setText(contents.get(position));
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Images, delay, loader and click listener are all given to the banner before start()
            // runs it.
            mBanner.setImages(images).setDelayTime(this.bannerDelayTime).
                    setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // The application context ties the Glide request to the app's
                            // lifecycle rather than the hosting activity's.
                            Glide.with(context.getApplicationContext()).
                                    load(path).into(imageView);
                        }
                    }).
                    setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            // The click index maps into the captured list, which has the same
                            // order as the images list.
                            MainFirstEntity.AdPicBean selItem = list.get(i);
                            startWebView(selItem);
                        }

                        private void startWebView(MainFirstEntity.AdPicBean item) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            // The ad's URL is passed unchanged under the extra key "url".
                            intent.putExtra("url", item.getUrl());
                            startActivity(intent);
                        }
                    }).start();
        }

    }

    /**
     * 客服未读消息提示
     */
    private UnreadCountChangeListener unreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            // Any positive count shows the marker, for example 3 unread; zero hides it with GONE,
            // so it takes no layout space.
            if (count > 0) {
                mIvPoint.setVisibility(View.VISIBLE);
            }
            else {
                mIvPoint.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Passing true adds the listener and false removes it; initData calls it with true and
     * onDestroy with false, so each registration has a matching removal.
     */
    private void registerUnreadListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(unreadCountListener, register);
    }

    /**
     * 链接文字滚动列表
     */
    private void setupTextFlow(List<MainFirstEntity.HomeTextFlowBean> hometextflow) {
        // Unlike the top banner, an empty list also returns early, leaving the text view's earlier
        // list in place.
        if (hometextflow == null || hometextflow.isEmpty()) {
            return;
        }
        final List<MainFirstEntity.HomeTextFlowBean> list = hometextflow;
        // Titles are added in list order, so an index reported by a click maps straight back to
        // its bean.
        ArrayList<String> textlist = new ArrayList<>();
        for (MainFirstEntity.HomeTextFlowBean item : list) {
            textlist.add(item.getTitle());
        }
        mTvVertical.setTextList(textlist);
        // A null or empty list returns early above, so get(0) always has an item. The first title
        // is shown before the vertical flow starts cycling.
        mTvVertical.setText(textlist.get(0));
        mTvVertical.setOnItemClickListener(new TextViewVertical.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The click index selects the bean from the captured list, in the same order as
                // textlist.
                MainFirstEntity.HomeTextFlowBean selitem = list.get(i);
                openUrl(selitem);
            }

            private void openUrl(MainFirstEntity.HomeTextFlowBean item) {
                // Only a non-empty URL opens the web view; the item's URL is treated as a path and
                // appended to a fixed host prefix, so "/a/1" becomes that prefix followed by
                // "/a/1".
                if (item.getUrl().length() > 0) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://www.portal.example" + item.getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    private void registerPushListener() {
        // The null check makes repeated calls register only one listener, even if initData runs
        // more than once on this instance.
        if (this.pushMessageListener == null) {
            this.pushMessageListener = new OnPushMessageListener() {
                @Override
                public void onReceive(UnicornMessage unicornMessage, PushMessageExtension pushMessageExtension) {
                    System.out.println();
                }
            };
            Unicorn.addPushMessageListener(this.pushMessageListener);
        }
    }

    /**
     * 预约列表
     */
    private void setupP2pList(List<MainFirstEntity.AngelListBean> angelList) {
        // A null list becomes an empty one, so the adapter is still set and shows no rows instead
        // of keeping rows from an earlier load.
        if (angelList == null) {
            angelList = new ArrayList<>();
        }

        // The adapter calls convert each time a row is bound, and rows are recycled, so every
        // field and the click listener are set again on each bind.
        com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.AngelListBean> commonAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.AngelListBean>(getContext(), R.layout.fragment_main_first_p2p_item, angelList) {
            @Override
            protected void convert(ViewHolder holder, final MainFirstEntity.AngelListBean bean, int itemIndex) {
                // The face image is cropped to a circle before it is placed in the row's head
                // view.
                GlideArms.with(getContext()).
                        load(bean.getFaceImg()).
                        transform(new jp.wasabeef.glide.transformations.CropCircleTransformation()).
                        into((ImageView)holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_jobstyle, bean.getJobstyle());
                // Both lines format string resources with the bean's value inserted as the format
                // argument.
                holder.setText(R.id.tv_jobforte, getResources().getString(R.string.str_jobforte, bean.getJobforte()));
                holder.setText(R.id.tv_timeco, getResources().getString(R.string.str_timeco, bean.getTimeco()));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens the time-selection screen for the bean's ID; the bean is
                        // final so the listener can capture it.
                        MakeSelectTimeActivity.start(getActivity(), bean.getID());
                    }
                });

            }
        };
        // Horizontal layout; disabling nested scrolling keeps this list from taking nested scroll
        // events from its scrolling parent, and setHasFixedSize tells RecyclerView that adapter
        // changes do not alter its own size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewP2p.setAdapter(commonAdapter);
        mRecyclerViewP2p.setHasFixedSize(true);
        mRecyclerViewP2p.setNestedScrollingEnabled(false);
        mRecyclerViewP2p.setLayoutManager(linearLayoutManager);
        mRecyclerViewP2p.setAdapter(commonAdapter);
    }

    /**
     * 文章列表
     */
    private void setupGodsonList(List<MainFirstEntity.BabyArticlesBean> articleList) {
        // Null becomes an empty list, giving an adapter with zero rows.
        if (articleList == null) {
            articleList = new ArrayList<>();
        }

        com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.BabyArticlesBean> commonAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.BabyArticlesBean>(getContext(), R.layout.layout_article_item, articleList) {
            @Override
            protected void convert(ViewHolder holder, final MainFirstEntity.BabyArticlesBean bean, int itemIndex) {
                // The article image loads without any transformation, unlike the circle and
                // rounded images in other lists.
                GlideArms.with(getContext()).
                        load(bean.getImgUrl()).
                        into((ImageView)holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_spt_name, bean.getSpt_name());
                holder.setText(R.id.tv_hits, bean.getHits());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens the article detail for the bean's A_id; the YoYo and Wei
                        // lists open the same activity with their own A_id.
                        ArticleDetailActivity.launch(getActivity(), bean.getA_id());
                    }
                });

            }
        };
        // Vertical layout with the same fixed-size and nested-scroll settings as the other lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewGodson.setAdapter(commonAdapter);
        mRecyclerViewGodson.setHasFixedSize(true);
        mRecyclerViewGodson.setNestedScrollingEnabled(false);
        mRecyclerViewGodson.setLayoutManager(linearLayoutManager);
        mRecyclerViewGodson.setAdapter(commonAdapter);

    }

    /**
     * 在线考试列表
     */
    private void setupExamList(List<MainFirstEntity.ExamListBean> examList) {
        // Null becomes an empty list, giving an adapter with zero rows.
        if (examList == null) {
            examList = new ArrayList<>();
        }

        // One transformation is built per call and shared by every row: radius 10, margin 0, with
        // only the top corners rounded.
        final RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(10, 0,
                RoundedCornersTransformation.CornerType.TOP);
        com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.ExamListBean> commonAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.ExamListBean>(getContext(), R.layout.fragment_main_first_exam_item, examList) {
            @Override
            protected void convert(ViewHolder holder, final MainFirstEntity.ExamListBean bean, int itemIndex) {
                GlideArms.with(getContext()).
                        load(bean.getImgUrl()).
                        transform(roundedCornersTransformation).
                        into((ImageView)holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_subject, bean.getSubject());
                holder.setText(R.id.tv_scotent, bean.getScontent());
                // The exam count is formatted into the str_examInt resource string.
                holder.setText(R.id.tv_examint, getResources().getString(R.string.str_examInt, bean.getExamInt()));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens exam detail with the literal "1" as its first argument, followed
                        // by the bean's view ID and API name.
                        ExamDetailActivity.start(getActivity(), "1", bean.getViewID(), bean.getApi_name());
                    }
                });

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewExam.setAdapter(commonAdapter);
        mRecyclerViewExam.setHasFixedSize(true);
        mRecyclerViewExam.setNestedScrollingEnabled(false);
        mRecyclerViewExam.setLayoutManager(linearLayoutManager);
        mRecyclerViewExam.setAdapter(commonAdapter);
    }

    /**
     * 问答列表
     */
    private void setupAnswerList(List<MainFirstEntity.NiwenWodaBean> answerList) {
        // Null becomes an empty list, giving an adapter with zero rows.
        if (answerList == null) {
            answerList = new ArrayList<>();
        }

        // Rows in this list are text only: a question title and a formatted hit count, with no
        // image load.
        com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.NiwenWodaBean> commonAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.NiwenWodaBean>(getContext(), R.layout.fragment_main_first_answer_item, answerList) {
            @Override
            protected void convert(ViewHolder holder, final MainFirstEntity.NiwenWodaBean bean, int itemIndex) {
                holder.setText(R.id.tv_ask_title, bean.getAsk_title());
                holder.setText(R.id.tv_hits, getResources().getString(R.string.str_wend_hits, bean.getHits()));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens the answer detail for the bean's ID.
                        AnswerDetailActivity.start(getActivity(), bean.getID());
                    }
                });

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewWen.setAdapter(commonAdapter);
        mRecyclerViewWen.setHasFixedSize(true);
        mRecyclerViewWen.setNestedScrollingEnabled(false);
        mRecyclerViewWen.setLayoutManager(linearLayoutManager);
        mRecyclerViewWen.setAdapter(commonAdapter);
    }

    /**
     * yoyo学堂列表
     */
    private void setupYoyoList(List<MainFirstEntity.YouYouXueTangBean> youyouxuetang) {
        // Null becomes an empty list, giving an adapter with zero rows.
        if (youyouxuetang == null) {
            youyouxuetang = new ArrayList<>();
        }

        com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.YouYouXueTangBean> commonAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.YouYouXueTangBean>(getContext(), R.layout.fragment_main_first_yoyo_item, youyouxuetang) {
            @Override
            protected void convert(ViewHolder holder, final MainFirstEntity.YouYouXueTangBean bean, int itemIndex) {
                // Images here are requested through the activity rather than getContext(), as in
                // the Wei list.
                GlideArms.with(getActivity()).
                        load(bean.getImgUrl()).
                        into((ImageView)holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_hits, bean.getHits());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArticleDetailActivity.launch(getActivity(), bean.getA_id());
                    }
                });

            }
        };
        // Vertical layout with the shared fixed-size and nested-scroll settings.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewYoyo.setAdapter(commonAdapter);
        mRecyclerViewYoyo.setHasFixedSize(true);
        mRecyclerViewYoyo.setNestedScrollingEnabled(false);
        mRecyclerViewYoyo.setLayoutManager(linearLayoutManager);
        mRecyclerViewYoyo.setAdapter(commonAdapter);
    }

    /**
     * 亲子课堂列表
     */
    private void setupWeiList(List<MainFirstEntity.ParentChildClassBean> parentchildclassList) {
        // Null becomes an empty list, giving an adapter with zero rows.
        if (parentchildclassList == null) {
            parentchildclassList = new ArrayList<>();
        }

        com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.ParentChildClassBean> commonAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<MainFirstEntity.ParentChildClassBean>(getContext(), R.layout.fragment_main_first_wei_item, parentchildclassList) {
            @Override
            protected void convert(ViewHolder holder, final MainFirstEntity.ParentChildClassBean bean, int itemIndex) {
                GlideArms.with(getActivity()).
                        load(bean.getImgUrl()).
                        into((ImageView)holder.getView(R.id.iv_img));
                // Four text fields are set on every bind because recycled rows keep the previous
                // bean's text.
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_scontent, bean.getScontent());
                holder.setText(R.id.tv_spt_name, bean.getSpt_name());
                holder.setText(R.id.tv_hits, bean.getHits());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArticleDetailActivity.launch(getActivity(), bean.getA_id());
                    }
                });

            }
        };
        // Vertical layout with the shared fixed-size and nested-scroll settings.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewWei.setAdapter(commonAdapter);
        mRecyclerViewWei.setHasFixedSize(true);
        mRecyclerViewWei.setNestedScrollingEnabled(false);
        mRecyclerViewWei.setLayoutManager(linearLayoutManager);
        mRecyclerViewWei.setAdapter(commonAdapter);
    }

    /**
     * 广告位banner
     */
    private void setupAd1Banner(List<MainFirstEntity.AdPosition1Bean> adPosition1List) {
        // Null or empty hides the banner and returns before any setup; otherwise the else branch
        // makes it visible again, so a later load with ads undoes an earlier hide.
        if (adPosition1List == null || adPosition1List.size() == 0) {
            mBannerAd1.setVisibility(View.GONE);
            return;
        }
        else {
            mBannerAd1.setVisibility(View.VISIBLE);
        }

        // Final copy captured by the click listener; the index order matches images.
        final List<MainFirstEntity.AdPosition1Bean> list = adPosition1List;
        List<String> images = new ArrayList<>();
        for (MainFirstEntity.AdPosition1Bean item : adPosition1List) {
            images.add(item.getImgUrl());
        }

        mBannerAd1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Uses adDelayTime instead of bannerDelayTime, so ad pages change on their own interval;
        // settings are given before start().
        mBannerAd1.setImages(images).setDelayTime(this.adDelayTime).
                setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context.getApplicationContext()).
                                load(path).into(imageView);
                    }
                }).
                setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        // The clicked index selects the ad bean whose URL is opened.
                        MainFirstEntity.AdPosition1Bean selItem = list.get(i);
                        startWebView(selItem);
                    }

                    private void startWebView(MainFirstEntity.AdPosition1Bean item) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", item.getUrl());
                        startActivity(intent);
                    }
                }).start();
    }

    private void setupAd2Banner(List<MainFirstEntity.AdPosition2Bean> adPosition2List) {
        // Same hide-or-show rule as the first ad banner, applied to the second position's list.
        if (adPosition2List == null || adPosition2List.size() == 0) {
            mBannerAd2.setVisibility(View.GONE);
            return;
        }
        else {
            mBannerAd2.setVisibility(View.VISIBLE);
        }

        final List<MainFirstEntity.AdPosition2Bean> list = adPosition2List;
        List<String> images = new ArrayList<>();
        for (MainFirstEntity.AdPosition2Bean item : adPosition2List) {
            images.add(item.getImgUrl());
        }

        mBannerAd2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Same chain as the first ad banner, using this banner's list and adDelayTime.
        mBannerAd2.setImages(images).setDelayTime(this.adDelayTime).
                setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context.getApplicationContext()).
                                load(path).into(imageView);
                    }
                }).
                setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        MainFirstEntity.AdPosition2Bean selItem = list.get(i);
                        startWebView(selItem);
                    }

                    private void startWebView(MainFirstEntity.AdPosition2Bean item) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", item.getUrl());
                        startActivity(intent);
                    }
                }).start();
    }

    private void setupAd3Banner(List<MainFirstEntity.AdPosition3Bean> adPosition3List) {
        // Same hide-or-show rule, applied to the third position's list.
        if (adPosition3List == null || adPosition3List.size() == 0) {
            mBannerAd3.setVisibility(View.GONE);
            return;
        }
        else {
            mBannerAd3.setVisibility(View.VISIBLE);
        }

        final List<MainFirstEntity.AdPosition3Bean> list = adPosition3List;
        List<String> images = new ArrayList<>();
        for (MainFirstEntity.AdPosition3Bean item : adPosition3List) {
            images.add(item.getImgUrl());
        }

        mBannerAd3.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Same chain as the other ad banners, using this banner's list and adDelayTime.
        mBannerAd3.setImages(images).setDelayTime(this.adDelayTime).
                setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context.getApplicationContext()).
                                load(path).into(imageView);
                    }
                }).
                setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        MainFirstEntity.AdPosition3Bean selItem = list.get(i);
                        startWebView(selItem);
                    }

                    private void startWebView(MainFirstEntity.AdPosition3Bean item) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", item.getUrl());
                        startActivity(intent);
                    }
                }).start();
    }

    // 初始化方法
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the home layout, whose views the @BindView fields refer to.
        return inflater.inflate(R.layout.fragment_main_first, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both customer-service listeners are registered before any data is shown, and onDestroy
        // undoes them.
        this.registerUnreadListener(true);
        this.registerPushListener();

        // Content stays hidden until showHomeData runs, either from the cache below or after a
        // load.
        this.mContentView.setVisibility(View.GONE);
        mRefreshLayout.c(60.0F);
        mRefreshLayout.a(false);
        // A pull gesture asks the presenter to load the home data again.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.loadData();
            }
        });

        // Text style and colour for the vertical flow come from resources, and the 500 ms
        // animation time controls how long each line takes to move.
        mTvVertical.setTextStyle(13, 0, getResources().getColor(R.color.colorFontD));
        mTvVertical.setTextStillTime(this.bannerDelayTime);
        mTvVertical.setAnimTime(500L);
        mBannerTitle.setVisibility(View.VISIBLE);
        mBannerTitleSec.setVisibility(View.VISIBLE);

        mRefreshLayout.h();
        // Cached data from an earlier session is rendered straight away, which also makes the
        // content view visible before any network reply.
        if (this.cachedEntity != null) {
            this.showHomeData(this.cachedEntity);
        }

    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the injection component from the app component plus a DataModule wrapping this
        // fragment, then injects this fragment's fields.
        MainFirstFragmentComponent.builder().appComponent(appComponent).
                dataModule(new DataModule(this)).build().
                injectFragment(this);
    }

    @Override
    public void showHomeData(MainFirstEntity homeData) {
        // Saving comes first, so the next fragment instance loads this entity into cachedEntity.
        // When initData renders the cache, the same data is simply saved back.
        UserSession.saveMainFirstData(homeData);
        // Shows the content that initData hid; it stays visible for later loads.
        this.mContentView.setVisibility(View.VISIBLE);

        // Every section setup accepts a null list.
        this.setupTopBanner(homeData.getAdPic());
        this.setupTextFlow(homeData.getHomeTextFlow());
        this.setupP2pList(homeData.getAngelList());
        this.setupGodsonList(homeData.getBabyArticles());
        this.setupExamList(homeData.getExamList());
        this.setupAnswerList(homeData.getNiwenWoda());
        this.setupYoyoList(homeData.getYouYouXueTang());
        this.setupWeiList(homeData.getParentChildClass());
        this.setupAd1Banner(homeData.getAdPosition1());
        this.setupAd2Banner(homeData.getAdPosition2());
        this.setupAd3Banner(homeData.getAdPosition3());

    }

    // MVP Contract View
    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.a(getContext(), message);
    }

    @Override
    public void hideLoading() {
        this.mRefreshLayout.g();
    }

    /**
     * 界面按钮事件
     */
    @OnClick({R.id.ll_more_course, R.id.ll_more_exam, R.id.ll_more_answer, R.id.ll_more_article,
            R.id.ll_exam, R.id.ll_speciclty, R.id.ll_answer, R.id.ll_article,
            R.id.ll_course, R.id.ll_more_yoyo, R.id.iv_customer, R.id.iv_search})
    protected void clickBindView(View view) {
        // Most targets have two buttons, a "more" link and a shortcut, which share one case so
        // both open the same screen.
        switch (view.getId()) {
            case R.id.ll_more_course:
            case R.id.ll_course:
                // The course index is opened with the argument 1.
                CourseIndexActivity.start(this.getActivity(), 1);
                break;

            case R.id.ll_more_exam:
            case R.id.ll_exam:  // 在线考试
                startActivity(new Intent(this.getActivity(), ExamIndexActivity.class));
                break;

            case R.id.ll_more_answer:
            case R.id.ll_answer:
                AnswerIndexActivity.start(this.getActivity());
                break;

            case R.id.ll_more_article:
            case R.id.ll_article:
                startActivity(new Intent(this.getActivity(), ArticleIndexActivity.class));
                break;

            case R.id.ll_speciclty:
                ExpCourseActivity.start(this.getActivity());
                break;

            case R.id.ll_more_yoyo:  // 游游学堂
                YoYoCourseActivity.start(this.getActivity());
                break;

            case R.id.iv_customer: {  // 人工客服
                // The consult source names the home screen as the origin; the service screen opens
                // with the title "客服".
                ConsultSource source = new ConsultSource("home", "", "custom information string");
                Unicorn.openServiceActivity(this.getActivity(), "客服", source);
            }
                break;

            case R.id.iv_search: {  // 搜索
                SearchActivity.start(this.getActivity());
            }
                break;

        }
    }

    @Subscribe
    public void requestPagerData(AppEvents.NetworkChangeEvent event) {
        // A network type of -1 is ignored; any other value, with no cache read at creation, calls
        // the same refresh-layout method initData calls before rendering.
        if (event.networkType != -1) {
            if (this.cachedEntity == null) {
                this.mRefreshLayout.h();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The false flag removes the unread listener added in initData, and the push listener is
        // removed only if registerPushListener created it.
        this.registerUnreadListener(false);
        if (this.pushMessageListener != null) {
            Unicorn.removePushMessageListener(this.pushMessageListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check guards the top banner's binding before its auto play is stopped as the
        // view is destroyed.
        if (this.mBanner != null) {
            this.mBanner.stopAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The text animation stops while the fragment is paused.
        this.mTvVertical.stopAnim();
    }

    @Override
    public void onResume() {
        super.onResume();

        // It restarts on resume, matching the stop in onPause, so the text flow runs only while
        // the fragment is resumed.
        this.mTvVertical.startAnim();
    }
}

/*
 * Hosts the ask-and-answer home: four tabbed AnswerListFragment pages, a flow of type tags above
 * them and a button for asking a new question. Each page gets a flag argument from 0 to 3, and
 * getCurrentPageId reports the shown page in the same form. typeId holds the chosen type tag.
 * Tapping a new tag stores its type, reorders and redraws the tags and builds a TokenEvent
 * carrying that type. setupComponent is empty, so nothing is injected here.
 */
package com.mivivio.android.mvp.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mivivio.android.R;
import com.mivivio.android.mvp.model.entity.AnswerBean;
import com.mivivio.android.mvp.model.entity.AnswerIndexInfo;
import com.mivivio.android.mvp.ui.activity.account.LoginActivity;
import com.mivivio.android.mvp.ui.adapter.AnswerTypeAdapter;
import com.mivivio.android.mvp.ui.base.MvpBaseActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.answer.AnswerListFragment;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.OnTagClickListener;
import com.mivivio.android.mvp.ui.widget.tagflowlayout.TagFlowLayout;
import com.mivivio.android.utils.AppEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnswerIndexActivity extends MvpBaseActivity {
    @BindView(R.id.smarttablayout)
    protected SmartTabLayout    mSmartTabLayout;

    @BindView(R.id.tag_flow_layout)
    protected TagFlowLayout mTagFlowLayout;
    @BindView(R.id.viewpager)
    protected ViewPager         mViewPager;

    /**
     * Built once with this activity as its context; initData appends the four pages to it.
     */
    protected FragmentPagerItems pagerItems = new FragmentPagerItems(this);

    protected FragmentPagerItemAdapter pagerAdapter;

    private AnswerTypeAdapter       tagAdapter;
    /**
     * Starts at "0" and changes only when a tag with a different type is tapped.
     */
    public               String typeId   = "0";
    /**
     * setupTagFlow configures the tag view only while this list is empty.
     */
    private              List<AnswerIndexInfo.TypelistBean> typeList = new ArrayList<>();

    public static final void start(Context context) {
        Intent intent = new Intent(context, AnswerIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_answer_index;
    }

    @Override
    public void setupComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tagAdapter =new AnswerTypeAdapter(this);
        Bundle data0 = new Bundle();
        data0.putString("flag", "0");
        // The four pages share one fragment class and differ only in their flag argument, "0" to
        // "3".
        pagerItems.add(FragmentPagerItem.of("", AnswerListFragment.class, data0));
        Bundle data1 = new Bundle();
        data1.putString("flag", "1");
        pagerItems.add(FragmentPagerItem.of("", AnswerListFragment.class, data1));
        Bundle data2 = new Bundle();
        data2.putString("flag", "2");
        pagerItems.add(FragmentPagerItem.of("", AnswerListFragment.class, data2));
        Bundle data3 = new Bundle();
        data3.putString("flag", "3");
        pagerItems.add(FragmentPagerItem.of("", AnswerListFragment.class, data3));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        mViewPager.setAdapter(pagerAdapter);
        mSmartTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // A limit of 4 with only four pages keeps every page alive when tabs are switched, so none
        // is rebuilt.
        mViewPager.setOffscreenPageLimit(4);
        setupTagFlow(typeList);
    }

    /**
     * Opens the detail screen for a list item by its id.
     */
    public void openDetail(AnswerBean item){
        AnswerDetailActivity.start(this, item.getId());
    }

    /**
     * Returns the page index as text, e.g. the third tab gives "2", the same value as that page's
     * flag.
     */
    public String getCurrentPageId(){

        return mViewPager.getCurrentItem()+"";
    }

    /**
     * Synchronized on the activity. The body runs only while typeList is empty, so once tags are
     * stored, later calls change nothing.
     */
    public synchronized void setupTagFlow(List<AnswerIndexInfo.TypelistBean> items){

        if(typeList.size()<=0) {
            typeList.clear();
            typeList.addAll(items);

            mTagFlowLayout.setTitle("");
            mTagFlowLayout.setTitleTextColor(getResources().getColor(R.color.colorPrimaryDark));
            mTagFlowLayout.setTitleTextSize(12.0F);
            mTagFlowLayout.setTagAdapter(tagAdapter);
            mTagFlowLayout.setTagListener(new OnTagClickListener() {
                @Override
                public void onClick(View view, int pos) {
                    // Tapping the tag that is already selected does nothing.
                    if (!typeId.equals(typeList.get(pos).getType())) {
                        typeId = typeList.get(pos).getType();

                        if(pos == 0){
                            Collections.swap(typeList, 0, pos);
                        }else{
                            // Any tag other than the first is swapped into position 1; e.g.
                            // tapping pos 3 in [A,B,C,D] gives [A,D,C,B].
                            Collections.swap(typeList, 1, pos);
                        }
                        // The adapter gets the new type and order before the layout is told to
                        // redraw.
                        tagAdapter.updateItems(typeId, typeList);

                        mTagFlowLayout.notifyDataChanged();

                        // A TokenEvent carrying the new type id is handed off.
                        com.elbbbird.android.socialsdk.a.a_2.a().a(new AppEvents.TokenEvent(typeId));
                    }
                }

                @Override
                public void onSelected(View view, int pos) {

                }

            });

            tagAdapter.setData(typeList);
            // The tag area is hidden when there are no types.
            if (typeList.size() == 0) {
                mTagFlowLayout.setVisibility(View.GONE);
            } else {
                mTagFlowLayout.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @OnClick({R.id.iv_answer_quiz})
    protected void clickBindView(View view) {
        switch (view.getId()) {
            case R.id.iv_answer_quiz:
                // Asking requires a login; a logged-out user is sent to login instead.
                if(!UserSession.isLoggedIn(this)){
                    LoginActivity.startAndLogout(this);
                    return;
                }
                AnswerQuizActivity.start(this, "");
                break;
        }

    }

}

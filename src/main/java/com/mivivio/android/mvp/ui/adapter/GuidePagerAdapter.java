/*
 * Pages a fixed list of guide views in a ViewPager, adding each view to the container when it is
 * shown and removing it when it is dropped. The enter view on the last page saves the guide
 * version, opens the main screen and finishes the host activity.
 */
package com.mivivio.android.mvp.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mivivio.android.R;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.UserSession;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<View> views;

    public GuidePagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view is inserted at child index 0 of the container.
        container.addView(views.get(position), 0);

        if (position == views.size() - 1) {
            // The enter view is looked up on the container, so it must be present once the last
            // page is added.
            View view = container.findViewById(R.id.iv_enter);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserSession.saveGuideVersion();
                    MainActivity.start(activity);
                    activity.finish();
                }
            });
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check matches
        // them.
        return view == object;
    }
}

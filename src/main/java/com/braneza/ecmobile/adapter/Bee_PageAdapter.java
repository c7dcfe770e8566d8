/*
 * Feeds a ViewPager from a list of prebuilt views: instantiateItem attaches the view for a
 * position and returns that view as the page key, isViewFromObject matches the key back to it, and
 * destroyItem detaches it again.
 */
package com.braneza.ecmobile.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of a banner: one ready-made view per page. The owner may swap mListViews and set the
 * adapter on its pager again.
 */
public class Bee_PageAdapter extends PagerAdapter {

    public ArrayList<View> mListViews;

    public Bee_PageAdapter(ArrayList<View> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks instantiateItem for a view
        // from it.
        return mListViews == null ? 0 : mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, the very object instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        // 同一个页面只能有一个父布局
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page object itself: after a swap, position may no longer index the same view.
        container.removeView((View) object);
    }
}

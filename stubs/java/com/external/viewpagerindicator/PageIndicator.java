/*
 * Stand-in for the page indicator library's PageIndicator: a view that shows which page of a
 * ViewPager is current.
 */
package com.external.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * The library's PageIndicator also extends OnPageChangeListener and declares setViewPager(view,
 * initialPosition) and setOnPageChangeListener.
 */
public interface PageIndicator {

    /** Binds the indicator to the pager; the pager must already have its adapter. */
    void setViewPager(ViewPager view);

    /** The pager's adapter changed its page count: measure and draw again. */
    void notifyDataSetChanged();

    /** Makes the pager and the indicator show this page. */
    void setCurrentItem(int item);
}

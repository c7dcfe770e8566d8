/*
 * Stand-in for the page indicator library's CirclePageIndicator: one small circle per page of the
 * bound ViewPager, the current page's circle filled. It listens to the pager through
 * setOnPageChangeListener, which replaces any listener set on the pager before setViewPager.
 */
package com.external.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;

    private ViewPager mViewPager;
    private int mCurrentPage = 0;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 4 * density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.DKGRAY);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(1 * density);
        mPaintStroke.setColor(Color.GRAY);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (view == mViewPager) {
            return;
        }
        mViewPager = view;
        // The library's CirclePageIndicator throws IllegalStateException when the pager has no
        // adapter; here it binds anyway and draws nothing until an adapter appears.
        if (view != null) {
            view.setOnPageChangeListener(this);
            mCurrentPage = view.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        int count = pageCount();
        if (mCurrentPage >= count) {
            mCurrentPage = count > 0 ? count - 1 : 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        // The library's version throws IllegalStateException when no pager is bound; here the page
        // is only recorded and redrawn.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** 当前 pager 的页数 (0 without a pager or adapter) */
    private int pageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        float content = count == 0 ? 0 : count * 2 * mRadius + (count - 1) * mGap;
        int wantW = (int) Math.ceil(content + 2 * mPaintStroke.getStrokeWidth()) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) Math.ceil(2 * mRadius + 2 * mPaintStroke.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float content = count * 2 * mRadius + (count - 1) * mGap;
        int left = getPaddingLeft();
        int innerW = getWidth() - left - getPaddingRight();
        int top = getPaddingTop();
        int innerH = getHeight() - top - getPaddingBottom();
        // 居中排列
        float x = left + (innerW - content) / 2f + mRadius;
        float y = top + innerH / 2f;
        for (int i = 0; i < count; i++) {
            float cx = x + i * (2 * mRadius + mGap);
            if (i == mCurrentPage) {
                canvas.drawCircle(cx, y, mRadius, mPaintFill);
            }
            canvas.drawCircle(cx, y, mRadius, mPaintStroke);
        }
    }
}

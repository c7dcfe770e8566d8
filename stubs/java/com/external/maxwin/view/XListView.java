/*
 * Stand-in for the pull-to-refresh list library's XListView: a plain ListView that notices a pull
 * down at the top of the list and asks its listener to refresh. It draws no header or footer.
 */
package com.external.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class XListView extends ListView {

    /** 下拉超过这个距离 (px) 才算一次刷新 */
    private static final float PULL_THRESHOLD = 50f;

    private boolean mEnablePullRefresh = true;
    private IXListViewListener mListener;
    private int mListenerId;

    /** Y of the touch down that started the current gesture, NaN when there is none. */
    private float mDownY = Float.NaN;
    /** The current gesture has pulled far enough from the top of the list. */
    private boolean mPulled = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No footer here: loading more is never offered. */
    public void setPullLoadEnable(boolean enable) {
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            mPulled = false;
        }
    }

    /** The id is handed back in every onRefresh / onLoadMore call. */
    public void setXListViewListener(IXListViewListener l, int id) {
        mListener = l;
        mListenerId = id;
    }

    /** No header shows the last refresh time, so nothing is kept. */
    public void setRefreshTime() {
    }

    /** No refreshing header is drawn, so there is nothing to end. */
    public void stopRefresh() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = ev.getY();
            mPulled = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (Float.isNaN(mDownY)) {
                // the down went elsewhere: start counting from here
                mDownY = ev.getY();
            }
            // A fixed 50 px pull, measured with getY, starts a refresh here; the library's
            // XListView instead compares its header's visible height with the header's full
            // height.
            if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                    && ev.getY() - mDownY > PULL_THRESHOLD) {
                mPulled = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            boolean refresh = mPulled && mEnablePullRefresh;
            mDownY = Float.NaN;
            mPulled = false;
            if (refresh && mListener != null) {
                mListener.onRefresh(mListenerId);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            mDownY = Float.NaN;
            mPulled = false;
            break;
        default:
            break;
        }
        boolean handled = super.onTouchEvent(ev);
        // The library's XListView returns what ListView returns; this stub reports every event
        // handled while pull refresh is on.
        return handled || mEnablePullRefresh;
    }

    /** 下拉刷新 / 上拉加载 的回调 */
    public interface IXListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }
}

/*
 * Stand-in for the pull-to-refresh list library's cart list: only its listener interface is used.
 */
package com.external.maxwin.view;

public class XListViewCart {

    /** 购物车列表的 刷新 / 加载更多 回调 */
    public interface IXListViewListenerCart {
        void onRefresh(int id);

        void onLoadMore(int id);
    }
}

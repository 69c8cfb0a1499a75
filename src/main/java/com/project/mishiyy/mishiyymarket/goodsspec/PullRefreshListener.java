/*
 * Answers the pull-to-refresh layout's refresh and load-more callbacks by reporting success after
 * a fixed three-second delay, without loading anything. Each callback makes a Handler on the
 * calling thread, which must have a Looper.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

/**
 * 下拉刷新
 **/

public class PullRefreshListener implements PullToRefreshLayout.OnPullListener {
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            // Runs 3000 ms after the pull and marks the refresh as SUCCEED, so the header spinner
            // stops.
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        new Handler() {
            // Like onRefresh, but ends the load-more footer with loadmoreFinish after 3000 ms.
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }.sendEmptyMessageDelayed(0, 3000);
    }
}

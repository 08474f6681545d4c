package com.scwang.smart.refresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's layout interface (the served library is built on the pre-AndroidX support
 * library and can't load beside AndroidX): what a refresh or load-more listener is handed to end its round.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}

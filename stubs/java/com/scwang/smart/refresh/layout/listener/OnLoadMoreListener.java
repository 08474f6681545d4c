package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout's pull-up listener (see SmartRefreshLayout). */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for the pull-to-refresh library's load-more callback. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for the pull-to-refresh library's refresh callback. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

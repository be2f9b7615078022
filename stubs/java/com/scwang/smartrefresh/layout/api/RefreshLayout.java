package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the pull-to-refresh library's layout interface, handed to the refresh and
 * load-more listeners.
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}

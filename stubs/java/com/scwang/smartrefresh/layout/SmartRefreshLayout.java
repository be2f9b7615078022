package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Stand-in for the pull-to-refresh library's layout, built on androidx SwipeRefreshLayout (so it
 * takes one content child). Pull-to-refresh is SwipeRefreshLayout's, starting only when nothing
 * inside the content can scroll further up; load-more fires when an upward drag ends while that list
 * cannot scroll further down, unless a load or refresh is running or "no more data" was set.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private BallPulseFooter footer;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading, noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setRefreshHeader(MaterialHeader header) {
        int[] colors = header.getProgress().getColorSchemeColors();
        if (colors != null) {
            setColorSchemeColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(BallPulseFooter footer) {
        this.footer = footer;
        return this;
    }

    /** The spinner floats over the content, which never moves; nothing to switch. */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    // Qualified: inside this class the simple name is SwipeRefreshLayout's own listener type.
    public SmartRefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        setNoMoreData(true);
    }

    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    private void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
    }

    /** The pull starts a refresh only when no view inside the content can still scroll up. */
    @Override
    public boolean canChildScrollUp() {
        return canScrollUp(this);
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && loadMoreListener != null && !loading
                && !noMoreData && !isRefreshing()
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            AbsListView list = findList(this);
            if (list != null && list.getCount() > 0 && !list.canScrollVertically(1)) {
                loading = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return handled;
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

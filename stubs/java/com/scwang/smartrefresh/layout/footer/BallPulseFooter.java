package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the pull-to-refresh library's load-more footer. SmartRefreshLayout's stand-in
 * shows no footer, so the colours are not drawn; setNoMoreData reports (true) that the footer
 * took the state.
 */
public class BallPulseFooter extends View {

    public BallPulseFooter(Context context) {
        super(context);
    }

    public BallPulseFooter setAnimatingColor(int color) {
        return this;
    }

    public BallPulseFooter setNormalColor(int color) {
        return this;
    }

    public boolean setNoMoreData(boolean noMoreData) {
        return true;
    }
}

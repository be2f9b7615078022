/*
 * A BallPulseFooter whose setNoMoreData returns the given flag without calling the superclass, so
 * the footer's own no-more-data handling is skipped.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public class MyRefreshFooter extends BallPulseFooter {
    public MyRefreshFooter(Context context) {
        super(context);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return noMoreData;
    }
}

package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the pull-to-refresh library's material header. It is not drawn itself: it holds
 * the spinner colours, which SmartRefreshLayout hands to its SwipeRefreshLayout spinner when the
 * header is set.
 */
public class MaterialHeader extends View {

    /** The spinner's colour scheme. */
    public static class Progress {
        private int[] colors;

        public void setColorSchemeColors(int... colors) {
            this.colors = colors;
        }

        public int[] getColorSchemeColors() {
            return colors;
        }
    }

    protected final Progress mProgress = new Progress();
    protected final View mCircleView;

    public MaterialHeader(Context context) {
        super(context);
        mCircleView = new View(context);
    }

    public Progress getProgress() {
        return mProgress;
    }
}

/*
 * Converts between dp and pixels, sizes views, measures the physical screen diagonal and reports
 * how much height a bottom navigation bar takes. The diagonal and navigation bar methods cast the
 * stored context to Activity, so those need an Activity-backed instance. The navigation height
 * path first reads a brand-dependent global setting, and only when that reads zero checks whether
 * the bar view is visible and looks up its system dimension.
 */
package com.lanmerix.bluetoothmeasure.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public class ScreenUtils {
    private final Context context;
    /**
     * Captured once at construction; the conversion methods re-read the metrics, but
     * getScreenSizeOfDevice uses this copy.
     */
    public DisplayMetrics dm;

    public ScreenUtils(Context context) {
        this.context = context;
        this.dm = context.getResources().getDisplayMetrics();
    }

    public void setViewParam(View view, int mWidth, int mHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // With no existing params the requested size is ignored, and the view is set to fill its
        // parent both ways.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        params.width = mWidth;
        params.height = mHeight;

        view.setLayoutParams(params);
    }

    public int convertDpToPixel(double dp) {
        // Truncates toward zero: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public int convertPixelToDp(int px) {
        // Also truncates: 100 px at density 2.75 gives 36.36, returned as 36.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    public double getScreenSizeOfDevice() {
        Point point = new Point();
        //返回显示器的绝对尺寸。包括装饰元素占用的屏幕区域
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
        // Pixels divided by dots per inch give inches per side, so the result is the diagonal in
        // inches: 1080 by 2400 px at 400 dpi gives 2.7 and 6.0, and sqrt(7.29 + 36) is about 6.58.
        double x = Math.pow(point.x / dm.xdpi, 2);
        double y = Math.pow(point.y / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    public double getNavigationBarHeightIfRoom() {
        // A nonzero gesture setting means no bar height is reserved; otherwise the result is a
        // whole pixel count returned as a double.
        if (navigationGestureEnabled(context)) return 0;
        else return getCurrentNavigationBarHeight();
    }

    //读取各厂商的全局设置，非0时判定为手势模式，不添加底部高度
    //同时，兼容华为、小米、VIVO、OPPO手机适配的情况
    private boolean navigationGestureEnabled(Context context) {
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    public String getDeviceInfo() {
        String brand = Build.BRAND;
        // Empty and unrecognised brands share the default key that the first brand branch also
        // returns.
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }

        if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    private int getCurrentNavigationBarHeight() {
        if (isNavigationBarShown((Activity) context)) {
            return getNavigationBarHeight();
        } else {
            return 0;
        }
    }

    private boolean isNavigationBarShown(@NonNull Activity activity) {
        //虚拟键的view,为空或者不可见时是隐藏状态
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        if (view == null) {
            return false;
        }
        int visible = view.getVisibility();
        return !(visible == View.GONE || visible == View.INVISIBLE);
    }

    private int getNavigationBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system dimension is absent, which leaves the height at
        // 0.
        int size = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (size > 0) {
            result = context.getResources().getDimensionPixelSize(size);
        }
        return result;
    }

    public void getViewWidth(final View view, OnViewListener onViewListener) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes the callback fire once, after
                // layout, when width and height have been measured.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (onViewListener != null) onViewListener.onView(view.getWidth(), view.getHeight());
            }
        });
    }

    public interface OnViewListener {
        void onView(int width, int height);
    }
}

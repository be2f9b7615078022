/*
 * Gives typed access to the views of the activity_blood_suger_measure_result layout, whose root is
 * a LinearLayout. inflate builds the tree and defers to bind, which finds five children by ID and
 * takes the root itself as a sixth view. If any lookup fails, bind throws and no holder is made.
 * Otherwise the final fields keep the views for the life of the instance.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.MyScrollView;
import com.lanmerix.bluetoothmeasure.customView.NoScrollGridView;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.BarChart;

public final class ActivityBloodSugerMeasureResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BarChart barChat;

    @NonNull
    public final NoScrollGridView bloodSugarGridView;

    /**
     * The same object as rootView, exposed publicly under this name; getRoot and this field return
     * one view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView date;

    @NonNull
    public final MyScrollView scrollView;

    @NonNull
    public final TextView sugarUnit;

    /**
     * rootView and container receive the same LinearLayout, so the constructor holds that view
     * twice under two names.
     */
    private ActivityBloodSugerMeasureResultBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChat,
            @NonNull NoScrollGridView bloodSugarGridView, @NonNull LinearLayout container, @NonNull TextView date,
            @NonNull MyScrollView scrollView, @NonNull TextView sugarUnit) {
        this.rootView = rootView;
        this.barChat = barChat;
        this.bloodSugarGridView = bloodSugarGridView;
        this.container = container;
        this.date = date;
        this.scrollView = scrollView;
        this.sugarUnit = sugarUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBloodSugerMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBloodSugerMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached, so root is the layout's own top view and not the
        // parent.
        View root = inflater.inflate(R.layout.activity_blood_suger_measure_result, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing bar_chat, blood_sugar_grid_view, date,
     * scroll_view and sugar_unit.
     */
    @NonNull
    public static ActivityBloodSugerMeasureResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID first, so a null result breaks out with id naming the first
        // missing view in this order.
        missingId: {
            id = R.id.bar_chat;
            BarChart barChat = ViewBindings.findChildViewById(rootView, id);
            if (barChat == null) {
                break missingId;
            }

            id = R.id.blood_sugar_grid_view;
            NoScrollGridView bloodSugarGridView = ViewBindings.findChildViewById(rootView, id);
            if (bloodSugarGridView == null) {
                break missingId;
            }

            // container needs no lookup, because it is the root cast to LinearLayout, and so it
            // cannot cause the missing-ID error; a root of another type throws ClassCastException
            // here, before date, scroll_view or sugar_unit are checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sugar_unit;
            TextView sugarUnit = ViewBindings.findChildViewById(rootView, id);
            if (sugarUnit == null) {
                break missingId;
            }

            return new ActivityBloodSugerMeasureResultBinding((LinearLayout) rootView, barChat, bloodSugarGridView,
                    container, date, scrollView, sugarUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the first absent view, found from the id
        // left by the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_blood_sugar_measure_history layout, so callers
 * need no lookups of their own. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID, throws if one is absent, and otherwise passes them
 * all to the private constructor. Every field is final and set once, so an instance always refers
 * to the one tree it was built from. A caller normally inflates, shows getRoot, then reads the
 * public fields.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;

public final class ActivityBloodSugarMeasureHistoryBinding implements ViewBinding {
    /**
     * This is the same object bind received, cast to NestedScrollView at the end of bind; a root
     * of any other type fails with ClassCastException at that cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatTextView breakfastBefore;

    @NonNull
    public final AppCompatTextView breakfastLater;

    @NonNull
    public final AppCompatTextView dinnerBefore;

    @NonNull
    public final AppCompatTextView dinnerLater;

    @NonNull
    public final AppCompatTextView launchBefore;

    @NonNull
    public final AppCompatTextView launchLater;

    /**
     * The type is the app's own chart class, not a platform widget, so the layout must declare
     * that class under line_chart; a view of another class under that ID fails with
     * ClassCastException when bind assigns it.
     */
    @NonNull
    public final LineChart lineChart;

    /**
     * The group and the three radio buttons below are bound separately: each button is found by
     * its own ID rather than through the group, so all four IDs must be present under the root.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final AppCompatRadioButton rbNinety;

    @NonNull
    public final AppCompatRadioButton rbSeven;

    @NonNull
    public final AppCompatRadioButton rbThirty;

    @NonNull
    public final AppCompatTextView sleepBefore;

    @NonNull
    public final AppCompatTextView tvNormalRange;

    @NonNull
    public final View vSafe;

    /**
     * Only bind calls this, after every lookup has returned non-null, so no field of a constructed
     * instance is null.
     */
    private ActivityBloodSugarMeasureHistoryBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatTextView breakfastBefore, @NonNull AppCompatTextView breakfastLater,
            @NonNull AppCompatTextView dinnerBefore, @NonNull AppCompatTextView dinnerLater,
            @NonNull AppCompatTextView launchBefore, @NonNull AppCompatTextView launchLater,
            @NonNull LineChart lineChart, @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rbNinety,
            @NonNull AppCompatRadioButton rbSeven, @NonNull AppCompatRadioButton rbThirty,
            @NonNull AppCompatTextView sleepBefore, @NonNull AppCompatTextView tvNormalRange,
            @NonNull View vSafe) {
        this.rootView = rootView;
        this.breakfastBefore = breakfastBefore;
        this.breakfastLater = breakfastLater;
        this.dinnerBefore = dinnerBefore;
        this.dinnerLater = dinnerLater;
        this.launchBefore = launchBefore;
        this.launchLater = launchLater;
        this.lineChart = lineChart;
        this.radioGroup = radioGroup;
        this.rbNinety = rbNinety;
        this.rbSeven = rbSeven;
        this.rbThirty = rbThirty;
        this.sleepBefore = sleepBefore;
        this.tvNormalRange = tvNormalRange;
        this.vSafe = vSafe;
    }

    /**
     * Returns the same root object on every call; this is the view to pass to setContentView or
     * add to a container.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so no parent exists to turn the root's layout_*
     * attributes into layout parameters.
     */
    @NonNull
    public static ActivityBloodSugarMeasureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached and attached by hand afterwards, so parent serves
     * only to build layout parameters unless attachToParent is true; in that case parent must be
     * non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityBloodSugarMeasureHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_blood_sugar_measure_history, parent, false);
        // Adding the view here rather than inflating with attach set to true matters because
        // LayoutInflater then returns the parent, while bind needs the layout's own root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere; rootView must be a NestedScrollView that contains
     * all fourteen required IDs.
     */
    @NonNull
    public static ActivityBloodSugarMeasureHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching, so a null result breaks out with id
        // naming that view; the checks run in field order, so if both dinner_before and v_safe are
        // absent the error names dinner_before.
        missingId: {
            id = R.id.breakfast_before;
            AppCompatTextView breakfastBefore = ViewBindings.findChildViewById(rootView, id);
            if (breakfastBefore == null) {
                break missingId;
            }

            id = R.id.breakfast_later;
            AppCompatTextView breakfastLater = ViewBindings.findChildViewById(rootView, id);
            if (breakfastLater == null) {
                break missingId;
            }

            id = R.id.dinner_before;
            AppCompatTextView dinnerBefore = ViewBindings.findChildViewById(rootView, id);
            if (dinnerBefore == null) {
                break missingId;
            }

            id = R.id.dinner_later;
            AppCompatTextView dinnerLater = ViewBindings.findChildViewById(rootView, id);
            if (dinnerLater == null) {
                break missingId;
            }

            id = R.id.launch_before;
            AppCompatTextView launchBefore = ViewBindings.findChildViewById(rootView, id);
            if (launchBefore == null) {
                break missingId;
            }

            id = R.id.launch_later;
            AppCompatTextView launchLater = ViewBindings.findChildViewById(rootView, id);
            if (launchLater == null) {
                break missingId;
            }

            id = R.id.line_chart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_ninety;
            AppCompatRadioButton rbNinety = ViewBindings.findChildViewById(rootView, id);
            if (rbNinety == null) {
                break missingId;
            }

            id = R.id.rb_seven;
            AppCompatRadioButton rbSeven = ViewBindings.findChildViewById(rootView, id);
            if (rbSeven == null) {
                break missingId;
            }

            id = R.id.rb_thirty;
            AppCompatRadioButton rbThirty = ViewBindings.findChildViewById(rootView, id);
            if (rbThirty == null) {
                break missingId;
            }

            id = R.id.sleep_before;
            AppCompatTextView sleepBefore = ViewBindings.findChildViewById(rootView, id);
            if (sleepBefore == null) {
                break missingId;
            }

            id = R.id.tv_normal_range;
            AppCompatTextView tvNormalRange = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalRange == null) {
                break missingId;
            }

            id = R.id.v_safe;
            View vSafe = ViewBindings.findChildViewById(rootView, id);
            if (vSafe == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast here is the only check
            // made on the root's own type.
            return new ActivityBloodSugarMeasureHistoryBinding((NestedScrollView) rootView, breakfastBefore,
                    breakfastLater, dinnerBefore, dinnerLater, launchBefore, launchLater, lineChart, radioGroup,
                    rbNinety, rbSeven, rbThirty, sleepBefore, tvNormalRange, vSafe);
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.lanmerix.bluetoothmeasure:id/v_safe".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a caller can never get a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Renders the charting library's line and bar charts at a fixed 400 by 300 into bitmaps and checks
 * placement from the pixels. Label rows and red dots are located by scanning, then compared with
 * each other and with the left transformer's value-to-pixel mapping. draw pins the size through
 * measure and layout before drawing, and the transformer readings afterwards depend on that. The
 * bar test also checks a transformer taken before any layout, and per-bar gradient colours.
 */
package com.lanmerix.bluetoothmeasure.customView.charting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanmerix.bluetoothmeasure.customView.charting.charts.BarChart;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.LineChart;
import com.lanmerix.bluetoothmeasure.customView.charting.components.YAxis;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.data.BarEntry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.Entry;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineData;
import com.lanmerix.bluetoothmeasure.customView.charting.data.LineDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.formatter.ValueFormatter;
import com.lanmerix.bluetoothmeasure.customView.charting.interfaces.datasets.IBarDataSet;
import com.lanmerix.bluetoothmeasure.customView.charting.model.GradientColor;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.MPPointD;
import com.lanmerix.bluetoothmeasure.customView.charting.utils.Transformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Draws charts at a fixed size into a bitmap and checks that points land where their axes put
 * them, read from the pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartDrawTest {

    /**
     * The scan helpers loop up to W and H, so the chart, the bitmap and the scans all agree on one
     * size.
     */
    private static final int W = 400;
    private static final int H = 300;

    @Test
    public void linePointsSitBetweenTheLabelsAroundTheirValues() {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // With x labels off, no text below the plot adds dark rows to the scan of the left margin.
        chart.getXAxis().setDrawLabels(false);
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setAxisMaximum(10f);
        YAxis left = chart.getAxisLeft();
        left.setAxisMinimum(0f);
        left.setAxisMaximum(100f);
        left.setLabelCount(5); // labels 0, 20, ..., 100
        LineDataSet set = new LineDataSet(new ArrayList<>(Arrays.asList(
                new Entry(2f, 30f), new Entry(5f, 50f), new Entry(8f, 90f))), "test");
        set.setLineWidth(0f); // dots only, as on the glucose chart
        // Pure red dots with no hole form solid blobs that match Color.RED exactly, which
        // redBlobCentres requires.
        set.setCircleColor(Color.RED);
        set.setDrawCircleHole(false);
        // An empty formatter keeps value labels from being drawn beside the dots.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        chart.setData(new LineData(set));
        Bitmap bitmap = draw(chart);
        Transformer t = chart.getTransformer(YAxis.AxisDependency.LEFT);

        // Left axis label rows, bottom (0) to top (100), from the dark pixels left of the plot.
        List<Float> labelRows = darkRowCentres(bitmap, (int) t.getPixelX(0f) - 3);
        // Six rows, for the labels 0 to 100 in steps of 20.
        assertEquals(6, labelRows.size());
        List<float[]> dots = redBlobCentres(bitmap);
        assertEquals(3, dots.size());
        float[] middle = dots.get(1);
        // y = 50 lies between the labels 40 and 60, halfway.
        assertTrue(middle[1] < labelRows.get(2) && middle[1] > labelRows.get(3));
        assertEquals((labelRows.get(2) + labelRows.get(3)) / 2, middle[1], 2f);
        // y = 90 lies between 80 and 100; x = 5 is halfway between x = 2 and x = 8.
        assertTrue(dots.get(2)[1] < labelRows.get(4) && dots.get(2)[1] > labelRows.get(5));
        // x = 5 is the midpoint of 2 and 8, so the middle dot's x must be the mean of the outer
        // dots' x within 1 px.
        assertEquals((dots.get(0)[0] + dots.get(2)[0]) / 2, middle[0], 1f);

        // The pixel reading and the transformer must agree: 50 maps to the middle dot's y, and the
        // dot's centre maps back to about (5, 50).
        assertEquals(t.getPixelY(50f), middle[1], 1f);
        MPPointD value = t.getValuesByTouchPoint(middle[0], middle[1]);
        assertEquals(5.0, value.x, 0.1);
        assertEquals(50.0, value.y, 1.0);
    }

    @Test
    public void barsTakeTheirColourAndTheTransformerWorksBeforeLayout() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        // As the result screens do in onCreate: before any layout both pixels map to one value.
        Transformer early = chart.getTransformer(YAxis.AxisDependency.LEFT);
        // A view that has not been laid out has height 0, so both calls use pixel (0, 0); the
        // assertion passes only if the mapping returns a finite value at that point.
        assertEquals(0.0, early.getValuesByTouchPoint(0, 0).y - early.getValuesByTouchPoint(0, chart.getHeight()).y, 0.0);

        chart.getLegend().setEnabled(false);
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setAxisMaximum(12f);
        // Both Y axes are fixed at 0 to 143, so neither scales itself to the data.
        for (YAxis axis : new YAxis[]{chart.getAxisLeft(), chart.getAxisRight()}) {
            axis.setAxisMinimum(0f);
            axis.setAxisMaximum(143f);
        }
        BarDataSet set = new BarDataSet(new ArrayList<>(Arrays.asList(new BarEntry(4f, 128f), new BarEntry(6f, 80f))), null);
        set.setColor(Color.WHITE);
        // The flat colour is white, but each bar has its own single-colour gradient; the first bar
        // must come out solid blue and the second solid green, so gradients take precedence over
        // setColor and are picked per bar.
        set.setGradientColors(Arrays.asList(new GradientColor(Color.BLUE, Color.BLUE), new GradientColor(Color.GREEN, Color.GREEN)));
        BarData data = new BarData(Collections.<IBarDataSet>singletonList(set));
        // A width of 1 around x = 4 and x = 6 keeps the two bars apart, so each sampled column
        // hits only one bar.
        data.setBarWidth(1f);
        chart.setData(data);
        Bitmap bitmap = draw(chart);

        Transformer t = chart.getTransformer(YAxis.AxisDependency.LEFT);
        // Sampling at half of each bar's height (64 of 128, 40 of 80) lands well inside the bar.
        assertEquals(Color.BLUE, bitmap.getPixel((int) t.getPixelX(4f), (int) t.getPixelY(64f)));
        assertEquals(Color.GREEN, bitmap.getPixel((int) t.getPixelX(6f), (int) t.getPixelY(40f)));
        // Above the second bar's top (80) there is no bar colour.
        assertNotEquals(Color.GREEN, bitmap.getPixel((int) t.getPixelX(6f), (int) t.getPixelY(100f)));
    }

    private static Bitmap draw(View chart) {
        // EXACTLY specs pin the size to W by H, and layout then sets the content area that the
        // transformer maps into.
        chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, W, H);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Centres of the runs of rows, bottom first, that hold a dark pixel in columns 0..width-1. */
    private static List<Float> darkRowCentres(Bitmap bitmap, int width) {
        List<Float> centres = new ArrayList<>();
        int start = -1;
        // The loop runs one step past the top, to y = -1, where dark stays false, so a run
        // touching row 0 is still closed and recorded.
        for (int y = H - 1; y >= -1; y--) {
            boolean dark = false;
            for (int x = 0; y >= 0 && x < width && !dark; x++) {
                int c = bitmap.getPixel(x, y);
                // Dark means mostly opaque with a red channel under 128, which also leaves out the
                // pure red dots.
                dark = Color.alpha(c) > 128 && Color.red(c) < 128;
            }
            if (dark && start < 0) {
                start = y;
            } else if (!dark && start >= 0) {
                // Scanning upward, start is the run's bottom row and y + 1 is its top: a run from
                // 250 up to 240 closes at y = 239 and gives (250 + 239 + 1) / 2 = 245.
                centres.add((start + y + 1) / 2f);
                start = -1;
            }
        }
        return centres;
    }

    /** Centres {x, y} of the clusters of pure red pixels, left to right (columns apart by > 2). */
    private static List<float[]> redBlobCentres(Bitmap bitmap) {
        List<float[]> blobs = new ArrayList<>();
        float[] sum = null; // x sum, y sum, count, last x
        // Columns are scanned left to right, so blobs come out in that order.
        for (int x = 0; x < W; x++) {
            for (int y = 0; y < H; y++) {
                // Only exact Color.RED pixels count, so blended edge pixels stay out of the mean.
                if (bitmap.getPixel(x, y) != Color.RED) {
                    continue;
                }
                // A red pixel more than 2 columns past the blob's last red column starts a new
                // blob.
                if (sum == null || x - sum[3] > 2) {
                    sum = new float[4];
                    blobs.add(sum);
                }
                sum[0] += x;
                sum[1] += y;
                sum[2]++;
                sum[3] = x;
            }
        }
        List<float[]> centres = new ArrayList<>();
        for (float[] s : blobs) {
            // The centre is the plain mean of the blob's pixel coordinates.
            centres.add(new float[]{s[0] / s[2], s[1] / s[2]});
        }
        return centres;
    }
}

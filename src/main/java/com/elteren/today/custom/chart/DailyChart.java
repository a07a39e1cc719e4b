/*
 * Plots each day's high and low temperature as two dotted, labelled polylines, one equal-width
 * column per day. setData stores the points and column width and requests layout; onMeasure sizes
 * the view to columns times points, onLayout maps temperatures to y positions in highCoords and
 * lowCoords, and onDraw draws from those lists. After the first layout that follows setData, the
 * ChartListener is called once from a posted message, when getDistance2Cols and getListIconCoords
 * hold the new values.
 */
package com.elteren.today.custom.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import app.model.chart.ChartPoint;
import app.settings.ThemeHelper;

import com.weather.today.forecast.local.R;

import java.util.ArrayList;

/**
 * Draws the days' highs and lows as two lines, one column per day. Once laid out for new data it
 * tells its ChartListener, which reads the column width and the icon points.
 */
public class DailyChart extends View {

    public interface ChartListener {
        void onChartDrawn();
    }

    private final ArrayList<ChartPoint> points = new ArrayList<>();
    private final ArrayList<PointF> highCoords = new ArrayList<>();
    private final ArrayList<PointF> lowCoords = new ArrayList<>();
    private final Paint highPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ChartListener chartListener;
    private int distance2Cols;
    /**
     * Set by setData and cleared by the first layout that finds a listener, so one setData gives
     * at most one onChartDrawn; it stays set while no listener is registered.
     */
    private boolean pendingReport;

    public DailyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        highPaint.setColor(0xFFFB8C00);
        highPaint.setStrokeWidth(2 * density);
        lowPaint.setColor(getResources().getColor(R.color.colorAccent));
        lowPaint.setStrokeWidth(2 * density);
        textPaint.setColor(ThemeHelper.isLightTheme() ? Color.BLACK : Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setChartListener(ChartListener chartListener) {
        this.chartListener = chartListener;
    }

    /**
     * Each day gets an equal share of width (px).
     */
    public void setData(ArrayList<ChartPoint> data, int width) {
        points.clear();
        points.addAll(data);
        // Integer division drops the remainder: 7 points in 1000 px give 142 px columns, 994 px in
        // all.
        distance2Cols = points.isEmpty() ? 0 : width / points.size();
        pendingReport = true;
        requestLayout();
        invalidate();
    }

    public int getDistance2Cols() {
        return distance2Cols;
    }

    /**
     * One point per day, at the day's high.
     */
    public ArrayList<PointF> getListIconCoords() {
        // Returns a copy of the list, so a later layout, which clears highCoords, does not empty
        // the caller's list.
        return new ArrayList<>(highCoords);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!points.isEmpty()) {
            // Width always follows the data, whatever the parent offers, while height stays as
            // measured; with no points the default measure stands.
            setMeasuredDimension(distance2Cols * points.size(), getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        highCoords.clear();
        lowCoords.clear();
        // Highs set the top and lows the bottom of the scale, so both lines share one vertical
        // axis.
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (ChartPoint p : points) {
            max = Math.max(max, p.getHigh());
            min = Math.min(min, p.getLow());
        }
        // Two text heights of margin at top and bottom leave room for the labels above highs and
        // below lows.
        float pad = textPaint.getTextSize() * 2;
        // Pixels per degree; Math.max(1, ...) keeps a zero span (one day whose high equals its
        // low, or all values equal) from dividing by zero. Example: density 3 gives 36 px text and
        // pad 72, so height 300 with range 10 to 20 gives (300 - 144) / 10 = 15.6 px per degree.
        float scale = (getHeight() - 2 * pad) / Math.max(1, max - min);
        for (ChartPoint p : points) {
            // x is the column centre taken from the point's own index, not its place in the list:
            // index 2 with 100 px columns gives 250.
            float x = distance2Cols * (p.getIndex() + 0.5f);
            // y grows downward, so the warmest value sits at pad and a value d degrees colder lies
            // d * scale lower.
            highCoords.add(new PointF(x, pad + (max - p.getHigh()) * scale));
            lowCoords.add(new PointF(x, pad + (max - p.getLow()) * scale));
        }
        if (pendingReport && chartListener != null) {
            pendingReport = false;
            // Posted so the listener runs after this layout pass returns rather than inside it.
            post(() -> chartListener.onChartDrawn());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dot = 3 * density;
        // Relies on onLayout having filled both coordinate lists for the current points; each
        // point after the first is joined to the one before it.
        for (int i = 0; i < points.size(); i++) {
            PointF high = highCoords.get(i);
            PointF low = lowCoords.get(i);
            if (i > 0) {
                canvas.drawLine(highCoords.get(i - 1).x, highCoords.get(i - 1).y, high.x, high.y, highPaint);
                canvas.drawLine(lowCoords.get(i - 1).x, lowCoords.get(i - 1).y, low.x, low.y, lowPaint);
            }
            canvas.drawCircle(high.x, high.y, dot, highPaint);
            canvas.drawCircle(low.x, low.y, dot, lowPaint);
            // Labels sit two dot radii above the high point and, by adding the text size to reach
            // the baseline, the same gap below the low point.
            canvas.drawText(points.get(i).getHigh() + "°", high.x, high.y - 2 * dot, textPaint);
            canvas.drawText(points.get(i).getLow() + "°", low.x, low.y + 2 * dot + textPaint.getTextSize(), textPaint);
        }
    }
}

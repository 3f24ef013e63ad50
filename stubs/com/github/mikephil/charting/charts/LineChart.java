// Stand-in for MPAndroidChart's LineChart (com.github.mikephil:MPAndroidChart, not served): the members the app
// calls; it draws the entries of its data as plain lines through their points, scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing without data, where the library writes its no-data text instead.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                minY = Math.min(minY, e.getY());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float pad = 16 * getResources().getDisplayMetrics().density;
        float sx = (getWidth() - 2 * pad) / Math.max(maxX - minX, 1);
        float sy = (getHeight() - 2 * pad) / Math.max(maxY - minY, 1);
        paint.setStrokeWidth(pad / 6);
        paint.setColor(Color.rgb(140, 234, 255)); // the library's default line colour
        for (LineDataSet set : data.getDataSets()) {
            float lastX = 0, lastY = 0;
            for (Entry e : set.getValues()) {
                float x = pad + (e.getX() - minX) * sx, y = getHeight() - pad - (e.getY() - minY) * sy;
                // Only lines are drawn, so a set with one point shows nothing; the library also
                // draws a circle at each point by default.
                if (e != set.getValues().get(0)) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}

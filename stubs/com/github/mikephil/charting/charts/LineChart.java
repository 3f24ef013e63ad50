// Stand-in for MPAndroidChart's LineChart (com.github.mikephil:MPAndroidChart, not served): the members the app
// calls, drawing the entries of its data as one plain line through their points, scaled to the view.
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

import java.util.List;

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
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float pad = 16 * getResources().getDisplayMetrics().density;
        float w = (getWidth() - 2 * pad) / Math.max(maxX - minX, 1);
        float h = (getHeight() - 2 * pad) / Math.max(maxY - minY, 1);
        paint.setStrokeWidth(pad / 6);
        paint.setColor(Color.rgb(140, 234, 255)); // the library's default line colour
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                float x = pad + (values.get(i).getX() - minX) * w;
                float y = getHeight() - pad - (values.get(i).getY() - minY) * h;
                canvas.drawCircle(x, y, pad / 4, paint);
                if (i > 0) {
                    canvas.drawLine(pad + (values.get(i - 1).getX() - minX) * w,
                            getHeight() - pad - (values.get(i - 1).getY() - minY) * h, x, y, paint);
                }
            }
        }
    }
}

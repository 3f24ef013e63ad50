// Stand-in for MPAndroidChart's LineChart (com.github.mikephil:MPAndroidChart, not served): a plain
// View that layouts can hold; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

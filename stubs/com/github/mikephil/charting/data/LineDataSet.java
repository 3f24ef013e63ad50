// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil:MPAndroidChart, not served): a line's points.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    private final List<Entry> values;

    /** The label names the line in the library's legend, which this stand-in does not draw. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }
}

/*
 * Draws a gauge in onDraw from three values stored by setProgress: a grey half-circle track, a
 * coloured arc over part of it, the percent text and a grey label. Every size derives from the
 * view's own width and height, with an 8dp stroke.
 */
package cn.telvobex.support.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Half-circle gauge: a grey upper arc, the share of it given by the percent in the given colour,
 * the percent in the middle and the label below it.
 */
public class HalfCircleProgressView extends View {
    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final int LABEL_COLOR = 0xFF999999;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private String label = "";
    private int percent;
    /**
     * The track colour until setProgress is first called.
     */
    private int color = TRACK_COLOR;

    public HalfCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(8 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** percent is clamped to 0..100 for the arc; the text shows it as given. */
    public void setProgress(String label, int percent, int color) {
        // A null label is stored as "" so drawText always gets a string.
        this.label = label == null ? "" : label;
        this.percent = percent;
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = arcPaint.getStrokeWidth();
        // Width 300, height 200 at density 2: stroke 16, min(150, 200) = 150, radius 134.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        if (radius <= 0) {
            // A view too small for the stroke draws nothing.
            return;
        }
        float cx = getWidth() / 2f;
        // Half a stroke above the bottom edge, so the circle's centre sits near the bottom and the
        // upper half lies inside the view.
        float cy = getHeight() - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setColor(TRACK_COLOR);
        // Starting at 180 degrees (the left end) and sweeping 180 clockwise draws the upper half.
        canvas.drawArc(oval, 180, 180, false, arcPaint);
        arcPaint.setColor(color);
        // Percent 50 gives a sweep of 90, to the top. Percent 150 is clamped to 100 and gives 180.
        // A negative percent draws no arc.
        canvas.drawArc(oval, 180, 180 * Math.max(0, Math.min(100, percent)) / 100f, false, arcPaint);

        textPaint.setColor(color);
        textPaint.setTextSize(radius / 2.5f);
        // With radius 134: text size 53.6 and baseline about 44.7 above cy.
        canvas.drawText(percent + "%", cx, cy - radius / 3, textPaint);
        textPaint.setColor(LABEL_COLOR);
        // A floor of 10dp keeps the label readable; with radius 134 at density 2 the label is
        // max(20, 26.8) = 26.8 px, its baseline one stroke above cy.
        textPaint.setTextSize(Math.max(10 * density, radius / 5));
        canvas.drawText(label, cx, cy - stroke, textPaint);
    }
}

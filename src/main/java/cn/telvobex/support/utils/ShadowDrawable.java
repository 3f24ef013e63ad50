/*
 * Draws one filled rounded rectangle whose Paint carries a shadow layer. onBoundsChange shrinks
 * the rectangle by the offset on the flagged sides, and draw only paints it, so bounds must be set
 * before the first draw. Alpha and colour filter go to the same paint and so change the rectangle
 * and its shadow together.
 */
package cn.telvobex.support.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle in {@code color} with a blurred shadow around it. The rectangle is inset by
 * the shadow offset on each side named in the property, leaving room for the shadow there. The
 * view must draw in software for the shadow to show.
 */
public class ShadowDrawable extends Drawable {

    private final ShadowProperty shadow;
    private final float rx;
    private final float ry;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused across bounds changes, so draw allocates nothing.
     */
    private final RectF rect = new RectF();

    public ShadowDrawable(ShadowProperty shadow, int color, float rx, float ry) {
        this.shadow = shadow;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        // The shadow is centred, with no dx or dy, and spreads by shadowRadius on every side.
        // Colour and radius are read only here, so later changes to the ShadowProperty miss this
        // drawable, while offset and side are read again at each bounds change.
        paint.setShadowLayer(shadow.shadowRadius, 0, 0, shadow.shadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int offset = shadow.shadowOffset;
        int side = shadow.shadowSide;
        // Bounds 0,0,100,100 with offset 10 and side RIGHT | BOTTOM give rect 0,0,90,90, so the
        // shadow has room only to the right and below.
        rect.set(bounds.left + ((side & ShadowProperty.LEFT) != 0 ? offset : 0),
                bounds.top + ((side & ShadowProperty.TOP) != 0 ? offset : 0),
                bounds.right - ((side & ShadowProperty.RIGHT) != 0 ? offset : 0),
                bounds.bottom - ((side & ShadowProperty.BOTTOM) != 0 ? offset : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the shadow and the rounded corners leave pixels partly covered.
        return PixelFormat.TRANSLUCENT;
    }
}

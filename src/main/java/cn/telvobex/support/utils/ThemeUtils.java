/*
 * Builds the app's colour resources and state-dependent backgrounds in code. Colour state lists
 * and state-list drawables both pick the first entry whose states match, so the catch-all entry
 * always goes last. createStateDrawable builds each of its two looks with the private shape
 * helper.
 */
package cn.telvobex.support.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import cn.telvobex.AppContext;
import cn.telvobex.feparks.R;

/** The app's theme colour and drawables built from colours in code. */
public class ThemeUtils {

    public static int getThemeColor() {
        // Resolved through the application context on each call, so no Activity is needed.
        return ContextCompat.getColor(AppContext.getContext(), R.color.colorPrimary);
    }

    /** {@code activeColor} when checked, selected or pressed, {@code normalColor} otherwise. */
    public static ColorStateList createColorStateList(int activeColor, int normalColor) {
        // The empty state set matches every state, so it must stay last. Placed earlier, it would
        // shadow the active entries and normalColor would always win.
        return new ColorStateList(new int[][]{
                {android.R.attr.state_checked},
                {android.R.attr.state_selected},
                {android.R.attr.state_pressed},
                {}
        }, new int[]{activeColor, activeColor, activeColor, normalColor});
    }

    /**
     * A rounded background for checkable views: the checked look and the normal look each have a
     * colour, a style (FILL fills with the colour, STROKE only outlines) and a border width; the
     * borders are drawn in {@code checkedColor}.
     */
    public static Drawable createStateDrawable(int checkedColor, Paint.Style checkedStyle, int checkedStroke,
                                               int normalColor, Paint.Style normalStyle, int normalStroke,
                                               int radius) {
        StateListDrawable drawable = new StateListDrawable();
        // The checked entry must come before the catch-all empty set for the same first-match
        // reason.
        drawable.addState(new int[]{android.R.attr.state_checked},
                shape(checkedColor, checkedStyle, checkedStroke, checkedColor, radius));
        drawable.addState(new int[]{},
                shape(normalColor, normalStyle, normalStroke, checkedColor, radius));
        return drawable;
    }

    /**
     * With STROKE the fill is transparent and the border takes the shape's own colour. With FILL
     * the fill is the colour and any border uses strokeColor. For example, normal FILL white with
     * stroke 1 gives a white pill edged in checkedColor. A stroke of 0 draws no border, so STROKE
     * with 0 yields an invisible shape.
     */
    private static GradientDrawable shape(int color, Paint.Style style, int stroke, int strokeColor, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(style == Paint.Style.STROKE ? Color.TRANSPARENT : color);
        if (stroke > 0) {
            shape.setStroke(stroke, style == Paint.Style.STROKE ? color : strokeColor);
        }
        return shape;
    }

    /** A solid rectangle of {@code color} with corners of {@code radius} pixels. */
    public static Drawable createRoundDrawable(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    public static Drawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }
}

/*
 * Mutable settings for ShadowDrawable, set through chained setters that each return this. The side
 * flags are distinct single bits, combined with | and tested with &. Fields left unset stay 0, so
 * with no side flag the rectangle is not inset.
 */
package cn.telvobex.support.utils;

/** What a ShadowDrawable draws: shadow colour, room left for it (offset), blur radius and the sides that get it. */
public class ShadowProperty {

    /** Side flags for setShadowSide; ALL = 0x1111. */
    public static final int LEFT = 0x0001, TOP = 0x0010, RIGHT = 0x0100, BOTTOM = 0x1000;

    /**
     * Package-private so ShadowDrawable reads them directly; offset and radius are pixels, as the
     * bounds and the paint take them.
     */
    int shadowColor;
    int shadowOffset;
    int shadowRadius;
    int shadowSide;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }
}

/*
 * Changes a view's height in place through its layout parameters, creating them when the view has
 * none yet.
 */
package cn.telvobex.support.utils;

import android.view.View;
import android.view.ViewGroup;

/** Direct size changes on views. */
public class ViewSizeUtils {

    /** Sets the view's height in pixels, keeping its other layout parameters. */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that has not yet been added to a parent can have no layout params, so it gets new
        // ones that fill the width.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        // Setting the params again is what makes the view lay out anew after an in-place change to
        // lp.height.
        view.setLayoutParams(lp);
    }
}

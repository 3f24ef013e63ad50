/*
 * A subclass of the design library's TabLayout that adds only the constructor a layout XML
 * inflation uses.
 */
package cn.telvobex.support.view.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/** The app's tab bar: the design library's TabLayout (XTabLayout.Tab is its Tab). */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

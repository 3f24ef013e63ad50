/*
 * A ViewPager whose swipe paging is controlled by a flag; setCurrentItem still changes pages in
 * code either way.
 */
package cn.telvobex.support.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager whose pages can be kept from changing by a swipe (setDraggable(false)). */
public class NoScrollViewPager extends ViewPager {
    private boolean draggable = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not draggable, nothing is intercepted, so touches still reach the page's children.
        // The && also skips the superclass, so no drag state builds up.
        return draggable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while not draggable drops the touch, so a swipe never turns the page.
        return draggable && super.onTouchEvent(ev);
    }
}

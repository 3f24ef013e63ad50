/*
 * A quantity stepper built from an inflated layout. The minus and plus buttons change the count
 * only through setCount, which updates the text and notifies the listener. The limits set by
 * setLimits decide how far plus may go.
 */
package cn.telvobex.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/**
 * "- count +" selector. The + button stops at the lower of the two limits, the - button at 1.
 */
public class CountSelectorView extends LinearLayout {

    public interface OnCountSelectListener {
        void onCountSelected(int count);
    }

    private final TextView countText;
    /**
     * Starts at 1, the floor the minus button keeps.
     */
    private int count = 1;
    /**
     * Both limits default to Integer.MAX_VALUE, so plus is unbounded until setLimits is called.
     */
    private int countLimit = Integer.MAX_VALUE;
    private int remainingLimit = Integer.MAX_VALUE;
    private OnCountSelectListener onCountSelectListener;

    public CountSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_count_selector, this);
        countText = (TextView) findViewById(R.id.count_text);
        // The initial text is set directly so the listener is not called during construction.
        countText.setText(String.valueOf(count));
        findViewById(R.id.count_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 1) {
                    setCount(count - 1);
                }
            }
        });
        findViewById(R.id.count_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With countLimit 5 and remainingLimit 3, plus stops once the count reaches 3.
                if (isCountValid(count + 1)) {
                    setCount(count + 1);
                }
            }
        });
    }

    public int getCount() {
        return count;
    }

    /** Shows the count and tells the listener, whether or not it is within the limits. */
    public void setCount(int count) {
        this.count = count;
        countText.setText(String.valueOf(count));
        if (onCountSelectListener != null) {
            onCountSelectListener.onCountSelected(count);
        }
    }

    /** countLimit: most per purchase; remainingLimit: purchases the user has left. */
    public void setLimits(int countLimit, int remainingLimit) {
        // The current count is left as is, even when it lies above the new limits.
        this.countLimit = countLimit;
        this.remainingLimit = remainingLimit;
    }

    public boolean isCountValid(int count) {
        return count <= countLimit && count <= remainingLimit;
    }

    public void setOnCountSelectListener(OnCountSelectListener onCountSelectListener) {
        this.onCountSelectListener = onCountSelectListener;
    }
}

/*
 * Binds one message row to a NotificationDetailVO. The setter or setVariable(BR.item) stores it,
 * changed schedules a rebind, and bind writes the title, content and display time. The root is
 * exposed as itemLayout and the arrow as detailIndicator; bind never changes the arrow.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.NotificationDetailVO;

/** One message: title, text, time and the arrow of messages that open a screen. */
public class NotificationDetailItemBinding extends MappedBinding {

    public final LinearLayout itemLayout;
    private final TextView titleText;
    private final TextView contentText;
    private final TextView timeText;
    public final TextView detailIndicator;
    private NotificationDetailVO mItem;

    public NotificationDetailItemBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.title_text, R.id.content_text, R.id.time_text, R.id.detail_indicator);
        // Slot 0 is always the root, so itemLayout is the row itself, and the cast requires the
        // layout's root to be a LinearLayout.
        itemLayout = view(0);
        titleText = view(1);
        contentText = view(2);
        timeText = view(3);
        detailIndicator = view(4);
    }

    public void setItem(NotificationDetailVO item) {
        this.mItem = item;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((NotificationDetailVO) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // A null item clears all three texts through the adapter instead of leaving the previous
        // message's text.
        NotificationDetailVO item = mItem;
        TextViewBindingAdapter.setText(titleText, item == null ? null : item.getTitle());
        TextViewBindingAdapter.setText(contentText, item == null ? null : item.getContent());
        TextViewBindingAdapter.setText(timeText, item == null ? null : item.getShowtime());
    }
}

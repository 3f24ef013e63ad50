/*
 * Binds one message category row to a NotificationVO. setItem or setVariable(BR.item) stores it
 * and schedules a rebind, and bind writes the title, the latest content and its datetime. The root
 * is exposed as itemLayout, and the unread badge as a plain view that bind never shows or hides.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.NotificationVO;

/** One message category: title, latest message, its time and the unread badge. */
public class NotificationListItemBinding extends MappedBinding {

    public final LinearLayout itemLayout;
    public final TextView titleText;
    private final TextView contentText;
    private final TextView timeText;
    public final View unreadBadge;
    private NotificationVO mItem;

    public NotificationListItemBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.title_text, R.id.content_text, R.id.time_text, R.id.unread_badge);
        // view(0) is the root, so the layout's outermost view must be a LinearLayout for this
        // assignment to succeed.
        itemLayout = view(0);
        titleText = view(1);
        contentText = view(2);
        timeText = view(3);
        unreadBadge = view(4);
    }

    public void setItem(NotificationVO item) {
        this.mItem = item;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((NotificationVO) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // With no item, all three texts are set to null, clearing the row.
        NotificationVO item = mItem;
        TextViewBindingAdapter.setText(titleText, item == null ? null : item.getTitle());
        TextViewBindingAdapter.setText(contentText, item == null ? null : item.getContent());
        TextViewBindingAdapter.setText(timeText, item == null ? null : item.getDatetime());
    }
}

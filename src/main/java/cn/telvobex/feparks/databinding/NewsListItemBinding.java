/*
 * Binds one news row to a NewsVO. setItem or setVariable(BR.item) stores it and schedules a
 * rebind, and bind hands both texts to the static bindNews, which the time-line row binding shares
 * so the two rows format identically.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.NewsVO;

/** One news row: title (faded once read), type and publish time. */
public class NewsListItemBinding extends MappedBinding {

    public final TextView titleText;
    private final TextView infoText;
    private NewsVO mItem;

    public NewsListItemBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.title_text, R.id.info_text);
        titleText = view(1);
        infoText = view(2);
    }

    public void setItem(NewsVO item) {
        this.mItem = item;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((NewsVO) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        bindNews(titleText, infoText, mItem);
    }

    /** Title, "type  time" and the title colour of a news row (also used by the time-line row). */
    static void bindNews(TextView title, TextView info, NewsVO item) {
        String titleValue = item == null ? null : item.getTitle();
        // The conditional puts the whole concatenation under the non-null branch. Type "A" and
        // time "B" give "A  B", no type gives just "B", neither gives "", and a null item gives
        // null.
        String infoValue = item == null ? null : (item.getTypename() == null ? "" : item.getTypename() + "  ")
                + (item.getPublishtime() == null ? "" : item.getPublishtime());
        // a read row (isRead "1") fades its title
        int titleColor = getColorFromResource(title,
                item != null && "1".equals(item.getIsRead()) ? R.color.login_read_text : R.color.login_text);
        TextViewBindingAdapter.setText(title, titleValue);
        // getColorFromResource resolves the id through the title view's context; a null item gets
        // the unread colour.
        title.setTextColor(titleColor);
        TextViewBindingAdapter.setText(info, infoValue);
    }
}

/*
 * Binds one time-line notice row to a NewsVO, reusing NewsListItemBinding.bindNews so the title,
 * info line and read colour match the plain news row. The line and dot views are exposed as
 * fields, but bind never touches them.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.NewsVO;

/** One notice row on a time line: the line above, the indicator dot, title (faded once read), type and time. */
public class NewsListItemDividerBinding extends MappedBinding {

    public final View topLine;
    public final View indicator;
    public final TextView titleText;
    private final TextView infoText;
    private NewsVO mItem;

    public NewsListItemDividerBinding(DataBindingComponent component, View root) {
        // The title and info are slots 3 and 4 here, unlike slots 1 and 2 in the plain row, so the
        // two bindings differ only in their mapping.
        super(component, root, R.id.top_line, R.id.indicator, R.id.title_text, R.id.info_text);
        topLine = view(1);
        indicator = view(2);
        titleText = view(3);
        infoText = view(4);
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
        NewsListItemBinding.bindNews(titleText, infoText, mItem);
    }
}

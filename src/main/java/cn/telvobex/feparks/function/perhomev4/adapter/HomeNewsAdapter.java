/*
 * Binds each NewsVO into a home_news_item row: title, publish time and, only when the news has an
 * image path, the picture.
 */
package cn.telvobex.feparks.function.perhomev4.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.utils.StringUtils;

/** Rows of the home news feed: title, publish time and, when the news has one, its picture. */
public class HomeNewsAdapter extends BaseQuickAdapter<NewsVO, BaseViewHolder> {

    /**
     * Passes no initial list, so items must be supplied through the base adapter before any row
     * appears.
     */
    public HomeNewsAdapter() {
        super(R.layout.home_news_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsVO item) {
        helper.setText(R.id.news_title, item.getTitle()).setText(R.id.news_time, item.getPublishtime());
        ImageView img = helper.getView(R.id.news_img);
        // Visibility is set on every bind because rows are recycled, so a row that showed a
        // picture must hide it for news without one.
        img.setVisibility(StringUtils.isEmpty(item.getImg()) ? View.GONE : View.VISIBLE);
        if (StringUtils.isNotEmpty(item.getImg())) {
            ImageLoader.display(img, item.getImg(), R.drawable.home_icon_placeholder);
        }
    }
}

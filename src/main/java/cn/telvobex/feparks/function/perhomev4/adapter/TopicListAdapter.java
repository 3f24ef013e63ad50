/*
 * Serves two kinds of list from one item list. getView builds rows for a ListView, while the
 * RecyclerView methods build a combined list once header data is set. While headerData is null,
 * every position is a topic row at the same index. Once it is set, positions run as follows: the
 * categories row, the tab bar row, all topics, the followed-section title, then each topic whose
 * is_follow is "1" a second time. getItemCount, getItemViewType and itemIndex must agree on this
 * layout, and the followed section is recomputed from the items on every call.
 */
package cn.telvobex.feparks.function.perhomev4.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.TopicListHeaderBinding;
import cn.telvobex.feparks.function.personalhome.HomePageActivity;
import cn.telvobex.feparks.function.topicv4.TopicDetailActivity;
import cn.telvobex.feparks.model.protocol.homepage.HomeSquareResponse;
import cn.telvobex.feparks.model.vo.UserVO;
import cn.telvobex.feparks.model.vo.square.SquareTypeVO;
import cn.telvobex.feparks.model.vo.square.TopicVO;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.StringUtils;

/**
 * Topic rows: author (opens their page), time, title (opens the topic), counts, follow and, on one's own topics,
 * delete. In a ListView only the rows show. In a RecyclerView, once the square's header data is in, the rows sit
 * under two header rows (the categories, then the "new"/"follow" tab bar) and are followed by the section of the
 * topics the user follows.
 */
public class TopicListAdapter extends TopicFollowAdapter {

    public interface TopicActionListener {
        void onDeleteClick(TopicVO vo);

        void onFollowClick(TopicVO vo);
    }

    /**
     * These are the view types of the RecyclerView layout. TYPE_TYPES and TYPE_FOLLOW_TITLE share
     * the section layout, and TYPE_TABS uses the prebuilt tab binding.
     */
    private static final int TYPE_ROW = 0;
    private static final int TYPE_TYPES = 1;
    private static final int TYPE_TABS = 2;
    private static final int TYPE_FOLLOW_TITLE = 3;
    /** The categories row and the tab bar row. */
    private static final int HEADER_ROWS = 2;

    private final Context context;
    private final View.OnClickListener headerTabClick;
    private TopicActionListener topicActionListener;
    /**
     * Null until setHeaderData; while it is null the list is topic rows only and the sticky tab
     * bar stays hidden.
     */
    private HomeSquareResponse headerData;
    /**
     * Replaced when the current tab view is already attached, so it always refers to the tab bar
     * built most recently.
     */
    private TopicListHeaderBinding headerBinding;

    public TopicListAdapter(Context context, View.OnClickListener headerTabClick) {
        super(context);
        this.context = context;
        this.headerTabClick = headerTabClick;
        // Must run after context and headerTabClick are assigned, since inflateTabs reads both.
        headerBinding = inflateTabs();
    }

    /** The tab bar row, made ahead so it can be styled before it is first shown. */
    private TopicListHeaderBinding inflateTabs() {
        // The throwaway FrameLayout gives the inflater a parent for the root's layout attributes,
        // while attachToRoot false keeps the view unattached so it can later be added to the
        // RecyclerView.
        TopicListHeaderBinding tabs = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.topic_list_tabs,
                new FrameLayout(context), false);
        // Both tabs report to the same listener, which receives the clicked view.
        tabs.tabNew.setOnClickListener(headerTabClick);
        tabs.tabFollow.setOnClickListener(headerTabClick);
        return tabs;
    }

    /** Without one, the rows have no follow and delete buttons. */
    public void setTopicActionListener(TopicActionListener topicActionListener) {
        this.topicActionListener = topicActionListener;
    }

    /** The tab bar row. */
    public TopicListHeaderBinding getHeaderBinding() {
        return headerBinding;
    }

    public void setHeaderData(HomeSquareResponse response) {
        headerData = response;
        notifyDataSetChanged();
    }

    /** Rows between the first new topic and the title of the followed section. */
    public int getFollowSectionOffset() {
        // Equals the topic count because the followed title sits right after the last topic; e.g.
        // with 5 topics it lies 5 rows past the first topic, at adapter position 7.
        return getItems().size();
    }

    public void removeTopic(String tid) {
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        // Every item with that id is removed, and the followed section shrinks with them because
        // it is derived from the items.
        for (Iterator<TopicVO> it = getItems().iterator(); it.hasNext(); ) {
            if (StringUtils.isEqual(tid, it.next().getId())) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, in item order, of the topics whose is_follow is exactly "1";
     * null or any other value counts as not followed.
     */
    private List<TopicVO> followed() {
        List<TopicVO> list = new ArrayList<>();
        for (TopicVO vo : getItems()) {
            if ("1".equals(vo.getIs_follow())) {
                list.add(vo);
            }
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopicVO vo = getItem(position);
        // Reuses the recycled row when one is given; every view below is reassigned, so nothing
        // from the row's previous topic survives.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.topic_list_item, parent, false);
        ((TextView) row.findViewById(R.id.topic_author)).setText(vo.getNickname());
        ((TextView) row.findViewById(R.id.topic_time)).setText(vo.getCreateTime());
        ((TextView) row.findViewById(R.id.topic_title)).setText(vo.getTitle());
        ((TextView) row.findViewById(R.id.topic_counts)).setText(context.getString(R.string.topic_counts,
                vo.getRead_count(), vo.getComment_count(), vo.getFollow_count()));
        boolean followed = "1".equals(vo.getIs_follow());
        TextView follow = (TextView) row.findViewById(R.id.topic_follow);
        follow.setText(followed ? R.string.topic_followed : R.string.topic_follow);
        follow.setSelected(followed);
        // Without an action listener the follow button is gone; the delete button additionally
        // needs the topic to belong to the signed-in user.
        follow.setVisibility(topicActionListener != null ? View.VISIBLE : View.GONE);
        UserVO user = AppSession.getInstance().getUserInfo();
        // With no signed-in user, no topic counts as one's own.
        boolean own = user != null && StringUtils.isEqual(user.getUserID(), vo.getUserId());
        View delete = row.findViewById(R.id.topic_delete);
        delete.setVisibility(topicActionListener != null && own ? View.VISIBLE : View.GONE);
        // Handlers are set on every bind so a recycled row acts on the topic it now shows.
        follow.setOnClickListener(v -> topicActionListener.onFollowClick(vo));
        delete.setOnClickListener(v -> topicActionListener.onDeleteClick(vo));
        row.findViewById(R.id.topic_author).setOnClickListener(
                v -> context.startActivity(HomePageActivity.createIntent(context, vo.getUserId())));
        row.setOnClickListener(v -> context.startActivity(TopicDetailActivity.newIntent(context, vo.getId())));
        return row;
    }

    @Override
    public int getItemCount() {
        // With header data the count is two header rows, the topics, one title row and the
        // followed topics again; e.g. 3 topics of which 1 is followed give 2 + 3 + 1 + 1 = 7.
        return headerData == null ? getItems().size() : HEADER_ROWS + getItems().size() + 1 + followed().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerData == null) {
            return TYPE_ROW;
        }
        if (position < HEADER_ROWS) {
            return position == 0 ? TYPE_TYPES : TYPE_TABS;
        }
        // Past the header rows, exactly one position, the one just after the last topic, is the
        // section title; every other position is a topic row from either the main run or the
        // followed run.
        return position == HEADER_ROWS + getItems().size() ? TYPE_FOLLOW_TITLE : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ROW) {
            return onCreateItemViewHolder(parent, viewType);
        }
        View view;
        if (viewType == TYPE_TABS) {
            // A view can have only one parent, so once the current tab bar is in the list a fresh
            // one is inflated, and that one becomes the binding getHeaderBinding returns.
            if (headerBinding.getRoot().getParent() != null) {
                headerBinding = inflateTabs();
            }
            view = headerBinding.getRoot();
        } else {
            // Serves both the categories row and the followed-section title; onBindViewHolder
            // casts its root to TextView, so the layout's root must be one.
            view = LayoutInflater.from(context).inflate(R.layout.topic_list_section, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ROW:
                // Converts the adapter position to an item index before handing off to the base
                // binder, because the header and title rows shift positions.
                onBindItemViewHolder(holder, itemIndex(position));
                break;
            case TYPE_TYPES:
                // A null type list gives an empty join, so the row still shows the string with
                // nothing filled in; the names A and B give "A · B".
                List<String> names = new ArrayList<>();
                if (headerData.getSquareTypeList() != null) {
                    for (SquareTypeVO type : headerData.getSquareTypeList()) {
                        names.add(type.getName());
                    }
                }
                ((TextView) holder.itemView).setText(context.getString(R.string.topic_types, TextUtils.join(" · ", names)));
                break;
            case TYPE_FOLLOW_TITLE:
                ((TextView) holder.itemView).setText(R.string.topic_follow_section);
                break;
            // The tab bar row is not bound here; its content comes from headerBinding as built.
            default:
                break;
        }
    }

    /** The index in the items of the topic at an adapter position. */
    private int itemIndex(int position) {
        if (headerData == null) {
            return position;
        }
        // In the main run, i is the item index directly. In the followed run, the title's slot is
        // skipped and the followed topic is looked up in the items. For example, with 3 topics of
        // which topic 2 is followed, position 6 gives i = 4, then followed().get(4 - 3 - 1) =
        // get(0), which is topic 2, so the index is 2.
        int i = position - HEADER_ROWS;
        return i < getItems().size() ? i : getItems().indexOf(followed().get(i - getItems().size() - 1));
    }

    /** Shows the list's own copy of the tab bar (R.id.sticky_tabs, over the list) once the tab row scrolled away. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The sticky bar is looked up from the root view on each scroll; if the layout has
                // no R.id.sticky_tabs, the listener does nothing.
                View sticky = rv.getRootView().findViewById(R.id.sticky_tabs);
                if (sticky != null) {
                    // The cast requires a LinearLayoutManager or a subclass of it, such as
                    // GridLayoutManager.
                    int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                    // A first visible position of 1 or more means the categories row at 0 is off
                    // screen, so the list's own tab bar is shown; it stays hidden while there is
                    // no header data.
                    sticky.setVisibility(headerData != null && first >= 1 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}

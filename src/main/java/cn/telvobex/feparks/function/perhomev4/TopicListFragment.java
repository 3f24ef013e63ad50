/*
 * Shows the topic square as a list built on BaseListFragment, which sends HomeSquareRequest and
 * fills TopicListAdapter from the new-topic list. Two copies of the "new" and "follow" tab row,
 * one in this layout and one in the adapter's header, are kept styled alike. A tap on either row
 * scrolls the list to the start of that section. Delete and follow actions send requests and patch
 * the adapter when they succeed. Event-bus events either reload the list or update one topic's
 * counts.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.PerTopicMainListBinding;
import cn.telvobex.feparks.function.perhomev4.adapter.TopicListAdapter;
import cn.telvobex.feparks.function.topicv4.TopicAddActivity;
import cn.telvobex.feparks.model.event.TopicRefreshEvent;
import cn.telvobex.feparks.model.event.TopicCountEvent;
import cn.telvobex.feparks.model.protocol.homepage.HomeSquareRequest;
import cn.telvobex.feparks.model.protocol.homepage.HomeSquareResponse;
import cn.telvobex.feparks.model.protocol.topic.TopicDelRequest;
import cn.telvobex.feparks.model.protocol.topic.TopicFollowRequest;
import cn.telvobex.feparks.model.vo.square.TopicVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseListFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;
import de.greenrobot.event.EventBus;

import java.util.List;

public class TopicListFragment extends BaseListFragment {

    private TopicListAdapter topicAdapter;
    /**
     * The number of rows the follow section starts after the new section, read from the adapter on
     * each load; used by getTabScrollPosition.
     */
    private int followSectionOffset;

    /**
     * Scrolls first and then restyles both tab rows to the chosen index.
     */
    private void selectTab(int index) {
        scrollToTab(index);
        updateTabStyles(index);
    }

    /**
     * Index 0 highlights "new" and any other index highlights "follow", in both the fragment's row
     * and the adapter header's row. Any exception, for example from a header binding that is not
     * there yet, is printed and swallowed, so the styles may be left only partly applied.
     */
    private void updateTabStyles(int index) {
        try{
            if (index == 0) {
                ((PerTopicMainListBinding) binding).followIndicator.setVisibility(View.GONE);
                ((PerTopicMainListBinding) binding).newIndicator.setVisibility(View.VISIBLE);

                ((PerTopicMainListBinding) binding).tabNew.setTextColor(ThemeUtils.getThemeColor());
                ((PerTopicMainListBinding) binding).tabFollow.setTextColor(getResources().getColor(R.color.secondary_text));

                topicAdapter.getHeaderBinding().followIndicator.setVisibility(View.GONE);
                topicAdapter.getHeaderBinding().newIndicator.setVisibility(View.VISIBLE);

                topicAdapter.getHeaderBinding().tabNew.setTextColor(ThemeUtils.getThemeColor());
                topicAdapter.getHeaderBinding().tabFollow.setTextColor(getResources().getColor(R.color.secondary_text));
            } else {
                ((PerTopicMainListBinding) binding).newIndicator.setVisibility(View.GONE);
                ((PerTopicMainListBinding) binding).followIndicator.setVisibility(View.VISIBLE);

                ((PerTopicMainListBinding) binding).tabNew.setTextColor(getResources().getColor(R.color.secondary_text));
                ((PerTopicMainListBinding) binding).tabFollow.setTextColor(ThemeUtils.getThemeColor());

                topicAdapter.getHeaderBinding().newIndicator.setVisibility(View.GONE);
                topicAdapter.getHeaderBinding().followIndicator.setVisibility(View.VISIBLE);

                topicAdapter.getHeaderBinding().tabNew.setTextColor(getResources().getColor(R.color.secondary_text));
                topicAdapter.getHeaderBinding().tabFollow.setTextColor(ThemeUtils.getThemeColor());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void scrollToTab(int index) {
        int pos = getTabScrollPosition(index);
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((PerTopicMainListBinding) binding).recyclerView.getListView().getLayoutManager();
        // The target position is placed 40dp below the top of the list.
        layoutManager.scrollToPositionWithOffset(pos, DensityUtils.dp2px(40));
    }

    public static TopicListFragment newInstance() {
        TopicListFragment fragment = new TopicListFragment();
        // An empty arguments bundle is set so later getArguments calls get a bundle rather than
        // null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void bindTabClicks() {
        // The "new" tab starts out selected.
        updateTabStyles(0);
        ((PerTopicMainListBinding) binding).tabNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        ((PerTopicMainListBinding) binding).tabFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
    }

    /**
     * Section starts are measured from adapter position 2. "New" maps to 2 and "follow" to 2 plus
     * followSectionOffset, so an offset of 5 scrolls to position 7.
     */
    public int getTabScrollPosition(int index) {
        return index == 0 ? 2 : 2 + followSectionOffset;
    }

    @Override
    public LoadingMaskView getLoadingMaskView(ViewDataBinding binding) {
        return getLoadingMaskView((PerTopicMainListBinding) binding);
    }

    public SwipeRefreshRecyclerView getRecyclerView(PerTopicMainListBinding binding) {
        return binding.recyclerView;
    }

    @Override
    public List parseList(Response response) {
        // The base list is filled only from the new-topic list; other response data goes to the
        // header in onDataLoaded.
        return ((HomeSquareResponse) response).getNewTopicList();
    }

    @Override
    public void onDeleteConfirmed(int requestCode, Object key) {
        super.onDeleteConfirmed(requestCode, key);
        TopicDelRequest delRequest = new TopicDelRequest();
        delRequest.setTid(key.toString());
        request(delRequest, Response.class);
        showLoadingDialog();
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        hideLoadingDialog();

        // After a delete, the server's message is shown and the topic is removed from the adapter
        // by the tid that was sent. After a follow toggle, the adapter is updated with the state
        // that was sent rather than a value from the reply.
        if (request instanceof TopicDelRequest) {
            ToastUtils.show(response.getErrorMessage());
            topicAdapter.removeTopic(((TopicDelRequest) request).getTid());
        } else if (request instanceof TopicFollowRequest) {
            hideLoadingDialog();
            TopicFollowRequest followRequest = (TopicFollowRequest) request;
            topicAdapter.updateFollowState(followRequest.getTid(), followRequest.getIs_follow());
        }
    }

    public LoadingMaskView getLoadingMaskView(PerTopicMainListBinding binding) {
        return binding.loadingMaskView;
    }

    @Override
    public SwipeRefreshRecyclerView getRecyclerView(ViewDataBinding binding) {
        return getRecyclerView((PerTopicMainListBinding) binding);
    }

    @Override
    protected void onDataLoaded(Response response) {
        super.onDataLoaded(response);
        HomeSquareResponse squareResponse = (HomeSquareResponse) response;
        topicAdapter.setHeaderData(squareResponse);
        followSectionOffset = topicAdapter.getFollowSectionOffset();
        TopicMainFragment.setSquareTypes(squareResponse.getSquareTypeList());

        ((PerTopicMainListBinding) binding).addButton.setVisibility("1".equals(squareResponse.getPark_open_topic()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.per_topic_main_list;
    }

    @Override
    public Request createRequest() {
        return new HomeSquareRequest();
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return HomeSquareResponse.class;
    }

    @Override
    public SwipeRefreshAdapter createAdapter() {
        // The header's tab row reuses selectTab: the "new" view id selects tab 0, and any other
        // clicked view selects tab 1.
        topicAdapter = new TopicListAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tab_new) {
                    selectTab(0);
                } else {
                    selectTab(1);
                }
            }
        });
        topicAdapter.setTopicActionListener(new TopicListAdapter.TopicActionListener() {
            @Override
            public void onDeleteClick(TopicVO vo) {
                showConfirmDialog(getString(R.string.del_topic_confirm), 0, vo.getId());
            }

            @Override
            public void onFollowClick(TopicVO vo) {
                TopicFollowRequest followRequest = new TopicFollowRequest();
                followRequest.setTid(vo.getId());
                // Flips the state: a topic followed ("1") sends "0", and anything else sends "1".
                followRequest.setIs_follow("1".equals(vo.getIs_follow()) ? "0" : "1");
                request(followRequest, Response.class);
                showLoadingDialog();
            }
        });
        return topicAdapter;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The check prevents a second registration when the view is recreated, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((PerTopicMainListBinding) binding).addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(TopicAddActivity.newIntent(getActivity()));
            }
        });
        ((PerTopicMainListBinding) binding).addButton.setBackgroundTintList(ThemeUtils.createColorStateList(Color.parseColor("#1b4f60"), ThemeUtils.getThemeColor()));
        bindTabClicks();
    }

    public void onEventMainThread(TopicRefreshEvent event) {
        ((PerTopicMainListBinding) binding).recyclerView.getListView().stopScroll();
        // Type 5 reloads the list. Type 8 also resets the tab styles to "new" before reloading.
        // Any other type only stops the scroll.
        if (event.getType() == 5) {
            refresh();
        } else if (event.getType() == 8) {
            ((PerTopicMainListBinding) binding).recyclerView.getListView().stopScroll();
            updateTabStyles(0);
            refresh();
        }
    }

    public void onEventMainThread(TopicCountEvent event) {
        // The event position indexes the adapter's topic items directly; the four counters and the
        // follow flag are overwritten and the whole list is redrawn.
        TopicVO vo = topicAdapter.getItems().get(event.getPosition());
        vo.setComment_count(event.getCommentCount());
        vo.setFollow_count(event.getFollowCount());
        vo.setRead_count(event.getReadCount());
        vo.setIs_follow(event.getIsFollow());
        topicAdapter.notifyDataSetChanged();
    }
}

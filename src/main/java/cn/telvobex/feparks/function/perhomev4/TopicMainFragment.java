/*
 * Hosts the topic list and builds it lazily: the first time the page becomes visible to the user,
 * and again after any ParkChangeEvent, a new TopicListFragment replaces the contents of
 * fragment_container. The static squareTypes field is written by TopicListFragment after each load
 * and is readable by other code through getSquareTypes. Each time the page becomes visible, a page
 * view is recorded under the class's simple name.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.app.FragmentTransaction;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.PerTopicMainBinding;
import cn.telvobex.feparks.model.event.ParkChangeEvent;
import cn.telvobex.feparks.model.vo.square.SquareTypeVO;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.utils.PageStatistics;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TopicMainFragment extends BaseFragment {

    private PerTopicMainBinding binding;
    public static ArrayList<SquareTypeVO> squareTypes;
    /**
     * Starts true so the first visible moment builds the list; a park change sets it again.
     */
    private boolean pendingRefresh = true;

    public static ArrayList<SquareTypeVO> getSquareTypes() {
        return squareTypes;
    }

    public static void setSquareTypes(ArrayList<SquareTypeVO> squareTypes) {
        TopicMainFragment.squareTypes = squareTypes;
    }

    private void switchToTopicList() {
        pendingRefresh = false;
        // Uses the activity's fragment manager rather than a child manager, and the flag is
        // cleared before the replace is committed.
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, TopicListFragment.newInstance());
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.per_topic_main, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    public void onEventMainThread(ParkChangeEvent event) {
        pendingRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pendingRefresh && isVisibleToUser) {
            switchToTopicList();
        }
        if (isVisibleToUser) {
            PageStatistics.trackPage(getActivity(), getClass().getSimpleName());
        }
    }
}

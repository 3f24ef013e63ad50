/*
 * Hosts the service tab. It loads ServiceHomeFragment into its container only when the tab becomes
 * visible and a load is pending. A park change event marks a load as pending again, so the next
 * time the tab is shown a fresh ServiceHomeFragment replaces the old one. Each time the tab
 * becomes visible, it is also recorded with PageStatistics.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.ServiceFragmentBinding;
import cn.telvobex.feparks.model.event.ParkChangeEvent;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.utils.PageStatistics;

import de.greenrobot.event.EventBus;

public class ServiceFragment extends BaseFragment {

    private ServiceFragmentBinding binding;

    // Set again after a park change so the service page is rebuilt when shown
    private boolean needsFragmentLoad = true;

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.per_service_main_fragment, container, false);
        // Checked because EventBus refuses to register the same subscriber twice when the view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    private void loadServiceFragment() {
        // Cleared first, so showing the tab again does not rebuild the page.
        needsFragmentLoad = false;
        // Uses the activity's fragment manager, so service_fragment_container is looked up in the
        // activity's view hierarchy. replace removes whatever fragment was there before.
        FragmentManager fragmentManager = getActivity().getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = ServiceHomeFragment.newInstance();
        transaction.replace(R.id.service_fragment_container, fragment);
        transaction.commit();
    }

    public void onEventMainThread(ParkChangeEvent event) {
        // Only sets the flag. The rebuild waits until the tab is next shown.
        needsFragmentLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (needsFragmentLoad && isVisibleToUser) {
            loadServiceFragment();
        }
        if (isVisibleToUser) {
            // Recorded on every show under the simple class name, whether or not a load happened.
            PageStatistics.trackPage(getActivity(), getClass().getSimpleName());
        }
    }
}

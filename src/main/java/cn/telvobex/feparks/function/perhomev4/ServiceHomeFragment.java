/*
 * Shows the service hall: one request loads every application group plus a list of overlay floors,
 * and the response is reshaped before anything is drawn. onCreateView calls initViews, which sends
 * the first request. The success handler then runs splitOverlyFloors, loadOverlyConfig, setupTabs
 * and distributeItemsToTabs in that order, and the list shows either every group or the first
 * tab's share. Item taps open a no-permission screen, a banner or a form screen, and record the
 * use. A ModuleSelectEvent from the event bus sends a form request, and the workflow URL it
 * returns opens in a web view.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.FragmentServiceV4Binding;
import cn.telvobex.feparks.function.perhomev4.adapter.ServiceV4Adapter;
import cn.telvobex.feparks.function.service.contract.ServiceContract;
import cn.telvobex.feparks.function.service.form.FormMainActivity;
import cn.telvobex.feparks.model.event.ModuleSelectEvent;
import cn.telvobex.feparks.model.protocol.homepage.AllApplicationRequest;
import cn.telvobex.feparks.model.protocol.homepage.AllApplicationResponse;
import cn.telvobex.feparks.model.protocol.homepage.SaveRecentlyUsedFunRequest;
import cn.telvobex.feparks.model.protocol.service.GetFormRequest;
import cn.telvobex.feparks.model.protocol.service.GetFormResponse;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.model.vo.ServiceHallVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.CacheUtils;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.banner.BannerVO;
import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceHomeFragment extends BaseFragment implements ServiceContract.ServiceItemClickListener, LoadingMaskView.ReloadListener {

    /**
     * Created in initViews; its data list is cleared and refilled in place on every load and tab
     * switch.
     */
    ServiceV4Adapter adapter;
    /**
     * A single request object is reused for the first load, pull-to-refresh and reload from the
     * error mask.
     */
    private AllApplicationRequest allApplicationRequest = new AllApplicationRequest();
    FragmentServiceV4Binding binding;
    /**
     * Keyed by the visible tab text, so lookups on tab selection only work while the tab text
     * matches the string stored by setupTabs.
     */
    private Map<String, ArrayList<ServiceHallVO>> tabItemsMap = new HashMap<>();
    /**
     * Set by the last ModuleSelectEvent and read when that form response arrives; a later event
     * overwrites it before an earlier reply is handled.
     */
    private ModuleVO selectedModule = null;

    public static ServiceHomeFragment newInstance() {
        return new ServiceHomeFragment();
    }

    private void initViews() {
        // Pulling the list down re-sends the full applications request; the success or failure
        // handler ends the pull.
        binding.ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                requestAllApplications();
            }
        });
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("xxxx", verticalOffset + "");
                // Pull-to-refresh is only allowed while the app bar is fully expanded (offset 0),
                // so a pull cannot start while the header is collapsed.
                if (verticalOffset == 0) {
                    binding.ptrFrameLayout.setEnabled(true);
                } else {
                    binding.ptrFrameLayout.setEnabled(false);
                }
            }
        });
        binding.loadingMaskView.setReloadListener(this);
        // The mask shows loading until onRequestSuccess switches to content or onRequestFailed
        // switches to the error view.
        binding.loadingMaskView.showLoading();

        adapter = new ServiceV4Adapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        requestAllApplications();
        // Registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * Adds a tab only for the three fixed item names, each under its own string resource, and
     * stores the item's index in ohList as the tab's tag. distributeItemsToTabs later reads these
     * tags as slice boundaries. Each matching tab's map entry is reset to an empty list, so items
     * from an earlier load are not carried over.
     */
    private void setupTabs(AllApplicationResponse response) {
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < response.getOhList().size(); i++) {
            if ("政务服务".equals(response.getOhList().get(i).getItemname())) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.grow_up_service)).setTag(i));
                tabItemsMap.put(getString(R.string.grow_up_service), new ArrayList<ServiceHallVO>());
            } else if ("知识产权".equals(response.getOhList().get(i).getItemname())) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.cotrun_service)).setTag(i));
                tabItemsMap.put(getString(R.string.cotrun_service), new ArrayList<ServiceHallVO>());
            } else if ("工业互联网服务".equals(response.getOhList().get(i).getItemname())) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.transformation_upgrading_service)).setTag(i));
                tabItemsMap.put(getString(R.string.transformation_upgrading_service), new ArrayList<ServiceHallVO>());
            }
        }
        // Old listeners are cleared first; otherwise each refresh would add another listener and
        // run the swap several times per selection.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.getData().clear();
                // Replaces the adapter contents with the list stored under the selected tab's
                // text.
                adapter.getData().addAll(tabItemsMap.get(tab.getText().toString()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setTabTextColors(ThemeUtils.createColorStateList(getResources().getColor(R.color.tian_an_service_color), getResources().getColor(R.color.black)));
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tian_an_service_color));
    }

    private void requestAllApplications() {
        request(allApplicationRequest, AllApplicationResponse.class);
    }

    @Override
    public void onItemClick(ModuleVO vo) {
        // An isUse of "0" only shows the no-permission screen, and no usage is recorded. An item
        // with a banner opens through ModuleRouter and records the banner id with type "0".
        // Otherwise the form screen opens and the itemcod is recorded with type "1". An id of "-1"
        // without a banner does nothing.
        if ("0".equals(vo.getIsUse())) {
            startActivity(NoRightUseTransparentActivity.newIntent(getActivity()));
        } else {
            SaveRecentlyUsedFunRequest request = new SaveRecentlyUsedFunRequest();
            if (vo.getBannerVO() != null) {
                ModuleRouter.openBanner(getActivity(), vo.getBannerVO());
                request.setOverlying_column_id(vo.getBannerVO().getId());
                request.setOverlying_type("0");
                request(request, Response.class);
            } else if (!"-1".equals(vo.getId())) {
                startActivity(FormMainActivity.newIntent(getActivity(), vo));
                request.setOverlying_column_id(vo.getItemcod());
                request.setOverlying_type("1");
                request(request, Response.class);
            }
        }
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        if (request instanceof AllApplicationRequest) {
            // The pull indicator and mask are reset before the data is processed, for both the
            // first load and later refreshes.
            binding.ptrFrameLayout.refreshComplete();
            binding.loadingMaskView.showContent();
            AllApplicationResponse newResponse = (AllApplicationResponse) response;
            // Order matters: the split must run before loadOverlyConfig so only the leading floors
            // are drawn, and before setupTabs so the tab tags index the final ohList, which now
            // starts with the groups built from floors.
            splitOverlyFloors(newResponse);
            loadOverlyConfig(newResponse);
            setupTabs(newResponse);
            distributeItemsToTabs(newResponse.getOhList());
            // With no matching tab, every group is shown as one list. Otherwise the first tab's
            // slice is shown, matching the tab the TabLayout selects by default.
            if (binding.tabLayout.getTabCount() == 0) {
                adapter.getData().clear();
                adapter.getData().addAll(newResponse.getOhList());
                adapter.notifyDataSetChanged();
            } else {
                adapter.getData().clear();
                adapter.getData().addAll(tabItemsMap.get(binding.tabLayout.getTabAt(0).getText().toString()));
                adapter.notifyDataSetChanged();
            }
        } else if (request instanceof GetFormRequest) {
            hideLoadingDialog();
            GetFormResponse newResponse = (GetFormResponse) response;
            // A reply is only used if it has a workflow URL and a module is still selected;
            // otherwise a toast reports that the link is empty.
            if (!TextUtils.isEmpty(newResponse.getWorkflowUrl()) && selectedModule != null) {
                ModuleVO vo = new ModuleVO();
                // For banner-based modules the code passed on is the banner's sourceId, the same
                // value requestForm was sent in onEventMainThread; otherwise it is the module's
                // own itemcod.
                if (selectedModule.getBannerVO() != null) {
                    vo.setItemname(selectedModule.getItemname());
                    vo.setImgPath("");
                    vo.setItemcod(selectedModule.getBannerVO().getSourceId());
                } else {
                    vo.setItemname(selectedModule.getItemname());
                    vo.setImgPath("");
                    vo.setItemcod(selectedModule.getItemcod());
                }

                // Attachments are passed to the web view only when the list is non-null and
                // non-empty.
                if (newResponse.getAttachmentList() != null && newResponse.getAttachmentList().size() > 0) {
                    startActivity(WebViewActivity.newIntent(getActivity(), vo, newResponse.getWorkflowUrl(), newResponse.getAttachmentList()));
                } else {
                    startActivity(WebViewActivity.newIntent(getActivity(), vo, newResponse.getWorkflowUrl()));
                }
            } else {
                ToastUtils.show("链接为空");
            }

        }
    }

    private void loadOverlyConfig(AllApplicationResponse newResponse) {
        // Only the floors left after splitOverlyFloors are drawn into floorContainer.
        CacheUtils.addFloors(getActivity(), newResponse.getOverlyList(), binding.floorContainer, false);
    }

    @Override
    protected void onRequestFailed(Request request, String errorCode, String errorMessage) {
        super.onRequestFailed(request, errorCode, errorMessage);

        // A failed list request ends the pull and switches the mask to its error state; a failed
        // form or usage-record request leaves the list shown.
        if (request instanceof AllApplicationRequest) {
            binding.ptrFrameLayout.refreshComplete();
            binding.loadingMaskView.showError();
        }

        if (request instanceof GetFormRequest) {
            hideLoadingDialog();
        }
    }

    private void requestForm(String workflowId) {
        GetFormRequest request = new GetFormRequest();
        request.setForm_id(workflowId);
        // Reads the park code from the current session's user info.
        request.setPark_code(AppSession.getInstance().getUserInfo().getParkCode());
        request(request, GetFormResponse.class);
    }

    @Override
    public void onReload() {
        requestAllApplications();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_v4, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading dialog before the request; both result handlers hide it for
     * GetFormRequest.
     */
    public void onEventMainThread(ModuleSelectEvent event) {
        selectedModule = event.getModule();
        showLoadingDialog();
        if (selectedModule.getBannerVO() != null) {
            requestForm(selectedModule.getBannerVO().getSourceId());
        } else {
            requestForm(selectedModule.getItemcod());
        }

    }

    /**
     * Each tab receives the ohList items from its own tag up to, but not including, the next tab's
     * tag, and the last tab receives everything to the end. For example, with 7 items and tabs
     * tagged 1 and 4, the first tab gets items 1–3 and the second gets 4–6. Item 0, before the
     * first tag, is in no tab. Items are appended to the lists that setupTabs just reset.
     */
    private void distributeItemsToTabs(List<ServiceHallVO> vos) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            String tabText = binding.tabLayout.getTabAt(i).getText().toString();
            ArrayList<ServiceHallVO> result = tabItemsMap.get(tabText);
            // The tag is the ohList index boxed as an Integer by setupTabs, so the cast unboxes
            // it.
            int startIndex = (int) binding.tabLayout.getTabAt(i).getTag();
            if (i == binding.tabLayout.getTabCount() - 1) {
                for (int j = startIndex; j < vos.size(); j++) {
                    result.add(vos.get(j));
                }
            } else {
                int endIndex = (int) binding.tabLayout.getTabAt(i + 1).getTag();
                for (int j = startIndex; j < endIndex; j++) {
                    result.add(vos.get(j));
                }
            }
            tabItemsMap.put(tabText, result);
        }
    }

    /**
     * The floor of that type itself stays in the overlay list, and only the floors after it move.
     * For example, types A, 114, B, C leave [A, 114] as overlay floors and turn B and C into
     * service groups.
     */
    private void splitOverlyFloors(AllApplicationResponse newResponse) {
        // 类型为114的楼层之后的楼层都当作服务处理

        if (newResponse.getOverlyList() == null || newResponse.getOverlyList().size() == 0) {
            return;
        }

        List<FloorVO> floors = newResponse.getOverlyList();

        List<FloorVO> splitFloor = new ArrayList<>();

        List<FloorVO> floorVOs = new ArrayList<>();

        // Stays 0 until a type-114 floor has been added to floorVOs; the flag is updated after the
        // add, so that floor is not moved itself.
        int dataSplit = 0;

        for (FloorVO floor : floors) {
            if (dataSplit != 0) {
                splitFloor.add(floor);
            } else {
                floorVOs.add(floor);
            }
            dataSplit = "114".equals(floor.getType()) ? 1 : dataSplit;
        }
        // The response is changed in place, so later steps see the shortened overlay list.
        newResponse.setOverlyList(floorVOs);
        if (splitFloor.size() > 0) {
            newResponse.setOhList(appendFloorServices(newResponse.getOhList(), splitFloor));
        }
    }

    /**
     * Wraps each floor that has banners as one service group titled with the floor title, with a
     * ModuleVO child for each banner. The groups are inserted at the front of ohList in floor
     * order. A non-null input list is changed in place and returned; a null one is replaced by a
     * new list.
     */
    private ArrayList<ServiceHallVO> appendFloorServices(ArrayList<ServiceHallVO> serviceHallVOS, List<FloorVO> floorVOs) {
        ArrayList<ServiceHallVO> result = serviceHallVOS;
        if (result == null) {
            result = new ArrayList<>();
        }

        List<ServiceHallVO> homeWrapped = new ArrayList<>();

        for (FloorVO floor : floorVOs) {
            // Floors with a null or empty banner list produce no group.
            if (floor.getOdList() == null || floor.getOdList().size() == 0) {
                continue;
            }
            ServiceHallVO serviceHallVO = new ServiceHallVO();
            serviceHallVO.setItemname(floor.getTitle());

            List<ModuleVO> wrappedServices = new ArrayList<>();
            for (BannerVO banner : floor.getOdList()) {
                ModuleVO item = new ModuleVO();
                item.setImgPath(banner.getImgPath());
                item.setItemname(banner.getItemname());
                item.setIsUse(banner.getIsUse());
                // Keeping the banner on the module makes onItemClick and the form request take the
                // banner path for these entries.
                item.setBannerVO(banner);
                wrappedServices.add(item);
            }
            serviceHallVO.setChildList(wrappedServices);
            homeWrapped.add(serviceHallVO);
        }

        result.addAll(0, homeWrapped);

        return result;
    }
}

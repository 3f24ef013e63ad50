/*
 * Runs the home tab. When its view is created it registers for events, builds the homepage and
 * news-type requests, and starts an automatic pull-to-refresh that sends the homepage request. A
 * successful homepage response rebuilds the floors, stores timing and trust settings, and posts
 * whether there are new messages. It then asks for the news types, which add a news floor, and for
 * the member card. A cached homepage is drawn only while no homepage is held. Park, payment,
 * card-list and logout events reload the page or clear cookies.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomeFragmentBinding;
import cn.telvobex.feparks.function.pay.MyCardActivity;
import cn.telvobex.feparks.function.pay.RechargeActivity;
import cn.telvobex.feparks.function.perhomev4.adapter.TopicFollowAdapter;
import cn.telvobex.feparks.function.perhomev4.floor.FunctionGridFloor;
import cn.telvobex.feparks.function.perhomev4.floor.HomeNewsFloorView;
import cn.telvobex.feparks.function.perhomev4.floor.TopBannerView;
import cn.telvobex.feparks.function.personalhome.PersonalHomePageActivity;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.feparks.model.event.LogoutEvent;
import cn.telvobex.feparks.model.event.NewMessageEvent;
import cn.telvobex.feparks.model.event.ParkChangeEvent;
import cn.telvobex.feparks.model.event.PaySuccessEvent;
import cn.telvobex.feparks.model.protocol.AllTypeListRequest;
import cn.telvobex.feparks.model.protocol.AllTypeListResponse;
import cn.telvobex.feparks.model.protocol.MemberCardInfoRequest;
import cn.telvobex.feparks.model.protocol.MemberCardInfoResponse;
import cn.telvobex.feparks.model.protocol.homepage.HomepageV4Request;
import cn.telvobex.feparks.model.protocol.homepage.HomepageV4Response;
import cn.telvobex.feparks.model.protocol.topic.TopicFollowRequest;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.push.PushAliasTagManager;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.CacheUtils;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.ScanResultUtils;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.LoadingMaskView;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class HomeFragment extends BaseFragment implements View.OnClickListener, LoadingMaskView.ReloadListener {
    HomepageV4Response homepageResponse;
    HomepageV4Request homepageRequest;

    AllTypeListRequest typeListRequest;
    AllTypeListResponse typeListResponse;

    private HomeFragmentBinding binding;
    private TopBannerView topBanner;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view can be created again for the same fragment, and EventBus refuses to register
        // the same subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both requests have to exist before resetScroll below, because its auto-refresh sends
        // homepageRequest.
        this.homepageRequest = buildHomepageRequest();
        typeListRequest = buildTypeListRequest();

        binding = DataBindingUtil.inflate(inflater, R.layout.per_home_fragment_v4, container, false);
        // Letting the scroll view take focus before its children stops a child from grabbing focus
        // when the floors load.
        binding.scrollView.setFocusableInTouchMode(true);
        binding.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.setFragment(this);
        bindListeners();
        binding.parkName.setText(AppSession.getInstance().getUserInfo().getParkName());
        binding.leftButton.setVisibility(View.GONE);

        binding.ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content can no longer scroll up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull sends the request through request(), not sendRequestWithCache, so it
                // waits for a live response instead of showing cached data.
                request(homepageRequest, HomepageV4Response.class);
            }
        });
        // Scrolls to the top and triggers onRefreshBegin, which sends the first homepage request.
        resetScroll();
        return binding.getRoot();
    }

    private void showHomepage(HomepageV4Response homepageResponse) {
        this.homepageResponse = homepageResponse;
        binding.setResponse(this.homepageResponse);
        // The topic list and its header are hidden on every render.
        binding.topicList.setVisibility(View.GONE);
        binding.topicHeader.setVisibility(View.GONE);

        // Builds the floors from the response's overly list into floorContainer.
        CacheUtils.buildFloors(getActivity(), homepageResponse.getOverlyList(), binding.floorContainer, true, true);
        // The homepage may have no function grid. When it has one, its "more" action switches to
        // the service tab.
        FunctionGridFloor functionGridFloor = CacheUtils.findFloor(binding.floorContainer, FunctionGridFloor.class);
        if (functionGridFloor != null) {
            functionGridFloor.setFunctionGridViewClickListener(new FunctionGridFloor.FunctionGridClickListener() {
                @Override
                public void onMoreClick() {
                    onServiceGridClicked();
                }
            });
        }

        topBanner = CacheUtils.findFloor(binding.floorContainer, TopBannerView.class);
        // With no top banner floor, the banner style is set to null.
        binding.setBannerStyle(topBanner == null ? null : topBanner.getBannerStyle());
        binding.loadingMask.showContent();
    }

    private void saveHomepageSettings(HomepageV4Response homepageResponse) {
        CardStore.setIntervalTime(homepageResponse.getInterval_time());
        // For example, "8" stores 8 and an empty or missing value stores 5. 5 is also the default
        // passed to StringUtils.toInt.
        if (StringUtils.isNotEmpty(homepageResponse.getWait_second())) {
            AppPreferences.getInstance().put("WAIT_SECOND", StringUtils.toInt(homepageResponse.getWait_second(), 5));
        } else {
            AppPreferences.getInstance().put("WAIT_SECOND", 5);
        }
        AppPreferences.getInstance().put("is_trust", homepageResponse.getIs_trust());
    }

    private void showTypeList(Response response) {
        this.typeListResponse = (AllTypeListResponse) response;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);

        // The news floor is added at the end of floorContainer, after the floors built from the
        // homepage. The layout params fill the width with no margins.
        HomeNewsFloorView homeNewsFloor = new HomeNewsFloorView(getActivity());
        homeNewsFloor.setTypeData(typeListResponse.getTypeList());
        binding.floorContainer.addView(homeNewsFloor, lp);
    }

    private HomepageV4Request buildHomepageRequest() {
        HomepageV4Request request = new HomepageV4Request();
        request.setParkscode(AppSession.getInstance().getParksCode());
        // Only the first page is ever asked for.
        request.setPageNumber("1");
        return request;
    }

    private AllTypeListRequest buildTypeListRequest() {
        AllTypeListRequest request = new AllTypeListRequest();
        request.setType("0");
        return request;
    }

    private void bindListeners() {
        binding.loadingMask.setReloadListener(this);
        binding.actionButton.setOnClickListener(this);
    }

    /**
     * Does nothing unless the fragment sits in PersonalHomePageActivity.
     */
    private void onServiceGridClicked() {
        if (getActivity() instanceof PersonalHomePageActivity) {
            ((PersonalHomePageActivity) getActivity()).selectServiceTab();
        }
    }

    private void onTopicMoreClicked() {
        if (getActivity() instanceof PersonalHomePageActivity) {
            ((PersonalHomePageActivity) getActivity()).selectTopicTab();
        }
    }

    private void resetScroll() {
        binding.scrollView.scrollTo(0, 0);
        // autoRefresh fires onRefreshBegin, so each call here also reloads the homepage.
        binding.ptrFrame.autoRefresh();
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        if (request instanceof HomepageV4Request) {
            // Stops the pull-to-refresh spinner before the new content is drawn.
            this.binding.ptrFrame.refreshComplete();
            homepageResponse = (HomepageV4Response) response;
            showHomepage((HomepageV4Response) response);
            saveHomepageSettings(homepageResponse);

            // Only "1" counts as new messages. Any other value, including null, posts false.
            if ("1".equals(homepageResponse.getNewMessage())) {
                EventBus.getDefault().post(new NewMessageEvent(true));
            } else {
                EventBus.getDefault().post(new NewMessageEvent(false));
            }
            // The news types and the card are asked for only after a homepage success, so the news
            // floor always follows the homepage floors.
            request(typeListRequest, AllTypeListResponse.class);
            // The card too, so that top-up shows it when opened from here.
            request(new MemberCardInfoRequest(), MemberCardInfoResponse.class);
        } else if (request instanceof MemberCardInfoRequest) {
            ((MemberCardInfoResponse) response).save();
        } else if (request instanceof TopicFollowRequest) {
            // The follow toggle's result is applied to the topic adapter using the tid and follow
            // state carried by the request that was sent.
            hideLoadingDialog();
            TopicFollowRequest topicFollowRequest = (TopicFollowRequest) request;
            ((TopicFollowAdapter) binding.topicList.getAdapter()).updateFollowState(
                    topicFollowRequest.getTid(), topicFollowRequest.getIs_follow());
        } else if (request instanceof AllTypeListRequest) {
            showTypeList(response);
        }
    }

    @Override
    protected void onRequestFailed(Request request, String errorCode, String message) {
        super.onRequestFailed(request, errorCode, message);
        // Any failed request lands here. Before a homepage has been shown, the error mask replaces
        // the page. Afterwards the old content stays and only the spinner stops.
        if (homepageResponse == null) {
            binding.loadingMask.showError();
        } else {
            binding.ptrFrame.refreshComplete();
        }
    }

    @Override
    protected void onCachedResponse(Response response) {
        super.onCachedResponse(response);
        // A cached homepage is drawn only while none is held, so it never replaces fresh data.
        if (homepageResponse == null
                && response instanceof HomepageV4Response) {
            showHomepage((HomepageV4Response) response);
        }
    }

    @Override
    public void onReload() {
        // Unlike a pull, this path may first deliver a cached homepage through onCachedResponse.
        sendRequestWithCache(homepageRequest, HomepageV4Response.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used to start the scanner in onClick. The scanned text comes back
        // in the "result" extra.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            ScanResultUtils.handleResult(getActivity(), result);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button is blocked until a homepage has loaded, and a network error toast is shown
        // instead.
        if (homepageResponse == null) {
            ToastUtils.show(getString(R.string.error_network));
            return;
        }

        switch (v.getId()) {
            case R.id.scan:
            case R.id.scan_quick_btn:
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 20);
                break;
            case R.id.pay:
            case R.id.pay_quick_btn:
                MyCardActivity.launch(getActivity());
                break;
            case R.id.voucher:
            case R.id.recharge_quick_btn:
                startActivity(RechargeActivity.newIntent(getActivity()));
                break;
            case R.id.topic_more:
                onTopicMoreClicked();
                break;
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        Log.d("dd", "登出清除浏览器缓存");
        // The sync manager is created before getInstance is called. The WebView session cookies
        // are then removed.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    public void onEventMainThread(ParkChangeEvent event) {
        // The existing request is given the new park code, so later pull-to-refresh calls also
        // load the new park.
        homepageRequest.setParkscode(event.getParkCode());
        onReload();
        // The old park's page is hidden now, so a failed reload shows the error mask.
        homepageResponse = null;
        binding.loadingMask.showLoading();
        // Push alias and tags are updated for the new park.
        PushAliasTagManager.getInstance().updateAliasAndTags();
        binding.parkName.setText(event.getParkName());
    }

    public void onEventMainThread(PaySuccessEvent event) {
        // Only payment events of type 3 reload the page.
        if (event.getType() == 3) {
            resetScroll();
        }
    }

    public void onEventMainThread(CardListChangedEvent event) {
        // A change to the card list scrolls to the top and reloads the homepage.
        resetScroll();
    }
}

/*
 * Runs the screen with a register tab and a login tab, each a lazily created fragment shown or
 * hidden inside one container. onCreate picks the starting tab from whether a stored user exists.
 * Every tab tap goes through switchTab, which recolours the indicator lines, then hides every
 * known fragment and shows or adds the chosen one in a single transaction. Ticking the protocol
 * box persists that choice and then starts push, version info, the download service, the disk
 * cache and statistics. A run of quick taps handled by toDebugMode opens a dialog that can replace
 * the base URL of later API calls.
 */
package cn.telvobex.feparks.function.login;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import cn.telvobex.AppContext;
import cn.telvobex.MyTinkerApplicationLike;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.databinding.LoginMainBinding;
import cn.telvobex.feparks.function.news.NewsDetailActivity;
import cn.telvobex.feparks.model.vo.UserVO;
import cn.telvobex.support.cache.DiskCache;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.download.DownLoadService;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.push.PushAliasTagManager;
import cn.telvobex.support.utils.PhoneUtils;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private LoginMainBinding binding;
    private UserManager userManager;
    /**
     * Tab fragments keyed by tab view id, filled lazily by showFragment and, after recreation, by
     * the tag lookup in onCreate.
     */
    private Map<Integer, BaseFragment> fragments = new HashMap<>();
    
    /**
     * Quick-tap counter for toDebugMode; lastClickTime holds the previous tap in milliseconds, and
     * debugClickThreshold is the count that opens the dialog.
     */
    int clickCount;
    long lastClickTime;
    int debugClickThreshold = 8;


    @Override
    public void onClick(View v) {
        switchTab(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userManager = new UserManager();
        UserVO userData = userManager.getUser();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        binding = DataBindingUtil.setContentView(this, R.layout.login_main);
        // After a recreation the manager has restored the tab fragments: they are taken back under their tab ids.
        for (int tab : new int[]{R.id.register_tab, R.id.login_tab}) {
            BaseFragment restored = (BaseFragment) getFragmentManager().findFragmentByTag(String.valueOf(tab));
            if (restored != null) {
                fragments.put(tab, restored);
            }
        }

        // No stored user lands on the register tab; any stored user, logged in or not, lands on
        // the login tab.
        if (userData == null) {
            switchTab(R.id.register_tab);
        } else {
            switchTab(R.id.login_tab);
        }

        binding.registerTab.setOnClickListener(this);
        binding.loginTab.setOnClickListener(this);

        binding.protocolCheck.setSelected(AppPreferences.getInstance().getBoolean("PROTOCOL_READ", false));
        binding.protocolCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap toggles and persists the flag; only a tap that ticks the box runs the setup below.
                binding.protocolCheck.setSelected(!binding.protocolCheck.isSelected());
                AppPreferences.getInstance().putBoolean("PROTOCOL_READ", binding.protocolCheck.isSelected());
                if (!binding.protocolCheck.isSelected()) {
                    return;
                }
                // initVersionInfo has to run before initDiskCache, because the cache is created
                // with VERSION_CODE as its app version.
                initPush();
                initVersionInfo();

                getApplication().startService(new Intent(getApplication(), DownLoadService.class));
                initDiskCache();

                // 百度统计
                StatService.autoTrace(AppContext.getContext(), true, false);
            }
        });

        binding.protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is the base URL plus "/protocol.html", read at tap time, so a base URL
                // set from the debug dialog also moves this page.
                startActivity(NewsDetailActivity.newIntent(LoginActivity.this, ApiConfig.getBaseUrl() + "/protocol.html", "用户协议与隐私政策", false));
            }
        });
    }

    private void initPush() {
        JPushInterface.init(getApplication());
        // A token saved by an earlier run is reused, so the push alias stays the same across
        // launches; only an empty stored value makes a new one.
        MyTinkerApplicationLike.DEVICE_TOKEN = AppPreferences.getInstance().getString("DEVICE_TOKEN", "");
        if("".equals(MyTinkerApplicationLike.DEVICE_TOKEN)) {
            MyTinkerApplicationLike.DEVICE_TOKEN = generateDeviceToken();
            AppPreferences.getInstance().putString("DEVICE_TOKEN", MyTinkerApplicationLike.DEVICE_TOKEN);
        }
        PushAliasTagManager.getInstance().setAlias(MyTinkerApplicationLike.DEVICE_TOKEN);
    }

    private String generateDeviceToken() {
        // A random UUID string is 36 characters with four dashes, so the token is 32 hex
        // characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    private void initVersionInfo() {
        PackageManager pckManager = getApplication().getPackageManager();
        try {
            PackageInfo packageInfo = pckManager.getPackageInfo(getApplication().getPackageName(), 0);
            MyTinkerApplicationLike.VERSION_NAME = packageInfo.versionName;
            MyTinkerApplicationLike.VERSION_CODE = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure VERSION_NAME and VERSION_CODE keep whatever values they held before.
            e.printStackTrace();
        }
    }

    private void initDiskCache() {
        try {
            File dir = getDiskCacheDir(getApplication(), "DiskCache");
            int appCode = MyTinkerApplicationLike.VERSION_CODE;
            // 10 * 1024 * 1024 = 10,485,760 bytes, ten megabytes.
            long cacheSize = 10 * 1024 * 1024;
            MyTinkerApplicationLike.cache = DiskCache.create(dir, appCode, cacheSize);
        } catch (Exception e) {
            // Any creation error is only printed, leaving MyTinkerApplicationLike.cache unchanged.
            e.printStackTrace();
        }
    }


    private File getDiskCacheDir(Context context, String path) {
        String cachePath;
        // The app cache directory is used only when external storage is both unmounted and
        // removable; every other case uses PhoneUtils.getDiskDir. With path "DiskCache" the result
        // is that directory plus the separator and "DiskCache".
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && PhoneUtils.isExternalStorageRemovable()) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = PhoneUtils.getDiskDir(context).getPath();
        }
        return new File(cachePath + File.separator + path);
    }

    private void switchTab(int id) {
        updateTabIndicator(id);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Every stored fragment, the target included, is hidden, and the target is then shown in
        // the same transaction, which leaves exactly one tab visible.
        hideFragments(transaction);
        showFragment(transaction, id);
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        for (Integer tabId : fragments.keySet()) {
            transaction.hide(fragments.get(tabId));
        }
    }

    private void showFragment(FragmentTransaction transaction, Integer tabId) {
        BaseFragment fragment = fragments.get(tabId);
        if (fragment == null) {
            BaseFragment newFragment;
            // Any id other than register_tab builds the login form.
            if (tabId == R.id.register_tab) {
                newFragment = RegisterFragment.newInstance(false);
            } else {
                newFragment = LoginFormFragment.newInstance();
            }
            // The tag is the tab id as a string, the same tag onCreate looks up to recover the
            // fragment after recreation.
            transaction.add(R.id.frg_container, newFragment, String.valueOf(tabId));
            fragments.put(tabId, newFragment);
        } else {
            transaction.show(fragment);
        }
    }

    private void updateTabIndicator(int tabId) {
        // Any id other than register_tab counts as the login tab here too.
        if (tabId == R.id.register_tab) {
            binding.registerTabLine.setBackgroundResource(R.color.primary_text);
            binding.loginTabLine.setBackgroundResource(R.color.grey_label_text);
        } else {
            binding.loginTabLine.setBackgroundResource(R.color.primary_text);
            binding.registerTabLine.setBackgroundResource(R.color.grey_label_text);
        }
    }

    // 快速连续点击指定次数后打开调试对话框
    public void toDebugMode(View view) {
        long now = System.currentTimeMillis();
        // Taps less than 200 ms apart extend the run, and a slower tap starts a new run at 1.
        // Eight taps, each within 200 ms of the one before, open the dialog on the eighth. Further
        // quick taps push the count past the threshold without opening it again until a pause
        // resets the count.
        if(now - lastClickTime < 200) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        lastClickTime = now;
        if(clickCount == debugClickThreshold) {
            DebugDialog dialog = DebugDialog.newInstance();
            dialog.setListener(new DebugDialog.DebugDialogListener() {
                @Override
                public void onSelected(int type, String url) {
                    // Type 1 points later API calls at the chosen URL; any other type sets the
                    // base URL to an empty string.
                    if(type == 1) {
                        ApiConfig.setBaseUrl(url);
                    } else {
                        ApiConfig.setBaseUrl("");
                    }
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }
    }
}

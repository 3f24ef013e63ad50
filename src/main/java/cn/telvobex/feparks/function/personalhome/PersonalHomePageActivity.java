/*
 * Main screen of the app: a non-swipeable ViewPager of four tabs (home, service, mine, topics)
 * bound to a custom XTabLayout, plus an in-app update check. onCreate starts UpgradeService,
 * registers on EventBus, builds the TabAdapter and custom tab views, then runs checkForUpdate.
 * checkForUpdate asks ApiClient for the latest version and, if it is newer than AppConfig's
 * version code, offers to download and install it through InstallUtils once storage and install
 * permissions are granted. The tab views call back into the activity to hand over the message red
 * dot and the topic tab view. EventBus events close the screen or toggle the red dot, and a logout
 * extra on a new Intent restarts at the login screen.
 */
package cn.telvobex.feparks.function.personalhome;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvobex.AppConfig;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.api.ApiSubscriber;
import cn.telvobex.feparks.databinding.PersonalHomePageBinding;
import cn.telvobex.feparks.function.login.LoginActivity;
import cn.telvobex.feparks.function.perhomev4.HomeFragment;
import cn.telvobex.feparks.function.perhomev4.ServiceFragment;
import cn.telvobex.feparks.function.perhomev4.TopicMainFragment;
import cn.telvobex.feparks.function.setting.SettingFragment;
import cn.telvobex.feparks.function.upgrade.UpgradeService;
import cn.telvobex.feparks.model.event.LoginSuccessEvent;
import cn.telvobex.feparks.model.event.NewMessageEvent;
import cn.telvobex.feparks.model.event.RefreshEvent;
import cn.telvobex.feparks.model.event.TopicRefreshEvent;
import cn.telvobex.feparks.model.event.CloseEvent;
import cn.telvobex.feparks.model.vo.UpdateBean;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.exception.ApiException;
import cn.telvobex.support.network.ApiClient;
import cn.telvobex.support.push.PushAliasTagManager;
import cn.telvobex.support.utils.ScanResultUtils;
import cn.telvobex.support.view.tablayout.XTabLayout;

import com.maning.updatelibrary.InstallUtils;
import com.maning.updatelibrary.InstallUtils.DownloadCallBack;
import com.maning.updatelibrary.InstallUtils.InstallCallBack;
import com.maning.updatelibrary.InstallUtils.InstallPermissionCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomePageActivity extends BaseActivity {
  /**
   * Boolean extra checked in onNewIntent; when it is true, this screen finishes and opens
   * LoginActivity.
   */
  public static String LOGOUT_FLAG = "FLAG_LOGOUT";

  public static Intent createIntent(Context context) {
    return new Intent(context, PersonalHomePageActivity.class);
  }

  private PersonalHomePageBinding binding;
  /**
   * Time of the last back press that only showed the exit hint. It starts at zero, so the first
   * press always shows the hint.
   */
  private long lastBackPressTime;
  /**
   * Set by TabAdapter.createTabView for tab 2 through setMyMsgRedDotView. It is null until then,
   * which the NewMessageEvent handler checks for.
   */
  private View myMsgRedDotView;

  /**
   * Fixed download target on external storage, so each downloaded update overwrites the previous
   * APK file.
   */
  public static final String UPDATE_APK_PATH =
      Environment.getExternalStorageDirectory().getAbsolutePath() + "/UpdateAPK/update.apk";
  private DownloadCallBack downloadListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.personal_home_activity);
    setStatusBarColor(Color.WHITE);
    UpgradeService.upgrade(this, true);
    EventBus.getDefault().register(this);

    TabAdapter tabAdapter = createTabAdapter();
    binding.viewPager.setAdapter(tabAdapter);
    binding.viewPager.setDraggable(false);
    // A limit of 4 keeps all four tab fragments alive, so switching tabs never recreates them.
    binding.viewPager.setOffscreenPageLimit(4);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    setupTabs(binding.tabLayout, tabAdapter);

    PushAliasTagManager.getInstance().setDefaultTags();
    setupPageListener();
    setCurrentRunningForeground(false);

    // Matches the colour onPageSelected uses for tab 0, which setupTabs leaves selected.
    setStatusBarColor(ContextCompat.getColor(PersonalHomePageActivity.this, R.color.tian_an_service_color));
    checkForUpdate();
  }

  private void checkForUpdate() {

    ProgressDialog progressDialog =
        new ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
    // The dialog cannot be cancelled, so only onComplete, onFail or the refused-storage path close
    // it.
    progressDialog.setCancelable(false);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setMax(100);

    downloadListener =
        new DownloadCallBack() {
          @Override
          public void onStart() {
          }

          @Override
          public void onLoading(long totalByte, long progressByte) {
            // Progress is a whole percent, multiplied before dividing in long arithmetic: 3,000 of
            // 12,000 bytes gives 300,000 / 12,000 = 25. A totalByte of 0 throws
            // ArithmeticException.
            progressDialog.setProgress((int) (100 * progressByte / totalByte));
          }

          @Override
          public void onComplete(String apkPath) {
            progressDialog.dismiss();
            // Installation proceeds only once InstallUtils reports the install permission. On
            // denial, a dialog offers to open the permission setting; granting there installs,
            // refusing shows a toast.
            InstallUtils.checkInstallPermission(
                PersonalHomePageActivity.this,
                new InstallPermissionCallBack() {
                  @Override
                  public void onGranted() {
                    installApk(apkPath);
                  }

                  @Override
                  public void onDenied() {
                    new AlertDialog.Builder(PersonalHomePageActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("必须授权才能安装APK，请设置允许安装")
                        .setNegativeButton("取消", null)
                        .setPositiveButton(
                            "设置",
                            new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                InstallUtils.openInstallPermissionSetting(
                                    PersonalHomePageActivity.this,
                                    new InstallPermissionCallBack() {
                                      @Override
                                      public void onGranted() {
                                        installApk(apkPath);
                                      }

                                      @Override
                                      public void onDenied() {
                                        Toast.makeText(PersonalHomePageActivity.this, "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
                                      }
                                    });
                              }
                            })
                        .create()
                        .show();
                  }
                });
          }

            @Override
            public void onFail(Exception e) {
              progressDialog.dismiss();
              ToastUtils.show("下载失败");
            }

            @Override public void cancle() {
          }
        };

    // The version query runs on the io scheduler and its result is delivered on the main thread,
    // where the dialogs are built.
    ApiClient.getInstance()
        .checkUpdate("YOUR_APP_ID", "YOUR_API_TOKEN")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new ApiSubscriber() {
                @Override public void onFailure(ApiException e) {
                    // A failed check passes null, which handleUpdate treats as "no update".
                    handleUpdate(null);
                }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }

              @Override
              public void onNext(Object o) {
                handleUpdate((UpdateBean) o);
              }

              private void handleUpdate(final UpdateBean updateBean) {
                if (updateBean == null) return;
                  // The server version string must parse as an integer version code, and only a
                  // strictly greater code prompts. For example, a server "42" against a local 42
                  // returns silently, and a non-numeric string makes parseInt throw
                  // NumberFormatException.
                  if (Integer.parseInt(updateBean.getVersion()) <= AppConfig.getVersionCode())
                      return;
                new AlertDialog.Builder(
                        new ContextThemeWrapper(
                            PersonalHomePageActivity.this, R.style.AlertDialogCustom))
                    .setTitle("提示")
                    .setMessage("检测到有新版本是否提示更新")
                    .setPositiveButton(
                        "是",
                        new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(
                              final DialogInterface dialogInterface, int i) {
                            // Storage permissions are requested before anything is written to
                            // UPDATE_APK_PATH. Refusal shows a hint and closes this screen; grant
                            // starts the download with downloadListener.
                            RxPermissions rxPermissions = new RxPermissions(PersonalHomePageActivity.this);
                            rxPermissions
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(
                                    new Consumer<Boolean>() {
                                      @Override
                                      public void accept(Boolean granted) throws Exception {
                                        if (!granted) {
                                          ToastUtils.show("请进入系统->应用授予[文件]权限");
                                          progressDialog.dismiss();

                                            PersonalHomePageActivity.this.finish();
                                        } else {
                                          InstallUtils manager =
                                                  InstallUtils.with(PersonalHomePageActivity.this);
                                          manager
                                              .setApkUrl(updateBean.getInstallUrl())
                                              .setApkPath(UPDATE_APK_PATH)
                                              .setCallBack(downloadListener)
                                              .startDownload();
                                            dialogInterface.dismiss();
                                        }
                                      }
                                    });
                            // The progress dialog is shown right after the permission request is
                            // issued, so it is already up when download callbacks begin.
                            if (!progressDialog.isShowing()) progressDialog.show();
                          }
                        })
                    .setNegativeButton(
                        "否",
                        new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(
                              final DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                          }
                        })
                    .create()
                    .show();
              }
            });
  }

  private void installApk(String apkPath) {
    InstallUtils.installAPK(
        PersonalHomePageActivity.this,
        apkPath,
        new InstallCallBack() {
          @Override
          public void onSuccess() {
              Toast.makeText(PersonalHomePageActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
          }

            @Override
            public void onFail(Exception e) {
              Toast.makeText(PersonalHomePageActivity.this, "安装失败", Toast.LENGTH_SHORT).show();
            }

        });
  }

  private void setupTabs(XTabLayout tab, TabAdapter adapter) {
    for (int i = 0; i < tab.getTabCount(); i++) {
      tab.getTabAt(i).setCustomView(adapter.createTabView(i));
    }
    // Selecting tab 1 first makes selecting tab 0 a real selection change, so tab 0 always ends up
    // selected.
    tab.getTabAt(1).select();
    tab.getTabAt(0).select();
  }

  private void setupPageListener() {
    binding.viewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {}

          @Override public void onPageSelected(int position) {
            // Positions 0, 3 and 4 get the service colour on the status bar, and every other
            // position gets white.
            if (position != 0 && position != 4 && position != 3)
              setStatusBarColor(ContextCompat.getColor(PersonalHomePageActivity.this, R.color.white));
            else
              setStatusBarColor(ContextCompat.getColor(PersonalHomePageActivity.this, R.color.tian_an_service_color));
          }

          @Override public void onPageScrollStateChanged(int state) {}
        });
  }

  private TabAdapter createTabAdapter() {
      // The order of the addTab calls fixes the indices used elsewhere: 1 is service, 2 carries
      // the message dot, 3 is topics.
      TabAdapter adapter = new TabAdapter(getFragmentManager(), this, myMsgRedDotView);
    adapter.addTab(HomeFragment.newInstance(), "首页", R.drawable.per_main_home_bg);
      adapter.addTab(ServiceFragment.newInstance(), "服务", R.drawable.per_main_all_function_bg);
    adapter.addTab(SettingFragment.newInstance(), "我的", R.drawable.per_main_my_bg);
    adapter.addTab(new TopicMainFragment(), "话题", R.drawable.per_main_topic_bg);

    return adapter;
  }

  /**
   * Lets other code jump to the service tab; the index depends on the order in createTabAdapter.
   */
  public void selectServiceTab() {
    binding.tabLayout.getTabAt(1).select();
  }

  public void selectTopicTab() {
    binding.tabLayout.getTabAt(3).select();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 20 returns a scan result in the "result" extra, which goes to ScanResultUtils.
    // Returning from the install-permission screen posts a RefreshEvent.
    if (requestCode == 20 && resultCode == RESULT_OK) {
      ScanResultUtils.handleResult(this, data.getExtras().getString("result"));
    } else if (requestCode == ActivityRequest.INSTALL_PERMISSION) {
      EventBus.getDefault().post(new RefreshEvent());
    }
  }

  @Override
  public void onBackPressed() {
    // Two presses within 2000 ms exit. Presses 1500 ms apart close the screen, while presses 2500
    // ms apart show the hint again and restart the window.
    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
      Toast.makeText(this, getString(R.string.exit_app), Toast.LENGTH_LONG).show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * EventBus calls the onEventMainThread handlers on the main thread; registration happens in
   * onCreate.
   */
  public void onEventMainThread(CloseEvent event) {
    finish();
  }

  public void onEventMainThread(LoginSuccessEvent event) {
    Log.d("dd", "收到登录事件");
  }

  public void onEventMainThread(NewMessageEvent event) {
    if (myMsgRedDotView != null) {
      // INVISIBLE rather than GONE keeps the dot's space reserved in the tab view.
      myMsgRedDotView.setVisibility(event.isVisible() ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A running instance that receives LOGOUT_FLAG closes itself and opens the login screen
    // instead of staying on the home tabs.
    boolean needLogout = intent.getBooleanExtra(LOGOUT_FLAG, false);
    if (needLogout) {
      finish();
      startActivity(new Intent(this, LoginActivity.class));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  // 主页底部tab适配器
  static class TabAdapter extends FragmentPagerAdapter {
    /**
     * Three parallel lists kept in step by addTab, so index i in each describes tab i.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;
    private final List<Integer> icons;
    private PersonalHomePageActivity activity;

      public TabAdapter(FragmentManager fm, PersonalHomePageActivity activity, View myMsgRedDotView) {
      super(fm);
      fragments = new ArrayList<>();
      titles = new ArrayList<>();
      icons = new ArrayList<>();
      this.activity = activity;
    }

    /**
     * Inflates the view for a tab from the parallel lists. Position 2 hands its dot view to the
     * activity and position 3 hands over its root for topic click handling.
     */
    public View createTabView(int position) {
      View root;
      if (position == 20) {
        root =
            LayoutInflater.from(activity).inflate(R.layout.view_custom_tab_per_s_plus, null);
        ImageView imageView = root.findViewById(R.id.imageView);
        imageView.setImageResource(icons.get(position));
      } else {
        root = LayoutInflater.from(activity).inflate(R.layout.view_custom_tab_per, null);
        TextView textView = root.findViewById(R.id.textView);
        ImageView imageView = root.findViewById(R.id.imageView);
        textView.setText(titles.get(position));
        imageView.setImageResource(icons.get(position));
        if (position == 2) {
          activity.setMyMsgRedDotView(root.findViewById(R.id.dot_view));
        } else if (position == 3) {
          activity.setTopicTabView(root);
        }
      }
      return root;
    }

    public void addTab(Fragment fragment, String title, int icon) {
      fragments.add(fragment);
      titles.add(title);
      icons.add(icon);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
      return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }

  public void setMyMsgRedDotView(View myMsgRedDotView) {
    this.myMsgRedDotView = myMsgRedDotView;
  }

  /**
   * Replaces click handling on the topic tab view. Tapping it while tab 3 is already selected
   * posts a TopicRefreshEvent(8) instead of reselecting; otherwise it selects tab 3.
   */
  public void setTopicTabView(View v) {
    v.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (binding.tabLayout.getSelectedTabPosition() == 3) {
              EventBus.getDefault().post(new TopicRefreshEvent(8));
            } else {
              binding.tabLayout.getTabAt(3).select();
            }
          }
        });
  }
}

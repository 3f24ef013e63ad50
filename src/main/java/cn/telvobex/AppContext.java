/*
 * Keeps the application context in a static field for code that has no Context of its own. Only
 * when the stored PROTOCOL_READ flag is true does it run the setup that fills
 * MyTinkerApplicationLike's statics. Those steps share the statics, so their order matters: the
 * token must exist before it becomes the push alias, and the version code must be read before the
 * disk cache is created with it.
 */
package cn.telvobex;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;
import cn.telvobex.support.cache.DiskCache;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.push.PushAliasTagManager;
import cn.telvobex.support.utils.PhoneUtils;
import com.baidu.mobstat.StatService;

/**
 * The application. When the privacy protocol was accepted on an earlier launch (PROTOCOL_READ), it
 * sets up what LoginActivity's protocol checkbox sets up: push with the device token as alias, version
 * info, disk cache and the statistics.
 */
public class AppContext extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getContext() (used by AppConfig, for instance) is non-null
        // from here on; it stays null until this line runs.
        context = getApplicationContext();
        // With the flag false or absent, none of the statics are set: DEVICE_TOKEN and
        // VERSION_NAME stay null, VERSION_CODE stays 0 and cache stays null.
        if (AppPreferences.getInstance().getBoolean("PROTOCOL_READ", false)) {
            JPushInterface.init(this);
            initDeviceToken();
            PushAliasTagManager.getInstance().setAlias(MyTinkerApplicationLike.DEVICE_TOKEN);
            initVersionInfo();
            initDiskCache();
            // 百度统计
            StatService.autoTrace(this, true, false);
        }
    }

    /** The stored token is reused; a new 32-hex one is made and saved only when none is stored. */
    private void initDeviceToken() {
        // An absent key yields the "" default, so the first launch takes the generation branch.
        String token = AppPreferences.getInstance().getString("DEVICE_TOKEN", "");
        if ("".equals(token)) {
            token = UUID.randomUUID().toString().replaceAll("-", "");
            AppPreferences.getInstance().putString("DEVICE_TOKEN", token);
        }
        MyTinkerApplicationLike.DEVICE_TOKEN = token;
    }

    private void initVersionInfo() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            MyTinkerApplicationLike.VERSION_NAME = info.versionName;
            // If the lookup throws, VERSION_NAME stays null and VERSION_CODE stays 0, and the disk
            // cache below is then created with version 0.
            MyTinkerApplicationLike.VERSION_CODE = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Same place and size as LoginActivity's: {cache dir}/DiskCache, 10 MiB, versioned by VERSION_CODE. */
    private void initDiskCache() {
        try {
            // The internal cache dir is chosen only when external storage is not mounted and is
            // removable. In every other case, including mounted storage, PhoneUtils.getDiskDir
            // supplies the base.
            String base = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && PhoneUtils.isExternalStorageRemovable()
                    ? getCacheDir().getPath() : PhoneUtils.getDiskDir(this).getPath();
            File dir = new File(base + File.separator + "DiskCache");
            MyTinkerApplicationLike.cache = DiskCache.create(dir, MyTinkerApplicationLike.VERSION_CODE, 10 * 1024 * 1024);
        } catch (Exception e) {
            // Any failure is only printed, leaving cache null for the rest of the process.
            e.printStackTrace();
        }
    }
}

// Stand-in for the MNUpdateAPK update library (com.maning.updatelibrary, not served), under the obfuscated names its caller
// uses: a_2 = the installer, a_3 = download callback, c = install-permission callback, b_2 = install callback.
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an APK from a URL to a file on a background thread, then installs it through the system installer. */
public class a_2 {

    /** Download progress, reported on the main thread. */
    public interface a_3 {
        /** Started. */
        void a();

        /** Bytes so far of the total. */
        void a(long totalByte, long progressByte);

        /** Finished: the file's path. */
        void a(String apkPath);

        /** Failed. */
        void a(Exception e);

        /** Cancelled. */
        void b();
    }

    /** Whether the app may install packages: a() granted, b() denied. */
    public interface c {
        void a();

        void b();
    }

    /** Install step: a() the installer was started, a(e) it could not be. */
    public interface b_2 {
        void a();

        void a(Exception e);
    }

    /** The FileProvider authority the app declares for the downloaded file: its package + this suffix. */
    private static final String AUTHORITY_SUFFIX = ".updatefileprovider";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String apkUrl;
    private String apkPath;
    private a_3 callBack;

    private a_2() {
    }

    /** A new download (with). */
    public static a_2 a(Context context) {
        return new a_2();
    }

    /** setApkUrl */
    public a_2 a(String url) {
        apkUrl = url;
        return this;
    }

    /** setApkPath */
    public a_2 b(String path) {
        apkPath = path;
        return this;
    }

    /** setCallBack */
    public a_2 a(a_3 callBack) {
        this.callBack = callBack;
        return this;
    }

    /** startDownload */
    public void a() {
        final String url = apkUrl;
        final File file = new File(apkPath);
        final a_3 cb = callBack;
        cb.a();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file, cb);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            cb.a(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    file.delete();
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            cb.a(e);
                        }
                    });
                }
            }
        }, "apk-download").start();
    }

    private static void download(String url, File file, final a_3 cb) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            final long total = conn.getContentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final long current = done;
                    if (total > 0) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                cb.a(total, current);
                            }
                        });
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    /** checkInstallPermission: granted below Android 8, else as the system says for this app. */
    public static void a(Activity activity, c callBack) {
        if (canInstall(activity)) {
            callBack.a();
        } else {
            callBack.b();
        }
    }

    /** openInstallPermissionSetting: the system screen for this app's install permission, then the result. */
    public static void b(Activity activity, c callBack) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.callBack = callBack;
        activity.getFragmentManager().beginTransaction().add(fragment, "a_2").commitNow();
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())), PermissionFragment.CODE);
    }

    /** installAPK: hands the file to the system installer. */
    public static void a(Activity activity, String apkPath, b_2 callBack) {
        try {
            File file = new File(apkPath);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + AUTHORITY_SUFFIX, file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            callBack.a();
        } catch (RuntimeException e) {
            callBack.a(e);
        }
    }

    private static boolean canInstall(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    private static void onMain(Runnable task) {
        MAIN.post(task);
    }

    /** Headless fragment receiving the settings screen's return. */
    public static class PermissionFragment extends Fragment {

        static final int CODE = 1025;

        c callBack;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != CODE || callBack == null) {
                return;
            }
            a(getActivity(), callBack);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

// Stand-in for the MNUpdateAPK update library (com.maning.updatelibrary, not served), under the library's names
// (cancle is its spelling).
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
public class InstallUtils {

    /** Download progress, reported on the main thread. */
    public interface DownloadCallBack {
        void onStart();

        /** Bytes so far of the total. */
        void onLoading(long totalByte, long progressByte);

        /** Finished: the file's path. */
        void onComplete(String apkPath);

        void onFail(Exception e);

        /**
         * This stub never calls cancle, as it offers no way to stop a running download, while
         * MNUpdateAPK has a call that cancels one and reports it here.
         */
        void cancle();
    }

    /** Whether the app may install packages. */
    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    /** Install step: the installer was started, or could not be. */
    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    /** The FileProvider authority the app declares for the downloaded file: its package + this suffix. */
    private static final String AUTHORITY_SUFFIX = ".updatefileprovider";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils() {
    }

    /** A new download. */
    public static InstallUtils with(Context context) {
        // This stub ignores the context and starts a fresh instance, while MNUpdateAPK keeps the
        // context it is given for its later work.
        return new InstallUtils();
    }

    public InstallUtils setApkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public InstallUtils setApkPath(String path) {
        apkPath = path;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        final String url = apkUrl;
        final File file = new File(apkPath);
        final DownloadCallBack cb = callBack;
        cb.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file, cb);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            cb.onComplete(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    file.delete();
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            cb.onFail(e);
                        }
                    });
                }
            }
        }, "apk-download").start();
    }

    private static void download(String url, File file, final DownloadCallBack cb) throws Exception {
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
                                cb.onLoading(total, current);
                            }
                        });
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Granted below Android 8, else as the system says for this app. */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (canInstall(activity)) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    /** The system screen for this app's install permission, then the result. */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.callBack = callBack;
        activity.getFragmentManager().beginTransaction().add(fragment, "InstallUtils").commitNow();
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())), PermissionFragment.CODE);
    }

    /** Hands the file to the system installer. */
    public static void installAPK(Activity activity, String apkPath, InstallCallBack callBack) {
        try {
            File file = new File(apkPath);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + AUTHORITY_SUFFIX, file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            callBack.onSuccess();
        } catch (RuntimeException e) {
            callBack.onFail(e);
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

        InstallPermissionCallBack callBack;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != CODE || callBack == null) {
                return;
            }
            checkInstallPermission(getActivity(), callBack);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Fetches a url on RequestSender's background pool into a file named after the url's last path
 * segment. Progress, completion or failure is posted through a main-thread Handler to whichever
 * listener is registered at that moment. The running set allows one download per url: download
 * adds the url and the final event removes it on the main thread, so the same url can be fetched
 * again later. The listener is a single slot that screens set in onResume and clear in onPause, so
 * events that arrive while no screen listens are dropped.
 */
package cn.telvobex.support.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Set;

import cn.telvobex.AppContext;
import cn.telvobex.support.http.RequestSender;

/**
 * Downloads documents and attachments into the app's download folder, one file per url, and
 * reports progress to the single listener of the screen in front. Started with the app, but
 * {@link #getInstance()} also works before that.
 */
public class DownLoadService extends Service {

    /** Download events, on the main thread. */
    public interface DownloadListener {
        void onProgress(String url, int percent);

        void onComplete(String url, File file);

        void onFailure(String url);
    }

    /**
     * Set by getInstance or by the first onCreate, whichever runs first; onCreate never replaces
     * an existing instance.
     */
    private static DownLoadService instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Holds the urls between their download call and their final event.
     */
    private final Set<String> running = new HashSet<>();
    private DownloadListener listener;

    public static synchronized DownLoadService getInstance() {
        if (instance == null) {
            instance = new DownLoadService();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (DownLoadService.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void clearDownloadListener() {
        listener = null;
    }

    /** Where the file of url is (or will be) saved. */
    public File fileOf(String url) {
        // Falls back to internal storage when external storage is unavailable; a url ending in
        // /files/report.pdf is saved as report.pdf in the chosen folder.
        File dir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(AppContext.getContext().getFilesDir(), "download");
        }
        return new File(dir, Uri.parse(url).getLastPathSegment());
    }

    /** Starts downloading url (absolute, or a path on the server); a url already loading is ignored. */
    public void download(final String url) {
        // add returns false for a url already in the set, so a second tap during a download starts
        // nothing.
        if (!running.add(url)) {
            return;
        }
        RequestSender.runInBackground(new Runnable() {
            @Override
            public void run() {
                File file = fileOf(url);
                try {
                    fetch(url, file);
                    deliver(url, 100, file);
                } catch (IOException e) {
                    // The partial file is removed so that fileOf never points at a truncated
                    // download.
                    file.delete();
                    deliver(url, -1, null);
                }
            }
        });
    }

    private void fetch(String url, File file) throws IOException {
        HttpURLConnection conn = RequestSender.open(RequestSender.resolve(url));
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // This is -1 when the server sends no length; percentages then stay at 0 and only the
            // final event arrives.
            long total = conn.getContentLength();
            file.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int reported = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // For example, 3,000 of 12,000 bytes gives 25. Only rising values under 100
                    // are posted, so each percent is reported once and 100 is left for completion.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent > reported && percent < 100) {
                        reported = percent;
                        deliver(url, percent, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /** percent 100 = done (file set), -1 = failed. */
    private void deliver(final String url, final int percent, final File file) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Final events free the url even when no listener is set, so it can be downloaded
                // again.
                if (percent < 0 || percent == 100) {
                    running.remove(url);
                }
                if (listener == null) {
                    return;
                }
                if (percent < 0) {
                    listener.onFailure(url);
                } else if (percent == 100) {
                    listener.onComplete(url, file);
                } else {
                    listener.onProgress(url, percent);
                }
            }
        });
    }
}

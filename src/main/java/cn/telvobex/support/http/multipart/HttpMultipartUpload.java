/*
 * Builds a multipart body by hand and sends it on RequestSender's pool. Fields and files are kept
 * in the order they were added. start runs upload in the background and passes the answer text to
 * RequestSender.deliver, which reports to a wrapper callback that drops everything once cancelled
 * is set. cancel may be called from any thread: it sets the flag and disconnects the connection
 * that upload published, so pending writes or reads fail.
 */
package cn.telvobex.support.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;

/**
 * One multipart/form-data POST of text fields and files, e.g.
 * {@code new HttpMultipartUpload(url).addField(k, v).addFile(k, file).start(listener)}. The answer is
 * read as a {@link Response} ("0" = success) and reaches the listener on the main thread, unless
 * {@link #cancel()} came first.
 */
public class HttpMultipartUpload {

    public interface Listener {
        void onSuccess(Response response);

        void onFailure(String code, String message);
    }

    private static final String BOUNDARY = "----FEParksFormBoundary7d1f3a";

    private final String url;
    /**
     * Pairs of name and value in the order added; null values are sent as empty text.
     */
    private final List<String[]> fields = new ArrayList<>();
    /**
     * Pairs of part name and File, written after all the text fields.
     */
    private final List<Object[]> files = new ArrayList<>();
    /**
     * volatile because cancel writes it on one thread while the upload loop and the main-thread
     * callbacks read it.
     */
    private volatile boolean cancelled;
    /**
     * Published by upload so that cancel, on another thread, can disconnect it.
     */
    private volatile HttpURLConnection connection;

    /** @param url absolute, or a path under the base url */
    public HttpMultipartUpload(String url) {
        this.url = RequestSender.resolve(url);
    }

    public HttpMultipartUpload addField(String name, String value) {
        fields.add(new String[]{name, value == null ? "" : value});
        return this;
    }

    public HttpMultipartUpload addFile(String name, File file) {
        files.add(new Object[]{name, file});
        return this;
    }

    public HttpMultipartUpload start(final Listener listener) {
        final RequestSender.Callback callback = new RequestSender.Callback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // Checked on the main thread when the answer arrives, so a cancel made after the
                // upload finished still silences the listener.
                if (!cancelled) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Request request, String code, String message) {
                if (!cancelled) {
                    listener.onFailure(code, message);
                }
            }
        };
        RequestSender.runInBackground(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = upload();
                } catch (IOException e) {
                    // Also the path taken after cancel, since the disconnect makes the upload
                    // throw; the wrapper then drops the failure.
                    RequestSender.postFailure(null, callback, RequestSender.NETWORK_ERROR, RequestSender.MSG_NETWORK);
                    return;
                }
                // The request is null because the upload has no Request object, and the wrapper
                // callbacks ignore that argument.
                RequestSender.deliver(null, body, Response.class, callback);
            }
        });
        return this;
    }

    /** Stops the upload; the listener hears nothing more. */
    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private String upload() throws IOException {
        // If cancelled before the pool ran this task, no connection is opened.
        if (cancelled) {
            throw new IOException("cancelled");
        }
        HttpURLConnection conn = RequestSender.open(url);
        connection = conn;
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        // Streams the body in 8 KB chunks, so large files are never held in memory and no content
        // length is needed in advance.
        conn.setChunkedStreamingMode(8192);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        OutputStream out = conn.getOutputStream();
        for (String[] f : fields) {
            // Each text part is a boundary line, a Content-Disposition with the field name, a
            // blank line, the value and a CRLF.
            text(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n");
            text(out, f[1] + "\r\n");
        }
        byte[] buf = new byte[8192];
        for (Object[] f : files) {
            File file = (File) f[1];
            // Guessed from the file name's extension, for example photo.jpg gives image/jpeg;
            // unknown extensions are sent as application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            text(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                    + "\r\n\r\n");
            InputStream in = new FileInputStream(file);
            try {
                // Stops copying as soon as cancel is seen; the remaining boundaries are still
                // written.
                for (int n; !cancelled && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            text(out, "\r\n");
        }
        // The closing boundary has two trailing dashes, which end the body.
        text(out, "--" + BOUNDARY + "--\r\n");
        out.close();
        // readBody reads the answer and disconnects, here on the pool thread.
        return RequestSender.readBody(conn);
    }

    private static void text(OutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }
}

/*
 * Stores text answers in a directory, one file per key, named by the key's MD5 hex digest. create
 * makes the directory, and when the version file does not hold the given app version it deletes
 * every entry and records the new version. get and put lock the instance. put writes the file,
 * then deletes entries, oldest modification time first, until the total fits maxBytes. Reading
 * never touches a file's time.
 */
package cn.telvobex.support.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Answers kept on disk, one file per key (named by the key's MD5). Past maxBytes the least recently
 * written files go first; a new app version starts with an empty cache.
 */
public class DiskCache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * The version file is left out of entries, so it is never evicted, counted toward maxBytes or
     * wiped.
     */
    private static final String VERSION_FILE = "version";

    private final File dir;
    private final long maxBytes;

    private DiskCache(File dir, long maxBytes) {
        this.dir = dir;
        this.maxBytes = maxBytes;
    }

    public static DiskCache create(File dir, int appVersion, long maxBytes) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File version = new File(dir, VERSION_FILE);
        // A missing version file gives null, which never matches, so a fresh directory starts
        // empty; a stored "3" with appVersion 4 compares "4" with "3", so every entry is deleted
        // and "4" is written.
        String stored = version.exists() ? read(version) : null;
        if (!String.valueOf(appVersion).equals(stored)) {
            for (File f : entries(dir)) {
                f.delete();
            }
            write(version, String.valueOf(appVersion));
        }
        return new DiskCache(dir, maxBytes);
    }

    /** The text stored under key, or null. */
    public synchronized String get(String key) {
        File f = new File(dir, name(key));
        try {
            // A read error is reported as a miss, the same as an absent file.
            return f.exists() ? read(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, String value) {
        try {
            write(new File(dir, name(key)), value);
        } catch (IOException e) {
            // A failed write returns before eviction, so nothing else is removed.
            return;
        }
        File[] files = entries(dir);
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Example: maxBytes 100 and entries of 40, 30 and 50 bytes, oldest first, total 120;
        // deleting the 40-byte file leaves 80 and the loop stops. An entry that alone exceeds
        // maxBytes is deleted as well, after every older one.
        for (int i = 0; total > maxBytes && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static File[] entries(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        int n = 0;
        for (File f : files) {
            if (f.isFile() && !VERSION_FILE.equals(f.getName())) {
                files[n++] = f;
            }
        }
        return Arrays.copyOf(files, n);
    }

    private static String name(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a negative byte as its unsigned value, so each byte gives exactly
                // two digits and every name is 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(File f) throws IOException {
        byte[] b = new byte[(int) f.length()];
        InputStream in = new FileInputStream(f);
        try {
            int off = 0;
            for (int n; off < b.length && (n = in.read(b, off, b.length - off)) > 0; ) {
                off += n;
            }
            return new String(b, 0, off, UTF8);
        } finally {
            in.close();
        }
    }

    private static void write(File f, String text) throws IOException {
        // FileOutputStream truncates an existing file, so writing a key again replaces its value
        // and makes it the newest entry.
        OutputStream out = new FileOutputStream(f);
        try {
            out.write(text.getBytes(UTF8));
        } finally {
            out.close();
        }
    }
}

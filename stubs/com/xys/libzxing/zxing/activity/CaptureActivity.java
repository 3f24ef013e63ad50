// Stand-in for libzxing's CaptureActivity (QR scanner, not served): there is no camera, so it finishes with
// RESULT_CANCELED, unless a test has supplied the scanned text, which it returns as extra "result".
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static String nextResult;

    /** Tests only: the text the next scan reads. */
    public static void scanNext(String text) {
        nextResult = text;
    }

    /**
     * Finishes at once, where libzxing's scans with the camera first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextResult != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", nextResult));
            nextResult = null;
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

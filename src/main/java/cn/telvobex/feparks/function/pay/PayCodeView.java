/*
 * Encodes CardStore's pay code for the current time as a 480 by 480 QR bitmap. The view posts
 * itself as a Runnable to redraw the code every CardStore interval, given in seconds, until it is
 * detached.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.telvobex.support.utils.CardStore;

/** The member's pay code: a QR of CardStore's pay code for now, drawn anew every CardStore interval once shown. */
public class PayCodeView extends ImageView implements Runnable {

    /**
     * Width and height in pixels of both the QR matrix and the bitmap.
     */
    private static final int SIZE = 480;

    public PayCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the code for the card now in CardStore and renews it from now on. */
    public void show() {
        // Drops any pending redraw first, so repeated show calls keep one timer.
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(CardStore.getPayCode(System.currentTimeMillis()),
                    BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int i = 0; i < pixels.length; i++) {
                // Row-major order: i = 481 is column 481 % 480 = 1, row 481 / 480 = 1.
                pixels[i] = matrix.get(i % SIZE, i / SIZE) ? Color.BLACK : Color.WHITE;
            }
            setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reposted even when encoding fails, so a later tick can still draw a code; the seconds
        // are turned into milliseconds.
        postDelayed(this, CardStore.getIntervalTime() * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the redraw loop once the view leaves the window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

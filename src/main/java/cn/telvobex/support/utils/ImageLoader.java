/*
 * Thin wrapper over Glide that loads a URL into an ImageView, with the request tied to the view's
 * context.
 */
package cn.telvobex.support.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads pictures from URLs into image views (Glide). */
public class ImageLoader {

    public static void display(ImageView view, String url) {
        // A new into() on the same view replaces that view's earlier pending load.
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** {@code placeholder} shows while loading and stays when the load fails. */
    public static void display(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}

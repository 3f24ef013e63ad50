/*
 * A full-size overlay with three child panels. Every public state method goes through show, which
 * makes the overlay gone for the content state and otherwise shows it with exactly one panel
 * visible. The reload button moves to loading and then calls the ReloadListener, whose caller must
 * later pick another state.
 */
package cn.telvobex.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.telvobex.feparks.R;

/**
 * Mask laid over a screen's content. It shows one of loading, error (with a reload button) and
 * empty; in the content state (the initial one) it is gone.
 */
public class LoadingMaskView extends FrameLayout {

    public interface ReloadListener {
        void onReload();
    }

    private final View loadingView;
    private final View errorView;
    private final View emptyView;
    private ReloadListener reloadListener;

    public LoadingMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_loading_mask, this);
        loadingView = findViewById(R.id.mask_loading);
        errorView = findViewById(R.id.mask_error);
        emptyView = findViewById(R.id.mask_empty);
        // The layout's own background, if set, takes precedence; the default mask colour is
        // applied only when none is given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.view_mask_background);
        }
        // Taps on the mask must not reach the content under it.
        setClickable(true);
        findViewById(R.id.mask_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the listener runs, so the listener may switch straight
                // to another state without being overwritten.
                showLoading();
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
        // Sets the initial content state, which hides the mask.
        showContent();
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    /** Hides the mask so the content shows. */
    public void showContent() {
        show(null);
    }

    /**
     * Panels are chosen by identity, so any View other than the three panels, or null, hides them
     * all.
     */
    private void show(View state) {
        setVisibility(state == null ? GONE : VISIBLE);
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
    }
}

/*
 * Passes download events on to the document adapter by url: progress as its percent, completion as
 * 100 and failure as DocListAdapter.FAILED. Events that arrive before setAdapter or after reset()
 * change nothing.
 */
package cn.telvobex.feparks.function.service.listener;

import java.io.File;

import cn.telvobex.feparks.function.service.adapter.DocListAdapter;
import cn.telvobex.support.download.DownLoadService;

/**
 * Shows DownLoadService's events in the document list on screen (none after {@link #reset()}).
 */
public class AttachmentDownloadListener implements DownLoadService.DownloadListener {

    private DocListAdapter adapter;

    public void setAdapter(DocListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Call this before the list goes away, since later events are then ignored.
     */
    public void reset() {
        adapter = null;
    }

    @Override
    public void onProgress(String url, int percent) {
        if (adapter != null) {
            adapter.updateState(url, percent);
        }
    }

    @Override
    public void onComplete(String url, File file) {
        if (adapter != null) {
            // The downloaded file is not passed on; the row just shows 100.
            adapter.updateState(url, 100);
        }
    }

    @Override
    public void onFailure(String url) {
        if (adapter != null) {
            adapter.updateState(url, DocListAdapter.FAILED);
        }
    }
}

/*
 * Lists DocVO documents with a state button whose look comes from a per-URL state map, falling
 * back to whether the file already exists on disk. A tap on an idle or failed row marks it 0% and
 * starts DownLoadService. Callers feed progress back through updateState, which stores the value
 * and rebinds every row with that URL. setMode switches rows to the smaller attachment style.
 */
package cn.telvobex.feparks.function.service.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.DocVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.download.DownLoadService;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.view.swiperefresh.BaseRecyclerAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Documents with a download button that shows the state of the file: 下载, the percent while
 * loading, 已下载 (tap shows where it is), 重试 after a failure. Downloads run in DownLoadService;
 * its events come back through {@link #updateState}.
 */
public class DocListAdapter extends BaseRecyclerAdapter<DocVO> {

    /** Attachments of a web page: smaller rows on the page's panel. */
    public static final int MODE_ATTACHMENT = 2;
    /** State of a failed download. */
    public static final int FAILED = -1;

    /**
     * Keyed by URL, so rows sharing a URL share one state; entries are never removed while the
     * adapter lives.
     */
    private final Map<String, Integer> states = new HashMap<>();
    /**
     * Defaults to 0, the normal style; it is read only when a row view is created.
     */
    private int mode;

    public DocListAdapter(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /** Progress 0..99 of the file of url, 100 when saved, {@link #FAILED}. */
    public void updateState(String url, int state) {
        states.put(url, state);
        // Every matching position is notified, not just the first, because one URL may appear more
        // than once.
        for (int i = 0; i < getDataList().size(); i++) {
            if (url.equals(getDataList().get(i).getUrl())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_doc_item, parent, false);
        if (mode == MODE_ATTACHMENT) {
            row.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) row.findViewById(R.id.doc_name)).setTextSize(13);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DocVO doc = getDataList().get(position);
        ((TextView) holder.itemView.findViewById(R.id.doc_name)).setText(doc.getName());
        final File file = DownLoadService.getInstance().fileOf(doc.getUrl());
        Integer state = states.get(doc.getUrl());
        // The disk is consulted only when no state is recorded, so a recorded state outranks an
        // existing file; for example, a file that exists but is stored as -1 shows 重试.
        if (state == null && file.exists()) {
            state = 100;
        }
        TextView button = (TextView) holder.itemView.findViewById(R.id.doc_state);
        // States 0 to 99 mean loading and exactly 100 means done; any other stored value, such as
        // FAILED, falls through to 重试.
        final boolean loading = state != null && state >= 0 && state < 100;
        final boolean done = state != null && state == 100;
        if (loading) {
            // For example, a state of 42 shows "42%" on the orange background.
            show(button, state + "%", 0xFFFB8C00);
        } else if (done) {
            show(button, "已下载", 0xFF43A047);
        } else if (state != null) {
            show(button, "重试", 0xFFE53935);
        } else {
            show(button, "下载", ThemeUtils.getThemeColor());
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While loading, a tap does nothing, so the same file is not requested twice from
                // this row.
                if (done) {
                    ToastUtils.show("文件已保存至" + file.getPath());
                } else if (!loading) {
                    // Marking 0 before starting redraws the row at once as "0%", which also
                    // replaces a stored failure.
                    updateState(doc.getUrl(), 0);
                    DownLoadService.getInstance().download(doc.getUrl());
                }
            }
        });
    }

    private static void show(TextView button, String text, int color) {
        button.setText(text);
        // The background is rebuilt on each bind as a rounded rectangle with a 4dp radius.
        button.setBackgroundDrawable(ThemeUtils.createRoundDrawable(color, DensityUtils.dp2px(4)));
    }
}

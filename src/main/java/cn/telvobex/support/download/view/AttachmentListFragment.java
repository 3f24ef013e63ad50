/*
 * Shows a page's attachments as a list of download rows. setAttachments copies each Attachment
 * into a DocVO for DocListAdapter in attachment mode, puts the count in the header and shows the
 * panel only when there is at least one. Progress reaches the rows through an
 * AttachmentDownloadListener bound to the adapter, registered with DownLoadService while the
 * fragment is resumed. setAttachments relies on the header, adapter and view created in
 * onCreateView.
 */
package cn.telvobex.support.download.view;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.adapter.DocListAdapter;
import cn.telvobex.feparks.function.service.listener.AttachmentDownloadListener;
import cn.telvobex.feparks.model.vo.DocVO;
import cn.telvobex.support.download.DownLoadService;
import cn.telvobex.support.download.bean.Attachment;

/**
 * The attachments of a page, each downloadable (rows of DocListAdapter, progress through DownLoadService).
 * Hidden while there are none.
 */
public class AttachmentListFragment extends Fragment {

    private TextView header;
    private DocListAdapter adapter;
    /**
     * Created with the fragment and kept across view recreations; onCreateView binds it to each
     * new adapter.
     */
    private final AttachmentDownloadListener downloadListener = new AttachmentDownloadListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.attachment_list_fragment, container, false);
        header = (TextView) root.findViewById(R.id.attachment_header);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.attachment_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DocListAdapter(getActivity());
        adapter.setMode(DocListAdapter.MODE_ATTACHMENT);
        downloadListener.setAdapter(adapter);
        list.setAdapter(adapter);
        // Starts hidden until setAttachments finds at least one attachment.
        root.setVisibility(View.GONE);
        return root;
    }

    /** Shows the attachments; null or none hides the panel. */
    public void setAttachments(List<Attachment> attachments) {
        // Builds a fresh list on each call, so the adapter never shares the caller's list; null
        // yields an empty list and a hidden panel.
        List<DocVO> docs = new ArrayList<>();
        if (attachments != null) {
            for (Attachment a : attachments) {
                DocVO doc = new DocVO();
                doc.setId(a.getId());
                doc.setName(a.getName());
                doc.setUrl(a.getUrl());
                docs.add(doc);
            }
        }
        adapter.setDataList(docs);
        // Three attachments, for example, pass 3 into the news_attachments string.
        header.setText(getString(R.string.news_attachments, docs.size()));
        getView().setVisibility(docs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the service's single listener slot, replacing any other screen's listener.
        DownLoadService.getInstance().setDownloadListener(downloadListener);
    }

    /** Cleared on pause, before the next screen's onResume registers its own listener. */
    @Override
    public void onPause() {
        super.onPause();
        DownLoadService.getInstance().clearDownloadListener();
    }
}

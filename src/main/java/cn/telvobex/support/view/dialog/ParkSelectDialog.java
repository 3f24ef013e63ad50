/*
 * A list dialog for choosing a park. Each show(parkName) loads the full park list through the
 * mask: loading, then the list, empty or error, where error's reload repeats the load. The parks
 * list and the adapter rows share one order, so a row index picks its ParkVO. A pick dismisses the
 * dialog, saves the park and broadcasts it if it differs from the current name, and always reports
 * a confirm. Cancels from the button or Back reach onDialogClickListener.onCancel.
 */
package cn.telvobex.support.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.model.event.ParkChangeEvent;
import cn.telvobex.feparks.model.protocol.ParksListRequest;
import cn.telvobex.feparks.model.protocol.ParksListResponse;
import cn.telvobex.feparks.model.vo.ParkVO;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.ResponseCallback;
import cn.telvobex.support.view.BaseDialog;
import cn.telvobex.support.view.LoadingMaskView;
import de.greenrobot.event.EventBus;

/**
 * Park picker: lists all parks (ParksListRequest) with the current one checked. Picking another park
 * posts ParkChangeEvent and reports a confirm; the cancel button or Back report a cancel.
 */
public class ParkSelectDialog extends BaseDialog {

    private final ListView parkList;
    private final LoadingMaskView mask;
    private final List<ParkVO> parks = new ArrayList<>();
    /**
     * The name set by show(parkName); it decides which row is checked and whether a pick counts as
     * a change.
     */
    private String currentParkName;

    public ParkSelectDialog(Context context) {
        super(context);
        setContentView(R.layout.view_park_select);
        parkList = (ListView) findViewById(R.id.park_list);
        mask = (LoadingMaskView) findViewById(R.id.park_mask);
        mask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                load();
            }
        });
        parkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is also a parks index, because showParks builds the names from
                // parks in the same order.
                pick(parks.get(position));
            }
        });
        findViewById(R.id.park_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss() so the OnCancelListener below reports the cancel,
                // just as Back does.
                cancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancel();
                }
            }
        });
    }

    /** Shows the dialog and loads the parks; parkName is checked. */
    public void show(String parkName) {
        // Stored before loading so showParks can check the matching row.
        currentParkName = parkName;
        show();
        // The list is fetched on every show, so a reopened dialog reflects the server's current
        // parks.
        load();
    }

    private void load() {
        mask.showLoading();
        ParksListRequest request = new ParksListRequest();
        // ALL_PARK asks for every park, not only the user's.
        request.setRequestType(ParksListRequest.ALL_PARK);
        ApiConfig.request(request, new ResponseCallback<ParksListResponse>() {
            @Override
            public void onSuccess(ParksListResponse response) {
                showParks(response.getParksList());
            }

            @Override
            public void onFailure(String code, String message) {
                // The error panel's reload button leads back into load() through the reload
                // listener.
                mask.showError();
            }
        });
    }

    private void showParks(List<ParkVO> list) {
        parks.clear();
        // A null list leaves parks empty, which leads to the empty panel below.
        if (list != null) {
            parks.addAll(list);
        }
        List<String> names = new ArrayList<>();
        for (ParkVO park : parks) {
            names.add(park.getParkName());
        }
        parkList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        // Names are compared by equals, and the first matching row is checked; if no row matches,
        // none is checked.
        if (names.contains(currentParkName)) {
            parkList.setItemChecked(names.indexOf(currentParkName), true);
        }
        if (parks.isEmpty()) {
            mask.showEmpty();
        } else {
            mask.showContent();
        }
    }

    private void pick(ParkVO park) {
        // Dismissed first; dismiss does not fire the cancel listener, so a pick is never also
        // reported as a cancel.
        dismiss();
        // A park with a null name always counts as a change. Picking the already current park
        // skips the save and the event but still reports a confirm.
        if (park.getParkName() == null || !park.getParkName().equals(currentParkName)) {
            // The picked park becomes the user's, which every screen reads, before the screens hear of it.
            new UserManager().savePark(park.getParkCode(), park.getParkName());
            EventBus.getDefault().post(new ParkChangeEvent(park.getParkCode(), park.getParkName()));
        }
        if (onDialogClickListener != null) {
            onDialogClickListener.onConfirm();
        }
    }
}

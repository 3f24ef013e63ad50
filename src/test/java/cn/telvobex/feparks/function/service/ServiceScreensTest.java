/*
 * Tests the document download screens DocDownloadMainActivity and DocSearchDownloadActivity, and
 * the paged ContractListActivity. The helpers create and bind a fresh row holder by hand, because
 * no layout pass runs, and then read or click the row's doc_state view, which shows the download
 * state. Storage permission is granted through Robolectric before any download, and the refusal
 * test instead answers the RxPermissions fragment with a denial. The server rule is switched down
 * and up to drive failed loads.
 */
package cn.telvobex.feparks.function.service;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.adapter.DocListAdapter;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

import static cn.telvobex.feparks.function.service.form.FormsTest.toasted;
import static android.os.Looper.getMainLooper;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Unwraps the RecyclerView inside a SwipeRefreshRecyclerView found by id.
     */
    private static RecyclerView list(View screen, int id) {
        return ((SwipeRefreshRecyclerView) screen.findViewById(id)).getListView();
    }

    /** The download button text of a row, as bound now. */
    private static String state(RecyclerView list, int position) {
        // Uses view type 0 for document rows; each call makes a new holder, so the text reflects
        // the adapter's data now rather than a recycled view.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.doc_state)).getText().toString();
    }

    /**
     * Binds a row, clicks its state view to start that document's download, and returns the row
     * view.
     */
    private static View click(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.findViewById(R.id.doc_state).performClick();
        return row.itemView;
    }

    @Test
    public void refusedStorageClosesTheDocumentScreen() {
        // The screen asks for storage on create; the test answers through the RxPermissions
        // fragment, with the first permission denied.
        DocDownloadMainActivity activity = Robolectric.buildActivity(DocDownloadMainActivity.class,
                DocDownloadMainActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        ((RxPermissions.RequestFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, new String[2], new int[] {PackageManager.PERMISSION_DENIED, 0});
        // A refusal must show the settings toast and finish the screen.
        assertTrue(toasted("请进入系统->应用授予[文件]权限"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typesListTheFirstTypeAndADownloadShowsItsProgressInTheRow() throws Exception {
        // Granting both storage permissions first lets the list load and download with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DocDownloadMainActivity activity = Robolectric.buildActivity(DocDownloadMainActivity.class,
                DocDownloadMainActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // The screen opened with true shows its search button.
        assertEquals(View.VISIBLE, activity.binding.searchBtn.getVisibility());
        final RecyclerView docs = list(activity.getWindow().getDecorView(), R.id.doc_recycler_view);
        until(() -> docs.getAdapter().getItemCount() == 10);

        // Rebinding shows the row's state at each step: the download label before the click, "0%"
        // right after it, and the done label once the file is saved.
        assertEquals("下载", state(docs, 0));
        click(docs, 0);
        assertEquals("0%", state(docs, 0));
        until(() -> state(docs, 0).equals("已下载"));
        assertTrue(((DocListAdapter) docs.getAdapter()).getDataList().get(0).getName().contains("集成电路"));
    }

    @Test
    public void searchOpenedFromTheListShowsItsDownloads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DocDownloadMainActivity> docList = Robolectric.buildActivity(DocDownloadMainActivity.class,
                DocDownloadMainActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup();
        docList.get().binding.searchBtn.performClick();
        // The list is paused before the search screen is built and stopped after, in the same
        // order as a switch between screens.
        docList.pause();
        DocSearchDownloadActivity search = Robolectric.buildActivity(DocSearchDownloadActivity.class,
                shadowOf(docList.get()).getNextStartedActivity()).setup().get();
        docList.stop();
        final RecyclerView docs = search.binding.docRecyclerView.getListView();
        // Setting the search text alone starts the query, with no button press.
        search.binding.searchEdit.setText("政策");
        until(() -> docs.getAdapter().getItemCount() == 10);
        click(docs, 0);
        until(() -> state(docs, 0).equals("已下载"));
    }

    @Test
    public void searchPagesByKeywordClearsAndSendsNothingForEmptyText() throws Exception {
        final DocSearchDownloadActivity activity = Robolectric.buildActivity(DocSearchDownloadActivity.class,
                DocSearchDownloadActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        final RecyclerView docs = activity.binding.docRecyclerView.getListView();
        activity.binding.searchEdit.setText("政策");
        until(() -> docs.getAdapter().getItemCount() == 10);
        // a failed page 2 keeps page 1 on screen, and the next load-more asks for page 2 again
        server.down();
        // Load-more with the server down must toast and leave the error mask hidden, because page
        // 1 stays on screen.
        activity.onLoadMore();
        until(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(activity.binding.loadingMask.findViewById(R.id.mask_error).isShown());
        server.up();
        activity.onLoadMore();
        // 13 items means page 1's 10 plus 3 more, so the retry asked for page 2 again rather than
        // skipping ahead.
        until(() -> ((DocListAdapter) docs.getAdapter()).getDataList().size() == 13);

        // Clearing must empty the list at once.
        activity.binding.clearBtn.performClick();
        assertEquals(0, docs.getAdapter().getItemCount());
        // without search text a refresh sends nothing: a request sent now would fail and show the error state
        server.down();
        activity.onRefresh();
        // The sleep and idle give any request that was sent time to fail and post its error; the
        // empty mask, not the error mask, must show.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.loadingMask.findViewById(R.id.mask_empty).getVisibility());
    }

    @Test
    public void contractsComeAPageAtATimeInTwoColumnsWithTheirStatus() throws Exception {
        ContractListActivity activity = Robolectric.buildActivity(ContractListActivity.class,
                ContractListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        final RecyclerView grid = activity.getRecyclerView();
        // The first page brings 10 contracts, laid out in a two-span grid.
        until(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The card at position 1 must show the expected status text.
        RecyclerView.ViewHolder card = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(card, 1);
        assertEquals("终止", ((TextView) card.itemView.findViewById(R.id.contract_status)).getText().toString());
    }
}

/*
 * Tests three personal-home screens: AllFunctionActivity's grouping of modules, the FloorGridView,
 * FloorTextListView and FloorListView floor views, and the load, error and reload cycle of
 * StatisticsPanelActivity. json builds model objects from single-quoted literals through the app's
 * own Gson, so the keys must match the model's JSON names. className reads the next activity an
 * Activity started. RecyclerView rows are created and bound by hand, because Robolectric runs no
 * layout pass here.
 */
package cn.telvobex.feparks.function.personalhome;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.ServiceHallItemBinding;
import cn.telvobex.feparks.function.service.form.FormMainActivity;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.model.vo.ServiceHallVO;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.view.banner.BannerVO;
import in.srain.cube.views.ptr.PtrFrameLayout;

import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalHomeScreensTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Every single quote is replaced by a double quote before parsing, so the literals need no
     * escaping; a value that contains an apostrophe would be broken by this.
     */
    private static <T> T json(String text, Class<T> type) {
        return RequestSender.GSON.fromJson(text.replace('\'', '"'), type);
    }

    /**
     * Takes the next started intent and reads its class; it throws if nothing was started.
     */
    private static String className(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void allFunctionsAreGroupedByMenuTypeInFirstSeenOrderAndOpen() {
        List<ModuleVO> modules = new ArrayList<>();
        // Three modules of two menu types, where the second type appears between the two members
        // of the first type.
        for (String m : new String[] {"'访客预约','itemcod':'F001','menu_type':'园区服务'",
                "'专利申请','itemcod':'F003','menu_type':'企业服务'", "'会议室','itemcod':'F002','menu_type':'园区服务'"}) {
            modules.add(json("{'itemname':" + m + "}", ModuleVO.class));
        }
        AllFunctionActivity activity = Robolectric.buildActivity(AllFunctionActivity.class,
                AllFunctionActivity.createIntent(RuntimeEnvironment.getApplication(), modules)).setup().get();
        ListView list = activity.findViewById(R.id.function_list);
        ListAdapter groups = list.getAdapter();
        // Two groups are expected, in the order the types first appear; the first type keeps its
        // two modules in input order even though the other type came between them.
        assertEquals(2, groups.getCount());
        ServiceHallVO first = (ServiceHallVO) groups.getItem(0);
        assertEquals("园区服务[访客预约, 会议室]企业服务", first.getItemname() + Arrays.asList(
                first.getChildList().get(0).getItemname(), first.getChildList().get(1).getItemname())
                + ((ServiceHallVO) groups.getItem(1)).getItemname());

        // Builds the first group's row and takes its data binding to reach the inner RecyclerView
        // of cells.
        ServiceHallItemBinding row = android.databinding.DataBindingUtil.getBinding(groups.getView(0, null, list));
        RecyclerView cells = row.serviceList;
        // Cell 1 is created and bound by hand; clicking it, the group's second module, must open
        // FormMainActivity.
        RecyclerView.ViewHolder cell = cells.getAdapter().createViewHolder(cells, 0);
        cells.getAdapter().bindViewHolder(cell, 1);
        cell.itemView.performClick();
        assertEquals(FormMainActivity.class.getName(), className(activity));
    }

    @Test
    public void floorsDrawTheirFloorAndReportTaps() {
        // A plain Activity hosts the views and records the activities they start.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // One FloorVO, with a title, a description link and two items, feeds both the grid and the
        // text list.
        FloorVO floor = json("{'title':'热门','title_desc':'更多','title_is_show':'1','method':'1',"
                + "'title_desc_link':'/pages/more','ocList':[{'itemname':'A'},{'itemname':'B'}]}", FloorVO.class);
        // Both views report to one list, so the order of its entries shows which view reported
        // which item.
        final List<BannerVO> tapped = new ArrayList<>();
        FloorGridView.OnFloorItemClickListener listener = new FloorGridView.OnFloorItemClickListener() {
            @Override
            public void onFloorItemClick(BannerVO vo) {
                tapped.add(vo);
            }
        };

        FloorGridView grid = new FloorGridView(activity);
        grid.setOnFloorItemClickListener(listener);
        grid.setFloorVO(floor, 2);
        GridView cells = grid.getFloorContent();
        assertEquals(2, cells.getAdapter().getCount());
        assertEquals("热门", ((TextView) grid.findViewById(R.id.floor_title)).getText().toString());
        // The grid tap at position 1 reports B, and then the text-list tap at position 0 reports
        // A, so the combined names read "BA".
        cells.performItemClick(null, 1, 1);

        FloorTextListView text = new FloorTextListView(activity);
        text.setOnFloorItemClickListener(listener);
        text.setFloorVO(floor);
        ListView rows = text.findViewById(R.id.floor_content);
        rows.performItemClick(null, 0, 0);
        assertEquals("BA", tapped.get(0).getItemname() + tapped.get(1).getItemname());
        // Clicking the title description must open WebViewActivity.
        text.findViewById(R.id.floor_title_desc).performClick();
        assertEquals(WebViewActivity.class.getName(), className(activity));

        // The image floor hides itself for a floor that has no overlying background, and shows one
        // cell once a background with a width and height is set.
        FloorListView images = new FloorListView(activity, 1, 1);
        images.setFloorVO(floor);
        assertEquals(View.GONE, images.getVisibility());
        images.setFloorVO(json("{'overlying_background':'/files/a.png','width':'4','height':'1'}", FloorVO.class));
        assertEquals(1, images.getFloorContent().getAdapter().getCount());
    }

    @Test
    public void statisticsShowHeadersAndFiguresAndReloadAfterAnError() throws Exception {
        // Starting with the server down makes the first load fail, so the mask's error view must
        // appear.
        server.down();
        final StatisticsPanelActivity activity = Robolectric.buildActivity(StatisticsPanelActivity.class,
                StatisticsPanelActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        final View error = activity.binding.loadingMask.findViewById(R.id.mask_error);
        until(() -> error.getVisibility() == View.VISIBLE);

        server.up();
        // Reloads from the error mask with the server back up, and expects 16 rows.
        activity.binding.loadingMask.findViewById(R.id.mask_reload).performClick();
        final RecyclerView rows = activity.binding.recyclerView;
        until(() -> rows.getAdapter().getItemCount() == 16);
        // Using the view type of position 0 makes the adapter create a header holder rather than a
        // figure row.
        RecyclerView.ViewHolder header = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(header, 0);
        assertEquals("服务大厅", ((TextView) header.itemView.findViewById(R.id.stat_name)).getText().toString());

        server.down();
        final PtrFrameLayout pull = activity.binding.refreshLayout;
        // A zero minimum loading time and a zero close time let the refresh end without waiting on
        // animations, so until can see isRefreshing turn false.
        pull.setLoadingMinTime(0);
        pull.setDurationToCloseHeader(0);
        pull.autoRefresh();
        // A failed pull-to-refresh must both show the error and end the refreshing state.
        until(() -> error.getVisibility() == View.VISIBLE && !pull.isRefreshing());
    }
}

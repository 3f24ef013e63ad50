/*
 * Turns a list of FloorVO into views stacked in a vertical LinearLayout. Each floor's type string
 * picks a View class from a fixed table. That class is built by reflection through its Context
 * constructor and then handed its FloorVO. The view is added at full width with an optional bottom
 * gap. addFloors is the replacing form, and findFloor lets a page reach a built floor later. All
 * of this touches views, so it belongs on the main thread.
 */
package cn.telvobex.support.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.telvobex.feparks.function.perhomev4.floor.ActivityEntryFloor;
import cn.telvobex.feparks.function.perhomev4.floor.ActivityListFloor;
import cn.telvobex.feparks.function.perhomev4.floor.BannerFloor;
import cn.telvobex.feparks.function.perhomev4.floor.EnterpriseFloor;
import cn.telvobex.feparks.function.perhomev4.floor.FunctionGridFloor;
import cn.telvobex.feparks.function.perhomev4.floor.GenericFloor;
import cn.telvobex.feparks.function.perhomev4.floor.HomeInfoFloorView;
import cn.telvobex.feparks.function.perhomev4.floor.HorizonScrollFloorView;
import cn.telvobex.feparks.function.perhomev4.floor.HotInfoFloorView;
import cn.telvobex.feparks.function.perhomev4.floor.IntegralFloorView;
import cn.telvobex.feparks.function.perhomev4.floor.ParkingFloor;
import cn.telvobex.feparks.function.perhomev4.floor.PropertyBillFloorView;
import cn.telvobex.feparks.function.perhomev4.floor.TopBannerView;
import cn.telvobex.feparks.model.vo.FloorVO;

/**
 * Builds the floors of the home and service pages: one view per FloorVO, picked by its type, each
 * given its FloorVO through its setFloorVO. Floors of unknown types are skipped.
 */
public class CacheUtils {

    /** Floor type -> view; each view has a (Context) constructor and setFloorVO(FloorVO). */
    private static final Map<String, Class<? extends View>> FLOORS = new HashMap<>();

    static {
        // Lookup is an exact string match, so "101" matches but " 101" does not; a type absent
        // from this table yields no view.
        FLOORS.put("101", BannerFloor.class);
        FLOORS.put("102", TopBannerView.class);
        FLOORS.put("103", FunctionGridFloor.class);
        FLOORS.put("104", HotInfoFloorView.class);
        FLOORS.put("105", HomeInfoFloorView.class);
        FLOORS.put("106", ParkingFloor.class);
        FLOORS.put("107", ActivityListFloor.class);
        FLOORS.put("108", ActivityEntryFloor.class);
        FLOORS.put("109", HorizonScrollFloorView.class);
        FLOORS.put("110", IntegralFloorView.class);
        FLOORS.put("111", PropertyBillFloorView.class);
        FLOORS.put("112", EnterpriseFloor.class);
        FLOORS.put("114", GenericFloor.class);
    }

    /** Floors are spaced by this many dp when margins are asked for. */
    private static final int FLOOR_SPACING_DP = 8;

    /**
     * @param clearFirst     remove the container's views first (a page shown again replaces its floors)
     * @param withMargins    space the floors apart
     */
    public static void buildFloors(Context context, List<FloorVO> floors, LinearLayout container,
                                   boolean clearFirst, boolean withMargins) {
        // Clearing happens before the null check, so a null list with clearFirst still empties the
        // container.
        if (clearFirst) {
            container.removeAllViews();
        }
        // A null list adds nothing; an empty list loops zero times with the same result.
        if (floors == null) {
            return;
        }
        for (FloorVO floor : floors) {
            // Elements must be non-null, since createFloor calls getType on each one; it returns
            // null for unknown types.
            View view = createFloor(context, floor);
            if (view == null) {
                continue;
            }
            // Width fills the container, and height follows the floor's own content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8 dp becomes 16 px at density 2.0; the gap sits below every floor, the last
            // included.
            lp.bottomMargin = withMargins ? DensityUtils.dp2px(FLOOR_SPACING_DP) : 0;
            container.addView(view, lp);
        }
    }

    /** Puts a page's floors into the container in place of the ones it held. */
    public static void addFloors(Context context, List<FloorVO> floors, LinearLayout container, boolean withMargins) {
        // Always clears first, so calling it twice with the same list leaves one copy of each
        // floor, not two.
        buildFloors(context, floors, container, true, withMargins);
    }

    /** The first direct child of the container of that class, or null. */
    public static <T extends View> T findFloor(ViewGroup container, Class<T> floorClass) {
        // Only direct children are checked, in layout order, so a floor nested inside another view
        // is not found, and with two floors of one class the first wins.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (floorClass.isInstance(child)) {
                // The cast cannot fail, since isInstance just passed; it gives the typed result
                // without an unchecked cast.
                return floorClass.cast(child);
            }
        }
        return null;
    }

    private static View createFloor(Context context, FloorVO floor) {
        // A null type also gives null here, because the table has no null key.
        Class<? extends View> type = FLOORS.get(floor.getType());
        if (type == null) {
            return null;
        }
        try {
            // getConstructor finds only a public (Context) constructor, and getMethod only a
            // public setFloorVO taking exactly FloorVO; if either is missing, it is reported below
            // as IllegalStateException.
            View view = type.getConstructor(Context.class).newInstance(context);
            type.getMethod("setFloorVO", FloorVO.class).invoke(view, floor);
            return view;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Covers the remaining reflective failures: a missing constructor or method, an
            // abstract class or an inaccessible member.
            throw new IllegalStateException(e);
        }
    }
}

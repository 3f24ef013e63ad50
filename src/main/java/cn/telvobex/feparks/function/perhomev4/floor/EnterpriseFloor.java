/*
 * Shows up to twelve enterprise entries in a non-scrolling grid. initView inflates the layout and
 * finds the grid. setFloorVO reads the enterprise list from the floor's model map and hides the
 * floor when that list is null or empty. Otherwise it sets the item click listener and fills the
 * grid through an adapter that is created on the first fill and reused on later ones.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.homepage.adapter.EnterpriseGridAdapter;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.support.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseFloor extends LinearLayout {


    private NoScrollGridView gridView;
    private View rootView;
    private Context context;

    public EnterpriseFloor(Context context) {
        this(context, null);
    }

    public EnterpriseFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.home_floor_enterprise_view, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(rootView, params);
        gridView = (NoScrollGridView) rootView.findViewById(R.id.enterprise_grid_view);
    }


    private void setData(List<ModuleVO> enterprises) {
        EnterpriseGridAdapter adapter;
        // Reusing the existing adapter keeps the grid bound to one adapter across repeated
        // setFloorVO calls, while resetItems swaps its contents.
        if (gridView.getAdapter() == null) {
            adapter = new EnterpriseGridAdapter(context, 1);
            gridView.setAdapter(adapter);
        } else {
            adapter = (EnterpriseGridAdapter) gridView.getAdapter();
        }

        List<ModuleVO> items = new ArrayList<>();
        int size = enterprises.size();
        // Copies only indices 0 to 11. With 15 enterprises, items holds the first 12 and the last
        // 3 are dropped; with 5, all 5 are kept.
        for (int i = 0; i < size; i++) {
            if (i < 12) {
                items.add(enterprises.get(i));
            }
        }
        adapter.resetItems(items);
    }

    private void setListener(final List<ModuleVO> enterprises) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    public List<ModuleVO> getEnterpriseList(FloorVO vo) {
        // Any exception on the way, such as from a null floor or model map, is printed and turns
        // into null, which setFloorVO treats like an empty list and so hides the floor.
        try {
            return vo.getModelMap().getEnterpriseList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setFloorVO(FloorVO floorVO) {
        List<ModuleVO> enterprises = getEnterpriseList(floorVO);
        if (enterprises == null || enterprises.size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        setListener(enterprises);
        setData(enterprises);
    }


}

/*
 * Shows up to twelve function shortcuts in a data-bound grid and routes taps on them. setFloorVO
 * reads the function list from the floor's model map and hides the floor when that list is null or
 * empty. Otherwise it installs the click listener and fills the grid through an adapter that is
 * created once and then reused. A tap on an item whose item code converts to 999 goes to the
 * optional FunctionGridClickListener set by the host, and any other item is opened through
 * ModuleRouter.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomeFloorFunctionGridViewBinding;
import cn.telvobex.feparks.function.homepage.adapter.FunctionGridAdapter;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionGridFloor extends LinearLayout {


    private HomeFloorFunctionGridViewBinding binding;
    private Context context;
    private FunctionGridClickListener clickListener;

    public FunctionGridFloor(Context context) {
        this(context, null);
    }

    public FunctionGridFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    public void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.home_floor_function_grid_view, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(binding.getRoot(), params);
    }


    private void setData(final List<ModuleVO> functionModels) {
        FunctionGridAdapter adapter;
        if (binding.gridView.getAdapter() == null) {
            adapter = new FunctionGridAdapter(context, 1);
            binding.gridView.setAdapter(adapter);
        } else {
            adapter = (FunctionGridAdapter) binding.gridView.getAdapter();
        }

        List<ModuleVO> items = new ArrayList<>();
        int size = functionModels.size();
        // The same twelve-item cap applies: 20 functions give items 0 to 11 only, so the grid
        // never holds more than 12 cells.
        for (int i = 0; i < size; i++) {
            if (i < 12) {
                items.add(functionModels.get(i));
            }
        }
        adapter.resetItems(items);
    }

    private void setListener(final List<ModuleVO> functionModels) {
        // The listener reads from the full list passed in, not from the capped copy. Because the
        // grid shows items 0 to 11 in the same order, a tap at position p finds the same item
        // either way.
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModuleVO functionModel = functionModels.get(position);
                // Item code 999 is the "more" entry
                if (999 == StringUtils.toInt(functionModel.getItemcod())) {
                    // The host listener is optional; with none set, a tap on the more entry does
                    // nothing.
                    if (clickListener != null) {
                        clickListener.onMoreClick();
                    }
                } else {
                    ModuleRouter.openModule(context, functionModel);
                }
            }
        });
    }


    public List<ModuleVO> getModuleFunctionList(FloorVO vo) {
        // Exceptions, such as from a null model map, are printed and give null, which setFloorVO
        // treats as an empty list.
        try {
            return vo.getModelMap().getModuleFunctionList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setFloorVO(FloorVO floorVO) {
        List<ModuleVO> functionVOList = getModuleFunctionList(floorVO);
        if (functionVOList == null || functionVOList.size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        setListener(functionVOList);
        setData(functionVOList);
    }

    /**
     * Can be called before or after setFloorVO, since the grid listener reads this field only at
     * click time.
     */
    public void setFunctionGridViewClickListener(FunctionGridClickListener l) {
        this.clickListener = l;
    }


    /**
     * Callback for the more entry, the only grid item not opened through ModuleRouter.
     */
    public interface FunctionGridClickListener {
        void onMoreClick();
    }


}

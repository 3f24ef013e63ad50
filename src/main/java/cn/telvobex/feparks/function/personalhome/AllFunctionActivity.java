/*
 * Shows every module passed in through the launching Intent as a grid, grouped under headings by
 * each module's menu type. createIntent stores the list under the "PRAM" extra, and onCreate reads
 * it back. groupByMenuType then builds one ServiceHallVO per distinct menu type, in first-seen
 * order, and hands the groups to HomeGridAdapter.
 */
package cn.telvobex.feparks.function.personalhome;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.AllFunctionBinding;
import cn.telvobex.feparks.function.homepage.adapter.HomeGridAdapter;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.model.vo.ServiceHallVO;
import cn.telvobex.support.component.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AllFunctionActivity extends BaseActivity {

    private AllFunctionBinding binding;
    private ArrayList<ModuleVO> modules;

    public static Intent createIntent(Context context, List<ModuleVO> modules) {
        Intent intent = new Intent(context, AllFunctionActivity.class);
        // The cast means callers must pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("PRAM", (ArrayList<ModuleVO>) modules);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.all_function_act);
        setupToolbar(binding, true);
        setToolbarTitle("全部");

        HomeGridAdapter adapter = new HomeGridAdapter(this);
        binding.functionList.setAdapter(adapter);

        modules = getIntent().getParcelableArrayListExtra("PRAM");
        // With no extra or an empty list, the adapter stays empty and no click listener is set.
        if (modules == null || modules.size() == 0) return;

        adapter.resetItems(groupByMenuType(modules));

        adapter.setOnItemClickListener(new HomeGridAdapter.ItemClickListener() {
            @Override
            public void clickItem(int position) {

            }
        });
    }

    /**
     * 将模块按 menu_type 分组，每组 getChildList() 装载该分类下的模块。
     */
    private List<ServiceHallVO> groupByMenuType(ArrayList<ModuleVO> src) {
        List<ServiceHallVO> result = new ArrayList<>();
        // Order is kept: groups appear in the order their menu type first occurs, and modules keep
        // their input order within each group. For types A, B, A the result is A:[m1, m3], B:[m2].
        for (ModuleVO m : src) {
            ServiceHallVO group = findOrCreateServiceHall(result, m.getMenu_type());
            group.getChildList().add(m);
        }
        return result;
    }

    private ServiceHallVO findOrCreateServiceHall(List<ServiceHallVO> list, String title) {
        for (ServiceHallVO h : list) {
            // This is a linear scan, so grouping costs one pass over the groups per module.
            // Because title is the receiver of equals, a module with a null menu type throws
            // NullPointerException.
            if (title.equals(h.getItemname())) return h;
        }
        ServiceHallVO created = createServiceHall(title);
        list.add(created);
        return created;
    }

    /**
     * 创建一个分组占位元素，itemname 显示为分类标题，childList 后续塞入具体模块。
     */
    private ServiceHallVO createServiceHall(String title) {
        ServiceHallVO vo = new ServiceHallVO();
        vo.setItemname(title);
        vo.setChildList(new ArrayList<>());
        return vo;
    }
}

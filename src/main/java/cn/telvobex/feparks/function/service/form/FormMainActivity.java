/*
 * Chooses its screen by which extra it received. A "record" extra shows only FormDetailFragment
 * for that record's form and data ids, with the tabs hidden. Otherwise the "module" extra builds
 * two fragments in one container, switched by the tabs. The publish fragment reports the form's
 * workflow URL through WorkflowListener, which stores it and rebuilds the menu, so 办事流程 appears
 * only when that URL is non-empty. Choosing it posts the module on EventBus and closes this
 * screen.
 */
package cn.telvobex.feparks.function.service.form;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.event.ModuleSelectEvent;
import cn.telvobex.feparks.model.vo.FormListItemVO;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.utils.StringUtils;
import de.greenrobot.event.EventBus;

/**
 * The form of a service module: tab 在线填报 fills in a new record (FormPublishFragment), tab
 * 我的记录 lists the saved ones (FormListFragment). Opened with a saved record instead, it edits
 * that record (FormDetailFragment). A form with a workflow page offers 办事流程, which hands the
 * module to the service hall to open that page.
 */
public class FormMainActivity extends BaseActivity {

    /** Told the workflow page of the loaded form (may be empty). */
    public interface WorkflowListener {
        void onWorkflowUrl(String url);
    }

    private static final String PARAM_MODULE = "module";
    private static final String PARAM_RECORD = "record";
    private static final int MENU_WORKFLOW = 1;

    /**
     * Stays null when editing a record, in which case the workflow item never appears.
     */
    private ModuleVO module;
    /**
     * Null until the publish fragment reports a URL, so the first menu has no workflow item.
     */
    private String workflowUrl;

    public static Intent newIntent(Context context, ModuleVO module) {
        return new Intent(context, FormMainActivity.class).putExtra(PARAM_MODULE, module);
    }

    /** Edits a saved record. */
    public static Intent newIntent(Context context, FormListItemVO record) {
        return new Intent(context, FormMainActivity.class).putExtra(PARAM_RECORD, record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_form_main);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        TabLayout tabs = (TabLayout) findViewById(R.id.form_tabs);
        // The record extra is checked first, so if both extras are present, editing wins.
        FormListItemVO record = (FormListItemVO) getIntent().getSerializableExtra(PARAM_RECORD);
        if (record != null) {
            tabs.setVisibility(View.GONE);
            setToolbarTitle("修改记录");
            getFragmentManager().beginTransaction()
                    .add(R.id.form_container, FormDetailFragment.newInstance(record.getForm_id(), record.getDataid()))
                    .commit();
            // Returning here skips tabs, fragments and the listener, leaving module and
            // workflowUrl null.
            return;
        }
        // Without a record, the module extra is required; a missing one makes the next line throw.
        module = getIntent().getParcelableExtra(PARAM_MODULE);
        setToolbarTitle(module.getItemname());
        FormPublishFragment publish = FormPublishFragment.newInstance(module.getItemcod());
        publish.setWorkflowListener(new WorkflowListener() {
            @Override
            public void onWorkflowUrl(String url) {
                workflowUrl = url;
                // Rebuilding the menu makes onCreateOptionsMenu read the new workflowUrl.
                supportInvalidateOptionsMenu();
            }
        });
        // The index in pages matches the tab position: 0 is fill-in and 1 is records.
        final Fragment[] pages = {publish, FormListFragment.newInstance(module.getItemcod())};
        // Both fragments are added once, with the list hidden, so switching tabs keeps each
        // fragment's state instead of recreating it.
        getFragmentManager().beginTransaction()
                .add(R.id.form_container, pages[0])
                .add(R.id.form_container, pages[1])
                .hide(pages[1])
                .commit();
        tabs.addTab(tabs.newTab().setText("在线填报"));
        tabs.addTab(tabs.newTab().setText("我的记录"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getFragmentManager().beginTransaction()
                        .show(pages[tab.getPosition()])
                        .hide(pages[1 - tab.getPosition()])
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both null and empty count as no workflow page.
        if (StringUtils.isNotEmpty(workflowUrl)) {
            menu.add(0, MENU_WORKFLOW, 0, "办事流程").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_WORKFLOW) {
            // The service hall loads the form again and opens its workflow page with the attachments.
            EventBus.getDefault().post(new ModuleSelectEvent(module));
            // The screen closes right after posting, leaving the service hall to act on the event.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

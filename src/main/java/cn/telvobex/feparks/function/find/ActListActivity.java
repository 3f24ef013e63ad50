package cn.telvobex.feparks.function.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;

/** The park's activities, opened from the activity floors; it shows its title. */
public class ActListActivity extends BaseActivity {

    /** @param type the list kind; the floors open "0", all activities */
    public static Intent createIntent(Context context, String type) {
        return new Intent(context, ActListActivity.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_toolbar);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.home_activity));
    }
}

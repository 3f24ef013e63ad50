package cn.telvobex.feparks.function.pointmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;

/** The points mall, opened from the points floor; it shows its title. */
public class MallMainActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MallMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_toolbar);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.home_mall));
    }
}

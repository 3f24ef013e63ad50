package cn.telvobex.feparks.function.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;

/** The user's park-bus tickets. */
public class MyTicketTabMainActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MyTicketTabMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_toolbar);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.ticket_title));
    }
}

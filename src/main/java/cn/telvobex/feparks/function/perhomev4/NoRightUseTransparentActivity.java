/*
 * Shows one bound layout in an activity started through newIntent. close(View) finishes it.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.NoRightUseActivityBinding;

public class NoRightUseTransparentActivity extends AppCompatActivity {

    public NoRightUseActivityBinding binding;

    public static Intent newIntent(Context context) {
        return new Intent(context, NoRightUseTransparentActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.per_home_no_right_user_activity);
    }

    /**
     * Takes a View so the layout can call it directly on a click.
     */
    public void close(View view) {
        finish();
    }
}

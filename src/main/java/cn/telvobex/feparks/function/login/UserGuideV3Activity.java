/*
 * Shows a two-step tip overlay: the first tap or back press swaps the first tip and its action for
 * the second pair, and the next one closes the screen.
 */
package cn.telvobex.feparks.function.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.UserGuideV3Binding;

public class UserGuideV3Activity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UserGuideV3Activity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.user_guide_v3);
    }

    public void switchTip(View view) {
        // The first tip's visibility is the only state; once it is hidden, any further call
        // finishes.
        if (binding.firstTip.getVisibility() == View.VISIBLE) {
            binding.firstTip.setVisibility(View.GONE);
            binding.firstTipAction.setVisibility(View.GONE);
            binding.secondTip.setVisibility(View.VISIBLE);
            binding.secondTipAction.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the same step as a tap, so it cannot skip the second tip.
        switchTip(binding.getRoot());
    }

    public UserGuideV3Binding binding;
}

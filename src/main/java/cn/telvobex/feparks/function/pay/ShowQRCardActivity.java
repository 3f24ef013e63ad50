/*
 * Reuses the member card layout and only starts its pay code, without loading the card;
 * PayCodeView reads whatever CardStore already holds.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;

/** The member's pay code screen, opened after a bill: the card's pay code, as the member card screen shows it. */
public class ShowQRCardActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, ShowQRCardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as MyCardActivity; its card number and balance texts are left as the layout
        // sets them.
        setContentView(R.layout.pay_my_card);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.show_qr_card));
        ((PayCodeView) findViewById(R.id.pay_code)).show();
    }
}

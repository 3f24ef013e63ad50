/*
 * Shows a won rush-buy item from the MyWinningDetailResponse in the "PARAM" extra: its period,
 * title, lottery number and image. It then collects the receiver's name, phone and address. take()
 * reads the three fields in order and stops at the first empty one with its hint toast; only when
 * all are filled does it show the loading dialog and send a TakeAwardRequest. A response shows a
 * success toast and closes the screen.
 */
package cn.telvobex.feparks.function.rushbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.rushbuy.MyWinningDetailResponse;
import cn.telvobex.feparks.model.protocol.rushbuy.TakeAwardRequest;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.utils.StringUtils;

/** Claims the prize of a rush-buy win (extra "PARAM"): the win, then the receiver's name, phone and address. */
public class OneYuanGoodsTakeAwardActivity extends BaseActivity {

    /**
     * FIELDS and HINTS are parallel arrays: HINTS[i] is the message for an empty FIELDS[i], so
     * both must keep the same length and order, and values[0], values[1] and values[2] reach
     * TakeAwardRequest as name, phone and address.
     */
    private static final int[] FIELDS = {R.id.name_edit, R.id.phone_edit, R.id.address_edit};
    private static final int[] HINTS = {R.string.take_award_name, R.string.take_award_phone, R.string.take_award_address};

    private MyWinningDetailResponse winning;

    public static Intent newIntent(Context context, MyWinningDetailResponse winning) {
        Intent intent = new Intent(context, OneYuanGoodsTakeAwardActivity.class);
        intent.putExtra("PARAM", winning);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rush_buy_take_award);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.take_award));
        // The extra must be present, since winning is read at once and again in take(); launch
        // through newIntent, otherwise winning is null and the next line throws.
        winning = getIntent().getParcelableExtra("PARAM");
        ((TextView) findViewById(R.id.period_text)).setText("第" + winning.getPeriods() + "期");
        ((TextView) findViewById(R.id.goods_name_text)).setText(winning.getTitle());
        ((TextView) findViewById(R.id.duo_bao_no_text)).setText("夺宝号:" + winning.getLottery_num());
        ImageLoader.display((ImageView) findViewById(R.id.goods_image), winning.getImgs());
        findViewById(R.id.take_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                take();
            }
        });
    }

    /** Refuses the first empty field with its hint, else sends the claim. */
    private void take() {
        String[] values = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            // Trimming makes a spaces-only entry count as empty, so "   " in the phone field stops
            // the claim with the phone hint.
            values[i] = ((TextView) findViewById(FIELDS[i])).getText().toString().trim();
            if (StringUtils.isEmpty(values[i])) {
                ToastUtils.show(getString(HINTS[i]));
                return;
            }
        }
        // The loading dialog appears only after every field has passed, so a refused claim never
        // leaves it showing.
        showLoadingDialog();
        request(new TakeAwardRequest(winning, values[0], values[1], values[2]), Response.class);
    }

    @Override
    protected void onResponse(Request request, Response response) {
        // The base handling runs first; afterwards the screen closes without setting a result for
        // the caller.
        super.onResponse(request, response);
        ToastUtils.show(getString(R.string.take_award_ok));
        finish();
    }
}

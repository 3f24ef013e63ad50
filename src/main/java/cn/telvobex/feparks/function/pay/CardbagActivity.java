/*
 * Lists the user's coupons and lets the user pick some to apply. onCreate sets up CouponAdapter,
 * requests the first page of up to 100 coupons and registers with EventBus. The response divides
 * each coupon's ticket_value by 100 before handing the list to the adapter. Each selection change
 * recomputes the count and total shown at the top. next posts a CouponSelectedEvent with the
 * chosen ids and the summed amount, then finishes.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.CardbagBinding;
import cn.telvobex.feparks.function.pay.adapter.CouponAdapter;
import cn.telvobex.feparks.model.event.CouponSelectedEvent;
import cn.telvobex.feparks.model.protocol.CouponListRequest;
import cn.telvobex.feparks.model.protocol.CouponListResponse;
import cn.telvobex.feparks.model.vo.CouponVO;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.LoadingMaskView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CardbagActivity extends BaseActivity {

    private CardbagBinding binding;
    private CouponAdapter couponAdapter;
    private Context context;

    public static Intent newIntent(Context context, String pram) {
        Intent intent = new Intent(context, CardbagActivity.class);
        intent.putExtra("PRAM", pram);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so the adapter and the anonymous listeners can use this activity as a Context.
        this.context = this;

        binding = DataBindingUtil.setContentView(this, R.layout.card_bag);
        setupToolbar(binding, true);
        setToolbarTitle("优惠券");

        setupAdapter();

        setupReloadListener();

        loadCoupons();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFailure(Request request, String message, String result) {
        super.onFailure(request, message, result);

        // Only the coupon request turns the mask to its error state.
        if (request instanceof CouponListRequest) {
            binding.loadingMaskView.showError();
        }
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);

        if (response instanceof CouponListResponse) {
            CouponListResponse couponListResponse = (CouponListResponse) response;
            // Each level is checked for null, and an empty list leaves the count text and the
            // adapter untouched.
            if (couponListResponse != null && couponListResponse.getPage() != null) {
                if (couponListResponse.getPage().getList() != null && couponListResponse.getPage().getList().size() != 0) {
                    //将获取的金额的单位转换成元
                    for (CouponVO couponVO : couponListResponse.getPage().getList()) {
                        // Divides in place, so the adapter, the selection listener and next all
                        // work in the divided units. A ticket_value of 1250 becomes 12.5.
                        couponVO.setTicket_value(couponVO.getTicket_value()/100.0);
                    }
                    binding.availableCountText.setText("可用优惠券("+couponListResponse.getPage().getList().size()+")");
                    couponAdapter.addItems(couponListResponse.getPage().getList());
                }
            }
        }
    }

    /**
     * EventBus 2 rejects register for a class with no onEvent methods, so this empty handler lets
     * onCreate register. It also receives the CouponSelectedEvent that next posts and does nothing
     * with it.
     */
    public void onEventMainThread(CouponSelectedEvent e) {

    }

    private void setupAdapter() {
        // Both summary texts start hidden until a selection is made.
        binding.selectedCountText.setVisibility(View.GONE);
        binding.discountAmountText.setVisibility(View.GONE);

        couponAdapter = new CouponAdapter(context);
        binding.couponList.setAdapter(couponAdapter);
        // Recounts every item on each change, not just the toggled position. selectStatus 1 marks
        // a selected coupon. For example, selected coupons of 5.0 and 12.5 show "¥17.50".
        couponAdapter.setSelectionListener(new CouponAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int position) {
                if (couponAdapter.getDataSet() != null && couponAdapter.getDataSet().size() != 0){
                    double merchantSaveMoney = 0.00;
                    int count = 0;
                    for (CouponVO couponVO : couponAdapter.getDataSet()) {
                        if (couponVO.getSelectStatus() == 1) {
                            count += 1;
                            merchantSaveMoney += couponVO.getTicket_value();
                        }
                    }
                    if (count == 0) {
                        binding.selectedCountText.setVisibility(View.GONE);
                        binding.discountAmountText.setVisibility(View.GONE);
                    } else {
                        binding.selectedCountText.setVisibility(View.VISIBLE);
                        binding.discountAmountText.setVisibility(View.VISIBLE);
                        binding.selectedCountText.setText("已选中优惠券" + count + "张,供抵扣");
                        // The double total is rounded to whole hundredths before formatting, which
                        // absorbs float error. For example, 0.1 + 0.2 gives 0.30000000000000004,
                        // and times 100 it rounds to 30.
                        binding.discountAmountText.setText("¥" + StringUtils.formatCents((int) Math.round(merchantSaveMoney * 100)));
                    }
                } else {
                    binding.selectedCountText.setVisibility(View.GONE);
                    binding.discountAmountText.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupReloadListener() {
        binding.loadingMaskView.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                // Reload sends the same first-page request again.
                loadCoupons();
            }
        });
    }

    private void loadCoupons() {
        CouponListRequest request = new CouponListRequest();
        request.setCount(100);
        request.setPageIndex(1);

        request(request, CouponListResponse.class);
    }

    //确定使用优惠券
    public void next(View view) {
        // With no coupons loaded, nothing is posted and the page stays open.
        if (couponAdapter.getDataSet() != null && couponAdapter.getDataSet().size() != 0) {
            //封装选中券的id
            List<String> couponIdList = new ArrayList<>();
            double money = 0.00;
            for (CouponVO coupon : couponAdapter.getDataSet()) {
                if (coupon.getSelectStatus() == 1) {
                    couponIdList.add(coupon.getId());
                    money += coupon.getTicket_value();
                }
            }

            // The event is posted even when nothing is selected, with an empty id list and an
            // amount of 0.0. With coupons of 5.0 and 12.5 selected it carries 17.5.
            CouponSelectedEvent event = new CouponSelectedEvent();
            event.setCouponIds(couponIdList);
            event.setAmount(money);

            EventBus.getDefault().post(event);
            finish();
        }
    }
}

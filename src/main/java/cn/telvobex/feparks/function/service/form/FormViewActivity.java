/*
 * Shows a saved form record read-only. It fetches the record's detail with GetFormDetailRequest,
 * using the park code, data id and form id, and builds FormViewContainer from the returned
 * columns. The layout is fixed once in onCreate: a record with spflag "2" and no level gets the
 * evaluate layout, with a loading mask and the 评价 button, and any other record gets a plain
 * toolbar layout. The rating dialog calls back onEvaluate, which sends FormEvaluateRequest;
 * onResponse tells the two answers apart by response type.
 */
package cn.telvobex.feparks.function.service.form;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.FormEvaluateBinding;
import cn.telvobex.feparks.databinding.FormToolbarBinding;
import cn.telvobex.feparks.function.service.form.view.FormViewContainer;
import cn.telvobex.feparks.model.event.TopicRefreshEvent;
import cn.telvobex.feparks.model.protocol.service.FormEvaluateRequest;
import cn.telvobex.feparks.model.protocol.service.GetFormDetailRequest;
import cn.telvobex.feparks.model.protocol.service.GetFormResponse;
import cn.telvobex.feparks.model.vo.FormListItemVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.LoadingMaskView;

/**
 * A saved record, read-only. A finished record ("2") that is not rated yet shows 评价, which opens
 * FormEvaluateDialog and sends the rating (the record lists reload, event 101).
 */
public class FormViewActivity extends BaseActivity implements FormEvaluateDialog.EvaluateListener {

    private static final String PARAM = "record";

    private FormListItemVO record;
    private FormViewContainer formContainer;
    /** Set only when the record can be rated. */
    private FormEvaluateBinding evaluateBinding;

    public static Intent newIntent(Context context, FormListItemVO record) {
        return new Intent(context, FormViewActivity.class).putExtra(PARAM, record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        record = (FormListItemVO) getIntent().getSerializableExtra(PARAM);
        // For example, spflag "2" with an empty level can be rated; spflag "1", or a record whose
        // level is already set, gets the plain layout.
        if ("2".equals(record.getSpflag()) && StringUtils.isEmpty(record.getLevel())) {
            evaluateBinding = DataBindingUtil.setContentView(this, R.layout.service_form_evaluate);
            setupToolbar(evaluateBinding, true);
            formContainer = evaluateBinding.formContainer;
            evaluateBinding.loadingMask.setReloadListener(new LoadingMaskView.ReloadListener() {
                @Override
                public void onReload() {
                    load();
                }
            });
            // Only the rating layout has a mask, so the plain layout shows nothing until the form
            // is built.
            evaluateBinding.loadingMask.showLoading();
            evaluateBinding.evaluateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FormEvaluateDialog dialog = FormEvaluateDialog.newInstance();
                    // This activity is the dialog's EvaluateListener, so the chosen rating comes
                    // back through onEvaluate.
                    dialog.setListener(FormViewActivity.this);
                    dialog.show(getFragmentManager(), "evaluate");
                }
            });
        } else {
            FormToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.service_form_toolbar);
            setupToolbar(binding, true);
            formContainer = binding.formContainer;
        }
        // This title stands until the form's own title column arrives in onResponse.
        setToolbarTitle("填报详情");
        load();
    }

    private void load() {
        GetFormDetailRequest request = new GetFormDetailRequest();
        request.setPark_code(AppSession.getInstance().getParksCode());
        request.setDataId(record.getDataid());
        request.setFaceId(record.getForm_id());
        request(request, GetFormResponse.class);
    }

    @Override
    public void onEvaluate(String reply, String level) {
        FormEvaluateRequest request = new FormEvaluateRequest();
        request.setDataId(record.getDataid());
        request.setLevel(level);
        request.setContent(reply);
        // The rating uses a loading dialog, while the detail load uses the mask.
        showLoadingDialog();
        request(request, Response.class);
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        // Only two requests are sent, so any response other than GetFormResponse is the rating's
        // answer.
        if (response instanceof GetFormResponse) {
            GetFormResponse form = (GetFormResponse) response;
            formContainer.buildForm4View(form.getColumns());
            setToolbarTitle(form.getTitleColumnValue());
            if (evaluateBinding != null) {
                evaluateBinding.loadingMask.showContent();
            }
        } else {
            ToastUtils.show("评价成功");
            // evaluateBinding is non-null here because the rating can only be started from the
            // rating layout's button.
            evaluateBinding.evaluateContentLayout.setVisibility(View.GONE);
            // Posted only after the rating succeeds, so other screens hear of it with the value
            // 101.
            TopicRefreshEvent.post(101);
        }
    }

    @Override
    protected void onFailure(Request request, String errorCode, String errorMessage) {
        super.onFailure(request, errorCode, errorMessage);
        // A failed detail load shows the error mask, whose reload calls load(); a failed rating
        // and the plain layout get only the base handling.
        if (request instanceof GetFormDetailRequest && evaluateBinding != null) {
            evaluateBinding.loadingMask.showError();
        }
    }
}

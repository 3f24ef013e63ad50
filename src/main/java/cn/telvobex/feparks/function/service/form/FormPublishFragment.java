/*
 * Loads a blank form definition by form id and lets the user fill in and submit it. onCreateView
 * reads the id and calls loadForm, and the GetFormResponse reaches onRequestSuccess. That method
 * builds the editable form, sets the page title and passes the workflow URL to a listener set
 * through setWorkflowListener. A click on the submit view validates, shows a loading dialog and
 * runs publishForm, which merges form data with metadata from formResponse and uploads it with
 * attachments; success resets the form and posts a refresh event.
 */
package cn.telvobex.feparks.function.service.form;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.FormScrollBinding;
import cn.telvobex.feparks.function.service.form.utils.FormAttachmentUploadHandler;
import cn.telvobex.feparks.function.service.form.utils.FormSubmitter;
import cn.telvobex.feparks.function.service.form.view.FormViewContainer;
import cn.telvobex.feparks.model.event.TopicRefreshEvent;
import cn.telvobex.feparks.model.protocol.service.GetFormRequest;
import cn.telvobex.feparks.model.protocol.service.GetFormResponse;
import cn.telvobex.feparks.model.protocol.service.SaveFormRequest;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.component.ClickGuard;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.http.multipart.HttpMultipartUpload;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.PhoneUtils;
import cn.telvobex.support.view.LoadingMaskView;

import java.util.Map;

/**
 * 描述:发布流程
 */
public class FormPublishFragment extends BaseFragment implements FormViewContainer.ShowNewActivityDelegate {
    /**
     * Same key string as FormDetailFragment.PARAM_ID_KEY.
     */
    public static String PARAM_ID_KEY = "PARAM_ID";

    private FormScrollBinding binding;
    /**
     * Set by a successful load and read by publishForm for the submission metadata; null until
     * then.
     */
    private GetFormResponse formResponse;
    private String formId;
    /**
     * Optional receiver of the form's workflow URL.
     */
    private FormMainActivity.WorkflowListener workflowListener;

    /**
     * Kept so onAbort can cancel a running upload.
     */
    private HttpMultipartUpload uploadTask;

    public static FormPublishFragment newInstance(String formId) {
        FormPublishFragment fragment = new FormPublishFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_ID_KEY, formId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the form id and session park code; the loading mask's reload listener also re-runs
     * this.
     */
    private void loadForm() {
        GetFormRequest request = new GetFormRequest();
        request.setForm_id(formId);
        request.setPark_code(AppSession.getInstance().getUserInfo().getParkCode());
        request(request, GetFormResponse.class);
    }

    /**
     * 发布流程
     */
    private void publishForm() {
        final SaveFormRequest req = new SaveFormRequest();
        req.setSubmitURL(formResponse.getSubmitURL());

        // The metadata put below overwrites any form field with the same key.
        Map<String, Object> valueMap = binding.formContainer.getFormData();
        valueMap.put("functionCode", formResponse.getFunctionCode());
        valueMap.put("titleColumn", formResponse.getTitleColumn());
        valueMap.put("titleColumnValue", formResponse.getTitleColumnValue());
        valueMap.put("faceId", formResponse.getFaceId());
        valueMap.put("submitURL", formResponse.getSubmitURL());
        valueMap.put("tblName", formResponse.getTblName());
        valueMap.put("publishFaceId", formResponse.getPublishFaceId());
        // enterpriseId is filled with the session user ID.
        valueMap.put("enterpriseId", AppSession.getInstance().getUserInfo().getUserID());
        req.setValueMap(valueMap);
        // Both callbacks hide the loading dialog opened by submit.
        uploadTask = FormSubmitter.submit(req, binding.formContainer.getAttachment(), new FormAttachmentUploadHandler() {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                hideLoadingDialog();
                // Shows the message from the server response on success.
                ToastUtils.show(response.getErrorMessage());
                binding.formContainer.reset();
                binding.scrollView.smoothScrollTo(0, 0);
                PhoneUtils.hideSoftInput(getActivity());

                // Type 100 triggers a reload in FormListFragment.
                TopicRefreshEvent.post(100);
            }

            @Override
            public void onFailure(String logErrorMessage, String showErrorMessage) {
                super.onFailure(logErrorMessage, showErrorMessage);
                hideLoadingDialog();
                // Uses the default network hint when there is no message to show.
                ToastUtils.showOrDefault(showErrorMessage, "发布失败，请检查网络设置");
            }
        });
    }


    /**
     * Must be set before the load finishes, because the URL is passed on only from
     * onRequestSuccess.
     */
    public void setWorkflowListener(FormMainActivity.WorkflowListener workflowListener) {
        this.workflowListener = workflowListener;
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        if (response instanceof GetFormResponse) {
            binding.loadingMask.showContent();
            formResponse = (GetFormResponse) response;
            // Columns are used as returned, without the default-value seeding that
            // FormDetailFragment applies.
            binding.formContainer.buildForm4Edit(formResponse.getColumns());
            // Hides the submit view if the built form contains no form views.
            if (!binding.formContainer.isContainFormView()) {
                binding.formMain.setVisibility(View.GONE);
            }
            binding.formContainer.setShowNewActivityDelegate(this);
            setPageTitle(formResponse.getTitleColumnValue());
            if (workflowListener != null) {
                workflowListener.onWorkflowUrl(formResponse.getWorkflowUrl());
            }
        }
    }

    @Override
    protected void onRequestFailed(Request request, String errorCode, String errorMessage) {
        super.onRequestFailed(request, errorCode, errorMessage);

        // Only a failed form load shows the error mask; upload failures are handled by the upload
        // callback.
        if (request instanceof GetFormRequest) {
            binding.loadingMask.showError();
        }
    }

    @Override
    protected void onAbort(int whereStage) {
        super.onAbort(whereStage);

        // Cancels an unfinished upload and drops the reference.
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File and image picker results go to the form container with a RESULT_OK flag; other
        // codes are ignored.
        if (requestCode == FormViewContainer.REQUEST_FILE) {
            binding.formContainer.onFileChoose(data, resultCode == Activity.RESULT_OK);
        } else if (requestCode == FormViewContainer.REQUEST_IMAGE) {
            binding.formContainer.activityResult(data, resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.service_form_publish, container, false);
        // Requires the arguments bundle set by newInstance.
        formId = getArguments().getString(PARAM_ID_KEY);
        binding.loadingMask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                loadForm();
            }
        });
        binding.formMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        ClickGuard.guard(binding.formMain);
        loadForm();
        // Rounded theme-colour background, with 2dp converted to pixels.
        binding.sendButton.setBackgroundDrawable(ThemeUtils.createRoundDrawable(ThemeUtils.getThemeColor(), DensityUtils.dp2px(2)));
        return binding.getRoot();
    }

    @Override
    public void startActivityForResult(Intent intent, int code) {
        // The form container launches pickers through this delegate, and results return via
        // onActivityResult.
        launchForResult(intent, code);
    }

    public void submit() {
        // On failed validation nothing is sent; otherwise the dialog stays up until an upload
        // callback hides it.
        if (binding.formContainer.validate()) {//如果验证通过
            showLoadingDialog();
            publishForm();
        }
    }
}

/*
 * Shows one saved form record for editing and lets the user submit it again. The form id and
 * record id arrive in the arguments. onCreateView reads them and calls loadFormDetail, whose
 * GetFormResponse reaches onRequestSuccess, which seeds each column with its stored values and
 * builds the editable form. A click on the submit view validates the form, shows a loading dialog
 * and runs publishForm. That method merges the form data with metadata from the loaded response
 * and uploads it with any attachments; success resets the form and posts a refresh event.
 * formResponse is set only by a successful load, and publishForm reads it.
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
import cn.telvobex.feparks.model.protocol.service.GetFormDetailRequest;
import cn.telvobex.feparks.model.protocol.service.GetFormResponse;
import cn.telvobex.feparks.model.protocol.service.SaveFormRequest;
import cn.telvobex.feparks.model.vo.FormViewVO;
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
 * 描述:填报记录详情
 */
public class FormDetailFragment extends BaseFragment implements FormViewContainer.ShowNewActivityDelegate {

    /**
     * FormListFragment reads its form id under this key; this class stores its own ids under the
     * two keys below.
     */
    public static String PARAM_KEY = "PARAM";
    public static String PARAM_ID_KEY = "PARAM_ID";
    public static String DATA_ID_KEY = "DATA_ID";

    /**
     * Binding of the service_form_publish layout, assigned in onCreateView and used by every later
     * callback.
     */
    private FormScrollBinding binding;

    /**
     * Loaded form definition and record; null until the detail request succeeds, and read by
     * publishForm for the submission metadata.
     */
    private GetFormResponse formResponse;

    /**
     * Running multipart submission, kept so onAbort can cancel it.
     */
    private HttpMultipartUpload uploadTask;

    private FormMainActivity.WorkflowListener workflowListener;

    /**
     * Form id from the PARAM_ID_KEY argument, sent as the face id of the detail request.
     */
    private String faceId;
    private String dataId;

    /**
     * The form id goes under PARAM_ID_KEY and is read back into faceId in onCreateView; the record
     * id goes under DATA_ID_KEY.
     */
    public static FormDetailFragment newInstance(String formId, String dataId) {
        FormDetailFragment fragment = new FormDetailFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_ID_KEY, formId);
        args.putString(DATA_ID_KEY, dataId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 发布流程
     */
    private void publishForm() {
        final SaveFormRequest req = new SaveFormRequest();
        req.setSubmitURL(formResponse.getSubmitURL());

        // The metadata keys put below replace any form field of the same name, because Map.put
        // overwrites.
        Map<String, Object> valueMap = binding.formContainer.getFormData();
        valueMap.put("functionCode", formResponse.getFunctionCode());
        valueMap.put("titleColumn", formResponse.getTitleColumn());
        valueMap.put("titleColumnValue", formResponse.getTitleColumnValue());
        valueMap.put("faceId", formResponse.getFaceId());
        valueMap.put("submitURL", formResponse.getSubmitURL());
        valueMap.put("tblName", formResponse.getTblName());
        valueMap.put("publishFaceId", formResponse.getPublishFaceId());
        // The enterpriseId entry carries the user ID of the current session.
        valueMap.put("enterpriseId", AppSession.getInstance().getUserInfo().getUserID());
        req.setValueMap(valueMap);
        // The returned task is kept in uploadTask, and both callbacks must close the loading
        // dialog opened by submit.
        uploadTask = FormSubmitter.submit(req, binding.formContainer.getAttachment(), new FormAttachmentUploadHandler() {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                hideLoadingDialog();
                // The success toast shows the message carried by the server response.
                ToastUtils.show(response.getErrorMessage());
                // Clears the form and scrolls to its top so the page is ready for another entry.
                binding.formContainer.reset();
                binding.scrollView.smoothScrollTo(0, 0);
                PhoneUtils.hideSoftInput(getActivity());

                // Type 100 makes FormListFragment reload its list.
                TopicRefreshEvent.post(100);
            }

            @Override
            public void onFailure(String logErrorMessage, String showErrorMessage) {
                super.onFailure(logErrorMessage, showErrorMessage);
                hideLoadingDialog();
                // Falls back to the fixed network hint when the server gave no message to show.
                ToastUtils.showOrDefault(showErrorMessage,"发布失败，请检查网络设置");
            }
        });
    }

    /**
     * The result comes back through onRequestSuccess or onRequestFailed; the loading mask's reload
     * listener also re-runs this.
     */
    private void loadFormDetail() {
        GetFormDetailRequest request = new GetFormDetailRequest();
        request.setPark_code(AppSession.getInstance().getUserInfo().getParkCode());
        request.setDataId(dataId);
        request.setFaceId(faceId);
        request(request, GetFormResponse.class);
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        if (response instanceof GetFormResponse) {
            binding.loadingMask.showContent();
            formResponse = (GetFormResponse) response;
            // Before the form is built, each column gets its stored values as its default value
            // and showDefault set to the string "true", so buildForm4Edit receives the record's
            // saved data.
            for (int i = 0; i < formResponse.getColumns().size(); i++) {
                FormViewVO vo = formResponse.getColumns().get(i);
                vo.setDefaultValue(formResponse.getColumns().get(i).getValues());
                vo.setShowDefault("true");
            }
            binding.formContainer.buildForm4Edit(formResponse.getColumns());
            // The submit view is hidden when the container holds no form views.
            if (!binding.formContainer.isContainFormView()) {
                binding.formMain.setVisibility(View.GONE);
            }
            binding.formContainer.setShowNewActivityDelegate(this);
            setPageTitle(formResponse.getTitleColumnValue());

            // The workflow URL is passed on only when a listener is present.
            if (workflowListener != null) {
                workflowListener.onWorkflowUrl(formResponse.getWorkflowUrl());
            }
        }
    }

    @Override
    protected void onRequestFailed(Request request, String errorCode, String errorMessage) {
        super.onRequestFailed(request, errorCode, errorMessage);

        // Only a failed detail load shows the error mask, whose reload retries loadFormDetail;
        // submission failures are reported by the upload handler instead.
        if (request instanceof GetFormDetailRequest) {
            binding.loadingMask.showError();
        }
    }

    @Override
    protected void onAbort(int whereStage) {
        super.onAbort(whereStage);

        // Cancels an upload still in flight when the page is aborted, then drops the reference.
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes file and image picker results to the form container by request code, with a flag
        // for RESULT_OK; other codes are ignored.
        if (requestCode == FormViewContainer.REQUEST_FILE) {
            binding.formContainer.onFileChoose(data, resultCode == Activity.RESULT_OK);
        } else if (requestCode == FormViewContainer.REQUEST_IMAGE) {
            binding.formContainer.activityResult(data, resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.service_form_publish, container, false);

        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        faceId = getArguments().getString(PARAM_ID_KEY);
        dataId = getArguments().getString(DATA_ID_KEY);

        binding.loadingMask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                loadFormDetail();
            }
        });
        binding.formMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        ClickGuard.guard(binding.formMain);
        loadFormDetail();
        // Gives the send button a rounded background in the theme colour, with 2dp converted to
        // pixels.
        binding.sendButton.setBackgroundDrawable(ThemeUtils.createRoundDrawable(ThemeUtils.getThemeColor(), DensityUtils.dp2px(2)));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves focus to the root view each time the page resumes.
        binding.getRoot().requestFocus();
    }

    /**
     * The form container calls this as its ShowNewActivityDelegate; launches go through
     * launchForResult, and results come back via onActivityResult.
     */
    @Override
    public void startActivityForResult(Intent intent, int code) {
        launchForResult(intent, code);
    }

    public void submit() {
        // Nothing is sent when validation fails; otherwise the loading dialog stays up until a
        // publishForm callback hides it.
        if (binding.formContainer.validate()) {  //如果验证通过
            showLoadingDialog();
            publishForm();
        }
    }
}

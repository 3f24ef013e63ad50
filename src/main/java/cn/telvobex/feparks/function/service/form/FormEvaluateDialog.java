/*
 * Dialog that asks the user to rate a service as bad, good or very good and to type a comment,
 * then hands both to an EvaluateListener. Tapping a level resets all three images, highlights the
 * tapped one and records its code in selectedLevel. The submit view checks that a level is chosen
 * and the comment is not blank, then calls the listener and dismisses; dismissal clears
 * selectedLevel.
 */
package cn.telvobex.feparks.function.service.form;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.utils.StringUtils;

/**
 * 评价自己的填报数据
 */
public class FormEvaluateDialog extends DialogFragment implements View.OnClickListener {

    private ImageView badButton;
    private ImageView goodButton;
    private ImageView veryGoodButton;
    private EditText replyContent;

    private TextView submitButton;

    private EvaluateListener listener;

    /**
     * Code of the current choice: "1" very good, "2" good, "3" bad; null until a level is tapped.
     */
    private String selectedLevel = null;
    Dialog dialog;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public FormEvaluateDialog() {
    }

    public static FormEvaluateDialog newInstance() {
        FormEvaluateDialog fragment = new FormEvaluateDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(EvaluateListener listener) {
        this.listener = listener;
    }

    public void resetLevelImages() {
        badButton.setImageResource(R.drawable.form_vote_bad_default);
        goodButton.setImageResource(R.drawable.form_vote_good_default);
        veryGoodButton.setImageResource(R.drawable.form_vote_very_good_default);
    }

    @Override
    public void onClick(View v) {
        // All images go back to their default first, so at most one level appears selected.
        resetLevelImages();
        switch (v.getId()) {
            case R.id.level_bad:
                selectedLevel = "3";
                badButton.setImageResource(R.drawable.form_vote_bad_on);
                break;
            case R.id.level_good:
                selectedLevel = "2";
                goodButton.setImageResource(R.drawable.form_vote_good_on);
                break;
            case R.id.level_very_good:
                selectedLevel = "1";
                veryGoodButton.setImageResource(R.drawable.form_vote_very_good_on);
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.service_form_evaluate_dialog, null);

        badButton = (ImageView) view.findViewById(R.id.level_bad);
        goodButton = (ImageView) view.findViewById(R.id.level_good);
        veryGoodButton = (ImageView) view.findViewById(R.id.level_very_good);

        badButton.setOnClickListener(this);
        goodButton.setOnClickListener(this);
        veryGoodButton.setOnClickListener(this);

        replyContent = (EditText) view.findViewById(R.id.reply_content);
        submitButton = (TextView) view.findViewById(R.id.submit_btn);

        builder.setView(view);
        dialog = builder.create();
        // Both checks must pass: a level is chosen and the comment is non-empty after trimming.
        // The listener then gets the untrimmed text, and a missing listener still dismisses the
        // dialog.
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(selectedLevel)) {
                    ToastUtils.show("请选择是否满意本次服务");
                } else if (StringUtils.isEmpty(replyContent.getText().toString().trim())) {
                    ToastUtils.show("请输入评论内容");
                } else {
                    if (listener != null) {
                        listener.onEvaluate(replyContent.getText().toString(), selectedLevel);
                    }
                    dismiss();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the choice so a later submit needs a new level to be tapped.
        selectedLevel = null;
    }

    /**
     * Receives the comment text and level code ("1" to "3") when the user submits.
     */
    public interface EvaluateListener {
        void onEvaluate(String reply, String level);
    }
}

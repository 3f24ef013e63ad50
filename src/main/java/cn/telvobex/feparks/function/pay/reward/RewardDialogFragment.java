/*
 * Shows a reward popup for a PayRewardVO passed in through the fragment's arguments.
 * onCreateDialog inflates the bound layout, fills in the fee, title and background picture, and
 * wraps the layout in an AlertDialog. A tap anywhere on the layout opens the reward's target
 * through ModuleRouter when it has a method, and then always closes the dialog.
 */
package cn.telvobex.feparks.function.pay.reward;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.PayRewardDialogBinding;
import cn.telvobex.feparks.model.vo.PayRewardVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.component.BaseDialogFragment;
import cn.telvobex.support.utils.StringUtils;

public class RewardDialogFragment extends BaseDialogFragment {

    PayRewardDialogBinding binding;
    Dialog dialog;

    private PayRewardVO reward;

    /**
     * The reward is stored under "PARAM". onCreateDialog reads the arguments with no null check,
     * so the fragment has to be created here.
     */
    public static RewardDialogFragment newInstance(PayRewardVO reward) {
        RewardDialogFragment fragment = new RewardDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("PARAM", reward);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.pay_reward_dialog, null, false);

        // The listener is set before the reward field is read, but it only reads that field when
        // tapped, so it sees the value set below.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reward or an empty method, the tap only dismisses the dialog.
                if (reward != null && StringUtils.isNotEmpty(reward.getMethod())) {
                    ModuleRouter.route(getActivity(), reward.getMethod(), reward.getResource_id());
                }
                dismiss();
            }
        });

        reward = getArguments().getParcelable("PARAM");
        if (reward != null) {
            // The total fee is shown through StringUtils.formatCents rather than as the raw value.
            binding.totalFee.setText(StringUtils.formatCents(reward.getTotal_fee()));
            binding.title.setText(reward.getTitle());
            // The picture is handed to the binding as a variable, and the layout applies it.
            binding.setBackgroundPicture(reward.getBackground_picture());
        }

        builder.setView(binding.getRoot());
        dialog = builder.create();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is transparent, so only the layout's own background shows around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}

/*
 * Fragment created through newInstance, which packs the amount, the description and three enabled
 * flags into its arguments. onCreateView reads them back, shows or hides each pay row and wires
 * its tap. A row tap closes the sheet and then reports that row's type to the listener, and a tap
 * on the mask only closes. The listener is a plain field, not kept in the arguments, so a
 * recreated fragment has none until setOnPayTypeListener is called again.
 */
package cn.telvobex.feparks.function.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseFragment;

/**
 * Bottom sheet over the screen's content that offers the enabled pay methods for an amount. A choice
 * closes the sheet and reports the type: 1 Alipay, 2 WeChat, 4 一网通; a tap on the dim area closes it.
 */
public class PaymentSheetDialog extends BaseFragment {

    public interface OnPayTypeListener {
        void onPayTypeSelected(int payType);
    }

    private OnPayTypeListener onPayTypeListener;

    /** The "mad" method has no known page or SDK; a row is never offered for it (callers pass false). */
    public static PaymentSheetDialog newInstance(String amountText, String description, boolean ywt, boolean weChat,
                                                 boolean mad, boolean aliPay) {
        PaymentSheetDialog dialog = new PaymentSheetDialog();
        Bundle args = new Bundle();
        // These keys must match the reads in onCreateView. A flag that is absent reads back as
        // false and hides its row.
        args.putString("AMOUNT", amountText);
        args.putString("DESCRIPTION", description);
        args.putBoolean("YWT", ywt);
        args.putBoolean("WE_CHAT", weChat);
        args.putBoolean("ALI_PAY", aliPay);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnPayTypeListener(OnPayTypeListener onPayTypeListener) {
        this.onPayTypeListener = onPayTypeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.payment_sheet, container, false);
        // The arguments are null if the fragment was built with the constructor instead of
        // newInstance, and the reads below would then throw.
        Bundle args = getArguments();
        ((TextView) root.findViewById(R.id.sheet_amount)).setText(args.getString("AMOUNT"));
        ((TextView) root.findViewById(R.id.sheet_description)).setText(args.getString("DESCRIPTION"));
        // The codes passed here are what the listener receives. A hidden row still gets its click
        // listener, but GONE rows cannot be tapped.
        offer(root.findViewById(R.id.sheet_ywt), args.getBoolean("YWT"), 4);
        offer(root.findViewById(R.id.sheet_we_chat), args.getBoolean("WE_CHAT"), 2);
        offer(root.findViewById(R.id.sheet_ali_pay), args.getBoolean("ALI_PAY"), 1);
        root.findViewById(R.id.sheet_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return root;
    }

    /**
     * Sets the row's visibility from the flag and binds its tap to close the sheet and report
     * payType.
     */
    private void offer(View row, boolean enabled, final int payType) {
        row.setVisibility(enabled ? View.VISIBLE : View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before notifying, so the sheet is already on its way out when the caller
                // reacts. With no listener set, the tap only closes.
                close();
                if (onPayTypeListener != null) {
                    onPayTypeListener.onPayTypeSelected(payType);
                }
            }
        });
    }

    private void close() {
        // Skips the pop when the fragment is no longer added, such as after a late second tap,
        // when it has no fragment manager to use.
        if (isAdded()) {
            getFragmentManager().popBackStack();
        }
    }
}

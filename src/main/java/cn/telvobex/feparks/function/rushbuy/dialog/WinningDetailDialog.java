/*
 * A dialog shows one winning record: the period, goods title, lottery number and image, plus a
 * button that dismisses the dialog and opens the award-taking activity. setWinningData puts the
 * response into the arguments as a parcelable. onCreateDialog inflates the layout, reads that
 * argument back and fills the views only when it is non-null. onCreateView gives the dialog window
 * a transparent background.
 */
package cn.telvobex.feparks.function.rushbuy.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.rushbuy.OneYuanGoodsTakeAwardActivity;
import cn.telvobex.feparks.model.protocol.rushbuy.MyWinningDetailResponse;
import cn.telvobex.support.component.BaseDialogFragment;
import cn.telvobex.support.utils.ImageLoader;

public class WinningDetailDialog extends BaseDialogFragment {

    /**
     * Set in onCreateDialog from the arguments and later handed to the award activity by the take
     * button.
     */
    private MyWinningDetailResponse winning;

    public static WinningDetailDialog newInstance() {
        return new WinningDetailDialog();
    }

    private TextView periodText;
    private TextView goodsNameText;
    private TextView duoBaoNoText;
    private ImageView goodsImage;

    /**
     * Must be called before the dialog is created, because onCreateDialog reads the record from
     * these arguments.
     */
    public void setWinningData(MyWinningDetailResponse data) {
        Bundle args = new Bundle();
        args.putParcelable("PARAM", data);
        setArguments(args);
    }

    Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.rush_buy_show_my_winning, null);
        periodText = (TextView) view.findViewById(R.id.period_text);
        goodsNameText = (TextView) view.findViewById(R.id.goods_name_text);
        duoBaoNoText = (TextView) view.findViewById(R.id.duo_bao_no_text);
        goodsImage = (ImageView) view.findViewById(R.id.goods_image);

        // The listener is attached before winning is assigned, but it reads the field only when
        // clicked, after onCreateDialog has set it.
        view.findViewById(R.id.take_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                startActivity(OneYuanGoodsTakeAwardActivity.newIntent(getActivity(), winning));
            }
        });
        winning = getArguments().getParcelable("PARAM");

        // With no record the views keep the layout's defaults, though the take button is still
        // wired.
        if (null != winning) {
            periodText.setText("第" + winning.getPeriods() + "期");
            goodsNameText.setText(winning.getTitle());
            duoBaoNoText.setText("夺宝号:" + winning.getLottery_num());
            ImageLoader.display(goodsImage, winning.getImgs());
        }

        builder.setView(view);
        dialog = builder.create();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window background is transparent, so only the layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

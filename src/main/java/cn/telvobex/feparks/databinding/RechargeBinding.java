/*
 * Holds the top-up screen's views and five string variables: card number, balance, park name,
 * amount and the balance after topping up. Each setter stores its value and schedules a rebind,
 * setVariable routes the five BR ids to those setters, and bind rewrites all five labels at once
 * from the current values. The amount presets, amount field, button and payment method views are
 * exposed as fields and never written by bind.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;

/** The top-up form: card, balance and park, the amount presets and field, the result line and the methods. */
public class RechargeBinding extends MappedBinding {

    public final RadioGroup amountGroup;
    public final RadioButton ten;
    public final RadioButton twenty;
    public final RadioButton thirty;
    public final RadioButton fifty;
    public final RadioButton oneHundred;
    public final RadioButton twoHundred;
    public final RadioButton threeHundred;
    public final RadioButton fourHundred;
    public final RadioButton fiveHundred;
    public final EditText amountEdit;
    public final Button rechargeButton;
    public final View weChatLayout;
    public final View ywtLayout;
    public final View aliPayLayout;
    private final TextView cardNoText;
    private final TextView balanceText;
    private final TextView parkNameText;
    private final TextView amountText;
    private final TextView expectedBalanceText;

    /**
     * Null until set; bind turns null into an empty string, so a label then shows its prefix
     * alone.
     */
    private String cardNo;
    private String balance;
    private String parkName;
    private String amount;
    private String expectedBalance;

    public RechargeBinding(DataBindingComponent component, View root) {
        // Twenty ids give slots 1 to 20 in exactly this order. Each assignment below uses the slot
        // of its id's position, so inserting an id means renumbering every assignment after it.
        super(component, root, R.id.card_no_text, R.id.balance_text, R.id.park_name_text, R.id.amount_group, R.id.ten,
                R.id.twenty, R.id.thirty, R.id.fifty, R.id.one_hundred, R.id.two_hundred, R.id.three_hundred,
                R.id.four_hundred, R.id.five_hundred, R.id.amount_edit, R.id.amount_text, R.id.expected_balance_text,
                R.id.recharge_button, R.id.we_chat_layout, R.id.ywt_layout, R.id.ali_pay_layout);
        cardNoText = view(1);
        balanceText = view(2);
        parkNameText = view(3);
        amountGroup = view(4);
        ten = view(5);
        twenty = view(6);
        thirty = view(7);
        fifty = view(8);
        oneHundred = view(9);
        twoHundred = view(10);
        threeHundred = view(11);
        fourHundred = view(12);
        fiveHundred = view(13);
        amountEdit = view(14);
        amountText = view(15);
        expectedBalanceText = view(16);
        rechargeButton = view(17);
        weChatLayout = view(18);
        ywtLayout = view(19);
        aliPayLayout = view(20);
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
        changed();
    }

    public void setBalance(String balance) {
        this.balance = balance;
        changed();
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
        changed();
    }

    public void setAmount(String amount) {
        this.amount = amount;
        changed();
    }

    public void setExpectedBalance(String expectedBalance) {
        this.expectedBalance = expectedBalance;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id outside these five returns false without touching state; a value of the wrong
        // type fails the String cast.
        if (variableId == BR.cardNo) {
            setCardNo((String) variable);
        } else if (variableId == BR.balance) {
            setBalance((String) variable);
        } else if (variableId == BR.parkName) {
            setParkName((String) variable);
        } else if (variableId == BR.amount) {
            setAmount((String) variable);
        } else if (variableId == BR.expectedBalance) {
            setExpectedBalance((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bind() {
        // All five labels are written on every pass, even if only one setter ran, because the base
        // class keeps a single dirty flag. A balance of "12.5" shows the balance label, then 12.5,
        // then the unit; a null balance shows the label directly followed by the unit.
        cardNoText.setText("园付通卡号：" + orEmpty(cardNo));
        balanceText.setText("当前余额：" + orEmpty(balance) + "元");
        parkNameText.setText("所属园区：" + orEmpty(parkName));
        amountText.setText("充值金额：" + orEmpty(amount));
        expectedBalanceText.setText("充值后余额：" + orEmpty(expectedBalance) + "元");
    }

    /**
     * Package-visible helper that maps null to "" and returns any other string unchanged.
     */
    static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}

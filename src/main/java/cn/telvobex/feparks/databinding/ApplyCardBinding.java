/*
 * Binding for the card-opening screen. The constructor resolves fourteen views by id. The one
 * variable, a MemberCardInfoResponse set through setItem or setVariable(BR.item, ...), decides
 * only whether the password-free limit choices are shown.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.MemberCardInfoResponse;
import cn.telvobex.support.view.LoadingMaskView;

/** Card opening: the intro, then the password step; the password-free limit shows when the card offers it. */
public class ApplyCardBinding extends MappedBinding {

    public final View introLayout;
    public final View openButton;
    public final View closeButton;
    public final View passwordLayout;
    public final TextView parkNameText;
    public final EditText passwordInput;
    public final GridPasswordView passwordView;
    public final RadioGroup avoidPswGroup;
    public final RadioButton avoidPsw50;
    public final RadioButton avoidPsw100;
    public final RadioButton avoidPsw200;
    public final Button applyButton;
    public final LoadingMaskView loadingMaskView;
    /**
     * Private because bind() owns its visibility; a value set from outside is replaced whenever
     * bind() runs.
     */
    private final View avoidPswLayout;
    private MemberCardInfoResponse item;

    public ApplyCardBinding(DataBindingComponent component, View root) {
        // view(n) follows this id list starting at 1, not the order the fields are declared in.
        // avoid_psw_layout sits at 8, between password_view and avoid_psw_group, so inserting or
        // moving an id shifts every later index.
        super(component, root, R.id.intro_layout, R.id.open_button, R.id.close_button, R.id.password_layout,
                R.id.park_name_text, R.id.password_input, R.id.password_view, R.id.avoid_psw_layout,
                R.id.avoid_psw_group, R.id.avoid_psw_50, R.id.avoid_psw_100, R.id.avoid_psw_200, R.id.apply_button,
                R.id.loading_mask_view);
        introLayout = view(1);
        openButton = view(2);
        closeButton = view(3);
        passwordLayout = view(4);
        parkNameText = view(5);
        passwordInput = view(6);
        passwordView = view(7);
        avoidPswLayout = view(8);
        avoidPswGroup = view(9);
        avoidPsw50 = view(10);
        avoidPsw100 = view(11);
        avoidPsw200 = view(12);
        applyButton = view(13);
        loadingMaskView = view(14);
    }

    public void setItem(MemberCardInfoResponse item) {
        this.item = item;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.item) {
            return false;
        }
        // The cast throws ClassCastException for any other type passed under BR.item.
        setItem((MemberCardInfoResponse) variable);
        return true;
    }

    @Override
    protected void bind() {
        // Shown only for a non-null item whose getIsOpenPay() is exactly "1"; the literal-first
        // equals keeps a null flag from throwing. Example: "1" gives VISIBLE; "0" or null gives
        // GONE.
        avoidPswLayout.setVisibility(item != null && "1".equals(item.getIsOpenPay()) ? View.VISIBLE : View.GONE);
    }
}

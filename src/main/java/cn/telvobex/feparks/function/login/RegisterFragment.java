/*
 * Shows a register screen whose only action opens PhoneNumActivity; the argument given to
 * newInstance decides whether its title is shown.
 */
package cn.telvobex.feparks.function.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.register.PhoneNumActivity;
import cn.telvobex.support.component.BaseFragment;

/** The register tab: registration starts with the phone number (PhoneNumActivity). */
public class RegisterFragment extends BaseFragment {

    /**
     * Bundle key for the title flag, written by newInstance and read in onCreateView.
     */
    private static final String ARG_SHOW_TITLE = "SHOW_TITLE";

    /** showTitle: the fragment names itself (false inside the login tabs, which already do). */
    public static RegisterFragment newInstance(boolean showTitle) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.register_fragment, container, false);
        // GONE rather than INVISIBLE, so a hidden title takes no space. getArguments() is set only
        // by newInstance, so the fragment must be made through it.
        root.findViewById(R.id.register_title).setVisibility(
                getArguments().getBoolean(ARG_SHOW_TITLE) ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same entry point as the login form's register link, so both paths start
                // registration at the phone number step.
                startActivity(PhoneNumActivity.createIntent(getActivity()));
            }
        });
        return root;
    }
}

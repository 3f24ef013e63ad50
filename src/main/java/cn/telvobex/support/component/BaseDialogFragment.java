package cn.telvobex.support.component;

import android.app.DialogFragment;

/** Base of the app's dialog fragments (framework fragments, shown with the activity's FragmentManager). */
public class BaseDialogFragment extends DialogFragment {
}

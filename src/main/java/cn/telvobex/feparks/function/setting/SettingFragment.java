/*
 * Inflates the "我的" tab and fills in the name and park of the session's user. It wires three rows:
 * the user's own home page, the notification list and logout. Logout clears the stored user, posts
 * LogoutEvent on the default EventBus and brings back the main screen with the logout flag.
 */
package cn.telvobex.feparks.function.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.function.notification.NotificationListActivity;
import cn.telvobex.feparks.function.personalhome.HomePageActivity;
import cn.telvobex.feparks.function.personalhome.PersonalHomePageActivity;
import cn.telvobex.feparks.model.event.LogoutEvent;
import cn.telvobex.feparks.model.vo.UserVO;
import cn.telvobex.support.component.BaseFragment;
import cn.telvobex.support.utils.AppSession;
import de.greenrobot.event.EventBus;

/** The "我的" tab: the logged-in user, their own page, their messages, and logout. */
public class SettingFragment extends BaseFragment {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_fragment, container, false);
        // The user is read once, when the view is created. The click handlers use this snapshot,
        // so a change of session shows only after the view is rebuilt.
        final UserVO user = AppSession.getInstance().getUserInfo();
        if (user != null) {
            ((TextView) root.findViewById(R.id.user_name)).setText(user.getUserName());
            ((TextView) root.findViewById(R.id.park_name)).setText(user.getParkName());
        }
        root.findViewById(R.id.my_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user this row does nothing.
                if (user != null) {
                    startActivity(HomePageActivity.createIntent(getActivity(), user.getUserID()));
                }
            }
        });
        root.findViewById(R.id.my_messages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NotificationListActivity.newIntent(getActivity()));
            }
        });
        root.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        return root;
    }

    /** Forgets the user, lets the open pages drop the session (the home tab clears the web cookies), back to login. */
    private void logout() {
        // The stored user is cleared first. EventBus subscribers on the posting thread then handle
        // LogoutEvent before post returns, so all of that is done before the main screen is
        // started.
        new UserManager().clear();
        EventBus.getDefault().post(new LogoutEvent());
        // The main screen below is brought to the front and, seeing the flag, closes and opens the login screen.
        startActivity(PersonalHomePageActivity.createIntent(getActivity())
                .putExtra(PersonalHomePageActivity.LOGOUT_FLAG, true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}

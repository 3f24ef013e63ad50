/*
 * Registers this device's alias and tags with JPush, giving each request a new sequence number.
 * updateAliasAndTags runs the alias step, then the tag step. Tags are read fresh from the stored
 * login on every call, so the park tag follows whichever user is stored at that moment.
 */
package cn.telvobex.support.push;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.telvobex.AppContext;
import cn.telvobex.MyTinkerApplicationLike;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.utils.AppSession;

/** Names this device to the push service: alias = the device token, tags = the platform and the user's park. */
public class PushAliasTagManager {

    private static final PushAliasTagManager INSTANCE = new PushAliasTagManager();

    /**
     * Pre-incremented before every JPush request, so each request gets a distinct number, the
     * first being 1.
     */
    private int sequence;

    public static PushAliasTagManager getInstance() {
        return INSTANCE;
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(AppContext.getContext(), ++sequence, alias);
    }

    /** Tags of the current session: the platform code, and the park code once someone is logged in. */
    public void setDefaultTags() {
        // LinkedHashSet keeps the platform code first and drops the park code if it equals the
        // platform code.
        Set<String> tags = new LinkedHashSet<>();
        tags.add(ApiConfig.PLATFORM_CODE);
        String parkCode = AppSession.getInstance().getParksCode();
        // Before login the park code is null, so the set holds the platform code alone.
        if (parkCode != null) {
            tags.add(parkCode);
        }
        JPushInterface.setTags(AppContext.getContext(), ++sequence, tags);
    }

    /** After a park change: the alias again (when a token exists) and the new park's tags. */
    public void updateAliasAndTags() {
        // Without a device token the alias is left as it was and only the tags are sent.
        if (MyTinkerApplicationLike.DEVICE_TOKEN != null) {
            setAlias(MyTinkerApplicationLike.DEVICE_TOKEN);
        }
        setDefaultTags();
    }
}

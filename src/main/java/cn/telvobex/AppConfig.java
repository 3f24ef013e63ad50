/*
 * Reads the installed package's version code through the context that AppContext stores, returning
 * 0 when the package lookup fails. It works only after AppContext.onCreate has set that context.
 */
package cn.telvobex;

import android.content.pm.PackageManager;

/** Build facts of the installed app. */
public class AppConfig {

    /** The installed version code (the value MyTinkerApplicationLike.VERSION_CODE holds), 0 if unknown. */
    public static int getVersionCode() {
        try {
            return AppContext.getContext().getPackageManager()
                    .getPackageInfo(AppContext.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

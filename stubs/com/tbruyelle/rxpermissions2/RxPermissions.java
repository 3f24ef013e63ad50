// Stand-in for RxPermissions 2 (com.github.tbruyelle:rxpermissions, not served): runtime permissions as an Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Emits one Boolean: true when every permission asked for is granted, asking the user first for missing ones. */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        // Asks at once, where the library asks only when the Observable is subscribed. A
        // PublishSubject keeps nothing, so a subscriber that arrives after the answer never gets
        // it.
        RequestFragment fragment = new RequestFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, RequestFragment.CODE);
        return fragment.result;
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {

        static final int CODE = 42;

        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

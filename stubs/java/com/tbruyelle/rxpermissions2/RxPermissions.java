/* Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2) on the served rxjava2, which no registry serves: only the members this app calls. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits one Permission for each permission asked for: those already granted at once, the others after
 * the system has asked the user (through a headless fragment of the activity).
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;
    private boolean mLogging;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    // Unlike the library, which reports every permission as granted on devices
                    // without runtime permissions and reports a permission revoked by policy as
                    // denied without asking, this stub calls checkSelfPermission on any device and
                    // sends revoked permissions on to the system request.
                    if (mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(permission, true, false));
                    } else {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                if (mLogging) {
                    Log.d(TAG, "Requesting permissions " + missing);
                }
                fragment().request(missing.toArray(new String[0]), new RxPermissionsFragment.Result() {
                    @Override
                    public void onResult(String[] names, boolean[] granted, boolean[] rationale) {
                        for (int i = 0; i < names.length; i++) {
                            emitter.onNext(new Permission(names[i], granted[i], rationale[i]));
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }
}

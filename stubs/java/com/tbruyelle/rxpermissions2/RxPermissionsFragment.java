/* Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2) on the served rxjava2, which no registry serves: only the members this app calls. */
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

/** A headless fragment that asks for permissions and hands the answers back. */
public class RxPermissionsFragment extends Fragment {

    interface Result {
        void onResult(String[] permissions, boolean[] granted, boolean[] rationale);
    }

    private final SparseArray<Result> mResults = new SparseArray<>();
    private int mNextCode = 42;

    void request(String[] permissions, Result result) {
        int code = mNextCode++;
        mResults.put(code, result);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Result result = mResults.get(requestCode);
        if (result == null) {
            return;
        }
        mResults.remove(requestCode);
        boolean[] granted = new boolean[permissions.length];
        boolean[] rationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            granted[i] = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        result.onResult(permissions, granted, rationale);
    }
}

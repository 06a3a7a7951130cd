/*
 * Activity base that asks for runtime permissions through RxPermissions. It sends each
 * permission's result to one of three IPermission callbacks. A grant goes through the final
 * permissionsGranted to the subclass's perGranted. A denial that may still be asked about again
 * shows a toast. A permanent denial shows a dialog that offers the app's settings page.
 */
package com.syravo.xg.base.common.permission;

import android.app.AlertDialog;
import android.graphics.Color;

import com.blankj.utilcode.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syravo.xg.R;
import com.syravo.xg.base.IPermission;
import com.syravo.xg.base.common.BaseCommonActivity;
import com.syravo.xg.views.widget.ToastUtil;

public abstract class BasePermissionActivity extends BaseCommonActivity implements IPermission {

    protected RxPermissions getRxPermissions() {
        // A new instance is built on each call, bound to this activity, with logging always off.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(false);// 设置是否输出日志 release必须设置为false
        return rxPermissions;
    }

    public void checkPermissions(String... permissions) {
        // requestEach emits one result per requested name, so a mixed outcome calls several
        // different callbacks, one for each permission.
        getRxPermissions().requestEach(permissions).subscribe(permission -> {
            if (permission.granted) {
                // `permission.name` is granted !
                permissionsGranted(permission.name);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                permissionsDeniedRemindAgain(permission.name);
            } else {  // Denied permission with ask never again
                // Need to go to the settings
                permissionsDenied(permission.name);
            }
        });
    }

    //授予
    @Override
    public final void permissionsGranted(String name) {
        perGranted(name);
    }

    //再次拒绝
    @Override
    public void permissionsDeniedRemindAgain(String name) {
        ToastUtil.showToast("再次拒绝，将会影响您的使用！");
    }

    //拒绝
    @Override
    public void permissionsDenied(String name) {
        // 拒绝并勾选不再提示，显示权限设置弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.PermissionDialog);
        // The dialog can't be cancelled by tapping outside or by back, so one of the two buttons
        // must be chosen; the negative button only closes it.
        builder.setCancelable(false);
        builder.setMessage("需要您手动去授权，不授权将会影响您的使用！");
        builder.setNegativeButton("否", (dialog, which) -> {
        });
        builder.setNeutralButton("是", (dialog, which) -> {
            // Opens this app's details page in system settings, where the user can grant the
            // permission by hand.
            AppUtils.getAppDetailsSettings();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the buttons only after show(), so the colours are set afterwards.
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    /**
     * Called once for each permission name that was granted.
     */
    public abstract void perGranted(String name);
}

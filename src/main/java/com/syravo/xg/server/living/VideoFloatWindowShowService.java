/*
 * Bound service that shows the floating live-video window through LiveWindowVideoUtil and passes
 * the util's callbacks on to the app as broadcasts with the action window_broad_cast. The int
 * extra type tells receivers which callback fired: 1 for view bound, 2 for unbind, 4 for back to
 * live. The permission request has no extras, so getInt reads 0 for it. Destroying the service
 * dismisses the window.
 */
package com.syravo.xg.server.living;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.syravo.xg.utils.LiveWindowVideoUtil;

public class VideoFloatWindowShowService extends Service implements LiveWindowVideoUtil.OnPermissionListener {

    /**
     * Set through bindView or setParentView, and null until a view is bound.
     */
    private View parentView;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyVideoBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveWindowVideoUtil.getInstance().dismissWindow();
    }

    public class MyVideoBind extends Binder {
        public VideoFloatWindowShowService getService() {
            return VideoFloatWindowShowService.this;
        }
    }

    @Override
    public void showPermissionDialog() {
        sendBroadcast(new Intent("window_broad_cast"));
    }

    @Override
    public void bindView(View parentView) {
        setParentView(parentView);
        Intent intent = new Intent("window_broad_cast");
        Bundle bundle = new Bundle();
        bundle.putInt("type",1);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    public void unbindServer() {
        Intent intent = new Intent("window_broad_cast");
        Bundle bundle = new Bundle();
        bundle.putInt("type",2);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    public void backLivingListener() {
        Intent intent = new Intent("window_broad_cast");
        Bundle bundle = new Bundle();
        bundle.putInt("type",4);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void showWindow(){
        LiveWindowVideoUtil liveWindowVideoUtil = LiveWindowVideoUtil.getInstance();
        // The size 84 by 150 is passed to the util, and the service is both the context and the
        // permission listener.
        liveWindowVideoUtil.setWindowSize(84, 150);
        liveWindowVideoUtil.showPermissionWindow(this, this);
    }
}

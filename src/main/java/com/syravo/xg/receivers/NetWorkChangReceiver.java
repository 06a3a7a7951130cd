package com.syravo.xg.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the network-status event when a connection comes up, so pages that failed offline reload.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetUtil.getIsHasNetWorkState(context)) {
            EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_BUS_NET_STATUS, "", ""));
        }
    }
}

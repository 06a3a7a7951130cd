package com.syravo.xg.receivers;

public class NetWorkChangReceiver extends android.content.BroadcastReceiver { public void onReceive(android.content.Context c, android.content.Intent i) {} }

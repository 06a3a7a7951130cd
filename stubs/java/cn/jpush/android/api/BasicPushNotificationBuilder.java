/* Stand-in for the JPush Android SDK (cn.jpush.android.api), which no registry serves. Push is not rebuilt: the device never registers, so there is no registration id and no message arrives. */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder extends DefaultPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}

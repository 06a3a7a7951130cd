/* Stand-in for the JPush Android SDK (cn.jpush.android.api), which no registry serves. Push is not rebuilt: the device never registers, so there is no registration id and no message arrives. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final Map<Integer, DefaultPushNotificationBuilder> BUILDERS = new HashMap<>();
    private static String sAlias;

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void onResume(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    public static void setPushNotificationBuilder(Integer id, DefaultPushNotificationBuilder builder) {
        BUILDERS.put(id, builder);
    }
}

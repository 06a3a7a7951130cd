/* Stand-in for MobSDK (com.mob), which no registry serves: it keeps the user's answer to the privacy policy. */
package com.mob;

public class MobSDK {
    private static Boolean sPolicyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        sPolicyGranted = granted;
    }
}

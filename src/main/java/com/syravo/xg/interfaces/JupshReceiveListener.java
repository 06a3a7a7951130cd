package com.syravo.xg.interfaces;

import android.os.Bundle;

/**
 * Carries the extras of a received push notification.
 */
public class JupshReceiveListener {
    public Bundle bundle;

    public JupshReceiveListener(Bundle bundle) {
        this.bundle = bundle;
    }
}

/*
 * Not a view. It is only a holder for the abstract click callbacks of the mine page's user header,
 * all with empty defaults so callers override just the clicks they handle.
 */
package com.syravo.xg.views.widget;

import android.view.View;

/**
 * Holds the callbacks of the mine page's user header (MineUserMsgView).
 */
public class NavBarMine {

    public static abstract class OnLoginRegistClickListener {
        public void onLoginClick(View btn_login) {
        }

        public void onRegistClick(View btn_register) {
        }

        public void onShowUserMsg(View iv) {
        }

        public void onMessageClick(View view) {
        }

        public void onGradeClick(View view) {
        }

        public void onSvipClick(View view) {
        }

        public void onIniteCodeClick(View view) {
        }
    }
}

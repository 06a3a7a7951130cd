/*
 * Carries a close-screen flag plus a second flag, intentLogin, which stays true unless the
 * two-argument constructor sets it.
 */
package com.syravo.xg.interfaces;

/**
 * 需要关闭界面
 */
public class AcitivtyFinishListener {
    public AcitivtyFinishListener(boolean isfinish) {
        this.isfinish = isfinish;
    }

    public AcitivtyFinishListener(boolean isfinish,boolean intentLogin) {
        this.isfinish = isfinish;
        this.intentLogin = intentLogin;
    }

    public boolean isfinish = false;
    public boolean intentLogin = true;
}

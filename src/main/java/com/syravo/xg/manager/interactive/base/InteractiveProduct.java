package com.syravo.xg.manager.interactive.base;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.WebListener;

/**
 * One thing a web page asks the app to do through interactiveWithApp: set up with the page's
 * activity (and its web listener, when it has one), then started with the request's linkValue
 * as JSON.
 */
public abstract class InteractiveProduct {

    protected BaseActivity activity;
    protected WebListener webListener;

    public void initProduct(BaseActivity activity) {
        this.activity = activity;
    }

    public void initProduct(BaseActivity activity, WebListener webListener) {
        this.activity = activity;
        this.webListener = webListener;
    }

    public abstract void startProduct(String json);
}

/* Stand-in for the support-library class that the served jiaozivideoplayer 7.0.5 names in JZUtils; the app uses androidx, so no instance of it ever exists. */
package android.support.v7.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}

/* Stand-in for the support-library class that the served Glide 3.7.0 jar names in its Glide.with overloads; the app uses androidx, so no instance of it ever exists. */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}

/* Stand-in for the support-library class that the served jiaozivideoplayer 7.0.5 names in JZUtils; the app uses androidx, so no instance of it ever exists and JZUtils falls back to the plain Activity. */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

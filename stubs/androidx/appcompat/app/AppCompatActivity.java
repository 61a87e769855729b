// Stand-in for AndroidX AppCompat's AppCompatActivity, which Google's Maven alone serves: a
// platform Activity, whose fragment manager runs the screens.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity with no theme check, unlike AndroidX, which throws without an AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}

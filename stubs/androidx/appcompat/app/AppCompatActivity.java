// Stand-in for AndroidX AppCompat's AppCompatActivity, which Google's Maven alone serves: a
// platform Activity whose d() gives the fragment manager stand-in.
package androidx.appcompat.app;

import android.app.Activity;

import b.i.a.o;

public class AppCompatActivity extends Activity {
    public o d() {
        return new o(getFragmentManager());
    }
}

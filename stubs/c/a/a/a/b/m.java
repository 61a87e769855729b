// Stand-in for the analytics tracker (shrunk name c.a.a.a.b.m): logs each hit under the tag
// "Analytics" and sends nothing.
package c.a.a.a.b;

import android.util.Log;

import java.util.Map;

public class m {
    private final String config;
    private String screenName;

    m(String config) {
        this.config = config;
    }

    /** The screen that later hits belong to. */
    public void f(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit: here it is only logged. */
    public void a(Map<String, String> hit) {
        Log.i("Analytics", config + " screen=" + screenName + " " + hit);
    }
}

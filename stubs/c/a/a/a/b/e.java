// Stand-in for the analytics service's entry point (shrunk name c.a.a.a.b.e). It sends nothing:
// its trackers log each hit.
package c.a.a.a.b;

import android.content.Context;

public class e {
    private final Context context;

    private e(Context context) {
        this.context = context;
    }

    public static e a(Context context) {
        return new e(context);
    }

    /** A tracker configured by the given XML resource. */
    public m a(int configResId) {
        return new m(context.getResources().getResourceEntryName(configResId));
    }
}

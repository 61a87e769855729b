// Stand-in for AndroidX's LinearLayoutManager: how the RecyclerView stand-in orders its rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    boolean reverseLayout;
    boolean stackFromEnd;

    /**
     * Always vertical here; AndroidX also offers horizontal orientation.
     */
    public LinearLayoutManager(Context context) {
    }

    /** Rows from the last item to the first. */
    public void a(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    /** Rows gathered at the bottom of the list. */
    public void b(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}

// Stand-in for AndroidX's RecyclerView, which Google's Maven alone serves: a vertical LinearLayout
// that creates and binds one row view for every item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        layoutRows();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutRows();
    }

    /** Every row is laid out at once here, so a fixed size changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Creates and binds a holder for every item on each call, with no recycling or scrolling,
     * unlike AndroidX, which binds only visible rows and reuses holders.
     */
    void layoutRows() {
        removeAllViews();
        boolean reverse = layoutManager != null && layoutManager.reverseLayout;
        setGravity(layoutManager != null && layoutManager.stackFromEnd ? Gravity.BOTTOM : Gravity.TOP);
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int position = reverse ? count - 1 - i : i;
            x holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract x onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(x holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** The data changed: every row is created and bound again. */
        public final void c() {
            // Rebuilds at once, unlike AndroidX, which waits for the next layout pass.
            if (recyclerView != null) {
                recyclerView.layoutRows();
            }
        }
    }

    /** A view holder: holds one row's view. */
    public abstract static class x {
        public final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }
}

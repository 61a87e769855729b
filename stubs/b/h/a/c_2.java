// Stand-in for the support library's absolute saved state (shrunk name b.h.a.c_2): the platform's
// android.view.AbsSavedState.
package b.h.a;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public abstract class c_2 extends AbsSavedState {
    protected c_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    protected c_2(Parcelable superState) {
        super(superState);
    }
}

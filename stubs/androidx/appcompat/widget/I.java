// Stand-in for AppCompat's text view (shrunk name androidx.appcompat.widget.I): a platform
// TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class I extends TextView {
    public I(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

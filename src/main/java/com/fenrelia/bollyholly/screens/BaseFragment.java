/*
 * Base fragment with a public context field that subclasses assign when their view is created.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Fragment;
import android.content.Context;

public class BaseFragment extends Fragment {
    public Context context;
}

package com.fenrelia.bollyholly.screens;

import android.content.Context;

/**
 * Subclasses assign context when they create their view; listeners read it, so it stays null until
 * then.
 */
public class BaseFragment extends b.i.a.h {
    public Context context;
}

// Stand-in for Material Components' Snackbar, which Google's Maven alone serves: a text bar at the
// bottom of the given view's screen for its duration.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    /** Durations in milliseconds. */
    public static final int LENGTH_SHORT = 1500;
    /**
     * Material's LENGTH_SHORT and LENGTH_LONG are the flags -1 and 0, which it turns into times;
     * this stub makes the constants the milliseconds themselves.
     */
    public static final int LENGTH_LONG = 2750;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;

    private Snackbar(ViewGroup parent, TextView view, int duration) {
        this.parent = parent;
        this.view = view;
        this.duration = duration;
    }

    public static Snackbar a(View view, CharSequence text, int duration) {
        ViewGroup parent = view instanceof FrameLayout ? (ViewGroup) view : (ViewGroup) view.getRootView();
        TextView bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setPadding(32, 32, 32, 32);
        return new Snackbar(parent, bar, duration);
    }

    public View g() {
        return view;
    }

    public void l() {
        parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(() -> parent.removeView(view), duration);
    }
}

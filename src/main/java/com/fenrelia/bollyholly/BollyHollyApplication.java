/*
 * Application subclass that stores a static reference to itself at construction, so getContext and
 * getInstance work from anywhere once the app exists. In onCreate it loads the stored session
 * count and keeps the result of e.a(this) in the static analytics field. The tracker is then built
 * lazily from that field on first request, so getTracker must not run before onCreate.
 */
package com.fenrelia.bollyholly;

import android.app.Application;
import android.content.Context;

import c.a.a.a.b.e;
import c.a.a.a.b.m;

import com.fenrelia.bollyholly.utility.PreferenceStore;

public class BollyHollyApplication extends Application {
    public static int sessionCount;
    private static BollyHollyApplication instance;

    private static e analytics;
    private static m tracker;

    public BollyHollyApplication() {
        super();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionCount = PreferenceStore.getInstance().
                getInt("PREFERENCE_APPLICATION_SESSION_COUNT", 0, false);

        BollyHollyApplication.analytics = e.a(this);
    }

    /**
     * Synchronized so that two first callers cannot both build and assign a tracker.
     */
    public synchronized m getTracker() {
        if (tracker == null) {
            tracker = analytics.a(R.xml.global_tracker);
        }

        return tracker;
    }

    public static BollyHollyApplication getInstance(){
        return instance;
    }
}

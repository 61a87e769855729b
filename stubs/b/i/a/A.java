// Stand-in for the support library's fragment transaction (shrunk name b.i.a.A): hands on to the
// platform's android.app.FragmentTransaction.
package b.i.a;

import android.app.FragmentTransaction;

public class A {
    private final FragmentTransaction transaction;

    A(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Enter and exit animations. The platform manager plays property animators only, so the
     * platform's view fades are handed on as its animator fades.
     */
    public A a(int enter, int exit) {
        transaction.setCustomAnimations(animator(enter), animator(exit));
        return this;
    }

    private static int animator(int id) {
        if (id == android.R.anim.fade_in) {
            return android.R.animator.fade_in;
        }
        return id == android.R.anim.fade_out ? android.R.animator.fade_out : id;
    }

    /** Replaces the fragment in the container. */
    public A a(int containerId, h fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public A a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int b() {
        return transaction.commit();
    }
}

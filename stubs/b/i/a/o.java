// Stand-in for the support library's fragment manager (shrunk package b.i.a): hands on to the
// platform's android.app.FragmentManager.
package b.i.a;

import android.app.FragmentManager;

public class o {
    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public A a() {
        return new A(manager.beginTransaction());
    }

    /** Entries on the back stack. */
    public int b() {
        return manager.getBackStackEntryCount();
    }

    /** Pops the top back-stack entry. */
    public void e() {
        manager.popBackStack();
    }
}

// Stand-in for the support library's Fragment (shrunk name b.i.a.h): a platform
// android.app.Fragment that hands its view creation and lifecycle on to the shrunk names.
package b.i.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Creates the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public Activity d() {
        return getActivity();
    }

    public Bundle i() {
        return getArguments();
    }

    public void m(Bundle arguments) {
        setArguments(arguments);
    }

    public Resources u() {
        return getResources();
    }

    @Override
    public void onStart() {
        super.onStart();
        N();
    }

    @Override
    public void onResume() {
        super.onResume();
        M();
    }

    @Override
    public void onPause() {
        super.onPause();
        L();
    }

    @Override
    public void onStop() {
        super.onStop();
        O();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        H();
    }

    /** Lifecycle hooks for subclasses: view destroyed, paused, resumed, started, stopped. */
    public void H() {
    }

    public void L() {
    }

    public void M() {
    }

    public void N() {
    }

    public void O() {
    }
}

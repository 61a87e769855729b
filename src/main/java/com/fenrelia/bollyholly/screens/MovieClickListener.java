/*
 * Row click handler that looks up the name at its stored index in the fragment's movies list and
 * opens the mode dialog for it.
 */
package com.fenrelia.bollyholly.screens;

import android.view.View;

class MovieClickListener implements View.OnClickListener {
    MovieSelectorFragment fragment;
    int index;
    MovieClickListener(MovieSelectorFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.showModeDialog(fragment.movies.get(index));
    }
}

/*
 * Click handler for the share choice in the mode dialog: it closes the dialog and hands the stored
 * name, with the fragment's context, to the ShareHelper singleton's shareMovie.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.sharing.ShareHelper;

class ShareGameListener implements View.OnClickListener {
    MovieSelectorFragment fragment;
    Dialog dialog;
    String movieName;
    ShareGameListener(MovieSelectorFragment fragment, Dialog dialog, String movieName) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.movieName = movieName;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the dialog and share the chosen name
        dialog.dismiss();
        ShareHelper.getInstance().shareMovie(fragment.context, movieName);
    }
}

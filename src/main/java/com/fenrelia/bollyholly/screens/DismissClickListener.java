/*
 * Keeps the settings fragment passed at construction; a click on its view changes no state.
 */
package com.fenrelia.bollyholly.screens;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {


    final GameSettingsFragment fragment;

    DismissClickListener(
            GameSettingsFragment gamesettingsfragment) {
        this.fragment = gamesettingsfragment;
    }

    public void onClick(View view) {
    }
}

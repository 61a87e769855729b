/*
 * Sets the shared category to MOVIES on click, saves its enum name under PREFERENCE_CATAOGRY_NAME
 * through the PreferenceStore singleton, then passes its dialog to the settings fragment's
 * dismissAndRefresh.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.PreferenceStore;

class MoviesClickListener implements android.view.View.OnClickListener {

    final GameSettingsFragment fragment;

    final Dialog dialog;

    MoviesClickListener(
            GameSettingsFragment gamesettingsfragment,
            Dialog dialog) {
        this.fragment = gamesettingsfragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {

        GameConfig.category = GameConfig.Category.MOVIES;
        PreferenceStore.getInstance()
                .putString(
                        "PREFERENCE_CATAOGRY_NAME",
                        GameConfig.category.name(), false);

        // Called last, once both the in-memory and the stored category hold MOVIES.
        this.fragment.dismissAndRefresh(dialog);
    }
}

/*
 * A click handler that asks GameSettingsFragment to show its setting dialog with option 1.
 */
package com.fenrelia.bollyholly.screens;

import android.view.View;

class FilmIndustryClickListener implements android.view.View.OnClickListener {


    /**
     * The fragment whose dialog opens; set once, at construction.
     */
    final GameSettingsFragment fragment;

    FilmIndustryClickListener(
            GameSettingsFragment gamesettingsfragment) {
        this.fragment = gamesettingsfragment;
    }

    /**
     * Passes option 1 to showSettingDialog. The category and difficulty listeners pass 2 and 3.
     */
    public void onClick(View view) {
        this.fragment.showSettingDialog(1);
    }
}

/*
 * A click handler that asks GameSettingsFragment to show its setting dialog with option 3.
 */
package com.fenrelia.bollyholly.screens;

import android.view.View;

class DifficultyClickListener implements android.view.View.OnClickListener {


    /**
     * The fragment whose dialog opens; set once, at construction.
     */
    final GameSettingsFragment fragment;

    DifficultyClickListener(
            GameSettingsFragment gamesettingsfragment) {
        this.fragment = gamesettingsfragment;
    }

    /**
     * Passes option 3 to showSettingDialog. The film industry and category listeners pass 1 and 2.
     */
    public void onClick(View view) {
        this.fragment.showSettingDialog(3);
    }
}

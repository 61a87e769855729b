/*
 * A click handler that asks GameSettingsFragment to show its setting dialog with option 2.
 */
package com.fenrelia.bollyholly.screens;

import android.view.View;

class CategoryClickListener implements android.view.View.OnClickListener {


    /**
     * The fragment whose dialog opens; set once, at construction.
     */
    final GameSettingsFragment fragment;

    CategoryClickListener(
            GameSettingsFragment gamesettingsfragment) {
        this.fragment = gamesettingsfragment;
    }

    /**
     * Passes option 2 to showSettingDialog. The film industry and difficulty listeners pass 1 and 3.
     */
    public void onClick(View view) {
        this.fragment.showSettingDialog(2);
    }
}

package com.fenrelia.bollyholly.screens;

import android.view.View;

class PlayerModeTwoClickListener implements android.view.View.OnClickListener {


    final GameSettingsFragment fragment;

    PlayerModeTwoClickListener(
            GameSettingsFragment gamesettingsfragment) {
        this.fragment = gamesettingsfragment;
    }

    /**
     * Passes option 2 to showSettingDialog. The mode-one and mode-three listeners pass 1 and 3.
     */
    public void onClick(View view) {
        this.fragment.showSettingDialog(2);
    }
}

package com.fenrelia.bollyholly.screens;

import android.view.View;

class PlayerModeOneClickListener implements android.view.View.OnClickListener {


    final GameSettingsFragment fragment;

    PlayerModeOneClickListener(
            GameSettingsFragment gamesettingsfragment) {
        this.fragment = gamesettingsfragment;
    }

    /**
     * Passes option 1 to showSettingDialog. The mode-two and mode-three listeners pass 2 and 3.
     */
    public void onClick(View view) {
        this.fragment.showSettingDialog(1);
    }
}

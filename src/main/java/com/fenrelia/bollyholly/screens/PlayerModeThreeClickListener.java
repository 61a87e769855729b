package com.fenrelia.bollyholly.screens;

import android.view.View;

class PlayerModeThreeClickListener implements android.view.View.OnClickListener {


    final GameSettingsFragment fragment;

    PlayerModeThreeClickListener(
            GameSettingsFragment gamesettingsfragment) {
        this.fragment = gamesettingsfragment;
    }

    /**
     * Passes option 3 to showSettingDialog. The mode-one and mode-two listeners pass 1 and 2.
     */
    public void onClick(View view) {
        this.fragment.showSettingDialog(3);
    }
}

package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.PreferenceStore;

class SinglePlayerOnClickListener implements android.view.View.OnClickListener {


    final GameSettingsFragment fragment;
    final Dialog dialog;

    SinglePlayerOnClickListener(
            GameSettingsFragment gamesettingsfragment,
            Dialog dialog) {
        this.fragment = gamesettingsfragment;
        this.dialog = dialog;
    }

    /**
     * Turns off local double-player mode and stores false under PREFERENCE_PLAYER_MODE. Boards
     * then show round plus one as the round number.
     */
    public void onClick(View view) {
        GameConfig.doublePlayerMode = false;
        PreferenceStore.getInstance().putBoolean(
                "PREFERENCE_PLAYER_MODE", false, false);
        this.fragment.dismissAndRefresh(dialog);

    }
}

/*
 * Switches to local two-player mode on click: sets GameConfig.doublePlayerMode, stores true under
 * PREFERENCE_PLAYER_MODE, then passes its dialog to dismissAndRefresh. Outside bluetooth mode,
 * each later GameBoardFragment bumps doubleRound and shows it as the round.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.PreferenceStore;

class DoublePlayerOnClickListener implements android.view.View.OnClickListener {


    final GameSettingsFragment fragment;
    final Dialog dialog;



    DoublePlayerOnClickListener(
            GameSettingsFragment gamesettingsfragment,
            Dialog dialog) {
        this.fragment = gamesettingsfragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        GameConfig.doublePlayerMode = true;
        PreferenceStore.getInstance().putBoolean(
                "PREFERENCE_PLAYER_MODE", true, false);
        this.fragment.dismissAndRefresh(dialog);

    }
}

/*
 * Sets the shared difficulty to HARD on click, stores its enum name under
 * PREFERENCE_DIFFICULTY_LEVEL, then passes its dialog to dismissAndRefresh. When arguments lack
 * game_level, GameBoardFragment then keeps only five tiles, so five misses end a round.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.PreferenceStore;

class HardClickListener implements android.view.View.OnClickListener {


    final GameSettingsFragment fragment;
    final Dialog dialog;

    HardClickListener(
            GameSettingsFragment gamesettingsfragment,
            Dialog dialog) {
        this.fragment = gamesettingsfragment;
        this.dialog = dialog;

    }

    public void onClick(View view) {
        GameConfig.difficulty = GameConfig.Difficulty.HARD;
        PreferenceStore.getInstance()
                .putString(
                        "PREFERENCE_DIFFICULTY_LEVEL",
                        GameConfig.difficulty.name(), false);

        this.fragment.dismissAndRefresh(dialog);
    }
}

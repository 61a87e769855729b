/*
 * Sets the shared difficulty to EASY on click, stores its enum name under
 * PREFERENCE_DIFFICULTY_LEVEL, then passes its dialog to dismissAndRefresh. GameBoardFragment uses
 * this difficulty when its arguments lack game_level, giving one tile per region-name letter.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.PreferenceStore;

class EasyClickListener implements android.view.View.OnClickListener {

    final GameSettingsFragment fragment;

    final Dialog dialog;

    EasyClickListener(
            GameSettingsFragment gamesettingsfragment,
            Dialog dialog) {
        this.fragment = gamesettingsfragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {

        GameConfig.difficulty = GameConfig.Difficulty.EASY;
        PreferenceStore.getInstance()
                .putString(
                        "PREFERENCE_DIFFICULTY_LEVEL",
                        GameConfig.difficulty.name(), false);


        this.fragment.dismissAndRefresh(dialog);
    }
}

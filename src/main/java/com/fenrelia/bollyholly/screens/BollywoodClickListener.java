/*
 * Click handler that holds a settings fragment and a dialog and picks the Bollywood region.
 * GameBoardFragment falls back to GameConfig.region when its arguments have no wood_name. A region
 * name equal to BOLLYWOOD, ignoring case, makes it draw tiles from its Bollywood letter images.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.PreferenceStore;

class BollywoodClickListener implements android.view.View.OnClickListener {

    final GameSettingsFragment fragment;

    final Dialog dialog;

    BollywoodClickListener(
            GameSettingsFragment gamesettingsfragment,
            Dialog dialog) {
        this.fragment = gamesettingsfragment;
        this.dialog = dialog;
    }

    /**
     * Sets BOLLYWOOD as the region and saves its enum name under PREFERENCE_WOOD_TYPE before
     * passing the dialog to dismissAndRefresh.
     */
    public void onClick(View view) {
        GameConfig.region = GameConfig.Region.BOLLYWOOD;
        PreferenceStore.getInstance()
                .putString(
                        "PREFERENCE_WOOD_TYPE",
                        GameConfig.region.name(), false);

        // Called last, after the region field and its stored copy are both set.
        this.fragment.dismissAndRefresh(dialog);
    }
}

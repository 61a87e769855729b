/*
 * Guards the player-mode setting, using GameConfig's shared Bluetooth flag to decide between
 * opening the dialog and showing a short toast.
 */
package com.fenrelia.bollyholly.screens;

import android.view.View;
import android.widget.Toast;

import com.fenrelia.bollyholly.utility.GameConfig;

class PlayerModeClickListener implements android.view.View.OnClickListener {

    final GameSettingsFragment fragment;

    PlayerModeClickListener(
            GameSettingsFragment gamesettingsfragment) {
        this.fragment = gamesettingsfragment;

    }

    /**
     * Option 0 is passed only while bluetooth double play is off; otherwise a toast asks the user
     * to turn it off first.
     */
    public void onClick(View view) {
        // The flag is read at tap time, so a change made elsewhere applies on the next tap without
        // rebuilding the listener.
        if(!GameConfig.bluetoothMode)
            this.fragment.showSettingDialog(0);
        else
            Toast.makeText(this.fragment.context, "First turn off double player bluetooth mode", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Click handler for a dialog choice: it dismisses the dialog, then asks the BluetoothHelper
 * singleton, using the home fragment's context, to make this device discoverable.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;

class JoinGameListener implements View.OnClickListener {
    HomeFragment fragment;
    Dialog dialog;
    JoinGameListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the dialog and make the device discoverable
        dialog.dismiss();
        BluetoothHelper.getInstance(fragment.context)
                .makeDiscoverable(fragment.context);
    }
}

/*
 * Click handler for a dialog choice: it dismisses the dialog, then asks the BluetoothHelper
 * singleton, using the home fragment's context, to open the device list.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.view.View;

import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;

class HostGameListener implements View.OnClickListener {
    HomeFragment fragment;
    Dialog dialog;
    HostGameListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the dialog and open the device list
        dialog.dismiss();
        BluetoothHelper.getInstance(fragment.context)
                .openDeviceList(fragment.context);
    }
}

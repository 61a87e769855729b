/*
 * Toggles device discovery for DeviceListFragment on each tap, based on the adapter's current
 * isDiscovering, and sets the scan controls to match.
 */
package com.fenrelia.bollyholly.bluetooth;

import android.view.View;

/**
 * The scan button: starts a scan, or cancels the running one; the button and progress bar follow.
 */
class DiscoverToggleListener implements View.OnClickListener {
    final DeviceListFragment fragment;

    DiscoverToggleListener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.bluetoothAdapter.isDiscovering()) {
            fragment.bluetoothAdapter.cancelDiscovery();
            // The controls reset here straight away rather than waiting for the discovery-finished
            // broadcast.
            fragment.updateScanState(false);
        } else {
            fragment.startScan();
            fragment.updateScanState(true);
        }
    }
}

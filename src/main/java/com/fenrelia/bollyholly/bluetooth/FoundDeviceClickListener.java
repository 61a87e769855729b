/*
 * Ties one row position to DeviceListFragment.connectDevice, passing false;
 * PairedDeviceClickListener passes true instead.
 */
package com.fenrelia.bollyholly.bluetooth;

import android.view.View;

/**
 * A tap on a found device row connects to it.
 */
class FoundDeviceClickListener implements View.OnClickListener {
    final DeviceListFragment fragment;
    /**
     * Captured when the listener is built, so it keeps the row's position from that moment.
     */
    final int position;

    FoundDeviceClickListener(DeviceListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.connectDevice(position, false);
    }
}

/*
 * Ties one row position to DeviceListFragment.connectDevice, passing true;
 * FoundDeviceClickListener passes false instead.
 */
package com.fenrelia.bollyholly.bluetooth;

import android.view.View;

/**
 * A tap on a paired device row connects to it.
 */
class PairedDeviceClickListener implements View.OnClickListener {
    final DeviceListFragment fragment;
    /**
     * Captured when the listener is built, so it keeps the row's position from that moment.
     */
    final int position;

    PairedDeviceClickListener(DeviceListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.connectDevice(position, true);
    }
}

/*
 * Listens for the system's discovery broadcasts for DeviceListFragment and changes its device
 * list, adapter row count and scan controls directly.
 */
package com.fenrelia.bollyholly.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrelia.bollyholly.model.ValuePair;

/**
 * A found device that is not paired joins the rows under "Other Available Devices"; the end of
 * discovery resets the scan button.
 */
class DeviceDiscoveryReceiver extends BroadcastReceiver {
    final DeviceListFragment fragment;

    DeviceDiscoveryReceiver(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Bonded devices are skipped here, and a broadcast without a device extra is ignored.
            if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                fragment.devices.add(new ValuePair(device.getName(), device.getAddress()));
                // The row count is the number of devices plus 2, which leaves room for two rows
                // besides the device entries; with 3 devices the list has 5 rows.
                fragment.adapter.configure(fragment.devices.size() + 2, fragment);
                fragment.adapter.c();
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
            // The scan button and progress bar go back to idle.
            fragment.updateScanState(false);
        }
    }
}

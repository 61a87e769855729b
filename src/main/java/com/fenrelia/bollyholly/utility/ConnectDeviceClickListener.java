/*
 * Click handler for the connect option of the Bluetooth options dialog: it dismisses the dialog,
 * then has the BluetoothHelper from getInstance open its device list.
 */
package com.fenrelia.bollyholly.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;

final class ConnectDeviceClickListener implements View.OnClickListener {
	final Dialog dialog;
	final Context context;

	ConnectDeviceClickListener(Dialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		BluetoothHelper.getInstance(context).openDeviceList(context);
	}
}

/*
 * Click handler for the discoverable option of the Bluetooth options dialog: it dismisses the
 * dialog first, then asks the BluetoothHelper from getInstance to make this device discoverable.
 */
package com.fenrelia.bollyholly.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;

final class BecomeDiscoverableClickListener implements View.OnClickListener {
	final Dialog dialog;
	final Context context;

	BecomeDiscoverableClickListener(Dialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		BluetoothHelper.getInstance(context).makeDiscoverable(context);
	}
}

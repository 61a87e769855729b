/*
 * Host button handler: it dismisses the dialog, then calls GameDialogs.playMovie as host with the
 * main menu left open, so the pick goes out over Bluetooth.
 */
package com.fenrelia.bollyholly.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class HostGameClickListener implements View.OnClickListener {
	final Dialog dialog;
	final Context context;

	HostGameClickListener(Dialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		GameDialogs.playMovie(context, false, true);
	}
}

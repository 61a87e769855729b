/*
 * A click handler that holds a name, a dialog and MovieSelectorFragment. On a tap it puts the name
 * into a new GameBoardFragment's arguments, dismisses the dialog, pops the top back-stack entry
 * and shows the board through MainActivity.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.fenrelia.bollyholly.MainActivity;

/**
 * Starts a game board for the chosen name and closes the details dialog.
 */
class SameDeviceListener implements View.OnClickListener {

	/**
	 * Its context is read at click time and cast to MainActivity, so it must belong to that
	 * activity.
	 */
	final MovieSelectorFragment movieSelectorFragment;
	final String name;
	final Dialog movieDetailsDialog;

	SameDeviceListener(MovieSelectorFragment movieSelectorFragment, String movieNameStr, Dialog movieDetailsDialog) {
		this.movieSelectorFragment = movieSelectorFragment;
		this.name = movieNameStr;
		this.movieDetailsDialog = movieDetailsDialog;
	}

	@Override
	public void onClick(View view) {

		// A new board is built on every tap.
		GameBoardFragment keyboardFragment = new GameBoardFragment();
		Bundle args = new Bundle();
		// The name travels to GameBoardFragment under the "movie_name" key.
		args.putString("movie_name", name);
		// Arguments must be set before the fragment is added, because Android refuses setArguments
		// once its state has been saved.
		keyboardFragment.setArguments(args);

		// The dialog is dismissed before the fragment switch, so it does not stay over the new
		// screen.
		movieDetailsDialog.dismiss();

		((MainActivity) movieSelectorFragment.context).getFragmentManager().popBackStack();
		((MainActivity) movieSelectorFragment.context).showFragment(keyboardFragment);
	}
}

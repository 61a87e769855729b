/*
 * Static helpers that build the Bluetooth dialogs, pick the next name to play and load the shared
 * font. playMovie chooses a list from GameConfig's region and category and walks it in a shuffled
 * order kept in static fields across calls. It then either shows a GameBoardFragment in
 * MainActivity or, when hosting, sends the pick and settings over Bluetooth. The dialog builders
 * wire their buttons to the package's click listeners, and each of those dismisses the dialog
 * before acting.
 */
package com.fenrelia.bollyholly.utility;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;
import com.fenrelia.bollyholly.screens.GameBoardFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameDialogs {
	
	static Typeface typeface = null; //used for custom font

	/**
	 * Shows the dialog before returning it, so callers get a dialog already on screen; the layout
	 * must hold both button ids, or findViewById returns null.
	 */
	public static Dialog createBluetoothOptionsDialog(Context context) {
		Dialog optionsDialog = new Dialog(context);

		optionsDialog.setTitle("Connect to Bluetooth");
		optionsDialog.setContentView(R.layout.bluetooth_option_dialog);

		View button1 = optionsDialog.findViewById(R.id.connect_device);
		button1.setOnClickListener(new ConnectDeviceClickListener(optionsDialog, context));

		View button2 = optionsDialog.findViewById(R.id.become_discoverable);
		button2.setOnClickListener(new BecomeDiscoverableClickListener(optionsDialog, context));

		optionsDialog.show();
		return optionsDialog;
	}
	
	/**
	 * Permutation of indices into the list last played, with orderIndex as the next slot to use;
	 * every call of playMovie shares both.
	 */
	public static List<Integer> shuffledOrder;
	public static int orderIndex;
	
	/**
	 * Example: length 3 gives [0, 1, 2], shuffled to, say, [2, 0, 1], with orderIndex back at 0.
	 */
	private static void shuffleOrder(int length) {
		shuffledOrder = new ArrayList<Integer>();
		orderIndex = 0;
		for (int i = 0; i < length; i++) {
			shuffledOrder.add(i);
		}
		Collections.shuffle(shuffledOrder);
	}
	
	public static void playRandomMovie(Context context, boolean closeMainMenu) {
		playMovie(context, closeMainMenu, false);
	}
	
	/**
	 * Region and category must match one of the branches below, because the chosen list is read
	 * with no null check; context is cast to MainActivity when closing the menu or showing the
	 * board.
	 */
	public static void playMovie(Context context, boolean closeMainMenu, boolean hostGame) {
		List<String> currentChoices = null;
		if (GameConfig.region == GameConfig.Region.BOLLYWOOD) {
			if (GameConfig.category == GameConfig.Category.MOVIES)
				currentChoices = GameConfig.bollywoodMovies;
			else if (GameConfig.category == GameConfig.Category.ACTORS)
				currentChoices = GameConfig.bollywoodActors;
			else if (GameConfig.category == GameConfig.Category.ACTRESS)
				currentChoices = GameConfig.bollywoodActresses;
			else if (GameConfig.category == GameConfig.Category.SINGERS)
				currentChoices = GameConfig.bollywoodSingers;
		} else if (GameConfig.region == GameConfig.Region.HOLLYWOOD) {
			if (GameConfig.category == GameConfig.Category.MOVIES)
				currentChoices = GameConfig.hollywoodMovies;
			else if (GameConfig.category == GameConfig.Category.ACTORS)
				currentChoices = GameConfig.hollywoodActors;
			else if (GameConfig.category == GameConfig.Category.ACTRESS)
				currentChoices = GameConfig.hollywoodActresses;
			else if (GameConfig.category == GameConfig.Category.SINGERS)
				currentChoices = GameConfig.hollywoodSingers;
		}
		// reshuffle when there is no order yet, it was made for another list, or it is used up
		int positionInList = currentChoices.size();
		// Example: with 5 names, the sixth call finds orderIndex 5, so a new order starts and each
		// name comes up once per round; switching to another list of equal size keeps the current
		// order.
		if (shuffledOrder == null || shuffledOrder.size() != positionInList || orderIndex >= positionInList) {
			shuffleOrder(positionInList);
		}

		Fragment gameBoard = new GameBoardFragment();
		Bundle b = new Bundle();
		String movieName = currentChoices.get(shuffledOrder.get(orderIndex));
		orderIndex++;
		b.putString("movie_name", movieName);
		gameBoard.setArguments(b);
		// close the main menu
		if (closeMainMenu)
			((MainActivity) context).getFragmentManager().popBackStack();

		// When hosting, the board is built but not shown here; the message joins name, category,
		// difficulty and region with GameConfig.separator, using the keys exactly as written.
		if (hostGame) {
			BluetoothHelper.getInstance(context).sendMessage("movie=" + movieName + GameConfig.separator +
			           "catagory=" + GameConfig.category + GameConfig.separator +
			           "level=" + GameConfig.difficulty + GameConfig.separator +
			           "wood=" + GameConfig.region);
		} else {
			((MainActivity) context).showFragment(gameBoard);
		}

	}
	
	public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

	public static Dialog createHostSelectionDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle("Check the Settings");
		dialog.setContentView(R.layout.bluetooth_host_selection_dialog);
		
		View hostButton = dialog.findViewById(R.id.host_game);
		hostButton.setOnClickListener(new HostGameClickListener(dialog, context));
		
		View playButton = dialog.findViewById(R.id.play_game);
		playButton.setOnClickListener(new DismissClickListener(dialog));
		
		dialog.show();
		return dialog;
	}
	
	public static Typeface getTypeface(Context context) {
		// created once and cached
		if (typeface == null) {
			// The first caller's context loads the font; later calls return the cached object
			// whatever context they pass.
			typeface = Typeface.createFromAsset(context.getAssets(),"fonts/cs_regular.ttf");
		}
		return typeface;
	}

}

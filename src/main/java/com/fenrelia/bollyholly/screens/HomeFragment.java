/*
 * Home screen that shows the saved score, sound and Bluetooth toggles, and the ways into play and
 * settings. onCreateView inflates the layout, sets context and wires its buttons to the single
 * onClick switch. That switch also handles the OK and Cancel buttons of the summary dialog built
 * by createSettingsDialog. The dialog is made of createSettingRow blocks, each a highlighted label
 * from createMenuItem over a plain value read from GameConfig. Toggles and play choices read and
 * write the static GameConfig flags, and Bluetooth work goes through the BluetoothHelper
 * singleton.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.GameDialogs;
import com.fenrelia.bollyholly.utility.PreferenceStore;

public class HomeFragment extends BaseFragment implements OnClickListener{

	private ImageView volumeButton;
	private View rootView;
	/**
	 * Summary dialog from the last play press; it is null until then, and onClick dismisses it
	 * only when it is non-null.
	 */
	private Dialog settingsDialog = null;
	private ImageView btStatusButton;
	
	/**
	 * Builds one full-width text row in the game typeface with 16 px padding on each side;
	 * highlighted rows act as labels (selector background, 20 sp, orange) and the others as values
	 * (16 sp, black).
	 */
	private TextView createMenuItem(String text,boolean highlighted) {
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setTypeface(GameDialogs.getTypeface(context));
		tv.setPadding(16, 16, 16, 16);

		if (highlighted) {
			// Uses setBackground on Jelly Bean or later and the older setBackgroundDrawable
			// otherwise, because setBackground is not available on earlier platforms.
			if (GameDialogs.isJellyBeanOrLater())
				tv.setBackground(getResources().getDrawable(R.drawable.keyboard_item_selector));
			else
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.keyboard_item_selector));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
			tv.setTextColor(getResources().getColor(R.color.bollyholly_orange));
		} else {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			tv.setTextColor(getResources().getColor(android.R.color.black));
		}

		tv.setText(text);

		return tv;
	}
	

	/**
	 * Builds the untitled summary dialog but does not show it; the caller shows it and keeps it in
	 * settingsDialog so onClick can dismiss it later.
	 */
	private Dialog createSettingsDialog() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_setting_dialog);

		LinearLayout dialogContainer = dialog.findViewById(R.id.dialog_container);
		LinearLayout buttonLayout = dialog.findViewById(R.id.button_container);
		TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
		dialogTitle.setTypeface(GameDialogs.getTypeface(context));
		dialogTitle.setText("CONTINUE WITH BELOW SETTINGS");
		// Rows 0 to 3 are player mode, film industry, category and difficulty, added in that
		// order.
		View chooseItems = createSettingRow(0);
		View industryItem = createSettingRow(1);
		View categoryItem = createSettingRow(2);
		View gameDifficultyLevel = createSettingRow(3);

		dialogContainer.addView(chooseItems);
		dialogContainer.addView(industryItem);
		dialogContainer.addView(categoryItem);
		dialogContainer.addView(gameDifficultyLevel);
		buttonLayout.setVisibility(View.VISIBLE);
		// OK and Cancel both go to this fragment's onClick, which tells them apart by view id.
		View okButton = buttonLayout.findViewById(R.id.okButton);
		okButton.setOnClickListener(this);
		View cancelButton = buttonLayout.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);

		return dialog;
	}

	/**
	 * Returns a vertical block with a highlighted label over the current GameConfig value for that
	 * setting; an index outside 0 to 3 returns an empty block.
	 */
	private View createSettingRow(int index) {
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.LEFT);

		String text = "";

		switch(index) {
		case 0:
			container.addView(createMenuItem("PLAYER MODE",true));
			// Bluetooth mode takes precedence over double player: with bluetoothMode false and
			// doublePlayerMode true the value is DOUBLE PLAYER, and with both false it is SINGLE
			// PLAYER.
			text = GameConfig.bluetoothMode ? "BLUETOOTH MODE" : GameConfig.doublePlayerMode ? "DOUBLE PLAYER" : "SINGLE PLAYER";
			break;
		case 1:
			container.addView(createMenuItem("FILM INDUSTRY",true));
			// Enum values are shown by their declared constant names.
			text = GameConfig.region.name();
			break;
		case 2:
			container.addView(createMenuItem("GAME CATAGORY",true));
			text = GameConfig.category.name();
			break;
		case 3:
			container.addView(createMenuItem("DIFFICULTY LEVEL",true));
			text = GameConfig.difficulty.name();
			break;
		default:
			return container;
		}

		container.addView(createMenuItem(text,false));

		return container;
	}
	
	@Override
	public void onResume() {
		// Registers this fragment with the host each time it resumes; the cast assumes the host is
		// MainActivity.
		super.onResume();
		((MainActivity)context).setCurrentFragment(this);
		((MainActivity)context).trackScreen("BollyHollyHomeScreen");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bollyholly_home_fragment, container,false);
		// context is assigned here, and the dialog builders and click handlers all read it, so
		// they depend on onCreateView having run first.
		context = getActivity();
		volumeButton = rootView.findViewById(R.id.volume_setting);
		// The icons start from the static GameConfig flags, so they match state left by earlier
		// screens.
		if(GameConfig.soundEnabled) {
			volumeButton.setImageResource(R.drawable.volume_on);
		}else {
			volumeButton.setImageResource(R.drawable.volume_off);
		}
		
		TextView scoreView = rootView.findViewById(R.id.score_text);
		scoreView.setTypeface(GameDialogs.getTypeface(context));
		// Stored score, read with a default of 0 when nothing has been saved.
		int score = PreferenceStore.getInstance().getInt("PREFERENCE_USER_SCROE",0, false);
		scoreView.setText("" + score);
		volumeButton.setOnClickListener(this);
		rootView.findViewById(R.id.game_play_button).setOnClickListener(this);
		rootView.findViewById(R.id.game_settings_button).setOnClickListener(this);
		rootView.findViewById(R.id.game_bluetooth_mode).setOnClickListener(this);
		
		btStatusButton = rootView.findViewById(R.id.bt_status);
		if(GameConfig.bluetoothMode) {
			btStatusButton.setImageResource(R.drawable.bt_on);
		}else {
			btStatusButton.setImageResource(R.drawable.bt_off);
		}
		btStatusButton.setOnClickListener(this);

		return rootView;
	}
	
	/**
	 * Shows a dialog whose two buttons get listeners that hold this fragment and the dialog;
	 * onClick calls this method and ignores the returned dialog.
	 */
	public Dialog showBluetoothDialog() {
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Connect to Bluetooth");
		dialog.setContentView(R.layout.bluetooth_option_dialog);
		
		View button = dialog.findViewById(R.id.connect_device);
		button.setOnClickListener(new HostGameListener(HomeFragment.this,dialog));
		button = dialog.findViewById(R.id.become_discoverable);
		button.setOnClickListener(new JoinGameListener(HomeFragment.this,dialog));
		
		dialog.show();
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Both Bluetooth controls toggle bluetoothMode. Switching it on sets the flag and the icon
		// before any adapter check, so the mode stays on even when the adapter is off.
		case R.id.game_bluetooth_mode:
		case R.id.bt_status:
			if(!GameConfig.bluetoothMode) {
				GameConfig.bluetoothMode = true;
				btStatusButton.setImageResource(R.drawable.bt_on);
				// With the adapter on, state 1 opens the connect dialog and state 0 requests
				// enabling, while any other state changes nothing further; with the adapter off,
				// enabling is requested.
				if(BluetoothHelper.getInstance(context).isEnabled()) {
					if(BluetoothHelper.getInstance(context).getState() == 1) {
						showBluetoothDialog();
					}else if(BluetoothHelper.getInstance(context).getState() == 0) {
						BluetoothHelper.getInstance(context).enableBluetooth();
					}
				}else {
					BluetoothHelper.getInstance(context).enableBluetooth();
				}
			}else {
				// Switching off only clears the flag and the icon; no BluetoothHelper call is
				// made.
				GameConfig.bluetoothMode = false;
				btStatusButton.setImageResource(R.drawable.bt_off);	
			}
			break;
		// The settings button and the dialog's Cancel share this path: any open summary dialog is
		// closed, then the full settings screen is shown.
		case R.id.game_settings_button:
		case R.id.cancelButton:
			if(settingsDialog != null) {
				settingsDialog.dismiss();
			}
			BaseFragment fragment = new GameSettingsFragment();
			((MainActivity)context).showFragment(fragment);
			break;
		case R.id.game_play_button:
			// A new dialog is built on each press so its rows reflect the current GameConfig
			// values; the old reference is replaced.
			settingsDialog = createSettingsDialog();
			settingsDialog.show();
			break;
		case R.id.okButton:
			if(settingsDialog != null) {
				settingsDialog.dismiss();
			}
			// In Bluetooth mode the match tallies and round number are zeroed before connecting.
			// With the adapter on, state 3 leads to host selection and state 1 to the Bluetooth
			// options dialog; an adapter that is off is asked to enable.
			if(GameConfig.bluetoothMode) {
				GameConfig.player1Score = 0;
				GameConfig.player2Score = 0;
				GameConfig.roundNumber = 0;
				if(BluetoothHelper.getInstance(context).isEnabled()) {
					if(BluetoothHelper.getInstance(context).getState() == 3) {
						GameDialogs.createHostSelectionDialog(context);
					}else if(BluetoothHelper.getInstance(context).getState() == 1) {
						GameDialogs.createBluetoothOptionsDialog(context);
					}
				}else {
					BluetoothHelper.getInstance(context).enableBluetooth();
				}
				// Returns so that Bluetooth play never falls through to the local modes below.
				return;
			}
			
			
			// Single player resets the round and starts a random movie; double player opens the
			// movie picker instead.
			if(!GameConfig.doublePlayerMode) {
				GameConfig.round = 0;
				GameDialogs.playRandomMovie(context,false);
				return;
			}
			fragment = new MovieSelectorFragment();
			((MainActivity)context).showFragment(fragment);
			break;
		case R.id.volume_setting:
			// Flips soundEnabled and swaps the icon to match.
			if(GameConfig.soundEnabled) {
				volumeButton.setImageResource(R.drawable.volume_off);
				GameConfig.soundEnabled = false;
			}else {
				volumeButton.setImageResource(R.drawable.volume_on);
				GameConfig.soundEnabled = true;
			}
			break;
		}
	}
}

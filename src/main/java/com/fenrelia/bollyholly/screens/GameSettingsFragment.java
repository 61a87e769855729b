/*
 * Shows the game's settings as a list of rows built from the current GameConfig values, and lets
 * the user change them through option dialogs. Each build creates a fresh row list and a new
 * DelegatingAdapter, which hands holder creation and binding back to this fragment.
 * showSettingDialog fills a dialog with option views whose listener objects receive this fragment
 * and the dialog, and dismissAndRefresh rebuilds the rows before closing a dialog. The fragment
 * also handles a spinner selection that stores the double-player mode index, and a switch that
 * turns Bluetooth mode on or off.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.adapter.DelegatingAdapter;
import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;
import com.fenrelia.bollyholly.holder.BluetoothModeHolder;
import com.fenrelia.bollyholly.holder.ScoreHolder;
import com.fenrelia.bollyholly.holder.SettingInfoHolder;
import com.fenrelia.bollyholly.holder.SpinnerSettingHolder;
import com.fenrelia.bollyholly.model.DialogOption;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.GameDialogs;
import com.fenrelia.bollyholly.utility.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's view delegate and as the click, spinner and switch listener, so one
 * instance owns the rows and responds to every control on them.
 */
public class GameSettingsFragment extends BaseFragment implements DelegatingAdapter.ViewDelegate,
		View.OnClickListener,
		AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Rows in display order; a row's index is the adapter position that bindViewHolder reads.
	 */
	private List<DialogOption> settingItems;
	private RecyclerView settingsList;
	private DelegatingAdapter settingsAdapter;

	private View rootView;

	/**
	 * createViewHolder matches on these values, but getItemViewType returns VIEW_TYPE_ITEM for
	 * every position.
	 */
	private int VIEW_TYPE_SCORE = 0;
	private int VIEW_TYPE_ITEM = 1;
	private int VIEW_TYPE_SELECTOR = 2;
	private int VIEW_TYPE_SWITCH = 3;

	private String selectedFilmIndustry;


	@Override
	public void onResume() {
		super.onResume();
		// Guarded because settingsAdapter is only assigned inside buildSettingItems.
		if (settingsAdapter != null) settingsAdapter.c();
		((MainActivity) context).setCurrentFragment(this);

		((MainActivity)context).trackScreen("GameSettingScreen");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.game_settings_fragment, container, false);

		// context must be set before buildSettingItems runs, because it creates the adapter and
		// queries BluetoothHelper with it.
		context = getActivity();
		selectedFilmIndustry = GameConfig.region.name();
		settingsList = rootView.findViewById(R.id.movie_list);
		// Row changes never alter the RecyclerView's own size, so layout can skip re-measuring it.
		settingsList.setHasFixedSize(true);

		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		settingsList.setLayoutManager(llm);

		buildSettingItems();

		return rootView;
	}

	/**
	 * Each call replaces the list and sets a new adapter on settingsList, so the titles always
	 * reflect GameConfig at call time; settingsList must already exist.
	 */
	private void buildSettingItems() {
		settingItems = new ArrayList<DialogOption>();

		DialogOption dialogOption = new DialogOption();
		dialogOption.setSubtitle("Score Board");
		dialogOption.setTitle("nothing required");
		dialogOption.setPosition(0);
		dialogOption.setListener(null);

		DialogOption dialogOption1 = new DialogOption();
		dialogOption1.setSubtitle("Player Mode");
		// Bluetooth mode wins over double-player mode: with both flags true the title is "Double
		// Player Bluetooth Mode"; with neither flag set it is singlePlayerLabel.
		dialogOption1.setTitle(GameConfig.bluetoothMode ? "Double Player Bluetooth Mode" :
				GameConfig.doublePlayerMode ? GameConfig.doublePlayerLabel : GameConfig.singlePlayerLabel);
		dialogOption1.setPosition(0);
		dialogOption1.setListener(new PlayerModeClickListener(this));

		DialogOption dialogOption2 = new DialogOption();
		dialogOption2.setSubtitle("Player Mode");
		dialogOption2.setTitle(BluetoothHelper.getInstance(context).getState() == 3 ? "Connected" : "Not Connected");
		dialogOption2.setPosition(0);
		dialogOption2.setListener(new DismissClickListener(this));


		DialogOption dialogOption3 = new DialogOption();
		dialogOption3.setSubtitle("Set Film Industry");
		dialogOption3.setTitle(GameConfig.region.name());
		dialogOption3.setPosition(0);
		dialogOption3.setListener(new FilmIndustryClickListener(this));


		DialogOption dialogOption4 = new DialogOption();
		dialogOption4.setSubtitle("Set Game Catagory");
		dialogOption4.setTitle(GameConfig.category.name());
		dialogOption4.setPosition(0);
		dialogOption4.setListener(new CategoryClickListener(this));

		DialogOption dialogOption5 = new DialogOption();
		dialogOption5.setSubtitle("Set Game Difficulty Level");
		dialogOption5.setTitle(GameConfig.difficulty.name());
		dialogOption5.setPosition(0);
		dialogOption5.setListener(new DifficultyClickListener(this));

		DialogOption dialogOption6 = new DialogOption();
		dialogOption6.setSubtitle("Connect to Bluetooth");
		dialogOption6.setTitle(BluetoothHelper.getInstance(context).getState() == 3 ? "Connected" : "Not Connected");
		dialogOption6.setPosition(0);
		dialogOption6.setListener(new CancelClickListener(this));

		// Only these four options are added, and the order of the add calls sets the order of the
		// rows.
		settingItems.add(dialogOption1);
		settingItems.add(dialogOption3);
		settingItems.add(dialogOption4);
		settingItems.add(dialogOption5);

		if (settingItems.size() > 0) {
			settingsAdapter = new DelegatingAdapter(context);
			// The adapter is given the row count and this fragment as its delegate.
			settingsAdapter.configure(settingItems.size(), this);
			settingsList.setAdapter(settingsAdapter);
		}
	}

	/**
	 * Rebuilds the rows from GameConfig before dismissing, so the list already shows the new
	 * titles when the dialog closes.
	 */
	void dismissAndRefresh(Dialog dialog) {

		buildSettingItems();
		if (settingsAdapter != null) settingsAdapter.c();

		dialog.dismiss();
	}

	@Override
	public RecyclerView.x createViewHolder(ViewGroup parent, int viewType) {

		// viewType is determined by invoking getItemViewType for this position.
		if (viewType == VIEW_TYPE_SCORE) {
			View viewToUse = LayoutInflater.from(context).inflate(R.layout.score_board_item, parent, false);
			return new ScoreHolder(viewToUse);
		} else if (viewType == VIEW_TYPE_SELECTOR) {
			View viewToUse = LayoutInflater.from(context).inflate(R.layout.setting_selector_item, parent, false);
			return new SpinnerSettingHolder(viewToUse);
		} else if (viewType == VIEW_TYPE_SWITCH) {
			View viewToUse = LayoutInflater.from(context).inflate(R.layout.setting_switch_item, parent, false);
			return new BluetoothModeHolder(viewToUse);
		}

		View viewToUse = LayoutInflater.from(context).inflate(R.layout.setting_item, parent, false);
		return new SettingInfoHolder(viewToUse);
	}

	/**
	 * The cast holds only because getItemViewType returns VIEW_TYPE_ITEM for every position;
	 * returning another type would also need this method to change.
	 */
	@Override
	public void bindViewHolder(int position, RecyclerView.x viewHolder, ViewGroup parent) {
		((SettingInfoHolder) viewHolder).bind(context, settingItems.get(position));
	}

	/**
	 * optionPosition 0 to 3 picks player mode, film industry, category or difficulty options; any
	 * other value shows the dialog with no options added. The dialog is shown before it is
	 * returned.
	 */
	public Dialog showSettingDialog(int optionPosition) {

		final Dialog dialog;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_setting_dialog);

		LinearLayout dialog_container = dialog.findViewById(R.id.dialog_container);
		TextView dialog_title = dialog.findViewById(R.id.dialog_title);
		dialog_title.setTypeface(GameDialogs.getTypeface(context));

		if (optionPosition == 0) {

			dialog_title.setText("PLAYER MODE");

			// Each option's listener gets this fragment and the dialog, so a click can act on
			// both.
			View singlePlayer = createOptionView("Single Player");
			singlePlayer.setOnClickListener(new SinglePlayerOnClickListener(this, dialog));

			dialog_container.addView(singlePlayer);

			View doublePlayer = createOptionView("Double Player");
			doublePlayer.setOnClickListener(new DoublePlayerOnClickListener(this, dialog));

			dialog_container.addView(doublePlayer);

		} else if (optionPosition == 1) {

			dialog_title.setText("FILM INDUSTRY");

			View bollywoodOption = createOptionView("Bollywood");
			bollywoodOption.setOnClickListener(new BollywoodClickListener(this, dialog));

			dialog_container.addView(bollywoodOption);

			View hollyWoodOption = createOptionView("Hollywood");
			hollyWoodOption.setOnClickListener(new HollywoodClickListener(this, dialog));

			dialog_container.addView(hollyWoodOption);

		} else if (optionPosition == 2) {

			dialog_title.setText("GAME CATAGORY");

			View movies = createOptionView("Movies");
			movies.setOnClickListener(new MoviesClickListener(this, dialog));

			dialog_container.addView(movies);

			View actor = createOptionView("Actor");
			actor.setOnClickListener(new ActorsClickListener(this, dialog));

			dialog_container.addView(actor);

			View actress = createOptionView("Actress");
			actress.setOnClickListener(new ActressClickListener(this, dialog));

			dialog_container.addView(actress);

			View singer = createOptionView("Singer");
			singer.setOnClickListener(new SingersClickListener(this, dialog));

			dialog_container.addView(singer);

		} else if (optionPosition == 3) {

			dialog_title.setText("DIFFICULTY LEVEL");

			View easyOption = createOptionView("Easy");
			easyOption.setOnClickListener(new EasyClickListener(this, dialog));

			dialog_container.addView(easyOption);

			View hardOption = createOptionView("Hard");
			hardOption.setOnClickListener(new HardClickListener(this, dialog));

			dialog_container.addView(hardOption);

		}

		dialog.show();

		return dialog;
	}

	/**
	 * Builds one full-width option row in the dialog's typeface at 20sp; setPadding takes pixels,
	 * so the 16 is not scaled by screen density.
	 */
	private View createOptionView(String text) {

		TextView optionView = new TextView(context);

		optionView.setLayoutParams(new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		optionView.setTypeface(GameDialogs.getTypeface(context));
		optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		optionView.setPadding(16, 16, 16, 16);
		optionView.setGravity(Gravity.CENTER);
		// On newer platforms the selector is applied with setBackground, and older ones fall back
		// to setBackgroundDrawable.
		if (GameDialogs.isJellyBeanOrLater()) {
			optionView.setBackground(getResources().getDrawable(R.drawable.keyboard_item_selector));
		} else {
			optionView.setBackgroundDrawable(getResources().getDrawable(R.drawable.keyboard_item_selector));
		}
		optionView.setTextColor(getResources().getColor(android.R.color.black));
		optionView.setText(text);

		return optionView;
	}

	@Override
	public int getItemViewType(int position) {
		return VIEW_TYPE_ITEM;
	}



	@Override
	public void onClick(View view) {

	}

	/**
	 * pos must be a valid index into GameConfig.deviceModes. "SAME DEVICE" in any letter case maps
	 * to index 0 and any other entry maps to 1; the result is then saved under
	 * PREFERENCE_DOUBLE_PLAYER_MODE.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View arg1, int pos, long id) {

		if (GameConfig.deviceModes[pos].equalsIgnoreCase("SAME DEVICE")) {
			GameConfig.doublePlayerModeIndex = 0;
		} else {
			GameConfig.doublePlayerModeIndex = 1;
		}

		PreferenceStore.getInstance().putInt("PREFERENCE_DOUBLE_PLAYER_MODE", GameConfig.doublePlayerModeIndex, false);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}


	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

		// The rows are rebuilt before any Bluetooth handling, so the player-mode row shows the
		// Bluetooth title even when a branch below returns early.
		if (b) {
			GameConfig.bluetoothMode = true;
			buildSettingItems();
			settingsAdapter.c();

			if (BluetoothHelper.getInstance(context).isEnabled()) {
				// State 1 opens the Bluetooth options dialog, and any other non-zero state does
				// nothing more; only state 0 or a disabled adapter falls through to
				// enableBluetooth.
				if (BluetoothHelper.getInstance(context).getState() == 1) {

					GameDialogs.createBluetoothOptionsDialog(context);
					return;
				} else if (BluetoothHelper.getInstance(context).getState() != 0) {

					return;
				}

			}
			// Bluetooth is off or in state 0: try enabling it
			BluetoothHelper.getInstance(context).enableBluetooth();

		} else {
			// Switching off clears the flag, refreshes the rows, disables the adapter through
			// BluetoothHelper and confirms with a toast.
			GameConfig.bluetoothMode = false;
			buildSettingItems();
			settingsAdapter.c();
			BluetoothHelper.getInstance(context).disable();

			Toast.makeText(context, "Bluetooth has been disabled", Toast.LENGTH_SHORT).show();
		}
	}

}

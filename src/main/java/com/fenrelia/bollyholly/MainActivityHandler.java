/*
 * Processes messages posted to MainActivity's handler by switching on msg.what, and changes both
 * the activity's fields and global GameConfig state. Case 1 checks the helper's state, 4 handles a
 * connection to a named device, 5 shows a toast text, 3 handles a message this device wrote and 2
 * one read from the peer. Messages are "|"-separated key=value fields. A "movie" message has four
 * positional fields, and a "finish" message has the value win, loss or exit. Both sides open a
 * game board with the same arguments, differing only in game_mode.
 */
package com.fenrelia.bollyholly;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;
import com.fenrelia.bollyholly.screens.GameBoardFragment;
import com.fenrelia.bollyholly.screens.GameSettingsFragment;
import com.fenrelia.bollyholly.screens.HomeFragment;
import com.fenrelia.bollyholly.screens.ResultFragment;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.GameDialogs;

class MainActivityHandler extends Handler {

    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                // bluetooth state changed
                if (BluetoothHelper.getInstance(activity).getState() == 1) {
                    // When the helper reports state 1 while Bluetooth mode is on and the user is
                    // on settings or home, the options dialog is shown again.
                    if (((activity.currentFragment instanceof GameSettingsFragment) || (activity.currentFragment instanceof HomeFragment)) && GameConfig.bluetoothMode) {
                        GameDialogs.createBluetoothOptionsDialog(activity);
                    }
                }

                break;
            case 4:
                // save the connected device's name
                activity.connectedDeviceName = msg.getData().getString("device_name");
                Toast.makeText(activity, "Connected to " + activity.connectedDeviceName, Toast.LENGTH_SHORT).show();

                // Closes any progress dialog and resets all three scores, so a new pairing starts
                // from zero. The host dialog is stored so case 2 can dismiss it when the peer
                // starts a game.
                activity.dismissProgress();

                GameConfig.player1Score = 0;
                GameConfig.player2Score = 0;
                GameConfig.tieScore = 0;

                Fragment fragment = activity.currentFragment;

                if ((fragment instanceof GameSettingsFragment) || (fragment instanceof HomeFragment)) {
                    activity.bluetoothDialog = GameDialogs.createHostSelectionDialog(activity);
                }

                break;
            case 5:
                Toast.makeText(activity, msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // message sent to the remote device
                byte[] writeBuf = (byte[]) msg.obj;
                // Decodes the whole buffer with the platform charset, while case 2 decodes only
                // msg.arg1 bytes.
                String writeMessage = new String(writeBuf);

                // Example: "movie=Name|x=C|y=L|z=W" puts Name, C, L and W into movie_name,
                // game_catagory, game_level and wood_name. Only position matters, and the keys of
                // the last three fields are never checked.
                String[] writePackage = writeMessage.split("\\|");
                String[] writeTokens = writePackage[0].split("=");
                if (writeTokens[0].equalsIgnoreCase("movie")) {
                    String[] writeCategoryToken = writePackage[1].split("=");
                    String[] writeLevelToken = writePackage[2].split("=");
                    String[] writeWoodToken = writePackage[3].split("=");

                    GameBoardFragment primaryPlayerBoard = new GameBoardFragment();
                    Bundle writeArgs = new Bundle();
                    writeArgs.putString("movie_name", writeTokens[1]);
                    writeArgs.putString("game_catagory", writeCategoryToken[1]);
                    writeArgs.putString("game_level", writeLevelToken[1]);
                    writeArgs.putString("wood_name", writeWoodToken[1]);
                    // The device that wrote the movie message plays as primary, and the reader
                    // becomes secondary.
                    writeArgs.putString("game_mode", "bluetooth_primary");
                    // Clearing the result lets the next finish message from the peer be processed.
                    GameConfig.gameResult = GameConfig.GameResult.NONE;
                    primaryPlayerBoard.setArguments(writeArgs);
                    activity.showFragment(primaryPlayerBoard);
                }
                break;
            case 2:
                // message received from the remote device
                byte[] readBuf = (byte[]) msg.obj;
                // Only the first msg.arg1 bytes of the buffer belong to this message.
                String readMessage = new String(readBuf, 0, msg.arg1);

                String[] primaryPackage = readMessage.split("\\|");
                String[] tokens = primaryPackage[0].split("=");
                // A first field without a value after "=" is dropped, so tokens[1] is safe below.
                if (tokens.length < 2) {
                    break;
                }
                if (tokens[0].equalsIgnoreCase("movie")) {
                    // A movie message is ignored unless it has four fields and each has a value.
                    if (primaryPackage.length < 4) {
                        break;
                    }
                    String[] categoryToken = primaryPackage[1].split("=");
                    String[] levelToken = primaryPackage[2].split("=");
                    String[] woodToken = primaryPackage[3].split("=");
                    if (categoryToken.length < 2 || levelToken.length < 2 || woodToken.length < 2) {
                        break;
                    }

                    GameBoardFragment secondaryPlayerBoard = new GameBoardFragment();
                    Bundle args = new Bundle();
                    args.putString("movie_name", tokens[1]);
                    args.putString("game_catagory", categoryToken[1]);
                    args.putString("game_level", levelToken[1]);
                    args.putString("wood_name", woodToken[1]);
                    args.putString("game_mode", "bluetooth_secondary");
                    secondaryPlayerBoard.setArguments(args);
                    // Closes the host-selection dialog if one is open. A results screen is popped
                    // first so it does not stay beneath the new board.
                    if (activity.bluetoothDialog != null) {
                        activity.bluetoothDialog.dismiss();
                    }
                    if (activity.currentFragment instanceof ResultFragment) {
                        activity.getFragmentManager().popBackStack();
                    }
                    GameConfig.gameResult = GameConfig.GameResult.NONE;
                    activity.showFragment(secondaryPlayerBoard);
                } else if (tokens[0].equalsIgnoreCase("finish")) {
                    // Only the first finish message after a game starts counts. return has the
                    // same effect as break here.
                    if (GameConfig.gameResult != GameConfig.GameResult.NONE) {
                        //nothing to process as the game is already over
                        return;
                    }

                    // "win" records WIN and then calls showResult(false) on a board or
                    // onOpponentResult(true) on a results screen. "loss" records LOSS and only
                    // notifies a results screen.
                    if (tokens[1].equalsIgnoreCase("win")) {
                        GameConfig.gameResult = GameConfig.GameResult.WIN;
                        if (activity.currentFragment instanceof GameBoardFragment) {
                            GameBoardFragment boardFragment = (GameBoardFragment)activity.currentFragment;
                            boardFragment.showResult(false);
                        } else if (activity.currentFragment instanceof ResultFragment) {
                            ((ResultFragment)activity.currentFragment).onOpponentResult(true);
                        }
                    } else if (tokens[1].equalsIgnoreCase("loss")) {
                        GameConfig.gameResult = GameConfig.GameResult.LOSS;
                        if (activity.currentFragment instanceof ResultFragment) {
                            ((ResultFragment)activity.currentFragment).onOpponentResult(false);
                        }
                    } else if (tokens[1].equalsIgnoreCase("exit")){
                        // "exit" records no result and acts only on a game board, popping its
                        // entry and pushing a new home screen.
                        if (activity.currentFragment instanceof GameBoardFragment) {
                            HomeFragment homeFragment = new HomeFragment();

                            activity.getFragmentManager().popBackStack();
                            activity.showFragment(homeFragment);
                        }
                    }
                }

                break;
        }
    }
}

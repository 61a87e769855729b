/*
 * Hosts the game's screens in one frame and swaps fragments, adding a back-stack entry for each.
 * It also owns services the screens share: the sound pool, progress dialog, snackbars, analytics
 * tracker and the handler that processes Bluetooth messages. onCreate takes the tracker from the
 * application, loads sounds, then shows either the screen given by a deep link or home. Back pops
 * the stack until one entry remains, and the last entry needs two presses within five seconds.
 * onDestroy releases sounds and, in Bluetooth mode, notifies a connected peer before disabling
 * Bluetooth.
 */
package com.fenrelia.bollyholly;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.b.f;
import c.a.a.a.b.i;
import c.a.a.a.b.m;

import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;
import com.fenrelia.bollyholly.screens.BaseFragment;
import com.fenrelia.bollyholly.screens.GameBoardFragment;
import com.fenrelia.bollyholly.screens.HomeFragment;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.google.android.material.snackbar.Snackbar;

public class MainActivity extends AppCompatActivity {

    /**
     * Set by showFragment and setCurrentFragment. MainActivityHandler checks its type to decide
     * how to react to each Bluetooth message.
     */
    Fragment currentFragment;
    String connectedDeviceName = null;
    Dialog bluetoothDialog;
    /**
     * Set by the first back press at the root and cleared five seconds later by ExitHintResetTask.
     */
    boolean exitPending = false;
    private String logTag = "BollyHollyMainActivity";
    private BollyHollyApplication app;
    private m tracker;
    private ProgressDialog progressDialog = null;
    /**
     * loadSounds fills only slots 0 to 3, and each index matches one play method.
     */
    private int[] soundIds = new int[10];
    private SoundPool soundPool = null;
    /**
     * Exposed through getHandler, and keeps this activity so it can change its fields and screens.
     */
    private final Handler handler = new MainActivityHandler(this);

    /**
     * Takes everything after the first "?" as name=value pairs split on "&", skipping pairs that
     * have no value. If there is no "?", indexOf gives -1 and the whole string is parsed. A region
     * or category name with no matching constant leaves GameConfig unchanged.
     */
    private void handleDeepLink(String data) {
        String extra = data.substring(data.indexOf("?") + 1, data.length());
        String[] pairs = extra.split("&");
        String movieName = "";

        for (String pair : pairs) {
            String[] param = pair.trim().split("=");
            if (param.length < 2) {
                continue;
            }
            if (param[0].equalsIgnoreCase("moviename")) {
                // Example: "072105" gives codes 72 and 105, which become "Hi". Fewer than three
                // trailing digits are dropped. A non-numeric group empties the whole name, so home
                // is shown.
                String movie = param[1].replaceAll("%20", " ");
                // every three digits encode one character code
                for (int i = 0; i + 3 <= movie.length(); i = i + 3) {
                    int x;
                    try {
                        x = Integer.parseInt(movie.substring(i, i + 3));
                    } catch (NumberFormatException e) {
                        movieName = "";
                        break;
                    }
                    movieName += (char) x;
                }
            } else if (param[0].equalsIgnoreCase("wood")) {
                try {
                    GameConfig.region = GameConfig.Region.valueOf(param[1]);
                } catch (IllegalArgumentException ignored) {
                }
            } else if (param[0].equalsIgnoreCase("catagory")) {
                try {
                    GameConfig.category = GameConfig.Category.valueOf(param[1]);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }

        // A decoded name opens the game board with it as "movie_name". Otherwise the home screen
        // is shown.
        if (!TextUtils.isEmpty(movieName)) {
            GameBoardFragment fragment = new GameBoardFragment();
            Bundle arguments = new Bundle();
            arguments.putString("movie_name", movieName);
            fragment.setArguments(arguments);
            showFragment(fragment);
        } else {
            showHome();
        }
    }

    private void showHome() {
        HomeFragment fragment = new HomeFragment();
        showFragment(fragment);
    }

    /**
     * Lollipop and newer build the pool with game-usage audio attributes, and older versions use
     * the legacy constructor. Both allow ten streams at once.
     */
    private void loadSounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }

        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        soundIds[0] = soundPool.load(this, R.raw.tap_sound, 1);
        soundIds[1] = soundPool.load(this, R.raw.normaltap, 1);
        soundIds[2] = soundPool.load(this, R.raw.highscore, 1);
        soundIds[3] = soundPool.load(this, R.raw.noscore, 1);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        // Every showFragment pushes one entry, so a count of 1 means only the first screen
        // remains. Popping it would leave the frame empty, so the exit prompt runs instead.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            handleExitPress();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    private void handleExitPress() {
        if (exitPending) {
            BluetoothHelper.getInstance(this).disable();
            Toast.makeText(this, "Bluetooth has been disabled", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            exitPending = true;
            showSnackbar(this, "Press back again to exit", false);
            // Handler created on the main thread, where onBackPressed runs, so the reset also runs
            // there after 5000 ms.
            new Handler().postDelayed(new ExitHintResetTask(this), 5000);
        }
    }

    /**
     * timeOut true gives a long snackbar and false a short one. The context is cast to
     * AppCompatActivity and the snackbar is attached to its content root, then coloured from the
     * snack bar colour resource.
     */
    public void showSnackbar(Context context, String msg, boolean timeOut) {
        Snackbar snackbar;
        if (!timeOut) {
            snackbar = Snackbar.a(((AppCompatActivity) context).findViewById(android.R.id.content), "" + msg, Snackbar.LENGTH_SHORT);

        } else {
            snackbar = Snackbar.a(((AppCompatActivity) context).findViewById(android.R.id.content), "" + msg, Snackbar.LENGTH_LONG);
        }

        int snackbarColor = context.getResources().getColor(R.color.snack_bar_background_color);
        snackbar.g().setBackgroundColor(snackbarColor);

        snackbar.l();
    }

    public void setCurrentFragment(BaseFragment fragment) {
        currentFragment = fragment;
    }

    /**
     * Does nothing once the activity is finishing. Any dialog already showing is dismissed before
     * a new one replaces the reference, so only the newest is tracked. Exceptions from showing are
     * ignored.
     */
    public void showProgress(Boolean cancelable, String msg) {
        if (!isFinishing()) {
            try {
                if (progressDialog == null)
                    progressDialog = ProgressDialog.show(this, "", msg + "\t", true, cancelable);
                else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = ProgressDialog.show(this, "", msg + "\t", true, cancelable);
                } else {
                    progressDialog = ProgressDialog.show(this, "", msg + "\t", true, cancelable);
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Needs tracker, which is assigned in onCreate. The event is sent under the "Action" label.
     */
    public void sendEvent(String event) {
        f eventBuilder = new f();
        eventBuilder.b("Action");
        eventBuilder.a(event);
        tracker.a(eventBuilder.a());
    }

    /**
     * Null is ignored. Each call replaces the frame's content and pushes an entry named after the
     * fragment class, which handleBack counts. currentFragment is updated before the commit runs,
     * so the handler already sees the new screen.
     */
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            fragmentTransaction.replace(R.id.frame, fragment);
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
            currentFragment = fragment;
            fragmentTransaction.commit();
        }
    }

    /**
     * Also depends on tracker being set in onCreate.
     */
    public void trackScreen(String screenName) {
        Log.i(logTag, "Setting screen name: " + screenName);
        tracker.f(screenName);
        tracker.a(new i().a());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = BollyHollyApplication.getInstance();
        tracker = app.getTracker();

        Intent intent = getIntent();
        String deeplink = intent.getDataString();

        loadSounds();
        if (!TextUtils.isEmpty(deeplink)) {
            handleDeepLink(deeplink);
        } else {
            Bundle bundle = getIntent().getExtras();
            // SplashLaunchTask supplies "fragmentLaunch"="game_setting". Both branches end by
            // showing a new HomeFragment.
            if (bundle != null && bundle.getString("fragmentLaunch").equalsIgnoreCase("game_setting")) {
                showFragment(new HomeFragment());
            } else {
                showHome();
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Each play method returns silently when sound is off. Otherwise it plays its clip at full
     * left and right volume, priority 1, with no loop and normal rate.
     */
    public void playTapSound() {
        if (!GameConfig.soundEnabled)
            return;

        soundPool.play(soundIds[0], 1, 1, 1, 0, 1);
    }

    public void playNormalTapSound() {
        if (!GameConfig.soundEnabled)
            return;

        soundPool.play(soundIds[1], 1, 1, 1, 0, 1);
    }

    public void playHighScoreSound() {
        if (!GameConfig.soundEnabled)
            return;

        soundPool.play(soundIds[2], 1, 1, 1, 0, 1);
    }

    public void playNoScoreSound() {
        if (!GameConfig.soundEnabled)
            return;

        soundPool.play(soundIds[3], 1, 1, 1, 0, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 1 and 2 are passed to BluetoothHelper, and other results are ignored.
        if (requestCode == 1 || requestCode == 2) {
            BluetoothHelper.getInstance(this).handleActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the sound clips, so the play methods must not run after this.
        soundPool.release();
        if (GameConfig.bluetoothMode) {
            // The helper must report state 3 before "finish=exit" is sent. The peer's handler
            // reads that message as a finish with the exit value and, from a game board, returns
            // to home.
            if (BluetoothHelper.getInstance(this).getState() == 3) {
                BluetoothHelper.getInstance(this).sendMessage("finish=exit");
            }
            BluetoothHelper.getInstance(this).disable();
        }
    }
}

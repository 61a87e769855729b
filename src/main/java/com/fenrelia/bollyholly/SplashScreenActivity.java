/*
 * Startup screen that increments the stored session count, loads saved player preferences into
 * GameConfig, and resets Bluetooth mode and all three scores. One second later it hands off to
 * MainActivity through SplashLaunchTask. Every PreferenceStore call here passes false as its last
 * argument.
 */
package com.fenrelia.bollyholly;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.PreferenceStore;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        // Reads the count again, then stores it plus one. The pre-increment makes the field and
        // the store hold the same new value, e.g. 4 becomes 5 in both.
        BollyHollyApplication.sessionCount = PreferenceStore.getInstance().getInt("PREFERENCE_APPLICATION_SESSION_COUNT", 0, false);
        PreferenceStore.getInstance().putInt("PREFERENCE_APPLICATION_SESSION_COUNT", ++BollyHollyApplication.sessionCount, false);

        //Read player pref settings
        GameConfig.doublePlayerMode = !isSinglePlayer();
        GameConfig.region = getSelectedWoodType();
        GameConfig.category = getSelectedCategory();
        GameConfig.difficulty = getSelectedDifficulty();
        GameConfig.firstTimeDone = getFirstTimePref();
        GameConfig.doublePlayerModeIndex = getDoublePlayerModePref();

        GameConfig.bluetoothMode = false;
        GameConfig.player1Score = 0;
        GameConfig.player2Score = 0;
        GameConfig.tieScore = 0;

        // The handler is bound to the main thread, so the launch runs there after 1000 ms.
        new Handler().postDelayed(new SplashLaunchTask(this), 1000);
    }

    /**
     * PREFERENCE_PLAYER_MODE holds true for double player, so a fresh install plays single player.
     */
    private boolean isSinglePlayer() {
        return !PreferenceStore.getInstance().getBoolean("PREFERENCE_PLAYER_MODE", false, false);
    }

    /**
     * The stored string must be an exact Region constant name, because valueOf throws
     * IllegalArgumentException otherwise. BOLLYWOOD's name is passed as the fallback. The category
     * and difficulty readers below follow the same rule with MOVIES and EASY.
     */
    private GameConfig.Region getSelectedWoodType() {
        return GameConfig.Region.valueOf(PreferenceStore.getInstance().getString("PREFERENCE_WOOD_TYPE", GameConfig.Region.BOLLYWOOD.name(), false));
    }

    private GameConfig.Category getSelectedCategory() {
        return GameConfig.Category.valueOf(PreferenceStore.getInstance().getString("PREFERENCE_CATAOGRY_NAME", GameConfig.Category.MOVIES.name(), false));
    }

    private GameConfig.Difficulty getSelectedDifficulty() {
        return GameConfig.Difficulty.valueOf(PreferenceStore.getInstance().getString("PREFERENCE_DIFFICULTY_LEVEL", GameConfig.Difficulty.EASY.name(), false));
    }

    private boolean getFirstTimePref() {
        return PreferenceStore.getInstance().getBoolean("PREFERENCE_FIRST_TIME_DONE", false, false);
    }

    /**
     * Read as an index with 0 as the fallback, and copied unchanged into
     * GameConfig.doublePlayerModeIndex.
     */
    private int getDoublePlayerModePref() {
        return PreferenceStore.getInstance().getInt("PREFERENCE_DOUBLE_PLAYER_MODE", 0, false);
    }
}

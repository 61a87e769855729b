/*
 * Plays the single-device game through its screens. Each test resets shared state, starts
 * MainActivity with launch() or with open() and a share link, and drives it by clicks and by
 * tap(), which enters letters on a board. Results are read from the screens' views, the stored
 * preferences, GameConfig's static fields, the stub analytics tracker's log lines, and
 * Robolectric's records of played sounds and started intents. GameConfig is static, so tests set
 * it before a launch, or reset it afterwards to prove that a later screen reloads it.
 */
package com.fenrelia.bollyholly.screens;

import static com.fenrelia.bollyholly.GameTestSupport.click;
import static com.fenrelia.bollyholly.GameTestSupport.current;
import static com.fenrelia.bollyholly.GameTestSupport.idle;
import static com.fenrelia.bollyholly.GameTestSupport.launch;
import static com.fenrelia.bollyholly.GameTestSupport.open;
import static com.fenrelia.bollyholly.GameTestSupport.tap;
import static com.fenrelia.bollyholly.GameTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrelia.bollyholly.GameTestSupport;
import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.SplashScreenActivity;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.GameDialogs;
import com.fenrelia.bollyholly.utility.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Share-link prefix; tests append the encoded title and optional wood and catagory parameters.
     */
    private static final String LINK = "http://www.game-share.example/bollyholly/redirect.php?moviename=";
    // SHOLAY, three digits a letter
    private static final String SHOLAY = "083072079076065089";

    @Before
    public void setUp() throws Exception {
        GameTestSupport.reset();
    }

    private static PreferenceStore prefs() {
        return PreferenceStore.getInstance();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The value shown in a row of the summary dialog that play opens. */
    private static String summaryValue(int row) {
        // Each row of the dialog's container holds a label and its value, and the value is the
        // row's second child; row 0 shows the player mode and row 1 the region.
        ViewGroup rows = (ViewGroup) dialog().findViewById(R.id.dialog_container);
        return ((TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    private static boolean played(MainActivity activity, int soundId) throws Exception {
        // MainActivity keeps its SoundPool in a private field named soundPool, read here by
        // reflection, so renaming that field breaks every sound check; the shadow pool tells
        // whether a sound loaded from the raw resource was played.
        Field field = MainActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(activity)).wasResourcePlayed(soundId);
    }

    private static int drawableOf(View view) {
        // The shadow drawable gives the resource the image was inflated from, so a test can check
        // which picture is shown.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static int cutLines(GameBoardFragment board) {
        ViewGroup slots = (ViewGroup) board.getView().findViewById(R.id.bollyhollycontainer);
        int cut = 0;
        for (int i = 0; i < slots.getChildCount(); i++) {
            // One visible cut line per crossed-out slot; the board tests expect one per miss.
            cut += slots.getChildAt(i).findViewById(R.id.cut_line).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return cut;
    }

    /** How wide the dark pixels spread that the view draws. */
    private static int darkWidth(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int left = bitmap.getWidth();
        int right = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only the red channel is tested, so any pixel with red below 64 counts as dark,
                // whatever its green and blue.
                if (Color.red(bitmap.getPixel(x, y)) < 64) {
                    left = Math.min(left, x);
                    right = x;
                }
            }
        }
        // With no dark pixel, left stays the width and right stays 0, so a 100-pixel-wide view
        // returns -100.
        return right - left;
    }

    private static String chooserText(MainActivity activity) {
        // Taking the next started activity removes it from Robolectric's queue, so each call
        // checks a new chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void homeShowsScoreTogglesSoundAndLeadsToSettings() {
        prefs().putInt("PREFERENCE_USER_SCROE", 120, false);
        MainActivity main = launch();
        HomeFragment home = current(main);
        assertEquals("120", text(home, R.id.score_text));
        // The home screen's screen view is expected among the stub tracker's lines under the
        // Analytics tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("BollyHollyHomeScreen"));

        click(main.findViewById(R.id.volume_setting));
        assertFalse(GameConfig.soundEnabled);
        assertEquals(R.drawable.volume_off, drawableOf(main.findViewById(R.id.volume_setting)));

        click(main.findViewById(R.id.game_play_button));
        assertEquals("BOLLYWOOD", summaryValue(1));
        // Cancel on the summary closes it and is expected to lead to the settings screen, not back
        // home.
        click(dialog().findViewById(R.id.cancelButton));
        assertFalse(dialog().isShowing());
        assertTrue(current(main) instanceof GameSettingsFragment);
    }

    @Test
    public void settingsChoicesAreSavedListedAndRestoredByTheNextSplash() {
        // Set true before launch; a fresh install must bring it back to false, so the launch
        // reloads it from preferences.
        GameConfig.doublePlayerMode = true;
        MainActivity main = launch();
        assertFalse("a fresh install plays single player", GameConfig.doublePlayerMode);
        click(main.findViewById(R.id.game_settings_button));
        GameSettingsFragment settings = current(main);
        ViewGroup list = (ViewGroup) settings.getView().findViewById(R.id.movie_list);

        // Rows 0, 1 and 3 set the player mode, the region and the difficulty; in each choice
        // dialog the second entry is picked.
        click(list.getChildAt(1));
        click(((ViewGroup) dialog().findViewById(R.id.dialog_container)).getChildAt(1));
        assertFalse(dialog().isShowing());
        assertEquals(GameConfig.Region.HOLLYWOOD, GameConfig.region);
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.setting_title)).getText().toString().equals("HOLLYWOOD"));

        click(list.getChildAt(0));
        click(((ViewGroup) dialog().findViewById(R.id.dialog_container)).getChildAt(1));
        click(list.getChildAt(3));
        click(((ViewGroup) dialog().findViewById(R.id.dialog_container)).getChildAt(1));
        main.onBackPressed();
        idle(1);
        click(main.findViewById(R.id.game_play_button));
        assertEquals("HOLLYWOOD", summaryValue(1));
        assertEquals("DOUBLE PLAYER", summaryValue(0));
        // The listener methods are called directly with null views, position 1 and the switch off,
        // and the switch-off call must toast that Bluetooth is disabled.
        settings.onItemSelected(null, null, 1, 1);
        settings.onCheckedChanged(null, false);
        assertEquals("Bluetooth has been disabled", ShadowToast.getTextOfLatestToast());

        // The statics are put back to their defaults by hand, so the checks below pass only if the
        // new splash reads the saved choices back.
        GameConfig.region = GameConfig.Region.BOLLYWOOD;
        GameConfig.doublePlayerMode = false;
        GameConfig.difficulty = GameConfig.Difficulty.EASY;
        GameConfig.doublePlayerModeIndex = 0;
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(GameConfig.Region.HOLLYWOOD, GameConfig.region);
        assertTrue(GameConfig.doublePlayerMode);
        assertEquals(GameConfig.Difficulty.HARD, GameConfig.difficulty);
        assertEquals(1, GameConfig.doublePlayerModeIndex);
    }

    @Test
    public void singlePlayerWinScoresAddsToTotalAndAdvancesTheRound() throws Exception {
        prefs().putInt("PREFERENCE_USER_SCROE", 100, false);
        MainActivity main = launch();
        click(main.findViewById(R.id.game_play_button));
        click(dialog().findViewById(R.id.okButton));

        GameBoardFragment board = current(main);
        String title = board.getArguments().getString("movie_name");
        assertTrue(GameConfig.bollywoodMovies.contains(title));
        assertEquals("1", text(board, R.id.round_no));
        // Vowels show from the start, as "_ _ O _ A _ " does for SHOLAY, so tapping the other
        // letters, spaces dropped, wins with no miss.
        tap(board, title.replaceAll("[AEIOU ]", ""));

        WinLossFragment result = current(main);
        // No misses on a BOLLYWOOD board: (9 - 0) x 10 = 90, and 100 + 90 = 190 in total.
        assertEquals("90", text(result, R.id.current_score_result));
        assertEquals("190", text(result, R.id.total_score_result));
        assertEquals(190, prefs().getInt("PREFERENCE_USER_SCROE", 0, false));
        assertEquals("2", text(result, R.id.round_no));
        assertTrue(played(main, R.raw.highscore));

        click(result.getView().findViewById(R.id.share_score));
        assertTrue(chooserText(main).contains("score is 190"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("action=SHARE"));

        click(result.getView().findViewById(R.id.playAgain));
        assertEquals("2", text(current(main), R.id.round_no));
    }

    @Test
    public void aWinScoresTheRegionLengthLessTheMissesTimesTen() {
        prefs().putInt("PREFERENCE_USER_SCROE", 100, false);
        MainActivity main = open(LINK + SHOLAY + "&wood=HOLLYWOOD&catagory=MOVIES");
        // B and C are not in SHOLAY, while S, H, L and Y are: two misses on a HOLLYWOOD board give
        // (9 - 2) x 10 = 70, so the total becomes 100 + 70 = 170.
        tap(current(main), "BCSHLY");

        WinLossFragment result = current(main);
        assertEquals("70", text(result, R.id.current_score_result));
        assertEquals("170", text(result, R.id.total_score_result));

        // a rotation makes the result's view again: it counts no second time
        GameTestSupport.main.recreate();
        idle(1);
        // Total, game count and round are unchanged by the second view, so the win was counted
        // once.
        assertEquals(170, prefs().getInt("PREFERENCE_USER_SCROE", 0, false));
        assertEquals(1, prefs().getInt("PREFERENCE_USER_GAME_COUNT", 0, false));
        assertEquals(1, GameConfig.round);
    }

    @Test
    public void eachMissCrossesOutOneImageAndTheLastSlotLoses() throws Exception {
        // Round 3 is set first so the loss can be seen putting it back to 0.
        GameConfig.round = 3;
        MainActivity main = open(LINK + SHOLAY + "&wood=BOLLYWOOD");
        GameBoardFragment board = current(main);
        // B is a miss for SHOLAY and plays tap_sound, while a hit plays normaltap.
        tap(board, "B");
        assertEquals(1, cutLines(board));
        assertTrue(played(main, R.raw.tap_sound));
        // Seven more misses make 8 cut slots and the board stays; the ninth miss, N, ends the
        // round on the default EASY level.
        tap(board, "CDFGJKM");
        assertEquals(8, cutLines(board));
        assertTrue(current(main) instanceof GameBoardFragment);
        tap(board, "N");
        WinLossFragment result = current(main);
        assertEquals(R.drawable.youlost, drawableOf(result.getView().findViewById(R.id.winLossImage)));
        assertEquals("0", text(result, R.id.current_score_result));
        assertEquals(0, GameConfig.round);
        assertTrue(played(main, R.raw.noscore));

        // On HARD there are five slots: four misses keep the board and the fifth loses.
        GameConfig.difficulty = GameConfig.Difficulty.HARD;
        main = open(LINK + SHOLAY);
        board = current(main);
        tap(board, "BCDF");
        assertTrue(current(main) instanceof GameBoardFragment);
        tap(board, "G");
        assertTrue(current(main) instanceof WinLossFragment);
    }

    @Test
    public void eachTitleComesOncePerPass() {
        MainActivity main = launch();
        Set<String> titles = new HashSet<>();
        // As many draws as titles can cover every title only if none repeats within the pass.
        for (int i = 0; i < GameConfig.bollywoodMovies.size(); i++) {
            GameDialogs.playRandomMovie(main, false);
            idle(1);
            titles.add(current(main).getArguments().getString("movie_name"));
        }
        assertEquals(new HashSet<>(GameConfig.bollywoodMovies), titles);
    }

    @Test
    public void doublePlayerListsTitlesAndStartsOrSharesTheChosenOne() {
        // Stored before launch, so the play button opens the title selector instead of a board.
        prefs().putBoolean("PREFERENCE_PLAYER_MODE", true, false);
        MainActivity main = launch();
        click(main.findViewById(R.id.game_play_button));
        click(dialog().findViewById(R.id.okButton));
        MovieSelectorFragment selector = current(main);
        ViewGroup list = (ViewGroup) selector.getView().findViewById(R.id.movie_list);
        assertEquals(GameConfig.bollywoodMovies.size(), list.getChildCount());

        TextView row = (TextView) list.getChildAt(0);
        click(row);
        click(dialog().findViewById(R.id.share_game));
        assertTrue(chooserText(main).contains(LINK));

        click(row);
        click(dialog().findViewById(R.id.same_device));
        assertEquals(row.getText().toString(), current(main).getArguments().getString("movie_name"));
    }

    /**
     * Native graphics and a fixed screen size give the stop_watching view real pixels for
     * darkWidth to measure.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aLinkStartsTheBoardOfItsTitleAndABadOneShowsHome() throws Exception {
        MainActivity main = open(LINK + SHOLAY + "&wood=HOLLYWOOD&catagory=ACTORS");
        GameBoardFragment board = current(main);
        assertEquals("_ _ O _ A _ ", text(board, R.id.movie_name));
        ViewGroup slots = (ViewGroup) board.getView().findViewById(R.id.bollyhollycontainer);
        // The first slot shows the H picture because the link's wood is HOLLYWOOD.
        assertEquals(R.drawable.h_letter, drawableOf(slots.getChildAt(0).findViewById(R.id.bollyhollyalphabet)));
        tap(board, "S");
        assertTrue(played(main, R.raw.normaltap));

        View stopWatching = board.getView().findViewById(R.id.stop_watching);
        assertTrue("the label shows, not a heap of glyphs", darkWidth(stopWatching) > 40);
        click(stopWatching);
        assertTrue(current(main) instanceof GameSettingsFragment);

        // A link whose codes include a non-digit cannot be read and must land on the home screen.
        assertTrue(current(open(LINK + "083X72079")) instanceof HomeFragment);
    }

    @Test
    public void backPopsThenASecondBackWithinFiveSecondsFinishes() {
        MainActivity main = launch();
        click(main.findViewById(R.id.game_settings_button));
        main.onBackPressed();
        idle(1);
        assertTrue(current(main) instanceof HomeFragment);

        main.onBackPressed();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The hint is expected as the last view added to the activity's content, so it is read
        // straight from the view tree.
        assertEquals("Press back again to exit", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText());
        // Six idle seconds outlast the five-second window, so the next back counts as a first
        // press again and must not finish; the one right after it does.
        idle(6);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

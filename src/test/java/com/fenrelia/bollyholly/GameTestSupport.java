/*
 * Test helpers that drive the real app under Robolectric. reset clears static state between tests,
 * launch and open start MainActivity either from the splash or from a link, and the remaining
 * helpers click, tap keys and read texts. Each step advances the main looper's clock so that
 * posted work runs before the test checks anything. The controller of the last activity built is
 * kept in main for later lifecycle calls.
 */
package com.fenrelia.bollyholly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.GameDialogs;
import com.fenrelia.bollyholly.utility.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the app as the launcher or a link does, and reads its screens. */
public final class GameTestSupport {
    private GameTestSupport() {
    }

    /** Clears what one test leaves in the process for the next: the singletons and GameConfig. */
    public static void reset() throws Exception {
        // Both singletons keep a static field named instance; nulling it makes the next
        // getInstance build a fresh object. Renaming that field makes this throw
        // NoSuchFieldException.
        for (Class<?> type : new Class<?>[]{PreferenceStore.class, BluetoothHelper.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        GameDialogs.shuffledOrder = null;
        // Only these GameConfig fields go back to their declared starting values; the scores,
        // gameMode, doubleRound and the others keep whatever an earlier test set.
        GameConfig.soundEnabled = true;
        GameConfig.bluetoothMode = false;
        GameConfig.doublePlayerMode = false;
        GameConfig.region = GameConfig.Region.BOLLYWOOD;
        GameConfig.category = GameConfig.Category.MOVIES;
        GameConfig.difficulty = GameConfig.Difficulty.EASY;
        GameConfig.round = 0;
        GameConfig.roundNumber = 0;
        GameConfig.gameResult = GameConfig.GameResult.NONE;
    }

    /** The controller of the MainActivity that launch or open last started. */
    public static ActivityController<MainActivity> main;

    /** The splash, its 1 s delay, then the MainActivity it opened. */
    public static MainActivity launch() {
        // setup takes the splash through create, start and resume.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Lets the splash's delayed start run, after which getNextStartedActivity returns the
        // intent it sent.
        idle(1);
        // MainActivity is built from the splash's own intent, so any extras the splash added reach
        // it.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return main.get();
    }

    public static MainActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // An ACTION_VIEW intent with the link as its data, the way a tapped link arrives.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idles after setup so that work MainActivity posts while handling the link runs before
        // this returns.
        idle(1);
        return main.get();
    }

    public static void idle(int seconds) {
        // idleFor moves the looper's clock forward and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T current(MainActivity activity) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) activity.currentFragment;
    }

    /** Clicks the view, then lets the screens change. */
    public static void click(View view) {
        view.performClick();
        idle(1);
    }

    /** Taps the board's letter keys. */
    public static void tap(Fragment board, String letters) {
        ViewGroup keys = (ViewGroup) board.getView().findViewById(R.id.keyboard_layout);
        for (char letter : letters.toCharArray()) {
            // letter - 'A' maps 'A' to child 0 and 'C' to child 2, so letters must be upper case A
            // to Z and the keys laid out in alphabet order. A space or a lower-case letter gives
            // an index with no child.
            keys.getChildAt(letter - 'A').performClick();
        }
        // One idle after all the taps, so their posted effects run together at the end.
        idle(1);
    }

    public static String text(Fragment fragment, int id) {
        // The cast is unchecked, so id must name a TextView inside the fragment's view.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}

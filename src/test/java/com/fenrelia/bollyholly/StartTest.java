/*
 * Checks the launch path of a returning user: a stored session count of 4 must read 5 after
 * launch, with HomeFragment current and its play button shown.
 */
package com.fenrelia.bollyholly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrelia.bollyholly.screens.HomeFragment;
import com.fenrelia.bollyholly.utility.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        GameTestSupport.reset();
    }

    @Test
    public void splashCountsTheLaunchAndOpensHome() {
        // Seeded before the launch, so the expected 5 can only come from one increment of this
        // value, not from the default 0.
        PreferenceStore.getInstance().putInt("PREFERENCE_APPLICATION_SESSION_COUNT", 4, false);

        MainActivity main = GameTestSupport.launch();

        assertEquals(5, PreferenceStore.getInstance().getInt("PREFERENCE_APPLICATION_SESSION_COUNT", 0, false));
        assertTrue(GameTestSupport.current(main) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.game_play_button).isShown());
    }
}

/*
 * Starts the app from its launcher intent and checks the start screen: the stored second-set
 * progress, the sound button and its flag, the animated sign, the greeting sound and the Start
 * button that opens level selection.
 */
package velvetor.lyubov.crosswordsforkidslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.graphics.drawable.AnimationDrawable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensStartScreenAndUnlocksSecondSet() {
		ActivityController<MainActivity> launched = Screens.launcher();
		MainActivity main = launched.get();

		// A fresh launch stores 24 for the second set, which is where its views begin.
		assertEquals(24, Screens.prefs().getInt("level_type_2", 0));
		assertTrue(Screens.shows(main.button_sound, "sound"));
		AnimationDrawable sign = (AnimationDrawable) main.imageview_animation_image.getBackground();
		assertEquals(5, sign.getNumberOfFrames());
		// The sign is a five-frame animation that is already running when the screen comes up.
		assertTrue(sign.isRunning());
		// the greeting plays once the sound is loaded and the window gets focus
		shadowOf(main.soundPool).notifyResourceLoaded(R.raw.zvon, true);
		main.onWindowFocusChanged(true);
		assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.zvon));
		// the page view ends on stop
		launched.pause().stop().destroy();
	}

	@Test
	public void storedProgressIsKept() {
		Screens.prefs().edit().putInt("level_type_2", 26).commit();
		Screens.launch();
		// Progress already stored is not reset to 24 by a launch.
		assertEquals(26, Screens.prefs().getInt("level_type_2", 0));
	}

	@Test
	public void soundButtonFlipsFlagAndImage() {
		MainActivity main = Screens.launch();

		main.button_sound.performClick();
		assertFalse(Screens.app().getIsSoundOn());
		assertTrue(Screens.shows(main.button_sound, "nosound"));

		// A second click returns both the flag and the image to their first state.
		main.button_sound.performClick();
		assertTrue(Screens.app().getIsSoundOn());
		assertTrue(Screens.shows(main.button_sound, "sound"));
	}

	@Test
	public void startButtonOpensLevelSelect() {
		MainActivity main = Screens.launch();
		main.button_start_game.performClick();
		// next fails unless the started activity is LevelSelect.
		Screens.next(main, LevelSelect.class);
	}
}

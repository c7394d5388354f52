/*
 * Walks through the menu screens that the start button leads to. It checks which crossword type
 * each button sets, the settings and store buttons, and the Back buttons. It also checks that
 * level buttons are enabled only up to the stored progress and are checked again when the window
 * regains focus, and that the letter-style buttons of the settings screen select a style and swap
 * their pressed images.
 */
package velvetor.lyubov.crosswordsforkidslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.net.Uri;
import android.view.animation.Transformation;
import android.widget.ImageButton;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	private static void assertEnabledUpTo(Level level, int last) {
		for (int i = 1; i <= 4; i++) {
			ImageButton button = level.returnSelectedLevelButton(i);
			assertEquals("level " + i, i <= last, button.isEnabled());
			// A level that is on has full alpha and one that is off has half alpha. Both are read
			// from the button's animation.
			assertEquals("level " + i, i <= last ? 1.0f : 0.5f, alpha(button), 0.01f);
		}
	}

	private static float alpha(ImageButton button) {
		Transformation t = new Transformation();
		// Reading the transformation at time 0 gives the alpha the animation applies to the
		// button.
		button.getAnimation().getTransformation(0, t);
		return t.getAlpha();
	}

	@Test
	public void crosswordTypesOpenTheirLevels() {
		LevelSelect select = Screens.levelSelect();
		select.button_type1_game.performClick();
		// The first button selects type 0 and the second selects type 1, and each starts the level
		// list.
		assertEquals(0, Screens.app().getCurrentCrosswordType());
		Screens.next(select, Level.class);

		select.button_type2_game.performClick();
		assertEquals(1, Screens.app().getCurrentCrosswordType());
		Screens.next(select, Level.class);
	}

	@Test
	public void settingsDownloadAndBack() {
		LevelSelect select = Screens.levelSelect();
		assertTrue(select.button_settings.isEnabled());
		select.button_settings.performClick();
		Screens.next(select, SettingsActivity.class);

		select.button_download.performClick();
		// The download button starts a view intent for the store page.
		Intent store = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=example.kidsgames.basicandroidproject&hl=ru"),
				store.getData());

		select.button_back.performClick();
		assertTrue(select.isFinishing());
	}

	@Test
	public void levelsPastProgressAreOff() {
		Screens.prefs().edit().putInt("level_type_1", 1).commit();
		// Progress 1 in the first set enables levels 1 and 2, that is progress + 1.
		assertEnabledUpTo(Screens.level(0), 2);
		// the second set counts from 24: a fresh start opens only its first level
		assertEnabledUpTo(Screens.level(1), 1);
	}

	@Test
	public void levelsAreCheckedAgainOnFocus() {
		Level level = Screens.level(1);
		assertEnabledUpTo(level, 1);

		Screens.prefs().edit().putInt("level_type_2", 26).commit();
		// Losing and then regaining focus makes the level list read the stored progress again: 26
		// - 24 + 1 = 3 levels.
		level.onWindowFocusChanged(false);
		level.onWindowFocusChanged(true);
		assertEnabledUpTo(level, 3);
	}

	@Test
	public void levelOpensItsCrosswordAndBackCloses() {
		Screens.prefs().edit().putInt("level_type_2", 27).commit();
		Level level = Screens.level(1);
		level.button_level3.performClick();
		// Level 3 of the second set opens view 24 + 3 - 1 = 26, and the crossword screen starts at
		// that view.
		assertEquals(26, Screens.app().getCurrentViewNumber());
		CrosswordActivity crossword = Screens.next(level, CrosswordActivity.class);
		assertEquals(26, crossword.current_view_number);

		level.button_back.performClick();
		assertTrue(level.isFinishing());
	}

	@Test
	public void settingsChooseLetterStyle() {
		LevelSelect select = Screens.levelSelect();
		select.button_settings.performClick();
		SettingsActivity settings = Screens.next(select, SettingsActivity.class);
		// Style 1 is the default and is shown pressed.
		assertTrue(Screens.shows(settings.button_letter_type1, "button_letter_type_1_pressed"));

		settings.button_letter_type2.performClick();
		// The second style button stores letter type 1, since the types count from 0.
		assertEquals(1, Screens.app().getLetterType());
		assertTrue(Screens.shows(settings.button_letter_type1, "button_letter_type_1"));
		assertTrue(Screens.shows(settings.button_letter_type2, "button_letter_type_2_pressed"));

		settings.button_letter_type1.performClick();
		assertEquals(0, Screens.app().getLetterType());
		assertTrue(Screens.shows(settings.button_letter_type1, "button_letter_type_1_pressed"));
		assertTrue(Screens.shows(settings.button_letter_type2, "button_letter_type_2"));

		settings.button_back.performClick();
		assertTrue(settings.isFinishing());
		// Back closes only the settings screen, and level selection stays open.
		assertFalse(select.isFinishing());
	}
}

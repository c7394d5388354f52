/*
 * Drives the crossword screen as a player would: open() reaches it from the level list, marks its
 * sounds loaded and draws it once, and drag() sends down, move and up touches that carry a tray
 * tile from its slot to a grid cell. solve() finds, for each letter cell, an unused tray slot with
 * the same code and drags that tile there. The tests then check tile placement, sounds, stored
 * progress in shared preferences, the arrow buttons and the move to the next crossword.
 */
package velvetor.lyubov.crosswordsforkidslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

@RunWith(RobolectricTestRunner.class)
public class CrosswordActivityTest {

	/** Opens crossword level 1..4 of the type from the level list, with the sounds loaded. */
	private static CrosswordActivity open(int type, int level) {
		Level levels = Screens.level(type);
		levels.returnSelectedLevelButton(level).performClick();
		CrosswordActivity crossword = Screens.next(levels, CrosswordActivity.class);
		// Each sound is reported as loaded so that later plays are recorded and can be asserted
		// with wasResourcePlayed.
		for (int sound : new int[] {R.raw.okmatch2, R.raw.fail, R.raw.applause, R.raw.zvon}) {
			shadowOf(crossword.soundPool).notifyResourceLoaded(sound, true);
		}
		draw(crossword);
		return crossword;
	}

	/** Robolectric draws nothing by itself: the test stands in for the screen. */
	private static void draw(CrosswordActivity a) {
		// The bitmap has the activity's global_width by global_height, so the whole view is drawn
		// at the size the screen uses.
		a.drawView.draw(new Canvas(Bitmap.createBitmap(a.global_width, a.global_height, Bitmap.Config.ARGB_8888)));
	}

	private static void touch(CrosswordActivity a, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and the trailing 0 is the meta state.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		a.dispatchTouchEvent(event);
		event.recycle();
		// Runs whatever the touch posted to the main looper before the next step looks at the
		// screen.
		ShadowLooper.idleMainLooper();
	}

	/** A finger takes the tile of the tray slot and lets it go over cell (column, row). */
	private static void drag(CrosswordActivity a, int slot, int column, int row) {
		ImageView tile = a.returnSelectedLetter(slot);
		int[] at = placeOf(tile);
		// The finger presses the tile at its centre, half its width in from its corner.
		int grip = tile.getWidth() / 2;
		// Centres a letter inside a cell. For example, with cr_width 60 and letter_width 50 the
		// inset is 5, and column 2 with start_x 10 and grip 25 gives x = 10 + 120 + 5 + 25 = 160.
		int inset = (a.cr_width - a.letter_width) / 2;
		// the tile is carried cr_width+half above the finger
		float x = a.start_x + column * a.cr_width + inset + grip;
		float y = a.start_y + row * a.cr_width + inset + grip + a.cr_width + a.half;
		touch(a, MotionEvent.ACTION_DOWN, at[0] + grip, at[1] + grip);
		touch(a, MotionEvent.ACTION_MOVE, x, y);
		touch(a, MotionEvent.ACTION_UP, x, y);
	}

	private static int[] placeOf(ImageView tile) {
		int[] at = new int[2];
		tile.getLocationInWindow(at);
		return at;
	}

	private static String cell(CrosswordActivity a, int column, int row) {
		// Each crossword is 64 codes, in 8 rows of 8 columns. For example, view 25, row 2, column
		// 3 reads index 1600 + 16 + 3 = 1619.
		return a.crosswords[a.current_view_number * 64 + row * 8 + column];
	}

	/** "01".."33": a cell that takes a letter. */
	private static boolean isLetter(String code) {
		return Character.isDigit(code.charAt(0)) && !code.equals("00");
	}

	/** Drags a tile of the right letter onto every letter cell. */
	private static void solve(CrosswordActivity a) {
		// One flag for each of the 27 tray slots, so a tile that has been placed is not dragged a
		// second time.
		boolean[] used = new boolean[27];
		for (int row = 0; row < 8; row++) {
			for (int column = 0; column < 8; column++) {
				String code = cell(a, column, row);
				if (!isLetter(code)) continue;
				int slot = 0;
				while (used[slot] || !a.letters[a.current_view_number * 27 + slot].equals(code)) slot++;
				used[slot] = true;
				drag(a, slot, column, row);
			}
		}
		// the tray holds a tile for each letter cell and nothing more
		for (int slot = 0; slot < 27; slot++) {
			assertEquals("slot " + slot, !used[slot], a.letters[a.current_view_number * 27 + slot].equals("00"));
		}
	}

	/** The first tray slot, and a letter cell that takes it and one that does not. */
	private static int[][] rightAndWrongCell(CrosswordActivity a) {
		String code = a.letters[a.current_view_number * 27];
		int[] right = null, wrong = null;
		for (int row = 0; row < 8; row++) {
			for (int column = 0; column < 8; column++) {
				String c = cell(a, column, row);
				// When several cells match, the last one in row order is kept. The same holds for
				// the wrong cell, which is any letter cell with a different code.
				if (c.equals(code)) right = new int[] {column, row};
				else if (isLetter(c)) wrong = new int[] {column, row};
			}
		}
		return new int[][] {right, wrong};
	}

	@Test
	public void trayShowsTheChosenLetterStyle() {
		// Letter type 1 shows the "l<code>d" images, and empty slots show "none".
		Screens.app().setLetterType(1);
		CrosswordActivity a = open(0, 1);
		for (int slot = 0; slot < 27; slot++) {
			String code = a.letters[slot];
			String image = code.equals("00") ? "none" : "l" + code + "d";
			assertTrue("slot " + slot, Screens.shows(a.returnSelectedLetter(slot), image));
		}
		// The plain "l<code>" image must not be shown while style 1 is chosen.
		assertFalse(Screens.shows(a.returnSelectedLetter(0), "l" + a.letters[0]));
	}

	@Test
	public void tileSnapsIntoItsCellOnly() {
		CrosswordActivity a = open(0, 1);
		int[][] cells = rightAndWrongCell(a);
		ImageView tile = a.returnSelectedLetter(0);
		int[] slot = placeOf(tile);

		// A tile dropped on a cell of another letter goes back to its slot and plays the fail
		// sound.
		drag(a, 0, cells[1][0], cells[1][1]);
		assertArrayEquals(slot, placeOf(tile));
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.fail));

		// Row 8 lies below the 8-row grid, so the tile returns to its slot.
		drag(a, 0, 0, 8);
		assertArrayEquals(slot, placeOf(tile));

		drag(a, 0, cells[0][0], cells[0][1]);
		int inset = (a.cr_width - a.letter_width) / 2;
		assertEquals(a.start_x + a.cr_width * cells[0][0] + inset, placeOf(tile)[0]);
		assertEquals(a.start_y + a.cr_width * cells[0][1] + inset, placeOf(tile)[1]);
		// solved is indexed by column first, then by row.
		assertEquals(1, a.solved[cells[0][0]][cells[0][1]]);
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.okmatch2));

		// a placed tile stays in its cell: it is not carried on to another cell of its letter
		int[] placed = placeOf(tile);
		// The test relies on cell (2,2) of the first crossword holding the same letter as slot 0.
		assertEquals(a.letters[0], cell(a, 2, 2));
		drag(a, 0, 2, 2);
		assertArrayEquals(placed, placeOf(tile));
		assertEquals(0, a.solved[2][2]);
	}

	/** Each crossword of both sets solved in turn: the screen moves on by itself, and closes after the last. */
	@Test
	public void everyCrosswordIsSolvedAndTheScreenMovesOn() {
		for (int type = 0; type < 2; type++) {
			CrosswordActivity a = open(type, 1);
			String key = type == 0 ? "level_type_1" : "level_type_2";
			// Each set has four crosswords, at views type*24 to type*24+3.
			for (int view = type * 24; view < type * 24 + 4; view++) {
				assertEquals(view, a.current_view_number);
				assertFalse(a.button_forward.isEnabled());
				draw(a);
				solve(a);
				assertTrue(a.current_crossword_solved);
				// Solving a view stores view+1 under the set's key.
				assertEquals(view + 1, Screens.prefs().getInt(key, 0));
				// Forward stays off after the fourth crossword of a set (view % 24 == 3).
				assertEquals(view % 24 != 3, a.button_forward.isEnabled());
				assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.applause));
				shadowOf(a.soundPool).clearPlayed();
				// Three seconds of looper time let the screen move on to the next crossword by
				// itself.
				ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			}
			assertTrue(a.isFinishing());
		}
	}

	/** On a 4:3 screen the tray's rows stand farther apart than its columns. */
	@Test
	@Config(qualifiers = "w768dp-h1024dp-xhdpi")
	public void tilesOfEveryTrayRowAreTakenOnA4To3Screen() {
		CrosswordActivity a = open(1, 1);
		solve(a);
		assertTrue(a.current_crossword_solved);
	}

	@Test
	public void secondSetSolvesIntoItsOwnKeyAndNeverLowersIt() {
		// Stored progress of 28 is already higher than anything level 2 would store.
		Screens.prefs().edit().putInt("level_type_2", 28).commit();
		CrosswordActivity a = open(1, 2);
		// Level 2 of the second set is view 24 + 2 - 1 = 25.
		assertEquals(25, a.current_view_number);
		solve(a);
		assertTrue(a.current_crossword_solved);
		assertEquals(28, Screens.prefs().getInt("level_type_2", 0));

		a.button_backward.performClick();
		ShadowLooper.idleMainLooper();
		draw(a);
		solve(a);
		assertTrue(a.current_crossword_solved);
		assertEquals(28, Screens.prefs().getInt("level_type_2", 0));
		// an arrow was used: the screen stays
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(24, a.current_view_number);
	}

	@Test
	public void arrowsStepThroughTheSet() {
		// Progress 3 unlocks views 0 to 3 of the first set.
		Screens.prefs().edit().putInt("level_type_1", 3).commit();
		CrosswordActivity a = open(0, 1);
		assertFalse(a.button_backward.isEnabled());
		assertTrue(a.button_forward.isEnabled());

		a.button_forward.performClick();
		a.button_forward.performClick();
		assertEquals(2, a.current_view_number);
		assertTrue(a.button_backward.isEnabled());
		assertTrue(a.button_forward.isEnabled());
		// After two steps forward the tray shows the letters of view 2, which start at index 2 *
		// 27.
		assertTrue(Screens.shows(a.returnSelectedLetter(0), "l" + a.letters[2 * 27]));

		a.button_forward.performClick();
		assertEquals(3, a.current_view_number);
		assertFalse(a.button_forward.isEnabled());

		a.button_backward.performClick();
		assertEquals(2, a.current_view_number);
		assertTrue(a.button_forward.isEnabled());
	}

	@Test
	public void helpSoundAndLevelsButtons() {
		CrosswordActivity a = open(1, 1);
		// Help flips showHelp and swaps the button image, and a second click flips both back.
		a.button_help.performClick();
		assertTrue(a.showHelp);
		assertTrue(Screens.shows(a.button_help, "button_nohelp"));
		a.button_help.performClick();
		assertFalse(a.showHelp);
		assertTrue(Screens.shows(a.button_help, "button_help"));

		a.button_sound.performClick();
		assertFalse(Screens.app().getIsSoundOn());
		assertTrue(Screens.shows(a.button_sound, "nosound"));

		// The levels button closes the crossword screen.
		a.button_levels.performClick();
		assertTrue(a.isFinishing());
	}
}

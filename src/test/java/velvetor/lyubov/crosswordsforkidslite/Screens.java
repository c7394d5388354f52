package velvetor.lyubov.crosswordsforkidslite;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;

/** Opens the screens as the app does: from the launcher intent, then from each started intent. */
class Screens {

	static MyGlobalVariables app() {
		return (MyGlobalVariables) RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}

	static ActivityController<MainActivity> launcher() {
		Context c = app();
		return start(c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()));
	}

	static MainActivity launch() {
		return launcher().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Intent intent) {
		assertNotNull("no activity was started", intent);
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen that the given one has just started, opened with its intent. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		return expected.cast(start(shadowOf(from).getNextStartedActivity()).get());
	}

	static LevelSelect levelSelect() {
		MainActivity main = launch();
		main.button_start_game.performClick();
		return next(main, LevelSelect.class);
	}

	/** The level list of crossword type 0 or 1. */
	static Level level(int type) {
		LevelSelect select = levelSelect();
		(type == 0 ? select.button_type1_game : select.button_type2_game).performClick();
		return next(select, Level.class);
	}

	/** Whether the view shows the named drawable, scaled as the screens scale it. */
	static boolean shows(ImageView view, String name) {
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		Resources res = view.getResources();
		int id = res.getIdentifier(name, "drawable", view.getContext().getPackageName());
		Bitmap image = ((BitmapDrawable) res.getDrawable(id)).getBitmap();
		return shown.sameAs(Bitmap.createScaledBitmap(image, shown.getWidth(), shown.getHeight(), true));
	}
}

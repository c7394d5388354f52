package velvetor.lyubov.crosswordsforkidslite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class MainActivity extends BasicActivity {
	
	protected int button_sound_x;
	protected int button_sound_y;
	protected int button_sound_width;
	protected int button_sound_height;
	
	private int sound_hello;
	private int sound_buttonclick;
	
	ImageView imageview_launch_image;
	ImageButton button_start_game;
	ImageView imageview_animation_image;
	ImageButton button_sound;
	
	private GoogleApiClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		//check if crossword #24 is unlocked, otherwise unlock it
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int last_level_completed_type2 = prefs.getInt("level_type_2", 0);
		// A stored 0 counts the same as no value, so 24 is written on first launch only; any other
		// saved value is never replaced.
		if (last_level_completed_type2 == 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("level_type_2", 24);
			editor.apply();
		}
		
		//initialize sounds
		initializeSoundPool();
		sound_hello = soundPool.load(this, R.raw.zvon, 1);
		sound_buttonclick = soundPool.load(this, R.raw.rubber_button, 1);

		//find app start image
		imageview_launch_image = (ImageView) findViewById(R.id.imageView1); 
		
		//find main menu elements
		button_start_game = (ImageButton) findViewById(R.id.imageButton1);
		imageview_animation_image = (ImageView) findViewById(R.id.letter2);
		button_sound = (ImageButton) findViewById(R.id.imageButton2);
		
		//draw/re-draw the menu items on the screen
		int button_start_height = global_height/10;
		// Keeps the start button at a 140:50 width-to-height ratio, so a height of 80 gives a
		// width of 224.
		int button_start_width = button_start_height*140/50;
		int button_start_x = global_width/2-button_start_width/2;
		// Places the button's top edge three fifteenths of the screen height above the bottom.
		int button_start_y = global_height- (global_height/15)*3;
		button_start_game = positionAndShowButton(button_start_game, "drawable/button_start", button_start_width, button_start_height,
				button_start_x, button_start_y);
		setButtonPressedState(button_start_game, "button_start", button_start_width, button_start_height);
		
		// The sound button is square and sized from the width alone. For a width of 720,
		// 720*50/320 gives 112, and the margin 720/32 gives 22.
		button_sound_height = global_width*50/320;
		button_sound_width = global_width*50/320;
		button_sound_x = global_width/32;
		button_sound_y = global_width/32;
		// Drawn with the ON image here. onWindowFocusChanged swaps in the image that matches the
		// global sound flag.
		button_sound = positionAndShowButton(button_sound, "drawable/sound", button_sound_width, button_sound_height,
				button_sound_x, button_sound_y);
		
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);

	    // This runs every time the window regains focus, including on return from the level
	    // screen, so the greeting sound and the animation setup repeat each time.
	    if (hasFocus) {
	    	
	    	//test if sound is turned on
	    	boolean isSoundOn = ((MyGlobalVariables) this.getApplication()).getIsSoundOn();
	    	
	    	//put appropriate ON/OFF sound image to the screen
	    	if (isSoundOn) {
	    		button_sound = positionAndShowButton(button_sound, "drawable/sound", button_sound_width, button_sound_height,
						button_sound_x, button_sound_y);
	    		super.playSound(sound_hello);
	    	}
			else {
				button_sound = positionAndShowButton(button_sound, "drawable/nosound", button_sound_width, button_sound_height,
						button_sound_x, button_sound_y);
			}
	    	
	    	//configure animation on the main screen
			imageview_animation_image.setBackgroundResource(R.anim.crossword_main_animation);
	    	
	    	// The cast depends on the background set just above being an animation resource.
	    	AnimationDrawable animationDrawable = (AnimationDrawable) imageview_animation_image.getBackground();
	    	// The 100 by 100 size is replaced straight away below.
	    	FrameLayout.LayoutParams layoutParams_animation = new FrameLayout.LayoutParams(100, 100, Gravity.NO_GRAVITY); //(btnWidth, btnHeight)
			layoutParams_animation.width = global_width*3/10;
			// Height is 8/30 of the width. A screen 720 wide gives a width of 216 and a height of
			// 57.
			layoutParams_animation.height = layoutParams_animation.width*8/30;
			layoutParams_animation.leftMargin = global_width/2-layoutParams_animation.width/2;
			layoutParams_animation.topMargin = global_height- (global_height/15)*8;
			imageview_animation_image.setLayoutParams(layoutParams_animation);

	    	//start animation on the main screen
	    	animationDrawable.start();
	    	
	    }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Toggles the global flag, which is held in memory only. The greeting plays only when sound is
	 * switched on.
	 */
	public void onSoundButtonClick(View v) {
		
		//test if sound is turned on
    	boolean isSoundOn = ((MyGlobalVariables) this.getApplication()).getIsSoundOn();
    	
    	//put appropriate ON/OFF sound image to the screen
    	if (isSoundOn) {
    		button_sound = positionAndShowButton(button_sound, "drawable/nosound", button_sound_width, button_sound_height,
					button_sound_x, button_sound_y);
			((MyGlobalVariables) this.getApplication()).setIsSoundOn(false);
    	}
		else {
			button_sound = positionAndShowButton(button_sound, "drawable/sound", button_sound_width, button_sound_height,
					button_sound_x, button_sound_y);
			((MyGlobalVariables) this.getApplication()).setIsSoundOn(true);
			super.playSound(sound_hello);
		}
			

	}
	
	public void onPlayButtonClick(View v) {
		super.playSound(sound_buttonclick);
		Intent intent = new Intent(this, LevelSelect.class);
	    startActivity(intent);
	    // Must follow startActivity to apply to this transition.
	    overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	
		// Connect before starting the view action. onStop ends the action before disconnecting,
		// the same order in reverse.
		client.connect();
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW, // TODO: choose an action type.
				"Main Page", // TODO: Define a title for the content shown.
				// TODO: If you have web page content that matches this app activity's content,
				// make sure this auto-generated web page URL is correct.
				// Otherwise, set the URL to null.
				Uri.parse("http://host/path"),
				// TODO: Make sure this auto-generated app deep link URI is correct.
				Uri.parse("android-app://velvetor.lyubov.crosswordsforkidslite/http/host/path")
				);
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();

		Action viewAction = Action.newAction(
				Action.TYPE_VIEW, // TODO: choose an action type.
				"Main Page", // TODO: Define a title for the content shown.
				// TODO: If you have web page content that matches this app activity's content,
				// make sure this auto-generated web page URL is correct.
				// Otherwise, set the URL to null.
				Uri.parse("http://host/path"),
				// TODO: Make sure this auto-generated app deep link URI is correct.
				Uri.parse("android-app://velvetor.lyubov.crosswordsforkidslite/http/host/path")
				);
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();
	}
}

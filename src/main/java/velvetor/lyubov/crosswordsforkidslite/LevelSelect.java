/*
 * Lays out the type screen against the screen width. Two type buttons are centred and stacked, a
 * download banner sits flush with the bottom edge, and back and settings buttons sit in the top
 * corners. The type buttons and the banner get pressed images through setButtonPressedState.
 * Picking a type stores 0 or 1 in MyGlobalVariables and then opens Level, which reads that value
 * in its own onCreate. The settings button is blanked and disabled when the inherited
 * letter_choice_available flag is false.
 */
package velvetor.lyubov.crosswordsforkidslite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Crossword type screen: choose the type, go back, open settings, or follow the download banner.
 */
public class LevelSelect extends BasicActivity {

	ImageView bg_image;
	ImageButton button_type1_game;
	ImageButton button_type2_game;
	ImageButton button_back;
	ImageButton button_settings;
	ImageButton button_download;
	private static final String TAG = "KidsLevelSelectActivity";
	private int sound_buttonclick;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_select); 	
		
		initializeSoundPool();
		sound_buttonclick=soundPool.load(this, R.raw.rubber_button, 1);
		
		button_type1_game = (ImageButton) findViewById(R.id.imageButton1);	
		button_type2_game = (ImageButton) findViewById(R.id.imageButton2);	
		button_back = (ImageButton) findViewById(R.id.imageButton3);
		button_settings = (ImageButton) findViewById(R.id.imageButton4);
		button_download= (ImageButton) findViewById(R.id.imageButton5);
		bg_image  = (ImageView) findViewById(R.id.imageView1);	

		// Example for a width of 720: button 324, x 360-162=198, first y 90, second y
		// 90+324+60=474. Both vertical positions use the width, not the height.
		int button_type_width =  global_width*9/20; 
		Log.i(TAG," global width ="+global_width);
		Log.i(TAG," button_type_width width ="+button_type_width);
		Log.i(TAG," global width/6 ="+global_width/6);
		button_type1_game = positionAndShowButton(button_type1_game, "drawable/button_type1" , button_type_width, button_type_width, global_width/2-button_type_width/2, global_width/8); 
		// This swaps the plain bitmap set just above for a pressed and normal state list, keeping
		// the layout parameters and background from the first call.
		setButtonPressedState(button_type1_game, "button_type1" , button_type_width, button_type_width);
		button_type2_game = positionAndShowButton(button_type2_game, "drawable/button_type2" , button_type_width, button_type_width, global_width/2-button_type_width/2, global_width/8+button_type_width+global_width/12); 
		setButtonPressedState(button_type2_game, "button_type2" , button_type_width, button_type_width);
		

		// At a width of 720 the banner is 540 by 240, and its y is the screen height minus 240, so
		// it touches the bottom edge.
		int button_download_width=global_width*3/4;
		int button_download_height=button_download_width*4/9;
		int button_download_y=global_height-button_download_height;
		button_download= positionAndShowButton(button_download, "drawable/downloadfull", button_download_width, button_download_height, global_width/2-button_download_width/2, button_download_y);
		setButtonPressedState(button_download, "downloadfull", button_download_width, button_download_height);
  	    
        
        // Same sizing as on the Level screen, so the back button looks the same on both. Settings
        // mirrors it at the right edge, with the same gap.
        int button_level_width =  global_width/6; 
        int between_buttons = button_level_width/8;
        
		int back_button_width =  button_level_width/10*7; 		
		button_back= positionAndShowButton(button_back, "drawable/button_back", back_button_width, back_button_width, between_buttons, between_buttons);
		button_settings= positionAndShowButton(button_settings, "drawable/button_settings", back_button_width, back_button_width, global_width-back_button_width-between_buttons, between_buttons);
			
		// Hidden by replacing its image with R.drawable.none as well as disabling it, so it
		// neither shows nor responds.
		if (!letter_choice_available)
		{
			button_settings.setEnabled(false);
			button_settings.setImageResource(R.drawable.none);	
		}

	}

	
	/**
	 * Type 0 matches Level's crossword_type check for the "level_type_1" progress key and adds no
	 * view-number offset.
	 */
	public void levelType1SelectButton(View v){	
		playSound(sound_buttonclick);
		((MyGlobalVariables) this.getApplication()).setCurrentCrosswordType(0);
		Intent intent = new Intent(this, Level.class);		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
	}


	/**
	 * Type 1 makes Level subtract 24 from its stored progress and add 24 to each view number.
	 */
	public void levelType2SelectButton(View v){	
		playSound(sound_buttonclick);
		((MyGlobalVariables) this.getApplication()).setCurrentCrosswordType(1);
		Intent intent = new Intent(this, Level.class);		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
	}

	
	
	public void backSelectButton(View v){	
		finish();		
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
	}	

	public void settingsSelectButton(View v){	
		Intent intent = new Intent(this, SettingsActivity.class); 		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
	}	
		
	/**
	 * Hands a store-listing address to the system with ACTION_VIEW. Unlike the type buttons, it
	 * plays no click sound.
	 */
	public void downloadSelectButton(View v){	
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.kidsgames.basicandroidproject&hl=ru"))); 
	}	
	
	
	
}

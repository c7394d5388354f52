/*
 * Level menu for the crossword type stored in MyGlobalVariables, showing four buttons in one row.
 * Buttons beyond the next unlocked level are dimmed and disabled, based on a progress count in the
 * default SharedPreferences. onCreate lays out the screen and sets the first lock state.
 * onWindowFocusChanged reapplies that state each time the window regains focus, so progress made
 * on the crossword screen shows on return. The tags "1" to "4" set in onCreate are what
 * onLevelClick parses into a global view number.
 */
package velvetor.lyubov.crosswordsforkidslite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class Level extends BasicActivity {

	ImageView bg_image;
	ImageButton button_level1;
	ImageButton button_level2;
	ImageButton button_level3;
	ImageButton button_level4;
	ImageButton button_back;
	protected SharedPreferences preferences;
	private int sound_buttonclick;

	/**
	 * Returns null for any number outside 1 to 4; the loops only pass 1 to 4.
	 */
	protected ImageButton returnSelectedLevelButton(int level_number)
	{
		ImageButton button =null;
		if (level_number==1) button=button_level1;
		else if (level_number==2) button=button_level2;
		else if (level_number==3) button=button_level3;
		else if (level_number==4) button=button_level4;
		else button =null;
		return button;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level); 

		initializeSoundPool();
		sound_buttonclick=soundPool.load(this, R.raw.rubber_button, 1);
		
		bg_image  = (ImageView) findViewById(R.id.imageView1);	
		button_level1 = (ImageButton) findViewById(R.id.imageButton1);
		button_level2 = (ImageButton) findViewById(R.id.imageButton2);
		button_level3 = (ImageButton) findViewById(R.id.imageButton3);
		button_level4 = (ImageButton) findViewById(R.id.imageButton4);
		button_back = (ImageButton) findViewById(R.id.imageBackButton);
		
		crossword_type =((MyGlobalVariables) this.getApplication()).getCurrentCrosswordType();

		// Example for a 720x1280 screen: button 120, gap 15, start_x (720-480-45)/2=97, back
		// button 84, vertical spacer (1280-720-75-15-84)/4=96, start_y 15+84+96=195.
		int button_width =  global_width/6; 
		int between_buttons = button_width/8;
		int buttons_start_x = (global_width-button_width*4-between_buttons*3)/2;
		int back_button_width =  button_width/10*7; 
		int between_back_and_buttons = (global_height-button_width*6-between_buttons*5-between_buttons-back_button_width)/4; 
		int buttons_start_y = between_buttons+back_button_width+between_back_and_buttons; 

		button_back= positionAndShowButton(button_back, "drawable/button_back", back_button_width, back_button_width, between_buttons, between_buttons);

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int current_achievement_level=0; 
		// Type 0 reads its count directly, while type 1 subtracts 24 from its stored count,
		// matching the 24-per-type offset in onLevelClick. For example, level_type_2=25 gives 1,
		// so levels 1 and 2 are open. Any other type stays at 0, which leaves only level 1
		// enabled.
		if (crossword_type ==0) {
			current_achievement_level = preferences.getInt("level_type_1", 0);
		}
		if (crossword_type ==1) {
			current_achievement_level = preferences.getInt("level_type_2", 0) - 24;
		}

		
		for (int i=1; i<=4; i++) //create the 4 level buttons in one row
		{
			// With i at most 4, row is always 0 and column is i-1.
			int row = (i-1)/4;
			int column = (i-1)-row*4;
			ImageButton button = returnSelectedLevelButton(i);
			button.setTag(String.valueOf(i));
			// levels beyond the next unlocked one are dimmed and disabled
			if (i>current_achievement_level+1) {button.startAnimation(buttonAlphaHalfAnimation); button.setEnabled(false);}
			
			button = positionAndShowButton(button, "drawable/level"+String.valueOf(i), button_width, button_width,buttons_start_x+(button_width+between_buttons)*(column),buttons_start_y+(button_width+between_buttons)*row);	
			
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    //get the achievements updated
		super.onWindowFocusChanged(hasFocus);
		// The else branch is needed here, unlike in onCreate, because a button dimmed earlier must
		// be re-enabled and brought back to full opacity once it unlocks.
		if(hasFocus) {
			preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());			
			int current_achievement_level=0; 
			if (crossword_type ==0) {
				current_achievement_level = preferences.getInt("level_type_1", 0);
			}
			if (crossword_type ==1) {
				current_achievement_level = preferences.getInt("level_type_2", 0) - 24;
			}
			
			for (int i=1; i<=4; i++)
			{
				ImageButton button = returnSelectedLevelButton(i);
				if (i>current_achievement_level+1) {button.startAnimation(buttonAlphaHalfAnimation); button.setEnabled(false);}
				else { button.setEnabled(true); button.startAnimation(buttonEnabledAnimation);}
			}
		}
	}
	

	public void onButtonBackClick(View v) {	
		finish();
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
	}	
	
	/**
	 * Example: type 1, level 3 gives view number 1*24+3-1=26. It is stored in MyGlobalVariables
	 * before CrosswordActivity starts.
	 */
	public void onLevelClick(View v) {	
		int crosswordType =((MyGlobalVariables) this.getApplication()).getCurrentCrosswordType();
		int level_number= Integer.valueOf((String) v.getTag());
		current_view_number = crosswordType*24+level_number-1;
		((MyGlobalVariables) this.getApplication()).setCurrentViewNumber(current_view_number);
		playSound(sound_buttonclick);
		Intent intent = new Intent(this, CrosswordActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
	}
	
    
}

/*
 * Settings screen where the child picks one of two letter styles, stored as 0 or 1 in the
 * application object, with the chosen style drawn as a pressed button. onCreate loads the click
 * sound, sizes and places two square style buttons and a back button from the inherited screen
 * dimensions, and chooses the images from the current setting. Each style handler saves its value
 * and redraws both buttons, so only one looks pressed.
 */
package velvetor.lyubov.crosswordsforkidslite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class SettingsActivity extends BasicActivity {
	
    ImageView bg_image;
    ImageButton button_letter_type1, button_letter_type2, button_back;
    
    private int sound_buttonclick;
    
    protected int button_type_width;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
        // The pool must exist before the load call below, which returns the id later passed to
        // playSound.
        initializeSoundPool(); // подключить и загрузить звуки
        sound_buttonclick = soundPool.load(this, R.raw.rubber_button, 1);
        
        button_letter_type1 = (ImageButton) findViewById(R.id.imageButton1);
        button_letter_type2 = (ImageButton) findViewById(R.id.imageButton2);
        button_back = (ImageButton) findViewById(R.id.imageButton3);
        
        bg_image = (ImageView) findViewById(R.id.imageView1);

        // кнопки выбора типа шрифта
        
        button_type_width = global_width/2;
        
        // выбранный шрифт показывается нажатой кнопкой
        
        boolean first_type = ((MyGlobalVariables) getApplication()).getLetterType() == 0;
        String button1_drawable = first_type ? "drawable/button_letter_type_1_pressed" : "drawable/button_letter_type_1";
        String button2_drawable = first_type ? "drawable/button_letter_type_2" : "drawable/button_letter_type_2_pressed";    
        button_letter_type1 = positionAndShowButton(button_letter_type1, button1_drawable, button_type_width, button_type_width,
        		(global_width/2) - button_type_width/2, global_width/6);
        
        // Mirrors the first button, which sits a sixth of the width below the top; with 720x1280
        // the top button is at 120 and this one at 1280-120-360=800.
        button_letter_type2 = positionAndShowButton(button_letter_type2, button2_drawable, button_type_width, button_type_width,
       		 (global_width/2) - button_type_width/2, global_height-global_width/6-button_type_width);

        // кнопка назад
        
    	int button_level_width = global_width/6;
    	int between_buttons = button_level_width/8;
    	// With width 720: a sixth is 120, the corner offset is 15 and the size is 12*7=84.
    	int back_button_width = (button_level_width/10)*7;

    	button_back = positionAndShowButton(button_back, "drawable/button_back", back_button_width, back_button_width,
          		 between_buttons, between_buttons);
	}

	public void letterType1Click(View v){
    	playSound(sound_buttonclick); // проиграть звук
    	((MyGlobalVariables) getApplication()).setLetterType(0);
    	// Same geometry as in onCreate, so only the image changes.
    	button_letter_type1 = positionAndShowButton(button_letter_type1, "drawable/button_letter_type_1_pressed", button_type_width, button_type_width,
        		(global_width/2) - button_type_width/2, global_width/6);
        
        button_letter_type2 = positionAndShowButton(button_letter_type2, "drawable/button_letter_type_2", button_type_width, button_type_width,
       		 (global_width/2) - button_type_width/2, global_height-global_width/6-button_type_width);
	}
	
	public void letterType2Click(View v){
    	playSound(sound_buttonclick); // проиграть звук
    	((MyGlobalVariables) getApplication()).setLetterType(1);
    	button_letter_type1 = positionAndShowButton(button_letter_type1, "drawable/button_letter_type_1", button_type_width, button_type_width,
        		(global_width/2) - button_type_width/2, global_width/6);
        
        button_letter_type2 = positionAndShowButton(button_letter_type2, "drawable/button_letter_type_2_pressed", button_type_width, button_type_width,
       		 (global_width/2) - button_type_width/2, global_height-global_width/6-button_type_width);
	}
	
    public void backSelectButton(View v) {       	
        // закрыть экран настроек с анимацией перехода
    	finish();
    	// Called right after finish so the slide applies to this screen closing.
    	overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}

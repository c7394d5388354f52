/*
 * Runs one drag-and-drop crossword screen. onCreate derives all sizes from the screen size, places
 * five toolbar buttons and a DrawViewCrossword that paints the 8x8 board, and lays out 27 letter
 * tiles below it. Touching a tile stores it as selected_item and sets touchFlag; the root view's
 * listener then moves the tile, finds which home slot it came from, and on release checks the
 * tile's letter against the board cell under it. The solved grid is shared by the touch code,
 * restartCrossword and onDraw, and onDraw pre-marks every cell that needs no letter. A solved
 * board saves progress to shared preferences, redraws in its finished look, and two seconds later
 * moves on through selfGoNext unless a paging button was used.
 */
package velvetor.lyubov.crosswordsforkidslite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Holds the layout geometry, the 27 tile views and the drag state that the touch listeners and the
 * inner drawing view share.
 */
public class CrosswordActivity extends BasicActivity implements View.OnTouchListener  {	
	/**
	 * Set by either paging button and never cleared here, so once true every later delayed
	 * auto-advance does nothing for the life of this activity.
	 */
	protected boolean userNexted=false;
	/**
	 * True only after the scan finds every solved cell at 1; onDraw then drops the grey wash and
	 * grid and shows the puzzle's own question-mark picture, and restartCrossword resets it.
	 */
	protected boolean current_crossword_solved=false;
	/**
	 * Toggled by the help button; while true, onDraw colours unsolved letter cells by their code
	 * instead of plain light blue.
	 */
	protected boolean showHelp=false;
	ImageView bg_image;
	//кнопки назад, уровни, звук, подсказка и вперед
	ImageButton button_backward;
	ImageButton button_levels;
	ImageButton button_sound;
	ImageButton button_help;
	ImageButton button_forward;
	FrameLayout frame;	
	DrawViewCrossword drawView;
	
	//переменные для кнопок	
	protected int buttons_height;
	/**
	 * Left edge of the first of five square toolbar buttons, chosen so the row with its four delta
	 * gaps is centred.
	 */
	protected int buttons_start_x;

	//переменные для рисования кроссвордов
	protected int number=8;//размер кроссворда
	protected int half;//половина ширины клетки
	protected int cr_width;//ширина клетки кроссворда	
	protected int start_x;//начальные координаты кроссворда для отрисовки (чтобы поставить по центру)
	protected int start_y;
	protected int between_buttons_and_crossword;//отступ между кнопками и кроссвордом
	protected int between_crossword_and_letters;	
	/**
	 * One sixty-fourth of the screen height, used as the gap unit between buttons, above the
	 * buttons and between tile rows.
	 */
	protected int delta;
	
	//переменные для букв	
	protected int letters_x=0;
	protected int letters_y=0;
	protected int letter_width;
	protected int between_letters=0;
	/**
	 * Index 0-26 of the tile being dragged, found from its home slot on ACTION_DOWN and used to
	 * look up its letter in letters.
	 */
	protected int letter_taken_number;
	
	/**
	 * Cell state indexed [column][row]: 1 means a correct tile is in place or the cell needs no
	 * letter, 0 means a letter is still missing.
	 */
	protected int[][] solved= new int[number][number];
	
	ImageView letter0;
	ImageView letter1;
	ImageView letter2;
	ImageView letter3;
	ImageView letter4;
	ImageView letter5;
	ImageView letter6;
	ImageView letter7;
	ImageView letter8;
	ImageView letter9;
	ImageView letter10;
	ImageView letter11;
	ImageView letter12;
	ImageView letter13;
	ImageView letter14;
	ImageView letter15;
	ImageView letter16;
	ImageView letter17;
	ImageView letter18;
	ImageView letter19;
	ImageView letter20;
	ImageView letter21;
	ImageView letter22;
	ImageView letter23;
	ImageView letter24;
	ImageView letter25;
	ImageView letter26;
	
	/**
	 * Touch point inside the tile at ACTION_DOWN, subtracted from later pointer positions so the
	 * tile keeps the same spot under the finger.
	 */
	private int offset_x = 0;
	private int offset_y = 0;
	
	protected SharedPreferences preferences;
	
	/**
	 * Tile being dragged; set by this activity's onTouch and moved and checked by the root
	 * listener.
	 */
	private View selected_item = null;
	int bottomY, topY,rightX,leftX, eX, eY;	
	/**
	 * Raised when a tile is touched; the root listener ignores every event until it is true and
	 * lowers it on release.
	 */
	Boolean touchFlag = false;	
	/**
	 * Sample ids returned by soundPool.load and later passed to playSound.
	 */
	private int sound_match;
	private int sound_fail;
	private int sound_applause;
	private int sound_pageturn;
	
	/**
	 * Layout params the tile had before the drag, put back when it is dropped off the board or on
	 * a wrong cell.
	 */
	ViewGroup.LayoutParams imageParams;
	
	/**
	 * Order matters here: the size fields must be computed before buttons and tiles are
	 * positioned, and current_view_number must be read before the tiles are named from letters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crossword);

		
			// Each sound is loaded once here; only the returned ids are kept.
			initializeSoundPool();
			
			sound_match=soundPool.load(this, R.raw.okmatch2, 1);
			sound_fail=soundPool.load(this, R.raw.fail, 1);
			sound_applause=soundPool.load(this, R.raw.applause, 1);
			sound_pageturn=soundPool.load(this, R.raw.zvon, 1);			

		bg_image = (ImageView) findViewById(R.id.imageView1);
				
		button_backward = (ImageButton) findViewById(R.id.imageButton1);	
		button_levels = (ImageButton) findViewById(R.id.imageButton2);
		button_sound = (ImageButton) findViewById(R.id.imageButton3);
		button_help = (ImageButton) findViewById(R.id.imageButton4);
		button_forward = (ImageButton) findViewById(R.id.imageButton5);
		
		//инициализация лейаута
		frame = (FrameLayout) findViewById(R.id.MyFrame);
		
		//кнопки

		cr_width=global_width/10;		
		// Example for a 720x1280 screen: cr_width 72 (an odd value such as 75 becomes 74 so half
		// is exact), half 36, letter_width 72-9 = 63, and between_letters (720-9*63)/10 = 15,
		// which spreads nine tiles with ten equal gaps across the width.
		if(cr_width%2==1){cr_width--;}
		half=cr_width/2;
		letter_width=cr_width-global_width/80;
		between_letters=(global_width-(letter_width)*9)/10;
		letters_x=between_letters;

		// Same example: delta 1280/64 = 20 and start_x (720-576)/2 = 72, which centres eight cells
		// horizontally.
		delta=global_height/64;		
		start_x=(global_width-(cr_width*8))/2;
		
		// Reserves eleven cell heights scaled by 3*height/(4*width), plus six delta gaps, then
		// gives the rest to the buttons: 72*11*3*1280/4/720 = 1056, so buttons_height =
		// 1280-120-1056 = 104 and buttons_start_x = (720-520-80)/2 = 60.
		buttons_height=global_height-6*delta-cr_width*11*3*global_height/4/global_width;
		buttons_start_x = (global_width-5*buttons_height-4*delta)/2;
		
		// Each button sits one delta below the top and is shifted right by one button width plus
		// one delta per position.
		button_backward=positionAndShowButton(button_backward, "drawable/button_backward", buttons_height, buttons_height, buttons_start_x, delta);
		button_levels=positionAndShowButton(button_levels, "drawable/button_levels", buttons_height, buttons_height, buttons_start_x+buttons_height+delta,delta);
		
		// The sound icon shows the application-wide sound flag.
		if(((MyGlobalVariables) this.getApplication()).getIsSoundOn()){
			button_sound=positionAndShowButton(button_sound, "drawable/sound", buttons_height, buttons_height, buttons_start_x+2*(buttons_height+delta),delta);
		} else {
			button_sound=positionAndShowButton(button_sound, "drawable/nosound", buttons_height, buttons_height, buttons_start_x+2*(buttons_height+delta),delta);			
		}
		button_help=positionAndShowButton(button_help, "drawable/button_help", buttons_height, buttons_height, buttons_start_x+3*(buttons_height+delta),delta);
		button_forward=positionAndShowButton(button_forward, "drawable/button_forward", buttons_height, buttons_height, buttons_start_x+4*(buttons_height+delta),delta);
	
		//кроссворд
		//буквы (позиции нарисуем после)
		
		between_buttons_and_crossword=2*(global_height-6*delta-11*cr_width-buttons_height)/10;
		// The height left over (1280-120-792-104 = 264 in the example) goes two tenths above the
		// board and four tenths between board and tiles: 52 and 105 pixels.
		between_crossword_and_letters=4*(global_height-6*delta-11*cr_width-buttons_height)/10;	
		
		// Example: start_y = 60+104+52 = 216 and letters_y = 216+40+576+105 = 937, the top of the
		// first of three tile rows.
		start_y=3*delta+buttons_height+between_buttons_and_crossword;
		letters_y=start_y+2*delta+8*cr_width+between_crossword_and_letters;

			for(int i=0; i<8;i++){
				for(int j=0;j<8;j++){
					solved[j][j] = 0;
				}
			}
		
		// The drawing view is added above the frame's existing children, so the five buttons are
		// raised again to stay above it.
		drawView = new DrawViewCrossword(this);
		frame.addView(drawView);
		
		button_backward.bringToFront();
		button_forward.bringToFront();
		button_levels.bringToFront();
		button_sound.bringToFront();
		button_help.bringToFront();

		// The root view receives the rest of each drag once a tile's own listener has left the
		// ACTION_DOWN unconsumed.
		final View root = findViewById(android.R.id.content).getRootView();
		
		letter0=(ImageView) findViewById(R.id.letter0);
		letter1=(ImageView) findViewById(R.id.letter1);
		letter2=(ImageView) findViewById(R.id.letter2);
		letter3=(ImageView) findViewById(R.id.letter3);
		letter4=(ImageView) findViewById(R.id.letter4);
		letter5=(ImageView) findViewById(R.id.letter5);
		letter6=(ImageView) findViewById(R.id.letter6);
		letter7=(ImageView) findViewById(R.id.letter7);
		letter8=(ImageView) findViewById(R.id.letter8);
		letter9=(ImageView) findViewById(R.id.letter9);
		letter10=(ImageView) findViewById(R.id.letter10);
		letter11=(ImageView) findViewById(R.id.letter11);
		letter12=(ImageView) findViewById(R.id.letter12);
		letter13=(ImageView) findViewById(R.id.letter13);
		letter14=(ImageView) findViewById(R.id.letter14);
		letter15=(ImageView) findViewById(R.id.letter15);
		letter16=(ImageView) findViewById(R.id.letter16);
		letter17=(ImageView) findViewById(R.id.letter17);
		letter18=(ImageView) findViewById(R.id.letter18);
		letter19=(ImageView) findViewById(R.id.letter19);
		letter20=(ImageView) findViewById(R.id.letter20);
		letter21=(ImageView) findViewById(R.id.letter21);
		letter22=(ImageView) findViewById(R.id.letter22);
		letter23=(ImageView) findViewById(R.id.letter23);
		letter24=(ImageView) findViewById(R.id.letter24);
		letter25=(ImageView) findViewById(R.id.letter25);
		letter26=(ImageView) findViewById(R.id.letter26);
		
		// Puzzle number, type and letter style come from the application object; preferences hold
		// per-type progress.
		current_view_number=((MyGlobalVariables) this.getApplication()).getCurrentViewNumber();
		crossword_type=((MyGlobalVariables) this.getApplication()).getCurrentCrosswordType();
		current_letter_type=((MyGlobalVariables) this.getApplication()).getLetterType();
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		
		//проверка нужно ли подсвечивать вперед и назад
		int current_achievement=0;
		
		// Stored progress is one past the highest solved index, so forward stays locked when the
		// next puzzle is beyond it: stored 2 with view 2 gives 3 > 2, so it is dimmed.
		if(crossword_type==0){
			current_achievement=preferences.getInt("level_type_1", 0);
		}	
		if(crossword_type==1){
			current_achievement=preferences.getInt("level_type_2", 0);
		}
		
		// The checks treat 0-3 and 24-27 as the two types' puzzle ranges, dimming backward at the
		// first puzzle and forward at the last.
		if (current_view_number==0||current_view_number==24) {
			button_backward.setEnabled(false);			
			button_backward.startAnimation(buttonAlphaHalfAnimation);

		}
		if (current_view_number==3||current_view_number==27||(current_view_number+1>current_achievement)) {
			button_forward.setEnabled(false);			
			button_forward.startAnimation(buttonAlphaHalfAnimation);
		}

		//заполняем 27 переменных буквами и отображаем их уже традиционным способом
	
		for(int j=0;j<3;j++){
			// Tile k = 9*j+i sits in row j, column i at (letters_x+i*78, letters_y+j*83) in the
			// example, so tile 10 lands at (93, 1020).
			for(int i=0; i<9;i++){
			
			ImageView imageLetter;
			imageLetter=returnSelectedLetter(9*j+i);
			
			String s = returnLetterName(i,j);
									
			imageLetter = positionAndShowImage(imageLetter, s, letter_width, letter_width, letters_x+i*(letter_width+between_letters), letters_y+(letter_width+delta)*j);
			imageLetter.setOnTouchListener(this);
			imageLetter.bringToFront();
			}
		}
	
		
		// Handles moves, slot lookup and the drop while touchFlag is set; it returns true for
		// every event.
		root.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	
            	if(touchFlag){

            	switch(event.getActionMasked()){
            	
            	case MotionEvent.ACTION_MOVE:
                	
                	// eX and eY keep the raw pointer position for the bounds test below.
                	eX = (int)event.getX();
                	eY = (int)event.getY();
                	
                	
                	// Subtracting the grab offset keeps the finger on the same point of the tile,
                	// and the extra cr_width+half (108 in the example) lifts the tile above the
                	// finger; only the right and bottom are clamped, 50 pixels inside the screen.
                	int x = (int)event.getX() - offset_x;
                	int y = (int)event.getY() - offset_y - cr_width-half;
                	
                	int w = global_width - 50;
                	int h = global_height  - 50;
                	
                	//границы, мимо которых не пройти
                	if(x > w){
                		x = w;
                	}
                	if(y > h){
                		y = h;
                	}
                	
                	
                	// The tile is moved by replacing its layout params with new margins on each
                	// move event.
                	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(letter_width, letter_width, Gravity.NO_GRAVITY);//это параметры фрейма
                	lp.leftMargin = x;
                	lp.topMargin = y;               	
                	
                	if (eX > leftX && eX<rightX && eY>topY && eY<bottomY){                		
                		selected_item.bringToFront();
                		}
                	selected_item.setLayoutParams(lp);                            	
                	
                	break;
                	
            	case MotionEvent.ACTION_DOWN:
            		//определить номер картинки, которую перемещали
            		
            		int x1 = (int)event.getX() - offset_x;
                	// Same placement as a move, but lifted by one cell height only.
                	int y1 = (int)event.getY() - offset_y -cr_width;
                	
                	FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(letter_width, letter_width, Gravity.NO_GRAVITY);//это параметры фрейма
                	lp1.leftMargin = x1;
                	lp1.topMargin = y1;
            		
            		selected_item.setLayoutParams(lp1);  

            		// Finds the home slot: the tile's left and top, from its last layout pass,
            		// must lie within letter_width/2 of a slot centre on both axes, since each
            		// two-part test amounts to |diff| <= letter_width/2. A tile resting in its
            		// slot gives diff -31 in the example and matches. The last match wins; with
            		// none, letter_taken_number keeps its old value.
            		for(int j=0;j<3;j++){
            			for(int i=0; i<9;i++){
            			int left = letters_x+i*(letter_width+between_letters);
            			int top = letters_y+(letter_width+delta)*j;
            			int diff_x = selected_item.getLeft()-(letter_width/2 + left);
            			int diff_y = selected_item.getTop()-(letter_width/2 + top);
            			
            			if (((diff_x>=0&&diff_x<=letter_width/2)||(diff_x>=-letter_width/2&&diff_x<=0))&&((diff_y>=0&&diff_y<=letter_width/2)||(diff_y>=-letter_width/2&&diff_y<=0))){
            				//попали примерно в центр
            				letter_taken_number=i+9*j;
            				}
            			}
            		}
            		break;

            	// On release the tile's top-left corner chooses the board cell, and the letter
            	// check decides where the tile ends up.
            	case MotionEvent.ACTION_UP:
            		touchFlag = false;            		

            		//по координатам левого верхнего угла определяем клетку кроссворда
            		int currentLetterPosition_i=(selected_item.getLeft()+half-start_x)/cr_width;
            		// Adding half before dividing rounds the corner to the nearest cell: x 200
            		// gives (200+36-72)/72 = 2. Integer division truncates toward zero, so a sum
            		// from -71 to -1 still gives 0.
            		int currentLetterPosition_j=(selected_item.getTop()+half-start_y)/cr_width;

            		// Anything outside the 8x8 board returns to where the tile was before the
            		// drag.
            		if(currentLetterPosition_i<0||currentLetterPosition_i>7||currentLetterPosition_j<0||currentLetterPosition_j>7){
            			//нельзя перетаскивать за пределы кроссворда
            			selected_item.setLayoutParams(imageParams);
            		} else {
            			//правильно буквы или нет
            			String letterAtPosition=crosswords[current_view_number*64+currentLetterPosition_j*8+currentLetterPosition_i];
            			// Board entries are row-major, 64 per puzzle, and tiles 27 per puzzle:
            			// puzzle 2, column 3, row 1 is crosswords[128+8+3] and tile 11 is
            			// letters[54+11].
            			String letterTaken=letters[current_view_number*27+letter_taken_number];
                   	
            			// A drop counts only when the two entries compare equal with == and the
            			// cell was not filled before; otherwise the tile goes back with the fail
            			// sound.
            			if(letterAtPosition == letterTaken && solved[currentLetterPosition_i][currentLetterPosition_j] == 0){
            				//правильная и не была решена ранее
            			
            				int center_x=start_x+cr_width*currentLetterPosition_i+(cr_width-letter_width)/2;
            				// Centres the tile inside the cell, an inset of (72-63)/2 = 4 pixels
            				// in the example; removing its listener then locks it in place.
            				int center_y=start_y+cr_width*currentLetterPosition_j+(cr_width-letter_width)/2;
            			
            				FrameLayout.LayoutParams lp_letter = new FrameLayout.LayoutParams(letter_width, letter_width, Gravity.NO_GRAVITY);//это параметры фрейма
            				lp_letter.leftMargin = center_x;
            				lp_letter.topMargin = center_y;

            				selected_item.setLayoutParams(lp_letter);
            				selected_item.setOnTouchListener(null); //вставленная буква больше не перетаскивается
            				
            				//звук yes
            				playSound(sound_match);
            				// Marks the cell so the same cell cannot accept a second tile.
            				solved[currentLetterPosition_i][currentLetterPosition_j]=1;
           
            				//проверить что собрали кроссворд			
            				current_crossword_solved=true;

            				// Scans all 64 cells; cells without letters were already set to 1 by
            				// onDraw, so only letter cells decide completion.
            				for(int ii=0; ii<8;ii++){
            					for(int jj=0;jj<8;jj++){
            						if(solved[ii][jj] == 0){
            							current_crossword_solved=false;
            						}
            					}
            				}
            				//если кроссворд собран, обновить рекорды и обновить кроссворд
            				if(current_crossword_solved==true){
            					// Progress is saved as the solved index plus one under a key for
            					// each type, only when it raises the stored value; commit writes
            					// synchronously.
            					if(crossword_type==0){
            						int current_achievement=preferences.getInt("level_type_1", 0);
            						if(current_view_number+1>current_achievement){
            							SharedPreferences.Editor editor=preferences.edit();
            							editor.putInt("level_type_1",current_view_number+1);
            							editor.commit();
            						}
            					}
            					if(crossword_type==1){
            						int current_achievement=preferences.getInt("level_type_2", 0);
            						if(current_view_number+1>current_achievement){
            							SharedPreferences.Editor editor=preferences.edit();
            							editor.putInt("level_type_2",current_view_number+1);
            							editor.commit();
            						}
            					}
            			
            					// Redrawing now shows the solved look, because
            					// current_crossword_solved is true.
            					drawView.invalidate();
            					
            					button_backward.bringToFront();
            					button_forward.bringToFront();
            					button_levels.bringToFront();
            					button_sound.bringToFront();
            					button_help.bringToFront();  
            				
            					// After the applause, forward is unlocked unless this was the last
            					// puzzle of its type, and selfGoNext is posted to run 2000 ms
            					// later.
            					playSound(sound_applause);
            				
            					//включить следующий кроссворд, если можно+надо
            					if ((crossword_type==0&&current_view_number!=3)||
            							(crossword_type==1&&current_view_number!=27)){
            						button_forward.setEnabled(true);
            						button_forward.startAnimation(buttonEnabledAnimation);
            					}
            					//после аплодисментов сами идём дальше, если пользователь не листал
            					v.postDelayed(new Runnable() {
            						@Override
            						public void run() {
            							selfGoNext();
            						}
            					}, 2000);
            				}
            		
            			} else {
            				//неправильно, надо отодвинуть назад
            				selected_item.setLayoutParams(imageParams);
            				// A wrong letter or an already filled cell sends the tile back to its
            				// place before the drag.
            				playSound(sound_fail);
            			}
            		}
            		break;

            	default:
            		break;      
            	}
            	}
            	return true;
            }
		});	
	
	}
	
	/**
	 * Closes this activity with the slide-up transition.
	 */
	public void onButtonLevelsClick(View v) {
		finish();
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
	}
	
	
	/**
	 * Clears solved and the completion flag; cells without letters become 1 again only on the next
	 * onDraw, so callers invalidate drawView right after.
	 */
	protected void restartCrossword() {
		current_crossword_solved=false;
		for(int i=0; i<8;i++){
			for(int j=0;j<8;j++){
				solved[i][j] = 0;
			}
		}
	}
	
	/**
	 * Runs from the delayed post after a solved puzzle; it does nothing once a paging button has
	 * set userNexted.
	 */
	public void selfGoNext() {
		if(!userNexted){goNext();} //идём дальше, только если пользователь сам не перелистнул
	}
	
	/**
	 * Progress is read before the index moves. Passing the last puzzle of a type (index 4 or 28)
	 * closes the activity; otherwise backward is re-enabled, forward is locked when the next
	 * puzzle is beyond stored progress, and the board is reset, redrawn and refilled. Example:
	 * stored 3 and new view 2 gives 3 > 3 false, so forward stays enabled.
	 */
	public void goNext() {
		
		int current_achievement=0;		
		if(crossword_type==0){
			current_achievement=preferences.getInt("level_type_1", 0);
		}	
		if(crossword_type==1){
			current_achievement=preferences.getInt("level_type_2", 0);
		}
	
		// From here on every lookup in crosswords and letters uses the new puzzle.
		current_view_number++;
		
		if(current_view_number==4||current_view_number==28) {
			finish();
		} else {
		
			button_backward.setEnabled(true);
			button_backward.startAnimation(buttonEnabledAnimation);		
		
			if (current_view_number==3 || current_view_number==27 || current_view_number+1 > current_achievement) {
				button_forward.setEnabled(false);		
				button_forward.startAnimation(buttonAlphaHalfAnimation);
			} else {			
				button_forward.setEnabled(true);
			}
	
			restartCrossword();
			//перерисовываем кроссворд
			drawView.invalidate();
			
			button_backward.bringToFront();
			button_forward.bringToFront();
			button_levels.bringToFront();
			button_sound.bringToFront();
			button_help.bringToFront();
			playSound(sound_pageturn);
			
			//заполняем новыми буквами
			for(int j=0;j<3;j++){
				for(int i=0; i<9;i++){
			
					ImageView imageLetter;
					imageLetter=returnSelectedLetter(9*j+i);
			
					String s = returnLetterName(i,j);			
					positionAndShowImage(imageLetter, s, letter_width, letter_width, letters_x+i*(letter_width+between_letters), letters_y+(letter_width+delta)*j).bringToFront();
					imageLetter.setOnTouchListener(this);
				}
			}
		}		

	}
	
	/**
	 * Sets userNexted first, so a pending auto-advance from a solved puzzle finds it true and does
	 * nothing.
	 */
	public void onForwardButtonClick(View v) {
		//дальше
		userNexted=true;
		
		goNext();
		
	}
	
	/**
	 * Steps back one puzzle and keeps the index in range only because backward is disabled at 0
	 * and 24. Forward is always re-enabled, and all tiles, including placed ones whose listeners
	 * were removed, return to their home slots with listeners set again.
	 */
	public void onBackwardButtonClick(View v) {
		//назад
		userNexted=true;
			
		current_view_number--;
		
		button_forward.setEnabled(true);
		button_forward.startAnimation(buttonEnabledAnimation);
		
		if(current_view_number==0 || current_view_number == 24) {
			button_backward.setEnabled(false);			
			button_backward.startAnimation(buttonAlphaHalfAnimation);
		}
		else {
			button_backward.setEnabled(true);			
		}
		
		restartCrossword();
		//перерисовываем кроссворд
		drawView.invalidate();
		
		button_backward.bringToFront();
		button_forward.bringToFront();
		button_levels.bringToFront();
		button_sound.bringToFront();
		button_help.bringToFront();
		playSound(sound_pageturn);
		
		//заполняем новыми буквами
		for(int j=0;j<3;j++){
			for(int i=0; i<9;i++){
				ImageView imageLetter;
				imageLetter=returnSelectedLetter(9*j+i);		
				String s = returnLetterName(i,j);
				positionAndShowImage(imageLetter, s, letter_width, letter_width, letters_x+i*(letter_width+between_letters), letters_y+(letter_width+delta)*j).bringToFront();
				imageLetter.setOnTouchListener(this);
			}
		}		
	}
	
	/**
	 * Flips the application-wide sound flag and swaps the icon so it shows the state after the
	 * tap.
	 */
	public void onSoundButtonClick(View v) {
		
				
			//определить текущее состояние и что оно было до этого и переключить
			
			if(((MyGlobalVariables) this.getApplication()).getIsSoundOn()){
				
				button_sound=positionAndShowButton(button_sound, "drawable/nosound", buttons_height, buttons_height, buttons_start_x+2*(buttons_height+delta),delta);
				((MyGlobalVariables) this.getApplication()).setIsSoundOn(false);
				
			} else {
				
				button_sound=positionAndShowButton(button_sound, "drawable/sound", buttons_height, buttons_height, buttons_start_x+2*(buttons_height+delta),delta);
				((MyGlobalVariables) this.getApplication()).setIsSoundOn(true);
				}
						
	}
	
	/**
	 * Toggles hint colouring, showing the nohelp icon while hints are on, and redraws the board so
	 * the colours appear or vanish.
	 */
	public void onHelpButtonClick(View v) {
		//переключатель
		
		if(showHelp){
			showHelp=false;
			button_help=positionAndShowButton(button_help, "drawable/button_help", buttons_height, buttons_height, buttons_start_x+3*(buttons_height+delta),delta);
		} else {
			showHelp=true;
			button_help=positionAndShowButton(button_help, "drawable/button_nohelp", buttons_height, buttons_height, buttons_start_x+3*(buttons_height+delta),delta);
		}
		
		drawView.invalidate();
		button_backward.bringToFront();
		button_forward.bringToFront();
		button_levels.bringToFront();
		button_sound.bringToFront();
		button_help.bringToFront();
		
	}

	
	/**
	 * Builds the drawable name for tile (i, j) of the current puzzle: code "00" gives
	 * "drawable/none", any other code gives "drawable/l" plus the code, with "d" appended when
	 * current_letter_type is 1, so "05" becomes "drawable/l05d".
	 */
	protected String returnLetterName(int i, int j) {
		
		String letter_name;
		if(letters[current_view_number*27+j*9+i]=="00"){letter_name="drawable/none";} else
		{
			letter_name = "drawable/l"+letters[current_view_number*27+j*9+i];			
			if(current_letter_type==1){letter_name=letter_name+"d";}
		}
		
		return letter_name;
		
	}
	
	//возвращает одну из 27 картинок букв по номеру
	protected ImageView returnSelectedLetter(int letter_number) {
		
		// Maps 0-26 to the matching letter field; any other number returns null.
		ImageView image=null;		
		
		
		if(letter_number==0){image = letter0;} else
		if(letter_number==1){image = letter1;} else
		if(letter_number==2){image = letter2;} else
		if(letter_number==3){image = letter3;} else
		if(letter_number==4){image = letter4;} else
		if(letter_number==5){image = letter5;} else
		if(letter_number==6){image = letter6;} else
		if(letter_number==7){image = letter7;} else
		if(letter_number==8){image = letter8;} else
		if(letter_number==9){image = letter9;} else
		if(letter_number==10){image = letter10;} else
		if(letter_number==11){image = letter11;} else
		if(letter_number==12){image = letter12;} else
		if(letter_number==13){image = letter13;} else
		if(letter_number==14){image = letter14;} else
		if(letter_number==15){image = letter15;} else
		if(letter_number==16){image = letter16;} else
		if(letter_number==17){image = letter17;} else
		if(letter_number==18){image = letter18;} else
		if(letter_number==19){image = letter19;} else
		if(letter_number==20){image = letter20;} else
		if(letter_number==21){image = letter21;} else
		if(letter_number==22){image = letter22;} else
		if(letter_number==23){image = letter23;} else
		if(letter_number==24){image = letter24;} else
		if(letter_number==25){image = letter25;} else
		if(letter_number==26){image = letter26;}
		
		return image;

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.crossword, menu);
		return true;
	}

	/**
	 * Because offset_x and offset_y are set from this same event, x is 0 and y is
	 * -(cr_width+half), -108 in the example. Returning false leaves the event unconsumed so the
	 * root listener can take over the drag.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getActionMasked()){              

		case MotionEvent.ACTION_DOWN:
			touchFlag = true;        		                      	
		
			offset_x = (int)event.getX();
			offset_y = (int)event.getY();
			selected_item = v;		
			selected_item.bringToFront();
			imageParams = v.getLayoutParams();
		
			int x = (int)event.getX() - offset_x;
			int y = (int)event.getY() - offset_y - cr_width-half;
        
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(new ViewGroup.MarginLayoutParams(letter_width, letter_width));
			lp.setMargins(x, y, 0, 0);

			selected_item.setLayoutParams(lp);
			break;
        
		// An up that reaches the tile's own listener ends the selection without any board check.
		case MotionEvent.ACTION_UP:
			selected_item = null;
			touchFlag = false;
			break;

		default:
			break;
		}
		return false;
	}

    //вот это специально чтобы рисовать кроссворды
public class DrawViewCrossword extends View{
	
	/**
	 * Full-screen view that paints the current puzzle from crosswords using the activity's sizes
	 * and flags, and writes solved for cells that need no letter.
	 */
	Paint paint = new Paint();
	
	public DrawViewCrossword(Context context) {
			super(context);
			paint.setColor(Color.RED);
		}
    
	/**
	 * Paints the board on each invalidate, and it must run after restartCrossword before the board
	 * can count as complete.
	 */
	@Override
    public void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
    	//пустое поле
    	if(!current_crossword_solved){
    		// Before completion: a translucent grey wash over the whole view, a white board with a
    		// 5-pixel margin, and nine black lines each way for the eight cells.
    		paint.setColor(Color.rgb(242, 242, 242));
    		paint.setAlpha(91);
    		canvas.drawRect(0, 0, global_width, global_height, paint);
    		paint.setColor(Color.rgb(255, 255, 255));
    		paint.setAlpha(224);

    		canvas.drawRect(start_x-5, start_y-5, start_x+cr_width*8+5, start_y+cr_width*8+5, paint); 

    		paint.setColor(Color.BLACK);

    		for(int i=0;i<=number;i++){
    			canvas.drawLine(start_x+cr_width*i, start_y-5, start_x+cr_width*i, start_y+number*cr_width+5, paint);
    			}
    		for(int j=0;j<=number;j++){
    			canvas.drawLine(start_x-5, start_y+cr_width*j, start_x+number*cr_width+5, start_y+cr_width*j, paint);
    			}
    	}
    	
    	// question_column starts at 9, outside columns 0-7, so no column is highlighted until a
    	// 'q' cell is met; the scan runs column by column from the top, so the highlight covers
    	// only cells after the question mark in its own column.
    	paint.setAlpha(255);

    	int question_column=9;
    	for(int i=0; i<8;i++){
    		for(int j=0;j<8;j++){
    			
    			// Codes: "00" is empty, a leading 'k' is a picture, a leading 'q' is the question
    			// mark, and anything else is a letter cell. The first three are marked solved on
    			// every draw.
    			String result = crosswords[current_view_number*64+j*8+i];
    			
    			if(result == "00")//ничего не делаем, оставляем фон
    				{solved[i][j]=1;}
    			else if (result.charAt(0)=='k') //картинка
    			{
    				solved[i][j]=1;
    				
    		        //загрузить подходящую картинку
    		        String crossword_picture_path="drawable/cr"+String.valueOf(current_view_number)+"k"+result.charAt(1);
    		        // The picture name joins the puzzle number with the code's second character,
    		        // so puzzle 5 with code "k2" loads "drawable/cr5k2"; it is scaled to
    		        // cr_width-2 and drawn 1 pixel inside the cell.
    		        int imageResource_image = getResources().getIdentifier(crossword_picture_path, null, getPackageName());
    		        
    		        BitmapDrawable drawable_image = (BitmapDrawable) getApplicationContext().getResources().getDrawable(imageResource_image);
    		        Bitmap bitmap_image = drawable_image.getBitmap();
    		        
    		        //отмасштабировали
    		        bitmap_image=Bitmap.createScaledBitmap(bitmap_image, cr_width-2, cr_width-2, true);

    		        //рисуем
    		        canvas.drawBitmap(bitmap_image, start_x+cr_width*i+1, start_y+cr_width*j+1, paint);
    		        
    		        paint.setColor(Color.rgb(0, 0, 0));
    		        paint.setAlpha(0);

							canvas.drawRect(start_x+cr_width*i+1, start_y+cr_width*j+1, start_x+cr_width*i+cr_width-1, start_y+cr_width*j+cr_width-1, paint);
    		        paint.setColor(Color.BLACK);
    		        paint.setAlpha(255);
    		        //пока линия в два раза толще
    		        if(!current_crossword_solved){
    		        	// Borders are 2 pixels thick until the puzzle is solved and 1 pixel after;
    		        	// the width goes back to 1 once the four lines are drawn.
    		        	paint.setStrokeWidth(2);
    		        }
    		        canvas.drawLine(start_x+cr_width*i, start_y+cr_width*j, start_x+i*cr_width+cr_width, start_y+j*cr_width, paint);//верхняя линия
    		        canvas.drawLine(start_x+i*cr_width+cr_width, start_y+cr_width*j, start_x+i*cr_width+cr_width, start_y+j*cr_width+cr_width, paint);//правая линия
    		        canvas.drawLine(start_x+i*cr_width+cr_width, start_y+j*cr_width+cr_width, start_x+i*cr_width, start_y+j*cr_width+cr_width, paint);//нижняя линия
    		        canvas.drawLine(start_x+i*cr_width, start_y+j*cr_width+cr_width, start_x+i*cr_width, start_y+j*cr_width, paint);//левая линия  
    		        paint.setStrokeWidth(1);
    				
    				}
    				else if(result.charAt(0)=='q') //вопросительный знак
    				{
    					solved[i][j]=1;
    					question_column=i;//запоминаем столбец с вопросительным знаком, после решения он выделяется цветом
    					
    					// Shows the shared qq image until the puzzle is solved, then the puzzle's
    					// own picture named from its number and the code's second character.
    					String qq_picture_path="drawable/qq";
    					
    					if(current_crossword_solved){
    						qq_picture_path="drawable/cr"+String.valueOf(current_view_number)+"q"+result.charAt(1);
    					}
    					
    					int imageResource_image = getResources().getIdentifier(qq_picture_path, null, getPackageName());
    					
    					BitmapDrawable drawable_image = (BitmapDrawable) getApplicationContext().getResources().getDrawable(imageResource_image);
    					Bitmap bitmap_image = drawable_image.getBitmap();
    					
    					bitmap_image=Bitmap.createScaledBitmap(bitmap_image, cr_width-2, cr_width-2, true);
    					canvas.drawBitmap(bitmap_image, start_x+cr_width*i+1, start_y+cr_width*j+1, paint);

    					paint.setColor(Color.rgb(0, 0, 0));
    			        paint.setAlpha(0);

								canvas.drawRect(start_x+cr_width*i+1, start_y+cr_width*j+1, start_x+cr_width*i+cr_width-1, start_y+cr_width*j+cr_width-1, paint);
    					
    					paint.setColor(Color.BLACK);
    			        paint.setAlpha(255);
    			        if(!current_crossword_solved){
    			        	paint.setStrokeWidth(2);
    			        }
    			        canvas.drawLine(start_x+cr_width*i, start_y+cr_width*j, start_x+i*cr_width+cr_width, start_y+j*cr_width, paint);//верхняя линия
    			        canvas.drawLine(start_x+i*cr_width+cr_width, start_y+cr_width*j, start_x+i*cr_width+cr_width, start_y+j*cr_width+cr_width, paint);//правая линия
    			        canvas.drawLine(start_x+i*cr_width+cr_width, start_y+j*cr_width+cr_width, start_x+i*cr_width, start_y+j*cr_width+cr_width, paint);//нижняя линия
    			        canvas.drawLine(start_x+i*cr_width, start_y+j*cr_width+cr_width, start_x+i*cr_width, start_y+j*cr_width, paint);//левая линия  
    			        paint.setStrokeWidth(1);
    				} else {
    					//если не решено закрасить голубым
    					if(!current_crossword_solved){
    						// Unsolved letter cells are light blue at alpha 200. With help on,
    						// letter type 0 picks translucent red, purple, orange or green by code
    						// group, and codes outside every group stay light blue; the other
    						// letter type always picks red, grey or blue.
    						paint.setColor(Color.rgb(141, 205, 222));
    						paint.setAlpha(200);
    						
    						if (showHelp) {
    							//подсказки
    							if (current_letter_type==0) {
    								
    								if (result == "01" || result == "06" || result == "10" || result == "19") {
    									paint.setColor(Color.rgb(255, 0, 0));
        								paint.setAlpha(128);
    								}
    								if (result == "02" || result == "05" || result == "07" || result == "08"|| result == "09" || result == "12" || result == "13" || result == "23" || result == "27" || result == "28" || result == "31"|| result == "32") { 
    									paint.setColor(Color.rgb(128, 0, 128));
        								paint.setAlpha(128);
    								}
    								if (result == "03" || result == "11" || result == "16" || result == "21"|| result == "22" || result == "24" || result == "25" || result == "29"|| result == "33") {
    									paint.setColor(Color.rgb(255, 128, 0));
        								paint.setAlpha(128);
    								}
    								if (result == "04" || result == "14" || result == "15" || result == "17"|| result == "18" || result == "20" || result == "26" || result == "30") {
    									paint.setColor(Color.rgb(0, 128, 0));
        								paint.setAlpha(128);
    								}
    								
    							} else {
    								//чтобы понятно раскрасить
    								if (result == "01" || result == "06" || result == "07" || result == "10"|| result == "16" || result == "21" || result == "29"|| result == "31" || result == "32" || result == "33") {
    									paint.setColor(Color.rgb(255, 0, 0));
        								paint.setAlpha(128);
    								} else if (result == "28"||result=="30") {
    									paint.setColor(Color.rgb(128, 128, 128));
        								paint.setAlpha(128);
    								} else {
    									paint.setColor(Color.rgb(0, 0, 255));
    			        				paint.setAlpha(128);
    								}

    						    }
    						    
    						}
    					} else {
    						//решено
    						if(i==question_column){
    							// Once solved, letter cells are white at alpha 200, and cells in
    							// the question column get a Color.rgb value, which makes them
    							// fully opaque.
    							paint.setColor(Color.rgb(128, 192, 255));
    						} else {
        						paint.setColor(Color.rgb(255, 255, 255));
    		        			paint.setAlpha(200);
    						}
    						
    					}
    					
    			        // The fill is inset 1 pixel on the top and left only; the borders drawn
    			        // next cover the edges.
    			        canvas.drawRect(start_x+cr_width*i+1, start_y+cr_width*j+1, start_x+cr_width*i+cr_width, start_y+cr_width*j+cr_width, paint); 
    			      
    			        paint.setColor(Color.BLACK);
    			        paint.setAlpha(255);
    			        //пока линия в два раза толще
    			        if(!current_crossword_solved){
    			        	paint.setStrokeWidth(2);
    			        }
    			        canvas.drawLine(start_x+cr_width*i, start_y+cr_width*j, start_x+i*cr_width+cr_width, start_y+j*cr_width, paint);//верхняя линия
    			        canvas.drawLine(start_x+i*cr_width+cr_width, start_y+cr_width*j, start_x+i*cr_width+cr_width, start_y+j*cr_width+cr_width, paint);//правая линия
    			        canvas.drawLine(start_x+i*cr_width+cr_width, start_y+j*cr_width+cr_width, start_x+i*cr_width, start_y+j*cr_width+cr_width, paint);//нижняя линия
    			        canvas.drawLine(start_x+i*cr_width, start_y+j*cr_width+cr_width, start_x+i*cr_width, start_y+j*cr_width, paint);//левая линия  
    			        paint.setStrokeWidth(1);
    				    
    				}    
    			
    		}
    		
    	}
    
	}
}

}

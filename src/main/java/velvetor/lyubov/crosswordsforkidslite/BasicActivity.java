/*
 * Base activity for the app's screens. In onCreate it records the display size in pixels and
 * builds two alpha animations. It also offers helpers that place a button or image at pixel
 * margins inside a FrameLayout, using a bitmap looked up by resource name and scaled to fit. Sound
 * goes through a shared SoundPool. A subclass must call initializeSoundPool before loading
 * samples, and playSound only plays once a load-complete callback has fired and the app-wide sound
 * setting in MyGlobalVariables is on.
 */
package velvetor.lyubov.crosswordsforkidslite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

public class BasicActivity extends DefinitionActivity{

	/**
	 * Filled in onCreate from the display metrics, so subclasses may base layout maths on them
	 * only after super.onCreate returns.
	 */
	public int global_width, global_height; //общие для экрана
	protected SoundPool soundPool = null;
	/**
	 * Set true by the load listener on the first completion callback for any sample, whatever its
	 * status, and never reset.
	 */
	protected boolean loaded = false;
	protected int current_view_number = 0;
	protected int crossword_type = 0;
	protected int current_letter_type=0;
	protected	AlphaAnimation buttonAlphaHalfAnimation;
	protected	AlphaAnimation buttonEnabledAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		global_width = displayMetrics.widthPixels;
		global_height = displayMetrics.heightPixels;
		// Both animations run from and to the same alpha, and fillAfter keeps that alpha once they
		// end. The half one dims locked buttons and the other restores full opacity.
		buttonAlphaHalfAnimation = new AlphaAnimation(0.5F, 0.5F);
		buttonAlphaHalfAnimation.setFillAfter(true);
		buttonEnabledAnimation = new AlphaAnimation(1.0f, 1.0f);
		buttonEnabledAnimation.setFillAfter(true);
	}

	/**
	 * The name must be a full resource name such as "drawable/level1", resolved against this app's
	 * package, and the resource must be a bitmap because of the BitmapDrawable cast. The
	 * background is swapped for R.drawable.none so only the scaled image shows.
	 */
	protected ImageButton positionAndShowButton(ImageButton button, String button_image, int width, int height, int left, int top)
	{
		FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(width,height,Gravity.NO_GRAVITY);			
		newParams.height=height;
		newParams.width=width;
		newParams.leftMargin=left;
		newParams.topMargin=top;
		button.setLayoutParams(newParams);
		button.setSoundEffectsEnabled(false);
		// With no arguments, String.format returns the name unchanged as long as it contains no
		// '%' specifier.
		String imagePath= String.format(button_image);
		int imageResource = getResources().getIdentifier(imagePath, null, getPackageName());
		BitmapDrawable drawable = (BitmapDrawable) getApplicationContext().getResources().getDrawable(imageResource);
		Bitmap  bitmap_image =drawable.getBitmap(); 
		// Integer division runs before the multiplication, so a 120px button gives 120/16=7, then
		// 7*15=105px, which is slightly under 15/16 and leaves a margin inside the button.
		bitmap_image = Bitmap.createScaledBitmap(bitmap_image, width/16*15, height/16*15, true);
		button.setImageBitmap(bitmap_image);	  		  
		button.setBackgroundResource(R.drawable.none);
		return button;
	}

	/**
	 * The name here is bare, without "drawable/", and a sibling resource with the "_pressed"
	 * suffix must exist. Both images use the same 15/16 scaling as positionAndShowButton, so this
	 * call can replace that helper's bitmap without changing its size.
	 */
	protected ImageButton setButtonPressedState(ImageButton button, String button_png_name, int button_width, int button_height)
	{
	String imagePath= String.format("drawable/"+button_png_name+"_pressed");
	int imageResource = getResources().getIdentifier(imagePath, null, getPackageName());
	BitmapDrawable pressedBitmapDrawable = (BitmapDrawable) getApplicationContext().getResources().getDrawable(imageResource);
	Bitmap  bitmap_image =pressedBitmapDrawable.getBitmap(); 
	bitmap_image = Bitmap.createScaledBitmap(bitmap_image, button_width/16*15, button_height/16*15, true);
	Drawable pressedDrawable = new BitmapDrawable(getResources(), bitmap_image);

	imagePath= String.format("drawable/"+button_png_name);
	imageResource = getResources().getIdentifier(imagePath, null, getPackageName());
	BitmapDrawable normalBitmapDrawable = (BitmapDrawable) getApplicationContext().getResources().getDrawable(imageResource);
	bitmap_image =normalBitmapDrawable.getBitmap(); 
	bitmap_image = Bitmap.createScaledBitmap(bitmap_image, button_width/16*15, button_height/16*15, true);
	Drawable normalDrawable= new BitmapDrawable(getResources(), bitmap_image);

	StateListDrawable stateList = new StateListDrawable();
        // StateListDrawable takes the first entry that matches, and a pressed button is also
        // enabled, so the pressed entry must be added first or the normal image would always win.
        stateList.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        stateList.addState(new int[] {android.R.attr.state_enabled}, normalDrawable);
        button.setImageDrawable(stateList);
		return button;
	}

	
	
	protected void initializeSoundPool(){
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Up to 10 streams can play at once, and the volume keys are tied to the music stream that
		// playback uses.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				loaded = true;
			}
		});		
	}
	
	/**
	 * The sound is silently skipped when the user has sound off or no sample has finished loading.
	 * Both channels take the current music-stream volume, with priority 1, no loop and normal
	 * rate.
	 */
	protected void playSound(int soundID){
		boolean isSoundOn= ((MyGlobalVariables) this.getApplication()).getIsSoundOn();
		if (isSoundOn){ if (loaded) {
			AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			soundPool.play(soundID, mgr.getStreamVolume(AudioManager.STREAM_MUSIC), mgr.getStreamVolume(AudioManager.STREAM_MUSIC), 1, 0,  1f);	  

		}
		}
	}
	
	/**
	 * Unlike the button helper, the bitmap is scaled to the full width and height given, with no
	 * inner margin.
	 */
	protected ImageView positionAndShowImage(ImageView image, String image_source, int width, int height, int left, int top)
	{
		//position and show image
		String str_image = String.format(image_source);
		int imageResource_image = getResources().getIdentifier(str_image, null, getPackageName());
		BitmapDrawable drawable_image = (BitmapDrawable) getApplicationContext().getResources().getDrawable(imageResource_image);
		Bitmap  bitmap_image = Bitmap.createScaledBitmap(drawable_image.getBitmap(), width, height, true);
		FrameLayout.LayoutParams absParams = new FrameLayout.LayoutParams(width,height,Gravity.NO_GRAVITY);			
		absParams.width=width;
		absParams.height=height;
		absParams.leftMargin=left;
		absParams.topMargin=top;			
		image.setLayoutParams(absParams);		
		image.setImageBitmap(bitmap_image);
		return image;
	}
}

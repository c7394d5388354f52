/*
 * Holds app-wide settings as plain in-memory fields of the Application object, so every activity
 * reads and writes the same values by casting getApplication() to this class. MainActivity flips
 * the sound flag from its sound button and checks it on focus to pick the icon and play its
 * greeting. Nothing here saves the values, so each new process starts from the defaults below.
 */
package velvetor.lyubov.crosswordsforkidslite;

import android.app.Application;

/* Contains global variables for the app (accessible from all Activity within the application) */

public class MyGlobalVariables extends Application {

    private int currentViewNumber = 0;
    private int currentCrosswordType = 0;
    /**
     * Starts true, so sound plays until the player turns it off.
     */
    private boolean isSoundOn = true;
    private boolean isHelpNeeded = false;
    private int letterType = 0;


    public int getCurrentViewNumber(){
        return currentViewNumber;
    }
    
    // Getters
    public int getCurrentCrosswordType(){
        return this.currentCrosswordType;
    }

    public boolean getIsSoundOn(){
        return this.isSoundOn;
    }
    
    public boolean getIsHelpNeeded(){
        return this.isHelpNeeded;
    }
    
    public int getLetterType(){
        return this.letterType;
    }

    // Setters
    
    public void setCurrentViewNumber(int variable){
        this.currentViewNumber = variable;
	}
	
	public void setCurrentCrosswordType(int variable){
        this.currentCrosswordType = variable;
    }

    public void setIsSoundOn(boolean variable){
        this.isSoundOn = variable;
    }
    
    public void setIsHelpNeeded(boolean variable){
        this.isHelpNeeded = variable;
    }
    
    public void setLetterType(int variable){
        this.letterType = variable;
    }

}

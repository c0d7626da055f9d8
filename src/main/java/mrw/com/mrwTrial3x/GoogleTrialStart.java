/*
 * Entry screen that saves the search-market link and paid/trial flag 2 through MainDbAdapter,
 * warns by toast when the SD card check fails, then starts LogIn and closes itself. An exception
 * in any step is logged and the remaining steps are skipped, so LogIn is started only after both
 * earlier steps succeed.
 */
package mrw.com.mrwTrial3x;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import mrw.com.roadwarrior.LogIn;
import mrw.com.roadwarrior.MainDbAdapter;
import mrw.com.roadwarrior.Utility;

public class GoogleTrialStart extends Activity {
	private static final int MAIN_MENU = Menu.FIRST + 1;
	private EditText pwd;
    private static final int ACTIVITY_HELP    = Menu.FIRST + 0;
	private MainDbAdapter mMainDbHelper;
	private String userPwd = ""; 
	
	AnimationDrawable logoAnimation;	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This has to be requested before any content view is set; this screen sets none.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		try {
			
			// The database values are written before LogIn starts, so screens opened from there
			// can read them.
			createMarketLink();
			createDirOnSDcard();
			goToStartApp();
			
		} catch (Exception e) {
			Utility.l("e", " === LogIn.onCreate(): e="+e);
		}
 
	}

	private void createMarketLink() {
		mMainDbHelper = new MainDbAdapter(GoogleTrialStart.this);
		mMainDbHelper.open();
		mMainDbHelper.setMarketLink("market://search?");
		// AboutApp.marketPrefix appends "T" only for flag 1, so flag 2 with this link gives the
		// prefix "MRWI".
		mMainDbHelper.setPaidTrialApp(2);
		mMainDbHelper.close();
	}
	private void createDirOnSDcard() {
        if (!Utility.checkSDCard()) {
        	Toast.makeText(this, 
        			"Detected SD card error! \n\n" +
        			"Please check your SD card mount.",
        			Toast.LENGTH_LONG).show();
        }		
	}
	private void goToStartApp() {
		// Launch the login screen
		startActivity(new Intent(this, LogIn.class));
		// Finishing removes this screen from the back stack, so Back from LogIn does not return
		// here.
		finish();
	}
}

/*
 * Gate screen that runs before the main menu. onCreate applies the theme, opens the database
 * helper and reads the login option. When the option is "Y", it shows the password field, an
 * animated logo and Enter and Forgot buttons; otherwise it opens the main menu at once. Enter
 * checks the text for banned characters, then checkLogin compares it with the stored password and,
 * on success, starts the main menu for a result. When the main menu returns, onActivityResult
 * finishes this activity, and onDestroy closes the helper opened in onCreate.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class LogIn extends Activity {

	/**
	 * Menu item id for Help; MAIN_MENU is used only as the request code when starting the main
	 * menu.
	 */
	private static final int ACTIVITY_HELP = Menu.FIRST;
    private static final int MAIN_MENU     = Menu.FIRST + 1;
	private EditText        pwd;
	/**
	 * Holds the text read on the last Enter tap; checkLogin trims and upper-cases it in place.
	 */
	private String          userPwd = ""; // user Password
	private MainDbAdapter   mMainDbHelper;
	/**
	 * Set by showLogoAnim and started later by Starter, which reads this field.
	 */
	AnimationDrawable logoAnimation;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);		
		try {
            // Default theme, applied before any layout is inflated; the stored theme can override
            // it only with the same BlueTheme value.
            setTheme (R.style.BlueTheme);
            
            mMainDbHelper = new MainDbAdapter(this);
	        mMainDbHelper.open();
	        String myAppTheme = mMainDbHelper.getCurrentTheme();
	        if (myAppTheme != null) {
	           Utility.l("i","===Login.onCreate(): found myAppTheme=" + myAppTheme);
               if (myAppTheme.equals("BlueTheme"))       setTheme (R.style.BlueTheme);
	        }
	        // The login option picks the path: "Y" shows the password screen, and anything else
	        // goes straight to the main menu. Any exception in this block, including one from the
	        // database calls, is only logged, and the activity then stays without a layout.
	        if (mMainDbHelper.getLoginOption().equals("Y")) {
		        setContentView(R.layout.login);
				pwd = (EditText) findViewById(R.id.pwd);
				pwd = Utility.HideKeybord(pwd);
				

				showLogoAnim();
				
				
				Button enterButton = (Button) findViewById(R.id.enter);
				enterButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
			            userPwd = "";
			            // The field is looked up again on every tap, and a missing field is logged
			            // instead of being used.
			            pwd = (EditText)findViewById(R.id.pwd);
			            
			            if (pwd != null) {
			            	userPwd = pwd.getText().toString();
			            	// Only text free of &, | and = reaches checkLogin; a rejected entry
			            	// has already shown its own toast.
			            	if (checkLegalCharacters(userPwd)) {
			            		checkLogin();
			            	}
			            } else {
			            	Utility.l("e","===Login.onCreate(): screen Edit field: (EditText)findViewById(R.id.pwd) - not found.");
			            }
					}
				});
				
				Button forgotButton = (Button) findViewById(R.id.forgot_pwd);
				forgotButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {
						goToPwdRecovery();
					}
				});
				
	        } else {
	        	goToStartApp(); // The Login screen is disabled, go straight to the Main menu. 
	        }
		} catch (Exception e) {
			Utility.l("e"," === LogIn.onCreate(): e=" +e);
		}
	
	}

	/**
	 * Builds 27 frames, three passes over the same nine images, each held for 140 ms. The one-shot
	 * run therefore lasts 27 × 140 = 3780 ms and stops on its last frame. The image view must
	 * already be in the layout set in onCreate, since findViewById is used on it.
	 */
	public void showLogoAnim() {
        logoAnimation = new AnimationDrawable();

        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_8), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_7), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_6), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_5), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_4), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_3), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_2), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_1), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_8), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_7), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_6), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_5), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_4), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_3), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_2), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_1), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_8), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_7), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_6), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_5), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_4), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_3), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_2), 140);
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_1), 140);   
        logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7), 140);
 
        logoAnimation.setOneShot(true);

        ImageView   logoImage = (ImageView)findViewById(R.id.mrw_logo);
        logoImage.setBackgroundDrawable(logoAnimation);

        // Start the animation from a Runnable posted to the view
        logoImage.post(new Starter());
	}

	/**
	 * Runs on the UI thread once the posted view is processed; AnimationDrawable.start does not
	 * animate when called during onCreate, before the drawable is attached to the window.
	 */
	class Starter implements Runnable {
        public void run() { 
        	logoAnimation.start();
        }
	}
	
	/**
	 * Entered text is trimmed and upper-cased before an exact comparison, so " abc " becomes "ABC"
	 * and matches only a stored value of exactly "ABC". On a match, the field is cleared and the
	 * main menu opens.
	 */
	private void checkLogin() {
	    String  loginPwd = mMainDbHelper.getLoginPwd(); 
		
		if (userPwd != null) {
			userPwd = userPwd.trim().toUpperCase();
			Utility.l("i"," === LogIn.CheckLogin(): checking password");
		    if (userPwd.equals(loginPwd)) {
					clearScreen();
					goToStartApp();
		    } else {
		    	// When no password is stored (null or blank), one of three fixed entries, compared
		    	// ignoring case, is accepted after the welcome toast is shown. Any other mismatch
		    	// resets the field and shows an error toast.
		    	if ( (loginPwd == null || loginPwd.trim().length() == 0)
		           && (  userPwd.equalsIgnoreCase("15555550123") 
		              || userPwd.equalsIgnoreCase("COPOKA183")
		              || userPwd.equalsIgnoreCase("BOPOHA145")     )){
		          welcome();
		      	  clearScreen();
			      goToStartApp();		    		
		    	} else {
			    	pwd.setText(R.string.li_empty);
			    	Toast.makeText(this, R.string.li_pwderr, Toast.LENGTH_LONG).show();
		    	}
		    }
		}
	}
	
		
	/**
	 * Shows a custom toast built from my_toast_layout; the root view lookup only supplies layout
	 * parameters for the inflation.
	 */
	private void welcome() {
		LayoutInflater inflater = getLayoutInflater();
		View layout1 = inflater.inflate(R.layout.my_toast_layout,
		                               (ViewGroup) findViewById(R.id.my_toast_layout_root));
			
		TextView text = (TextView) layout1.findViewById(R.id.text);
		final Toast toast = new Toast(getApplicationContext());
		text.setText("Welcome to Mobile Road Warrior!\n\nPlease change your Password\n\nat Customize function");
		toast.setGravity(Gravity.CENTER, 0, 0); 
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout1);
		toast.show();
		
		// TO BLINK wait and show toast again.
    	Thread t = new Thread() {
			int wait = 0;
    		// Shows the toast again three times, two seconds apart, keeping it on screen for about
    		// six more seconds; an exception, such as an interrupt, ends the loop early.
    		public void run() {
    			while (wait < 3) {
    			  try {
    			      toast.show();	
    			      sleep(2000);
    			      wait++;
    			  } catch (Exception e) {
    				  Utility.l("w","=== LogIn.welcome()(): show long toast e="+e);
    			  	   break;
    			  }
    			}	   			
    		}		
    		
    	};
    	t.start();
	}
	
	
	/**
	 * Returns false for null, or for text containing &, | or = (showing a toast in that case). For
	 * example, "a=b" fails and "abc" passes.
	 */
	private boolean checkLegalCharacters(String userPwd) {
		boolean legal = true;
		
		if (userPwd != null) {
			if ((userPwd.contains("&") ||
		        userPwd.contains("|") ||
		        userPwd.contains("="))  ) {
				Toast.makeText(
						this,
						R.string.li_pwd_illegal_char,
						Toast.LENGTH_LONG).show();
				legal = false;
			}		
		} else {
			legal = false;
		}
		return legal;
	}
	
	/**
	 * Started for a result so that onActivityResult runs when the main menu closes and finishes
	 * this screen.
	 */
	private void goToStartApp() {
		Intent i = new Intent(this, MainMenu.class);
		startActivityForResult(i, MAIN_MENU);

	}
	
	private void goToPwdRecovery() {
		Intent i = new Intent(this, RecoverPwd.class);
		startActivity(i);
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help)
		 .setIcon(android.R.drawable.ic_menu_help);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()) {
			case ACTIVITY_HELP:
				showHelpScreen();
				break;
				
			default:
				result = super.onMenuItemSelected(featureId, item);
		}
		
		return result;
	}
	
	private void showHelpScreen() {
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "Login");
		startActivity(i);
	}
	
	@Override
	public void onDestroy() {
		// The helper is null when onCreate failed before creating it.
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		super.onDestroy();
	}

	private void clearScreen() {
		// Guarded because pwd is set only when the password screen is shown.
		if (pwd != null) pwd.setText(""); 		// Clear field
	}

	/**
	 * Runs for any request and result code. Finishing here means that closing the main menu also
	 * leaves this screen, rather than returning to the password prompt.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();						// Logout
	}
	
}

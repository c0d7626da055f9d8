/*
 * Shows a two-tab about screen: one tab with the app name and the package version name and code,
 * and a contact tab, opened first, with three buttons. Each button builds a subject from the
 * market prefix, a kind tag and a timestamp, then opens a mail chooser built by supportMail and
 * closes the screen. marketPrefix reads the saved market link and paid/trial flag from
 * MainDbAdapter, and onCreate reads it once into marketPref for all three buttons. The options
 * menu offers help, logout and home.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

public class AboutApp extends Activity {

	/**
	 * These two ids, together with Utility.ACTIVITY_HOME, are the ids that onMenuItemSelected
	 * dispatches on.
	 */
	private static final int ACTIVITY_HELP    = Menu.FIRST + 100;
	private static final int ACTIVITY_LOGOUT    = Menu.FIRST + 101;

	// Variables to share
	static String sDB;
	static boolean sAnswer;

	// Widgets
	String mChoosenDB = "demo";
	String dbToShow = "demo";
	RadioGroup mFormatradiogroup, mFormatradiogroup2, mDBRadiogroup;
	RadioButton demoDB, importedDB, likeDemoDB, structDemoDB, structMyOwnDB;
	ToggleButton selectDBShowHide, structShowHide; 
	LinearLayout  showStructureButtonsSection;
	RadioGroup showDBStructure;
	String[] existingCustDBs;
	// For debugging purposes 
	String p = "=== Customize.";
	TextView dbToShowStruct;

	// Package version
    private TextView app_version;
    private String versionName;
    private int versionCode;
    
    LinearLayout createMyOwnDBSection;
    String custom_atribute, custom_value;
    CheckBox cb;
    
	/**
	 * This is set once in onCreate, so a change to the stored link while the screen is open does
	 * not show up in the email subjects.
	 */
	private String marketPref = "";
    
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
        // Set color scheme for the tabs 
        TabHost tabs=(TabHost)findViewById(R.id.tabhost);
        Utility.colorTabs(tabs);
        
        // A TabHost found with findViewById needs setup() before tabs can be added.
        tabs.setup();
 
        TabHost.TabSpec spec=tabs.newTabSpec("tag1");
 
        spec.setContent(R.id.tab1);
        spec.setIndicator(getString(R.string.new_app_name_long),getResources().getDrawable(android.R.drawable.ic_dialog_info));
        
        tabs.addTab(spec);
 
        spec=tabs.newTabSpec("tag2");
        spec.setContent(R.id.tab2);
        spec.setIndicator(getString(R.string.custm_contact_us), getResources().getDrawable(android.R.drawable.ic_dialog_email));
 
        tabs.addTab(spec);
        // Index 1 is the second tab added, the contact tab, so the screen opens on the email
        // buttons.
        tabs.setCurrentTab(1);
 
        TextView myWebSite = (TextView) findViewById(R.id.web_site);
        myWebSite.setOnClickListener(
            new View.OnClickListener() {
                
                public void onClick(View v) {
                	toWebSite();
                }
            });
        app_version = (TextView) findViewById(R.id.version);
        // If reading the package info fails, the fallback "Production" and 0 still let the version
        // line be built below.
        try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
                versionName = "Production";
                versionCode = 0;
        }
        String versionText1 = getText(R.string.custm_version_name).toString();
        String versionText2 = getText(R.string.custm_version_nbr).toString();
        // With versionName "2.1" and versionCode 15, the text becomes "<version label> 2.1;
        // <number label> 15".
        versionText1 += " " + versionName + "; " + versionText2 + " " + versionCode;
        
        app_version.setText(versionText1);
        
		marketPref = marketPrefix(this);	// MRWI, MRWA, MRWAT, MRWIT, etc.
        
        Button supportButton = (Button) findViewById(R.id.email_support);
        supportButton.setOnClickListener(
            new View.OnClickListener() {
                
                public void onClick(View v) {
                	String myDate = Utility.myTimestampUpToMinAaPm2();
            		// For example, with prefix "MRWIT" the subject is "MRWIT=== SUPPORT === "
            		// followed by the timestamp. The three buttons differ only in the tag.
            		String emailSubject = marketPref + "=== SUPPORT === " + myDate;
                	sendEmail_android(emailSubject);
                }

            });
        
        Button commentButton = (Button) findViewById(R.id.email_comment);
        commentButton.setOnClickListener(
            new View.OnClickListener() {
                
                public void onClick(View v) {
                	String myDate = Utility.myTimestampUpToMinAaPm2();
            		String emailSubject = marketPref + "=== COMMENT === " + myDate;
                	sendEmail_android(emailSubject);
                }

            });
        
        Button problemButton = (Button) findViewById(R.id.email_problem);
        problemButton.setOnClickListener(
            new View.OnClickListener() {
                
                public void onClick(View v) {
                	String myDate = Utility.myTimestampUpToMinAaPm2();
            		String emailSubject = marketPref + "=== ERROR === " + myDate;
                	sendEmail_android(emailSubject);
                }

            });
	}
	/**
	 * Provides prefix for the email subject line identifying
	 * the distributor of the application. Adds T at the end when the paid/trial flag is 1.
	 * @return The 4-5 letter prefix for the app distributor
	 */
	static String marketPrefix(Context ctx) {
		// This default stays when the link is null, blank, or only one character after trimming,
		// and also when it matches none of the links below.
		String pfix = "MRWX";
		
		MainDbAdapter mMainDbHelper = new MainDbAdapter(ctx);
		mMainDbHelper.open();		
		String marketLink = mMainDbHelper.getMarketLink();
		int appVersion = mMainDbHelper.getPaidTrialApp();	// 1 = T
		mMainDbHelper.close();
		
		// The link must have at least two characters after trimming.
		if (marketLink != null && marketLink.trim().length() > 1) {
			if (marketLink.equals("market://search?")) {
				pfix = "MRWI";	// as in "I" installed from GooglePlay
			} else if(marketLink.equals("http://www.amazon.com/gp/mas/dl/android?")) {
				pfix = "MRWA";	// as in "A" from amazon
			} else if(marketLink.equals("market://search?")) {
				pfix = "MRWC";
			}
		}
		if (appVersion ==  1) {
			pfix += "T";
		}
		
		return pfix;
	}

	

	private void toWebSite() {
	    // Open the web site in a browser
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example"));
	    // When no app can handle the view intent, the error is only logged and the screen stays
	    // open.
	    try {
			startActivity(intent);
	    } catch (ActivityNotFoundException ex) {
	    	Utility.l("i", "=== AboutApp.toWebSite(): ex="+ex);
	    }
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}
    /**
     * The mail chooser for a message to support; RecoverPwd sends its request through it too.
     */
    static Intent supportMail(String subject, String text){
    	// This builds an ACTION_SEND text/plain intent with recipients, subject and body, and
    	// wraps it in a chooser so the user picks the mail app.
    	Intent sendIntent=new Intent(Intent.ACTION_SEND);
    	String[] mailto = { "admin@appvendor.example", ""};
    	sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
    	sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    	sendIntent.putExtra(Intent.EXTRA_TEXT, text);
    	sendIntent.setType("text/plain");
    	return Intent.createChooser(sendIntent,"MobileRoadWarrior");
    }

    /**
     * The body names the app, its version code and Utility.deviceInfo(), and ends with a prompt
     * for the user's own text.
     */
    private void sendEmail_android(String subject){
    	try {
        	String myText = "Sent from " + getString(R.string.new_app_name_long) +" v." +
					        this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode + 
					        Utility.deviceInfo() + " \n \n" + 
					        "Please describe your issue:\n";

    		// If getPackageInfo throws while the body is built, no chooser is started, the screen
    		// stays open, and the error is only logged.
    		startActivity(supportMail(subject, myText));
        	// The screen closes right after the chooser starts, so returning from the mail app
        	// lands on the previous screen.
        	this.finish();
    	} catch (Exception e) {
			Utility.l("i", "=== AboutApp.sendEmail_android(): e="+e);
    	}
     }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help)
				.setIcon(android.R.drawable.ic_menu_help);
		menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout)
				.setIcon(android.R.drawable.ic_menu_revert);      
		// Home menu item
		MenuItem miHome = menu.add(0, Utility.ACTIVITY_HOME, 0, R.string.common_home);
		miHome.setIcon(R.drawable.ap_6_home);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Only home, help and logout are handled here. Any other id goes to the superclass.
		switch (item.getItemId()) {
			case Utility.ACTIVITY_HOME:
				Utility.goHome(this);
				return true;
			case ACTIVITY_HELP:
				showHelpScreen();
				return true;
			case ACTIVITY_LOGOUT:
				Utility.logout(this);
				return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	private void showHelpScreen() {
		// Launch the help screen. 
		Intent i = new Intent(this, HelpScreen.class);
		// HelpScreen receives the caller's name under the "ScreenName" extra.
		i.putExtra("ScreenName", "AboutApp");
		startActivity(i);
	}
}

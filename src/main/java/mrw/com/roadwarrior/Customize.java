/*
 * An Android settings screen with two tabs. The first tab holds app options: login and password,
 * vendors, email, order numbering, tax, currency, and document template, type and status. The
 * second tab holds the company profile and logo. Every value is loaded through MainDbAdapter when
 * the screen is built, and edits are kept in fields and views. The Apply buttons and onDestroy
 * write them back through saveSetTabData and saveMyCompany. The tax name, currency, document type
 * and status spinners save on each selection, and their last entry opens a dialog that adds a new
 * value. A logo is picked with a content chooser whose result returns in onActivityResult. The
 * adapter is opened in onCreate and closed in onDestroy, and every handler needs the layout set
 * first because it looks up its views.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.net.URI;

public class Customize extends Activity {
	/**
	 * Request codes matched in onActivityResult. ACTIVITY_HELP and ACTIVITY_LOGOUT are used
	 * instead as menu item ids, added in onCreateOptionsMenu and switched on in
	 * onMenuItemSelected.
	 */
	private static final int ACTIVITY_HELP 			= 101;
	private static final int ACTIVITY_LOGOUT 		= 102;
	private static final int ACTIVITY_MEDIA_CHOOSER = 107;
	private static final int ACTIVITY_ADD_LOGO 		= 201;
	
	public static final String  EXPORT_FILE_NAME = "/sdcard/exportAll.xml";
	public static final String  EXPORT_FILE_NAME_FOR_CVS_TABLE_1 = "/sdcard/backup_";
	public static final String  EXPORT_FILE_NAME_FOR_CVS_TABLE_2 = ".csv";
	public static final String  EXPORT_FILE_NAME_FOR_TVS_TABLE_2 = ".tsv";
	
	public static final String  CLIENT_TABLE_NAME_UP_DOWN_LOAD = "client";
	public static final String  PRODUCT_TABLE_NAME_UP_DOWN_LOAD = "product";
	public static final String  VENDOR_TABLE_NAME_UP_DOWN_LOAD = "vendor";
	public static final String  ORDER_TABLE_NAME_UP_DOWN_LOAD = "document";
	
	/**
	 * Public static, so one value is shared by every instance of the activity and by any code that
	 * reads it.
	 */
	public static String downloadFileName = CLIENT_TABLE_NAME_UP_DOWN_LOAD; 
	public static String downloadFileFormat = "csv";
	public static String exportFileFormat = "csv";
	public static String importFormat = "";
	public static String exportFormat = "";
	
	private static String db = "";
	private static String tableName = "";
	private static String importResult = null;
	private static boolean exportResult = true;
	
	/**
	 * Opened in onCreate and closed in onDestroy. Every load and save in this class goes through
	 * it, so no handler may run before onCreate has opened it.
	 */
	private MainDbAdapter mMainDbHelper;

	public static boolean sAnswer;
	public static String sDB;

	ImageButton changePwd;
	EditText pwd1;
	EditText pwd2;
	LinearLayout pwdSectn;
	EditText companyNameFld;                  
	EditText companyAddressFld;
	EditText companyPhoneFld;
	EditText companyFaxFld; 
	EditText companyEmailFld;
	EditText companyWebFld;
	EditText companyMoreFld;
	CheckBox cb;
	EditText nextOrderNbrFld;
	EditText orderPfxFld;
	EditText taxRateDefaultFld;
	EditText ccEmaiAddr;
	EditText emailSubject;
	
	String custom_atribute;
	String custom_value;
	
	private ProgressDialog progDailog;

	String mChoosenDB = "demo";
	String dbToShow = "demo";

	/**
	 * Option flags use the strings "Y" and "N". Each holds the on-screen choice from the moment
	 * its handler loads it until saveSetTabData writes it back.
	 */
	private String currLoginOpt = "Y";
	/**
	 * Holds the login option as loaded. Clicks change only currLoginOpt, so comparing the two
	 * shows whether login was switched on during this visit to the screen.
	 */
	private String prevLoginOpt = "";
	private String updatePwd    = "N";
	private String newPwd1      = "";
	private String newPwd2      = "";
	private String currClientOpt = "Y";
	private String currProductOpt = "Y";
	private String currVendorOpt = "Y";
	private String sendEmailOpt      = "Y";
	/**
	 * Nothing on this screen changes sendEmailUsing or currSaleOrService, so saveSetTabData writes
	 * their declared values each time it runs.
	 */
	private String sendEmailUsing    = "Android";
	/**
	 * Set only when saveSetTabData parses the next order number. handleNextOrderNbr uses a local
	 * variable of the same name instead.
	 */
	private int    currNextOrdNbr    = 1;
	private double currTaxRate       = 0.00;
	private String taxAllProd        = "Y";
	private String currSaleOrService = "SALE";
	
	private String myCompanyName     = "My Company Name"; 
    private String myCompanyAddress  = "";
    private String myCompanyPhone    = "";
    private String myCompanyFax      = ""; 
    private String myCompanyEmail    = "";
    private String myCompanyWeb      = "";
    private String myCompanyMore     = "";
    /**
     * Logo file path. A newly picked logo is held here and reaches the database only when
     * saveMyCompany runs, while deleting the logo writes the empty path at once.
     */
    private String myCompanyLogoPath = "";
    
	
	RadioButton demoDB;
	RadioButton importedDB;
	RadioButton likeDemoDB;
	RadioGroup mFormatradiogroup;
	RadioGroup mDBRadiogroup;
	RadioGroup mFormatradiogroup2;
	String disclosureTxt = "";
	
	String[] existingCustDBs;
	
	TextView dbToShowStruct;
    RadioGroup showDBStructure;
    RadioButton structDemoDB;
    RadioButton structMyOwnDB;
    ToggleButton selectDBShowHide;
    ToggleButton structShowHide;
    
    LinearLayout showStructureButtonsSection;
    
    /**
     * The declared value is always replaced in onCreate, either by the saved index or by 0.
     */
    private int currTab = 1;
    
    /**
     * Static arrays that back the tax name and currency spinners. The item listeners index into
     * them by position, so each must still be the array that was handed to its adapter.
     */
    static String[] taxNameArray;
	static String[] currencySymbolArray;
	
	LinearLayout createMyOwnDBSection;
  
	private TabHost tabs;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();	
		
		if(savedInstanceState != null){
		     try {
		    	 // getInt returns 0 when the key is absent, which selects the first tab added
		    	 // below.
		    	 currTab = savedInstanceState.getInt("currTab");
			} catch (Exception e) {
				currTab = 0;
			}
		     
		 } else {
			 currTab = 0;
		}
		
		// The layout must be set before any findViewById call, because every handler below binds
		// views from it.
		setContentView(R.layout.customize);

       
		tabs = (TabHost) findViewById(R.id.tabhost);
		
		Utility.colorTabs(tabs);
		   
		// setup must run before addTab when the TabHost comes from a layout rather than from a
		// TabActivity.
		tabs.setup();
		
		TabHost.TabSpec spec;
		
		// Tabs are indexed in the order they are added: 0 is the settings tab (tab15) and 1 is the
		// company tab (tab0). currTab stores this index.
		spec = tabs.newTabSpec("tag15");
		spec.setContent(R.id.tab15);
		spec.setIndicator(getString(R.string.custm_customize), getResources().getDrawable(R.drawable.ap_customize_1) );  
	    tabs.addTab(spec);
	    	    	
		spec=tabs.newTabSpec("tag0") ;
		spec.setContent(R.id.tab0);  
		spec.setIndicator(getString(R.string.custm_my_company), getResources().getDrawable(R.drawable.ap_6_star));
		tabs.addTab(spec); 
		
		
		tabs.setCurrentTab(currTab);
		
		// Both handler groups run after the tabs exist, because they bind views inside the tab
		// contents and fill them from the database.
		handleMyCompany();
		handleCustomize();
	} 
	
	@Override
    protected void onSaveInstanceState(Bundle outState){
      super.onSaveInstanceState(outState);

      // Reads the live selection under the "currTab" key that onCreate reads, so a recreated
      // activity reopens on the same tab.
      currTab = tabs.getCurrentTab();
	   
      outState.putInt("currTab", currTab);
      
    }

	
	
	@Override
    public void onDestroy() {
        // Reopens the adapter if none exists, so the saves below have a database to write to.
        if (mMainDbHelper == null) {
        	mMainDbHelper  = new MainDbAdapter(this);
        	mMainDbHelper.open();
        }
    	
        // Both tabs are saved whenever the activity is destroyed, so edits persist even if Apply
        // was never pressed. The toast then confirms that the settings were applied.
        saveMyCompany();
    	saveSetTabData();
        Toast.makeText(this, R.string.custm_apply_setting_tost, Toast.LENGTH_SHORT).show();
        
        if (mMainDbHelper != null) mMainDbHelper.close();
    	super.onDestroy();
    }
  
  	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The item ids reuse the request code constants that onMenuItemSelected switches on.
		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
		menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
		return true;
	}
  	
  	
  	@Override
  	public boolean onMenuItemSelected(int featureId, MenuItem item) {
  	    boolean result = true;
  	    switch (item.getItemId()) {
  	    case ACTIVITY_HELP:
  	        showHelpScreen();
  	        break;
  	    case ACTIVITY_LOGOUT:
  	    	// Logout reports result code LOGOUT_PROCESS, which is distinct from RESULT_OK (-1) and
  	    	// RESULT_CANCELED (0).
  	    	setResult(Utility.LOGOUT_PROCESS, null);
  	    	finish();
  	  	break;
  	    default:
  	    	// Items not handled here go to the superclass, and its return value is passed back.
  	    	result = super.onMenuItemSelected(featureId, item);
  	    	break;
  	    }
  	    return result;
  	}
  
  	private void showHelpScreen() {
  		Intent i = new Intent(this, HelpScreen.class); 
  		// The extra ScreenName=Customize is the only data passed to HelpScreen.
  		i.putExtra("ScreenName", "Customize");
  		startActivity(i);  
  	}

  	/**
  	 * Order matters here. handleMyCompanyLogoButton attaches the click listener, then
  	 * handleMyCompanyLogo sets the button label that the listener reads to choose between deleting
  	 * and selecting.
  	 */
  	public void handleMyCompany() {
  	  handleMyCompanyLogoButton();
  	  handleMyCompanyLogo();
  	  handleMyCompanyData();
  	  handleApplyMyCompanyButton();
  	}
  	
  	/**
  	 * handleLoginCheckbox's listener uses pwdSectn, which handleChangePwd assigns. This works
  	 * because the listener only runs on a click, after both calls have finished.
  	 */
  	public void handleCustomize() {
  	  handleLoginCheckbox();
  	  handleChangePwd();
  	  handleVendorCheckbox();
  	  handleEmailCheckbox();
  	  handleCCEmailAddr();
  	  handleEmailSubject();
  	  handleNextOrderNbr();
  	  handleOrderPfx();
  	  handleTaxRateDefault();
  	  handleTaxAllDefault();
  	  handleTaxName();
  	  handleCurrencySymbol();
  	  handleDocTemplate();
  	  handleDocumentType();
  	  handleDocumentStatus();
  	  handleApplySetButton();
  	}

  	/**
  	 * Copies each stored company value into its field and keeps a copy in the matching myCompany
  	 * field. saveMyCompany later reads these same seven EditText fields back.
  	 */
  	public void handleMyCompanyData() {
  		companyNameFld = (EditText) findViewById(R.id.my_company_name);   
  		myCompanyName = mMainDbHelper.getMyCompanyName();
  		companyNameFld.setText(myCompanyName);
  		
  		companyAddressFld = (EditText) findViewById(R.id.my_company_address);
  		myCompanyAddress = mMainDbHelper.getMyCompanyAddr();
  		companyAddressFld.setText(myCompanyAddress);
  		
  		companyPhoneFld = (EditText) findViewById(R.id.my_company_phone);
  		myCompanyPhone = mMainDbHelper.getMyCompanyPhone();
  		companyPhoneFld.setText(myCompanyPhone);
  		
  		companyFaxFld = (EditText) findViewById(R.id.my_company_fax); 
  		myCompanyFax = mMainDbHelper.getMyCompanyFax();
  		companyFaxFld.setText(myCompanyFax);
  		
  		companyEmailFld = (EditText) findViewById(R.id.my_company_email);
  		myCompanyEmail = mMainDbHelper.getMyCompanyEmail();
  		companyEmailFld.setText(myCompanyEmail);
  		
  		companyWebFld = (EditText) findViewById(R.id.my_company_web);
  		myCompanyWeb = mMainDbHelper.getMyCompanyWeb();
  		companyWebFld.setText(myCompanyWeb);
  		
  		companyMoreFld = (EditText) findViewById(R.id.my_company_more);  
  		myCompanyMore = mMainDbHelper.getMyCompanyMore();
 		companyMoreFld.setText(myCompanyMore);
  	}
  	
  	public void handleMyCompanyLogoButton() {
  		final Button  logoButton =(Button) findViewById(R.id.logo_button);
	    // The button label doubles as state. When it reads the delete text, the click clears the
	    // logo; otherwise the click starts an image picker.
	    logoButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	         try {
	        	String logoBtnText = logoButton.getText().toString();
	        	String btnDelete = getResources().getString(R.string.custm_delete_logo);
	        	if (logoBtnText != null && logoBtnText.equals(btnDelete)) {
	        		// Deletion is written to the database at once, as both the logo and the logo
	        		// image, unlike a newly picked logo, which waits for saveMyCompany.
	        		myCompanyLogoPath = "";
	        		mMainDbHelper.setMyCompanyLogo(myCompanyLogoPath);
	        		mMainDbHelper.setMyCompanyLogoImage(myCompanyLogoPath);
	        		ImageView logo =(ImageView) findViewById(R.id.custm_company_logo);
	        		logo.setVisibility(View.GONE);
	        		logoButton.setText(R.string.custm_select_logo);
	        	} else {
	        		Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
		      		intent.setType("image/*"); 
		      		// The chooser's result returns through onActivityResult under
		      		// ACTIVITY_MEDIA_CHOOSER.
		      		Customize.this.startActivityForResult(Intent.createChooser(intent, "Select Logo:" ), ACTIVITY_MEDIA_CHOOSER);
	            }
	        } catch (ActivityNotFoundException e) {
	        	Utility.l("i", "=== Customize.handleMyCompanyLogoButton(): ActivityNotFoundException, need to install AndExplorer e=" + e);
	        }
	         
	        }
	    });
  	}
  	
  	private void handleMyCompanyLogo() {
  		Button logoButton =(Button) findViewById(R.id.logo_button);
  		
  		ImageView logo =(ImageView) findViewById(R.id.custm_company_logo);
		
		// Reads the stored path into myCompanyLogoPath, replacing whatever the field held. A null
		// or blank path counts as no logo: the image is hidden and the button offers selection.
		myCompanyLogoPath = mMainDbHelper.getMyCompanyLogo();
		if (myCompanyLogoPath != null  && !myCompanyLogoPath.trim().equals("")) {
			Bitmap bMap = BitmapFactory.decodeFile(myCompanyLogoPath);
			logo.setImageBitmap(bMap);
			logo.setVisibility(View.VISIBLE);
			logoButton.setText(R.string.custm_delete_logo);
	   	} else {
	   		logo.setVisibility(View.GONE);
			logoButton.setText(R.string.custm_select_logo);
		}
  	}
  	
  	private void ShowMyCompanyLogoAfterSelectedNew() {
  		ImageView logo =(ImageView) findViewById(R.id.custm_company_logo);
  		// Resets the view to the no-logo state first, so if decoding throws, the screen shows no
  		// image and the select label.
  		logo.setVisibility(View.GONE);
  		Button logoButton =(Button) findViewById(R.id.logo_button);
		logoButton.setText(R.string.custm_select_logo);

		try {
			if (myCompanyLogoPath != null  && !myCompanyLogoPath.trim().equals("")) {
				Bitmap myBitmap = BitmapFactory.decodeFile(myCompanyLogoPath);
				logo.setImageBitmap(myBitmap);
				logo.setVisibility(View.VISIBLE);
				logoButton.setText(R.string.custm_delete_logo);
	       	}
		
		} catch (Exception e) {
			Utility.l("e", "===  Customize.ShowMyCompanyLogoAfterSelectedNew(): error e=" + e );
		}
  		
	}

  	public void handleApplyMyCompanyButton() {
  		final Button  applyCoSetting =(Button) findViewById(R.id.apply_company_setting);
  	    applyCoSetting.setOnClickListener(new View.OnClickListener() {
  	        public void onClick(View view) {
  	        	saveMyCompany();
  	    	}
  	    });
  	}

  	public void gotoDownloadApp() {
	  	// startActivity throws ActivityNotFoundException when no installed app handles the market:
	  	// scheme.
	  	Uri uri = Uri.parse("market://search?q=pname:lysesoft.andexplorer");
	  	 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	  	 startActivity(intent);
  	}
  	
  	public void saveMyCompany() {
  	 // A field that was never bound writes an empty string, so calling this before
  	 // handleMyCompanyData would blank the stored company data.
  	 myCompanyName = companyNameFld == null? "" : companyNameFld.getText().toString();
	 mMainDbHelper.setMyCompanyName(myCompanyName);
	 
	 myCompanyAddress = companyAddressFld == null? "" : companyAddressFld.getText().toString(); 
	 mMainDbHelper.setMyCompanyAddr(myCompanyAddress);
	 
	 myCompanyPhone = companyPhoneFld == null? "" : companyPhoneFld.getText().toString();
	 mMainDbHelper.setMyCompanyPhone(myCompanyPhone);
	 
	 myCompanyFax = companyFaxFld == null? "" : companyFaxFld.getText().toString();
	 mMainDbHelper.setMyCompanyFax(myCompanyFax);
	 
	 myCompanyEmail = companyEmailFld == null? "" : companyEmailFld.getText().toString();
	 mMainDbHelper.setMyCompanyEmail(myCompanyEmail);
	 myCompanyWeb = companyWebFld == null? "" : companyWebFld.getText().toString();
	 mMainDbHelper.setMyCompanyWeb(myCompanyWeb);
	 myCompanyMore = companyMoreFld == null? "" : companyMoreFld.getText().toString();
	 mMainDbHelper.setMyCompanyMore(myCompanyMore);
	 
	 // A null path is stored as "", which handleMyCompanyLogo treats as no logo.
	 myCompanyLogoPath = myCompanyLogoPath == null ? "" : myCompanyLogoPath;
  	 mMainDbHelper.setMyCompanyLogo(myCompanyLogoPath);
  	 mMainDbHelper.setMyCompanyLogoImage(myCompanyLogoPath);
  	
  	
  	}
  	
  	public void handleLoginCheckbox() {
  		CheckBox loginCheckbox = (CheckBox) findViewById(R.id.show_login_checkbox);
  		loginCheckbox.requestFocus();
  		
  		// Any stored value other than "N", including null, counts as "Y", so login is on by
  		// default.
  		currLoginOpt = mMainDbHelper.getLoginOption();
  		if (currLoginOpt != null && currLoginOpt.equals("N")) {
  			loginCheckbox.setChecked(false);
  		} else {
	 	    currLoginOpt = "Y";
  			loginCheckbox.setChecked(true);
   		}	
  		
  		prevLoginOpt = currLoginOpt;;
  		
  		loginCheckbox.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	          // Checking the box shows the password section only if login was off when the screen
	          // loaded, so the user is prompted for a new password. Unchecking always hides the
	          // section.
	          if (loginCheckbox.isChecked()) {
	        	  currLoginOpt = "Y";
	        	  if (prevLoginOpt.equalsIgnoreCase("N") && currLoginOpt.equalsIgnoreCase("Y")) {
	        		  pwdSectn.setVisibility(LinearLayout.VISIBLE);
	        	  } 
	          } else {
	        	  currLoginOpt = "N";      
	        	  pwdSectn.setVisibility(LinearLayout.GONE);
	          }
	        }
  		});
    }
  	

	public void handleChangePwd() {
  		changePwd = (ImageButton)this.findViewById(R.id.change_pwd);
  		pwd1 = (EditText) this.findViewById(R.id.new_pwd_1);
  		pwd2 = (EditText) this.findViewById(R.id.new_pwd_2);
  		pwdSectn = (LinearLayout) this.findViewById(R.id.newPwdSection);
  		
  		changePwd.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	// Only toggles visibility. pwd1 and pwd2 keep their text while hidden, and
	        	// saveSetTabData still reads them.
	        	int visible = pwdSectn.getVisibility();
	        	if (visible == View.VISIBLE) {
	        		pwdSectn.setVisibility(LinearLayout.GONE);
	        	} else {
	        		pwdSectn.setVisibility(LinearLayout.VISIBLE);
	        	}
	        	
	        }
  		});
    }
  	
  	public void handleVendorCheckbox() {
  		CheckBox vendorCheckbox = (CheckBox) findViewById(R.id.use_vendors);
  		
  		// Same rule as the login option: only "N" turns vendors off, and null or any other value
  		// becomes "Y".
  		currVendorOpt = mMainDbHelper.getVendorOption();
  		if (currVendorOpt != null && currVendorOpt.equals("N")) {
  			vendorCheckbox.setChecked(false);
  		} else {
	 	    currVendorOpt = "Y";
  			vendorCheckbox.setChecked(true);
   		}	
  		
  		vendorCheckbox.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	          if (vendorCheckbox.isChecked()) {
	        	  currVendorOpt = "Y";
	          } else {
	        	  currVendorOpt = "N";
	          }
	        }
  		});
    }
  	
  	public void handleEmailCheckbox() {
  		CheckBox emailCheckbox = (CheckBox) findViewById(R.id.send_email);
  		
  		// Only "N" disables email; null or anything else is normalised to "Y".
  		sendEmailOpt = mMainDbHelper.getEmailOption();
  		if (sendEmailOpt != null && sendEmailOpt.equals("N")) {
  			emailCheckbox.setChecked(false);
  		} else {
	 	    sendEmailOpt = "Y";
  			emailCheckbox.setChecked(true);
   		}	
  		
  		emailCheckbox.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	          if (emailCheckbox.isChecked()) {
	        	  sendEmailOpt = "Y";
	          } else {
	        	  sendEmailOpt = "N";
	          }
	        }
  		});
    }
  	
  	public void handleCCEmailAddr() {
  		ccEmaiAddr = (EditText) findViewById(R.id.cc_email);
  		String ccEmail = mMainDbHelper.getCCEmail();
	    ccEmaiAddr.setText(ccEmail);
    }
  
  	public void handleEmailSubject() {
  		emailSubject = (EditText) findViewById(R.id.email_subject);
  		// A missing subject is shown as an empty field, which saveSetTabData later stores as "MRW
  		// Doc".
  		String myEmailSubject = mMainDbHelper.getStringFromMaster("EMAIL_SUBJECT");
  		if (myEmailSubject == null) {
  			myEmailSubject = "";
  		}
  		
  		emailSubject.setText(myEmailSubject);
    }

  	
  	public void handleNextOrderNbr() {
  		nextOrderNbrFld = (EditText) findViewById(R.id.next_ord_nbr);
  		// Restricts the keyboard to digits. saveSetTabData still parses the text and reports
  		// anything that fails.
  		nextOrderNbrFld.setInputType(  android.text.InputType.TYPE_CLASS_NUMBER);
  		
  		int currNextOrdNbr =  mMainDbHelper.getNextOrderNbr();
     	String workString = "" + currNextOrdNbr;
	    nextOrderNbrFld.setText(workString);
    }
  	
  
  	public void handleOrderPfx() {
  		orderPfxFld = (EditText) findViewById(R.id.next_ord_prefix);
  		String ordPfx = mMainDbHelper.getOrdPfx();
	    orderPfxFld.setText(ordPfx);
    }
  	
  	public void handleTaxRateDefault() {
  		taxRateDefaultFld = (EditText) findViewById(R.id.tax_rate_default);
  		double taxRateDefault = mMainDbHelper.getTaxRateDefault();
     	// Concatenation uses Double.toString, so a stored 0 shows as "0.0" and 8.25 as "8.25".
     	String workString = "" + taxRateDefault;
	    taxRateDefaultFld.setText(workString);
    }
  	
  	public void handleTaxAllDefault() {
  		final CheckBox taxAllDefaultCB = (CheckBox) findViewById(R.id.tax_all_default);
  	    taxAllProd = mMainDbHelper.getStringFromMaster("TAX_ALL_DEFAULT");
  		// Unlike the options above, the default here is off: only "Y" checks the box, and null or
  		// any other value becomes "N".
  		if (taxAllProd != null && taxAllProd.equals("Y")) {
			taxAllProd = "Y";
  			taxAllDefaultCB.setChecked(true);
  		} else {
			taxAllProd = "N"; 
  			taxAllDefaultCB.setChecked(false);
   		}	
  		
  		taxAllDefaultCB.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	          if (taxAllDefaultCB.isChecked()) {
	        	  taxAllProd = "Y";
	          } else {
	        	  taxAllProd = "N";
	          }
	          // Saved at each click rather than on Apply; saveSetTabData does not write this flag.
	          mMainDbHelper.setStringToMaster("TAX_ALL_DEFAULT", taxAllProd);
	        }
  		});
    }
  	
  	static String[] ordStatusArray; 
	static String[] docTemplateArray;
	
	public void handleDocTemplate() {
     	docTemplateArray = 	mMainDbHelper.getDocTemplateArray(); 	
     	Spinner s = (Spinner) findViewById(R.id.doc_template);
		ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, docTemplateArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		
		
		String currDocTemplate = mMainDbHelper.getDocTemplate();
		if (currDocTemplate == null || currDocTemplate.equals("")) {
			// With no stored template, the first array entry is used, which requires the array to
			// have at least one element.
			currDocTemplate = docTemplateArray[0];
		}
		int pos = mMainDbHelper.getPositionByName(docTemplateArray, currDocTemplate);
		
		
		s.setSelection(pos);	
		// The listener looks up docTemplateArray by position, so the static array must still be
		// the one given to this adapter.
		s.setOnItemSelectedListener(new web_inf2());
  	}
  	
	/**
	 * Saves the template on each selection. This spinner has no add-new slot, unlike the type,
	 * status, tax and currency spinners.
	 */
	private class web_inf2 implements Spinner.OnItemSelectedListener {
  	        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
  	        	    String docTemplate = mMainDbHelper.getNameByPosition(docTemplateArray, position);
					mMainDbHelper.setDocTemplate(docTemplate);
  	        }
  	  	   public void onNothingSelected(AdapterView<?> parent) {
  	  	   }
  	}
	
	static String[] documentTypeArray;
	public void handleDocumentType() {
		// The dialog is built once per call and reused whenever the last spinner entry is chosen.
		// With cancelable false, it closes only through its two buttons.
		AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(Customize.this);
        alertBoxBuilder.setCancelable(false);
        
        // Let's create an EditText to accept user Input
        final EditText input = new EditText(this);
        // Set the above view in Alert Dialog
        alertBoxBuilder.setView(input);
       
        alertBoxBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	String docType = input.getText().toString();
            	// The typed text becomes the current type and is added under code "2", the same
            	// code that fills this spinner's array, so it appears the next time the spinner is
            	// loaded.
            	mMainDbHelper.setDocumentType(docType);
            	mMainDbHelper.createCustomFields("2", docType);
            }
        });
      
        alertBoxBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
          }
        });

        final AlertDialog alertEnterData = alertBoxBuilder.create();
        //End of enter Document Type
        
    	
		String currDocType = mMainDbHelper.getDocumentType();
		if (currDocType == null || currDocType.equals("")) {
			// "Invoice" is looked up when nothing is stored. The position that results depends on
			// getPositionByName and on the array contents.
			currDocType = "Invoice";
		}
		
     	documentTypeArray = mMainDbHelper.getCustomFldArray_w_Entry("2"); 
		int pos = mMainDbHelper.getPositionByName(documentTypeArray, currDocType);
     	Spinner s = (Spinner) findViewById(R.id.doc_name);
		ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, documentTypeArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		
		s.setSelection(pos);
		
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// The final array entry acts as an add-new slot: choosing it opens the dialog
				// instead of saving that entry. For example, with four entries, position 3 opens
				// the dialog and positions 0 to 2 are saved directly.
				int lastChoice = documentTypeArray.length - 1;
				if(position == lastChoice) {
					 String myWarning = "Enter your Document Type"; 
		             downloadFileName = CLIENT_TABLE_NAME_UP_DOWN_LOAD;
		             alertEnterData.setMessage(myWarning);	
		             alertEnterData.show();
				} else {
					String docType =  mMainDbHelper.getNameByPosition(documentTypeArray, position);
					mMainDbHelper.setDocumentType(docType);
				}          
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	public void handleDocumentStatus() {
		
		//Begin of enter Document Status
    	AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(Customize.this);
        alertBoxBuilder.setCancelable(false);
    
        // Let's create an EditText to accept user Input
        final EditText input = new EditText(this);
        // Set the above view in Alert Dialog
        alertBoxBuilder.setView(input);
       
        alertBoxBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	String ordStatus = input.getText().toString();
            	mMainDbHelper.setDocumentStatus(ordStatus);
            	// Same pattern as the document type, using code "4", so a typed status joins the
            	// array that fills this spinner.
            	mMainDbHelper.createCustomFields("4", ordStatus);
            }
        });
      
        alertBoxBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
          }
        });

        final AlertDialog alertEnterData = alertBoxBuilder.create();
        //End of enter Document Status
		
		String currDocStatus = mMainDbHelper.getDocumentStatus();
		if (currDocStatus == null || currDocStatus.equals("")) {
			// "Closed" is the status looked up when none is stored.
			currDocStatus = "Closed";
		}
		
		ordStatusArray = mMainDbHelper.getCustomFldArray_w_Entry("4"); 
		int pos = mMainDbHelper.getPositionByName(ordStatusArray, currDocStatus);
    	Spinner s = (Spinner) findViewById(R.id.doc_status);
		ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, ordStatusArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		
		s.setSelection(pos);
		
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Same last-slot rule as the document type: the final entry opens the entry dialog
				// instead of being saved.
				int lastChoice = ordStatusArray.length - 1;
				if(position == lastChoice) {
					 String myWarning = "Enter your Status value"; 
		             alertEnterData.setMessage(myWarning);	
		             alertEnterData.show();
				} else {
					String ordStatus =  mMainDbHelper.getNameByPosition(ordStatusArray, position);
					mMainDbHelper.setDocumentStatus(ordStatus);
				}          
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    }
  	
  	public void handleApplySetButton() {
  		final Button  applySetting =(Button) findViewById(R.id.apply_custom_setting);
  		applySetting.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	saveSetTabData();
			    	
			}
		});
  	}
  	
  	public void saveSetTabData() {
  		// The options are written unconditionally. The password, numbers and text fields that
  		// follow are checked before they are stored.
  		mMainDbHelper.setLoginOption(currLoginOpt);
  		mMainDbHelper.setVendorOption(currVendorOpt);
  		mMainDbHelper.setEmailOption(sendEmailOpt);
  		mMainDbHelper.setEmailUsing(sendEmailUsing);
  		
  		// Update Password only if it has no &, | or = characters
		newPwd1 = pwd1 == null ? null : pwd1.getText().toString().trim();
		newPwd2 = pwd2 == null ? null : pwd2.getText().toString().trim();
		
  		//Check for password update.
		if ((newPwd1 == null && newPwd2 == null) ||
			(newPwd1 !=null && newPwd1.trim().equals("") && 
			newPwd2 !=null && newPwd2.trim().equals(""))
			 ) {
			// Both fields blank means no password change. If login was switched on from off during
			// this visit, a message warns that no password was entered, although the login option
			// has already been saved above.
			updatePwd = "N";
			
    		if (prevLoginOpt.equalsIgnoreCase("N") && currLoginOpt.equalsIgnoreCase("Y")) {
	    		Toast.makeText(this, R.string.custm_new_pwd_error3, Toast.LENGTH_LONG).show();
			}
			
		} else if (newPwd1 != null &&
				   newPwd2 != null &&
					newPwd1.trim().equalsIgnoreCase(newPwd2.trim())) {
			
			// Entries that match ignoring letter case pass, and newPwd1 is the one stored; for
			// example, "abc" and "ABC" store "abc". An entry containing &, | or = is rejected with
			// a message.
			if (!(newPwd1.contains("&") || newPwd1.contains("|") || newPwd1.contains("="))) {
				updatePwd = "Y";
			} else {
				updatePwd = "N";
				Toast.makeText(this, R.string.custm_new_pwd_error1, Toast.LENGTH_LONG).show();
			}
		} else {
			// Entries that differ, or one blank and one filled, are rejected with a message.
			updatePwd = "N";
			Toast.makeText(this, R.string.custm_new_pwd_error2, Toast.LENGTH_LONG).show();
		}
		// Only the matching, allowed case above sets "Y", so only then is newPwd1 stored.
		if (updatePwd == "Y") {
		    mMainDbHelper.setLoginPwd(newPwd1); 
		}
		
		// Blank or whitespace becomes "1", and the trimmed text is written back so the field shows
		// what was saved. " 42 " saves 42 and shows "42". "4x" or "99999999999" fails to parse,
		// shows the error message and leaves the stored number unchanged.
		String nxtNum = nextOrderNbrFld == null ? "1" : nextOrderNbrFld.getText().toString();  
		if (nxtNum == null || nxtNum.trim().equals("")) {
			nxtNum = "1";
		}
		nxtNum = nxtNum.trim();
		try {
			nextOrderNbrFld.setText(nxtNum);
			currNextOrdNbr = Integer.parseInt(nxtNum);
			mMainDbHelper.setNextOrderNbr(currNextOrdNbr);
		} catch (NumberFormatException e) {
			String msg = getText(R.string.custm_nbr_error1) + nxtNum + getText(R.string.custm_nbr_error2);
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		}
		
		// A whitespace-only prefix collapses to "" before saving; any other text is saved as
		// typed, untrimmed.
		String ordPfx = orderPfxFld == null ? "" : orderPfxFld.getText().toString();    
		if (ordPfx == null || ordPfx.trim().equals("")) {
			ordPfx = "";
		}
		orderPfxFld.setText(ordPfx);
		mMainDbHelper.setOrdPfx(ordPfx);
		
		// Blank becomes "0" and is written back to the field before parsing.
		String taxRateS = taxRateDefaultFld == null ? "0" : taxRateDefaultFld.getText().toString();  
		if (taxRateS == null || taxRateS.trim().equals("")) {
			taxRateS = "0";
		}
		
		
		taxRateDefaultFld.setText(taxRateS);
		try {
			// Text such as "8.25" is stored as 8.25, and a blank field as 0. Text that is not a
			// number, such as "8,25", shows a message and the stored rate is not changed.
			currTaxRate = Double.parseDouble(taxRateS);
			mMainDbHelper.setTaxRateDefault(currTaxRate);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "The default tax rate " + taxRateS + " is not a number. It was not saved.", Toast.LENGTH_LONG).show();
		}
		
		// A whitespace-only address becomes ""; any other text is saved untrimmed.
		String ccEmailS = ccEmaiAddr == null ? "" : ccEmaiAddr.getText().toString();    
		if (ccEmailS == null || ccEmailS.trim().equals("")) {
			ccEmailS = "";
		}
		ccEmaiAddr.setText(ccEmailS);
		mMainDbHelper.setCCEmail(ccEmailS);
		
		String s = emailSubject == null ? "" : emailSubject.getText().toString();    
		if (s == null || s.trim().equals("")) {
			// A blank subject is saved as "MRW Doc" and shown in the field.
			s = "MRW Doc";
		}
		
		emailSubject.setText(s);
		mMainDbHelper.setStringToMaster("EMAIL_SUBJECT", s);
		
		mMainDbHelper.setSaleOrService(currSaleOrService);
    	
    }

 
   
    
	public void handleTaxName() {
		
		//Begin - Enter Tax Name processing
    	AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(Customize.this);
        alertBoxBuilder.setCancelable(false);
     
        final EditText input = new EditText(this);
        // Set the above view in Alert Dialog
        alertBoxBuilder.setView(input);
        
        alertBoxBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	String taxName = input.getText().toString();
            	mMainDbHelper.setStringToMaster("TAX_NAME", taxName);
            	// Same add-new pattern, using the TAX_NAME key and code "3", so a typed name joins
            	// the array that fills the tax name spinner.
            	mMainDbHelper.createCustomFields("3", taxName);
            }
        });
      
        alertBoxBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
          }
        });

        final AlertDialog alertEnterData = alertBoxBuilder.create();
        //End - Enter Tax Name processing
        
        
		String currTaxName = mMainDbHelper.getStringFromMaster("TAX_NAME");
		if (currTaxName == null || currTaxName.equals("")) {
			// "Tax" is looked up when no name is stored.
			currTaxName = "Tax";
		}
		
		taxNameArray = mMainDbHelper.getCustomFldArray_w_Entry("3"); 
		int pos = mMainDbHelper.getPositionByName(taxNameArray, currTaxName);
     	Spinner s = (Spinner) findViewById(R.id.tax_name);
		ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, taxNameArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		
		s.setSelection(pos);
		
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				int lastChoice = taxNameArray.length - 1;
				if(position == lastChoice) {
					 String myWarning = "Enter your own Tax Name"; 
		             alertEnterData.setMessage(myWarning);	
		             alertEnterData.show();
				} else {
					String taxName =  mMainDbHelper.getNameByPosition(taxNameArray, position);
					mMainDbHelper.setStringToMaster("TAX_NAME",taxName);
				}          
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    }
	
	public void handleCurrencySymbol() {
    	AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(Customize.this);
        alertBoxBuilder.setCancelable(false);
       
        final EditText input = new EditText(this);
        // Set the above view in Alert Dialog
        alertBoxBuilder.setView(input);
        
        alertBoxBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	String currencySymbol = input.getText().toString();
            	mMainDbHelper.setStringToMaster("CURRENCY_SYMBOL", currencySymbol);
            	// Uses code "1", the same code that fills the currency spinner's array below.
            	mMainDbHelper.createCustomFields("1", currencySymbol);
            }
        });
      
        alertBoxBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
          }
        });

        final AlertDialog alertEnterData = alertBoxBuilder.create();
        
        //Load Currency Spinner with values
		String currCurrencySymbol = mMainDbHelper.getStringFromMaster("CURRENCY_SYMBOL");
		// Unlike the other spinners, this test trims, so a whitespace-only stored symbol also
		// falls back to "$".
		if (currCurrencySymbol == null || currCurrencySymbol.trim().equals("")) {
			currCurrencySymbol = "$";
		}
		
		currencySymbolArray = mMainDbHelper.getCustomFldArray_w_Entry("1"); 
		int pos = mMainDbHelper.getPositionByName(currencySymbolArray, currCurrencySymbol);
     	Spinner s = (Spinner) findViewById(R.id.currency_symbol);
		ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, currencySymbolArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		
		s.setSelection(pos);
		
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Same last-slot rule: the final entry opens the currency dialog instead of being
				// saved.
				int lastChoice = currencySymbolArray.length - 1;
				if(position == lastChoice) {
					 String myWarning = "Enter your own Currency"; 
		             alertEnterData.setMessage(myWarning);	
		             alertEnterData.show();
				} else {
					String currencySymbol =  mMainDbHelper.getNameByPosition(currencySymbolArray, position);
					mMainDbHelper.setStringToMaster("CURRENCY_SYMBOL",currencySymbol);
				}          
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

    }
	
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);

		  switch (requestCode) {

		    case ACTIVITY_MEDIA_CHOOSER:
		    	// A null Intent is ignored entirely, even when the result code is RESULT_OK.
		    	if (data == null) break;
		    	
		    	Uri uri_new = data.getData();
		    	Utility.l("i", "=== Customize.onActivityResult from Chooser:resultCode=" + resultCode + ", uri=" + uri_new); 
		   		
		 		 if (resultCode == RESULT_OK && data != null) {   
		 			Uri uri = data.getData();
		 			Utility.l("i", "=== Customize.onActivityResult uri=" + uri);
		 			if (uri != null) {		
				 			String path = uri.toString(); 
				 			Utility.l("i", "=== I AM HERE path=" + path);
				 			
			 				if(path.toLowerCase().startsWith("file://")) {
			 					// Selected file/directory path is below
			 					path = (new File(URI.create(path))).getAbsolutePath();
			 				}
			 				else {
			 					// Other URIs are resolved through the MediaStore DATA column. If
			 					// the query returns null, no such column or no row, the URI text
			 					// itself is kept as the path.
			 					String [] proj={MediaStore.Images.Media.DATA};
			 					Cursor cursor = managedQuery( uri,
			 					                proj, // Which columns to return
			 					                null,       // WHERE clause; which rows to return (all rows)
			 					                null,       // WHERE clause selection arguments (none)
			 					                null); // Order-by clause (ascending by name)
			 					if(cursor!=null) {
				 					startManagingCursor(cursor);
				 					int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				 					if (column_index > -1 && cursor.moveToFirst())
				 						path = cursor.getString(column_index);
			 					}
			 					
			 				}
			 				// The resolved path only updates the field and the preview.
			 				// saveMyCompany stores it later, on Apply or in onDestroy.
			 				myCompanyLogoPath = path;
			 				ShowMyCompanyLogoAfterSelectedNew();
		 			 }
		 		 } else {	
		    		Utility.l("i", "=== Customize.onActivityResult from ACTIVITY_ANDEXPLORER Pick completed: Back from pick with cancel status");
		    	}
		    	break;
		    case ACTIVITY_ADD_LOGO:
	    	 	 if (data == null) {
	    	 		 // A missing Intent, missing extras or a missing "imgPath" value each give an
	    	 		 // empty path.
	    	 		 myCompanyLogoPath = "";
	    	 	 } else {
		    		 Bundle b = data.getExtras();
		    		 if (b ==  null) {
		    			 myCompanyLogoPath = "";
		    		 } else {
		    			 myCompanyLogoPath = b.getString("imgPath");
		    			 if (myCompanyLogoPath == null) {
		    				 myCompanyLogoPath = "";
		    			 }
		    		 }
	    		 }
	   		 	 // handleMyCompanyLogo rereads the path from the database and redraws the image
	   		 	 // and button label from that stored value.
	   		 	 handleMyCompanyLogo();
		    	 break;
		    default: break;
		  }

	}	
	
	public void savePrevCustomDB() {
		
	}
	

		
}

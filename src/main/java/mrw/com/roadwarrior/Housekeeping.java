/*
 * Shows a housekeeping menu whose four buttons each start a child screen (clients, products,
 * vendors, file manager) for a result, and whose options menu offers help, logout and home.
 * onCreate warns with a toast if the SD card check fails, builds the buttons, then opens the
 * database only long enough to read the vendor option that decides whether the vendors button is
 * shown. A child that finishes with RESULT_LOGOUT makes this screen return the same code and
 * finish.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Housekeeping  extends Activity 
{
	/**
	 * Opened and closed inside onCreate for the single vendor-option read, so it holds no open
	 * connection afterwards.
	 */
	private MainDbAdapter mMainDbHelper;
    /**
     * ACTIVITY_HELP and ACTIVITY_LOGOUT double as options-menu item ids; the other four are
     * request codes passed to startActivityForResult.
     */
    private static final int    ACTIVITY_HELP		= 101;         
    private static final int    ACTIVITY_LOGOUT		= 102;             
    private static final int    ACTIVITY_CLIENT 	= 103;             
    private static final int    ACTIVITY_PRODUCT 	= 104;             
    private static final int    ACTIVITY_VENDOR 	= 105;             
    private static final int    ACTIVITY_DATABASE 	= 106;             
    // menu id of the "home" item
    private static final int    MENU_HOME 			= 999;
    // result code returned by child screens on logout
    private static final int    RESULT_LOGOUT 		= 100;
   
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	
    	// A failed check only shows a warning; the layout and buttons are still set up.
    	if ( Utility.checkSDCard() == true )
    	{
    		// success- do nothing
    	}
    	else
    	{
    		Toast.makeText( this, getText(R.string.mm_sdcard_notfound), Toast.LENGTH_LONG).show();    
    	}
    
    	setContentView(R.layout.housekeeping_new);
     	
    	Button clientsButton = (Button)findViewById(R.id.clients);  
    	clientsButton.setOnClickListener
    	(
    		new Button.OnClickListener()  
            {
        		public void onClick(View v) 
        		{
        			client();
        		}
            }
        );        
    	
    	Button productsButton = (Button)findViewById(R.id.products);  
    	productsButton.setOnClickListener
    	(
    		new Button.OnClickListener()  
            {
        		public void onClick(View v) 
        		{
        			product();
        		}
            }
        );        
   	
    	// The reference is kept because its visibility is set further down, after the database has
    	// been read.
    	final Button vendorssButton = (Button)findViewById(R.id.vendors);  
    	vendorssButton.setOnClickListener
    	(
    		new Button.OnClickListener()  
            {
        		public void onClick(View v) 
        		{
        			vendor();
        		}
            }
        );        
    	
    	Button dbButton = (Button)findViewById(R.id.file_manager);  
    	dbButton.setOnClickListener
    	(
    		new Button.OnClickListener()  
            {
        		public void onClick(View v) 
        		{
        			fileManager();
        		}
            }
        );        
 
    	String currVendorOpt;
    	
    	mMainDbHelper = new MainDbAdapter(this);
        mMainDbHelper.open();

        // Only "Y" in any letter case shows the button; null or any other value gives GONE, which
        // also frees its space in the layout.
        currVendorOpt = mMainDbHelper.getVendorOption();    

        if ( currVendorOpt != null && currVendorOpt.equalsIgnoreCase("Y") ) 
        {
        	vendorssButton.setVisibility(Button.VISIBLE);
        }
        else
        {
        	vendorssButton.setVisibility(Button.GONE);
        }
        
        mMainDbHelper.close();
    }	

    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	super.onCreateOptionsMenu(menu);

    	// The item ids reuse the help and logout constants, while MENU_HOME is 999, outside the
    	// 101 to 106 range of the other constants.
    	menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
        MenuItem miHome = menu.add(0, MENU_HOME, 0, R.string.common_home);
        miHome.setIcon(R.drawable.ap_6_home);
        
        return true;
    }
 
    public boolean onMenuItemSelected(int featureId, MenuItem item) 
    {
    	boolean result = true;

    	switch (item.getItemId()) 
    	{   
    		case ACTIVITY_HELP:
    			showHelpScreen();
    		break;
        	case ACTIVITY_LOGOUT:
        		Utility.logout(this);
        	break;
        	case MENU_HOME:
        		Utility.goHome(this);
        	break;
        	// Ids not handled here go to the superclass, and its answer is returned in place of
        	// true.
        	default: result = super.onMenuItemSelected(featureId, item);
    	}

    	return result;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Only the result code is tested, not the request code, so a logout from any of the four
    	// child screens closes this one; every other result leaves it open.
    	switch(resultCode)
    	{
    		case RESULT_LOGOUT:
    			// Returning the same code passes the logout on to whichever activity started this
    			// one.
    			setResult(RESULT_LOGOUT, null);
        		finish();
    		break;	
    	}	
    }

    private void showHelpScreen()
    {
    	Intent i = new Intent(this, HelpScreen.class);
    	i.putExtra("ScreenName", "Housekeeping");
    	// Started without a request code, so the help screen's result never reaches
    	// onActivityResult.
    	startActivity(i);
    }

    public void client()
    {
		Intent i = new Intent(this, Client.class);
    	// Whatever Client finishes with is handled by onActivityResult.
    	startActivityForResult(i, ACTIVITY_CLIENT);
    }      

    public void product()
    {
		Intent i = new Intent(this, Product.class);
    	startActivityForResult(i, ACTIVITY_PRODUCT);
    }      
  
    public void vendor()
    {
		Intent i = new Intent(this, Vendor.class);
    	startActivityForResult(i, ACTIVITY_VENDOR);
    }     
  
    public void fileManager()
    {
		Intent i = new Intent(this, FileManager.class);
    	startActivityForResult(i, ACTIVITY_DATABASE);
    }     
}

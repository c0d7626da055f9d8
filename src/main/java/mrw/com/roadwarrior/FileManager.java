/*
 * Runs the screen where the user manages the custom client, product and vendor tables: creating
 * them, importing them from files, exporting them to backups, setting unique-name options and
 * deleting all orders. Its three tabs each get their button listeners wired once in onCreate. An
 * import goes from a button, through an optional warning dialog, to importCustomTableStartChooser,
 * which opens the system file picker with a request code. onActivityResult turns the picked URI
 * into a path and extension and hands them to importCustomTable, which runs the format-specific
 * import on a worker thread. Exports run the same way through exportTable. The UI thread and the
 * workers pass the table name, path, format and result through static fields, and all database
 * work goes through the one MainDbAdapter opened in onCreate.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.net.URI;

/**
 * One instance owns the database helper from onCreate to onDestroy; every listener, dialog
 * callback and worker thread below reaches the database through that helper.
 */
public class FileManager extends Activity {
	
	/**
	 * Options-menu item ids. They sit in one switch in onMenuItemSelected with
	 * Utility.ACTIVITY_HOME, and a duplicate case value there would stop the switch from
	 * compiling.
	 */
	private static final int ACTIVITY_HELP=101;
	private static final int ACTIVITY_LOGOUT=102;
	
	/**
	 * Request codes given to startActivityForResult by importCustomTableStartChooser.
	 * onActivityResult switches on them to decide which table the picked file is for, so each code
	 * must stay unique and match its case there.
	 */
	private static final int ACTIVITY_CLIENT_CHOOSER=103;
	private static final int ACTIVITY_PRODUCT_CHOOSER=104;
	private static final int ACTIVITY_VENDOR_CHOOSER=105;
	private static final int ACTIVITY_NOTES_CHOOSER=106;
	private static final int ACTIVITY_DOCUMENT_CHOOSER=107;

    /**
     * Opened in onCreate and used by the tab listeners, the dialog callbacks and the import and
     * export worker threads. importCustomTable closes and reopens it before each import.
     */
    private MainDbAdapter mMainDbHelper;

    /**
     * Spinner for the current background job. importCustomTable, imageBarcodeProcess and
     * exportTable each assign a new dialog here, and the worker thread they start dismisses it
     * when its work ends.
     */
    private ProgressDialog progDailog;

    String[] existingCustDBs;
    String custom_atribute;
    String custom_value;
    EditText taxRateDefaultFld;
    EditText orderPfxFld;
    EditText nextOrderNbrFld;
    EditText companyNameFld;
    EditText companyAddressFld;
    EditText companyPhoneFld;
    EditText companyFaxFld;
    EditText companyEmailFld;
    EditText companyWebFld;
    EditText companyMoreFld,  ccEmaiAddr, emailSubject;
    CheckBox cb;

    RadioButton demoDB, likeDemoDB, importedDB, structDemoDB, structMyOwnDB;
    RadioGroup mDBRadiogroup, showDBStructure;
    RadioGroup mFormatradiogroup, mFormatradiogroup2;
    ImageButton changePwd;

    LinearLayout pwdSectn, showStructureButtonsSection, createMyOwnDBSection;

    EditText pwd1, pwd2;
    ToggleButton selectDBShowHide, structShowHide;
    TextView dbToShowStruct;
	String mChoosenDB = "demo";
	String dbToShow = "demo";
	/**
	 * Last unique-name flags written by the apply button, each "Y" or "N". The checkboxes are
	 * reloaded from the helper's stored options, not from these fields, whenever the panel is
	 * opened.
	 */
	private String currClientOpt = "Y";
	private String currProductOpt = "Y";
	private String currVendorOpt = "Y";
	
	//### tabs variables #############################################
	private TabHost tabs;
    /**
     * Set by a create button just before alertBoxCreateDB is shown. The dialog's Continue handler
     * compares it with "Client", "Product", "Vendor" or "All" to choose which tables to recreate.
     * While it is still empty no branch matches, so Continue does nothing.
     */
    private String whatFile2Delete = "";
    String disclosureTxt = "";
	//### end of tabs variables
	
    private int currTab = 1;
	
    /**
     * Table keys passed around as tableName. importCustomTableStartChooser and exportTableProcess
     * match them ignoring case, while the result handlers and importText use exact equals. Export
     * maps "document" to the CUSTOM_ORDER table.
     */
    public static final String CLIENT_TABLE_NAME_UP_DOWN_LOAD="client";
    public static final String PRODUCT_TABLE_NAME_UP_DOWN_LOAD="product";
    public static final String VENDOR_TABLE_NAME_UP_DOWN_LOAD="vendor";
    public static final String ORDER_TABLE_NAME_UP_DOWN_LOAD="document";
    /**
     * Name of the product-helper companion file. exportTableProcess writes a file under this name
     * next to a product export, and importTable_CSV_TSV derives its path from a product file path
     * by swapping in this key.
     */
    public static final String PRODHELP_TABLE_NAME_UP_DOWN_LOAD="helperprod";
    
    public static final String NOTES_TABLE_NAME_UP_DOWN_LOAD="notes";
	
	public static final String EXPORT_FILE_NAME="/sdcard/exportAll.xml";
	public static final String EXPORT_FILE_NAME_FOR_CVS_TABLE_1="/sdcard/backup_";
	public static final String EXPORT_FILE_NAME_FOR_CVS_TABLE_2=".csv"; // tsv, csv
	
	/**
	 * Table key of the import waiting behind the shared warning dialog. Each import button stores
	 * its key here before showing alertBoxImportDB, and the dialog's Continue reads it at click
	 * time.
	 */
	public static String downloadFileName = "";
	public static String downloadFileFormat = "csv";
	public static String exportFileFormat = "csv";
    static String[] taxNameArray;
	static String[] ordStatusArray;
	/**
	 * Import format handed to the worker thread. importCustomTable sets it, and the thread reads
	 * this static rather than the method parameter.
	 */
	public static String importFormat = "";
	public static String exportFormat = "";
	static String[] docTemplateArray;
	static String[] currencySymbolArray;
	static String[] documentTypeArray;
	/**
	 * Static handoff slots between threads. Before starting a worker, the UI thread writes db,
	 * tableName, path and the format fields. The worker reads them and writes its result into
	 * importResult, imgBarcodeResult or exportResult, and the Handler reads that result back on
	 * the UI thread.
	 */
	private static String db = "";
	private static String tableName = "";
	/**
	 * Null means the import succeeded. Any other value is an error message that the import Handler
	 * shows after the table name.
	 */
	private static String importResult = null;
	/**
	 * Same contract as importResult, for the image and barcode scan of the product table: null
	 * means success, text is shown as the error.
	 */
	private static String imgBarcodeResult = null;
	/**
	 * True when exportTableProcess reports success. It is set to false when the export worker
	 * catches an exception.
	 */
	private static boolean exportResult = true;
	private static String path = "";
	//######## END DTB DECLARATIONS ####################
	
    public static boolean sAnswer;
    public static String sDB; 
    
    
	/**
	 * Builds the three tabs and attaches every listener. The layout must be set before any
	 * findViewById call, and tabs.setup() must run before addTab.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);

		// Opened before any listener is attached, so every button handler and worker can assume
		// the helper is open until onDestroy.
		mMainDbHelper = new MainDbAdapter(this);
        mMainDbHelper.open();
				
    	Utility.l("i", "=== FileManager.onCreate() === ");
    			
		// On recreation, the tab index saved by onSaveInstanceState is restored. Bundle.getInt
		// returns 0 when the key is missing, so the catch only covers unexpected errors.
		if(savedInstanceState != null){
			try {
                currTab = savedInstanceState.getInt("currTab");
    		}
    		catch(Exception e){
    			currTab = 0;
    		}
    	}
    	else{
    		// A fresh start opens index 1, the import tab (content id tab1), rather than the first
    		// tab.
    		currTab = 1;
    	}
		setContentView(R.layout.file_manager);
		
	    // ===== start tabs set up =================================================
	    tabs = (TabHost) findViewById(R.id.tabhost);
	    Utility.colorTabs(tabs);
	    // A TabHost found through findViewById needs setup() before tabs can be added. Without it,
	    // addTab fails.
	    tabs.setup();
	
	    // Tab indices follow the order of addTab: 0 is database options (tab0), 1 is import
	    // (tab1), and 2 is backup/export (tab2). currTab is an index into this order.
	    TabHost.TabSpec spec = tabs.newTabSpec("tag0");
	    spec.setContent(R.id.tab0);
	    spec.setIndicator(getString(R.string.custm_dboptions),getResources().getDrawable(R.drawable.ap_db));
	    tabs.addTab(spec);
	    
	    spec = tabs.newTabSpec("tag1");
	    spec.setContent(R.id.tab1);
	    spec.setIndicator(getString(R.string.custm_importeddb), getResources().getDrawable(R.drawable.ap_db_download));
	    tabs.addTab(spec);
	    
	    spec = tabs.newTabSpec("tag2");
	    spec.setContent(R.id.tab2);
	    spec.setIndicator(getString(R.string.custm_backupdb), getResources().getDrawable(R.drawable.ap_db_upload));
	    tabs.addTab(spec);
	    
	    // currTab must be 0, 1 or 2. It comes either from the saved bundle or from the defaults
	    // set above.
	    tabs.setCurrentTab(currTab);
	    // ===== end of tabs set up =================================================
	    
	    handleDatabaseTab();
	    // These handlers only look up views, build dialogs and register listeners. Nothing is
	    // imported, exported or created until a button is pressed.
	    handleImportTab();
	    handleBuckupExportTab();
	    
	}

	
	//####### START METHODS ####################################################
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        // The super call saves the view state first. Then the visible tab index is stored under
        // "currTab", the key that onCreate reads back.
        super.onSaveInstanceState(outState);        
        currTab = tabs.getCurrentTab();
        outState.putInt("currTab", currTab);
    }

    /**
     * Closes the database helper before the activity goes away. The worker threads started by this
     * screen do not stop with it.
     */
    @Override
	public void onDestroy() {
		if (mMainDbHelper == null){
			mMainDbHelper = new MainDbAdapter(this);
			mMainDbHelper.open();
		}
		if (mMainDbHelper != null) {mMainDbHelper.close();}
		mMainDbHelper.close();
		super.onDestroy();
	}
	
	// create the menu items
    public boolean onCreateOptionsMenu(Menu menu) {
    
    	// Three items are added: help, logout and home. Returning true lets the menu be displayed.
    	super.onCreateOptionsMenu(menu);
    	
        menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);

        // The home item takes its id from Utility.ACTIVITY_HOME, the same constant that
        // onMenuItemSelected's switch tests.
        MenuItem miHome = menu.add(0, Utility.ACTIVITY_HOME, 0,R.string.common_home);
        miHome.setIcon(R.drawable.ap_6_home);
        
        return true;
        
    }


    // Handle the menu item selection
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	
        // Routes the three ids added in onCreateOptionsMenu and returns true for them. Any other
        // id goes to the superclass, so system-handled items still work.
        switch (item.getItemId()) {

    	case ACTIVITY_HELP:
    		showHelpScreen();
    	break;
    	case ACTIVITY_LOGOUT:
    		Utility.logout(this);	
    	break;
    	case Utility.ACTIVITY_HOME:
    		Utility.goHome(this);
    		break;
    	default:
    		return super.onMenuItemSelected(featureId, item);
    	}
    	
        return true;
        
    }
    
    
    /**
     * Opens HelpScreen with "FileManager" under the ScreenName extra, which names the screen the
     * help is for.
     */
    private void showHelpScreen(){
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "FileManager");
        startActivity(i);
    }
    
 
    /**
     * Wires the import tab. Two confirmation dialogs are built once and reused. Each table button
     * asks the helper whether that custom table already exists: if it does, the user is warned
     * first; if not, the file picker opens straight away. The disclosure-text button does the same
     * check on the stored text.
     */
    public void handleImportTab(){

    	// Declared final so the anonymous button listeners below can reference the dialogs.
    	final AlertDialog alertBoxImportDB;
		final AlertDialog alertBoxDisclosureText;

		AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(this);
		alertBoxBuilder.setTitle("Warning!");
		alertBoxBuilder.setIcon(R.drawable.app_warning_1);
		// With cancel disabled, the back key cannot dismiss the warning, so the user must choose
		// Continue or Stop.
		alertBoxBuilder.setCancelable(false);
		alertBoxBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

	    	public void onClick(DialogInterface dialog, int whichButton) {

	    			// Reads downloadFileName when Continue is pressed, not when the dialog is
	    			// built. This lets one dialog serve the client, product, vendor and document
	    			// buttons.
	    			importCustomTableStartChooser(downloadFileName);

	    		}
		});
		alertBoxBuilder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		dialog.cancel();
		    	}
			});

		// Built once; each button sets its own message through setMessage before show.
		alertBoxImportDB = alertBoxBuilder.create();

		AlertDialog.Builder alertBoxBuilder4 = new AlertDialog.Builder(this);
		alertBoxBuilder4.setTitle("Warning!");
		alertBoxBuilder4.setIcon(R.drawable.app_warning_1);
		alertBoxBuilder4.setCancelable(false);
		alertBoxBuilder4.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

					// The second dialog always continues into the notes picker, because it is used
					// only for disclosure text.
					importCustomTableStartChooser(NOTES_TABLE_NAME_UP_DOWN_LOAD);   					
				}
			});
		alertBoxBuilder4.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				}
			});

		// Kept separate from alertBoxImportDB because its Continue opens the notes picker instead
		// of reading downloadFileName.
		alertBoxDisclosureText = alertBoxBuilder4.create();
		//#################################################################

        Button installFileManagerButton = (Button)findViewById(R.id.btn_install_f_m);
        // Opens a store search for a file manager app through gotoDownloadFileManager. This gives
        // devices with no app for the file picker a way to get one.
        installFileManagerButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	        	gotoDownloadFileManager();
	        	return;
	        }
        });		
		
        // Setup listener for client Import button
		final String CL_STR = CLIENT_TABLE_NAME_UP_DOWN_LOAD;
        Button importClientsButton = (Button)findViewById(R.id.btnImportClients);
        importClientsButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	    		
	    		// When a custom client table already exists, the user is warned before the picker
	    		// opens. When there is none, the picker opens with no dialog.
	    		if (mMainDbHelper.does_Client_CUST_exists()){
	        		String myWarning = "By importing Client from backup you will loose current Documents!\n" +
	        				"We recommend you to press 'Stop' and create backup, if you didn't do it yet";
					// Must be set before show(), so that Continue opens the picker for the client
					// table and not for whichever key was stored last.
					downloadFileName = CL_STR;
	        		alertBoxImportDB.setMessage(myWarning);
	        		alertBoxImportDB.show();
	        	}
	        	else{
	        		importCustomTableStartChooser(CL_STR);
	        	}
	    		return;
	        }
        });
			
		    // Setup listener for Item Import button
		
			final String ITM_STR = PRODUCT_TABLE_NAME_UP_DOWN_LOAD;
	        Button importProductsButton = (Button)findViewById(R.id.btnImportItems);
	        importProductsButton.setOnClickListener(new View.OnClickListener() {
		    	
		        public void onClick(View view) {
		    		
		    		// Same pattern as the client button: the product key is stored and the warning
		    		// shown only when a custom product table exists.
		    		if (mMainDbHelper.does_Product_CUST_exists()){
		        		String myWarning = "By importing new Product data you will loose current Product data!\n" +
		        				"We recommend you to press 'Stop' and create backup, if you didn't do it yet";
						downloadFileName = ITM_STR;
		        		alertBoxImportDB.setMessage(myWarning);
		        		alertBoxImportDB.show();
		        	}
		        	else{
		        		importCustomTableStartChooser(ITM_STR);
		        	}

					return;
		        }
	        });
		
			// - - - - - - - - - - -
	        
			// Setup listener for Vendor Import button
			final String VEND_STR = VENDOR_TABLE_NAME_UP_DOWN_LOAD;
	        Button importVendorsButton = (Button)findViewById(R.id.btnImportVendors);
	        importVendorsButton.setOnClickListener(new View.OnClickListener() {
		    	
		        public void onClick(View view) {
		    		
		    		if (mMainDbHelper.does_Vendor_CUST_exists()){
		        		String myWarning = "By importing new Vendor data you will loose current Vendor data!\n" +
		        				"We recommend you to press 'Stop' and create backup, if you didn't do it yet";
						downloadFileName = VEND_STR;
		        		alertBoxImportDB.setMessage(myWarning);
		        		alertBoxImportDB.show();
		        	}
		        	else{
		        		importCustomTableStartChooser(VEND_STR);
		        	}

					return;
		        }
	        });
        
			// - - - - - - - - - - - - -

	        
			// Setup listener for Documents Import button
			final String DOCS_STR = ORDER_TABLE_NAME_UP_DOWN_LOAD;
	        Button importDocumentsButton = (Button)findViewById(R.id.btnImportDocuments);
	        importDocumentsButton.setOnClickListener(new View.OnClickListener() {
		    	
		        public void onClick(View view) {
		    		
		    		if (mMainDbHelper.does_Order_CUST_exists()){
		        		String myWarning = "By importing new Document data you will loose current Document data!\n" +
		        				"We recommend you to press 'Stop' and create backup, if you didn't do it yet";
						downloadFileName = DOCS_STR;
		        		alertBoxImportDB.setMessage(myWarning);
		        		alertBoxImportDB.show();
		        	}
		        	else{
		        		importCustomTableStartChooser(DOCS_STR);
		        	}

					return;
		        }
	        });
        
			// - - - - - - - - - - - - -
			// Setup listener for disclosure text Import button
			final String TXT_STR = NOTES_TABLE_NAME_UP_DOWN_LOAD;
	        Button importDisclosureButton = (Button)findViewById(R.id.importDisclosure);
	        importDisclosureButton.setOnClickListener(new View.OnClickListener() {
		    	
		        public void onClick(View view) {
		        	// The stored disclosure text decides the path: when it is null or only
		        	// whitespace, the notes picker opens directly; otherwise the user is warned
		        	// and shown a preview.
		        	String disclosureText = mMainDbHelper.getDisclosureText();
		        	if (disclosureText == null || disclosureText.trim().equals("")){
		    			importCustomTableStartChooser(TXT_STR);
		        	}
		        	else{
		        		// The preview is limited to 30 characters. A 45-character text shows its
		        		// first 30 characters followed by " ...", while a text of exactly 30
		        		// characters is shown whole.
		        		if (disclosureText.length() > 30){
		        			disclosureText = disclosureText.substring(0, 30)+ " ...";
		        		}
		        		String myWarning = "By importing new Disclosure text you will loose current text!\n" +
		        				"current text: "+disclosureText;
		        		alertBoxDisclosureText.setMessage(myWarning);
		        		alertBoxDisclosureText.show();
		        	}

					return;
		        }
	        });

    }
    
    //=============================================================================================
    public void handleBuckupExportTab(){
    	
		// define main buttons btnExportXXXXs clearButton listener
		Button exportClientsButton = (Button)findViewById(R.id.btnExportClients);
		Button exportProductsButton = (Button)findViewById(R.id.btnExportItems);
		Button exportVendorsButton = (Button)findViewById(R.id.btnExportVendors);
		Button exportOrdersButton = (Button)findViewById(R.id.btnExportOrders);
		// - - - - - - - - - - -
        
		exportClientsButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	    		
	        	// Client, product and vendor exports run only when that custom table exists;
	        	// otherwise a toast explains that there is nothing to export. Each passes the
	        	// format "tsv".
	        	if (mMainDbHelper.does_Client_CUST_exists()){
	    			exportTable("CUSTOM DB", CLIENT_TABLE_NAME_UP_DOWN_LOAD, "tsv");
	    		}
	    		else{
	    			Toast.makeText(FileManager.this, R.string.custm_cant_export_custom_client, Toast.LENGTH_SHORT).show();
	    		}
	    		return;
	    		
	        }
        });
	    
	    // - - - - - - - - - - - - -
        
		// Setup listener for Item export button
        exportProductsButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	        	
	        	if (mMainDbHelper.does_Product_CUST_exists()){

	    			exportTable("CUSTOM DB", PRODUCT_TABLE_NAME_UP_DOWN_LOAD, "tsv");
	    		}
	    		else{
	    			Toast.makeText(FileManager.this, R.string.custm_cant_export_custom_product, Toast.LENGTH_SHORT).show();
	    		}
	    		return;
	    		
	        }
        });
    
	    // - - - - - - - - - - - - -
        
		// Setup listener for Vendor export button
        exportVendorsButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	
	    		if (mMainDbHelper.does_Vendor_CUST_exists()){
	    			exportTable("CUSTOM DB", VENDOR_TABLE_NAME_UP_DOWN_LOAD, "tsv");
	    		}
	    		else{
	    			Toast.makeText(FileManager.this, R.string.custm_cant_export_custom_vendor, Toast.LENGTH_SHORT).show();
	    		}
	    		return;
	    		
	        }
        });
    
	    // - - - - - - - - - - - 
        
		// Setup listener for DOCUMENTS export button
        exportOrdersButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	
	        	// Document export has no existence check and always starts the export job for the
	        	// "document" key.
	        	downloadFileFormat = "csv";
    			exportTable("CUSTOM DB", ORDER_TABLE_NAME_UP_DOWN_LOAD, "csv");
    			return;
	    		
	        }
        });
    
    }
    
    //=============================================================================================
    public void handleDatabaseTab(){

    	// Values stored in whatFile2Delete and compared, by equals, in the create dialog's
    	// Continue handler. A value here and its test there must match exactly.
    	final String NEW_CLIENT = "Client";
    	final String NEW_PRODUCT = "Product";
    	final String NEW_VENDOR = "Vendor";
    	final String NEW_ALL = "All";
    	
		// define main buttons
		Button createClientDBButton = (Button)findViewById(R.id.customNewClient);
		Button createProductDBButton = (Button)findViewById(R.id.customNewProduct);
		Button createVendorDBButton = (Button)findViewById(R.id.customNewVendor);
		Button createDBButton = (Button)findViewById(R.id.customNew);
		
		Button customDeleteOrdersButton = (Button)findViewById(R.id.deleteOrders);

		Button customUniqueNameButton = (Button)findViewById(R.id.customUniqueName);
		final LinearLayout uniqueNameLayout = (LinearLayout)findViewById(R.id.UniqueNameLayout);
		final CheckBox uniqueClient = (CheckBox)findViewById(R.id.unique_client);
        final CheckBox uniqueProduct = (CheckBox)findViewById(R.id.unique_product);
        final CheckBox uniqueVendor = (CheckBox)findViewById(R.id.unique_vendor);
		Button applyUniqueNameButton = (Button)findViewById(R.id.apply_unique_names);
		
		
		final LinearLayout createNewDBLayout = (LinearLayout)findViewById(R.id.createNewDBLayout);
		Button createClientsButton = (Button)findViewById(R.id.enter_clients);
		Button createProductsButton = (Button)findViewById(R.id.enter_products);
		Button createVendorsButton = (Button)findViewById(R.id.enter_vendors);
		
		// Assigned once below. The create listeners capture it, which Java allows because it is
		// effectively final.
		AlertDialog alertBoxCreateDB;
		AlertDialog alertBoxDeleteAllOrders;
		AlertDialog.Builder alertBoxBuilder2 = new AlertDialog.Builder(this);

		alertBoxBuilder2.setTitle("Warning!");
		alertBoxBuilder2.setIcon(R.drawable.app_warning_1);
		alertBoxBuilder2.setCancelable(false);
		alertBoxBuilder2.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		
	    		// Continue recreates the tables named by whatFile2Delete, using the column-name
	    		// sets from DBMComFormatFileProcess. "All" also shows the panel with the
	    		// data-entry buttons, so the user can fill the new tables.
	    		if (whatFile2Delete!=null && whatFile2Delete.equals(NEW_ALL)){
	    			createNewCustomDB();
	    			createNewDBLayout.setVisibility(View.VISIBLE);
	    		}
	    		else if (whatFile2Delete!=null && whatFile2Delete.equals(NEW_CLIENT)){
	    			mMainDbHelper.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
	    		}
	    		else if (whatFile2Delete!=null && whatFile2Delete.equals(NEW_PRODUCT)){
	    			mMainDbHelper.create_CUST_Product_Table(DBMComFormatFileProcess.MCOM_PRODUCT_LIKE_DEMO_COL_NAMES);
	    		}
	    		else if (whatFile2Delete!=null && whatFile2Delete.equals(NEW_VENDOR)){
	    			mMainDbHelper.create_CUST_Vendor_Table(DBMComFormatFileProcess.MCOM_VENDOR_LIKE_DEMO_COL_NAMES);
	    		}
		 
	    	}
		});
		alertBoxBuilder2.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		// Stop hides the data-entry panel. This undoes the createDBButton listener, which
	    		// showed the panel before raising the "All" warning.
	    		createNewDBLayout.setVisibility(View.GONE);
	    		dialog.cancel();
		    	}
			});

		// One dialog is shared by the client, product, vendor and "All" create buttons. Only the
		// message and whatFile2Delete differ between uses.
		alertBoxCreateDB = alertBoxBuilder2.create();
        //##################################################################

		sDB = "CUSTOM DB";
		
        // Setup listener for createClientDBButton 
        createClientDBButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	    		
	        	// An existing table triggers the warning with whatFile2Delete set to "Client".
	        	// Without one, the table is created at once with the default client columns and no
	        	// dialog.
	        	if (mMainDbHelper.does_Client_CUST_exists()){
	        		String myWarning = "By creating new Client file your current data will be deleted!\n" +
	        				"We recoment you to backup your file firts.\n\n";
	        		whatFile2Delete = NEW_CLIENT;
	        		alertBoxCreateDB.setMessage(myWarning);
	        		alertBoxCreateDB.show();
	        	}
	        	else{
	    			mMainDbHelper.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
	        	}
	    		return;
	        }
        });

		// - - - - - - - - - - -
		// Setup listener for createProductDBButton
        createProductDBButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	    		
	        	if (mMainDbHelper.does_Product_CUST_exists()){
	        		String myWarning = "By creating new Product file your current data will be deleted!\n" +
	        				"We recoment you to backup your file firts.\n\n";
	        		whatFile2Delete = NEW_PRODUCT;
	        		alertBoxCreateDB.setMessage(myWarning);
	        		alertBoxCreateDB.show();
	        	}
	        	else{
	        		mMainDbHelper.create_CUST_Product_Table(DBMComFormatFileProcess.MCOM_PRODUCT_LIKE_DEMO_COL_NAMES);
	        	}
	    		return;
	        }
        });
    
		// _____ ___ ___ ___ __ _ 
		
		// Setup listener for createVendorDBButton 
        createVendorDBButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	    		
	        	if (mMainDbHelper.does_Vendor_CUST_exists()){
	        		String myWarning = "By creating new Vendor file your current data will be deleted!\n" +
	        				"We recoment you to backup your file firts.\n\n";
	        		whatFile2Delete = NEW_VENDOR;
	        		alertBoxCreateDB.setMessage(myWarning);
	        		alertBoxCreateDB.show();
	        	}
	        	else{
	        		mMainDbHelper.create_CUST_Vendor_Table(DBMComFormatFileProcess.MCOM_VENDOR_LIKE_DEMO_COL_NAMES);
	        	}
	    		return;
	        }
        });
		
		// - - - - - - - - - - -
		
		// define main buttons createDBButton clearButton listener
        createDBButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	
	    		// Toggles the create panel. When it is showing, it is hidden together with the
	    		// unique-name panel. When it is hidden, it is shown and the unique-name panel
	    		// hidden, and the tables are then created or the user is warned.
	    		int visible = createNewDBLayout.getVisibility();
	    		
	    		if(visible == View.VISIBLE){
	    			createNewDBLayout.setVisibility(View.GONE);
	    			uniqueNameLayout.setVisibility(View.GONE);
	    		}
	    		else{
	    			createNewDBLayout.setVisibility(View.VISIBLE);
	    			uniqueNameLayout.setVisibility(View.GONE);
	    			
	    			// All three tables are created without asking only when none of them exists
	    			// yet. If any one exists, the "All" warning is shown instead, because
	    			// continuing replaces all three.
	    			if (!mMainDbHelper.does_Client_CUST_exists() && !mMainDbHelper.does_Product_CUST_exists() && !mMainDbHelper.does_Vendor_CUST_exists()){
			    		createNewCustomDB();
			    		createNewDBLayout.setVisibility(View.VISIBLE);
	    			}
			    	else{
			        		String myWarning = "By creating All new Custom DB your current database will be deleted!\n" +
			        				"We recoment you to backup your database firts.\n\nIf you wish to make bakeup - press 'Stop'";
			        		whatFile2Delete = NEW_ALL;
			        		alertBoxCreateDB.setMessage(myWarning);
			        		alertBoxCreateDB.show();
			    	}

	    		}

	    		return;
	        }
        });

		// - - - - - - - - - - - - -
        
		// define main buttons createClientsButton listener
        createClientsButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	
		        	// The client, product and vendor buttons open their data-entry activities.
		        	// They rely on the custom tables created just above.
		        	Intent i = new Intent(FileManager.this, Client.class);
		        	startActivity(i);
		
		    		return;
	    		
	        }
        });
    
	    // - - - - - - - - - - - -
        
		// define main buttons createProductsButton clearButton listener
        createProductsButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {

		        	Intent i = new Intent(FileManager.this, Product.class);
		        	startActivity(i);
		
		    		return;
	    		
	        }
        });
    
	    // - - - - - - - - - - - - 
        
		// define main buttons createVendorsButton clearButton listener
        createVendorsButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	
	        	Intent i = new Intent(FileManager.this, Vendor.class);
	        	startActivity(i);
	        	
	    		return;
	    		
	        }
        });
        
		// - - - - - - -
		
		// define main customUniqueNameButton clearButton listener
        customUniqueNameButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	
	        	// Toggles the unique-name panel. Opening it hides the create panel and reloads the
	        	// three checkboxes from the helper's stored options, so unsaved ticks from a
	        	// previous visit are discarded.
	        	int visible = uniqueNameLayout.getVisibility();
	    		
	    		if(visible == View.VISIBLE){
	    			createNewDBLayout.setVisibility(View.GONE);
	    			uniqueNameLayout.setVisibility(View.GONE);
	    		}
	    		else{
	    			uniqueClient.setChecked(mMainDbHelper.getUniqueNameOptionForClient());
	    			uniqueProduct.setChecked(mMainDbHelper.getUniqueNameOptionForProduct());
	    			uniqueVendor.setChecked(mMainDbHelper.getUniqueNameOptionForVendor());
	    			createNewDBLayout.setVisibility(View.GONE);
	    			uniqueNameLayout.setVisibility(View.VISIBLE);
			    		
	    		}
	    		return;
	    		
	        }
        });
    
	    // - - - - - - - - - - - -
        
		// define main buttons applyUniqueNameButton listener
        applyUniqueNameButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	        	
	        	// Each press writes all three flags as "Y" or "N", whichever boxes changed.
	        	currClientOpt = (uniqueClient.isChecked())? "Y" : "N";
		    	mMainDbHelper.setUniqueNameOptionForClient(currClientOpt);
	        	currProductOpt = (uniqueProduct.isChecked())? "Y" : "N";
		    	mMainDbHelper.setUniqueNameOptionForProduct(currProductOpt);
	        	currVendorOpt = (uniqueVendor.isChecked())? "Y" : "N";
		    	mMainDbHelper.setUniqueNameOptionForVendor(currVendorOpt);
		    	
	    		return;
	        }
        });
        
		// _________
		
		// warning dialog for deleting all orders
		AlertDialog.Builder alertBoxBuilder3a = new AlertDialog.Builder(this);

		alertBoxBuilder3a.setTitle("Warning!");
		alertBoxBuilder3a.setIcon(R.drawable.app_warning_1);
		alertBoxBuilder3a.setCancelable(false);
		// Continue removes every order through the helper, then the signatures through Utility,
		// and then the current order.
		alertBoxBuilder3a.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		
    			mMainDbHelper.deleteAllOrders();
    			Utility.deleteAllSignatures();
    			mMainDbHelper.deleteCurrentOrder();
	
	    		 
	    	}
		});
		alertBoxBuilder3a.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		dialog.cancel();
		    	}
			});

		alertBoxDeleteAllOrders = alertBoxBuilder3a.create();
        //##################################################################
      
    	customDeleteOrdersButton.setOnClickListener(new View.OnClickListener() {
	    	
	        public void onClick(View view) {
	
		    	// The delete-orders dialog is built once above; each press only sets the message
		    	// and shows it.
		    	String myWarning = "Delete All Orders ? \n\nGood idea to Export Orders before deleting.";
		    	alertBoxDeleteAllOrders.setMessage(myWarning);
		    	alertBoxDeleteAllOrders.show();
	
		    	return;
	    		
	        }
        });
    
    }

    
	/**
	 * Recreates the client, product and vendor custom tables, each with its default column set. It
	 * is called directly when no custom table exists, and from the "All" confirmation when one
	 * does.
	 */
	public void createNewCustomDB(){

		mMainDbHelper.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
		mMainDbHelper.create_CUST_Product_Table(DBMComFormatFileProcess.MCOM_PRODUCT_LIKE_DEMO_COL_NAMES);
		mMainDbHelper.create_CUST_Vendor_Table(DBMComFormatFileProcess.MCOM_VENDOR_LIKE_DEMO_COL_NAMES);
		
	}
    
    public void savePrevCustomDB(){
    }
    
    /**
     * Builds a fresh warning dialog with the given message on every call. Continue shows the
     * data-entry panel and Stop hides it.
     */
    public void showCreateNewWarning(String myWarning){
    	
    	new AlertDialog.Builder(this)
    	.setTitle("Warning!")
    	.setMessage(myWarning)
    	.setIcon(R.drawable.app_warning_1)
    	.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog,
    	int whichButton) {

    	((LinearLayout)findViewById(R.id.createNewDBLayout)).setVisibility(View.VISIBLE);
    	}

    	}).setNegativeButton("Stop", new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog,
    	            int whichButton) {
    			((LinearLayout)findViewById(R.id.createNewDBLayout)).setVisibility(View.GONE);
    			
    	}
       	}).show(); 
    	
    }
    
    
    

	//------------------------------------------  IMPORT --------------------------------------------------------------//
  //Call this method to import Notes file
    public void importText(String textName, String path){

		// Does its work only for the "notes" key with a non-null path. Any other key, or a null
		// path, returns silently with no toast.
		if (path != null && textName != null && 
				 textName.equals(NOTES_TABLE_NAME_UP_DOWN_LOAD)){
					
	        // importFileTXT returns the text read from the file, or null when nothing could be
	        // imported.
	        DatabaseImport da = new DatabaseImport();
	        String myDisclosure = da.importFileTXT(textName, path);
	        
	        Utility.l("i","==== FileManager.importText(): myDisclosure="+ myDisclosure);
	        
	        // The toast prefix is the static tableName, which holds whatever key the most recent
	        // import or export job stored there.
	        if(myDisclosure == null){
	        	Toast.makeText(FileManager.this, tableName +" "+ getText(R.string.notes_not_imported), Toast.LENGTH_LONG).show();
	        }
	        else{
	        	Toast.makeText(FileManager.this, tableName +" "+ getText(R.string.notes_imported) , Toast.LENGTH_LONG).show();
	        }
	        // setDisclosureText runs on both outcomes, so the stored text becomes exactly what
	        // importFileTXT returned, null included.
	        mMainDbHelper.setDisclosureText(myDisclosure);
		}
		
	}

	// Call this method to open file manager of android device
	public void importCustomTableStartChooser(String tableName){
		
    	// A null key opens nothing. Keys are compared ignoring case, so "Client" and "client" open
    	// the same picker.
    	if(tableName!=null){
    		// Each branch opens an ACTION_GET_CONTENT picker wrapped in a chooser. The picked URI
    		// comes back to onActivityResult under this branch's request code.
    		if(tableName.equalsIgnoreCase("client")){
    			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    			intent.setType("text/*");
    			startActivityForResult(Intent.createChooser(intent, "Select Client File"), ACTIVITY_CLIENT_CHOOSER);
	    	}
    		else if(tableName.equalsIgnoreCase("product")){
    			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    			intent.setType("text/*");
    			startActivityForResult(Intent.createChooser(intent, "Select Product File"), ACTIVITY_PRODUCT_CHOOSER);
    		}
    		else if(tableName.equalsIgnoreCase("vendor")){
	    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	    		intent.setType("text/*");
	    		startActivityForResult(Intent.createChooser(intent, "Select Vendor File"), ACTIVITY_VENDOR_CHOOSER);
	    	}
			else if(tableName.equalsIgnoreCase("document")){
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("text/csv");
				startActivityForResult(Intent.createChooser(intent, "Select Document from BACKUPS!!!"), ACTIVITY_DOCUMENT_CHOOSER);
			}
	    	else if(tableName.equalsIgnoreCase("notes")){
	    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	    		// Notes are filtered to text/plain, and onActivityResult then accepts only a
	    		// ".txt" extension.
	    		intent.setType("text/plain");
	    		startActivityForResult(Intent.createChooser(intent, "Select Notes File"), ACTIVITY_NOTES_CHOOSER);
	    	}
	    	else{
	    		// A key with no branch here only produces an error log entry; no picker opens and
	    		// the user sees nothing.
	    		Utility.l("e","==== FileManager.importCustomTable(): tableName="+ tableName +" not in use today");
	    	}
    	}
		
	}

    /**
     * Starts an import on a worker thread and reports the result on the UI thread. The parameters
     * are copied into the static handoff fields that the thread reads.
     */
    public void importCustomTable(final String tableName, String path, String importFormat){
    	
    	Utility.l("i","===FileManager.importCustomTable(): ##### tableName="+ tableName 
    			+ ", path="+path+", importFormat="+importFormat);
		// create Handler to start progress dialog & start Thread
    	mMainDbHelper.close();
    	mMainDbHelper.open();
		
    	// A Handler created with no arguments is bound to the looper of the thread that creates
    	// it, here the UI thread. That is why handleMessage can show toasts while the worker
    	// cannot.
    	final Handler handlerImpClHandl = new Handler(){
		     @Override
		    public void handleMessage(Message msg) {
		    	
	        	// A null result means success. A successful product import goes on to
	        	// imageBarcodeProcess, which starts its own dialog and thread to fill the
	        	// product-helper rows.
	        	if(importResult == null){
	        		Toast.makeText(FileManager.this,FileManager.tableName +" "+ getText(R.string.table_imported), Toast.LENGTH_LONG).show();
	        		// FileManager.tableName still holds this import's key here, unless another job
	        		// has replaced it since the thread started.
	        		if(FileManager.tableName != null && FileManager.tableName.equals(PRODUCT_TABLE_NAME_UP_DOWN_LOAD)){
	        			imageBarcodeProcess(FileManager.tableName);
	        		}
	        	}
	        	else{
	        		Toast.makeText(FileManager.this,FileManager.tableName +" : "+ importResult, Toast.LENGTH_LONG).show();
	        	}
		    }
		    
		};

		// These statics must be written before start(), because the thread reads
		// FileManager.tableName, path and importFormat instead of the method parameters.
		FileManager.tableName = tableName;
		FileManager.path = path;
		FileManager.importFormat = importFormat;
		
		progDailog = new ProgressDialog(FileManager.this);
		// Cancelable, so the back key hides the spinner; the import thread carries on regardless.
		progDailog.setCancelable(true); 
		progDailog.setMessage("Importing "+ tableName + " table ...");
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		progDailog.show();
		
	    new Thread(){
	    	public void run(){
			    	try{
    					Utility.l("i","===FileManager.importCustomTable(): ##### in try {} tableName="+ FileManager.tableName
 		    			+ ", path="+FileManager.path+", importFormat="+FileManager.importFormat);
	        			// Any exception from the import is caught and turned into an "Import
	        			// fail." message with the exception text, so the handler always receives a
	        			// message.
	        			importResult = importCustomTableProcess(FileManager.tableName, FileManager.path, FileManager.importFormat);
			    	}
			    	catch (Exception e){
			    		 Utility.l("e","==== FileManager.ImportCustomTable(): inside Thread. tableName="+ FileManager.tableName
			    				 + ", path="+FileManager.path+" \ne="+e);
			    		 importResult = "Import fail.\n" + e;
			    	}
	        		// The message is sent after importResult has been written, so the handler
	        		// reads this run's outcome.
	        		handlerImpClHandl.sendEmptyMessage(0);
			    	progDailog.dismiss();
	    	}
	  	}.start();       		
		
	}	

    /**
     * Uses the same Handler-plus-thread pattern as importCustomTable, here to build product-helper
     * rows from the product table's image and barcode columns.
     */
    public void imageBarcodeProcess(final String tableName){
    	
    	
    	Utility.l("i","===FileManager.imageBarcodeProcess(): ##### tableName="+ tableName);
		// create Handler to start progress dialog & start Thread
		
    	final Handler handlerImpClHandl = new Handler(){
		     // Null means the scan finished; any other text is shown with the table name as the
		     // error.
		     @Override
		    public void handleMessage(Message msg) {
		    	
	        	if(imgBarcodeResult == null){
	        		Toast.makeText(FileManager.this,FileManager.tableName +" processed successfuly", Toast.LENGTH_LONG).show();
	        	}
	        	else{
	        		Toast.makeText(FileManager.this,FileManager.tableName +" : "+ imgBarcodeResult, Toast.LENGTH_LONG).show();
	        	}	        	
		    }
		    
		};
		
		// Written before the thread starts, because the worker reads FileManager.tableName.
		FileManager.tableName = tableName;
		
		progDailog = new ProgressDialog(FileManager.this);
		progDailog.setCancelable(true); 
		progDailog.setMessage("Checking "+ tableName + " table for Image / Barcode info...");
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		progDailog.show();
		
	    new Thread(){
	    	public void run(){
			    	try{
    					Utility.l("i","===FileManager.imageBarcodeProcess(): ##### in try {} tableName="+ FileManager.tableName);
	        			// productTableImgBarcodeProcess returns null on every path that completes
	        			// normally, so only a thrown exception sets an error text here.
	        			imgBarcodeResult = productTableImgBarcodeProcess(FileManager.tableName);
			    	}
			    	catch (Exception e){
			    		 Utility.l("e","==== FileManager.imageBarcodeProcess(): inside Thread. tableName="+ FileManager.tableName
			    				  + " \ne="+e);
			    		 // The exception's toString becomes the message shown by the handler.
			    		 imgBarcodeResult = e.toString();
			    	}
	        		handlerImpClHandl.sendEmptyMessage(0);
			    	progDailog.dismiss();
	    	}
	  	}.start();       		
		
	}
    
	/**
	 * Picks the importer from format and table and returns its message, or null. For example,
	 * "product" with "iif" goes to importProductTable_IIF, and any table with "csv" goes to
	 * importTable_CSV_TSV.
	 */
	public String importCustomTableProcess(String tableName, String path, String importFormat){

		String importMsg = null;
		
		Utility.l("i","FileManager.importCustomTable(): ##### tableName="+ tableName + ", importFormat="+importFormat);

		// A null format returns the localized format-error string. A non-null format that matches
		// no branch, such as "document" with "iif", leaves importMsg null.
		if(importFormat != null){
			// check if format is correct
			if(importFormat.equals("tsv") || importFormat.equals("csv") ){
				importMsg = importTable_CSV_TSV(tableName, path, importFormat);
			}
			else if(tableName.equalsIgnoreCase("client") && importFormat.equalsIgnoreCase("iif")){
				importMsg = importClientTable_IIF(tableName, path);
			}
			else if(tableName.equalsIgnoreCase("product") && importFormat.equalsIgnoreCase("iif")){
				importMsg = importProductTable_IIF(tableName, path);
			}
			else if(tableName.equalsIgnoreCase("vendor") && importFormat.equalsIgnoreCase("iif")){
				importMsg = importVendorTable_IIF(tableName, path);
			}
			
		}

		else{
			importMsg = getText(R.string.import_error_format).toString();
		}
		return importMsg;
	}
	

	/**
	 * Scans the product table for an image-name column and a barcode column, and writes a
	 * product-helper row for each product that has either value.
	 */
	public String productTableImgBarcodeProcess(String tableName){

		String importMsg = null;
		boolean imgsExists = false;
				
		try{
			// Records whether the images directory exists and holds any entries, and logs the
			// outcome. Any exception leaves the flag false.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				File imgDir = new File(Utility.MRW_DIR_IMAGES);
				if(imgDir != null && imgDir.exists() && imgDir.isDirectory()){ // 
					String[] all_images = imgDir.list();
					if(all_images != null && all_images.length > 0){
						imgsExists = true;
					}
				}
			}
		}
		catch (Exception e){
			imgsExists = false;
			Utility.l("e","FileManager.productTableImgBarcodeProcess(): 1. check if image directory exists  e="+e);
		}
		
		Utility.l("i","FileManager.productTableImgBarcodeProcess(): 1. check if image directory exists  imgsExists="+imgsExists);
		
		// The position of each name in this array is used as a cursor column index below, which
		// relies on fetchAllProduct returning its columns in this same order.
		String [] mColumns = mMainDbHelper.getProductColumnName();
		
		if(mColumns == null || mColumns.length == 0){
			return importMsg;
		}
		
		// Each index stays -1 until a matching column is found.
		int nbrOfCol = mColumns.length;
		int prodNameCol = -1;
		int imageCol = -1;
		int barcodeCol = -1;
		
		for (int i = 0; i < nbrOfCol; i++) { // go thru all columns
			
			String colName = mColumns[i];
			
			if(colName != null){
				// Underscores, hyphens and spaces are removed before matching, so "IMAGE_NAME" and
				// "IMAGE NAME" both become "IMAGENAME". The match is case-sensitive, so
				// "image_name" does not match.
				colName = colName.replaceAll("_", "");
				colName = colName.replaceAll("-", "");
				colName = colName.replaceAll(" ", "");
			}
			
			Utility.l("i","FileManager.productTableImgBarcodeProcess(): before i="+ i + ": "+colName);
			
			if(colName != null){ 
				
				
				// NAME and IMAGENAME must match exactly. Barcode columns only need to contain
				// BARCODE or BARCDE, so "BARCODE1" matches.
				if(colName.equals("NAME")){
					prodNameCol = i; 
				}
				else if(colName.equals("IMAGENAME")){
					imageCol = i; 
				}
				else if(colName.contains("BARCODE")){
					if(barcodeCol == -1){
						barcodeCol = i; 
					}
				}
				else if(colName.contains("BARCDE")){
					if(barcodeCol == -1){
						barcodeCol = i; 
					}
				}
			}
			
		}
		
		// When the table has neither an image nor a barcode column, no rows are read and the
		// method returns null.
		if(imageCol!=-1 || barcodeCol != -1){
			
			int prodId;
			String prodIdS = "";
			String prodName = "";
			int prodNbr = 0;
			boolean mProductExists;
			String imgPath = "";
			String imgName = "";
			String barcodeS = null;
			
			// A null cursor or zero rows leaves mProductExists false, and the loop is skipped.
			Cursor productsCursor = mMainDbHelper.fetchAllProduct();
			
			if (productsCursor == null){
				mProductExists = false;
			}
			else{
				
				// startManagingCursor ties the cursor to this activity's lifecycle.
				startManagingCursor(productsCursor);
				
				prodNbr = productsCursor.getCount();
				if(prodNbr > 0){
					mProductExists = true;
				}
				else{
					mProductExists = false;
				}
				
			}
			
			if(mProductExists){ // if exists

				// Visits prodNbr rows and calls moveToNext at the end of each pass, so every pass
				// reads the next row.
				for(int i = 0 ; i < prodNbr ; i++){ // go thru all rows
					
					boolean foundImgOrBarcode = false;
					imgPath = "";
					// Column 0 is taken as the product id and passed to the helper as a string.
					prodId = productsCursor.getInt(0);
					prodIdS = prodId +"";
					// get product name
					prodName = productsCursor.getString(prodNameCol);
					if(imageCol > -1) { // work with IMAGE part for prodictId = i
						
						// imgPath is reset to "" at the top of each pass, so a product with no
						// image never inherits the previous product's path.
						imgName = productsCursor.getString(imageCol);
						// An image name counts only when it is longer than 4 characters: "a.jpg"
						// (5) passes, ".jpg" (4) does not. The path is built under
						// Utility.MRW_DIR_IMAGES without checking that the file exists.
						if(imgName != null && imgName.length() > 4){
							foundImgOrBarcode = true;
							File img = new File(Utility.MRW_DIR_IMAGES, imgName);
							imgPath = img.getAbsolutePath();
							
						}
					}
					
					if(barcodeCol > -1) { // work with BARCODE part for prodictId = i
						
						// Read afresh for each row while barcodeCol is set. With no barcode column
						// it stays null, and null is what createProductHelper receives.
						barcodeS = productsCursor.getString(barcodeCol);
						if(barcodeS != null && barcodeS.length() > 0){
							foundImgOrBarcode = true;
						}
					}
					
					// A helper row is written only when this product has an image name or a
					// barcode. For example, a product with barcode "123" and no image gets a row
					// with an empty image path.
					if(foundImgOrBarcode) {
						
						Utility.l("i","===FileManager.productTableImgBarcodeProcess()(): prodIdS="+ prodIdS
								+ ", prodName="+ prodName + ", imgPath="+imgPath + ", barcodeS="+barcodeS);
						mMainDbHelper.createProductHelper(prodIdS, prodName, imgPath, barcodeS);
					}
					
					productsCursor.moveToNext();
				}
				// The cursor is closed only on the path where it had rows.
				productsCursor.close();
			}
		}
		
		// importMsg is never reassigned, so completion is always reported as null.
		return importMsg;
	}	

	/**
	 * Imports a CSV or TSV file through DatabaseImport and returns its message. For products it
	 * may also import a product-helper companion file.
	 */
	public String importTable_CSV_TSV(String tableName, String path, String importFormat){
		
		String importMsg = null;
		
        // importData receives this activity along with the table key, path and format.
        DatabaseImport da = new DatabaseImport();
        importMsg = da.importData(tableName, path, importFormat, FileManager.this);
        
        if(importMsg != null){
        	if(tableName != null && tableName.equals(PRODUCT_TABLE_NAME_UP_DOWN_LOAD)){// 
        		// The companion path is derived by replacing every "product" in the path with
        		// "helperprod". For example, "/sdcard/backup_product.tsv" becomes
        		// "/sdcard/backup_helperprod.tsv". It is tried only when "product" appears after
        		// index 0, and the companion's own return value is discarded.
        		int i = path.indexOf(PRODUCT_TABLE_NAME_UP_DOWN_LOAD);
        		if(i > 0){
                	da.importData(tableName, path.replace(PRODUCT_TABLE_NAME_UP_DOWN_LOAD, PRODHELP_TABLE_NAME_UP_DOWN_LOAD), importFormat, FileManager.this);
        		}
        	}
        }
        else{
        	importMsg = null;
        }
        
        return importMsg;
	}
	
	/**
	 * Imports client rows from an IIF file. Row 0 of the returned array holds the column names
	 * used to create the table, and rows 1 onward are inserted one at a time. Success returns
	 * null.
	 */
	public String importClientTable_IIF(String tableName, String path){
		
		String importMsg = null;
		
        DatabaseImport da = new DatabaseImport();
        
        // A null or empty array means nothing was read, and the method returns the "no data found"
        // message.
        String [][] importedTable = da.import_QBCustomer_IIF(tableName, path);
        
        if(importedTable == null || importedTable.length == 0){
        	Utility.l("e","=== FileManager.importClientTableIIF(): importData('CUST_CLIENT', 'iif') fail");
        	importMsg = "import fail - no data found";
        }
        else if(mMainDbHelper.create_CUST_Client_Table(importedTable[0])){ //create CUST_ table
			
			// For a 3-row array, row 0 builds the table and rows 1 and 2 become two clients. A
			// 1-row array creates an empty table.
			int rowNbr = importedTable.length;
			
			if(rowNbr > 1){
		        // Rows are inserted only after create_CUST_Client_Table returns true; if it
		        // returns false, no rows are written and the method reports a table-creation
		        // failure.
		        for (int i = 1; i < rowNbr; i++) { // go thru all rows
		        	mMainDbHelper.createClient_CUST(importedTable[i]);
				}
			}
			
			
		}
        else{
        	importMsg = "import fail - error creating table";
        }
        
        return importMsg;
	}	
	
	/**
	 * Same flow as importClientTable_IIF: header row to table columns, later rows inserted as
	 * products.
	 */
	public String importProductTable_IIF(String tableName, String path){
		
		String importMsg = null;
		
        DatabaseImport da = new DatabaseImport();
        
        // The product-specific IIF reader supplies the array.
        String [][] importedTable = da.import_QBProduct_IIF(tableName, path);
        
        if(importedTable == null || importedTable.length == 0){
        	Utility.l("e","=== FileManager.importProductTable_IIF(): importData('CUST_PRODUCT', 'iif') fail");
        	importMsg = "import fail - no data found";
        }
        else if(mMainDbHelper.create_CUST_Product_Table(importedTable[0])){ //create CUST_ table
			
			int rowNbr = importedTable.length;
			
			if(rowNbr > 1){
		        for (int i = 1; i < rowNbr; i++) { // go thru all rows
		        	mMainDbHelper.createProduct_CUST(importedTable[i]);
				}
			}
			
			
		}
        else{
        	importMsg = "import fail - error creating table";
        }

        return importMsg;
	}
	
	/**
	 * Same flow again, for vendors: row 0 creates the table, and rows 1 onward are inserted with
	 * createVendor_CUST.
	 */
	public String importVendorTable_IIF(String tableName, String path){
		
		String importMsg = null;
		
        DatabaseImport da = new DatabaseImport();
        
        // The vendor-specific IIF reader supplies the array.
        String [][] importedTable = da.import_QBVendor_IIF(tableName, path);
        
        if(importedTable == null || importedTable.length == 0){
        	Utility.l("e","=== FileManager.importVendorTable_IIF(): importData('CUST_VENDOR', 'iif') fail");
        	importMsg = "import fail - no data found";
        }
        else if(mMainDbHelper.create_CUST_Vendor_Table(importedTable[0])){ //create CUST_ table
			
			int rowNbr = importedTable.length;
			
			if(rowNbr > 1){
		        for (int i = 1; i < rowNbr; i++) { // go thru all rows
		        	mMainDbHelper.createVendor_CUST(importedTable[i]);
				}
			}
			
			
		}
        else{
        	importMsg = "import fail - error creating table";
        }

        return importMsg;
	}	
	
	//------------------------------------------  EXPORT --------------------------------------------------------------//
	public void exportTable(final String db, final String tableName, final String format){
		
    	// Bound to the UI thread like the import handler. It reads exportResult after the worker
    	// sets it and shows a success or failure toast.
    	final Handler handlerExpHandl = new Handler(){
		     @Override
		    public void handleMessage(Message msg) {

		    	if(exportResult){
		    		Toast.makeText(FileManager.this, R.string.export_success, Toast.LENGTH_LONG).show();
	        	}
	        	else{
	        		Toast.makeText(FileManager.this,FileManager.tableName +" "+ getText(R.string.table_not_imported), Toast.LENGTH_LONG).show();
	        	}
	        	
		    }
		    
		};
		
		// Written before the thread starts, because the worker passes these statics, not the
		// parameters, to exportTableProcess.
		FileManager.db = db;
		FileManager.tableName = tableName;
		FileManager.exportFormat = format;
		
		progDailog = new ProgressDialog(FileManager.this);
		// Cancelable, so the back key hides the spinner; the export keeps running.
		progDailog.setCancelable(true);
		progDailog.setMessage("Exporting "+ tableName + " table ...");
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		progDailog.show();
		
		  	new Thread(){
	        	public void run(){
			    	try{
	        			// A thrown exception is logged and turns into a false result. The log line
	        			// always reports the format as tsv.
	        			exportResult = exportTableProcess(FileManager.db, FileManager.tableName, FileManager.exportFormat);
			    	}
			    	catch (Exception e){
			    		 Utility.l("e","==== FileManager.exportTable(): inside Thread db="+ FileManager.db + ", tableName="+ FileManager.tableName
			    				 + ", exportFormat=tsv"+" \ne="+e);
			    		 exportResult = false;
			    	}
	        		handlerExpHandl.sendEmptyMessage(0);
			    	progDailog.dismiss();
	        	}
	      	}.start();        	
	}
	
    /**
     * Maps a table key to a database table and file name and writes that table through
     * DatabaseExport. It returns true once the main exporter has been set up and run.
     */
    public boolean exportTableProcess(String db, String tableName, String exportFormat){
    	
    	boolean ret = false;
    	// "CUSTOM DB" and "DEMO DB" take the same path, reading the CUST_ tables. Every caller on
    	// this screen passes "CUSTOM DB".
    	if(db != null && (db.equals("CUSTOM DB") || db.equals("DEMO DB"))){
    			
        	String expotrTableName = ""; 
        	String expotrFileName = "";
        	// Starts as "tsv", and the document branch sets "tsv" again, so every export below is
        	// written with "tsv".
        	String expotrFormat = "tsv";
    		// The raw database from the helper is handed to each DatabaseExport built below.
    		SQLiteDatabase myDB = mMainDbHelper.getDB();
    		
    		// Keys match ignoring case. For example, "Product" goes to table CUST_PRODUCT with
    		// file name "product", and "document" goes to CUSTOM_ORDER with file name "document".
    		if(tableName.equalsIgnoreCase("client") ){
    			expotrTableName = "CUST_CLIENT";
    			expotrFileName = "client";
    		}
    		else if(tableName.equalsIgnoreCase("product")){
    			expotrTableName = "CUST_PRODUCT";
    			expotrFileName = "product";
    		}
    		else if(tableName.equalsIgnoreCase("vendor")){
    			expotrTableName = "CUST_VENDOR";
    			expotrFileName = "vendor";
    		}
    		else if(tableName.equalsIgnoreCase("document")){
    			expotrTableName = "CUSTOM_ORDER";
    			expotrFileName = "document";
    			expotrFormat = "tsv";
    		}

    		Utility.date_time();
    		// Each export gets this activity, the database, the table and file names, and the
    		// format.
    		DatabaseExport da = new DatabaseExport(FileManager.this, myDB, expotrTableName, expotrFileName, expotrFormat);
    		
    		// A null _exporter leaves ret false, and no helper export is attempted.
    		if(da._exporter != null){
    			
    			da.exportData();
    			// After a product export, PRODUCT_HELPER is also written, under "helperprod", when
    			// it has records. That gives importTable_CSV_TSV a companion file to reload later.
    			if(expotrTableName != null && expotrTableName.equals("CUST_PRODUCT") && mMainDbHelper.foundRecordsAtProductHelper()){
        			expotrTableName = "PRODUCT_HELPER";
        			expotrFileName = "helperprod";
        			DatabaseExport da1 = 
        				new DatabaseExport(FileManager.this, myDB, expotrTableName, expotrFileName, expotrFormat);
        			if(da1._exporter != null){
            			da1.exportData();
        			}
    				
    			}
    			// Set once the main export has run; the outcome of the helper export does not
    			// change it.
    			ret = true;
    		}
    	}
    	else{
    		Utility.l("e", "===FileManager.exportTable(): invalid tableName="+ tableName);
    		Toast.makeText(FileManager.this, R.string.export_error_0, Toast.LENGTH_SHORT).show();
    	}

    	return ret;
    	
    }

	// get the file path
    public String getPath(int resultCode, Intent data) { 

    	// Stays null when there is no Intent or no URI. onActivityResult then shows the "file not
    	// found" toast.
    	String path = null;
    	if(data != null){
	    	// The picker returns the chosen file's URI in the Intent's data.
	    	Uri uri = data.getData();
	    	Utility.l("i","=== FileManager.onActivityResult getPath(): uri="+ uri);
	
	    	if(uri != null){ 
	    		
	            if(path == null && uri != null){
	            	path = uri.toString();
	            	Utility.l("i","=== FileManager.onActivityResult getPath(): path="+ path);
	            	if(path != null){
	            		if(path.toLowerCase().startsWith("file://")){
	            			path = (new File(URI.create(path))).getAbsolutePath();
	            		}
	            	}
                	Utility.l("i","=== FileManager.onActivityResult getPath(): again! path="+ path);

	            }
            
        	}
    	}
    	
		return path;
    	
    }

    /**
     * Returns the last three characters, lower-cased, only when the character four from the end is
     * a dot. Anything else returns null, so four-letter extensions are not recognised.
     */
    public String getExtention(String path){
    	
    	String ext = null;
    	if(path == null){
        	Utility.l("e","=== FileManager.getExtention(): path == null;");
    	}
    	else{
	    	// Trimmed first, so trailing spaces do not shift the position of the dot.
	    	String s = path.trim();
	    	int pathL = s.length();
	    	int extIdx;
	    	
	    	// Strings of fewer than 4 characters cannot hold a dot plus three letters and return
	    	// null.
	    	if(pathL < 4){
	    		Utility.l("e","=== FileManager.getExtention(): too short path="+s+ ", pathL="+pathL);
	    	}
	    	else if(s.charAt(pathL - 4) == '.'){
	    		extIdx = pathL - 3;
	    		ext = s.substring(extIdx);
	    		ext = ext.toLowerCase();
	    		
	        	Utility.l("i","=== FileManager.getExtention(): path="+s + ", extIdx="+extIdx + ", ext="+ ext + ", extL="+ext.length());
	
	    	}
	    	else{
	        	Utility.l("e","=== FileManager.getExtention(): dot not found. path="+s);
	    	}
    	}

    
    	return ext;
    	
    }

    
    /**
     * Handles the file pickers' results. Each request code resolves the path, checks the extension
     * against what that table accepts, and starts the import. Three separate toasts cover a bad
     * extension, a missing extension and a missing path.
     */
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
    	
    	super.onActivityResult(reqCode, resultCode, data);
    	String path;
    	String ext;
    	
    	Utility.l("i","===FileManager.onActivityReturn(): reqCode="+reqCode+", resultCode="+resultCode);
    
        // The picker usually returns no Intent when the user backs out. That case is only logged
        // and nothing is imported.
        if(data == null){
        	Utility.l("i","===FileManager.onActivityReturn(): data==null");
        }
        else{
        	Utility.l("i","===FileManager.onActivityReturn(): data.getData()="+data.getData());
        
    		// A request code not listed below matches no case and is ignored.
    		switch (reqCode) {
    		case (ACTIVITY_CLIENT_CHOOSER):
		    	// Clients, products and vendors accept csv, tsv or iif. The extension decides
		    	// which importer importCustomTableProcess will use.
		    	path = getPath(resultCode, data);
		    	
		    	if (path != null){
			    	ext = getExtention(path);
			    	if(ext != null){
			    		// The extension is already lower-case, so equals and equalsIgnoreCase
			    		// behave the same here.
			    		if(ext.equals("csv") || ext.equals("tsv")  || ext.equalsIgnoreCase("iif")) {
		    		         importCustomTable(CLIENT_TABLE_NAME_UP_DOWN_LOAD, path, ext);
			    		} 
		                else{
		                    Toast.makeText(FileManager.this, getText(R.string.fm_file_ext_error)+ ext, Toast.LENGTH_LONG).show();
		                }
			    	}
		    		else{
	                    Toast.makeText(FileManager.this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
			    	}
		    	}
		    	else{
                    Toast.makeText(FileManager.this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();

		    	}
    		    break;
    		  
    		case (ACTIVITY_PRODUCT_CHOOSER):
		    	path = getPath(resultCode, data);
		    	
		    	if (path != null){
			    	ext = getExtention(path);
			    	if(ext != null){
			    		if(ext.equals("csv") || ext.equals("tsv") || ext.equalsIgnoreCase("iif")) {
		    		         importCustomTable(PRODUCT_TABLE_NAME_UP_DOWN_LOAD, path, ext);
			    		} 
		                else{
		                    Toast.makeText(FileManager.this, getText(R.string.fm_file_ext_error)+ ext, Toast.LENGTH_LONG).show();
		                }
			    	}
		    		else{
	                    Toast.makeText(FileManager.this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
			    	}
		    	}
		    	else{
                    Toast.makeText(FileManager.this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();

		    	}
    		    break;
    		  
    		case (ACTIVITY_VENDOR_CHOOSER):
		    	path = getPath(resultCode, data);
		    	
		    	if (path != null){
			    	ext = getExtention(path);
			    	if(ext != null){
			    		if(ext.equals("csv") || ext.equals("tsv") || ext.equalsIgnoreCase("iif")) {
		    		         importCustomTable(VENDOR_TABLE_NAME_UP_DOWN_LOAD, path, ext);
			    		} 
		                else{
		                    Toast.makeText(FileManager.this, getText(R.string.fm_file_ext_error)+ ext, Toast.LENGTH_LONG).show();
		                }
			    	}
		    		else{
	                    Toast.makeText(FileManager.this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
			    	}
		    	}
		    	else{
                    Toast.makeText(FileManager.this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();
		    	}
    		    break;
    		  
    		case (ACTIVITY_NOTES_CHOOSER):
		    	path = getPath(resultCode, data);
		    	
		    	if (path != null){
			    	ext = getExtention(path);
			    	if(ext != null){
			    		// Notes accept only "txt" and go to importText, which runs on the UI
			    		// thread rather than a worker.
			    		if(ext.equals("txt")) {
			    			importText(NOTES_TABLE_NAME_UP_DOWN_LOAD, path);
			    		} 
		                else{
		                    Toast.makeText(FileManager.this, getText(R.string.fm_txt_ext_error)+ ext, Toast.LENGTH_LONG).show();
		                }
			    	}
		    		else{
	                    Toast.makeText(FileManager.this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
			    	}
		    	}
		    	else{
                    Toast.makeText(FileManager.this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();

		    	}
    		    break;
    		  
    		case (ACTIVITY_DOCUMENT_CHOOSER):
		    	path = getPath(resultCode, data);
		    	
		    	if (path != null){
			    	ext = getExtention(path);
			    	if(ext != null){
			    		// Documents accept only csv or tsv. importCustomTableProcess has no IIF
			    		// branch for them.
			    		if(ext.equals("csv") || ext.equals("tsv")) {
		    		         importCustomTable(ORDER_TABLE_NAME_UP_DOWN_LOAD, path, ext);
			    		} 
		                else{
		                    Toast.makeText(FileManager.this, getText(R.string.fm_doc_ext_error)+ ext, Toast.LENGTH_LONG).show();
		                }
			    	}
		    		else{
	                    Toast.makeText(FileManager.this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
			    	}
		    	}
		    	else{
                    Toast.makeText(FileManager.this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();
		    	}
    		    break;
    		  
    		}
    		
        	
        }
        

        
    } 

	/**
	 * Opens a store search for a file manager app, using a base URI from the helper or a built-in
	 * default.
	 */
	public void gotoDownloadFileManager(){

		String marketLink = mMainDbHelper.getMarketLink();
		// A null link from the helper falls back to the built-in default prefix.
		if(marketLink == null){
			marketLink = "market://search?";
		}
		
    	Uri uri = Uri.parse(marketLink+"q=file+manager+free");
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    	// If no installed app handles this URI, startActivity throws ActivityNotFoundException.
    	startActivity(intent);

	}

}

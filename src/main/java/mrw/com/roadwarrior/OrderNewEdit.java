/*
 * Runs the order-entry screen for sales documents. It collects client, product, travel and work
 * time, shipping and payment data across tabs, prices a shopping cart, and saves, exports and
 * e-mails the finished document. All editing goes through a key/value "current order" table in
 * MainDbAdapter: listeners and onPause write screen values there, while onCreate, onResume and
 * restoreOrderFromCurrentOrderTable read them back, and createOrderOnCurrOrd keeps one ORD_NBR row
 * that matches the number on screen. createShopCartArrays turns the current order's PRODUCT rows
 * into parallel allProd* arrays and order totals; these feed the cart table, the payment balance,
 * the HTML document and the plain-text e-mail. Saving copies every current-order row into
 * CUSTOM_ORDER under the order number, exports the HTML, empties the current order and, for a new
 * document, advances the next-number counter.
 */
package mrw.com.roadwarrior;

import net.iharder.Base64;
import static mrw.com.roadwarrior.Utility.MEMORY_DOWNLOAD;
import static mrw.com.roadwarrior.Utility.MRW_DIR_DOCUMENTS;
import static mrw.com.roadwarrior.Utility.SLASH;
import static mrw.com.roadwarrior.Utility.l;
import static mrw.com.roadwarrior.Utility.masageColName;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * The activity registers itself as key and click listener of the quantity field only. onKey
 * consumes Enter and D-pad center presses in that field, and onClick has no other effect.
 */
public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener {
		
	/**
	 * Request codes for startActivityForResult and item ids for the options menu. onActivityResult
	 * and onMenuItemSelected switch on these values, so each must stay distinct from the others
	 * and from the literal 100 that onActivityResult handles separately.
	 */
	private static final int ACTIVITY_HELP = 101;
	private static final int ACTIVITY_LOGOUT = 102;
	private static final int ACTIVITY_SCANCODE = 103;
	private static final int ACTIVITY_CATALOG = 104;
	private static final int VIEW_PRODUCT = 105;
	private static final int VIEW_CLIENT=106;
	private static final int ACTIVITY_CALC_PRICE=107;
	private static final int ACTIVITY_EMAIL=108;
	private static final int ACTIVITY_CLIENT_FROM_CONTACTS=109;
	private static final int ACTIVITY_CLIENT_FROM_DB=110;
	private static final int ACTIVITY_PRODUCT_FROM_DB=111;
	private static final int ACTIVITY_BROWSER=112;
	private static  final int ACTIVITY_SIGNATURE=113;
	
	public static final String PRODUCT_TABLE_NAME_UP_DOWN_LOAD = "product";
	public static final String CLIENT_TABLE_NAME_UP_DOWN_LOAD = "client";
	public static final String VENDOR_TABLE_NAME_UP_DOWN_LOAD = "vendor";
	/**
	 * These match the literals "withoutImg" and "withImg" that the save sequence and the preview
	 * pass to prepareEmail. prepareHtml tests for "withImg" to choose which logo fragment goes
	 * into the page.
	 */
	public static final String EMAIL_WITHOUT_IMAGE = "withoutImg";
	public static final String EMAIL_WITH_IMAGE = "withImg";
	
	public static String sDB;
	public static String importFormat;
	public static boolean sAnswer;
	public static String exportFileFormat = "csv";
	public static String downloadFileFormat = "csv";
	public static String downloadFileName = "client";
	String mChoosenDB = "demo"; 
	String dbToShow = "demo";
	
	/**
	 * HTML fragment with the embedded signature image and the signature text. prepareHtml builds
	 * it and every body builder appends it. It is empty when the order number has no stored
	 * signature or when decoding or encoding the image fails.
	 */
	private String CUST_SIGN;
	
	/**
	 * Full HTML document from the last prepareEmail call. saveOrderOnSD and browserPreviewAndPrint
	 * hand this text to DatabaseExport, so it must be rebuilt from the current order before either
	 * of them runs.
	 */
	private String eMail = "";
	 
	/**
	 * Only filled when the configured e-mail method is "J"; sendEmail_java sends it as the message
	 * body.
	 */
	private String txt_eMail = "";  				// txt generated for email body

	/**
	 * prepareEmail takes this from the master EMAIL_SUBJECT setting; when that setting is blank
	 * the subject becomes "MRW Doc" followed by the order number and a timestamp.
	 */
	private String emailSubject = "";  
	/**
	 * One-line summary of company, document type, number, date, total, paid and due, built by
	 * prepareEmail after the HTML. sendEmail_android uses it as the message text next to the
	 * attachment.
	 */
	private String emailShortMsg ="";
	/**
	 * Step of the save sequence that failed last: 1 to 6 in ordSaveEmailPrepforNextOrd_3 and 2 to
	 * 5 in justSaveOrder_noEmails, reset to 0 at the start of each run. sendEmail sets 100 before
	 * opening the Android chooser. onPause then clears the screen instead of writing it back, so
	 * the current order emptied in step 4 is not rebuilt from the views.
	 */
	private int emailErrorStep =0;
	
	/**
	 * onCreate reads TAX_ALL_DEFAULT from the master settings and turns any value other than Y or
	 * y, including null, into "N". setDefaultValueForProdTaxable then checks for exactly "Y".
	 */
	private String taxAll_Default="N";				// Whether this will be taxable by default(Y or N)

	/**
	 * Index of the visible tab. onSaveInstanceState stores it, and onCreate restores it and paints
	 * that tab's indicator dark blue with white text.
	 */
	private int currTab = 0;
	private TabHost tabs;
	
	/**
	 * Column positions found by getProductColNames, -1 when not found. Because they are fields, a
	 * position found once stays set across calls. Each later scan only fills positions that are
	 * still -1, except for an exact NAME match, which overwrites prodNameCol1 every time.
	 */
	private int  prodNameCol1 = -1;					// Position of the Prod Name columns 
	private int  descrCol1 = -1;					// Position of the Prod Descr columns
	private int  barcodeCol = -1;					// Position of the Prod Barcode columns
	private int  costCol = -1;						// Position of the Prod Cost columns
	
	ImageButton changePwd;
	CheckBox cb;

	RadioGroup mFormatradiogroup;
	RadioGroup mFormatradiogroup2;
	RadioGroup mDBRadiogroup;

	RadioGroup showDBStructure;	
	RadioButton demoDB;
	RadioButton importedDB;
	RadioButton likeDemoDB;
	RadioButton structDemoDB;
	RadioButton structMyOwnDB;
	ToggleButton structShowHide;
	ToggleButton selectDBShowHide;
	LinearLayout pwdSectn;
	LinearLayout createMyOwnDBSection;
	LinearLayout showStructureButtonsSection;
	EditText pwd1;
	EditText pwd2;
	TextView dbToShowStruct;
	
	private String docType = "";
	private String imgPath = "";
	public String mBarCode = new String();
	/**
	 * Either "order" or "shipping", set just before showDialog(0). updateDisplay reads it to
	 * decide whether the picked date goes to the DATE field and order-date view or to SHIP_DTE and
	 * the ship-date view.
	 */
	private String what_calendar_button_was_pressed = "shipping"; 
	private String currDocType;
	private String currDocStatus;				// "Y"=Open, "N"=Closed or Voided
	private Spinner docTypeSpinner;
	
	/**
	 * Where the screen was opened from: "OrderMenu" for a new document, "OrderList" or
	 * "OrderSearch" for a stored one. The last two load the stored order in onCreate, leave the
	 * next-number counter unchanged on save, ask before leaving on back, and wipe the
	 * current-order copy in onDestroy.
	 */
	private String cameFrom ="OrderNewEdit";
	private int currOrdNbr;
	/**
	 * "simple" selects the two-tab quick layout. Any other value, including null, selects the
	 * seven-tab full layout.
	 */
	private String orderForm ="full";
	private int nbrOfProdInShopCart=0;			// Counts how many products where added to this order
	/**
	 * Holds the single marker "empty" whenever the cart has no rows. setNewTable stops at that
	 * marker, and createShopCartArrays puts it back for an empty cart.
	 */
	private String[] allProdId={"empty"};		// Holds IDs of products added to this order
	                                 			// This is necessary to allow changing products already added to the cart  
	private String[] allProdName;				// Holds names of products added to this order
	private String[] allProdDescript;			// Holds descript of products added to this order
	private String[] allProdTaxbl;				// Holds a value Y/N for taxable products added to this order
	private String[] allProdPrice;				// Holds prices of products added to this order
	private String[] allProdQty;				// Holds qty of products added to this order
	private String[] allProdDiscFlag;			// Holds/or not discount of products added to this order (values ""/~Y)
	private String[] allProdDiscType;			// Holds discount type of products added to this order (values %/$)
	private double[] allProdDiscValue;			// Holds discount value of products (or line) added to this order (values 23/2.35)
	private double[] allProdDiscAmt;			// Holds discount amount of products added or subtracted to this order
	private double[] allProdDiscTaxAmt;			// Holds discount tax amount of products added/subtracted to this order
	private double[] allProdPriceTotal;			// Holds total prices of products added to this order
	private double[] allProdTaxTotal;			// Holds tax amount for taxable products added to this order
	private String[] allProdPriceTotalS;		// Holds total prices of products added to this order with decimal point(.)
	private String[] allProdTaxTotalS;			// Holds tax amount for taxable products added to this order with decimal point(.)
	private double[] allProdCost;				// Holds a cost for taxable products added to this order 
	private double[] allProdTotal;				// Holds value: total=discontAmt+taxAmt
	private String[] allProdTotalS;				// Holds value: total=discontAmt+taxAmt with decimal point(.)
	private double[] allProdTotal4Scr;				// Holds value: total=discontAmt+taxAmt for screen display

	/**
	 * Each entry is the current-order row id of the cart row with the same index. The delete
	 * dialog in setNewTable passes it to deleteProdFromCurrentOrder to remove exactly that row.
	 */
	private String[] all_id_at_db;				// Holds id's from products table from DataBase to find out prod.LifeTime limits
	
	/**
	 * Set from a catalog pick or a barcode lookup and reset to -1 by cleanProdOnScreen.
	 * onSaveInstanceState keeps it across recreation.
	 */
	private long currentProdId=-1;				// Holds product id, that was used to browse products, to identify one that was clicked 
	private TableLayout tl;						// Bottom table for products added to cart
	private TableRow tltr;						// Row in the table

	/**
	 * Table that saved documents go into. onCreate sets it to "CUSTOM_ORDER", and
	 * saveCurrOrderToOrderDb replaces all rows of the order number there.
	 */
	private String mCurr_OrderTableName;
	private String ordStatus;
	private String wrkCurrencySymbol = "$";
	private EditText scrOrdMemo;

	static String[] docStatusArray;
	static String[] docTypeArray;
	
	private String[] ordStatusArray;
	/**
	 * The hide-shipping button tests this value. A click while it is 1 hides the shipping row and
	 * sets 0; a click with any other value shows the row and sets 1.
	 */
	private int  mShowShipping=0;					// Shipping Date and price. When user selects "Shipping ORDER" - here 
												// we keep track of whether it should be be shown in dialog window 
												// Default is Zero - so the Shipping Date and fields wil be visible
	private int nbrOfCol = -1;						// Acts like a flag. Is set only if we read our classic Products(old .csv format) file.
													// Used as a sign whether . or , are used for decimal places  
	
	private int priceCol1 = -1;						// Position of the Prod Price columns
	private int taxableCol1 = -1;					// Position of IS PROD TAXABLE (Y/N) columns

	// First Screen I.D. Holder
	private EditText orderTerms;
	private AutoCompleteTextView clientView;		// static view to enter or pick the client name
	private Spinner statusSpinner;					// static dropdown menu (spinner) for order Status: open/closed
	private CheckBox saveThisClient;

	private TextView addnlClientInfo;
	private EditText orderClNote;
	private EditText orderSAddr;
	private EditText orderBAddr;
	private EditText orderEmail;
	private EditText orderPhone;
	private EditText orderPhone2;
	private LinearLayout addlInfoClLayout;
	
    /**
     * getClients fills this from the NAME column of every client row and feeds it to clientView as
     * autocomplete suggestions. It is null when there are no clients or no client columns.
     */
    String[] clientNames; 							// includes all company names from client table  
	
	// Second Screen I.D. Holder
	private TextView orderDate;						// static view to show the order date
	private EditText scrPONbr;						// static edit for the PO number
	private RadioButton scrNotesDisclY;				// static radio button YES for Define/Reuse Notes and Disclaimers
	private RadioButton scrNotesDisclN;				// static radio button NO for Define/Reuse Notes and Disclaimers 
	private String scr_notesShow = new String();
	private RadioButton scrPayCash;					// static radio button for Payments: CASH
	private RadioButton scrPayCheck;				// static radio button for Payments: CHECK
	private RadioButton scrPayCrCard;				// static radio button for Payments: CREDIT CARD
	private RadioButton scrPayNone;					// static radio button for Payments: NONE
	private EditText scrPaymentMemo;				// static edit order Memo on Second Screen
	private EditText scrPaymentAmount;
	private TextView scrPaymentBalance;
	private TextView scrPaymentTotal;
	
	// Shipping fields
	private LinearLayout scrShippingRow;				// static row that includes Shipping date and shipping charges 
	private EditText scrOrdSnH;						// static edit Shipping and Handling Charges 
	private EditText scrOrdShipVia;					// static edit Shipping Method
	private TextView scrOrdShipDate;				// static view of desired Ship date on Second Screen
	private ImageButton pickOrderDate;
	private TextView scrOrdAddPrDollar;				// static field showing on the screen $ before the shipping and other prices
	private TextView scrOrdAddPrDollar2;
	// Bottom (totals) additional positions
	private TextView scrOrdSnHCurr;					// static shows curencty symbol before Shipping and handling
	
	// Second Screen(Products Fields) I.D. Holder
	private EditText productView;					// static edit for the Product Name
	private EditText scrProductPrice;				// static edit product price if entered manually (if not found in DB)
	private TextView scrProductDescr;				// static view to show product desc selected from DB or Scaned
	private EditText scrProductQty;
	private EditText scrProductDisc;				// static edit product discount amount. Number.
	private Button scrProductDiscType;				// static edit product discount type. Button chages values between "%" and "$"
	private RadioButton scrProductTaxY;				// static radio button YES for taxable product 
	private RadioButton scrProductTaxN;				// static radio button NO for taxable product
	private EditText scrTravelTime;					// fields for time only
	private TextView scrTravelTimeStart;			// fields for time only
	private TextView scrTravelTimeStop;				// fields for time only
	/**
	 * addProductToCurrOrd stores this text as the product id of the new PRODUCT row.
	 * cleanProdOnScreen resets it to "-1", and a pick from the database, the catalog or a barcode
	 * fills in the real id.
	 */
	private TextView scrProdIdFromDb;				// TextView- Product Id from Db or Zero if not chosen
	private String scr_prodDescr ="";
	private EditText scrWorkTime;					// fields for time only
	private TextView scrWorkTimeStart;				// fields for time only
	private TextView scrWorkTimeStop;				// fields for time only
	/**
	 * Its text is the order number the whole screen works with. createOrderOnCurrOrd, the save
	 * steps, the export file name, the temporary image and the signature checks all read the
	 * number from here.
	 */
	private TextView nextOrderNbrFld;				// for display purpose only
	private EditText scrOrdTaxRate;					// static text field of Tax Rate for the page , no keypad will come up
	private TextView scrOrdTotal;

	private String scr_ordNbr=new String();
	private int scr_position=0;
	private String scr_docType=new String();
	private String scr_docTypeUpper=new String();
	private int scr_positionS=0;
	private String scr_docStatus=new String();
	private String scr_ordDate=new String();
	private String scr_ordPoNbr=new String();
	private String scr_ordTerm=new String();
	private String scr_clientName=new String();		// From Screen 1
	private String scr_cleintAddr=new String();		// From Screen 2	
	private String scr_clientEmail=new String();		// From Screen 2
	private String scr_clientPhone=new String();		// From Screen 2
	private String scr_clientPhone2=new String();	// From Screen 2	
	private String scr_clientSAddr=new String();		// From Screen 2
	private String scr_ordTotal=new String();		// From Screen 2
	private String scr_ordPayBalance=new String();	// From Screen 2
	private String scr_ordPayAmt=new String();		// From Screen 2
	private String scr_ordPayMemo=new String();		// From Screen 2
	private String scr_ordPayMethod=new String();	// From Screen 2
	private String scr_ordShipDate=new String();		// From Screen 2
	private String scr_ordShipVia=new String();		// From Screen 2
	private String scr_ordSnH=new String();			// From Screen 2
	private String scr_ordTaxRate=new String();		// From Screen 2
	private String scr_ordOrderMemo=new String();	// From Screen 2
	
	private String scr_signText = new String();
	private String scr_signDate = new String();
	
	// Vendor last time inserted/updated data
	String[][] vendDetail;
	String[] vendNames;
	// product last time inserted/updated data
	String[][] prodDetail;
	String[] prodNames;
	
	private int positionToDelete=-1;
	
	private String wrkTaxRateS = null;							// wrkTaxrate comend from Order table in DB or from Settings. string var to be used in place calculations
																// We calc it only once - when user eneters it - if it's undefined, then we bring tax rate from DB
	private double orderTotal  = 0.00;								// order Grand Totals.
	private double orderTotalWoTax = 0.00;							// order Grand Totals without TAX.
	/**
	 * createShopCartArrays fills this with the sum of line totals including tax, after discounts.
	 * showProductsOnCheckoutScreen adds S&H to it to get orderTotal.
	 */
	private double orderSubTotal = 0.00;							// order Sub-total. Total of all lines without discounts and taxes
	private double orderDiscTotal = 0.00;							// order Discount Total.
	private double orderCostTotal = 0.00;							// order Cost Total.
	private double orderTaxTotal = 0.00;							// order Tax Total.
	/**
	 * Last parsed amount paid. calcAndSet_PaymentBalance and showProductsOnCheckoutScreen both
	 * overwrite it from the payment field.
	 */
	private double payAmount  = 0.00;								// order Payment Amount
	private double payBalance  = 0.00;								// order Payment Balance
	
	/**
	 * Currency-formatted strings set only by calcAndSet_PaymentBalance. savePaymentInfo writes
	 * them to ORD_TOTAL, PAY_AMOUNT and PAY_BALANCE, and they are still null if that method has
	 * not run since the screen was created.
	 */
	private String  wrkOrdTotalS ;									// order Grand Totals WITH DECIMAL POINT.
	private String  wrkAmountS ;									// order Payment  with DECIMAL POINT.
	private String  wrkBalanceS ;									// order Balance  with DECIMAL POINT.

	/**
	 * saveValuesFromScreenToCurrentOrderTable copies the timer views and button labels into these
	 * fields before writing them to the TRAVEL_* and WORK_* fields of the current order.
	 */
	private String currWorkButtonText;
	private String currTravelButtonText;
	private String currTravelStartTime = null;
	private String currTravelStopTime = null;
	private String currTravelTotalTime = null;
	private String currWorkStartTime = null;
	private String currWorkStopTime = null;
	private String currWorkTotalTime = null;
	
	private Button signDocButton;
	private Button copyDoc;
	private Button fullFormButton;
	private ImageView image;

	private int cartRowIdx=0;									// index of row to remove from cart. Used in a row click listener only 
	
	// This variable is used to pass data from second screen into the database (through Save button)
	String[] valToInsert; 
	
    /**
     * Parallel catalog arrays with one entry per PRODUCT row, filled by prepareAllProducts and
     * handed to Catalog. checkIfProductExist and setProductImg index into them by the same
     * position.
     */
    String[] productNames;
    String[] productPrice;
    String[] productTaxable;
    String[] productDesc;
    String[] productImage;
    long[] productId;
    
    String[] existingCustDBs;

	String custom_value;
	String custom_atribute;
	
    /**
     * Shared buffer of column names. getClients and setClientDetails put client columns in it and
     * getProductColNames puts product columns in it, so it holds whichever list was read last.
     */
    private String[]mColumns;
	
	private static final String TIME_UNDEFINED="00:00";
	
	/**
	 * Starts at 0, becomes -1 after clearScreenFields or an empty CLIENT_ID, and otherwise holds
	 * the parsed CLIENT_ID. The view-client button refuses -1.
	 */
	private long selectedClientId;								// can't have negative values - so so don't use -1 unless it's a flag 
	
	NetworkInfo mobileInfo;
	NetworkInfo wifiInfo;
	ConnectivityManager connectivity ;
	NetworkInfo activeNetInfo;
	
	/**
	 * getCurrentOrderFromDB sets this to true when the current-order table had rows and to false
	 * otherwise. getHTML builds the real document only when it is true.
	 */
	private boolean getDocFromDb = false;							// we will find out and change value later 
			
	/**
	 * Spinner shown while ordSaveEmailPrepforNextOrd_3 runs on its worker thread; it is dismissed
	 * once that run ends.
	 */
	private ProgressDialog progDailog;

	/**
	 * Date shown by the date picker; mMonth is 0-based, as in Calendar. The picker buttons fill
	 * these fields with today before showDialog, and mDateSetListener stores the chosen date.
	 */
	private int mYear;
    private int mMonth;
    int mDay;
    
	private String sendEmailUsing;
	
	private static final int DATE_DIALOG_ID = 0;
	
	private TextView scrGasTotal;
	private EditText scrGas1Gallon;
	private EditText scrMileStart;
	private EditText scrMileStop;
	private EditText scrMileTotal;
	
	private String myCoLogoPath="";

 	public LayoutInflater inflater;
 	
 	public Activity myActivity;
 	
    /**
     * Opened in onCreate before any view reads from it and closed in onDestroy. Every read and
     * write of settings and order data on this screen goes through it.
     */
    private MainDbAdapter mMainDbHelper;
	String mCurrDBName;

	/**
	 * Export name "Doc <number> __ <date>.html" built from the screen fields. The PDF names are
	 * derived from it by appending ".pdf", and the renamed PDF by then dropping ".html".
	 */
	private String fileNameForSDCard = "";

    /**
     * Status text of the save sequence. saveCurrOrderToOrderDb assigns its first line, the later
     * steps append lines, and the completion handler reads it.
     */
    public String progressRpt = "";
    volatile boolean stop=false;						// variable that will stop process of displaying generated txt; is  checked when back is pressed.

	/**
	 * True when backFromTheBrowser found a PDF of the document, copied it to its final name and
	 * removed the original.
	 */
	private boolean pdfCreated =false; 
	
	/**
	 * Values read from the current-order table by getCurrentOrderFromDB and used by the HTML
	 * builders and prepareEmail. getCurrentOrderFromDB does not reset them, so a field with no row
	 * in the table keeps the value from the previous document.
	 */
	private String db_ord_nbr = "";
	private String db_ord_pfx = "";
    private String db_ord_type = "";
    private String db_ord_date = "";
    private String db_ord_ponbr = "";
    private String db_ord_term = "";
    private String db_ord_memo = "";
    private String db_ord_cl_name = "";
    private String db_ord_cl_bsaddr = "";
    private String db_ord_cl_saddr = "";
    private String db_ord_cl_email = "";
    private String db_ord_cl_note = "";
    private String db_ord_cl_phone = "";
    private String db_ord_cl_more = "";
    private String db_ord_sh_via = "";
    private String db_ord_tax_pcnt = "";
    private String db_ord_total = "";
    private String db_ord_s_h = "";
    private String db_ord_pay_amt = "";
    private String db_ord_pay_balance = "";
    private String db_ord_pay_method = "";
    private String db_ord_pay_memo = "";
    private String db_ord_sh_date = "";
    private String db_tax_name = "";
    private String db_sign_text = "";
    private String db_sign_date = "";
	
	/**
	 * DatePickerDialog reports a 0-based month. The listener stores year, month and day, and
	 * updateDisplay formats them and writes the field chosen by what_calendar_button_was_pressed.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {
        		Utility.l("i", " *** 2 ********** year="+year+", monthOfYear="+monthOfYear+ ", dayOfMonth="+dayOfMonth);
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                updateDisplay();
        		Utility.l("i", " *** 3 ********** mYear="+mYear+", mMonth="+mMonth+ ", mDay="+mDay);
            }
        };























	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The helper is opened first because nearly every following step reads settings or
        // current-order fields, starting with the currency symbol shown next to the price fields.
        mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();
		wrkCurrencySymbol = mMainDbHelper.getCurrencySymbol();

		// Saved documents go into this table. OrderList and OrderSearch may name another table,
		// but only for loading, through the orderTableName extra.
		mCurr_OrderTableName = "CUSTOM_ORDER";

		Intent intent = this.getIntent();
		Bundle inentBundle = intent.getExtras();

		// Defaults for a fresh start. Saved instance state, when present, overrides them;
		// otherwise the intent extras do. The tab restarts at 0 unless it is restored from saved
		// state.
		cameFrom = "OrderMenu";
		orderForm = "full";
		currTab = 0;
		if (savedInstanceState != null){
			  cameFrom = savedInstanceState.getString("cameFrom");
			  orderForm = savedInstanceState.getString("orderForm");
			  currentProdId = savedInstanceState.getLong("currProdId");
			  scr_prodDescr = savedInstanceState.getString("prodDescr");
			  imgPath = savedInstanceState.getString("prodImgPath");
			  // Bundle.getInt returns 0 for a missing key, and the catch also falls back to 0.
			  try {
				  currTab = savedInstanceState.getInt("currTab");
			  } catch (Exception e){
				  currTab = 0;
			  }
			  
		}else{
			// A launch without extras leaves the defaults in place, so the screen then behaves as
			// a new document opened from the order menu.
			if (inentBundle != null){
				cameFrom = inentBundle.getString("cameFrom");
				orderForm = inentBundle.getString("orderForm");
			}
			currTab = 0;
			
		}

		// The quick layout has two tabs and its own colour listener. The full layout has seven:
		// Start (0), Road (1), Client (2), Products (3), Checkout (4), Payment (5) and Final (6).
		// addProductToOrder and the cart row click rely on indices 3 and 4 of the full layout.
		if (orderForm != null && orderForm.equals("simple")){
			setContentView(R.layout.order_new_edit_simple_2);
			tabs = (TabHost) findViewById(R.id.tabhost);
			
	        // Setup the tabs
	        tabs.setup();
	        // Setup the sizes
	        tabs.getTabWidget().getLayoutParams().height = 55;	        
	        
	        // Tab 6 - Simple Form 
	        TabHost.TabSpec spec; 
	        // First of the two quick-form tabs. The tab strip height is fixed at 55 pixels just
	        // above, and again for each tab in the listener and the colour loop.
	        spec = tabs.newTabSpec("tab6_simple");
	        spec.setContent(R.id.tab6_simple);
	        spec.setIndicator("Quick Form",null);
	        tabs.addTab(spec);

	        // Tab 7 - Simple Form 
	        spec = tabs.newTabSpec("tab7_simple");
	        spec.setContent(R.id.tab7_simple);
	        spec.setIndicator("Need more features?",null);
	        tabs.addTab(spec);
	    	// On every tab change, all indicators are repainted light grey with black text and
	    	// then the current one dark blue with white text, so exactly one tab looks selected.
	    	tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
	    	    for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++)
	    	    {
	    	        //unselected
	    	        tabs.getTabWidget().getChildAt(i).getLayoutParams().height = 55;
	    	        tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.LTGRAY);
	    	        TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);        
	    	        tv.setTextColor(Color.parseColor("#000000"));
	    	    }
	    	    //selected
	    	    int selectedChild = tabs.getCurrentTab();
	    	    tabs.getTabWidget().getChildAt(selectedChild).setBackgroundColor(Color.parseColor("#0000AA")); // dark blue
	    	    TextView tv = (TextView) tabs.getTabWidget().getChildAt(selectedChild).findViewById(android.R.id.title);
	    	    tv.setTextColor(Color.parseColor("#ffffff"));

				}
	    	});
        	
	        // Tab colors setup
	    	
	        for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++)
	        {
	            // Initial colours before any tab change: every indicator is light grey with black
	            // title text and 55 pixels high.
	            tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.LTGRAY);
	            
	            TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);        
	            tv.setTextColor(Color.parseColor("#000000"));

	            tabs.getTabWidget().getChildAt(i).getLayoutParams().height = 55;
	            
	        }

		}else{
			// Full layout: the tabs are added in the index order listed above, each with a string
			// label and an icon.
			setContentView(R.layout.order_new_edit);

			tabs = (TabHost) findViewById(R.id.tabhost);
			Utility.colorTabs(tabs);

	        // Setup the tabs
	        tabs.setup();
	        
	        // Tab 0 - Start Order 
	        TabHost.TabSpec spec; 
	        spec = tabs.newTabSpec("tag0");
	        spec.setContent(R.id.tab0_start);
	        spec.setIndicator(getString(R.string.order_start), getResources().getDrawable(R.drawable.ap_order_1));
	        tabs.addTab(spec);

	        // Tab 0a - Road 
	        spec = tabs.newTabSpec("tab0a");
	        spec.setContent(R.id.tab0a_road);
	        spec.setIndicator(getString(R.string.order_road), getResources().getDrawable(R.drawable.ap_6_clock));
	        tabs.addTab(spec);

	        // Tab 2 - Client 
	        spec = tabs.newTabSpec("tag1");
	        spec.setContent(R.id.tab2_client);
	        spec.setIndicator(getString(R.string.order_client), getResources().getDrawable(R.drawable.ap_customer_2));
	        tabs.addTab(spec);

	        // Tab 3 - Products 
	        spec = tabs.newTabSpec("tag2");
	        spec.setContent(R.id.tab3_product);
	        spec.setIndicator(getString(R.string.order_product), getResources().getDrawable(R.drawable.ap_prod_11));
	        tabs.addTab(spec);
	        
	        // Tab 1 - Checkout 
	        spec = tabs.newTabSpec("tab3");
	        spec.setContent(R.id.tab1_checkout_ord);
	        spec.setIndicator(getString(R.string.order_checkout), getResources().getDrawable(R.drawable.ap_6_cart2));
	        tabs.addTab(spec);


	        // Tab 4 - Payment 
	        spec = tabs.newTabSpec("tag4");
	        spec.setContent(R.id.tab4_payment);
	        spec.setIndicator(getString(R.string.order_payment), getResources().getDrawable(R.drawable.ap_walet_1));
	        tabs.addTab(spec);


	        // Tab N - Final 
	        spec = tabs.newTabSpec("tag5");
	        spec.setContent(R.id.tab5_final);
	        spec.setIndicator(getString(R.string.order_final), getResources().getDrawable(R.drawable.ap_6_smily));
	        tabs.addTab(spec);

	        // Every full-layout indicator starts light grey with black title text; the selected
	        // one is repainted below.
	        for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++)
	        {
	            tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.LTGRAY); // unselected
	            TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);        
	            tv.setTextColor(Color.parseColor("#000000"));
	            
	        }
	        productView = (EditText) findViewById(R.id.orderproduct);
			
		}
      
		// Shows the tab restored from saved state, or the first one, and paints it as selected.
		// currTab must be a valid index for the chosen layout.
		tabs.setCurrentTab(currTab);
		
    	// now highlight selected tab
	    tabs.getTabWidget().getChildAt(currTab).setBackgroundColor(Color.parseColor("#0000AA")); // dark blue
	    TextView tv = (TextView) tabs.getTabWidget().getChildAt(currTab).findViewById(android.R.id.title);
	    tv.setTextColor(Color.parseColor("#ffffff"));

	    
        // Status choices come from the custom field array "4". The spinner starts at the status
        // already stored in the current order, or at the default document status when none is
        // stored.
        ordStatusArray = mMainDbHelper.getCustomFldArray("4");
		statusSpinner = (Spinner) findViewById(R.id.order_status);
	    ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ordStatusArray);
		statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		statusSpinner.setAdapter(statusAdapter); 

        currDocStatus = mMainDbHelper.get_CurrentOrderField("STATUS");
	    if (currDocStatus == null || currDocStatus.equals("")){
	    	currDocStatus = mMainDbHelper.getDocumentStatus();
	    }
    	int posStat = mMainDbHelper.getPositionByName(ordStatusArray, currDocStatus);
	    statusSpinner.setSelection(posStat);
		// Each selection is written straight into STATUS. Android also calls this listener after
		// the spinner's first layout, which rewrites the status just selected above.
		statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {

				
				ordStatus = mMainDbHelper.getNameByPosition(ordStatusArray, position);
				mMainDbHelper.insert_update_CurrentOrderField("STATUS", ordStatus);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

				
			}

		}); 

       
		nextOrderNbrFld = (TextView) findViewById(R.id.order_number);
     	
        // setOrderCurrDate fills the date from the stored order of the next number, or with today
        // when there is none.
        orderDate = (TextView) findViewById(R.id.order_date);
        setOrderCurrDate();

		pickOrderDate = (ImageButton) findViewById(R.id.pick_order_date);
		// Loads today into the picker fields and marks the order-date view as the target. Both
		// date buttons use dialog id 0, which the Activity creates once through onCreateDialog and
		// then reuses, so only the marker tells the listener which field to fill.
		pickOrderDate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		        // get the current date
		        final Calendar c = Calendar.getInstance();
		        mYear = c.get(Calendar.YEAR);
		        mMonth = c.get(Calendar.MONTH);
		        mDay = c.get(Calendar.DAY_OF_MONTH);
		        
				what_calendar_button_was_pressed = "order";
				showDialog(0);
			}				
		});
		
		
	    // The copy button exists only in the full layout. When findViewById returns null, setting
	    // the listener throws and the catch skips the button.
	    if (orderForm == null || ! orderForm.equals("simple")){
			try {
				   
				copyDoc = (Button)findViewById(R.id.copy_doc);
		    	copyDoc.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		        		copyCurrntDoc();
		            }
		        });
		    	
			} catch (Exception e) {
				//  means if the button is invisible or not in layout
			}

	    }
		
		
        // Start-tab fields for the P.O. number and terms, followed by the Road tab's timer and
        // mileage views.
        scrPONbr = (EditText) findViewById(R.id.po_number);
        orderTerms = (EditText) findViewById(R.id.terms);
        
        
        scrTravelTimeStart = (TextView) findViewById(R.id.travel_time_start);
        scrTravelTimeStop = (TextView) findViewById(R.id.travel_time_stop);
        scrTravelTime = (EditText) findViewById(R.id.order_travel_time);

        scrWorkTimeStart = (TextView) findViewById(R.id.work_time_start);
        scrWorkTimeStop = (TextView) findViewById(R.id.work_time_stop);
        scrWorkTime = (EditText) findViewById(R.id.order_work_time);

        scrMileStart = (EditText) findViewById(R.id.order_mile_start);
        scrMileStop = (EditText) findViewById(R.id.order_mile_stop);
        scrMileTotal = (EditText) findViewById(R.id.order_mile_total);

        scrGas1Gallon = (EditText) findViewById(R.id.gas_per_gallon);
        scrGasTotal = (TextView) findViewById(R.id.order_gas_total);
        

        // Client-tab views. saveValuesFromScreenToCurrentOrderTable reads them and
        // setClientDetails and restoreOrderFromCurrentOrderTable fill them.
        clientView = (AutoCompleteTextView) findViewById(R.id.orderclient);
        
        addlInfoClLayout = (LinearLayout) findViewById(R.id.layout_client_additional_info);
        addnlClientInfo = (TextView) findViewById(R.id.client_additional_info);
        
        orderEmail = (EditText) findViewById(R.id.email);
        orderBAddr = (EditText) findViewById(R.id.bill_addr);
        orderSAddr = (EditText) findViewById(R.id.ship_addr);
        orderClNote = (EditText) findViewById(R.id.client_note);
        orderPhone = (EditText) findViewById(R.id.client_phone);
        orderPhone2 = (EditText) findViewById(R.id.client_phone2);
        saveThisClient = (CheckBox) findViewById(R.id.save_this_client);

        productView = (EditText) findViewById(R.id.orderproduct);
        scrProductDescr = (TextView) findViewById(R.id.product_additional_info);
        // Puts back a product description kept in saved state across recreation.
        if (scrProductDescr != null && scr_prodDescr != null && scr_prodDescr.length() > 0){
        	scrProductDescr.setText(scr_prodDescr);
        }
        scrProdIdFromDb = (TextView) findViewById(R.id.scr_prodId_from_db);
        scrProductPrice = (EditText) findViewById(R.id.prod_price);
        image = (ImageView) findViewById(R.id.product_img);
        // Shows the product image for imgPath, which may have been restored from saved state; a
        // blank path hides the image.
        prepareImg();

        
        scrShippingRow = (LinearLayout) findViewById(R.id.shipping_row);
        
        
        scrProductQty = (EditText) findViewById(R.id.prod_qty);
        // The activity itself handles keys and clicks in the quantity field; see onKey.
        scrProductQty.setOnKeyListener(this);
        scrProductQty.setOnClickListener(this);

        scrProductDiscType = (Button) findViewById(R.id.prod_disc_type);
        // Toggles the discount unit. Text other than "%" becomes the percent string resource, and
        // "%" becomes the currency symbol. createShopCartArrays treats only a stored unit of
        // exactly "%" as a percentage; any other text is an amount per unit.
        scrProductDiscType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	String discountSign = scrProductDiscType.getText().toString();
            	if (discountSign != null && ! discountSign.trim().equals("%")){
                	discountSign = getResources().getString(R.string.oe_discount_percent);
            	}else{
            		discountSign = mMainDbHelper.getCurrencySymbol();
            	}
            	scrProductDiscType.setText(discountSign);
            }
        });
        
        // Shipping views. The currency symbol from the settings is shown before the S&H and extra
        // price amounts.
        scrOrdShipDate = (TextView) findViewById(R.id.ship_date);
        scrOrdShipVia = (EditText) findViewById(R.id.ship_via);
        scrOrdSnH = (EditText) findViewById(R.id.ship_n_handle);
        scrOrdSnHCurr = (TextView) findViewById(R.id.s_n_h_currency);
        scrOrdSnHCurr.setText(wrkCurrencySymbol);

        scrOrdAddPrDollar = (TextView) findViewById(R.id.add_pr_dollar);
        scrOrdAddPrDollar.setText(wrkCurrencySymbol);
        scrOrdAddPrDollar2 = (TextView) findViewById(R.id.add_pr_dollar_2);
        scrOrdAddPrDollar2.setText(wrkCurrencySymbol);

        // Each edit of S&H is written to the current order and the checkout screen is recomputed,
        // so the totals follow the typed value keystroke by keystroke.
        scrOrdSnH.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {	
			}
					
			public void beforeTextChanged(CharSequence s, int start,
						int before, int after) {
			}
					
			public void onTextChanged(CharSequence s, int start, int before,
						int after) {
				String wrkSnHS = "";
				if (s != null){
					 String curr = mMainDbHelper.getCurrencySymbol();
			   		 // Strips the currency symbol and thousands commas, and turns double quotes
			   		 // into spaces before trimming, so "$1,250" is stored as "1250".
			   		 wrkSnHS = s.toString().replace(curr, "").replace(",","").replace('"',' ').trim();
			   		 if (wrkSnHS.equals("")){
			   			wrkSnHS = "";
			   		 }
				}
                // The current order must hold the screen's ORD_NBR before S_H is written, so a new
                // document gets its number row first. When the stored and typed amounts differ,
                // showProductsOnCheckoutScreen sets this field to the stored value, which runs
                // this watcher once more with matching values.
                createOrderOnCurrOrd();
        		mMainDbHelper.insert_update_CurrentOrderField("S_H", wrkSnHS);
        		showProductsOnCheckoutScreen();
			}
		});

        scrOrdTotal = (TextView) findViewById(R.id.total);

        scrOrdMemo = (EditText) findViewById(R.id.order_memo);
        // An empty or "0.00" rate is replaced by the default rate from the settings, written as a
        // plain double, so a default of 7.5 shows as "7.5". Any other text is kept as the order's
        // rate.
        scrOrdTaxRate = (EditText) findViewById(R.id.order_tax_rate);
        if (scrOrdTaxRate != null){
        	wrkTaxRateS = scrOrdTaxRate.getText().toString().trim();
        	if (wrkTaxRateS == null || wrkTaxRateS.equals("") || wrkTaxRateS.equals("0.00")){
                double taxRateDefault = mMainDbHelper.getTaxRateDefault();
                wrkTaxRateS = taxRateDefault + "";
                scrOrdTaxRate.setText(wrkTaxRateS);
            	
        	} else {
        		scr_ordTaxRate = wrkTaxRateS;
        	}
        }
        
        // Payment-tab views: total, balance, amount paid and memo.
        scrPaymentTotal = (TextView) findViewById(R.id.payment_total);
        scrPaymentBalance = (TextView) findViewById(R.id.payment_balance);
        scrPaymentAmount = (EditText) findViewById(R.id.amount_paid);
        scrPaymentMemo = (EditText) findViewById(R.id.payment_memo);
        scrPaymentAmount = (EditText) findViewById(R.id.amount_paid);
        // Every change of the amount paid recalculates the balance; a null sequence counts as "0".
        scrPaymentAmount.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {	
			}
					
			public void beforeTextChanged(CharSequence s, int start,
						int before, int after) {
			}
					
			public void onTextChanged(CharSequence s, int start, int before,
						int after) {
				String s1 = "0";
				if (s == null){
					s1 = "0";
				} else {
					s1 = s.toString();
				}
				calcAndSet_PaymentBalance(s1);
			}
		});

        // Payment method radios. savePaymentInfo and saveValuesFromScreenToCurrentOrderTable read
        // them in the order None, Cash, Check, Credit Card.
        scrPayNone = (RadioButton) findViewById(R.id.pay_none);
        scrPayCash = (RadioButton) findViewById(R.id.pay_cash);
        scrPayCheck = (RadioButton) findViewById(R.id.pay_check);
        scrPayCrCard = (RadioButton) findViewById(R.id.pay_credit);


        // Document types come from the settings. The spinner starts at the DOCUMENT_TYPE already
        // in the current order, or at the default type when none is stored.
        docTypeArray = mMainDbHelper.getDocumentTypeArray();
		docTypeSpinner = (Spinner) findViewById(R.id.doc_name);
	    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, docTypeArray);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		docTypeSpinner.setAdapter(adapter1);

        currDocType = mMainDbHelper.get_CurrentOrderField("DOCUMENT_TYPE");
	    if (currDocType == null || currDocType.equals("")){
	    	currDocType = mMainDbHelper.getDocumentType();
	    }
        docTypeArray = mMainDbHelper.getDocumentTypeArray();
    	int pos = mMainDbHelper.getPositionByName(docTypeArray, currDocType);
        docTypeSpinner.setSelection(pos);

		// The previous type is read before the new one is written, because the comparison of the
		// two decides whether the totals change sign.
		docTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {

				// update total if change from 'return' to other
				String wrkPrevDocType = mMainDbHelper.get_CurrentOrderField("DOCUMENT_TYPE");
				docType = mMainDbHelper.getNameByPosition(docTypeArray, position);
				mMainDbHelper.insert_update_CurrentOrderField("DOCUMENT_TYPE", docType);
				String wrkOrdTotal = scrOrdTotal.getText().toString();
				if (docType != null && wrkPrevDocType != null){
					// Switching into a "return" type passes the shown total through
					// Utility.makeAmt_Negative, and switching out of one passes it through
					// Utility.makeAmt_Positive. Both total views get the result, and the balance
					// is recalculated from the amount paid. A change between two other types, or a
					// missing previous type, leaves the totals alone.
					if (docType.equalsIgnoreCase("return") && ! wrkPrevDocType.equalsIgnoreCase("return")){
						wrkOrdTotal = Utility.makeAmt_Negative(wrkOrdTotal);
						scrOrdTotal.setText(wrkOrdTotal);
						scrPaymentTotal.setText(wrkOrdTotal);
						String wrkPamentAmt = scrPaymentAmount.getText().toString();
						calcAndSet_PaymentBalance(wrkPamentAmt);
					} else if (! docType.equalsIgnoreCase("return") && wrkPrevDocType.equalsIgnoreCase("return")){
						wrkOrdTotal = Utility.makeAmt_Positive(wrkOrdTotal);
						scrOrdTotal.setText(wrkOrdTotal);
						scrPaymentTotal.setText(wrkOrdTotal);
						String wrkPamentAmt = scrPaymentAmount.getText().toString();
						calcAndSet_PaymentBalance(wrkPamentAmt);
						
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		scrNotesDisclY = (RadioButton) findViewById(R.id.notes_discl_y);
        scrNotesDisclN = (RadioButton) findViewById(R.id.notes_discl_n);

        signDocButton = (Button) findViewById(R.id.sign_doc); 
        // signDoc2 saves the screen first, so the signature screen receives the current order
        // number and no typed value is lost.
        signDocButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            	signDoc2();
            	            	
            }
        });
        
        fullFormButton = (Button) findViewById(R.id.go_to_full_form); 
        fullFormButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	gotoFullForm();
            }
        });
        
        
		// Both layouts build the cart table the same way. At this point allProdId still holds the
		// "empty" marker, so only the header row is drawn.
		if (orderForm != null && orderForm.equals("simple")){
			setNewTable();
		} else {
        	setNewTable();
		}
		
        // On a fresh start with no saved state, a stored document from OrderList or OrderSearch is
        // loaded, and a new document from the order menu is checked against the next-number
        // counter. After recreation the current order already holds the data, so neither branch
        // runs.
        Bundle b = savedInstanceState;
        if (b == null){
            // True only for a non-null origin other than "OrderMenu"; a null origin goes to the
            // new-document branch.
            if (cameFrom != null && (cameFrom == null || ! cameFrom.equals("OrderMenu"))){
                if (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch")){
                	
                    String orderTableName = inentBundle.getString("orderTableName");
                    if (orderTableName == null){
                        orderTableName = "CUSTOM_ORDER";
                    }
                    // The current order is emptied before the stored rows are copied in, so fields
                    // left over from another document cannot mix into this one.
                    mMainDbHelper.deleteCurrentOrder();
                	currOrdNbr  = inentBundle.getInt("currOrdId");

                	// document type
        	        String ordDocType = mMainDbHelper.get_OrderField(orderTableName, currOrdNbr, "DOCUMENT_TYPE");
        	    	// Type and status are taken from the stored order rather than the current
        	    	// order, since the current order was just emptied.
        	    	int ordDocTypePos = mMainDbHelper.getPositionByName(docTypeArray, ordDocType);

        	        docTypeSpinner.setSelection(ordDocTypePos);	
                	
                	// document status
            		String ordDocStatus = mMainDbHelper.get_OrderField(orderTableName, currOrdNbr, "STATUS");
        	    	int ordDocStatusPos = mMainDbHelper.getPositionByName(ordStatusArray, ordDocStatus);
                    statusSpinner.setSelection(ordDocStatusPos);	
        	    	
	                String wrkCurrOrdNbr = currOrdNbr + "";
	                nextOrderNbrFld.setText(wrkCurrOrdNbr);
	                mMainDbHelper.insert_update_CurrentOrderField("ORD_NBR", wrkCurrOrdNbr);

	                // Stored rows come back as id, order number, field name, value, product name,
	                // price, amount and tax. PRODUCT rows keep all four product columns, and every
	                // other row is copied as a name/value pair. The loop reads from the cursor's
	                // current position, so the fetch must return it on the first row.
	                Cursor c = mMainDbHelper.fetchOrderByOrdNumber(orderTableName, currOrdNbr);
	        		if (c != null) {
	            		startManagingCursor(c);
	            		int records = c.getCount();
	            		Utility.l("i", "=== OrderNewEdit.onCreate(): from OrderList records=" + records);
	            		for (int i = 0; i < records; i++) {
	            			int oId = c.getInt(0);
	            			int oNbr = c.getInt(1);
	            			String oName = c.getString(2);
	            			String oValue = c.getString(3);
	            			String oPrName = c.getString(4);
	            			String oPrPrice = c.getString(5);
	            			String oPrAmt = c.getString(6);
	            			String oPrTax = c.getString(7);
	            			
	            			Utility.l("i", "=== OrderNewEdit.onCreate(): oId=" + oId + ", oNbr=" + oNbr + ", oName=" + oName + ", oValue="+ oValue 
	            					+ ", oPrName=" + oPrName + ", oPrPrice=" + oPrPrice + ", oPrAmt=" + oPrAmt + ", oPrTax=" + oPrTax);
	            			long noOfRows;
	            			if (oName != null && oName.equals("PRODUCT")){
	            				noOfRows = mMainDbHelper.insert_update_CurrentOrderField_Product(oName, oValue, oPrName, oPrPrice, oPrAmt, oPrTax);
	            			} else {
	                			noOfRows = mMainDbHelper.insert_update_CurrentOrderField(oName, oValue);
	            			}
	            			if (noOfRows < 1){
	                			Utility.l("w", "!!!=== OrderNewEdit.onCreate(): not inserted: oId=" + oId + ", oNbr=" + oNbr + ", oName=" + oName + ", oValue="+ oValue 
	                					+ ", oPrName=" + oPrName + ", oPrPrice=" + oPrPrice + ", oPrAmt=" + oPrAmt + ", oPrTax=" + oPrTax);
	            			}
	            			c.moveToNext();
	                	}
	                	// Fills the screen from the freshly copied current order.
	                	restoreOrderFromCurrentOrderTable();
	                	
	            	} else {
	        			Utility.l("w", "=== OrderNewEdit.onCreate(): from OrderList - no order data for currOrdNbr=" + currOrdNbr);
	            	}
                }
            } else {
                // New document: the ORD_NBR kept in the current order is compared with the
                // master's next number. A different number, or a missing or non-numeric one
                // (Integer.valueOf then throws NumberFormatException), means the stored data
                // belongs to another document, so number, timers, date and tax rate are reset.
                // When the two match, the unfinished document is kept.
                int currNextOrdNbr_fromCurrOrd;
                int currNextOrdNbr_fromNaster;
				try {
					currNextOrdNbr_fromCurrOrd = Integer.valueOf(mMainDbHelper.get_CurrentOrderField("ORD_NBR"));
	                currNextOrdNbr_fromNaster = mMainDbHelper.getNextOrderNbr();
	        		if (currNextOrdNbr_fromCurrOrd != currNextOrdNbr_fromNaster){
                        setOrderNbr();
                        resetTimers();
                        setOrderCurrDate();
                        setTaxRate();
	        		}
				} catch (NumberFormatException e) {
	                setOrderNbr();
	                resetTimers();
	                setOrderCurrDate();
	                setTaxRate();
				}
    
            }
        }
        // Runs on every creation, including recreation after rotation, so the screen reflects the
        // current-order table.
        restoreOrderFromCurrentOrderTable();
    	try {
    		// Removes PDF files left from an earlier export of this number and date, under both
    		// the ".pdf" and the ".html.pdf" names; any failure is ignored.
    		String wrkOrdNbr = nextOrderNbrFld.getText() == null ? null : nextOrderNbrFld.getText().toString();
    		String s1 = orderDate.getText() == null ? null : orderDate.getText().toString();
    		Utility.deleteFile(Utility.MEMORY_DOWNLOAD + "Doc " + wrkOrdNbr + " __ " + s1 + ".pdf");
    		Utility.deleteFile(Utility.MEMORY_DOWNLOAD + "Doc " + wrkOrdNbr + " __ " + s1 + ".html.pdf");
		} catch (Exception e) {
		}
    	// Loads client names into the autocomplete field on the client tab.
    	getClients();

        
        // The travel button is a two-state timer. Its label, Start or Stop, is kept in
        // TRAVEL_BUTTON, so its state survives leaving and recreating the screen.
        final Button travelTimerButton = (Button) findViewById(R.id.travel_timer);

        currTravelButtonText = mMainDbHelper.get_CurrentOrderField("TRAVEL_BUTTON");
        if (currTravelButtonText == null || currTravelButtonText.equals("")){
        	currTravelButtonText = "Start";
        	mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_BUTTON", currTravelButtonText);
        }
        travelTimerButton.setText(currTravelButtonText);
        
        
        travelTimerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

				String travelTimerText = travelTimerButton.getText().toString();
				String time;
            	
				// Start: records the start time, zeroes the stop time and keeps the previous
				// total, so repeated trips add up.
				if (travelTimerText != null && travelTimerText.equals("Start")){
            		travelTimerButton.setText("Stop");
            		time = Utility.curr_Time();
            		scrTravelTimeStart.setText(time);
            		scrTravelTimeStop.setText("00:00");
            		String prevTravelTotal = mMainDbHelper.get_CurrentOrderField("TRAVEL_TIME");
            		String travelTimeS;
            		if (prevTravelTotal != null && prevTravelTotal.length() > 0){
            			travelTimeS = prevTravelTotal;
            		} else {
            			travelTimeS = "00:00";
            		}
            		scrTravelTime.setText(travelTimeS);
            		
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_BUTTON", "Stop");
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_START", time);
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_STOP", "00:00");
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_TIME", travelTimeS);
            		
            	}else{
            		// Stop: adds the interval from the stored start to now onto the previous
            		// total. With start "09:15", stop "10:05" and a previous total of "00:30",
            		// calculateTime returns "01:20".
            		travelTimerButton.setText("Start");
                    String stopTime = Utility.curr_Time();
                    scrTravelTimeStop.setText(stopTime);
                    String start = mMainDbHelper.get_CurrentOrderField("TRAVEL_START");
                    String prevTravelTotal = mMainDbHelper.get_CurrentOrderField("TRAVEL_TIME");
                    if (prevTravelTotal ==  null || prevTravelTotal.length() == 0){
                    	prevTravelTotal = "00:00";
                    }
                    String travelTime = calculateTime (start, stopTime, prevTravelTotal);
                    scrTravelTime.setText(travelTime);
            		
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_BUTTON", "Start");
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_STOP", stopTime);
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_TIME", travelTime);
            	}
            	
            }
        });
        
        // The same two-state timer for work time, kept in the WORK_* fields.
        final Button workTimerButton = (Button) findViewById(R.id.work_timer);

        currWorkButtonText = mMainDbHelper.get_CurrentOrderField("WORK_BUTTON");
        if (currWorkButtonText == null || currWorkButtonText.equals("")){
        	currWorkButtonText = "Start";
        	mMainDbHelper.insert_update_CurrentOrderField("WORK_BUTTON", currWorkButtonText);
        }
        workTimerButton.setText(currWorkButtonText);
        
        
        workTimerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

				String workTimerText = workTimerButton.getText().toString();
				String time;
            	
				if (workTimerText != null && workTimerText.equals("Start")){
            		workTimerButton.setText("Stop");
            		time = Utility.curr_Time();
                    scrWorkTimeStart.setText(time);
                    scrWorkTimeStop.setText("00:00");
            		String prevWorkTotal = mMainDbHelper.get_CurrentOrderField("WORK_TIME");
            		String workTimeS;
            		if (prevWorkTotal != null && prevWorkTotal.length() > 0){
            			workTimeS = prevWorkTotal;
            		} else {
            			workTimeS = "00:00";
            		}
            		scrWorkTime.setText(workTimeS);
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_BUTTON", "Stop");
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_START", time);
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_STOP", "00:00");
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_TIME", workTimeS);
            	}else{
            		workTimerButton.setText("Start");
                    String stopTime = Utility.curr_Time();
                    scrWorkTimeStop.setText(stopTime);
                    String start = mMainDbHelper.get_CurrentOrderField("WORK_START");
                    String prevWorkTotal = mMainDbHelper.get_CurrentOrderField("WORK_TIME");
                    if (prevWorkTotal ==  null || prevWorkTotal.length() == 0){
                    	prevWorkTotal = "00:00";
                    }
                    // Adds this work interval to the earlier total; calculateTime counts an
                    // interval that crosses midnight into the next day.
                    String workTime = calculateTime (start, stopTime, prevWorkTotal);
                    scrWorkTime.setText(workTime);
            		
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_BUTTON", "Start");
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_STOP", stopTime);
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_TIME", workTime);
            	}
            	
            }
        });


    	// Computes gas cost from miles and price per gallon. Any number that Double.valueOf
    	// rejects throws into the catch below, which shows an error message.
    	Button gasCalculator = (Button) findViewById(R.id.calc_gas_expenses);
    	gasCalculator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	try {
            		double miTotal = 0;
            		double miStart = 0;
            		double miStop = 0;
            		double gas1Gal = 0;
            		double gasTotal = 0;
            		String wrkStr;
                	if (scrMileTotal != null && scrMileTotal.getText() != null && scrMileTotal.getText().toString()!= null){
                		wrkStr = scrMileTotal.getText().toString().trim();
                		if (wrkStr.equals("")){
                			miTotal = 0;
                		} else {
                			miTotal = Double.valueOf(wrkStr);
                		}
                	}

                	if (scrMileStart != null && scrMileStart.getText() != null && scrMileStart.getText().toString()!= null){
                		wrkStr = scrMileStart.getText().toString().trim();
                		if (wrkStr.equals("")){
                			miStart = 0;
                		} else {
                			miStart = Double.valueOf(wrkStr);
                		}
                	}
                	
                	if (scrMileStop != null && scrMileStop.getText() != null && scrMileStop.getText().toString()!= null){
                		wrkStr = scrMileStop.getText().toString().trim();
                		if (wrkStr.equals("")){
                			miStop = 0;
                		} else {
                			miStop = Double.valueOf(wrkStr);
                		}
                	}
                	
                	if (scrGas1Gallon != null && scrGas1Gallon.getText() != null && scrGas1Gallon.getText().toString()!= null){
                		wrkStr = scrGas1Gallon.getText().toString().trim();
                		if (wrkStr.equals("")){
                			gas1Gal = 0;
                		} else {
                			gas1Gal = Double.valueOf(wrkStr);
                		}
                	}
                	
            		// Rules in order: a price per gallon is required; total miles are used when
            		// greater than 0; otherwise stop miles must exceed start miles. With no total,
            		// start 100, stop 160 and 3.50 per gallon, the result is 60 * 3.50 = 210.0.
            		if (gas1Gal == 0){
                		Toast.makeText(OrderNewEdit.this, "Enter gas per gallon price", Toast.LENGTH_LONG).show();
            		} else if (miTotal > 0){
                		gasTotal = miTotal * gas1Gal;
            		} else if (miStop <= miStart){
                		Toast.makeText(OrderNewEdit.this, "Enter total miles OR start, stop miles", Toast.LENGTH_LONG).show();
            		} else {
            			gasTotal = (miStop - miStart) * gas1Gal;
            		}
            		// Shown as a plain double, not as currency. After a warning the total stays 0,
            		// so "0.0" is shown.
            		wrkStr = gasTotal + "";
                	scrGasTotal.setText(wrkStr);
            		
            	} catch (Exception e) {
            		Utility.l("e", "===OrderNewEdit.onCreate(): Gas Expenses: e=" + e);
            		Toast.makeText(OrderNewEdit.this, "Error during calculations. Check all entered fields", Toast.LENGTH_LONG).show();
            	}            	
            }
        });

    	Button viewClientButton = (Button) findViewById(R.id.view_client);
    	viewClientButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// A client can only be viewed once CLIENT_ID has been loaded; -1 means none. The
            	// lookup below then goes by the typed name, refills the client fields from the
            	// first match and opens that row in ClientEdit.
            	if (selectedClientId == -1){
            		Toast.makeText(OrderNewEdit.this, "Client does not exist on Client Table", Toast.LENGTH_LONG).show();
            	}else{

               		long clientIndex = checkIfClientExistSetDetails();
            	   	if (clientIndex == -1){
	            		Toast.makeText(OrderNewEdit.this, "Client not found on Client Table", Toast.LENGTH_LONG).show();
	               	}else{
	                	 Intent i = new Intent(OrderNewEdit.this, ClientEdit.class);
	                	 i.putExtra("currRowId", clientIndex);
	                	 i.putExtra("callingProcess","NEW ORDER PROCESS");
	                	 i.putExtra("clientMode",false);
	                	 startActivityForResult(i, VIEW_CLIENT);
	               	  }
            	}
            		
            }
        });
    	
    	
    	Button getClientfromContactsButton = (Button) findViewById(R.id.add_client_from_contacts);
    	getClientfromContactsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
         	   // The picked contact comes back in onActivityResult under
         	   // ACTIVITY_CLIENT_FROM_CONTACTS.
         	   Intent i = new Intent(OrderNewEdit.this, ClientFromContacts.class);
         	   i.putExtra("callingProcess","NEW ORDER PROCESS");
         	   startActivityForResult(i, ACTIVITY_CLIENT_FROM_CONTACTS);
         	   
            }
        });
        
    	Button getClientfromDbButton = (Button) findViewById(R.id.get_client_from_db);
    	getClientfromDbButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
         	   // Opens the client list with no row selected; the chosen id comes back under
         	   // ACTIVITY_CLIENT_FROM_DB.
         	   Intent i = new Intent(OrderNewEdit.this, Client.class);
         	   i.putExtra("currRowId", "-1");
         	   i.putExtra("callingProcess","NEW ORDER PROCESS");
        	   i.putExtra("clientMode",false);
         	   startActivityForResult(i, ACTIVITY_CLIENT_FROM_DB);
         	   
            }
        });


    	// Read once here, so a change to the setting shows only after the screen is created again.
    	taxAll_Default = mMainDbHelper.getStringFromMaster("TAX_ALL_DEFAULT");
    	if (taxAll_Default == null || ! taxAll_Default.equalsIgnoreCase("Y")){
    		taxAll_Default = "N";
    	} 
        scrProductDisc = (EditText) findViewById(R.id.prod_disc);

        scrProductTaxY = (RadioButton) findViewById(R.id.prod_taxable_y);
        scrProductTaxN = (RadioButton) findViewById(R.id.prod_taxable_n);
    	// Sets the Yes/No radios from that default before any product is picked.
    	setDefaultValueForProdTaxable();

    	
    	// to use Barcode Scanner we need to install ZXing Barcode Scanner
    	String title = "Warning!";
        // Built once and shown when no app handles the scan intent. When the configured market
        // link is only the bare search prefix, the dialog offers just OK; otherwise it also offers
        // to open a store search for the scanner.
        final AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
        downloadDialog.setTitle(title);
        downloadDialog.setMessage(getText(R.string.download_zxind));
        downloadDialog.setIcon(R.drawable.app_warning_1);
        downloadDialog.setCancelable(false);
    	String marketLink = mMainDbHelper.getMarketLink();
        if (marketLink != null && marketLink.equals("market://search?")){
	        downloadDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialogInterface, int i) {
	                dialogInterface.cancel();
	            }
	        });
        }else{
	        downloadDialog.setPositiveButton("Install", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialogInterface, int i) {
	            	gotoDownloadZXingScanner();
	            }
	        });
	        downloadDialog.setNegativeButton("I do not need scanner", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialogInterface, int i) {
	            	dialogInterface.cancel();
	            }
	        });
        }

        final AlertDialog showDownloadDialog_1 = downloadDialog.create();

    	
    	Button scancodeButton = (Button) findViewById(R.id.scancode);
    	scancodeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	
            	try {
                	// Implicit scan intent of the ZXing barcode scanner; the barcode comes back
                	// under ACTIVITY_SCANCODE. Without that app, ActivityNotFoundException brings
                	// up the dialog above.
                	Intent i = new Intent("com.google.zxing.client.android.SCAN");
                	startActivityForResult(i, ACTIVITY_SCANCODE);
        		} catch (ActivityNotFoundException e) {
        				Utility.l("i", "=== OrderNewEdit. Scan Barcode(): ActivityNotFoundException, need to install ZXing e=" + e);
        		        String myWarning = getText(R.string.download_zxind).toString();
        		        showDownloadDialog_1.setMessage(myWarning);
        			    showDownloadDialog_1.show();

         	      }
  	
            }
        });

    	
    	Button catalogButton = (Button) findViewById(R.id.catalog);
    	catalogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            	// Refreshes the parallel product arrays from the database, then passes them to the
            	// catalog, which returns the chosen product id and image path.
            	prepareAllProducts();
            	if (productNames == null){
                	Utility.l("i", "=== OrderNewEdit.=== catalogButton ===: productNames == null " );
            	}else{
                	Utility.l("i", "=== OrderNewEdit.=== catalogButton ===: productNames.length=" + productNames.length );
            	}
            	if (productId == null){
                	Utility.l("i", "=== OrderNewEdit.=== catalogButton ===: productId == null " );
            	}else{
                	Utility.l("i", "=== OrderNewEdit.=== catalogButton ===: productId.length=" + productId.length );
            	}
            	
        		Intent i = new Intent(OrderNewEdit.this, Catalog.class);
        		
        		i.putExtra("CurrDBName", mCurrDBName);
        		i.putExtra("productNames", productNames);
        		i.putExtra("productPrice", productPrice);
        		i.putExtra("productTaxable", productTaxable);
        		i.putExtra("productDesc", productDesc);
        		i.putExtra("productId", productId);
        		startActivityForResult(i, ACTIVITY_CATALOG);
            }
        });
    
    	Button addProdButton = (Button) findViewById(R.id.add_product);
    	addProdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// Checks in order: a name, a price, a numeric price, a quantity. The first missing
            	// item stops with a message; the quantity text itself is not parsed here.
            	if (productView == null || productView.getText() == null || productView.getText().toString() == null
            			 || productView.getText().toString().trim().equals("")){
            		Toast.makeText(OrderNewEdit.this, "Enter Product Name, please", Toast.LENGTH_LONG).show();
            	} else if (scrProductPrice == null || scrProductPrice.getText() == null || scrProductPrice.getText().toString() == null
            			 || scrProductPrice.getText().toString().trim().equals("")){
            		Toast.makeText(OrderNewEdit.this, "Enter Product Price, please", Toast.LENGTH_LONG).show();
            	} else {
            		String s = scrProductPrice.getText().toString().trim();
            		// This code treats a Double.MIN_VALUE result from Utility.StringToDouble as
            		// "not a number".
            		if (Utility.StringToDouble(s) == Double.MIN_VALUE){
            			scrProductPrice.requestFocus();
            			Toast.makeText(OrderNewEdit.this, "Product Price must be a number", Toast.LENGTH_LONG).show();
            		} else if (scrProductQty == null || scrProductQty.getText() == null || scrProductQty.getText().toString() == null
            					 || scrProductQty.getText().toString().trim().equals("")){
                        		Toast.makeText(OrderNewEdit.this, "Enter Product Quantity, please", Toast.LENGTH_LONG).show();
            		} else {
                    	addProductToOrder();
            		}
            	}
            		
            }
        });
        
    	
    	Button prodDescrButton = (Button) findViewById(R.id.get_product_from_db);
    	prodDescrButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
         	   // Product picker from the database; the chosen id comes back under
         	   // ACTIVITY_PRODUCT_FROM_DB.
         	   Intent i = new Intent(OrderNewEdit.this, Product.class);
         	   i.putExtra("currRowId", "-1");
         	   i.putExtra("callingProcess","NEW ORDER PROCESS");
         	   startActivityForResult(i, ACTIVITY_PRODUCT_FROM_DB);
         	   
            }
        });
        
    	Button taxRateButton = (Button) findViewById(R.id.change_tax_rate);
        taxRateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
     			// Applies the typed tax rate: it is stored as TAX_PCNT and every line's tax is
     			// recomputed.
     			createOrderOnCurrOrd();
          		wrkTaxRateS = scrOrdTaxRate.getText().toString();
          		mMainDbHelper.insert_update_CurrentOrderField("TAX_PCNT", wrkTaxRateS);  
	            	showProductsOnCheckoutScreen();
            }
        });
        
    	// Starts with the show icon; each click flips mShowShipping and the row's visibility, as
    	// described at the field.
    	final ImageButton hideShippingRowButton = (ImageButton) findViewById(R.id.hide_shipping_row);
    	hideShippingRowButton.setImageResource(R.drawable.ap_6_line_show);
    	hideShippingRowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	if (mShowShipping == 1){
            		mShowShipping = 0;
            		hideShippingRowButton.setImageResource(R.drawable.ap_6_line_show);
            		scrShippingRow.setVisibility(View.GONE);
            	} else {
            		mShowShipping = 1;
            		hideShippingRowButton.setImageResource(R.drawable.ap_6_line_hide);
            		scrShippingRow.setVisibility(View.VISIBLE);
            	} 
       	
            }
        });
        
    	// Same picker as the order date, but with the ship-date view as the target.
    	Button mPickDate = (Button) findViewById(R.id.pickDate);
        mPickDate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		        // get the current date
		        final Calendar c = Calendar.getInstance();
		        mYear = c.get(Calendar.YEAR);
		        mMonth = c.get(Calendar.MONTH);
		        mDay = c.get(Calendar.DAY_OF_MONTH);
		        
				Utility.l("i", " *** 5 ********** mYear=" + mYear + ", mMonth=" + mMonth + ", mDay=" + mDay);

				what_calendar_button_was_pressed = "shipping";
				showDialog(0);
			}				
		});
        

        // Confirmation used when a document is e-mailed without client or products; Email goes
        // ahead with the save and e-mail sequence anyway. It is built once and its message is set
        // before each show.
        final AlertDialog.Builder alertBoxBuilderSaveOrder = new AlertDialog.Builder(this);
        title = "Warning!";
        alertBoxBuilderSaveOrder.setTitle(title);
        alertBoxBuilderSaveOrder.setIcon(R.drawable.app_warning_1);
        alertBoxBuilderSaveOrder.setCancelable(false);
        alertBoxBuilderSaveOrder.setPositiveButton("Email", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Save");
            	ordSaveEmailPrepforNextOrd_2();
            }
        });
        alertBoxBuilderSaveOrder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Dont Save");
                dialog.cancel();

             }
        });
        Button mSaveButton = (Button) findViewById(R.id.just_save);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Saves without e-mail, then clears the screen and finishes.
            	justSaveOrder_noEmails();
            }
        });

        final AlertDialog alertBoxSaveOrder = alertBoxBuilderSaveOrder.create();

    	Button mProcessPaymentButton = (Button) findViewById(R.id.save_and_email_order);
    	mProcessPaymentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
                // Removes stale PDF exports of this number and date, then moves the payment and
                // notes choices into the current order before deciding whether to warn.
                String wrkOrdNbr = nextOrderNbrFld.getText() == null ? null : nextOrderNbrFld.getText().toString();
                String wrkOrdDate = orderDate.getText() == null ? null : orderDate.getText().toString();
        		String pdfDownloadPath4Delete = Utility.MEMORY_DOWNLOAD + "Doc " + wrkOrdNbr + " __ " + wrkOrdDate + ".pdf";
        		        		
            	Utility.deleteFile(pdfDownloadPath4Delete);
            	Utility.deleteFile(Utility.MEMORY_DOWNLOAD + "Doc " + wrkOrdNbr + " __ " + wrkOrdDate + ".html.pdf");
                
            	// transfer the screen data into the current order
            	createOrderOnCurrOrd();
            	savePaymentInfo();
            	saveNotesDiscl();
            	
            	String OrdClientId = mMainDbHelper.get_CurrentOrderField("CLIENT_ID");
                scr_clientName = clientView.getText() == null ? null : clientView.getText().toString().trim();
                int nbrOfProd = mMainDbHelper.numberOfProductsInCurrentOrder();
                String completeMsg = null;
                // A client counts as missing only when there is neither a CLIENT_ID nor a typed
                // name; products are missing when the current order has no PRODUCT rows. With a
                // typed name and no products, the message ends "Missing Product info."
                if ((OrdClientId == null || OrdClientId.equals("")) && (scr_clientName == null || scr_clientName.equals(""))){
                	completeMsg = "Client" ;
                }
                if (nbrOfProd == 0){
                	if (completeMsg == null){
                		completeMsg = "Product" ;
                	} else {
                		completeMsg = "Client and Product" ;
                	}
                }
                if (completeMsg == null){
            		ordSaveEmailPrepforNextOrd_2();
                } else {
                	String myWarning = "Are you sure you want to Email incomplete document?"
            		              + "\nMissing " + completeMsg + " info." ;
                    alertBoxSaveOrder.setMessage(myWarning);
                    alertBoxSaveOrder.show();
                }
            }
        });


        Button printButton = (Button) findViewById(R.id.preview_print_order);
        printButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
           		// Saves the screen and builds the HTML first, because browserPreviewAndPrint
           		// exports whatever eMail holds.
           		prepForPreviewAndPrint();
        		browserPreviewAndPrint();
            }
        });

        
        final AlertDialog.Builder alertBoxBuilderCancelOrder = new AlertDialog.Builder(this);
        title = "Warning!";
        alertBoxBuilderCancelOrder.setTitle(title);
        alertBoxBuilderCancelOrder.setIcon(R.drawable.app_warning_1);
        alertBoxBuilderCancelOrder.setCancelable(false);
        // Continue throws the document away: its signature file, the current order and the screen
        // fields, then closes the screen. Stop only closes the dialog.
        alertBoxBuilderCancelOrder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	String currOrdNbr = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
            	Utility.deleteSignature(currOrdNbr);
            	
            	mMainDbHelper.deleteCurrentOrder();
				clearScreenFields();
				finish();
            }
        });
        alertBoxBuilderCancelOrder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();

             }
        });
        final AlertDialog alertBoxCancelOrder = alertBoxBuilderCancelOrder.create();
        Button cancelButton = (Button) findViewById(R.id.cancel_order);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	String myWarning = "Are you sure you want to cancel your changes?"
  		              + "\nIf you wish to save order - press 'Stop'" ;
                alertBoxCancelOrder.setMessage(myWarning);
                alertBoxCancelOrder.show();

            }
        });
        
    }
    







    // date picked in the calendar dialog

	//Payment
  
	
    
	
	
	


	
	
	@Override
	public void onDestroy() {
		// A stored document was only copied into the current order for editing, so that copy is
		// discarded. A new document's current order is kept for the next visit.
		if (cameFrom != null && (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch")) ) {
			mMainDbHelper.deleteCurrentOrder();
		}
		
		if (mMainDbHelper != null) {
			mMainDbHelper.close();  
		}
		
		// Removes the temporary image that onResume and prepareHtml create for the order number.
		Utility.deleteTempImg();
		super.onDestroy(); 
	}

	/**
	 * Formats the picked date as MM-DD-YYYY with two-digit month and day, so month index 2 and day
	 * 7 give "03-07-" followed by the year. The result goes to the view and current-order key
	 * chosen by what_calendar_button_was_pressed; any other marker leaves both unchanged.
	 */
	private void updateDisplay() {

	    // Month is 0 based so add 1
		int wrkMM = mMonth + 1;

	    Utility.l("i", " *** 7 ********** mYear="+mYear+", mMonth="+mMonth+", mDay="+mDay );

		String selectedDate;
		if (wrkMM < 10)
			selectedDate = "0" + wrkMM;
		else
			selectedDate = "" + wrkMM;
		if (mDay < 10) 
			selectedDate = selectedDate + "-0" + mDay;
		else
			selectedDate = selectedDate + "-" + mDay;
		selectedDate = selectedDate + "-" + mYear;

		if (what_calendar_button_was_pressed != null ) {
	    
			if (what_calendar_button_was_pressed.equals("order")) {

				orderDate.setText( selectedDate );
				
				mMainDbHelper.insert_update_CurrentOrderField("DATE", selectedDate);
				
			} else  if (what_calendar_button_was_pressed.equals("shipping")) {

				scrOrdShipDate.setText( selectedDate );

				mMainDbHelper.insert_update_CurrentOrderField("SHIP_DTE", selectedDate);

			} else {
		        Utility.l("e", "=== OrderNewEdit.updateDisplay(): update date from calendar. "
		        		+ "\n  what_calendar_button_was_pressed="+what_calendar_button_was_pressed
		        		+ ", selectedDate="+selectedDate);
			}
			
		}
	}  

	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case 0:

	        Utility.l("i", " *** 1 ********** mYear="+mYear+", mMonth="+mMonth+", mDay="+mDay );

		    // Accepts the stored date only for years 1900 to 2100, months 0 to 11 and days 1 to
		    // 31. Fields that were never set are all 0 and fall back to today.
		    if ((1900 <= mYear && mYear <= 2100) &&
		    	(0 <= mMonth && mMonth <= 11) &&
		    	(1 <= mDay && mDay <= 31) ) 
		    {
		    	// nothing to do
		    } else {
			  // fall back to today's date
		      Calendar c = Calendar.getInstance();
		      mYear = c.get(Calendar.YEAR);
		      mMonth = c.get(Calendar.MONTH);
		      mDay = c.get(Calendar.DAY_OF_MONTH);

		      Utility.l("i", " *** 6 ********** mYear="+mYear+", mMonth="+mMonth+", mDay="+mDay );

		    }

	        // Created once and then kept by the Activity for id 0.
	        return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	    }
	    // No other dialog ids are handled.
	    return null;
	}

	/* ***************************************
	 * Create the Menu
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    
		// Items use the request-code constants as ids, so onMenuItemSelected can switch on the
		// same values.
		MenuItem miCalcPrice = menu.add(Menu.NONE, ACTIVITY_CALC_PRICE, Menu.NONE, R.string.dsc_header);
		miCalcPrice.setIcon(R.drawable.ap_6_calculator_sm);

	    menu.add(Menu.NONE, ACTIVITY_HELP, Menu.NONE, R.string.common_help  ).setIcon(android.R.drawable.ic_menu_help);
		menu.add(Menu.NONE, ACTIVITY_LOGOUT, Menu.NONE, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
		
		MenuItem miHome = menu.add(Menu.NONE, Utility.ACTIVITY_HOME, Menu.NONE, R.string.common_home);
		miHome.setIcon(R.drawable.ap_6_home);
	    
	    return true;
	}
	
	/* ***************************************
	 * When Menu item is selected ...
	 * @see android.app.Activity#onMenuItemSelected(int, android.view.MenuItem)
	 */    
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean retVal = true;
	    switch (item.getItemId()) {
		case ACTIVITY_CALC_PRICE:
			priceCalc();   
			break;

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
	        	// Unknown ids go to the default handling, and its result is returned.
	        	retVal = super.onMenuItemSelected(featureId, item);
	        	break;
	    }
	    
	    return retVal;
	}
    
	/* ***************************************
	 * show Price Calculator screen
	 */
	private void priceCalc() {
	    Intent i = new Intent(this, PriceCalculator.class);
	    startActivity(i);
	}
	
	/* ***************************************
	 * show Help screen
	 */
	private void showHelpScreen() {
	    Intent i = new Intent(this, HelpScreen.class);
	    
	    i.putExtra("ScreenName", "OrderNewEdit");

	    startActivity(i);
		
	}
	
	/* ***************************************
	 * save screen values and prepare the document with image
	 */
	private void prepForPreviewAndPrint() {

		// Writes the screen into the current order first, since the HTML builder reads the current
		// order, not the views.
		saveValuesFromScreenToCurrentOrderTable();
		
		prepareEmail("withImg");
		
	}

	/* ***************************************
	 * export the order document and open it in a browser
	 */
	private void browserPreviewAndPrint() {

		try {
			String ordNbr  = nextOrderNbrFld.getText() == null ? null : nextOrderNbrFld.getText().toString();
			String ordDate = orderDate.getText()       == null ? null : orderDate.getText().toString();
			// Same file name pattern as saveOrderOnSD, so preview and save write the same export.
			fileNameForSDCard = "Doc " + ordNbr + " __ " + ordDate + ".html";
			
			// Delete previously generated PDF files
			
			String pdfDownloadPath4Delete =  Utility.MEMORY_DOWNLOAD + "Doc "+ordNbr+" __ "+ordDate+".pdf";
			// Old PDFs under both possible names are removed, so backFromTheBrowser only finds a
			// PDF made during this preview.
			Utility.deleteFile(pdfDownloadPath4Delete);

			pdfDownloadPath4Delete =  Utility.MEMORY_DOWNLOAD + "Doc "+ordNbr+" __ "+ordDate+".html.pdf";
			Utility.deleteFile(pdfDownloadPath4Delete);
			
	        Utility.l("i", "=== OrderNewEdit.browserPreviewAndPrint(): 1. eMail="+eMail);
	        Utility.l("i", "=== OrderNewEdit.browserPreviewAndPrint(): 1. fileNameForSDCard="+fileNameForSDCard+", ordNbr="+ordNbr);

			// Exports the HTML prepared by prepForPreviewAndPrint under fileNameForSDCard.
			DatabaseExport de = new DatabaseExport(this, fileNameForSDCard, eMail, "doc");
			if (de == null) {
				return;
			} 
			de.exportDoc(eMail);

			Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	
			// Path of the exported file in the documents folder; the view intents below open it.
			String fullPath = Utility.MRW_DIR_DOCUMENTS + File.separator + fileNameForSDCard;

			try {
			
				File f = new File(fullPath);
				
				try {
					
					Uri uri = Uri.fromFile(f);        
					
					// The chooser is built on a multipart/related view intent, with three HTML
					// view intents offered first: the stock browser by class name, any BROWSABLE
					// viewer and any text/html viewer. The result returns under ACTIVITY_BROWSER,
					// which leads to backFromTheBrowser.
					Intent intent0 = new Intent(Intent.ACTION_VIEW);
					intent0.setDataAndType(uri, "multipart/related");
					
					Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
					intent1.setDataAndType(uri, "text/html");
					intent1.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
		
				    Intent intent2 = new Intent(Intent.ACTION_VIEW);
				    intent2.setDataAndType(uri, "text/html");
				    intent2.addCategory(Intent.CATEGORY_BROWSABLE);
	
				    Intent intent4 = new Intent(Intent.ACTION_VIEW);
				    intent4.setDataAndType(uri, "text/html");
				    
				    Intent chooserIntent = Intent.createChooser(intent0, "Choose browser to view document:");
				    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent1,intent2,intent4});                        
		
				    startActivityForResult(chooserIntent, ACTIVITY_BROWSER);
					
				} catch (Exception e0) {
			
					// fall back to the stock browser
					try {
				        // If building or starting the chooser throws, the stock browser is started
				        // directly, without a result.
				        Intent i = new Intent(Intent.ACTION_VIEW);
				        Uri data_uri = Uri.fromFile(f);
				        i.setData(data_uri);
				        i.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
				        startActivity(i);
				        
				     } catch (Exception e2) {
				        Utility.l("e", "=== OrderNewEdit.browserPreviewAndPrint(): action.VIEW: e2="+e2);
				     }
				}
			} 
			catch (Exception e1) {
		        Utility.l("e", "=== OrderNewEdit.browserPreviewAndPrint(): Intent.ACTION_VIEW, Intent.createChooser(): e="+e1);
			}
		} 
		
		catch (Exception e) {
	        Utility.l("e", "=== OrderNewEdit.browserPreviewAndPrint(): e="+e);
		}
		
	}

	/* ***************************************
	 * open the signature screen for the order
	 */
	private void signDoc2() {

		// Saving first sets scr_ordNbr from the screen and stores every field, so Signature2 gets
		// the current number and nothing typed is lost while it is open.
		saveValuesFromScreenToCurrentOrderTable();

	    Intent i = new Intent(this, Signature2.class);

		i.putExtra("ordNbr", scr_ordNbr);

	    startActivityForResult(i, ACTIVITY_SIGNATURE);		
		
	}

	/* ***************************************
	 * toggle to full screen
	 */
	private void gotoFullForm() {
	    // Starts a new full-layout instance. Its onCreate restores the in-progress document from
	    // the current-order table when the numbers match.
	    Intent i = new Intent(this, OrderNewEdit.class);
	    
	    i.putExtra("cameFrom", "OrderMenu");
	    i.putExtra("orderForm", "full");
	    
	    startActivity(i);
	}
	
	/* ***************************************
	 * set order number 
	 */
	private void setOrderNbr() {

		// Only shows the master's next number. ORD_NBR in the current order is written later by
		// createOrderOnCurrOrd or by the restore.
		int currNextOrdNbr = mMainDbHelper.getNextOrderNbr();
		String workString = ""+currNextOrdNbr;
		nextOrderNbrFld.setText(workString);
		
	}

	/*
	 *   R E S E T   T I M E R S
	 */
	private void resetTimers() {
		// Zeroes the six time views on screen; the stored TRAVEL_* and WORK_* fields are left as
		// they are.
		scrTravelTimeStart.setText("00:00");
		scrTravelTimeStop.setText("00:00");
		scrTravelTime.setText("00:00");

		scrWorkTimeStart.setText("00:00");
		scrWorkTimeStop.setText("00:00");
		scrWorkTime.setText("00:00");
	}

	/*
	 *   S E T   O R D E R   D A T E  (today if none is stored)
	 */
	private void setOrderCurrDate() {
		
		// Looks for a DATE already saved in CUSTOM_ORDER under the next order number. When there
		// is none, today's date in screen format is used and written into the current order.
		int currNextOrdNbr = mMainDbHelper.getNextOrderNbr();
		String ordDateFromDB = mMainDbHelper.get_OrderField("CUSTOM_ORDER", currNextOrdNbr, "DATE");

		if (ordDateFromDB == null || ordDateFromDB.trim().equals("")) {
			ordDateFromDB = Utility.date_Screen_Format();
			mMainDbHelper.insert_update_CurrentOrderField("DATE", ordDateFromDB);
		}
		orderDate.setText(ordDateFromDB);	
	}

	/*
	 *   S E T   T A X   R A T E  (default rate if none is stored)
	 */
	private void setTaxRate() {
		// A TAX_PCNT in the current order wins. Otherwise the settings' default is shown and kept
		// in wrkTaxRateS.
		String s = mMainDbHelper.get_CurrentOrderField("TAX_PCNT");
		if (s == null || s.equals("") || s.length() < 1 ) {
			double taxRateDefault = mMainDbHelper.getTaxRateDefault();
			wrkTaxRateS = ""+taxRateDefault;
			scrOrdTaxRate.setText(wrkTaxRateS);
			
		} else {
			scrOrdTaxRate.setText( s );
		}
	}

	// converts "HH:MM" or "HH:MMAM"/"HH:MMPM" into minutes
    public int getTimeinMin(String myDate) {
        int startHH  = 0;
        int startMM  = 0;
    	int startHHMM  = 0;

    	String HH = "";
        String MM = "";
        
        String AMPM = "";
        
    	// Seven characters are read as "HH:MM" plus a two-letter suffix. A "PM" suffix adds 12 to
    	// hours below 12, so "03:45PM" gives 15 * 60 + 45 = 945 and "12:30PM" gives 750. An "AM"
    	// suffix leaves the hour as it is, so "12:30AM" also gives 750.
    	if (myDate != null && myDate.length() == 7) {
        	  
            HH   = myDate.substring(0, 2);
            MM   = myDate.substring(3, 5);
            AMPM = myDate.substring(5);

            startHH  = (HH != null && !HH.trim().equals(""))   ? Integer.valueOf(HH) : 0;
            startMM  = (MM != null && !MM.trim().equals(""))   ? Integer.valueOf(MM) : 0;
            
            if (AMPM != null && AMPM.equalsIgnoreCase("PM")) {
            	if (startHH < 12) {
            		startHH = startHH + 12;
            	}
            }
            
            startHHMM = startHH * 60 + startMM;
            
    	} else if (myDate != null && myDate.length() == 5) {
        	  
            // Five characters are read as "HH:MM", so "09:15" gives 555. Any other length, or
            // null, returns 0. Non-digit hours or minutes make Integer.valueOf throw
            // NumberFormatException to the caller.
            HH   = myDate.substring(0, 2);
            MM   = myDate.substring(3, 5);

            startHH  = (HH != null && !HH.trim().equals(""))   ? Integer.valueOf(HH) : 0;
            startMM  = (MM != null && !MM.trim().equals(""))   ? Integer.valueOf(MM) : 0;
            
            startHHMM = startHH * 60 + startMM;
            
    	} 

        return (startHHMM);
    }

    /**
     * Adds the minutes from startTime to stopTime onto prevTotalTime and formats the sum as HH:MM;
     * all three inputs go through getTimeinMin.
     */
    public String calculateTime(String startTime, String stopTime, String prevTotalTime) {
    	
    	int startHHMM  = getTimeinMin(startTime);
    	int stopHHMM  = getTimeinMin(stopTime);
    	int wrkTotalHHMM  = getTimeinMin(prevTotalTime);

        // A stop before the start is taken as the next day. Start "23:30" and stop "00:15" give
        // 1455 - 1410 = 45 minutes, and with a previous total of "01:00" the result is "01:45".
        if (startHHMM > stopHHMM) {
        	// stop time is on the next day
        	stopHHMM = stopHHMM + 24 * 60;         
        }
              
        int diffMinTotal = stopHHMM - startHHMM; 
               
        diffMinTotal = diffMinTotal + wrkTotalHHMM;        
        
        // Hours are not wrapped at 24, and only values below 10 get a leading zero, so 125 hours
        // print as "125:00".
        int diffHW = diffMinTotal / 60;         
        int diffMW = diffMinTotal % 60;         

        String HHw = (diffHW < 10) ? "0"+diffHW : ""+diffHW;        
        String MMw = (diffMW < 10) ? "0"+diffMW : ""+diffMW;
        
        String HHMMW = HHw + ":" + MMw;
        
        return ( HHMMW );
    	
    }

    /**
     * Minutes between two timestamp strings whose hour sits at characters 12 and 13 and whose
     * minutes run from character 15 to the end. Either argument null or empty gives 0. A stop
     * earlier than the start counts as the next day, so 22:10 to 01:05 gives 175. Shorter strings
     * make substring throw.
     */
    public int getTimeInterval(String start, String stop) {
    	
    	String HH = "";
    	String MM = "";
    	
        int startHH  = 0;
        int startMM  = 0;
    	int startHHMM  = 0;

        int stopHH  = 0;
        int stopMM  = 0;
    	int stopHHMM  = 0;
    	
    	int timeIntervalInMin = 0;
    	    	
    	if (start != null && !start.equals("") && stop != null && !stop.equals("")) {
          
            HH   = start.substring(12, 14);
            MM   = start.substring(15);

            startHH  = (HH == null) ? 0 : Integer.valueOf(HH);
            startMM  = (MM == null) ? 0 : Integer.valueOf(MM);

            startHHMM = startHH * 60 + startMM;

            HH   = stop.substring(12, 14);
            MM  = stop.substring(15);

            stopHH  = (HH == null) ? 0 : Integer.valueOf(HH);
            stopMM  = (MM == null) ? 0 : Integer.valueOf(MM);
            
            stopHHMM = stopHH * 60 + stopMM;

            if (startHHMM > stopHHMM) {
            	
            	stopHHMM = stopHHMM + 24 * 60;         
            }
            timeIntervalInMin = stopHHMM - startHHMM;         
        }

        return (timeIntervalInMin);         
    	
    }

	/*
	 *   S A V E   P A Y M E N T   I N F O
	 */
	private void savePaymentInfo() {

		// Any failure, such as a missing payment view, is caught, and the remaining writes are
		// skipped.
		try {
			//Check radio
			String wrkString = null;
			// The first checked radio wins, in the order None, Cash, Check, Credit Card; with none
			// checked the method is "None".
			if (scrPayNone != null && scrPayNone.isChecked()) {
				wrkString = "None";
			} else if (scrPayCash != null && scrPayCash.isChecked()){
				wrkString = "Cash";
			} else if (scrPayCheck != null && scrPayCheck.isChecked()){
				wrkString = "Check";
			} else if (scrPayCrCard != null && scrPayCrCard.isChecked()){
				wrkString = "Credit Card";
			} else {
				wrkString = "None";
			}

			scrPaymentAmount = (EditText)findViewById(R.id.amount_paid);
			scrPaymentMemo   = (EditText)findViewById(R.id.payment_memo);
			String payMemo   = scrPaymentMemo.getText().toString();

			mMainDbHelper.insert_update_CurrentOrderField("PAY_METHOD", wrkString);

			// Amounts come from the last calcAndSet_PaymentBalance run and are already formatted
			// with the currency symbol.
			mMainDbHelper.insert_update_CurrentOrderField("PAY_AMOUNT", wrkAmountS);
			mMainDbHelper.insert_update_CurrentOrderField("PAY_BALANCE", wrkBalanceS);
			mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL", wrkOrdTotalS);
			
			mMainDbHelper.insert_update_CurrentOrderField("PAY_MEMO", payMemo);

	        Utility.l("i", "=== OrderNewEdit.savePaymentInfo() - "
	        		+ "CURR_ORD_PAY_METHOD=wrkString="+wrkString
	        		+ ", wrkAmountS="+wrkAmountS
	        		+ ", wrkBalanceS="+wrkBalanceS
	        		+ ", payMemo="+payMemo) ;
		    
		} catch (Exception e) {
	        Utility.l("e", "=== OrderNewEdit.savePaymentInfo() - save_and_email_order button: 1. save Payment info \n e="+e  );
		}
							
	}
	
    /*
	 *   S A V E   N O T E S / D I S C L O U S E R  I N F O
	 */
	private void saveNotesDiscl() {
		
		try {
			
			//Check radio
			String wrkString = "Notes Show";

			// Notes are shown unless the No radio is checked; only SHOW_NOTES is written.
			if (scrNotesDisclN != null && scrNotesDisclN.isChecked()){
						wrkString = "Notes Hide";
			} 

			scrPaymentAmount = (EditText)findViewById(R.id.amount_paid);
			scrPaymentMemo   = (EditText)findViewById(R.id.payment_memo);
			String payMemo   = scrPaymentMemo.getText().toString();

			mMainDbHelper.insert_update_CurrentOrderField("SHOW_NOTES", wrkString);
		    
		} catch (Exception e) {
	        Utility.l("e", "=== OrderNewEdit.saveNotesDiscl() - save_and_email_order button: 2. save Notes/Disclousure Show/Hide \n e="+e  );
		}
							
	}

	/*
	 *   O R D S A V E E M A I L P R E P F O R N E X T O R D
	 */
	private void ordSaveEmailPrepforNextOrd_2() {
		
		// Created on the calling UI thread, so the "Saved" toast runs there even though the
		// message is sent from the worker. The toast appears whatever the outcome of the steps.
		final Handler handlerExpHandl = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
		        Toast.makeText(OrderNewEdit.this, "Saved", Toast.LENGTH_LONG).show();
		        Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): progressRpt="+progressRpt);
		    }
		};
	    
		// Spinner shown while the worker runs; the user can cancel it.
		progDailog = new ProgressDialog(this);
		progDailog.setCancelable(true);
		progDailog.setMessage("Please wait ...");
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDailog.show();

        try {
        	// The save and e-mail sequence runs off the UI thread. A failure recorded at step 4 or
        	// later clears the screen, and that runs on the UI thread.
        	final Thread t = new Thread() {
        		@Override
        		public void run() {
        			try {
        				ordSaveEmailPrepforNextOrd_3();
        				
        			} catch(Exception e) {
        				if (emailErrorStep > 3) {
        					runOnUiThread(new Runnable() {
        						public void run() {
        							clearScreenFields();
        						}
        					});
        				}
				        Utility.l("e", "==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): emailErrorStep="+emailErrorStep+", inside Thread \n e="+e );
        			}
        			// Sent after either outcome of the sequence, so the toast follows the worker's
        			// end.
        			handlerExpHandl.sendEmptyMessage(0);
   				    progDailog.dismiss();
        		}
        	};
        	
        	t.join(6000);
        	t.start();
        	if (t != null) {
        		if  (t.isAlive()) {
            		stop = true;
        		   t.interrupt();
        		} else {
        			t.interrupt();
        		}
        	} 
        	        	
        } catch (InterruptedException e) {
	        Utility.l("e", "==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): send e-mail timeout. InterruptedException");
         	
   			handlerExpHandl.sendEmptyMessage(0);
   	   	    progDailog.dismiss();
        } catch (Exception e) {
	        Utility.l("e", "==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): send e-mail timeout. Exception \n e="+e );
         	
   			handlerExpHandl.sendEmptyMessage(0);
   	   	    progDailog.dismiss();
        }
		
	}
   




						
	

    
               // values read from the screen
    
    
    /* ----------------------------------------------------------------------------- 
     * a)  Prepare HTML (and TXT) email to Client
     * b)  Save document (Quote, Order etc.) on the DB
     * c)  Save a copy of the order on the SD card
     * d)  Clean CurrentOrderTable and get the Next Number for the next Order (if not came from OrderList or OrderSearch)
     * e)  Send the email, if that option is on
     * -----------------------------------------------------------------------------
     */
    private void ordSaveEmailPrepforNextOrd_3() {	
    	// Starts from 0 so a step number left from an earlier save is not reported again. Each
    	// step below has its own catch, so a failure records the step number and the sequence goes
    	// on.
    	emailErrorStep = 0;
    	// Stores the latest screen values, because both the HTML and the database copy are made
    	// from the current order.
    	saveValuesFromScreenToCurrentOrderTable();
    	
    	// 1. prepare E-mail
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): 1. prepare E-mail");
    	try {
    		// Built before the current order is deleted in step 4, since getHTML reads the
    		// document from that table.
    		prepareEmail("withoutImg");
        } catch (Exception e) {	
 		    emailErrorStep = 1;
 			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 1. \n e="+e);
 		}	 
    	// 2. save current order to Order DB
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): 2. save current order to Order DB");
		try {
	    	// Replaces the stored rows of this number with the current order.
	    	saveCurrOrderToOrderDb();
        } catch (Exception e) {	
 		    emailErrorStep = 2;
 			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 2. \n e="+e);
 		}
		
    	// 3. save Order on SD
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  3. save Order on SD");
		try {
			// Writes eMail from step 1 to the export file.
			saveOrderOnSD();
        } catch (Exception e) {	
 		    emailErrorStep = 3;
 			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 3. \n e="+e);
 		}	
		
    	// 4. clean after yourself, prepare for next Order  or go back from where you came
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  4. clean after yourself, prepare for next Order "
    			+" or go back from where you came");
		try {
			// Empties the current order so the next document starts clean.
			mMainDbHelper.deleteCurrentOrder();
        } catch (Exception e) {	
 		    emailErrorStep = 4;
 			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  // 4. \n e="+e);
 		}
		
    	// 5. Prepare next ord number
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  5. Prepare next ord number");
		try {
			// A stored document leaves the counter as it is. A new one advances the master's next
			// number by one and removes any signature file already under that next number, so the
			// following document starts unsigned.
			if (cameFrom != null && (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch"))) 
				;// if it's from OrderList or OrderSearch, don't prepare next order number
			else {
				int currOrd = mMainDbHelper.getNextOrderNbr();
				currOrd++;
				mMainDbHelper.setNextOrderNbr(currOrd);
				Utility.deleteSignature(""+currOrd);
			}
			// This runs in both branches, so the number field is refreshed even when the counter
			// is unchanged. This method runs on a worker thread, so the field is set from the UI
			// thread.
			runOnUiThread(new Runnable() {
				public void run() {
					setOrderNbr();
				}
			});
    	} catch (Exception e) {	// catches ANY exception
		    emailErrorStep = 5;
			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  // 5. \n e="+e);
		}

		// 6. send E-mail
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  6. send E-mail");
    	try {
    		// E-mail is sent only when the setting is exactly "Y". A failure inside sendEmail is
    		// reported in progressRpt without changing emailErrorStep.
    		String sendEmailOpt = mMainDbHelper.getEmailOption();
    		if (sendEmailOpt != null && sendEmailOpt.equals("Y")) 
    			try { 
    				sendEmail();
    			} catch (Exception e) { 
    				progressRpt += " sendEmail\n3. ERROR! Document was NOT e-mailed. ";
    				Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): progressRpt="+progressRpt+
    						"\n  e="+e);
    			}
    		else {
    			progressRpt += "\n3. Document was NOT e-mailed, because such option is off at Customize screen";
				Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): progressRpt="+progressRpt);
    		}
    	} catch (Exception e) {	// catches ANY exception
		    emailErrorStep = 6;
			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  // 6. \n e="+e);
		}
    }
   
	/**
	 * Saves the order like ordSaveEmailPrepforNextOrd_3, without e-mail, then clears the screen and finishes
	 */
   private void justSaveOrder_noEmails() {	    	
    	// Runs steps 2 to 5 of ordSaveEmailPrepforNextOrd_3 on the UI thread, without building the
    	// HTML and without e-mail.
    	emailErrorStep = 0;
   		saveValuesFromScreenToCurrentOrderTable();
    	// 2. save current order to Order DB
    	Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails(): 2. save current order to Order DB");
		try {
	    	saveCurrOrderToOrderDb();
        } catch (Exception e) {	
 		    emailErrorStep = 2;
 			Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails(): // 2. \n e="+e);
 		}
		
    	// 3. save Order on SD
    	Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails():  3. save Order on SD");
		try {
			saveOrderOnSD();
        } catch (Exception e) {	
 		    emailErrorStep = 3;
 			Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails(): // 3. \n e="+e);
 		}	
		
    	// 4. clean after yourself, prepare for next Order  or go back from where you came
    	Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails():  4. clean after yourself, prepare for next Order "
    			+" or go back from where you came");
		try {
			mMainDbHelper.deleteCurrentOrder();
        } catch (Exception e) {	
 		    emailErrorStep = 4;
 			Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails():  // 4. \n e="+e);
 		}
		
    	// 5. Prepare next ord number
    	Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails():  5. Prepare next ord number");
		try {
			if (cameFrom != null && (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch"))) 
				;// if it's from OrderList or OrderSearch, don't prepare next order number
			else {
				int currOrd = mMainDbHelper.getNextOrderNbr();
				currOrd++;
				mMainDbHelper.setNextOrderNbr(currOrd);
				Utility.deleteSignature(""+currOrd);
			}
			// Shows the next number; in the new-document case this is now the number of the
			// following document.
			setOrderNbr();
    	} catch (Exception e) {	// catches ANY exception
		    emailErrorStep = 5;
			Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails():  // 5. \n e="+e);
		}
		clearScreenFields();
		finish(); 
	}
   /**
    * Save order values from CurrentOrderTable to the current order table (mCurr_OrderTableName)
    */
   private void saveCurrOrderToOrderDb() {
       // A missing or non-numeric ORD_NBR leaves ordNbr at 0, so the rows are then saved under
       // order 0.
       String ordNbrS = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
       int ordNbr = 0;
       try { ordNbr = Integer.parseInt(ordNbrS);
       } catch (Exception  e)  { Utility.l("e", "==== OrderNewEdit.saveCurrOrderToOrderDb(): converting String ordNbrS="+
            		ordNbrS+", to int. \n   e="+e);
       }
       // Deleting the old rows first lets a re-saved document replace its stored version instead
       // of duplicating rows.
       mMainDbHelper.deleteOrders(mCurr_OrderTableName,ordNbr);
       Cursor c = mMainDbHelper.fetchAllCurrentOrderFields();

       if (c == null) 
       	Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): CurrentOrderTable is empty! cursor is NULL ");
       else { 
       	startManagingCursor(c);
           int nbrOfFlds = c.getCount();
           if (nbrOfFlds <=0 ) 
            	Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): CurrentOrderTable is empty! cursor count is 0 ");
           else {  	        	
               for (int i=0; i < nbrOfFlds ; i++)   {
            	    // Current-order columns: 1 field name, 2 value, then 3 to 6 product name,
            	    // price, amount and taxable flag. ORD_NBR is skipped because the number is the
            	    // key of every stored row.
            	    String ordFieldName = c.getString(1);
            	    if (ordFieldName != null && !ordFieldName.equals("ORD_NBR")) {
                        String ordFieldValue = c.getString(2) ; 
                        String ordProdName   = c.getString(3) ; 
                        String ordProdPrice  = c.getString(4) ; 
                        String ordProdAmt    = c.getString(5) ; 
                        String ordProdTaxable= c.getString(6) ; 
                        long rowsInserted = mMainDbHelper.insertOrderProdField(mCurr_OrderTableName,ordNbr,ordFieldName,ordFieldValue,
                        		 ordProdName,ordProdPrice, ordProdAmt, ordProdTaxable);
                    	Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): "+rowsInserted+". ordFieldName="+ordFieldName+
                                	", ordFieldValue="+ordFieldValue+", ordProdName="+ordProdName+", ordProdPrice="+ordProdPrice+
                                	", ordProdAmt="+ordProdAmt+", ordProdTaxable="+ordProdTaxable);
                     }
           		c.moveToNext();
       		}
       	}
       }
   	// Assigned rather than appended, so each save starts a fresh report.
   	progressRpt = "1. Document Saved at Database";	
   }
   
   // ------- util functions -------
   /**
    * Save values from Screen to CurrentOrderTable
    */
   private void saveValuesFromScreenToCurrentOrderTable() {
       // Copies every screen field into the scr_* fields and then into the current order. onPause
       // calls this, so leaving the screen keeps all edits.
       scr_ordNbr = nextOrderNbrFld.getText() == null ? null : nextOrderNbrFld.getText().toString(); 
       scr_position = docTypeSpinner.getSelectedItemPosition();
       scr_docType = mMainDbHelper.getNameByPosition(docTypeArray, scr_position);
       scr_docTypeUpper = scr_docType.toUpperCase();
       scr_positionS = statusSpinner.getSelectedItemPosition();
       scr_docStatus = mMainDbHelper.getNameByPosition(ordStatusArray, scr_positionS);
       
       Button travelTimerButton = (Button) findViewById(R.id.travel_timer);
       Button workTimerButton = (Button) findViewById(R.id.work_timer);
       currTravelStartTime = scrTravelTimeStart.getText() == null ? null : scrTravelTimeStart.getText().toString().trim();
       currTravelStopTime = scrTravelTimeStop.getText() == null ? null : scrTravelTimeStop.getText().toString().trim();
       currTravelTotalTime = scrTravelTime.getText() == null ? null : scrTravelTime.getText().toString().trim();
       currWorkStartTime = scrWorkTimeStart.getText() == null ? null : scrWorkTimeStart.getText().toString().trim();
       currWorkStopTime = scrWorkTimeStop.getText() == null ? null : scrWorkTimeStop.getText().toString().trim();
       currWorkTotalTime = scrWorkTime.getText() == null ? null : scrWorkTime.getText().toString().trim();

       
       currTravelButtonText = travelTimerButton.getText() == null ? null : travelTimerButton.getText().toString().trim();
       currWorkButtonText = workTimerButton.getText() == null ? null : workTimerButton.getText().toString().trim();
       
       scr_ordDate = orderDate.getText() == null ? null : orderDate.getText().toString().trim();
       scr_ordPoNbr = scrPONbr.getText() == null ? null : scrPONbr.getText().toString().trim();
       scr_ordTerm = orderTerms.getText() == null ? null : orderTerms.getText().toString().trim();
       scr_clientName = clientView.getText() == null ? null : clientView.getText().toString().trim();
       scr_cleintAddr = orderBAddr.getText() == null ? null : orderBAddr.getText().toString().trim();
       scr_clientEmail = orderEmail.getText() == null ? null : orderEmail.getText().toString().trim();
       scr_clientPhone = orderPhone.getText() == null ? null : orderPhone.getText().toString().trim();
       scr_clientPhone2 = orderPhone2.getText() == null ? null : orderPhone2.getText().toString().trim();
       scr_clientSAddr = orderSAddr.getText() == null ? null : orderSAddr.getText().toString().trim();
      	// The box is cleared before the client is created, so later calls, including the one in
      	// onPause, do not create the same client again.
      	if (saveThisClient!= null && saveThisClient.isChecked()) {
   			saveThisClient.setChecked(false);
   	    	saveClientFromScreen(scr_clientName,scr_cleintAddr,scr_clientSAddr,scr_clientEmail,scr_clientPhone,scr_clientPhone2);
   		} 
       scr_ordTotal = scrPaymentTotal.getText() == null ? null : scrPaymentTotal.getText().toString().trim();
       scr_ordPayBalance = scrPaymentBalance.getText() == null ? null : scrPaymentBalance.getText().toString().trim();
       scr_ordPayAmt = scrPaymentAmount.getText() == null ? null : scrPaymentAmount.getText().toString().trim();
       scr_ordPayMemo = scrPaymentMemo.getText() == null ? null : scrPaymentMemo.getText().toString().trim();

       // The first checked payment radio wins, None by default.
       if (scrPayNone != null && scrPayNone.isChecked() ) scr_ordPayMethod = "None"; 
          else if (scrPayCash != null && scrPayCash.isChecked() ) scr_ordPayMethod = "Cash"; 
          else if (scrPayCheck != null && scrPayCheck.isChecked() ) scr_ordPayMethod = "Check"; 
          else if (scrPayCrCard != null && scrPayCrCard.isChecked() ) scr_ordPayMethod = "Credit Card"; 
          else scr_ordPayMethod = "None";
          
       if (scrNotesDisclN != null && scrNotesDisclN.isChecked() ) scr_notesShow = "Notes Hide"; 
          else scr_notesShow = "Notes Show";
       
       scr_ordShipDate = scrOrdShipDate.getText() == null ? null : scrOrdShipDate.getText().toString();
       scr_ordShipVia = scrOrdShipVia.getText() == null ? null : scrOrdShipVia.getText().toString().trim();
       scr_ordSnH = scrOrdSnH.getText() == null ? null : scrOrdSnH.getText().toString().trim();
       scr_ordOrderMemo = scrOrdMemo.getText() == null ? null : scrOrdMemo.getText().toString().trim();
    	// A blank rate is replaced by the default, both on screen and in the value written below.
    	if (scrOrdTaxRate != null) {
    		wrkTaxRateS = scrOrdTaxRate.getText().toString().trim();
    		if (wrkTaxRateS == null || wrkTaxRateS.equals("")) {
    			double taxRateDefault = mMainDbHelper.getTaxRateDefault();
    			wrkTaxRateS = ""+taxRateDefault;
    			scrOrdTaxRate.setText(wrkTaxRateS);
    			scr_ordTaxRate = wrkTaxRateS;
    		} else scr_ordTaxRate = wrkTaxRateS;
    	} 
       
       // CLIENT_ID, CL_NOTE and CL_ADDL_INFO are not written here; they keep whatever the current
       // order already holds.
       mMainDbHelper.insert_update_CurrentOrderField("DOCUMENT_TYPE", scr_docType);
       mMainDbHelper.insert_update_CurrentOrderField("STATUS", scr_docStatus);
       mMainDbHelper.insert_update_CurrentOrderField("DATE", scr_ordDate);
       mMainDbHelper.insert_update_CurrentOrderField("PO_NBR", scr_ordPoNbr);
       mMainDbHelper.insert_update_CurrentOrderField("TERMS", scr_ordTerm);
       mMainDbHelper.insert_update_CurrentOrderField("ORD_MEMO", scr_ordOrderMemo);
       
       mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_BUTTON", currTravelButtonText);
       mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_START", currTravelStartTime);
       mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_STOP", currTravelStopTime);
       mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_TIME", currTravelTotalTime);
       
       mMainDbHelper.insert_update_CurrentOrderField("WORK_BUTTON", currWorkButtonText);
       mMainDbHelper.insert_update_CurrentOrderField("WORK_START", currWorkStartTime);
       mMainDbHelper.insert_update_CurrentOrderField("WORK_STOP", currWorkStopTime);
       mMainDbHelper.insert_update_CurrentOrderField("WORK_TIME", currWorkTotalTime);
       
       mMainDbHelper.insert_update_CurrentOrderField("SHIP_DTE", scr_ordShipDate);
       mMainDbHelper.insert_update_CurrentOrderField("SHIP_VIA", scr_ordShipVia);
       mMainDbHelper.insert_update_CurrentOrderField("S_H", scr_ordSnH);
       mMainDbHelper.insert_update_CurrentOrderField("TAX_PCNT", scr_ordTaxRate);
       mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL", scr_ordTotal);
       mMainDbHelper.insert_update_CurrentOrderField("PAY_AMOUNT", scr_ordPayAmt);
       mMainDbHelper.insert_update_CurrentOrderField("PAY_BALANCE", scr_ordPayBalance);
       mMainDbHelper.insert_update_CurrentOrderField("PAY_METHOD", scr_ordPayMethod);
       mMainDbHelper.insert_update_CurrentOrderField("PAY_MEMO", scr_ordPayMemo);
       mMainDbHelper.insert_update_CurrentOrderField("CLIENT_NAME", scr_clientName);
       mMainDbHelper.insert_update_CurrentOrderField("BADDR", scr_cleintAddr);
       mMainDbHelper.insert_update_CurrentOrderField("EMAIL", scr_clientEmail);
       mMainDbHelper.insert_update_CurrentOrderField("PHONE", scr_clientPhone);
       mMainDbHelper.insert_update_CurrentOrderField("PHONE2", scr_clientPhone2);
       mMainDbHelper.insert_update_CurrentOrderField("SADDR", scr_clientSAddr);
       mMainDbHelper.insert_update_CurrentOrderField("SHOW_NOTES", scr_notesShow);

    	Utility.l("i", "==== OrderNewEdit.saveValuesFromScreenToCurrentOrderTable(): scr_ordNbr="+scr_ordNbr+", currDocType="+currDocType+
    		", currDocStatus="+currDocStatus
    		);
    }
   
	/**
	 * Prepares Email subject and contents: HTML, and TXT when sending using "J"
	 * @param aboutImg passed on to getHTML
	 */
   private void prepareEmail(String aboutImg) {
    	String ordNbr;
    	String ordDate; 
	    // 1. prepare E-mail
    	if(nextOrderNbrFld.getText() == null) ordNbr = null;
    	else ordNbr = nextOrderNbrFld.getText().toString();
    	
    	// In both branches the date part ends up as a fresh timestamp from
    	// Utility.myTimestampUpToMinAaPm2, whatever the order-date view holds.
    	if (orderDate.getText() == null) ordDate = Utility.myTimestampUpToMinAaPm2();
    		else {
    			ordDate = orderDate.getText().toString();
    			ordDate = Utility.myTimestampUpToMinAaPm2();
    		}
    	
    	emailSubject = mMainDbHelper.getStringFromMaster("EMAIL_SUBJECT");
    	// A blank subject setting gets the built-in subject with the order number and that
    	// timestamp.
    	if(emailSubject == null || emailSubject.trim().equals("") || emailSubject.length() <= 0) emailSubject="";
    	if (emailSubject ==  null || emailSubject.length() <= 0) 
    		emailSubject = "MRW Doc"+ordNbr+" __ "+ordDate;
    	 
    	// Refreshes the current order so the document reflects the screen as it is now.
    	saveValuesFromScreenToCurrentOrderTable(); // to send latest screen information by email
    	eMail = ""; txt_eMail = "";
    	
        sendEmailUsing = mMainDbHelper.getEmailUsing();
        // The text body is only needed when sending with method "J".
        if (sendEmailUsing !=null && sendEmailUsing.equals("J")) txt_eMail = prepareTxtEmail();
    	// Reads the current order into the db_* fields and builds the HTML. The summary below
    	// depends on those fields, so it must come after this call.
    	eMail = createOrderHTML(ordNbr, aboutImg);
    	
    	// Prepare email's short message
    	String db_ord_pay_amt_S = db_ord_pay_amt;
    	// Only a plain number survives formatting; text that Double.valueOf rejects is shown as a
    	// formatted zero.
    	try { Double d = Double.valueOf(db_ord_pay_amt_S).doubleValue();
    		db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol,d);
    	} catch (Exception e) { db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol,0);
    	}
		emailShortMsg = mMainDbHelper.getMyCompanyName()+": "+db_ord_type +"# "+ db_ord_nbr +"  Date: "+db_ord_date
				+" Total: "+db_ord_total +" Paid: "+db_ord_pay_amt_S +" Due: "+db_ord_pay_balance;
    }
    
   /**
    * Prepares HTML version of the email and loads it
    * @param ordNbr order number
    * @param aboutImg passed on to getHTML
    * @return HTML email content
    */
   private String createOrderHTML(String ordNbr, String aboutImg) {
		
		// getHTML returns a placeholder page when the number is blank or the current order is
		// empty.
		String  myHtml = getHTML(ordNbr,aboutImg);
		
		loadHtml(myHtml);
		return myHtml;
	}

    





            // Step reached in the e-mail process
   /** Column names of the client table. */
	 // Report to user about progress.

   private void saveOrderOnSD () {

      String ordNbr = nextOrderNbrFld.getText() == null ? null
              : nextOrderNbrFld.getText().toString();
      String ordDate = orderDate.getText() == null ? null
              : orderDate.getText().toString();

      // Name built from the number and date now on screen, the same pattern browserPreviewAndPrint
      // uses.
      fileNameForSDCard = "Doc " + ordNbr + " __ " + ordDate + ".html";

      //  Save to SD-Card
      try {
         DatabaseExport de =
                 new DatabaseExport(OrderNewEdit.this, fileNameForSDCard,
                         eMail, "doc");   // Export File Name
         if (de != null) {
            // Hands the HTML held in eMail to DatabaseExport under that name; any exception is
            // reported in progressRpt instead.
            de.exportDoc(eMail);
         }
         l("i", "=== OrderNewEdit.saveOrderOnSD(): fileName="
                 + fileNameForSDCard + " saved");
         progressRpt += "\n2. Document Saved on SD card"; 	// Save HTML - PDF file
      } catch (Exception e) {
         progressRpt += "\n2. Document was Not saved on SD card"; // Save HTML - PDF file
         l("e", "=== OrderNewEdit.saveOrderOnSD(): e=" + e);
      }
   }

   private void sendEmail() {
/*****************  new Intent-E-MAIL E-mail Option**************************/
      sendEmailUsing = mMainDbHelper.getEmailUsing();
      l("i", "=== OrderNewEdit.sendEmail(): sendEmailUsing=" + sendEmailUsing );

      // Any value other than "J", including null, uses the Android share chooser.
      if ( sendEmailUsing == null || !sendEmailUsing.equals("J") ) {
         //Email Option=Android(default)
         try {
            l("i", "=== OrderNewEdit.sendEmail() use ANDROID_API");
            // Set before the chooser opens, so onPause, which runs once the chooser covers this
            // screen, clears the screen instead of writing it back into the current order that
            // step 4 already emptied.
            emailErrorStep = 100;
            sendEmail_android();
         } catch (Exception e) {
            progressRpt += "\n3. Document was Not e-mailed" +
                           " to your client and you - Send Email Error."; // Send E-Mail
            l("e", "=== OrderNewEdit.sendEmail(): Android API. progressRpt="
                    + progressRpt + "\n  e=" + e);
         }
      } else {
         //Email Option=Java
         try {
            l("i", "=== OrderNewEdit.sendEmail() use JAVA_API");
            sendEmail_java();
         } catch (Exception e) {
            progressRpt += "\n3. Document was Not e-mailed" +
                           " to your client and you  - Send Email Error."; // Send E-Mail
            l("e", "=== OrderNewEdit.sendEmail(): Java API. progressRpt="
                    + progressRpt + "\n  e=" + e);
         }
      }
   }


   private void sendEmail_java() {
      // sendEmailUsing = Java= email Gmail From System
      // sendEmailUsing = Android = e-mail from Android
      
      /*****************  E-MAIL E-mail  - call my system API**************************/
      // E-mail parameters from the My Company settings
 	   try {
		   l("i", "=== OrderNewEdit.sendEmail_1(): before call for GmailSender - e-mail from Gmail");
		   String myCompanyEmail = "";
		   String myCompanyPassword = "";
		   boolean myCoEmailOk = false;          // from profile - I will check if all OK
		   boolean clientEmailOk = false;        // from client at the Order
		   myCompanyEmail = mMainDbHelper.getMyCompanyEmail();
		   myCompanyPassword  = mMainDbHelper.getMyCompanyEmailPwd();
		   if ( myCompanyEmail != null && !myCompanyEmail.trim().equals("") ) {
			   int idxAt = myCompanyEmail.indexOf('@') ;
			   int idxPoint = myCompanyEmail.indexOf('.') ;
			   if ( idxAt > 0 && idxPoint > 0 && idxPoint > idxAt ) {
				   if ( myCompanyPassword == null ||  myCompanyPassword == null ) {
					   myCoEmailOk = false;
				   } else {
					   myCoEmailOk = true;
				   }
			   }
		   }

		   // Check if client mail correct. Same method one more
		   if ( scr_clientEmail == null || scr_clientEmail.trim().equals("") ) {
			   clientEmailOk = false;
		   } else {
			   // The same rule for the client address taken from the screen.
			   int idxAt = scr_clientEmail.indexOf('@') ;
			   int idxPoint = scr_clientEmail.indexOf('.') ;
			   if ( idxAt > 0 && idxPoint > 0 && idxPoint > idxAt ) {
				   clientEmailOk = true;
			   }
		   }
		   
		   // Sends only when both addresses pass: the text body built by prepareTxtEmail goes from
		   // the company address to the client. Success is recognised only by the exact status
		   // "E-Mail Successfully Send".
		   if (myCoEmailOk && clientEmailOk ) {
			   // Sending e-mail from Java
			   GmailSender sender = new GmailSender( myCompanyEmail, myCompanyPassword );
			   String sendingStatus = sender.sendMail( emailSubject, txt_eMail, myCompanyEmail, scr_clientEmail );
			   if ( sendingStatus != null && sendingStatus.equals("E-Mail Successfully Send") ) {
				   progressRpt += "\n3. Document e-mailed to your client" +
						   "\n  " + scr_clientEmail;     // Send E-Mail
					l("i", "=== OrderNewEdit.sendEmail_1(): emailSubject=" + emailSubject + ", scr_clientEmail=" + scr_clientEmail +
							", myCompanyEmail=" + myCompanyEmail + " was Successfully e-mailed." );
			   } else {
				   progressRpt += "\n3. Document e-mail Fail." ;     // Send E-Mail
					l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject=" + emailSubject + ", scr_clientEmail=" + scr_clientEmail +
							", myCompanyEmail=" + myCompanyEmail + " was Not e-mailed because sendingStatus=" + sendingStatus );
			   }
		   } else if  ( ! myCoEmailOk ) {
				   // Otherwise the report names which address failed, checking the company's
				   // first.
				   progressRpt += "\n3. Document was Not e-mailed because your company e-mail address is invalid:" + " \n  " + 
						           myCompanyEmail + "\n\nGo to Main Menu->Customize->My Company tab and enter valid e-mail address";  // Send E-Mail
					l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject=" + emailSubject + ", scr_clientEmail=" + scr_clientEmail +
							", myCompanyEmail=" + myCompanyEmail + " was Not e-mailed because your company e-mail address is invalid.");
		   } else {
				  progressRpt += "\n3. Document was Not e-mailed because client e-mail address is invalid:" + " \n  " +
						           scr_clientEmail;   // Send E-Mail
					l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject=" + emailSubject + ", scr_clientEmail=" + scr_clientEmail +
							", myCompanyEmail=" + myCompanyEmail + " was Not e-mailed because client e-mail address is invalid.");
		   }
		  
	   }catch (Exception e) {
		   progressRpt += "\n3. Document was Not e-mailed to your client. System error.";     // Send E-Mail
		   l("e", "=== OrderNewEdit.sendEmail_1(): was Not e-mailed because of Eception., emailSubject=" +
				   emailSubject + ", scr_clientEmail=" + scr_clientEmail +
				   "\n e=" + e.getMessage() );
	   }


   }


   private void sendEmail_android() {
	   // sendEmailUsing = Java= email Gmail From System
	   // sendEmailUsing = Android = e-mail from Android
	   /*****************  new Intent-E-MAIL E-mail Option**************************/
	   try {
		   // With the file "Doc 42 __ D.html", this path ends in "Doc 42 __ D.html.pdf", and the
		   // replace below turns it into "Doc 42 __ D.pdf", the name under which
		   // backFromTheBrowser stores the renamed PDF.
		   String pdfDownloadPath = fileNameForSDCard == null ? null : (MEMORY_DOWNLOAD + fileNameForSDCard + ".pdf" );
		   l("i", "============================== 4 === pdfDownloadPath=" + pdfDownloadPath);
		   String newPdfFilePath = pdfDownloadPath.replace( ".html.pdf", ".pdf");
		   l("i", "============================== 4a === newPdfFilePath=" + newPdfFilePath);
		   progressRpt += "\n3. Starts e-maile Document process\n  " ;     // Send E-Mail

		   //======  Intent Send-E-Mail =====  begin
		   Intent sendIntent =  new Intent(android.content.Intent.ACTION_SEND);

		   //E-mail send TO
		   //create Array, because might be 1 or more
		   String clientEmail_fromScreen = scr_clientEmail == null ? "" : scr_clientEmail.trim();
		   String mailto[];
		   // Recipients are the client address from the screen and the optional CC address,
		   // followed by an empty entry.
		   String ccEmail = mMainDbHelper.getCCEmail();
		   if ( ccEmail == null || ccEmail.trim().equals("") ) {
			   mailto = new String[]{clientEmail_fromScreen, ""};           // Option without CC
		   } else {
			   mailto = new String[]{clientEmail_fromScreen, ccEmail, ""};  // Option with CC
		   }
		   sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,mailto );

		   //E-mail subject
		   sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject );

		   //E-mail body
		   sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailShortMsg );	   

		   //Attachment
		   File pdfOrd = new File(newPdfFilePath);

		   String wrkPath = "";
		   // Attaches the renamed PDF from the download folder when that file exists, and the
		   // exported HTML from the documents folder otherwise.
		   if ( pdfOrd.exists() && pdfOrd.getTotalSpace() > 0 ) {
			   String fileNameForSDCardWOhtml = fileNameForSDCard == null ? null : fileNameForSDCard.replace(".html", "");
			   wrkPath = fileNameForSDCardWOhtml == null ? null :    ( "file://" + MEMORY_DOWNLOAD + fileNameForSDCardWOhtml + ".pdf" );
		   } else {
			   wrkPath = fileNameForSDCard == null ? null : ( "file://" + MRW_DIR_DOCUMENTS + SLASH + fileNameForSDCard ) ;
		   }

		   String sendPath = wrkPath;
		   sendIntent.putExtra(android.content.Intent.EXTRA_STREAM,
			       
				   Uri.parse(sendPath));
		   
		   sendIntent.setType("text/html");
		   
		   // The chooser is started and this screen is finished right after.
		   startActivityForResult(Intent.createChooser(sendIntent, "MobileRoadWarrior"), ACTIVITY_EMAIL );
		   finish();
		   
	   } catch  (Exception e) {
		   l("e", "=== OrderNewEdit.sendEmail_android(): e=" + e);
	   }
	   
   }

   private void getClients () {

      // Builds autocomplete suggestions from the NAME column of all clients. A null cursor, no
      // rows or no column names leave nothing to suggest.
      Cursor clCursor = mMainDbHelper.fetchAllClient();  // Fetch all Clients from DB into Cursor
      if (clCursor == null) {
         l("i", "=== OrderNewEdit.getClients() === No Clients at client DB. clCursor is NULL. ");
         return;
      } else {
         startManagingCursor(clCursor);
         clCursor.moveToFirst();
         if (clCursor.getCount() <= 0) {
            clientNames = null;
            l("i", "=== OrderNewEdit.getClients() === No Clients at client DB. clCursor.getCount() == 0 ");
            return;
         }
         mColumns = mMainDbHelper.getClientColumnName();
         if (mColumns == null || mColumns.length == 0) {
            clientNames = null;
            return;
         } else {
            nbrOfCol = mColumns.length;
            String clientName = "NAME";
            // The column is looked up under the name that masageColName returns for "NAME"; a
            // missing column makes getColumnIndexOrThrow throw.
            String wrkColName = masageColName(clientName);
            String name;
            int nbrOfItems = clCursor.getCount();
            clientNames = new String[nbrOfItems];
            for (int i = 0; i < nbrOfItems; i++) {
               name = clCursor.getString(clCursor.getColumnIndexOrThrow(wrkColName)).trim();
               clientNames[i] = name;
               clCursor.moveToNext();
            }
            if (clientNames != null && clientNames.length > 0) {
               ArrayAdapter<String> adapter2 =
                       new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, clientNames);
               // Suggestions appear after one typed character.
               clientView.setThreshold(1);
               clientView.setAdapter(adapter2);
               // Choosing a suggestion puts it into the field and fills the client details from
               // the first client with that name.
               clientView.setOnItemClickListener(new AdapterView.
                       OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view,
                                          int position, long id) {
                     l("i", "=== OrderNewEdit.Client Autocomplete:  position="
                             + position + ", id=" + id);
                     String selectedName = "";
                     if (parent != null && parent.getAdapter() != null &&
                             parent.getAdapter().getCount() >= position && position >= 0) {
                        selectedName = parent.getAdapter().getItem(position).toString();
                     }
                     l("i", "=== OrderNewEdit.Client Autocomplete:  selectedName=" + selectedName);
                     clientView.setText(selectedName);
                     long clIndxOnDB = checkIfClientExistSetDetails();
                     l("i", "=== OrderNewEdit.Client Autocomplete: clIndxOnDB=" + clIndxOnDB);
                  }
               });
            }
         }
      }
   }

   public long checkIfClientExistSetDetails() {
      String clientName;
      long clientsInxOnDB = -1;
      // A blank name shows a message and returns -1.
      if (clientView == null || clientView.getText() == null ||
              clientView.getText().toString() == null ||
              clientView.getText().toString().trim().equals("")) {
         Toast.makeText(this, "Enter Client Name, please", Toast.LENGTH_LONG).show();
         return -1;
      } else {
         clientName = clientView.getText().toString().trim();
         l("i", "=== OrderNewEdit.checkIfClientExist(): clientName=" + clientName);
         // Looks the client up by exact name; with several matches the first row's column 0 is
         // used. That value is returned and the screen is filled from the row; the result is -1
         // when no client matches.
         Cursor cl = mMainDbHelper.fetchClient_byName(clientName);
         if (cl != null) {
            startManagingCursor(cl);
            int nbrOfClientsFound = cl.getCount();
            if (nbrOfClientsFound > 0) {
               clientsInxOnDB = cl.getLong(0);
               if (nbrOfClientsFound > 1)
                  l("i", "=== OrderNewEdit.checkIfClientExist(): clientName=" +
                          clientName + ", nbrOfClientsFound=" + nbrOfClientsFound);
               setClientDetails(clientsInxOnDB);
            }
         }
         return clientsInxOnDB;
      }
   }

   /**
    * Fills the client fields on screen from one client row, finding each column by name, because
    * the client table's columns vary.
    */
   public void setClientDetails(long clientsInxOnDB) {
      // 1. Was client Found? Yes - set details for him. No - nothing
      if ( clientsInxOnDB < 0 ) {   // Was Client found?

         l("i", "=== OrderNewEdit.setClientDetails(): clientsInxOnDB=" +
                 clientsInxOnDB + " - this client does not exists");

         return;
      } else {   // Client Found

         // 1. set field on the screen from the his profile.
         Cursor cl = mMainDbHelper.fetchClient(clientsInxOnDB);
         if (cl != null) {
            startManagingCursor(cl);
            // 1. Find the columns idx
            mColumns = mMainDbHelper.getClientColumnName();
            if (mColumns == null || mColumns.length == 0) {
               clientNames = null;
               return;
            } else {  // Find columns for NAME, Phone1, Phone2, Email, Notes, Terms, SAddr, BAddr
               nbrOfCol = mColumns.length;
               int nameCol1 = -1;
               int phoneCol1 = -1;
               int phoneCol2 = -1;
               int notesCol1 = -1;
               int termsCol1 = -1;
               int emailCol1 = -1;
               int sAddrCol1 = -1;
               int sAddrCol1_2 = -1;
               int sAddrCol1_3 = -1;
               int sAddrCol1_4 = -1;
               int sAddrCol1_5 = -1;
               int bAddrCol1 = -1;
               int bAddrCol1_2 = -1;
               int bAddrCol1_3 = -1;
               int bAddrCol1_4 = -1;
               int bAddrCol1_5 = -1;
               int AddrCol1 = -1;
               String colName = "";

               // Column names are compared with '_', '-' and spaces removed. The checks run in a
               // fixed order and a name takes the first branch it matches, so "BADDR_CITY" counts
               // as a billing part and not as a plain ADDR column.
               for (int i = 0; i < nbrOfCol; i++) {
                  colName = mColumns[i];
                  if (colName == null) continue;
                  colName = colName.replaceAll("_", "");
                  colName = colName.replaceAll("-", "");
                  colName = colName.replaceAll(" ", "");

                  // An exact NAME column wins. Otherwise the first column containing NAME is taken
                  // while none is set yet.
                  if (colName.equals("NAME")) {
                     nameCol1 = i;
                  } else if (nameCol1 == -1 && colName.contains("NAME")) {
                     nameCol1 = i;
                  } else if (colName.contains("CELLPHONE")) {
                     // A CELLPHONE column takes the first phone slot, replacing an earlier phone.
                     // Other PHONE columns fill the first slot and then the second, so columns
                     // NAME, PHONE, CELL_PHONE end with phone 1 at CELL_PHONE and no second phone.
                     phoneCol1 = i;
                  } else if (colName.contains("PHONE")) {
                     if (phoneCol1 == -1) {
                        phoneCol1 = i;
                     } else {
                        phoneCol2 = i;
                     }
                  } else if (colName.contains("EMAIL")) {
                     if (emailCol1 == -1) {
                        emailCol1 = i;
                     }
                  } else if (colName.contains("SADDR")) {
                     // Up to five shipping and five billing address columns are kept, in column
                     // order; later ones are ignored.
                     if (sAddrCol1 == -1) {
                        sAddrCol1 = i;
                     } else if (sAddrCol1_2 == -1) {
                        sAddrCol1_2 = i;
                     } else if (sAddrCol1_3 == -1) {
                        sAddrCol1_3 = i;
                     } else if (sAddrCol1_4 == -1) {
                        sAddrCol1_4 = i;
                     } else if (sAddrCol1_5 == -1) {
                        sAddrCol1_5 = i;
                     }
                  } else if (colName.contains("BADDR")) {
                     if (bAddrCol1 == -1) {
                        bAddrCol1 = i;
                     } else if (bAddrCol1_2 == -1) {
                        bAddrCol1_2 = i;
                     } else if (bAddrCol1_3 == -1) {
                        bAddrCol1_3 = i;
                     } else if (bAddrCol1_4 == -1) {
                        bAddrCol1_4 = i;
                     } else if (bAddrCol1_5 == -1) {
                        bAddrCol1_5 = i;
                     }
                  } else if (colName.contains("ADDR")) {
                     if (AddrCol1 == -1) {
                        AddrCol1 = i;
                     }
                  } else if (colName.contains("NOTE") ) {
                     // A column named exactly NOTE or NOTES wins; otherwise the first column
                     // containing NOTE is used.
                     if (colName.equals("NOTE") || colName.equals("NOTES") ) {
                        notesCol1 = i;
                     } else if ( notesCol1 == -1 ) {
                        notesCol1 = i;
                     }
                  } else if (colName.contains("TERMS") ) {
                     if (termsCol1 == -1) {
                        termsCol1 = i;
                     }
                  }
               } // end-for

               //set fields
               if (nameCol1 > 0) {
                  // Positions are tested with > 0, so column 0 is not read for any of these
                  // fields, and a field whose column was not found is cleared.
                  clientView.setText(cl.getString(nameCol1));
               } else {
                  clientView.setText("");
               }

               // Client ID
               cl.getLong(0);

               // Terms
               if (termsCol1 > 0) {
                  orderTerms.setText(cl.getString(termsCol1));
               } else {
                  orderTerms.setText("");
               }
               // Email
               if (emailCol1 > 0) {
                  orderEmail.setText(cl.getString(emailCol1));
               } else {
                  orderEmail.setText("");
               }

               // Billing Address
               String  wrkAddr = "";
               // Billing parts are joined with " , ", skipping null, blank and "null" text. Parts
               // "1 Main St", null and "Springfield" give "1 Main St , Springfield". When the
               // first part is skipped, the result starts with " , ".
               if (bAddrCol1 > 0) {
                  String wrk = cl.getString(bAddrCol1);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr = wrk;
                  }
               }
               if (bAddrCol1_2 > 0) {
                  String wrk = cl.getString(bAddrCol1_2);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (bAddrCol1_3 > 0) {
                  String wrk = cl.getString(bAddrCol1_3);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (bAddrCol1_4 > 0) {
                  String wrk = cl.getString(bAddrCol1_4);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (bAddrCol1_5 > 0) {
                  String wrk = cl.getString(bAddrCol1_5);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }

               orderBAddr.setText(wrkAddr);

               // Shipping Address
               wrkAddr = "";
               // Shipping address parts are joined by the same rule.
               if (sAddrCol1 > 0) {
                  String wrk = cl.getString(sAddrCol1);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr = wrk;
                  }
               }
               if (sAddrCol1_2 > 0) {
                  String wrk = cl.getString(sAddrCol1_2);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (sAddrCol1_3 > 0) {
                  String wrk = cl.getString(sAddrCol1_3);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (sAddrCol1_4 > 0) {
                  String wrk = cl.getString(sAddrCol1_4);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (sAddrCol1_5 > 0) {
                  String wrk = cl.getString(sAddrCol1_5);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }

               orderSAddr.setText(wrkAddr);

               // Phones
               if (phoneCol1 > 0) {
                  // The first phone gets the same null and "null" cleanup; the second phone and
                  // the note are shown as stored.
                  String wrkPhone = cl.getString(phoneCol1);
                  if ( wrkPhone == null || wrkPhone.trim().length() <= 0 || wrkPhone.trim().equals("null") ) {
                     wrkPhone = "";
                  }
                  orderPhone.setText(wrkPhone);
               } else {
                  orderPhone.setText("");
               }
               if (phoneCol2 > 0) {
                  orderPhone2.setText(cl.getString(phoneCol2));
               } else {
                  orderPhone2.setText("");
               }
               if (notesCol1 > 0) {
                  orderClNote.setText(cl.getString(notesCol1));
               } else {
                  orderClNote.setText("");
               }
            }// end Find Columns
         } // end cl != null
      } // end Client found
   } // End of set Client Details






















	//_________________________________________PRODUCT_________________________________________________________//



	/**
	 * Check if product name entered on Products tab already present on db.
	 *
	 * @return will return -1 if it's not or position if it is.
	 */
	public int checkIfProductExist(){
		int productPosition = -1;

		if (   productView == null || productView.getText() == null || productView.getText().toString() == null
				|| productView.getText().toString().trim().equals("")		){

			productPosition = -1;
			Toast.makeText(this, "Enter Product Name, please", Toast.LENGTH_LONG).show();
		}
		else {

			String a1 = productView.getText().toString().trim();
			Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): product name a1=" + a1);
			// Exact, case-sensitive match of the trimmed name against productNames from the last
			// prepareAllProducts call; returns the first matching index or -1.
			if (   productNames != null && productNames.length != 0		){
				int prLen = productNames.length;
				int i = 0;
				Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): a1=" + a1 + ", prLen=" + prLen);
				for (i=0; i< prLen; i++){
					String tmpS = productNames[i];
					if (tmpS.equals(a1)){
						break;
					}
				}
				Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): i=" + i + ", prLen=" + prLen);
				if (i < prLen){
					productPosition = i;
				}
				else {
					productPosition = -1;
				}
			}
			else {
				productPosition = -1;
				if (productNames == null){
					Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): productNames=null");
				}
				else {
					Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): productNames.length=" + productNames.length);
				}
			}
		}


		return productPosition;
	}


	public void prepareAllProducts(){
		// Reads every product row into the parallel catalog arrays, using the column positions
		// from getProductColNames.
		Cursor prCursor = mMainDbHelper.fetchAllProduct();
		String wrkColName;
		if (prCursor == null) {
			Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Products found. prCursor is NULL.");
		}
		else {
			startManagingCursor(prCursor);
			prCursor.moveToFirst();
			if (prCursor.getCount() <= 0) {

				productNames = null;
				Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Clients at client DB. clCursor.getCount() == 0; ");
			}
			else {
				getProductColNames();
				// Nothing is built when no name column is found, so the arrays keep their previous
				// contents.
				if (	 prodNameCol1 > -1	){
					String tmpS = "NAME";
					wrkColName =  Utility.masageColName(tmpS);
					int nbrOfItems = prCursor.getCount();
					productNames = new String[nbrOfItems];
					productPrice = new String[nbrOfItems];
					productTaxable = new String[nbrOfItems];
					productDesc = new String[nbrOfItems];
					productId = new long[nbrOfItems];

					for (int i=0; i<nbrOfItems; i++){


						// The id comes from column 0. Price and taxable are null, and the
						// description is empty, when their columns are missing.
						productNames[i] = prCursor.getString(prCursor.getColumnIndexOrThrow(wrkColName)).trim();
						productId[i]	= prCursor.getLong(0);

						if (priceCol1 > -1){
							productPrice[i] = prCursor.getString(priceCol1);
						}
						else {
							productPrice[i] = null;
						}
						if (taxableCol1 > -1){
							productTaxable[i] = prCursor.getString(taxableCol1);
						}
						else {
							productTaxable[i] = null;
						}
						if (descrCol1 > -1){
							productDesc[i] = prCursor.getString(descrCol1);
						}
						else {
							productDesc[i] = "";
						}

						prCursor.moveToNext();

					}  //for (int i=0; i<nbrOfItems; i++) 
				} //if (	 prodNameCol1 > -1	) 
			} // !(prCursor.getCount() <= 0)
		} //if (prCursor == null)
	} // public void prepareAllProducts()


	public void getProductColNames(){
		// Maps product column names to positions. A column takes the first branch it matches, in
		// this order: exact NAME, first name-like, PRICE, TAXABLE, TAX, the DESCRIPTION/DESCR/DESC
		// spellings, the barcode spellings, COST. For masaged names NAME, PRICE, TAX_RATE and
		// DESCRIPTION at positions 1 to 4, the result is name 1, price 2, taxable 3 and
		// description 4.
		mColumns = mMainDbHelper.getProductColumnName();
		if (mColumns != null && mColumns.length != 0){
			nbrOfCol = mColumns.length;
			for (int i=0; i< nbrOfCol; i++){
				String tmpS = mColumns[i];
				if (tmpS != null){
					String wrkS = Utility.masageColName(tmpS);
					if (wrkS.equals("NAME")){
						prodNameCol1 = i;
					}
					else {
						if (prodNameCol1 == -1 && wrkS.contains("NAME")){
							prodNameCol1 = i;
						}
						else if (wrkS.contains("PRICE")){
							if (priceCol1 == -1){
								priceCol1 = i;
							}
						}
						else if (wrkS.contains("TAXABLE")){
							if (taxableCol1 == -1){
								taxableCol1 = i;
							}
						}
						else if (wrkS.contains("TAX")){
							if (taxableCol1 == -1){
								taxableCol1 = i;
							}
						}
						else if (wrkS.contains("DESCRIPTION")){
							if (descrCol1 == -1){
								descrCol1 = i;
							}
						}
						else if (wrkS.contains("DESCR")){
							if (descrCol1 == -1){
								descrCol1 = i;
							}
						}
						else if (wrkS.contains("DESC")){
							if (descrCol1 == -1){
								descrCol1 = i;
							}
						}
						else if (wrkS.contains("BARCODE")){
							if (barcodeCol == -1){
								barcodeCol = i;
							}
						}
						else if (wrkS.contains("BARCDE")){
							if (barcodeCol == -1){
								barcodeCol = i;
							}
						}
						else if (wrkS.contains("BAR_CODE")){
							if (barcodeCol == -1){
								barcodeCol = i;
							}
						}
						else if (wrkS.contains("COST")){
							if (costCol == -1){
								costCol = i;
							}
						}
					}
				}
			}
		}
		else {
			// Without column names the catalog names are dropped.
			productNames = null;
		}

		String tmpMsg = "=== OrderNewEdit.getProductColNames(): Found Product by descrCol1=" + descrCol1
		+ ", prodNameCol1=" + prodNameCol1 + ", priceCol1=" + priceCol1
		+ ", taxableCol1=" + taxableCol1
		;
		Utility.l("i", tmpMsg);

	}





	public void setProductImg(int position){
		int productNamesLen	= productNames.length;
		int productIdLen 	= productId.length;
		String prodId;
		String prodName;


		// Looks up the image path by the id and name of the catalog entry at that position; a
		// negative id is passed as an empty string.
		if (   ( productNamesLen > 0 ) && (productIdLen > 0)
				&& (position >= 0) && (position <= productNamesLen)
				&& (position <= productIdLen)  ){
			prodName = productNames[position];
			prodId = productId[position]<0?"" : productId[position] + "";
			imgPath = mMainDbHelper.getProdImgByProdId(prodId, prodName );
			prepareImg();
		}

	}





	public void addProductToOrder(){
		// Order matters: the current order gets its ORD_NBR row, the product and discount rows are
		// added, totals and cart are rebuilt, the inputs are cleared, and the full layout's
		// Checkout tab (index 4) is shown.
		createOrderOnCurrOrd();
		addProductToCurrOrd();
		showProductsOnCheckoutScreen();
		cleanProdOnScreen();
		tabs.setCurrentTab(4);
	}


	public void gotoDownloadZXingScanner(){
		// A null setting is treated as the bare search prefix, which only shows a message. Any
		// other prefix gets a pname query for the scanner's package appended and is opened as a
		// view intent.
		String setP = mMainDbHelper.getMarketLink();
		if (setP == null){
			setP = "market://search?";
		}
		if (setP.equals("market://search?")){
			Toast.makeText(this, getText(R.string.download_zxind), Toast.LENGTH_LONG).show();

		}
		else {
			// search the market for the ZXing barcode scanner
			final String marketLink =
					setP + "q=pname:com.google.zxing.client.android";
			Uri uri = Uri.parse(marketLink);
			Intent send = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(send);
		}

	}


	public void setVendorDetails(int position){
		TextView clDetailView  = (TextView)findViewById(R.id.vendordetails);
		clDetailView.setText(vendDetail[position][3]);
	}







	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);

		Utility.l("i", "=== OrderNewEdit.onActivityResult(): resultCode="+ resultCode);
		// Dispatches on the request code; most cases act only when resultCode is RESULT_OK.
		switch (requestCode){
		// Returning from the browser preview offers to e-mail the document.
		case ACTIVITY_BROWSER:
			Utility.l("i", "============================== back from  ACTIVITY_BROWSER =====================================");
			backFromTheBrowser();
			break;
		case ACTIVITY_SIGNATURE:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			break;

		// A child started with request code 100 ends this screen with result 100 as well.
		case 100:
			setResult(100, null);
			finish();
			break;

		case ACTIVITY_SCANCODE:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			if (resultCode == RESULT_OK){
				// The scanner returns the code text in SCAN_RESULT and its format in
				// SCAN_RESULT_FORMAT; only the text is used.
				String scanCode_B = result.getStringExtra("SCAN_RESULT");
				String scanCode_F = result.getStringExtra("SCAN_RESULT_FORMAT");
				Utility.l("i","=== OrderNewEdit.onActivityResult(): Scancode === format: " + scanCode_F + ", barcode: " + scanCode_B + ";");

				processCode(scanCode_B);
			}
			else {
				Utility.l("i", "=== OrderNewEdit.onActivityResult(): Scancode ==Failed== requestCode=" + requestCode);
			}
			break;

		case ACTIVITY_CATALOG:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			if (resultCode == RESULT_OK){
				// Catalog returns the product id (-1 when missing) and its image path; the product
				// tab is then filled from the PRODUCT row.
				long cat_prodId = result.getLongExtra("productId", -1);
				currentProdId = cat_prodId;


				imgPath = result.getStringExtra("imgPath");

				Utility.l("i","=== OrderNewEdit.onActivityResult(): Catalog prodId: " + cat_prodId + ", imgPath=" + imgPath);

				showProdByproductId(cat_prodId);
			}
			else {
				Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" + requestCode);
			}
			break;
		case ACTIVITY_CLIENT_FROM_DB:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			if (resultCode == RESULT_OK){
				long clientIdu = result.getLongExtra("clientId", -1);
				Utility.l("i","=== OrderNewEdit.onActivityResult(): ACTIVITY_CLIENT_FROM_DB:\n>>>>>>>> clientId=" + clientIdu);
				// Fills the client fields from the chosen row first, then copies them into the
				// current order, so the order gets the database values.
				setClientDetails(clientIdu);

				saveClientToOrder();
			}
			else {
				Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" + requestCode);
			}
			break;
		case ACTIVITY_PRODUCT_FROM_DB:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			if (resultCode == RESULT_OK){
				long productIdu = result.getLongExtra("productId", -1);
				Utility.l("i","=== OrderNewEdit.onActivityResult(): ACTIVITY_PRODUCT_FROM_DB:\n>>>>>>>> productId=" + productIdu);
				// Fills the product fields from the chosen row; -1 leaves them unchanged.
				setProductDetails(productIdu);
			}
			else {
				Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" + requestCode);
			}
			break;


		case ACTIVITY_CLIENT_FROM_CONTACTS:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}

			// Back from the contact list returns no contact, and the screen is left as it was.
			// Otherwise the screen fields are filled first, then the order is saved, then the
			// client update or create step runs.
			if (resultCode != RESULT_OK) break;
			// The contact's name, phone, e-mail and address go straight onto the client tab.
			String clName =  result.getStringExtra("name");
			String clPhone =  result.getStringExtra("phone");
			String clEmail =  result.getStringExtra("email");
			String clAddr =  result.getStringExtra("addr");

			clientView.setText(clName);

			orderPhone.setText(clPhone);
			orderEmail.setText(clEmail);
			orderBAddr.setText(clAddr);



			saveClientToOrder();
			// saveContactOnDB decides between updating a same-named client and creating a new one.
			saveContactOnDB(result);
			break;
		case ACTIVITY_EMAIL:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			break;

		default:
			break;
		}
	}




	/**
	 * back from the Browser (ACTIVITY_BROWSER)
	 */
	protected void backFromTheBrowser() {
		// The PDF is expected in the download folder, under the export name with ".pdf" appended.
		String pdfDownloadPath = fileNameForSDCard == null ? null : Utility.MEMORY_DOWNLOAD + fileNameForSDCard + ".pdf";



		String dialogHeader = "";
		String saveAndSendItem = "";


		Utility.l("i", "============================== 1 === pdfDownloadPath=" + pdfDownloadPath);
		File file = new File(pdfDownloadPath);
		// With no such file, the dialog offers sending the HTML and points to the tips.
		if ((!file.exists())|| (file.getTotalSpace() <= 0  )) {
			saveAndSendItem = "Save and Email (.html)\nyou didn't create PDF";
			dialogHeader = "To Email document as PDF\ncheck Tips below";

			pdfCreated = false;
		}
		else {
			// Otherwise the PDF is copied to the name without ".html", the original is removed,
			// and the copy is checked. All four checks must pass before the dialog offers sending
			// the PDF.
			String newPdfFilePath = pdfDownloadPath.replace(".html.pdf", ".pdf");
			Utility.l("i", "============================== 1a === newPdfFilePath=" + newPdfFilePath);
			boolean copyFile = Utility.copyFile(pdfDownloadPath, newPdfFilePath);
			boolean deleteFile = Utility.deleteFile(pdfDownloadPath);
			File newPdfFile = new File(newPdfFilePath);

			if (		(copyFile == false) || (deleteFile == false)
					|| (!newPdfFile.exists()) || (newPdfFile.getTotalSpace() <= 0  )
			){

				Utility.l("i", "============================== 1b === pdfDownloadPath=" + pdfDownloadPath
						+ ", newPdfFilePath=" + newPdfFilePath
						+ ", copyFile=" + copyFile
						+ ", deleteFile=" + deleteFile
				);
				saveAndSendItem = "Save and Email (.html)\nyou didn't create PDF";
				dialogHeader = "To Email document as PDF\ncheck Tips below";

				pdfCreated = false;
			}
			else {
				saveAndSendItem = "Save and Email (.pdf)";
				dialogHeader = "Select";
				pdfCreated = true;
			}

		}  //if ( file and pdf exist
		// Two items: send (item 0) and Cancel (item 1).
		final OrdDialogItem[] items = {
				new OrdDialogItem(saveAndSendItem, R.drawable.ap_6_email_sm),
				new OrdDialogItem("Cancel", R.drawable.ap_6_cancel),

		};

		ListAdapter adapter = new ArrayAdapter<OrdDialogItem>(
				this,
				android.R.layout.select_dialog_item,
				android.R.id.text1,
				items){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v	= super.getView(position, convertView, parent);
				TextView tv = (TextView)v.findViewById(android.R.id.text1);
				//put the image on the TextView
				tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);
				//add margin between image and text (support various screen densities)
				int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
				// 5 dp is converted to pixels with rounding: at density 2.0 that is 10.5,
				// truncated to 10.
				tv.setCompoundDrawablePadding(dp5);
				return v;
			}
		};



		// The dialog cannot be dismissed without choosing an item.
		new AlertDialog.Builder(this)
		.setTitle(dialogHeader)
		.setCancelable(false)
		.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				String pdfDownloadPath4Delete1;
				String pdfDownloadPath4Delete2;
				// Both PDF names of this document are worked out for the cancel case.
				String work =  fileNameForSDCard == null ? null :fileNameForSDCard.replace(".html", "");
				pdfDownloadPath4Delete1 = fileNameForSDCard == null ? null : Utility.MEMORY_DOWNLOAD + work + ".pdf";
				pdfDownloadPath4Delete2 = fileNameForSDCard == null ? null : Utility.MEMORY_DOWNLOAD + work + ".html.pdf";


				switch (item) {
				case 0:
					// Item 0 goes on to the client and product checks before saving and e-mailing.
					save_and_send_Order();
					break;
				case 1:
					// Cancel removes both PDF files, so a later preview starts clean.
					Utility.deleteFile(pdfDownloadPath4Delete1);
					Utility.deleteFile(pdfDownloadPath4Delete2);
					break;
				default:
					Utility.deleteFile(pdfDownloadPath4Delete1);
					Utility.deleteFile(pdfDownloadPath4Delete2);
					break;
				} //switch
			} //public void onClick	

		}) // listener
		.create()
		.show();

	}


	/**
	 * alertbox for Warning!  - Make sure, there's at least one product and client entered
	 */
	protected void save_and_send_Order() {
		Utility.l("i", "============================== 3 === save_and_send_oreder()");
		// Same check as the save-and-email button, with a new dialog each call: the current order
		// is brought up to date, then either the save sequence runs or a warning about missing
		// client or products is shown.
		AlertDialog.Builder alertBoxBuilderSaveOrder = new AlertDialog.Builder(this);
		alertBoxBuilderSaveOrder.setTitle("Warning!");
		alertBoxBuilderSaveOrder.setIcon(R.drawable.app_warning_1);

		alertBoxBuilderSaveOrder.setCancelable(false);

		alertBoxBuilderSaveOrder.setPositiveButton("Email", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Save");
				ordSaveEmailPrepforNextOrd_2();
			}
		});

		alertBoxBuilderSaveOrder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Dont Save");
				dialog.cancel();
			}
		});


		String OrdClientId;
		createOrderOnCurrOrd();
		savePaymentInfo();
		saveNotesDiscl();
		OrdClientId = mMainDbHelper.get_CurrentOrderField("CLIENT_ID");
		scr_clientName = clientView.getText() == null? null :clientView.getText().toString().trim();
		String myWarning;
		String ClientWarning = null;
		String completeMsg = null;
		int nbrOfProd;
		nbrOfProd = mMainDbHelper.numberOfProductsInCurrentOrder();


		// A missing client means no CLIENT_ID and no typed name; missing products means no PRODUCT
		// rows in the current order.
		if (	 (OrdClientId == null || OrdClientId.equals(""))
				&& (scr_clientName == null || scr_clientName.equals(""))
		) {
			ClientWarning = "Client";
			completeMsg = ClientWarning;
		}
		if (nbrOfProd == 0) {
			if (completeMsg == null){
				completeMsg = "Product";
			}
			else {
				completeMsg = "Client and Product";
			}
		}

		if (completeMsg == null) {
			ordSaveEmailPrepforNextOrd_2();
		}
		else {
			myWarning = "Are you sure you want to Email incomplete document?\nMissing " + completeMsg + " info." ;
			AlertDialog alertBoxSaveOrder = alertBoxBuilderSaveOrder.create();
			alertBoxSaveOrder.setMessage(myWarning);
			alertBoxSaveOrder.show();
		} //if (completeMsg == null)

	} //protected void save_and_send_Order()	



	/**
	 * alertbox for Warning!  - Are you sure you want to cancel your changes? Continue
	 */
	protected void cancel_wo_save() {
		String myWarning;

		// Same confirmation as the cancel button: Continue removes the signature, the current
		// order and the screen fields and finishes; Stop keeps everything.
		AlertDialog.Builder alertBoxBuilderCancelOrder = new AlertDialog.Builder(this);
		alertBoxBuilderCancelOrder.setTitle("Warning!");
		alertBoxBuilderCancelOrder.setIcon(R.drawable.app_warning_1);
		alertBoxBuilderCancelOrder.setCancelable(false);

		alertBoxBuilderCancelOrder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){

				String currOrdNbr = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
				Utility.deleteSignature(currOrdNbr);
				mMainDbHelper.deleteCurrentOrder();
				clearScreenFields();
				finish();

			}

		});


		alertBoxBuilderCancelOrder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				dialog.cancel();
			}
		});


		AlertDialog alertBoxCancelOrder = alertBoxBuilderCancelOrder.create();



		myWarning = "Are you sure you want to cancel your changes?\nIf you wish to save order - press 'Stop'" ;
		alertBoxCancelOrder.setMessage(myWarning);
		alertBoxCancelOrder.show();

	} //protected void cancel_wo_save()


	/**
	 * Offers to update an existing client with the picked contact's data,
	 * or creates a new client when no duplicate exists.
	 * 
	 * @param intentLoc - result of the contact pick, with the contact's fields and duplicate info
	 */
	protected void saveContactOnDB(Intent intentLoc) {
		if (intentLoc != null) {
			String contactName;
			String contactPhone;
			String contactEmail;
			String contactAddr;
			String question;

			AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
			downloadDialog.setCancelable(false);
			downloadDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					updateClient();

				}
			});
			downloadDialog.setNegativeButton("Do not Update", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			AlertDialog showDownloadDialog_1 = downloadDialog.create();


			// Reads the contact and the duplicate-check results from the result extras;
			// arrayToInsert is the ready-made client row.
			contactName =  intentLoc.getStringExtra("name");
			contactPhone =  intentLoc.getStringExtra("phone");
			contactEmail =  intentLoc.getStringExtra("email");
			contactAddr =  intentLoc.getStringExtra("addr");
			valToInsert =  intentLoc.getStringArrayExtra("arrayToInsert");
			boolean duplicateName =  intentLoc.getBooleanExtra("duplicateName", false);
			long dbId = intentLoc.getLongExtra("dbId", -1);
			String dbPhoneNumber =  intentLoc.getStringExtra("dbPhoneNumber");
			String dbEmailAddress = intentLoc.getStringExtra("dbEmailAddress");
			String dbFullAddrB = intentLoc.getStringExtra("dbFullAddrB");
			String dbFullAddrS = intentLoc.getStringExtra("dbFullAddrS");

			// For a same-named client with a known id, the id goes into slot 0 of the row so
			// updateClient can use it, and the user compares the stored data with the contact's
			// before choosing Update. Otherwise, including a duplicate without an id, a new client
			// is created.
			if (duplicateName && dbId > -1){
				valToInsert[0] = dbId + "";
				question = "Client table already has client: " + contactName
				+ "\non DB: \n"
				+ dbPhoneNumber + "\n"
				+ dbEmailAddress + "\n"
				+ dbFullAddrB + "\n"
				+ dbFullAddrS + "\n"
				+ "\nfrom Contacts: \n"
				+ contactPhone + "\n"
				+ contactEmail + "\n"
				+ contactAddr + "\n"
				+ "Do you want to update "  + contactName + " with Contact data?";

				showDownloadDialog_1.setMessage(question);
				showDownloadDialog_1.show();
			} //if (duplicateName)
			else {
				createNewClient();
			}
		} //if (intentLoc != null)
	} // 	protected void saveContactOnDB(Intent intent)














 //use to avoid save on OnPause, if there was an error in sending email for this order









 // full OR short

    // == values used by screen invoice related calculations
  //used on a screen
 // InvoiceAmountDue


    //return values of column numbers from DB

    protected void saveClientFromScreen(String cName, String cBAddr, String cSAddr, String cEmail, String cPhone1, String cPhone2) {

        // Client row layout: slot 0 (id) null, then name, billing address, shipping address, phone
        // 1, phone 2, e-mail and three empty fields.
        String[] val = {null, cName, cBAddr, cSAddr, cPhone1, cPhone2, cEmail, "", "", ""};
        mMainDbHelper.createClient(val);

    }

    public void createNewClient() {
        // Inserts the row prepared in saveContactOnDB.
        mMainDbHelper.createClient(valToInsert);

    }

    public void updateClient() {
        // Slot 0 must hold a numeric id, which saveContactOnDB sets only for a duplicate;
        // otherwise Long.valueOf throws NumberFormatException.
        long dbId = Long.valueOf(valToInsert[0]);
        mMainDbHelper.updateClient(dbId, valToInsert);

    }

    public void saveClientToOrder() {
        //save clientName and current client details from screen to CURRENT_ORDER

        String catName = clientView.getText().toString();
        // Copies name, phone, e-mail and both addresses from the screen into the scr_* fields and
        // the current order; the second phone and the note are not copied here.
        String catPhone = orderPhone.getText().toString();
        String catEmail = orderEmail.getText().toString();
        String catAddr = orderBAddr.getText().toString();
        String catSAddr = orderSAddr.getText().toString();

        scr_clientName = catName;
        scr_cleintAddr = catAddr;
        scr_clientSAddr = catSAddr;
        scr_clientEmail = catEmail;
        scr_clientPhone = catPhone;

        mMainDbHelper.insert_update_CurrentOrderField("CLIENT_NAME", scr_clientName);
        mMainDbHelper.insert_update_CurrentOrderField("BADDR", scr_cleintAddr);
        mMainDbHelper.insert_update_CurrentOrderField("SADDR", scr_clientSAddr);
        mMainDbHelper.insert_update_CurrentOrderField("EMAIL", scr_clientEmail);
        mMainDbHelper.insert_update_CurrentOrderField("PHONE", scr_clientPhone);
    }


    public void setProductDetails(long productId) {
        try {
            String wrkFldValue;

            // A negative id means nothing was picked.
            if (productId < 0) {
                Utility.l("i", "=== OrderNewEdit.setProductDetails(): productId=" + productId + " - this product does not exists");
                return;
            }
            Utility.l("i", "=== OrderNewEdit.setProductDetails():  descrCol1=" + descrCol1
                    + ", prodNameCol1=" + prodNameCol1
                    + ", priceCol1=" + priceCol1
                    + ", taxableCol1=" + taxableCol1);

            Cursor cl = mMainDbHelper.fetchProduct(productId);
            if (cl != null) {
                startManagingCursor(cl);
                // Name, description and price need a position above 0, so column 0 is not read for
                // them. A taxable column at any position sets the radios, and without one the
                // default applies.
                getProductColNames();
                if (prodNameCol1 > 0) {
                    productView.setText(cl.getString(prodNameCol1));
                } else {
                    productView.setText("");
                }

                if (descrCol1 > 0) {
                    scrProductDescr.setText(cl.getString(descrCol1));
                } else {
                    scrProductDescr.setText("");
                }

                // Keeps the picked id for addProductToCurrOrd.
                scrProdIdFromDb.setText("" + productId);
                if (priceCol1 > 0) {
                    scrProductPrice.setText(cl.getString(priceCol1));
                } else {
                    scrProductPrice.setText("");
                }

                if (taxableCol1 > -1) {
                    wrkFldValue = cl.getString(taxableCol1);
                    setProdTaxable(wrkFldValue);
                } else {
                    setDefaultValueForProdTaxable();
                }
            }

        } catch (Exception e) {
            Utility.l("e", "=== OrderNewEdit.setProductDetails(): productId=" + productId + "/ne=" + e);
        }

    }

    public void processCode(String barcode) {

        // An empty code shows the not-found message without searching.
        if (barcode == null || barcode.trim().equals("")) {
            Utility.l("i", "=== OrderNewEdit.processCode(): error in barcode=" + barcode);
            Toast.makeText(this, getText(R.string.oe_prod_4_barcode_notfound_1) + " " + getText(R.string.oe_prod_4_barcode_notfound_2),
                    Toast.LENGTH_LONG).show();
            return;
        }

        boolean productFound = false;
        String wrkFldValue = "";

        String paramBarcode = barcode.trim().toUpperCase();

        long productId = -1;

        //===== get Product details =========================
        Cursor cProdHelper = mMainDbHelper.getProductByBarcode(barcode);
        // First lookup in PRODUCT_HELPER by the code as scanned; a hit gives the product id in
        // column 1 and the image path in column 3.
        if (cProdHelper == null) {
            Utility.l("i", "=== OrderNewEdit.processCode():  1.  No Products with barcode=" + barcode
                    + " found at PRODUCT_HELPER table.");
            productId = -1;
        } else {
            startManagingCursor(cProdHelper);
            int nbrOfFoundProds = cProdHelper.getCount();
            if (nbrOfFoundProds == 0) {
                Utility.l("i", "=== OrderNewEdit.processCode(): 2. No Products with barcode=" + barcode
                        + " found at PRODUCT_HELPER table.");
                productId = -1;
            } else { // == 1 - there should be only 1 per barcode
                productId = cProdHelper.getLong(1);
                imgPath = cProdHelper.getString(3);
                productFound = true;
                Utility.l("i", "=== OrderNewEdit.processCode(): barcode=" + barcode +
                        ", found " + nbrOfFoundProds + "products at ProductHelper table. productId=" + productId
                        + ", imgPath=" + imgPath + ";");
            }
        }

        // Shows the product when it was found; -1 leaves the fields as they were.
        currentProdId = productId;
        showProdByproductId(productId);

        // This fallback scans the whole PRODUCT table and compares each row with the trimmed,
        // upper-cased barcode using exact equals. Stored barcodes with lower case or padding never
        // match here. It runs only when barcodeCol is resolved.
        if (!productFound) {
            //===== look up the barcode in the PRODUCT table =========================
            try {
                getProductColNames();
                if (barcodeCol > -1) {
                    Cursor cProduct = mMainDbHelper.fetchAllProduct();

                    if (cProduct == null) {
                        Utility.l("i", "=== OrderNewEdit.processCode(): 2. barcode=" + barcode + ", but cProduct == null");
                    } else {
                        startManagingCursor(cProduct);
                        cProduct.moveToFirst();
                        int nbrOfProducts = cProduct.getCount();
                        if (nbrOfProducts > 0) {
                            getProductColNames();
                            for (int i = 0; i < nbrOfProducts; i++) {
                                String rowBarcode = cProduct.getString(barcodeCol);
                                if (rowBarcode != null && rowBarcode.equals(paramBarcode)) {
                                    productFound = true;
                                    String prodName = cProduct.getString(cProduct.getColumnIndexOrThrow(Utility.masageColName("NAME"))).trim();
                                    productId = cProduct.getLong(0);
                                    productView.setText(prodName);
                                    if (priceCol1 > -1) {
                                        wrkFldValue = cProduct.getString(priceCol1);
                                    } else {
                                        wrkFldValue = "";
                                    }
                                    scrProductPrice.setText(wrkFldValue);

                                    if (taxableCol1 > -1) {
                                        wrkFldValue = cProduct.getString(taxableCol1);
                                        setProdTaxable(wrkFldValue);
                                    } else {
                                        setDefaultValueForProdTaxable();
                                    }

                                    if (descrCol1 > -1) {
                                        wrkFldValue = cProduct.getString(descrCol1);
                                    } else {
                                        wrkFldValue = "";
                                    }
                                    if (wrkFldValue != null && !wrkFldValue.equals("")) {
                                        scrProductDescr.setText(wrkFldValue);
                                        scr_prodDescr = wrkFldValue;
                                    }
                                    scrProdIdFromDb.setText("" + productId);

                                    break;
                                }
                                cProduct.moveToNext();
                            }
                        } else {
                            Utility.l("i", "=== OrderNewEdit.processCode(): 2. barcode=" + barcode + ", but nbrOfProducts=" + nbrOfProducts);

                        }
                    }
                }
            } catch (Exception e) {
                productFound = false;
                Utility.l("w", "Customize.processCode(): error e=" + e);
            }
        }

        // Neither lookup found the code, so the message shows the normalized code.
        if (!productFound) {
            // product for this barcode is not found
            Toast.makeText(this, getText(R.string.oe_prod_4_barcode_notfound_1) + paramBarcode + getText(R.string.oe_prod_4_barcode_notfound_2),
                    Toast.LENGTH_LONG).show();
            return;
        }

    }

    private void showProdByproductId(long productId) {
        // Fills the product tab from the PRODUCT row with this id; a negative id does nothing.
        if (productId > -1) {
            boolean productFound;
            String wrkFldValue;
            Cursor cProduct = mMainDbHelper.fetchProduct(productId);
            if (cProduct == null) {
                Utility.l("i", "=== OrderNewEdit.showProdByproductId(): productId=" + productId
                        + ", cProduct == null, at PRODUCT table");
            } else {
                startManagingCursor(cProduct);
                cProduct.moveToFirst();
                if (cProduct.getCount() <= 0) {
                    Utility.l("i", "=== OrderNewEdit.showProdByproductId(): productId=" + productId +
                            ", but cProduct.getCount()==0, at PRODUCT table");
                    productFound = false;
                } else {
                    Utility.l("i", "=== OrderNewEdit.showProdByproductId(): Found Product by productId=" + productId + ", at PRODUCT table");
                    productFound = true;
                }

                getProductColNames();
                wrkFldValue = "";

                if (productFound) {
                    wrkFldValue = Utility.masageColName("NAME");
                    String prodName = cProduct.getString(cProduct.getColumnIndexOrThrow(wrkFldValue)).trim();
                    productView.setText(prodName);
                    if (priceCol1 > -1) {
                        wrkFldValue = cProduct.getString(priceCol1);
                    }

                }
                scrProductPrice.setText(wrkFldValue);

                // Taxable comes from the row when the column exists; otherwise the default
                // applies.
                if (productFound) {
                    if (taxableCol1 > -1) {
                        wrkFldValue = cProduct.getString(taxableCol1);
                        setProdTaxable(wrkFldValue);
                    } else {
                        setDefaultValueForProdTaxable();
                    }
                } else {
                    setDefaultValueForProdTaxable();
                }
                wrkFldValue = "";
                if (productFound) {
                    if (descrCol1 > -1) {
                        wrkFldValue = cProduct.getString(descrCol1);
                    }
                }
                // A description replaces the shown one only when it is non-empty; an empty one
                // leaves the previous text.
                if (wrkFldValue != null && !wrkFldValue.equals("")) {
                    scrProductDescr.setText(wrkFldValue);
                    scr_prodDescr = wrkFldValue;
                }
                // Keeps the id for addProductToCurrOrd.
                scrProdIdFromDb.setText("" + productId);

                // Shows the image for imgPath, which the caller set.
                prepareImg();
            }
        }

    }

    private void prepareImg() {

        Bitmap bMap;

        // A null or blank path hides the image.
        if (imgPath == null || imgPath.trim().equals("")) {
            image.setVisibility(ImageView.GONE);
            return;
        }

        // "am_mrw_" names are bundled drawables, anything else is a file path
        if (imgPath.length() > 6 && imgPath.substring(0, 7).equals("am_mrw_")) {
            try {
                // Looks up the drawable with exactly that field name through reflection; any
                // lookup or decode error leaves no bitmap, and the image is hidden.
                int drValue = getFieldValue(imgPath, R.drawable.class);
                bMap = BitmapFactory.decodeResource(getResources(), drValue);
            } catch (Throwable te) {
                bMap = null;
                Utility.l("e", "===OrderNewEdit.prepareImg(): te=" + te);
            }
        } else {
            try {
                // Any other path is decoded as a file; a missing or unreadable file gives null,
                // and the image is hidden.
                bMap = BitmapFactory.decodeFile(imgPath);
            } catch (Exception e) {
                bMap = null;
                Utility.l("e", "=== OrderNewEdit.prepareImg(): e=" + e);
            }
        }

        if (bMap != null) {
            // The image is scaled to 60x60 without keeping its aspect ratio. The source bitmap is
            // recycled right after, so it must not be used past this point. A bitmap already
            // 60x60 comes back as itself, so it is kept.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bMap, 60, 60, true);
            if (newBitmap != bMap)
            	bMap.recycle();
            if (newBitmap != null) {
                image.setImageBitmap(newBitmap);
                image.setVisibility(ImageView.VISIBLE);
            } else {
                image.setVisibility(ImageView.GONE);
            }
        } else {
            image.setVisibility(ImageView.GONE);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Utility.l("i", "==== OrderNewEdit.onKey(): 1. I catch an action scrProductQty!!! keyCode=" + keyCode);
        // Enter and D-pad center are consumed on key down, so the quantity field does not act on
        // them. Every other key, and every key-up, passes through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    Utility.l("i", "==== OrderNewEdit.onKey(): 2. I catch an action - KEYCODE_ENTER - scrProductQty!!! keyCode=" + keyCode);

                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Utility.l("i", "==== OrderNewEdit.onClick(): 3. I catch an action scrProductQty!!! ");
    }

    public void setProdTaxable(String txblVal) {
        // Does nothing until both radios exist.
        if (scrProductTaxY == null || scrProductTaxN == null) return;

        // Only the first character counts, ignoring case: "Yes" and "y" check Yes, "No" checks No,
        // and anything else, or an empty value, applies the default.
        if (txblVal != null && txblVal.length() > 0) {
            String t1 = txblVal.substring(0, 1);
            if (t1.equalsIgnoreCase("Y")) {
                scrProductTaxY.setChecked(true);
                scrProductTaxN.setChecked(false);
            } else if (t1.equalsIgnoreCase("N")) {
                scrProductTaxY.setChecked(false);
                scrProductTaxN.setChecked(true);
            } else {
                setDefaultValueForProdTaxable();
            }
        } else {
            setDefaultValueForProdTaxable();
        }

    }

    public void setDefaultValueForProdTaxable() {
        // Only exactly "Y" makes new products taxable by default.
        if (taxAll_Default != null && taxAll_Default.equals("Y")) {
            scrProductTaxY.setChecked(true);
            scrProductTaxN.setChecked(false);
        } else {
            scrProductTaxY.setChecked(false);
            scrProductTaxN.setChecked(true);
        }

    }

    private void calcAndSet_PaymentBalance(String s) {
        boolean positive = true;
        String wrkPaymentTotal;

        String wrkAmtS = "0";
        if (s != null) {
            wrkAmtS = s.toString();
            // Strips the currency symbol and commas and turns double quotes into spaces, so
            // "$1,200" becomes "1200". Blank text counts as 0, and text that Double.valueOf
            // rejects gives 0 too.
            wrkAmtS = wrkAmtS.replace(wrkCurrencySymbol, "").replace(",", "").replace('\"', ' ').trim();
            if (wrkAmtS.equals("")) {
                wrkAmtS = "0";
            }
        }

        try {
            payAmount = Double.valueOf(wrkAmtS);
        } catch (java.lang.NumberFormatException e) {
            payAmount = 0;
            Utility.l("e", "=== OrderNewEdit.onCreate(): calcAndSet_PaymentBalance: wrkAmtS=" + wrkAmtS + ", will use payAmount = 0;");
        }
        wrkAmountS = Utility.CurrencyFormatter(wrkCurrencySymbol, payAmount);

        // should PAY BALANCE be Positive or Negative?
        wrkPaymentTotal = scrPaymentTotal.getText().toString();
        if (wrkPaymentTotal == null) {
            wrkPaymentTotal = "0";
        } else {
            wrkPaymentTotal = wrkPaymentTotal.trim();
        }
        // The sign comes from the shown total rather than from orderTotal, because the
        // document-type listener changes the shown total without recomputing orderTotal.
        String sign = "";
        if (wrkPaymentTotal != null && wrkPaymentTotal.length() > 1) {
            sign = wrkPaymentTotal.substring(0, 1);
            if (sign != null && sign.equals("-")) positive = false;
        }
        // Positive total: |orderTotal| - paid, so 120 with 45 paid leaves 75. Negative total:
        // -|orderTotal| + paid, so a return of 80 with 30 refunded leaves -50.
        if (positive) {
            payBalance = Math.abs(orderTotal) - payAmount;
        } else {
            payBalance = (Math.abs(orderTotal) * -1) + payAmount;
        }
        // The formatted balance, amount paid and total are kept for savePaymentInfo.
        wrkBalanceS = Utility.CurrencyFormatter(wrkCurrencySymbol, payBalance);
        wrkOrdTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotal);

        scrPaymentBalance.setText(wrkBalanceS);

        return;
    }

    /**
     * Reads a static int field by name through reflection; for a static field Field.getInt ignores
     * its argument. A missing name throws NoSuchFieldException.
     */
    public int getFieldValue(String name, Class<?> obj) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Field field = obj.getDeclaredField(name);
        int value = field.getInt(obj);
        return value;
    }

    /**
     * Returns true only when every character is a digit: "123" gives true, "12a" gives false, and
     * the empty string gives true because the loop does not run. null throws.
     */
    public boolean hasNumber(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only values the current-order table does not hold are saved: the picked product, origin,
        // layout, product description, image path and tab. Everything else is restored from that
        // table in onCreate.
        super.onSaveInstanceState(outState);
        outState.putLong("currProdId", currentProdId);
        outState.putString("cameFrom", cameFrom);
        outState.putString("orderForm", orderForm);
        outState.putString("prodDescr", scr_prodDescr);
        outState.putString("prodImgPath", this.imgPath);
        // The tab shown now is saved, so recreation returns to it.
        currTab = tabs.getCurrentTab();
        outState.putInt("currTab", currTab);
    }

    @Override
    public void onBackPressed() {

        // Leaving a stored document asks first. Save runs the no-e-mail save and finishes; Don't
        // save clears the screen and finishes, and onDestroy then drops the current-order copy.
        AlertDialog.Builder alertBoxBuilderSaveDocB4return2List = new AlertDialog.Builder(this);
        alertBoxBuilderSaveDocB4return2List.setTitle("Reminder!");
        alertBoxBuilderSaveDocB4return2List.setIcon(R.drawable.app_warning_1);
        alertBoxBuilderSaveDocB4return2List.setCancelable(false);
        alertBoxBuilderSaveDocB4return2List.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                justSaveOrder_noEmails();
            }
        });

        alertBoxBuilderSaveDocB4return2List.setNegativeButton("Don't save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                clearScreenFields();
                finish();
            }
        });
        final AlertDialog alertSaveDocB4return2List = alertBoxBuilderSaveDocB4return2List.create();


        // A new document just goes back; onPause keeps its fields in the current order for the
        // next visit.
        if (cameFrom != null && ((cameFrom.equalsIgnoreCase("OrderList")
                || cameFrom.equals("OrderList")
                || cameFrom.equals("OrderSearch")
        ))) {

            String myWarning = "If you have unsaved changes to this document do you want to save them now ?";
            alertSaveDocB4return2List.setMessage(myWarning);
            alertSaveDocB4return2List.show();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utility.l("i", "==== OrderNewEdit.onPause(): emailErrorStep=" + emailErrorStep);

        // After the Android e-mail chooser (step 100) the current order has already been saved and
        // emptied, so the screen is cleared instead of written back.
        if (emailErrorStep == 100) {
            clearScreenFields();
        } else {
            // Otherwise every screen field goes into the current order, so nothing typed is lost
            // when the screen is left or recreated.
            saveValuesFromScreenToCurrentOrderTable();
        }

        Utility.deleteTempImg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the screen from the current order whenever the screen returns, then creates the
        // temporary image for the order number shown.
        restoreOrderFromCurrentOrderTable();

        if ((nextOrderNbrFld != null) && (nextOrderNbrFld.getText() != null)) {
            String ordNbr = nextOrderNbrFld.getText().toString();
            Utility.createTempImg(ordNbr);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The temporary image is removed whenever the screen is no longer visible.
        Utility.deleteTempImg();
    }

    private void createOrderOnCurrOrd() {
        String currOrderNbr;
        // Makes sure the current order holds exactly one ORD_NBR row equal to the number on
        // screen. Without a number view, or with a blank number, the current order is emptied and
        // left empty.
        if (nextOrderNbrFld == null) {
            Utility.l("w", "=== OrderNewEdit.saveOrder():0. nextOrderNbrFld == null; Will Clean CURRENT_ORDER table just in case and leave");
            mMainDbHelper.deleteCurrentOrder();
        } else {
            currOrderNbr = nextOrderNbrFld.getText().toString();
            if (currOrderNbr == null || currOrderNbr.trim().equals("")) {
                Utility.l("w", "=== OrderNewEdit.saveOrder():0. from screen currOrderNbr=" + currOrderNbr + " Will Clean CURRENT_ORDER table just in case and leave");
                mMainDbHelper.deleteCurrentOrder();
            } else {
                // The current order's ORD_NBR rows, with the value in column 2.
                Cursor c = mMainDbHelper.fetchCurrentOrderField("ORD_NBR");
                if (c != null) {
                    startManagingCursor(c);
                    int nbrOfOrdersAtCurrOrder = c.getCount();
                    // One row with another number, for example "41" while the screen shows "42",
                    // means the stored fields belong to another document, so everything is deleted
                    // and the new number is inserted. More than one row is handled the same way,
                    // and no row just gets the number. A null cursor changes nothing.
                    if (nbrOfOrdersAtCurrOrder == 1) {
                        String dbOrdNbr = c.getString(2);  // order number column
                        if (dbOrdNbr == null || !dbOrdNbr.equals(currOrderNbr)) {
                            Utility.l("i", "=== OrderNewEdit.saveOrder():0. from screen currOrderNbr=" + currOrderNbr
                                    + ", but from DB dbOrdNbr=" + dbOrdNbr + ", Will Clean CURRENT_ORDER table  and create new Order# from screen");
                            mMainDbHelper.deleteCurrentOrder();
                            // put Order# to the first stage
                            mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
                        }
                    } else if (nbrOfOrdersAtCurrOrder > 1) {
                        Utility.l("i", "=== OrderNewEdit.saveOrder():0. from screen currOrderNbr=" + currOrderNbr
                                + ", at DB nbrOfOrdersAtCurrOrder=" + nbrOfOrdersAtCurrOrder
                                + ", Will Clean CURRENT_ORDER table  and create new Order# from screen");
                        mMainDbHelper.deleteCurrentOrder();
                        // put Order# to the first stage
                        mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
                    } else { // put Order# to the first stage
                        mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
                    }
                }
            }
        }
    }




		
	
	// views
      
    // buttons
 
    
    // TextView scrProdIdFromDb - used to keep current product id
    
    //objects for shopping cart
    
  
    
    
 

    //====================================================================================
    private void addProductToCurrOrd(){
    	String prodName;
    	// Missing views fall back to an empty name, price "0" and quantity "1".
    	if (productView == null){ 
    		prodName = "";
    	} else {
    	    prodName = productView.getText().toString();
    	}
    	String prodPrice;
    	if (scrProductPrice == null){ 
    		prodPrice = "0";
    	} else {
    		prodPrice = scrProductPrice.getText().toString();
    	}
    	String addProdQty;
    	if (scrProductQty == null){ 
    		addProdQty = "1";
    	} else {
    		addProdQty = scrProductQty.getText().toString();
    	}
    	String prodTax;
    	// The taxable flag is stored as "Yes" or "No", the values createShopCartArrays and
    	// setNewTable compare against.
    	if (scrProductTaxY.isChecked()){ 
    		prodTax = "Yes";
    	} else {
    		prodTax = "No";
    	};
    	if (scrProductDescr != null){ 
      	    scrProductDescr.getText().toString();
    	};
    	// The product id comes from scrProdIdFromDb and is "-1" when nothing was picked.
    	String addProdId;
    	if (scrProdIdFromDb == null){ 
    		addProdId = "-1";
    	} else {
    		addProdId = scrProdIdFromDb.getText().toString();
    	}   		
	    // The PRODUCT row written after this check carries id, name, price, quantity and the
	    // Yes/No flag.
	    try{
	       	Long.valueOf(addProdId);
    	} catch (Exception e) {
    	}
		// update fields in Curr_Ord_Fields table (for this product only)
		mMainDbHelper.insert_update_CurrentOrderField_Product(
			         	         "PRODUCT", addProdId, prodName, prodPrice,
	                             addProdQty, prodTax);
	    // A discount is added only when the price is not the text "0" and the discount is above 0.
	    // It becomes a second PRODUCT row with the same id and name, "Discount" in the price
	    // column, the amount in the quantity column and the unit in the taxable column;
	    // createShopCartArrays pairs the two rows by id and name. Discount text that does not
	    // parse is skipped by the catch.
	    try{       	    	
	    	        if (!prodPrice.equals("0")) {
	    		        if (scrProductDisc != null) {
			                String scrDiscount = scrProductDisc.getText().toString();
			                if (scrDiscount != null) {
			                	if (!scrDiscount.trim().equals("")) { 
			                	     scrDiscount = scrDiscount.trim();
			     	                 if (Double.parseDouble(scrDiscount) > 0) { // only > 0 (can't give minus discount)
			     	                	String discType;
			     	                	if (scrProductDiscType == null){
			     	             		    discType = "%";
			     	            	} else {
			     	            		discType = scrProductDiscType.getText().toString();
			     	            	}
			     	                	
			     		                mMainDbHelper.insert_update_CurrentOrderField_Product(
				     		                                     "PRODUCT", addProdId, prodName, "Discount", scrDiscount, discType);					
			                         } //  if (Double.parseDouble(scrDiscount) > 0 ) {
			                	} //  if (!scrDiscount.trim().equals("")) {
		                    }  //if (scrDiscount != null) {
	    		        }  // if (scrProductDisc != null) {
	    	        } // if (!prodPrice.equals("0")) {
	    } catch (Exception e) {
	    				
	    }
    } //  private void addProductToCurrOrd()
    //====================================================================================
    private void showProductsOnCheckoutScreen(){ 
		// Recomputes the cart, totals and balance from the current order and redraws the cart
		// table.
		orderTotal = 0.00;
		// wrkTaxRateS is null only before any rate has been set. In every other case the rate is
		// taken from the screen field, which createShopCartArrays also reads.
		if (wrkTaxRateS == null) {
			double taxRateDefault = mMainDbHelper.getTaxRateDefault();
 			wrkTaxRateS = taxRateDefault + "";
 			scrOrdTaxRate.setText(wrkTaxRateS);				 			
 		} else {
 			wrkTaxRateS = scrOrdTaxRate.getText().toString();
 		}
		// A blank ship date and ship method on screen are refilled from the current order.
		if (scrOrdShipDate.getText() != null && scrOrdShipDate.getText().toString().trim().equals("") ) {
 			Cursor c1;
        	c1 = mMainDbHelper.fetchCurrentOrderField("SHIP_DTE");
       	
   		     if (c1 != null) {
	    	    startManagingCursor(c1);
	    	    if (c1.getCount() > 0) {  // use found record to set selection
	    		    String dbShipDate = c1.getString(2);
	    		    scrOrdShipDate.setText(dbShipDate);
	    	    }
	        }	
		}

		if (scrOrdShipVia.getText() != null && scrOrdShipVia.getText().toString().trim().equals("") ) {
			Cursor c1;
       	    c1 = mMainDbHelper.fetchCurrentOrderField("SHIP_VIA");       	
   		    if (c1 != null) {
	    	    startManagingCursor(c1);
	    	    if (c1.getCount() > 0) {  // use found record to set selection
	    		    String dbShipVia = c1.getString(2);
	    		    scrOrdShipVia.setText(dbShipVia);
	    	    }
	        }
		}
		//============================================================
		
		createShopCartArrays();  
        
		
		//Get S&H; this may change SubTotal that is why re-getting it
		double dbShipNHandlD = 0.00;
		// S&H is read after the cart is rebuilt, since orderTotal is built on the orderSubTotal
		// that createShopCartArrays sets. A missing row, blank text or unparsable text counts as
		// 0.
		String dbShipNHandlS = "";
        Cursor c1;
		c1 = mMainDbHelper.fetchCurrentOrderField("S_H");
	    if ( c1 == null) { // can happen if S_H was not inserted yet
	    	Utility.l ("i", "=== OrderNewEdit.showProductsOnCheckoutScreen(): no CURR_ORD_S_H was found in order. c1 == null");				          
     	} else {		    	 		    	
	        startManagingCursor(c1);
	        if (c1.getCount() > 0) {  // use found record to set selection
		  	    dbShipNHandlS = c1.getString(2);		
		  	    Utility.l ("i", "=== OrderNewEdit.showProductsOnCheckoutScreen(): CURR_ORD_S_H was found in order. dbShipNHandlS =" + dbShipNHandlS);
	        }
        }
        if (dbShipNHandlS == null){
        	dbShipNHandlS = "";
        } else { 
       	   dbShipNHandlS = dbShipNHandlS.replace(wrkCurrencySymbol, "");
       	   dbShipNHandlS = dbShipNHandlS.replace(",", "");
       	   dbShipNHandlS = dbShipNHandlS.replace('"', ' ').trim();  	 
        }
        try{
	       if (!dbShipNHandlS.equals("")){
	    	     dbShipNHandlD = Double.valueOf(dbShipNHandlS);
	       }
        } catch (NumberFormatException e) {
           dbShipNHandlD = 0.00;		           
    	   Utility.l ("e", "=== OrderNewEdit.showProductsOnCheckoutScreen(): " +
    	   		           "NumberFormatException: dbShipNHandlS=" + dbShipNHandlS + ", will use dbShipNHandlS = 0" );				           
         }	
        // With a cart total of 108.25 and S&H of 5, orderTotal is 113.25.
        orderTotal = orderSubTotal + dbShipNHandlD;		
		
		//=====================
        // compare Ship and Handle on screen with the one stored in the order
        double sNhFromScrD = 0;
        String sNhFromScr = "";
        // The typed S&H is parsed the same way. When it differs from the stored amount, the field
        // is set to the stored value, or to empty when that is 0.
        if (scrOrdSnH != null && scrOrdSnH.getText() != null) {
           sNhFromScr = scrOrdSnH.getText().toString();
           if (sNhFromScr == null){
         	  sNhFromScr = "";
           } else {
         	   sNhFromScr = sNhFromScr.replace(wrkCurrencySymbol, "");
         	   sNhFromScr = sNhFromScr.replace(",", "");
         	   sNhFromScr = sNhFromScr.replace('"', ' ').trim();         	 
           }
           try{
   	          if (!sNhFromScr.equals("")){
   	        	sNhFromScrD = Double.valueOf(sNhFromScr);
   	          }
           } catch (NumberFormatException e) {
           	sNhFromScrD = 0.00;		           
           	Utility.l ("e", "=== OrderNewEdit.showProductsOnCheckoutScreen(): " +
           			"NumberFormatException: sNhFromScr=" + sNhFromScr + ", will use sNhFromScr = space" );			
           	sNhFromScr = "";
           }
        }		       
       
        String currencyOut = "";
        if (sNhFromScrD != dbShipNHandlD) { //was diff bet db and screen. Show db value on screen
        	if (dbShipNHandlD > 0) {
		        currencyOut = dbShipNHandlD + "";
        	}
	      		        
	        if (!sNhFromScr.equals(currencyOut)) {	
	        	   scrOrdSnH.setText(currencyOut);
	        }	    
        }     
        //=================== Take Document type into account
        int position = docTypeSpinner.getSelectedItemPosition();
    	docType = mMainDbHelper.getNameByPosition(docTypeArray, position);
    	// A Return document shows the total as a negative amount.
    	if (docType != null && docType.equalsIgnoreCase("Return")){
    		orderTotal = Math.abs(orderTotal) * -1;
    	}; 	       
		//===================
		currencyOut =  Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotal); 
		scrOrdTotal.setText(currencyOut);  
		scrPaymentTotal.setText(currencyOut);
           
		// take any put amount into account to calculate payBalance
		if (scrPaymentAmount.getText() != null) {
            // Balance is total minus paid, or total plus paid for a negative total: 113.25 with
            // 13.25 paid leaves 100.00, and a return of -113.25 with 13.25 refunded leaves
            // -100.00. When nothing is typed as paid, currencyOut still holds the total, so the
            // balance shows the full total.
            String wrkAmtS = scrPaymentAmount.getText().toString();
            if (wrkAmtS != null) {
         	   wrkAmtS = wrkAmtS.replace(wrkCurrencySymbol, "");
         	   wrkAmtS = wrkAmtS.replace(",", "");
         	   wrkAmtS = wrkAmtS.replace('"', ' ').trim();       	 
         	   if (!wrkAmtS.equals("")){
         		   try{
     		          payAmount = Double.valueOf(wrkAmtS);
         	      } catch (NumberFormatException e) { 
         		    payAmount = 0.00; 
         	     	Utility.l ("e", "=== OrderNewEdit.showProductsOnCheckoutScreen(): " + 
		                               "NumberFormatException: scrPaymentAmount.getText().toString() = " + scrPaymentAmount.getText().toString() +     		        		                                   
		                               ", wrkAmtS=" + wrkAmtS + ", will use payAmount = 0;"); 
	            }
         		if (orderTotal < 0) {
        		      payBalance = orderTotal + payAmount; //orderTotal is minus
        		} else {
			          payBalance = orderTotal - payAmount;
        		}
         	    currencyOut = Utility.CurrencyFormatter(wrkCurrencySymbol, payBalance); 		 };
            }
		}
		scrPaymentBalance.setText(currencyOut); 
 		// Both layouts redraw the cart table from the new arrays.
 		if (orderForm != null && orderForm.equals("simple")) {
			setNewTable();
		}else {
            setNewTable();			
		} 
			
    } // private void showProductsOnCheckoutScreen()
    //====================================================================================
    public void createShopCartArrays(){
 	   Cursor c1;

	   // Rebuilds all allProd* arrays from the current order's PRODUCT rows, one index per row,
	   // and recomputes the tax, discount, subtotal, without-tax and cost totals.
	   c1 = mMainDbHelper.fetchCurrentOrderField("PRODUCT");     
       if (c1 == null) {
           Utility.l ("e", "=== OrderNewEdit.showProductsOnCheckoutScreen(): no product was found in order. c == null");				          
     } else {     
    	    startManagingCursor(c1);  	    
		    // Totals restart at 0 on each rebuild; a null cursor leaves the previous arrays and
		    // totals.
		    nbrOfProdInShopCart = c1.getCount();
		    double prodTotal = 0.00;
		    orderTotalWoTax    = 0.00;
		    orderSubTotal        = 0.00;
		    orderDiscTotal     = 0.00;
		    orderTaxTotal      = 0.00;		   	
		    orderCostTotal     = 0.00;
		    if (nbrOfProdInShopCart > 0){
		    	// all arrays have same length = nbrOfProdInShopCart	  
	     		all_id_at_db = new String[nbrOfProdInShopCart];
	     		allProdId                = new String[nbrOfProdInShopCart];
	     		allProdName          = new String[nbrOfProdInShopCart];
	     		allProdDescript        = new String[nbrOfProdInShopCart];
	     		allProdPrice             = new String[nbrOfProdInShopCart];
	     		allProdQty             = new String[nbrOfProdInShopCart];
	     		allProdTaxbl       = new String[nbrOfProdInShopCart];
	     		allProdPriceTotal  = new double[nbrOfProdInShopCart];
	     		allProdPriceTotalS  = new String[nbrOfProdInShopCart];
	     		allProdTaxTotal  = new double[nbrOfProdInShopCart];
	     		allProdTaxTotalS = new String[nbrOfProdInShopCart];
	     		allProdTotal = new double[nbrOfProdInShopCart];
	     		allProdTotalS = new String[nbrOfProdInShopCart];
	     		allProdTotal4Scr = new double[nbrOfProdInShopCart];
	     		//cost
	     		allProdCost = new double[nbrOfProdInShopCart];
	     		//discount
	     		allProdDiscFlag = new String[nbrOfProdInShopCart];
	     		allProdDiscValue = new double[nbrOfProdInShopCart];
	     		allProdDiscAmt = new double[nbrOfProdInShopCart];
	     		allProdDiscType = new String[nbrOfProdInShopCart];
     		  
		    	// The rate is read from the screen as a percentage, so "8" gives 0.08; text that
		    	// does not parse gives 0.
		    	String wrkTax = scrOrdTaxRate.getText().toString();
		    	boolean discountFound = false;
		    	boolean costFound = false;
		    	
		    	double taxPercent = 0.00;
		    	if (wrkTax == null){
		    		taxPercent = 0.00;
		    	} else {
		    		try{
		    	          taxPercent  = Double.valueOf(wrkTax) * 0.01;
		    		} catch (NumberFormatException e) {
		    			taxPercent = 0.00;
		    			Utility.l ("e", "=== OrderNewEdit.showProductsOnCheckoutScreen(): NumberFormatException: wrkTax=" + wrkTax + ", will use taxPercent = 0;");				      
		    		}			    							    		
		    	}	 
		    	for (int i = 0; i < nbrOfProdInShopCart; i++){	     		   		   		
		    		// Row columns: 0 row id, 2 product id, 3 name, 4 price or a marker, 5 quantity
		    		// or the marker's value, 6 taxable flag or discount unit.
		    		all_id_at_db[i] = c1.getString(0);  // id at db	
		    		allProdId[i] = c1.getString(2);  // id
		    		allProdName[i] = c1.getString(3);	  // product name	     		    		
		    		String wrkS =  c1.getString(4);
		    		// -1000 marks "no cost" for this row; only Cost rows replace it.
		    		allProdCost[i] = -1000;   
		    		// A Discount row keeps its value and unit for the pairing pass below.
		    		if (wrkS != null && wrkS.trim().equals("Discount")) {
		    			discountFound = true;
		    			allProdDiscFlag[i] = "Discount";
		    			wrkS = c1.getString(5);
		    			allProdDiscValue[i] = Utility.ConvertStringToDouble(wrkS, wrkCurrencySymbol);
		    			allProdDiscType[i] = c1.getString(6);
		    		} else {
		    		   // A Cost row keeps its unit cost for the cost pass.
		    		   if (wrkS != null && wrkS.trim().equals("Cost")) {
		    			   costFound = true;
		    			   wrkS = c1.getString(5);
		    			   double wrkCost = Utility.ConvertStringToDouble(wrkS, wrkCurrencySymbol);
		    			   allProdCost[i] = wrkCost;
		    			   
		    		   } else {
		    			    // Regular line: price times quantity, then tax at the order rate when
		    			    // the flag is "Yes". Price 10, quantity 3 and rate 8 give a line of
		    			    // 30, tax 2.4 and a total of 32.4 before Utility.FormatDouble.
		    			    allProdDiscFlag[i] = null;
		    				double wrkPr = Utility.ConvertStringToDouble(wrkS, wrkCurrencySymbol);
					   		allProdPrice[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkPr);
				     		allProdQty[i] = c1.getString(5);  //qty	     			     		
				     		double wrkQty = Utility.ConvertStringToDouble(allProdQty[i], wrkCurrencySymbol);
				     		// A zero or unparsable quantity is shown as empty.
				     		if (wrkQty == 0.00){
				     			allProdQty[i] = ""; 
				     		};
				     		allProdTaxbl[i] = c1.getString(6);	     			      				  
					   		wrkPr = Utility.FormatDouble(wrkPr * wrkQty);
					   		allProdPriceTotal[i] = wrkPr;
				     		double wrkTaxAmt;
				     		if (allProdTaxbl[i].equalsIgnoreCase("Yes")){
					     		wrkTaxAmt = wrkPr * taxPercent;
					     		wrkPr = wrkPr * (1 + taxPercent);
				     		} else {
				     			wrkTaxAmt = 0.00;
				     		}
				     		wrkPr = Utility.FormatDouble(wrkPr);
				     		wrkTaxAmt = Utility.FormatDouble(wrkTaxAmt);	
				     		allProdTotal[i] = wrkPr;
				     		allProdTotal4Scr[i] = wrkPr;
				     		allProdTaxTotal[i] = wrkTaxAmt;	  
				     		allProdPriceTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdPriceTotal[i]);
				     		// Tax below 0.01 is shown as empty.
				     		if (allProdTaxTotal[i] <0.01){
						     	 allProdTaxTotalS[i] = "";  
				     		} else {
								 allProdTaxTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, Double.valueOf(allProdTaxTotal[i]));
                            }
						    allProdTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdTotal[i]);
						    // orderSubTotal collects line totals with tax, and orderTotalWoTax
						    // collects them without tax.
						    prodTotal = prodTotal + wrkPr;
						    orderTaxTotal = orderTaxTotal + allProdTaxTotal[i];
						    orderSubTotal = orderSubTotal + allProdTotal[i];
						    orderTotalWoTax = orderTotalWoTax + allProdPriceTotal[i];
		    		   }
		    		}
		    		c1.moveToNext();		    		
		    	}     ;
		    	
		    	// Pairing pass: each Discount row i finds the first regular row j with the same id
		    	// and name. Row j's tax and total come out of the order sums, its line total is
		    	// lowered by the discount, and its tax and total are recomputed and added back.
		    	if (discountFound) { 
		    		   for (int i = 0; i < nbrOfProdInShopCart; i++){
		    			 if (allProdDiscFlag[i] != null) {
	  		 		         String discountItemId   = allProdId[i];
		 		 			 String discountItemName = allProdName[i];
		 		 			 if (discountItemId != null && discountItemName != null) {
		 		 				 for (int j = 0; j < nbrOfProdInShopCart; j++) {                  
	                                    // Only rows without the Discount flag can be paired, and
	                                    // the break below stops at the first match.
	                                    if (allProdDiscFlag[j] == null && discountItemId.equals(allProdId[j]) && discountItemName.equals(allProdName[j])){
	                                    	orderTaxTotal = orderTaxTotal - allProdTaxTotal[j];
	                                    	orderSubTotal = orderSubTotal - allProdTotal[j];	                                    		
	                                    	double discAmt = allProdDiscValue[i];
	                                    	String discValueStr;
	                                    	String discType = allProdDiscType[i];
	                                    	double origPrice = Utility.ConvertStringToDouble(allProdPrice[j], wrkCurrencySymbol);
	                                    	double origQty = Utility.ConvertStringToDouble(allProdQty[j], wrkCurrencySymbol);
	                                    	double discPerUnit = 0.00;
	                                    	double discPerRow  = 0.00;
		                                    // A percent discount is price / 100 * value per unit;
		                                    // any other unit uses the value itself per unit.
		                                    // Continuing the example, 15 % gives 1.5 per unit and
		                                    // 4.5 for the row, so the line drops from 30 to 25.5,
		                                    // tax to 2.04 and total to 27.54.
		                                    if (discType != null && discType.equals("%")){
		                                    	discPerUnit = origPrice/100 * discAmt  ;
		                                		discPerRow  = origQty * discPerUnit;
		                				        discValueStr  = allProdDiscValue[i] +"%";
		                                		
		                                    } else {
			                                	discPerUnit = discAmt;
		                                		discPerRow = origQty * discPerUnit;		                                    	
		               					        String wrkCurrency = mMainDbHelper.getCurrencySymbol();
		               				            discValueStr  = wrkCurrency + allProdDiscValue[i];
		                                    	
		                                    }
		                                	discPerRow = Utility.FormatDouble(discPerRow);	
		                                	// The discount row shows the row discount as a
		                                	// negative total and a negative unit price, with its
		                                	// own price total and tax left blank.
		                                	allProdTotal4Scr[i] = -1 * discPerRow;
		                                	allProdPriceTotal[j] = allProdPriceTotal[j] - discPerRow;
		                                	allProdPriceTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdPriceTotal[j]);
			                                allProdPriceTotalS[i] ="";
			                                allProdTaxTotalS[i] ="";
	                                		orderDiscTotal = orderDiscTotal + discPerRow;
	                                		double wrkPr;
	                                		if (allProdTaxbl[j] != null && allProdTaxbl[j].equalsIgnoreCase("Yes")){
	    				   		                  allProdTaxTotal[j] = allProdPriceTotal[j] * taxPercent;
	    				   		                  allProdTaxTotal[j] = Utility.FormatDouble(allProdTaxTotal[j]);
	    						   		          orderTaxTotal = orderTaxTotal + allProdTaxTotal[j];
	    		                				  if (allProdTaxTotal[j] <0.01){
				  	                                allProdTaxTotalS[j] = "";  
		    		                				  } else {
	    		                					    allProdTaxTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, Double.valueOf(allProdTaxTotal[j]));
	                                                  };		    		                				
		    		                			  wrkPr = allProdPriceTotal[j] * (1 + taxPercent);
		    		                		  } else {
	    				    				      allProdTaxTotalS[j] = "";
	    				    				      wrkPr = allProdPriceTotal[j];
	    		                		      };										
	     					    		      wrkPr = Utility.FormatDouble(wrkPr);	
	    					    		      allProdTotal[j] = wrkPr;
	    			    		    	      orderSubTotal = orderSubTotal + allProdTotal[j];		
	    			    		    	      
	    			    		    	      discPerUnit = -1*discPerUnit;
	    			    		    	      allProdPrice[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, discPerUnit);
	    			    		    	      allProdTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdTotal[j]);	 
		    			    		    	  allProdDiscAmt[i] = allProdDiscAmt[i] * -1;
	                                    		prodTotal = prodTotal + allProdDiscAmt[i];
	                                    		
	                                    		// Relabelled as value, unit, the
	                                    		// oe_order_discount_for text and the product name;
	                                    		// since the value is a double, 15 reads "15.0%". It
	                                    		// also takes the product's quantity.
	                                    		allProdName[i] = discValueStr + " " +  getResources().getString(R.string.oe_order_discount_for) + " " + allProdName[j];	 	                                   		
	                                    		allProdTaxbl[i]="";
	                                    		allProdQty[i] = allProdQty[j];
	                                    		allProdTotalS[i]="";
                                    	    	break; 
                                    	    }
		 		 				 }
		 		 			 } else {
			                	 Utility.l ("i", "=== OrderNewEdit. working with discount i=" + i
			                			                   + ", allProdId[i]=" + allProdId[i]
			                			                   + ",  allProdName[i]=" + allProdName[i]);
			                 }
		    			 }   
		    		   } 
		    		   // The total discount is taken off the without-tax total once all pairs are
		    		   // done.
		    		   orderTotalWoTax = orderTotalWoTax - orderDiscTotal;	    			
		    	}  //if (discountFound) {
		    	
		    	// Cost pass: each Cost row multiplies its unit cost by the quantity of every
		    	// regular row with the same id and name and adds the product to orderCostTotal.
		    	if (costFound) {
		    		   for (int i = 0; i < nbrOfProdInShopCart; i++){
		    			 if (allProdCost[i] > -1000) {
	  		 		         String costItemId   = allProdId[i];
		 		 			 String costItemName = allProdName[i];
		 		 			 if (costItemId != null && costItemName != null) {
		 		 				 for (int j = 0; j < nbrOfProdInShopCart; j++) {                  
	                                    // A row is not compared with itself, and discount rows are
	                                    // excluded by their flag.
	                                    if (j != i && allProdDiscFlag[j] == null && costItemId.equals(allProdId[j]) && costItemName.equals(allProdName[j])){
	                                    	double origQty = Utility.ConvertStringToDouble(allProdQty[j], wrkCurrencySymbol);
	                                    	orderCostTotal = orderCostTotal + origQty*allProdCost[i];
                                    	    }
		 		 				 }
		 		 			 } else {
			                	 Utility.l ("i", "=== OrderNewEdit. working with cost i=" + i
			                			                   + ", allProdId[i]=" + allProdId[i]
			                			                   + ",  allProdName[i]=" + allProdName[i]);
			                 }
		    			 }   
		    		   } 
		    	};
		    	
		    	// save totals into the current order
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_TAX", orderTaxTotal + "");
		    	// The totals are stored in the current order, so saving copies them into the
		    	// stored document.
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_DISCOUNT", orderDiscTotal + "");
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_WO_SH", orderSubTotal + "");
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_WO_TAX", orderTotalWoTax + "");
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_COST", orderCostTotal + "");
		    	
		    	// The currency symbol is stored with the totals.
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_CURRENCY", wrkCurrencySymbol);
		    	Utility.l ("i", "===OrderNewEdit.CreateShopCartArrays(): orderTaxTotal=" + orderTaxTotal + ", orderDiscTotal=" + orderDiscTotal
		    			+ "\n orderSubTotal=" + orderSubTotal + ", orderCostTotal=" + orderCostTotal
		    			+ ", orderCostTotal=" + orderCostTotal + "\n prodTotal=" + prodTotal + ", orderTotalWoTax=" + orderTotalWoTax);
		    } else {	    		
	    		// An empty cart only resets allProdId to the "empty" marker. The other arrays keep
	    		// their old contents, which setNewTable and the HTML builders skip because they
	    		// check the marker or the row count.
	    		allProdId = new String[1];
	    		allProdId[0] = "empty";
		    }        
 }   

    } // public void createShopCartArrays(){
    //====================================================================================





    /**
     * Static, so the document-type names are shared by every instance of this activity.
     */
  // shipping address




    // payment fields

    






    
    public void onNothingSelected(AdapterView<?> lv) {
        Utility.l("i", "************** onNothingSelected ************ ");
        lv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    /*
     * Special processing for products.
     */
    private void cleanProdOnScreen() {
        // Resets the product tab after a product is added: quantity back to "1", id to "-1",
        // discount cleared, image hidden and the taxable default applied.
        if (productView != null) {
            productView.setText("");
        }
        if (scrProductPrice != null) {
            scrProductPrice.setText("");
        }
        if (scrProductQty != null) {
            scrProductQty.setText("1");
        }
        if (scrProductDescr != null) {
            scrProductDescr.setText("");
            scr_prodDescr = "";
        }
        if (scrProductDisc != null) {
            scrProductDisc.setText("");
        }
        if (scrProdIdFromDb != null) {
            scrProdIdFromDb.setText("-1");
        }
        imgPath = "";
        if (image != null) {
            image.setVisibility(View.GONE);
        }
        setDefaultValueForProdTaxable();
        currentProdId = -1;
    }

    private void restoreOrderFromCurrentOrderTable() {
        Cursor c = mMainDbHelper.fetchAllCurrentOrderFields();
        // A missing or empty current order clears the screen.
        if (c == null) {
            Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): nothing to restore");
            clearScreenFields();
        } else {
            startManagingCursor(c);
            if (c.getCount() <= 0) {
                Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): current order counter is 0");
                // clear screen fields
                clearScreenFields();
            } else {
                int nbrOfFlds = c.getCount();
                // Each row is matched by field name. Names without a branch here, such as PRODUCT
                // and DOCUMENT_TYPE, are skipped, so the cart comes from createShopCartArrays and
                // the type from onCreate.
                for (int i = 0; i < nbrOfFlds; i++) {
                    // take field name and value from DB
                    String ordField = c.getString(1);
                    String ordFldValue = c.getString(2);
                    Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): ordField="+ordField+", ordFldValue="+ordFldValue);
                    if (ordField == null || ordField.trim().equals("")) {
                        // do nothing, there is no field name
                    } else if (ordField.equals("ORD_NBR")) {
                        nextOrderNbrFld.setText(ordFldValue);
                    } else if (ordField.equals("PROCESS_TYPE")) {
                        int pos = mMainDbHelper.getPositionByName(docTypeArray, ordFldValue);
                        docTypeSpinner.setSelection(pos);
                    } else if (ordField.equals("STATUS")) {
                        int position = mMainDbHelper.getPositionByName(ordStatusArray, ordFldValue);
                        statusSpinner.setSelection(position);
                    } else if (ordField.equals("DATE")) {
                        orderDate.setText(ordFldValue);
                    } else if (ordField.equals("PO_NBR")) {
                        scrPONbr.setText(ordFldValue);
                    } else if (ordField.equals("TERMS")) {
                        orderTerms.setText(ordFldValue);
                    } else if (ordField.equals("ORD_MEMO")) {
                        scrOrdMemo.setText(ordFldValue);
                    } else if (ordField.equals("TRAVEL_BUTTON")) {
                        Button travelTimerButtonX = (Button) findViewById(R.id.travel_timer);
                        travelTimerButtonX.setText(ordFldValue);
                    } else if (ordField.equals("TRAVEL_START")) {
                        scrTravelTimeStart.setText(ordFldValue);
                    } else if (ordField.equals("TRAVEL_STOP")) {
                        scrTravelTimeStop.setText(ordFldValue);
                    } else if (ordField.equals("TRAVEL_TIME")) {
                        scrTravelTime.setText(ordFldValue);
                    } else if (ordField.equals("WORK_BUTTON")) {
                        Button workTimerButtonX = (Button) findViewById(R.id.work_timer);
                        workTimerButtonX.setText(ordFldValue);
                    } else if (ordField.equals("WORK_START")) {
                        scrWorkTimeStart.setText(ordFldValue);
                    } else if (ordField.equals("WORK_STOP")) {
                        scrWorkTimeStop.setText(ordFldValue);
                    } else if (ordField.equals("WORK_TIME")) {
                        scrWorkTime.setText(ordFldValue);
                        // client
                    } else if (ordField.equals("CLIENT_ID")) {
                        if (ordFldValue != null && !ordFldValue.equals("")) {
                            // A non-numeric CLIENT_ID makes Long.valueOf throw.
                            selectedClientId = Long.valueOf(ordFldValue).longValue();
                        } else {
                            selectedClientId = -1;
                        }
                    } else if (ordField.equals("CLIENT_NAME")) {
                        clientView.setText(ordFldValue);
                    } else if (ordField.equals("BADDR")) {
                        orderBAddr.setText(ordFldValue);
                    } else if (ordField.equals("SADDR")) {
                        orderSAddr.setText(ordFldValue);
                    } else if (ordField.equals("EMAIL")) {
                        orderEmail.setText(ordFldValue);
                    } else if (ordField.equals("CL_NOTE")) {
                        orderClNote.setText(ordFldValue);
                    } else if (ordField.equals("PHONE")) {
                        orderPhone.setText(ordFldValue);
                    } else if (ordField.equals("PHONE2")) {
                        orderPhone2.setText(ordFldValue);
                    } else if (ordField.equals("CL_ADDL_INFO")) {
                        addnlClientInfo.setText(ordFldValue);
                        // products
                    } else if (ordField.equals("PROD_ID")) {
                        // product id is not restored
                    } else if (ordField.equals("PROD_NAME")) {
                        productView.setText(ordFldValue);
                    } else if (ordField.equals("PROD_PRICE")) {
                        scrProductPrice.setText(ordFldValue);
                    } else if (ordField.equals("PROD_QTY")) {
                        scrProductQty.setText(ordFldValue);
                    } else if (ordField.equals("PROD_DESC")) {
                        scrProductDescr.setText(ordFldValue);
                        scr_prodDescr = ordFldValue;
                    } else if (ordField.equals("PROD_IMG_PATH")) {
                        imgPath = ordFldValue;
                        // totals
                    } else if (ordField.equals("SHIP_DTE")) {
                        scrOrdShipDate.setText(ordFldValue);
                    } else if (ordField.equals("SHIP_VIA")) {
                        scrOrdShipVia.setText(ordFldValue);
                    } else if (ordField.equals("TAX_PCNT")) {
                        scrOrdTaxRate.setText(ordFldValue);
                    } else if (ordField.equals("ORD_TOTAL")) {
                        scrOrdTotal.setText(ordFldValue);
                        scrPaymentTotal.setText(ordFldValue);
                    } else if (ordField.equals("S_H")) {
                        // Setting this text fires the S&H watcher from onCreate, which writes S_H
                        // back and rebuilds the cart and totals.
                        scrOrdSnH.setText(ordFldValue);
                    } else if (ordField.equals("PAY_AMOUNT")) {
                        // This likewise fires the payment watcher, which recalculates the balance;
                        // a PAY_BALANCE row read after it then overwrites the shown balance with
                        // the stored one.
                        scrPaymentAmount.setText(ordFldValue);
                    } else if (ordField.equals("PAY_BALANCE")) {
                        scrPaymentBalance.setText(ordFldValue);
                    } else if (ordField.equals("PAY_MEMO")) {
                        scrPaymentMemo.setText(ordFldValue);
                    } else if (ordField.equals("PROD_TAXBL")) {
                        setProdTaxable(ordFldValue);
                    } else if (ordField.equals("PAY_METHOD")) {
                        // Exactly one payment radio ends up checked; an unknown or missing method
                        // selects None.
                        if (ordFldValue != null && ordFldValue.equalsIgnoreCase("Cash")) {
                            if (scrPayNone != null) scrPayNone.setChecked(false);
                            if (scrPayCash != null) scrPayCash.setChecked(true);
                            if (scrPayCheck != null) scrPayCheck.setChecked(false);
                            if (scrPayCrCard != null) scrPayCrCard.setChecked(false);
                        } else if (ordFldValue != null && ordFldValue.equalsIgnoreCase("Check")) {
                            if (scrPayNone != null) scrPayNone.setChecked(false);
                            if (scrPayCash != null) scrPayCash.setChecked(false);
                            if (scrPayCheck != null) scrPayCheck.setChecked(true);
                            if (scrPayCrCard != null) scrPayCrCard.setChecked(false);
                        } else if (ordFldValue != null && ordFldValue.equalsIgnoreCase("Credit Card")) {
                            if (scrPayNone != null) scrPayNone.setChecked(false);
                            if (scrPayCash != null) scrPayCash.setChecked(false);
                            if (scrPayCheck != null) scrPayCheck.setChecked(false);
                            if (scrPayCrCard != null) scrPayCrCard.setChecked(true);
                        } else {
                            // set "None"
                            if (scrPayNone != null) scrPayNone.setChecked(true);
                            if (scrPayCash != null) scrPayCash.setChecked(false);
                            if (scrPayCheck != null) scrPayCheck.setChecked(false);
                            if (scrPayCrCard != null) scrPayCrCard.setChecked(false);
                        }
                    } else if (ordField.equals("SHOW_NOTES")) {
                        // Only "Notes Hide", in any case, hides the notes; anything else shows
                        // them.
                        if (ordFldValue != null && ordFldValue.equalsIgnoreCase("Notes Hide")) {
                            if (scrNotesDisclY != null) scrNotesDisclY.setChecked(false);
                            if (scrNotesDisclN != null) scrNotesDisclN.setChecked(true);
                        } else {
                            // set "Show"
                            if (scrNotesDisclY != null) scrNotesDisclY.setChecked(true);
                            if (scrNotesDisclN != null) scrNotesDisclN.setChecked(false);
                        }
                    }
                    // move to next record
                    c.moveToNext();
                }
            }
        }
        // check if signature exists
        String ordNbrFromScr = nextOrderNbrFld.getText().toString();
        // The sign button shows whether a signature file exists for the number now on screen.
        processSignatureButtonText(ordNbrFromScr);
    }

    private void processSignatureButtonText(String ordNbr) {
        if (Utility.doesSignatureExists(ordNbr)) {
            signDocButton.setText(R.string.oe_button_signed);
        } else {
            signDocButton.setText(R.string.oe_button_sign);
        }
    }


    /**
     * Resets the order form to a new, empty document and hides the product image.
     */
    private void clearScreenFields() {
        // Resets only the screen, not the current order: the next number from the master, zeroed
        // timers and Start labels on both timer buttons.
        setOrderNbr();
        Button travelTimerButtonX = (Button) findViewById(R.id.travel_timer);
        Button workTimerButtonX = (Button) findViewById(R.id.work_timer);

        if (scrTravelTimeStart != null)
            scrTravelTimeStart.setText("00:00");
        if (scrTravelTimeStop != null)
            scrTravelTimeStop.setText("00:00");
        if (scrTravelTime != null)
            scrTravelTime.setText("00:00");
        if (scrWorkTimeStart != null)
            scrWorkTimeStart.setText("00:00");
        if (scrWorkTimeStop != null)
            scrWorkTimeStop.setText("00:00");
        if (scrWorkTime != null)
            scrWorkTime.setText("00:00");
        if (travelTimerButtonX != null)
            travelTimerButtonX.setText("Start");
        if (workTimerButtonX != null)
            workTimerButtonX.setText("Start");

        // The spinners return to the default type and status from the settings, and the tax rate
        // to the default.
        if (docTypeSpinner != null) {
            currDocType = mMainDbHelper.getDocumentType();
            int pos = mMainDbHelper.getPositionByName(docTypeArray, currDocType);
            docTypeSpinner.setSelection(pos);
        }
        if (statusSpinner != null) {
            currDocStatus = mMainDbHelper.getDocumentStatus();
            int posStat = mMainDbHelper.getPositionByName(ordStatusArray, currDocStatus);
            statusSpinner.setSelection(posStat);
        }

        if (scrOrdTaxRate != null) {
            double taxRateDefault = mMainDbHelper.getTaxRateDefault();
            wrkTaxRateS = String.valueOf(taxRateDefault);
            scrOrdTaxRate.setText(wrkTaxRateS);
        }
        if (orderDate != null) orderDate.setText("");
        if (scrPONbr != null) scrPONbr.setText("");
        if (orderTerms != null) orderTerms.setText("");
        if (scrOrdMemo != null) scrOrdMemo.setText("");

        if (clientView != null) clientView.setText("");
        if (orderBAddr != null) orderBAddr.setText("");
        if (orderSAddr != null) orderSAddr.setText("");
        if (orderEmail != null) orderEmail.setText("");
        if (orderClNote != null) orderClNote.setText("");
        if (orderPhone != null) orderPhone.setText("");
        if (orderPhone2 != null) orderPhone2.setText("");
        if (addnlClientInfo != null) addnlClientInfo.setText("");
        if (saveThisClient != null) saveThisClient.setChecked(false);

        if (productView != null) productView.setText("");
        if (scrProductPrice != null) scrProductPrice.setText("");
        // The quantity is blanked here, while cleanProdOnScreen sets it to "1".
        if (scrProductQty != null) scrProductQty.setText("");
        // do NOT wipe out disc!!!
        if (scrProductDescr != null) {
            scrProductDescr.setText("");
            scr_prodDescr = "";
        }
        
        if (imgPath != null) {
            imgPath = "";
        }
        if (image != null) {
            image.setVisibility(View.GONE);
        }

        if (scrOrdShipDate != null) scrOrdShipDate.setText("");
        if (scrOrdShipVia != null) scrOrdShipVia.setText("");
        if (scrOrdTotal != null) scrOrdTotal.setText("");
        if (scrPaymentTotal != null) scrPaymentTotal.setText("");
        if (scrOrdSnH != null) scrOrdSnH.setText("");
        if (scrPaymentAmount != null) scrPaymentAmount.setText("");
        if (scrPaymentBalance != null) scrPaymentBalance.setText("");
        if (scrPaymentMemo != null) scrPaymentMemo.setText("");
        if (orderSAddr != null) orderSAddr.setText("");
        setDefaultValueForProdTaxable();

        if (scrPayNone != null) scrPayNone.setChecked(true);
        if (scrPayCash != null) scrPayCash.setChecked(false);
        if (scrPayCheck != null) scrPayCheck.setChecked(false);
        if (scrPayCrCard != null) scrPayCrCard.setChecked(false);
        if (scrNotesDisclY != null) scrNotesDisclY.setChecked(true);
        if (scrNotesDisclN != null) scrNotesDisclN.setChecked(false);

        signDocButton.setText(R.string.oe_button_sign);
        // imgPath ends as null and the client id as -1, marking no product image and no client.
        imgPath = null;
        selectedClientId = -1;
    }

    public String getHTML(String ordN, String aboutImg) {
        // Placeholder page, returned when the number is blank or the current order has no rows.
        String htmlCode = " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <head></head> <body>Sorry, your document does not exist.</body></html>";
        if (ordN==null || ordN.trim().equals("")) {
        } else {
            // The document is built from the current-order table, so the screen must have been
            // saved there first.
            getCurrentOrderFromDB(ordN);
            if (getDocFromDb) {
                htmlCode = prepareHtml(aboutImg);
            }
        }
        return htmlCode;
    }

    public void loadHtml(String myHtml) {
        if (myHtml == null || myHtml.trim().equals("") ) return;
    }


    public void getCurrentOrderFromDB(String orderNbr) {
        // Copies the current order's values into the db_* fields; getDocFromDb reports whether any
        // row was read.
        Cursor c = mMainDbHelper.fetchAllCurrentOrderFields();
        if (c == null) {
            getDocFromDb = false;
            Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): nothing to restore");
        } else {
            startManagingCursor(c);
            if (c.getCount() <= 0) {
                getDocFromDb = false;
                Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): current order counter is 0");
            } else {
                int nbrOfFlds = c.getCount();
                for (int i = 0; i < nbrOfFlds; i++) {
                    // take field name and value from DB
                    String ordField = c.getString(1);
                    String ordFldValue = c.getString(2);
                    Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): ordField="+ordField+", ordFldValue="+ordFldValue);
                    if (ordField == null || ordField.trim().equals("")) {
                        // do nothing, there is no field name
                    } else if (ordField.equals("ORD_NBR")) {
                        db_ord_nbr = ordFldValue;
                    } else if (ordField.equals("DOCUMENT_TYPE")) {
                        db_ord_type = ordFldValue;
                    } else if (ordField.equals("DATE")) {
                        db_ord_date = ordFldValue;
                    } else if (ordField.equals("PO_NBR")) {
                        db_ord_ponbr = ordFldValue;
                    } else if (ordField.equals("TERMS")) {
                        db_ord_term = ordFldValue;
                    } else if (ordField.equals("ORD_MEMO")) {
                        db_ord_memo = ordFldValue;
                    } else if (ordField.equals("CLIENT_NAME")) {
                        db_ord_cl_name = ordFldValue;
                    } else if (ordField.equals("BADDR")) {
                        db_ord_cl_bsaddr = ordFldValue;
                    } else if (ordField.equals("SADDR")) {
                        db_ord_cl_saddr = ordFldValue;
                    } else if (ordField.equals("EMAIL")) {
                        db_ord_cl_email = ordFldValue;
                    } else if (ordField.equals("CL_NOTE")) {
                        db_ord_cl_note = ordFldValue;
                    } else if (ordField.equals("PHONE")) {
                        db_ord_cl_phone = ordFldValue;
                    } else if (ordField.equals("SHIP_VIA")) {
                        db_ord_sh_via = ordFldValue;
                    } else if (ordField.equals("TAX_PCNT")) {
                        db_ord_tax_pcnt = ordFldValue;
                    } else if (ordField.equals("ORD_TOTAL")) {
                        db_ord_total = ordFldValue;
                    } else if (ordField.equals("S_H")) {
                        db_ord_s_h = ordFldValue;
                    } else if (ordField.equals("PAY_AMOUNT")) {
                        db_ord_pay_amt = ordFldValue;
                    } else if (ordField.equals("PAY_BALANCE")) {
                        db_ord_pay_balance = ordFldValue;
                    } else if (ordField.equals("PAY_MEMO")) {
                        db_ord_pay_memo = ordFldValue;
                    } else if (ordField.equals("PAY_METHOD")) {
                        db_ord_pay_method = ordFldValue;
                    } else if (ordField.equals("SHIP_DTE")) {
                        db_ord_sh_date = ordFldValue;
                    } else if (ordField.equals("SIGNTEXT")) {
                        db_sign_text = ordFldValue;
                    } else if (ordField.equals("PAY_METHOD")) {
                        db_ord_cl_phone = ordFldValue;
                    }
                    // move to next record
                    c.moveToNext();
                }
                getDocFromDb = true;
            }
        }
        // Dates longer than ten characters are cut to their first ten for the document.
        if (db_ord_date != null && db_ord_date.length()>10) {
            // trim date for html
            db_ord_date = db_ord_date.substring(0,10);
        }
    }



  
;



	  /**
	   * Builds the complete HTML page: style sheet, company logo, the SALE_EN body and the
	   * signature block.
	   */
	  public String prepareHtml(String aboutImg) {
		  
			int newH = 150;
			int newW = 150;
			String strForLogoIn = "";
			
			String logoFile = mMainDbHelper.getMyCompanyLogo();
			String logoImgFormat = "";
			String logoPath = "";
			
			boolean logoFormatRecognized = true;

			// The logo format is the text after the last dot, read only for paths longer than four
			// characters, so "logo.png" gives "png".
			if (logoFile != null) {
				logoFile = logoFile.trim();
				int l = logoFile.length();
				if (l > 4) {
					int dot = logoFile.lastIndexOf(".");
					logoImgFormat = logoFile.substring(dot+1);
				}
			}
			Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: logoImgFormat="+logoImgFormat);

			logoPath = "file://" + logoFile;

			Utility.l("i", "=== OrderNewEdit.prepareHtml(): logoFile="+logoFile+", logoPath="+logoPath+"\n ======" );
		
			try {
				if (logoFile != null) {
					logoFile = logoFile.trim();
					int l = logoFile.length();
					if (l > 4) {
						int dot = logoFile.lastIndexOf(".");
						logoImgFormat = logoFile.substring(dot+1);
					}
				} ;
				Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: logoImgFormat="+logoImgFormat);

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Bitmap bitmapOrig;
				Uri uri;
				uri = Uri.parse(logoPath);
				// The logo file is opened as a file URI through the content resolver.
				bitmapOrig = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
			
				// create a scaled copy of the picture
			    Bitmap bitmap = null;
				if (bitmapOrig != null) {

					Utility.l("i", "\n\n\n=== OrderNewEdit.prepareHtml(): bitmapOrig.getHeight()=" + bitmapOrig.getHeight() + ", bitmapOrig.getWidth()=" + bitmapOrig.getWidth());
					int realSizeH = bitmapOrig.getHeight();
					int realSizeW = bitmapOrig.getWidth();
					Utility.l("i", "=== OrderNewEdit.prepareHtml(): realSizeH="+realSizeH+", realSizeW="+realSizeW);
					// Logos up to 250 high and 2000 wide keep their size. Larger ones are scaled
					// to height 150, with width realW * 150 / realH in integer arithmetic, so 1000
					// wide and 700 high gives 214.
					if (realSizeH <= 250 && realSizeW <= 2000) {newH = realSizeH; newW = realSizeW;}
					else {
						try {
							int i2 = 150;	
							int i = realSizeW*i2;
							double d = i/realSizeH;
							Utility.l("i", "=== OrderNewEdit.prepareHtml(): d="+d);
							newW = (int) d;
							
						} catch (Exception e) {
							Utility.l("e", "=== OrderNewEdit.prepareHtml(): resize error: e="+e);
							newH = 150;
							newW = 150;
						}
					}
					
					Utility.l("i", "=== OrderNewEdit.prepareHtml(): resize newH="+newH+", newW="+newW+"\n\n\n");
					
					// The scaled copy replaces the original, which is recycled when a new bitmap
					// was made.
					bitmap = Bitmap.createScaledBitmap(bitmapOrig, newW, newH, true);
			           if (bitmapOrig != bitmap) {
			        	Utility.l("i", "=== OrderNewEdit.prepareHtml(): Full size image recycled");
			            bitmapOrig.recycle();
			        	} else {
				           	Utility.l("i", "=== OrderNewEdit.prepareHtml(): Resized bitmap was the same as the fullsize bitmap");
				        }
				}
				// Only JPEG, JPG, JPE and PNG extensions are encoded; any other format leaves the
				// logo out.
				if (logoImgFormat != null) {
					if (logoImgFormat.equalsIgnoreCase("JPEG") || logoImgFormat.equalsIgnoreCase("JPG") || logoImgFormat.equalsIgnoreCase("JPE")) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					} else {
						if (logoImgFormat.equalsIgnoreCase("PNG")) {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						} else {
					    	logoFormatRecognized = false;
					    	Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: different logoImgFormat="+logoImgFormat);
						}
					};
				} else {
			    	logoFormatRecognized = false;
			    	Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: different logoImgFormat="+logoImgFormat);
				}
				
				Utility.l("i", "=== OrderNewEdit.prepareHtml(): logoFormatRecognized="+logoFormatRecognized);

				if (logoFormatRecognized) {
					byte[] b = baos.toByteArray();
					try {
						// Embedded as a base64 data URI at the computed size; an Error from the
						// encoder leaves the logo out.
						String logoInString = Base64.encodeBytes(b);
						
						strForLogoIn = "<div class=logo> <img src=\"data:image/jpeg;base64,"+logoInString+
								"\"  height='"+newH+"' width='"+newW+"' /></div>" ;

					} catch (Error e) {
						strForLogoIn = "";
						Utility.l("e", "=== OrderNewEdit. creating Logo, Base64 error: e="+e );
					}
					
				}
			} catch (Exception e) {
				strForLogoIn = "";
				Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Logo: e="+e );
			}
			
			String MY_LOGO_IN = "";
			// The logo goes in only when a logo file is configured.
			if (logoFile != null && !logoFile.trim().equals("")) {
				MY_LOGO_IN = strForLogoIn;
			}
			Utility.l("i", "=== OrderNewEdit.prepareHtml(): MY_LOGO_IN="+MY_LOGO_IN);

			String MY_LOGO = MY_LOGO_IN;

			Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logog: MY_LOGO="+MY_LOGO );
			
			
			// The signature image is read back from Utility.MRW_TEMP_SIGNATURE after createTempImg
			// reports success.
			String sigPath = "file://" + Utility.MRW_TEMP_SIGNATURE;
			Utility.l("i", "=== OrderNewEdit.prepareHtml(): sigPath="+sigPath );
					
			String strForSignIn = "";

			// A signature is embedded only when a signature file exists for this number and its
			// temporary image can be made. It is scaled to 150x150, stored as PNG and
			// base64-encoded.
			if (db_ord_nbr != null) {
				if (Utility.doesSignatureExists(db_ord_nbr)) {

					try {

						boolean tempCreated = Utility.createTempImg(db_ord_nbr);

						if (tempCreated) {
							ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
							Bitmap bitmapOrig2;
							Uri uri2;
							uri2 = Uri.parse(sigPath);
							bitmapOrig2 = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri2));

							// create a scaled copy of the picture
							Bitmap bitmap2 = null;
							if (bitmapOrig2 != null) {
								bitmap2 = Bitmap.createScaledBitmap(bitmapOrig2,
										150, 150, true);
								// the full size bitmap is no longer needed
								bitmapOrig2.recycle();
							}

							bitmap2.compress(Bitmap.CompressFormat.PNG, 100,
									baos2);

							byte[] b = baos2.toByteArray();
								try {
									String logoInString = Base64.encodeBytes(b);
									strForSignIn = logoInString;

								} catch (Error e) {

									strForSignIn = "";
									Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Signature, Base64 error: e="	+ e);

								}

							// Display size follows the screen ratio, width = w * 100 / h. A
							// 1280x800 landscape screen gives 160 with height 100. An 800x1280
							// portrait screen gives 62, which is under 100, so the width becomes
							// 100 and the height 1280 * 100 / 800 = 160.
							int imageH = 100, imageW = 200;
							
							try {
								int w = Utility.ScreenWidth(this);
								int h = Utility.ScreenHeight(this);
								double d;
								d = w * 100/h;
								imageW = (int) d;
								if (imageW < 100) {
									imageW = 100;
									d = h*100/w;
									imageH = (int) d;
								}
								
							} catch (Exception e) {
								imageW = 200;
							}
							
							String sized_CLIENT_SIGN_2 = "\" +  height=" +imageH +
									" width="+imageW ;
							
							strForSignIn = "<div class=logo> <span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span> <img src=\""
									+ "data:image/png;base64," + strForSignIn+ sized_CLIENT_SIGN_2 ;
							
							// The signature text follows the image.
							strForSignIn += " <p> " + db_sign_text + " </p> ";
							
						} else {
							strForSignIn = "";
						}
					} catch (Exception e) {
						strForSignIn = "";
						Utility.l(
								"e",
								"=== OrderNewEdit.prepareHtml(): creating Signature: e="
										+ e);
					}
					// The temporary image is removed once the signature has been encoded, or after
					// a failure.
					Utility.deleteTempImg();

				}
			}
			
			CUST_SIGN = strForSignIn;

			Utility.l("i", "=== OrderNewEdit. creating Logo: CUST_SIGN="+CUST_SIGN );

			// A non-null prefix gets a trailing space before the number.
			db_ord_pfx = mMainDbHelper.getOrdPfx();
			if (db_ord_pfx == null) {db_ord_pfx = "";
			} else {db_ord_pfx += " ";};
			// A blank tax name shows as "Tax".
			db_tax_name = mMainDbHelper.getStringFromMaster("TAX_NAME");
			 if (db_tax_name == null || db_tax_name.trim().equals("")) {
				 db_tax_name = "Tax";
			 }
			
			String db_ord_s_h_S = "", db_ord_pay_amt_S="";
			// S&H is shown formatted when it parses, and empty otherwise.
			try {
				Double d = Double.valueOf(db_ord_s_h).doubleValue();
				db_ord_s_h_S = Utility.CurrencyFormatter(wrkCurrencySymbol, d);
			} catch (Exception e2) {
			}

			// The amount paid is formatted, or shown as a formatted zero when it does not parse.
			db_ord_pay_amt_S = db_ord_pay_amt;
			try {
				Double d = Double.valueOf(db_ord_pay_amt_S).doubleValue();
				db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol, d);
			} catch (Exception e) {db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol, 0);}

			// The body is built with the English sale layout.
			String htmlBody = createHtmlBody_SALE_EN(db_ord_pfx, db_tax_name, db_ord_s_h_S, db_ord_pay_amt_S);
			  
		    // Style sheet for the classes the body builders use; the body fragment closes the page
		    // with its own end tags.
		    String eMail = " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> "
		    	    + "<head><STYLE> "
		    	    + "div.logo \t\t{width:1100px;  padding-top:  3px; padding-left: 80px; }  "
		    	    + "div.company \t{width:1000px;  padding-top: 15px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "div.client  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "div.notes   \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "div.detail  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "div.disclaimer{width:1000px;  padding-top: 70px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "table.company_div \t {width: 1000px;\tborder-width: 0px;} "
		    	    + "table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "
		    	    + "table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "
		    	    + "table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;} "
		    	    + "table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid  color: #000000; padding: 0px; margin:\t0px;} "
		    	    + "table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "
		    	    + "td.company_name_part {width:500px; align=left;} "
		    	    + "td.company_doc_part {width:500px;} "
		    	    + "td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
		    	    + "td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;} "
		    	    + "td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
		    	    + "td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;} "
		    	    + "td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
		    	    + "td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;} "
		    	    + "td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; } "
		    	    + "td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;} "
		    	    + "td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;} "
		    	    + "td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;} "
		    	    + "td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;} "
		    	    + "td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;} "
		    	    + "td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; }  "
		    	    + "td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;} "
		    	    + "span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; } "
		    	    + "span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;} "
		    	    + "span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; } "
		    	    + "span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }"
		    	    + "</STYLE></head> <body> ";
		    
		    // MY_LOGO is used for "withImg" and MY_LOGO_IN otherwise.
		    if (aboutImg !=null && aboutImg.equals("withImg")) {
		    	eMail += MY_LOGO;
		    } else {
		    	eMail += MY_LOGO_IN;
		    }
		    eMail += htmlBody;
		  
		  return eMail;
	  }












	
	

	/**
	 * Escapes HTML special characters. String.valueOf turns null into the text "null", which is
	 * what a missing field prints.
	 */
	private static String htmlText(String s) {
		return TextUtils.htmlEncode(String.valueOf(s));
	}

	/**
	 * Builds the English sale body: company block, document number and date, billing and shipping
	 * client blocks, notes row, cart rows, totals footer, signature and disclosure text.
	 */
	private String createHtmlBody_SALE_EN( String db_ord_pfx, String db_tax_name, String db_ord_s_h_S, String db_ord_pay_amt_S ){
		// Company details from the settings are inserted without escaping.
		String MY_COMPANY = 
				"<div class=company>"+
						"<table  class=company_div>"+
						"<tr><td class=company_name_part valign=top >"+
						"<table  class= company_name  >"+
						"<tr><td><span class=co_name>"+ mMainDbHelper.getMyCompanyName() + "</span></td></tr>" +
						"\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>" +
						"\t<tr><td><span class=txt_normal>"+ mMainDbHelper.getMyCompanyAddr() + "</span></td></tr>" +
						"<tr><td><span class=txt_normal>"+ "Tel. " + mMainDbHelper.getMyCompanyPhone() + "&nbsp;&nbsp;&nbsp;" + " Fax. " + mMainDbHelper.getMyCompanyFax() + "</span></td></tr>" +
						"<tr><td><span class=txt_normal>"+ mMainDbHelper.getMyCompanyEmail() + "</span></td></tr>" +
						"<tr><td><span class=txt_normal>"+ mMainDbHelper.getMyCompanyWeb() + "</span></td></tr>" +
						"<tr><td><span class=txt_normal>"+ mMainDbHelper.getMyCompanyMore() + "</span></td></tr>" +
						"</table>"+
						"</td> "+
						"";


		// Date shown in the device locale's format.
		String localeFormattedDate = Utility.date_Screen_Format_Locale(db_ord_date);

		// The title is the escaped document type; the number cell holds prefix plus number.
		String DOC = 

				"<td class=company_doc_part valign=top>"+
						" <table  class=company_nbr_date >"+
						"<tr><td colspan=2 align=right>"+
						"<span class=doc_name>"+
						htmlText(db_ord_type)+
						"</span>"+
						"</td></tr>"+
						"<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"+
						"<tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> "+
						"</tr>"+
						"<tr><td class=white_sm><span class=txt_normal>"+ htmlText(db_ord_pfx) + htmlText(db_ord_nbr)+ "</span></td><td class=white_sm><span class=txt_normal>"+ htmlText(localeFormattedDate) +"</span></td></tr>"+
						"</table>"+
						"</td></tr> "+
						"</table>"+
						"</div>";

		// Billing block with name, billing address, e-mail and phone; shipping block with name and
		// shipping address.
		String CLIENT = 
				"<div class=client >"+
						" <table class=client> "+
						"<tr><td class=blue_mid><span class=txt_normal>Billing Address</span></td><td width=100px> \t</td><td class=blue_mid> <span class=txt_normal>Shipping Address</span></td> "+
						"</tr>"+
						"<tr><td class=white_mid><span class=txt_normal>"+ htmlText(db_ord_cl_name) +" <br/>" + htmlText(db_ord_cl_bsaddr) +" <br/>" + htmlText(db_ord_cl_email) +" <br/>" + htmlText(db_ord_cl_phone) + "</span></td>" +
						"<td width=100px></td>"+
						"<td class=white_mid> <span class=txt_normal>"+ htmlText(db_ord_cl_name) +" <br/>" + htmlText(db_ord_cl_saddr) +" <br/></span></td>"+
						"</tr>"+
						"</table>"+
						"</div>";
		String DOC_NOTES = 
				"<div class=notes >"+
						" <table class=detail>"+
						"<tr> "+
						"<td class=white_h width=540px><span class=txt_normal>Memo/Job Description</span></td>  " +
						"<td class=white_h width=140px><span class=txt_normal>Payment</span></td>"+
						"<td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  " +
						"<td class=white_h width=100px><span class=txt_normal>Terms(days)</span></td>  " +
						"<td class=white_h width=100px><span class=txt_normal>Ship via</span></td>"+
						"<td class=white_h width=100px><span class=txt_normal>Ship Date</span></td>  "+
						"<td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> "+
						"</tr>\t";

		// The word "Tax" in the header is replaced with the tax name, so a name "VAT" gives "VAT
		// Rate".
		DOC_NOTES =   DOC_NOTES.replaceAll("Tax", db_tax_name);
		// The payment cell reads "<method>; <memo>" unless the method is None.
		String docPayMemo = db_ord_pay_memo;
		if (db_ord_pay_method != null) {
			if ( ! db_ord_pay_method.equalsIgnoreCase("None"))
				docPayMemo = db_ord_pay_method + "; " + db_ord_pay_memo;					
		}

		DOC_NOTES = DOC_NOTES +
				"<tr><td class=white_l width=540px><span class=txt_normal>"+ htmlText(db_ord_memo) +"</span></td> "+
				"<td class=white_l width=140px><span class=txt_normal>"+ htmlText(docPayMemo) +"</span></td>"+				
				"<td class=white_l width=100px><span class=txt_normal>"+ htmlText(db_ord_ponbr) +"</span></td> "+
				"<td class=white_l width=100px><span class=txt_normal>"+ htmlText(db_ord_term) +"</span></td> "+
				"<td class=white_l width=100px><span class=txt_normal>"+ htmlText(db_ord_sh_via) +"</span></td>"+
				"<td class=white_l width=100px><span class=txt_normal>"+ htmlText(db_ord_sh_date) +"</span></td>"+
				"<td class=white_l width=90px><span class=txt_normal>"+ htmlText(db_ord_tax_pcnt) +"</span></td>"+
				"</tr>"+
				"</table>"+
				"</div>";


		String rows = "";
		if(nbrOfProdInShopCart > 0){
			// Descriptions are looked up per product id; an id that does not parse, or a failed
			// lookup, gives an empty description.
			int descrCol = mMainDbHelper.getProdDescrColNumber();
			for (int i = 0; i < nbrOfProdInShopCart; i++) {

				String prodDescr = "";
				if (descrCol > -1){
					try {
						long prodId = Long.valueOf(allProdId[i]);
						
						prodDescr = mMainDbHelper.getProdDescrByProdId(prodId, descrCol);								
					} catch (Exception e) {

						Utility.l("e","OrderNewEdit.createHtmlBody_SALE_EN(): "+ i + " -  " +"e="+e);
						prodDescr = "";
					}		
				}

				// Row totals are prefixed with "- " for returns, since the cart itself holds
				// positive amounts.
				String prodTotalS = allProdTotalS[i];
				if (docType != null) {
					// The "- " prefix goes into the document only, so a second build of the
					// same cart does not add another.
					if (docType.equalsIgnoreCase("Return"))
						prodTotalS = "- " + prodTotalS;
				}			
				// Names, descriptions, quantities and unit prices are escaped; the price total,
				// tax and row total are already formatted by the cart and go in as they are.
				rows = rows +
						"<tr><td class=white_l width=350px><span class=txt_normal>"+ htmlText(allProdName[i]) +"</span></td>" +
						"<td class=white_l width=400px><span class=txt_normal>"+ htmlText(prodDescr) +"</span></td>" +
						"<td class=white_r width=50px><span class=txt_normal>"+ htmlText(allProdQty[i]) +"</span></td>" +
						"<td class=white_r width=100px><span class=txt_normal>"+ htmlText(allProdPrice[i]) +"</span></td>" +
						"<td class=white_r width=100px><span class=txt_normal>"+ allProdPriceTotalS[i] +"</span></td>" +
						"<td class=white_c width=20px><span class=txt_normal>"+ allProdTaxTotalS[i] +"</span></td> " +
						"<td class=white_r width=100px><span class=txt_normal>"+ prodTotalS +"</span></td></tr>";
			}
		}
		String detailHeader =
				"<div class=detail >"+
						" <table class=detail>"+

						"<tr> "+
						"<td class=blue width=350px><span class=txt_normal>Name</span></td> " +
						"<td class=blue width=400px><span class=txt_normal>Description</span></td> " +
						"<td class=blue width= 50px><span class=txt_normal>Qty</span></td>  "+
						"<td class=blue width=100px><span class=txt_normal>Price Each</span></td>  "+
						"<td class=blue width=100px><span class=txt_normal>Price Total</span></td>  "+
						"<td class=blue width=100px><span class=txt_normal>Tax</span></td>" +
						"<td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";

		// A failed replacement leaves the header text unchanged
		try {
			// Replaces an "AAA" placeholder with the tax percentage and "Tax" with the tax name.
			detailHeader=detailHeader.replaceAll("AAA", db_ord_tax_pcnt);
			detailHeader= 	detailHeader.replaceAll("Tax", db_tax_name);	
		} catch (Exception e) {

		}

		String DETAIL = 
				detailHeader+
						rows;

		// The item totals come from the last cart rebuild; Total, Paid and Due come from the
		// stored strings through Utility.ReFormatNegativeVal.
		String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderSubTotal);
		String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal);
		String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal);
		String orderSubTotWoTaxS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotalWoTax);

		String orderDbOrdTotalS = Utility.ReFormatNegativeVal(db_ord_total);
		String orderDbPayAmtS = Utility.ReFormatNegativeVal(db_ord_pay_amt_S);
		String orderDbpayBalanceS = Utility.ReFormatNegativeVal(db_ord_pay_balance);

		String docTaxTotal ="<tr> " +
				"<td class=white_w width=350px></td>" +
				"<td class=white_w width=400px></td>" +
				"<td class=white_w width= 50px></td>" +
				"<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>" +
				"<td class=white_r width=100px><span class=txt_normal>";
		docTaxTotal = docTaxTotal.replaceAll("Tax", db_tax_name);

		String docSubTotal = "<tr> " +
				"<td class=white_w width=350px></td>" +
				"<td class=white_w width=400px></td>" +
				"<td class=white_w width= 50px></td>" +
				"<td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td>" +
				"<td class=white_r width=100px><span class=txt_normal>";
		docSubTotal = docSubTotal.replaceAll("Tax", db_tax_name);

		String docTotalWoTax = "<tr> " +
				"<td class=white_w width=350px></td>" +
				"<td class=white_w width=400px></td>" +
				"<td class=white_w width= 50px></td>" +
				"<td class=white_l colspan=3><span class=txt_normal>Items Total (without Tax):</span></td>" +
				"<td class=white_r width=100px><span class=txt_normal>";
		docTotalWoTax = docTotalWoTax.replaceAll("Tax", db_tax_name);

		// For returns, the item totals get a "- " prefix, since the cart sums are positive.
		if (docType != null) {
			if (docType.equalsIgnoreCase("Return")) {
				orderSubTotalS = "- " + orderSubTotalS;
				orderTaxTotalS = "- " + orderTaxTotalS;
				orderSubTotWoTaxS = "- " + orderSubTotWoTaxS;
			}
		}

		// Footer rows in order: S&H, items without tax, items with tax, discount, tax, total, paid
		// and due.
		String FOOTER = 
				"<tr>"+
						"<td class=white_w width=350px></td>" +
						"<td class=white_w width=400px></td>" +
						"<td class=white_w width= 50px></td>" +
						"<td class=white_l colspan=3><span class=txt_normal>S&H:</span></td> " +
						"<td class=white_r width=100px><span class=txt_normal>"+ db_ord_s_h_S +"</span></td> </tr>" +
						docTotalWoTax +
						orderSubTotWoTaxS  + "</span></td> "+
						"</tr>" +

						docSubTotal +
						orderSubTotalS +   "</span></td> "+
						"</tr>" +

						"<tr> "+
						"<td class=white_w width=350px></td>" +
						"<td class=white_w width=400px></td>" +
						"<td class=white_w width= 50px></td>" +
						"<td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td>" +
						"<td class=white_r width=100px><span class=txt_normal>"+ orderDiscTotalS +"</span></td> </tr>" +

						docTaxTotal +
						orderTaxTotalS +  "</span></td> "+
						"</tr>" +

						"<tr> "+
						"<td class=white_w width=350px></td>" +
						"<td class=white_w width=400px></td>" +
						"<td class=white_w width= 50px></td>" +
						"<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>" +
						"<td class=white_r width=100px><span class=txt_normal>"+ orderDbOrdTotalS +"</span></td> " +
						"</tr>" +
						"<tr>" +
						"<td class=white_w width=350px></td>" +
						"<td class=white_w width=400px></td>" +
						"<td class=white_w width= 50px></td>" +
						"<td class=white_l colspan=3><span class=txt_normal>Paid:</span></td>" +
						"<td class=white_r width=100px><span class=txt_normal>"+ orderDbPayAmtS +"</span></td>" +
						"</tr>" +


						"<tr>" +
						"<td class=white_w width=350px></td>" +
						"<td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td>" +
						"<td class=white_w width= 50px></td>" +
						"<td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td>" +
						"<td class=white_r width=100px><span class=txt_normal>"+ orderDbpayBalanceS +"</span></td></tr>";


		String disclosureText = "";

		// The disclosure text from the settings is added only while the Yes notes radio is
		// checked.
		if (scrNotesDisclY != null) {

			if (scrNotesDisclY.isChecked()){
				disclosureText = mMainDbHelper.getDisclosureText();
			}
		}
		
		String DISCLOSURE_TEXT =
				"<p/><div class=disclaimer >"+ 
						" <span class=txt_small> " 
						+
						disclosureText
						+
						"</span>"+
						" </div>";
		
		// The closing tags of the detail table follow the footer, then the signature and the
		// disclosure text.
		String myHtmlBody =	
				MY_COMPANY +
						DOC +
						CLIENT +
						DOC_NOTES +
						DETAIL +
						FOOTER +
						"</table></div>"+
						CUST_SIGN +
						DISCLOSURE_TEXT +
						" </body></html>";

		return myHtmlBody;
	}
 





    








    
    // Builds the HTML body of a sale document: company, client, notes, product rows, totals and disclosure text.
    private String  createHtmlBody_SALE_SP(String db_ord_pfx, String db_tax_name, String db_ord_s_h_S, String db_ord_pay_amt_S){
    	
    
    	// Company block as in the English layout.
    	String MY_COMPANY = "<div class=company>" +
    			"<table  class=company_div>" +
    			"<tr>" +
    			"<td class=company_name_part valign=top >" +
    			"<table  class= company_name  >" +
    		    		"<tr><td><span class=co_name>"+mMainDbHelper.getMyCompanyName()+"</span></td></tr>\t" +
    		    		"<tr><td><span class=txt_normal>&nbsp;</span></td></tr>\t" +
    		    		"<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyAddr()+"</span></td></tr>" +
    		    		"<tr><td><span class=txt_normal>Tel. "+mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; " +
    		    			    										"Fax. "+mMainDbHelper.getMyCompanyFax()+"</span></td></tr>" +
    		    		"<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+"</span></td></tr>" +
    		    		"<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+"</span></td></tr>" +
    		    	    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+"</span></td></tr>" +
    		    		"</table></td> ";  

    	// Document type passed through DocumentType2Spanish for the title; number and date are
    	// escaped.
    	String wrk_doc_type = mMainDbHelper.DocumentType2Spanish(db_ord_type);
    	
    	String DOC = "<td class=company_doc_part valign=top> <table  class=company_nbr_date >" +
    			"<tr><td colspan=2 align=right><span class=doc_name>"+wrk_doc_type+"</span></td></tr>" +
    			"<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>" +
    			"<tr><td class=blue_sm><span class=txt_normal>Número</span></td><td class=blue_sm><span class=txt_normal>Fecha</span></td> </tr>" +
    			"<tr><td class=white_sm><span class=txt_normal>"+htmlText(db_ord_pfx)+htmlText(db_ord_nbr)+"</span></td><td class=white_sm><span class=txt_normal>"+htmlText(db_ord_date)+"</span></td></tr>" +
    			"</table></td></tr> " +
    			"</table></div>";  
    	
    	
    	
    	// Billing and shipping blocks as in the English layout, with Spanish labels and escaped
    	// values.
    	String CLIENT = "<div class=client > <table class=client> " +
    			"<tr><td class=blue_mid><span class=txt_normal>Dirección de facturación</span></td><td width=100px> \t</td><td class=blue_mid> <span class=txt_normal>Dirección de envío</span></td> " +
    			"</tr><tr><td class=white_mid><span class=txt_normal>"+htmlText(db_ord_cl_name)+" <br/>"+htmlText(db_ord_cl_bsaddr)+" <br/>"+htmlText(db_ord_cl_email)+" <br/>"+htmlText(db_ord_cl_phone)+"</span></td><td width=100px></td><td class=white_mid> <span class=txt_normal>"+htmlText(db_ord_cl_name)+" <br/>"+htmlText(db_ord_cl_saddr)+" <br/></span></td></tr>" +
    			"</table></div>";  
    	
    	 
    	
    	String docNotesHead = "<div class=notes > <table class=detail>" +
    			"<tr> " +
    			"<td class=white_h width=540px><span class=txt_normal>Recuerdo</span></td> "+
    			" <td class=white_h width=140px><span class=txt_normal>Forma de pago</span></td>" +               //Payment Type
    			"<td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  " +                     //PO #
    			"<td class=white_h width=100px><span class=txt_normal>Término</span></td>  "+                      //Term
    			"<td class=white_h width=100px><span class=txt_normal>Enviamos a través de</span></td>" +            //Ship Via
    			"<td class=white_h width=100px><span class=txt_normal>Fecha de envío</span></td> "+                  //Ship Date
    			" <td class=white_h width=90px><span class=txt_normal>Tax</span></td> </tr>\t".replaceAll("Tax", db_tax_name);
    			
    			
    	String docPayMemo = db_ord_pay_memo;
    			 if (db_ord_pay_method != null &&  (!db_ord_pay_method.equalsIgnoreCase("None"))){
    				 docPayMemo = db_ord_pay_method + "; " + db_ord_pay_memo;
    			 }
    	
    		 
    	String DOC_NOTES = docNotesHead+
    			"<tr>" +
    			"<td class=white_l width=540px><span class=txt_normal>"+ htmlText(db_ord_memo)+"</span></td> "+
    			"<td class=white_l width=140px><span class=txt_normal>"+ htmlText(docPayMemo)+"</span></td>" +                                    
    			"<td class=white_l width=100px><span class=txt_normal>"+ htmlText(db_ord_ponbr)+"</span></td> " + 
    			"<td class=white_l width=100px><span class=txt_normal>"+ htmlText(db_ord_term)+"</span></td> "+  
    			"<td class=white_l width=100px><span class=txt_normal>"+ htmlText(db_ord_sh_via)+"</span></td>" +
    			"<td class=white_l width=100px><span class=txt_normal>"+ htmlText(db_ord_sh_date)+"</span></td>"+   
    			"<td class=white_l width=90px><span class=txt_normal>" +htmlText(db_ord_tax_pcnt)+"</span></td>" +
    			"</tr></table></div>"; 
    			
    	String rows = "";
    	if (nbrOfProdInShopCart > 0){
    		int descrCol = mMainDbHelper.getProdDescrColNumber();
    		for(int i=0; i < nbrOfProdInShopCart; i++){
    			String prodDescr = "";
    			if( descrCol > -1){
    					// A failed id parse or description lookup leaves the description empty.
    					long prodId = -1;
    					try{
    					prodId = Long.valueOf(allProdId[i]);
    					prodDescr = mMainDbHelper.getProdDescrByProdId(prodId, descrCol);
    					}catch(Exception e){
    						// do nothing
    					}	
    			}
    			// Unit prices and totals go in unescaped, already formatted by the cart.
    			rows = rows + "<tr><td class=white_l width=350px><span class=txt_normal>"+htmlText(allProdName[i])+"</span></td>" +
    					"<td class=white_r width=400px><span class=txt_normal>"+htmlText(prodDescr)+"</span></td>" +
       					"<td class=white_r width=50px><span class=txt_normal>"+htmlText(allProdQty[i])+"</span></td>" +
       					"<td class=white_r width=100px><span class=txt_normal>"+allProdPrice[i]+"</span></td>" +
       					"<td class=white_r width=100px><span class=txt_normal>"+allProdPriceTotalS[i]+"</span></td>" +
       					"<td class=white_c width=20px><span class=txt_normal>"+allProdTaxTotalS[i]+"</span></td> " +
       					"<td class=white_r width=100px><span class=txt_normal>"+allProdTotalS[i]+"</span></td></tr>";
    		}
    	}
    	
    	String detailHeader = "<div class=detail > <table class=detail>" +
    			"<tr> <td class=blue width=350px><span class=txt_normal>Nombre</span>"+"</td> " +
        			"<td class=blue width=400px><span class=txt_normal>Descripción</span></td> "+
        			"<td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>  " +
        			"<td class=blue width=100px><span class=txt_normal>Precio</span></td>  " +  
        			"<td class=blue width=100px><span class=txt_normal>Precio Total</span></td>  " +  
        			"<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"+
        		    "<td class=blue width=100px><span class=txt_normal>Total </span></td> "+
        		"</tr>";
    	
    	try{
    		
    		detailHeader = detailHeader.replaceAll("AAA", db_ord_tax_pcnt);
    		detailHeader = detailHeader.replaceAll("Tax", db_tax_name);
    	}catch(Exception e){}
    	

    	String DETAIL = detailHeader+rows;
    	
    	String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderSubTotal);
    	String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal);
    	String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal);
    	String orderSubTotWoTaxS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotalWoTax);
    	
    	String docTaxTotal ="<tr> <td class=white_w width=350px></td>"+ 
		    		          "<td class=white_w width=400px></td>"+ 
		    		          "<td class=white_w width= 50px></td>"+
		    		          "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"+ 
		    		          "<td class=white_r width=100px><span class=txt_normal>"; 	
    	
    	docTaxTotal = docTaxTotal.replaceAll("Tax", db_tax_name);
 		    			
     	String docSubTotal ="<tr> <td class=white_w width=350px></td>"+ 
		    			"<td class=white_w width=400px></td>"+ 
		    			"<td class=white_w width= 50px></td>"+
		    			"<td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td>"+ 
		    			"<td class=white_r width=100px><span class=txt_normal>"; 	
     	
     	docSubTotal = docSubTotal.replaceAll("Tax", db_tax_name);
 
     	String docTotalWoTax ="<tr> <td class=white_w width=350px></td>"+ 
     			"<td class=white_w width=400px></td>"+ 
     			"<td class=white_w width= 50px></td>"+
     			"<td class=white_l colspan=3><span class=txt_normal>Items Total (without Tax):</span></td>"+ 
     			"<td class=white_r width=100px><span class=txt_normal>"; 	
     	
     	docTotalWoTax = docTotalWoTax.replaceAll("Tax", db_tax_name);
     	
     	
    	String orderDbOrdTotalS = Utility.ReFormatNegativeVal(db_ord_total);
    	String orderDbPayAmtS = Utility.ReFormatNegativeVal(db_ord_pay_amt_S);
    	String orderDbpayBalanceS = Utility.ReFormatNegativeVal(db_ord_pay_balance); 

    	// add minus sign for return order
    	if (docType != null && docType.equalsIgnoreCase("Return") ){
    		orderSubTotalS = "- " + orderSubTotalS;
    		orderTaxTotalS = "- " + orderTaxTotalS;
    		orderSubTotWoTaxS =  "- " + orderSubTotWoTaxS;
    	}

    	String FOOTER = "<tr><td class=white_w width=350px></td>" +
    			"<td class=white_w width=400px></td>" +
    			"<td class=white_w width= 50px></td>" + 
    			"<td class=white_l colspan=3><span class=txt_normal>Envió y manipulación:</span></td> "+ 
    			"<td class=white_r width=100px><span class=txt_normal>"+db_ord_s_h_S+"</span></td> </tr>"+
    			
    			docTotalWoTax + orderSubTotWoTaxS + "</span></td> </tr>"+ 
    			
    			docSubTotal + orderSubTotalS + "</span></td> </tr>"+ 
    			
		          "<tr> <td class=white_w width=350px></td>"+ 
		          "<td class=white_w width=400px></td>"+ 
		          "<td class=white_w width= 50px></td>" + 
		          "<td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td>"+ 
		          "<td class=white_r width=100px>" +
		          "<span class=txt_normal>"+orderDiscTotalS+"</span></td> </tr>"+ 
				
			    docTaxTotal + orderTaxTotalS + "</span></td> </tr>"+ 
    			
    			"<tr> <td class=white_w width=350px></td>"+ 
    			"<td class=white_w width=400px></td>"+ 
    			"<td class=white_w width= 50px></td>"+
    			"<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"+ 
    			"<td class=white_r width=100px><span class=txt_normal>"+orderDbOrdTotalS+"</span></td> </tr>"+ 
    			
    			"<tr><td class=white_w width=350px></td>" +
    		    "<td class=white_w width=400px></td>" +
    		    "<td class=white_w width= 50px></td>" + 
    		    "<td class=white_l colspan=3><span class=txt_normal>Pago:</span></td>"+ 
    		    "<td class=white_r width=100px><span class=txt_normal>"+orderDbPayAmtS+"</span></td></tr>"+
    			
    			"<tr><td class=white_w width=350px></td>" +
    			"<td class=white_w width=400px></td>" +
    			"<td class=white_w width= 50px></td>" + 
    		    "<td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td>"+ 
    		    "<td class=white_r width=100px><span class=txt_normal>"+orderDbpayBalanceS+"</span></td></tr>"+

    		    "</table></div>";
    	
    	
    	
    	String disclosureText = "";
		if(scrNotesDisclY != null){
			if (scrNotesDisclY.isChecked()){
				disclosureText = mMainDbHelper.getDisclosureText();
			}
		}
    			
    	String DISCLOSURE_TEXT = "<p/><div class=disclaimer > <span class=txt_small> "+disclosureText+"</span> </div>";
    			
    	String myHtmlBody = MY_COMPANY+DOC+CLIENT+DOC_NOTES+DETAIL+FOOTER+CUST_SIGN+DISCLOSURE_TEXT+" </body></html>";
    	
    	
    	return  myHtmlBody;	

    }










	private String createHtmlBody_SERVICE_EN (
			String db_ord_pfx, String db_tax_name, 
			String db_ord_s_h_S, String db_ord_pay_amt_S) {
		String MY_COMPANY = 
				"<div class=company>" 
				+ "<table  class=company_div><tr>"
				+ "<td class=company_name_part valign=top >"
				+ "<table  class= company_name  ><tr><td><span class=co_name>"
				+ mMainDbHelper.getMyCompanyName()
				+ "</span></td></tr>"
				+ "\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"
				+ "\t<tr><td><span class=txt_normal>"
				+ mMainDbHelper.getMyCompanyAddr()
				+ "</span></td></tr>"
				+ "<tr><td><span class=txt_normal>Tel. "
				+ mMainDbHelper.getMyCompanyPhone()
				+ "&nbsp;&nbsp;&nbsp; Fax. "
				+ mMainDbHelper.getMyCompanyFax()
				+ "</span></td></tr>"
				+ "<tr><td><span class=txt_normal>"
				+ mMainDbHelper.getMyCompanyEmail()
				+ "</span></td></tr>"
				+ "<tr><td><span class=txt_normal>"
				+ mMainDbHelper.getMyCompanyWeb()
				+ "</span></td></tr>"
				+ "<tr><td><span class=txt_normal>"
				+ mMainDbHelper.getMyCompanyMore()
				+ "</span></td></tr>"
				+ "</table>"		// end of company_name  
				+ "</td> ";			// end of     company_name_part
		String localeFormattedDate = Utility.date_Screen_Format_Locale(db_ord_date);
		String DOC = 								// --------------- SHOW doc_no and doc_date in 1 row above the doc_totals information ---------------
				"<td class=company_doc_part valign=top> <table  class=company_nbr_date >"
				+ "<tr><td colspan=2 align=right><span class=doc_name>"
				+ db_ord_type
				+ "</span></td></tr>"
				+ "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"
				+ "<tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> </tr>"
				+ "<tr><td class=white_sm><span class=txt_normal>" // ORDER PREFIX
				+ db_ord_pfx
				+ db_ord_nbr 
				+ "</span></td><td class=white_sm><span class=txt_normal>"
				+ localeFormattedDate
				+ "</span></td></tr>"
				+ "</table></td></tr>"	// end except of table doc_info   (next it's the table <td class=co_name>
				+ " </table></div>"; 	// end of the company information - client and doc_notes start
		String CLIENT =	
				"<div class=client >"
				+ " <table class=client>"
				+ " <tr><td class=blue_mid><span class=txt_normal>Name / Address</span></td>"
				+ "<td> \t</td>  </tr>"
				+ "<tr><td class=white_mid><span class=txt_normal>"
				+ db_ord_cl_name	// name
				+ " <br/>"
				+ db_ord_cl_bsaddr	// address
				+ " <br/>"
				+ db_ord_cl_email	// email
				+ " <br/>"
				+ db_ord_cl_phone	// phone
				+ "</span></td><td></td></tr>"
				+ "</table></div>"		// end of table client and div client
		;
		String docNotesHead =
				("<div class=notes >"
				+ " <table class=detail><tr>"
				+ " <td class=white_h width=740px><span class=txt_normal>Memo/Job Description</span></td>  "
				+ "<td class=white_h width=240px><span class=txt_normal>Payment Memo</span></td>"
				+ "<td class=white_h width=100px><span class=txt_normal>Terms(days)</span></td>  "
				+ "<td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td>"
				+ " </tr>\t")
				.replaceAll("Tax",db_tax_name);
		String docPayMemo = db_ord_pay_memo;
		if (db_ord_pay_method != null) {
			if (!db_ord_pay_method.equalsIgnoreCase("None"))
				docPayMemo = db_ord_pay_method + "; " + db_ord_pay_memo;
		}
		String DOC_NOTES = docNotesHead
				+	"<tr><td class=white_l width=740px><span class=txt_normal>"
				+	db_ord_memo
				+	"</span></td> <td class=white_l width=240px><span class=txt_normal>"
				+	docPayMemo
				+	"</span></td> <td class=white_l width=100px><span class=txt_normal>"
				+	db_ord_term	// Term
				+	"</span></td><td class=white_l width=90px><span class=txt_normal>"
				+   db_ord_tax_pcnt
				+	"</span></td></tr>"
				+	"</table></div>"	// end of table doc notes and  div notes
				;	// end of DOC_NOTES		

		String rows = "";
		if (nbrOfProdInShopCart > 0) {
			int descrCol = mMainDbHelper.getProdDescrColNumber();	// note before the inner FOR loop
			for (int i = 0; i < nbrOfProdInShopCart; i++) {
				String prodDescr = ""; 
				// ---- DESCRIPTION  -----  add the description column
				if (descrCol > -1)	{	// -1 means it is not there
					try {
						long prodId = Long.valueOf(allProdId[i]);
						prodDescr = mMainDbHelper.getProdDescrByProdId(prodId,descrCol);
					}
					catch (Exception e) {
						// no description for this product
					}
				}
				rows = rows 
						+	"<tr><td class=white_l width=350px><span class=txt_normal>"
						+	allProdName[i]
						+	"</span></td><td class=white_l width=400px><span class=txt_normal>"
						+	prodDescr
						+	"</span></td><td class=white_r width=50px><span class=txt_normal>"
						+	allProdQty[i]
						+	"</span></td><td class=white_r width=100px><span class=txt_normal>"
						+   allProdPrice[i]
						+	"</span></td><td class=white_r width=100px><span class=txt_normal>"
						+   allProdPriceTotalS[i]
						+	"</span></td><td class=white_c width=20px><span class=txt_normal>"
						+   allProdTaxTotalS[i]
						+	"</span></td> <td class=white_r width=100px><span class=txt_normal>"
						+   allProdTotalS[i]
						+	"</span></td></tr>"
						;	// end of rows
			}
		} // end of if statement then there are prods in shopcart
		
		String detailHeader =
				"<div class=detail >"
				+ " <table class=detail><tr>"
				+ " <td class=blue width=350px><span class=txt_normal>Name</span></td>"
				+ " <td class=blue width=400px><span class=txt_normal>Description</span></td>"
				+ " <td class=blue width= 50px><span class=txt_normal>Qty</span></td>  "
				+ "<td class=blue width=100px><span class=txt_normal>Price Each</span></td>  "
				+ "<td class=blue width=100px><span class=txt_normal>Price Total</span></td>  "
				+ "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"
				+ "<td class=blue width=100px><span class=txt_normal>Total </span></td>"
				+ " </tr>";
		try {
			detailHeader = detailHeader.replaceAll("AAA", db_ord_tax_pcnt);
			detailHeader = detailHeader.replaceAll("Tax", db_tax_name);
		}
		catch (Exception ex) {}
		String DETAIL = detailHeader
				+ rows
				;	// end of DETAIL
		
		
		// ------ FOOTER ----------
		String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderSubTotal);
		String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal);
		String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal);
		String orderSubTotWoTaxS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotalWoTax);

		String docTaxTotal = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					  + "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"
					  + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

		String docSubTotal = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				  		   + "<td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td>"
				  		   + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

		String docTotalWoTax = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				  		   + "<td class=white_l colspan=3><span class=txt_normal>Items Total (without Tax):</span></td>"
				  		   + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);
		//To reformat as negative value:
		String orderDbOrdTotalS = Utility.ReFormatNegativeVal(db_ord_total);
		String orderDbPayAmtS = Utility.ReFormatNegativeVal(db_ord_pay_amt_S);
		String orderDbpayBalanceS = Utility.ReFormatNegativeVal(db_ord_pay_balance);
		if (docType != null) {
			if (docType.equalsIgnoreCase("Return")) {
				orderSubTotalS = "- " + orderSubTotalS;
				orderTaxTotalS = "- " + orderTaxTotalS;
				orderSubTotWoTaxS = "- " + orderSubTotWoTaxS;
			}
		}
		String FOOTER = 
				docSubTotal
				+ orderSubTotalS
				+ "</span></td> </tr>"

				+ docTotalWoTax
				+ orderSubTotWoTaxS
				+ "</span></td> </tr>"

				+ "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				+ "<td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td>"
				+ "<td class=white_r width=100px><span class=txt_normal>" + orderDiscTotalS + "</span></td> </tr>"

				+ docTaxTotal
				+ orderTaxTotalS
				+ "</span></td> </tr>"

				+ "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				+ "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"
				+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbOrdTotalS    + "</span></td> </tr>"


				+ "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				+ "<td class=white_l colspan=3><span class=txt_normal>Paid:</span></td>"
				+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbPayAmtS
				+ "</span></td></tr>"
				+ "<tr><td class=white_w width=350px></td><td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td><td class=white_w width= 50px></td>"
				+ "<td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td>"
				+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbpayBalanceS
				+ "</span></td></tr>";		


		String disclosureText = "";
		if (scrNotesDisclY != null)
			if (scrNotesDisclY.isChecked())
				disclosureText = mMainDbHelper.getDisclosureText();
		
		String DISCLOSURE_TEXT = 
				"<p/><div class=disclaimer > <span class=txt_small> "
				+ disclosureText
				+ "</span> </div>";																							

		String myHtmlBody = ""
				+ MY_COMPANY
				+ DOC 
				+ CLIENT 
				+ DOC_NOTES
				+ DETAIL
				+ FOOTER
				+ "</table></div>"
				+ CUST_SIGN
				+ DISCLOSURE_TEXT 
				+ " </body></html>"
				;  // end  myHtmlBody = ""

		return myHtmlBody;
	} // end  createHtmlBody_SERVICE_EN (
	
	
	
	
	
//------------------------------SPANISH  --------------------
private String createHtmlBody_SERVICE_SP (
				String db_ord_pfx, String db_tax_name, 
				String db_ord_s_h_S, String db_ord_pay_amt_S) {
			String MY_COMPANY = 
					"<div class=company>" 
					+ "<table  class=company_div><tr>"
					+ "<td class=company_name_part valign=top >"
					+ "<table  class= company_name  ><tr><td><span class=co_name>"
					+ mMainDbHelper.getMyCompanyName()
					+ "</span></td></tr>"
					+ "\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"
					+ "\t<tr><td><span class=txt_normal>"
					+ mMainDbHelper.getMyCompanyAddr()
					+ "</span></td></tr>"
					+ "<tr><td><span class=txt_normal>Tel. "
					+ mMainDbHelper.getMyCompanyPhone()
					+ "&nbsp;&nbsp;&nbsp; Fax. "
					+ mMainDbHelper.getMyCompanyFax()
					+ "</span></td></tr>"
					+ "<tr><td><span class=txt_normal>"
					+ mMainDbHelper.getMyCompanyEmail()
					+ "</span></td></tr>"
					+ "<tr><td><span class=txt_normal>"
					+ mMainDbHelper.getMyCompanyWeb()
					+ "</span></td></tr>"
					+ "<tr><td><span class=txt_normal>"
					+ mMainDbHelper.getMyCompanyMore()
					+ "</span></td></tr>"
					+ "</table>"		// end of company_name  
					+ "</td> ";			// end of     company_name_part
			
			
			// document type in Spanish
			String wrk_doc_type = mMainDbHelper.DocumentType2Spanish(db_ord_type);
			
			
			String localeFormattedDate = Utility.date_Screen_Format_Locale(db_ord_date);
			String DOC = 								// --------------- SHOW doc_no and doc_date in 1 row above the doc_totals information ---------------
					"<td class=company_doc_part valign=top> <table  class=company_nbr_date >"
					+ "<tr><td colspan=2 align=right><span class=doc_name>"
					+ wrk_doc_type
					+ "</span></td></tr>"
					+ "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"
					+ "<tr><td class=blue_sm><span class=txt_normal>N\u00famero</span></td><td class=blue_sm><span class=txt_normal>Fecha</span></td> </tr>"
					+ "<tr><td class=white_sm><span class=txt_normal>" // ORDER PREFIX
					+ db_ord_pfx
					+ db_ord_nbr 
					+ "</span></td><td class=white_sm><span class=txt_normal>"
					+ localeFormattedDate
					+ "</span></td></tr>"
					+ "</table></td></tr>"	// end except of table doc_info   (next it's the table <td class=co_name>
					+ " </table></div>"; 	// end of the company information - client and doc_notes start
			String CLIENT =	
					"<div class=client >"
					+ " <table class=client>"
					+ " <tr><td class=blue_mid><span class=txt_normal>Nombre / Direcci\u00f3n</span></td>"
					+ "<td> \t</td>  </tr>"
					+ "<tr><td class=white_mid><span class=txt_normal>"
					+ db_ord_cl_name	// name
					+ " <br/>"
					+ db_ord_cl_bsaddr	// address
					+ " <br/>"
					+ db_ord_cl_email	// email
					+ " <br/>"
					+ db_ord_cl_phone	// phone
					+ "</span></td><td></td></tr>"
					+ "</table></div>"		// end of table client and div client
			;
			String docNotesHead =
					("<div class=notes >"
					+ " <table class=detail><tr>"
					+ " <td class=white_h width=740px><span class=txt_normal>Recuerdo</span></td>  "	//----->Job note
					+ "<td class=white_h width=240px><span class=txt_normal>Forma de pago</span></td>"
					+ "<td class=white_h width=100px><span class=txt_normal>T\u00e9rmino</span></td>  "
					+ "<td class=white_h width=90px><span class=txt_normal>Tax</span></td>"
					+ " </tr>\t")
					.replaceAll("Tax",db_tax_name);
			String docPayMemo = db_ord_pay_memo;
			if (db_ord_pay_method != null) {
				if (!db_ord_pay_method.equalsIgnoreCase("None"))
					docPayMemo = db_ord_pay_method + "; " + db_ord_pay_memo;
			}
			String DOC_NOTES = docNotesHead
					+	"<tr><td class=white_l width=740px><span class=txt_normal>"
					+	db_ord_memo
					+	"</span></td> <td class=white_l width=240px><span class=txt_normal>"
					+	docPayMemo
					+	"</span></td> <td class=white_l width=100px><span class=txt_normal>"
					+	db_ord_term	// Term
					+	"</span></td><td class=white_l width=90px><span class=txt_normal>"
					+   db_ord_tax_pcnt
					+	"</span></td></tr>"
					+	"</table></div>"	// end of table doc notes and  div notes
					;	// end of DOC_NOTES		

			Utility.l("i", "<><><>DOC_NOTES=" + DOC_NOTES);
			String rows = "";
			if (nbrOfProdInShopCart > 0) {
				int descrCol = mMainDbHelper.getProdDescrColNumber();	// note before the inner FOR loop
				for (int i = 0; i < nbrOfProdInShopCart; i++) {
					String prodDescr = ""; 
					// ---- DESCRIPTION  -----  add the description column
					if (descrCol > -1)	{	// -1 means it is not there
						try {
							long prodId = Long.valueOf(allProdId[i]);
							prodDescr = mMainDbHelper.getProdDescrByProdId(prodId,descrCol);
						}
						catch (Exception e) {
							// no description for this product
						}
					}
					rows = rows 
							+	"<tr><td class=white_l width=350px><span class=txt_normal>"
							+	allProdName[i]
							+	"</span></td><td class=white_r width=400px><span class=txt_normal>"
							+	prodDescr
							+	"</span></td><td class=white_r width=50px><span class=txt_normal>"
							+	allProdQty[i]
							+	"</span></td><td class=white_r width=100px><span class=txt_normal>"
							+   allProdPrice[i]
							+	"</span></td><td class=white_r width=100px><span class=txt_normal>"
							+   allProdPriceTotalS[i]
							+	"</span></td><td class=white_c width=20px><span class=txt_normal>"
							+   allProdTaxTotalS[i]
							+	"</span></td> <td class=white_r width=100px><span class=txt_normal>"
							+   allProdTotalS[i]
							+	"</span></td></tr>"
							;	// end of rows
				}
			} // end of if statement then there are prods in shopcart
			
			String detailHeader =
					"<div class=detail >"
					+ " <table class=detail><tr>"
					+ " <td class=blue width=350px><span class=txt_normal>Nombre</span></td>"
					+ " <td class=blue width=400px><span class=txt_normal>Descripci\u00f3n</span></td>"
					+ " <td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>  "
					+ "<td class=blue width=100px><span class=txt_normal>Precio</span></td>  "
					+ "<td class=blue width=100px><span class=txt_normal>Precio Total</span></td>  "
					+ "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"
					+ "<td class=blue width=100px><span class=txt_normal>Total </span></td>"
					+ " </tr>";
			
			try {
				detailHeader = detailHeader.replaceAll("AAA", db_ord_tax_pcnt);
				detailHeader = detailHeader.replaceAll("Tax", db_tax_name);
			}
			catch (Exception ex) {}
			
			String DETAIL = detailHeader
					+ rows
					;	// end of DETAIL
			
			// ------ FOOTER ----------
			String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderSubTotal);
			String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal);
			String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal);
			String orderSubTotWoTaxS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotalWoTax);

			String docTaxTotal = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
						  + "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"
						  + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

			String docSubTotal = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					  		   + "<td class=white_l colspan=3><span class=txt_normal>Precio Total:</span></td>"
					  		   + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

			String docTotalWoTax = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					  		   + "<td class=white_l colspan=3><span class=txt_normal>Items Total (without Tax):</span></td>"
					  		   + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

		
			//To reformat as negative value:
			String orderDbOrdTotalS = Utility.ReFormatNegativeVal(db_ord_total);
			String orderDbPayAmtS = Utility.ReFormatNegativeVal(db_ord_pay_amt_S);
			String orderDbpayBalanceS = Utility.ReFormatNegativeVal(db_ord_pay_balance);

			if (docType != null) {
				if (docType.equalsIgnoreCase("Return")) {
					orderSubTotalS = "- " + orderSubTotalS;
					orderTaxTotalS = "- " + orderTaxTotalS;
					orderSubTotWoTaxS = "- " + orderSubTotWoTaxS;
				}
			}
			String FOOTER = 
					docSubTotal
					+ orderSubTotalS
					+ "</span></td> </tr>"

					+ docTotalWoTax
					+ orderSubTotWoTaxS
					+ "</span></td> </tr>"

					+ "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					+ "<td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td>"
					+ "<td class=white_r width=100px><span class=txt_normal>" + orderDiscTotalS + "</span></td> </tr>"

					+ docTaxTotal
					+ orderTaxTotalS
					+ "</span></td> </tr>"

					+ "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					+ "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"
					+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbOrdTotalS    + "</span></td> </tr>"


					+ "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					+ "<td class=white_l colspan=3><span class=txt_normal>Pago:</span></td>"
					+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbPayAmtS
					+ "</span></td></tr>"
					+ "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					+ "<td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td>"
					+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbpayBalanceS
					+ "</span></td></tr>";	

			String disclosureText = "";
			if (scrNotesDisclY != null)
				if (scrNotesDisclY.isChecked())
					disclosureText = mMainDbHelper.getDisclosureText();
			
			String DISCLOSURE_TEXT = 
					"<p/><div class=disclaimer > <span class=txt_small> "
					+ disclosureText
					+ "</span> </div>";																							
	
			String myHtmlBody = ""
					+ MY_COMPANY
					+ DOC 
					+ CLIENT 
					+ DOC_NOTES
					+ DETAIL
					+ FOOTER
					+ "</table></div>"
					+ CUST_SIGN
					+ DISCLOSURE_TEXT 
					+ " </body></html>"
					;  // end  myHtmlBody = ""
	
			return myHtmlBody;
		} // end  createHtmlBody_SERVICE_SP (
	
	
	
	
	
	



	/**
	 * All allProd* arrays, all_id_at_db and allProdId are indexed together by cart position.
	 */
			// total calculated ==> string format
			// total calculated ==> double format
		// from db

		// current tab #


    // ==> total number of items in local tablet "shopping cart"
	
    /**
     * -1 means no row is chosen for deletion.
     */
		// position of the row to be deleted from shopping cart
				// current shopping cart screen row idx (on row click)

	
	/*
	 * UTILITY METHOD to prepare String (for the text version of the e-mail)
	 */
	private String prepareTxtEmail() {
		String bigSpace = "                                             ";
		String smallSpace = "       ";
		String divider = "===================================================================================";
		String header = "Itm#  Item                              Price       Qty     Tax       Total       ";
		String br = "\n";
		
		txt_eMail = br;
		txt_eMail += br + mMainDbHelper.getMyCompanyName();
		txt_eMail += br + mMainDbHelper.getMyCompanyAddr();
		txt_eMail += br + mMainDbHelper.getMyCompanyPhone();
		txt_eMail += br + mMainDbHelper.getMyCompanyFax();
		txt_eMail += br + mMainDbHelper.getMyCompanyEmail();
		txt_eMail += br + mMainDbHelper.getMyCompanyWeb();
		txt_eMail += br + smallSpace + smallSpace + smallSpace + scr_docTypeUpper;
		txt_eMail += br + bigSpace + scr_docType + " No. : " + scr_ordNbr;
		txt_eMail += br + bigSpace + " P.O. #   : " + scr_ordPoNbr;
		txt_eMail += br + bigSpace + " Date     : " + scr_ordDate;
		txt_eMail += br + bigSpace + " Status   : " + scr_docStatus;
		txt_eMail += br + "To : ";
		txt_eMail += br + scr_clientName;
		txt_eMail += br + scr_cleintAddr;
		txt_eMail += br + scr_clientEmail;
		txt_eMail += br + scr_clientPhone;
		txt_eMail += br;
		if (scr_ordShipDate != null)
			txt_eMail += br + "Ship Date   : " + scr_ordShipDate;
		if (scr_ordShipVia != null)
			txt_eMail += br + "Ship via    : " + scr_ordShipVia;
		if (scr_clientSAddr != null)
			txt_eMail += br + "Ship address: " + scr_clientSAddr;
		txt_eMail += br;
		if (scr_ordOrderMemo != null)
			txt_eMail += br + "Order memo  : " + scr_ordOrderMemo + br;

		txt_eMail += br;
		if (nbrOfProdInShopCart > 0) {
			txt_eMail += br + divider;
			txt_eMail += br + header;
			txt_eMail += br + divider;
			// build items report lines
			for (int i=0; i < nbrOfProdInShopCart; i++) {
				String rowItem = allProdId[i] + "  " + allProdName[i];	// allow up to 28 chars (name) with id
				String spaces = "";
				
				// Write extra lines if name+id too long; otherwise fit in on one row
				int rowItemLen = rowItem == null ? 0 : rowItem.length();
				while (rowItemLen > 29) {
					txt_eMail += br + rowItem.substring(0, 28);
					rowItem = rowItem.substring(28);
					rowItemLen = rowItem == null ? 0 : rowItem.length();
				}
				if (rowItemLen < 35) {
					int spaceNbr = 35 - rowItemLen;
					for (int j=0; j<spaceNbr; j++)
						spaces += " ";
				}
				
				txt_eMail += br +  rowItem
						+ spaces
						+ allProdPrice[i] + smallSpace + allProdQty[i]
						+ smallSpace + allProdTaxbl[i] + smallSpace
						+ allProdTotal[i]
						;
			}
			
			
			txt_eMail += br + divider;
		} else {
			// no ITEMS in the shopping cart
			txt_eMail += br + smallSpace + "No items";
		}

		double wrkDouble = 0.0;
		String wrkDoubleS = new String();
		if (scr_ordSnH != null && !scr_ordSnH.equals("")) {
			scr_ordSnH = scr_ordSnH.trim();
        	try {
				wrkDouble = Double.valueOf(scr_ordSnH);
			} catch (Exception e) {
				wrkDouble = 0.0;
				Utility.l("e", " === OrderNewEdit.prepareTxtEmail(): Error converting " +
						"scr_ordSnH=" + scr_ordSnH + " to double number. " + "\n e=" + e);
			}
		} else
			wrkDouble = 0.0;
		String wrkCurrency = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		txt_eMail += br + bigSpace + "    S&H: " + wrkCurrency;

		txt_eMail += br + bigSpace + "  Total: " + scr_ordTotal;

		if (scr_ordPayAmt != null && !scr_ordPayAmt.equals("")) {
			scr_ordPayAmt = scr_ordPayAmt.trim();
        	try {
				wrkDouble = Double.valueOf(scr_ordPayAmt);
			} catch (Exception e) {
				wrkDouble = 0.0;
				Utility.l("e", " === OrderNewEdit.prepareTxtEmail(): Error converting " +
						"scr_ordPayAmt=" + scr_ordPayAmt + " to double number. " + "\n e=" + e);
			}
		} else
			wrkDouble = 0.0;
		wrkCurrency = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		txt_eMail += br + bigSpace + "   Paid: " + wrkCurrency;

		if (scr_ordPayBalance != null && !scr_ordPayBalance.equals(""))
			wrkCurrency = scr_ordPayBalance;
		else {
			wrkDouble = 0.0;
			wrkCurrency = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		}
		txt_eMail += br + bigSpace + "Balance: " + wrkCurrency;

		txt_eMail += br + smallSpace + "=========================";
		txt_eMail += br + smallSpace + scr_ordPayMethod + " : " + scr_ordPayMemo;
		if (scr_ordTaxRate != null) {
			txt_eMail += br + smallSpace + "_________________________";
			txt_eMail += br + smallSpace + " Tax Rate: " + scr_ordTaxRate + "%";
		}
		
		txt_eMail += br + br; 
		Utility.l("i", "=== OrderNewEdit.prepareTxtEmail(): txt_eMail= \n" + txt_eMail + "\n");
		return txt_eMail;
	}
	
    /*
     * Read information about product from the tablet db to populate the 'Add Product' fields
     */
	private void feelProduct(int idx) {
		if (allProdName == null || idx >= allProdName.length)
			return;		// ==>
		// read desc for selected item
		
		String prodDescr = "";
		String prodId4Scr = "";
		int descrCol = mMainDbHelper.getProdDescrColNumber();
		if (descrCol > -1 ) {
	        try {
	        	long prodId = Long.valueOf(allProdId[idx]);
	            prodDescr = mMainDbHelper.getProdDescrByProdId(prodId, descrCol);
	            prodId4Scr = prodId + "";
	        } catch (Exception e) {
	        	prodDescr = "";
	        }
		}
		allProdDescript[idx] = prodDescr;

		scrProductDescr.setText(prodDescr);
		scrProdIdFromDb.setText(prodId4Scr);
		productView.setText(allProdName[idx]);
		scrProductQty.setText(allProdQty[idx]);
		double origPrice = Utility.ConvertStringToDouble(allProdPrice[idx], wrkCurrencySymbol);
		scrProductPrice.setText("" + origPrice);
		scrProductDisc.setText("" + allProdDiscValue[idx]);
		scrProductDiscType.setText(allProdDiscType[idx]);
		if (allProdTaxbl[idx] != null && allProdTaxbl[idx].equalsIgnoreCase("Yes")) {
			scrProductTaxY.setChecked(true);
			scrProductTaxN.setChecked(false);
		} else {
			scrProductTaxY.setChecked(false);
			scrProductTaxN.setChecked(true);
		}		

	}
	
	/*
	 * UTILITY METHOD which rebuilds the shopping cart table
	 */
	private void setNewTable() {
		Utility.l("i", "=== OrderNewEdit.setNewTable(): allPridId=" + allProdId);
        AlertDialog.Builder alertBoxBuilderDelItemFromCart = new AlertDialog.Builder(this);
        alertBoxBuilderDelItemFromCart.setTitle("Warning!");
        alertBoxBuilderDelItemFromCart.setIcon(R.drawable.app_warning_1);
        alertBoxBuilderDelItemFromCart.setCancelable(false);
        alertBoxBuilderDelItemFromCart.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	// Delete product from shopping cart
        		mMainDbHelper.deleteProdFromCurrentOrder(all_id_at_db[positionToDelete], allProdPrice[positionToDelete]);
                showProductsOnCheckoutScreen();     // rebuild text list of all the items on the shopping cart
                setNewTable();
			}
              });
        alertBoxBuilderDelItemFromCart.setNegativeButton("Dont delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                 dialog.cancel();
                 }
            });

        final AlertDialog alertBoxDelItemFromCart = alertBoxBuilderDelItemFromCart.create();

        
 		tl = (TableLayout) findViewById(R.id.myTableLayout);
		tl.removeAllViews();
        // CREATE TABLE HEADER 
		TableRow hdr = new TableRow(this);
        hdr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        // add delete button to table
        TextView hdrTvX = new TextView(this);
        hdrTvX.setTypeface(null, Typeface.BOLD);
        hdrTvX.setText(R.string.oe_add_pr_del);
        hdrTvX.setTextSize(14);
        hdrTvX.setGravity(Gravity.CENTER_HORIZONTAL);
        hdr.addView(hdrTvX);
        TextView hdrTv0 = new TextView(this);
        hdrTv0.setTypeface(null, Typeface.BOLD);
        hdrTv0.setText(R.string.oe_table_name);
        hdrTv0.setTextSize(14);
        hdr.addView(hdrTv0);
        TextView hdrTv1 = new TextView(this);
        hdrTv1.setTypeface(null, Typeface.BOLD);
        hdrTv1.setTextSize(14);
        hdrTv1.setText(R.string.oe_table_price);
        hdr.addView(hdrTv1);
        TextView hdrTv2 = new TextView(this);
        hdrTv2.setTypeface(null, Typeface.BOLD);
        hdrTv2.setTextSize(14);
        hdrTv2.setText(R.string.oe_table_qty);
        hdr.addView(hdrTv2);
        TextView hdrTv3 = new TextView(this);
        hdrTv3.setTypeface(null, Typeface.BOLD);
        hdrTv3.setTextSize(14);
        hdrTv3.setText(R.string.oe_table_tax);
        hdr.addView(hdrTv3);
        TextView hdrTv4 = new TextView(this);
        hdrTv4.setTypeface(null, Typeface.BOLD);
        hdrTv4.setTextSize(14);
        hdrTv4.setText(R.string.oe_table_total);
        hdr.addView(hdrTv4);
        tl.addView(hdr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        
    	if (allProdId == null || (allProdId != null && allProdId[0].equals("empty"))) {
    		Utility.l("i", "=== OrderNewEdit.setNewTable(): allPridId empty");
    		return;		// ===>
    	}
        
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        String wrkName;
    	int prodNbr = allProdId.length;
		Utility.l("i", "=== OrderNewEdit.setNewTable(): prodNbr=" + prodNbr);
    	if (prodNbr > 0) {
    		for (int i = 0; i < prodNbr; i++) {
    			Utility.l("i", "=== OrderNewEdit.setNewTable(): prodNbr=" + prodNbr
    					+ " -" + i + "- name=" + allProdName[i] + ", qty= " + allProdQty[i]
    					+ ", price=" + allProdPrice[i] + ", tax=" + allProdTaxbl[i]);
    			tltr = new TableRow(this);
    			tltr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    			// -----------------------
    			tltr.setId(i);
    			tltr.setTag(i);
    			int wrk = tltr.getId();
    	        Utility.l("i", "on row SET +++++++++++ i=" + i 
    	        		+ ", wrk=" + wrk + " +++++++++++++++");
    			tltr.setClickable(true);
    			// ON SHOPPING CART ROW CLICK 
    			tltr.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
				        cartRowIdx = v.getId();		// current shopping cart screen row idx (on row click)
				        Object obj = v.getTag();
				        String objS = "";
				        if (obj != null)
				        	objS = obj.toString();
				        // ***************
				        feelProduct(cartRowIdx);	// read information about product from the tablet db
				        int wrkVal = cartRowIdx;
				        currTab = tabs.getCurrentTab();
				        if (currTab == 4) {		// CART PRODUCT SCREEN !
				            tabs.setCurrentTab(3);	// move to 'Add Product' (index 3)
				        }
						
					}
				});

    			ImageButton hdrIBX = new ImageButton(this);
    			hdrIBX.setImageResource(R.drawable.ap_6_delete_3);
    			hdrIBX.setBackgroundColor(Color.TRANSPARENT);
    			hdrIBX.setPadding(0, 0, 0, 0);
    			// -----------------------
    			hdrIBX.setId(i);
    			hdrIBX.setTag(i);
    			hdrIBX.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
				        cartRowIdx = v.getId();		// current shopping cart screen row idx (on row click)
				        int position = cartRowIdx;
				        Object obj = null;
				        if (v != null) {
				        	obj = v.getTag();
				        }
				        String objS = "";
				        if (obj != null)
				        	objS = obj.toString();
				        // ***************
				        
				        if (position >= 0) {
				        	String myWarning = "Are you sure you want to delete item " 
				        			+ allProdName[position] 
							        + "\n" + " from your Cart?";
				        	positionToDelete = position;
				        	alertBoxDelItemFromCart.setMessage(myWarning);
				        	alertBoxDelItemFromCart.show();
				        }

				        
					}
				});
    	        tltr.addView(hdrIBX);

    			// -----------------------
    	    	tv1 = new TextView(this);
    	        if (allProdName[i] != null && allProdName[i].length() > 25) {
    	        	wrkName = allProdName[i].substring(0, 25) + " ...";
    	        } else
    	        	wrkName = allProdName[i];
    	        tv1.setText(wrkName);
    	        tv1.setTextSize(18);
    	        tltr.addView(tv1);
    	        //***************************
    	        tv3 = new TextView(this);
    	        tv3.setText(allProdPrice[i]);
    	        tv3.setTextSize(18);
    	        tltr.addView(tv3);
    	        //***************************
    	        tv2 = new TextView(this);
    	        tv2.setText(allProdQty[i]);
    	        tv2.setTextSize(18);
    	        tltr.addView(tv2);
    	        //***************************
    	        tv4 = new TextView(this);
    	        String wrkS = "";
    	        if (allProdTaxbl != null && allProdTaxbl[i] != null && allProdTaxbl[i].equalsIgnoreCase("yes"))
    	        	wrkS = "T";
    	        else
    	        	wrkS = "-";
    	        tv4.setText(wrkS);
    	        tltr.addView(tv4);
    	        // ***************************
    	        wrkS = allProdTotalS[i];
    	        TextView tv5 = new TextView(this);
    	        tv5.setText(wrkS);
    	        tv5.setTextSize(18);
    	        tltr.addView(tv5);
    	        // +++++++++++++++++++++++++++++++
    	        tl.addView(tltr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    	        //+++++++++++++++++++++++++++++++

    		}
    	}

	}
	
	/*
	 * Copy the existing "current" document to a new order number
	 */
	private void copyCurrntDoc() {
		
		int currOrd = mMainDbHelper.getNextOrderNbr();
		String newOrdNbrS = currOrd + "";
		nextOrderNbrFld.setText(newOrdNbrS);		// this order nbr will be new one ==> we are copy now !
		mMainDbHelper.insert_update_CurrentOrderField("ORD_NBR", newOrdNbrS);
		mMainDbHelper.insert_update_CurrentOrderField("SIGNTEXT", "");
		processSignatureButtonText(newOrdNbrS);
		saveValuesFromScreenToCurrentOrderTable();
	
		scr_ordNbr = newOrdNbrS;
		currOrd++;
		try {
			mMainDbHelper.setNextOrderNbr(currOrd);				// this is for the next one ==>
			Utility.deleteSignature(currOrd+"");			// delete associated signature image file ==> for next one
		} catch (Exception e) {
			Utility.l("e", "=== OrderNewEdit.copyCurrntDoc():  // 4. \n e=" + e);
		}
	}

}

package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * The activity itself is the click and key listener, so a single handler serves every view it is
 * registered on and has to tell the views apart.
 */
public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener {
		
	/**
	 * Request codes for screens started from here, all distinct from 101 to 113. A new one needs
	 * its own value so a returning result cannot be taken for another.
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
	
	/**
	 * Public names for the product, client and vendor tables used when uploading or downloading,
	 * so other classes can refer to the same names.
	 */
	public static final String PRODUCT_TABLE_NAME_UP_DOWN_LOAD = "product";
	public static final String CLIENT_TABLE_NAME_UP_DOWN_LOAD = "client";
	public static final String VENDOR_TABLE_NAME_UP_DOWN_LOAD = "vendor";
	/**
	 * Two values that say whether an e-mail is sent with or without an image.
	 */
	public static final String EMAIL_WITHOUT_IMAGE = "withoutImg";
	public static final String EMAIL_WITH_IMAGE = "withImg";
	
	/**
	 * Static, so one copy is shared by every instance of this activity and outlives any single
	 * instance for as long as the process runs. A value left here is seen by the next instance.
	 */
	public static String sDB;
	public static String importFormat;
	public static boolean sAnswer;
	public static String exportFileFormat = "csv";
	public static String downloadFileFormat = "csv";
	public static String downloadFileName = "client";
	/**
	 * Both default to "demo" until another database is chosen.
	 */
	String mChoosenDB = "demo"; 
	String dbToShow = "demo";
	
	private String CUST_SIGN;
	
	private String eMail = "";
	 
	private String txt_eMail = "";  				// txt generated for email body

	private String emailSubject = "";  
	private String emailShortMsg ="";
	private int emailErrorStep =0;
	
	private String taxAll_Default="N";				// Whether this will be taxable by default(Y or N)

	private int currTab = 0;
	private TabHost tabs;
	
	/**
	 * -1 marks a column position that has not been set; real positions are 0 or higher, so -1 has
	 * to be ruled out before indexing a row with it.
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
	/**
	 * Starts as an empty string rather than null, as do the scr_ fields below, so string methods
	 * can be called on them before anything is entered.
	 */
	public String mBarCode = new String();
	private String what_calendar_button_was_pressed = "shipping"; 
	private String currDocType;
	private String currDocStatus;				// "Y"=Open, "N"=Closed or Voided
	private Spinner docTypeSpinner;
	
	private String cameFrom ="OrderNewEdit";
	private int currOrdNbr;
	private String orderForm ="full";
	private int nbrOfProdInShopCart=0;			// Counts how many products where added to this order
	/**
	 * Starts as a one-element array, neither null nor empty, so its length is 1 while the cart
	 * holds nothing. nbrOfProdInShopCart, which starts at 0, is the product count.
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

	private String[] all_id_at_db;				// Holds id's from products table from DataBase to find out prod.LifeTime limits
	
	/**
	 * -1 means no product has been browsed yet.
	 */
	private long currentProdId=-1;				// Holds product id, that was used to browse products, to identify one that was clicked 
	private TableLayout tl;						// Bottom table for products added to cart
	private TableRow tltr;						// Row in the table

	private String mCurr_OrderTableName;
	private String ordStatus;
	private String wrkCurrencySymbol = "$";
	private EditText scrOrdMemo;

	/**
	 * Also static, so both arrays are shared across instances and stay null until assigned.
	 */
	static String[] docStatusArray;
	static String[] docTypeArray;
	
	private String[] ordStatusArray;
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
	private TextView scrProdIdFromDb;				// TextView- Product Id from Db or Zero if not chosen
	private String scr_prodDescr ="";
	private EditText scrWorkTime;					// fields for time only
	private TextView scrWorkTimeStart;				// fields for time only
	private TextView scrWorkTimeStop;				// fields for time only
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
	private double orderSubTotal = 0.00;							// order Sub-total. Total of all lines without discounts and taxes
	private double orderDiscTotal = 0.00;							// order Discount Total.
	private double orderCostTotal = 0.00;							// order Cost Total.
	private double orderTaxTotal = 0.00;							// order Tax Total.
	private double payAmount  = 0.00;								// order Payment Amount
	private double payBalance  = 0.00;								// order Payment Balance
	
	private String  wrkOrdTotalS ;									// order Grand Totals WITH DECIMAL POINT.
	private String  wrkAmountS ;									// order Payment  with DECIMAL POINT.
	private String  wrkBalanceS ;									// order Balance  with DECIMAL POINT.

	private String currWorkButtonText;
	private String currTravelButtonText;
	/**
	 * These start null rather than TIME_UNDEFINED, so a time that was never recorded is null, not
	 * "00:00".
	 */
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
	
    String[] productNames;
    String[] productPrice;
    String[] productTaxable;
    String[] productDesc;
    String[] productImage;
    long[] productId;
    
    String[] existingCustDBs;

	String custom_value;
	String custom_atribute;
	
    private String[]mColumns;
	
	private static final String TIME_UNDEFINED="00:00";
	
	/**
	 * As a long field it is 0 until a client is selected.
	 */
	private long selectedClientId;								// can't have negative values - so so don't use -1 unless it's a flag 
	
	NetworkInfo mobileInfo;
	NetworkInfo wifiInfo;
	ConnectivityManager connectivity ;
	NetworkInfo activeNetInfo;
	
	private boolean getDocFromDb = false;							// we will find out and change value later 
			
	private ProgressDialog progDailog;

	/**
	 * Year, month and day stay 0 until the picker sets them. DatePickerDialog passes monthOfYear
	 * zero-based, so March arrives as 2 and needs +1 wherever a human-readable month is built.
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
 	
    private MainDbAdapter mMainDbHelper;
	String mCurrDBName;

	private String fileNameForSDCard = "";

    public String progressRpt = "";
    /**
     * volatile makes a write on one thread visible to a loop reading it on another without
     * locking. It covers single reads and writes only; a check followed by an update is still not
     * atomic.
     */
    volatile boolean stop=false;						// variable that will stop process of displaying generated txt; is  checked when back is pressed.

	private boolean pdfCreated =false; 
	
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
	 * Runs once the user confirms a date in the picker. The three fields are assigned before
	 * updateDisplay() is called, so the display step reads the new date; moving the call above the
	 * assignments would show the previous one.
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

}

package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Calendar;

/**
 * Order entry screen in a simple two-tab form or a full seven-tab form. Edits are written through
 * to the current-order fields so that an unfinished order survives recreation and can be reloaded.
 */
public class OrderNewEdit extends Activity implements
		View.OnClickListener, View.OnKeyListener {

	/**
	 * Static, so the array is shared by every instance of this activity.
	 */
	static String[] docTypeArray;

	private String currDocType;
	private Spinner docTypeSpinner;
	private String ordStatus;
	private String[] ordStatusArray;
	private Spinner statusSpinner;
	private String currDocStatus;

	private TabHost tabs;

	private long selectedClientId;
	private int currOrdNbr;

	private TextView nextOrderNbrFld;

	String mCurrDBName;

	private AutoCompleteTextView clientView;
	private TextView addnlClientInfo;
	private LinearLayout addlInfoClLayout;
	private EditText orderEmail;
	private EditText orderBAddr;
	private EditText orderSAddr;
	private EditText orderClNote;
	private EditText orderPhone;
	private EditText orderPhone2;
	private CheckBox saveThisClient;
	String[] productNames;
	String[] productPrice;
	String[] productTaxable;
	String[] productDesc;
	long[] productId;
	private EditText productView;
	private ImageView image;

	private TextView orderDate;
	private ImageButton pickOrderDate;
	private Button copyDoc;
	private String mCurr_OrderTableName;

	private String currTravelButtonText;
	private String currWorkButtonText;

	int mDay;
	private int mMonth;
	private int mYear;

	private EditText orderTerms;
	private EditText scrPONbr;
	private EditText scrGas1Gallon;
	private TextView scrGasTotal;
	private EditText scrMileStart;
	private EditText scrMileStop;
	private EditText scrMileTotal;
	private RadioButton scrNotesDisclN;
	private RadioButton scrNotesDisclY;
	private TextView scrOrdAddPrDollar;
	private TextView scrOrdAddPrDollar2;
	private EditText scrOrdMemo;
	private TextView scrOrdShipDate;
	private EditText scrOrdShipVia;
	private EditText scrOrdSnH;
	private TextView scrOrdSnHCurr;
	private EditText scrOrdTaxRate;
	private TextView scrOrdTotal;
	private RadioButton scrPayCash;
	private RadioButton scrPayCheck;
	private RadioButton scrPayCrCard;
	private RadioButton scrPayNone;
	private EditText scrPaymentAmount;
	private TextView scrPaymentBalance;
	private EditText scrPaymentMemo;
	private TextView scrPaymentTotal;
	private TextView scrProdIdFromDb;
	private TextView scrProductDescr;
	private EditText scrProductDisc;
	private Button scrProductDiscType;
	private EditText scrProductPrice;
	private EditText scrProductQty;
	private RadioButton scrProductTaxN;
	private RadioButton scrProductTaxY;
	private LinearLayout scrShippingRow;
	private EditText scrTravelTime;
	private TextView scrTravelTimeStart;
	private TextView scrTravelTimeStop;
	private EditText scrWorkTime;
	private TextView scrWorkTimeStart;
	private TextView scrWorkTimeStop;

	private String docType = "";
	private String imgPath = "";
	private String scr_prodDescr = "";
	private String taxAll_Default = "N";
	/**
	 * Zero-based tab index; its valid range depends on the layout chosen.
	 */
	private int currTab = 0;
	/**
	 * -1 means no product is selected.
	 */
	private long currentProdId = -1L;

	private String wrkCurrencySymbol = "$";
	private String scr_clientName = new String();
	private String scr_ordTaxRate = new String();
	/**
	 * Either "order" or "shipping"; selects which date dialog 0 fills.
	 */
	private String what_calendar_button_was_pressed = "shipping";
	private String cameFrom = "OrderNewEdit";
	private String orderForm = "full";

	private String wrkTaxRateS = null;

	private MainDbAdapter mMainDbHelper;

	private Button signDocButton;
	private Button fullFormButton;

	/**
	 * 1 while the shipping row is visible, 0 otherwise.
	 */
	private int mShowShipping = 0;


	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mMainDbHelper = new MainDbAdapter(this);
		// Opened before anything below reads the currency symbol or current-order fields.
		mMainDbHelper.open();
		wrkCurrencySymbol = mMainDbHelper.getCurrencySymbol();

		mCurr_OrderTableName = "CUSTOM_ORDER";

		Intent intent = this.getIntent();
		Bundle inentBundle = intent.getExtras();

		// Saved instance state takes precedence over intent extras. A key missing from either
		// Bundle yields null for strings and 0 for currTab.
		cameFrom = "OrderMenu";
		orderForm = "full";
		currTab = 0;
		if (savedInstanceState != null){
			  cameFrom = savedInstanceState.getString("cameFrom");
			  orderForm = savedInstanceState.getString("orderForm");
			  currentProdId = savedInstanceState.getLong("currProdId");
			  scr_prodDescr = savedInstanceState.getString("prodDescr");
			  imgPath = savedInstanceState.getString("prodImgPath");
			  try {
				  currTab = savedInstanceState.getInt("currTab");
			  } catch (Exception e){
				  currTab = 0;
			  }
			  
		}else{
			if (inentBundle != null){
				cameFrom = inentBundle.getString("cameFrom");
				orderForm = inentBundle.getString("orderForm");
			}
			currTab = 0;
			
		}

		// Any orderForm other than "simple", including null, gets the full seven-tab layout.
		if (orderForm != null && orderForm.equals("simple")){
			setContentView(R.layout.order_new_edit_simple_2);
			tabs = (TabHost) findViewById(R.id.tabhost);
			
	        // Setup the tabs
	        tabs.setup();
	        // Setup the sizes
	        tabs.getTabWidget().getLayoutParams().height = 55;	        
	        
	        // Tab 6 - Simple Form 
	        TabHost.TabSpec spec; 
	        spec = tabs.newTabSpec("tab6_simple");
	        spec.setContent(R.id.tab6_simple);
	        spec.setIndicator("Quick Form",null);
	        tabs.addTab(spec);

	        // Tab 7 - Simple Form 
	        spec = tabs.newTabSpec("tab7_simple");
	        spec.setContent(R.id.tab7_simple);
	        spec.setIndicator("Need more features?",null);
	        tabs.addTab(spec);
	    	// All tabs are reset to grey with black text before the selected one is painted. The
	    	// reverse order would leave the previous tab highlighted.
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
	            tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.LTGRAY);
	            
	            TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);        
	            tv.setTextColor(Color.parseColor("#000000"));

	            tabs.getTabWidget().getChildAt(i).getLayoutParams().height = 55;
	            
	        }

		}else{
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

	        for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++)
	        {
	            tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.LTGRAY); // unselected
	            TextView tv = (TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title);        
	            tv.setTextColor(Color.parseColor("#000000"));
	            
	        }
	        productView = (EditText) findViewById(R.id.orderproduct);
			
		}
      
		// currTab must be a valid index for the chosen layout: 0 to 1 for the simple form and 0 to
		// 6 for the full form. getChildAt returns null past the last tab.
		tabs.setCurrentTab(currTab);
		
    	// now highlight selected tab
	    tabs.getTabWidget().getChildAt(currTab).setBackgroundColor(Color.parseColor("#0000AA")); // dark blue
	    TextView tv = (TextView) tabs.getTabWidget().getChildAt(currTab).findViewById(android.R.id.title);
	    tv.setTextColor(Color.parseColor("#ffffff"));

	    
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
	    // The stored status wins, and the default document status is used when it is empty. The
	    // spinner also reports its initial selection once laid out, which writes that status back
	    // into STATUS.
	    statusSpinner.setSelection(posStat);
		statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {

				
				// Each status choice is persisted immediately, so it survives recreation of the
				// activity.
				ordStatus = mMainDbHelper.getNameByPosition(ordStatusArray, position);
				mMainDbHelper.insert_update_CurrentOrderField("STATUS", ordStatus);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

				
			}

		}); 

       
		nextOrderNbrFld = (TextView) findViewById(R.id.order_number);
     	
        orderDate = (TextView) findViewById(R.id.order_date);
        setOrderCurrDate();

		pickOrderDate = (ImageButton) findViewById(R.id.pick_order_date);
		pickOrderDate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		        // get the current date
		        final Calendar c = Calendar.getInstance();
		        mYear = c.get(Calendar.YEAR);
		        mMonth = c.get(Calendar.MONTH);
		        mDay = c.get(Calendar.DAY_OF_MONTH);
		        
				// The order-date and ship-date buttons share dialog 0; this flag tells which field
				// receives the picked date.
				what_calendar_button_was_pressed = "order";
				showDialog(0);
			}				
		});
		
		
	    if (orderForm == null || ! orderForm.equals("simple")){
			try {
				   
				// The copy button exists only in the full form; a missing button throws here and
				// is ignored.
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
        // A description restored from saved state is shown only when non-empty.
        if (scrProductDescr != null && scr_prodDescr != null && scr_prodDescr.length() > 0){
        	scrProductDescr.setText(scr_prodDescr);
        }
        scrProdIdFromDb = (TextView) findViewById(R.id.scr_prodId_from_db);
        scrProductPrice = (EditText) findViewById(R.id.prod_price);
        image = (ImageView) findViewById(R.id.product_img);
        prepareImg();

        
        scrShippingRow = (LinearLayout) findViewById(R.id.shipping_row);
        
        
        scrProductQty = (EditText) findViewById(R.id.prod_qty);
        scrProductQty.setOnKeyListener(this);
        scrProductQty.setOnClickListener(this);

        scrProductDiscType = (Button) findViewById(R.id.prod_disc_type);
        scrProductDiscType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	String discountSign = scrProductDiscType.getText().toString();
            	// Any text other than "%" switches to the percent resource string, and "%"
            	// switches to the currency symbol. Toggling back relies on that resource trimming
            	// to exactly "%".
            	if (discountSign != null && ! discountSign.trim().equals("%")){
                	discountSign = getResources().getString(R.string.oe_discount_percent);
            	}else{
            		discountSign = mMainDbHelper.getCurrencySymbol();
            	}
            	scrProductDiscType.setText(discountSign);
            }
        });
        
        scrOrdShipDate = (TextView) findViewById(R.id.ship_date);
        scrOrdShipVia = (EditText) findViewById(R.id.ship_via);
        scrOrdSnH = (EditText) findViewById(R.id.ship_n_handle);
        scrOrdSnHCurr = (TextView) findViewById(R.id.s_n_h_currency);
        scrOrdSnHCurr.setText(wrkCurrencySymbol);

        scrOrdAddPrDollar = (TextView) findViewById(R.id.add_pr_dollar);
        scrOrdAddPrDollar.setText(wrkCurrencySymbol);
        scrOrdAddPrDollar2 = (TextView) findViewById(R.id.add_pr_dollar_2);
        scrOrdAddPrDollar2.setText(wrkCurrencySymbol);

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
			   		 // The currency symbol and commas are dropped, and quote marks become spaces.
			   		 // With "$" as the symbol, "$1,250.00" is stored as "1250.00". Only outer
			   		 // spaces are trimmed.
			   		 wrkSnHS = s.toString().replace(curr, "").replace(",","").replace('"',' ').trim();
			   		 if (wrkSnHS.equals("")){
			   			wrkSnHS = "";
			   		 }
				}
                // Screen fields are moved into the current order before S_H is written, and the
                // checkout view is redrawn afterwards. This runs on every keystroke.
                createOrderOnCurrOrd();
        		mMainDbHelper.insert_update_CurrentOrderField("S_H", wrkSnHS);
        		showProductsOnCheckoutScreen();
			}
		});

        scrOrdTotal = (TextView) findViewById(R.id.total);

        scrOrdMemo = (EditText) findViewById(R.id.order_memo);
        scrOrdTaxRate = (EditText) findViewById(R.id.order_tax_rate);
        if (scrOrdTaxRate != null){
        	wrkTaxRateS = scrOrdTaxRate.getText().toString().trim();
        	// An empty rate or "0.00" is replaced by the default. The default is formatted from a
        	// double, so 8 shows as "8.0" and 8.25 as "8.25".
        	if (wrkTaxRateS == null || wrkTaxRateS.equals("") || wrkTaxRateS.equals("0.00")){
                double taxRateDefault = mMainDbHelper.getTaxRateDefault();
                wrkTaxRateS = taxRateDefault + "";
                scrOrdTaxRate.setText(wrkTaxRateS);
            	
        	} else {
        		scr_ordTaxRate = wrkTaxRateS;
        	}
        }
        
        scrPaymentTotal = (TextView) findViewById(R.id.payment_total);
        scrPaymentBalance = (TextView) findViewById(R.id.payment_balance);
        scrPaymentAmount = (EditText) findViewById(R.id.amount_paid);
        scrPaymentMemo = (EditText) findViewById(R.id.payment_memo);
        scrPaymentAmount = (EditText) findViewById(R.id.amount_paid);
        scrPaymentAmount.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {	
			}
					
			public void beforeTextChanged(CharSequence s, int start,
						int before, int after) {
			}
					
			public void onTextChanged(CharSequence s, int start, int before,
						int after) {
				// Cleared or null text is passed on as "0" so the balance can still be computed.
				String s1 = "0";
				if (s == null){
					s1 = "0";
				} else {
					s1 = s.toString();
				}
				calcAndSet_PaymentBalance(s1);
			}
		});

        scrPayNone = (RadioButton) findViewById(R.id.pay_none);
        scrPayCash = (RadioButton) findViewById(R.id.pay_cash);
        scrPayCheck = (RadioButton) findViewById(R.id.pay_check);
        scrPayCrCard = (RadioButton) findViewById(R.id.pay_credit);


        docTypeArray = mMainDbHelper.getDocumentTypeArray();
		docTypeSpinner = (Spinner) findViewById(R.id.doc_name);
	    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, docTypeArray);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		docTypeSpinner.setAdapter(adapter1);

        // The stored document type wins, and the default document type is used when it is null or
        // empty.
        currDocType = mMainDbHelper.get_CurrentOrderField("DOCUMENT_TYPE");
	    if (currDocType == null || currDocType.equals("")){
	    	currDocType = mMainDbHelper.getDocumentType();
	    }
        docTypeArray = mMainDbHelper.getDocumentTypeArray();
    	int pos = mMainDbHelper.getPositionByName(docTypeArray, currDocType);
        docTypeSpinner.setSelection(pos);

		docTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Totals change sign only when crossing the "return" boundary, compared
			// case-insensitively. Entering "return" makes them negative and leaving it makes them
			// positive. A change between two non-return types, or a null on either side, leaves
			// the totals alone.
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {

				// update total if change from 'return' to other
				String wrkPrevDocType = mMainDbHelper.get_CurrentOrderField("DOCUMENT_TYPE");
				docType = mMainDbHelper.getNameByPosition(docTypeArray, position);
				mMainDbHelper.insert_update_CurrentOrderField("DOCUMENT_TYPE", docType);
				String wrkOrdTotal = scrOrdTotal.getText().toString();
				if (docType != null && wrkPrevDocType != null){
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
        
        
		if (orderForm != null && orderForm.equals("simple")){
			setNewTable();
		} else {
        	setNewTable();
		}
		
        Bundle b = savedInstanceState;
        if (b == null){
            // This test passes only when cameFrom is non-null and not "OrderMenu". With no saved
            // state, cameFrom differs from its "OrderMenu" default only when it came from the
            // intent, so inentBundle is non-null inside this branch.
            if (cameFrom != null && (cameFrom == null || ! cameFrom.equals("OrderMenu"))){
                if (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch")){
                	
                    String orderTableName = inentBundle.getString("orderTableName");
                    if (orderTableName == null){
                        orderTableName = "CUSTOM_ORDER";
                    }
                    // The current order is emptied first so the stored order's rows are copied
                    // into a clean set of fields, without leftovers from an unfinished order.
                    mMainDbHelper.deleteCurrentOrder();
                	// Bundle.getInt returns 0 when "currOrdId" is absent.
                	currOrdNbr  = inentBundle.getInt("currOrdId");

                	// document type
        	        String ordDocType = mMainDbHelper.get_OrderField(orderTableName, currOrdNbr, "DOCUMENT_TYPE");
        	    	int ordDocTypePos = mMainDbHelper.getPositionByName(docTypeArray, ordDocType);

        	        docTypeSpinner.setSelection(ordDocTypePos);	
                	
                	// document status
            		String ordDocStatus = mMainDbHelper.get_OrderField(orderTableName, currOrdNbr, "STATUS");
        	    	int ordDocStatusPos = mMainDbHelper.getPositionByName(ordStatusArray, ordDocStatus);
                    statusSpinner.setSelection(ordDocStatusPos);	
        	    	
	                String wrkCurrOrdNbr = currOrdNbr + "";
	                nextOrderNbrFld.setText(wrkCurrOrdNbr);
	                mMainDbHelper.insert_update_CurrentOrderField("ORD_NBR", wrkCurrOrdNbr);

	                // Cursor columns as read below: 0 id, 1 order number, 2 field name, 3 value, 4
	                // to 7 product name, price, amount and tax.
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
	            			// Rows named "PRODUCT" go through the product insert so the four
	            			// product columns are kept. All other rows are stored as name/value
	            			// pairs.
	            			if (oName != null && oName.equals("PRODUCT")){
	            				noOfRows = mMainDbHelper.insert_update_CurrentOrderField_Product(oName, oValue, oPrName, oPrPrice, oPrAmt, oPrTax);
	            			} else {
	                			noOfRows = mMainDbHelper.insert_update_CurrentOrderField(oName, oValue);
	            			}
	            			// A row that fails to insert is only logged; loading goes on with the
	            			// remaining rows.
	            			if (noOfRows < 1){
	                			Utility.l("w", "!!!=== OrderNewEdit.onCreate(): not inserted: oId=" + oId + ", oNbr=" + oNbr + ", oName=" + oName + ", oValue="+ oValue 
	                					+ ", oPrName=" + oPrName + ", oPrPrice=" + oPrPrice + ", oPrAmt=" + oPrAmt + ", oPrTax=" + oPrTax);
	            			}
	            			c.moveToNext();
	                	}
	                	restoreOrderFromCurrentOrderTable();
	                	
	            	} else {
	        			Utility.l("w", "=== OrderNewEdit.onCreate(): from OrderList - no order data for currOrdNbr=" + currOrdNbr);
	            	}
                }
            } else {
                // Coming from the order menu, a held current order whose ORD_NBR no longer matches
                // the next number from the master is treated as finished. A new number, timers,
                // date and tax rate are then set. When the numbers match, the unfinished order
                // carries on.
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
        // This runs on every path, including after a restore from saved state, so the screen
        // always reflects the current-order fields.
        restoreOrderFromCurrentOrderTable();
    	try {
    		String wrkOrdNbr = nextOrderNbrFld.getText() == null ? null : nextOrderNbrFld.getText().toString();
    		String s1 = orderDate.getText() == null ? null : orderDate.getText().toString();
    		// Earlier generated files for this number and date are removed, named "Doc <number> __
    		// <date text>.pdf" and ".html.pdf". This comes after the restore so the names use the
    		// restored number and date. Failures are ignored.
    		Utility.deleteFile(Utility.MEMORY_DOWNLOAD + "Doc " + wrkOrdNbr + " __ " + s1 + ".pdf");
    		Utility.deleteFile(Utility.MEMORY_DOWNLOAD + "Doc " + wrkOrdNbr + " __ " + s1 + ".html.pdf");
		} catch (Exception e) {
		}
    	getClients();

        
        final Button travelTimerButton = (Button) findViewById(R.id.travel_timer);

        // The button text itself is the timer state and is stored as TRAVEL_BUTTON, so a running
        // timer shows "Stop" after a restart. Any text other than "Start" is handled as a stop.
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
            	
				if (travelTimerText != null && travelTimerText.equals("Start")){
            		travelTimerButton.setText("Stop");
            		time = Utility.curr_Time();
            		scrTravelTimeStart.setText(time);
            		scrTravelTimeStop.setText("00:00");
            		String prevTravelTotal = mMainDbHelper.get_CurrentOrderField("TRAVEL_TIME");
            		String travelTimeS;
            		// A previous TRAVEL_TIME is kept when a new interval starts, so totals can
            		// build up across intervals. "00:00" marks a stop not yet taken.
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
            		travelTimerButton.setText("Start");
                    String stopTime = Utility.curr_Time();
                    scrTravelTimeStop.setText(stopTime);
                    String start = mMainDbHelper.get_CurrentOrderField("TRAVEL_START");
                    String prevTravelTotal = mMainDbHelper.get_CurrentOrderField("TRAVEL_TIME");
                    if (prevTravelTotal ==  null || prevTravelTotal.length() == 0){
                    	prevTravelTotal = "00:00";
                    }
                    // The stored start, the new stop and the prior total all go into the result,
                    // which replaces TRAVEL_TIME.
                    String travelTime = calculateTime (start, stopTime, prevTravelTotal);
                    scrTravelTime.setText(travelTime);
            		
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_BUTTON", "Start");
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_STOP", stopTime);
            		mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_TIME", travelTime);
            	}
            	
            }
        });
        
        final Button workTimerButton = (Button) findViewById(R.id.work_timer);

        // Same state rules as the travel timer, stored under the WORK_ keys.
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
                    String workTime = calculateTime (start, stopTime, prevWorkTotal);
                    scrWorkTime.setText(workTime);
            		
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_BUTTON", "Start");
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_STOP", stopTime);
            		mMainDbHelper.insert_update_CurrentOrderField("WORK_TIME", workTime);
            	}
            	
            }
        });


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
                	
            		// The checks run in this order: the price must be non-zero, then total miles
            		// win over start and stop. With total 0, start 1200, stop 1250 and price 3.5
            		// the result is 50 * 3.5 = 175.0. After a warning the field still shows "0.0".
            		if (gas1Gal == 0){
                		Toast.makeText(OrderNewEdit.this, "Enter gas per gallon price", Toast.LENGTH_LONG).show();
            		} else if (miTotal > 0){
                		gasTotal = miTotal * gas1Gal;
            		} else if (miStop <= miStart){
                		Toast.makeText(OrderNewEdit.this, "Enter total miles OR start, stop miles", Toast.LENGTH_LONG).show();
            		} else {
            			gasTotal = (miStop - miStart) * gas1Gal;
            		}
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
            	// -1 in selectedClientId means no client from the client table is attached.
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
	                	 // Request codes 103 scan, 104 catalog, 106 client edit, 109 contacts, 110
	                	 // client list and 111 product list are how returned results are told
	                	 // apart. Keep them unique.
	                	 startActivityForResult(i, 106);
	               	  }
            	}
            		
            }
        });
    	
    	
    	Button getClientfromContactsButton = (Button) findViewById(R.id.add_client_from_contacts);
    	getClientfromContactsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
         	   Intent i = new Intent(OrderNewEdit.this, ClientFromContacts.class);
         	   i.putExtra("callingProcess","NEW ORDER PROCESS");
         	   startActivityForResult(i, 109);
         	   
            }
        });
        
    	Button getClientfromDbButton = (Button) findViewById(R.id.get_client_from_db);
    	getClientfromDbButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
         	   Intent i = new Intent(OrderNewEdit.this, Client.class);
         	   i.putExtra("currRowId", "-1");
         	   i.putExtra("callingProcess","NEW ORDER PROCESS");
        	   i.putExtra("clientMode",false);
         	   startActivityForResult(i, 110);
         	   
            }
        });


    	taxAll_Default = mMainDbHelper.getStringFromMaster("TAX_ALL_DEFAULT");
    	// Any case of "Y" is kept as read, and everything else becomes "N". This is set before the
    	// taxable radio defaults are applied.
    	if (taxAll_Default == null || ! taxAll_Default.equalsIgnoreCase("Y")){
    		taxAll_Default = "N";
    	} 
        scrProductDisc = (EditText) findViewById(R.id.prod_disc);

        scrProductTaxY = (RadioButton) findViewById(R.id.prod_taxable_y);
        scrProductTaxN = (RadioButton) findViewById(R.id.prod_taxable_n);
    	setDefaultValueForProdTaxable();

    	
    	// to use Barcode Scanner we need to install ZXing Barcode Scanner
    	String title = "Warning!";
        // Built once and reused every time the scanner app is missing.
        final AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
        downloadDialog.setTitle(title);
        downloadDialog.setMessage(getText(R.string.download_zxind));
        downloadDialog.setIcon(R.drawable.app_warning_1);
        downloadDialog.setCancelable(false);
    	String marketLink = mMainDbHelper.getMarketLink();
        // This market link value gets only an OK button; any other value offers an Install button
        // and a decline.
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
                	// The scan is started by intent action. ActivityNotFoundException means no
                	// installed app handles it, so the download dialog is shown instead.
                	Intent i = new Intent("com.google.zxing.client.android.SCAN");
                	startActivityForResult(i, 103);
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

            	// The product arrays may still be null after this call; they are logged and passed
            	// to the catalog as they are.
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
        		startActivityForResult(i, 104);
            }
        });
    
    	Button addProdButton = (Button) findViewById(R.id.add_product);
    	addProdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// Checks stop at the first failure: name, then price present, then price numeric,
            	// then quantity present.
            	if (productView == null || productView.getText() == null || productView.getText().toString() == null
            			 || productView.getText().toString().trim().equals("")){
            		Toast.makeText(OrderNewEdit.this, "Enter Product Name, please", Toast.LENGTH_LONG).show();
            	} else if (scrProductPrice == null || scrProductPrice.getText() == null || scrProductPrice.getText().toString() == null
            			 || scrProductPrice.getText().toString().trim().equals("")){
            		Toast.makeText(OrderNewEdit.this, "Enter Product Price, please", Toast.LENGTH_LONG).show();
            	} else {
            		String s = scrProductPrice.getText().toString().trim();
            		// Utility.StringToDouble returning Double.MIN_VALUE is taken as a failed
            		// parse. Quantity is only checked for being non-empty.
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
         	   Intent i = new Intent(OrderNewEdit.this, Product.class);
         	   i.putExtra("currRowId", "-1");
         	   i.putExtra("callingProcess","NEW ORDER PROCESS");
         	   startActivityForResult(i, 111);
         	   
            }
        });
        
    	Button taxRateButton = (Button) findViewById(R.id.change_tax_rate);
        taxRateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
     			// As with S&H, the screen data is saved first, then TAX_PCNT, then the checkout
     			// totals are redrawn. The rate text is stored untrimmed.
     			createOrderOnCurrOrd();
          		wrkTaxRateS = scrOrdTaxRate.getText().toString();
          		mMainDbHelper.insert_update_CurrentOrderField("TAX_PCNT", wrkTaxRateS);  
	            	showProductsOnCheckoutScreen();
            }
        });
        
    	final ImageButton hideShippingRowButton = (ImageButton) findViewById(R.id.hide_shipping_row);
    	hideShippingRowButton.setImageResource(R.drawable.ap_6_line_show);
    	hideShippingRowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// mShowShipping is 1 while the shipping row is shown and 0 while hidden; the icon
            	// offers the opposite action.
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
        
    	Button mPickDate = (Button) findViewById(R.id.pickDate);
        mPickDate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		        // get the current date
		        final Calendar c = Calendar.getInstance();
		        mYear = c.get(Calendar.YEAR);
		        mMonth = c.get(Calendar.MONTH);
		        mDay = c.get(Calendar.DAY_OF_MONTH);
		        
				Utility.l("i", " *** 5 ********** mYear=" + mYear + ", mMonth=" + mMonth + ", mDay=" + mDay);

				// Marks the shared dialog 0 as filling the ship date.
				what_calendar_button_was_pressed = "shipping";
				showDialog(0);
			}				
		});
        

        final AlertDialog.Builder alertBoxBuilderSaveOrder = new AlertDialog.Builder(this);
        title = "Warning!";
        alertBoxBuilderSaveOrder.setTitle(title);
        alertBoxBuilderSaveOrder.setIcon(R.drawable.app_warning_1);
        alertBoxBuilderSaveOrder.setCancelable(false);
        alertBoxBuilderSaveOrder.setPositiveButton("Email", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Save");
            	// Choosing "Email" sends the incomplete document anyway.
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
            	justSaveOrder_noEmails();
            }
        });

        final AlertDialog alertBoxSaveOrder = alertBoxBuilderSaveOrder.create();

    	Button mProcessPaymentButton = (Button) findViewById(R.id.save_and_email_order);
    	mProcessPaymentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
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
                // The client counts as present when either a stored CLIENT_ID or a typed client
                // name is non-empty.
                if ((OrdClientId == null || OrdClientId.equals("")) && (scr_clientName == null || scr_clientName.equals(""))){
                	completeMsg = "Client" ;
                }
                // Possible outcomes: no warning, "Client", "Product", or "Client and Product". Any
                // missing part asks for confirmation before emailing.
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
           		// Preview data is prepared before the browser preview is opened.
           		prepForPreviewAndPrint();
        		browserPreviewAndPrint();
            }
        });

        
        final AlertDialog.Builder alertBoxBuilderCancelOrder = new AlertDialog.Builder(this);
        title = "Warning!";
        alertBoxBuilderCancelOrder.setTitle(title);
        alertBoxBuilderCancelOrder.setIcon(R.drawable.app_warning_1);
        alertBoxBuilderCancelOrder.setCancelable(false);
        alertBoxBuilderCancelOrder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	// The order number is read from the current order before deleteCurrentOrder runs,
            	// because after the delete it can no longer be found to remove its signature.
            	String currOrdNbr = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
            	Utility.deleteSignature(currOrdNbr);
            	
            	// After deletion the screen is cleared and the activity closes, so no edited data
            	// is kept.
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
    

}

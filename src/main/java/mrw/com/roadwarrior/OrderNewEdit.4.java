package mrw.com.roadwarrior;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Activity for entering or editing one document (quote, order and so on). Screen values are staged
 * in CurrentOrderTable and then copied into the table named by mCurr_OrderTableName.
 */
public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener {

    static String[] docTypeArray;		
	private String[] ordStatusArray;			
						
	private String sendEmailUsing;
	
    private AutoCompleteTextView clientView;
    private String currDocStatus;
    private String currDocType;
    private Spinner docTypeSpinner;
    private MainDbAdapter mMainDbHelper;
    private TextView nextOrderNbrFld;
    private EditText orderBAddr;
    private TextView orderDate;
    private EditText orderEmail;
    private EditText orderPhone;
    private EditText orderPhone2;
    private EditText orderSAddr;
    private EditText orderTerms;
    private CheckBox saveThisClient;
    private EditText scrOrdMemo;
    private TextView scrOrdShipDate;
    private EditText scrOrdShipVia;
    private EditText scrOrdSnH;
    private EditText scrOrdTaxRate;
    private EditText scrPONbr;
    private EditText scrPaymentAmount;
    private TextView scrPaymentBalance;
    private EditText scrPaymentMemo;
    private TextView scrPaymentTotal;
    private EditText scrTravelTime;
    private TextView scrTravelTimeStart;
    private TextView scrTravelTimeStop;
    private EditText scrWorkTime;
    private TextView scrWorkTimeStart;
    private TextView scrWorkTimeStop;
    private Spinner statusSpinner;

    private String eMail = "";
    private String txt_eMail = "";
    private String emailSubject = "";
    private String emailShortMsg = "";
    private int emailErrorStep= 0;
    
    private String currTravelStartTime = null;
    private String currTravelStopTime  = null; 
    private String currTravelTotalTime = null;
    private String currWorkStartTime   = null; 
    private String currWorkStopTime    = null;
    private String currWorkTotalTime   = null; 
    private String currTravelButtonText = null; 
    private String currWorkButtonText   = null; 
    private String wrkCurrencySymbol = "$";
    private String scr_ordNbr = new String();               // values read from the screen
    private int scr_position = 0;
    private String scr_docType = new String();
    private String scr_docTypeUpper = new String();
    private int scr_positionS = 0;
    private String scr_docStatus = new String();
    private String scr_ordDate = new String();
    private String scr_ordPoNbr = new String();
    private String scr_ordTerm = new String();
    private String scr_clientName = new String();
    private String scr_cleintAddr = new String();
    private String scr_clientEmail = new String();
    private String scr_clientPhone = new String();
    private String scr_clientPhone2 = new String();
    private String scr_clientSAddr = new String();
    private String scr_ordTotal = new String();
    private String scr_ordPayBalance = new String();
    private String scr_ordPayAmt = new String();
    private String scr_ordPayMemo = new String();
    private String scr_ordPayMethod = new String();
    private String scr_ordShipDate = new String();
    private String scr_ordShipVia = new String();
    private String scr_ordSnH = new String();
    private String scr_ordTaxRate = new String();
    private String scr_ordOrderMemo = new String();
    private String scr_notesShow = new String();
    private String cameFrom = "OrderNewEdit";
    private String wrkTaxRateS = null;
    public String progressRpt = "";
	private String mCurr_OrderTableName;
    
	private String db_ord_nbr = "";
	private String db_ord_type = "";
	private String db_ord_date = "";
	private String db_ord_total = "";
	private String db_ord_pay_amt = "";
	private String db_ord_pay_balance = "";
	private RadioButton scrPayNone;
	private RadioButton scrPayCash;
	private RadioButton scrPayCheck;
	private RadioButton scrPayCrCard;
    private RadioButton scrNotesDisclN;
    
    /* ----------------------------------------------------------------------------- 
     * a)  Prepare HTML (and TXT) email to Client
     * b)  Save document (Quote, Order etc.) on the DB
     * c)  Save a copy of the order on the SD card
     * d)  Clean CurrentOrderTable and get the Next Number for the next Order (if not came from OrderList or OrderSearch)
     * e)  Send the email, if that option is on
     * -----------------------------------------------------------------------------
     */
    private void ordSaveEmailPrepforNextOrd_3() {	
    	// Each step below has its own try, so a failure only logs and the later steps still run.
    	// emailErrorStep keeps the last failing step: if steps 2 and 3 both fail, it ends as 3.
    	emailErrorStep = 0;
    	// This call is outside every try, so an exception here propagates and none of the steps
    	// run.
    	saveValuesFromScreenToCurrentOrderTable();
    	
    	// 1. prepare E-mail
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): 1. prepare E-mail");
    	try {
    		// prepareEmail writes the screen to CurrentOrderTable again before building the HTML,
    		// so the email reflects the latest edits.
    		prepareEmail("withoutImg");
        } catch (Exception e) {	
 		    emailErrorStep = 1;
 			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 1. \n e="+e);
 		}	 
    	// 2. save current order to Order DB
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): 2. save current order to Order DB");
		try {
	    	// This must run before step 4, because it reads CurrentOrderTable and step 4 deletes
	    	// it.
	    	saveCurrOrderToOrderDb();
        } catch (Exception e) {	
 		    emailErrorStep = 2;
 			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 2. \n e="+e);
 		}
		
    	// 3. save Order on SD
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  3. save Order on SD");
		try {
			saveOrderOnSD();
        } catch (Exception e) {	
 		    emailErrorStep = 3;
 			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 3. \n e="+e);
 		}	
		
    	// 4. clean after yourself, prepare for next Order  or go back from where you came
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  4. clean after yourself, prepare for next Order "
    			+" or go back from where you came");
		try {
			// The current order is cleared only after it has been copied to the order table and to
			// SD.
			mMainDbHelper.deleteCurrentOrder();
        } catch (Exception e) {	
 		    emailErrorStep = 4;
 			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  // 4. \n e="+e);
 		}
		
    	// 5. Prepare next ord number
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  5. Prepare next ord number");
		try {
			// cameFrom starts as "OrderNewEdit", so unless it was changed to OrderList or
			// OrderSearch the counter is advanced. Re-saving an existing order leaves the next
			// number alone.
			if (cameFrom != null && (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch"))) 
				;// if it's from OrderList or OrderSearch, don't prepare next order number
			else {
				// For example, a stored next number of 41 becomes 42. Any signature kept under 42
				// is then deleted so the new document starts without one.
				int currOrd = mMainDbHelper.getNextOrderNbr();
				currOrd++;
				mMainDbHelper.setNextOrderNbr(currOrd);
				Utility.deleteSignature(""+currOrd);
			}
			// This runs in both branches, so the number field is refreshed even when the counter
			// is unchanged.
			setOrderNbr();
    	} catch (Exception e) {	// catches ANY exception
		    emailErrorStep = 5;
			Utility.l("e", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  // 5. \n e="+e);
		}

		// 6. send E-mail
    	Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  6. send E-mail");
    	try {
    		String sendEmailOpt = mMainDbHelper.getEmailOption();
    		// Only the exact value "Y" enables sending. Null or any other value takes the else
    		// branch.
    		if (sendEmailOpt != null && sendEmailOpt.equals("Y")) 
    			try { 
    				// A failure here is reported only through progressRpt. emailErrorStep becomes
    				// 6 only if reading the email option throws.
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
    	// No email step runs here. Step numbers match ordSaveEmailPrepforNextOrd_3, so
    	// emailErrorStep values mean the same in both flows.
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
			setOrderNbr();
    	} catch (Exception e) {	// catches ANY exception
		    emailErrorStep = 5;
			Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails():  // 5. \n e="+e);
		}
		// The screen is cleared and the activity finishes even if earlier steps failed.
		clearScreenFields();
		finish(); 
	}
   /**
    * Save order values from CurrentOrderTable to the current order table (mCurr_OrderTableName)
    */
   private void saveCurrOrderToOrderDb() {
       // If ORD_NBR is missing or not numeric, ordNbr stays 0 and the rows are deleted and written
       // under number 0.
       String ordNbrS = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
       int ordNbr = 0;
       try { ordNbr = Integer.parseInt(ordNbrS);
       } catch (Exception  e)  { Utility.l("e", "==== OrderNewEdit.saveCurrOrderToOrderDb(): converting String ordNbrS="+
            		ordNbrS+", to int. \n   e="+e);
       }
       // Existing rows for this number are removed first, so re-saving an edited order replaces it
       // instead of duplicating its fields.
       mMainDbHelper.deleteOrders(mCurr_OrderTableName,ordNbr);
       Cursor c = mMainDbHelper.fetchAllCurrentOrderFields();

       if (c == null) 
       	Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): CurrentOrderTable is empty! cursor is NULL ");
       else { 
       	// Ties the cursor's life to the activity so it is closed with it.
       	startManagingCursor(c);
           int nbrOfFlds = c.getCount();
           if (nbrOfFlds <=0 ) 
            	Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): CurrentOrderTable is empty! cursor count is 0 ");
           else {  	        	
               // The loop reads a row before advancing, so the cursor must already be on its first
               // row.
               for (int i=0; i < nbrOfFlds ; i++)   {
            	    // Column indexes are fixed: 1 field name, 2 value, 3 product name, 4 price, 5
            	    // amount, 6 taxable.
            	    String ordFieldName = c.getString(1);
            	    // ORD_NBR is not copied as a field because the number is passed separately as
            	    // ordNbr on every inserted row.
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
   	// This is an assignment, not an append, so it resets progressRpt. The email step later appends
   	// to it. If this method throws earlier, the old text is kept.
   	progressRpt = "1. Document Saved at Database";	
   }
   
   // ------- util functions -------
   /**
    * Save values from Screen to CurrentOrderTable
    */
   private void saveValuesFromScreenToCurrentOrderTable() {
       // The order number is read here but not written as a field below.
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

       
       // Timer button labels are stored with the order alongside the start, stop and total times.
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
      	// The box is unchecked before saving. The second call made from prepareEmail therefore
      	// does not save the same client again.
      	if (saveThisClient!= null && saveThisClient.isChecked()) {
   			saveThisClient.setChecked(false);
   	    	saveClientFromScreen(scr_clientName,scr_cleintAddr,scr_clientSAddr,scr_clientEmail,scr_clientPhone,scr_clientPhone2);
   		} 
       scr_ordTotal = scrPaymentTotal.getText() == null ? null : scrPaymentTotal.getText().toString().trim();
       scr_ordPayBalance = scrPaymentBalance.getText() == null ? null : scrPaymentBalance.getText().toString().trim();
       scr_ordPayAmt = scrPaymentAmount.getText() == null ? null : scrPaymentAmount.getText().toString().trim();
       scr_ordPayMemo = scrPaymentMemo.getText() == null ? null : scrPaymentMemo.getText().toString().trim();

       // If no payment radio is checked, or a button is null, the method falls back to "None".
       if (scrPayNone != null && scrPayNone.isChecked() ) scr_ordPayMethod = "None"; 
          else if (scrPayCash != null && scrPayCash.isChecked() ) scr_ordPayMethod = "Cash"; 
          else if (scrPayCheck != null && scrPayCheck.isChecked() ) scr_ordPayMethod = "Check"; 
          else if (scrPayCrCard != null && scrPayCrCard.isChecked() ) scr_ordPayMethod = "Credit Card"; 
          else scr_ordPayMethod = "None";
          
       // Notes are hidden only when that radio is checked. Otherwise the default is "Notes Show".
       if (scrNotesDisclN != null && scrNotesDisclN.isChecked() ) scr_notesShow = "Notes Hide"; 
          else scr_notesShow = "Notes Show";
       
       scr_ordShipDate = scrOrdShipDate.getText() == null ? null : scrOrdShipDate.getText().toString();
       scr_ordShipVia = scrOrdShipVia.getText() == null ? null : scrOrdShipVia.getText().toString().trim();
       scr_ordSnH = scrOrdSnH.getText() == null ? null : scrOrdSnH.getText().toString().trim();
       scr_ordOrderMemo = scrOrdMemo.getText() == null ? null : scrOrdMemo.getText().toString().trim();
    	// If the tax field is null, scr_ordTaxRate keeps its previous value.
    	if (scrOrdTaxRate != null) {
    		wrkTaxRateS = scrOrdTaxRate.getText().toString().trim();
    		if (wrkTaxRateS == null || wrkTaxRateS.equals("")) {
    			// An empty tax rate becomes the database default, written back to the screen so
    			// later reads match. For example, 8.25 gives "8.25" and 8.0 gives "8.0".
    			double taxRateDefault = mMainDbHelper.getTaxRateDefault();
    			wrkTaxRateS = ""+taxRateDefault;
    			scrOrdTaxRate.setText(wrkTaxRateS);
    			scr_ordTaxRate = wrkTaxRateS;
    		} else scr_ordTaxRate = wrkTaxRateS;
    	} 
       
       // Field names written here are the names later read back from CurrentOrderTable, for
       // example ORD_NBR in saveCurrOrderToOrderDb.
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
    	
    	// ordDate always ends up as the current timestamp. The screen date read in the else branch
    	// is overwritten.
    	if (orderDate.getText() == null) ordDate = Utility.myTimestampUpToMinAaPm2();
    		else {
    			ordDate = orderDate.getText().toString();
    			ordDate = Utility.myTimestampUpToMinAaPm2();
    		}
    	
    	emailSubject = mMainDbHelper.getStringFromMaster("EMAIL_SUBJECT");
    	// A null, empty or whitespace-only subject is first made "" and then replaced by the
    	// default on the next line.
    	if(emailSubject == null || emailSubject.trim().equals("") || emailSubject.length() <= 0) emailSubject="";
    	// For order number "42" this gives "MRW Doc42 __ " followed by the timestamp, with no
    	// space before the number.
    	if (emailSubject ==  null || emailSubject.length() <= 0) 
    		emailSubject = "MRW Doc"+ordNbr+" __ "+ordDate;
    	 
    	// Screen values are refreshed before the TXT and HTML versions are built.
    	saveValuesFromScreenToCurrentOrderTable(); // to send latest screen information by email
    	eMail = ""; txt_eMail = "";
    	
        // The TXT version is built only when sendEmailUsing is "J". Otherwise txt_eMail stays "".
        if (sendEmailUsing !=null && sendEmailUsing.equals("J")) txt_eMail = prepareTxtEmail();
    	eMail = createOrderHTML(ordNbr, aboutImg);
    	
    	// Prepare email's short message
    	String db_ord_pay_amt_S = db_ord_pay_amt;
    	// A null or non-numeric paid amount makes valueOf throw, and the amount is then shown as a
    	// formatted 0.
    	try { Double d = Double.valueOf(db_ord_pay_amt_S).doubleValue();
    		db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol,d);
    	} catch (Exception e) { db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol,0);
    	}
		// The short message is one line made from the company name and the db_ord_* values.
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
		
		// The same HTML string is both loaded and returned, so the displayed page and the email
		// body match.
		String  myHtml = getHTML(ordNbr,aboutImg);
		
		loadHtml(myHtml);
		return myHtml;
	}

    
 } // closing for main class

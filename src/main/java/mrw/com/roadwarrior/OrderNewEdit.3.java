package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.util.Calendar;

public class OrderNewEdit extends Activity implements View.OnClickListener,
	                                              View.OnKeyListener {

    private TextView orderDate;
    private TextView scrWorkTimeStart, scrWorkTimeStop;
    private TextView scrTravelTimeStart, scrTravelTimeStop;
    private EditText scrWorkTime;
    private EditText scrTravelTime;
    private EditText scrOrdTaxRate;
    private TextView scrOrdShipDate;
	private TextView nextOrderNbrFld;

    private MainDbAdapter mMainDbHelper;

    // date picked in the calendar dialog
    private int mYear;
    private int mMonth;
    int mDay;

	//Payment
	private RadioButton scrPayCash;
	private RadioButton scrPayNone;
	private RadioButton scrPayCheck;
	private RadioButton scrPayCrCard;		
	private EditText    scrPaymentAmount;
	private EditText    scrPaymentMemo;
	private String      wrkOrdTotalS;
	private String      wrkAmountS;
	private String      wrkBalanceS;
  
	private String eMail    = ""; 
	private int    emailErrorStep = 0;
	
	private String scr_ordNbr = new String();    
    
    private String what_calendar_button_was_pressed = "shipping";
	
	private String cameFrom = "OrderNewEdit";
	
	private String wrkTaxRateS = null;
	
	private String fileNameForSDCard = "";

	public String progressRpt = "";

	volatile boolean stop = false;
	
	private RadioButton scrNotesDisclN;
	private ProgressDialog progDailog;
	
	@Override
	public void onDestroy() {
		// The current order is removed only when this screen was opened from the order list or
		// search. It must run before the helper is closed below.
		if (cameFrom != null && (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch")) ) {
			mMainDbHelper.deleteCurrentOrder();
		}
		
		if (mMainDbHelper != null) {
			mMainDbHelper.close();  
		}
		
		Utility.deleteTempImg();
		super.onDestroy(); 
	}

	private void updateDisplay() {

	    // Month is 0 based so add 1
		int wrkMM = mMonth + 1;

	    Utility.l("i", " *** 7 ********** mYear="+mYear+", mMonth="+mMonth+", mDay="+mDay );

		// Builds "MM-DD-YYYY" with zero padding, for example mMonth 2 and mDay 5 give "03-05-"
		// followed by the year.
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

		// The picked date goes to the order date or to the ship date depending on which button
		// opened the picker. Any other value is only logged.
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

		    // mYear starts at 0, so the first time the picker opens it falls back to today. Later
		    // it reopens on the last picked date.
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

	        // Dialog id 0 is the only one handled; any other id returns null.
	        return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	    }
	    return null;
	}

	/* ***************************************
	 * Create the Menu
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    
		// These item ids must match the cases in onMenuItemSelected.
		MenuItem miCalcPrice = menu.add(Menu.NONE, 107, Menu.NONE, R.string.dsc_header);
		miCalcPrice.setIcon(R.drawable.ap_6_calculator_sm);

	    menu.add(Menu.NONE, 101, Menu.NONE, R.string.common_help  ).setIcon(android.R.drawable.ic_menu_help);
		menu.add(Menu.NONE, 102, Menu.NONE, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
		
		MenuItem miHome = menu.add(Menu.NONE, 999, Menu.NONE, R.string.common_home);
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
		case 107:
			priceCalc();   
			break;

	    case 101:
	        showHelpScreen();   
	        break;

		case 102:
			Utility.logout(this);
			break;

		case 999:
			Utility.goHome(this);
			break;
	        
	        default:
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

		// Screen values are stored first so the prepared document reflects what is on screen.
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
			// The document and PDF names are built from the same order number and date, so the
			// deletes below remove earlier exports for this order and date only.
			fileNameForSDCard = "Doc " + ordNbr + " __ " + ordDate + ".html";
			
			// Delete previously generated PDF files
			
			String pdfDownloadPath4Delete =  Utility.MEMORY_DOWNLOAD + "Doc "+ordNbr+" __ "+ordDate+".pdf";
			Utility.deleteFile(pdfDownloadPath4Delete);

			pdfDownloadPath4Delete =  Utility.MEMORY_DOWNLOAD + "Doc "+ordNbr+" __ "+ordDate+".html.pdf";
			Utility.deleteFile(pdfDownloadPath4Delete);
			
	        Utility.l("i", "=== OrderNewEdit.browserPreviewAndPrint(): 1. eMail="+eMail);
	        Utility.l("i", "=== OrderNewEdit.browserPreviewAndPrint(): 1. fileNameForSDCard="+fileNameForSDCard+", ordNbr="+ordNbr);

			DatabaseExport de = new DatabaseExport(this, fileNameForSDCard, eMail, "doc");
			if (de == null) {
				return;
			} 
			de.exportDoc(eMail);

			Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	
			String fullPath = Utility.MRW_DIR_DOCUMENTS + File.separator + fileNameForSDCard;

			try {
			
				File f = new File(fullPath);
				
				try {
					
					Uri uri = Uri.fromFile(f);        
					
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
				    
				    // The chooser's base intent uses "multipart/related". The three "text/html"
				    // intents are offered first as initial choices.
				    Intent chooserIntent = Intent.createChooser(intent0, "Choose browser to view document:");
				    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent1,intent2,intent4});                        
		
				    // Request code 112 marks the return from the document viewer; 113 is used for
				    // the signature screen.
				    startActivityForResult(chooserIntent, 112);
					
				} catch (Exception e0) {
			
					// fall back to the stock browser
					try {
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

		// Screen values are stored before the signature screen opens so it works from the current
		// order data.
		saveValuesFromScreenToCurrentOrderTable();

	    Intent i = new Intent(this, Signature2.class);

		i.putExtra("ordNbr", scr_ordNbr);

	    startActivityForResult(i, 113);		
		
	}

	/* ***************************************
	 * toggle to full screen
	 */
	private void gotoFullForm() {
	    Intent i = new Intent(this, OrderNewEdit.class);
	    
	    // The new instance gets cameFrom "OrderMenu", so its onDestroy does not delete the current
	    // order.
	    i.putExtra("cameFrom", "OrderMenu");
	    i.putExtra("orderForm", "full");
	    
	    startActivity(i);
	}
	
	/* ***************************************
	 * set order number 
	 */
	private void setOrderNbr() {

		int currNextOrdNbr = mMainDbHelper.getNextOrderNbr();
		String workString = ""+currNextOrdNbr;
		nextOrderNbrFld.setText(workString);
		
	}

	/*
	 *   R E S E T   T I M E R S
	 */
	private void resetTimers() {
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
		
		int currNextOrdNbr = mMainDbHelper.getNextOrderNbr();
		// The stored date is read from CUSTOM_ORDER by the next order number. When it is empty,
		// today's date is written to the current order.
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
		String s = mMainDbHelper.get_CurrentOrderField("TAX_PCNT");
		// The default rate is only shown on screen here. It reaches the database only when the
		// screen values are saved.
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
        
    	// Seven characters is taken as "HH:MM" plus a two-letter AM/PM suffix, for example
    	// "01:30PM" gives 13 * 60 + 30 = 810. Any length other than 5 or 7, or null, gives 0.
    	if (myDate != null && myDate.length() == 7) {
        	  
            HH   = myDate.substring(0, 2);
            MM   = myDate.substring(3, 5);
            AMPM = myDate.substring(5);

            // Integer.valueOf throws NumberFormatException if the hour or minute part is not
            // numeric; this method does not catch it.
            startHH  = (HH != null && !HH.trim().equals(""))   ? Integer.valueOf(HH) : 0;
            startMM  = (MM != null && !MM.trim().equals(""))   ? Integer.valueOf(MM) : 0;
            
            if (AMPM != null && AMPM.equalsIgnoreCase("PM")) {
            	if (startHH < 12) {
            		startHH = startHH + 12;
            	}
            }
            
            startHHMM = startHH * 60 + startMM;
            
    	} else if (myDate != null && myDate.length() == 5) {
        	  
            // Plain "HH:MM", for example "08:45" gives 8 * 60 + 45 = 525.
            HH   = myDate.substring(0, 2);
            MM   = myDate.substring(3, 5);

            startHH  = (HH != null && !HH.trim().equals(""))   ? Integer.valueOf(HH) : 0;
            startMM  = (MM != null && !MM.trim().equals(""))   ? Integer.valueOf(MM) : 0;
            
            startHHMM = startHH * 60 + startMM;
            
    	} 

        return (startHHMM);
    }

    /**
     * Adds the span from start to stop to prevTotalTime and returns "HH:MM". For example, start
     * "23:30" (1410), stop "00:15" (15 + 1440) and previous "01:00" (60) give 105 minutes,
     * "01:45".
     */
    public String calculateTime(String startTime, String stopTime, String prevTotalTime) {
    	
    	int startHHMM  = getTimeinMin(startTime);
    	int stopHHMM  = getTimeinMin(stopTime);
    	int wrkTotalHHMM  = getTimeinMin(prevTotalTime);

        if (startHHMM > stopHHMM) {
        	// stop time is on the next day
        	stopHHMM = stopHHMM + 24 * 60;         
        }
              
        // Equal start and stop add nothing. A stop earlier than start is counted as the next day.
        int diffMinTotal = stopHHMM - startHHMM; 
               
        diffMinTotal = diffMinTotal + wrkTotalHHMM;        
        
        // Hours are not wrapped at 24, so 1500 minutes give "25:00", and 100 hours or more give
        // three hour digits.
        int diffHW = diffMinTotal / 60;         
        int diffMW = diffMinTotal % 60;         

        String HHw = (diffHW < 10) ? "0"+diffHW : ""+diffHW;        
        String MMw = (diffMW < 10) ? "0"+diffMW : ""+diffMW;
        
        String HHMMW = HHw + ":" + MMw;
        
        return ( HHMMW );
    	
    }

    /**
     * Reads the hour from characters 12-13 and the minutes from character 15 to the end of each
     * string. Strings shorter than 15 characters throw StringIndexOutOfBoundsException, and an
     * empty or null argument returns 0.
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

            // A stop earlier than start is counted as the next day, adding 24 * 60 minutes.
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

		try {
			//Check radio
			String wrkString = null;
			// The first checked button wins, in the order None, Cash, Check, Credit Card. If none
			// is checked, "None" is stored.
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

			// These work strings are stored as they are, including null if they were never set.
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

			// "Notes Hide" is stored only when that button is checked; otherwise "Notes Show" is
			// stored.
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
		
		// A Handler built here posts to the calling thread's looper, so the "Saved" toast is shown
		// from that thread rather than from the worker.
		final Handler handlerExpHandl = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
		        Toast.makeText(OrderNewEdit.this, "Saved", Toast.LENGTH_LONG).show();
		        Utility.l("i", "=== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): progressRpt="+progressRpt);
		    }
		};
	    
		progDailog = new ProgressDialog(this);
		progDailog.setCancelable(true);
		progDailog.setMessage("Please wait ...");
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDailog.show();

        try {
        	final Thread t = new Thread() {
        		@Override
        		public void run() {
        			try {
        				ordSaveEmailPrepforNextOrd_3();
        				
        			} catch(Exception e) {
        				// When the worker fails, the screen fields are cleared only if
        				// emailErrorStep has gone past 3; for earlier steps the entered values
        				// stay on screen.
        				if (emailErrorStep > 3) {
        				    clearScreenFields();
        				}
				        Utility.l("e", "==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): emailErrorStep="+emailErrorStep+", inside Thread \n e="+e );
        			}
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
   
}

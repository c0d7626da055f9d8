/*
 * Collects order search criteria and either opens one order directly or sends a WHERE clause to
 * the order list. onCreate opens the database, reads the order table name and fills the client and
 * status autocompletes and the two field-name spinners from that table. The Go button runs
 * validateCriteria, which checks the inputs in a fixed priority order (order number, date, client,
 * status, balance, custom field) and uses only the first non-blank one. An order number opens
 * OrderNewEdit when that order has a DOCUMENT_TYPE value; every other path builds a filter on
 * CURR_ORD_FIELD_NAME and CURR_ORD_FIELD_VALUE and starts OrderList. Both children are started for
 * a result so a logout can close this screen too.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 *  Designed for entering search criteria for finding needed orders to work with
 */

public class OrderSearch extends Activity {
	/**
	 * Loaded once in onCreate; the item-click listeners index into these arrays, so they must
	 * match the adapters' contents.
	 */
	private String[] clientNameArray;
	private String[] fldNameArray;
	private String[] statusValArray;
	private MainDbAdapter mMainDbHelper;
	/**
	 * Passed to every adapter query and handed to both child screens as "orderTableName".
	 */
	private String tableName;
	
	/**
	 * Request code for both child screens; onActivityResult looks only at the result code, not at
	 * this value.
	 */
	private static final int ACTIVITY_EDIT = 101;
	private static final int ACTIVITY_LOGOUT = 102; 
	private static final int ACTIVITY_HELP = 103; 
	
	private EditText scrOrdNbr;
	private EditText scrOrdDate;
	private AutoCompleteTextView scrClientName;
	private AutoCompleteTextView scrStatusVal;
	private EditText scrOrdBalance;
	private Spinner  scrFldNameSpn;
	private EditText scrFldVal;
	private Spinner  scrSortField;

	/**
	 * Criteria hold the last values read; validateCriteria overwrites only the ones it reaches in
	 * its priority chain.
	 */
	private String criteriaDocNbr = null;
	private String criteriaDate = null; 
	private String criteriaClient = null; 
	private String criteriaStatus = null; 
	private String criteriaBalance = null; 
	private String criteriaFldName = null;
	private String criteriaFldValue = null;
	/**
	 * Rebuilt on each search; null is sent to OrderList when no criteria are entered.
	 */
	private String filterSql = null;
	private String sortSql = null;

	private static final int DATE_DIALOG_ID = 0;	
	/**
	 * Date picker state; mMonth is zero-based like Calendar.MONTH, which is why updateDisplay adds
	 * one.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * Stores the picked date and writes it into the date field in the m-d-yyyy form that
	 * validateCriteria parses.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
	    new DatePickerDialog.OnDateSetListener() {
	        public void onDateSet(DatePicker view, int year, 
	                              int monthOfYear, int dayOfMonth) {
	            mYear = year;
	            mMonth = monthOfYear;
	            mDay = dayOfMonth;
	            updateDisplay();
	        }
	    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    mMainDbHelper = new MainDbAdapter(this);
	    mMainDbHelper.open();
	    // Fetched before the lookups below, which all need the table name.
	    tableName = mMainDbHelper.getOrderTableName();

	    setContentView(R.layout.order_search);
	        
	    scrOrdNbr = (EditText) findViewById(R.id.search_ord_number);
	    scrOrdDate = (EditText) findViewById(R.id.search_ord_date);
	    scrClientName = (AutoCompleteTextView) findViewById(R.id.search_ord_client);
	    scrStatusVal = (AutoCompleteTextView) findViewById(R.id.search_ord_status);
	    scrOrdBalance = (EditText) findViewById(R.id.search_ord_balance);
	    scrFldNameSpn = (Spinner) findViewById(R.id.search_ord_fld_name);
	    scrFldVal = (EditText) findViewById(R.id.search_ord_fld_value);
	    scrSortField = (Spinner) findViewById(R.id.sort_ord_fld_name);

	    clientNameArray = mMainDbHelper.getAllClientsFromOrder(tableName);	    
	    fldNameArray = mMainDbHelper.getAllFieldNamesFromOrder(tableName);	    
	    statusValArray = mMainDbHelper.getAllStatusValFromOrder(tableName);	    

	    //Set date text field as button
	    scrOrdDate.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                showDialog(DATE_DIALOG_ID);
	            }
	        });
	    // Returning true consumes the touch, so the field opens the picker instead of taking typed
	    // text; the click listener covers clicks that do not come from touch.
	    scrOrdDate.setOnTouchListener(new View.OnTouchListener(){
	    	public boolean onTouch(View v, MotionEvent e) { 
	    		showDialog(DATE_DIALOG_ID);
	    		return true;
	    	}
	    });

	    //initialize today's date for the date picker
	    final Calendar c = Calendar.getInstance();
	    mYear = c.get(Calendar.YEAR);
	    mMonth = c.get(Calendar.MONTH);
	    mDay = c.get(Calendar.DAY_OF_MONTH);

	    // Autocomplete is wired only when there is at least one client name; otherwise the field
	    // is a plain text box.
	    if((clientNameArray != null) && (clientNameArray.length > 0)){
		    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
		            android.R.layout.simple_dropdown_item_1line, clientNameArray);
	        
	        scrClientName.setThreshold(1);// show hint when 1st char is entered
	        scrClientName.setAdapter(adapter2);

	        scrClientName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The position refers to the filtered dropdown, not the full array, so the
						// shown text is searched for; with names Alpha, Beta, Bravo and input "B",
						// picking Bravo gives position 1 but the search finds index 2. If the text
						// is not found, the raw position is used.
						int selPosition = position;
						TextView textView = (TextView)view;
						if(textView == null) {
							selPosition = position;
						}else{
							String compName = textView.getText().toString().trim();
							selPosition = 0;
							while(selPosition < clientNameArray.length && !clientNameArray[selPosition].equals(compName)){
								selPosition = selPosition + 1;
							}
							if(selPosition >= clientNameArray.length) selPosition = position;
						}
						
						criteriaClient = clientNameArray[selPosition];
					}
	        	}
	        );
	    }
	    
	    if((statusValArray != null) && (statusValArray.length > 0)){
		    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
		            android.R.layout.simple_dropdown_item_1line, statusValArray);
	        
	        scrStatusVal.setThreshold(1);// show hint when 1st char is entered
	        scrStatusVal.setAdapter(adapter2);

	        // Same position-to-array lookup as the client list, applied to status values.
	        scrStatusVal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						int selPosition = position;
						TextView textView = (TextView)view;
						if(textView == null) {
							selPosition = position;
						}else{
							String compName = textView.getText().toString().trim();
							selPosition = 0;
							while(selPosition < statusValArray.length && !statusValArray[selPosition].equals(compName)){
								selPosition = selPosition + 1;
							}
							if(selPosition >= statusValArray.length) selPosition = position;
						}
						
						criteriaStatus = statusValArray[selPosition];
					}
	        	}
	        );
	    } 

	    //-- Spinner ---- for field name spinner
	    if((fldNameArray != null) && (fldNameArray.length > 0)){
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
	                android.R.layout.simple_spinner_item, fldNameArray);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        scrFldNameSpn.setAdapter(adapter);

	        scrFldNameSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
	    				// Kept in step with the spinner, though validateCriteria reads
	    				// getSelectedItem again when it reaches this criterion.
	    				criteriaFldName = fldNameArray[position];
	    			}
	        		public void onNothingSelected(AdapterView<?> parent) {
	        		}
	        	}
	        );
	    } 

	    //-- Spinner ---- for sort field spinner
	    if((fldNameArray != null) && (fldNameArray.length > 0)){
	        // Filled with the same field names as the filter spinner.
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
	                android.R.layout.simple_spinner_item, fldNameArray);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        scrSortField.setAdapter(adapter);

	        scrSortField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
	    			}
	        		public void onNothingSelected(AdapterView<?> parent) {
	        		}
	        	}
	        );
	    } 

	    //--- Buttons Handlers
	    Button goSerchButton = (Button) findViewById(R.id.search_go_n_search);
        goSerchButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				validateCriteria();
			}
		});	    
	}

	/**
	 * Closes the DB connection before exiting
	 */
	@Override
	public void onDestroy(){
		//closes connection to DB
		if(mMainDbHelper != null){
			mMainDbHelper.close();
		}
		super.onDestroy();
	}

	protected Dialog onCreateDialog(int id) {
	    Dialog dialog = null;
	 
	    switch(id) {
	    case DATE_DIALOG_ID:
	        // Seeded with the current picker fields; any other id returns null.
	        dialog = new DatePickerDialog(this,
	                    mDateSetListener,
	                    mYear, mMonth, mDay);
	        break;
	    }
	    return dialog;
	}

	private void updateDisplay() {
	    // Month index 2 and day 5 give "3-5-yyyy": month one-based, with no zero padding.
	    String shipDate = 
		    new StringBuilder()
		        .append(mMonth + 1).append("-")
		        .append(mDay).append("-")
		        .append(mYear).toString();
	    scrOrdDate.setText(shipDate);
	}

	/**
	 * Doubles single quotes so a value can be placed inside an SQL string literal
	 */
	private static String escapeSql(String value){
		// For example, it's becomes it''s; null stays null.
		return value == null ? null : value.replace("'", "''");
	}
		 	  
	/**
	 * Validate entered criteria, prepare query and call Order List for listing orders
     */   
	private void validateCriteria(){
		
		// Reset so a filter from an earlier search cannot carry over.
		filterSql = null;
		sortSql = null;

		criteriaDocNbr = scrOrdNbr.getText().toString();
		// Only the first non-blank input is used: if both client and status are filled, only the
		// client filter is built.
		if(criteriaDocNbr == null || criteriaDocNbr.trim().equals("")){
			criteriaDate = scrOrdDate.getText().toString();			
			if(criteriaDate == null || criteriaDate.trim().equals("")){
				criteriaClient = scrClientName.getText().toString();			
				if(criteriaClient == null || criteriaClient.trim().equals("")){
					criteriaStatus = scrStatusVal.getText().toString();			
					if(criteriaStatus == null || criteriaStatus.trim().equals("")){
						criteriaBalance = scrOrdBalance.getText().toString();			
						if(criteriaBalance == null || criteriaBalance.trim().equals("")){
							criteriaFldName = (String) scrFldNameSpn.getSelectedItem();
							criteriaFldValue = scrFldVal.getText().toString();
							// The custom filter needs both a selected field name and a non-blank
							// value; getText never returns null, so only blankness is checked.
							if(criteriaFldName == null || criteriaFldName.trim().equals("") || criteriaFldValue.trim().equals("")){
								//no criteria entered: list all orders
								filterSql = null;
							}else{
								
								filterSql = " WHERE CURR_ORD_FIELD_NAME = '" + escapeSql(criteriaFldName) + "' AND " +
										"CURR_ORD_FIELD_VALUE = '" + escapeSql(criteriaFldValue) + "'";
							}
						}else{ 
							// Matches rows for PAY_BALANCE whose value is greater than the entered
							// text.
							filterSql = " WHERE CURR_ORD_FIELD_NAME = 'PAY_BALANCE' AND " +
									"CURR_ORD_FIELD_VALUE > '" + escapeSql(criteriaBalance) + "'";
						}
					}else{
						filterSql = " WHERE CURR_ORD_FIELD_NAME = 'STATUS' AND " +
								"CURR_ORD_FIELD_VALUE = '" + escapeSql(criteriaStatus) + "'";
					}
				}else{
					filterSql = " WHERE CURR_ORD_FIELD_NAME = 'CLIENT_NAME' AND " +
							"CURR_ORD_FIELD_VALUE = '" + escapeSql(criteriaClient) + "'";
				}
			}else{ //date is entered
				String yyyymmddCreiteria = "";
				try{
					//Possible formats are: m-d-yyyy ; mm-d-yyyy; m-dd-yyyy ; mm-dd-yyyy
					int pos = criteriaDate.indexOf("-");
					String mm;
					if (pos == 1){
						mm = "0" + criteriaDate.substring(0, pos);
					}else{
						mm = criteriaDate.substring(0, pos);
					}
					criteriaDate = criteriaDate.substring(pos + 1);
					pos = criteriaDate.indexOf("-");
					String dd;					
					if(pos == 1){
						dd = "0" + criteriaDate.substring(0, pos);
					}else{
						dd = criteriaDate.substring(0, pos);
					}
					String yyyy = criteriaDate.substring(pos + 1);
					yyyymmddCreiteria =  mm + "-" + dd + "-" + yyyy; 
				}catch(Exception e){
					Utility.l("e", "===OrderSearch.validateCriteria():" +
							" error convert to yyyymmdd criteriaDate=" + criteriaDate + "\n   e=" + e);
				}
				//yyyymmddCreiteria is the value for field CURR_ORD_FIELD_VALUE 
				filterSql = " WHERE CURR_ORD_FIELD_NAME = 'DATE' AND " +
						"CURR_ORD_FIELD_VALUE = '" + escapeSql(yyyymmddCreiteria) + "'";
			}
		}else{ //doc number is entered
			// Trimmed before parsing, so " 12 " is read as 12.
			criteriaDocNbr = criteriaDocNbr.trim();
			// Text that is not a valid int is treated as an order that does not exist.
			int docNbr;
			try{
				docNbr = Integer.valueOf(criteriaDocNbr);
			}catch(NumberFormatException e){
				Toast.makeText(this, R.string.oe_order_not_found, Toast.LENGTH_LONG).show();
				return;
			}
			// An order counts as existing only when its DOCUMENT_TYPE field is non-null and
			// non-empty; otherwise the toast is shown and the input is kept.
			String ordDocType = mMainDbHelper.get_OrderField(tableName, docNbr, "DOCUMENT_TYPE");
			if(ordDocType == null || ordDocType.equals("")){
				//this Order/Invoice# does not exist
				Toast.makeText(this, R.string.oe_order_not_found, Toast.LENGTH_LONG).show();
				return;
			}else{
				//call order detail
				clearScreen();    
				// Opens the single order for editing instead of a list.
				Intent i = new Intent(this, OrderNewEdit.class);
				i.putExtra("cameFrom", "OrderSearch");
				i.putExtra("currOrdId", docNbr);
				i.putExtra("orderTableName", tableName);
				startActivityForResult(i, ACTIVITY_EDIT);
				return;
			}
		}
		
		// Reached by every path except the order-number one; clearScreen empties the five text
		// inputs but leaves both spinners and the custom value field as they are.
		clearScreen();    
		Intent i = new Intent(this, OrderList.class);
		i.putExtra("cameFrom", "OrderSearch");
		i.putExtra("selectSql", filterSql);
		i.putExtra("sortSql", sortSql);
		i.putExtra("orderTableName", tableName);
		startActivityForResult(i, ACTIVITY_EDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent);
	    // A child returning LOGOUT_PROCESS closes this screen and passes the code back to the caller.
	    if (resultCode == Utility.LOGOUT_PROCESS){
	    	setResult(Utility.LOGOUT_PROCESS, null);
	    	finish();
	    }
	}

	private void clearScreen(){
		// Null checks allow the method to run even if a view was not found in the layout.
		if(scrOrdNbr != null){
			scrOrdNbr.setText("");
		}
		
		if(scrOrdDate != null){
			scrOrdDate.setText("");
		}
		
		if(scrClientName != null){
			scrClientName.setText("");
		}
		
		if(scrStatusVal != null){
			scrStatusVal.setText("");
		}
		
		if(scrOrdBalance != null){
			scrOrdBalance.setText("");
		}
	}

// ================= Menu section BEGIN ============	

	/**
	 *  Creates the options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	
	    // The help and logout ids differ from OrderMenu's, but each screen matches only its own.
	    menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
	    menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
	    MenuItem miHome = menu.add(0, Utility.ACTIVITY_HOME, 0, R.string.common_home);
		miHome.setIcon(R.drawable.ap_6_home);
	    return true;
	}
	
	/**
	 *  Process the selected options menu item
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    switch (item.getItemId()) {
	        case ACTIVITY_LOGOUT:
	            Utility.logout(this);
	            return true;
	        case ACTIVITY_HELP:
	            showHelpScreen();
	            return true;
	        case Utility.ACTIVITY_HOME:
				Utility.goHome(this);
				return true;
	    }
		
	    return super.onMenuItemSelected(featureId, item);
	}
	
// =================End Menu section ============	

	/**
	 * Shows Help Screen
	 */
	private void showHelpScreen(){
		Intent i = new Intent(this, HelpScreen.class);
		// "ScreenName" tells HelpScreen which screen's help to show.
		i.putExtra("ScreenName", "OrderSearch");
		startActivity(i);
	}	

}

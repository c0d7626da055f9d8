/*
 * Shows a table of orders read through MainDbAdapter and lets the user mark rows for deletion,
 * delete them after a confirmation dialog, open one order for editing, or page to the next set.
 * onCreate opens the adapter and reads the filter from the intent extras. createTable then loads
 * the data on a worker thread: getOrderList fills ordNumbers and ordToDelete, and
 * getOtherOrderData fills the parallel per-order arrays. A Handler then redraws the table through
 * setNewTable on the UI thread. All row arrays share index i, one entry per loaded order. Deleted
 * rows keep their index but get order number -1 and blank text until the next reload.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

public class OrderList extends Activity {

			
	/**
	 * ACTIVITY_EDIT is the request code for the edit screen, whose return reloads the table in
	 * onActivityResult; the other ids are options menu items dispatched in onMenuItemSelected.
	 */
	private static final int ACTIVITY_EDIT = 101;
	private static final int ACTIVITY_LOGOUT = 102;
	private static final int ACTIVITY_HELP = 103;
	private static final int ACTIVITY_FORWARD = 104;
	private static final int ACTIVITY_BACKWARD = 105;
	private static final int ACTIVITY_DELETE = 106;
	
	/**
	 * Sentinel held in ordStatus[0] while no orders are loaded; ordStatus starts as a one-element
	 * array with it, so setNewTable draws only the header until getOtherOrderData replaces the
	 * array.
	 */
	private static final String NO_ORDERS = "Empty";

	/**
	 * Per-order display arrays, sized to the number of orders loaded and indexed like ordNumbers.
	 */
	private String[] ordBalance;			
	private String[] ordClient;			
	private String[] ordDate;			
	
	private String[] ordDocType;

	/**
	 * Text form of each entry of ordNumbers; deleteSelectedOrders blanks an entry when its order
	 * is removed.
	 */
	private String[] ordNumbersStr; 
	private String cameFrom = null; 
	private String selectSql = null; 
	
	String[] items = null; 
	String[][] itemsDetail = null; 
	long[] itemsRowId = null; 
	
	/**
	 * Set by getOrderList on the worker thread; the Handler redraws only when it is true, so a
	 * null cursor or zero rows leaves the layout untouched.
	 */
	private boolean recFound = false; 
	
	private int[] ordNumbers = null;
	private String[] ordStatus= {NO_ORDERS};	
	
	/**
	 * deleteFlag[i] is true while row i is marked; setNewTable picks the row's delete icon from
	 * it, so marks survive a redraw.
	 */
	private boolean[] deleteFlag;
	/**
	 * Built by deleteDocs as the list of marked order numbers shown in the confirmation dialog.
	 */
	private String ordToDelString="";
	
    private Bundle extras; 
    private ProgressDialog progDailog; 
    /**
     * Row index of the last tapped row or delete button, recovered from the view id that
     * setNewTable sets to the loop index.
     */
    private int cartRowIdx = 0; 
    private TableRow tltr;

    
	/**
	 * Built once in onCreate and reused by deleteDocs, which sets a new message before each show.
	 */
	AlertDialog showDownloadDialog_1;

    private TableLayout tl;
	private MainDbAdapter mMainDbHelper;
	private String tableName;
	private int nbrOfOrders;

	/**
	 * One slot per loaded order; a slot holds a marked order number or -1 when free, and
	 * getOrderList starts every slot at -1.
	 */
	private int[] ordToDelete;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter must be open before createTable starts the worker thread that queries it;
		// onDestroy closes it.
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();

		Intent intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			cameFrom = extras.getString("cameFrom");
			tableName = extras.getString("orderTableName");
			Utility.l("i", "===OrderList.onCreate() cameFrom=" + cameFrom);
			// Only a search or a paging call keeps the passed filter; getOrderList makes the same
			// test to choose between the filtered and the full query.
			if (cameFrom != null && (cameFrom.equals("OrderSearch") || cameFrom.equals("OrderList"))) {
				selectSql = extras.getString("selectSql");
			} else {
				selectSql = null;
			}
		}
		setContentView(R.layout.order_list);
	
		// Starts the asynchronous load; the order arrays may still be unset when the rest of
		// onCreate runs.
		createTable();
		
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(OrderList.this);
		downloadDialog.setTitle("Warning!");
		downloadDialog.setIcon(R.drawable.app_warning_1);
		downloadDialog.setCancelable(false);

		// Whether or not the worker has finished, ordNumbersStr ends up non-null here: sized to
		// ordNumbers when that exists, otherwise empty.
		if (ordNumbersStr == null) {
			if (ordNumbers != null) {
				int ordNbrL = ordNumbers.length;
				ordNumbersStr = new String[ordNbrL];
				for (int i=0; i < ordNbrL; i++) {
					ordNumbersStr[i] = ""+ordNumbers[i];
				}
				ordNumbersStr = new String[ordNbrL];
			} else {
				ordNumbersStr = new String[0];
			}
		}
       // Confirming removes the marked orders from the database and the arrays, then redraws so
       // the deleted rows appear blank.
       downloadDialog.setPositiveButton("Delete", 
	        	new DialogInterface.OnClickListener() {
	        		public void onClick(DialogInterface dialogInterface, int i) {
					// remove selected orders 
					deleteSelectedOrders();
					// repaint screen
					setNewTable();
	            } // public void onClick(
	         });

       // Declining leaves ordToDelete and deleteFlag as they are, so the redraw keeps the delete
       // icons on the marked rows.
       downloadDialog.setNegativeButton("Do not delete",
	            new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.cancel();
						setNewTable();
					} // public void onClick(
	            });

       	showDownloadDialog_1 = downloadDialog.create();

	} // onCreate

	private void createTable() {
        // Created on the UI thread, so handleMessage runs there and may touch views; the worker
        // thread only sends it an empty message.
        final Handler handler = new Handler() {
            @Override
        	public void handleMessage(Message msg) {
            	if (recFound) {
            		if (ordNumbersStr == null) {
            			if (ordNumbers != null) {
            				int ordNbrL = ordNumbers.length;
            				ordNumbersStr = new String[ordNbrL];
            				for (int i=0; i < ordNbrL; i++) {
            					ordNumbersStr[i] = ""+ordNumbers[i];
            				}
            				ordNumbersStr = new String[ordNbrL];
            			} else {
            				ordNumbersStr = new String[0];
            			}
            		}

            		setNewTable();
            	}
            	}
        };
		// Not cancelable, so no row can be tapped while the load replaces the arrays; the load
		// finishes and redraws.
		progDailog = new ProgressDialog(this);
		progDailog.setCancelable(false);
		progDailog.setMessage("Loading...");
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDailog.show();
		// load the orders in the background, then build the table on the UI thread
		new Thread(){
            @Override
			public void run(){
            	try {
            		prepareArraysToShow();
                } catch (Exception e) {
                	Utility.l("e", "==== OrderList.onCreate(): inside Thread e=" + e);
                }
                handler.sendEmptyMessage(0);
                progDailog.dismiss();
            }
          }.start();

	}

	/**
	 * Runs on the worker thread: loads all arrays, then builds the text form of each order number,
	 * e.g. 1234 becomes "1234".
	 */
	private void prepareArraysToShow() {
		getOrderList();
		if (ordNumbers != null) {
			int ordNbrL = ordNumbers.length;
			ordNumbersStr = new String[ordNbrL];
			for (int i=0; i < ordNbrL; i++) {
				ordNumbersStr[i] = ""+ordNumbers[i];
			}
		}
	}

	// showing default order list when call by <Order List> 
	private void getOrderList() {

		// The table name is set here for every load, replacing any orderTableName from the extras;
		// moveForward and the edit screen receive this value.
		tableName = "CUSTOM_ORDER" ;
		Cursor c; 
		if (cameFrom != null && (cameFrom.equals("OrderSearch") || cameFrom.equals("OrderList"))) {
			c = mMainDbHelper.fetchOrderWithFilterAndSort(tableName, selectSql);
		} else { // this will get all orders 
			c = mMainDbHelper.fetchAllOrderNbr(tableName);
		}
		
		if (c == null) {
			Utility.l("i", "==== OrderList.getOrderList(): OrderTable is empty! cursor is NULL ");
			recFound = false;
		} else {
			// The activity manages the cursor's lifecycle from here on.
			startManagingCursor(c);
			nbrOfOrders = c.getCount();
			Utility.l("i", "==== OrderList.getOrderList(): OrderTable has nbrOfOrders="+nbrOfOrders);
			if (nbrOfOrders > 0) { // values found
				recFound = true;
				ordNumbers = new int[nbrOfOrders]; 
				ordToDelete = new int[nbrOfOrders]; 
				// Reads column 0 and then advances, so cursor row i lands at index i; there is no
				// moveToFirst, so the first read uses whatever position the cursor was returned
				// at.
				for(int i=0; i < nbrOfOrders; i++) {
					int wrkOrdNumber = c.getInt(0);
 					ordNumbers[i] = wrkOrdNumber;
 					ordToDelete[i] = -1;
 					c.moveToNext();
				}
				// Each order then costs one get_OrderField query per field, five per order.
				getOtherOrderData(nbrOfOrders);
			} else {
				recFound = false;
			}
		}
	} // getOrderList
	
	// get other order fields 
	private void getOtherOrderData(int nbrOfOrders) {

		ordDocType = new String[nbrOfOrders];
		ordClient = new String[nbrOfOrders];
		ordDate = new String[nbrOfOrders];
		ordBalance = new String[nbrOfOrders];
		ordStatus = new String[nbrOfOrders];
		deleteFlag = new boolean[nbrOfOrders];
		
		for(int i=0; i < nbrOfOrders; i++) {
			// get other order fields 
			int wrkOrdNumber = ordNumbers[i];

			String ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "DOCUMENT_TYPE");
			// The document type is cut to its first three characters, e.g. "Invoice" becomes
			// "Inv"; a null, blank or shorter value shows "doc".
			if (ordFieldValue == null || ordFieldValue.trim().equals("") || ordFieldValue.length() < 3) {
				ordDocType[i] = "doc";
			} else { // we have it
				ordFieldValue = ordFieldValue.substring(0, 3);
				ordDocType[i] = ordFieldValue;
			}

			// Client name and balance are stored as returned, with no default for null or blank.
			ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "CLIENT_NAME");
			ordClient[i] = ordFieldValue;

			ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "DATE");
			// A missing date shows "00-00-0000", and a missing status shows "Open" further down.
			if (ordFieldValue == null || ordFieldValue.trim().equals("")) {
				ordDate[i] = "00-00-0000";
			} else { // we have it
				ordDate[i] = ordFieldValue;
			}

			ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "PAY_BALANCE");
			ordBalance[i] = ordFieldValue;

			ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "STATUS");
			if (ordFieldValue == null || ordFieldValue.trim().equals("")) {
				ordStatus[i] = "Open";
			} else { // we have it
				ordStatus[i] = ordFieldValue;
			}
			deleteFlag[i] = false; 

		}
	} // getOtherOrderData
	
	// delete order selected by user as deleted 
	public void deleteSelectedOrders() {
		// For each used slot, the order is deleted from the database and its row blanked with
		// order number -1. Both the delete button and the row click check for that value. Using l1
		// as the bound of the inner search works because ordToDelete and ordNumbers both hold one
		// entry per loaded order.
		if (ordToDelete != null) {
			
			int l1 = ordToDelete.length;
			if (l1 > 0) {
				for(int i=0; i < l1; i++) {
					int ordNbr = ordToDelete[i];
				
					if (ordNbr > -1) { // this doc to be deleted
						mMainDbHelper.deleteOrders(tableName, ordNbr);
						
						// remove it from the arrays 
						for(int j=0; j < l1; j++) {
							if (ordNumbers[j] == ordNbr) {
								ordNumbers[j] = -1;
								ordNumbersStr[j] = "";
								ordDocType[j] = "";
								ordClient[j] = "";
								ordDate[j] = "";
								ordBalance[j] = "";
								ordStatus[j] = "";
								deleteFlag[j] = false; 

							}
						}
						
					}
				
					// delete signature file
					Utility.deleteSignature(""+ordNbr);
				
					// Freeing the slot keeps the same order from being deleted again at the next
					// confirmation.
					ordToDelete[i] =-1;
				}
			}
		}
		
	} // public void deleteSelectedOrders()
	
	
	public void onDestroy() {
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		super.onDestroy();
	} // onDestroy

	
    // ==========================================================
    // Menu Section 
    // ========================================================== 
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		MenuItem miBackward = menu.add(0, ACTIVITY_BACKWARD, 0, R.string.oe_move_backward);
		miBackward.setIcon(R.drawable.ap_6_leftarrow);
		
		MenuItem miForward = menu.add(0, ACTIVITY_FORWARD, 0, R.string.oe_move_forward);
		miForward.setIcon(R.drawable.ap_6_rightarrow);
		
		menu.add(0, ACTIVITY_DELETE, 0, R.string.oe_delete).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		
		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
		
		menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);

		MenuItem miHome = menu.add(0, Utility.ACTIVITY_HOME, 0, R.string.common_home);
		miHome.setIcon(R.drawable.ap_6_home);

		return true;
	}
	
	/**
	 * Each page started by moveForward is a new activity on the back stack, so Backward just
	 * finishes this page and the previous one shows again.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
       int id = item.getItemId(); 
		switch (id) {
		case ACTIVITY_BACKWARD:
			finish(); // the same as android back button 
			break;
		case ACTIVITY_FORWARD:
			moveForward(); 
			break;
		case ACTIVITY_DELETE:
			deleteDocs();
			break;
		case ACTIVITY_HELP: // show help screen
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
	} // onMenuItemSelected

	// open the next page of orders when the current one is full (30 records)
	private void moveForward() {
		
		Intent i = new Intent(this, OrderList.class);

		// A page of exactly 30 orders is taken to mean more may follow; the new page is started
		// with cameFrom "OrderList", so its onCreate keeps selectSql and getOrderList runs the
		// filtered query.
		if (ordNumbers != null && ordNumbers.length == 30) {
			
			int wrkOrdNumber = ordNumbers[29];
			
			// The next list is filtered by the 30th order number; e.g. with 1234 at index 29 the
			// filter is " WHERE ORD_NBR_FIELD_NAME < 1234 ".
			String filterSql = " WHERE " + "ORD_NBR_FIELD_NAME" + " < " + wrkOrdNumber + " ";
						
			i.putExtra("cameFrom", "OrderList");
			i.putExtra("selectSql", filterSql);
			i.putExtra("orderTableName", tableName);

			startActivity(i);

			
		} else { // no more records 
			Toast.makeText(this, "No more records", Toast.LENGTH_SHORT).show();
		}


	}
	

	private void deleteDocs() {
		// Marks for orders 12 and 15 build "12, 15, ", which is trimmed and given " ?" to read
		// "12, 15 ?". An empty string means nothing is marked, and a toast is shown instead of the
		// dialog.
		ordToDelString = "";
		// show AlertDialog for selected order delete
		if (ordToDelete != null) {
			int l1 = ordToDelete.length;
			if (l1 > 0) {
			
				for(int i=0; i < l1; i++) {
					if (ordToDelete[i] > -1) {
						ordToDelString = ordToDelString + ordToDelete[i] + ", ";
					}
				}
				Utility.l("i", "=== OrderList. deleteDocs(): ordToDelString="+ordToDelString);
			}
		}
		if (ordToDelString.length() > 1) {
			int ordToDelStringL = ordToDelString.length();
			if (ordToDelStringL > 2) {
				ordToDelString = ordToDelString.substring(0, ordToDelStringL-2);
				ordToDelString = ordToDelString + " ?";
			}
			showDownloadDialog_1.setMessage("You are about to delete orders: "+ordToDelString );
			showDownloadDialog_1.show();
		} else { 
			Toast.makeText(this, "No document selected for delete", Toast.LENGTH_LONG).show();
		}
	
	}

	
	private void showHelpScreen() {
		Intent i = new Intent(this, HelpScreen.class);

		i.putExtra("ScreenName", "OrderList");

		startActivity(i);
	}

	/**
	 * Returning from the edit screen reruns the whole load, which reallocates ordToDelete and
	 * deleteFlag and so clears every mark.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

       switch(requestCode) {
        case ACTIVITY_EDIT:
       	createTable();
           break;
       }
       // Result LOGOUT_PROCESS is passed back to the caller and this screen closes, so the whole chain of
       // lists closes.
       if (resultCode == Utility.LOGOUT_PROCESS) {
			setResult(Utility.LOGOUT_PROCESS, null);
			finish();
       }
		
	}

	/**
	 * Rebuilds the whole table on each call: all views are removed, then a header row is added,
	 * then one row for each index of ordNumbers. The header delete button leads to the same
	 * confirmation as the menu item.
	 */
	private void setNewTable() {
		Utility.l("i", "=== OrderList.setNewTable(): ordNumbers="+ordNumbers);

		tl = (TableLayout)findViewById(R.id.myTableLayout);
		tl.removeAllViews(); 

		// header 
		TableRow hdr = new TableRow(this);
		hdr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT));
		
		ImageButton hdrIBDel=new ImageButton(this);
		hdrIBDel.setImageResource(R.drawable.ap_6_delete_3);
		hdrIBDel.setBackgroundColor(Color.TRANSPARENT);
		hdrIBDel.setPadding(0, 0, 0, 0);
		hdrIBDel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                deleteDocs();
            } // click of Delete button 
        });// setOnClickListener

		hdr.addView(hdrIBDel);
		
		TextView hdrTv0 = new TextView(this);
		hdrTv0.setTypeface(null,Typeface.BOLD); 
		hdrTv0.setText(R.string.ol_doc_nbr);
		hdrTv0.setTextSize(14);
		hdr.addView(hdrTv0);

		TextView hdrTv1 = new TextView(this);
		hdrTv1.setTypeface(null,Typeface.BOLD); 
		hdrTv1.setTextSize(14);
		hdrTv1.setText(R.string.ol_doc_status);
		hdr.addView(hdrTv1);

		TextView hdrTv2 = new TextView(this);
		hdrTv2.setTypeface(null,Typeface.BOLD); 
		hdrTv2.setTextSize(14);
		hdrTv2.setText(R.string.ol_doc_date);
		hdr.addView(hdrTv2);
		
		TextView hdrTv3 = new TextView(this);
		hdrTv3.setTypeface(null,Typeface.BOLD); 
		hdrTv3.setTextSize(14);
		hdrTv3.setText(R.string.ol_doc_balance);
		hdr.addView(hdrTv3);
		
		TextView hdrTv4 = new TextView(this);
		hdrTv4.setTypeface(null,Typeface.BOLD); 
		hdrTv4.setTextSize(14);
		hdrTv4.setText(R.string.ol_doc_name);
		hdr.addView(hdrTv4);

		hdr.setGravity(Gravity.CENTER_VERTICAL);
		
		tl.addView(hdr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// With no orders, or only the sentinel status, only the header is shown.
		if (ordNumbers == null || (ordStatus != null && ordStatus[0] != null && ordStatus[0].equals(NO_ORDERS))) {
			Utility.l("i", "=== OrderList.setNewTable(): orderlist is empty");
		} else {
	        final int ordNumbersLen = ordNumbers.length;
	        Utility.l("i", "=== OrderList.setNewTable(): ordNumbersLen="+ordNumbersLen);
		
	        for (int i=0; i < ordNumbersLen; i++) {

	        	Utility.l("i", "=== OrderList.setNewTable(): -"+i+"- number="+ordNumbers[i] + ", docType= "+ordDocType[i]
	    				+ ", ordStatus="+ordStatus[i] + ", Balance="+ordBalance[i]+ordDocType[i]
	    						+ ", date="+ordDate[i]+ ", ordClient="+ordClient[i]+", deleteFlag="+deleteFlag);

	        	tltr = new TableRow(this);
	        	tltr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 
	        			LayoutParams.WRAP_CONTENT));
	        			
	        	// Row and button ids are set to the index i so their click handlers can recover
	        	// the row through getId.
	        	tltr.setId(i);
	        	tltr.setTag(i);
	        	tltr.getId();
	        	tltr.setClickable(true);

	    		final ImageButton hdrIBX=new ImageButton(this);
	    		hdrIBX.setImageResource(deleteFlag[i] ? R.drawable.ap_6_delete_4 : R.drawable.ap_6_clean); // marked rows keep the delete mark
                hdrIBX.setBackgroundColor(Color.TRANSPARENT);
	    		hdrIBX.setPadding(0, 0, 0, 0);
	    		hdrIBX.setId(i);
	    		hdrIBX.setTag(i);
	    		hdrIBX.setOnClickListener(new View.OnClickListener(){
	                @Override
	                public void onClick(View view) {
                        cartRowIdx = view.getId();
                        int position = cartRowIdx;
                        
                        // A row blanked by an earlier delete has order number -1 and cannot be
                        // marked again.
                        if (ordNumbers[position] == -1) {
                        	Toast.makeText(OrderList.this, "This document already deleted.", Toast.LENGTH_SHORT).show();
                        } else {
                        
                        if (position >= 0) {
                            Utility.l("i", "on BUTTON CLICK ==== OrderNewEdit. about to delete line ordNumbers["+position+"]="
                                	+ordNumbers[position]);
                            
                    		Utility.l("i", "==== OrderList.Delete button about to delete line position="+position+", ordNumbers="+ordNumbers[position] );

                    		// Clicking toggles the mark. Unmarking clears the flag and swaps the
                    		// icon back, and marking records the order number in ordToDelete.
                    		if (deleteFlag[position]) {
                        		hdrIBX.setImageResource(R.drawable.ap_6_clean);
                        		deleteFlag[position] = false;
                        		
                				// Unmarking scans every slot and frees every slot
                				// holding this order number.
                				for(int i=0; i < ordToDelete.length; i++) {
                					if (ordToDelete[i] == ordNumbers[position]) { // this doc not to be deleted
                						ordToDelete[i] = -1;
                					}
                				}
                    		} else {
                    		
                        		hdrIBX.setImageResource(R.drawable.ap_6_delete_4); // mark for delete
                        		deleteFlag[position] = true;

            					// note this order to delete
            					int l = ordToDelete.length; 
            					// A mark takes the first free slot; there is one slot per order
            					// loaded, and a slot is reused after an unmark or a delete.
            					for (int k=0; k < l; k++) {
            						if (ordToDelete[k] == -1) {
            							ordToDelete[k] = ordNumbers[position];
            							break;
            						}
            					}
                    		}
                            
                        }
                        } // not a deleted yet doc
                        
	                } // click of Delete button 
	            });// setOnClickListener

	    		tltr.addView(hdrIBX);

		        TextView tv1 = new TextView(this);

		        // document type and number
		        tv1.setText(ordDocType[i] + " " + ordNumbers[i]);
		        tv1.setTextSize(18);
		        tltr.addView(tv1);
		        
		        TextView tv2 = new TextView(this);
		        tv2.setText(ordStatus[i]);
		        tv2.setTextSize(18);
		        tltr.addView(tv2);

		        // date
		        TextView tv3 = new TextView(this);
		        tv3.setText(ordDate[i]);
		        tv3.setTextSize(18);
		        tltr.addView(tv3);
		        
		        // balance
		        TextView tv4 = new TextView(this);
		        tv4.setText(""+ordBalance[i]);
		        tv4.setTextSize(18);
		        tltr.addView(tv4);
		        
		        // client name
		        TextView tv5 = new TextView(this);
		        tv5.setText(ordClient[i]);
		        tv5.setTextSize(18);
		        tltr.addView(tv5);

	        
	        tltr.setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View v) {
	            	 cartRowIdx = v.getId();
	            	 int position = cartRowIdx;
           			Utility.p("################ cartRowIdx="+cartRowIdx+", position="+position +", ordNumbers[position]="+ordNumbers[position]);

	            	 // start new activity to edit this order
	            	 Intent i = new Intent(OrderList.this, OrderNewEdit.class);
	            	 
	            	 // Only a row that has not been blanked by a delete opens the edit screen; a
	            	 // deleted row has number -1 and an empty status. The result comes back to
	            	 // onActivityResult under ACTIVITY_EDIT.
	            	 if (ordNumbers != null && position <= ordNumbers.length && ordStatus != null && !ordStatus[0].equals(NO_ORDERS)
	            			 && !(ordNumbers[position] <= 0 && ordStatus[position].equals(""))) {
	            		 i.putExtra("cameFrom","OrderList");
	            		 i.putExtra("currOrdId",ordNumbers[position]);
	            		 i.putExtra("orderTableName", tableName);

			        	 startActivityForResult(i, ACTIVITY_EDIT);
	            	 }

	             }
	         });
	        
	        // Each row is added to the layout only after its own click listener is set.
	        tl.addView(tltr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	        
	        } // for
		} // order list exist 
        
        
	} // setNewTable()

	
} // class OrderList extends Activity

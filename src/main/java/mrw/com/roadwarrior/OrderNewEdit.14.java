package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

/**
 * Order/document editor. Cart items live in parallel arrays indexed by cart position.
 */
public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener {
	private MainDbAdapter mMainDbHelper;
	/**
	 * All allProd* arrays, all_id_at_db and allProdId are indexed together by cart position.
	 */
	private String[] allProdName;
	private String[] allProdQty;
	private String[] allProdPrice;
	private String[] allProdTaxbl;
	private String[] allProdTotalS;			// total calculated ==> string format
	private double[] allProdTotal;			// total calculated ==> double format
	private String[] allProdDescript;		// from db
	private String[] allProdDiscType;
	private double[] allProdDiscValue;
	private EditText productView;
	private TextView nextOrderNbrFld;

	private EditText scrProductPrice;
	private Button scrProductDiscType;
	private EditText scrProductDisc;
	private TextView scrProductDescr;
	private TextView scrProdIdFromDb;
	private RadioButton scrProductTaxY;
	private RadioButton scrProductTaxN;
	private EditText scrProductQty;
	private TabHost tabs;
	private int currTab = 0;		// current tab #
	private String wrkCurrencySymbol = "$";

	private String scr_ordNbr = new String();
	private String scr_docType = new String();
	private String scr_docTypeUpper = new String();
	private String scr_docStatus = new String();
	private String scr_ordDate = new String();
	private String scr_ordPoNbr = new String();
	private String scr_clientName = new String();
	private String scr_cleintAddr = new String();
	private String scr_clientEmail = new String();
	private String scr_clientPhone = new String();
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

    private TableLayout tl;
    private TableRow tltr;
    private int nbrOfProdInShopCart = 0;    // ==> total number of items in local tablet "shopping cart"
	private String[] all_id_at_db;
	/**
	 * The single "empty" element marks a cart with no items.
	 */
	private String[] allProdId = new String[] {"empty"};
	
    /**
     * -1 means no row is chosen for deletion.
     */
    private int positionToDelete = -1 ;		// position of the row to be deleted from shopping cart
	private int cartRowIdx = 0;				// current shopping cart screen row idx (on row click)

	private String txt_eMail = "";
	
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
		// Only null is skipped here. An empty string still prints its label with no value.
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
				// Each cart row is id, two spaces, then name. The price column starts at character
				// 35 of the line.
				String rowItem = allProdId[i] + "  " + allProdName[i];	// allow up to 28 chars (name) with id
				String spaces = "";
				
				// Write extra lines if name+id too long; otherwise fit in on one row
				int rowItemLen = rowItem == null ? 0 : rowItem.length();
				// Long id+name text is split into 28-character lines until 29 or fewer remain.
				// Example: 60 chars gives two lines of 28, and the last 4 stay on the item row.
				while (rowItemLen > 29) {
					txt_eMail += br + rowItem.substring(0, 28);
					rowItem = rowItem.substring(28);
					rowItemLen = rowItem == null ? 0 : rowItem.length();
				}
				// After the loop the remainder is at most 29, so padding always happens. Example:
				// 4 chars get 31 spaces.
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
		// A blank or unparsable S&H prints as zero and logs an error. The trimmed text is written
		// back to the field.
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

		// Total is printed exactly as stored, without currency reformatting.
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

		// A stored balance is printed as is. Only a missing or blank balance is formatted as zero.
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
		// The index is checked only against allProdName. The other parallel arrays are assumed to
		// be at least as long.
		if (allProdName == null || idx >= allProdName.length)
			return;		// ==>
		// read desc for selected item
		
		String prodDescr = "";
		String prodId4Scr = "";
		int descrCol = mMainDbHelper.getProdDescrColNumber();
		// -1 means no description column. Description and id then stay empty.
		if (descrCol > -1 ) {
	        try {
	        	// A non-numeric id, such as the "empty" placeholder, lands in the catch and leaves
	        	// the description blank.
	        	long prodId = Long.valueOf(allProdId[idx]);
	            prodDescr = mMainDbHelper.getProdDescrByProdId(prodId, descrCol);
	            prodId4Scr = prodId + "";
	        } catch (Exception e) {
	        	prodDescr = "";
	        }
		}
		// The looked-up description is kept in the cart array at the same index.
		allProdDescript[idx] = prodDescr;

		scrProductDescr.setText(prodDescr);
		scrProdIdFromDb.setText(prodId4Scr);
		productView.setText(allProdName[idx]);
		scrProductQty.setText(allProdQty[idx]);
		// Cart price is held as a currency string. It is turned back into a plain number for
		// editing.
		double origPrice = Utility.ConvertStringToDouble(allProdPrice[idx], wrkCurrencySymbol);
		scrProductPrice.setText("" + origPrice);
		scrProductDisc.setText("" + allProdDiscValue[idx]);
		scrProductDiscType.setText(allProdDiscType[idx]);
		// Only "Yes", in any case, selects taxable. Null or any other value selects not taxable.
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
        // The dialog is rebuilt on every table rebuild. Its Delete handler reads positionToDelete,
        // which the row's delete button sets just before show().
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
		// Clears the old rows so each rebuild does not append to the previous table.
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
        // The header is always drawn, even when the cart turns out empty below.
        tl.addView(hdr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        
    	// An allProdId of {"empty"} marks an empty cart, so no rows are added.
    	if (allProdId == null || (allProdId != null && allProdId[0].equals("empty"))) {
    		Utility.l("i", "=== OrderNewEdit.setNewTable(): allPridId empty");
    		return;		// ===>
    	}
        
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        String wrkName;
    	// The row count comes from allProdId.length. Every other cart array must match it index
    	// for index.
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
				        // Loads the clicked item into the Add Product fields. From tab 4 (cart) it
				        // switches to tab 3 so the item can be edited there.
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
    			hdrIBX.setBackgroundColor(android.R.color.transparent);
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
    	        // Names longer than 25 chars are cut to 25 plus " ..." for display only. The
    	        // arrays keep the full name.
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
    	        // The tax column shows "T" for "yes" in any case, and "-" otherwise, including
    	        // null.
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
		
		// The copy takes the stored next number as its own number.
		int currOrd = mMainDbHelper.getNextOrderNbr();
		String newOrdNbrS = currOrd + "";
		nextOrderNbrFld.setText(newOrdNbrS);		// this order nbr will be new one ==> we are copy now !
		// The new number is written and the signature text cleared before the screen values are
		// saved, so the copy keeps no signature.
		mMainDbHelper.insert_update_CurrentOrderField("ORD_NBR", newOrdNbrS);
		mMainDbHelper.insert_update_CurrentOrderField("SIGNTEXT", "");
		processSignatureButtonText(newOrdNbrS);
		saveValuesFromScreenToCurrentOrderTable();
	
		scr_ordNbr = newOrdNbrS;
		// Advances the stored next number past the one just used. A stale signature file under
		// that next number is deleted.
		currOrd++;
		try {
			mMainDbHelper.setNextOrderNbr(currOrd);				// this is for the next one ==>
			Utility.deleteSignature(currOrd+"");			// delete associated signature image file ==> for next one
		} catch (Exception e) {
			Utility.l("e", "=== OrderNewEdit.copyCurrntDoc():  // 4. \n e=" + e);
		}
	}
}

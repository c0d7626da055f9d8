package mrw.com.roadwarrior;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Screen for creating or editing an order. It totals the cart, the S&H, the payment and the
 * balance from the current-order rows.
 */
public class OrderNewEdit extends Activity implements
	View.OnClickListener, View.OnKeyListener {
		
	private MainDbAdapter mMainDbHelper;	
	private Spinner docTypeSpinner;
	/**
	 * Static, so it is shared by every instance of this activity.
	 */
	static String[] docTypeArray;
	private String docType = "";
	
	// views
	private EditText productView;
	private EditText scrOrdSnH;
	private EditText scrOrdTaxRate; 
    private EditText scrOrdShipVia;
    private EditText scrPaymentAmount; 
    private EditText scrProductPrice;
    private EditText scrProductQty;  
    private EditText scrProductDisc;
    private TextView scrProductDescr;
    private TextView scrOrdShipDate;
    private TextView scrOrdTotal; 
    private TextView scrPaymentTotal;
    private TextView scrPaymentBalance;
      
    // buttons
    private Button   scrProductDiscType;
 
    private RadioButton scrProductTaxY;
    
    // TextView scrProdIdFromDb - used to keep current product id
    private TextView scrProdIdFromDb;
    private String   wrkCurrencySymbol = "$";
    private String   orderForm = "full";
    
    //objects for shopping cart
    private int nbrOfProdInShopCart = 0; 
    private String[] all_id_at_db;  
    /**
     * "empty" marks a cart with no products, before any rows have been loaded.
     */
    private String[] allProdId                = {"empty"};
    private String[] allProdName;  
    private String[] allProdDescript;
    private String[] allProdPrice;
    private String[] allProdQty;
    private double[] allProdCost;
    private String[] allProdTaxbl;
    private double[] allProdPriceTotal;
    private String[] allProdPriceTotalS;
    private double[] allProdTaxTotal;
    private String[] allProdTaxTotalS;
    private double[] allProdTotal;
    private String[] allProdTotalS;
    private double[] allProdTotal4Scr;
    
    private String[] allProdDiscFlag;    
    private double[] allProdDiscValue;
    private String[] allProdDiscType;
    private double[] allProdDiscAmt;
  
    
    private String wrkTaxRateS = null;    
    private double orderTotal    = 0.00;
    private double orderTotalWoTax = 0.00;
    private double orderSubTotal = 0.00;
    private double orderDiscTotal = 0.00;
    private double orderCostTotal = 0.00;
    private double orderTaxTotal = 0.00;
    private double payAmount  = 0.00;
    private double payBalance = 0.00;
    
 

    //====================================================================================
    private void addProductToCurrOrd(){
    	String prodName;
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
    	if (scrProductTaxY.isChecked()){ 
    		prodTax = "Yes";
    	} else {
    		prodTax = "No";
    	};
    	if (scrProductDescr != null){ 
      	    scrProductDescr.getText().toString();
    	};
    	String addProdId;
    	if (scrProdIdFromDb == null){ 
    		// "-1" is the product id when there is no id view.
    		addProdId = "-1";
    	} else {
    		addProdId = scrProdIdFromDb.getText().toString();
    	}   		
	    try{
	       	Long.valueOf(addProdId);
    	} catch (Exception e) {
    	}
		// update fields in Curr_Ord_Fields table (for this product only)
		mMainDbHelper.insert_update_CurrentOrderField_Product(
			         	         "PRODUCT", addProdId, prodName, prodPrice,
	                             addProdQty, prodTax);
	    try{       	    	
	    	        // A discount is recorded only when the price text is not exactly "0", and only
	    	        // after the product row itself has been written.
	    	        if (!prodPrice.equals("0")) {
	    		        if (scrProductDisc != null) {
			                String scrDiscount = scrProductDisc.getText().toString();
			                if (scrDiscount != null) {
			                	if (!scrDiscount.trim().equals("")) { 
			                	     scrDiscount = scrDiscount.trim();
			     	                 // A parse failure here is caught below. The product row is
			     	                 // kept and the discount is dropped.
			     	                 if (Double.parseDouble(scrDiscount) > 0) { // only > 0 (can't give minus discount)
			     	                	String discType;
			     	                	// The discount type defaults to a percent when no type
			     	                	// button exists.
			     	                	if (scrProductDiscType == null){
			     	             		    discType = "%";
			     	            	} else {
			     	            		discType = scrProductDiscType.getText().toString();
			     	            	}
			     	                	
			     		                // A discount is stored as a second PRODUCT row with the
			     		                // same id and name. "Discount" goes in the price slot, the
			     		                // amount in the qty slot and the type in the tax slot.
			     		                // createShopCartArrays reads columns 4, 5 and 6 back in
			     		                // exactly that layout.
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
		orderTotal = 0.00;
		// The tax rate is null only on the first call, when the default from the database fills
		// the field. After that the screen value is used.
		if (wrkTaxRateS == null) {
			double taxRateDefault = mMainDbHelper.getTaxRateDefault();
 			wrkTaxRateS = taxRateDefault + "";
 			scrOrdTaxRate.setText(wrkTaxRateS);				 			
 		} else {
 			wrkTaxRateS = scrOrdTaxRate.getText().toString();
 		}
		// Ship date and ship via are loaded from the order only when the screen field is blank, so
		// typed values are not overwritten.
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
       	   // The symbol, commas and quotes are stripped before parsing. For example, "$1,234.50"
       	   // becomes 1234.50.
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
        // orderSubTotal was just recalculated by createShopCartArrays, so that call must stay
        // before this line.
        orderTotal = orderSubTotal + dbShipNHandlD;		
		
		//=====================
        // compare Ship and Handle on screen with the one stored in the order
        double sNhFromScrD = 0;
        String sNhFromScr = "";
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
        // When the screen S&H differs from the stored value, the stored value wins. A stored zero
        // shows as blank.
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
    	if (docType != null && docType.equalsIgnoreCase("Return")){
    		// A Return is always shown as a negative total, whatever sign the sum had.
    		orderTotal = Math.abs(orderTotal) * -1;
    	}; 	       
		//===================
		currencyOut =  Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotal); 
		scrOrdTotal.setText(currencyOut);  
		scrPaymentTotal.setText(currencyOut);
           
		// take any put amount into account to calculate payBalance
		if (scrPaymentAmount.getText() != null) {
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
         		// For a negative total the payment moves the balance toward zero. For example,
         		// -50.00 with 20.00 paid gives -30.00.
         		if (orderTotal < 0) {
        		      payBalance = orderTotal + payAmount; //orderTotal is minus
        		} else {
			          payBalance = orderTotal - payAmount;
        		}
         	    currencyOut = Utility.CurrencyFormatter(wrkCurrencySymbol, payBalance); 		 };
            }
		}
		// If no payment amount was entered, currencyOut still holds the formatted order total, so
		// the balance shows the full total.
		scrPaymentBalance.setText(currencyOut); 
 		// Both branches call setNewTable, so orderForm does not change the outcome here.
 		if (orderForm != null && orderForm.equals("simple")) {
			setNewTable();
		}else {
            setNewTable();			
		} 
			
    } // private void showProductsOnCheckoutScreen()
    //====================================================================================
    public void createShopCartArrays(){
 	   // Rebuilds the cart as parallel arrays from the current order's PRODUCT rows, applies
 	   // discounts, then saves the order totals. All arrays share one index per row.
 	   Cursor c1;

	   c1 = mMainDbHelper.fetchCurrentOrderField("PRODUCT");     
       if (c1 == null) {
           Utility.l ("e", "=== OrderNewEdit.showProductsOnCheckoutScreen(): no product was found in order. c == null");				          
     } else {     
    	    startManagingCursor(c1);  	    
		    nbrOfProdInShopCart = c1.getCount();
		    double prodTotal = 0.00;
		    // Totals are reset only when the cursor is not null. A null cursor leaves both the
		    // arrays and the totals from the previous run.
		    orderTotalWoTax    = 0.00;
		    orderSubTotal        = 0.00;
		    orderDiscTotal     = 0.00;
		    orderTaxTotal      = 0.00;		   	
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
     		  
		    	String wrkTax = scrOrdTaxRate.getText().toString();
		    	boolean discountFound = false;
		    	boolean costFound = false;
		    	
		    	double taxPercent = 0.00;
		    	if (wrkTax == null){
		    		taxPercent = 0.00;
		    	} else {
		    		try{
		    	          // The tax field holds a percent. For example, "8.25" becomes a factor of
		    	          // 0.0825, and an unparsable value means no tax.
		    	          taxPercent  = Double.valueOf(wrkTax) * 0.01;
		    		} catch (NumberFormatException e) {
		    			taxPercent = 0.00;
		    			Utility.l ("e", "=== OrderNewEdit.showProductsOnCheckoutScreen(): NumberFormatException: wrkTax=" + wrkTax + ", will use taxPercent = 0;");				      
		    		}			    							    		
		    	}	 
		    	// Each row is read before moveToNext, so the cursor is expected on its first row
		    	// when it is returned. The reads of column 2 elsewhere make the same assumption.
		    	for (int i = 0; i < nbrOfProdInShopCart; i++){	     		   		   		
		    		all_id_at_db[i] = c1.getString(0);  // id at db	
		    		allProdId[i] = c1.getString(2);  // id
		    		allProdName[i] = c1.getString(3);	  // product name	     		    		
		    		String wrkS =  c1.getString(4);
		    		// -1000 is the marker for a row without a cost. The cost pass treats only
		    		// values above it as real costs, so a stored cost of -1000 or lower is
		    		// ignored.
		    		allProdCost[i] = -1000;   
		    		// Column 4 decides the row kind: "Discount", "Cost", or else a price. For
		    		// price rows, column 5 is the qty and column 6 is the taxable flag.
		    		if (wrkS != null && wrkS.trim().equals("Discount")) {
		    			discountFound = true;
		    			allProdDiscFlag[i] = "Discount";
		    			wrkS = c1.getString(5);
		    			allProdDiscValue[i] = Utility.ConvertStringToDouble(wrkS, wrkCurrencySymbol);
		    			allProdDiscType[i] = c1.getString(6);
		    		} else {
		    		   if (wrkS != null && wrkS.trim().equals("Cost")) {
		    			   costFound = true;
		    			   wrkS = c1.getString(5);
		    			   double wrkCost = Utility.ConvertStringToDouble(wrkS, wrkCurrencySymbol);
		    			   allProdCost[i] = wrkCost;
		    			   
		    		   } else {
		    			    allProdDiscFlag[i] = null;
		    				double wrkPr = Utility.ConvertStringToDouble(wrkS, wrkCurrencySymbol);
					   		allProdPrice[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkPr);
				     		allProdQty[i] = c1.getString(5);  //qty	     			     		
				     		double wrkQty = Utility.ConvertStringToDouble(allProdQty[i], wrkCurrencySymbol);
				     		// A zero or unparsable qty shows as blank, and it still makes the row
				     		// totals 0.
				     		if (wrkQty == 0.00){
				     			allProdQty[i] = ""; 
				     		};
				     		allProdTaxbl[i] = c1.getString(6);	     			      				  
					   		// Price times qty is rounded before tax, so tax is computed on the
					   		// rounded amount.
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
				     		// Tax under one cent is shown as blank rather than as a formatted
				     		// zero.
				     		if (allProdTaxTotal[i] <0.01){
						     	 allProdTaxTotalS[i] = "";  
				     		} else {
								 allProdTaxTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, Double.valueOf(allProdTaxTotal[i]));
                            }
						    allProdTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdTotal[i]);
						    prodTotal = prodTotal + wrkPr;
						    orderTaxTotal = orderTaxTotal + allProdTaxTotal[i];
						    orderSubTotal = orderSubTotal + allProdTotal[i];
						    orderTotalWoTax = orderTotalWoTax + allProdPriceTotal[i];
		    		   }
		    		}
		    		c1.moveToNext();		    		
		    	}     ;
		    	
		    	if (discountFound) { 
		    		   for (int i = 0; i < nbrOfProdInShopCart; i++){
		    			 if (allProdDiscFlag[i] != null) {
	  		 		         String discountItemId   = allProdId[i];
		 		 			 String discountItemName = allProdName[i];
		 		 			 if (discountItemId != null && discountItemName != null) {
		 		 				 for (int j = 0; j < nbrOfProdInShopCart; j++) {                  
	                                    // A discount applies only to the first row with the same
	                                    // id and name that is not itself a discount. The break
	                                    // below keeps one discount row from reducing several rows.
	                                    if (allProdDiscFlag[j] == null && discountItemId.equals(allProdId[j]) && discountItemName.equals(allProdName[j])){
	                                    	// The row's tax and total were already added in the
	                                    	// first pass. They are taken out here and added back
	                                    	// after the discount is applied, so the order totals
	                                    	// count the row once.
	                                    	orderTaxTotal = orderTaxTotal - allProdTaxTotal[j];
	                                    	orderSubTotal = orderSubTotal - allProdTotal[j];	                                    		
	                                    	double discAmt = allProdDiscValue[i];
	                                    	String discValueStr;
	                                    	String discType = allProdDiscType[i];
	                                    	double origPrice = Utility.ConvertStringToDouble(allProdPrice[j], wrkCurrencySymbol);
	                                    	double origQty = Utility.ConvertStringToDouble(allProdQty[j], wrkCurrencySymbol);
	                                    	double discPerUnit = 0.00;
	                                    	double discPerRow  = 0.00;
		                                    if (discType != null && discType.equals("%")){
		                                    	// For example, a price of 10.00 with qty 3 at 10%
		                                    	// gives 1.00 per unit and 3.00 per row. The row
		                                    	// price total drops from 30.00 to 27.00, and at an
		                                    	// 8% tax rate the row total becomes 29.16.
		                                    	discPerUnit = origPrice/100 * discAmt  ;
		                                		discPerRow  = origQty * discPerUnit;
		                				        discValueStr  = allProdDiscValue[i] +"%";
		                                		
		                                    } else {
			                                	// For a fixed-amount discount the value is per unit
			                                	// and is multiplied by the row qty.
			                                	discPerUnit = discAmt;
		                                		discPerRow = origQty * discPerUnit;		                                    	
		               					        // The label uses the currency symbol from the
		               					        // database, while all amounts are formatted with
		               					        // wrkCurrencySymbol.
		               					        String wrkCurrency = mMainDbHelper.getCurrencySymbol();
		               				            discValueStr  = wrkCurrency + allProdDiscValue[i];
		                                    	
		                                    }
		                                	discPerRow = Utility.FormatDouble(discPerRow);	
		                                	// The discount row shows its amount as a negative line
		                                	// on screen. It never contributes to orderSubTotal.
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
	                                    		
	                                    		// The discount row is relabelled for display, for
	                                    		// example "10.0% <discount for> Widget". It also
	                                    		// takes the qty of the row it discounts.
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
		    		   // The order total without tax is reduced once, by the sum of all discounts,
		    		   // after every discount row has been matched.
		    		   orderTotalWoTax = orderTotalWoTax - orderDiscTotal;	    			
		    	}  //if (discountFound) {
		    	
		    	if (costFound) {
		    		   for (int i = 0; i < nbrOfProdInShopCart; i++){
		    			 if (allProdCost[i] > -1000) {
	  		 		         String costItemId   = allProdId[i];
		 		 			 String costItemName = allProdName[i];
		 		 			 if (costItemId != null && costItemName != null) {
		 		 				 for (int j = 0; j < nbrOfProdInShopCart; j++) {                  
	                                    // Unlike discounts, a cost applies to every matching row,
	                                    // weighted by that row's qty. For example, a cost of 4.00
	                                    // against qty 3 adds 12.00.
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
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_DISCOUNT", orderDiscTotal + "");
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_WO_SH", orderSubTotal + "");
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_WO_TAX", orderTotalWoTax + "");
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_COST", orderCostTotal + "");
		    	
		    	mMainDbHelper.insert_update_CurrentOrderField("ORD_CURRENCY", wrkCurrencySymbol);
		    	Utility.l ("i", "===OrderNewEdit.CreateShopCartArrays(): orderTaxTotal=" + orderTaxTotal + ", orderDiscTotal=" + orderDiscTotal
		    			+ "\n orderSubTotal=" + orderSubTotal + ", orderCostTotal=" + orderCostTotal
		    			+ ", orderCostTotal=" + orderCostTotal + "\n prodTotal=" + prodTotal + ", orderTotalWoTax=" + orderTotalWoTax);
		    } else {	    		
	    		// An empty cart leaves only the "empty" marker in allProdId. The other arrays keep
	    		// their earlier contents, and no totals are saved.
	    		allProdId = new String[1];
	    		allProdId[0] = "empty";
		    }        
 }   

    } // public void createShopCartArrays(){
    //====================================================================================

}

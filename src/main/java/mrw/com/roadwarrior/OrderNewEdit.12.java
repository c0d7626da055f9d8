package mrw.com.roadwarrior;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener{

    private MainDbAdapter mMainDbHelper;

    private RadioButton  scrNotesDisclY;
    
    private String docType = "";
    private String wrkCurrencySymbol = "$";
    private int nbrOfProdInShopCart = 0;

     private  String[] allProdId = {"empty"};
     private  String[] allProdName;
     private  String[] allProdPrice;
     private  String[] allProdPriceTotalS;
     private  String[] allProdTaxTotalS;
     private  String[] allProdTotalS;
     private  String[] allProdQty;

    private double orderTotalWoTax = 0.0d;
    private double orderSubTotal = 0.0d;
    private double orderDiscTotal = 0.0d;
    private double orderTaxTotal = 0.0d;

    private String db_ord_nbr = "";
    private String db_ord_type = "";
    private String db_ord_date = "";
    private String db_ord_ponbr = "";
    private String db_ord_term = "";
    private String db_ord_memo = "";

    private String db_ord_cl_name   = "";
    private String db_ord_cl_bsaddr = "";
    private String db_ord_cl_saddr  = "";
    private String db_ord_cl_email  = "";
    private String db_ord_cl_phone  = "";

    private String db_ord_sh_via = "";
    private String db_ord_tax_pcnt = "";
    private String db_ord_total = "";

    private String db_ord_pay_balance = "";
    private String db_ord_pay_method = "";
    private String db_ord_pay_memo = "";
    private String db_ord_sh_date = "";

    private String CUST_SIGN;

    /**
     * String.valueOf turns a null field into the text "null", so missing values print as "null"
     * instead of throwing. Markup characters are escaped before they are placed in the page.
     */
    private static String htmlText(String value){
    	return TextUtils.htmlEncode(String.valueOf(value));
    }
    
    // Builds the HTML body of a sale document: company, client, notes, product rows, totals and disclosure text.
    private String  createHtmlBody_SALE_SP(String db_ord_pfx, String db_tax_name, String db_ord_s_h_S, String db_ord_pay_amt_S){
    	
    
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

    	// The heading comes from db_ord_type, while the minus-sign rule further down tests the
    	// separate docType field.
    	String wrk_doc_type = HtmlTemplateSaleSP.docType(db_ord_type);
    	
    	String DOC = "<td class=company_doc_part valign=top> <table  class=company_nbr_date >" +
    			"<tr><td colspan=2 align=right><span class=doc_name>"+wrk_doc_type+"</span></td></tr>" +
    			"<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>" +
    			"<tr><td class=blue_sm><span class=txt_normal>Número</span></td><td class=blue_sm><span class=txt_normal>Fecha</span></td> </tr>" +
    			"<tr><td class=white_sm><span class=txt_normal>"+htmlText(db_ord_pfx)+htmlText(db_ord_nbr)+"</span></td><td class=white_sm><span class=txt_normal>"+htmlText(db_ord_date)+"</span></td></tr>" +
    			"</table></td></tr> " +
    			"</table></div>";  
    	
    	
    	
    	String CLIENT = "<div class=client > <table class=client> " +
    			"<tr><td class=blue_mid><span class=txt_normal>Dirección de facturación</span></td><td width=100px> \t</td><td class=blue_mid> <span class=txt_normal>Dirección de envío</span></td> " +
    			"</tr><tr><td class=white_mid><span class=txt_normal>"+htmlText(db_ord_cl_name)+" <br/>"+htmlText(db_ord_cl_bsaddr)+" <br/>"+htmlText(db_ord_cl_email)+" <br/>"+htmlText(db_ord_cl_phone)+"</span></td><td width=100px></td><td class=white_mid> <span class=txt_normal>"+htmlText(db_ord_cl_name)+" <br/>"+htmlText(db_ord_cl_saddr)+" <br/></span></td></tr>" +
    			"</table></div>";  
    	
    	 
    	
    	// replaceAll binds tighter than the + chain, so only the last literal (the tax column
    	// header) gets the tax name. db_tax_name is a regex replacement, so "$" or "\" in it are
    	// treated specially.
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
    			 // The method is prefixed only when it is present and not "None": "Cash" with memo
    			 // "paid" gives "Cash; paid". A null memo still prints as "null".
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
    	// The loop reads index i of every allProd array, so each must hold at least
    	// nbrOfProdInShopCart entries.
    	if (nbrOfProdInShopCart > 0){
    		int descrCol = mMainDbHelper.getProdDescrColNumber();
    		for(int i=0; i < nbrOfProdInShopCart; i++){
    			String prodDescr = "";
    			// A negative column number means no description column, and the description cell
    			// stays empty.
    			if( descrCol > -1){
    					long prodId = -1;
    					try{
    					// A non-numeric id (the default {"empty"} entry) or any lookup failure is
    					// swallowed, leaving the description empty for that row only.
    					prodId = Long.valueOf(allProdId[i]);
    					prodDescr = mMainDbHelper.getProdDescrByProdId(prodId, descrCol);
    					}catch(Exception e){
    						// do nothing
    					}	
    			}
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
    	
    	// AAA is replaced before Tax. If the tax name replacement throws, the header keeps the
    	// percentage but shows the literal word "Tax".
    	try{
    		
    		detailHeader = detailHeader.replaceAll("AAA", db_ord_tax_pcnt);
    		detailHeader = detailHeader.replaceAll("Tax", db_tax_name);
    	}catch(Exception e){}
    	

    	String DETAIL = detailHeader+rows;
    	
    	// Line totals come from the in-memory sums. Total, payment and balance below come from
    	// stored strings instead.
    	String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderSubTotal);
    	String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal);
    	String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal);
    	String orderSubTotWoTaxS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotalWoTax);
    	
    	// Each of these row prefixes ends inside an open td and span. The value and "</span></td>
    	// </tr>" must be appended right after it, as FOOTER does.
    	String docTaxTotal ="<tr> <td class=white_w width=350px></td>"+ 
		    		          "<td class=white_w width=400px></td>"+ 
		    		          "<td class=white_w width= 50px></td>"+
		    		          "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"+ 
		    		          "<td class=white_r width=100px><span class=txt_normal>"; 	
    	
    	// Unlike the detail header, these replacements are not inside a try, so a null tax name
    	// throws out of the method.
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
     	
     	
    	// These three values come from stored text and are passed through ReFormatNegativeVal
    	// rather than CurrencyFormatter.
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
		// The disclosure text is added only when the checkbox exists and is checked. The empty
		// disclaimer div is still emitted either way.
		if(scrNotesDisclY != null){
			if (scrNotesDisclY.isChecked()){
				disclosureText = mMainDbHelper.getDisclosureText();
			}
		}
    			
    	String DISCLOSURE_TEXT = "<p/><div class=disclaimer > <span class=txt_small> "+disclosureText+"</span> </div>";
    			
    	// Sections are emitted in page order. A null CUST_SIGN prints as "null". The result
    	// carries closing body and html tags but no opening ones, so it must follow a head
    	// section.
    	String myHtmlBody = MY_COMPANY+DOC+CLIENT+DOC_NOTES+DETAIL+FOOTER+CUST_SIGN+DISCLOSURE_TEXT+" </body></html>";
    	
    	
    	return  myHtmlBody;	

    }
}

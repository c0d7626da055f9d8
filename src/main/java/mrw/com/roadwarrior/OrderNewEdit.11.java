package mrw.com.roadwarrior;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

public class OrderNewEdit extends Activity implements View.OnClickListener , View.OnKeyListener {

	private MainDbAdapter mMainDbHelper;

	private RadioButton scrNotesDisclY;

	private String docType ="";

	private String[] allProdId = {"empty"};
	private String[] allProdName;
	private String[] allProdQty;
	private String[] allProdPrice;
	private String[] allProdPriceTotalS;
	private String[] allProdTaxTotalS;
	private String[] allProdTotalS;

	private int nbrOfProdInShopCart = 0;

	private double orderTotalWoTax = 0.0;
	private double orderSubTotal = 0.0;
	private double orderDiscTotal = 0.0;
	private double orderTaxTotal = 0.0;

	private String wrkCurrencySymbol = "$";
	
	private String CUST_SIGN;
	
	private String db_ord_nbr = ""; 
	private String db_ord_type = "";
	private String db_ord_date= "";  
	private String db_ord_ponbr = "";
	private String db_ord_term = "";
	private String db_ord_cl_name = ""; 
	private String db_ord_cl_bsaddr= ""; 
	private String db_ord_cl_saddr= ""; 
	private String db_ord_cl_email = "";
	private String db_ord_cl_phone = "";
	private String db_ord_sh_via = "";
	private String db_ord_tax_pcnt = "";
	private String db_ord_total = "";
	private String db_ord_pay_balance = "";
	private String db_ord_pay_method = "";
	private String db_ord_memo = ""; 
	private String db_ord_pay_memo = "";
	private String db_ord_sh_date = ""; 

	private static String htmlText(String s) {
		// String.valueOf turns a null field into the text "null" rather than throwing, and the
		// result is then HTML-escaped.
		return TextUtils.htmlEncode(String.valueOf(s));
	}

	/**
	 * Builds the HTML body of a sale document from the fields of this activity and the four
	 * arguments. The company block, document header, client, notes, detail rows and totals are
	 * joined in a fixed order. The result ends with the closing body and html tags.
	 */
	private String createHtmlBody_SALE_EN( String db_ord_pfx, String db_tax_name, String db_ord_s_h_S, String db_ord_pay_amt_S ){
		// Opens a div, table, row and cell that are closed only at the end of DOC, so DOC must
		// follow this block directly.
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


		String localeFormattedDate = Utility.date_Screen_Format_Locale(db_ord_date);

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

		// replaceAll replaces every "Tax" here, including the one in "Tax Rate". db_tax_name is
		// read as a regex replacement, so a '$' or '\' in it is interpreted rather than copied,
		// and a null name throws.
		DOC_NOTES =   DOC_NOTES.replaceAll("Tax", db_tax_name);
		String docPayMemo = db_ord_pay_memo;
		// A method of "None" in any letter case, or a null method, shows only the payment memo.
		// Otherwise it is shown as "method; memo".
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
		// Every product array must hold at least nbrOfProdInShopCart entries.
		if(nbrOfProdInShopCart > 0){
			int descrCol = mMainDbHelper.getProdDescrColNumber();
			for (int i = 0; i < nbrOfProdInShopCart; i++) {

				String prodDescr = "";
				// A column number of -1 or less leaves the description empty.
				if (descrCol > -1){
					try {
						// A non-numeric id, such as the default "empty", throws here; the catch
						// then leaves the description empty.
						long prodId = Long.valueOf(allProdId[i]);
						
						prodDescr = mMainDbHelper.getProdDescrByProdId(prodId, descrCol);								
					} catch (Exception e) {

						Utility.l("e","OrderNewEdit.createHtmlBody_SALE_EN(): "+ i + " -  " +"e="+e);
						prodDescr = "";
					}		
				}

				if (docType != null) {
					// The "- " prefix is written back into allProdTotalS, so the array keeps it
					// after this method returns.
					if (docType.equalsIgnoreCase("Return"))
						allProdTotalS[i] = "- " + allProdTotalS[i];
				}			
				rows = rows +
						"<tr><td class=white_l width=350px><span class=txt_normal>"+ htmlText(allProdName[i]) +"</span></td>" +
						"<td class=white_l width=400px><span class=txt_normal>"+ htmlText(prodDescr) +"</span></td>" +
						"<td class=white_r width=50px><span class=txt_normal>"+ htmlText(allProdQty[i]) +"</span></td>" +
						"<td class=white_r width=100px><span class=txt_normal>"+ htmlText(allProdPrice[i]) +"</span></td>" +
						"<td class=white_r width=100px><span class=txt_normal>"+ allProdPriceTotalS[i] +"</span></td>" +
						"<td class=white_c width=20px><span class=txt_normal>"+ allProdTaxTotalS[i] +"</span></td> " +
						"<td class=white_r width=100px><span class=txt_normal>"+ allProdTotalS[i] +"</span></td></tr>";
			}
		}
		// The header opens the detail table. The FOOTER rows are added into the same table, which
		// is closed only when the body is assembled.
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
			detailHeader=detailHeader.replaceAll("AAA", db_ord_tax_pcnt);
			detailHeader= 	detailHeader.replaceAll("Tax", db_tax_name);	
		} catch (Exception e) {

		}

		String DETAIL = 
				detailHeader+
						rows;

		String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderSubTotal);
		String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal);
		String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal);
		String orderSubTotWoTaxS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotalWoTax);

		// The order total, paid amount and balance come from stored strings rather than the double
		// totals. The Return prefix below does not apply to them.
		String orderDbOrdTotalS = Utility.ReFormatNegativeVal(db_ord_total);
		String orderDbPayAmtS = Utility.ReFormatNegativeVal(db_ord_pay_amt_S);
		String orderDbpayBalanceS = Utility.ReFormatNegativeVal(db_ord_pay_balance);

		// This fragment ends inside an open span and cell; FOOTER appends the amount and closes
		// the span, cell and row.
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

		// Only the subtotal, tax total and total without tax get the "- " prefix for a Return. The
		// discount total keeps its formatted value.
		if (docType != null) {
			if (docType.equalsIgnoreCase("Return")) {
				orderSubTotalS = "- " + orderSubTotalS;
				orderTaxTotalS = "- " + orderTaxTotalS;
				orderSubTotWoTaxS = "- " + orderSubTotWoTaxS;
			}
		}

		// Each row leaves three empty cells before the label so that the amounts line up under the
		// Total column of the detail rows.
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

		// The disclosure is added only when the radio button exists and is checked; otherwise an
		// empty disclaimer div is still emitted.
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
		
		// "</table></div>" closes the detail table and div opened in detailHeader, after the
		// FOOTER rows.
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
 
}

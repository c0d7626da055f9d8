package mrw.com.roadwarrior;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

/*
 * Activity for creating and editing orders. This part builds the HTML body
 * of a service document, in English and in Spanish, from the company, client,
 * product and total data held in the activity's fields.
 */
public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener {

    private MainDbAdapter mMainDbHelper;
    private RadioButton scrNotesDisclY;

    private String docType = "";
    private String wrkCurrencySymbol = "$";
    private String CUST_SIGN;

    /**
     * The row loops read indexes 0 to this count minus one from every allProd array, so each array
     * must hold at least that many entries. At zero, only the detail header is emitted, with no
     * rows.
     */
    private int nbrOfProdInShopCart = 0;
    /**
     * The placeholder is not numeric, so a description lookup on it falls into the catch and
     * yields an empty description.
     */
    private String[] allProdId = {"empty"};
    private String[] allProdName;
    private String[] allProdQty;
    private String[] allProdPrice;
    private String[] allProdPriceTotalS;
    private String[] allProdTaxTotalS;
    private String[] allProdTotalS;

    private double orderTotalWoTax = 0;
    private double orderSubTotal = 0;
    private double orderDiscTotal = 0;
    private double orderTaxTotal = 0;

    private String db_ord_nbr = "";
    private String db_ord_type = "";
    private String db_ord_date = "";
    private String db_ord_term = "";
    private String db_ord_memo = "";
    private String db_ord_cl_name = "";
    private String db_ord_cl_bsaddr = "";
    private String db_ord_cl_email = "";
    private String db_ord_cl_phone = "";
    private String db_ord_tax_pcnt = "";
    private String db_ord_total = "";
    private String db_ord_pay_balance = "";
    private String db_ord_pay_method = "";
    private String db_ord_pay_memo = "";


	/**
	 * Builds the English service-document body. The order prefix and tax name are parameters; the
	 * client, product and total data are read from the activity's fields.
	 */
	private String createHtmlBody_SERVICE_EN (
			String db_ord_pfx, String db_tax_name, 
			String db_ord_s_h_S, String db_ord_pay_amt_S) {
		// This opens the company_div table and leaves its row open. DOC closes both, so MY_COMPANY
		// and DOC must be concatenated in this order.
		String MY_COMPANY = 
				"<div class=company>" 
				+ "<table  class=company_div><tr>"
				+ "<td class=company_name_part valign=top >"
				+ "<table  class= company_name  ><tr><td><span class=co_name>"
				+ mMainDbHelper.getMyCompanyName()
				+ "</span></td></tr>"
				+ "\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"
				+ "\t<tr><td><span class=txt_normal>"
				+ mMainDbHelper.getMyCompanyAddr()
				+ "</span></td></tr>"
				+ "<tr><td><span class=txt_normal>Tel. "
				+ mMainDbHelper.getMyCompanyPhone()
				+ "&nbsp;&nbsp;&nbsp; Fax. "
				+ mMainDbHelper.getMyCompanyFax()
				+ "</span></td></tr>"
				+ "<tr><td><span class=txt_normal>"
				+ mMainDbHelper.getMyCompanyEmail()
				+ "</span></td></tr>"
				+ "<tr><td><span class=txt_normal>"
				+ mMainDbHelper.getMyCompanyWeb()
				+ "</span></td></tr>"
				+ "<tr><td><span class=txt_normal>"
				+ mMainDbHelper.getMyCompanyMore()
				+ "</span></td></tr>"
				+ "</table>"		// end of company_name  
				+ "</td> ";			// end of     company_name_part
		String localeFormattedDate = Utility.date_Screen_Format_Locale(db_ord_date);
		String DOC = 								// --------------- SHOW doc_no and doc_date in 1 row above the doc_totals information ---------------
				"<td class=company_doc_part valign=top> <table  class=company_nbr_date >"
				+ "<tr><td colspan=2 align=right><span class=doc_name>"
				+ db_ord_type
				+ "</span></td></tr>"
				+ "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"
				+ "<tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> </tr>"
				+ "<tr><td class=white_sm><span class=txt_normal>" // ORDER PREFIX
				+ db_ord_pfx
				+ db_ord_nbr 
				+ "</span></td><td class=white_sm><span class=txt_normal>"
				+ localeFormattedDate
				+ "</span></td></tr>"
				+ "</table></td></tr>"	// end except of table doc_info   (next it's the table <td class=co_name>
				+ " </table></div>"; 	// end of the company information - client and doc_notes start
		String CLIENT =	
				"<div class=client >"
				+ " <table class=client>"
				+ " <tr><td class=blue_mid><span class=txt_normal>Name / Address</span></td>"
				+ "<td> \t</td>  </tr>"
				+ "<tr><td class=white_mid><span class=txt_normal>"
				+ db_ord_cl_name	// name
				+ " <br/>"
				+ db_ord_cl_bsaddr	// address
				+ " <br/>"
				+ db_ord_cl_email	// email
				+ " <br/>"
				+ db_ord_cl_phone	// phone
				+ "</span></td><td></td></tr>"
				+ "</table></div>"		// end of table client and div client
		;
		// Every "Tax" in this header becomes the tax name, so "Tax Rate" reads e.g. "VAT Rate".
		// This call has no try around it, so db_tax_name must be non-null here.
		String docNotesHead =
				("<div class=notes >"
				+ " <table class=detail><tr>"
				+ " <td class=white_h width=740px><span class=txt_normal>Memo/Job Description</span></td>  "
				+ "<td class=white_h width=240px><span class=txt_normal>Payment Memo</span></td>"
				+ "<td class=white_h width=100px><span class=txt_normal>Terms(days)</span></td>  "
				+ "<td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td>"
				+ " </tr>\t")
				.replaceAll("Tax",db_tax_name);
		String docPayMemo = db_ord_pay_memo;
		// A null method, or "None" in any letter case, leaves only the payment memo. Otherwise
		// method and memo are joined, e.g. "Check; deposit".
		if (db_ord_pay_method != null) {
			if (!db_ord_pay_method.equalsIgnoreCase("None"))
				docPayMemo = db_ord_pay_method + "; " + db_ord_pay_memo;
		}
		String DOC_NOTES = docNotesHead
				+	"<tr><td class=white_l width=740px><span class=txt_normal>"
				+	db_ord_memo
				+	"</span></td> <td class=white_l width=240px><span class=txt_normal>"
				+	docPayMemo
				+	"</span></td> <td class=white_l width=100px><span class=txt_normal>"
				+	db_ord_term	// Term
				+	"</span></td><td class=white_l width=90px><span class=txt_normal>"
				+   db_ord_tax_pcnt
				+	"</span></td></tr>"
				+	"</table></div>"	// end of table doc notes and  div notes
				;	// end of DOC_NOTES		

		String rows = "";
		if (nbrOfProdInShopCart > 0) {
			// This is looked up once for all rows. A value of -1 means there is no description
			// column, and no per-product lookup is made.
			int descrCol = mMainDbHelper.getProdDescrColNumber();	// note before the inner FOR loop
			for (int i = 0; i < nbrOfProdInShopCart; i++) {
				String prodDescr = ""; 
				// ---- DESCRIPTION  -----  add the description column
				if (descrCol > -1)	{	// -1 means it is not there
					// A non-numeric id, such as the "empty" placeholder, makes Long.valueOf throw.
					// The catch leaves the description empty and the row is still written.
					try {
						long prodId = Long.valueOf(allProdId[i]);
						prodDescr = mMainDbHelper.getProdDescrByProdId(prodId,descrCol);
					}
					catch (Exception e) {
						// no description for this product
					}
				}
				// Values go into the cells as-is, so any markup characters in names or amounts are
				// rendered as HTML. The seven cells line up with the seven detailHeader columns.
				rows = rows 
						+	"<tr><td class=white_l width=350px><span class=txt_normal>"
						+	allProdName[i]
						+	"</span></td><td class=white_l width=400px><span class=txt_normal>"
						+	prodDescr
						+	"</span></td><td class=white_r width=50px><span class=txt_normal>"
						+	allProdQty[i]
						+	"</span></td><td class=white_r width=100px><span class=txt_normal>"
						+   allProdPrice[i]
						+	"</span></td><td class=white_r width=100px><span class=txt_normal>"
						+   allProdPriceTotalS[i]
						+	"</span></td><td class=white_c width=20px><span class=txt_normal>"
						+   allProdTaxTotalS[i]
						+	"</span></td> <td class=white_r width=100px><span class=txt_normal>"
						+   allProdTotalS[i]
						+	"</span></td></tr>"
						;	// end of rows
			}
		} // end of if statement then there are prods in shopcart
		
		String detailHeader =
				"<div class=detail >"
				+ " <table class=detail><tr>"
				+ " <td class=blue width=350px><span class=txt_normal>Name</span></td>"
				+ " <td class=blue width=400px><span class=txt_normal>Description</span></td>"
				+ " <td class=blue width= 50px><span class=txt_normal>Qty</span></td>  "
				+ "<td class=blue width=100px><span class=txt_normal>Price Each</span></td>  "
				+ "<td class=blue width=100px><span class=txt_normal>Price Total</span></td>  "
				+ "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"
				+ "<td class=blue width=100px><span class=txt_normal>Total </span></td>"
				+ " </tr>";
		// Both replacements share one try. If the first one throws, for instance on a null
		// percent, the second is skipped and the header keeps the literal "AAA" and "Tax".
		try {
			// replaceAll reads its first argument as a regex and its second as a replacement, so a
			// '$' or '\' in the percent or the tax name is taken as a group reference or escape.
			// Example: percent "8.25" and tax name "VAT" turn "Total Tax AAA%" into "Total VAT
			// 8.25%".
			detailHeader = detailHeader.replaceAll("AAA", db_ord_tax_pcnt);
			detailHeader = detailHeader.replaceAll("Tax", db_tax_name);
		}
		catch (Exception ex) {}
		String DETAIL = detailHeader
				+ rows
				;	// end of DETAIL
		
		
		// ------ FOOTER ----------
		String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderSubTotal);
		// These amounts are formatted from the double totals with wrkCurrencySymbol, which is "$"
		// unless changed.
		String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal);
		String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal);
		String orderSubTotWoTaxS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotalWoTax);

		// Each footer row has three empty cells, a colspan=3 label and one value cell, seven
		// columns in all. This matches the seven-column detail header the rows are appended to.
		String docTaxTotal = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					  + "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"
					  + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

		// This label also goes through the tax-name replacement and reads e.g. "Items Total (incl.
		// VAT)".
		String docSubTotal = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				  		   + "<td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td>"
				  		   + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

		String docTotalWoTax = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				  		   + "<td class=white_l colspan=3><span class=txt_normal>Items Total (without Tax):</span></td>"
				  		   + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);
		//To reformat as negative value:
		String orderDbOrdTotalS = Utility.ReFormatNegativeVal(db_ord_total);
		String orderDbPayAmtS = Utility.ReFormatNegativeVal(db_ord_pay_amt_S);
		String orderDbpayBalanceS = Utility.ReFormatNegativeVal(db_ord_pay_balance);
		// docType is checked for null before the comparison. Any value other than "Return" (in any
		// letter case) leaves the amounts unsigned.
		if (docType != null) {
			// For a Return, only the three amounts formatted here from doubles get a "- " prefix,
			// so "$12.50" becomes "- $12.50". The discount stays unsigned. The total, paid and due
			// amounts come from stored strings through ReFormatNegativeVal instead.
			if (docType.equalsIgnoreCase("Return")) {
				orderSubTotalS = "- " + orderSubTotalS;
				orderTaxTotalS = "- " + orderTaxTotalS;
				orderSubTotWoTaxS = "- " + orderSubTotWoTaxS;
			}
		}
		// These rows are appended inside the detail table opened in detailHeader. The
		// "</table></div>" that follows FOOTER in the body closes that table, so FOOTER must stay
		// directly after DETAIL.
		String FOOTER = 
				docSubTotal
				+ orderSubTotalS
				+ "</span></td> </tr>"

				+ docTotalWoTax
				+ orderSubTotWoTaxS
				+ "</span></td> </tr>"

				+ "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				+ "<td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td>"
				+ "<td class=white_r width=100px><span class=txt_normal>" + orderDiscTotalS + "</span></td> </tr>"

				+ docTaxTotal
				+ orderTaxTotalS
				+ "</span></td> </tr>"

				+ "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				+ "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"
				+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbOrdTotalS    + "</span></td> </tr>"


				+ "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
				+ "<td class=white_l colspan=3><span class=txt_normal>Paid:</span></td>"
				+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbPayAmtS
				+ "</span></td></tr>"
				+ "<tr><td class=white_w width=350px></td><td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td><td class=white_w width= 50px></td>"
				+ "<td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td>"
				+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbpayBalanceS
				+ "</span></td></tr>";		


		// The disclosure text is fetched only when the radio button exists and is checked.
		// Otherwise an empty disclaimer div is still emitted.
		String disclosureText = "";
		if (scrNotesDisclY != null)
			if (scrNotesDisclY.isChecked())
				disclosureText = mMainDbHelper.getDisclosureText();
		
		String DISCLOSURE_TEXT = 
				"<p/><div class=disclaimer > <span class=txt_small> "
				+ disclosureText
				+ "</span> </div>";																							

		// The section order follows the open and close tags: MY_COMPANY comes before DOC, and
		// FOOTER comes right after DETAIL. This method never opens body or html, so the result is
		// well-formed only after markup that does. A null CUST_SIGN is concatenated as the text
		// "null".
		String myHtmlBody = ""
				+ MY_COMPANY
				+ DOC 
				+ CLIENT 
				+ DOC_NOTES
				+ DETAIL
				+ FOOTER
				+ "</table></div>"
				+ CUST_SIGN
				+ DISCLOSURE_TEXT 
				+ " </body></html>"
				;  // end  myHtmlBody = ""

		return myHtmlBody;
	} // end  createHtmlBody_SERVICE_EN (
	
	
	
	
	
//------------------------------SPANISH  --------------------
private String createHtmlBody_SERVICE_SP (
				String db_ord_pfx, String db_tax_name, 
				String db_ord_s_h_S, String db_ord_pay_amt_S) {
			// The structure and tag nesting match the English method, so any layout change must be
			// made in both methods.
			String MY_COMPANY = 
					"<div class=company>" 
					+ "<table  class=company_div><tr>"
					+ "<td class=company_name_part valign=top >"
					+ "<table  class= company_name  ><tr><td><span class=co_name>"
					+ mMainDbHelper.getMyCompanyName()
					+ "</span></td></tr>"
					+ "\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"
					+ "\t<tr><td><span class=txt_normal>"
					+ mMainDbHelper.getMyCompanyAddr()
					+ "</span></td></tr>"
					+ "<tr><td><span class=txt_normal>Tel. "
					+ mMainDbHelper.getMyCompanyPhone()
					+ "&nbsp;&nbsp;&nbsp; Fax. "
					+ mMainDbHelper.getMyCompanyFax()
					+ "</span></td></tr>"
					+ "<tr><td><span class=txt_normal>"
					+ mMainDbHelper.getMyCompanyEmail()
					+ "</span></td></tr>"
					+ "<tr><td><span class=txt_normal>"
					+ mMainDbHelper.getMyCompanyWeb()
					+ "</span></td></tr>"
					+ "<tr><td><span class=txt_normal>"
					+ mMainDbHelper.getMyCompanyMore()
					+ "</span></td></tr>"
					+ "</table>"		// end of company_name  
					+ "</td> ";			// end of     company_name_part
			
			
			// document type in Spanish
			String wrk_doc_type = HtmlTemplateSaleSP.docType(db_ord_type);
			
			
			String localeFormattedDate = Utility.date_Screen_Format_Locale(db_ord_date);
			String DOC = 								// --------------- SHOW doc_no and doc_date in 1 row above the doc_totals information ---------------
					"<td class=company_doc_part valign=top> <table  class=company_nbr_date >"
					+ "<tr><td colspan=2 align=right><span class=doc_name>"
					+ wrk_doc_type
					+ "</span></td></tr>"
					+ "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"
					+ "<tr><td class=blue_sm><span class=txt_normal>N\u00famero</span></td><td class=blue_sm><span class=txt_normal>Fecha</span></td> </tr>"
					+ "<tr><td class=white_sm><span class=txt_normal>" // ORDER PREFIX
					+ db_ord_pfx
					+ db_ord_nbr 
					+ "</span></td><td class=white_sm><span class=txt_normal>"
					+ localeFormattedDate
					+ "</span></td></tr>"
					+ "</table></td></tr>"	// end except of table doc_info   (next it's the table <td class=co_name>
					+ " </table></div>"; 	// end of the company information - client and doc_notes start
			String CLIENT =	
					"<div class=client >"
					+ " <table class=client>"
					+ " <tr><td class=blue_mid><span class=txt_normal>Nombre / Direcci\u00f3n</span></td>"
					+ "<td> \t</td>  </tr>"
					+ "<tr><td class=white_mid><span class=txt_normal>"
					+ db_ord_cl_name	// name
					+ " <br/>"
					+ db_ord_cl_bsaddr	// address
					+ " <br/>"
					+ db_ord_cl_email	// email
					+ " <br/>"
					+ db_ord_cl_phone	// phone
					+ "</span></td><td></td></tr>"
					+ "</table></div>"		// end of table client and div client
			;
			// Here the whole "Tax" heading is replaced by the tax name. As in the English method,
			// db_tax_name must be non-null because there is no try.
			String docNotesHead =
					("<div class=notes >"
					+ " <table class=detail><tr>"
					+ " <td class=white_h width=740px><span class=txt_normal>Recuerdo</span></td>  "	//----->Job note
					+ "<td class=white_h width=240px><span class=txt_normal>Forma de pago</span></td>"
					+ "<td class=white_h width=100px><span class=txt_normal>T\u00e9rmino</span></td>  "
					+ "<td class=white_h width=90px><span class=txt_normal>Tax</span></td>"
					+ " </tr>\t")
					.replaceAll("Tax",db_tax_name);
			String docPayMemo = db_ord_pay_memo;
			if (db_ord_pay_method != null) {
				if (!db_ord_pay_method.equalsIgnoreCase("None"))
					docPayMemo = db_ord_pay_method + "; " + db_ord_pay_memo;
			}
			String DOC_NOTES = docNotesHead
					+	"<tr><td class=white_l width=740px><span class=txt_normal>"
					+	db_ord_memo
					+	"</span></td> <td class=white_l width=240px><span class=txt_normal>"
					+	docPayMemo
					+	"</span></td> <td class=white_l width=100px><span class=txt_normal>"
					+	db_ord_term	// Term
					+	"</span></td><td class=white_l width=90px><span class=txt_normal>"
					+   db_ord_tax_pcnt
					+	"</span></td></tr>"
					+	"</table></div>"	// end of table doc notes and  div notes
					;	// end of DOC_NOTES		

			// Writes the full notes HTML, including the memo and payment text, to the log on every
			// build.
			Utility.l("i", "<><><>DOC_NOTES=" + DOC_NOTES);
			String rows = "";
			if (nbrOfProdInShopCart > 0) {
				int descrCol = mMainDbHelper.getProdDescrColNumber();	// note before the inner FOR loop
				for (int i = 0; i < nbrOfProdInShopCart; i++) {
					String prodDescr = ""; 
					// ---- DESCRIPTION  -----  add the description column
					if (descrCol > -1)	{	// -1 means it is not there
						try {
							long prodId = Long.valueOf(allProdId[i]);
							prodDescr = mMainDbHelper.getProdDescrByProdId(prodId,descrCol);
						}
						catch (Exception e) {
							// no description for this product
						}
					}
					rows = rows 
							+	"<tr><td class=white_l width=350px><span class=txt_normal>"
							+	allProdName[i]
							+	"</span></td><td class=white_r width=400px><span class=txt_normal>"
							+	prodDescr
							+	"</span></td><td class=white_r width=50px><span class=txt_normal>"
							+	allProdQty[i]
							+	"</span></td><td class=white_r width=100px><span class=txt_normal>"
							+   allProdPrice[i]
							+	"</span></td><td class=white_r width=100px><span class=txt_normal>"
							+   allProdPriceTotalS[i]
							+	"</span></td><td class=white_c width=20px><span class=txt_normal>"
							+   allProdTaxTotalS[i]
							+	"</span></td> <td class=white_r width=100px><span class=txt_normal>"
							+   allProdTotalS[i]
							+	"</span></td></tr>"
							;	// end of rows
				}
			} // end of if statement then there are prods in shopcart
			
			String detailHeader =
					"<div class=detail >"
					+ " <table class=detail><tr>"
					+ " <td class=blue width=350px><span class=txt_normal>Nombre</span></td>"
					+ " <td class=blue width=400px><span class=txt_normal>Descripci\u00f3n</span></td>"
					+ " <td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>  "
					+ "<td class=blue width=100px><span class=txt_normal>Precio</span></td>  "
					+ "<td class=blue width=100px><span class=txt_normal>Precio Total</span></td>  "
					+ "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"
					+ "<td class=blue width=100px><span class=txt_normal>Total </span></td>"
					+ " </tr>";
			
			// Same shared try as in the English header: a failure on the percent also skips the
			// tax-name replacement.
			try {
				detailHeader = detailHeader.replaceAll("AAA", db_ord_tax_pcnt);
				detailHeader = detailHeader.replaceAll("Tax", db_tax_name);
			}
			catch (Exception ex) {}
			
			String DETAIL = detailHeader
					+ rows
					;	// end of DETAIL
			
			// ------ FOOTER ----------
			String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderSubTotal);
			String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal);
			String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal);
			String orderSubTotWoTaxS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotalWoTax);

			String docTaxTotal = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
						  + "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"
						  + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

			// This label contains no "Tax", so the replacement leaves it unchanged.
			String docSubTotal = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					  		   + "<td class=white_l colspan=3><span class=txt_normal>Precio Total:</span></td>"
					  		   + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

			String docTotalWoTax = ("<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					  		   + "<td class=white_l colspan=3><span class=txt_normal>Items Total (without Tax):</span></td>"
					  		   + "<td class=white_r width=100px><span class=txt_normal>").replaceAll("Tax", db_tax_name);

		
			//To reformat as negative value:
			String orderDbOrdTotalS = Utility.ReFormatNegativeVal(db_ord_total);
			String orderDbPayAmtS = Utility.ReFormatNegativeVal(db_ord_pay_amt_S);
			String orderDbpayBalanceS = Utility.ReFormatNegativeVal(db_ord_pay_balance);

			if (docType != null) {
				if (docType.equalsIgnoreCase("Return")) {
					orderSubTotalS = "- " + orderSubTotalS;
					orderTaxTotalS = "- " + orderTaxTotalS;
					orderSubTotWoTaxS = "- " + orderSubTotWoTaxS;
				}
			}
			String FOOTER = 
					docSubTotal
					+ orderSubTotalS
					+ "</span></td> </tr>"

					+ docTotalWoTax
					+ orderSubTotWoTaxS
					+ "</span></td> </tr>"

					+ "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					+ "<td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td>"
					+ "<td class=white_r width=100px><span class=txt_normal>" + orderDiscTotalS + "</span></td> </tr>"

					+ docTaxTotal
					+ orderTaxTotalS
					+ "</span></td> </tr>"

					+ "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					+ "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"
					+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbOrdTotalS    + "</span></td> </tr>"


					+ "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					+ "<td class=white_l colspan=3><span class=txt_normal>Pago:</span></td>"
					+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbPayAmtS
					+ "</span></td></tr>"
					+ "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td>"
					+ "<td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td>"
					+ "<td class=white_r width=100px><span class=txt_normal>" + orderDbpayBalanceS
					+ "</span></td></tr>";	

			String disclosureText = "";
			if (scrNotesDisclY != null)
				if (scrNotesDisclY.isChecked())
					disclosureText = mMainDbHelper.getDisclosureText();
			
			String DISCLOSURE_TEXT = 
					"<p/><div class=disclaimer > <span class=txt_small> "
					+ disclosureText
					+ "</span> </div>";																							
	
			String myHtmlBody = ""
					+ MY_COMPANY
					+ DOC 
					+ CLIENT 
					+ DOC_NOTES
					+ DETAIL
					+ FOOTER
					+ "</table></div>"
					+ CUST_SIGN
					+ DISCLOSURE_TEXT 
					+ " </body></html>"
					;  // end  myHtmlBody = ""
	
			return myHtmlBody;
		} // end  createHtmlBody_SERVICE_SP (
	
	
	
	
	
	
} // end class OrderNewEdit

/*
 * Holds fixed HTML fragments for an English sale document: page start and style sheet, logo and
 * signature images, company block, document type with number and date, billing and shipping
 * addresses, a notes table, item rows, total rows, a closing text and the page end. The fragments
 * hold no data. Most of them begin by closing the span and cell the previous fragment left open
 * and end by opening a new span, so a value goes between each pair. They only fit together when
 * joined in the order they are declared here, each value placed in the span the preceding fragment
 * opened. The CSS classes they use, such as blue_sm, white_r or txt_normal, are all defined in
 * PAPER_STYLE, so that string has to be part of the page.
 */
package mrw.com.roadwarrior;

public class HtmlTemplateSaleAuEN 
{
	public static final String HTML_START = " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <head>";

	/**
	 * Holds every div, table, td and span class the fragments below refer to; the blue cell
	 * classes share background #EAEEF9 and the page blocks are about 1000px wide.
	 */
	public static final String PAPER_STYLE = "<STYLE> div.logo \t\t{width:1100px;  padding-top:  15px; height: 160px;}  div.company \t{width:1000px;  padding-top:  15px; font-family: Verdana, Helvatica, sans-serif;} div.client  \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} div.notes   \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} div.detail  \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} div.disclaimer{width:1000px;  padding-top: 100px; font-family: Verdana, Helvatica, sans-serif;} table.company_div \t {width: 1000px;\tborder-width: 0px;} table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;} table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid  color: #000000; padding: 0px; margin:\t0px;} table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} td.company_name_part {width:500px; align=left;} td.company_doc_part {width:500px;} td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;} td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;} td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;} td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; } td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;} td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;} td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;} td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;} td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;} td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; }  td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;} span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; } span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;} span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; } span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }</STYLE>";

	public static final String BODY_START = "</head> <body> ";

	/**
	 * Ends inside the quoted src attribute, so the next text written must be the image path.
	 */
	public static final String MY_LOGO_1 = "<div class=logo> <img src=\"";
	/**
	 * Like MY_LOGO_1 but with a wide run of non-breaking spaces in a doc_name span before the
	 * image, which moves the image to the right.
	 */
	public static final String CLIENT_SIGN_1 = "<div class=logo> <span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span> <img src=\"";
	/**
	 * Closes the quoted src and adds height and width attributes holding the literal tokens HHH
	 * and WWW; nothing in this class puts numbers in their place.
	 */
	public static final String CLIENT_SIGN_2 = "\"  height=HHH width=WWW";
	/**
	 * Opens the outer company table and, in its left cell, an inner table whose first row holds
	 * the company name span.
	 */
	public static final String MY_COMPANY_NAME = "<div class=company><table  class=company_div><tr><td class=company_name_part valign=top ><table  class= company_name  ><tr><td><span class=co_name>";

	/**
	 * Puts an empty spacer row between the name and the first address line.
	 */
	public static final String MY_COMPANY_ADDRESS = "</span></td></tr>\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>\t<tr><td><span class=txt_normal>";
	/**
	 * TEL_FAX, EMAIL, WEB and MORE are the same text; each closes the previous line's row and
	 * opens a new one, so every value gets its own row.
	 */
	public static final String MY_COMPANY_TEL_FAX = "</span></td></tr><tr><td><span class=txt_normal>";
	public static final String MY_COMPANY_EMAIL = "</span></td></tr><tr><td><span class=txt_normal>";
	public static final String MY_COMPANY_WEB = "</span></td></tr><tr><td><span class=txt_normal>";
	public static final String MY_COMPANY_MORE = "</span></td></tr><tr><td><span class=txt_normal>";
	/**
	 * Closes only the inner table and the left cell, leaving the outer row open for the cell
	 * DOC_TYPE starts.
	 */
	public static final String MY_COMPANY_THE_END = "</span></td></tr></table></td> ";

	/**
	 * Opens the right cell of the same outer row, with the document type shown in the large
	 * doc_name style across both columns.
	 */
	public static final String DOC_TYPE = "<td class=company_doc_part valign=top> <table  class=company_nbr_date ><tr><td colspan=2 align=right><span class=doc_name>";
	/**
	 * After a spacer row, writes the No. and Date header cells and opens the white cell for the
	 * document number.
	 */
	public static final String DOC_NBR = "</span></td></tr><tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr><tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> </tr><tr><td class=white_sm><span class=txt_normal>";
	public static final String DOC_DATE = "</span></td><td class=white_sm><span class=txt_normal>";

	/**
	 * Closes the date cell, the inner table, the outer row and table and the company div in one
	 * step.
	 */
	public static final String DOC_THE_END = "</span></td></tr></table></td></tr> </table></div>";

	/**
	 * Writes the two address headers with a 100px gap cell between them, then opens the billing
	 * address cell.
	 */
	public static final String MY_CLIENT_BADDR = "<div class=client > <table class=client> <tr><td class=blue_mid><span class=txt_normal>Billing Address</span></td><td width=100px> \t</td><td class=blue_mid> <span class=txt_normal>Shipping Address</span></td> </tr><tr><td class=white_mid><span class=txt_normal>";
	/**
	 * Closes the billing cell, repeats the empty 100px gap and opens the shipping address cell,
	 * keeping three columns per row.
	 */
	public static final String MY_CLIENT_SADDR = "</span></td><td width=100px></td><td class=white_mid> <span class=txt_normal>";
	public static final String MY_CLIENT_THE_END = "</span></td></tr></table></div>";

	/**
	 * Header row of seven columns; the value fragments below open cells with the same widths in
	 * the same order, from 540px memo to 90px tax rate.
	 */
	public static final String DOC_NOTES_HEAD = "<div class=notes > <table class=detail><tr> <td class=white_h width=540px><span class=txt_normal>Memo/Job Description</span></td>  <td class=white_h width=140px><span class=txt_normal>Payment</span></td><td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  <td class=white_h width=100px><span class=txt_normal>Terms(days)</span></td>  <td class=white_h width=100px><span class=txt_normal>Ship via</span></td><td class=white_h width=100px><span class=txt_normal>Ship Date</span></td>  <td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> </tr>\t";
	/**
	 * Starts the single value row with the memo cell.
	 */
	public static final String DOC_NOTES_MEMO = "<tr><td class=white_l width=540px><span class=txt_normal>";
	public static final String DOC_NOTES_PAYMENT_MEMO = "</span></td> <td class=white_l width=140px><span class=txt_normal>";
	public static final String DOC_NOTES_PONBR = "</span></td><td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_TERMS = "</span></td> <td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_SHIP_MEMO = "</span></td> <td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_SHIP_DATE = "</span></td><td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_TAX_RATE = "</span></td><td class=white_l width=90px><span class=txt_normal>";

	/**
	 * Closes the tax rate cell, the row, the table and the notes div.
	 */
	public static final String DOC_NOTES_THE_END = "</span></td></tr></table></div>";

	/**
	 * Seven columns: name, description, quantity, unit price, line price, tax and total; the
	 * literal AAA% in the tax header stays as written unless a caller replaces it.
	 */
	public static final String DETAIL_HEADER = "<div class=detail > <table class=detail><tr> <td class=blue width=350px><span class=txt_normal>Name</span></td> <td class=blue width=400px><span class=txt_normal>Description</span></td> <td class=blue width= 50px><span class=txt_normal>Qty</span></td>  <td class=blue width=100px><span class=txt_normal>Price Each</span></td>  <td class=blue width=100px><span class=txt_normal>Price Total</span></td>  <td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td><td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";
	/**
	 * Starts an item row with the name cell; the next fragments open description, quantity, price,
	 * total and tax cells in that order.
	 */
	public static final String DETAIL_ROW_ITEM_NAME = "<tr><td class=white_l width=350px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_DESCR = "</span></td><td class=white_l width=400px><span class=txt_normal>";
	/**
	 * Numeric cells from here on use white_r, so quantity and amounts are right aligned.
	 */
	public static final String DETAIL_ROW_ITEM_QTY = "</span></td><td class=white_r width=50px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_PRICE = "</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_TOTAL = "</span></td> <td class=white_r width=100px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_TAX = "</span></td><td class=white_c width=20px><span class=txt_normal>";
	/**
	 * Closes the last cell and the item row; a new row starts again with DETAIL_ROW_ITEM_NAME.
	 */
	public static final String DETAIL_ROW_ITEM_THE_END = "</span></td></tr>";
	/**
	 * Same markup as DETAIL_ROW_ITEM_PRICE: closes a cell and opens a right-aligned 100px cell.
	 */
	public static final String DETAIL_ROW_SUB_TOTAL = "</span></td><td class=white_r width=100px><span class=txt_normal>";
	/**
	 * Closes the detail table and its div, so the total rows below, which are bare tr elements,
	 * have to be written before it.
	 */
	public static final String DETAIL_THE_END = "</table></div>";	 

	/**
	 * Fills the seven detail columns as 3 empty borderless cells, a label spanning 3 columns and 1
	 * value cell, so 3 + 3 + 1 = 7 and the value sits under the Total column.
	 */
	public static final String SUB_TOTAL = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String SUB_TOTAL_THE_END = "</span></td> </tr>";	 

	/**
	 * Same 3 + 3 + 1 column layout as SUB_TOTAL, labelled as the discount total.
	 */
	public static final String DOC_DISCOUNT = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String DOC_DISCOUNT_THE_END = "</span></td> </tr>";	 

	/**
	 * Same layout again, labelled as the tax total.
	 */
	public static final String DOC_TAX_TOTAL = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String DOC_TAX_TOTAL_THE_END = "</span></td> </tr>";	 
	
	/**
	 * Same layout, labelled as the overall total.
	 */
	public static final String FOOTER_TOTAL = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_TOTAL_THE_END = "</span></td> </tr>";	 

	/**
	 * Same layout, labelled as shipping and handling.
	 */
	public static final String FOOTER_S_H = "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>S&H:</span></td> <td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_S_H_THE_END = "</span></td> </tr>";

	/**
	 * Same layout, labelled as the amount paid.
	 */
	public static final String FOOTER_PAID = "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Paid:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_PAID_THE_END = "</span></td></tr>";

	/**
	 * Same layout as the other total rows, except that the description column carries a thank-you
	 * line in italics instead of staying empty.
	 */
	public static final String FOOTER_DUE = "<tr><td class=white_w width=350px></td><td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_DUE_THE_END = "</span></td></tr>";

	/**
	 * Starts a paragraph break and the disclaimer div, whose 100px top padding sets the closing
	 * text apart from the table.
	 */
	public static final String EXTRA_TEXT = "<p/><div class=disclaimer > <span class=txt_small> ";
	public static final String EXTRA_TEXT_THE_END = "</span> </div>";

	/**
	 * Closes the body and the html element opened by HTML_START and BODY_START.
	 */
	public static final String HTML_BODY_THE_END = " </body></html>";

}

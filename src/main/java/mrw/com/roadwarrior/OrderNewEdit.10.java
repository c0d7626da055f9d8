package mrw.com.roadwarrior;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener {
  
	private MainDbAdapter mMainDbHelper;;
	private String wrkCurrencySymbol = "$";

	private String CUST_SIGN;

	private String db_ord_nbr = "", db_ord_pfx = "", db_ord_s_h = "", db_ord_pay_amt = "",
			db_tax_name = "",  db_sign_text = "";

	  /**
	   * Builds the complete HTML order document: style sheet, optional logo, then the sale body.
	   * As side effects it sets CUST_SIGN, db_ord_pfx and db_tax_name, which the body builder may
	   * read. Logo and signature failures are logged and produce empty markup rather than an
	   * exception.
	   */
	  public String prepareHtml(String aboutImg) {
		  
			int newH = 150;
			int newW = 150;
			String strForLogoIn = "";
			
			String logoFile = mMainDbHelper.getMyCompanyLogo();
			String logoImgFormat = "";
			String logoPath = "";
			
			boolean logoFormatRecognized = true;

			if (logoFile != null) {
				logoFile = logoFile.trim();
				int l = logoFile.length();
				// The extension is taken only from names longer than 4 characters. Shorter names
				// leave the format empty, so no logo is embedded. A name with no dot yields the
				// whole name, which is not a known format.
				if (l > 4) {
					int dot = logoFile.lastIndexOf(".");
					logoImgFormat = logoFile.substring(dot+1);
				}
			}
			Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: logoImgFormat="+logoImgFormat);

			logoPath = "file://" + logoFile;

			Utility.l("i", "=== OrderNewEdit.prepareHtml(): logoFile="+logoFile+", logoPath="+logoPath+"\n ======" );
		
			try {
				if (logoFile != null) {
					logoFile = logoFile.trim();
					int l = logoFile.length();
					if (l > 4) {
						int dot = logoFile.lastIndexOf(".");
						logoImgFormat = logoFile.substring(dot+1);
					}
				} ;
				Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: logoImgFormat="+logoImgFormat);

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Bitmap bitmapOrig;
				Uri uri;
				uri = Uri.parse(logoPath);
				bitmapOrig = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
			
				// create a scaled copy of the picture
			    Bitmap bitmap = null;
				if (bitmapOrig != null) {

					Utility.l("i", "\n\n\n=== OrderNewEdit.prepareHtml(): bitmapOrig.getHeight()=" + bitmapOrig.getHeight() + ", bitmapOrig.getWidth()=" + bitmapOrig.getWidth());
					int realSizeH = bitmapOrig.getHeight();
					int realSizeW = bitmapOrig.getWidth();
					Utility.l("i", "=== OrderNewEdit.prepareHtml(): realSizeH="+realSizeH+", realSizeW="+realSizeW);
					// Logos up to 250 high and 2000 wide keep their own size. Larger ones are
					// scaled to a height of 150, with the width derived below.
					if (realSizeH <= 250 && realSizeW <= 2000) {newH = realSizeH; newW = realSizeW;}
					else {
						try {
							int i2 = 150;	
							int i = realSizeW*i2;
							// Integer division happens before the cast, so the width is truncated.
							// A 3000x600 logo gives 3000*150/600 = 750, so it is drawn at 750x150
							// with the aspect ratio kept.
							double d = i/realSizeH;
							Utility.l("i", "=== OrderNewEdit.prepareHtml(): d="+d);
							newW = (int) d;
							
						} catch (Exception e) {
							Utility.l("e", "=== OrderNewEdit.prepareHtml(): resize error: e="+e);
							newH = 150;
							newW = 150;
						}
					}
					
					Utility.l("i", "=== OrderNewEdit.prepareHtml(): resize newH="+newH+", newW="+newW+"\n\n\n");
					
					bitmap = Bitmap.createScaledBitmap(bitmapOrig, newW, newH, true);
			           // createScaledBitmap can return the source bitmap when the size is
			           // unchanged. Recycling it in that case would leave nothing to compress.
			           if (bitmapOrig != bitmap) {
			        	Utility.l("i", "=== OrderNewEdit.prepareHtml(): Full size image recycled");
			            bitmapOrig.recycle();
			        	} else {
				           	Utility.l("i", "=== OrderNewEdit.prepareHtml(): Resized bitmap was the same as the fullsize bitmap");
				        }
				}
				// The file extension alone picks the encoder. Only JPEG, JPG, JPE and PNG produce
				// logo bytes; any other extension leaves the logo empty.
				if (logoImgFormat != null) {
					if (logoImgFormat.equalsIgnoreCase("JPEG") || logoImgFormat.equalsIgnoreCase("JPG") || logoImgFormat.equalsIgnoreCase("JPE")) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					} else {
						if (logoImgFormat.equalsIgnoreCase("PNG")) {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						} else {
					    	logoFormatRecognized = false;
					    	Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: different logoImgFormat="+logoImgFormat);
						}
					};
				} else {
			    	logoFormatRecognized = false;
			    	Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: different logoImgFormat="+logoImgFormat);
				}
				
				Utility.l("i", "=== OrderNewEdit.prepareHtml(): logoFormatRecognized="+logoFormatRecognized);

				if (logoFormatRecognized) {
					byte[] b = baos.toByteArray();
					try {
						String logoInString = Base64.encodeBytes(b);
						
						strForLogoIn = "<div class=logo> <img src=\"data:image/jpeg;base64,"+logoInString+
								"\"  height='"+newH+"' width='"+newW+"' /></div>" ;

					} catch (Error e) {
						strForLogoIn = "";
						Utility.l("e", "=== OrderNewEdit. creating Logo, Base64 error: e="+e );
					}
					
				}
			} catch (Exception e) {
				strForLogoIn = "";
				Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Logo: e="+e );
			}
			
			String MY_LOGO_IN = "";
			// The logo markup is used only when a logo file name is set and not blank.
			if (logoFile != null && !logoFile.trim().equals("")) {
				MY_LOGO_IN = strForLogoIn;
			}
			Utility.l("i", "=== OrderNewEdit.prepareHtml(): MY_LOGO_IN="+MY_LOGO_IN);

			String MY_LOGO = MY_LOGO_IN;

			Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logog: MY_LOGO="+MY_LOGO );
			
			
			// The signature is read from one fixed temporary file. createTempImg writes it for the
			// current order, and deleteTempImg removes it at the end whether or not embedding
			// succeeded.
			String sigPath = "file://" + Utility.MRW_TEMP_SIGNATURE;
			Utility.l("i", "=== OrderNewEdit.prepareHtml(): sigPath="+sigPath );
					
			String strForSignIn = "";

			if (db_ord_nbr != null) {
				if (Utility.doesSignatureExists(db_ord_nbr)) {

					try {

						boolean tempCreated = Utility.createTempImg(db_ord_nbr);

						if (tempCreated) {
							ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
							Bitmap bitmapOrig2;
							Uri uri2;
							uri2 = Uri.parse(sigPath);
							bitmapOrig2 = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri2));

							// create a scaled copy of the picture
							Bitmap bitmap2 = null;
							if (bitmapOrig2 != null) {
								// The stored image is always scaled to 150x150. Its displayed size
								// is set separately from the screen ratio below.
								bitmap2 = Bitmap.createScaledBitmap(bitmapOrig2,
										150, 150, true);
								// the full size bitmap is no longer needed
								bitmapOrig2.recycle();
							}

							bitmap2.compress(Bitmap.CompressFormat.PNG, 100,
									baos2);

							byte[] b = baos2.toByteArray();
								try {
									String logoInString = Base64.encodeBytes(b);
									strForSignIn = logoInString;

								} catch (Error e) {

									strForSignIn = "";
									Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Signature, Base64 error: e="	+ e);

								}

							int imageH = 100, imageW = 200;
							
							try {
								int w = Utility.ScreenWidth(this);
								int h = Utility.ScreenHeight(this);
								double d;
								// Integer arithmetic. On a 1280x720 screen imageW = 177 and imageH
								// stays 100. On a 720x1280 screen the ratio gives 56, which is
								// below 100, so imageW becomes 100 and imageH = 1280*100/720 =
								// 177.
								d = w * 100/h;
								imageW = (int) d;
								if (imageW < 100) {
									imageW = 100;
									d = h*100/w;
									imageH = (int) d;
								}
								
							} catch (Exception e) {
								// On failure only the width is reset. The height keeps whatever
								// value it had reached.
								imageW = 200;
							}
							
							String sized_CLIENT_SIGN_2 = "\" +  height=" +imageH +
									" width="+imageW ;
							
							strForSignIn = "<div class=logo> <span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span> <img src=\""
									+ "data:image/png;base64," + strForSignIn+ sized_CLIENT_SIGN_2 ;
							
							strForSignIn += " <p> " + db_sign_text + " </p> ";
							
						} else {
							strForSignIn = "";
						}
					} catch (Exception e) {
						strForSignIn = "";
						Utility.l(
								"e",
								"=== OrderNewEdit.prepareHtml(): creating Signature: e="
										+ e);
					}
					Utility.deleteTempImg();

				}
			}
			
			// CUST_SIGN is left empty when there is no order number, no stored signature, the temp
			// file was not created, or any step failed.
			CUST_SIGN = strForSignIn;

			Utility.l("i", "=== OrderNewEdit. creating Logo: CUST_SIGN="+CUST_SIGN );

			db_ord_pfx = mMainDbHelper.getOrdPfx();
			if (db_ord_pfx == null) {db_ord_pfx = "";
			} else {db_ord_pfx += " ";};
			db_tax_name = mMainDbHelper.getStringFromMaster("TAX_NAME");
			 // A missing or blank tax name shows as "Tax".
			 if (db_tax_name == null || db_tax_name.trim().equals("")) {
				 db_tax_name = "Tax";
			 }
			
			String db_ord_s_h_S = "", db_ord_pay_amt_S="";
			// An unparsable shipping amount leaves an empty string. An unparsable payment amount,
			// by contrast, is shown as a formatted 0.
			try {
				Double d = Double.valueOf(db_ord_s_h).doubleValue();
				db_ord_s_h_S = Utility.CurrencyFormatter(wrkCurrencySymbol, d);
			} catch (Exception e2) {
			}

			db_ord_pay_amt_S = db_ord_pay_amt;
			try {
				Double d = Double.valueOf(db_ord_pay_amt_S).doubleValue();
				db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol, d);
			} catch (Exception e) {db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol, 0);}

			String htmlBody = createHtmlBody_SALE_EN(db_ord_pfx, db_tax_name, db_ord_s_h_S, db_ord_pay_amt_S);
			  
		    // The charset meta and the style block must precede the logo and body, which rely on
		    // these class names.
		    String eMail = " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> "
		    	    + "<head><STYLE> "
		    	    + "div.logo \t\t{width:1100px;  padding-top:  3px; padding-left: 80px; }  "
		    	    + "div.company \t{width:1000px;  padding-top: 15px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "div.client  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "div.notes   \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "div.detail  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "div.disclaimer{width:1000px;  padding-top: 70px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
		    	    + "table.company_div \t {width: 1000px;\tborder-width: 0px;} "
		    	    + "table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "
		    	    + "table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "
		    	    + "table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;} "
		    	    + "table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid  color: #000000; padding: 0px; margin:\t0px;} "
		    	    + "table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "
		    	    + "td.company_name_part {width:500px; align=left;} "
		    	    + "td.company_doc_part {width:500px;} "
		    	    + "td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
		    	    + "td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;} "
		    	    + "td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
		    	    + "td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;} "
		    	    + "td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
		    	    + "td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;} "
		    	    + "td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; } "
		    	    + "td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;} "
		    	    + "td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;} "
		    	    + "td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;} "
		    	    + "td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;} "
		    	    + "td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;} "
		    	    + "td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; }  "
		    	    + "td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;} "
		    	    + "span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; } "
		    	    + "span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;} "
		    	    + "span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; } "
		    	    + "span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }"
		    	    + "</STYLE></head> <body> ";
		    
		    if (aboutImg !=null && aboutImg.equals("withImg")) {
		    	eMail += MY_LOGO;
		    } else {
		    	eMail += MY_LOGO_IN;
		    }
		    eMail += htmlBody;
		  
		  return eMail;
	  }


}

/*
 * Static helpers shared across the app, plus constants for storage paths, date patterns and amount
 * formats. Money text is turned into numbers by stripping the currency, "$", commas and quotes,
 * and numbers go back to text through FORMATTER. Each order's signature lives in the signatures
 * directory as ordNbr + "_S.txt", whose first line is decrypted with MyCrypt, Base64-decoded and
 * written by createTempImg to a single temp PNG that deleteTempImg removes afterwards. Logo images
 * are downsampled by decodeFile before being re-compressed to bytes. Every diagnostic goes through
 * l, and the static formatters and the static editText field are shared by all callers.
 */
package mrw.com.roadwarrior;

import net.iharder.Base64;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Has no instance state apart from currencySymbols, so every helper is static and called as
 * Utility.method(...).
 */
public class Utility {
	public static final String CATALOG_PROCESS      = "CATALOG PROCESS";
	public static final String NEW_ORDER_PROCESS    = "NEW ORDER PROCESS";
	public static final String PRODUCT_LIST_PROCESS = "PRODUCT LIST PROCESS";	  
	public static final String ENCRYPT      = "Encrypt";	
	public static final String FILE_MANAGER = "q=file+manager+free";
	public static final String APP_MRW      = "q=pname:mrw.com.roadwarierbase";
	public static final String APP_MRW_3x   = "q=pname:mrw.com.mrwTrial3x";
	public static final String APP_ZXING    = "q=pname:com.google.zxing.client.android";
	/**
	 * The market prefixes end in "?" so that one of the "q=" query constants above can be appended
	 * to form a search URI.
	 */
	public static final String MARKET_AMAZON = "http://www.amazon.com/gp/mas/dl/android?";
	public static final String MARKET_CISCO  = "market://search?";
	public static final String MARKET_GOOGLE = "market://search?";
	/**
	 * Holds the EditText most recently passed to HideKeybord and is overwritten on each call.
	 */
	public static       EditText editText;
	public static final String CURRENCY_SYMBOL_BY_DEFAULT = "$";
	public static final String SLASH = File.separator;
	public static final String EMAIL_SUBJECT_DEFAULT = "MRW Doc";
	public static final String TEMP_DOC = "tempDoc.html";
	public static final String COST     = "Cost";
	public static final String DISCOUNT = "Discount";
	/**
	 * Numeric version codes; the plain and "_3x" variants of each kind differ by one.
	 */
	public static final int VERSOIN_TRIAL       = 1;
	public static final int VERSOIN_TRIAL_3x    = 2;
	public static final int VERSOIN_INVOICE     = 50;
	public static final int VERSOIN_INVOICE_3x  = 51;
	/**
	 * Worked out once, when the class loads, from the external storage root; MRW_DIR_EXTENTION is
	 * the same path with a trailing separator, and the directory constants below are built on it.
	 */
	public static final String MRW_DIR = Environment.getExternalStorageDirectory().getPath() + SLASH + "MobileRoadWarrior";
	public static final String MRW_DIR_EXTENTION = Environment.getExternalStorageDirectory().getPath() + SLASH + "MobileRoadWarrior" + SLASH;
	public static final String MEMORY_DOWNLOAD = Environment.getExternalStorageDirectory().getPath() + SLASH + "Download" + SLASH;
	public static final String MRW_DIR_DOCUMENTS = MRW_DIR_EXTENTION + "documents";
	public static final String MRW_DIR_BACKUPS = MRW_DIR_EXTENTION + "backups";
	public static final String MRW_DIR_EXPORTS = MRW_DIR_EXTENTION + "exports";
	public static final String EXPORT_FILES_DIR = MRW_DIR_EXTENTION;
	public static final String MRW_DIR_SIGNATURE = MRW_DIR_EXTENTION + "signatures";
	public static final String MRW_DIR_SIGNATURE_EXT = MRW_DIR_EXTENTION + "signatures" + SLASH;
	public static final String MRW_DIR_TEMP_SIGNATURE = MRW_DIR_EXTENTION + "temp";  // holds the decoded signature image
	/**
	 * These formatters are static and shared by every helper that formats the current time.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd"); 
	public static final SimpleDateFormat TIME_STAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSS"); 
	public static final SimpleDateFormat DATE_TIME_MIN_FORMAT = new SimpleDateFormat("yyyyMMddHHmm");
	public static final SimpleDateFormat DATE_TIME_MIN_AM_FORMAT = new SimpleDateFormat("yyyyMMddhhmma");
	public static final SimpleDateFormat DATE_TIME_MIN_AM_FORMAT2 = new SimpleDateFormat("MM_dd_yyyy__hh_mma");
	public static final SimpleDateFormat TIME_24HR_MIN_FORMAT = new SimpleDateFormat("HHmm");
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy_MM_dd___HH_mm");
	public static final SimpleDateFormat DATE_TIME_SCREEN = new SimpleDateFormat("MM-dd-yyyy  HH:mm");
	public static final SimpleDateFormat DATE_SCREEN = new SimpleDateFormat("MM-dd-yyyy");
	public static final SimpleDateFormat TIME_SCREEN = new SimpleDateFormat("hh:mmaa");
	public static final SimpleDateFormat DATE_YMD = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Fixed path of the one temporary PNG that createTempImg writes and deleteTempImg removes, so
	 * only one decoded signature exists at a time.
	 */
	public static final String MRW_TEMP_SIGNATURE = MRW_DIR_EXTENTION + "temp" + SLASH + "test.png";
	public static final SimpleDateFormat DATE_FORMAT2 = new SimpleDateFormat("MM_dd_yyyy");
	public static final String MRW_DIR_IMPORTS = MRW_DIR_EXTENTION + "imports";
	public static final String MRW_DIR_IMAGES = MRW_DIR_EXTENTION + "images";
	/**
	 * Ends with a dot so that a caller can append the image extension, such as "png".
	 */
	public static final String MRW_DIR_IMAGES_LOGO = MRW_DIR_EXTENTION + "images" + SLASH + "MyCoLogo.";
	/**
	 * Always gives two decimals and at least one integer digit, with no grouping: 5 becomes "5.00"
	 * and 1234.5 becomes "1234.50".
	 */
	public static final NumberFormat FORMATTER = new DecimalFormat("##########0.00");
	public static final int ACTIVITY_HOME = 999;
	public static final int LOGOUT_PROCESS = 100;
	public static final int TRIAL_MAX_ORDERS = 50;
	public static final int TEMPLATE_SALE_EN    = 0;
	public static final int TEMPLATE_SALE_SP    = 1;
	public static final int TEMPLATE_SERVICE_EN = 2;
	public static final int TEMPLATE_SERVICE_SP = 3;
	public static final String EMAIL_SEND_SUCCESS = "E-Mail Successfully Send";
	public static final String EMAIL_SEND_FAIL    = "E-Mail Send Fail";	
	public static final int RPT_ONE_DAY               = 0;
	public static final int RPT_DAY_RANGE             = 1;
	public static final int RPT_ONE_WEEK              = 2;
	public static final int RPT_MONTH                 = 3;
	public static final int RPT_YEAR                  = 4;
	public static final int RPT_CLIENT                = 5;
	public static final int RPT_TRANS_SUMMARY         = 6;
	public static final String EXP_DOCUMENTS_DETAILS  = "RptDocDetails";
	public static final String EXP_DOCUMENTS_SUMMARY  = "FinRpt";


	
	public static String myTimestamp(){
		return TIME_STAMP_FORMAT.format(new Date());
	}
	
	public static String myTimestampUpToMin(){
		return DATE_TIME_MIN_FORMAT.format(new Date());
	}
	public static String myTimestampUpToMinAaPm(){
		return DATE_TIME_MIN_AM_FORMAT.format(new Date());
	}	
	public static String myTimestampUpToMinAaPm2(){
		return DATE_TIME_MIN_AM_FORMAT2.format(new Date());
	}

	public static String myDateFormat2(){
		return DATE_FORMAT2.format(new Date());
	}
		
	public static String curr_Time(){
		return TIME_SCREEN.format(new Date());
	}
	
	public static String date_time(){
		return DATE_TIME_FORMAT.format(new Date());
	}
	
	public static String date_time_Screen_Format(){
		return DATE_TIME_SCREEN.format(new Date());
	}
	public static String todayYMD(){
		return DATE_YMD.format(new Date());
	}

	public static String date_Screen_Format(){
		return DATE_SCREEN.format(new Date());
	}
	
	/**
	 * Parses d as MM-dd-yyyy and reformats it in the device's default date style; if parsing
	 * fails, the input string comes back unchanged.
	 */
	public static String date_Screen_Format_Locale(String d){
		try{
			Date d_date    = DATE_SCREEN.parse(d);
			DateFormat df  = DateFormat.getDateInstance();
			d              = df.format(d_date);
		}catch(Exception e){		
		}
		return d;
	}
 
	/**
	 * Rounds to two decimals by formatting with FORMATTER and parsing the text back, so 3.14159
	 * becomes 3.14. If the locale's decimal separator makes parseDouble fail, the original amt is
	 * returned unrounded.
	 */
	public static double FormatDouble(double amt){
		double d;
		try{
			String s = FORMATTER.format(amt);
			d        = Double.parseDouble(s);		
		}catch(Exception e){
			d = amt;
		}	
		return d;
	}

	/**
	 * amt must be a Number; DecimalFormat.format(Object) rejects other types with
	 * IllegalArgumentException.
	 */
	public static String FormatNbrToStr(Object amt){
		String s = FORMATTER.format(amt);
		return s;
		
	}
	
	/**
	 * Puts the currency after any minus sign, so -12.5 with "$" formats to "-12.50" and then to
	 * "-$12.50", while 7 gives "$7.00".
	 */
	public static String CurrencyFormatter(String currency, Object amt){
		String s       = FormatNbrToStr(amt);
		char   mySign  = s.charAt(0); // first char
		if(mySign == '-'){
			String justAmt = s.substring(1);
			s = "" + mySign + currency + justAmt;
		}else{
			s          = currency + s;			
		}
		return s;		
	}
	
	
	
	/**
	 * Moves a minus sign that sits after the first character to the front, followed by a space:
	 * "$12.50-" has idx 6 and becomes "- $12.50". A leading minus or no minus leaves the text as
	 * it is, and null gives "".
	 */
	public static String ReFormatNegativeVal(String amt){
		String s   = "";
		if(amt != null){
			int idx = amt.indexOf("-");
			if(idx > 0 && idx < amt.length())
				s = "- " + amt.substring(0, idx) + amt.substring(idx+1);
		    else s = amt;
		}
		return s;
	}
	
	/**
	 * "#.##" drops trailing zeros and rounds to at most two decimals, for example 2.5 stays 2.5
	 * and 1.006 becomes 1.01, before the text is parsed back to a double.
	 */
	public static double roundTwoDecimals(double d){
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.valueOf(twoDForm.format(d));
	}
	
    /**
     * Double.MIN_VALUE serves as the "not a number" result: it is returned for null, for a second
     * decimal point and for any character other than a digit, a comma or a dot, including a minus
     * sign. "1,234.5" is rebuilt as "1234.5" and parsed to 1234.5.
     */
    public static double StringToDouble(String myStr){
    	double d = Double.MIN_VALUE;
    	if (myStr == null) {

    	} else {
    		try {
	    		char c ;
	    		int nbrOfDecPoints = 0;
	    		boolean b;
	    		String newMyString = "";
	    		int myStrL = myStr.length();
	    		for(int i=0;i<myStrL;i++){	  
	    			c = myStr.charAt(i);
	    			if(c == ','){
	    				// skip;
	    			} else if(c == '.') {
		    			if(nbrOfDecPoints == 0){
		    				newMyString = newMyString + c;
		    				nbrOfDecPoints++;
		    			} else {
		    				return d;
		    			}
	    			} else {
		    			b  = Character.isDigit(c);
		    			if(!b) {
		    				return d;
		    			} else {
		    				newMyString = newMyString + c;
		    			}
	    			}
	    		}
	    		// An empty or comma-only input leaves newMyString empty, so valueOf throws, the
	    		// catch logs it, and d stays Double.MIN_VALUE.
	    		d = Double.valueOf(newMyString);
    		} catch (Exception e) {
    			l("e", " === Utility.StringToDouble(): myStr=" + myStr + ", e=" + e.getMessage());
    		}
    	}
    		
    	return d;
    	
    
    }


	/**
	 * Splits total minutes into hours and zero-padded minutes: 125 gives "2:05" and 600 gives
	 * "10:00". Zero or negative input gives "00:00", and the hours are not padded.
	 */
	public static String ConvertMinToHrMin(long min){
		String outHrMin = "00:00";
		if(min > 0){
			long h = min  / 60;
			long m = min % 60;
			outHrMin = "" + h + ":";
			if(m < 10) outHrMin  = outHrMin  + "0" + m;
			else       outHrMin  = outHrMin  + m;
		}
		return outHrMin;
	}

	public static DisplayMetrics MyScreenSize(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static int ScreenWidth(Activity activity){
		DisplayMetrics dm = MyScreenSize(activity);
		int screenWidth = dm.widthPixels;
		return screenWidth;
	}

	public static int ScreenHeight(Activity activity){
		DisplayMetrics dm = MyScreenSize(activity);
		int screenHeight = dm.heightPixels;
		return screenHeight;
	}

	/**
	 * Both height helpers subtract a fixed number of pixels from the full display height, a
	 * smaller amount when there is no image than when there is one.
	 */
	public static int ObjectEditHeight_NoImg(Activity activity){
		int screenHeight = ScreenHeight(activity) - 32;
		return screenHeight;
	}

	public static int ObjectEditHeight_WithImg(Activity activity){
		int screenHeight = ScreenHeight(activity) - 105;
		return screenHeight;
	}

	// the soft keyboard stays hidden until the field is touched
	public static EditText HideKeybord(EditText et){
		editText = et;
		editText.setInputType(InputType.TYPE_NULL);
		editText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// TYPE_NULL keeps the soft keyboard from opening. The first touch switches to
				// TYPE_CLASS_TEXT, plain text, and the event is passed on by hand because returning true
				// consumes it.
				((EditText) v).setInputType(InputType.TYPE_CLASS_TEXT);
				v.onTouchEvent(event);
				return true;
			}
		});
		return editText;
	}
	
	/**
	 * An instance field, unlike everything else here, so static methods can only reach it through
	 * a Utility object.
	 */
	String[] currencySymbols = new String[]{
			CURRENCY_SYMBOL_BY_DEFAULT, 
			"\u20ac",     //Euro
			"\u00a3",     //Pound sterling
			"\u00a5",     //Yen
			"CAD",        //Canadian dollar
			"INR",        //Indian rupee
			"ILS",        //Israeli new sheqel
			"kr",         //Swedish krona (other kroner: Kr)
			"KRW",        //South Korean won (North Korea: Won)
			"NT$",        //Taiwan New Dollar
			"R",          //South African rand
			"Rp",         //Indonesian rupiah
	};
	
	/**
	 * Strips the given currency, "$" and commas, turns double quotes into spaces and trims:
	 * "\"$1,234.50\"" becomes "1234.50", which parses to 1234.5. Null or unparsable text gives
	 * 0.0.
	 */
	public static double ConvertStringToDouble(String wrkS, String currency){
		double wrkD;
		if(wrkS == null) wrkD = 0.0;
		else {
			if(currency != null)
				wrkS = wrkS.replace(currency, "");
			wrkS = wrkS.replace(CURRENCY_SYMBOL_BY_DEFAULT, "").replace(",", "").replace('"',' ').trim();
			try{
			    wrkD =(Double.valueOf(wrkS));	
			}catch(NumberFormatException e) {
				wrkD = 0.0;
				l("e", "=== Utility().ConvertStringToDouble: NumberFormatException: wrkS=" + wrkS + ", will use wrkD = 0;");
			}
		}
		return wrkD;		
	}
	/**
	 * Does the same cleaning as ConvertStringToDouble but keeps the decimal scale of the text, so
	 * "1,234.50" becomes 1234.50 with scale 2. Null or unparsable text gives 0.00.
	 */
	public static BigDecimal convertCurrencyToBigDecimal(String wrkS, String currency){
		BigDecimal wrkBD = new BigDecimal("0.00");
		if(wrkS == null) wrkBD = new BigDecimal("0.00");
		else {
			if(currency != null)
				wrkS = wrkS.replace(currency, "");
			wrkS = wrkS.replace(CURRENCY_SYMBOL_BY_DEFAULT, "").replace(",", "").replace('"',' ').trim();
			try{
				wrkBD = new BigDecimal(wrkS);
			}catch(NumberFormatException e) {
				wrkBD = new BigDecimal("0.00");
				l("e", "=== Utility().ConvertStringToDouble: NumberFormatException: wrkS=" + wrkS +
						", will use wrkD = 0;");
			}
		}
		return wrkBD;
	}

	/**
	 * Like ConvertStringToDouble, but the parsed value is passed through roundDoubleCurr, so
	 * "$1.006" gives 1.01.
	 */
	public static double ConvertStringToDoubleWRound(String wrkS, String currency){
		double wrkD;
		if(wrkS == null) wrkD = 0.0;
		else {
			if(currency != null)
				wrkS = wrkS.replace(currency, "");
			wrkS = wrkS.replace(CURRENCY_SYMBOL_BY_DEFAULT, "").replace(",", "").replace('"',' ').trim();
			try{
			    wrkD =(roundDoubleCurr(Double.valueOf(wrkS)));
			}catch(NumberFormatException e) {
				wrkD = 0.0;
				l("e", "=== Utility().ConvertStringToDouble: NumberFormatException: wrkS=" + wrkS + ", will use wrkD = 0;");
			}
		}
		return wrkD;
	}

	/**
	 * Scales to cents, rounds half up with Math.round and scales back: 1.006 becomes 100.6, then
	 * 101, then 1.01.
	 */
	public static double roundDoubleCurr(double wrkD) {
			double xx = (wrkD * 100.0);
			try{
				xx = Math.round(xx) / 100.0;
			}catch(Exception e){
				xx = 0.00;
				l("e", "=== Utility().roundDoubleCurr: wrkD=" + xx + ", will use wrkD = 0; e=" + e);
			}
		return xx;
	}
	
	
 	//---------------------------------------------------------------------------------------------------------//
	public static String GuessCurrency(String wrkS) {
		String guessCurrency = "";
		if(wrkS != null && wrkS.length() != 0) {
			int len = wrkS.length();
			char c;
			for(int i=0; i<len; i++){
				c = wrkS.charAt(i);
				if(c >= '0' && c <= '9')
					break;  // quit
				else {
					guessCurrency += c;  // attach
				}     			
			}
		}
		l("i", "=== Utility.ConvertStringToDouble wrkS=" + wrkS + ", guessCurrency=" + guessCurrency);
		return guessCurrency;
	}
 	//---------------------------------------------------------------------------------------------------------//
	
	public static String Translate(String language, String text){
		String result = text;
		if (text != null) { 
			if (text.equals("Cash")){
				result = "Dinero efectivo";
			} else if (text.equals("Check")) {
				result = "Cheque";
			} else if (text.equals("Credit Card")){
				result = "Tarjeta de cr\u00e9dito";
			}
		}
		return result;
	}
	

	/**
	 * Builds a column key: the name is upper-cased, one leading underscore is turned into a space,
	 * the result is trimmed, and one underscore is put in front, so "_qty" and "qty" both give
	 * "_QTY". colName must be null or non-empty, because substring(0, 1) needs a character; null
	 * gives "_".
	 */
	public static String masageColName(String colName){
		String wrkColName  = colName;
		if(wrkColName == null) wrkColName = " ";
		else wrkColName = wrkColName.toUpperCase();
		String firstChar = wrkColName.substring(0, 1);
		if(firstChar != null && firstChar.equals("_"))
			wrkColName  = wrkColName.replaceFirst("_", " ");
		wrkColName = wrkColName.trim();
		wrkColName = "_" + wrkColName;
		l("i", "=== Utility.masageColName colName=" + colName + ", wrkColName=" + wrkColName);
		return wrkColName;
	} 
	/**
	 * Reverses masageColName by dropping one leading underscore, so "_QTY" gives "QTY" (the
	 * original case is not restored). Null and strings of length 0 or 1 give "".
	 */
	public static String masageColNameBackward(String colName) {
		if(colName != null && colName.length() > 1) {
			String firstChar = colName.substring(0, 1);
			if(firstChar != null && firstChar.equals("_"))
				colName = colName.substring(1);		
		} else colName = "";
		return colName;
	} 
	
	/**
	 * Copies in 1 KB chunks until read returns -1. Neither stream is closed here, so the caller
	 * keeps ownership, and an exception ends the copy without telling the caller.
	 */
	public static void CopyStream(InputStream is, OutputStream os){
		try {
		    byte[] bytes = new byte[1024];
		    while (true) {
			int count = is.read(bytes, 0, bytes.length);
			if (count == -1)
			    return;
			os.write(bytes, 0, count);
		    }
		} catch (Exception ex) { 
			;
		} 
	}
	/**
	 * Deletes only the direct entries of the signatures directory and ignores each delete result;
	 * a missing directory means nothing is done.
	 */
	public static void deleteAllSignatures(){
    	try{
    		File signDir = new File(MRW_DIR_SIGNATURE);
    		if(signDir.isDirectory()){
    			String[] children = signDir.list();
    			for (int i = 0; i < children.length; i++) {
    				new File(signDir, children[i]).delete();
    			}
    		}	
    	}catch(Exception e){
    		l("e", " === Utility.deleteAllSignatures(): e=" + e);
    	}
	}
	
	/**
	 * Uses the same ordNbr + "_S.txt" naming as doesSignatureExists and createTempImg.
	 */
	public static void deleteSignature(String ordNbr){
    	try{
    		File signatureFilePath = new File(MRW_DIR_SIGNATURE);
			File signFile = new File(signatureFilePath + SLASH + ordNbr + "_S.txt");
			signFile.delete();
    	}catch(Exception e){
    		l("e", " === Utility.deleteSignature(): ordNbr=" + ordNbr + ", e=" + e);
    	}
	}
	/**
	 * A missing signatures directory is created and the result is false. Otherwise the result is
	 * true only when the order's file has a non-empty first line; a missing file lands in the
	 * FileNotFoundException branch and also gives false.
	 */
	public static boolean doesSignatureExists(String ordNbr) {
	    boolean z = false; 
		try {
    		File signatureFilePath = new File(MRW_DIR_SIGNATURE);
			if(!signatureFilePath.exists()){
				signatureFilePath.mkdirs();
			} else {
			    File f = new File(signatureFilePath + SLASH + ordNbr + "_S.txt");
								
				FileInputStream fileIS = new FileInputStream(f);
			    BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
			    String readString = buf.readLine(); ;
			    buf.close();
			      if (readString != null && readString.length() > 0) z = true; 
			}        	
		} catch (FileNotFoundException fnfe) {
			l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr + ", fnfe=" + fnfe);
		} catch (IOException ioe) {
			l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr + ", ioe=" + ioe);
		} catch (Exception e) {
			l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr + ", e=" + e);
		}
		return z;
	
	}
	
	/**
	 * z starts true and turns false when the signatures directory is missing, when the file has no
	 * first line, or when any step throws. On success the decoded signature sits at
	 * MRW_TEMP_SIGNATURE, and a later deleteTempImg removes it.
	 */
	public static boolean createTempImg(String ordNbr) {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File f1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + SLASH + "MobileRoadWarrior"
						+ SLASH + "signatures" + SLASH + "8_S.txt");
				if(f1 != null){
					if(f1.canRead())
						l("i", " === Utility.createTempImg(): f1.canRead()  == true;");
					if(f1.canWrite())
						l("i", " === Utility.createTempImg(): f1.canWrite() == true;");
				}
			}
		} catch (Exception eee){
			l("i", " === Utility.createTempImg(): t1 eee=" + eee);
		}
		boolean z = true; 
		File signatureFilePath = new File(MRW_DIR_SIGNATURE);
		try {
			if (!signatureFilePath.exists()) {
				z = false;
			} else { 
				// converting Text to Image
			    File f = new File(signatureFilePath + SLASH + ordNbr + "_S.txt");		
				
				FileInputStream fileIS = new FileInputStream(f);
			    BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
			    String readString = buf.readLine(); 
			    buf.close();
				if (readString == null) z = false;
				else {
					String signString = null;
					try {
						// A decryption failure is only logged; signString stays null, and the
						// decode steps below run with that value inside the same outer try.
						signString = MyCrypt.decrypt("SIGNATURE_PASSWORD_PLACEHOLDER", readString);
					} catch (Exception e) {
			  			l("e", " === Utility.createTempImg(): Decription: e=" + e);
					}

					byte[] b = Base64.decode(signString);
					// decodeByteArray returns null for bytes that are not an image, and the copy
					// call then throws, which the generic catch turns into false.
					Bitmap decodedBitmap = BitmapFactory.decodeByteArray(b, 0 , b.length);
				    Bitmap newBMap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);

					File tempDir = new File(MRW_DIR_TEMP_SIGNATURE);
					if(!tempDir.exists()){
						l("i", " ===  Utility.createTempImg(): need to create tempDir=" + tempDir);		
						tempDir.mkdirs();
					}
					l("i", " ===  Utility.createTempImg(): created!  tempDir=" + tempDir);		
					
		            FileOutputStream out = new FileOutputStream(new File(MRW_TEMP_SIGNATURE));
		            // The quality argument has no effect for PNG, which is lossless.
		            newBMap.compress(Bitmap.CompressFormat.PNG, 90 , out);
		            out.flush();
		            out.close();  	   

				}
			}  
			  
		} catch (FileNotFoundException fnfE) {
			l("e", " === Utility.createTempImg(): fnfE=" + fnfE);	
			z = false;
		} catch (IOException ioeE) {
			l("e", " === Utility.createTempImg(): ioeE=" + ioeE);	
			z = false;
		} catch (Exception e) {
			l("e", " === Utility.createTempImg(): e=" + e);	
			z = false;
		}
		return z;

	}
	
	public static void deleteTempImg() {
		try{
			File tempFile = new File(MRW_TEMP_SIGNATURE);
			boolean deleted = tempFile.delete();
			l("i", " === Utility.deleteTempImg(): MRW_TEMP_SIGNATURE=" + MRW_TEMP_SIGNATURE + ", deleted=" + deleted);
		}catch(Exception e){
			l("e", " === Utility.deleteTempImg():  MRW_TEMP_SIGNATURE=" + MRW_TEMP_SIGNATURE + ", e=" + e);	
		}
	}
	

	
 	/**
 	 * Decodes in two passes: the first reads only the bounds, and the second decodes with a
 	 * power-of-two inSampleSize so the longer side ends up near 70 pixels. For example, 280x140
 	 * gives 70/280 = 0.25, log base 0.5 of 0.25 = 2, 2^2 = 4, so the bitmap comes out about 70x35.
 	 * Any exception gives null.
 	 */
 	public static Bitmap decodeFile(String path){
        Bitmap bmat = null;
        try{
            //decode image size
        	File f = new File(path);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
             
            //Find the correct scale value. It should be the power of 2.
            double scaleD = 1;
            int scale = 1;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // Images whose longer side is 70 or less keep scale 1. If the bounds pass failed,
            // outWidth and outHeight are -1, so this branch is skipped too.
            if(height_tmp > 70 || width_tmp > 70){
                scaleD = 70.0 / (double) Math.max(height_tmp, width_tmp);
                scaleD = Math.log(scaleD) / Math.log(0.5);
                scaleD = Math.pow(2, (int) Math.round(scaleD));
                scale = (int) Math.round(scaleD);
            }

            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream fis1 = new FileInputStream(f);
            bmat = BitmapFactory.decodeStream(fis1, null, o2);
            fis1.close();
 
        }catch(FileNotFoundException e){
		}catch(IOException e){
		}catch(Exception e){
		}
        return bmat;
	} //decodeFile()
	
	/**
	 * JPEG-type extensions are compressed at quality 0 (the smallest output) and PNG losslessly.
	 * An unrecognized format still returns an empty array, because toByteArray runs on the
	 * untouched stream. A null format, or a null bitmap whose compress call throws, gives null.
	 */
	public static byte[] getBitmapAsByteArrayFromPath(String imgPath, String logoImgFormat) {    	
 	    byte[] result = null;
 	    boolean logoFormatRecognized = true;
        if(logoImgFormat != null){
        	Bitmap bMap = decodeFile(imgPath);	  
		   try {
 		    	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		    	if      (logoImgFormat.equalsIgnoreCase("JPEG")) bMap.compress(Bitmap.CompressFormat.JPEG, 0, outputStream);
			    else if (logoImgFormat.equalsIgnoreCase("JPG"))  bMap.compress(Bitmap.CompressFormat.JPEG, 0, outputStream);
			    else if (logoImgFormat.equalsIgnoreCase("JPE"))  bMap.compress(Bitmap.CompressFormat.JPEG, 0, outputStream);
	    		else if (logoImgFormat.equalsIgnoreCase("PNG")) bMap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
	    		else {
	    			logoFormatRecognized = false;
		    		l("e", "=== Utility.getBitmapAsByteArrayFromPath(): imgPath=" + imgPath + ", logoImgFormat=" + logoImgFormat + ", unrecognized. We are working with JPG, JPEG, PNG ");
	    		}
			    result = outputStream.toByteArray();
		    }catch(Exception e){
		    	logoFormatRecognized = false;
		    	l("e", "=== Utility.getBitmapAsByteArrayFromPath(): e=" + e);
		    }
			// The bitmap is used only for the compression above, so its memory is released at
			// once.
			if(bMap != null) bMap.recycle();
        } else {
        	logoFormatRecognized = false;
	    	l("e", "=== Utility.getBitmapAsByteArrayFromPath(): imgPath=" + imgPath + ", different logoImgFormat == null");
        }
		l("i", "=== Utility.getBitmapAsByteArrayFromPath(): imgPath=" + imgPath + ", logoFormatRecognized=" + logoFormatRecognized);
	    return result; 
	    
	}
	
	/**
	 * Returns the text after the last dot when the trimmed path is longer than 4 characters:
	 * "logo.png" gives "png". With no dot, lastIndexOf is -1 and the whole path comes back.
	 * Shorter paths and null give "".
	 */
	public static String getFileFormat(String imgPath) {
		String logoImgFormat = "";
	  	if(imgPath != null){
	    	imgPath = imgPath.trim();
	    	if(imgPath.length() > 4){
	    		int dot = imgPath.lastIndexOf(".");
	    		logoImgFormat = imgPath.substring(dot+1);
	    	}
	  	}
      l("i", "=== Utility.prepareHtml(): creating Logo: logoImgFormat=" + logoImgFormat);
		return logoImgFormat;
	}
	
	/**
	 * Runs checkSDCard first, which also creates the app directories, and returns false if storage
	 * is not mounted or any copy step throws. The destination is truncated and overwritten. The
	 * streams are closed again in finally so that they are released on failure as well.
	 */
	public static boolean copyFile(String fromPath, String toPath){
	    boolean allright = checkSDCard();
	    if(allright){
		InputStream in = null;
		OutputStream out = null;
		try { 
		File src = new File(fromPath);
		File dst = new File(toPath);
		 in = new FileInputStream(src);
		 out = new FileOutputStream(dst);
		 
		 byte[] buf = new byte[1024];
		 int len;
		 while ((len = in.read(buf)) > 0) {
		     out.write(buf, 0, len);
		 }
		 in.close();
		 out.close();
		   
		 } catch (Exception e) {
			 allright = false;
			 l("i", "=== Utility.copyFile(): fromPath=" + fromPath + ", toPath=" + toPath + ", e=" + e);
		 } finally {
			 try { if (in != null) in.close(); } catch (IOException ioe) { }
			 try { if (out != null) out.close(); } catch (IOException ioe) { }
		 }  
	   }
		 
	    return allright;
	}
	
	/**
	 * A file that does not exist counts as deleted and gives true; a null path gives false.
	 */
	public static boolean deleteFile(String path){
		boolean deleted = false;
		if(path != null){
			try{
				File tempFile = new File(path);
				if( (!tempFile.exists()) || tempFile.getTotalSpace() < 1) {
					deleted = true;
				} else {
					deleted = tempFile.delete();
					l("i", " === Utility.deleteFile(): path=" + path + ", deleted=" + deleted);	
				}
			}catch(Exception e){
				l("e", " === Utility.deleteFile(): path=" + path + ",  e=" + e);	
			}
		}
		return deleted;
	}

	
	/**
	 * Returns true whenever external storage is mounted, after creating the base, imports and
	 * images directories if they are missing; the mkdirs results are not checked.
	 */
	public static boolean checkSDCard() {
        boolean z = false;
        try {
	       if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		        	File MRW_FILE_PATH = new File(MRW_DIR);
					File MRW_FILE_IMPORTS = new File(MRW_DIR_IMPORTS);
					File MRW_FILE_IMAGES  = new File(MRW_DIR_IMAGES);
					if(!MRW_FILE_PATH.exists()){
						MRW_FILE_PATH.mkdirs();
					}
					if(!MRW_FILE_IMPORTS.exists()){
						MRW_FILE_IMPORTS.mkdirs();
					}
					if(!MRW_FILE_IMAGES.exists()){
						MRW_FILE_IMAGES.mkdirs();
					} 
					z = true;
		       } //if
		} catch(Exception e) {
			l("e", "=== Utility.checkSDCard(): Detected error with SD card e=" + e);
		}
        return z;
	}
	
	/**
	 * CLEAR_TOP finishes the activities above an existing MainMenu instance and brings it forward,
	 * instead of stacking a new one.
	 */
	public static void goHome(Context ctx) {
		Intent i = new Intent(ctx, MainMenu.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(i);
	}
	/**
	 * From any other screen, MainMenu is brought back with "exit" set to LOGOUT_PROCESS (100) in
	 * its extras; when ctx already is the MainMenu, it is finished directly, which relies on it
	 * being an Activity.
	 */
	public static void logout(Context ctx) {
        	if(!(ctx instanceof MainMenu)){        		
        		Intent intent = new Intent(ctx, MainMenu.class);
            	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	Bundle bundle = new Bundle();
            	bundle.putInt("exit",Utility.LOGOUT_PROCESS);
            	intent.putExtras(bundle);
            	ctx.startActivity(intent);
        		
        	} else {
        		((Activity) ctx).finish();
        	}
	}
	
	
	public static boolean DemoExpired(){ // Demo never expires
		boolean demoHasExpired = false;
		return demoHasExpired;
	}
	
	/**
	 * Returns the date one month from now as MM-dd-yyyy, the same shape that appExpired parses.
	 * Calendar.MONTH counts from 0, hence the increment: month index 8 becomes "09", and day 5
	 * becomes "05". If anything throws, today's screen-format date is returned.
	 */
	public static String TrialExpirationDay(){
		String expDate	 = Utility.date_Screen_Format();
		try{
			Calendar todayDate = Calendar.getInstance();
			todayDate.add(Calendar.MONTH, 1); // + 1 month
			int mm = todayDate.get(Calendar.MONTH);
			int dd = todayDate.get(Calendar.DAY_OF_MONTH);
			int yy = todayDate.get(Calendar.YEAR);
			String mmS;
			String s;
			mm++;
			if(mm < 10) mmS = "0" + mm; else mmS = mm + "";
			if(dd < 10) s = "0" + dd;   else s   = dd + "";
			expDate = mmS + "-" + s + "-" + yy;	
		}catch(Exception e){
			l("e", "If error - expired today e=" + e);
		}
		return expDate;
	}
	

	
	/**
	 * Reads expDateS by fixed positions, month at 0-2, day at 3-5 and year from 6, so it must be
	 * exactly MM-dd-yyyy. set() keeps the time of day that getInstance() captured, so todayDate,
	 * created a moment later, is usually after expDate on the expiry day itself. Null or malformed
	 * input ends in the catch and gives false.
	 */
	public static boolean appExpired(String expDateS){
		boolean z = false;
		try{
			//------------------------//
			String wrk     = expDateS.substring(0,2);
			int mMonth1    = Integer.valueOf(wrk); mMonth1--;
			int mDay1      = Integer.valueOf(expDateS.substring(3,5)); 
			int mYear1     = Integer.valueOf(expDateS.substring(6));

			Calendar expDate = Calendar.getInstance();
			expDate.set(mYear1, mMonth1, mDay1);

			Calendar todayDate = Calendar.getInstance();

			if(todayDate.after(expDate)) {
				z = true;  // Expired
			} else {
				z = false; // not Expired
			}
			//------------------------//
		}catch(Exception e){
			l("e", "If error - expired today e=" + e);
		}
		return z;
	}	
	

	/**
	 * The result starts with a separator, in the form ", <SDK_INT>, <MANUFACTURER> <MODEL>", and
	 * each part is guarded on its own so one failure does not drop the others.
	 */
	public static String deviceInfo(){
		String whatIfound = "";
		try{
			whatIfound = whatIfound + ", " + android.os.Build.VERSION.SDK_INT;  // API Level
		}catch(Exception e) {};
		try{
			whatIfound = whatIfound + ", " + Build.MANUFACTURER;
		}catch(Exception e) {};
		try{
			whatIfound = whatIfound + " " + Build.MODEL;
		}catch(Exception e) {};

		return whatIfound;
	}
	
	/**
	 * Colors are applied only when a tab change fires the listener: every tab is reset to light
	 * gray with black title text, then the current tab gets a dark blue background and white text.
	 * Each tab view must contain an android.R.id.title TextView.
	 */
	public static void colorTabs(TabHost tabHost){
		final TabHost TABS = tabHost;
		TABS.setOnTabChangedListener(new TabHost.OnTabChangeListener() {  
			public void onTabChanged(String tabId) {  
				for(int i=0;i<TABS.getTabWidget().getChildCount();i++) {  
					TABS.getTabWidget().getChildAt(i).setBackgroundColor(Color.LTGRAY); // unselected tabs
					TextView tv = (TextView) TABS.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
					tv.setTextColor(Color.parseColor("#000000")); 
				}  
				int selectedChild = TABS.getCurrentTab();
				TABS.getTabWidget().getChildAt(selectedChild).setBackgroundColor(Color.parseColor("#0000AA")); // selected 
				TextView tv = (TextView) TABS.getTabWidget().getChildAt(selectedChild).findViewById(android.R.id.title);
				tv.setTextColor(Color.parseColor("#ffffff"));  
			}  
		});		
	}

	public static String todayDate_YYYYMMDD() {
		String todayS = DATE_FORMAT.format(new Date());
		return todayS;
	}

	/**
	 * Prefixes "-" to the trimmed text unless it already starts with "-" or contains none of the
	 * digits 1 to 9, so "12.50" becomes "-12.50" while "0.00" stays "0.00" and never turns into
	 * "-0.00". Null gives null.
	 */
	public static String makeAmt_Negative(String x) {
		String xNegative = null;
		if(x != null){
			xNegative   = x;
			xNegative   = xNegative.trim();
			if(xNegative.length() > 0){
				String sign = xNegative.substring(0,1);
				if(sign != null && sign.equals("-")){ // x is already negative
				}else {
					// must be numeric: [1-9]
					boolean xNegativeIsZerro = true;
					// Setting i to 10 ends the loop as soon as a nonzero digit is found.
					for(int i=1; i<10; i++) {
						String s1 = new String("" + i);
						if(xNegative.indexOf(s1) > -1){
							xNegativeIsZerro   = false; 
							i                  = 10;
						}
					}
					if(!xNegativeIsZerro){
						xNegative = "-" + xNegative;
					}
				}
			}
		}
		return xNegative;
	}
	
	/**
	 * Trims the text and removes one leading "-", so "-$5" becomes "$5"; text without a leading
	 * minus comes back trimmed, and null gives null.
	 */
	public static String makeAmt_Positive(String x) {
		String xPositive = null;
		if(x != null){
			xPositive   = x;
			xPositive   = xPositive.trim();
			if(xPositive.length() > 0){
				String sign = xPositive.substring(0,1);
				if(sign != null && sign.equals("-")){ // x is already negative
					xPositive = xPositive.substring(1);
				}
				//else positive
			}
		}
		return xPositive;
	}
	
	public static void p(String msg){
	}
	
	/**
	 * Puts the level tag and the message together with a space and passes them to p; every
	 * diagnostic in this class goes through here.
	 */
	public static void l(String lvl, String msg) {
		
		String newMsg = lvl + " " + msg;
		p(newMsg);
	}
	
}

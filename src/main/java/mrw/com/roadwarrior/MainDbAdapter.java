/*
 * Wraps one SQLite database, opened through the nested DatabaseHelper, that holds the app's
 * settings, the user-shaped client, product and vendor tables, the image and barcode helper
 * tables, pick-list values and orders. Settings live in MASTER as attribute/value rows: most
 * getters call fetchCustomAttr, fall back to a built-in default and insert a default row when the
 * attribute is missing, while many setters only update a row that already exists. The column
 * layouts of CUST_CLIENT, CUST_PRODUCT and CUST_VENDOR are recorded in MASTER as *_COLUMN rows and
 * cached in the public CUST_*_Column_Names arrays, which the create, update, delete and fetch
 * methods index by position. Orders are stored one field per row, in CURRENT_ORDER for the order
 * being edited and in CUSTOM_ORDER grouped by ORD_NBR_FIELD_NAME. open() must run before any other
 * call, because every query goes through the mMainDb handle it assigns.
 */
package mrw.com.roadwarrior;

import net.iharder.Base64;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Database adapter. Holds the database table names, column and attribute keys,
 * SQL statements and default master-record values.
 */
public class MainDbAdapter {

 /**
  * Names of the three order tables. CURRENT_ORDER holds a single order being edited and has no
  * order-number column, while DEMO_ORDER and CUSTOM_ORDER add ORD_NBR_FIELD_NAME so that many
  * orders can share one table.
  */
 public static final String CURR_ORDER_TABLE_NAME = "CURRENT_ORDER"; // order table
 public static final String DEMO_ORDER_TABLE_NAME = "DEMO_ORDER"; // order table
 public static final String CUSTOM_ORDER_TABLE_NAME = "CUSTOM_ORDER"; // order table

 /**
  * Column names of CLIENT_HELPER, the same as in CLIENT_HELPER_CREATE and CL_HELPER_COL_NAMES. The
  * helper methods further down write these names as string literals, so renaming a column means
  * changing those literals as well.
  */
 public static final String CL_HELPER_CLIENT_ID = "CH_CLIENT_ID"; 
 public static final String CL_HELPER_CLIENT_NAME = "CH_CLIENT_NAME";
 public static final String CL_HELPER_CLIENT_IMG = "CH_CLIENT_IMG";
 
 
 
 /**
  * MASTER attribute key read by getCurrencySymbol and written by setCurrencySymbol, which both use
  * the literal text rather than this constant.
  */
 public static final String CURRENCY_SYMBOL = "CURRENCY_SYMBOL";
  
// Custom fields table
 public static final String CUSTOM_FIELDS="CUSTOM_FIELDS";
 /**
  * DDL for the pick-list table. Each row pairs a list key in CF_NAME with one choice in CF_VALUE,
  * and both columns are not null. DatabaseHelper.createCustomFields and fetchCustomFieldsByName
  * run their own copies of this statement, so a schema change has to be made in all three places.
  */
 private static final String CUSTOM_FIELDS_CREATE = "CREATE TABLE IF NOT EXISTS "
	 + " CUSTOM_FIELDS ( _id "+     
     " integer primary key autoincrement, CF_NAME text not null, CF_VALUE text not null, " + 
	 "CF_COMMENT_1 text, " +
	 " CF_COMMENT_2 text, " +
	 " CF_COMMENT_3 text " +
	 "  );"; 
 
 /**
  * Column names of CUSTOM_FIELDS. Their order is the same as in CUSTOM_FIELDS_COL_NAMES, where
  * CF_VALUE sits at index 2, the index that getCustomFldArray reads.
  */
 public static final String CF_NAME = "CF_NAME"; 
 public static final String CF_VALUE = "CF_VALUE"; 
 public static final String CF_COMMENT_1 = "CF_COMMENT_1"; 
 public static final String CF_COMMENT_2 = "CF_COMMENT_2"; 
 public static final String CF_COMMENT_3 = "CF_COMMENT_3"; 
 
 /**
  * List keys stored in CF_NAME: "1" currency symbols, "2" document types, "3" tax names, "4"
  * statuses, matching the groups that initCustomFieldsTable seeds. getCustomFldArray and
  * getCustomFldArray_w_Entry accept only these four strings.
  */
 public static final String CF_CURRENCY = "1"; 
 public static final String CF_DOC_TYPE = "2"; 
 public static final String CF_TAX_CODE = "3"; 
 public static final String CF_DOC_STATUS = "4"; 
 
 
// Custom client table
 public static final String CUSTOM_CLIENT_TABLE_NAME = "CUST_CLIENT";

 /**
  * Private alias with the same text as CUSTOM_CLIENT_TABLE_NAME. The methods below write
  * "CUST_CLIENT" literally.
  */
 private static final String CUST_CLIENT_TABLE_NAME = "CUST_CLIENT";

// Custom Vendor table

 private static final String CUST_VENDOR_TABLE_NAME = "CUST_VENDOR";
 
 /**
  * Public name of the custom vendor table. It has the same text as the private
  * CUST_VENDOR_TABLE_NAME above.
  */
 public static final String CUSTOM_VENDOR_TABLE_NAME = "CUST_VENDOR";

 /**
  * Default for the *_UNIQUE_NAME options. The getUniqueNameOption* methods start from this "N" and
  * insert it when the attribute row is missing.
  */
 public static final String DEFALT_UNIQUE_NAME_VALUE = "N";
	 
	 
// Custom products format - Table Name - CUST_PRODUCT	 
	 
 private static final String CUST_PRODUCT_TABLE_NAME = "CUST_PRODUCT";	 
	 
// custom Vendor format columns
 public static final String ATTR_CUST_VENDOR_COLUMN ="CUST_VENDOR_COLUMN";
 /**
  * MASTER attribute keys for the vendor layout. A CUST_VENDOR_COLUMN row holds a column name in
  * value and the column's position in description.
  */
 public static final String ATTR_CUST_VENDOR_FORMAT ="CUST_VENDOR_FORMAT";
	 
 /**
  * Per-database switches that say whether vendor names must be unique. Only the CUSTOM one is read
  * and written by the methods here; both are seeded with 'N'.
  */
 public static final String ATTR_VENDOR_CUSTOM_UNIQUE_NAME ="VENDOR_CUSTOM_UNIQUE_NAME";
 public static final String ATTR_VENDOR_DEMO_UNIQUE_NAME ="VENDOR_DEMO_UNIQUE_NAME";
	 
	 
// Custom products db column values
 public static final String ATTR_CUST_PROD_FORMAT ="CUST_PROD_FORMAT";
 /**
  * MASTER attribute key for the product layout rows. These are read by
  * get_colum_names_Product_CUST and rewritten by create_CUST_Product_Table.
  */
 public static final String ATTR_CUST_PRODUCT_COLUMN ="CUST_PRODUCT_COLUMN";
 
 /**
  * Unique-name switches for products. getUniqueNameOptionForProduct and
  * setUniqueNameOptionForProduct use the CUSTOM key.
  */
 public static final String ATTR_PRODUCT_CUSTOM_UNIQUE_NAME ="PRODUCT_CUSTOM_UNIQUE_NAME";
 public static final String ATTR_PRODUCT_DEMO_UNIQUE_NAME ="PRODUCT_DEMO_UNIQUE_NAME";
 
 
// custom client format columns
 public static final String ATTR_CUST_CLIENT_COLUMN ="CUST_CLIENT_COLUMN";
 /**
  * MASTER attribute keys for the client layout. create_CUST_Client_Table deletes and rewrites
  * every CUST_CLIENT_COLUMN row whenever the client table is rebuilt.
  */
 public static final String ATTR_CUST_CLIENT_FORMAT ="CUST_CLIENT_FORMAT";
 /**
  * Unique-name switches for clients. They are seeded with 'N' by create_MCom_DataBase, and the
  * CUSTOM one is managed by the get/setUniqueNameOptionForClient pair.
  */
 public static final String ATTR_CLIENT_CUSTOM_UNIQUE_NAME ="CLIENT_CUSTOM_UNIQUE_NAME";
 public static final String ATTR_CLIENT_DEMO_UNIQUE_NAME ="CLIENT_DEMO_UNIQUE_NAME";
	 
// Master database to keep track of all values from app - attribute  + value format	 
 private static final String MASTER_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS "
	 + " MASTER ( _id"+     " integer primary key autoincrement, attribute"+ 
	 " text not null, value text not null, description text, changedate text" +      
	 "   );";
 
 /**
  * Column names of MASTER. The table has _id, attribute, value, description and changedate. value
  * is declared not null, so every row must carry some text there, even if it is empty or a single
  * space.
  */
 public static final String MASTER_ATTRIBUTE = "attribute"; 
 public static final String MASTER_CHANGEDTE = "changedate"; 
  
 /**
  * Seed INSERT prefix. Each MASTER_DATABASE_INIT_* string stops after the description literal and
  * an open comma, so the caller must append a changedate and " );" to close the statement, as the
  * getters below do with Utility.myTimestamp(). This one stores 'A' for the email API.
  */
 private static final String MASTER_DATABASE_INIT_EMAIL_API = " INSERT INTO MASTER" +
         " ( attribute, value, description, changedate ) " +
         " VALUES (" +
         "'"+ MainDbAdapter.EMAIL_API + "', 'A', ' ', ";

 /**
  * Seeds CLIENT_CUSTOM_UNIQUE_NAME with 'N', so names are not required to be unique until the
  * option is changed.
  */
 private static final String MASTER_DATABASE_INIT_CLIENT_CUSTOM_UNIQUE_NAME = " INSERT INTO MASTER" +
         " ( attribute, value, description, changedate ) " +
         " VALUES (" +
         "'"+ ATTR_CLIENT_CUSTOM_UNIQUE_NAME + "', 'N', ' ', ";
 
 
 /**
  * Seeds the demo product unique-name switch with 'N'. Like every prefix here, it needs a
  * timestamp and " );" appended before execution.
  */
 private static final String MASTER_DATABASE_INIT_PRODUCT_DEMO_UNIQUE_NAME = " INSERT INTO MASTER" +
         " ( attribute, value, description, changedate ) " +
         " VALUES (" +
         "'"+ ATTR_PRODUCT_DEMO_UNIQUE_NAME + "', 'N', ' ', ";
 
 /**
  * Seeds the custom product unique-name switch with 'N'. getUniqueNameOptionForProduct inserts the
  * same row itself when it finds none.
  */
 private static final String MASTER_DATABASE_INIT_PRODUCT_CUSTOM_UNIQUE_NAME = " INSERT INTO MASTER" +
         " ( attribute, value, description, changedate ) " +
         " VALUES (" +
         "'"+ ATTR_PRODUCT_CUSTOM_UNIQUE_NAME + "', 'N', ' ', ";
 
	   
 /**
  * Seeds the demo client unique-name switch with 'N'. create_MCom_DataBase inserts an equivalent
  * row inline.
  */
 private static final String MASTER_DATABASE_INIT_CLIENT_DEMO_UNIQUE_NAME = " INSERT INTO MASTER" +
	         " ( attribute, value, description, changedate ) " +
	         " VALUES (" +
	         "'"+ ATTR_CLIENT_DEMO_UNIQUE_NAME + "', 'N', ' ', ";
 
// table with custom header orders for custom DBs
 private static final String CUSTOM_ORDER_CREATE = "CREATE TABLE IF NOT EXISTS "
		 + " CUSTOM_ORDER ( _id "+     
	     " integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, " + 
		 "CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, " +
		 "CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text " +
		 "  );"; 
 
// table with demo orders - demo db
 private static final String DEMO_ORDER_CREATE = "CREATE TABLE IF NOT EXISTS "
		 + " DEMO_ORDER ( _id "+     
	     " integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, " + 
		 "CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, " +
		 "CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text " +
		 "  );"; 

 /**
  * Public table and attribute names. CUSTOM_PRODUCT_TABLE_NAME has the same text as the private
  * CUST_PRODUCT_TABLE_NAME.
  */
 public static final String CUSTOM_PRODUCT_TABLE_NAME = "CUST_PRODUCT";
 public static final String CUSTOM_FORMAT = "CUSTOM_FMT"; 
 public static final String ATTR_CURRENT_THEME ="CURRENT_THEME";
 /**
  * Key of the MASTER row that names the active database. At creation it is seeded with the value
  * "DEMO DB".
  */
 public static final String ATTR_CURRENT_DB ="CURRENT_DB";
 public static final String DEMO_PRODUCT_TABLE_NAME = "DEMO_PRODUCT";
 public static final String DEMO_VENDOR_TABLE_NAME = "DEMO_VENDOR";
 /**
  * Names of the demo tables. DatabaseHelper.onUpgrade drops and recreates these, together with
  * DEMO_ORDER.
  */
 public static final String DEMO_CLIENT_TABLE_NAME = "DEMO_CLIENT";
 /**
  * Lower-case table selectors accepted by checkForUniqueName, which compares them
  * case-insensitively.
  */
 public static final String CLIENT_TABLE = "client";
 public static final String ATTR_MY_NAME="MOBIL_APP";
 public static final String ATTR_DISCLOSURE_TEXT ="DISCLOSURE_TEXT"; 
 public static final String DOCUMENT_TYPE = "DOCUMENT_TYPE";
 public static final String DOCUMENT_STATUS = "DOCUMENT_STATUS";
 /**
  * Key of the MASTER row that holds the encrypted login info. Written by setLoginInfo and read by
  * getLoginInfo.
  */
 public static final String LOGIN_INFO ="LOGIN_INFO";
 /**
  * The two values getEmailUsing and setEmailUsing recognise for EMAIL_API. setEmailUsing stores
  * "A" for any other input.
  */
 public static final String JAVA_API="J";
 public static final String ANDROID_API="A";
 public static final String EMERGENCY_LOGIN_PWD ="EMERGENCY_PWD_PLACEHOLDER_1";
 public static final String EMERGENCY_LOGIN_PWD2 ="EMERGENCY_PWD_PLACEHOLDER_2";
 public static final String EMERGENCY_LOGIN_PWD3 ="EMERGENCY_PWD_PLACEHOLDER_3";
 
 public static final String INIT_LOGIN_PWD ="MCOM"; // initial password
 
 /**
  * Keys of the login rows. LOGIN_OPTION holds Y or N, and LOGIN_PWD holds whatever setLoginPwd
  * stored, or the plain seeded default.
  */
 public static final String LOGIN_PWD ="LOGIN_PWD";
 public static final String LOGIN_OPTION ="LOGIN_OPTION"; 
 
 public static final String LIKE_DEMO_FORMAT = "LIKE_DEMO_FMT";
 
 /**
  * Key of the sale/service switch. getSaleOrService accepts SALE or SERVICE and replaces anything
  * else with SALE.
  */
 public static final String APP_AS_SALE_SERVICE ="SALE_SERVICE";
 /**
  * Key of the template choice. Its values come from getDocTemplateArray, and "Sale English" is the
  * default.
  */
 public static final String DOC_TEMPLATE ="DOC_TEMPLATE";
 public static final String EMAIL_SUBJECT ="EMAIL_SUBJECT";
 public static final String EMAIL_API="EMAIL_API";
 /**
  * Key of the market-link row. Note that the value is "MARKET", not "MARKET_LINK".
  */
 public static final String MARKET_LINK="MARKET";

 /**
  * DDL for the default custom client table: nine text columns after _id. create_MCom_DataBase runs
  * the same text inline, and create_CUST_Client_Table replaces the table with a layout supplied by
  * the caller.
  */
 private static final String CL_CUST_1= "CREATE TABLE IF NOT EXISTS "
			 + " CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, " + 
		     "_PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, " + 
			 "_NOTES text, _RATE text " +
			 "); ";

 /**
  * CL_CUST_2 to CL_CUST_11 each record one CUST_CLIENT column in MASTER. value holds the column
  * name and description holds its position, from 0 for _id up to 9 for _RATE.
  * get_colum_names_Client_CUST later uses that position as the array index.
  */
 private static final String CL_CUST_2= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 " +
         ");" ;
 
 /**
  * Position 1 is the _NAME column, the one fetchClient_byName_CUST and fetchAllClient_CUST sort or
  * search on.
  */
 private static final String CL_CUST_3= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_NAME', '1 ', 20101223174649753 " +
         ");" ;
 
 private static final String CL_CUST_4= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_BADDR', '2 ', 20101223174649753 " +
         "); " ;
 
 private static final String CL_CUST_5= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_SADDR', '3 ', 20101223174649753 " +
         ");" ;
 
 private static final String CL_CUST_6= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_PHONE1', '4 ', 20101223174649753 " +
         ");" ;
 
 private static final String CL_CUST_7= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_PHONE2', '5 ', 20101223174649753 " +
         ");" ;
 
 private static final String CL_CUST_8= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_EMAIL1', '6 ', 20101223174649753 " +
         ");" ;
 
 private static final String CL_CUST_9= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_EMAIL2', '7 ', 20101223174649753 " +
         ");" ;
 
 private static final String CL_CUST_10= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_NOTES', '8 ', 20101223174649753 " +
         ");" ;
 
 /**
  * Last client column, position 9. With ten rows in total, get_colum_names_Client_CUST builds an
  * array of length 10.
  */
 private static final String CL_CUST_11= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_RATE', '9 ', 20101223174649753 " +
         ");" ;

// client helper table
 public static final String CLIENT_HELPER = "CLIENT_HELPER";
 /**
  * Helper rows link a client id and name to an image path. Both CH_CLIENT_ID and CH_CLIENT_NAME
  * are not null, so an insert that passes null for either fails and SQLiteDatabase.insert returns
  * -1.
  */
 private static final String CLIENT_HELPER_CREATE= "CREATE TABLE IF NOT EXISTS "
		 + " CLIENT_HELPER ( _id "+ " integer primary key autoincrement, CH_CLIENT_ID text not null, CH_CLIENT_NAME"+ " text not null, CH_CLIENT_IMG text " +       
		 "  );"; 

	// Current order table fields
public static final String CURR_ORD_FIELD_NAME = "CURR_ORD_FIELD_NAME";

/**
 * Column names shared by CURRENT_ORDER, DEMO_ORDER and CUSTOM_ORDER. Every order row is a
 * name/value pair, and the four CURR_ORD_PROD_* columns are filled only on PRODUCT rows.
 */
public static final String CURR_ORD_FIELD_VALUE = "CURR_ORD_FIELD_VALUE";

public static final String CURR_ORD_PROD_NAME = "CURR_ORD_PROD_NAME";

public static final String CURR_ORD_PROD_PRICE = "CURR_ORD_PROD_PRICE";

public static final String CURR_ORD_PROD_AMT = "CURR_ORD_PROD_AMT";

public static final String CURR_ORD_PROD_TAXABLE = "CURR_ORD_PROD_TAXABLE";

/**
 * Field names stored in CURR_ORD_FIELD_NAME. An order is saved as one row per field, so these
 * strings are the keys that fetchCurrentOrderField and fetchOrderField look up.
 */
public static final String CURR_ORD_TRAVEL_START = "TRAVEL_START";    
    
public static final String CURR_ORD_ORD_NBR = "ORD_NBR";    
    
public static final String CURR_ORD_TRAVEL_BUTTON = "TRAVEL_BUTTON";    

public static final String CURR_ORD_WORK_BUTTON = "WORK_BUTTON";    

public static final String CURR_ORD_WORK_START = "WORK_START";    

public static final String CURR_ORD_WORK_STOP = "WORK_STOP";    

public static final String CURR_ORD_WORK_TIME = "WORK_TIME";    

public static final String CURR_ORD_TRAVEL_STOP = "TRAVEL_STOP";    

public static final String CURR_ORD_TRAVEL_TIME = "TRAVEL_TIME";    
 
public static final String CURR_ORD_CL_ID = "CLIENT_ID";    

/**
 * getAllClientsFromOrder looks for rows whose field name is 'CLIENT_NAME' and collects their
 * distinct values.
 */
public static final String CURR_ORD_CL_NAME = "CLIENT_NAME";    
  
public static final String CURR_ORD_CL_BADDR = "BADDR";

public static final String CURR_ORD_CL_SADDR = "SADDR";

public static final String CURR_ORD_CL_EMAIL = "EMAIL";

public static final String CURR_ORD_CL_PHONE = "PHONE";

public static final String CURR_ORD_CL_PHONE2 = "PHONE2";

public static final String CURR_ORD_CL_NOTE = "CL_NOTE";

public static final String CURR_ORD_PAY_AMOUNT = "PAY_AMOUNT";

public static final String CURR_ORD_S_H = "S_H";

public static final String CURR_ORD_TAX_PCNT = "TAX_PCNT";

public static final String CURR_ORD_SHOW_NOTES = "SHOW_NOTES";

/**
 * getAllStatusValFromOrder reads the distinct values of rows named 'STATUS'.
 */
public static final String CURR_ORD_ORD_STATUS = "STATUS";

public static final String CURR_ORD_PAY_BALANCE = "PAY_BALANCE";

public static final String CURR_ORD_PAY_METHOD = "PAY_METHOD";

public static final String CURR_ORD_PAY_MEMO = "PAY_MEMO";

public static final String CURR_ORD_ORD_MEMO = "ORD_MEMO";

public static final String CURR_ORD_SIGNTEXT = "SIGNTEXT";

/**
 * Rows with this field name carry the product columns. insert_update_CurrentOrderField_Product and
 * insert_update_OrderField_Product accept only this value.
 */
public static final String CURR_ORD_PRODUCT = "PRODUCT";

public static final String CURR_ORD_SCR_PROD_NAME = "PROD_NAME";    
  
public static final String CURR_ORD_SCR_PROD_PRICE = "PROD_PRICE";    

public static final String CURR_ORD_SCR_PROD_QTY = "PROD_QTY";    

public static final String CURR_ORD_SCR_PROD_TAXBL = "PROD_TAXBL";    

public static final String CURR_ORD_ORD_TOTAL = "ORD_TOTAL";    

public static final String CURR_ORD_TOTAL_WITHOUT_SH = "ORD_TOTAL_WO_SH";    

public static final String CURR_ORD_TOTAL_DISCOUNT = "ORD_TOTAL_DISCOUNT";

public static final String CURR_ORD_TOTAL_TAX = "ORD_TOTAL_TAX";

public static final String CURR_ORD_TOTAL_WITHOUT_TAX = "ORD_TOTAL_WO_TAX";

public static final String CURR_ORD_TOTAL_COST = "ORD_TOTAL_COST"; 

public static final String CURR_ORD_SCR_PROD_ID = "PROD_ID"; 

public static final String CURR_ORD_CURRENCY = "ORD_CURRENCY";

/**
 * Order date field. getProductReport selects orders whose DATE row value equals the report date,
 * compared as plain text.
 */
public static final String CURR_ORD_DATE_TIME = "DATE";

public static final String CURR_ORD_ADDL_CL_INFO = "CL_ADDL_INFO";

 
public static final String CURR_ORD_PROCESS_TYPE = "PROCESS_TYPE";

public static final String CURR_ORD_PO_NBR = "PO_NBR";

public static final String CURR_ORD_SHIP_VIA = "SHIP_VIA";

public static final String CURR_ORD_SHIP_DTE = "SHIP_DTE";

public static final String CURR_ORD_TERMS = "TERMS";


public static final String CURR_ORD_SCR_PROD_DESC = "PROD_DESC"; 

/**
 * Further field keys used by the order screens. Like the keys above, they are plain row names with
 * no column of their own.
 */
public static final String CREATE_ORD_INVOICE = "CREATE_ORD_INVOICE";  

public static final String CURR_ORD_SCR_PROD_IMG = "PROD_IMG_PATH"; 

/**
 * Free-entry label. getCustomFldArray_w_Entry writes the same literal as the last choice of its
 * array.
 */
public static final String CF_ENTER_YOURSELF = "Enter my own value!";

// initiate values for master table
private static final String MASTER_DATABASE_INIT_CC_EMAIL_ADDR = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ MainDbAdapter.CC_EMAIL_ADDR + "', ' ', ' ', ";
 
/**
 * Seed for DOCUMENT_TYPE. getDocumentType and setDocumentType insert the same 'Invoice' row inline
 * when none exists.
 */
private static final String MASTER_DATABASE_INIT_DOC_TYPE = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ DOCUMENT_TYPE + "', 'Invoice', ' ', ";
 
/**
 * Seed for DOCUMENT_STATUS with 'Close', which is one of the values in getDocumentStatusArray.
 */
private static final String MASTER_DATABASE_INIT_DOC_STATUS = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ DOCUMENT_STATUS + "', 'Close', ' ', ";
 
 /**
  * Seed for the theme. getCurrentTheme inserts the same 'BlueTheme' row when it is missing.
  */
 private static final String MASTER_DATABASE_INIT_CURR_THEME = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ ATTR_CURRENT_THEME + "', 'BlueTheme', ' ', ";
 
 /**
  * Company profile seeds store an empty string in value. That satisfies the not-null rule, so
  * these getters return "" until the profile is filled in.
  */
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_NAME = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_NAME', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_ADDR = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_ADDR', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_PHONE = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_PHONE', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_FAX = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_FAX', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_WEB = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_WEB', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_LOGO = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_LOGO', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_EMAIL = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_EMAIL', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_EMAIL_PWD = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_EMAIL_PWD', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_MORE = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_MORE', '', ' ', ";
 
 /**
  * Seed for the logo image row. setMyCompanyLogoImage later puts Base64 text in value and the
  * image format in description.
  */
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_LOGO_IMG = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_LOGO_IMG', '', ' ', ";
 
 /**
  * Seeds the disclosure text with a single space, which getDisclosureText returns untrimmed.
  */
 private static final String MASTER_DATABASE_INIT_DISCLOSURE_TEXT = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ ATTR_DISCLOSURE_TEXT + "', ' ', ' ', ";
 
 /**
  * Seeds the order prefix with a single space. getOrdPfx returns that " " as is, but returns ""
  * when it has to create the row.
  */
 private static final String MASTER_DATABASE_INIT_ORD_PFX = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'ORD_PFX', ' ', ' ', ";
 
 /**
  * Seeds the order counter at '1'. getNextOrderNbr reads it with getInt, and setNextOrderNbr
  * overwrites it.
  */
 private static final String MASTER_DATABASE_INIT_NEXT_ORDER_NBR = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'NEXT_ORDER_NBR', '1', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_PAID_TRIAL_APP = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'PAID_TRIAL_APP', ' ', ' ', ";
 
 /**
  * The attribute text contains a space ("SEND EMAIL"), and getEmailOption and setEmailOption must
  * use exactly that text.
  */
 private static final String MASTER_DATABASE_INIT_SEND_EMAIL = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'SEND EMAIL', 'Y', ' ', ";
 
 /**
  * Qualified references to DEMO_DB and DATABASE_NAME, which are declared further down. They are
  * compile-time constants, so their text is folded into this string.
  */
 private static final String MASTER_DATABASE_INIT_CURRENT_DB = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ ATTR_CURRENT_DB + "', '"+ MainDbAdapter.DEMO_DB + "', ' ', ";
 
 /**
  * Row whose attribute is "DEMO DB" and whose value is the database file name.
  */
 private static final String MASTER_DATABASE_INIT_DEMO_DB = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ MainDbAdapter.DEMO_DB + "', '"+ MainDbAdapter.DATABASE_NAME + "', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_TAX_NAME = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'TAX_NAME', 'Tax', ' ', ";
 
 /**
  * Seeds the default tax rate with '0', which getTaxRateDefault reads as 0.0.
  */
 private static final String MASTER_DATABASE_INIT_TAX_RATE_DEFAULT = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'TAX_RATE_DEFAULT', '0', ' ', ";
 
 /**
  * Seed for the login password, stored as plain text. getLoginPwd still passes the stored text to
  * MyCrypt.decrypt.
  */
 private static final String MASTER_DATABASE_INIT_LOGIN_PWD = " INSERT INTO MASTER" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES (" +
		 "'"+ LOGIN_PWD + "', 'MCOM', ' ', ";


private static final String MASTER_DATABASE_INIT_CURRENCY_SYMBOL = " INSERT INTO MASTER" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES (" +
		 "'"+ CURRENCY_SYMBOL + "', '$', ' ', ";


 /**
  * Seeds the login option with 'N'. getLoginOption also inserts 'N' when the row is missing, but
  * returns its own default "Y" for that call.
  */
 private static final String MASTER_DATABASE_INIT_LOGIN_OPTION = " INSERT INTO MASTER" +
	 " ( attribute, value, description, changedate ) " +
	 " VALUES (" +
	 "'"+ LOGIN_OPTION + "', 'N', ' ', ";
 
 /**
  * Seeds the document template with 'Sale English', the first entry of getDocTemplateArray.
  */
 private static final String MASTER_DATABASE_INIT_DOC_TEMPLATE = " INSERT INTO MASTER" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES (" +
		 "'"+ DOC_TEMPLATE + "', 'Sale English', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MARKET_LINK = " INSERT INTO MASTER" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES (" +
		 "'"+ MARKET_LINK + "', ' ', ' ', ";

/**
 * DDL for the order being edited. Unlike CUSTOM_ORDER it has no ORD_NBR_FIELD_NAME, so the table
 * holds one order at a time.
 */
private static final String CURR_ORDER_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
		 + " CURRENT_ORDER ( _id "+     
	     " integer primary key autoincrement, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, " + 
		 "CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, " +
		 "CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text " +
		 "  );"; 

private static final String DATABASE_CREATE_1 = "CREATE TABLE IF NOT EXISTS ";

//change number when you change database or table structure
public static final int DATABASE_VERSION = 2;

 /**
  * File name of the database. DatabaseHelper passes the same literal "mcom8", together with
  * version 2, to SQLiteOpenHelper.
  */
 public static final String DATABASE_NAME = "mcom8";

 public static final String CC_EMAIL_ADDR = "CC_EMAIL_ADDR";

/**
 * Values that ATTR_CURRENT_DB can take. getCurrentDbType_CURR_QB returns "CUSTOM DB" without
 * reading MASTER.
 */
public static final String DEMO_DB = "DEMO DB";

public static final String CUSTOM_DB = "CUSTOM DB";



         private static final String DATABASE_DROP_1 = "DROP TABLE IF EXISTS '";




	/**
	 * Integer column that groups the rows of one order inside DEMO_ORDER and CUSTOM_ORDER. Every
	 * row of order 7 carries 7 here.
	 */
	public static final String ORD_NBR_FIELD_NAME = "ORD_NBR_FIELD_NAME";
	
	
	/**
	 * Page size for order lists. fetchAllOrderNbr and fetchOrderWithFilterAndSort write LIMIT 30
	 * literally rather than using this constant.
	 */
	public static final int   ORD_LIST_REC_P_PAGE = 30;

	
    /**
     * In-memory copy of the CUST_CLIENT column names, indexed by the position stored in MASTER,
     * with index 0 for _id. It is null until get_colum_names_Client_CUST or
     * create_CUST_Client_Table fills it, and it is set back to null when MASTER has no
     * CUST_CLIENT_COLUMN rows.
     */
    public String[] CUST_Client_Column_Names;
    /**
     * Column count of CUST_CLIENT. It is reset from CUST_Client_Column_Names.length before each
     * create or update loop.
     */
    private int      mCUST_Client_Column_Number = 0;
    /**
     * Cached CUST_PRODUCT column names. get_colum_names_Product_CUST fills them from MASTER, and
     * getRealProductColumnNames returns them after passing each through Utility.masageColName.
     */
    public String[] CUST_Product_Column_Names;
    private int      mCUST_Product_Column_Number = 0;
    /**
     * Cached CUST_VENDOR column names. They follow the same position-indexed rules as the client
     * array.
     */
    public String[] CUST_Vendor_Column_Names;
    private int      mCUST_Vendor_Column_Number = 0;
    
    /**
     * MASTER attribute keys for the company profile. Each key has a getter that inserts an empty
     * row when none exists and a setter that only updates.
     */
    public static final String MY_COMPANY_NAME    = "MY_COMPANY_NAME";
	public static final String MY_COMPANY_ADDR    = "MY_COMPANY_ADDR";
	public static final String MY_COMPANY_PHONE   = "MY_COMPANY_PHONE";
	public static final String MY_COMPANY_FAX     = "MY_COMPANY_FAX";
	public static final String MY_COMPANY_EMAIL   = "MY_COMPANY_EMAIL"; 
	public static final String MY_COMPANY_WEB     = "MY_COMPANY_WEB";  
	public static final String MY_COMPANY_LOGO    = "MY_COMPANY_LOGO";
	public static final String MY_COMPANY_LOGO_IMG= "MY_COMPANY_LOGO_IMG";
	public static final String MY_COMPANY_MORE    = "MY_COMPANY_MORE";  
	public static final String MY_COMPANY_EMAIL_PWD =	"MY_COMPANY_EMAIL_PWD";
	
	/**
	 * MASTER table and column names used by the generic attribute methods. Later methods mostly
	 * write these as literals.
	 */
	public static final String MASTER_DATABASE_TABLE = "MASTER";
	public static final String MASTER_ROWID = "_id";
	public static final String MASTER_DESCR = "description";
    public static final String MASTER_VALUE = "value";	
	
	public static final String USE_VENDOR = "USE_VENDOR"; 
	/**
	 * Counter of the next order number and the prefix shown with it. Both are plain MASTER rows.
	 */
	public static final String NEXT_ORDER_NBR     = "NEXT_ORDER_NBR";    		 // A value that keeps next Order Number
	public static final String ORD_PFX            = "ORD_PFX";       			 // A value that keeps Prefix for Order Number
	public static final String TAX_RATE_DEFAULT   = "TAX_RATE_DEFAULT";
	public static final String TAX_NAME           = "TAX_NAME";
	public static final String TAX_ALL_DEFAULT    = "TAX_ALL_DEFAULT";
	/**
	 * Attribute key with an embedded space; it must match the seed row exactly.
	 */
	public static final String SEND_EMAIL         = "SEND EMAIL";
	
	/**
	 * Text labels for trial or paid state. getPaidTrialApp reads the PAID_TRIAL_APP value as an
	 * int instead.
	 */
	public static final String PAID_APP           = "PAID";
	public static final String TRIAL_APP          = "TRIAL";
	public static final String PAID_TRIAL_APP     = "PAID_TRIAL_APP";
    public static final String TRIAL_APP_END      = "TRIAL_END";   //  used with PAID_TRIAL_APP;

	public static final String NOTES_HIDE         = "Notes Hide";
	public static final String NOTES_SHOW         = "Notes Show";

	public static final String PAY_BY_CACH        = "Cash";
	public static final String PAY_BY_CACH_SP     = "Dinero efectivo";
	public static final String PAY_BY_CHECK       = "Check";
	public static final String PAY_BY_CHECK_SP    = "Cheque";
	public static final String PAY_BY_CR_CARD     = "Credit Card";
	public static final String PAY_BY_CR_CARD_SP  = "Tarjeta de cr\u00e9dito";
	public static final String PAY_NONE           = "None";

	/**
	 * The database-type text that updateClient_CUST, updateProduct_CUST and updateVendor_CUST
	 * compare against, written literally there, to skip columns 1 to 3.
	 */
	public static final String QB_DB              = "QuickBooks DB";
	public static final String QB_IIF_FORMAT      = "QB_IIF_FMT";

	public static final String PRODUCT_TABLE      = "product";
	public static final String VENDOR_TABLE       = "vendor";

	/**
	 * Product helper table and its columns. Each row links a product id and name to an image path
	 * and a barcode.
	 */
	public static final String PRODUCT_HELPER            = "PRODUCT_HELPER";
	public static final String PR_HELPER_PRODUCT_ID      = "CH_PRODUCT_ID";
	public static final String PR_HELPER_PRODUCT_NAME    = "CH_PRODUCT_NAME";
	public static final String PR_HELPER_PRODUCT_IMG     = "CH_PRODUCT_IMG";
	public static final String PR_HELPER_PRODUCT_BARCODE = "CH_PRODUCT_BARCODE";

	/**
	 * DDL for PRODUCT_HELPER. CH_PRODUCT_ID and CH_PRODUCT_NAME are not null; image and barcode
	 * may be null.
	 */
	private static final String PRODUCT_HELPER_CREATE =
        "CREATE TABLE IF NOT EXISTS  PRODUCT_HELPER ( _id  integer primary key autoincrement, CH_PRODUCT_ID text not null, CH_PRODUCT_NAME text not null, CH_PRODUCT_IMG text,  CH_PRODUCT_BARCODE text   );";

	/**
	 * Vendor helper table and its columns, with the same id/name/image shape as CLIENT_HELPER.
	 */
	public static final String VENDOR_HELPER             = "VENDOR_HELPER";
	public static final String VN_HELPER_VENDOR_ID       = "VN_VENDOR_ID";
	public static final String VN_HELPER_VENDOR_NAME     = "VN_VENDOR_NAME";
	public static final String VN_HELPER_VENDOR_IMG      = "VN_VENDOR_IMG";

	private static final String VENDOR_HELPER_CREATE =
        "CREATE TABLE IF NOT EXISTS  VENDOR_HELPER ( _id  integer primary key autoincrement, VN_VENDOR_ID text not null, VN_VENDOR_NAME text not null, VN_VENDOR_IMG text   );";

	/**
	 * Projection arrays. Their order matters because several readers use numeric indexes: for
	 * PR_HELPER_COL_NAMES, index 1 is CH_PRODUCT_ID, read by getProdIdByBarcode, and index 3 is
	 * CH_PRODUCT_IMG, read by getProdImgByProdId.
	 */
	public static final String[] CL_HELPER_COL_NAMES = {
		"_id", "CH_CLIENT_ID", "CH_CLIENT_NAME", "CH_CLIENT_IMG" };
	public static final String[] PR_HELPER_COL_NAMES = {
		"_id", PR_HELPER_PRODUCT_ID, PR_HELPER_PRODUCT_NAME, PR_HELPER_PRODUCT_IMG,
		PR_HELPER_PRODUCT_BARCODE };
	public static final String[] VN_HELPER_COL_NAMES = {
		"_id", VN_HELPER_VENDOR_ID, VN_HELPER_VENDOR_NAME, VN_HELPER_VENDOR_IMG };
	/**
	 * CF_VALUE is at index 2, which getCustomFldArray and getCustomFldArray_w_Entry read with
	 * getString(2).
	 */
	public static final String[] CUSTOM_FIELDS_COL_NAMES = {
		"_id", "CF_NAME", "CF_VALUE", "CF_COMMENT_1", "CF_COMMENT_2", "CF_COMMENT_3" };
	/**
	 * Projection for CURRENT_ORDER. Index 2 is the field value read by get_CurrentOrderField, and
	 * index 4 is the price read by insert_update_CurrentOrderField_Product.
	 */
	public static final String[] CURR_ORD_COL_NAMES = {
		"_id", "CURR_ORD_FIELD_NAME", "CURR_ORD_FIELD_VALUE",
		"CURR_ORD_PROD_NAME", "CURR_ORD_PROD_PRICE", "CURR_ORD_PROD_AMT", "CURR_ORD_PROD_TAXABLE" };
	/**
	 * Projection for the numbered order tables. ORD_NBR_FIELD_NAME shifts the field value to index
	 * 3, the index get_OrderField reads.
	 */
	public static final String[] ORDER_COL_NAMES = {
		"_id", "ORD_NBR_FIELD_NAME", "CURR_ORD_FIELD_NAME",
		"CURR_ORD_FIELD_VALUE", "CURR_ORD_PROD_NAME", "CURR_ORD_PROD_PRICE", "CURR_ORD_PROD_AMT",
		"CURR_ORD_PROD_TAXABLE" };
	         
	
	/**
	 * Because this calls Utility.todayDate_YYYYMMDD(), it is not a compile-time constant: the date
	 * is taken once when the class is initialised. getLoginInfo inserts that date, not the date of
	 * the call.
	 */
	private static final String MASTER_DATABASE_INIT_LOGIN_INFO =
        " INSERT INTO " + MASTER_DATABASE_TABLE +
        " ( attribute, value, description, changedate ) " +
        " VALUES ('LOGIN_INFO', '" + Utility.todayDate_YYYYMMDD() + "', ' ', ";
	
	/**
	 * Seed prefixes for the vendor and sale switches. They carry the same values that
	 * create_MCom_DataBase inserts inline.
	 */
	private static final String MASTER_DATABASE_INIT_USE_VENDOR =
        " INSERT INTO " + MASTER_DATABASE_TABLE +
        " ( attribute, value, description, changedate ) " +
        " VALUES ('USE_VENDOR', 'Y', ' ', ";

	private static final String MASTER_DATABASE_INIT_USE_SALE =
        " INSERT INTO " + MASTER_DATABASE_TABLE +
        " ( attribute, value, description, changedate ) " +
        " VALUES ('SALE_SERVICE', 'SALE', ' ', ";
    
	
	private static final String MASTER_DATABASE_INIT_VENDOR_DEMO_UNIQUE_NAME =
        " INSERT INTO " + MASTER_DATABASE_TABLE +
        " ( attribute, value, description, changedate ) " +
        " VALUES ('VENDOR_DEMO_UNIQUE_NAME', 'N', ' ', ";
    
	private static final String MASTER_DATABASE_INIT_VENDOR_CUSTOM_UNIQUE_NAME =
        " INSERT INTO " + MASTER_DATABASE_TABLE +
        " ( attribute, value, description, changedate ) " +
        " VALUES ('VENDOR_CUSTOM_UNIQUE_NAME', 'N', ' ', ";
    

	
    /**
     * DDL for the default product table: six text columns after _id. The PR_CUST_n rows that
     * follow record positions 0 to 6.
     */
    private static final String PR_CUST_1 =
        "CREATE TABLE IF NOT EXISTS  CUST_PRODUCT ( "
    	+ "_id integer primary key autoincrement"
    	+ ", _NAME text"     	 + ", _DESCRIPTION text"  	+ ", _BARCODE text"
    	+ ", _PRICE text"  	     + ", _TAX text"        + ", _SIZE text"
    	+ " ); "
         ;
    /**
     * Each PR_CUST_n row stores one product column name in value and its position in description.
     * _id is at 0.
     */
    private static final String PR_CUST_2 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_PRODUCT_COLUMN', '_id', '0', 2010122317465118 );"; 
    private static final String PR_CUST_3 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_PRODUCT_COLUMN', '_NAME', '1 ', 2010122317465118 );"; 
    private static final String PR_CUST_4 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_PRODUCT_COLUMN', '_DESCRIPTION', '2 ', 2010122317465118 );";
    private static final String PR_CUST_5 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_PRODUCT_COLUMN', '_BARCODE', '3 ', 2010122317465118 );";
    private static final String PR_CUST_6 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_PRODUCT_COLUMN', '_PRICE', '4 ', 2010122317465118 );";
    private static final String PR_CUST_7 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_PRODUCT_COLUMN', '_TAX', '5 ', 2010122317465118 );";
    private static final String PR_CUST_8 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_PRODUCT_COLUMN', '_SIZE', '6 ', 2010122317465118 ); ";
                                                           
    /**
     * DDL for the default vendor table, with nine text columns after _id. The VN_CUST_n rows below
     * record positions 0 to 6, so a name array read back from those rows has seven entries.
     */
    private static final String VN_CUST_1 =
        "CREATE TABLE IF NOT EXISTS  CUST_VENDOR ( "
    	+ "_id integer primary key autoincrement"
    	+ ", _NAME text"         + ", _CONTACT1 text"  	+ ", _CONTACT2 text"
    	+ ", _ADDR text"         + ", _PHONE1 text"    	+ ", _PHONE2 text"
    	+ ", _EMAIL1 \ttext"     + ", _EMAIL2 text"    	+ ", _NOTES text"
    	+ " ); "
         ;
    /**
     * Vendor column rows. value holds the name and description the position, starting with _id at
     * 0.
     */
    private static final String VN_CUST_2 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_VENDOR_COLUMN', '_id', '0', 20101223174652209 ); "; 
    private static final String VN_CUST_3 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_VENDOR_COLUMN', '_NAME', '1 ', 20101223174652209 ); "; 
    private static final String VN_CUST_4 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_VENDOR_COLUMN', '_CONTACT1', '2 ', 20101223174652209 ); "; 
    private static final String VN_CUST_5 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_VENDOR_COLUMN', '_CONTACT2', '3 ', 20101223174652209 ); "; 
    private static final String VN_CUST_6 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_VENDOR_COLUMN', '_ADDR', '4 ', 20101223174652209 ); "; 
    private static final String VN_CUST_7 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_VENDOR_COLUMN', '_PHONE1', '5 ', 20101223174652209 );";
    private static final String VN_CUST_8 =
    	"INSERT INTO 'MASTER'"
    	+" ( attribute, value, description, changedate ) "
    	+" VALUES ('CUST_VENDOR_COLUMN', '_PHONE2', '6 ', 20101223174652209 );";
    
	
    /**
     * Context passed to DatabaseHelper each time open() builds one.
     */
    private final Context           mMainCtx;
    /**
     * Helper and handle assigned by open(). Every method that touches the database uses mMainDb,
     * so they stay null until open() succeeds.
     */
    private DatabaseHelper       mMainDbHelper;
    private SQLiteDatabase       mMainDb;
    
    
    /**
     * Stores the context only. No database work happens until open().
     */
    public MainDbAdapter(Context aContext) {
        this.mMainCtx = aContext;
    }
    
    /**
     * Opens or creates the database through DatabaseHelper, whose onCreate builds every table the
     * first time. On failure it logs the error, closes the helper and retries once with a new
     * helper. If the retry also fails it closes again and returns null, so callers must check the
     * result before chaining calls on it.
     */
    public MainDbAdapter open() throws SQLException {
    	try {
            mMainDbHelper = new DatabaseHelper(mMainCtx);
            mMainDb = mMainDbHelper.getWritableDatabase();
        } catch (Exception e) {
   		  Utility.l("e", "=== MainDbAdapter.open(): e=" + e.getMessage());
   	      try { // 2nd try
   	      	    close();
   	      	    Utility.l("i", "=== MainDbAdapter.open(): after close()");
   	            mMainDbHelper = new DatabaseHelper(mMainCtx);
   	            mMainDb = mMainDbHelper.getWritableDatabase();
   	      } catch (Exception e2) {
      		  Utility.l("e", "=== MainDbAdapter.open(): 2nd time e2=" + e2.getMessage());
      		  close(); return null;
   	      }
        }
        return this;
    }
    
    /**
     * Returns the handle assigned by open(). getProductReport runs its temporary tables through
     * this same handle.
     */
    public SQLiteDatabase getDB() throws SQLException {
      return mMainDb;
    }

    /**
     * Closes the helper, which closes the database it opened. open() must be called again before
     * further use.
     */
    public void close() {
        mMainDbHelper.close();
    }
    
    /**
     * Insert a custom attribute.
     * @param attribute name of the attribute
     * @param value value for this attribute
     * @param description description for this attribute
     * @return rowId if it was inserted
     */
    public long createCustomAttr(String attribute, String value, String description) {
        // Appends a new MASTER row without checking for an existing attribute of the same name. A
        // duplicate attribute then yields two rows, and the getters read only the first row of the
        // cursor. The result is the new _id, or -1 when the insert fails.
        ContentValues  initialValues = new ContentValues();
        String         mTimeStamp = Utility.myTimestamp();;
        initialValues.put("attribute", attribute);
        initialValues.put(MASTER_VALUE, value);
        initialValues.put(MASTER_DESCR, description);
        initialValues.put("changedate", mTimeStamp);
        return mMainDb.insert(MASTER_DATABASE_TABLE, null, initialValues);
    }

    /**
     * Delete the custom attribute with the given rowId
     * 
     * @param rowId
     *            id of custom attribute to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteCustomAttr(long rowId) {
  	  Utility.l("i", "=== MainDbAdapter.deleteCustomAttr(): rowId=" + rowId);
        // Deletes by _id, with rowId concatenated into the clause. The result is true when at
        // least one row was removed.
        return mMainDb.delete(MASTER_DATABASE_TABLE, MASTER_ROWID + "=" + rowId, null) > 0;
    }
      

    /**
     * Return a Cursor over the list of all attributes in the database
     * 
     * @return Cursor over all the attributes
     */
    public Cursor fetchAllCustomAttr() {
    	// Returns every MASTER row with all five columns, or null if the query throws. The caller
    	// owns and must close the cursor.
    	Cursor         mCursor = null;
        try {
            mCursor = mMainDb.query(MASTER_DATABASE_TABLE, new String[] { 
  			 MASTER_ROWID, 
  			 "attribute",
  			 MASTER_VALUE, 
  			 MASTER_DESCR, 
  			 "changedate" }, null, null, null, null, null);
        } catch (Exception e) {
     	   Utility.l("e", "=== MainDbAdapter.fetchAllCustomAttr(): e=" + e.getMessage());
        }   
        return mCursor;
    }

    
    /**
     * Return a Cursor positioned at the attribute with the given name
     * 
     * @param attribute
     *            name of custom Attribute to retrieve
     * @return Cursor positioned to matching custom Attribute, or null on error
     */
    public Cursor fetchCustomAttr(String attribute)   {
    	Cursor     mCursor = null;
        try {
            // Distinct query on an exact attribute match, with the name passed as a bound
            // argument. A null attribute becomes the text "null" through String.valueOf. The
            // cursor comes back positioned on its first row, so callers test getCount() to tell
            // "missing" (0) from "present" and read the row directly.
            mCursor =
                mMainDb.query(true,
                             MASTER_DATABASE_TABLE,
                             new String[] { MASTER_ROWID, "attribute", MASTER_VALUE, 
                        		            MASTER_DESCR, "changedate" }, 
                        		            "attribute= ?",
                                            new String[] { String.valueOf(attribute) },
                                            null, null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
            else 
            	Utility.l("e", "=== MainDbAdapter.fetchCustomAttr() attr=" + attribute + " === ERROR === mCursor is NULL");
        } catch (SQLException sqle) {
        	Utility.l("e", "=== MainDbAdapter.fetchCustomAttr() attr=" + attribute + 
        			" sqle=" + sqle);
        	String aExceptionMsg = sqle.getMessage();
        	if (aExceptionMsg != null) {
        		// When MASTER itself is missing, the whole schema is rebuilt through the helper.
        		// This call still returns null, so its caller uses its built-in default, and the
        		// next call finds the tables.
        		if (aExceptionMsg.startsWith("no such table:")) {
        			mMainDbHelper.create_MCom_DataBase(mMainDb);	
        		}
        	}
        	mCursor = null;
        } catch (Exception e) {
        	Utility.l("e", "=== MainDbAdapter.fetchCustomAttr() attr=" + attribute + " e=" + e);
        	mCursor = null;
        }
        return mCursor;
    }

    /**
     * Update the Custom Attributes.
     * 
     * @param rowId
     *            id of Custom Attribute to update
     * @param attribute
     *            stored in the value column
     * @param value
     *            stored in the description column
     * @param description
     *            not used
     * @return true if the attribute was successfully updated, false otherwise
     */
    public boolean updateCustomAttr(long rowId, String attribute, 
    		             String value, String description) {
        // The row's _id is written back with the same value, so the update changes only value,
        // description and changedate.
        ContentValues  args = new ContentValues();
        boolean        result;
        String         mTimeStamp = Utility.myTimestamp();;

        args.put(MASTER_ROWID,    rowId);
        args.put(MASTER_VALUE,             attribute);
        args.put(MASTER_DESCR,       value);
        args.put("changedate", mTimeStamp);

        result = mMainDb.update(MASTER_DATABASE_TABLE, args, 
        		            MASTER_ROWID + "=" + rowId, null) > 0;

        return result;
    }
    /**
     * Updates every MASTER row whose attribute matches, and returns true when at least one row
     * changed. If no row matches it returns false and inserts nothing; the insert below runs only
     * when the update itself throws SQLException.
     */
    public boolean updateCustomAttrByAttr(String attribute, String value, String description) {
        ContentValues  args = new ContentValues();
        boolean        result;
        String         mTimeStamp = Utility.myTimestamp();

        try {
        	args.put("attribute",    attribute);
            args.put(MASTER_VALUE,        value);
            args.put(MASTER_DESCR,        description);
            args.put("changedate",   mTimeStamp);
     
            int aNbrOfRows = 0;
            aNbrOfRows = mMainDb.update(MASTER_DATABASE_TABLE,
                                       args, 
                                       "attribute= ?", new String[] { String.valueOf(attribute) });
            if (aNbrOfRows > 0)
              result = true;
            else 
              result = false;    
        }
        catch (SQLException sqle) {
         Utility.l("e", "=== MainDbAdapter.updateCustomAttrByAttr(): "
        		 + "attr=" + attribute + ", val=" + value + ", descr=" + description
        		 + "\n sqle=" + sqle);
         // the update failed, so try inserting the attribute instead
         try {
           long     aRowId = 0;
           aRowId = mMainDb.insert(MASTER_DATABASE_TABLE, null, args);
           if (aRowId > 0)
             result = true;
           else 
             result = false;    
         } catch (SQLException sqle2) {
        	result = false;
            Utility.l("e", "=== MainDbAdapter.updateCustomAttrByAttr(): Inserting "
       		  + "attr=" + attribute + ", val=" + value + ", descr=" + description
       		  + "\n sqle=" + sqle2);
         }
        }
        return result;
    }
    
    /**
     * Drops a table only when its name has more than five characters and starts with "CUST_". For
     * example, "CUST_CLIENT" produces DROP TABLE IF EXISTS 'CUST_CLIENT', while "MASTER" or null
     * does nothing. Drop errors are logged and not rethrown.
     */
    public void deleteCustomTable(String dbName) {
        String CREATE_TABLE_STRING = "";
        String sql = "";
        if (dbName != null) {
        	if (dbName.length() > 5) {
	           if (dbName.substring(0,5).equals("CUST_")) {    
   			  CREATE_TABLE_STRING = "DROP TABLE IF EXISTS ";
	           }
        	}
        }
        if (CREATE_TABLE_STRING.length() > 0) {
        	sql = CREATE_TABLE_STRING + "'" + dbName + "'";
  	      Utility.l("i", "=== MainDbAdapter.deleteCustomTable(): dbName=" + dbName + "; sql=" + sql + "; === ");
 	      try {
               mMainDb.execSQL(sql);
 	      } catch (SQLException e) {
 	    	  Utility.l("i", "=== MainDbAdapter.deleteCustomTable(): Cound not drop the table "
 	    			  + "tableName=" + dbName + "; \ne=" + e);
 	      }
        }	
    }


    /**
     * Logs every MASTER row, numbered from 1, as _id, attribute, value, description and
     * changedate. Any exception is logged and stops the listing.
     */
    public void showCustmizeTable() {
      Utility.l("i", "=== MainDbAdapter.showTable()");
      Utility.l("i", "=== Show MASTER Table === ");
      Utility.l("i",  "============================ ");

      try { 
    	  int    i = 0;

          Cursor x = mMainDb.query(MASTER_DATABASE_TABLE, new String[] {
                                     MASTER_ROWID,      "attribute", 
                                     MASTER_VALUE,        MASTER_DESCR, 
                                     "changedate" }, 
                                     null, null, null, null, null);  
          if (x == null)
      	    Utility.l("i", " === MASTER databases NOT found === ");
          else {
        	    x.moveToFirst(); i = 1;	
        	    Utility.l("i", " === # of records=" + x.getCount() + "; ");
        	    Utility.l("i", " ===    _id, attribute, value, description, changedate;");
      	        if (x.getCount() != 0) {  
          	       do {
          		      Utility.l("i", " === " + i + ". "
          			 + x.getString(x.getColumnIndexOrThrow(MASTER_ROWID)) + ", "      
          			 + x.getString(x.getColumnIndexOrThrow("attribute")) + ", "
          			 + x.getString(x.getColumnIndexOrThrow(MASTER_VALUE)) + ", " 
          			 + x.getString(x.getColumnIndexOrThrow(MASTER_DESCR)) + ", "	 
          			 + x.getString(x.getColumnIndexOrThrow("changedate")) + "; ");
          		      i++;
          	        } while (x.moveToNext());
          	        Utility.l("i", " === The End ===");
          	    }
     	      }
     } catch (Exception e) {
         Utility.l("e", "=== MainDbAdapter.showTable(): e=" + e.getMessage());
     }
}
	

  // Always reports the custom database type
  public String getCurrentDbType_CURR_QB() {
	  // The update wrappers pass this value on, so their "QuickBooks DB" branch, which keeps
	  // columns 1 to 3, is not taken through them.
	  return "CUSTOM DB";
  }
  
  /**
   * Returns the stored LOGIN_OPTION trimmed and upper-cased, starting from a default of "Y". An
   * invalid value is logged but still returned, so " x " comes back as "X". When the row is
   * missing, 'N' is inserted but this call still returns "Y"; later calls return "N".
   */
  public String getLoginOption() {  // return Y (Yes) or N (No) 
	  String     loginOpt = "Y";     // YES IS DEFAULT
	  Cursor     loginCursor = fetchCustomAttr("LOGIN_OPTION");
  	  if (loginCursor == null) {  // the query failed
        	Utility.l("e", "=== MainDbAdapter.getLoginOption(): === ERROR === loginCursor is NULL on : Use Yes as default");
      } else {
      	if (loginCursor.getCount() > 0) {
      		loginOpt = loginCursor.getString(
            		         loginCursor.getColumnIndexOrThrow(MASTER_VALUE));
      		if (loginOpt == null)
                	Utility.l("e", "=== MainDbAdapter.getLoginOption(): === ERROR === invalid loginOpt=" + 
                			 loginOpt + "; Use Yes as default");
      		else {
      			loginOpt = loginOpt.trim().toUpperCase();
      			if (!((loginOpt.equalsIgnoreCase("Y")) |
      				  (loginOpt.equalsIgnoreCase("N")))) {
      				Utility.l("e", "=== MainDbAdapter.getLoginOption(): === ERROR === invalid loginOpt=" + 
                			 loginOpt + "; Use Yes as default");
      				
      			}
      		}
          } else {
        	  	// Inline seed with the same text as MASTER_DATABASE_INIT_LOGIN_OPTION. It is
        	  	// completed with the timestamp and " );" at execution.
        	  	String CUST_DATABASE_INIT_LOGIN_OPTION
        	  	=
        	  	" INSERT INTO " + MASTER_DATABASE_TABLE +
                " ( attribute, value, description, changedate ) " +
                " VALUES ('LOGIN_OPTION', 'N', ' ', ";
        	  	String  now = Utility.myTimestamp();
        	    Utility.l("i", " === MainDbAdapter.getLoginOption():  CUST_DATABASE_INIT_LOGIN_OPTION=" + 
        			CUST_DATABASE_INIT_LOGIN_OPTION + now + " );");
                mMainDb.execSQL(CUST_DATABASE_INIT_LOGIN_OPTION + now + " );");
          }
          loginCursor.close();
      }
  	  return loginOpt;
  }

  /**
   * Any input other than Y or N, compared case-insensitively, is stored as "N". A valid value is
   * stored as given, so "y" is saved as "y", and getLoginOption upper-cases it on read. The update
   * does not create a missing row.
   */
  public void setLoginOption(String loginOpt) {
      if ((loginOpt != null) && 
    	  ((loginOpt.equalsIgnoreCase("Y")) || (loginOpt.equalsIgnoreCase("N")))) {
  		  Utility.l("i", "=== MainDbAdapter.setLoginOption(): " + loginOpt);
      }
      else {
 		  Utility.l("i", "=== MainDbAdapter.setLoginOption(): entered loginOpt=" + loginOpt + ", by default will be N");
 		  loginOpt = "N";
      }
      ContentValues args = new ContentValues();
      args.put(MASTER_VALUE, loginOpt);
      mMainDb.update(MASTER_DATABASE_TABLE, args, "attribute= 'LOGIN_OPTION'", null);
  }

  public void setLoginPwd(String loginPwd) {
	  String encriptedLogin = null;
	  // Only a non-blank password is encrypted. For null, blank input or a failed encryption,
	  // encriptedLogin stays null, and that null is what the update below writes.
	  if (loginPwd != null && !loginPwd.trim().equals("")) {
	      try { encriptedLogin = MyCrypt.encrypt("YOUR_ENCRYPTION_KEY", loginPwd);
	      } catch (Exception e) {
	          encriptedLogin = null;
      	      Utility.l("e", " === MainDbAdapter.setLoginPwd(): loginPwd, e=" + e);
	      }
	  }
      // Only value is changed; changedate keeps its old text.
      ContentValues args = new ContentValues();
      args.put(MASTER_VALUE, encriptedLogin);
      mMainDb.update(MASTER_DATABASE_TABLE, args, "attribute= 'LOGIN_PWD'", null);
  }
  
  /**
   * Decrypts the stored LOGIN_PWD, then trims and upper-cases it, so a stored cipher of "abc "
   * returns "ABC". A blank stored value, a failed decryption or a null cursor leaves the result
   * "". When the row is missing, the plain seed is inserted and this call still returns "".
   */
  public String getLoginPwd() {  // return decoded Password, or '' if none could be read
	  String     loginPwd = "";      // '' is DEFAULT    
	  Cursor     loginCursor = fetchCustomAttr("LOGIN_PWD");
	  String     encriptedLogin;
  	  if (loginCursor == null) {  // the query failed
        	Utility.l("e", "=== MainDbAdapter.getLoginPwd(): === ERROR === loginPwd is NULL on : Use DefaultPwd as default");
      } else {
      	if (loginCursor.getCount() > 0) {
      		encriptedLogin = loginCursor.getString(
            		         loginCursor.getColumnIndexOrThrow(MASTER_VALUE));
      		// The seeded row holds plain text, which is passed to MyCrypt.decrypt like any
      		// encrypted value. If decryption throws, loginPwd keeps "".
      		if (encriptedLogin != null && !encriptedLogin.trim().equals("")) {
      		   try { loginPwd = MyCrypt.decrypt("YOUR_ENCRYPTION_KEY", encriptedLogin).trim().toUpperCase(); }
      		   catch (Exception e) {
      	            Utility.l("e", " === MainDbAdapter.getLoginPwd(): Decription: e=" + e);
      		   }
      		}
          } else {
              try {
            	  	String CUST_DATABASE_INIT_LOGIN_PWD
        	  	=
        	  	" INSERT INTO " + MASTER_DATABASE_TABLE +
                " ( attribute, value, description, changedate ) " +
                " VALUES ('LOGIN_PWD', 'MCOM', ' ', ";
                  String  now = Utility.myTimestamp();
        	    Utility.l("i", " === MainDbAdapter.getLoginPwd():  CUST_DATABASE_INIT_LOGIN_PWD=" + 
        			 CUST_DATABASE_INIT_LOGIN_PWD + now + " );");
                mMainDb.execSQL(CUST_DATABASE_INIT_LOGIN_PWD + now + " );");
              } catch (Exception e) {
                   Utility.l("e", " === MainDbAdapter.getLoginPwd(): Update DB: e=" + e);
              }
          }
          loginCursor.close();
      }
  	  return loginPwd;
  }
   
   /**
    * Same flow as setLoginPwd, but for the LOGIN_INFO row: non-blank text is encrypted, and
    * otherwise null is written.
    */
   public void setLoginInfo(String loginInfo) {
	  String encriptedLogin = null;
	  if (loginInfo != null && !loginInfo.trim().equals("")) {
	      try { encriptedLogin = MyCrypt.encrypt("YOUR_ENCRYPTION_KEY", loginInfo);
	      } catch (Exception e) {
       	       encriptedLogin = null;
      	       Utility.l("e", " === MainDbAdapter.setLoginInfo(): loginInfo, e=" + e);
	      }
	  }
      ContentValues args = new ContentValues();
      args.put(MASTER_VALUE, encriptedLogin);
      mMainDb.update(MASTER_DATABASE_TABLE, args, "attribute= 'LOGIN_INFO'", null);
  }
   




    /**
     * Fetch Login Info
     * @return the login info
     */
    public String getLoginInfo() {
        // Decrypts LOGIN_INFO and returns it trimmed and upper-cased, or "" when the value is
        // blank, decryption fails or the cursor is null. A missing row is created from
        // MASTER_DATABASE_INIT_LOGIN_INFO, whose value is the date captured at class
        // initialisation.
        String loginInfo = "";
        Cursor loginCursor = fetchCustomAttr ("LOGIN_INFO");
        if (loginCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getLoginInfo(): === ERROR === V is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                // Encrypted info.
                String stringLoginInfo = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
                if (stringLoginInfo == null || stringLoginInfo.trim().equals("")) {
                    // No decription needed;
                } else {
                    // Decode
                    try {
                        loginInfo =  MyCrypt.decrypt("YOUR_SECRET_KEY", stringLoginInfo).trim().toUpperCase();
                    } catch (Exception ex) {
                        // loginInfo stays empty
                        Utility.l("e", " === MainDbAdapter.getLoginInfo(): Decription: e=" + ex);
                    }
                }
            } else {
                // Default Init
                try {
                    String now = Utility.myTimestamp();
                    Utility.l("i", " === MainDbAdapter.getLoginInfo():  CUST_DATABASE_INIT_LOGIN_INFO=" + MASTER_DATABASE_INIT_LOGIN_INFO + now + " );");
                    mMainDb.execSQL(MASTER_DATABASE_INIT_LOGIN_INFO + now + " );");
                } catch (Exception ex) {
                    Utility.l("e", " === MainDbAdapter.getLoginInfo(): Update DB: e=" + ex);
                }
            }
            loginCursor.close();
        }
        return loginInfo;
    }

    /**
     * Fetch Login Pwd encrypted
     * @return the login pwd encrypted
     */
    public String getLoginPwdEncrypted() {
        // Returns the LOGIN_PWD text exactly as stored, with no decryption. That may be an
        // encrypted value, the plain seed, or "" when the row is missing or the query failed.
        String loginPwd = "";
        Cursor loginCursor = fetchCustomAttr ("LOGIN_PWD");
        if (loginCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getLoginPwd(): === ERROR === loginPwd is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                // Stored value is returned as is
                String stringLoginInfo = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
                loginPwd = stringLoginInfo;
            } else {
                // Default Init
                try {
                    String now = Utility.myTimestamp();
                    Utility.l("i", " === MainDbAdapter.getLoginPwd():  CUST_DATABASE_INIT_LOGIN_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', " + now + " );");
                    mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', " + now + " );");
                } catch (Exception ex) {
                    Utility.l("e", " === MainDbAdapter.getLoginPwd(): Update DB: e=" + ex);
                }
            }
            loginCursor.close();
        }
        return loginPwd;
    }

    /**
     * UI Vendor option
     * @return the flag Y/N
     */
    public String getVendorOption() {
        // Reads USE_VENDOR, trims and upper-cases it. A null value becomes "Y". A value other than
        // Y or N is logged but returned as read, so "maybe" comes back as "MAYBE". A missing row
        // is inserted as 'Y', and "Y" is returned.
        String vendorOpt = "Y";
        Cursor vendorCursor = fetchCustomAttr ("USE_VENDOR");
        if (vendorCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === vendorCursor is NULL on : Use Yes as default");
        } else {
            if (vendorCursor.getCount() > 0) {
                vendorOpt  = vendorCursor.getString(vendorCursor.getColumnIndexOrThrow("value"));
                if (vendorOpt == null) {
                    Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === invalid vendorOpt=" + vendorOpt + "; Use Yes as default");
                    vendorOpt = "Y";
                } else {
                    // Validate
                    vendorOpt = vendorOpt.trim().toUpperCase();
                    if (! vendorOpt.equalsIgnoreCase("Y") && ! vendorOpt.equalsIgnoreCase("N")) {
                        Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === invalid vendorOpt=" + vendorOpt + "; Use Yes as default");
                    }
                }
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getVendorOption():  CUST_DATABASE_INIT_USE_VENDOR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', " + now + " );");
            }
            vendorCursor.close();
        }
        return vendorOpt;
    }

    /**
     * UI Vendor option: Setter
     * @param vendorOpt Y/N
     */
    public void setVendorOption(String vendorOpt) {
        // Null or any value other than Y or N is stored as "Y". This is the opposite fallback from
        // setLoginOption, which stores "N". The update does not create a missing row.
        if (vendorOpt == null || (! vendorOpt.equalsIgnoreCase("Y") && ! vendorOpt.equalsIgnoreCase("N"))) {
            Utility.l("i", "=== MainDbAdapter.setVendorOption(): entered vendorOpt=" + vendorOpt + ", by default will be Y");
            vendorOpt = "Y";
        } else {
            Utility.l("i", "=== MainDbAdapter.setVendorOption(): " + vendorOpt);
        }
        ContentValues args = new ContentValues();
        args.put("value", vendorOpt);
        mMainDb.update("MASTER", args, "attribute= '" + "USE_VENDOR" + "'", null);
    }

    /**
     * UI email option
     * @return the flag Y/N
     */
    public String getEmailOption() {
        // Same logic as getVendorOption for the "SEND EMAIL" row: trimmed and upper-cased, with
        // "Y" when the value is null or the row has to be created.
        String emailOpt = "Y";
        Cursor emailCursor = fetchCustomAttr ("SEND EMAIL");
        if (emailCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getEmailOption(): === ERROR === emailCursor is NULL on : Use Yes as default");
        } else {
            if (emailCursor.getCount() > 0) {
                emailOpt  = emailCursor.getString(emailCursor.getColumnIndexOrThrow("value"));
                if (emailOpt == null) {
                    Utility.l("e", "=== MainDbAdapter.getEmailOption(): === ERROR === invalid emailOpt=" + emailOpt + "; Use Yes as default");
                    emailOpt = "Y";
                } else {
                    // Validate
                    emailOpt = emailOpt.trim().toUpperCase();
                    if (! emailOpt.equalsIgnoreCase("Y") && ! emailOpt.equalsIgnoreCase("N")) {
                        Utility.l("e", "=== MainDbAdapter.getEmailOption(): === ERROR === invalid emailOpt=" + emailOpt + "; Use Yes as default");
                    }
                }
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getEmailOption():  CUST_DATABASE_INIT_SEND_EMAIL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SEND EMAIL', 'Y', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SEND EMAIL', 'Y', ' ', " + now + " );");
            }
            emailCursor.close();
        }
        return emailOpt;
    }

    /**
     * Email Option: Setter
     * @param emailOpt Y/N
     */
    public void setEmailOption(String emailOpt) {
        // Invalid input becomes "Y". Only an existing "SEND EMAIL" row is updated.
        if (emailOpt == null || (! emailOpt.equalsIgnoreCase("Y") && ! emailOpt.equalsIgnoreCase("N"))) {
            Utility.l("i", "=== MainDbAdapter.setEmailOption(): entered emailOpt=" + emailOpt + ", by default will be Y");
            emailOpt = "Y";
        } else {
            Utility.l("i", "=== MainDbAdapter.setEmailOption(): " + emailOpt);
        }
        ContentValues args = new ContentValues();
        args.put("value", emailOpt);
        mMainDb.update("MASTER", args, "attribute= '" + "SEND EMAIL" + "'", null);
    }

    /**
     * Email APi to use
     * @return the flag J/A
     */
    public String getEmailUsing() {
        // Returns EMAIL_API as stored, without trimming or case change, so a stored "a" comes back
        // as "a" even though it passes the case-insensitive check. When the row is missing it is
        // inserted as 'A', and "A" is returned.
        String emailUsing = "A";
        Cursor emailCursor = fetchCustomAttr ("EMAIL_API");
        if (emailCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getEmailUsing(): === ERROR === emailCursor is NULL on : Use ANDROID_API as default");
        } else {
            if (emailCursor.getCount() > 0) {
                // J or A (ANDROID_API)
                emailUsing  = emailCursor.getString(emailCursor.getColumnIndexOrThrow("value"));
                if (emailUsing == null) {
                    Utility.l("e", "=== MainDbAdapter.getEmailUsing(): === ERROR === invalid emailUsing=" + emailUsing + "; Use ANDROID_API as default");
                    emailUsing = "A";
                } else {
                    // Validate
                    if (! emailUsing.equalsIgnoreCase("A") && ! emailUsing.equalsIgnoreCase("J")) {
                        Utility.l("e", "=== MainDbAdapter.getEmailUsing(): === ERROR === invalid emailUsing=" + emailUsing + "; Use ANDROID_API as default");
                    }
                }
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getEmailUsing():  MASTER_DATABASE_INIT_EMAIL_API= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('EMAIL_API', 'A', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('EMAIL_API', 'A', ' ', " + now + " );");
            }
            emailCursor.close();
        }
        return emailUsing;
    }

    /**
     * Email API to use: Setter
     * @param emailUsing J /A
     */
    public void setEmailUsing(String emailUsing) {
        // This check is case-sensitive, unlike getEmailUsing, so "a" or "j" is replaced with "A"
        // before the update.
        if (emailUsing == null || (! emailUsing.equals("J")&& ! emailUsing.equals("A"))) {
            Utility.l("i", "=== MainDbAdapter.setEmailUsing(): entered emailUsing=" + emailUsing + ", by default will be ANDROID_API");
            emailUsing = "A";
        } else {
            Utility.l("i", "=== MainDbAdapter.setEmailUsing(): " + emailUsing);
        }
        ContentValues args = new ContentValues();
        args.put("value", emailUsing);
        mMainDb.update("MASTER", args, "attribute= '" + "EMAIL_API" + "'", null);
    }

    /**
     * Theme to use
     * @return the theme name, BlueTheme by default
     */
    public String getCurrentTheme() {
        // Every step runs inside one try. Any exception, a null cursor or a missing row leaves
        // "BlueTheme". A stored value is returned without checking it against known theme names.
        String currTheme = "BlueTheme";

        try {
            final Cursor c = fetchCustomAttr("CURRENT_THEME");
            if(c == null) {
                Utility.l("e", "=== MainDbAdapter.getCurrentTheme(): === ERROR === c is NULL on : Use BlueTheme as default");
            } else {
                if (c.getCount() >0) {
                    currTheme = c.getString(c.getColumnIndexOrThrow("value"));
                } else {
                    // Insert needed
                    String now = Utility.myTimestamp();
                    Utility.l("i", " === MainDbAdapter.getCurrentTheme():   INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_THEME', 'BlueTheme', ' ', " + now + " );");
                    mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_THEME', 'BlueTheme', ' ', " + now + " );");
                    currTheme = "BlueTheme";
                }
                c.close();
            }
        } catch (Exception ex) {
            Utility.l("i", "=== MainDbAdapter.getCurrentTheme(): e=" + ex + ", by default will be BlueTheme");
        }
        return currTheme;
    }

    /**
     * Theme to use: Setter
     * @param currTheme the theme name
     */
    public void setCurrentTheme(String currTheme) {
        // Updates only an existing CURRENT_THEME row. Errors are logged, and when the row is
        // missing nothing is stored.
        try {
            ContentValues args = new ContentValues();
            args.put("value", currTheme);
            mMainDb.update("MASTER", args, "attribute= '" + "CURRENT_THEME" + "'", null);
        } catch (Exception ex) {
            Utility.l("i", "=== MainDbAdapter.setCurrentTheme(): currTheme=" + currTheme+ ", e=" + ex);
        }
    }

    /**
     * Next Order Number
     * @return the int
     */
    public int getNextOrderNbr() {
        // Reads the counter with getInt from the text column, so '1' gives 1. Reading does not
        // advance the counter; the caller stores the next value with setNextOrderNbr. When the row
        // is missing, '1' is inserted and 1 is returned.
        int nextOrderNbr = 1;
        Cursor orderNbrCursor = fetchCustomAttr ("NEXT_ORDER_NBR");
        if (orderNbrCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getNextOrderNbr(): === ERROR === orderNbrCursor is NULL on : Use 1 as default");
        } else {
            if (orderNbrCursor.getCount() > 0) {
                nextOrderNbr = orderNbrCursor.getInt(orderNbrCursor.getColumnIndexOrThrow("value"));
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getNextOrderNbr():  CUST_DATABASE_INIT_NEXT_ORDER_NBR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', " + now + " );");
                // Default, 1
                nextOrderNbr = 1;
            }
            orderNbrCursor.close();
        }
        return nextOrderNbr;
    }

    /**
     * Order order prefix if desired
     * @param ordPfx alphanunerivc string
     */
    public void setOrdPfx(String ordPfx) {
        // Update only. A prefix set before the ORD_PFX row exists is lost; the row is created the
        // first time getOrdPfx runs.
        ContentValues args = new ContentValues();
        args.put("value", ordPfx);
        mMainDb.update("MASTER", args, "attribute= '" + "ORD_PFX" + "'", null);
    }

    /**
     * Order order prefix if desired
     * @return prefix string
     */
    public String getOrdPfx() {
        // Column 2 of the fetchCustomAttr projection is value. The seeded single space comes back
        // as " " because it is not trimmed, while the missing-row path returns "".
        String ordPfx = "";
        Cursor c = fetchCustomAttr ("ORD_PFX");
        if(c == null) {
            Utility.l("e", "=== MainDbAdapter.getOrdPfx(): === ERROR === c is NULL on : Use ' ' as default");
        } else {
            if (c.getCount() >0) {
                ordPfx = c.getString(2);
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getOrdPfx():  MASTER_DATABASE_INIT_ORD_PFX= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', " + now + " );");
                // Blank Default
                ordPfx = "";
            }
            c.close();
        }
        return ordPfx;
    }

    /**
     * Setter fot the Next Order Number
     * @param nextOrderNbr
     */
    public void setNextOrderNbr(int nextOrderNbr) {
        // The int goes into a text-affinity column, so SQLite stores it as its decimal text; 42
        // becomes "42", which getNextOrderNbr reads back with getInt.
        ContentValues args = new ContentValues();
        args.put("value", nextOrderNbr);
        mMainDb.update("MASTER", args, "attribute= '" + "NEXT_ORDER_NBR" + "'", null);
    }

    /**
     * Retrieves the last valu of Default Tax Rate
     * @return the DEFAULT_TAX rate
     */
    public double getTaxRateDefault() {
        // Reads value, at projection index 2, as a double: the seeded '0' gives 0.0 and a stored
        // "7.5" gives 7.5. A null cursor or a missing row gives 0.0, and the missing row is
        // inserted.
        double taxRateDefault = 0.0;

        Cursor c = fetchCustomAttr("TAX_RATE_DEFAULT");
        if(c == null) {
            Utility.l("e", "=== MainDbAdapter.getTaxRateDefault(): === ERROR === c is NULL on : Use 0 as default");
        } else {
            if (c.getCount() >0) {
                taxRateDefault = c.getDouble(2);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getTaxRateDefault():  CUST_DATABASE_INIT_NEXT_ORDER_NBR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_RATE_DEFAULT', '0', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_RATE_DEFAULT', '0', ' ', " + now + " );");
                // Default 0
                taxRateDefault = 0.0;
            }
            c.close();
        }
        return taxRateDefault;
    }

    /**
     * Setter for TaxRate
     * @param taxRate doulbe
     */
    public void setTaxRateDefault(double taxRate) {
        // The double is stored as text through column affinity, for example 7.5 as "7.5". Only an
        // existing row is updated.
        ContentValues args = new ContentValues();
        args.put("value", taxRate);
        mMainDb.update("MASTER", args, "attribute= '" + "TAX_RATE_DEFAULT" + "'", null);
    }

    /**
     * Retrieves the currency symbol
     * @return the currency symbol
     */
    public String getCurrencySymbol() {
        // Returns the stored symbol untrimmed, or "$" when the cursor is null or the row has to be
        // created with '$'.
        String currencySymbol = "$";

        Cursor c = fetchCustomAttr("CURRENCY_SYMBOL");
        if(c == null) {
            Utility.l("e", "=== MainDbAdapter.getCurrencySymbol(): === ERROR === c is NULL : Use $ as default");
        } else {
            if (c.getCount() >0) {
                currencySymbol = c.getString(2);
            } else {
                // Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getCurrencySymbol():  MASTER_DATABASE_INIT_CURRENCY_SYMBOL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENCY_SYMBOL', '$', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENCY_SYMBOL', '$', ' ', " + now + " );");
            }
            c.close();
        }
        return currencySymbol;
    }

    /**
     * Setter for currency symbol
     * @param currencySymbol $p...
     */
    public void setCurrencySymbol(String currencySymbol) {
        ContentValues args = new ContentValues();
        args.put("value", currencySymbol);
        mMainDb.update("MASTER", args, "attribute= '" + "CURRENCY_SYMBOL" + "'", null);
    }

    /**
     * Retrieves the email to cc in email
     * @return the cc email address
     */
    public String getCCEmail() {
        // The result stays null when the cursor is null or the row is missing. The row is then
        // seeded with a single space, which later calls return as " ".
        String emailAddr = null;

        Cursor c = fetchCustomAttr("CC_EMAIL_ADDR");
        if(c == null) {
            Utility.l("e", "=== MainDbAdapter.getCCEmail(): === ERROR === c is NULL : Use null as default");
        } else {
            if (c.getCount() >0) {
                emailAddr = c.getString(2);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getTaxRateDefault():  MASTER_DATABASE_INIT_CC_EMAIL_ADDR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CC_EMAIL_ADDR', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CC_EMAIL_ADDR', ' ', ' ', " + now + " );");
            }
            c.close();
        }
        return emailAddr;
    }

    /**
     * Setter for cc email
     * @param ccEmail
     */
    public void setCCEmail(String ccEmail) {
        ContentValues args = new ContentValues();
        args.put("value", ccEmail);
        mMainDb.update("MASTER", args, "attribute= '" + "CC_EMAIL_ADDR" + "'", null);
    }

    /**
     * Retrieves the MArket link
     * @return the MArket link
     */
    public String getMarketLink() {
        // Returns the stored link untrimmed. The seeded value is a single space, so an unset link
        // reads as " "; a missing row is created and "" is returned.
        String marketLink = "";

        Cursor c = fetchCustomAttr("MARKET");
        if(c == null) {
            Utility.l("i", "=== MainDbAdapter.getMarketLink(): === ERROR === c is NULL on : Use space as default");
        } else {
            if (c.getCount() >0) {
                marketLink = c.getString(2);
                Utility.l("i", "=== MainDbAdapter.getMarketLink(): marketLink=" + marketLink);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getMarketLink():  MASTER_DATABASE_INIT_MARKET_LINK= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
                marketLink = "";
            }
            c.close();
        }
        return marketLink;
    }

    /**
     * Setter for Market Link
     * @param marketLink
     */
    public void setMarketLink(String marketLink) {
        // Null becomes "". If the update throws, the fallback inserts a MARKET row holding a
        // single space, not the link passed in.
        ContentValues args = new ContentValues();
        if (marketLink == null)
            marketLink = "";
        try {
            args.put("value", marketLink);
            mMainDb.update("MASTER", args, "attribute= '" + "MARKET" + "'", null);
        } catch (Exception ex) {
            Utility.l("e", "=== MainDbAdapter.setMarketLink: marketLink=" + marketLink);
            String now = Utility.myTimestamp();
            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
        }
    }

    /**
     * Retrieves the PAID_TRIAL_APP option
     * @return the PAID_TRIAL_APP option
     */
    public int getPaidTrialApp() {
        // Reads PAID_TRIAL_APP with getInt from column 2. The result is -1 only when the cursor is
        // null or the row is missing; in that second case a row holding a space is inserted.
        int app = -1;

        Cursor c = fetchCustomAttr("PAID_TRIAL_APP");
        if(c == null) {
            Utility.l("i", "=== MainDbAdapter.getPaidTrialApp(): === ERROR === c is NULL on : Use space as default");
        } else {
            if (c.getCount() >0) {
                app = c.getInt(2);
                Utility.l("i", "=== MainDbAdapter.getPaidTrialApp(): app=" + app);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.detPaidTrialApp():  MASTER_DATABASE_INIT_PAID_TRIAL_APP= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
                app = -1;
            }
            c.close();
        }
        return app;
    }

    /**
     * Setter for PAID_TRIAL_APP
     * @param app
     */
    public void setPaidTrialApp(int app) {
        // Stores the int as text through column affinity. On an exception, a row holding a single
        // space is inserted instead of app.
        ContentValues args = new ContentValues();
        try {
            args.put("value", app);
            mMainDb.update("MASTER", args, "attribute= '" + "PAID_TRIAL_APP" + "'", null);
        } catch (Exception ex) {
            Utility.l("e", "=== MainDbAdapter.setPaidTrialApp: app=" + app);
            String now = Utility.myTimestamp();
            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
        }
    }

    /**
     * Retrieves the Disclosure text
     * @return the text
     */
    public String getDisclosureText() {
        // Returns the stored text, or "" when the cursor is null or the row has to be created with
        // a single space.
        String disclosureText = "";

        Cursor c = fetchCustomAttr("DISCLOSURE_TEXT");
        if(c == null) {
            Utility.l("i", "=== MainDbAdapter.getDisclosureText(): === ERROR === c is NULL on : Use space0 as default");
        } else {
            if (c.getCount() >0) {
                disclosureText = c.getString(2);
                Utility.l("i", "=== MainDbAdapter.getDisclosureText(): disclosureText=" + disclosureText);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getDisclosureText():  MASTER_DATABASE_INIT_DISCLOSURE_TEXT= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " + now + " );");
                disclosureText = "";
            }
            c.close();
        }
        return disclosureText;
    }







//=========================================================================================================
	    public void setDisclosureText(String disclosureText) {
//================================================================================
	    	
            if ( disclosureText == null) {
            	// Null is stored as "". As in setMarketLink, the fallback insert after an
            	// exception writes a single space rather than the text passed in.
            	disclosureText = "";
            }
            
           	 ContentValues args = new ContentValues();
           	 try {
           		 args.put("value", disclosureText);
           		 mMainDb.update("MASTER", args, "attribute= '"+ "DISCLOSURE_TEXT'", null);
           		 
             
           	 } catch ( Exception e) {
           		 Utility.l("e", "=== MainDbAdapter.setDisclosureText: disclosureText="+disclosureText);
           		 
                 String cDate = Utility.myTimestamp();
               	 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', "+cDate+ " );" ); 
              	 
           	 }	

	    }   

    	    
//================================================================================
	    public String getMyCompanyName() 
//================================================================================
	    {
			// The "My Company Name" default survives only when the cursor is null. The seeded row
			// holds '', so a fresh database returns "". A missing row is inserted with '' while
			// this call still returns the default label.
			String myCompanyName = "My Company Name";

			// Query for items from MASTER table
			Cursor nameCursor = this.fetchCustomAttr("MY_COMPANY_NAME");
			
			// Is all cursor ok?
			if(nameCursor==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyName(): === ERROR === nameCursor is NULL on : Use \'My Company Name\' as default");
				
	 
			// MASTER table has MY_COMPANY_NAME?
			} else if (nameCursor.getCount()>0){
				myCompanyName = nameCursor.getString(nameCursor.getColumnIndexOrThrow("value"));
			
	    		
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyName():  CUST_DATABASE_INIT_MY_COMPANY_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', "+cDate+ " );" );
	    			
				 
			}			

			// All is done with this cursor
			if (nameCursor != null) {
				nameCursor.close();
			}

			return myCompanyName;
	    } 
	    
	    
//================================================================================
	    public void setMyCompanyName(String myCompanyName)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            // Update only: value changes, changedate does not, and a missing row is not
	            // created. The same holds for the other MY_COMPANY_* setters below.
	            args.put("value", myCompanyName);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_NAME'", null);
    	
	    } 
	    
	    
//================================================================================
	    public String getMyCompanyAddr() 
//================================================================================
	    {
			// Returns the address text as stored, or "" when the cursor is null or the row has to
			// be inserted.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_ADDR");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyAddr(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_ADDR?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyAddr():  MASTER_DATABASE_INIT_MY_COMPANY_ADDR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', "+cDate+ " );" );
	    			
				
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 

	    
//================================================================================
	    public void setMyCompanyAddr(String myCompanyAddr)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyAddr);  // static field's value   
				// Updates MY_COMPANY_ADDR in place. A null argument stores null into a not-null
				// column and is not caught here.
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_ADDR'", null);
    	
	    } 
	    
//================================================================================
	    public void setMyCompanyPhone(String myCompanyPhone)
//================================================================================
	    {
	 
	            // Sets the phone value on the existing MY_COMPANY_PHONE row only.
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyPhone);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_PHONE'", null);
    	
	    } 

//================================================================================
	    public String getMyCompanyPhone() 
//================================================================================
	    {
			// Same read-or-seed flow as getMyCompanyAddr, keyed on MY_COMPANY_PHONE.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_PHONE");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyPhone(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_PHONE?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyPhone():  MASTER_DATABASE_INIT_MY_COMPANY_PHONE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', "+cDate+ " );" );
	    			
				
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 
	    
	    
//================================================================================
	    public void setMyCompanyFax(String myCompanyFax)
//================================================================================
	    {
	 
	            // Sets the fax value on the existing row only.
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyFax);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_FAX'", null);
    	
	    } 


//================================================================================
	    public String getMyCompanyFax() 
//================================================================================
	    {
			// Returns the fax text as stored, or "", creating an empty row when none exists.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_FAX");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyFax(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_FAX?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyFax():  MASTER_DATABASE_INIT_MY_COMPANY_FAX= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', "+cDate+ " );" );
				
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 
	    
	    
//================================================================================
	    public void setMyCompanyEmail(String myCompanyEmail)
//================================================================================
	    {
	 
	            // Sets the company email on the existing row only.
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyEmail);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_EMAIL'", null);
    	
	    } 


//================================================================================
	    public String getMyCompanyEmail() 
//================================================================================
	    {
			// Returns the company email as stored, or "", and creates an empty row when missing.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_EMAIL");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyEmail(): === ERROR === nameCursor is NULL on : Use space as default");
	 
				// MASTER table has MY_COMPANY_EMAIL?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyEmail():  MASTER_DATABASE_INIT_MY_COMPANY_EMAIL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 


//================================================================================
	    public boolean setMyCompanyEmailPwd(String planetextPwd)
//================================================================================
	    {
	    	// Returns true only when a non-blank password was encrypted and the update call
	    	// completed; it still reports true when no MY_COMPANY_EMAIL_PWD row matched. Null or
	    	// blank input returns false and writes nothing, unlike setLoginPwd, which writes null.
	    	boolean success = false;
			String encriptedPwd = null;
	    	
	    	try {
	    	
	    		if (planetextPwd != null && !planetextPwd.trim().equals("")) {
	    			try {
	    				encriptedPwd = MyCrypt.encrypt("YOUR_ENCRYPTION_KEY", planetextPwd);
	    			} catch (Exception e) {
	    				
	    				Utility.l("e", " === MainDbAdapter.setMyCompanyEmailPwd(): planetextPwd; encription error e="+e);
	    				return success;
	    			}
	    		}
	    		
	    		if (encriptedPwd != null) {
	    			ContentValues args = new ContentValues();
	    			args.put("value", encriptedPwd);  
	    			mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_EMAIL_PWD'", null);
	                success = true;
	    		}
    	
	    	} catch (Exception e) {
	    		Utility.l("e", " === MainDbAdapter.setMyCompanyEmailPwd(): eSql="+e);
	    	}
	    		
    		return success;
	    	
	    } 
	    

//================================================================================
	    public String getMyCompanyEmailPwd() 
//================================================================================
	    {
	    	// Decrypts the stored password without trimming or changing case. The result is null
	    	// when the value is blank, decryption fails, the cursor is null or the row has to be
	    	// created.
	    	String planetextPwd = null;
	    	Cursor c = this.fetchCustomAttr("MY_COMPANY_EMAIL_PWD");

			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyEmailPwd(): === ERROR === Cursor is NULL on : Use space as default");
	 
				// MASTER table has MY_COMPANY_EMAIL_PWD?
			} else if (c.getCount()>0){
				String encriptedPwd = c.getString(c.getColumnIndexOrThrow("value"));
				if (encriptedPwd != null && !encriptedPwd.trim().equals("")) {
					try {
						planetextPwd = MyCrypt.decrypt("YOUR_ENCRYPTION_KEY", encriptedPwd);
					} catch (Exception e) {
						planetextPwd = null;
	    				Utility.l("e", " === MainDbAdapter.getMyCompanyEmailPwd(): e="+e);
					}
				}
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyEmailPwd():  MASTER_DATABASE_INIT_MY_COMPANY_EMAIL_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', "+cDate+ " );" );
				 planetextPwd = null;
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return planetextPwd;
	    } 
	    
	    
//================================================================================
	    public void setMyCompanyWeb(String myCompanyWeb)
//================================================================================
	    {
	 
	            // Sets the web address on the existing row only.
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyWeb);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_WEB'", null);
    	
	    } 

	    
//================================================================================
	    public String getMyCompanyWeb() 
//================================================================================
	    {
			// Returns the web text as stored, or "", seeding an empty row when none exists.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_WEB");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyWeb(): === ERROR === nameCursor is NULL on : Use space as default");
	 
				// MASTER table has MY_COMPANY_WEB?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyWeb():  MASTER_DATABASE_INIT_MY_COMPANY_WEB= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 


    
//================================================================================
	    public void setMyCompanyMore(String myCompanyMore)
//================================================================================
	    {
	 
	            // Sets the extra company text on the existing row only.
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyMore);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_MORE'", null);
    	
	    } 

	    
//================================================================================
	    public String getMyCompanyMore() 
//================================================================================
	    {
			// Returns MY_COMPANY_MORE as stored, or "", creating the row when missing.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_MORE");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyMore(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_MORE?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyMore():  MASTER_DATABASE_INIT_MY_COMPANY_MORE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_MORE', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_MORE', '', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 

	    
//================================================================================
	    public String getMyCompanyLogo() 
//================================================================================
	    {
			// Returns the stored logo path. The decoded image itself is handled by the *_IMG
			// methods.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_LOGO");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyLogo(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_LOGO?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyLogo():  MASTER_DATABASE_INIT_MY_COMPANY_LOGO= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 

	    
//================================================================================
	    public void setMyCompanyLogo(String myCompanyLogoPath)
//================================================================================
	    {
	 
	            // Stores only the path; setMyCompanyLogoImage stores the image bytes under a
	            // separate attribute.
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyLogoPath);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_LOGO'", null);
    	
	    } 

	    
//================================================================================
	    public void setMyCompanyLogoImage(String myCompanyLogoPath)
//================================================================================
	    {
	    	
	    	// Loads the file at the path, Base64-encodes its bytes and stores the text in value
	    	// and the format in description, together with a fresh changedate. If no row was
	    	// updated, a new row is inserted with the same values. Any exception, such as an
	    	// unreadable file, is logged and leaves MASTER unchanged.
	    	try {
	    		Utility.l("i", " === MainDbAdapter.setMyCompanyLogoImage(): myCompanyLogoPath="+myCompanyLogoPath);
	    		
	    		// The format from Utility.getFileFormat is passed to the byte conversion and also
	    		// saved, so a reader can tell how the bytes were encoded.
	    		String logoImgFormat = Utility.getFileFormat(myCompanyLogoPath);
	    		Utility.l("i", " === MainDbAdapter.setMyCompanyLogoImage(): myCompanyLogoPath="+myCompanyLogoPath+ ", logoImgFormat="+logoImgFormat);
	    		byte[] imgByte = Utility.getBitmapAsByteArrayFromPath(myCompanyLogoPath, logoImgFormat);
	    		String logoToString = Base64.encodeBytes(imgByte);
	    		Utility.l("i", "=== MainDbAdapter.setMyCompanyLogoImage(): imgByte.len="+imgByte.length+", logoToString="+logoToString);
	    		

	    		ContentValues args = new ContentValues();
	    		String cDate = Utility.myTimestamp();
	    		
	    		args.put("value", logoToString);  // Base64 image data
	    		args.put("description", logoImgFormat);  // image format
	    		args.put("changedate", cDate);
	    		int i = mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_LOGO_IMG'", null);
	    		Utility.l("i", "=== MainDbAdapter.setMyCompanyLogoImage(): i="+i);
	    		// No row yet: insert one
	    		if (i == 0) {
	    			ContentValues args2 = new ContentValues();

	    			args2.put("attribute", "MY_COMPANY_LOGO_IMG");
	    			args2.put("value", logoToString);
	    			args2.put("description", logoImgFormat);
	    			args2.put("changedate", cDate);
	    			Long insertedId = mMainDb.insert("MASTER", null, args2);
	    			Utility.l("i", "=== MainDbAdapter.getMyCompanyLogoImg(): insertedId="+insertedId);
	    		}
	    		
	    		
    		} catch (Exception e) {
	    		Utility.l("e", " === MainDbAdapter.setMyCompanyLogoImage(): e="+e);
	    	}
	    	
	    }
	    
	     
//================================================================================
	    public Bitmap getMyCompanyLogoImg() 
//================================================================================
	    {
	    	// Decodes the Base64 text in value back to bytes and then to a Bitmap. The result
	    	// stays null when the cursor is null, the row is missing (it is then created empty),
	    	// or the bytes do not decode to an image, as with the seeded empty value. Exceptions
	    	// are logged and also yield null.
	    	Bitmap bMap = null;
	    	
	    	try {
	    		// Query for items from MASTER table
	    		Cursor c = this.fetchCustomAttr("MY_COMPANY_LOGO_IMG");

	    		// Is all cursor ok?
	    		if(c==null){
	    			Utility.l("e", "=== MainDbAdapter.getMyCompanyLogoImg(): === ERROR === c is NULL: no Logo image exist on db");
	    			
	    		} else {
	    			Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg(): c.getCount()="+c.getCount());
	    			
	    			// MASTER table has MY_COMPANY_LOGO_IMG?
	    			if (c.getCount()>0){
	    				String imageStr = c.getString(c.getColumnIndexOrThrow("value"));
	    				Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg(): imageStr="+imageStr);
	    				byte[] imgByte = Base64.decode(imageStr);
	    				Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg(): imgByte.len="+imgByte.length);
	    				if (imgByte != null) {
	    					bMap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
	    				}
	    						
	    			} else {
	    				String cDate = Utility.myTimestamp();
	    				Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg():  MASTER_DATABASE_INIT_MY_COMPANY_LOGO_IMG= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO_IMG', '', ' ', "+cDate+ " );" );
	    				mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO_IMG', '', ' ', "+cDate+ " );" );
	    			
	    			}			

	    			// All is done with this cursor
	    			c.close();
	    		}
	    	
	    	} catch (Exception e) {
	    		Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg(): e="+e);
 			}
	    	
			return bMap;
	    } 
	    
	    
	    
//================================================================================
	    public String getSaleOrService() 
//================================================================================
	    {
			// Reads SALE_SERVICE, trims and upper-cases it. Anything other than SALE or SERVICE is
			// replaced with "SALE", so unlike getVendorOption this getter never returns an invalid
			// value. A missing row is inserted as 'SALE'.
			String saleOrService = "SALE";

			// Query for items from MASTER table
			Cursor saleOrServiceCursor = this.fetchCustomAttr("SALE_SERVICE");

	 
			// Is all cursor ok?
			if(saleOrServiceCursor==null){
				Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === saleOrServiceCursor is NULL on : Use SALE as default");
	 
			// MASTER table has SALE_SERVICE?
			} else if (saleOrServiceCursor.getCount()>0){
				saleOrService = saleOrServiceCursor.getString(saleOrServiceCursor.getColumnIndexOrThrow("value"));
				if (saleOrService == null) {
					Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === invalid saleOrService="+saleOrService+"; Use SALE as default");
					  saleOrService = "SALE";
				} else {
					saleOrService = saleOrService.trim().toUpperCase();
					if (!saleOrService.equalsIgnoreCase("SALE") && !saleOrService.equalsIgnoreCase("SERVICE")) {

						Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === invalid saleOrService="+saleOrService+"; Use SALE as default");
						saleOrService = "SALE";
		    		
					}
				}
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getSaleOrService():  CUST_DATABASE_INIT_USE_SALE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (saleOrServiceCursor != null) {
				saleOrServiceCursor.close();
			}

			return saleOrService;
	    } 

	    
//=================================================================================================	    
	    public void setSaleOrService(String saleOrService) 
//=================================================================================================	    
	    {
	    	
	    	// Null or any value other than SALE or SERVICE is stored as "SALE". Valid input keeps
	    	// its case, for example "service", and the getter upper-cases it.
	    	if (saleOrService == null || !(saleOrService.equalsIgnoreCase("SALE") ||saleOrService.equalsIgnoreCase("SERVICE")) ) {
	    		Utility.l("i", "=== MainDbAdapter.setSaleOrService(): entered saleOrService="+saleOrService+", by default will be SALE");
	    		saleOrService = "SALE";
	    	} else {
	    		Utility.l("i", "=== MainDbAdapter.setSaleOrService(): "+saleOrService);
	    	}

            ContentValues args = new ContentValues();
            args.put("value", saleOrService);
    		int i = mMainDb.update("MASTER", args, "attribute"+"= '"+"SALE_SERVICE'", null);
    		Utility.l("i", "=== MainDbAdapter.setSaleOrService(): i="+i);
    		
	    } 

	    
	    //=================================================================================================	    
	    public int getPositionByName(String[] array, String name) 
	    {	
	    	// Linear search for the first element equal to name. Both "not found" and "found at
	    	// index 0" return 0; for example {"a","b"} with "b" gives 1, and with "z" gives 0.
	    	// Null elements are skipped.
	    	int pos = 0;
	    	
	    	// test valid array and name input
	    	if (array==null || array.length <= 0 || name==null) {
	    		return pos;
	    	}
	    	
	    	int l = array.length;
	    	for (int i=0; i<l; i++) {
	    		if (array[i]!=null && array[i].equals(name)) {
	    			pos = i;
	    			break;
	    		}
	    	}
	    	
	    	return pos;
	    }
	    
	    //=================================================================================================	    
	    public String getNameByPosition(String[] array, int i) 
	    {
	    	// Returns "" for a null or empty array or an index outside 0..length-1; otherwise it
	    	// returns the element, which may itself be null.
	    	String name = "";
		    	
		    	// test valid array and index input
		    	if (array==null || array.length <= 0 || i < 0 || i >= array.length) {
		    		return name;
		    	}
		    	
		    	name = array[i];
		    	
		    	return name;
		    }

	    
//=================================================================================================	    
	    public String[] getDocTemplateArray() 
//=================================================================================================	    
	    {
			// Fixed list of the four template names that setDocTemplate and getDocTemplate handle.
			String[] docTemplates = {"Sale English", "Sale Español" , "Service English", "Service Español" };

	    	return docTemplates;
	    } 


	    
//=================================================================================================	    
	    public void setDocTemplate(String docTemplate) 
//=================================================================================================	    
	    {

	    	// A null template becomes "Sale English". The insert below binds the value as a
	    	// parameter, so quotes in the name cannot break the statement.
	    	docTemplate = docTemplate==null?"Sale English":docTemplate;
	    	ContentValues args = new ContentValues();
	    	args.put("value", docTemplate);
	    	int i = mMainDb.update("MASTER", args, "attribute"+"= '"+"DOC_TEMPLATE'", null);
	    	
	    	// When no DOC_TEMPLATE row exists, a row is inserted holding the docTemplate passed
	    	// in.
	    	if (i == 0) {
	    		String cDate = Utility.myTimestamp();
	    		mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', ?, ' ', "+cDate+ " );", new Object[] { docTemplate } ); 
	    	}
	    	
	    } 




	    
//================================================================================
	    public String getDocTemplate() 
//================================================================================
	    {
			// Column 2 is value. A stored value is returned trimmed, a null value becomes "Sale
			// English", and a missing row is inserted as 'Sale English'.
			String docTemplate = "Sale English";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("DOC_TEMPLATE");

			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getDocTemplate(): === ERROR === c is NULL on : Use Sale Engilsh as default");
	 
				// MASTER table has DOC_TEMPLATE?
			} else if (c.getCount()>0){
				docTemplate = c.getString(2);
				if (docTemplate == null) {
					Utility.l("e", "=== MainDbAdapter.getDocTemplate(): === ERROR === invalid docTemplate==null; Use Sale English as default");
					  docTemplate = "Sale English";
				} else {
					docTemplate = docTemplate.trim();
				}

				
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getDocumentType():  MASTER_DATABASE_INIT_DOC_TEMPLATE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return docTemplate;
	    } 

	    

	    
//=================================================================================================	    
	    public String[] getDocumentTypeArray() 
//=================================================================================================	    
	    {
	    	// Document types are pick-list key "2", so this returns the CF_VALUE entries seeded
	    	// for that list, or {"not found"}.
	    	return getCustomFldArray("2");
	    }  





																																			
	/**
	 * For list keys "1" to "4", returns every CF_VALUE of that list plus one extra free-entry
	 * label at the end; for example, 12 document types give 13 entries. Any other key, a null
	 * cursor or zero rows gives {"not found"}. The underlying fetch may reseed the table, but this
	 * call still sees the count from before the reseed.
	 */
	public String[] getCustomFldArray_w_Entry(String CustFldName)
	{
		String[] CustFlds = {"not found"};
		
		if (CustFldName != null  &&  (CustFldName.equals("1") || CustFldName.equals("2")  ||  CustFldName.equals("3")  ||  CustFldName.equals("4")))
		{
			Cursor x = fetchCustomFieldsByName(CustFldName);
			if ( x != null )
			{
				x.moveToFirst();            
				int nbrOfRec = x.getCount();
				if ( nbrOfRec > 0 )
				{
					// one extra slot for the free-entry option
					CustFlds = new String[nbrOfRec+1];
					for( int i = 0 ; i < nbrOfRec ; i++)
					{
						CustFlds[i] = x.getString(2);
						Utility.l("i", "== MainDbAdapter.getCustomFldArray(): " + CustFldName + ": CustFlds[" + i + "] = " + CustFlds[i] );
						x.moveToNext();
					}
					CustFlds[nbrOfRec] = "Enter my own value!";
				}
				x.close();;
			}
		}
		return CustFlds;
	}	
	
	/**
	 * Same as getCustomFldArray_w_Entry without the free-entry slot. Duplicate seed values, such
	 * as the tax names entered twice, appear twice in the result.
	 */
	public String[] getCustomFldArray(String CustFldName)
	{
		String[] CustFlds = {"not found"};
		
		if (CustFldName != null  &&  (CustFldName.equals("1") || CustFldName.equals("2")  ||  CustFldName.equals("3")  ||  CustFldName.equals("4")))
		{
			Cursor x = fetchCustomFieldsByName(CustFldName);
			if ( x != null )
			{
				x.moveToFirst();            
				int nbrOfRec = x.getCount();
				if ( nbrOfRec > 0 )
				{
					CustFlds = new String[nbrOfRec];
					for( int i = 0 ; i < nbrOfRec ; i++)
					{
						CustFlds[i] = x.getString(2);
						Utility.l("i", "== MainDbAdapter.getCustomFldArray(): " + CustFldName + ": CustFlds[" + i + "] = " + CustFlds[i] );
						x.moveToNext();
					}
				}
				x.close();;
			}
		}
		return CustFlds;
	}	
	
	/**
	 * Null becomes "Invoice". When no DOCUMENT_TYPE row exists, the inserted row holds 'Invoice',
	 * not docType, so the requested type is stored only after a second call.
	 */
	public void  setDocumentType(String docType)
	{
		if (docType == null)
		{
			docType = "Invoice";
		}
		else
		{
			Utility.l("i","=== MainDbAdapter.setDocumentType(): docType=" + docType);
		}
		ContentValues    args = new ContentValues();
        args.put("value", docType);
        
		int i = mMainDb.update("MASTER", args, "attribute= 'DOCUMENT_TYPE'", null);
		if ( i == 0 )    // no row for this attribute yet
		{
			String now = Utility.myTimestamp();
			String MASTER_DATABASE_INIT_DOC_TYPE = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', "
					+ now + " );";

			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TYPE);
		}
	}

	/**
	 * Returns value, at projection index 2, trimmed. A null value becomes "Invoice", and a missing
	 * row is inserted as 'Invoice'.
	 */
	public  String   getDocumentType()
	{
		String docType = "Invoice";

		Cursor c = fetchCustomAttr("DOCUMENT_TYPE");
		if (c == null)
		{
			Utility.l("e", "=== MainDbAdapter.getDocumentType(): === ERROR === c is NULL on : Use Invoice as default");
		}
		else
		{
			if (c.getCount() > 0)
			{
				docType  = c.getString(2);
				if (docType == null)
				{
					Utility.l("e", "=== MainDbAdapter.getDocumentType(): === ERROR === invalid docType==null; Use Invoice as default");
					docType = "Invoice";
				}
				else
				{
					docType  = docType.trim();
				}
			}
			else
			{
				String now = Utility.myTimestamp();
				String MASTER_DATABASE_INIT_DOC_TYPE = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', "
						+ now + " );";

				Utility.l("i", " === MainDbAdapter.getDocumentType(): " + " MASTER_DATABASE_INIT_DOC_TYPE="  + MASTER_DATABASE_INIT_DOC_TYPE);

				mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TYPE);
			}

			c.close();
		}

		return(docType);
	}
	
	/**
	 * Maps an English document type to its Spanish label, ignoring case. A type with no entry,
	 * such as "Delivery Note", and a null input are returned unchanged.
	 */
	public String  DocumentType2Spanish(String docType)
	{
		String docStatusSp = docType;
		if (docType == null)  return(docStatusSp);
		
		if (docType.equalsIgnoreCase("Estimate"))
		{
			docStatusSp = "ESTIMACION";
		}
		else if (docType.equalsIgnoreCase("Invoice"))
		{
			docStatusSp = "FACTURAR";
		}
		else if (docType.equalsIgnoreCase("Order"))
		{
			docStatusSp = "ORDEN";
		}
		else if (docType.equalsIgnoreCase("Purchase Order"))
		{
			docStatusSp = "ORDEN DE COMPRA";
		}
		else if (docType.equalsIgnoreCase("Proposal"))
		{
			docStatusSp = "PROPUESTA";
		}
		else if (docType.equalsIgnoreCase("Quote"))
		{
			docStatusSp = "CITA";
		}
		else if (docType.equalsIgnoreCase("Receipt"))
		{
			docStatusSp = "RECIBO";
		}
		else if (docType.equalsIgnoreCase("Return"))
		{
			docStatusSp = "REGRESO";
		}
		else if (docType.equalsIgnoreCase("Sales Order"))
		{
			docStatusSp = "ORDEN DE VENTA";
		}
		else if (docType.equalsIgnoreCase("Tax Invoice"))
		{
			docStatusSp = "FACTURAR FISCAL";
		}
		else if (docType.equalsIgnoreCase("Work Order"))
		{
			docStatusSp = "ORDEN DE TRABAJO";
		}
		
		return(docStatusSp);
	}
	
	/**
	 * Returns the stored status trimmed. A missing row is inserted as 'Close' while this call
	 * returns "Closed"; later calls return "Close".
	 */
	public  String   getDocumentStatus()
	{
		String docStatus = "Closed";

		Cursor c = fetchCustomAttr("DOCUMENT_STATUS");
		if (c == null)
		{
			Utility.l("e", "=== MainDbAdapter.getDocumentStatus(): === ERROR === c is NULL on : Use Close as default");
		}
		else
		{
			if (c.getCount() > 0)
			{
				docStatus  = c.getString(2);
				if (docStatus == null)
				{
					Utility.l("e", "=== MainDbAdapter.getDocumentStatus(): === ERROR === invalid docType==null; Use Invoice as default");
					docStatus = "Closed";
				}
				else
				{
					docStatus  = docStatus.trim();
				}
			}
			else
			{
				String now = Utility.myTimestamp();
				String MASTER_DATABASE_INIT_DOC_STATUS = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', "
						+ now + " );";

				Utility.l("i", " === MainDbAdapter.getDocumentStatus(): " + " MASTER_DATABASE_INIT_DOC_STATUS="  + MASTER_DATABASE_INIT_DOC_STATUS);

				mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_STATUS);
			}

			c.close();
		}

		return(docStatus);
	}
	
	/**
	 * Null becomes "Closed". When no row exists, the inserted row holds 'Close' instead of the
	 * passed status.
	 */
	public void  setDocumentStatus(String docStatus)
	{
		if (docStatus == null)
		{
			docStatus = "Closed";
		}
		else
		{
			Utility.l("i","=== MainDbAdapter.setDocumentStatus(): docType=" + docStatus);
		}
		ContentValues    args = new ContentValues();
        args.put("value", docStatus);
        
		int i = mMainDb.update("MASTER", args, "attribute= 'DOCUMENT_STATUS'", null);
		if ( i == 0 )    // no row for this attribute yet
		{
			String now = Utility.myTimestamp();
			String MASTER_DATABASE_INIT_DOC_STATUS = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', "
					+ now + " );";

			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_STATUS);
		}
	}
	
	/**
	 * The same four statuses that pick-list key "4" is seeded with.
	 */
	public  String[]   getDocumentStatusArray()
	{
		String[] docStatus = new String[] {"Open", "Close", "Pending", "Cancel"};
		
		return(docStatus);
	}
	
	/**
	 * Generic reader for any MASTER attribute, returning value, at index 2, untrimmed. Null
	 * fldName or any exception gives "". A missing row is inserted with a single space (" " + "")
	 * and this call returns "".
	 */
	public String getStringFromMaster(String fldName)
	{
		String fldValue = "";
		try
		{		
			if (fldName != null)
			{
				Cursor c = fetchCustomAttr(fldName);
				if (c == null)
				{
					Utility.l("e", "=== MainDbAdapter.getStringFromMaster(): === ERROR === c is NULL : Use ' ' as default; fldName="+fldName);
				}
				else
				{
					if (c.getCount() > 0)
					{
						fldValue  = c.getString(2);
					}
					else
					{
						String now = Utility.myTimestamp();
						String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', "
								+ now + " );";
	
						Utility.l("i", " === MainDbAdapter.getStringToMaster(): " + " MASTER_DATABASE_INIT_FLD=\n"  + MASTER_DATABASE_INIT_FLD);
						mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[] { fldName, " " + fldValue });
					}
	
					c.close();
				}
			}
		}
		catch (Exception e)
		{
			fldValue = "";
			Utility.l("e", " === MainDbAdapter.getStringToMaster(): fldName="+fldName + ", fldValue="+fldValue + ", e="+e);
		}
		return(fldValue);
	}
	
	/**
	 * Generic writer: it updates every row whose attribute equals fldName. When none matched, or
	 * the update threw, it inserts a row whose value is the text prefixed with a space:
	 * setStringToMaster("X","abc") on a missing row stores " abc", while later updates store "abc"
	 * exactly.
	 */
	public  void   setStringToMaster(String fldName, String fldValue)
	{
		try
		{
			ContentValues    args = new ContentValues();
			args.put("value", fldValue);

			int i = mMainDb.update("MASTER", args, "attribute= ?", new String[] { String.valueOf(fldName) });
			if ( i == 0 )    // no row for this attribute yet
			{
				String now = Utility.myTimestamp();
				String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', "
						+ now + " );";

				Utility.l("i", " === MainDbAdapter.setStringToMaster(): " + " MASTER_DATABASE_INIT_FLD=\n"  + MASTER_DATABASE_INIT_FLD);
				mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[] { String.valueOf(fldName), " " + fldValue });
			}

		}
		catch (Exception e)
		{
			try
			{
				String now = Utility.myTimestamp();
				String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', "
						+ now + " );";

				Utility.l("i", " === MainDbAdapter.getStringToMaster 2(): " + " MASTER_DATABASE_INIT_FLD=\n"  + MASTER_DATABASE_INIT_FLD);

				mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[] { String.valueOf(fldName), " " + fldValue });
			}
			catch (Exception e2)
			{
				Utility.l("e", " === MainDbAdapter.setStringToMaster(): fldName="+fldName + ", fldValue="+fldValue + ", e2="+e2);
			}

		}
	}
	
	/**
	 * Replaces the helper entry for an id/name pair: it deletes any existing rows with that pair
	 * and then always inserts a fresh row with imgLink. A failed delete is logged and the insert
	 * still runs.
	 */
	public  void  createClientHelper( String client_id, String clientName, String imgLink)
	{
		Cursor cursImgForClient = fetchClientHelperByIdName(client_id, clientName);
		if ( cursImgForClient != null &&  cursImgForClient.getCount() > 0 )
		{
			// Update case
			try
			{
				// DELETE RECORD FOR ANY Active [id, name] PAIR 
				int nbrOfRows = mMainDb.delete("CLIENT_HELPER", "CH_CLIENT_ID = ? AND CH_CLIENT_NAME = ?",
						new String[] { String.valueOf(client_id), String.valueOf(clientName) });
				Utility.l("i", "=== MainDbAdapter.createClientHelper(): deleted nbrOfRows="+nbrOfRows+"\n for client_id="+client_id+", clientName="+clientName );
			}
			catch (Exception e)
			{
				Utility.l("e", "=== MainDbAdapter.createClientHelper(): delete \n client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n e="+e );
			}
		}
		
		if (cursImgForClient != null)  {  cursImgForClient.close();  }
		
		try
		{
			Long   l           = insertIntoClientHelper(  client_id,  clientName,  imgLink);
			Utility.l("i", "=== MainDbAdapter.createClientHelper(): inserted img l="+l + "\n for client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink );
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.createClientHelper(): delete \n client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n e="+e );
		}
	}
	
	/**
	 * Returns the new _id, or -1. SQLiteDatabase.insert itself returns -1 on errors such as a null
	 * id or name, so the catches handle only other exceptions.
	 */
	public long insertIntoClientHelper(String client_id, String clientName, String imgLink) 
	{
		long  clHelpId = -1;
		ContentValues args = new ContentValues();
		args.put("CH_CLIENT_ID",      client_id);
		args.put("CH_CLIENT_NAME",    clientName);
	    args.put("CH_CLIENT_IMG",     imgLink);

		try
		{
			clHelpId = mMainDb.insert("CLIENT_HELPER", null, args);
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.insertIntoClientHelper(): client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n sqle="+sqle);
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.insertIntoClientHelper(): client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n e="+e);
		} 


		return(    clHelpId   );
	}
	
	/**
	 * The id argument is used both as the row's _id in the WHERE clause and as the new
	 * CH_CLIENT_ID. Returns true when a row changed.
	 */
	public boolean updateClientHelper(String id, String name, String imgPath)
	{
		boolean  retVal  =  false  ;

		ContentValues    args = new ContentValues();
		args.put("CH_CLIENT_ID",      id);
		args.put("CH_CLIENT_NAME",    name);
		args.put("CH_CLIENT_IMG",     imgPath);

		try
		{
			if ( mMainDb.update("CLIENT_HELPER", args, "_id = ?", new String[] { String.valueOf(id) }) > 0)
			{
				retVal =  true;
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.updateClientHelper(): Error udating id="+id+", name="+name+", imgPath="+imgPath+"\n sqle="+sqle);
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.updateClientHelper(): Error udating id="+id+", name="+name+", imgPath="+imgPath+"\n e="+e);
		}

		return retVal;
	}
	
	/**
	 * Distinct lookup on the client name, returned positioned on its first row, or null if the
	 * query throws. The caller closes it.
	 */
	public Cursor  fetchClientHelperByName(String name)
	{
		Cursor   clCursor   = null;
		
		try
		{
			clCursor = mMainDb.query(true, "CLIENT_HELPER",  CL_HELPER_COL_NAMES, "CH_CLIENT_NAME= ?", new String[] { String.valueOf(name) }, null, null, null, null);

			// Make sure we actully got a hit
			if ( clCursor != null )
			{
				clCursor.moveToFirst();
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.fetchClientHelperByName(): name="+name+"\n sqle="+sqle);
		}
		
		return(   clCursor   );
	}
	
	
	/**
	 * Lookup on the id and name together, used by createClientHelper to decide whether old rows
	 * must be deleted.
	 */
	public Cursor  fetchClientHelperByIdName(String id, String name)
	{
		Cursor   clCursor   = null;
		
		try
		{
			clCursor = mMainDb.query(true, "CLIENT_HELPER",  CL_HELPER_COL_NAMES, "CH_CLIENT_ID = ? AND CH_CLIENT_NAME = ?",
					new String[] { String.valueOf(id), String.valueOf(name) }, null, null, null, null);

			// Make sure we actully got a hit
			if ( clCursor != null )
			{
				clCursor.moveToFirst();
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.fetchClientHelperByName(): name="+name+"\n sqle="+sqle);
		}
		
		return(   clCursor   );
	}
	
	
	/**
	 * Replaces the product helper entry for an id/name pair while keeping old values that the
	 * caller leaves blank. For example, with an existing row of image "a.png" and barcode "123", a
	 * call with image "" and barcode "456" writes a new row with "a.png" and "456". Only the first
	 * matching row supplies the old values.
	 */
	public  void createProductHelper(String product_id, String productName, String imgLink, String barcode)
	{
		String currImg     = null;
		String currBarcode = null;
		Cursor cursImgForProduct = fetchProductHelperByIdName(product_id, productName);
		if ( cursImgForProduct != null &&  cursImgForProduct.getCount() > 0 )
		{
			// Update case
			try
			{
				currImg     = cursImgForProduct.getString(cursImgForProduct.getColumnIndexOrThrow("CH_PRODUCT_IMG"));
				currBarcode = cursImgForProduct.getString(cursImgForProduct.getColumnIndexOrThrow("CH_PRODUCT_BARCODE"));

				Utility.l("i", "=== MainDbAdapter.createProductHelper(): cursImgForProduct.getCount()="+cursImgForProduct.getCount()+"\n for product_id="+product_id+", productName="+productName
					+ "\n currImg="+currImg +", currBarcode="+currBarcode );

				// ONLY UPDATE Img and barcode if they are NOT null OR empty strings ...
				if (   imgLink != null  &&  imgLink.trim().length() > 0)
				{
					currImg = imgLink;
				}

				if (   barcode != null  &&  barcode.trim().length() > 0)
				{
					currBarcode = barcode;
				}
				
				// DELETE RECORD FOR ANY Active [id, name] PAIR 
				int nbrOfRows = mMainDb.delete("PRODUCT_HELPER", "CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
						new String[] { String.valueOf(product_id), String.valueOf(productName) });
				Utility.l("i", "=== MainDbAdapter.createProductHelper(): deleted nbrOfRows="+nbrOfRows+"\n for product_id="+product_id+", productName="+productName
						+ "\n currImg="+currImg +", currBarcode="+currBarcode );
			}
			catch (Exception e)
			{
				Utility.l("e", "=== MainDbAdapter.createProductHelper(): delete \n product_id="+product_id+", productName="+productName+", imgLink="+imgLink+", barcode="+barcode+"\n e="+e );
			}
		}
		else  // NEW RECORD
		{
			if (   imgLink != null  &&  imgLink.trim().length() > 0)
			{
				currImg = imgLink;
			}

			if (   barcode != null  &&  barcode.trim().length() > 0)
			{
				currBarcode = barcode;
			}
		}
		
		if (cursImgForProduct != null)   {  cursImgForProduct.close();  }
		
		try
		{
			Long   l           = insertIntoProductHelper(  product_id,  productName,  currImg,  currBarcode);
			Utility.l("i", "=== MainDbAdapter.createProductHelper(): inserted img l="+l + "\n for product_id="+product_id+", productName="+productName+", currImg="+currImg+", currBarcode="+currBarcode );
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.createProductHelper(): delete \n product_id="+product_id+", productName="+productName+", currImg="+currImg+", currBarcode="+currBarcode+"\n e="+e );
		}
	}
	
	/**
	 * Inserts one helper row with all four values; null image or barcode is allowed. Returns the
	 * new _id or -1.
	 */
	public long insertIntoProductHelper(String product_id, String productName, String imgLink, String barcode) 
	{
		long  clHelpId = -1;
		ContentValues args = new ContentValues();
		args.put("CH_PRODUCT_ID",      product_id);
		args.put("CH_PRODUCT_NAME",    productName);
	    args.put("CH_PRODUCT_IMG",     imgLink);
	    args.put("CH_PRODUCT_BARCODE", barcode);

		try
		{
			clHelpId = mMainDb.insert("PRODUCT_HELPER", null, args);
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.insertIntoProductHelper(): product_id="+product_id+", productName="+productName+", imgLink="+imgLink+"\n sqle="+sqle);
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.insertIntoProductHelper(): product_id="+product_id+", productName="+productName+", imgLink="+imgLink+", barcode="+barcode+"\n e="+e);
		} 


		return(    clHelpId   );
	}
	
	/**
	 * Rewrites id, name and image of the row whose _id equals id. The barcode column is left as it
	 * was.
	 */
	public boolean updateProductHelper(String id, String name, String imgPath)
	{
		boolean  retVal  =  false  ;

		ContentValues    args = new ContentValues();
		args.put("CH_PRODUCT_ID",      id);
		args.put("CH_PRODUCT_NAME",    name);
		args.put("CH_PRODUCT_IMG",     imgPath);

		try
		{
			if ( mMainDb.update("PRODUCT_HELPER", args, "_id = ?", new String[] { String.valueOf(id) }) > 0)
			{
				retVal =  true;
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.updateProductHelper(): Error udating id="+id+", name="+name+", imgPath="+imgPath+"\n sqle="+sqle);
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.updateProductHelper(): Error udating id="+id+", name="+name+", imgPath="+imgPath+"\n e="+e);
		}

		return retVal;
	}
	
	/**
	 * Deletes the helper rows for an id and name; a null or blank name deletes nothing and returns
	 * 0. The int id is bound as text, so it matches a CH_PRODUCT_ID stored as the same digits.
	 */
	public int  deleteProductHelper(int id, String name)
	{
		int nbrOfRows = 0;
		try
		{
			if (name != null  &&  !name.trim().equals(""))
			{
				// DELETE RECORD FOR ANY Active [id, name] PAIR 
				nbrOfRows = mMainDb.delete("PRODUCT_HELPER", "CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
						new String[] { String.valueOf(id), name });
				Utility.l("i", "=== MainDbAdapter.deleteProductHelper(): deleted nbrOfRows="+nbrOfRows+" for id="+id+", name="+name);
			}
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.deleteProductHelper(): delete id="+id+", name="+name
					+ "\n e="+e );
		}
		return(    nbrOfRows    );
	}
	
	/**
	 * Distinct lookup by product name, positioned on its first row, or null if the query throws.
	 */
	public Cursor  fetchProductHelperByName(String name)
	{
		Cursor   clCursor   = null;
		
		try
		{
			clCursor = mMainDb.query(true, "PRODUCT_HELPER",  PR_HELPER_COL_NAMES, "CH_PRODUCT_NAME= ?", new String[] { String.valueOf(name) }, null, null, null, null);

			// Make sure we actully got a hit
			if ( clCursor != null )
			{
				clCursor.moveToFirst();
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.fetchProductHelperByName(): name="+name+"\n sqle="+sqle);
		}
		
		return(   clCursor   );
	}
	
	/**
	 * Lookup by id and name together. createProductHelper and getProdImgByProdId both go through
	 * it.
	 */
	public Cursor  fetchProductHelperByIdName(String id, String name)
	{
		Cursor   clCursor   = null;
		
		try
		{
			clCursor = mMainDb.query(true, "PRODUCT_HELPER",  PR_HELPER_COL_NAMES, "CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
					new String[] { String.valueOf(id), String.valueOf(name) }, null, null, null, null);

			// Make sure we actully got a hit
			if ( clCursor != null )
			{
				clCursor.moveToFirst();
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.fetchProductHelperByIdName(): name="+name+", id="+id+"\n sqle="+sqle);
		}
		
		return(   clCursor   );
	}
	
	/**
	 * A null or blank barcode returns null without querying. Otherwise the cursor is positioned on
	 * its first row, and it may be empty.
	 */
	public Cursor  fetchProductHelperByBarcode(String barcode)
	{
		Cursor   clCursor   = null;
		if (barcode != null  && !barcode.trim().equals(""))
		{
			try
			{
				clCursor = mMainDb.query(true, "PRODUCT_HELPER",  PR_HELPER_COL_NAMES, "CH_PRODUCT_BARCODE = ?", new String[] { barcode }, null, null, null, null);

				// Make sure we actully got a hit
				if ( clCursor != null )
				{
					clCursor.moveToFirst();
				}
			}
			catch (SQLException sqle)
			{
				Utility.l("e", "=== MainDbAdapter.fetchProductHelperByBarcode(): barcode="+barcode+"\n sqle="+sqle);
				clCursor = null;
			}
			catch (Exception e)
			{
				Utility.l("e", "=== MainDbAdapter.fetchProductHelperByBarcode(): barcode="+barcode+"\n sqle="+e);
				clCursor = null;
			}
		}
		return(   clCursor   );
	}



    // ==========================  Helper table column names =======================================





    public boolean foundRecordsAtProductHelper() {
        // ===== check whether the product_helper table has any rows ==============
        Cursor x;
        // Returns true when PRODUCT_HELPER has any row at all, whether or not the row carries a
        // barcode. Query errors give false.
        boolean barcodesFound = false;
        try {
            x = mMainDb.query(true, "PRODUCT_HELPER",
                    PR_HELPER_COL_NAMES, null,
                    null, null, null, null, null);
            if (x != null) {
                x.moveToFirst();
                int amt = x.getCount();
                if (amt > 0) barcodesFound = true;
                x.close();
            }
        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.foundBarcodeAtProductHelper(): sqle=" + sqle);
            barcodesFound = false;
        } catch (Exception e) {
            Utility.l("e", "=== MainDbAdapter.foundBarcodeAtProductHelper(): e=" + e);
            barcodesFound = false;
        }
        return barcodesFound;
    }

    // ====================  VENDOR_HELPER =====================================
    public void createVendorHelper(String vendor_id, String vendorName, String imgLink) {
        // if the record exist, delete it ==================
        Cursor cursImgForVendor = fetchVendorHelperByIdName(vendor_id, vendorName);

        // Same delete-then-insert replacement as createClientHelper, applied to VENDOR_HELPER.
        if ((cursImgForVendor != null) && (cursImgForVendor.getCount() > 0)) { // record exists, delete it;
            try {
                int nbrOfRows = mMainDb.delete("VENDOR_HELPER",
                        "VN_VENDOR_ID = ? AND VN_VENDOR_NAME = ?",
                        new String[]{String.valueOf(vendor_id), String.valueOf(vendorName)});

                Utility.l("i", "=== MainDbAdapter.createVendorHelper(): deleted nbrOfRows=" + nbrOfRows
                        + "\n for vendor_id=" + vendor_id + ", vendorName=" + vendorName);
            } catch (Exception e) {
                Utility.l("e", "=== MainDbAdapter.createVendorHelper(): delete \n vendor_id=" + vendor_id
                        + ", vendorName=" + vendorName + ", imgLink=" + imgLink + "\n e=" + e);
            }
        }
        if (cursImgForVendor != null) cursImgForVendor.close();

        // add a new one  ===========================
        try {
            Long l = insertIntoVendorHelper(vendor_id, vendorName, imgLink);
            Utility.l("i", "=== MainDbAdapter.createVendorHelper(): inserted img l=" + l + "\n for vendor_id=" + vendor_id
                    + ", vendorName=" + vendorName + ", imgLink=" + imgLink);
        } catch (Exception e) {
            Utility.l("e", "=== MainDbAdapter.createVendorHelper(): delete \n vendor_id=" + vendor_id
                    + ", vendorName=" + vendorName + ", imgLink=" + imgLink + "\n e=" + e);
        }

    } // END createVendorHelper();

    // -------------------------------------------------------------------
    public long insertIntoVendorHelper(String vendor_id, String vendorName, String imgLink) { // add only, no update;
        // Add-only insert. Returns the new _id, or -1 when the insert throws.
        ContentValues args;
        long clHelpId;
        args = new ContentValues();
        args.put("VN_VENDOR_ID", vendor_id);
        args.put("VN_VENDOR_NAME", vendorName);
        args.put("VN_VENDOR_IMG", imgLink);
        try {
            clHelpId = mMainDb.insert("VENDOR_HELPER", null, args);
        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.insertInotVendorHelper(): vendor_id=" + vendor_id
                    + ", vendorName=" + vendorName + ", imgLink=" + imgLink + "\n sqle=" + sqle);
            clHelpId = -1;
        } catch (Exception e) {
            Utility.l("e", "=== MainDbAdapter.insertIntoVendorHelper(): vendor_id=" + vendor_id
                    + ", vendorName=" + vendorName + ", imgLink=" + imgLink + "\n e=" + e);
            clHelpId = -1;
        }
        return clHelpId;
    }


    //---update a vendor info, if update is needed ----------
    public boolean updateVendorHelper(String id, String name, String imgPath) {
        // Rewrites the vendor row whose _id equals id, also storing id as VN_VENDOR_ID. Returns
        // true when a row changed.
        boolean b = false;
        ContentValues args = new ContentValues();
        args.put("VN_VENDOR_ID", id);
        args.put("VN_VENDOR_NAME", name);
        args.put("VN_VENDOR_IMG", imgPath);
        try {
            b = (mMainDb.update("VENDOR_HELPER", args,
                    "_id = ?", new String[]{String.valueOf(id)}) > 0);
        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.updateVendorHelper(): Error udating id=" + id + ", name=" + name
                    + ", imgPath=" + imgPath + "\n sqle=" + sqle);
        } catch (Exception e) {

            Utility.l("e", "=== MainDbAdapter.updateVendorHelper(): Error udating id=" + id + ", name=" + name
                    + ", imgPath=" + imgPath + "\n e=" + e);
        }
        return b;
    }

    // ---------------------------------------------------------------
    public Cursor fetchVendorHelperByName(String name) {
        // Distinct lookup by vendor name, positioned on its first row, or null if the query
        // throws.
        Cursor x = null;
        try {
            x = mMainDb.query(true, "VENDOR_HELPER", VN_HELPER_COL_NAMES,
                    "VN_VENDOR_NAME= ?", new String[]{String.valueOf(name)},
                    null, null, null, null);
            if (x != null) {
                x.moveToFirst();
            }
        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.fetchVendorHelperByName(): name=" + name + "\n sqle=" + sqle);
            x = null;
        }
        return x;
    }

    // ---------------------------------------------------------------
    public Cursor fetchVendorHelperByIdName(String id, String name) {
        // Lookup by id and name, used by createVendorHelper to find rows to replace.
        Cursor x = null;
        try {
            x = mMainDb.query(true, "VENDOR_HELPER", VN_HELPER_COL_NAMES,
                    "VN_VENDOR_ID = ?"
                            + " AND VN_VENDOR_NAME = ?",
                    new String[]{String.valueOf(id), String.valueOf(name)}, null, null, null, null);
            if (x != null) {
                x.moveToFirst();
            }
        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.fetchVendorHelperByName(): name=" + name + "\n sqle=" + sqle);
            x = null;
        }
        return x;
    }

    // ================================= CUSTOM_FIELDS ===============================
    public void createCustomFields(String cfName, String cfValue) {
        // Inserts one pick-list value and logs the resulting id; failures are logged only.
        Long l;
        try {
            l = insertIntoCustomFields(cfName, cfValue);
            Utility.l("i", "=== MainDbAdapter.createCustomFields(): l=" + l
                    + ", inserted cfName=" + cfName + ", cfValue=" + cfValue);
        } catch (Exception e) {
            Utility.l("e", "=== MainDbAdapter.createCustomFields(): inserted cfName=" + cfName
                    + ", cfValue=" + cfValue + "\n e=" + e);
        }
    }

    // ---------------------------------------------------------------
    public long insertIntoCustomFields(String cfName, String cfValue) { // add only, no update;
        // The three comment columns are always written as "", so a row carries only its list key
        // and value.
        ContentValues args;
        long cfId;
        args = new ContentValues();
        args.put("CF_NAME", cfName);
        args.put("CF_VALUE", cfValue);
        args.put("CF_COMMENT_1", "");
        args.put("CF_COMMENT_2", "");
        args.put("CF_COMMENT_3", "");
        try {
            cfId = mMainDb.insert("CUSTOM_FIELDS", null, args);
        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.insertIntoCustomFields(): inserted cfName=" + cfName
                    + ", cfValue=" + cfValue + "\n sqle=" + sqle);
            cfId = -1;
        } catch (Exception e) {
            Utility.l("e", "=== MainDbAdapter.insertIntoCustomFields(): inserted cfName=" + cfName
                    + ", cfValue=" + cfValue + "\n e=" + e);
            cfId = -1;
        }
        return cfId;
    }

    // --------------------------------------------------------------
    public Cursor fetchCustomFieldsByName(String cfName) {
        // Queries one pick-list, positioned on its first row. When the list has fewer than 2 rows,
        // initCustomFieldsTable appends the full default set for all four lists, but the cursor
        // already returned still reflects the old rows. A list that stays below 2 rows reseeds on
        // every call.
        Cursor x = null;
        try {
            x = mMainDb.query(true, "CUSTOM_FIELDS", CUSTOM_FIELDS_COL_NAMES,
                    "CF_NAME= ?", new String[]{String.valueOf(cfName)},
                    null, null, null, null);
            if (x != null) {
                x.moveToFirst();
                Utility.l("i", "=== ******************************* x.getCount()=" + x.getCount());
                if (x.getCount() < 2) { // there has to be more than 1 records in this table;
                    initCustomFieldsTable(); // populate the default records;
                }
            } else {
                initCustomFieldsTable(); // create needed records if they all deleted;
            }

        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.fetchCustomFieldsByName(): cfName=" + cfName
                    + "\n sqle=" + sqle);
            // On a query error the table may be missing: it is created, seeded and queried again,
            // so this path returns the new rows.
            try {
                // the table may be missing: create it and populate the default values;
                String CUSTOM_FIELDS_TABLE_CREATE_SQL =
                        "CREATE TABLE IF NOT EXISTS  CUSTOM_FIELDS"
                                + " ( _id  integer primary key autoincrement, "
                                + "CF_NAME text not null, "
                                + "CF_VALUE"
                                + " text not null, "
                                + "CF_COMMENT_1 text,  "
                                + "CF_COMMENT_2 text,  "
                                + "CF_COMMENT_3 text "
                                + "  );";
                mMainDb.execSQL(CUSTOM_FIELDS_TABLE_CREATE_SQL);
                initCustomFieldsTable(); // populate default values;
                x = mMainDb.query(true, "CUSTOM_FIELDS", CUSTOM_FIELDS_COL_NAMES,
                        "CF_NAME= ?", new String[]{String.valueOf(cfName)},
                        null, null, null, null);
                if (x != null) {
                    x.moveToFirst();
                }
            } catch (SQLException sqle2) {
                Utility.l("e", "=== MainDbAdapter.fetchCustomFieldsByName(): cfName=" + cfName
                        + "\n sqle2=" + sqle2);
                x = null;
            }
        }
        return x;
    } // END fetchCustomFieldsByName();

    // --------------------------------------------------------------
    public void initCustomFieldsTable() {
        // 1: currency symbols
        insertIntoCustomFields("1", "$");
        // initCustomFieldsTable appends 67 rows through the adapter handle: 18 currency entries
        // under "1", 12 document types under "2", 33 tax names under "3" (some names, such as Tax,
        // GST, IVA and IPI, twice) and 4 statuses under "4". It does not check for existing rows.
        insertIntoCustomFields("1", "\u20AC");
        insertIntoCustomFields("1", "\u00A3");
        insertIntoCustomFields("1", "\u00A5");
        insertIntoCustomFields("1", "\u0192");
        insertIntoCustomFields("1", "kr");
        insertIntoCustomFields("1", "USD");
        insertIntoCustomFields("1", "CAD");
        insertIntoCustomFields("1", "ILS");
        insertIntoCustomFields("1", "INR");
        insertIntoCustomFields("1", "KPW");
        insertIntoCustomFields("1", "Kshs");
        insertIntoCustomFields("1", "KYD");
        insertIntoCustomFields("1", "NT$");
        insertIntoCustomFields("1", "PHP");
        insertIntoCustomFields("1", "R");
        insertIntoCustomFields("1", "Rp");
        insertIntoCustomFields("1", "ZAR");
        // 2: document types
        insertIntoCustomFields("2", "Invoice");
        insertIntoCustomFields("2", "Delivery Note");
        insertIntoCustomFields("2", "Estimate");
        insertIntoCustomFields("2", "Order");
        insertIntoCustomFields("2", "Purchase Order");
        insertIntoCustomFields("2", "Proposal");
        insertIntoCustomFields("2", "Quote");
        insertIntoCustomFields("2", "Receipt");
        insertIntoCustomFields("2", "Return");
        insertIntoCustomFields("2", "Sales Order");
        insertIntoCustomFields("2", "Tax Invoice");
        insertIntoCustomFields("2", "Work Order");
        // 3: tax names
        insertIntoCustomFields("3", "Tax");
        insertIntoCustomFields("3", "GST");
        insertIntoCustomFields("3", "VAT");
        insertIntoCustomFields("3", "IVA");
        insertIntoCustomFields("3", "AAH");
        insertIntoCustomFields("3", "ALV");
        insertIntoCustomFields("3", "BTW");
        insertIntoCustomFields("3", "CBL");
        insertIntoCustomFields("3", "DDV");
        insertIntoCustomFields("3", "DGhG");
        insertIntoCustomFields("3", "DPH");
        insertIntoCustomFields("3", "GST");
        insertIntoCustomFields("3", "HST");
        insertIntoCustomFields("3", "ICMS");
        insertIntoCustomFields("3", "IGIC");
        insertIntoCustomFields("3", "IPI");
        insertIntoCustomFields("3", "ISS");
        insertIntoCustomFields("3", "IPI");
        insertIntoCustomFields("3", "IVA");
        insertIntoCustomFields("3", "MOMS");
        insertIntoCustomFields("3", "MWSt");
        insertIntoCustomFields("3", "PTU");
        insertIntoCustomFields("3", "PVM");
        insertIntoCustomFields("3", "PVN");
        insertIntoCustomFields("3", "Tax");
        insertIntoCustomFields("3", "TPS");
        insertIntoCustomFields("3", "TVA");
        insertIntoCustomFields("3", "TVH");
        insertIntoCustomFields("3", "TVSH");
        insertIntoCustomFields("3", "TWA");
        insertIntoCustomFields("3", "USt");
        insertIntoCustomFields("3", "VSK");
        insertIntoCustomFields("3", "VASK");
        // 4: statuses
        insertIntoCustomFields("4", "Open");
        insertIntoCustomFields("4", "Close");
        insertIntoCustomFields("4", "Pending");
        insertIntoCustomFields("4", "Cancel");
    } // END initCustomFieldsTable();

    /**
     * Returns true only when the name lookup on "client", "product" or "vendor" (case-insensitive)
     * finds zero rows. An unknown table name or a null cursor gives false, so false means either a
     * match exists or the check could not run.
     */
    public boolean checkForUniqueName(String table, String name) {
        boolean b = false;
        Cursor c = null;
        if (table != null) {
            if (table.equalsIgnoreCase("client")) c = fetchClient_byName(name);
            else if (table.equalsIgnoreCase("product")) c = fetchProduct_byName(name);
            else if (table.equalsIgnoreCase("vendor")) c = fetchVendor_byName(name);
        }
        if (c != null) {
            int n = c.getCount();
            c.close();
            if (n <= 0) b = true;
        }
        return b;
    } // END checkForUniqueName();


    //  ------------ CUST_CLIENT ..... --------------------
    public String[] getClientColumnName() {
        // Re-reads the column layout from MASTER on every call before returning the cached array.
        get_colum_names_Client_CUST();
        return CUST_Client_Column_Names; // to let other classes know column names;
    } // END getClientColumnName();

    /**
     * Returns -1 for a null array; otherwise the values go to createClient_CUST unchanged.
     */
    public long createClient(String[] val) {
        if (val != null) {
            int valL = val.length;
            for (int i = 0; i < valL; i++) {
            }
            return createClient_CUST(val);
        }
        return -1L;
    } // END createClient();


    public boolean updateClient(long id, String val[]) {
        // currDBType is "CUSTOM DB" here, so updateClient_CUST starts writing at column 1.
        String currDBType = getCurrentDbType_CURR_QB();
        return updateClient_CUST(id, val, currDBType);

    } // END updateClient();


    /**
     * Delegates to the CUST_CLIENT versions. They rely on CUST_Client_Column_Names being loaded.
     */
    public boolean deleteClient(long rowId) {
        return deleteClient_CUST(rowId);
    } // END deleteClient();


    public Cursor fetchAllClient() {
        return fetchAllClient_CUST();
    } // END fetchAllClient();

    public Cursor fetchClient(long rowId) {
        return fetchClient_CUST(rowId);
    }

    //----------- END CUST_CLIENT ..... --------------------

    public Cursor fetchClient_byName(String name) {
        return fetchClient_byName_CUST(name);
    } // END fetchClient_byName();

    //-----------------------------------------------------------------------------
    // CLIENT_CUSTOM_UNIQUE_NAME can have  values: Y or N  at MASTER table
    public void setUniqueNameOptionForClient(String opt) {
        // Ignores anything other than Y or N. Otherwise it updates CLIENT_CUSTOM_UNIQUE_NAME, and
        // when no row changed it inserts one with the option, an empty description and the current
        // timestamp.
        if ((opt != null) &&
                (opt.equalsIgnoreCase("Y") || opt.equalsIgnoreCase("N"))
                ) {
            try {
                // Update if exists
                ContentValues args2 = new ContentValues();
                args2.put("value", opt);

                long rowNbr = (mMainDb.update("MASTER", args2, "attribute"
                        + "= '" + "CLIENT_CUSTOM_UNIQUE_NAME" + "'", null));

                // create the record if it does not exist ===================
                if (rowNbr == 0) {
                    String now = Utility.myTimestamp();
                    ContentValues ini = new ContentValues();
                    ini.put("attribute", "CLIENT_CUSTOM_UNIQUE_NAME");
                    ini.put("value", opt);
                    ini.put("description", "");
                    ini.put("changedate", now);

                    rowNbr = mMainDb.insert("MASTER", null, ini);
                }
                Utility.l("i", " === MainDbAdapter.setUniqueNameOptionForClient(): rowNbr=" + rowNbr + ", opt=" + opt
                        + ", ATTR_VENDOR_DEMO_UNIQUE_NAME=VENDOR_DEMO_UNIQUE_NAME");
            } catch (SQLException sqle) {
                Utility.l("e", " === MainDbAdapter.setUniqueNameOptionForClient(): opt=" + opt + "\n sqle=" + sqle);
            }
        }
    } // END setUniqueNameOptionForClient();

    public boolean getUniqueNameOptionForClient() {
        // =============  get the option from the master table  ================================ ///
        Cursor c;
        // Returns true only for a stored "Y", after trimming and upper-casing. A null cursor, a
        // missing row (then inserted as 'N') or an SQL error leaves "N" and gives false.
        String uniqueNameOption = "N";
        try {
            c = fetchCustomAttr("CLIENT_CUSTOM_UNIQUE_NAME");

            // set uniqueNameOption field
            if (c == null) {
                Utility.l("e", "=== MainDbAdapter.getUniqueNameOptionForClient(): === ERROR === Use Default DEFALT_UNIQUE_NAME_VALUE="
                        + "N" + " as default");
            } else {
                if (c.getCount() > 0) {
                    int valueColNbr = c.getColumnIndexOrThrow("value");
                    uniqueNameOption = c.getString(valueColNbr);
                    if (uniqueNameOption != null) {
                        uniqueNameOption = uniqueNameOption.trim().toUpperCase();
                    }
                } else {  // no record yet, add a default one
                    String now = Utility.myTimestamp();

                    Utility.l("i", " === MainDbAdapter.getUniqueNameOptionForClient():  need to add to DB: "
                            + "ATTR_CLIENT_CUSTOM_UNIQUE_NAME" + "="
                            + "N" + now + " );");
                    mMainDb.execSQL(" INSERT INTO " + "MASTER" + " ( "
                                    + "attribute" + ", " + "value" + ", "
                                    + "description" + ", " + "changedate" + " ) "
                                    + " VALUES ('" + "CLIENT_CUSTOM_UNIQUE_NAME" + "', '"
                                    + "N" + "', ' ', " + now + " );"
                    );
                }

                c.close();
            }

        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.getUniqueNameOptionForClient(): sqle=" + sqle);
        }
        Utility.l("i", "=== MainDbAdapter.getUniqueNameOptionForClient(): uniqueNameOption=" + uniqueNameOption);
        return (uniqueNameOption != null && uniqueNameOption.equalsIgnoreCase("Y"));
    } // END getUniqueNameOptionForClient();

    // ------------------------------------------------------------------------------------------------
    public boolean create_CUST_Client_Table(String[] columnName) { // create table CUST_CLIENT and field names;
        // drop/delete old table/column names ====================
        deleteCustomTable("CUST_CLIENT");
        // Rebuilding the client table first drops CUST_CLIENT and removes every CUST_CLIENT_COLUMN
        // row. Failures here are only logged, so the new CREATE still runs.
        String sql1 = "DELETE FROM '" + "MASTER"
                + "' WHERE " + "attribute"
                + " = '" + "CUST_CLIENT_COLUMN" + "'"
                + " ;";

        Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): sql1=\n "
                + sql1 + "; ");

        try {
            mMainDb.execSQL(sql1); // delete CUST_CLIENT_COLUMN column names
        } catch (SQLException sqle) {
            Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): " +
                    "Cound not delete old column name / column number " +
                    "\nsqle=" + sqle);
        }

        // -------- CREATE NEW TABLE =============
        String CUST_Client_partOfCreateSql = " ( _id integer primary key autoincrement, ";
        String wrkName;
        //-------- column names --------
        mCUST_Client_Column_Number = columnName.length;
        // The loop takes every name but the last, each followed by " text, ". The last name closes
        // the statement and is not checked for _id. For ["NAME","ADDR"] the SQL becomes "( _id
        // integer primary key autoincrement, m(NAME) text, m(ADDR) text ); ", where m is
        // Utility.masageColName. An empty array makes columnName[-1] throw after the old table is
        // already gone.
        int colNbr = mCUST_Client_Column_Number - 1; // _id is added by default; the last column closes the statement;
        Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): "
                + "colNbr=" + colNbr + ", columnName.length=" + columnName.length);

        // combine CUST_CLIENT_TABLE_CREATE_SQL ====================
        for (int i = 0; i < colNbr; i++) {
            // skip _id if same as external;
            if (columnName[i] == null || !columnName[i].equalsIgnoreCase("_id")) {
                wrkName = Utility.masageColName(columnName[i]);
                CUST_Client_partOfCreateSql += wrkName + " text, ";
            }
        }
        wrkName = Utility.masageColName(columnName[colNbr]);
        CUST_Client_partOfCreateSql += wrkName + " text ); ";

        String CUST_CLIENT_TABLE_CREATE_SQL =
                "CREATE TABLE IF NOT EXISTS " + "CUST_CLIENT"
                        + CUST_Client_partOfCreateSql;

        Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): CUST_CLIENT_TABLE_CREATE_SQL=\n "
                + CUST_CLIENT_TABLE_CREATE_SQL);

        // A failed CREATE returns false and leaves no client table and no column rows.
        try {
            mMainDb.execSQL(CUST_CLIENT_TABLE_CREATE_SQL);
        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.create_CUST_Client_Table(): Error at creating table. "
                    + "CUST_CLIENT_TABLE_CREATE_SQL=" + CUST_CLIENT_TABLE_CREATE_SQL
                    + "\nsqle=" + sqle);
            return false;
        }

        //   -------- column names -----------------
        String now = Utility.myTimestamp();
        String sql3 = "";
        String wrkColName;
        try {
            int i;
            //first _id ===================
            String idColName ="_id";
            // The _id row is written first with position 0, so a reader can rebuild the array
            // index from the description.
            sql3 = "INSERT INTO '" + "MASTER" + "'"
                    + " ( " + "attribute" + ", "
                    + "value" + ", "
                    + "description" + ", " + "changedate" + " ) "
                    + " VALUES ('" + "CUST_CLIENT_COLUMN" + "', '" + idColName +  "', '"
                    + 0 + "', " + now + " );";
            Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): "
                    + "for _id, sql3=\n"
                    + sql3);

            mMainDb.execSQL(sql3);  // save _id with description = 0;


            // other columns ======================
            for (i = 0; i < mCUST_Client_Column_Number; i++) {
                if (columnName[i] == null || !columnName[i].equalsIgnoreCase("_id")) { // dont save _id again;
                    // The position is the input index plus one. For ["NAME","ADDR"], NAME is saved
                    // at 1 and ADDR at 2.
                    int j = i + 1; // 0 is reserved for _id, columns start with 1;
                    wrkColName = Utility.masageColName(columnName[i]);
                    sql3 = "INSERT INTO '" + "MASTER" + "'"
                            + " ( " + "attribute" + ", "
                            + "value" + ", "
                            + "description" + ", " + "changedate" + " ) "
                            + " VALUES ('" + "CUST_CLIENT_COLUMN" + "', '" + wrkColName + "', '"
                            + j + " ', " + now + " );";
                    Utility.l("i", " i=" + i + ", sql3=" + sql3);

                    mMainDb.execSQL(sql3);  // save column names with description = column;
                }
            }

        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.create_CUST_Client_Table(): Error at "
                    + "creating column names for " + "CUST_CLIENT" + " at "
                    + "MASTER" + " table."
                    + "\n sql3=" + sql3
                    + "\n sqle=" + sqle);
            return false;
        } catch (Exception e) {
            Utility.l("e", "=== MainDbAdapter.create_CUST_Client_Table(): Error at "
                    + "creating column names for " + "CUST_CLIENT" + " at "
                    + "MASTER" + " table."
                    + "\n sql3=" + sql3
                    + "\n e=" + e);
            return false;
        }
        // Keeps the caller's array itself, with names not yet passed through masageColName; the
        // next get_colum_names_Client_CUST replaces it with the names stored in MASTER.
        CUST_Client_Column_Names = columnName;

        return true;
    } // END create_CUST_Client_Table();

    // -------------------------------------------------------------------------------------------

    public void get_colum_names_Client_CUST() {
        // get the column names stored as CUST_CLIENT_COLUMN records of the MASTER table;

        Cursor c2 = fetchCustomAttr("CUST_CLIENT_COLUMN");
        // Sizes the array by the number of column rows and places each name at the position held
        // in its description. With the seeded rows that gives ten names at 0 to 9. A position
        // outside 0..count-1 is logged and skipped, which leaves a null slot.
        if (c2 != null && c2.getCount() > 0) {
            int tableColNbr = c2.getCount();
            CUST_Client_Column_Names = new String[tableColNbr];

            int valueColNbr = c2.getColumnIndexOrThrow("value"); // get col number of the Value col;
            int descr_col_nbr = c2.getColumnIndexOrThrow("description"); // .... Description ...
            int indx = 0;
            String colName;
            // the description holds the column index, 0 is reserved for _id;
            for (int i = 1; i <= tableColNbr; i++) {
                colName = c2.getString(valueColNbr); // getting the field name;
                indx = c2.getInt(descr_col_nbr);
                if (indx >= 0 && indx < tableColNbr) {
                    CUST_Client_Column_Names[indx] = colName;
                } else {
                    Utility.l("e", "=== MainDbAdapter.get_colum_names_Client_CUST():"
                            + " index out of range!\n indx=" + indx
                            + " but table range 1 to tableColNbr=" + tableColNbr
                            + "; 0 reserved for _id\n column name colName=" + colName
                            + " will not be saved to the CUST_Client_Column_Names table;");
                }
                c2.moveToNext();
            }
        } else { // no CUST_CLIENT_COLUMN records - reset the CUST_Client_Column_Names
            Utility.l("i", "=== MainDbAdapter.get_colum_names_Client_CUST():"
                    + " CUST_CLIENT table does not exists. customCursor.getCout() == 0 ");
            CUST_Client_Column_Names = null;
        } // END if()

        if (c2 != null) c2.close();
    } //END get_colum_names_Client_CUST();




	
	
	/**
	 * Loads the names when the cache is empty, then requires exactly as many values as columns,
	 * counting the _id slot. The seeded client layout therefore needs ten values. A null or empty
	 * value array fails.
	 */
	public boolean check_consistency_Client_CUST(String[] columnValue) {
		
		boolean ok = true;
		int tableColNbr = 0;
		int valuesColNbr = 0;
		
		if (CUST_Client_Column_Names == null || CUST_Client_Column_Names.length == 0) {
			get_colum_names_Client_CUST();
		}
		tableColNbr = CUST_Client_Column_Names.length;
		
		if (columnValue == null) {
			Utility.l("i","=== MainDbAdapter.check_consistency_Client_CUST(): arg. columnValue[] is null;");
		} else {
			valuesColNbr = columnValue.length;
		}			
		if (tableColNbr == 0  ||  valuesColNbr == 0  ||  tableColNbr != valuesColNbr) {
			Utility.l("e","=== MainDbAdapter.check_consistency_Client_CUST():  Nbr of column != Nbr of values: \n tableColNbr="+ tableColNbr 
				+", valuesColNbr= " + valuesColNbr);
			if (CUST_Client_Column_Names != null) {
				Utility.l("e","continue: CUST_Client_Column_Names="+ CUST_Client_Column_Names.toString());
			}
			if (columnValue != null) {
			   Utility.l("e","continue: columnValue="+ columnValue.toString());
			}
			ok = false;
		}		
		
		return ok;
	}
	/**
	 * Writes each value under its column name after masageColName, in position order, so
	 * columnValue[0] goes to the first column, _id in the seeded layout. Returns the insert
	 * result, which is -1 on failure, or -1 when the consistency check fails.
	 */
	public long createClient_CUST(String[] columnValue) {
		String wrkColName;
		long invalidId = -1;
		long rowId = 0;
		ContentValues args = new ContentValues();

		if (check_consistency_Client_CUST(columnValue)) {
			mCUST_Client_Column_Number = CUST_Client_Column_Names.length;
			for (int i=0; i < mCUST_Client_Column_Number; i++) {
				wrkColName = Utility.masageColName(CUST_Client_Column_Names[i]);
				args.put(wrkColName, columnValue[i]);
				Utility.l("i","=== MainDbAdapter.createClient_CUST(): args.put "+ wrkColName + "=" + columnValue[i]+";");
			}	
			try {
				rowId = mMainDb.insert("CUST_CLIENT", null, args);			
			} catch (SQLException e) {
				Utility.l("e","=== MainDbAdapter.createClient_CUST(): Error inserting columnValue[]= "+ columnValue.toString() + ";");
				return  invalidId;
			}
			return rowId;
		} else {
			return invalidId;
		}
	}
	
	/**
	 * Always writes column 0. Then, starting at column 1, or at 4 for "QuickBooks DB", it writes
	 * only non-null values, so a null entry keeps the stored value. Returns true when the row with
	 * that _id changed.
	 */
	public boolean updateClient_CUST(long rowId, String[] columnValue, String currDBType) {

		boolean ok = false;
		int iStart;
		ContentValues args = new ContentValues();
		
		if (check_consistency_Client_CUST(columnValue)) {
			
			mCUST_Client_Column_Number = CUST_Client_Column_Names.length;

			args.put(CUST_Client_Column_Names[0], columnValue[0] );
			
			// for QuickBooks data columns 1 to 3 are left unchanged
			if (currDBType.equals("QuickBooks DB")) {
				iStart = 4;
			} else {
				iStart = 1;	
			}
			for (int i=iStart; i < mCUST_Client_Column_Number; i++) {		
				if (columnValue[i] != null) {
					args.put(CUST_Client_Column_Names[i], columnValue[i] );
				}
			}		
				
			try {
				if ( mMainDb.update("CUST_CLIENT", args, "_id =" + rowId, null) > 0) {
					ok =  true;
				}			
			} catch (SQLException sqle) {
				Utility.l("e","=== MainDbAdapter.updateClient_CUST(): Error udating rowId=" + rowId +"\n sqle="+sqle);
			}
			  catch (Exception e) {
					Utility.l("e","=== MainDbAdapter.updateClient_CUST(): Error udating rowId=" + rowId +"\n e="+e);
			  }
		} 
		return ok;
	}
	/**
	 * Uses the first cached name, _id, as the key column, so the column cache must be loaded
	 * before calling.
	 */
	public boolean deleteClient_CUST(long rowId) {

		boolean ok = false;  
		try {
			if (mMainDb.delete("CUST_CLIENT", CUST_Client_Column_Names[0] + "=" + rowId, null) > 0) {
				ok =  true;
			}
		} catch (SQLException sqle) {
			Utility.l("i","=== MainDbAdapter.deleteClient_CUST(): Error deleting rowId=" + rowId +"\n sqle="+sqle);
		}
		return ok;
	}
	/**
	 * Returns all clients sorted by _NAME, positioned on the first row, or null on an SQL error.
	 * When the cache is null, the query projects every column.
	 */
	public Cursor fetchAllClient_CUST() {
		
		Cursor c ;
		try {
			c = mMainDb.query("CUST_CLIENT", CUST_Client_Column_Names, null, null, null, null, "_NAME");
			if (c != null) {
				c.moveToFirst();
			}			
		} catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchAllClient_CUST(): sqle="+sqle);
			c = null;
		}
		return c;
	}
	/**
	 * Fetches one client by _id using the cached projection. The caller checks getCount() and
	 * closes the cursor.
	 */
	public Cursor fetchClient_CUST(long rowId) throws SQLException {

		Cursor c ;
		try {
			c = mMainDb.query( true, "CUST_CLIENT", CUST_Client_Column_Names, "_id =" + rowId, null, null, null, null, null);
			if (c != null) {
				c.moveToFirst();
			}			
		} catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchClient_CUST(): rowId=" + rowId +"\n sqle="+sqle);
			c = null;
		}
		return c;
	}
	
	/**
	 * The name column is found by masageColName("NAME") and double-quoted as an identifier; the
	 * searched name is bound as a parameter.
	 */
	public Cursor fetchClient_byName_CUST(String name) throws SQLException {
		
		Cursor cCustom;
		String wrkColName;
		try {
			wrkColName = Utility.masageColName("NAME");			
			cCustom = mMainDb.query(true, "CUST_CLIENT", CUST_Client_Column_Names,
						'\"'+wrkColName+'\"'+" = ? ", new String[] { String.valueOf(name) }, null, null, null, null);	
			if (cCustom != null) {
				cCustom.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchClient_byName_CUST(): name=" + name +"\n sqle="+sqle);
			cCustom = null;
		}
		return cCustom;
	}
	/**
	 * Reports whether MASTER has CUST_CLIENT_COLUMN rows. It does not check that the table itself
	 * exists.
	 */
	public boolean does_Client_CUST_exists() {
		String table_attribute = "CUST_CLIENT_COLUMN";
		boolean ok = false;
		Cursor customCursor = fetchCustomAttr(table_attribute);
		if (customCursor != null  &&  customCursor.getCount()>0){ 
			customCursor.close();
			ok =  true;
		} else { 
			if (customCursor != null) {
				customCursor.close();
			}
			ok =  false;
		}
		return ok;
	}
	/**
	 * Reloads the product layout from MASTER and returns the cached array, or null when no layout
	 * is recorded.
	 */
	public String[] getProductColumnName() {
		get_colum_names_Product_CUST();
		return  CUST_Product_Column_Names;
	}
	/**
	 * createProduct_CUST(String[]) needs the product names already cached, for example by
	 * getProductColumnName, and returns -1 otherwise.
	 */
	public long createProduct(String[] val) {
		return createProduct_CUST(val);		
	} 
	public boolean updateProduct(long rowId, String[] val) {
		String currDBType = getCurrentDbType_CURR_QB();
		return updateProduct_CUST(rowId,val, currDBType);	
	}
	public boolean deleteProduct(long rowId) {
		return deleteProduct_CUST( rowId);
	}
	public Cursor fetchAllProduct() {
		return fetchAllProduct_CUST() ;
	}
	public Cursor fetchProduct(long rowId) {
		return fetchProduct_CUST(rowId) ;
	} 
	public Cursor fetchProduct_byName( String name){
		return fetchProduct_byName_CUST( name);		
	}
	/**
	 * Ignores anything other than Y or N. When the update matches no row, the same ContentValues
	 * gets the attribute, description and changedate added and is inserted.
	 */
	public void setUniqueNameOptionForProduct(String opt) {
		if (opt != null   &&   (opt.equalsIgnoreCase("Y") || opt.equalsIgnoreCase("N")) ) {		
			try {
				long rowNbr;
				String now;
				ContentValues args=new ContentValues(); 
				args.put("value", opt);
				rowNbr = mMainDb.update("MASTER", args, "attribute= 'PRODUCT_CUSTOM_UNIQUE_NAME'", null);
				if (rowNbr == 0) {
					now = Utility.myTimestamp();
					args.put("attribute", "PRODUCT_CUSTOM_UNIQUE_NAME");
					args.put("value", opt);
					args.put("description", "");
			        args.put("changedate", now);
					rowNbr = mMainDb.insert("MASTER", null,args);
				}
				 Utility.l("i", " === MainDbAdapter.setUniqueNameOptionForProduct(): rowNbr="+rowNbr+", opt="+opt+", ATTR_PRODUCT_DEMO_UNIQUE_NAME=PRODUCT_DEMO_UNIQUE_NAME");
			} catch (SQLException sqle) {
				 Utility.l("e", " === MainDbAdapter.setUniqueNameOptionForProduct(): opt="+opt+"\n sqle="+sqle);
			}
		}
	}
	/**
	 * Returns true only for a stored "Y". A missing row is inserted as 'N', and errors give false.
	 */
	public boolean getUniqueNameOptionForProduct() {
		boolean ok;
		Cursor c;
		String uniqueNameOption = "N";
		try {
			c = fetchCustomAttr("PRODUCT_CUSTOM_UNIQUE_NAME");   
			if (c == null) {
				//// uniqueNameOption already "N" - done above; leave it.
			    Utility.l("e","=== MainDbAdapter.getUniqueNameOptionForProduct(): === ERROR === Use Default DEFALT_UNIQUE_NAME_VALUE=N as default");
			} else  {
				if (c.getCount()>0) {
					uniqueNameOption = c.getString(c.getColumnIndexOrThrow("value"));  
					if (uniqueNameOption != null) {
						uniqueNameOption = uniqueNameOption.trim().toUpperCase();
					}
				}else {
					String now = Utility.myTimestamp();
					Utility.l("i", " === MainDbAdapter.getUniqueNameOptionForProduct(): need to add to DB: ATTR_PRODUCT_CUSTOM_UNIQUE_NAME=N" + now + " );");
					mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PRODUCT_CUSTOM_UNIQUE_NAME', 'N', ' ', " + now + " );");
				}
				c.close();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.getUniqueNameOptionForProduct(): sqle="+sqle);
		}
		ok = ((uniqueNameOption != null) && (uniqueNameOption.equalsIgnoreCase("Y")));
		return ok;
	}

	public long getProdIdByBarcode(String barcode) {
		Cursor cProdHelper;
		long prodId = -1;
		
		if (barcode == null || barcode.trim().equals("")) {
			prodId = -1;
		} else {
		
			// When several helper rows share the barcode, the first row's product id is used.
			cProdHelper = getProductByBarcode(barcode);
			
			if (cProdHelper == null){
				Utility.l("i", "=== MainDbAdapter.getProdIdByBarcode(): 1. No Products with barcode="+barcode +" found." );
			} else {
				// Column 1 of the first helper row is taken as the product id. A blank barcode, a
				// null cursor or no rows gives -1.
				if (cProdHelper.getCount() > 0) {
					prodId = cProdHelper.getLong(1);
				}
				cProdHelper.close();
			}
		}
		return prodId;
	}
	/**
	 * Returns the helper rows for a barcode, positioned on the first row. A null or blank barcode
	 * returns null, and an empty match returns an empty cursor. When the count is not 1, each row
	 * is logged before the cursor is rewound. The caller closes it.
	 */
	public Cursor getProductByBarcode(String barcode) {
		Cursor cProdHelper;
		String rowVal1;
		String rowVal2;
		String rowVal3;
	
		if (barcode == null || barcode.trim().equals("")) {
			cProdHelper = null;
		} else {

			cProdHelper = fetchProductHelperByBarcode(barcode);
			if (cProdHelper == null){
				Utility.l("i", "=== MainDbAdapter.getProductByBarcode(): 1. No Products with barcode="+barcode +", at ProductHelper table." );
			} else {
				cProdHelper.moveToFirst();
				int nbrOfProd = cProdHelper.getCount();
				if (nbrOfProd != 1) {
					Utility.l("w", "=== MainDbAdapter.getProductByBarcode(): 2. For barcode="+barcode +", number of products="+nbrOfProd 
						+ " at ProductHelper table. Should be 1."); 
					for (int i = 0; i < nbrOfProd; i++) {
						long rowId = cProdHelper.getLong(0);
						rowVal1= cProdHelper.getString(1);
						rowVal2= cProdHelper.getString(2);
						rowVal3= cProdHelper.getString(3);
						Utility.l("w", "=== MainDbAdapter.getProductByBarcode(): 3. rowId="+rowId +", rowVal1="+rowVal1
								+ ", rowVal2="+rowVal2+", rowVal3="+rowVal3); 
						cProdHelper.moveToNext();
					}
				}
				cProdHelper.moveToFirst();
			} 
		} 
		return 	cProdHelper;
	}
		
	/**
	 * Deletes every helper row with that barcode. A blank barcode does nothing, and errors are
	 * logged.
	 */
	public void deleteProductByBarcode(String barcode) {
		try {
			if (barcode == null || barcode.trim().equals("")) {
				//do nothing
			} else {
				int nbrOfRows = mMainDb.delete("PRODUCT_HELPER", "CH_PRODUCT_BARCODE = ?", new String[] { barcode });
				Utility.l("i", "=== MainDbAdapter.deleteProductByBarcode(): deleted nbrOfRows=" + nbrOfRows + "\n for barcode=" + barcode);
			}		
		} catch (Exception e) {
			Utility.l("e", " === MainDbAdapter.deleteProductByBarcode(): barcode=" + barcode +", e="+e);
		}
	}

	/**
	 * Returns CH_PRODUCT_IMG, index 3 of PR_HELPER_COL_NAMES, from the first helper row for that
	 * id and name. It returns null when either argument is null or there is no row.
	 */
	public String getProdImgByProdId(String prodId, String productName) {
		String imgPath = null;

		if (prodId == null || productName == null) {
			imgPath = null;
		} else {
			// get picture from "PRODUCT_HELPER" TABLE:
			Cursor cursImgForProduct = fetchProductHelperByIdName(prodId, productName);
			if (cursImgForProduct != null) {
				if (cursImgForProduct.getCount()>0) {
					imgPath = cursImgForProduct.getString(3);
				}
				cursImgForProduct.close();
			} 
		}
		return imgPath;
	}

	/**
	 * Chooses the description column by name after masageColName. A name containing DESCRIPTION
	 * always wins, and the last such name counts; names containing only DESCR or DESC count only
	 * while nothing has been found yet. For example, names {_id, DESC_X, _DESCRIPTION} give 2, and
	 * {_id, _DESCRIPTION, DESCR2} give 1. It returns -1 when nothing matches or no layout is
	 * cached.
	 */
	public int getProdDescrColNumber() {
		int descrCol = -1;
		String colName;
		String[] colNames;
		int nbrOfCol;
		colNames = getProductColumnName();
		if (colNames != null &&  colNames.length != 0) {
			nbrOfCol = colNames.length;
			for (int i=0;  i<nbrOfCol; i++) {
				colName = colNames[i];
				if  (colName != null) {
					colName = Utility.masageColName(colName);
					if (colName.contains("DESCRIPTION")) {
						descrCol = i;
					}
					else if (colName.contains("DESCR")) {
						if (descrCol == -1) {
							descrCol = i;
						}
					}
					else if (colName.contains("DESC")) {
						if (descrCol == -1) {
							descrCol = i;
						}
					}
				}
			}
		} else {
			//do nothing;
		}
		return descrCol;
	}
	
	/**
	 * descrCol is an index into the cached projection that fetchProduct_CUST uses, so it must come
	 * from getProdDescrColNumber on the same layout. A negative index, a missing row or any
	 * exception returns "".
	 */
	public String getProdDescrByProdId(long prodId, int descrCol) {
		Cursor c; 
		String prodDescr = "";
		if (descrCol > -1) {
			try {
				c = fetchProduct_CUST(prodId);
				if (c == null){
					prodDescr="";
				} else {
					c.moveToFirst();
					if (c.getCount() <= 0) {
						prodDescr="";
					} else {			
						prodDescr=c.getString(descrCol);
					}
					c.close();
				}
			} catch (Exception e) {
				// do nothing			
			}
		} else {
			// do nothing			
		}
		return  prodDescr;
	}
	
	public boolean create_CUST_Product_Table(String[] columnName) {
		String table_attribute = "CUST_PRODUCT_COLUMN";
		String now;
		String addColumnName;
		String wrkName;
		String wrkColName;
		String CUST_PRODUCT_TABLE_CREATE_SQL="";
		String CUST_Product_partOfCreateSql;
		String sql1,sql3;
		int i,colNbr;
		int countQNTY = 0;

		// Same rebuild sequence as the client table: drop CUST_PRODUCT, delete its column rows,
		// create the table from the given names and record each position in MASTER.
		deleteCustomTable("CUST_PRODUCT");

		sql1 = "DELETE FROM 'MASTER'"
				+ " WHERE attribute = '"+ table_attribute+"'"
				+" ;";
		Utility.l("i","=== MainDbAdapter.create_CUST_Product_Table(): sql1=\n "+sql1+"; ");
		try {
			mMainDb.execSQL(sql1);
		} catch (SQLException sqle) {
			Utility.l("i","=== MainDbAdapter.create_CUST_Product_Table(): Cound not delete old column name / column number \nsqle="+sqle);				
		}
		
		CUST_PRODUCT_TABLE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS CUST_PRODUCT";
		CUST_Product_partOfCreateSql = " ( _id integer primary key autoincrement, ";
				
		mCUST_Product_Column_Number = columnName.length;
		colNbr=mCUST_Product_Column_Number-1;
		for ( i=0; i < colNbr; i++) {	
			
			if ((columnName[i] != null)  &&  columnName[i].equalsIgnoreCase("_id")) {
				continue;
			}									

			// Among every name but the last, the first QNTY (case-insensitive) is kept and each
			// later one gets "_2" appended, in the caller's own array. For example,
			// ["NAME","QNTY","QNTY","PRICE"] becomes ["NAME","QNTY","QNTY_2","PRICE"].
			if ( (columnName[i] != null)  &&  columnName[i].equalsIgnoreCase("QNTY")) {
				if (countQNTY==0) {
					countQNTY++;
				} else {
					columnName[i] = columnName[i]+"_2";
				}
			}			
			
			wrkName = Utility.masageColName(columnName[i]);
			CUST_Product_partOfCreateSql = CUST_Product_partOfCreateSql + wrkName +  " text, ";			
		}
		// The last name is appended without the _id or QNTY checks and closes the column list.
		wrkName = Utility.masageColName(columnName[colNbr]);
		
		CUST_Product_partOfCreateSql = CUST_Product_partOfCreateSql + wrkName +  " text "
						+" ); ";
		
		CUST_PRODUCT_TABLE_CREATE_SQL = CUST_PRODUCT_TABLE_CREATE_SQL + CUST_Product_partOfCreateSql;		
		
		Utility.l("i","=== MainDbAdapter.create_CUST_Product_Table(): CUST_PRODUCT_TABLE_CREATE_SQL=\n "+CUST_PRODUCT_TABLE_CREATE_SQL);		
		try {
			mMainDb.execSQL(CUST_PRODUCT_TABLE_CREATE_SQL);
		} catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.create_CUST_Product_Table(): Error at creating table. CUST_PRODUCT_TABLE_CREATE_SQL="+CUST_PRODUCT_TABLE_CREATE_SQL
					+"\nsqle="+sqle);
			return false;
		}
		
		now = Utility.myTimestamp();
		sql3 = "";
		try {
			addColumnName = "_id";
			sql3 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					+" VALUES ('"+table_attribute+"', '" + addColumnName + "', '0', "+now+" );";
			Utility.l("i","=== MainDbAdapter.create_CUST_Product_Table(): for _id, sql3=\n"+sql3);
			mMainDb.execSQL(sql3);
			
			for ( i=0; i < mCUST_Product_Column_Number; i++) {	
				if ((columnName[i] != null)  &&  columnName[i].equalsIgnoreCase("_id")) {
					continue;
				}					
				addColumnName = columnName[i];
				// Position is the input index plus one, so a skipped _id entry leaves its position
				// unused.
				int j = i+1;
				wrkColName = Utility.masageColName(addColumnName);				
				sql3 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
						+" VALUES ('"+table_attribute+"', '" + wrkColName + "', '" + j + " ', "+now+" );";
				Utility.l("i"," i="+i+", sql3="+sql3);
				mMainDb.execSQL(sql3);
			}	
		} catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.create_CUST_Product_Table(): Error at creating column names for CUST_PRODUCT at MASTER table.\n sql3="+sql3
					+"\n sqle="+sqle);
			return false;
		}
		
		// Caches the caller's array, including any "_2" renames made above.
		CUST_Product_Column_Names = columnName;
		return true;
	}
	/**
	 * Same position-indexed load as the client version: an out-of-range position is logged and
	 * leaves a null slot, and a missing layout sets the cache to null.
	 */
	public void get_colum_names_Product_CUST() {
		int columnValueIndex, columnDescrIndex;
		String table_attribute = "CUST_PRODUCT_COLUMN";
		int tableColNbr;
		String colName;
		int indx;
				
		Cursor customCursor = fetchCustomAttr( table_attribute);
		if (customCursor == null || customCursor.getCount()<=0) {
			Utility.l("i","=== MainDbAdapter.get_colum_names_Product_CUST(): CUST_PRODUCT table does not exists. customCursor.getCout() == 0 " );
			CUST_Product_Column_Names = null;			
			if (customCursor != null) {
				customCursor.close();
			}
			return;
		} else {
			tableColNbr = customCursor.getCount(); 
			CUST_Product_Column_Names  = new String[tableColNbr];
			
			columnValueIndex = customCursor.getColumnIndexOrThrow("value");
			columnDescrIndex = customCursor.getColumnIndexOrThrow("description");
			for (int i = 1; i <= tableColNbr; i++) {
				colName =  customCursor.getString(columnValueIndex);
				indx = customCursor.getInt(columnDescrIndex);
				if (indx >= 0 && indx < tableColNbr) {
					CUST_Product_Column_Names[indx]= colName;
				} else {
					Utility.l("e", "=== MainDbAdapter.get_colum_names_Product_CUST(): index out of range!\n indx="+indx
							+ " but table range 1 to tableColNbr=" + tableColNbr + "; 0 reserved for _id"
							+ "\n column name colName="+colName+" will not be saved to the CUST_Product_Column_Names table;");
				} 
				customCursor.moveToNext();
			}
			customCursor.close();
		}
	}
	/**
	 * More lenient than the client and vendor checks: when there are fewer values than columns but
	 * at least one, it returns true. createProduct_CUST then fills the missing columns with "",
	 * and updateProduct_CUST leaves them unchanged. For example, 7 columns with 5 values passes.
	 * More values than columns, or none, fails.
	 */
	public boolean check_consistency_Product_CUST(String[] columnValue) {
		
		boolean ok = true;
		int tableColNbr = 0;
		int valuesColNbr = 0;
		String newColumnValue[];
		
		if (CUST_Product_Column_Names == null) {
			get_colum_names_Product_CUST();
		}
		if (CUST_Product_Column_Names != null) {
			tableColNbr = CUST_Product_Column_Names.length;
		}
		
		if (columnValue == null) {
			Utility.l("i","=== MainDbAdapter.check_consistency_Product_CUST(): arg. columnValue[] is null;");
		} else {
			valuesColNbr = columnValue.length;
		}			
		if (tableColNbr == 0  ||  valuesColNbr == 0  ||  tableColNbr != valuesColNbr) {
			
			if (tableColNbr > valuesColNbr && valuesColNbr > 0) {
				newColumnValue = new String[tableColNbr];
				for (int i = 0; i< tableColNbr; i++) {
					if (i<valuesColNbr) {
						newColumnValue[i] = columnValue[i];
						
					} else {
						newColumnValue[i] = "";
					}
				}
				return ok;
			}
			
			Utility.l("e","=== MainDbAdapter.check_consistency_Product_CUST():  Nbr of column != Nbr of values: \n tableColNbr="+ tableColNbr 
				+"valuesColNbr= " + valuesColNbr);
			if (CUST_Product_Column_Names != null) {
				Utility.l("e","continue: CUST_Product_Column_Names="+ CUST_Product_Column_Names.toString());
			}
			if (columnValue != null) {
			   Utility.l("e","continue: columnValue="+ columnValue.toString());
			}
			ok = false;
		}		
		
		return ok;
	}
	/**
	 * Returns the cached names passed through masageColName and updates the column count. It does
	 * not load the cache itself and returns null when the cache is empty.
	 */
	public String[] getRealProductColumnNames() {
		int colNbr;
		String[] colNames = null;
		if (CUST_Product_Column_Names == null) {
			return null;
		}
		colNbr = CUST_Product_Column_Names.length;
		mCUST_Product_Column_Number = colNbr;
		colNames = new String[colNbr];
		for (int i = 0; i < colNbr; i++) {
			colNames[i] = Utility.masageColName(CUST_Product_Column_Names[i]);
		}
		return colNames;
	}
	/**
	 * Uses the real column names and their count. It returns -1 when no product layout is cached.
	 */
	public long createProduct_CUST(String[] columnValue) {
		String[] colNames = null;
		int colNbr;
		long invalidId = -1;
		
		colNames = getRealProductColumnNames();
		if (colNames != null) {
			colNbr = colNames.length;
			return createProduct_CUST(colNames,  columnValue, colNbr);
		} else {
			return invalidId;
		}
	}
	/**
	 * Writes colNbr columns, putting "" where the value array is shorter. For example, 7 names and
	 * values {id, "Bolt", "M6"} store "" in the last four columns. Returns the new row id, or -1.
	 */
	public long createProduct_CUST(String[] columnName, String[] columnValue, int colNbr) {
		long invalidId = -1;
		long rowId = 0;
		ContentValues args = new ContentValues();

		if (columnName == null) {
			columnName = getRealProductColumnNames();
		}
		
		if (check_consistency_Product_CUST(columnValue)) {
			
			for (int i=0; i < colNbr; i++) {
				
				args.put(columnName[i], i < columnValue.length ? columnValue[i] : "");
			}	
			try {
				rowId = mMainDb.insert("CUST_PRODUCT", null, args);			
			} catch (SQLException e) {
				Utility.l("e","=== MainDbAdapter.createProduct_CUST(): Error inserting columnValue[]= "+ columnValue.toString() + ";");
				return  invalidId;
			}
			return rowId;
		} else {
			return invalidId;
		}
	}





/**
 * Column 0 is always written. From column 1, or 4 for "QuickBooks DB", only non-null values inside
 * the value array's length are written, so a short array updates just its leading columns.
 */
public boolean updateProduct_CUST(long rowId, String[] columnValue, String currDBType)   
{
  boolean result = false;
  ContentValues args = new ContentValues();

  if (!check_consistency_Product_CUST(columnValue)) 
    return result;
  mCUST_Product_Column_Number = CUST_Product_Column_Names.length; 

  args.put(CUST_Product_Column_Names[0], columnValue[0]); 
  
  // if it is QBDB - then skip the 1st part of table = it is QB self staff 
  int k = 1;
  if (currDBType.equals("QuickBooks DB"))
  {
    k = 4;
  }

  for (int i = k; i < mCUST_Product_Column_Number; i++) 
    if (i < columnValue.length && columnValue[i] != null)
      args.put(CUST_Product_Column_Names[i], columnValue[i]); 
  
  try 
  {
    if (mMainDb.update("CUST_PRODUCT", args, "_id =" + rowId, null) > 0)
    { 
      result = true; 
    } 
  } 
  catch (SQLException sqle) 
  {
    Utility.l("e", 
        "=== MainDbAdapter.updateProduct_CUST(): Error udating rowId=" 
        + rowId + "\n sqle=" + sqle);
  } catch (Exception e) 
  {
    Utility.l("e", 
        "=== MainDbAdapter.updateProduct_CUST(): Error udating rowId=" 
        + rowId + "\n e=" + e);
  }

  return result;
}

/**
 * Deletes by the first cached column name, which is _id in the recorded layouts.
 */
public boolean deleteProduct_CUST(long rowId) 
{  
  boolean result = false;
  try 
  {
      if (mMainDb.delete("CUST_PRODUCT", CUST_Product_Column_Names[0] 
          + "=" + rowId, null) > 0) result = true;
  } 
  catch (SQLException sqle) 
  { 
    Utility.l("i",
        "=== MainDbAdapter.deleteProduct_CUST(): Error deleting rowId=" 
        + rowId + "\n sqle=" + sqle);
  }
  return result;
}

/**
 * All products sorted by _NAME, positioned on the first row, or null after a logged SQL error.
 */
public Cursor fetchAllProduct_CUST() 
{
  Cursor cursor = null;

  try
  {
    cursor = mMainDb.query("CUST_PRODUCT", CUST_Product_Column_Names, null,
        null, null, null, "_NAME");
    if (cursor != null)
      cursor.moveToFirst();
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e", "=== MainDbAdapter.fetchAllProduct_CUST(): sqle=" + sqle); 
  }

  return cursor;
}

/**
 * One product by _id using the cached projection, the same projection whose indexes
 * getProdDescrColNumber returns.
 */
public Cursor fetchProduct_CUST(long rowId) throws SQLException 
{
  Cursor cursor = null;

  try
  {
    cursor = mMainDb.query(true, "CUST_PRODUCT", CUST_Product_Column_Names,
        "_id =" + rowId, null, null, null, null, null);
    if (cursor != null)
      cursor.moveToFirst();
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e", "=== MainDbAdapter.fetchProduct_CUST(): rowId=" 
        + rowId + "\n sqle=" + sqle); 
  }

  return cursor;
}

/**
 * The name column is found through masageColName("NAME"); the product name is bound as a
 * parameter.
 */
public Cursor fetchProduct_byName_CUST(String name) throws SQLException 
{
  Cursor cursor = null;

  try
  {
    String wrkColName = Utility.masageColName("NAME");
    cursor = mMainDb.query(true, "CUST_PRODUCT", CUST_Product_Column_Names,
        "\"" + wrkColName + "\"" + " = ?", new String[] { String.valueOf(name) }, null, null,
        null, null);
    if (cursor != null)
      cursor.moveToFirst();
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e"
        , "=== MainDbAdapter.fetchProduct_byName_CUST(): name=" 
          + name + "\n sqle=" + sqle); 
  }

  return cursor;
}

/**
 * True when MASTER records at least one CUST_PRODUCT_COLUMN row.
 */
public boolean does_Product_CUST_exists() 
{

  Cursor customCursor = fetchCustomAttr("CUST_PRODUCT_COLUMN");
  if (customCursor == null || customCursor.getCount() == 0 ) 
  {
    if (customCursor != null) customCursor.close();
    return false;
  } 
  customCursor.close();
  return true;
}

/**
 * Reloads the vendor layout from MASTER before returning the cached names.
 */
public String[] getVendorColumnName() 
{
  get_colum_names_Vendor_CUST();
  return CUST_Vendor_Column_Names;
}

public long createVendor(String[] val) 
{
  return createVendor_CUST(val); 
}

/**
 * Passes "CUSTOM DB", so vendor updates start at column 1.
 */
public boolean updateVendor(long id, String[] val)   
{
  String currDBType = getCurrentDbType_CURR_QB();
  return updateVendor_CUST(id, val, currDBType); 
}

public boolean deleteVendor(long rowId) 
{ 
  return deleteVendor_CUST(rowId);  
}

public Cursor fetchAllVendor() 
{ 
  return fetchAllVendor_CUST(); 
}

public Cursor fetchVendor(long rowId) 
{ 
  return fetchVendor_CUST(rowId); 
}

public Cursor fetchVendor_byName(String name) 
{ 
  return fetchVendor_byName_CUST(name); 
}

   // Saves the unique business name option for vendors to DB
public void setUniqueNameOptionForVendor(String opt) 
{
  
  // Ignores anything other than Y or N. It updates VENDOR_CUSTOM_UNIQUE_NAME, and when no row
  // changed it inserts one with the option.
  if (opt == null ||  //  save only valid values
      !(opt.equalsIgnoreCase("Y") 
          ||opt.equalsIgnoreCase("N"))) return;

  try
  {
    ContentValues args = new ContentValues();
    args.put("value", opt);
    long rowNbr = mMainDb.update("MASTER", args, 
        "attribute= 'VENDOR_CUSTOM_UNIQUE_NAME'", null);
    if (rowNbr == 0) // row does not exists - add new;
    {
      String now = Utility.myTimestamp();
      args.put("attribute", "VENDOR_CUSTOM_UNIQUE_NAME");
      args.put("value", opt);
      args.put("description", "");
      args.put("changedate", now);
      rowNbr = mMainDb.insert("MASTER", null, args);
    }
    Utility.l("i", 
        " === MainDbAdapter.setUniqueNameOptionForVendor(): rowNbr=" 
        + rowNbr + ", opt=" + opt + ", ATTR_VENDOR_DEMO_UNIQUE_NAME=VENDOR_DEMO_UNIQUE_NAME");
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e", 
      " === MainDbAdapter.setUniqueNameOptionForVendor(): opt=" 
      + opt + "\n sqle=" + sqle); 
  }
}

   // Reads the unique business name option for vendors from DB
public boolean getUniqueNameOptionForVendor() 
{
  // Returns true only for a stored "Y" after trimming and upper-casing. A missing row is inserted
  // as 'N'.
  String uniqueNameOption = "N";

  try
  {
    Cursor c = fetchCustomAttr("VENDOR_CUSTOM_UNIQUE_NAME");
    if (c != null)
    {
      if (c.getCount() > 0)
      {
        uniqueNameOption = 
            c.getString(c.getColumnIndexOrThrow("value"));
        if (uniqueNameOption != null)
          uniqueNameOption = uniqueNameOption.trim().toUpperCase();
      }
      else // row does not exists - add one with default 'N'
      {
        String now = Utility.myTimestamp();
        Utility.l("i"
            , " === MainDbAdapter.getUniqueNameOptionForVendor()" 
              + ": need to add to DB: ATTR_VENDOR_CUSTOM_UNIQUE_NAME=N" 
              + now + " );");
        mMainDb.execSQL(
            " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
            + " VALUES ('VENDOR_CUSTOM_UNIQUE_NAME', 'N', ' ', " + now + " );");
      }
      c.close();
    }
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e", 
      " === MainDbAdapter.getUniqueNameOptionForVendor(): sqle="+ sqle); 
  }
  
  if (uniqueNameOption != null 
      && uniqueNameOption.equalsIgnoreCase("Y"))
    return true;
  
  return false;
}

public boolean create_CUST_Vendor_Table(String[] columnName) 
{
  // drop current table
  deleteCustomTable("CUST_VENDOR");
  // Vendor rebuild: drop the table, clear its MASTER column rows, then create and record the new
  // layout, in the same order as for clients.
  String sql1 = 
      "DELETE FROM 'MASTER' WHERE attribute = '" 
      + "CUST_VENDOR_COLUMN" + "' ;";
  Utility.l("i", 
      "=== MainDbAdapter.create_CUST_Vendor_Table(): sql1=\n " + sql1 + "; ");
  try 
  {
    mMainDb.execSQL(sql1);// clean CUST_VENDOR_COLUMN in the MASTER
  }
  catch (SQLException sqle) 
  { 
    Utility.l("i", 
        "=== MainDbAdapter.create_CUST_Vendor_Table()" 
        + ": Cound not delete old column name / column number " 
        + "\nsqle=" + sqle);
  }

  // create creating sql
  String CUST_Vendor_partOfCreateSql
      = " ( _id integer primary key autoincrement, ";

  mCUST_Vendor_Column_Number = columnName.length;
  // Every name but the last, except _id, becomes a text column; the last name closes the list
  // unchecked.
  int colNbr = mCUST_Vendor_Column_Number - 1;
  for (int i = 0; i < colNbr; i++)
    if ((columnName[i] == null 
        || !columnName[i].equalsIgnoreCase("_id")))
    { // _id primary key autoincrement already;
      String wrkName = Utility.masageColName(columnName[i]);
      CUST_Vendor_partOfCreateSql += wrkName + " text, ";
    }
  String wrkName = Utility.masageColName(columnName[colNbr]);  
  CUST_Vendor_partOfCreateSql += wrkName + " text ); ";
  
  String CUST_VENDOR_TABLE_CREATE_SQL =
      "CREATE TABLE IF NOT EXISTS CUST_VENDOR" 
      + CUST_Vendor_partOfCreateSql;
  Utility.l("i", 
      "=== MainDbAdapter.create_CUST_Vendor_Table()" 
      + ": CUST_VENDOR_TABLE_CREATE_SQL=\n " 
      + CUST_VENDOR_TABLE_CREATE_SQL);

  // create CUST_VENDOR table
  try 
  {
    mMainDb.execSQL(CUST_VENDOR_TABLE_CREATE_SQL);
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e",
        "=== MainDbAdapter.create_CUST_Vendor_Table()" 
        + ": Error at creating table." 
        + " CUST_VENDOR_TABLE_CREATE_SQL=" 
        + CUST_VENDOR_TABLE_CREATE_SQL + "\nsqle=" + sqle);
    return false;
  }

  // save column names/number to MASTER
  String now = Utility.myTimestamp();
  String idColName, sql3 = "";
  try
  { // need to preserve the order - it is same as table columns
    idColName = "_id"; // for _id, which is created automatically
    sql3 = 
        "INSERT INTO 'MASTER' ( attribute, value, description, changedate )" 
        + "  VALUES ('CUST_VENDOR_COLUMN', '" 
        + idColName + "', '0', " + now + " );";
    Utility.l("i", 
        "=== MainDbAdapter.create_CUST_Vendor_Table(): for _id, sql3=\n" 
        + sql3);
    mMainDb.execSQL(sql3);

    for (int i = 0; i < mCUST_Vendor_Column_Number; i++)
      if ((columnName[i] == null ||
           !columnName[i].equalsIgnoreCase("_id")))
      { // _id primary key autoincrement already;
        // The stored position is the input index plus one. _id has already been stored with 0
        // above.
        int j = i + 1; // _id already has 0;
        String wrkColName = Utility.masageColName(columnName[i]);
        sql3 = 
            "INSERT INTO 'MASTER' ( attribute, value, description, changedate )" 
            + "  VALUES ('CUST_VENDOR_COLUMN', '" 
            + wrkColName 
            + "', '" + j 
            + " ', " + now 
            + " );";
        Utility.l("i"
            , " i=" + i 
            + ", sql3=" + sql3);
        mMainDb.execSQL(sql3);
      }
  } 
  catch (SQLException sqle) 
  {
    Utility.l("e", 
        "=== MainDbAdapter.create_CUST_Vendor_Table()" 
        + ": Error at creating column names for CUST_VENDOR at MASTER table." 
        + "\n sql3=" + sql3 
        + "\n sqle=" + sqle);
    return false;
  }

  CUST_Vendor_Column_Names = columnName;
  return true;
}

public void get_colum_names_Vendor_CUST() 
{
  // read column count and column names at CUST_VENDOR
  Cursor customCursor = fetchCustomAttr("CUST_VENDOR_COLUMN");
  // A missing layout clears the cache, so later calls that index the vendor names must check for
  // null.
  if (customCursor == null 
      || customCursor.getCount() == 0) 
  {
    Utility.l("i", 
        "=== MainDbAdapter.get_colum_names_Vendor_CUST()" 
        + ": CUST_VENDOR table does not exists." 
        + " customCursor.getCout() == 0 ");
    CUST_Vendor_Column_Names = null;
    if (customCursor != null) customCursor.close();
    return;
  }
  
  // get  CUST_Vendor_Column_Names to in memory variable
  int tableColNbr = customCursor.getCount();
  // The array length equals the number of column rows. With the seeded seven vendor rows that is
  // seven names at positions 0 to 6.
  CUST_Vendor_Column_Names = new String[tableColNbr];
  int valueIndex = customCursor.getColumnIndexOrThrow("value");
  int descriptionIndex = customCursor.getColumnIndexOrThrow("description");
  String colName;
  int indx;
  for (int i=1; i<=tableColNbr; i++)
  {
    colName = customCursor.getString(valueIndex);
    indx = customCursor.getInt(descriptionIndex);
    if ((indx >=0) && (indx < tableColNbr))
      CUST_Vendor_Column_Names[indx] = colName;
    else
    {
      Utility.l("e"
          , "=== MainDbAdapter.get_colum_names_Vendor_CUST()" 
            + ": index out of range!" 
            + "\n indx=" + indx 
            + " but table range 1 to tableColNbr=" 
            + tableColNbr 
            + "; 0 reserved for _id" 
            + "\n column name colName=" + colName 
            + " will not be saved to the CUST_Vendor_Column_Names table;");
    }
    customCursor.moveToNext();
  }
  
  customCursor.close();
}

/**
 * Strict check: the number of values must equal the number of cached vendor columns, and both must
 * be greater than zero.
 */
public boolean check_consistency_Vendor_CUST(String[] columnValue) 
{
  int tableColNbr = 0;
  int valuesColNbr = 0;

  if (CUST_Vendor_Column_Names == null) 
  {
     get_colum_names_Vendor_CUST();
  } 
  if (CUST_Vendor_Column_Names != null) 
  {
    tableColNbr = CUST_Vendor_Column_Names.length;
  }

  if (columnValue == null) 
  {
    Utility.l("i",
        "=== MainDbAdapter.check_consistency_Vendor_CUST():" 
        + " arg. columnValue[] is null;");
  }
  else 
  {
    valuesColNbr = columnValue.length;
  }
  
  if ((tableColNbr == 0) || (valuesColNbr == 0) 
   || (tableColNbr != valuesColNbr)) 
  {
    Utility.l("e",
        "=== MainDbAdapter.check_consistency_Vendor_CUST():" 
        + "  Nbr of column != Nbr of values: \n" 
        + " tableColNbr=" + tableColNbr + "" 
        + "valuesColNbr= " + valuesColNbr);

    if (CUST_Vendor_Column_Names != null) 
      Utility.l("e"
          , "continue: CUST_Vendor_Column_Names=" 
            + CUST_Vendor_Column_Names.toString());
    if (columnValue != null) 
      Utility.l("e"
          , "continue: columnValue=" 
            + columnValue.toString());
    
    return false;
  }
  
  return true;
}

/**
 * Writes each value under its masaged column name, position by position. Returns the new row id,
 * or -1 when the check or the insert fails.
 */
public long createVendor_CUST(String[] columnValue) 
{
  long errorRowId = -1;
  ContentValues args = new ContentValues();
  
  if (!check_consistency_Vendor_CUST(columnValue)) return errorRowId;
  
  mCUST_Vendor_Column_Number = CUST_Vendor_Column_Names.length; 
  for (int i = 0; i < mCUST_Vendor_Column_Number; i++)
  {
    String wrkColName = 
        Utility.masageColName(CUST_Vendor_Column_Names[i]);
    args.put(wrkColName, columnValue[i]); 
    Utility.l("i", 
        "=== MainDbAdapter.createVendor_CUST()" 
        + ": args.put " + wrkColName 
        + "=" + columnValue[i] + ";");
  }

  try 
  {
    return mMainDb.insert("CUST_VENDOR", null, args);
  } 
  catch (SQLException e) 
  {
    Utility.l("e", 
        "=== MainDbAdapter.createVendor_CUST()" 
        + ": Error inserting columnValue[]= " 
        + columnValue.toString() + ";");
  }
  
  return errorRowId;
}

/**
 * Same update rules as updateClient_CUST: column 0 is always written, and from column 1 (or 4)
 * only non-null values replace stored ones.
 */
public boolean updateVendor_CUST(long rowId
    , String[] columnValue, String currDBType)   
{  
  boolean result = false;
  ContentValues args = new ContentValues();

  if (!check_consistency_Vendor_CUST(columnValue)) return result;
  
  mCUST_Vendor_Column_Number = CUST_Vendor_Column_Names.length; 

  args.put(CUST_Vendor_Column_Names[0], columnValue[0]); 
  
  // if it is QBDB - then skip the 1st part of table = it is QB self staff 
  int k = 1;
  if (currDBType.equals("QuickBooks DB"))
  {
    k = 4;
  }

  for (int i = k; i < mCUST_Vendor_Column_Number; i++) 
    if (columnValue[i] != null)
      args.put(CUST_Vendor_Column_Names[i], columnValue[i]); 
  
  try 
  {
    if (mMainDb.update("CUST_VENDOR", args, "_id =" + rowId, null) > 0)
    { 
      result = true; 
    } 
  } 
  catch (SQLException sqle) 
  { 
    Utility.l("e"
        , "=== MainDbAdapter.updateVendor_CUST()" 
          + ": Error udating rowId=" + rowId + "\n sqle=" + sqle);
  } catch (Exception e) 
  {
    Utility.l("e", "=== MainDbAdapter.updateVendor_CUST()" 
        + ": Error udating rowId=" + rowId + "\n e=" + e); 
  }
  
  return result;
}

/**
 * Deletes by the first cached vendor column name, which is _id in the recorded layouts.
 */
public boolean deleteVendor_CUST(long rowId)
{  
  boolean result = false;
  try 
  {
      if (mMainDb.delete("CUST_VENDOR", CUST_Vendor_Column_Names[0]
          + "=" + rowId, null) > 0) result = true;
  } 
  catch (SQLException sqle) 
  { 
    Utility.l("i", 
        "=== MainDbAdapter.deleteVendor_CUST()" 
        + ": Error deleting rowId=" + rowId + "\n sqle=" + sqle);
  }
  return result;}

/**
 * All vendors sorted by _NAME, or null after a logged SQL error.
 */
public Cursor fetchAllVendor_CUST() 
{
  Cursor cursor = null;
  try
  {
    cursor = mMainDb.query("CUST_VENDOR", CUST_Vendor_Column_Names, null,
        null, null, null, "_NAME");
    if (cursor != null) cursor.moveToFirst();
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e"
        , "=== MainDbAdapter.fetchAllVendor_CUST()" 
          + ": sqle=" + sqle); 
  }

  return cursor;
}

/**
 * One vendor by _id, positioned on its first row.
 */
public Cursor fetchVendor_CUST(long rowId) throws SQLException 
{
  Cursor cursor = null;
  try
  {
    cursor = mMainDb.query(true, "CUST_VENDOR"
        , CUST_Vendor_Column_Names
        , "_id =" + rowId, null, null, null, null, null);
    if (cursor != null) cursor.moveToFirst();
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e"
        , "=== MainDbAdapter.fetchVendor_CUST()" 
          + ": rowId=" + rowId + "\n sqle=" + sqle); 
  }

  return cursor;
}

/**
 * Vendor lookup by name with the massaged NAME column double-quoted.
 */
public Cursor fetchVendor_byName_CUST(String name) throws SQLException 
{
  Cursor cursor = null;
  try
  {
    String wrkColName = Utility.masageColName("NAME");    
    cursor = mMainDb.query(true, "CUST_VENDOR", CUST_Vendor_Column_Names,
        "\"" + wrkColName + "\"" + " = ?", new String[] { String.valueOf(name) }, null, null,
        null, null);
    if (cursor != null) cursor.moveToFirst();
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e"
        , "=== MainDbAdapter.fetchVendor_byName_CUST()" 
          + ": name=" +  name + "\n sqle=" + sqle); 
  }

  return cursor;
}

/**
 * True when CUST_VENDOR_COLUMN rows exist in MASTER; SQL errors give false.
 */
public boolean does_Vendor_CUST_exists() 
{
  boolean result = false;
  Cursor customCursor = null;
  try
  {
    customCursor = fetchCustomAttr("CUST_VENDOR_COLUMN");
    if (customCursor == null || customCursor.getCount() == 0 ) 
    {
      if (customCursor != null) customCursor.close();
    } 
    else
    {
      customCursor.close();
      result = true;
    }
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e", 
        "=== MainDbAdapter.does_Vendor_CUST_exists()" 
        + ": sqle=" + sqle); 
  }
  
  return result;
}

/**
 * Drops CURRENT_ORDER and recreates it empty, so every field of the order being edited is lost.
 */
public void createCurrentOrderTable ()
{
  try
  {
    mMainDb.execSQL("DROP TABLE IF EXISTS 'CURRENT_ORDER'");
  }
  catch (SQLException sqle) 
  { 
    Utility.l("e"
        , "=== MainDbAdapter.createCurrentOrderTable()" 
          + ": sqle=" + sqle); 
  }
  
  mMainDbHelper.create_Current_Order_table(mMainDb);
  
  return;
}

/**
 * Upsert by field name. When no row exists, the new row's _id is returned. When a row exists, its
 * first match is updated and the return is updateCurrentOrder's changed-row count, so a successful
 * update returns 1, not the row id.
 */
public long insert_update_CurrentOrderField(String currOrdFieldName
    , String currOrdFieldValue)
{
  long rowId = -1;
  
  // get current field value for passed in field name
  Cursor c = fetchCurrentOrderField(currOrdFieldName);
  if (c == null) 
    rowId = insertCurrentOrderField(currOrdFieldName, currOrdFieldValue);
  else 
  {
    if (c.getCount() == 0)
      rowId = insertCurrentOrderField(currOrdFieldName, currOrdFieldValue);
    else // exists - update;
    {
      long ordRowId = c.getLong(0);
      rowId = updateCurrentOrder(ordRowId, currOrdFieldName, currOrdFieldValue);
    } 
    c.close();
  }

  return rowId;
}

/**
 * Returns the value, CURR_ORD_COL_NAMES index 2, of the first row with that field name, or null
 * when there is none.
 */
public String get_CurrentOrderField(String currOrdFieldName)
{
  String currOrdFieldValue;

  // get current field value for passed in field name
  Cursor c = fetchCurrentOrderField(currOrdFieldName);
  if (c == null || (c != null && c.getCount() == 0))
  {
    Utility.l("i"
        , "=== OrderNewEdit.get_CurrentOrderField()" 
          + ": currOrdFieldName=" + currOrdFieldName 
          + " not found at Current Order table.");
    currOrdFieldValue = null;
  } 
  else // exists
  {
      c.moveToFirst(); // just in case
      currOrdFieldValue = c.getString(2);
  } 
  if (c != null) c.close();
  
  return currOrdFieldValue;
}

/**
 * Exact match on CURR_ORD_FIELD_NAME with a bound argument, positioned on the first row, or null
 * after a logged SQL error.
 */
public Cursor fetchCurrentOrderField(String fieldName) throws SQLException 
{
  Cursor cursor = null;
  try
  {
    cursor = mMainDb.query(true, "CURRENT_ORDER", CURR_ORD_COL_NAMES,
        "\"CURR_ORD_FIELD_NAME\" = ?", new String[] { String.valueOf(fieldName) }, null, null,
        null, null);
      if (cursor != null) cursor.moveToFirst();
  }  
  catch (SQLException sqle) 
  { 
    Utility.l("e"
        , " === MainDbAdapter.fetchCurrentOrderField()" 
          + ": fieldName=" + fieldName + ",\n sqle=" + sqle.getMessage()); 
  }

  return cursor;
}






	// Update Current Order field by row id =_id
	public int updateCurrentOrder(long rowId, String currOrdFieldName,
			String currOrdFieldValue) {
		// Overwrites the field name and value of the row with that _id and clears the four product
		// columns to "". Returns the number of rows changed, and 0 for a non-positive id or a
		// blank name.
		int retCode = 0;

		ContentValues initialValues = new ContentValues();

		if (rowId > 0 && (currOrdFieldName != null)
				&& (!currOrdFieldName.trim().equals(""))) {

			initialValues.put("CURR_ORD_FIELD_NAME", currOrdFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", currOrdFieldValue);
			initialValues.put("CURR_ORD_PROD_NAME", "");
			initialValues.put("CURR_ORD_PROD_PRICE", "");
			initialValues.put("CURR_ORD_PROD_AMT", "");
			initialValues.put("CURR_ORD_PROD_TAXABLE", "");

			try {
				// update record
				retCode = mMainDb.update("CURRENT_ORDER", initialValues, "_id"
						+ " = " + rowId, null);
			} catch (SQLException sqle) {
				Utility.l("e",
						"=== MainDbAdapter.updateCurrentOrder(): Error udating rowId="
								+ rowId + "\n sqle=" + sqle);
			}

		} else
			Utility.l("e",
					"=== MainDbAdapter.updateCurrentOrder(): illegal rowId="
							+ rowId + ", currOrdFieldName=" + currOrdFieldName
							+ ", should be not empty and not null");

		return retCode;
	}

	// Insert new Product 
	public long insert_update_CurrentOrderField_Product(
			String currOrdFieldName, String currOrdFieldValue,
			String currName, String currPrice, String currAmt,
			String currTaxable) {
		// Keeps at most one regular row and one "Discount" row per product name. The first
		// matching row is updated when it is the same kind as the new price; otherwise a second
		// row of the same kind is updated, or a new row is inserted. For example, if "Bolt" has
		// regular row 5, adding a Discount inserts a new row, and adding another regular price
		// updates row 5. A null price on either side always inserts.
		long recCurrOrdId = -1;
		Cursor mCurrOrd = null;

		// //////////// allow product only with distinct price
		if ((currOrdFieldName != null) && (currOrdFieldName.equals("PRODUCT"))) {

			mCurrOrd = fetchCurrentOrder_ProdByName(currName);
			// if this new Current Order - no record select in DB

			if (mCurrOrd == null)
				recCurrOrdId = insertCurrentOrderProdField(currOrdFieldName,
						currOrdFieldValue, currName, currPrice, currAmt,
						currTaxable);
			// no record in cursor - insert
			else if (mCurrOrd.getCount() == 0) {
				// free allocated cursor
				mCurrOrd.close();
				// create new record for product
				recCurrOrdId = insertCurrentOrderProdField(currOrdFieldName,
						currOrdFieldValue, currName, currPrice, currAmt,
						currTaxable);
			} else {// record exists

				// The first row's id is kept, so updating the first row returns its id.
				recCurrOrdId = mCurrOrd.getLong(0);

				// price of the existing record
				String recCurrOrdPrice = mCurrOrd.getString(4);

				if ((currPrice != null) && (recCurrOrdPrice != null)) {

					// regular and/or Discount records exist
					if ( // insert discount over discount
					(currPrice.equals("Discount") && recCurrOrdPrice
							.equals("Discount"))
							|| // insert regular product over regular product
							(!currPrice.equals("Discount") && !recCurrOrdPrice
									.equals("Discount"))) {// update
						// free allocated cursor
						mCurrOrd.close();
						updateCurrentOrderProdField(recCurrOrdId,
								currOrdFieldValue, currName, currPrice, currAmt,
								currTaxable);
					} else {// Discount at cursor and Regular at screen
						// With one Discount row and one regular row, the second row may be the one
						// of the matching kind.
						if (mCurrOrd.moveToNext()) {// second record exists
							// id and price of the second record
							long secondRecId = mCurrOrd.getLong(0);
							recCurrOrdPrice = mCurrOrd.getString(4);
							if (recCurrOrdPrice != null && ( // insert discount over discount
							(currPrice.equals("Discount") && recCurrOrdPrice
									.equals("Discount"))
									|| // insert regular product over regular product
									(!currPrice.equals("Discount") && !recCurrOrdPrice
											.equals("Discount")))) {

								// free allocated cursor
								mCurrOrd.close();
								recCurrOrdId = secondRecId;
								updateCurrentOrderProdField(recCurrOrdId,
										currOrdFieldValue, currName, currPrice,
										currAmt, currTaxable);
							} else {// add second record
								// free allocated cursor
								mCurrOrd.close();
								recCurrOrdId = insertCurrentOrderProdField(currOrdFieldName,
										currOrdFieldValue, currName, currPrice,
										currAmt, currTaxable);
							}
						} else {// there are only one Discount record
							// free allocated cursor
							mCurrOrd.close();
							recCurrOrdId = insertCurrentOrderProdField(currOrdFieldName,
									currOrdFieldValue, currName, currPrice,
									currAmt, currTaxable);
						}
					}
				} else {// insert price null

					// free allocated cursor
					mCurrOrd.close();
					// add sec ond record
					recCurrOrdId = insertCurrentOrderProdField(currOrdFieldName,
							currOrdFieldValue, currName, currPrice, currAmt,
							currTaxable);

				}
			}
		} else
			Utility.l("w",
					"=== MainDbAdapter.insert_update_CurrentOrderField_Product(): illegal currOrdFieldName="
							+ currOrdFieldName
							+ ", should be not null and equals to  'PRODUCT'");

		return recCurrOrdId;
	}// end insert_update_CurrentOrderField_Product

	// For currOrdFieldName different from PRODUCT
	// SpecialNotes, Employee
	public long insertCurrentOrderField(String currOrdFieldName,
			String currOrdFieldValue) {
		// Inserts a non-product field with the four product columns set to "". Returns the new
		// _id, or -1 for a null or blank name.
		long retCode = -1;

		ContentValues initialValues = new ContentValues();

		if ((currOrdFieldName != null)
				&& (!currOrdFieldName.trim().equals(""))) {
			initialValues.put("CURR_ORD_FIELD_NAME", currOrdFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", currOrdFieldValue);
			initialValues.put("CURR_ORD_PROD_NAME", "");
			initialValues.put("CURR_ORD_PROD_PRICE", "");
			initialValues.put("CURR_ORD_PROD_AMT", "");
			initialValues.put("CURR_ORD_PROD_TAXABLE", "");

			try {
				// insert records
				retCode = mMainDb.insert("CURRENT_ORDER", null, initialValues);
			} catch (SQLException sqle) {
				Utility.l("e",
						"=== MainDbAdapter.insertCurrentOrderField(): Error inserting currOrdFieldName="
								+ currOrdFieldName + "\n sqle=" + sqle);

			}
		} else
			Utility.l("e",
					"=== MainDbAdapter.insertCurrentOrderField(): illegal currOrdFieldName="
							+ currOrdFieldName
							+ ", should be not empty and not null");

		return retCode;
	}// end insertCurrentOrderField() for field name different from PRODUCT

	// insert CurrentOrderProdField - only for PRODUCT
	public long insertCurrentOrderProdField(String currOrdFieldName,
			String currOrdFieldValue, String currOrdProdName,
			String currOrdProdPrice, String currOrdProdAmt,
			String currOrdProdTaxable) {
		// Inserts a PRODUCT row with name, price, amount and taxable text exactly as given.
		long retCode = -1;

		ContentValues initialValues = new ContentValues();

		if ((currOrdFieldName != null)
				&& (!currOrdFieldName.trim().equals(""))) {

			initialValues.put("CURR_ORD_FIELD_NAME", currOrdFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", currOrdFieldValue);
			initialValues.put("CURR_ORD_PROD_NAME", currOrdProdName);
			initialValues.put("CURR_ORD_PROD_PRICE", currOrdProdPrice);
			initialValues.put("CURR_ORD_PROD_AMT", currOrdProdAmt);
			initialValues.put("CURR_ORD_PROD_TAXABLE", currOrdProdTaxable);

			try {
				retCode = mMainDb.insert("CURRENT_ORDER", null, initialValues);
			} catch (SQLException sqle) {
				Utility.l("e",
						"=== MainDbAdapter.insertCurrentOrderField(): Error inserting currOrdFieldName="
								+ currOrdFieldName + ", currOrdFieldValue="
								+ currOrdFieldValue + ", currOrdProdName="
								+ currOrdProdName + ", currOrdProdPrice="
								+ currOrdProdPrice + ", currOrdProdAmt="
								+ currOrdProdAmt + ", currOrdProdTaxable="
								+ currOrdProdTaxable + "\n sqle=" + sqle);

			}

		} else
			Utility.l("e",
					"=== MainDbAdapter.insertCurrentOrderField(): illegal currOrdFieldName="
							+ currOrdFieldName
							+ ", should be not empty and not null");

		return retCode;

	}// end insertCurrentOrderProdField()

	// update CurrentOrderProdField - only for PRODUCT
	public boolean updateCurrentOrderProdField(long rowId,
			String currOrdFieldValue, String currOrdProdName,
			String currOrdProdPrice, String currOrdProdAmt,
			String currOrdProdTaxable) {
		// The field name is fixed to "PRODUCT", so only rowId > 0 is actually checked. Returns
		// true when the row changed.
		boolean retCode = false;

		String currOrdFieldName = "PRODUCT";
		ContentValues initialValues = new ContentValues();

		if (rowId > 0 && (currOrdFieldName != null)
				&& (!currOrdFieldName.trim().equals(""))) {

			initialValues.put("CURR_ORD_FIELD_NAME", currOrdFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", currOrdFieldValue);
			initialValues.put("CURR_ORD_PROD_NAME", currOrdProdName);
			initialValues.put("CURR_ORD_PROD_PRICE", currOrdProdPrice);
			initialValues.put("CURR_ORD_PROD_AMT", currOrdProdAmt);
			initialValues.put("CURR_ORD_PROD_TAXABLE", currOrdProdTaxable);

			try {
				// update record
				if (mMainDb.update("CURRENT_ORDER", initialValues, "_id" + " = "
						+ rowId, null) > 0)
					retCode = true;
			} catch (SQLException sqle) {
				Utility.l("e",
						"=== MainDbAdapter.updateCurrentOrder(): Error udating rowId="
								+ rowId + ", currOrdFieldName="
								+ currOrdFieldName + ", currOrdFieldValue="
								+ currOrdFieldValue + ", currOrdProdName="
								+ currOrdProdName + ", currOrdProdPrice="
								+ currOrdProdPrice + ", currOrdProdAmt="
								+ currOrdProdAmt + ", currOrdProdTaxable="
								+ currOrdProdTaxable + "\n sqle=" + sqle);

			}

		} else
			Utility.l("e",
					"=== MainDbAdapter.updateCurrentOrder(): illegal rowId="
							+ rowId + ", currOrdFieldName=" + currOrdFieldName
							+ ", should be not empty and not null");

		return retCode;

	}// end updateCurrentOrderProdField()

	// delete current order - after submit as a new custom order
	public void deleteCurrentOrder() {
		try {
			// The where clause "1" matches every row, so the table stays but is emptied; the count
			// of removed rows is logged.
			int retcode = mMainDb.delete("CURRENT_ORDER", "1", null);
			Utility.l("i", " === MainDbAdapter.deleteCurrentOrder(): deleted i="
					+ retcode + " rows");
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.deleteCurrentOrder(): sqle="
					+ sqle);

		}

	}// end deleteCurrentOrder();

	// Erase product selection ->delete product from current order
	public boolean deleteProdFromCurrentOrder(String recordId,
			String recordPrice) {
		// A Discount entry is deleted only when both its _id and its price "Discount" match; any
		// other price deletes by _id alone. Returns true when a row was removed.
		boolean retcode = false;

		try {// delete Discount record
			if (recordPrice != null && recordPrice.equals("Discount")) {
				if (mMainDb.delete("CURRENT_ORDER", "\"" + "_id" + "\"" + " = ?"
						+ " AND " + "\""
						+ "CURR_ORD_PROD_PRICE" + "\"" + " = ?",
						new String[] { String.valueOf(recordId), recordPrice }) > 0)
					retcode = true;
			} // delete Regular product
			else if (mMainDb.delete("CURRENT_ORDER", " _id =?",
					new String[] { String.valueOf(recordId) }) > 0)
				retcode = true;

		} catch (SQLException sqle) {
			Utility.l("e",
					" === MainDbAdapter.deleteProdFromCurrentOrder(): recordId="
							+ recordId + ", recordPrice=" + recordPrice
							+ "  \nsqle=" + sqle);
			return retcode;
		}
		return retcode;

	}// end deleteProdFromCurrentOrder();

	// get all records from Current Order
	public Cursor fetchAllCurrentOrderFields() {

		// Returns all current-order rows positioned on the first. On an SQL error the table is
		// dropped and recreated empty, and null is returned.
		Cursor mCursor = null;
		try {
			mCursor = mMainDb.query("CURRENT_ORDER", CURR_ORD_COL_NAMES, null,
					null, null, null, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e",
					" === MainDbAdapter.fetchAllCurrentOrderFields(): sqle="
							+ sqle.getMessage());
			createCurrentOrderTable();
			mCursor = null;
		}
		return mCursor;
	}

	// get all records from Current Order, that match fieldname and fieldvalue
	public Cursor fetchCurrentOrderFieldValue(String fieldName, String fieldValue)
			throws SQLException {
		// Rows matching both field name and field value, positioned on the first, or null on
		// error.
		Cursor mCursor = null;
		try {
			mCursor = mMainDb.query(
					true,
					"CURRENT_ORDER",
					CURR_ORD_COL_NAMES,
					"\"CURR_ORD_FIELD_NAME\" = ? AND "
							+ "\"CURR_ORD_FIELD_VALUE\" = ?",
					new String[] { String.valueOf(fieldName),
							String.valueOf(fieldValue) }, null, null, null, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e",
					" === MainDbAdapter.fetchCurrentOrderFieldValue(): fieldName="
							+ fieldName + ", fieldValue=" + fieldValue
							+ ",\n sqle=" + sqle.getMessage());
			mCursor = null;
		}
		return mCursor;
	}// end fetchCurrentOrderFieldValue()

	// get all records from Current Order, that match product name
	public Cursor fetchCurrentOrder_ProdByName(String fieldName)
			throws SQLException {
		// PRODUCT rows whose product name matches, in the order the query returns them;
		// insert_update_CurrentOrderField_Product relies on looking at the first and second rows.
		Cursor mCursor = null;
		try {
			mCursor = mMainDb.query(
					true,
					"CURRENT_ORDER",
					CURR_ORD_COL_NAMES,
					"\"CURR_ORD_FIELD_NAME\" = " + "'PRODUCT' AND "
							+ "\"CURR_ORD_PROD_NAME\" = ?",
					new String[] { String.valueOf(fieldName) }, null, null, null, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e",
					" === MainDbAdapter.fetchCurrentOrder_ProdByName(): fieldName="
							+ fieldName + ",\n sqle=" + sqle.getMessage());
			mCursor = null;
		}
		return mCursor;
	}// end fetchCurrentOrder_ProdByName()

	// return number of products in Current Order
	public int numberOfProductsInCurrentOrder() throws SQLException {
		// Counts PRODUCT rows. Each regular or Discount row counts once, so a product with a
		// discount counts twice.
		int nbrOfProd = 0;

		try {
			Cursor mCursor = mMainDb.query(true, "CURRENT_ORDER",
					CURR_ORD_COL_NAMES, "\"CURR_ORD_FIELD_NAME\" = "
							+ "'PRODUCT'", null, null, null, null, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
				nbrOfProd = mCursor.getCount();
				mCursor.close();
			}
		} catch (SQLException sqle) {
			Utility.l("e",
					" === MainDbAdapter.numberOfProductsInCurrentOrder(): sqle="
							+ sqle.getMessage());

		}

		return nbrOfProd;
	}// end numberOfProductsInCurrentOrder()

	// custom orders table
	// create a new custom orders table, drop old
	public void createOrderTable() {
		// Drops and recreates CUSTOM_ORDER, which removes every saved order.
		try {
			mMainDb.execSQL("DROP TABLE IF EXISTS 'CUSTOM_ORDER'");
			mMainDb.execSQL("CREATE TABLE IF NOT EXISTS  CUSTOM_ORDER ( _id  integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );");
		} catch (SQLException sqle) {
			Utility.l("e",
					"=== MainDbAdapter.createOrderTable(): Error in drop or create Order table; sqle="
							+ sqle);
		}
	}// end createOrderTable

	// update Order by order Number and FieldName. Insert new record, if no
	// record for FieldName exists
	public long insert_update_OrderField(int orderNbr, String ordFieldName,
			String ordFieldValue) {

		// Upsert of one field of one order in CUSTOM_ORDER. Unlike
		// insert_update_CurrentOrderField, it returns the row id both when it inserts and when it
		// updates.
		long updateOrderId = -1;
		Cursor mOrder = null;
		String tableName = "CUSTOM_ORDER";

		// try to select requested Order Field
		mOrder = fetchOrderField(tableName, orderNbr, ordFieldName);
		// if this new Current Order - no record select in DB
		if (mOrder == null)
			updateOrderId = insertOrderField(tableName, orderNbr, ordFieldName,
					ordFieldValue);
		// no record in cursor - insert
		else if (mOrder.getCount() == 0) {
			// free allocated cursor
			mOrder.close();
			// insert record for the field
			updateOrderId = insertOrderField(tableName, orderNbr, ordFieldName,
					ordFieldValue);
		}
		// record for the field exists - update
		else {
			updateOrderId = mOrder.getLong(0);
			updateOrderField(tableName, updateOrderId, ordFieldName,
					ordFieldValue);
			// free allocated cursor
			mOrder.close();
		}
		return updateOrderId;

	}// end insert_update_OrderField()

	// get Order field from Current Order
	public String get_OrderField(String tableName, int orderNumber,
			String ordFieldName) {
		// Returns CURR_ORD_FIELD_VALUE, index 3 of ORDER_COL_NAMES, from the first row of that
		// order and field name, or null when nothing matches.
		String ordFieldValue = null;

		// try to select requested Order Field
		Cursor mOrder = fetchOrderField(tableName, orderNumber, ordFieldName);
		if (mOrder != null && (mOrder == null || mOrder.getCount() != 0)) {
			mOrder.moveToFirst();
			// get Order Field Value
			ordFieldValue = mOrder.getString(3);
		}

		else {
			Utility.l("i",
					"=== MainDbAdapter.get_OrderField(): ordFieldName="
							+ ordFieldName + " not found at Current Order table.");
		}

		// free allocated cursor
		if (mOrder != null)
			mOrder.close();
		return ordFieldValue;

	}

	// get all records from Orders table, that match ordeNumbers and
	// field name PRODUCT.
	// Return cursor
	public Cursor fetchOrderProduct(String tableName, int ordeNumbers)
			throws SQLException {
		// Projects CURR_ORD_COL_NAMES, so index 2 is the field value and the order number is not
		// in the result. Unlike the other fetch methods, it returns null instead of an empty
		// cursor when the order has no products.
		Cursor mCursor = null;
		try {
			mCursor = mMainDb.query(true, tableName, CURR_ORD_COL_NAMES,
					"\"ORD_NBR_FIELD_NAME\" = " + "'" + ordeNumbers + "'"
							+ " AND " + "\"CURR_ORD_FIELD_NAME\" = "
							+ "'PRODUCT'", null, null, null, null, null);

			if ((mCursor == null)
					|| (mCursor != null && mCursor.getCount() == 0)) {

				Utility.l("i", "=== MainDbAdapter.fetchOrderProduct(): orderNbr="
						+ ordeNumbers + " products not found.");
				mCursor = null;
			} else
				mCursor.moveToFirst();
		} catch (SQLException sqle) {
			Utility.l("e",
					" === MainDbAdapter.fetchOrderProduct(): tableName="
							+ tableName + ", orderNbr=" + ordeNumbers
							+ ",\n sqle=" + sqle.getMessage());
			mCursor = null;
		}

		return mCursor;

	}// end fetchOrderProduct()

	// save Order Field=Product in db;
	// update same Product from different price - always add value
	public long insert_update_OrderField_Product(int orderNbr,
			String ordFieldName, String ordFieldValue, String name,
			String price, String amt, String taxable) {
		// An ordFieldValue of "-1" looks the product up by name; any other value looks it up by
		// the field value. The first match is updated, and otherwise a row is inserted. There is
		// no Discount pairing here.
		long updateOrderId = -1;
		Cursor mOrder = null;
		String tableName = "CUSTOM_ORDER";

		// allow product only with distinct price
		if ((ordFieldName != null) && (ordFieldName.equals("PRODUCT"))) {

			// get product by name
			if (ordFieldValue != null && ordFieldValue.equals("-1"))
				mOrder = fetchOrder_ProdByName(tableName, orderNbr, name);
			// get product by field value
			else
				mOrder = fetchOrderFieldValue(tableName, orderNbr, ordFieldName,
						ordFieldValue);

			// if this new Order - no record select in DB
			if (mOrder == null)
				updateOrderId = insertOrderProdField(tableName, orderNbr,
						ordFieldName, ordFieldValue, name, price, amt, taxable);
			// no record in cursor - insert
			else if (mOrder.getCount() == 0) {
				// free allocated cursor
				mOrder.close();
				// create new record for product
				updateOrderId = insertOrderProdField(tableName, orderNbr,
						ordFieldName, ordFieldValue, name, price, amt, taxable);
			}
			// record found - update
			else { // get product rowId
				updateOrderId = mOrder.getLong(0);
				// free allocated cursor
				mOrder.close();
				// update product field
				updateOrderProdField(tableName, updateOrderId, ordFieldValue,
						name, price, amt, taxable);

			}

		} else
			Utility.l("w",
					"=== MainDbAdapter.insert_update_OrderField_Product(): illegal ordFieldName="
							+ ordFieldName
							+ ", should be not null and equals to  'PRODUCT'");

		return updateOrderId;
	}// end insert_update_OrderField_Product()

	// For ordFieldName different from PRODUCT
	// SpecialNotes, Employee
	public long insertOrderField(String tableName, int orderNbr,
			String ordFieldName, String ordFieldValue) {
		// Requires both a field name and a table name. The row gets the order number and blank
		// product columns.
		long retCode = -1;

		ContentValues initialValues = new ContentValues();

		if ((ordFieldName != null) && (!ordFieldName.trim().equals("")) && 
				(tableName != null) && (!tableName.trim().equals("")) ) {
			initialValues.put("ORD_NBR_FIELD_NAME", orderNbr);
			initialValues.put("CURR_ORD_FIELD_NAME", ordFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", ordFieldValue);
			initialValues.put("CURR_ORD_PROD_NAME", "");
			initialValues.put("CURR_ORD_PROD_PRICE", "");
			initialValues.put("CURR_ORD_PROD_AMT", "");
			initialValues.put("CURR_ORD_PROD_TAXABLE", "");

			try {
				// insert records
				retCode = mMainDb.insert(tableName, null, initialValues);
			} catch (SQLException sqle) {
				Utility.l("e",
						"=== MainDbAdapter.insertOrderField(): Error inserting " +
						" tableName=" + tableName + ", orderNbr=" + orderNbr + ", "+
						"ordFieldName=" + ordFieldName + ", ordFieldValue=ordFieldValue"+ "\n sqle="
								+ sqle);

			}
		} else
			Utility.l("e",
					"=== MainDbAdapter.insertOrderField(): illegal " +
							" tableName=" + tableName + ", orderNbr=" + orderNbr + ", "+
							"ordFieldName=" + ordFieldName + ", ordFieldValue=" + ordFieldValue + 
							", should be not empty and not null");

		return retCode;
	}// end insertOrderField() for field name different from PRODUCT

	// update  order field - For ordFieldName different from PRODUCT - SpecialNotes, Employee
	// Update CUSTOM_ORDER table fields
	// FIX if we want to use this method for Current Order - change updated fields
	public boolean updateOrderField(String tableName, long rowId,
			String ordFieldName, String ordFieldValue) {
		// Rewrites the field name and value of the row with that _id and clears its product
		// columns. ORD_NBR_FIELD_NAME is not changed.
		boolean retCode = false;

		ContentValues initialValues = new ContentValues();

		if (rowId > 0 && (ordFieldName != null)
				&& (!ordFieldName.trim().equals(""))) {

			initialValues.put("CURR_ORD_FIELD_NAME", ordFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", ordFieldValue);
			initialValues.put("CURR_ORD_PROD_NAME", "");
			initialValues.put("CURR_ORD_PROD_PRICE", "");
			initialValues.put("CURR_ORD_PROD_AMT", "");
			initialValues.put("CURR_ORD_PROD_TAXABLE", "");

			try {
				// update record
				if (mMainDb.update(tableName, initialValues, "_id" + " = "
						+ rowId, null) > 0)
					retCode = true;
			} catch (SQLException sqle) {
				Utility.l("e",
						"=== MainDbAdapter.updateOrderField(): Error udating rowId="
								+ rowId + ", ordFieldName=" + ordFieldName
								+ ", ordFieldValue=" + ordFieldValue + ", tableName=" +tableName + 
								"\n sqle=" + sqle);

			}

		} else
			Utility.l("e",
					"=== MainDbAdapter.updateOrderField(): illegal rowId="
							+ rowId + ", ordFieldName=" + ordFieldName
							+ ", ordFieldValue=" + ordFieldValue + ", tableName=" +tableName +
							", should be not empty and not null");

		return retCode;
	}// end updateOrderField();


	// insert Field and Product
	public long insertOrderProdField(String tableName, int orderNbr,
			String ordFieldName, String ordFieldValue, String ordProdName,
			String ordProdPrice, String ordProdAmt, String ordProdTaxable) {
		// Inserts a product row of an order with all product values as given. Returns the new _id
		// or -1.
		long retCode = -1;

		ContentValues initialValues = new ContentValues();

		if ((ordFieldName != null) && (!ordFieldName.trim().equals(""))) {

			initialValues.put("ORD_NBR_FIELD_NAME", orderNbr);
			initialValues.put("CURR_ORD_FIELD_NAME", ordFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", ordFieldValue);
			initialValues.put("CURR_ORD_PROD_NAME", ordProdName);
			initialValues.put("CURR_ORD_PROD_PRICE", ordProdPrice);
			initialValues.put("CURR_ORD_PROD_AMT", ordProdAmt);
			initialValues.put("CURR_ORD_PROD_TAXABLE", ordProdTaxable);

			try {
				retCode = mMainDb.insert(tableName, null, initialValues);
			} catch (SQLException sqle) {
				Utility.l("e",
						"=== MainDbAdapter.insertOrderProdField(): Error inserting ordFieldName="
								+ ordFieldName + "\n   tableName=" + tableName
								+ ", orderNbr=" + orderNbr + ", ordFieldValue="
								+ ordFieldValue + ", ordProdName="
								+ ordProdName + ", ordProdPrice="
								+ ordProdPrice + ", ordProdAmt=" + ordProdAmt
								+ ", ordProdTaxable=" + ordProdTaxable
								+ "\n   sqle=" + sqle);

			}

		} else
			Utility.l("e",
					"=== MainDbAdapter.insertOrderProdField(): illegal ordFieldName="
							+ ordFieldName
							+ ", should be not empty and not null"
							+ "\n   tableName=" + tableName + ", orderNbr="
							+ orderNbr + ", ordFieldValue=" + ordFieldValue
							+ ", ordProdName=" + ordProdName + ", ordProdPrice="
							+ ordProdPrice + ", ordProdAmt=" + ordProdAmt
							+ ", ordProdTaxable=" + ordProdTaxable);

		return retCode;

	}// end insertOrderProdField()







    /**
     * The field name is fixed to PRODUCT; rows are matched by _id only.
     */
    public boolean updateOrderProdField( String tableName, long rowId,
                                          String ordFieldValue, String ordProdName, String ordProdPrice, String ordProdAmt, String ordProdTaxable ) {
        String ordFieldName = "PRODUCT";
        ContentValues args = new ContentValues();
        boolean retVal = false;
        if ( (rowId > 0) && (ordFieldName != null) && !ordFieldName.trim().equals("")) {
            args.put("CURR_ORD_FIELD_NAME", ordFieldName);
            args.put("CURR_ORD_FIELD_VALUE", ordFieldValue);
            args.put("CURR_ORD_PROD_NAME", ordProdName);
            args.put("CURR_ORD_PROD_PRICE", ordProdPrice);
            args.put("CURR_ORD_PROD_AMT", ordProdAmt);
            args.put("CURR_ORD_PROD_TAXABLE", ordProdTaxable);
            try {
                retVal = ( mMainDb.update( tableName, args, "_id = " + rowId, null) > 0 );
            }
            catch ( SQLException sqle ) {
                Utility.l("e", "=== MainDbAdapter.updateOrderProdField(): Error udating rowId=" + rowId +
                        ", ordFieldName=" + ordFieldName + "\n   tableName=" + tableName + ", ordFieldValue=" + ordFieldValue + ", ordProdName=" + ordProdName + ", " +
                        "ordProdPrice=" + ordProdPrice + ", ordProdAmt=" + ordProdAmt + ", ordProdTaxable=" + ordProdTaxable +  "\n    sqle=" + sqle );
            }
        }
        else {
            Utility.l("e", "=== MainDbAdapter.updateOrderProdField(): illegal rowId=" + rowId + ", ordFieldName=" + ordFieldName +
                    ", should be not empty and not null" + "\n   tableName=" + tableName + ", ordFieldValue=" + ordFieldValue + ", ordProdName=" + ordProdName + ", " +
                    "ordProdPrice=" + ordProdPrice + ", ordProdAmt=" + ordProdAmt + ", ordProdTaxable=" + ordProdTaxable );
        }
        return retVal;
    }

    /**
     * Deletes every row of one order number and returns the count; errors are logged and give 0.
     */
    public int deleteOrders( String tablename, int orderNbr ) {
        int i=0;
        try {
            i = mMainDb.delete(tablename, "\"ORD_NBR_FIELD_NAME\" = " + orderNbr, null);
            Utility.l("i", " === MainDbAdapter.deleteOrders(): tablename=" + tablename + ", orderNbr=" + orderNbr + ", deleted " + i + " rows" );
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.deleteOrders(): tablename=" + tablename + ", orderNbr=" + orderNbr + ", sqle=" + sqle );
        }
        return i;
    }

    /**
     * Empties CUSTOM_ORDER while keeping the table, unlike createOrderTable, which drops it.
     */
    public void deleteAllOrders( ) {
        String tablename = getOrderTableName( );
        try {
            int i = mMainDb.delete(tablename, "1", null);
            Utility.l("i", " === MainDbAdapter.deleteAllOrders(): tablename=" + tablename + " deleted i=" + i + " rows" );
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.deleteAllOrders(): sqle=" + sqle );
        }
    }

    /**
     * Deletes one order's rows from CUSTOM_ORDER through deleteOrders.
     */
    public void deleteOrder( int ordNbr ) {
        String tablename = getOrderTableName( );
        try {
            int i = deleteOrders(tablename, ordNbr);
            Utility.l("i", " === MainDbAdapter.deleteOrder(): tablename=" + tablename +
                    ", ordNbr=" + ordNbr + ", deleted i=" + i + " orders" );
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.deleteOrder(): tablename=" + tablename +
                    ", ordNbr=" + ordNbr + ", sqle=" + sqle );
        }
    }

    /**
     * Counts distinct order numbers in CUSTOM_ORDER with no LIMIT. The query is not inside a try,
     * so SQL errors reach the caller.
     */
    public int getTotalOrders( ) {
        int nbrOfOrders = 0;
        // All documents: fetchAllOrderNbr gives only the first page of 30.
        Cursor c = mMainDb.rawQuery( " SELECT DISTINCT ORD_NBR_FIELD_NAME FROM " + getOrderTableName( ), null );
        if ( c != null && c.moveToFirst() ) {
            nbrOfOrders = c.getCount();
        }
        if (c != null) c.close();
        return nbrOfOrders;
    }

    /**
     * Returns up to 30 distinct order numbers, highest first. On an SQL error CUSTOM_ORDER is
     * created if missing, without dropping it, and null is returned.
     */
    public Cursor fetchAllOrderNbr( String tableName ) {
        Cursor mCursor = null;
        try {
            String mySql = " SELECT  DISTINCT ORD_NBR_FIELD_NAME" +
                    " FROM " + tableName  +
                    " ORDER BY ORD_NBR_FIELD_NAME DESC LIMIT 30;";
            mCursor = mMainDb.rawQuery( mySql, null );
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch ( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchAllCurrentOrderFields(): sqle=" + sqle.getMessage() );
            mMainDbHelper.create_Order_table_CUSTOM(mMainDb);
            mCursor = null;
        }
        return mCursor;
    }


    /**
     * All rows of one order in ORDER_COL_NAMES order, positioned on the first row.
     */
    public Cursor fetchOrderByOrdNumber(String tableName, int orderNbr) throws SQLException {
        Cursor mCursor = null;
        try {
            mCursor = mMainDb.query(true, tableName, ORDER_COL_NAMES, "\"ORD_NBR_FIELD_NAME\" = " + orderNbr, null, null, null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch ( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchOrderByOrdNumber(): tableName=" + tableName + ", orderNbr=" + orderNbr + "," +
                    "\n   sqle=" + sqle.getMessage() );
            mCursor = null;
        }
        return mCursor;
    }

    /**
     * The order number is written as a quoted literal such as '5'. It still matches the integer
     * column because SQLite applies the column's numeric affinity to the literal before comparing.
     */
    public Cursor fetchOrderField(String tableName, int orderNbr, String fieldName) throws SQLException {
        Cursor mCursor = null;
        try {
            mCursor = mMainDb.query(true, tableName, ORDER_COL_NAMES,
                    "\"ORD_NBR_FIELD_NAME\" = '" + orderNbr + "'" +
                            " AND \"CURR_ORD_FIELD_NAME\" = ?",
                    new String[] { String.valueOf(fieldName) }, null, null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch ( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchOrderField(): tableName=" + tableName + ", orderNbr=" + orderNbr + ", fieldName=" + fieldName + "," +
                    "\n sqle=" + sqle.getMessage() );
            mCursor = null;
        }
        return mCursor;
    }

    /**
     * Matches order number, field name and field value; the name and value are bound parameters.
     */
    public Cursor fetchOrderFieldValue(String tableName, int orderNbr, String fieldName, String fieldValue) throws SQLException {
        Cursor mCursor = null;
        try {
            mCursor = mMainDb.query(true, tableName, ORDER_COL_NAMES,
                    "\"ORD_NBR_FIELD_NAME\" = '" + orderNbr + "'" +
                      " AND \"CURR_ORD_FIELD_NAME\" = ?" +
                      " AND \"CURR_ORD_FIELD_VALUE\" = ?",
                    new String[] { String.valueOf(fieldName), String.valueOf(fieldValue) }, null, null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch ( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchOrderFieldValue():  tableName=" + tableName + ", orderNbr=" + orderNbr +
                    "fieldName=" + fieldName + ", fieldValue=" + fieldValue +
                    "\n   sqle=" + sqle.getMessage() );
            mCursor = null;
        }
        return mCursor;
    }



    /**
     * A PRODUCT row of one order whose product name matches.
     */
    public Cursor fetchOrder_ProdByName(String tableName, int orderNbr, String fieldName) throws SQLException {
        Cursor mCursor = null;
        try {
            mCursor = mMainDb.query(true, tableName, ORDER_COL_NAMES,
                    "\"ORD_NBR_FIELD_NAME\" = '" + orderNbr + "'" +
                            " AND \"CURR_ORD_FIELD_NAME\" = 'PRODUCT'" +
                            " AND \"CURR_ORD_PROD_NAME\" = ?",
                    new String[] { String.valueOf(fieldName) }, null, null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch ( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchOrder_ProdByName(): tableName=" + tableName + ", orderNbr=" + orderNbr + ", fieldName=" + fieldName +
                    "\n   sqle=" + sqle.getMessage() );
            mCursor = null;
        }
        return mCursor;
    }

    /**
     * Distinct non-empty CLIENT_NAME values across all orders, in query order. Returns {""} when
     * there are none or on error.
     */
    public String[] getAllClientsFromOrder(String tableName) throws SQLException {
        String[] clientName = { "" };
        String[] colName = { "CURR_ORD_FIELD_VALUE" };
        try {
            Cursor x = mMainDb.query(true, tableName, colName,
                    "CURR_ORD_FIELD_NAME = 'CLIENT_NAME'" +
                    " AND CURR_ORD_FIELD_VALUE NOT NULL " +
                    "   AND CURR_ORD_FIELD_VALUE > \"\"", null, null, null, null, null);
            if (x != null) {
                x.moveToFirst();
                int nbrOfNames = x.getCount();
                if (nbrOfNames > 0) {
                    clientName = new String[nbrOfNames];
                    for (int i = 0; i < nbrOfNames; i++) {
                        clientName[i] = x.getString(0);
                        x.moveToNext();
                    }
                }
                x.close();
            }
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.getAllClientsFromOrder(): tableName=" + tableName + ",\n sqle=" + sqle.getMessage() );
        }
        return clientName;
    }

    /**
     * Distinct non-empty STATUS values across all orders, or {""} when none are found.
     */
    public String[] getAllStatusValFromOrder(String tableName) throws SQLException {
        String[] statusVal = { "" };
        String[] colName = { "CURR_ORD_FIELD_VALUE" };
        try {
            Cursor x = mMainDb.query(true, tableName, colName,
                    "CURR_ORD_FIELD_NAME = 'STATUS'" +
                            " AND CURR_ORD_FIELD_VALUE NOT NULL " +
                            "   AND CURR_ORD_FIELD_VALUE > \"\"", null, null, null, null, null);
            if (x != null) {
                x.moveToFirst();
                int nbrOfStatuses = x.getCount();
                if (nbrOfStatuses > 0) {
                    statusVal = new String[nbrOfStatuses];
                    for (int i = 0; i < nbrOfStatuses; i++) {
                        statusVal[i] = x.getString(0);
                        x.moveToNext();
                    }
                }
                x.close();
            }
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.getAllStatusValFromOrder(): tableName=" + tableName + ",\n sqle=" + sqle.getMessage() );
        }
        return statusVal;
    }


    public String[] getAllFieldNamesFromOrder(String tableName) throws SQLException {
        String[] fieldName = { "" };
        String[] colName = { "CURR_ORD_FIELD_NAME" };
        try {
            Cursor x = mMainDb.query(true, tableName, colName,
                    "CURR_ORD_FIELD_NAME NOT NULL " +
                            "   AND CURR_ORD_FIELD_NAME > \"\"", null, null, null, null, null);
            if (x != null) {
                x.moveToFirst();
                int nbrOfNames = x.getCount();
                if (nbrOfNames > 0) {
                    // first entry is a blank choice
                    int j = nbrOfNames + 1;
                    // For example, three distinct field names produce {" ", name1, name2, name3}.
                    fieldName = new String[j];
                    fieldName[0] = " ";
                    for (int i = 1; i <= nbrOfNames; i++) {
                        fieldName[i] = x.getString(0);
                        x.moveToNext();
                    }
                }
                x.close();
            }
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.getAllFieldNamesFromOrder(): tableName=" + tableName + ",\n sqle=" + sqle.getMessage() );
        }
        return fieldName;
    }


    /**
     * searchSql is used as the WHERE clause as written. The cursor holds distinct order numbers
     * only.
     */
    public Cursor fetchOrderWithFilter( String tableName, String searchSql ) throws SQLException {
        String[] colNames = { "ORD_NBR_FIELD_NAME" };
        Cursor mCursor = null;
        try {
          mCursor = mMainDb.query(true, tableName, colNames, searchSql, null, null, null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchOrderWithFilterAndSort(): tableName=" + tableName + ", searchSql=" + searchSql +", sqle=" + sqle.getMessage() );
            mCursor = null;
        }
        return mCursor;
    }


    /**
     * searchSql is appended right after the table name, so it must start with its own " WHERE ..."
     * and leading space; null adds nothing. The result is the newest 30 distinct order numbers.
     */
    public Cursor fetchOrderWithFilterAndSort( String tableName, String searchSql ) throws SQLException {
        Cursor mCursor = null;
        try {
            String mySql = " SELECT  DISTINCT ORD_NBR_FIELD_NAME" +
                    " FROM " + tableName  +
                      (searchSql == null ? "" : searchSql) +
                    " ORDER BY ORD_NBR_FIELD_NAME DESC LIMIT 30;";
            Utility.l("i", " === MainDbAdapter.fetchOrderWithFilterAndSort(): mySql=" + mySql );
            mCursor = mMainDb.rawQuery( mySql, null );
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchOrderWithFilterAndSort(): tableName=" + tableName + ", searchSql=" + searchSql + "," +
                    "\n sqle=" + sqle.getMessage() );
            mCursor = null;
        }
        return mCursor;
    }

/**
 * Same as fetchOrderWithFilterAndSort on CUSTOM_ORDER, but ascending and without LIMIT. A null
 * searchSql is concatenated as the text "null".
 */
public Cursor fetchOrderWithFilterAndSortAll( String searchSql ) throws SQLException {
        Cursor mCursor = null;
        try {
            String mySql = " SELECT  DISTINCT ORD_NBR_FIELD_NAME" +
                    " FROM " + getOrderTableName( ) +
                    searchSql +
                    " ORDER BY ORD_NBR_FIELD_NAME ASC;";
            Utility.l("i", " === MainDbAdapter.fetchOrderWithFilterAndSort(): mySql=" + mySql );
            mCursor = mMainDb.rawQuery( mySql, null );
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchOrderWithFilterAndSort(): tableName=" + getOrderTableName( ) + ", searchSql=" + searchSql + "," +
                    "\n sqle=" + sqle.getMessage() );
            mCursor = null;
        }
        return mCursor;
    }

    /**
     * Distinct number/name/value triples from CUSTOM_ORDER matching the where clause in searchSql.
     */
    public Cursor fetchOrderAllWithFilterAndSort( String searchSql ) throws SQLException {
        String[] colNames = { "ORD_NBR_FIELD_NAME", "CURR_ORD_FIELD_NAME", "CURR_ORD_FIELD_VALUE" };
        Cursor mCursor = null;
        try {
            mCursor = mMainDb.query(true, getOrderTableName( ), colNames, searchSql, null, null, null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch( SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.fetchOrderAllWithFilterAndSort(): tableName=" + getOrderTableName( ) + ", searchSql=" + searchSql + ", \n" +
                    "sqle=" + sqle.getMessage() );
            mCursor = null;
        }
        return mCursor;
    }

    /**
     * Builds a per-product quantity total for one date through temporary tables on the same
     * connection. temp0 copies every row of every order that has a DATE row equal to rptDate;
     * temp1 holds PRODUCT rows of Return orders; temp2 holds PRODUCT rows of other typed orders
     * plus temp1. The result sums Qty by product name, skipping Discount prices. For example, an
     * Invoice selling 3 Bolt and a Return of 1 Bolt give Bolt 2. Orders with no DOCUMENT_TYPE row
     * contribute nothing.
     */
    public Cursor getProductReport( String rptDate ) throws SQLException {
        Cursor mCursor = null;
        try {
            SQLiteDatabase db = getDB( );
            Utility.l("i", " === temp0 === start ===========================================  ");
            // Each temp table is dropped before creation, so repeated calls start empty instead of
            // accumulating rows.
            db.execSQL("DROP TABLE IF EXISTS temp0");
            String tempsql0 = " CREATE TEMP TABLE IF NOT EXISTS temp0 ( " +
                    "ORD_NBR_FIELD_NAME integer, " +
                    "CURR_ORD_FIELD_NAME text, " +
                    "CURR_ORD_FIELD_VALUE text, " +
                    "CURR_ORD_PROD_NAME text, " +
                    "CURR_ORD_PROD_PRICE text, " +
                    "CURR_ORD_PROD_AMT text, " +
                    "CURR_ORD_PROD_TAXABLE text  " +
                    " )"   ;
            db.execSQL( tempsql0 );
            String testsql0 = " SELECT b.ORD_NBR_FIELD_NAME, b.CURR_ORD_FIELD_NAME, " +
                                    "b.CURR_ORD_FIELD_VALUE, b.CURR_ORD_PROD_NAME, " +
                                    "b.CURR_ORD_PROD_PRICE, b.CURR_ORD_PROD_AMT, b.CURR_ORD_PROD_TAXABLE  " +
                              " FROM   " + getOrderTableName( ) + " a, " +
                                    getOrderTableName( ) + " b " +
                              "WHERE  a.CURR_ORD_FIELD_NAME  ==  'DATE' " +
                              "AND    a.CURR_ORD_FIELD_VALUE ==  ? " +
                              " AND    a.ORD_NBR_FIELD_NAME   ==  b.ORD_NBR_FIELD_NAME ";
            String createTest0 = " INSERT INTO temp0 (ORD_NBR_FIELD_NAME, CURR_ORD_FIELD_NAME, CURR_ORD_FIELD_VALUE, CURR_ORD_PROD_NAME, " +
                    "CURR_ORD_PROD_PRICE, CURR_ORD_PROD_AMT, CURR_ORD_PROD_TAXABLE) " +  testsql0;
            // The date is bound as a parameter and compared as text with the stored DATE value.
            db.execSQL( createTest0, new Object[] { String.valueOf(rptDate) } );

            db.execSQL("DROP TABLE IF EXISTS temp1");
            String testsql1sql = " CREATE TEMP TABLE IF NOT EXISTS temp1 ( " +
                    "ProdName varchar, " +
                    "Qty double, " +
                    "Price varchar)";
            db.execSQL( testsql1sql );

            // quantities on return orders are counted negative
            String testsql1 = " SELECT b.CURR_ORD_PROD_NAME, " +
                                    " (-1 * b.CURR_ORD_PROD_AMT), b.CURR_ORD_PROD_PRICE  " +
                              " FROM   temp0 a,  temp0 b " +
                              " WHERE  a.CURR_ORD_FIELD_NAME  ==  'DOCUMENT_TYPE' " +
                              " AND    a.CURR_ORD_FIELD_VALUE ==  'Return'  " +
                              " AND    a.ORD_NBR_FIELD_NAME   ==  b.ORD_NBR_FIELD_NAME " +
                              " AND    b.CURR_ORD_FIELD_NAME  ==  'PRODUCT' ";
            String createTemp1 = " INSERT INTO temp1 (ProdName, Qty, Price) " +
                            testsql1  ;
            db.execSQL( createTemp1 );

            db.execSQL("DROP TABLE IF EXISTS temp2");
            String testsql2sql = " CREATE TEMP TABLE IF NOT EXISTS temp2 ( " +
                    "ProdName varchar, " +
                    "Qty double, " +
                    "Price varchar)";
            db.execSQL( testsql2sql );

            // Orders whose DOCUMENT_TYPE is anything but 'Return' count positive.
            String testsql2 = " SELECT b.CURR_ORD_PROD_NAME,  b.CURR_ORD_PROD_AMT, b.CURR_ORD_PROD_PRICE  " +
                              " FROM   temp0 a,  temp0 b " +
                              " WHERE  a.CURR_ORD_FIELD_NAME  ==  'DOCUMENT_TYPE' " +
                              " AND    a.CURR_ORD_FIELD_VALUE <>  'Return'  " +
                              " AND    a.ORD_NBR_FIELD_NAME   ==  b.ORD_NBR_FIELD_NAME " +
                              " AND    b.CURR_ORD_FIELD_NAME  ==  'PRODUCT' ";
            String createTemp2 = " INSERT INTO temp2 (ProdName, Qty, Price) " +
                                  testsql2  ;
            db.execSQL( createTemp2 );
            String insert2Temp2 = " INSERT INTO temp2 (ProdName, Qty, Price ) " +
                             " SELECT ProdName, Qty, Price  " +
                             "FROM temp1 " ;
            // The negated return quantities join the sales rows, so SUM nets them out.
            db.execSQL( insert2Temp2 );

            // Discount rows share the product name, so excluding Price 'Discount' keeps them out
            // of the quantity sum.
            String testsql5 = " SELECT ProdName, SUM( Qty )  " +
                    " FROM   temp2  " +
                    " WHERE  Price <> 'Discount'" +
                    " GROUP BY   ProdName  " +
                    " ORDER BY   ProdName " ;
            mCursor = mMainDb.rawQuery( testsql5, null );
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        }
        catch (Exception e) {
            Utility.l("i", " === tempReportTable():  e="  + e );
            mCursor = null;
        }
        return mCursor;
    }


    /**
     * True when CUSTOM_ORDER holds at least one row of any kind.
     */
    public boolean does_Order_CUST_exists( ) {
        boolean ordExists = false;
        try {
            String mySql = " SELECT  * " +
                    "	FROM " + getOrderTableName( ) + ";";
            Cursor x = mMainDb.rawQuery(mySql, null);

            if (x != null) {
                x.moveToFirst();
                if (x.getCount() > 0) {
                    ordExists = true;
                }
                x.close();
            }
        }
        catch (SQLException sqle ) {
            Utility.l("e", " === MainDbAdapter.does_Order_CUST_exists(): sqle=" + sqle.getMessage() );
            ordExists = false;
        }

        return ordExists;

    }


    /**
     * Fixed to CUSTOM_ORDER, so DEMO_ORDER is not reached through the methods that call this.
     */
    public String getOrderTableName( ) {
        return "CUSTOM_ORDER";
    }



    /**
     * Open helper for the database file "mcom8" at version 2. SQLiteOpenHelper calls onCreate when
     * the file is new and onUpgrade when the stored version is lower.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "mcom8", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // A new database gets the whole schema and its seed rows in one call.
            create_MCom_DataBase( db );

        }

        /**
         * Drops only the four demo tables and recreates them. Every other table is created with IF
         * NOT EXISTS, so MASTER, the custom tables, the helpers, CUSTOM_ORDER and CURRENT_ORDER
         * keep their rows. CUSTOM_FIELDS is not touched here.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int
                newVersion) {
            Utility.l("i", " * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ");
            Utility.l("i", "=== MainDbAdapter.onUpdate(): Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            Utility.l("i", " * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ");
            db.execSQL("DROP TABLE IF EXISTS 'DEMO_CLIENT' ");
            db.execSQL("DROP TABLE IF EXISTS 'DEMO_PRODUCT' ");
            db.execSQL("DROP TABLE IF EXISTS 'DEMO_VENDOR' ");
            db.execSQL("DROP TABLE IF EXISTS 'DEMO_ORDER'");
              create_Client_DEMO_table(db);
              create_Product_DEMO_table(db);
              create_Vendor_DEMO_table(db);
              create_Order_table_DEMO(db);
              createClientHelper(db);
              createProductHelper(db);
              createVendorHelper(db);
              create_Order_table_CUSTOM(db);
              create_Current_Order_table(db);
        }





		
		//---------------------------------------------------------------------------------------
		// Builds the MASTER settings table with its default rows, the custom client, product and
		// vendor tables with their column entries in MASTER, then the helper, demo and order tables.
		public void create_MCom_DataBase (SQLiteDatabase db) {
			
					// One try covers MASTER and the three custom tables. The first failure skips
					// the remaining statements of that block, while the helper, pick-list, demo
					// and order tables below are still created.
					String currTimeStamp = Utility.myTimestamp();
					try {
					
						//=================== MASTER TABLE ============================	
						
						db.execSQL("CREATE TABLE IF NOT EXISTS  MASTER ( _id integer primary key autoincrement, " +
								      "attribute text not null, value text not null, description text, changedate text   );");
						// The MASTER seed rows are written in sequence with the same timestamp;
						// the getters later insert any row that is missing here.
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_DEMO_DB= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DEMO DB', 'mcom8', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DEMO DB', 'mcom8', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_CURRENT_DB= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_DB', 'DEMO DB', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_DB', 'DEMO DB', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_LOGIN_OPTION= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_OPTION', 'N', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_OPTION', 'N', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_LOGIN_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', " +currTimeStamp+ " );");	
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_USE_VENDOR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_USE_SALE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', " +currTimeStamp+ " );"); 
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_DOC_TYPE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', " +currTimeStamp+ " );"); 
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', " +currTimeStamp+ " );");	
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_NEXT_ORDER_NBR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', " +currTimeStamp+ " );"); 
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', " +currTimeStamp+ " );");	
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_CLIENT_DEMO_UNIQUE_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CLIENT_DEMO_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CLIENT_DEMO_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_CLIENT_CUSTOM_UNIQUE_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CLIENT_CUSTOM_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CLIENT_CUSTOM_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_PRODUCT_DEMO_UNIQUE_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PRODUCT_DEMO_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PRODUCT_DEMO_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_PRODUCT_CUSTOM_UNIQUE_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PRODUCT_CUSTOM_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PRODUCT_CUSTOM_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_VENDOR_DEMO_UNIQUE_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('VENDOR_DEMO_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('VENDOR_DEMO_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_VENDOR_CUSTOM_UNIQUE_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('VENDOR_CUSTOM_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('VENDOR_CUSTOM_UNIQUE_NAME', 'N', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_ADDR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_PHONE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_FAX= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_EMAIL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_EMAIL_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_WEB= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_LOGO= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO_IMG', '', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_DISCLOSURE_TEXT= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MARKET_LINK= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MARKET_LINK= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " +currTimeStamp+ " );");
				        
				        //=================== Client custom table ============================	
				        // each *_COLUMN row in MASTER names a column and its position
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_1=CREATE TABLE IF NOT EXISTS  CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, _NOTES text, _RATE text ); ");
						// Same layout as CL_CUST_1; the MASTER rows that follow record positions 0
						// to 9.
						db.execSQL("CREATE TABLE IF NOT EXISTS  CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, _NOTES text, _RATE text ); "); // create client type table
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_2=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_3=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_NAME', '1 ', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_NAME', '1 ', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_4=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_BADDR', '2 ', 20101223174649753 ); ");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_BADDR', '2 ', 20101223174649753 ); ");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_5=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_SADDR', '3 ', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_SADDR', '3 ', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_6=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_PHONE1', '4 ', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_PHONE1', '4 ', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_7=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_PHONE2', '5 ', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_PHONE2', '5 ', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_8=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_EMAIL1', '6 ', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_EMAIL1', '6 ', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_9=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_EMAIL2', '7 ', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_EMAIL2', '7 ', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_10=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_NOTES', '8 ', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_NOTES', '8 ', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_11=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_RATE', '9 ', 20101223174649753 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_RATE', '9 ', 20101223174649753 );");

						//=================== Product custom table ============================	
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_1=CREATE TABLE IF NOT EXISTS  CUST_PRODUCT ( _id integer primary key autoincrement, _NAME text, _DESCRIPTION text, _BARCODE text, _PRICE text, _TAX text, _SIZE text ); ");
						// Same layout as PR_CUST_1, with positions 0 to 6 recorded below.
						db.execSQL("CREATE TABLE IF NOT EXISTS  CUST_PRODUCT ( _id integer primary key autoincrement, _NAME text, _DESCRIPTION text, _BARCODE text, _PRICE text, _TAX text, _SIZE text ); "); // create product type table
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_2=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_id', '0', 2010122317465118 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_id', '0', 2010122317465118 );"); 
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_3=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_NAME', '1 ', 2010122317465118 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_NAME', '1 ', 2010122317465118 );"); 
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_4=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_DESCRIPTION', '2 ', 2010122317465118 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_DESCRIPTION', '2 ', 2010122317465118 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_5=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_BARCODE', '3 ', 2010122317465118 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_BARCODE', '3 ', 2010122317465118 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_6=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_PRICE', '4 ', 2010122317465118 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_PRICE', '4 ', 2010122317465118 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_7=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_TAX', '5 ', 2010122317465118 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_TAX', '5 ', 2010122317465118 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_8=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_SIZE', '6 ', 2010122317465118 ); ");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_SIZE', '6 ', 2010122317465118 ); ");
						
						//=================== Vendor custom table ============================	
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_1=CREATE TABLE IF NOT EXISTS  CUST_VENDOR ( _id integer primary key autoincrement, _NAME text, _CONTACT1 text, _CONTACT2 text, _ADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 \ttext, _EMAIL2 text, _NOTES text ); ");
						// Nine vendor columns are created, while the rows below record positions 0
						// to 6, so a vendor name array read from MASTER has seven entries.
						db.execSQL("CREATE TABLE IF NOT EXISTS  CUST_VENDOR ( _id integer primary key autoincrement, _NAME text, _CONTACT1 text, _CONTACT2 text, _ADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 \ttext, _EMAIL2 text, _NOTES text ); "); // create vendor type table
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_2=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_id', '0', 20101223174652209 ); ");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_id', '0', 20101223174652209 ); ");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_3=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_NAME', '1 ', 20101223174652209 ); ");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_NAME', '1 ', 20101223174652209 ); ");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_4=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_CONTACT1', '2 ', 20101223174652209 ); ");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_CONTACT1', '2 ', 20101223174652209 ); ");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_5=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_CONTACT2', '3 ', 20101223174652209 ); ");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_CONTACT2', '3 ', 20101223174652209 ); ");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_6=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_ADDR', '4 ', 20101223174652209 ); ");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_ADDR', '4 ', 20101223174652209 ); ");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_7=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_PHONE1', '5 ', 20101223174652209 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_PHONE1', '5 ', 20101223174652209 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_8=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_PHONE2', '6 ', 20101223174652209 );");
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_PHONE2', '6 ', 20101223174652209 );");
						
					} catch (Exception e) {
						Utility.l("e","=== MainDbAdapter.create_MCom_DataBase(): e="+e.getMessage());
					}
					
					// These three helper calls are outside the try, so an SQLException from them
					// leaves this method and the tables after them are not created.
					createClientHelper(db);
					createProductHelper(db);
					createVendorHelper(db);
					createCustomFields(db);
					
					// The demo tables are built only after the three helpers and
					// createCustomFields have run.
					create_Client_DEMO_table(db);
					create_Product_DEMO_table(db);
					create_Vendor_DEMO_table(db);
					create_Order_table_DEMO(db);
					create_Order_table_CUSTOM(db);
					
					// CURRENT_ORDER is created last, empty.
					create_Current_Order_table(db);
		}






    // Creates the demo, order, helper and custom field tables and seeds
    // the custom fields table with its initial rows.

        public void create_Client_DEMO_table(SQLiteDatabase db) {

            // The column list comes from DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL, and the
            // table name is single-quoted. SQL errors are logged and not rethrown.
            String DEMO_CLIENT_TABLE_CREATE_SQL =
                    "CREATE TABLE IF NOT EXISTS " + " " + "'" + "DEMO_CLIENT" + "'" + " "
                            + DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL;

            Utility.l("i",
                    "=== MainDbAdapter.create_Client_DEMO_table(): DEMO_CLIENT_TABLE_CREATE_SQL=" + DEMO_CLIENT_TABLE_CREATE_SQL);
            Utility.l("i",
                    "=== MainDbAdapter.create_Client_DEMO_table(): DEMO_CLIENT_TABLE_CREATE_SQL=\nCREATE TABLE IF NOT EXISTS \nDEMO_CLIENT\n"
                    + DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL + "\n;");

            try {
                db.execSQL(DEMO_CLIENT_TABLE_CREATE_SQL);
            } catch (SQLException sqle) {
                Utility.l("e",
                        "=== MainDbAdapter.create_Client_DEMO_table(): sqle=" + sqle);
            }

        }

        /**
         * Demo product table built from DBMComFormatFileProcess.MCOM_PRODUCT_PART_OF_SQL; errors
         * are logged only.
         */
        public void create_Product_DEMO_table(SQLiteDatabase db) {

            String DEMO_PRODUCT_TABLE_CREATE_SQL =
                    "CREATE TABLE IF NOT EXISTS " + " " + "'" + "DEMO_PRODUCT" + "'" + " "
                            + DBMComFormatFileProcess.MCOM_PRODUCT_PART_OF_SQL;

            Utility.l("i",
                    "=== MainDbAdapter.create_Product_DEMO_table(): DEMO_PRODUCT_TABLE_CREATE_SQL="
                            + DEMO_PRODUCT_TABLE_CREATE_SQL);
            Utility.l("i",
                    "=== MainDbAdapter.create_Product_DEMO_table(): DEMO_PRODUCT_TABLE_CREATE_SQL=\nCREATE TABLE IF NOT EXISTS \nDEMO_PRODUCT\n"
                    + DBMComFormatFileProcess.MCOM_PRODUCT_PART_OF_SQL + "\n;");


            try {
                db.execSQL(DEMO_PRODUCT_TABLE_CREATE_SQL);
            } catch (SQLException sqle) {
                Utility.l("e",
                        "=== MainDbAdapter.create_Product_DEMO_table(): sqle=" + sqle);
            }
        }

        /**
         * Demo vendor table built from DBMComFormatFileProcess.MCOM_VENDOR_PART_OF_SQL; errors are
         * logged only.
         */
        public void create_Vendor_DEMO_table(SQLiteDatabase db) {

            String DEMO_VENDOR_TABLE_CREATE_SQL =
                    "CREATE TABLE IF NOT EXISTS " + " " + "'" + "DEMO_VENDOR" + "'" + " "
                            + DBMComFormatFileProcess.MCOM_VENDOR_PART_OF_SQL;

            Utility.l("i",
                    "=== MainDbAdapter.create_Vendor_DEMO_table(): DEMO_VENDOR_TABLE_CREATE_SQL="
                            + DEMO_VENDOR_TABLE_CREATE_SQL);
            Utility.l("i",
                    "=== MainDbAdapter.create_Vendor_DEMO_table(): DEMO_VENDOR_TABLE_CREATE_SQL=\nCREATE TABLE IF NOT EXISTS \nDEMO_VENDOR\n"
                    + DBMComFormatFileProcess.MCOM_VENDOR_PART_OF_SQL + "\n;");

            try {
                db.execSQL(DEMO_VENDOR_TABLE_CREATE_SQL);
            } catch (SQLException sqle) {
                Utility.l("e",
                        "=== MainDbAdapter.create_Vendor_DEMO_table(): sqle=" + sqle);
            }

        }


        /**
         * Same DDL as CURR_ORDER_TABLE_CREATE. createCurrentOrderTable calls this after dropping
         * the table.
         */
        public void create_Current_Order_table(SQLiteDatabase db) {
            final String CURR_ORDER_TABLE_CREATE =
                    "CREATE TABLE IF NOT EXISTS  CURRENT_ORDER ( _id  integer primary key autoincrement, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

            Utility.l("i",
                    "=== MainDbAdapter.create_Current_Order_table(): CURR_ORDER_TABLE_CREATE= \n " + CURR_ORDER_TABLE_CREATE);
            try {
                db.execSQL(CURR_ORDER_TABLE_CREATE);
            } catch (SQLException sqle) {
                Utility.l("e",
                        "=== MainDbAdapter.create_Current_Order_table():"
                                + "\n sqle=" + sqle);
            }
        }

        /**
         * DEMO_ORDER has the same columns as CUSTOM_ORDER.
         */
        public void create_Order_table_DEMO(SQLiteDatabase db) {
            final String ORDER_DEMO_CREATE =
                    "CREATE TABLE IF NOT EXISTS  DEMO_ORDER ( _id  integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

            Utility.l("i",
                    "=== MainDbAdapter.create_Order_table_DEMO(): DEMO_ORDER_CREATE= \n " + ORDER_DEMO_CREATE);
            try {
                db.execSQL(ORDER_DEMO_CREATE);
            } catch (SQLException sqle) {
                Utility.l("e",
                        "=== MainDbAdapter.create_Order_table_DEMO():"
                                + "\n sqle=" + sqle);
            }
        }

        /**
         * Also used by fetchAllOrderNbr to create a missing CUSTOM_ORDER without dropping existing
         * rows.
         */
        public void create_Order_table_CUSTOM(SQLiteDatabase db) {
            final String ORDER_DETAIL_CREATE =
                    "CREATE TABLE IF NOT EXISTS  CUSTOM_ORDER ( _id  integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

            Utility.l("i",
                    "=== MainDbAdapter.create_Order_table_CUSTOM(): ORDER_DETAIL_CREATE= \n " + ORDER_DETAIL_CREATE);
            try {
                db.execSQL(ORDER_DETAIL_CREATE);
            } catch (SQLException sqle) {
                Utility.l("e",
                        "=== MainDbAdapter.create_Order_table_CUSTOM():"
                                + "\n sqle=" + sqle);
            }
        }


        /**
         * Unlike the table builders above, these run execSQL without a try, so errors propagate to
         * the caller.
         */
        public void createClientHelper(SQLiteDatabase db) {
            String DATABASE_CREATE_HELPER =
                    "CREATE TABLE IF NOT EXISTS  CLIENT_HELPER ( _id  integer primary key autoincrement, CH_CLIENT_ID text not null, CH_CLIENT_NAME text not null, CH_CLIENT_IMG text   );";

            db.execSQL(DATABASE_CREATE_HELPER);

        }

        public void createProductHelper(SQLiteDatabase db) {
            String DATABASE_CREATE_HELPER =
                    "CREATE TABLE IF NOT EXISTS  PRODUCT_HELPER ( _id  integer primary key autoincrement, CH_PRODUCT_ID text not null, CH_PRODUCT_NAME text not null, CH_PRODUCT_IMG text,  CH_PRODUCT_BARCODE text   );";

            db.execSQL(DATABASE_CREATE_HELPER);


        }

        public void createVendorHelper(SQLiteDatabase db) {
            String DATABASE_CREATE_HELPER =
                    "CREATE TABLE IF NOT EXISTS  VENDOR_HELPER ( _id  integer primary key autoincrement, VN_VENDOR_ID text not null, VN_VENDOR_NAME text not null, VN_VENDOR_IMG text   );";

            db.execSQL(DATABASE_CREATE_HELPER);


        }


        // ======================== Custom Field Table ================================

        public void createCustomFields(SQLiteDatabase db) {

            // Creates the pick-list table and seeds it. Every exception is ignored. When the table
            // already exists, the seed rows are added again.
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS  CUSTOM_FIELDS ( _id  integer primary key autoincrement, CF_NAME text not null, CF_VALUE text not null, CF_COMMENT_1 text,  CF_COMMENT_2 text,  CF_COMMENT_3 text   );");
                initOnCreateCustomFieldsTable(db);
            } catch (Exception e) {
            } // errors are ignored
        }

        /**
         * Seeds the same 67 rows as the adapter's initCustomFieldsTable, but through the db
         * argument. DatabaseHelper is a static class with no access to mMainDb, which open() has
         * not yet assigned while onCreate runs.
         */
        public void initOnCreateCustomFieldsTable(SQLiteDatabase db) {

		    /* --------------- Currency ---------------- */

            insertIntoCustomFields(db, "1", "$");
            insertIntoCustomFields(db, "1", "\u20ac");
            insertIntoCustomFields(db, "1", "\u00a3");
            insertIntoCustomFields(db, "1", "\u00a5");
            insertIntoCustomFields(db, "1", "\u0192");
            insertIntoCustomFields(db, "1", "kr");
            insertIntoCustomFields(db, "1", "USD");
            insertIntoCustomFields(db, "1", "CAD");

            insertIntoCustomFields(db, "1", "ILS");
            insertIntoCustomFields(db, "1", "INR");
            insertIntoCustomFields(db, "1", "KPW");
            insertIntoCustomFields(db, "1", "Kshs");
            insertIntoCustomFields(db, "1", "KYD");
            insertIntoCustomFields(db, "1", "NT$");
            insertIntoCustomFields(db, "1", "PHP");
            insertIntoCustomFields(db, "1", "R");
            insertIntoCustomFields(db, "1", "Rp");
            insertIntoCustomFields(db, "1", "ZAR");


		    /* --------------- Form Header ---------------- */

            insertIntoCustomFields(db, "2", "Invoice");
            insertIntoCustomFields(db, "2", "Delivery Note");
            insertIntoCustomFields(db, "2", "Estimate");
            insertIntoCustomFields(db, "2", "Order");
            insertIntoCustomFields(db, "2", "Purchase Order");
            insertIntoCustomFields(db, "2", "Proposal");
            insertIntoCustomFields(db, "2", "Quote");
            insertIntoCustomFields(db, "2", "Receipt");
            insertIntoCustomFields(db, "2", "Return");
            insertIntoCustomFields(db, "2", "Sales Order");
            insertIntoCustomFields(db, "2", "Tax Invoice");
            insertIntoCustomFields(db, "2", "Work Order");


		    /* --------------- Form Tax ---------------- */

            insertIntoCustomFields(db, "3", "Tax");
            insertIntoCustomFields(db, "3", "GST");
            insertIntoCustomFields(db, "3", "VAT");
            insertIntoCustomFields(db, "3", "IVA");
            insertIntoCustomFields(db, "3", "AAH");
            insertIntoCustomFields(db, "3", "ALV");
            insertIntoCustomFields(db, "3", "BTW");
            insertIntoCustomFields(db, "3", "CBL");
            insertIntoCustomFields(db, "3", "DDV");

            insertIntoCustomFields(db, "3", "DGhG");
            insertIntoCustomFields(db, "3", "DPH");
            insertIntoCustomFields(db, "3", "GST");
            insertIntoCustomFields(db, "3", "HST");
            insertIntoCustomFields(db, "3", "ICMS");
            insertIntoCustomFields(db, "3", "IGIC");
            insertIntoCustomFields(db, "3", "IPI");
            insertIntoCustomFields(db, "3", "ISS");
            insertIntoCustomFields(db, "3", "IPI");


            insertIntoCustomFields(db, "3", "IVA");
            insertIntoCustomFields(db, "3", "MOMS");
            insertIntoCustomFields(db, "3", "MWSt");
            insertIntoCustomFields(db, "3", "PTU");
            insertIntoCustomFields(db, "3", "PVM");
            insertIntoCustomFields(db, "3", "PVN");
            insertIntoCustomFields(db, "3", "Tax");
            insertIntoCustomFields(db, "3", "TPS");
            insertIntoCustomFields(db, "3", "TVA");
            insertIntoCustomFields(db, "3", "TVH");

            insertIntoCustomFields(db, "3", "TVSH");
            insertIntoCustomFields(db, "3", "TWA");
            insertIntoCustomFields(db, "3", "USt");
            insertIntoCustomFields(db, "3", "VSK");
            insertIntoCustomFields(db, "3", "VASK");


		    /* --------------- Order Status ---------------- */

            insertIntoCustomFields(db, "4", "Open");
            insertIntoCustomFields(db, "4", "Close");
            insertIntoCustomFields(db, "4", "Pending");
            insertIntoCustomFields(db, "4", "Cancel");
        }

        /**
         * Inserts one pick-list row through the given handle with blank comments. Returns the new
         * _id, or -1 when the insert throws.
         */
        public long insertIntoCustomFields(SQLiteDatabase db, String cfName, String cfValue) {
            long cfId;

            ContentValues args = new ContentValues();
            args.put("CF_NAME", cfName);
            args.put("CF_VALUE", cfValue);
            args.put("CF_COMMENT_1", "");
            args.put("CF_COMMENT_2", "");
            args.put("CF_COMMENT_3", "");

            try {
                cfId = db.insert("CUSTOM_FIELDS", null, args);
            } catch (SQLException sqle) {
                Utility.l("e",
                        "=== MainDbAdapter.insertIntoCustomFields(): inserted cfName=" + cfName + ", cfValue=" + cfValue
                                + "\n sqle=" + sqle);
                cfId = -1;
            } catch (Exception e) {
                Utility.l("e",
                        "=== MainDbAdapter.insertIntoCustomFields(): inserted cfName=" + cfName + ", cfValue=" + cfValue
                                + "\n e=" + e);
                cfId = -1;
            }


            return cfId;


        }

    }


}

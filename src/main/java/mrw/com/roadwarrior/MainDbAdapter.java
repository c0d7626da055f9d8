package mrw.com.roadwarrior;

/**
 * Database adapter. Holds the database table names, column and attribute keys,
 * SQL statements and default master-record values.
 */
public class MainDbAdapter {

 public static final String CURR_ORDER_TABLE_NAME = "CURRENT_ORDER"; // order table
 public static final String DEMO_ORDER_TABLE_NAME = "DEMO_ORDER"; // order table
 public static final String CUSTOM_ORDER_TABLE_NAME = "CUSTOM_ORDER"; // order table

 public static final String CL_HELPER_CLIENT_ID = "CH_CLIENT_ID"; 
 public static final String CL_HELPER_CLIENT_NAME = "CH_CLIENT_NAME";
 public static final String CL_HELPER_CLIENT_IMG = "CH_CLIENT_IMG";
 
 
 
 public static final String CURRENCY_SYMBOL = "CURRENCY_SYMBOL";
  
// Custom fields table
 public static final String CUSTOM_FIELDS="CUSTOM_FIELDS";
 /**
  * _id autoincrement means ids of deleted rows are not reused. CF_NAME and CF_VALUE reject NULL,
  * so inserts must supply both.
  */
 private static final String CUSTOM_FIELDS_CREATE = "CREATE TABLE IF NOT EXISTS "
	 + " CUSTOM_FIELDS ( _id "+     
     " integer primary key autoincrement, CF_NAME text not null, CF_VALUE text not null, " + 
	 "CF_COMMENT_1 text, " +
	 " CF_COMMENT_2 text, " +
	 " CF_COMMENT_3 text " +
	 "  );"; 
 
 /**
  * These must match the column names in CUSTOM_FIELDS_CREATE.
  */
 public static final String CF_NAME = "CF_NAME"; 
 public static final String CF_VALUE = "CF_VALUE"; 
 public static final String CF_COMMENT_1 = "CF_COMMENT_1"; 
 public static final String CF_COMMENT_2 = "CF_COMMENT_2"; 
 public static final String CF_COMMENT_3 = "CF_COMMENT_3"; 
 
 /**
  * These are strings, so compare them with "1" to "4", not with int values.
  */
 public static final String CF_CURRENCY = "1"; 
 public static final String CF_DOC_TYPE = "2"; 
 public static final String CF_TAX_CODE = "3"; 
 public static final String CF_DOC_STATUS = "4"; 
 
 
// Custom client table
 public static final String CUSTOM_CLIENT_TABLE_NAME = "CUST_CLIENT";

 /**
  * This has the same value as CUSTOM_CLIENT_TABLE_NAME, and both must stay equal so SQL built from
  * either hits one table.
  */
 private static final String CUST_CLIENT_TABLE_NAME = "CUST_CLIENT";

// Custom Vendor table

 private static final String CUST_VENDOR_TABLE_NAME = "CUST_VENDOR";
 
 /**
  * This must stay equal to the private CUST_VENDOR_TABLE_NAME.
  */
 public static final String CUSTOM_VENDOR_TABLE_NAME = "CUST_VENDOR";

 public static final String DEFALT_UNIQUE_NAME_VALUE = "N";
	 
	 
// Custom products format - Table Name - CUST_PRODUCT	 
	 
 private static final String CUST_PRODUCT_TABLE_NAME = "CUST_PRODUCT";	 
	 
// custom Vendor format columns
 public static final String ATTR_CUST_VENDOR_COLUMN ="CUST_VENDOR_COLUMN";
 public static final String ATTR_CUST_VENDOR_FORMAT ="CUST_VENDOR_FORMAT";
	 
 public static final String ATTR_VENDOR_CUSTOM_UNIQUE_NAME ="VENDOR_CUSTOM_UNIQUE_NAME";
 public static final String ATTR_VENDOR_DEMO_UNIQUE_NAME ="VENDOR_DEMO_UNIQUE_NAME";
	 
	 
// Custom products db column values
 public static final String ATTR_CUST_PROD_FORMAT ="CUST_PROD_FORMAT";
 public static final String ATTR_CUST_PRODUCT_COLUMN ="CUST_PRODUCT_COLUMN";
 
 public static final String ATTR_PRODUCT_CUSTOM_UNIQUE_NAME ="PRODUCT_CUSTOM_UNIQUE_NAME";
 public static final String ATTR_PRODUCT_DEMO_UNIQUE_NAME ="PRODUCT_DEMO_UNIQUE_NAME";
 
 
// custom client format columns
 public static final String ATTR_CUST_CLIENT_COLUMN ="CUST_CLIENT_COLUMN";
 public static final String ATTR_CUST_CLIENT_FORMAT ="CUST_CLIENT_FORMAT";
 public static final String ATTR_CLIENT_CUSTOM_UNIQUE_NAME ="CLIENT_CUSTOM_UNIQUE_NAME";
 public static final String ATTR_CLIENT_DEMO_UNIQUE_NAME ="CLIENT_DEMO_UNIQUE_NAME";
	 
// Master database to keep track of all values from app - attribute  + value format	 
 private static final String MASTER_DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS "
	 + " MASTER ( _id"+     " integer primary key autoincrement, attribute"+ 
	 " text not null, value text not null, description text, changedate text" +      
	 "   );";
 
 /**
  * These must match the column names in MASTER_DATABASE_CREATE.
  */
 public static final String MASTER_ATTRIBUTE = "attribute"; 
 public static final String MASTER_CHANGEDTE = "changedate"; 
  
 /**
  * Each MASTER_DATABASE_INIT_ string ends after the description value and a comma, so the caller
  * must append the changedate value and the closing ");" before running it.
  * MainDbAdapter.EMAIL_API can be used here before its declaration because it is qualified and is
  * a compile-time constant, so its text is inlined rather than read while still unset.
  */
 private static final String MASTER_DATABASE_INIT_EMAIL_API = " INSERT INTO MASTER" +
         " ( attribute, value, description, changedate ) " +
         " VALUES (" +
         "'"+ MainDbAdapter.EMAIL_API + "', 'A', ' ', ";

 /**
  * The 'N' seeded by this and the other UNIQUE_NAME rows is the same value as
  * DEFALT_UNIQUE_NAME_VALUE.
  */
 private static final String MASTER_DATABASE_INIT_CLIENT_CUSTOM_UNIQUE_NAME = " INSERT INTO MASTER" +
         " ( attribute, value, description, changedate ) " +
         " VALUES (" +
         "'"+ ATTR_CLIENT_CUSTOM_UNIQUE_NAME + "', 'N', ' ', ";
 
 
 private static final String MASTER_DATABASE_INIT_PRODUCT_DEMO_UNIQUE_NAME = " INSERT INTO MASTER" +
         " ( attribute, value, description, changedate ) " +
         " VALUES (" +
         "'"+ ATTR_PRODUCT_DEMO_UNIQUE_NAME + "', 'N', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_PRODUCT_CUSTOM_UNIQUE_NAME = " INSERT INTO MASTER" +
         " ( attribute, value, description, changedate ) " +
         " VALUES (" +
         "'"+ ATTR_PRODUCT_CUSTOM_UNIQUE_NAME + "', 'N', ' ', ";
 
	   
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
  * This must stay equal to the private CUST_PRODUCT_TABLE_NAME.
  */
 public static final String CUSTOM_PRODUCT_TABLE_NAME = "CUST_PRODUCT";
 public static final String CUSTOM_FORMAT = "CUSTOM_FMT"; 
 public static final String ATTR_CURRENT_THEME ="CURRENT_THEME";
 public static final String ATTR_CURRENT_DB ="CURRENT_DB";
 public static final String DEMO_PRODUCT_TABLE_NAME = "DEMO_PRODUCT";
 public static final String DEMO_VENDOR_TABLE_NAME = "DEMO_VENDOR";
 public static final String DEMO_CLIENT_TABLE_NAME = "DEMO_CLIENT";
 public static final String CLIENT_TABLE = "client";
 public static final String ATTR_MY_NAME="MOBIL_APP";
 public static final String ATTR_DISCLOSURE_TEXT ="DISCLOSURE_TEXT"; 
 public static final String DOCUMENT_TYPE = "DOCUMENT_TYPE";
 public static final String DOCUMENT_STATUS = "DOCUMENT_STATUS";
 public static final String LOGIN_INFO ="LOGIN_INFO";
 public static final String JAVA_API="J";
 public static final String ANDROID_API="A";
 public static final String EMERGENCY_LOGIN_PWD ="EMERGENCY_PWD_PLACEHOLDER_1";
 public static final String EMERGENCY_LOGIN_PWD2 ="EMERGENCY_PWD_PLACEHOLDER_2";
 public static final String EMERGENCY_LOGIN_PWD3 ="EMERGENCY_PWD_PLACEHOLDER_3";
 
 public static final String INIT_LOGIN_PWD ="MCOM"; // initial password
 
 public static final String LOGIN_PWD ="LOGIN_PWD";
 public static final String LOGIN_OPTION ="LOGIN_OPTION"; 
 
 public static final String LIKE_DEMO_FORMAT = "LIKE_DEMO_FMT";
 
 public static final String APP_AS_SALE_SERVICE ="SALE_SERVICE";
 public static final String DOC_TEMPLATE ="DOC_TEMPLATE";
 public static final String EMAIL_SUBJECT ="EMAIL_SUBJECT";
 public static final String EMAIL_API="EMAIL_API";
 public static final String MARKET_LINK="MARKET";

 /**
  * The attribute 'CUST_CLIENT_COLUMN' in the rows below is a literal that must equal
  * ATTR_CUST_CLIENT_COLUMN. Renaming either one breaks the lookup of these rows.
  */
 private static final String CL_CUST_1= "CREATE TABLE IF NOT EXISTS "
			 + " CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, " + 
		     "_PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, " + 
			 "_NOTES text, _RATE text " +
			 "); ";

 /**
  * Rows CL_CUST_2 to CL_CUST_11 list the CUST_CLIENT columns in CL_CUST_1 order. The value is the
  * column name and the description is its position as text, for example '_NAME' at '1 '. Positions
  * 1 to 9 carry a trailing space and 0 does not, so trim before parsing. Adding a column to
  * CL_CUST_1 needs a matching row here.
  */
 private static final String CL_CUST_2= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 " +
         ");" ;
 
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
 
 private static final String CL_CUST_11= "INSERT INTO 'MASTER'" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES " +
         "('CUST_CLIENT_COLUMN', '_RATE', '9 ', 20101223174649753 " +
         ");" ;

// client helper table
 public static final String CLIENT_HELPER = "CLIENT_HELPER";
 /**
  * CH_CLIENT_ID and CH_CLIENT_NAME reject NULL. The column names must match the CL_HELPER_
  * constants used as keys.
  */
 private static final String CLIENT_HELPER_CREATE= "CREATE TABLE IF NOT EXISTS "
		 + " CLIENT_HELPER ( _id "+ " integer primary key autoincrement, CH_CLIENT_ID text not null, CH_CLIENT_NAME"+ " text not null, CH_CLIENT_IMG text " +       
		 "  );"; 

	// Current order table fields
public static final String CURR_ORD_FIELD_NAME = "CURR_ORD_FIELD_NAME";

public static final String CURR_ORD_FIELD_VALUE = "CURR_ORD_FIELD_VALUE";

public static final String CURR_ORD_PROD_NAME = "CURR_ORD_PROD_NAME";

public static final String CURR_ORD_PROD_PRICE = "CURR_ORD_PROD_PRICE";

public static final String CURR_ORD_PROD_AMT = "CURR_ORD_PROD_AMT";

public static final String CURR_ORD_PROD_TAXABLE = "CURR_ORD_PROD_TAXABLE";

/**
 * From here on, these names appear in none of the CREATE statements, so they are not table
 * columns. Renaming one changes the key it is stored or looked up under.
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

public static final String CURR_ORD_ORD_STATUS = "STATUS";

public static final String CURR_ORD_PAY_BALANCE = "PAY_BALANCE";

public static final String CURR_ORD_PAY_METHOD = "PAY_METHOD";

public static final String CURR_ORD_PAY_MEMO = "PAY_MEMO";

public static final String CURR_ORD_ORD_MEMO = "ORD_MEMO";

public static final String CURR_ORD_SIGNTEXT = "SIGNTEXT";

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

public static final String CURR_ORD_DATE_TIME = "DATE";

public static final String CURR_ORD_ADDL_CL_INFO = "CL_ADDL_INFO";

 
public static final String CURR_ORD_PROCESS_TYPE = "PROCESS_TYPE";

public static final String CURR_ORD_PO_NBR = "PO_NBR";

public static final String CURR_ORD_SHIP_VIA = "SHIP_VIA";

public static final String CURR_ORD_SHIP_DTE = "SHIP_DTE";

public static final String CURR_ORD_TERMS = "TERMS";


public static final String CURR_ORD_SCR_PROD_DESC = "PROD_DESC"; 

public static final String CREATE_ORD_INVOICE = "CREATE_ORD_INVOICE";  

public static final String CURR_ORD_SCR_PROD_IMG = "PROD_IMG_PATH"; 

public static final String CF_ENTER_YOURSELF = "Enter my own value!";

// initiate values for master table
private static final String MASTER_DATABASE_INIT_CC_EMAIL_ADDR = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ MainDbAdapter.CC_EMAIL_ADDR + "', ' ', ' ', ";
 
private static final String MASTER_DATABASE_INIT_DOC_TYPE = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ DOCUMENT_TYPE + "', 'Invoice', ' ', ";
 
private static final String MASTER_DATABASE_INIT_DOC_STATUS = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ DOCUMENT_STATUS + "', 'Close', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_CURR_THEME = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ ATTR_CURRENT_THEME + "', 'BlueTheme', ' ', ";
 
 /**
  * The MY_COMPANY_ rows seed '' while others seed ' '. Both satisfy "value text not null", so a
  * blank check must handle both.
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
 
 private static final String MASTER_DATABASE_INIT_MY_COMPANY_LOGO_IMG = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'MY_COMPANY_LOGO_IMG', '', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_DISCLOSURE_TEXT = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ ATTR_DISCLOSURE_TEXT + "', ' ', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_ORD_PFX = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'ORD_PFX', ' ', ' ', ";
 
 /**
  * The order number is stored as text starting at '1', so it must be parsed before it is
  * incremented.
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
  * The attribute has a space and has no constant, so readers must use the exact literal 'SEND
  * EMAIL'.
  */
 private static final String MASTER_DATABASE_INIT_SEND_EMAIL = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'SEND EMAIL', 'Y', ' ', ";
 
 /**
  * The initial current database is DEMO_DB. The row from MASTER_DATABASE_INIT_DEMO_DB then maps
  * 'DEMO DB' to DATABASE_NAME, so CURRENT_DB resolves to 'DEMO DB' and then to 'mcom8'.
  */
 private static final String MASTER_DATABASE_INIT_CURRENT_DB = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ ATTR_CURRENT_DB + "', '"+ MainDbAdapter.DEMO_DB + "', ' ', ";
 
 /**
  * DATABASE_NAME is declared further down. The qualified reference is legal because it is a
  * constant that is inlined at compile time.
  */
 private static final String MASTER_DATABASE_INIT_DEMO_DB = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'"+ MainDbAdapter.DEMO_DB + "', '"+ MainDbAdapter.DATABASE_NAME + "', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_TAX_NAME = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'TAX_NAME', 'Tax', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_TAX_RATE_DEFAULT = " INSERT INTO MASTER" +
 " ( attribute, value, description, changedate ) " +
 " VALUES (" +
 "'TAX_RATE_DEFAULT', '0', ' ', ";
 
 /**
  * The seeded value must stay equal to INIT_LOGIN_PWD, or the stored password and the
  * initial-password constant will differ.
  */
 private static final String MASTER_DATABASE_INIT_LOGIN_PWD = " INSERT INTO MASTER" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES (" +
		 "'"+ LOGIN_PWD + "', 'MCOM', ' ', ";


private static final String MASTER_DATABASE_INIT_CURRENCY_SYMBOL = " INSERT INTO MASTER" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES (" +
		 "'"+ CURRENCY_SYMBOL + "', '$', ' ', ";


 private static final String MASTER_DATABASE_INIT_LOGIN_OPTION = " INSERT INTO MASTER" +
	 " ( attribute, value, description, changedate ) " +
	 " VALUES (" +
	 "'"+ LOGIN_OPTION + "', 'N', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_DOC_TEMPLATE = " INSERT INTO MASTER" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES (" +
		 "'"+ DOC_TEMPLATE + "', 'Sale English', ' ', ";
 
 private static final String MASTER_DATABASE_INIT_MARKET_LINK = " INSERT INTO MASTER" +
		 " ( attribute, value, description, changedate ) " +
		 " VALUES (" +
		 "'"+ MARKET_LINK + "', ' ', ' ', ";

/**
 * CURRENT_ORDER has no ORD_NBR_FIELD_NAME column, while DEMO_ORDER and CUSTOM_ORDER do. Copying
 * rows between them must therefore name the columns instead of using "*".
 */
private static final String CURR_ORDER_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
		 + " CURRENT_ORDER ( _id "+     
	     " integer primary key autoincrement, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, " + 
		 "CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, " +
		 "CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text " +
		 "  );"; 

/**
 * Ends with a trailing space, so the caller must append the table name and column list directly.
 */
private static final String DATABASE_CREATE_1 = "CREATE TABLE IF NOT EXISTS ";

//change number when you change database or table structure
public static final int DATABASE_VERSION = 2;

 /**
  * The DEMO_DB row in MASTER stores this name. Changing it leaves rows already seeded pointing at
  * the old name.
  */
 public static final String DATABASE_NAME = "mcom8";

 public static final String CC_EMAIL_ADDR = "CC_EMAIL_ADDR";

/**
 * The space in DEMO DB and CUSTOM DB is part of the key stored in MASTER. It works only because
 * the value is always placed inside single quotes in the SQL.
 */
public static final String DEMO_DB = "DEMO DB";

public static final String CUSTOM_DB = "CUSTOM DB";



         /**
          * Ends with an opening single quote, so the caller must append the table name and a
          * closing quote. A name containing a quote would end the literal early.
          */
         private static final String DATABASE_DROP_1 = "DROP TABLE IF EXISTS '";
}

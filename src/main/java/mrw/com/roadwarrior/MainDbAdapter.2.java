package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MainDbAdapter {

	/**
	 * Must equal the column name used in ORDER_COL_NAMES.
	 */
	public static final String ORD_NBR_FIELD_NAME = "ORD_NBR_FIELD_NAME";
	
	
	public static final int   ORD_LIST_REC_P_PAGE = 30;

	
    public String[] CUST_Client_Column_Names;
    private int      mCUST_Client_Column_Number = 0;
    public String[] CUST_Product_Column_Names;
    private int      mCUST_Product_Column_Number = 0;
    public String[] CUST_Vendor_Column_Names;
    private int      mCUST_Vendor_Column_Number = 0;
    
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
	
	public static final String MASTER_DATABASE_TABLE = "MASTER";
	public static final String MASTER_ROWID = "_id";
	public static final String MASTER_DESCR = "description";
    public static final String MASTER_VALUE = "value";	
	
	public static final String USE_VENDOR = "USE_VENDOR"; 
	public static final String NEXT_ORDER_NBR     = "NEXT_ORDER_NBR";    		 // A value that keeps next Order Number
	public static final String ORD_PFX            = "ORD_PFX";       			 // A value that keeps Prefix for Order Number
	public static final String TAX_RATE_DEFAULT   = "TAX_RATE_DEFAULT";
	public static final String TAX_NAME           = "TAX_NAME";
	public static final String TAX_ALL_DEFAULT    = "TAX_ALL_DEFAULT";
	/**
	 * MASTER attribute keys are matched exactly, so the space in this value must stay.
	 */
	public static final String SEND_EMAIL         = "SEND EMAIL";
	
	public static final String PAID_APP           = "PAID";
	public static final String TRIAL_APP          = "TRIAL";
	public static final String PAID_TRIAL_APP     = "PAID_TRIAL_APP";
    /**
     * Only meaningful together with PAID_TRIAL_APP.
     */
    public static final String TRIAL_APP_END      = "TRIAL_END";   //  used with PAID_TRIAL_APP;

	public static final String NOTES_HIDE         = "Notes Hide";
	public static final String NOTES_SHOW         = "Notes Show";

	/**
	 * Each payment method has an English and a Spanish label. A stored value may hold either one,
	 * so checks should accept both.
	 */
	public static final String PAY_BY_CACH        = "Cash";
	public static final String PAY_BY_CACH_SP     = "Dinero efectivo";
	public static final String PAY_BY_CHECK       = "Check";
	public static final String PAY_BY_CHECK_SP    = "Cheque";
	public static final String PAY_BY_CR_CARD     = "Credit Card";
	public static final String PAY_BY_CR_CARD_SP  = "Tarjeta de cr\u00e9dito";
	public static final String PAY_NONE           = "None";

	public static final String QB_DB              = "QuickBooks DB";
	public static final String QB_IIF_FORMAT      = "QB_IIF_FMT";

	public static final String PRODUCT_TABLE      = "product";
	public static final String VENDOR_TABLE       = "vendor";

	public static final String PRODUCT_HELPER            = "PRODUCT_HELPER";
	public static final String PR_HELPER_PRODUCT_ID      = "CH_PRODUCT_ID";
	public static final String PR_HELPER_PRODUCT_NAME    = "CH_PRODUCT_NAME";
	public static final String PR_HELPER_PRODUCT_IMG     = "CH_PRODUCT_IMG";
	public static final String PR_HELPER_PRODUCT_BARCODE = "CH_PRODUCT_BARCODE";

	private static final String PRODUCT_HELPER_CREATE =
        "CREATE TABLE IF NOT EXISTS  PRODUCT_HELPER ( _id  integer primary key autoincrement, CH_PRODUCT_ID text not null, CH_PRODUCT_NAME text not null, CH_PRODUCT_IMG text,  CH_PRODUCT_BARCODE text   );";

	public static final String VENDOR_HELPER             = "VENDOR_HELPER";
	public static final String VN_HELPER_VENDOR_ID       = "VN_VENDOR_ID";
	public static final String VN_HELPER_VENDOR_NAME     = "VN_VENDOR_NAME";
	public static final String VN_HELPER_VENDOR_IMG      = "VN_VENDOR_IMG";

	private static final String VENDOR_HELPER_CREATE =
        "CREATE TABLE IF NOT EXISTS  VENDOR_HELPER ( _id  integer primary key autoincrement, VN_VENDOR_ID text not null, VN_VENDOR_NAME text not null, VN_VENDOR_IMG text   );";

	/**
	 * "_id" comes first in each helper list, matching the autoincrement key in the CREATE
	 * statements. Android cursor adapters also expect a column with that name.
	 */
	public static final String[] CL_HELPER_COL_NAMES = {
		"_id", "CH_CLIENT_ID", "CH_CLIENT_NAME", "CH_CLIENT_IMG" };
	/**
	 * The order follows PRODUCT_HELPER_CREATE.
	 */
	public static final String[] PR_HELPER_COL_NAMES = {
		"_id", PR_HELPER_PRODUCT_ID, PR_HELPER_PRODUCT_NAME, PR_HELPER_PRODUCT_IMG,
		PR_HELPER_PRODUCT_BARCODE };
	/**
	 * The order follows VENDOR_HELPER_CREATE.
	 */
	public static final String[] VN_HELPER_COL_NAMES = {
		"_id", VN_HELPER_VENDOR_ID, VN_HELPER_VENDOR_NAME, VN_HELPER_VENDOR_IMG };
	public static final String[] CUSTOM_FIELDS_COL_NAMES = {
		"_id", "CF_NAME", "CF_VALUE", "CF_COMMENT_1", "CF_COMMENT_2", "CF_COMMENT_3" };
	public static final String[] CURR_ORD_COL_NAMES = {
		"_id", "CURR_ORD_FIELD_NAME", "CURR_ORD_FIELD_VALUE",
		"CURR_ORD_PROD_NAME", "CURR_ORD_PROD_PRICE", "CURR_ORD_PROD_AMT", "CURR_ORD_PROD_TAXABLE" };
	/**
	 * Same columns as CURR_ORD_COL_NAMES, with ORD_NBR_FIELD_NAME added right after _id to tie
	 * each line to an order.
	 */
	public static final String[] ORDER_COL_NAMES = {
		"_id", "ORD_NBR_FIELD_NAME", "CURR_ORD_FIELD_NAME",
		"CURR_ORD_FIELD_VALUE", "CURR_ORD_PROD_NAME", "CURR_ORD_PROD_PRICE", "CURR_ORD_PROD_AMT",
		"CURR_ORD_PROD_TAXABLE" };
	         
	
	/**
	 * Like the other INIT strings, this ends with an open value list. The caller must append a
	 * changedate and " );", as getLoginOption does with now + " );". The date is fixed once, when
	 * the class is initialised, not each time the string is used.
	 */
	private static final String MASTER_DATABASE_INIT_LOGIN_INFO =
        " INSERT INTO " + MASTER_DATABASE_TABLE +
        " ( attribute, value, description, changedate ) " +
        " VALUES ('LOGIN_INFO', '" + Utility.todayDate_YYYYMMDD() + "', ' ', ";
	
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
    

	
    private static final String PR_CUST_1 =
        "CREATE TABLE IF NOT EXISTS  CUST_PRODUCT ( "
    	+ "_id integer primary key autoincrement"
    	+ ", _NAME text"     	 + ", _DESCRIPTION text"  	+ ", _BARCODE text"
    	+ ", _PRICE text"  	     + ", _TAX text"        + ", _SIZE text"
    	+ " ); "
         ;
    /**
     * Each CUST_PRODUCT_COLUMN row stores a column name in value and its position in description.
     * The positions follow the order of the CREATE statement above, for example _NAME is '1 '. The
     * descriptions carry a trailing space, so readers should trim them before parsing.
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
                                                           
    private static final String VN_CUST_1 =
        "CREATE TABLE IF NOT EXISTS  CUST_VENDOR ( "
    	+ "_id integer primary key autoincrement"
    	+ ", _NAME text"         + ", _CONTACT1 text"  	+ ", _CONTACT2 text"
    	+ ", _ADDR text"         + ", _PHONE1 text"    	+ ", _PHONE2 text"
    	+ ", _EMAIL1 \ttext"     + ", _EMAIL2 text"    	+ ", _NOTES text"
    	+ " ); "
         ;
    /**
     * CUST_VENDOR_COLUMN rows follow the same pattern: name in value, position in description,
     * positions matching the CREATE statement order.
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
    
	
    private final Context           mMainCtx;
    private DatabaseHelper       mMainDbHelper;
    private SQLiteDatabase       mMainDb;
    
    
    public MainDbAdapter(Context aContext) {
        this.mMainCtx = aContext;
    }
    
    /**
     * Tries to open the database twice, closing the helper between attempts. It returns null if
     * both attempts fail, so callers must check the result before using this adapter.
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
      		  // After the second failure, the adapter is left closed.
      		  close(); return null;
   	      }
        }
        return this;
    }
    
    public SQLiteDatabase getDB() throws SQLException {
      // Null if open() was never called or did not succeed.
      return mMainDb;
    }

    public void close() {
        // open() must have run first; before that the helper is null.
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
        ContentValues  initialValues = new ContentValues();
        String         mTimeStamp = Utility.myTimestamp();;
        initialValues.put("attribute", attribute);
        initialValues.put(MASTER_VALUE, value);
        initialValues.put(MASTER_DESCR, description);
        initialValues.put("changedate", mTimeStamp);
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted.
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
        // True only when at least one row was removed.
        return mMainDb.delete(MASTER_DATABASE_TABLE, MASTER_ROWID + "=" + rowId, null) > 0;
    }
      

    /**
     * Return a Cursor over the list of all attributes in the database
     * 
     * @return Cursor over all the attributes
     */
    public Cursor fetchAllCustomAttr() {
    	// Returns null if the query throws. Otherwise the caller owns the cursor and must close
    	// it.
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
            mCursor =
                mMainDb.query(true,
                             MASTER_DATABASE_TABLE,
                             new String[] { MASTER_ROWID, "attribute", MASTER_VALUE, 
                        		            MASTER_DESCR, "changedate" }, 
                        		            "attribute= ?",
                                            new String[] { String.valueOf(attribute) },
                                            null, null, null, null);
            // The cursor is moved to the first row so callers can read columns right after
            // checking getCount() > 0. createCustomAttr does not check for an existing attribute,
            // so several rows can share a name; callers read only the first one returned.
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
        		if (aExceptionMsg.startsWith("no such table:")) {
        			// A missing table means the schema was never built, so it is created here.
        			// This call still returns null; only the next call can find the row.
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
            // Returns false when no row has this attribute; the insert below runs only when the
            // update throws.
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
           // The insert reuses the same values, including the attribute column, so a new row
           // carries the full set.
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
    
    public void deleteCustomTable(String dbName) {
        String CREATE_TABLE_STRING = "";
        String sql = "";
        // Only tables whose name starts with "CUST_" and has more characters after it are dropped.
        // For example, "CUST_VENDOR" is dropped, while "CUST_" and "MASTER" are ignored. A failed
        // drop is logged, not thrown.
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
        	    // Rows are numbered from 1 in the log.
        	    x.moveToFirst(); i = 1;	
        	    Utility.l("i", " === # of records=" + x.getCount() + "; ");
        	    Utility.l("i", " ===    _id, attribute, value, description, changedate;");
      	        // The count is checked first because the do-while reads the current row before
      	        // moving, which would fail on an empty cursor.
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
	  return "CUSTOM DB";
  }
  
  public String getLoginOption() {  // return Y (Yes) or N (No) 
	  String     loginOpt = "Y";     // YES IS DEFAULT
	  // Y is returned whenever the value cannot be read.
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
      			// The stored value is trimmed and upper-cased, so " n " comes back as "N".
      			loginOpt = loginOpt.trim().toUpperCase();
      			if (!((loginOpt.equalsIgnoreCase("Y")) |
      				  (loginOpt.equalsIgnoreCase("N")))) {
      				Utility.l("e", "=== MainDbAdapter.getLoginOption(): === ERROR === invalid loginOpt=" + 
                			 loginOpt + "; Use Yes as default");
      				
      			}
      		}
          } else {
        	  	// When there is no LOGIN_OPTION row, one is seeded with 'N' so that later
        	  	// setLoginOption updates have a row to change. This call still returns the default
        	  	// "Y".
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
      // This only updates an existing row and never inserts one, so it has no effect until
      // getLoginOption has seeded LOGIN_OPTION. Anything other than Y or N is stored as "N".
      mMainDb.update(MASTER_DATABASE_TABLE, args, "attribute= 'LOGIN_OPTION'", null);
  }

  public void setLoginPwd(String loginPwd) {
	  String encriptedLogin = null;
	  // A null or blank password, or a failed encryption, stores null in the value column.
	  if (loginPwd != null && !loginPwd.trim().equals("")) {
	      try { encriptedLogin = MyCrypt.encrypt("YOUR_ENCRYPTION_KEY", loginPwd);
	      } catch (Exception e) {
	          encriptedLogin = null;
      	      Utility.l("e", " === MainDbAdapter.setLoginPwd(): loginPwd, e=" + e);
	      }
	  }
      ContentValues args = new ContentValues();
      args.put(MASTER_VALUE, encriptedLogin);
      // Like setLoginOption, this only updates; it needs an existing LOGIN_PWD row.
      mMainDb.update(MASTER_DATABASE_TABLE, args, "attribute= 'LOGIN_PWD'", null);
  }
  
  /**
   * Returns "" when the query fails, when the row is missing or blank, or when decryption throws.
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
      		if (encriptedLogin != null && !encriptedLogin.trim().equals("")) {
      		   // The decrypted password is trimmed and upper-cased, so whatever it is compared
      		   // with must be upper-cased too.
      		   try { loginPwd = MyCrypt.decrypt("YOUR_ENCRYPTION_KEY", encriptedLogin).trim().toUpperCase(); }
      		   catch (Exception e) {
      	            Utility.l("e", " === MainDbAdapter.getLoginPwd(): Decription: e=" + e);
      		   }
      		}
          } else {
              // When there is no LOGIN_PWD row, one is seeded so that setLoginPwd, which only
              // updates, has a row to change. This call still returns "".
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
   
   public void setLoginInfo(String loginInfo) {
	  String encriptedLogin = null;
	  // A null or blank value, or a failed encryption, stores null.
	  if (loginInfo != null && !loginInfo.trim().equals("")) {
	      try { encriptedLogin = MyCrypt.encrypt("YOUR_ENCRYPTION_KEY", loginInfo);
	      } catch (Exception e) {
       	       encriptedLogin = null;
      	       Utility.l("e", " === MainDbAdapter.setLoginInfo(): loginInfo, e=" + e);
	      }
	  }
      ContentValues args = new ContentValues();
      args.put(MASTER_VALUE, encriptedLogin);
      // This only updates and needs an existing LOGIN_INFO row.
      mMainDb.update(MASTER_DATABASE_TABLE, args, "attribute= 'LOGIN_INFO'", null);
  }
   
}

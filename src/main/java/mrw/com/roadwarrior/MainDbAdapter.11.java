package mrw.com.roadwarrior;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MainDbAdapter {

	/**
	 * This nested open helper builds the full schema and the default settings rows in a single
	 * pass through create_MCom_DataBase.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		
		//---------------------------------------------------------------------------------------
		// Builds the MASTER settings table with its default rows, the custom client, product and
		// vendor tables with their column entries in MASTER, then the helper, demo and order tables.
		public void create_MCom_DataBase (SQLiteDatabase db) {
			
					// This is taken once, so every default row below gets the same changedate. It
					// is spliced into the SQL without quotes, so it must form a valid SQL literal
					// on its own. If it does not, that insert throws and the remaining MASTER rows
					// are skipped.
					String currTimeStamp = Utility.myTimestamp();
					try {
					
						//=================== MASTER TABLE ============================	
						
						db.execSQL("CREATE TABLE IF NOT EXISTS  MASTER ( _id integer primary key autoincrement, " +
								      "attribute text not null, value text not null, description text, changedate text   );");
						// Each log line repeats the statement below it and runs before it. The
						// last "i" entry before an "e" entry therefore names the statement that
						// failed. Edit both strings together, or the log will show SQL that was
						// never executed.
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_DEMO_DB= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DEMO DB', 'mcom8', ' ', " +currTimeStamp+ " );");
				        db.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DEMO DB', 'mcom8', ' ', " +currTimeStamp+ " );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_CURRENT_DB= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_DB', 'DEMO DB', ' ', " +currTimeStamp+ " );");
				        // The value here equals the attribute of the row inserted just above.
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
				        // The counter starts as the text '1', since value is a text column. Any
				        // arithmetic on it needs a parse to a number first.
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
				        // The MY_COMPANY_* rows default to an empty string. DISCLOSURE_TEXT,
				        // MARKET and PAID_TRIAL_APP below default to a single space instead, so a
				        // check for an unset value has to accept both forms.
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
				        // This row has no log line of its own. If it fails, the last "i" entry is
				        // the one written for MY_COMPANY_LOGO.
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
						// The CUST_CLIENT_COLUMN rows below count positions from 0 in the order
						// the columns are declared here. _id is 0, _NAME is 1 and _RATE is 9, for
						// ten rows in all. Adding, removing or reordering a column here changes
						// which position each MASTER row should carry.
						db.execSQL("CREATE TABLE IF NOT EXISTS  CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, _NOTES text, _RATE text ); "); // create client type table
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_2=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 );");
						// SQLite accepts 'MASTER' in single quotes as the table name in this
						// position, so these rows land in the same table as the unquoted inserts
						// above. changedate here is a fixed literal rather than currTimeStamp, so
						// it is identical on every install.
						db.execSQL("INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 );");
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  CL_CUST_3=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_NAME', '1 ', 20101223174649753 );");
						// From position 1 on, description carries a trailing space, so it is '1 '
						// rather than '1'. Trim it before parsing it as a number or comparing it
						// with a plain digit string.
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
						// The product columns follow the same position scheme: seven columns, from
						// _id at 0 to _SIZE at 6.
						db.execSQL("CREATE TABLE IF NOT EXISTS  CUST_PRODUCT ( _id integer primary key autoincrement, _NAME text, _DESCRIPTION text, _BARCODE text, _PRICE text, _TAX text, _SIZE text ); "); // create product type table
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  PR_CUST_2=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_id', '0', 2010122317465118 );");
						// These rows share one fixed changedate literal that differs from the one
						// on the client rows.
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
						// The tab before the _EMAIL1 type is ordinary whitespace to SQLite, so
						// that column is still declared text.
						db.execSQL("CREATE TABLE IF NOT EXISTS  CUST_VENDOR ( _id integer primary key autoincrement, _NAME text, _CONTACT1 text, _CONTACT2 text, _ADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 \ttext, _EMAIL2 text, _NOTES text ); "); // create vendor type table
						Utility.l("i"," === MainDbAdapter.create_MCom_DataBase():  VN_CUST_2=INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_id', '0', 20101223174652209 ); ");
						// The vendor column rows use the same 0-based position scheme, with a
						// fixed changedate of their own.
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
						// Only the message is logged, and the method carries on. The helper, demo
						// and order setup below then runs on top of whatever part of MASTER was
						// written before the failure.
						Utility.l("e","=== MainDbAdapter.create_MCom_DataBase(): e="+e.getMessage());
					}
					
					// These calls sit outside the try, so an exception thrown by any of them
					// leaves this method instead of being logged here. They always run after the
					// MASTER block, whether or not that block completed.
					createClientHelper(db);
					createProductHelper(db);
					createVendorHelper(db);
					createCustomFields(db);
					
					// The demo tables are built only after the three helpers and the first
					// createCustomFields call have run.
					create_Client_DEMO_table(db);
					create_Product_DEMO_table(db);
					create_Vendor_DEMO_table(db);
					create_Order_table_DEMO(db);
					create_Order_table_CUSTOM(db);
					
					create_Current_Order_table(db);
					// createCustomFields runs a second time here, after the order and current
					// order tables have been created.
					createCustomFields(db);
		}

	}

}

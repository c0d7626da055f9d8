/*
 * Holds column names and SQL text for three tables (clients, products and vendors), plus demo
 * insert statements. For each table the raw names are the source. The *_LIKE_DEMO_COL_NAMES arrays
 * keep them as written, while the *_COL_NAMES arrays and the *_PART_OF_SQL column lists pass each
 * name through Utility.masageColName. Within a table, the arrays, the column lists and the demo
 * value lists all give the columns in the same order. The PRODUCT_HELPER insert is only an opening
 * that still needs its values and closing parenthesis.
 */
package mrw.com.roadwarrior;

class DBMComFormatFileProcess 
{

	/**
	 * The id name never goes through Utility.masageColName, and the SQL lists write _id literally,
	 * so changing this value alone would put the arrays out of step with the table definitions.
	 */
	public static final String MCOM_CLIENT_COL_NAME_ID = "_id";
	/**
	 * NAME, PHONE1, PHONE2, EMAIL1, EMAIL2 and NOTES are also the values of separate vendor
	 * constants, so a rename here does not carry over to the vendor table.
	 */
	public static final String MCOM_CLIENT_COL_NAME_CL_NAME = "NAME";
	public static final String MCOM_CLIENT_COL_NAME_EMAIL_1 = "EMAIL1";
	public static final String MCOM_CLIENT_COL_NAME_EMAIL_2 = "EMAIL2";
	public static final String MCOM_CLIENT_COL_NAME_BILL_ADDR = "BADDR";
	public static final String MCOM_CLIENT_COL_NAME_SHIP_ADDR = "SADDR";
	public static final String MCOM_CLIENT_COL_NAME_PHONE_1 = "PHONE1";
	public static final String MCOM_CLIENT_COL_NAME_PHONE_2 = "PHONE2";
	public static final String MCOM_CLIENT_COL_NAME_NOTES = "NOTES";
	public static final String MCOM_CLIENT_COL_NAME_RATE = "RATE";
		
	/**
	 * Projection order is _id first, then the nine data columns in MCOM_CLIENT_PART_OF_SQL order.
	 * That order differs from the declarations above, since the addresses come before the phones
	 * and e-mails. There are ten entries in all.
	 */
	public static final String[] MCOM_CLIENT_COL_NAMES = 
	{ 
		MCOM_CLIENT_COL_NAME_ID, 
		Utility.masageColName(MCOM_CLIENT_COL_NAME_CL_NAME), 
		Utility.masageColName(MCOM_CLIENT_COL_NAME_BILL_ADDR), 
		Utility.masageColName(MCOM_CLIENT_COL_NAME_SHIP_ADDR),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_1), 
		Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_2),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_1),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_2),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_NOTES),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_RATE)
	};

	/**
	 * The same nine data columns, without _id and without Utility.masageColName, in the order
	 * MCOM_CLIENT_DEMO_INIT_COLUMNS lists them.
	 */
	public static final String[] MCOM_CLIENT_LIKE_DEMO_COL_NAMES = 
	{ 
		MCOM_CLIENT_COL_NAME_CL_NAME, 
		MCOM_CLIENT_COL_NAME_BILL_ADDR, 
		MCOM_CLIENT_COL_NAME_SHIP_ADDR,
		MCOM_CLIENT_COL_NAME_PHONE_1, 
		MCOM_CLIENT_COL_NAME_PHONE_2,
		MCOM_CLIENT_COL_NAME_EMAIL_1,
		MCOM_CLIENT_COL_NAME_EMAIL_2,
		MCOM_CLIENT_COL_NAME_NOTES,
		MCOM_CLIENT_COL_NAME_RATE
	};

	/**
	 * Holds only the parenthesised column definitions, ending in ');', so a CREATE TABLE statement
	 * needs the table name written in front. Every data column is text, and only the name column
	 * is not null, so an insert must supply at least that column. In SQLite, integer primary key
	 * autoincrement makes _id the row id and keeps ids of deleted rows from being reused.
	 */
	public static final String MCOM_CLIENT_PART_OF_SQL = 
			" (  _id integer primary key autoincrement, "			
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_CL_NAME) + " text not null, "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_BILL_ADDR) + " text, "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_SHIP_ADDR) + " text, "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_1) + " text, "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_2) + " text, "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_1) + " text, "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_2) + " text, "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_NOTES) + " text, "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_RATE) + " text  "			
			+   " );";
	/**
	 * Column list shared by the four demo inserts into DEMO_CLIENT. It stops before VALUES, and
	 * each demo string appends a value list with exactly nine entries in this order.
	 */
	public static final String MCOM_CLIENT_DEMO_INIT_COLUMNS = 
			" INSERT INTO DEMO_CLIENT ( "  
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_CL_NAME) + ", "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_BILL_ADDR) + ", "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_SHIP_ADDR) + ", "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_1) + ", "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_2) + ", "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_1) + ", "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_2) + ", "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_NOTES) + ", "
			+ Utility.masageColName(MCOM_CLIENT_COL_NAME_RATE) + " ) ";

		/**
		 * Values map position by position: name, billing address, shipping address, phone 1, phone
		 * 2, e-mail 1, e-mail 2, notes and rate. The rate goes in as the text '0.00' because the
		 * column is text.
		 */
		public static final String MCOM_CLIENT_DEMO_INIT_1 = 
				MCOM_CLIENT_DEMO_INIT_COLUMNS + 
				" VALUES ( " 
				+ "'John Doe', " 
				+ "'Washington D.C', 'Washington D.C', "
				+ "'555-1212', '555-1212', '111@yahoo.com', '111@gmail.com', '', '0.00'"
				+ " ) ";
		public static final String MCOM_CLIENT_DEMO_INIT_2 = 
				MCOM_CLIENT_DEMO_INIT_COLUMNS + 
				" VALUES ( " 
				+ "'Justin Test', " 
				+ "'Boston, MA', 'Boston, MA',"
				+ "'123-456-7890', '111-111-1111', '111@yahoo.com', '111@gmail.com', '', '0.00'"
				+ " ) ";
		/**
		 * Unlike the first two demo rows, this one and the next fill the notes column.
		 */
		public static final String MCOM_CLIENT_DEMO_INIT_3 = 
				MCOM_CLIENT_DEMO_INIT_COLUMNS + 
				" VALUES ( " 
				+ "'Earl E. Bird', " 
				+ "'Jersey City, NJ', 'Jersey City, NJ',"
				+ "'111-111-1111', '222-222-2222', '111@yahoo.com', '111@gmail.com', 'Liberty State Park, NJ', '0.00'"
				+ " ) ";
		public static final String MCOM_CLIENT_DEMO_INIT_4 = 
				MCOM_CLIENT_DEMO_INIT_COLUMNS + 
				" VALUES ( " 
				+ "'Lily Pond', " 
				+ "'7th Ave, New York, NY 10019', '7th Ave, New York, NY 10019',"
				+ "'111-111-1111', '222-222-2222', '111@yahoo.com', '111@gmail.com', 'Central Park, NYC', '0.00'"
				+ " ) ";

	/**
	 * _id and NAME are the same strings as the client constants, so both tables share those two
	 * column names.
	 */
	public static final String MCOM_PRODUCT_COL_NAME_ID = "_id";
	public static final String MCOM_PRODUCT_COL_NAME_PR_NAME = "NAME";
	public static final String MCOM_PRODUCT_COL_NAME_DESCR = "DESCRIPTION";
	public static final String MCOM_PRODUCT_COL_NAME_BAR_CODE = "BARCODE";
	public static final String MCOM_PRODUCT_COL_NAME_PRICE = "PRICE";
	public static final String MCOM_PRODUCT_COL_NAME_TAX = "TAX";
	public static final String MCOM_PRODUCT_COL_NAME_SIZE = "SIZE";
	public static final String MCOM_PRODUCT_COL_NAME_COST = "COST";
	public static final String MCOM_PRODUCT_COL_NAME_CATEGORY = "CATEGORY";
	public static final String MCOM_PRODUCT_COL_NAME_QTY = "QTY";
	public static final String MCOM_PRODUCT_COL_NAME_REORDER_QTY = "REORDER_QTY";
	public static final String MCOM_PRODUCT_COL_NAME_VENDOR = "VENDOR";
	public static final String MCOM_PRODUCT_COL_NAME_NET_PRICE = "NET_PRICE";
	public static final String MCOM_PRODUCT_COL_NAME_ACCT = "ACCT";
	public static final String MCOM_PRODUCT_COL_NAME_DISCOUNT = "DISCOUNT_PERCENT";
	public static final String MCOM_PRODUCT_COL_NAME_DISCOUNT_EXP_DATE = "DISCOUNT_EXP_DATE";
	public static final String MCOM_PRODUCT_COL_NAME_HIDDEN = "HIDDEN";

	/**
	 * Sixteen raw product columns, without _id, in the same order as MCOM_PRODUCT_PART_OF_SQL.
	 */
	public static final String[] MCOM_PRODUCT_LIKE_DEMO_COL_NAMES = 
	{ 
		MCOM_PRODUCT_COL_NAME_PR_NAME, 
		MCOM_PRODUCT_COL_NAME_DESCR, 
		MCOM_PRODUCT_COL_NAME_BAR_CODE, 
		MCOM_PRODUCT_COL_NAME_PRICE,
		MCOM_PRODUCT_COL_NAME_TAX, 
		MCOM_PRODUCT_COL_NAME_SIZE,
		MCOM_PRODUCT_COL_NAME_COST,
		MCOM_PRODUCT_COL_NAME_CATEGORY,
		MCOM_PRODUCT_COL_NAME_QTY,
		MCOM_PRODUCT_COL_NAME_REORDER_QTY,
		MCOM_PRODUCT_COL_NAME_VENDOR,
		MCOM_PRODUCT_COL_NAME_NET_PRICE,
		MCOM_PRODUCT_COL_NAME_ACCT,
		MCOM_PRODUCT_COL_NAME_DISCOUNT,
		MCOM_PRODUCT_COL_NAME_DISCOUNT_EXP_DATE,
		MCOM_PRODUCT_COL_NAME_HIDDEN
	};

	/**
	 * Price, cost, quantity, tax, discount and date columns are all declared text. SQLite
	 * therefore keeps whatever string is inserted and compares or sorts these columns as text
	 * unless a query casts them, so '10' sorts before '9'.
	 */
	public static final String MCOM_PRODUCT_PART_OF_SQL = 
			" (  _id integer primary key autoincrement, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_PR_NAME) + " text not null, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_DESCR) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_BAR_CODE) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_PRICE) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_TAX) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_SIZE) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_COST) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_CATEGORY) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_QTY) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_REORDER_QTY) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_VENDOR) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_NET_PRICE) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_ACCT) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_DISCOUNT) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_DISCOUNT_EXP_DATE) + " text, "
			+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_HIDDEN) + " text  "
			+   " );";


		/**
		 * _id, NAME, the phone and e-mail names and NOTES repeat client strings, and HIDDEN
		 * repeats the product one. CONTACT1, CONTACT2, ADDR, FAX, TAX_ID and TERM appear only in
		 * this group.
		 */
		public static final String MCOM_VENDOR_COL_NAME_ID = "_id";
		public static final String MCOM_VENDOR_COL_NAME_VN_NAME = "NAME";
		public static final String MCOM_VENDOR_COL_NAME_CONTACT1 = "CONTACT1";
		public static final String MCOM_VENDOR_COL_NAME_CONTACT2 = "CONTACT2";
		public static final String MCOM_VENDOR_COL_NAME_ADDR = "ADDR";

		public static final String MCOM_VENDOR_COL_NAME_PHONE_1 = "PHONE1";
		public static final String MCOM_VENDOR_COL_NAME_PHONE_2 = "PHONE2";
		public static final String MCOM_VENDOR_COL_NAME_EMAIL_1 = "EMAIL1";
		public static final String MCOM_VENDOR_COL_NAME_EMAIL_2 = "EMAIL2";
		public static final String MCOM_VENDOR_COL_NAME_NOTES = "NOTES";
		public static final String MCOM_VENDOR_COL_NAME_FAX = "FAX";
		public static final String MCOM_VENDOR_COL_NAME_TAXID = "TAX_ID";
		public static final String MCOM_VENDOR_COL_NAME_TERM = "TERM";
		public static final String MCOM_VENDOR_COL_NAME_HIDDEN = "HIDDEN";

		/**
		 * Fourteen entries: _id as written, then the thirteen vendor columns passed through
		 * Utility.masageColName, in MCOM_VENDOR_PART_OF_SQL order.
		 */
		public static final String[] MCOM_VENDOR_COL_NAMES = 
		{ 	MCOM_VENDOR_COL_NAME_ID, 
			Utility.masageColName(MCOM_VENDOR_COL_NAME_VN_NAME), 
			Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT1), 
			Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT2), 
			Utility.masageColName(MCOM_VENDOR_COL_NAME_ADDR), 

			Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_1),
			Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_2),
			Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_1),
			Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_2),
			Utility.masageColName(MCOM_VENDOR_COL_NAME_NOTES),
			Utility.masageColName(MCOM_VENDOR_COL_NAME_FAX),
			
			Utility.masageColName(MCOM_VENDOR_COL_NAME_TAXID),
			Utility.masageColName(MCOM_VENDOR_COL_NAME_TERM),
			Utility.masageColName(MCOM_VENDOR_COL_NAME_HIDDEN)
		};
		
		/**
		 * The same thirteen columns as raw names without _id, so position i here matches position
		 * i + 1 in MCOM_VENDOR_COL_NAMES.
		 */
		public static final String[] MCOM_VENDOR_LIKE_DEMO_COL_NAMES = 
		{ 
			MCOM_VENDOR_COL_NAME_VN_NAME, 
			MCOM_VENDOR_COL_NAME_CONTACT1, 
			MCOM_VENDOR_COL_NAME_CONTACT2, 
			MCOM_VENDOR_COL_NAME_ADDR, 
			MCOM_VENDOR_COL_NAME_PHONE_1, 
			MCOM_VENDOR_COL_NAME_PHONE_2,
			MCOM_VENDOR_COL_NAME_EMAIL_1,
			MCOM_VENDOR_COL_NAME_EMAIL_2,
			MCOM_VENDOR_COL_NAME_NOTES,
			MCOM_VENDOR_COL_NAME_FAX,
			MCOM_VENDOR_COL_NAME_TAXID,
			MCOM_VENDOR_COL_NAME_TERM,  
			MCOM_VENDOR_COL_NAME_HIDDEN
		};

		/**
		 * Same shape as the client list: only the name column is not null, and every other column
		 * is text and may be left out of an insert.
		 */
		public static final String MCOM_VENDOR_PART_OF_SQL = 
				" (  _id integer primary key autoincrement, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_VN_NAME) + " text not null, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT1) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT2) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_ADDR) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_1) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_2) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_1) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_2) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_NOTES) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_FAX) + " text, "
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_TAXID) + " text, " 
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_TERM) + " text, " 
				+ Utility.masageColName(MCOM_VENDOR_COL_NAME_HIDDEN) + " text "
				+   " );";
		
		/**
		 * A complete one-row insert into MASTER, whose four quoted values fill attribute, value,
		 * description and changedate in that order.
		 */
		public static final String MASTER_DATABASE_INIT_MY_COMPANY_NAME_DEMO = 
		        " INSERT INTO "
		        + "MASTER" + " ( "
		        + "attribute" + ", "
		        + "value" + ", "
		        + "description" + ", "
		        + "changedate"
		        + " ) "
		        + " VALUES ( '"
		        + "Acme Pastry Shop"
		        + "' , "
                + "'', "
                + "' ', "
		        + "''"
		        + ") ";

		// note extra space before VALUES   
		public static final String MCOM_PRODUCT_HELPER_DEMO_INIT_START = 
				" INSERT INTO "
		        + "PRODUCT_HELPER" + " ( "	
		        + "CH_PRODUCT_ID" + ", "
		        + "CH_PRODUCT_NAME" + ", "
		        + "CH_PRODUCT_IMG"
		        +  " ) "
		        + " VALUES ( "
	     ;
		
		/**
		 * The class holds only static constants and no instance fields, so an instance carries no
		 * state.
		 */
		public DBMComFormatFileProcess()
		{
		}
		
}

package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MainDbAdapter 
{
/**
 * The order matters: insert_update_CurrentOrderField reads index 0 as _id, and
 * get_CurrentOrderField reads index 2 as CURR_ORD_FIELD_VALUE.
 */
public static final String[] CURR_ORD_COL_NAMES = 
	{ "_id"
	, "CURR_ORD_FIELD_NAME"
	, "CURR_ORD_FIELD_VALUE"
	, "CURR_ORD_PROD_NAME"
	, "CURR_ORD_PROD_PRICE"
	, "CURR_ORD_PROD_AMT"
	, "CURR_ORD_PROD_TAXABLE" };
private DatabaseHelper mMainDbHelper;
/**
 * Must be open before any method runs; every query and update goes through it.
 */
private SQLiteDatabase mMainDb;
public String[] CUST_Product_Column_Names;
  private int mCUST_Product_Column_Number = 0;
public String[] CUST_Vendor_Column_Names;
  private int mCUST_Vendor_Column_Number = 0;

/**
 * Values line up by index with CUST_Product_Column_Names. Index 0 is always written, a null value
 * leaves its column unchanged, and the result is true only if at least one row changed. SQL errors
 * are logged and give false.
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
  // With the QuickBooks type, indices 1..3 are never written. With 8 columns, only 0, 4, 5, 6 and
  // 7 are updated. currDBType must not be null, since equals is called on it.
  if (currDBType.equals("QuickBooks DB"))
  {
    k = 4;
  }

  for (int i = k; i < mCUST_Product_Column_Number; i++) 
    if (columnValue[i] != null)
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

public boolean deleteProduct_CUST(long rowId) 
{  
  boolean result = false;
  try 
  {
      // The key column is taken from names[0], so the product names must be loaded first. Only
      // SQLException is caught here.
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

public Cursor fetchAllProduct_CUST() 
{
  Cursor cursor = null;

  try
  {
    // Ordered by the _NAME column. The cursor is returned on its first row, the caller must close
    // it, and it is null when the query throws.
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

public Cursor fetchProduct_byName_CUST(String name) throws SQLException 
{
  Cursor cursor = null;

  try
  {
    // The column name goes through Utility.masageColName, as at table creation, and the value is
    // bound as a parameter. A null name becomes the text "null" through String.valueOf.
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
 * Existence is judged by the CUST_PRODUCT_COLUMN rows in MASTER, not by the table itself.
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

public String[] getVendorColumnName() 
{
  // Re-reads the names from MASTER on every call.
  get_colum_names_Vendor_CUST();
  return CUST_Vendor_Column_Names;
}

public long createVendor(String[] val) 
{
  return createVendor_CUST(val); 
}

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
  
  // Only "Y" or "N", in any case, is stored; anything else, including null, is ignored without
  // logging.
  if (opt == null ||  //  save only valid values
      !(opt.equalsIgnoreCase("Y") 
          ||opt.equalsIgnoreCase("N"))) return;

  try
  {
    ContentValues args = new ContentValues();
    args.put("value", opt);
    // Update first, and insert only when no row matched. args already holds value, so attribute,
    // description and changedate are added for the insert.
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
  // Defaults to "N". Only a stored "Y" after trimming, in any case, gives true. When no row
  // exists, a row with value 'N' is inserted and false is returned.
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
              + ": need to add to DB: ATTR_VENDOR_DEMO_UNIQUE_NAME=N" 
              + now + " );");
        mMainDb.execSQL(
            " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
            + " VALUES ('VENDOR_DEMO_UNIQUE_NAME', 'N', ' ', " + now + " );");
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

/**
 * Drops CUST_VENDOR and its MASTER column rows, then recreates the table with every column as text
 * behind an autoincrement _id. For {"NAME","CITY"} it builds "( _id integer primary key
 * autoincrement, NAME text, CITY text );" after Utility.masageColName, and writes MASTER rows
 * _id→0, NAME→1, CITY→2.
 */
public boolean create_CUST_Vendor_Table(String[] columnName) 
{
  // drop current table
  deleteCustomTable("CUST_VENDOR");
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
  int colNbr = mCUST_Vendor_Column_Number - 1;
  // The last name is added after the loop so the statement closes with ")" and no trailing comma.
  // It is added without the "_id" check, so "_id" must not be the last name, and an empty array
  // fails here on index -1.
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

  // The in-memory names change only after the table and all MASTER rows were written. Both failure
  // paths return false and leave the previous names in place.
  CUST_Vendor_Column_Names = columnName;
  return true;
}

/**
 * Rebuilds CUST_Vendor_Column_Names from the MASTER rows, or sets it to null when there are none.
 * A row whose description is outside 0..count-1 is logged and skipped, leaving a null slot.
 * Reading starts at the cursor's current row, so the cursor must already be on the first row.
 */
public void get_colum_names_Vendor_CUST() 
{
  // read column count and column names at CUST_VENDOR
  Cursor customCursor = fetchCustomAttr("CUST_VENDOR_COLUMN");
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
 * Returns true only when both counts are non-zero and equal. If the names are not loaded yet, they
 * are read from MASTER first.
 */
public boolean check_consistency_Vendor_CUST(String[] columnValue) 
{
  int tableColNbr = 0;
  int valuesColNbr = 0;

  if (CUST_Vendor_Column_Names == null) 
  {
     get_colum_names_Vendor_CUST();
  } 
  else 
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
 * Returns the new row id, or -1 when the consistency check or the insert fails.
 */
public long createVendor_CUST(String[] columnValue) 
{
  long errorRowId = -1;
  ContentValues args = new ContentValues();
  
  if (!check_consistency_Vendor_CUST(columnValue)) return errorRowId;
  
  // The consistency check guarantees this length equals columnValue.length.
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
  // Same rule as for products: the QuickBooks type skips indices 1..3, and currDBType must not be
  // null.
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
 * The helper still runs when the drop fails; that failure is only logged.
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
 * Upsert keyed on field name. When rows exist, the first row's _id is updated. Returns the
 * insert's row id, or what updateCurrentOrder returns, and -1 if neither ran.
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

public String get_CurrentOrderField(String currOrdFieldName)
{
  String currOrdFieldValue;

  // get current field value for passed in field name
  Cursor c = fetchCurrentOrderField(currOrdFieldName);
  // A missing field gives null, not an empty string.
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

}

package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Works on the custom tables CUST_CLIENT and CUST_PRODUCT. Their column layouts are kept as MASTER
 * rows under CUST_CLIENT_COLUMN and CUST_PRODUCT_COLUMN, and the names are cached in the public
 * arrays.
 */
public class MainDbAdapter {

	private SQLiteDatabase mMainDb;
	
	public String[] CUST_Client_Column_Names;		
	private int mCUST_Client_Column_Number = 0;
	public String[] CUST_Product_Column_Names;		
	private int mCUST_Product_Column_Number = 0;
	
	public boolean check_consistency_Client_CUST(String[] columnValue) {
		
		boolean ok = true;
		int tableColNbr = 0;
		int valuesColNbr = 0;
		
		// Names are loaded lazily on first use or when empty. The values must match the column
		// count exactly, and a null or empty array fails.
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
	 * Returns the new row id, or -1 when the values don't match the columns or the insert throws.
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
	public boolean deleteClient_CUST(long rowId) {

		boolean ok = false;  
		try {
			// The delete matches on the first client column name, while the fetches match on
			// "_id".
			if (mMainDb.delete("CUST_CLIENT", CUST_Client_Column_Names[0] + "=" + rowId, null) > 0) {
				ok =  true;
			}
		} catch (SQLException sqle) {
			Utility.l("i","=== MainDbAdapter.deleteClient_CUST(): Error deleting rowId=" + rowId +"\n sqle="+sqle);
		}
		return ok;
	}
	/**
	 * The cursor is moved to its first row, and the caller must close it. Returns null when the
	 * query throws.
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
	
	public Cursor fetchClient_byName_CUST(String name) throws SQLException {
		
		Cursor cCustom;
		String wrkColName;
		try {
			wrkColName = Utility.masageColName("NAME");			
			// The column name is quoted and the name is bound as a parameter. A null name searches
			// for the text "null".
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
	 * True when MASTER holds at least one CUST_CLIENT_COLUMN row. The cursor is closed on both
	 * paths.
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
	public String[] getProductColumnName() {
		get_colum_names_Product_CUST();
		return  CUST_Product_Column_Names;
	}
	public long createProduct(String[] val) {
		return createProduct_CUST(val);		
	} 
	public boolean updateProduct(long rowId, String[] val) {
		// The database type is read on every call and passed on with the update.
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
	public void setUniqueNameOptionForProduct(String opt) {
		// Only Y or N in any case is stored, and anything else is ignored. The row is updated
		// first and inserted only when no row matched.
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
	 * Starts from N, so a missing cursor, a missing row or a null value all give false. Only a
	 * trimmed value equal to Y in any case gives true.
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
					Utility.l("i", " === MainDbAdapter.getUniqueNameOptionForProduct(): need to add to DB: ATTR_PRODUCT_DEMO_UNIQUE_NAME=N" + now + " );");
					mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PRODUCT_DEMO_UNIQUE_NAME', 'N', ' ', " + now + " );");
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
		
			cProdHelper = getProductByBarcode(barcode);
			
			if (cProdHelper == null){
				Utility.l("i", "=== MainDbAdapter.getProdIdByBarcode(): 1. No Products with barcode="+barcode +" found." );
			} else {
				// Column 1 of the first helper row is taken as the product id. A blank barcode or
				// a null cursor gives -1.
				prodId = cProdHelper.getLong(1);
			}
		}
		return prodId;
	}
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
				// When the barcode does not match exactly one row, every row is logged. The cursor
				// is then rewound so the caller reads the first match. The caller owns the cursor.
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
		
	public void deleteProductByBarcode(String barcode) {
		try {
			if (barcode == null || barcode.trim().equals("")) {
				//do nothing
			} else {
				// A blank or null barcode deletes nothing, and every row with this barcode is
				// removed. Errors are only logged.
				int nbrOfRows = mMainDb.delete("PRODUCT_HELPER", "CH_PRODUCT_BARCODE = ?", new String[] { barcode });
				Utility.l("i", "=== MainDbAdapter.deleteProductByBarcode(): deleted nbrOfRows=" + nbrOfRows + "\n for barcode=" + barcode);
			}		
		} catch (Exception e) {
			Utility.l("e", " === MainDbAdapter.deleteProductByBarcode(): barcode=" + barcode +", e="+e);
		}
	}

	/**
	 * Reads column 3 of the first PRODUCT_HELPER row for the id and name. Returns null when either
	 * argument is null or no row is found.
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
					// DESCRIPTION also contains DESCR and DESC, so it is tested first and always
					// wins, and the last such column is kept. DESCR and DESC only fill an empty
					// slot, so the first wins. For {"DESC","PROD_DESCR","DESCRIPTION"} the result
					// is 2.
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
	 * Returns an empty string when descrCol is negative, no row is found, or anything throws.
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

		deleteCustomTable("CUST_PRODUCT");

		// The old column rows are removed before new ones are written, so a rebuild does not leave
		// stale positions that get_colum_names_Product_CUST would read back.
		sql1 = "DELETE FROM 'MASTER'"
				+ " WHERE attribute = '"+ table_attribute+"'"
				+" ;";
		Utility.l("i","=== MainDbAdapter.create_CUST_Product_Table(): sql1=\n "+sql1+"; ");
		try {
			mMainDb.execSQL(sql1);
		} catch (SQLException sqle) {
			Utility.l("i","=== MainDbAdapter.create_CUST_Product_Table(): Cound not delete old column name / column number \nsqle="+sqle);				
		}
		
		// With IF NOT EXISTS, a table still present keeps its old layout and no error is raised.
		CUST_PRODUCT_TABLE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS CUST_PRODUCT";
		CUST_Product_partOfCreateSql = " ( _id integer primary key autoincrement, ";
				
		mCUST_Product_Column_Number = columnName.length;
		colNbr=mCUST_Product_Column_Number-1;
		// Every name but the last is added with a trailing comma, and the last closes the list
		// below. For {"A","B","C"} the result is "( _id integer primary key autoincrement, A text,
		// B text, C text );".
		for ( i=0; i < colNbr; i++) {	
			
			if ((columnName[i] != null)  &&  columnName[i].equalsIgnoreCase("_id")) {
				continue;
			}									

			// The first QNTY keeps its name and every later one gets "_2" appended. This changes
			// the caller's array, which becomes CUST_Product_Column_Names at the end.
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
			// _id is always recorded at position 0, and each other name at its array index plus 1.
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
		
		// The cached names change only after the table and all MASTER rows were written. A failure
		// returns false and keeps the previous names.
		CUST_Product_Column_Names = columnName;
		return true;
	}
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
			// Each MASTER row holds a column name in "value" and its position in "description", so
			// the array is filled by that position, not by row order. For names {"A","B"} the rows
			// are _id at 0, A at 1, B at 2, giving an array of 3. Positions outside 0 to count-1
			// are logged and left null.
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
	public boolean check_consistency_Product_CUST(String[] columnValue) {
		
		boolean ok = true;
		int tableColNbr = 0;
		int valuesColNbr = 0;
		String newColumnValue[];
		
		if (CUST_Product_Column_Names == null) {
			get_colum_names_Product_CUST();
		} else {
			tableColNbr = CUST_Product_Column_Names.length;
		}
		
		if (columnValue == null) {
			Utility.l("i","=== MainDbAdapter.check_consistency_Product_CUST(): arg. columnValue[] is null;");
		} else {
			valuesColNbr = columnValue.length;
		}			
		if (tableColNbr == 0  ||  valuesColNbr == 0  ||  tableColNbr != valuesColNbr) {
			
			// Fewer values than columns is accepted. More values than columns, or no values at
			// all, fails.
			if (tableColNbr > valuesColNbr ) {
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
	public String[] getRealProductColumnNames() {
		int colNbr;
		String[] colNames = null;
		if (CUST_Product_Column_Names == null) {
			return null;
		}
		colNbr = CUST_Product_Column_Names.length;
		// Also resets the cached product column count to the number of names.
		mCUST_Product_Column_Number = colNbr;
		colNames = new String[colNbr];
		for (int i = 0; i < colNbr; i++) {
			colNames[i] = Utility.masageColName(CUST_Product_Column_Names[i]);
		}
		return colNames;
	}
	/**
	 * Uses the processed names from getRealProductColumnNames. Returns -1 when no product column
	 * names are loaded.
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
	public long createProduct_CUST(String[] columnName, String[] columnValue, int colNbr) {
		long invalidId = -1;
		long rowId = 0;
		ContentValues args = new ContentValues();

		if (columnName == null) {
			columnName = getRealProductColumnNames();
		}
		
		if (check_consistency_Product_CUST(columnValue)) {
			
			// colNbr, not the value count, sets how many pairs are put.
			for (int i=0; i < colNbr; i++) {
				
				args.put(columnName[i], columnValue[i]);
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

}

package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

// main DB adapter for store Current Order, Custom Orders
public class MainDbAdapter {
	/**
	 * Callers read cursor columns by position (0 = _id, 4 = price, 3 = product name), so
	 * reordering this array changes what those reads return. It omits ORD_NBR_FIELD_NAME, so
	 * CUSTOM_ORDER queries using it never return the order number.
	 */
	public final static String[] CURR_ORD_COL_NAMES = { "_id",
		"CURR_ORD_FIELD_NAME", "CURR_ORD_FIELD_VALUE", "CURR_ORD_PROD_NAME",
		"CURR_ORD_PROD_PRICE", "CURR_ORD_PROD_AMT", "CURR_ORD_PROD_TAXABLE" };

	private SQLiteDatabase mMainDb;

	// Update Current Order field by row id =_id
	public int updateCurrentOrder(long rowId, String currOrdFieldName,
			String currOrdFieldValue) {
		// This holds the number of rows updated, so 0 means invalid input, a missing row or an
		// SQLException.
		int retCode = 0;

		ContentValues initialValues = new ContentValues();

		// Both a positive row id and a non-blank field name are required. Otherwise nothing is
		// written and 0 is returned.
		if (rowId > 0 && (currOrdFieldName != null)
				&& (!currOrdFieldName.trim().equals(""))) {

			initialValues.put("CURR_ORD_FIELD_NAME", currOrdFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", currOrdFieldValue);
			// Setting a non-product field blanks all four product columns of that row. Any product
			// data stored there is lost.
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
		// This stays -1 when the field name is not PRODUCT. SQLiteDatabase.insert also returns -1
		// when the insert fails.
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

				// Column 0 is _id and column 4 is CURR_ORD_PROD_PRICE, by the order of
				// CURR_ORD_COL_NAMES. On update paths the existing id is returned whether or not
				// the update changed a row.
				recCurrOrdId = mCurrOrd.getLong(0);

				// price of the existing record
				String recCurrOrdPrice = mCurrOrd.getString(4);

				// If either price is null, the kind can't be compared, so a new row is always
				// inserted even though one exists for this name.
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
						// Only the first two matching rows are ever looked at. No order is
						// requested, so which row comes first is up to SQLite.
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
		// This stays -1 for a null or blank field name or on SQLException. insert returns -1 on
		// failure as well.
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
		// This stays -1 for a null or blank field name. The table name is fixed, so only the field
		// name is checked.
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
		// The result is true only when at least one row with this id was updated.
		boolean retCode = false;

		// The field name is fixed to "PRODUCT", so in the check below only rowId > 0 decides
		// whether the update runs.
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
			// The where clause "1" is true for every row, so the whole current order is removed.
			// Passing it instead of null makes delete report the number of removed rows.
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
		boolean retcode = false;

		try {// delete Discount record
			if (recordPrice != null && recordPrice.equals("Discount")) {
				// A discount row is deleted only when both the id and the stored price "Discount"
				// match. A regular product is deleted by id alone.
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
			// The delete threw, so retcode is still false here.
			return retcode;
		}
		return retcode;

	}// end deleteProdFromCurrentOrder();

	// get all records from Current Order
	public Cursor fetchAllCurrentOrderFields() {

		Cursor mCursor = null;
		try {
			// No filter is applied, so every current-order row is returned, positioned on the
			// first. The caller closes the cursor.
			mCursor = mMainDb.query("CURRENT_ORDER", CURR_ORD_COL_NAMES, null,
					null, null, null, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e",
					" === MainDbAdapter.fetchAllCurrentOrderFields(): sqle="
							+ sqle.getMessage());
			// The table is recreated after a failed query, but this call still returns null. Only
			// a later call can read the new table.
			createCurrentOrderTable();
			mCursor = null;
		}
		return mCursor;
	}

	// get all records from Current Order, that match fieldname and fieldvalue
	public Cursor fetchCurrentOrderFieldValue(String fieldName, String fieldValue)
			throws SQLException {
		Cursor mCursor = null;
		try {
			// A null name or value becomes the text "null" through String.valueOf and matches only
			// rows storing that text. On SQLException, null is returned instead of throwing. The
			// caller closes the cursor.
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
		Cursor mCursor = null;
		try {
			// Only rows whose field name is PRODUCT are searched. The cursor starts on the first
			// match, which the product insert/update logic relies on.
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
		int nbrOfProd = 0;

		try {
			// distinct is true, but _id is among the columns, so no rows collapse. The count
			// equals the number of PRODUCT rows.
			Cursor mCursor = mMainDb.query(true, "CURRENT_ORDER",
					CURR_ORD_COL_NAMES, "\"CURR_ORD_FIELD_NAME\" = "
							+ "'PRODUCT'", null, null, null, null, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
				// The cursor is closed here, so only the count leaves this method. It stays 0 on
				// SQLException.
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
		try {
			// Dropping first deletes every saved custom order. The IF NOT EXISTS on the create
			// then always finds the table absent.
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

		// An existing row for this order and field name is updated; otherwise a new row is
		// inserted. The row id is returned, or -1 when the insert fails.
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
			// Column 0 of the fetched row is taken as the row id to update. The update result is
			// not checked, so the id is returned even if nothing changed.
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
		String ordFieldValue = null;

		// try to select requested Order Field
		Cursor mOrder = fetchOrderField(tableName, orderNumber, ordFieldName);
		// The value is read only from a non-null cursor with at least one row. Otherwise null is
		// returned.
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
		Cursor mCursor = null;
		try {
			// The order number is concatenated as a quoted text literal. The INTEGER affinity of
			// ORD_NBR_FIELD_NAME converts it back to a number for the comparison.
			mCursor = mMainDb.query(true, tableName, CURR_ORD_COL_NAMES,
					"\"ORD_NBR_FIELD_NAME\" = " + "'" + ordeNumbers + "'"
							+ " AND " + "\"CURR_ORD_FIELD_NAME\" = "
							+ "'PRODUCT'", null, null, null, null, null);

			// An empty result is reported as null, not as an empty cursor. Callers only need a
			// null check before reading the first row.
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
				// The existing row id is returned; the boolean from updateOrderProdField is
				// ignored.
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
		long retCode = -1;

		ContentValues initialValues = new ContentValues();

		// Unlike insertOrderProdField, this also requires a non-empty table name, because the name
		// is passed straight to insert.
		if ((ordFieldName != null) && (!ordFieldName.trim().equals("")) && 
				(tableName != null) && (!tableName.trim().equals("")) ) {
			// The order number is stored as an integer so it can match the integer
			// ORD_NBR_FIELD_NAME column.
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
		boolean retCode = false;

		ContentValues initialValues = new ContentValues();

		// rowId is concatenated into the where clause. Only positive ids are accepted.
		if (rowId > 0 && (ordFieldName != null)
				&& (!ordFieldName.trim().equals(""))) {

			initialValues.put("CURR_ORD_FIELD_NAME", ordFieldName);
			initialValues.put("CURR_ORD_FIELD_VALUE", ordFieldValue);
			// The product columns are blanked and ORD_NBR_FIELD_NAME is left unchanged, so the row
			// stays in its order.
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
		// tableName is not checked here, and a null or blank name reaches insert directly.
		long retCode = -1;

		ContentValues initialValues = new ContentValues();

		if ((ordFieldName != null) && (!ordFieldName.trim().equals(""))) {

			// Every product row carries its order number so fetchOrderProduct can select it.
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


}// end MainDbAdapter

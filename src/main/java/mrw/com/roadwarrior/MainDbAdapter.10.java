package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MainDbAdapter {

    private SQLiteDatabase mMainDb;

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

    public int getTotalOrders( ) {
        int nbrOfOrders = 0;
        Cursor c = fetchAllOrderNbr( getOrderTableName( ) );
        if ( c != null && c.moveToFirst() ) {
            nbrOfOrders = c.getCount();
        }
        return nbrOfOrders;
    }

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
            createCurrentOrderTable();
            mCursor = null;
        }
        return mCursor;
    }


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


    public Cursor fetchOrderWithFilterAndSort( String tableName, String searchSql ) throws SQLException {
        Cursor mCursor = null;
        try {
            String mySql = " SELECT  DISTINCT ORD_NBR_FIELD_NAME" +
                    " FROM " + tableName  +
                      searchSql +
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

    public Cursor getProductReport( String rptDate ) throws SQLException {
        Cursor mCursor = null;
        try {
            SQLiteDatabase db = getDB( );
            Utility.l("i", " === temp0 === start ===========================================  ");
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
            db.execSQL( insert2Temp2 );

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


    public String getOrderTableName( ) {
        return "CUSTOM_ORDER";
    }



    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "mcom8", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            create_MCom_DataBase( db );

        }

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
              onCreate(db);
        }
    }

}

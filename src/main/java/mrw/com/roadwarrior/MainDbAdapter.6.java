package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MainDbAdapter {
    // ==========================  Helper table column names =======================================
    public static final String[] PR_HELPER_COL_NAMES = {
            "_id", "CH_PRODUCT_ID", "CH_PRODUCT_NAME",
            "CH_PRODUCT_IMG", "CH_PRODUCT_BARCODE"
    };

    public static final String[] VN_HELPER_COL_NAMES = {
            "_id",
            "VN_VENDOR_ID", "VN_VENDOR_NAME", "VN_VENDOR_IMG"
    };

    /**
     * Column order matches the CREATE statement used as a fallback in fetchCustomFieldsByName.
     */
    public static final String[] CUSTOM_FIELDS_COL_NAMES = {
            "_id",
            "CF_NAME", "CF_VALUE",
            "CF_COMMENT_1", "CF_COMMENT_2", "CF_COMMENT_3"
    };

    private SQLiteDatabase mMainDb;
    public String[] CUST_Client_Column_Names;
    private int mCUST_Client_Column_Number = 0;


    /**
     * Any exception, a missing table included, reads as no rows found.
     */
    public boolean foundRecordsAtProductHelper() {
        // ===== check whether the product_helper table has any rows ==============
        Cursor x;
        boolean barcodesFound = false;
        try {
            x = mMainDb.query(true, "PRODUCT_HELPER",
                    PR_HELPER_COL_NAMES, null,
                    null, null, null, null, null);
            if (x != null) {
                x.moveToFirst();
                int amt = x.getCount();
                if (amt > 0) barcodesFound = true;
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

        // Every row with this vendor id and name is deleted, not only the first, so duplicates
        // collapse into the single row inserted below.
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
            // The insert runs even when the delete failed, which can leave more than one row for
            // the pair.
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
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails or throws.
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
        boolean b = false;
        ContentValues args = new ContentValues();
        args.put("VN_VENDOR_ID", id);
        args.put("VN_VENDOR_NAME", name);
        args.put("VN_VENDOR_IMG", imgPath);
        try {
            // Only the row whose _id equals id is changed. The result is true when at least one
            // row was updated, and false on zero rows or an exception.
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
        Cursor x = null;
        try {
            // Only SQLException is caught, and on it the result is null. Otherwise the cursor sits
            // on its first row, or past the end when nothing matched, and the caller must close
            // it.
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
        Cursor x = null;
        try {
            // Both id and name must match. Same cursor rules as fetchVendorHelperByName.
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
        ContentValues args;
        long cfId;
        args = new ContentValues();
        args.put("CF_NAME", cfName);
        args.put("CF_VALUE", cfValue);
        // The comment columns get empty strings rather than null.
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
        Cursor x = null;
        try {
            x = mMainDb.query(true, "CUSTOM_FIELDS", CUSTOM_FIELDS_COL_NAMES,
                    "CF_NAME= ?", new String[]{String.valueOf(cfName)},
                    null, null, null, null);
            if (x != null) {
                x.moveToFirst();
                Utility.l("i", "=== ******************************* x.getCount()=" + x.getCount());
                // Fewer than two rows for this name inserts the whole default set again. x was
                // queried before that insert, so it does not show the new rows.
                if (x.getCount() < 2) { // there has to be more than 1 records in this table;
                    initCustomFieldsTable(); // populate the default records;
                }
            } else {
                initCustomFieldsTable(); // create needed records if they all deleted;
            }

        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.fetchCustomFieldsByName(): cfName=" + cfName
                    + "\n sqle=" + sqle);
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
                // IF NOT EXISTS keeps this from failing when the table is already there. The
                // column list matches CUSTOM_FIELDS_COL_NAMES.
                mMainDb.execSQL(CUSTOM_FIELDS_TABLE_CREATE_SQL);
                initCustomFieldsTable(); // populate default values;
                // Queried again after seeding, so this cursor does include the default rows. A
                // second SQLException returns null.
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
        // CF_NAME is a group key from "1" to "4", and fetchCustomFieldsByName reads the rows back
        // by group. Each insert stands alone: a failing one is logged and returns -1, and the rest
        // still run.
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
        // GST, IVA, IPI and Tax appear twice in this group. Each call adds its own row, since
        // nothing here checks for duplicates.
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

    public boolean checkForUniqueName(String table, String name) {
        boolean b = false;
        Cursor c = null;
        // The result is true only when the table name is client, product or vendor (in any case)
        // and no row has this name. An unknown table or a null cursor gives false.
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
        // The names are reloaded from MASTER on every call, so the result follows the last
        // create_CUST_Client_Table. It is null when no column rows exist.
        get_colum_names_Client_CUST();
        return CUST_Client_Column_Names; // to let other classes know column names;
    } // END getClientColumnName();

    /**
     * A null array returns -1 without touching the table.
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
        String currDBType = getCurrentDbType_CURR_QB();
        return updateClient_CUST(id, val, currDBType);

    } // END updateClient();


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
        // Only Y or N, in any case, is stored, and it is kept as given. Any other value is ignored
        // without a log.
        if ((opt != null) &&
                (opt.equalsIgnoreCase("Y") || opt.equalsIgnoreCase("N"))
                ) {
            try {
                // Update if exists
                ContentValues args2 = new ContentValues();
                args2.put("value", opt);

                // The update runs first and an insert follows only when no row matched, so
                // repeated calls keep one MASTER row for this attribute.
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

                    // From here rowNbr holds the new row id, or -1, not a row count.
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
        // Stays N when the query fails or returns no cursor, so the option defaults to off.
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
                            + "ATTR_CLIENT_DEMO_UNIQUE_NAME" + "="
                            + "N" + now + " );");
                    mMainDb.execSQL(" INSERT INTO " + "MASTER" + " ( "
                                    + "attribute" + ", " + "value" + ", "
                                    + "description" + ", " + "changedate" + " ) "
                                    + " VALUES ('" + "CLIENT_DEMO_UNIQUE_NAME" + "', '"
                                    + "N" + "', ' ', " + now + " );"
                    );
                }

                c.close();
            }

        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.getUniqueNameOptionForClient(): sqle=" + sqle);
        }
        Utility.l("i", "=== MainDbAdapter.getUniqueNameOptionForClient(): uniqueNameOption=" + uniqueNameOption);
        // True only for Y after trim and upper-casing. A null or any other value gives false.
        return (uniqueNameOption != null && uniqueNameOption.equalsIgnoreCase("Y"));
    } // END getUniqueNameOptionForClient();

    // ------------------------------------------------------------------------------------------------
    public boolean create_CUST_Client_Table(String[] columnName) { // create table CUST_CLIENT and field names;
        // drop/delete old table/column names ====================
        deleteCustomTable("CUST_CLIENT");
        String sql1 = "DELETE FROM '" + "MASTER"
                + "' WHERE " + "attribute"
                + " = '" + "CUST_CLIENT_COLUMN" + "'"
                + " ;";

        Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): sql1=\n "
                + sql1 + "; ");

        try {
            // Old column rows are cleared first so a second call does not leave stale names
            // behind. A failure here is only logged, and creation goes on.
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
        // Only the first length-1 entries go through the loop. The last entry is appended after it
        // together with the closing parenthesis, so columnName needs at least one entry; an empty
        // array fails at index -1. The last entry is not compared with _id. Example:
        // {"Name","Phone"} gives colNbr=1, the loop adds Name, and Phone closes the statement: (
        // _id integer primary key autoincrement, Name text, Phone text ); with each name passed
        // through masageColName.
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

        try {
            mMainDb.execSQL(CUST_CLIENT_TABLE_CREATE_SQL);
        } catch (SQLException sqle) {
            Utility.l("e", "=== MainDbAdapter.create_CUST_Client_Table(): Error at creating table. "
                    + "CUST_CLIENT_TABLE_CREATE_SQL=" + CUST_CLIENT_TABLE_CREATE_SQL
                    + "\nsqle=" + sqle);
            // On this return no column rows are written to MASTER, and the old ones were already
            // deleted above.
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
            sql3 = "INSERT INTO '" + "MASTER" + "'"
                    + " ( " + "attribute" + ", "
                    + "value" + ", "
                    + "description" + ", " + "changedate" + " ) "
                    + " VALUES ('" + "CUST_CLIENT_COLUMN" + "', '" + idColName +  "', '"
                    + 0 + "', " + now + " );";
            Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): "
                    + "for _id, sql3=\n"
                    + sql3);

            // The _id row is written first with description 0, so slot 0 of the rebuilt name array
            // holds _id.
            mMainDb.execSQL(sql3);  // save _id with description = 0;


            // other columns ======================
            for (i = 0; i < mCUST_Client_Column_Number; i++) {
                if (columnName[i] == null || !columnName[i].equalsIgnoreCase("_id")) { // dont save _id again;
                    // Descriptions are i+1 because 0 is kept for _id. get_colum_names_Client_CUST
                    // uses them as array indexes.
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
        // Holds the caller's array itself, not a copy.
        CUST_Client_Column_Names = columnName;

        return true;
    } // END create_CUST_Client_Table();

    // -------------------------------------------------------------------------------------------

    public void get_colum_names_Client_CUST() {
        // get the column names stored as CUST_CLIENT_COLUMN records of the MASTER table;

        Cursor c2 = fetchCustomAttr("CUST_CLIENT_COLUMN");
        if (c2 != null && c2.getCount() > 0) {
            int tableColNbr = c2.getCount();
            CUST_Client_Column_Names = new String[tableColNbr];

            int valueColNbr = c2.getColumnIndexOrThrow("value"); // get col number of the Value col;
            int descr_col_nbr = c2.getColumnIndexOrThrow("description"); // .... Description ...
            int indx = 0;
            String colName;
            // the description holds the column index, 0 is reserved for _id;
            for (int i = 1; i <= tableColNbr; i++) {
                // The current row is read before moveToNext, so the cursor must arrive positioned
                // on its first row.
                colName = c2.getString(valueColNbr); // getting the field name;
                indx = c2.getInt(descr_col_nbr);
                // A description outside 0 to count-1 is logged and skipped, and that slot stays
                // null.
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
            // Null tells callers that no custom client columns are defined.
            CUST_Client_Column_Names = null;
        } // END if()

        if (c2 != null) c2.close();
    } //END get_colum_names_Client_CUST();
}

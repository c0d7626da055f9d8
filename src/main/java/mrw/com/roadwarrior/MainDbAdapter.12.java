package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MainDbAdapter {

    // Creates the demo, order, helper and custom field tables and seeds
    // the custom fields table with its initial rows.
    private static class DatabaseHelper extends SQLiteOpenHelper {

        public void create_Client_DEMO_table(SQLiteDatabase db) {

            // The column list comes from DBMComFormatFileProcess, so this table matches whatever
            // that constant defines. SQLite accepts the single-quoted name as an identifier here.
            String DEMO_CLIENT_TABLE_CREATE_SQL =
                    "CREATE TABLE IF NOT EXISTS " + " " + "'" + "DEMO_CLIENT" + "'" + " "
                            + DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL;

            Utility.l("i",
                    "=== MainDbAdapter.create_Client_DEMO_table(): DEMO_CLIENT_TABLE_CREATE_SQL=" + DEMO_CLIENT_TABLE_CREATE_SQL);
            // This is the same statement split over lines for readability in the log. It is never
            // executed, so its text can drift from the real SQL without effect.
            Utility.l("i",
                    "=== MainDbAdapter.create_Client_DEMO_table(): DEMO_CLIENT_TABLE_CREATE_SQL=\nCREATE TABLE IF NOT EXISTS \nDEMO_CLIENT\n"
                    + DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL + "\n;");

            // The error is logged and swallowed, so the caller continues with the remaining tables
            // even if this one is missing.
            try {
                db.execSQL(DEMO_CLIENT_TABLE_CREATE_SQL);
            } catch (SQLException sqle) {
                Utility.l("e",
                        "=== MainDbAdapter.create_Client_DEMO_table(): sqle=" + sqle);
            }

        }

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


        public void create_Current_Order_table(SQLiteDatabase db) {
            // Price and amount are stored as text, so sorting or summing them in SQL compares
            // strings unless they are cast. Each row holds either a field name/value pair or a
            // product line.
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

        public void create_Order_table_DEMO(SQLiteDatabase db) {
            // This has the same columns as CURRENT_ORDER plus ORD_NBR_FIELD_NAME, which groups
            // rows into orders. Keep the two in step if either changes.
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

        public void create_Order_table_CUSTOM(SQLiteDatabase db) {
            // The column set is identical to DEMO_ORDER, so code that copies rows between them
            // relies on the two staying alike.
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


        public void createClientHelper(SQLiteDatabase db) {
            String DATABASE_CREATE_HELPER =
                    "CREATE TABLE IF NOT EXISTS  CLIENT_HELPER ( _id  integer primary key autoincrement, CH_CLIENT_ID text not null, CH_CLIENT_NAME text not null, CH_CLIENT_IMG text   );";

            // Unlike the create_* methods above, the helper tables have no try/catch. An
            // SQLException goes to the caller and stops whatever table creation comes after it.
            db.execSQL(DATABASE_CREATE_HELPER);

        }

        public void createProductHelper(SQLiteDatabase db) {
            // CH_PRODUCT_BARCODE is nullable, so helper rows can exist without a barcode. The id
            // and name are NOT NULL, and inserts without them fail.
            String DATABASE_CREATE_HELPER =
                    "CREATE TABLE IF NOT EXISTS  PRODUCT_HELPER ( _id  integer primary key autoincrement, CH_PRODUCT_ID text not null, CH_PRODUCT_NAME text not null, CH_PRODUCT_IMG text,  CH_PRODUCT_BARCODE text   );";

            db.execSQL(DATABASE_CREATE_HELPER);


        }

        public void createVendorHelper(SQLiteDatabase db) {
            // The column prefix here is VN_, not CH_ as in the client and product helpers.
            String DATABASE_CREATE_HELPER =
                    "CREATE TABLE IF NOT EXISTS  VENDOR_HELPER ( _id  integer primary key autoincrement, VN_VENDOR_ID text not null, VN_VENDOR_NAME text not null, VN_VENDOR_IMG text   );";

            db.execSQL(DATABASE_CREATE_HELPER);


        }


        // ======================== Custom Field Table ================================

        public void createCustomFields(SQLiteDatabase db) {

            // Seeding sits inside the same try as the CREATE, so a failed CREATE skips it. Any
            // failure here is swallowed and never reaches the caller. The CREATE is IF NOT EXISTS
            // and the seeding checks for nothing, so each call appends another full set of seed
            // rows.
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS  CUSTOM_FIELDS ( _id  integer primary key autoincrement, CF_NAME text not null, CF_VALUE text not null, CF_COMMENT_1 text,  CF_COMMENT_2 text,  CF_COMMENT_3 text   );");
                initOnCreateCustomFieldsTable(db);
            } catch (Exception e) {
            } // errors are ignored
        }

        /**
         * CF_NAME is a category code, not a label: "1" currency, "2" form header, "3" tax name,
         * "4" order status. There is no unique constraint, so a repeated value becomes a separate
         * row with its own _id. Rows are inserted in display order, so _id order follows the order
         * of these calls.
         */
        public void initOnCreateCustomFieldsTable(SQLiteDatabase db) {

		    /* --------------- Currency ---------------- */

            insertIntoCustomFields(db, "1", "$");
            // Unicode escapes keep these symbols independent of the source file's encoding.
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
         * Returns the new row id, or -1 on failure. Android's insert itself returns -1 on a
         * constraint error, and both catch blocks below use the same value, so callers only need
         * to test for -1.
         */
        public long insertIntoCustomFields(SQLiteDatabase db, String cfName, String cfValue) {
            long cfId;

            ContentValues args = new ContentValues();
            args.put("CF_NAME", cfName);
            args.put("CF_VALUE", cfValue);
            // The three comment columns get empty strings, not NULL, so readers of seeded rows
            // need no null check.
            args.put("CF_COMMENT_1", "");
            args.put("CF_COMMENT_2", "");
            args.put("CF_COMMENT_3", "");

            try {
                // AUTOINCREMENT means _id values are never reused after deletes, so ids seen
                // earlier stay unique.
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

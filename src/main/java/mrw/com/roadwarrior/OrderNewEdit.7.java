package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import java.lang.reflect.Field;

public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener {

    private String imgPath = "";
    private String scr_prodDescr = "";

    private AutoCompleteTextView clientView;
    private EditText productView;
    private EditText orderPhone;
    private EditText orderEmail;
    private EditText orderBAddr;
    private EditText orderSAddr;


    private EditText scrProductPrice;
    private TextView scrProductDescr;
    private RadioButton scrProductTaxY;

    private RadioButton scrProductTaxN;

    private TextView nextOrderNbrFld;

    private TabHost tabs;

    private MainDbAdapter mMainDbHelper;

    private int emailErrorStep = 0; //use to avoid save on OnPause, if there was an error in sending email for this order

    private String taxAll_Default = "N";

    private int currTab = 0;
    private long currentProdId = -1;

    private ImageView image;

    private String wrkCurrencySymbol = "$";
    private String scr_clientName = new String();
    private String scr_cleintAddr = new String();
    private String scr_clientEmail = new String();
    private String scr_clientPhone = new String();
    private String scr_clientSAddr = new String();


    String[] valToInsert;
    long[] productId;

    private TextView scrPaymentTotal;
    private TextView scrPaymentBalance;
    private TextView scrProdIdFromDb;

    private String cameFrom = "OrderNewEdit";

    private String orderForm = "full"; // full OR short

    // == values used by screen invoice related calculations
    private double orderTotal = 0;
    private double payAmount = 0;  //used on a screen
    private double payBalance = 0; // InvoiceAmountDue

    private String wrkAmountS;
    private String wrkBalanceS;
    private String wrkOrdTotalS;

    //return values of column numbers from DB
    private int prodNameCol1 = -1;
    private int priceCol1 = -1;
    private int taxableCol1 = -1;
    private int descrCol1 = -1;
    private int barcodeCol = -1;

    protected void saveClientFromScreen(String cName, String cBAddr, String cSAddr, String cEmail, String cPhone1, String cPhone2) {

        // Slot 0, the id, stays null for a new client. The rest follow the order name, billing
        // address, shipping address, phone 1, phone 2, email, then three empty fields.
        String[] val = {null, cName, cBAddr, cSAddr, cPhone1, cPhone2, cEmail, "", "", ""};
        mMainDbHelper.createClient(val);

    }

    public void createNewClient() {
        mMainDbHelper.createClient(valToInsert);

    }

    public void updateClient() {
        // valToInsert[0] must hold the numeric client id; a null or non-numeric value makes
        // Long.valueOf throw.
        long dbId = Long.valueOf(valToInsert[0]);
        mMainDbHelper.updateClient(dbId, valToInsert);

    }

    public void saveClientToOrder() {
        //save clientName and current client details from screen to CURRENT_ORDER

        String catName = clientView.getText().toString();
        String catPhone = orderPhone.getText().toString();
        String catEmail = orderEmail.getText().toString();
        String catAddr = orderBAddr.getText().toString();
        String catSAddr = orderSAddr.getText().toString();

        // The screen values are also cached in the scr_ fields before being written to
        // CURRENT_ORDER.
        scr_clientName = catName;
        scr_cleintAddr = catAddr;
        scr_clientSAddr = catSAddr;
        scr_clientEmail = catEmail;
        scr_clientPhone = catPhone;

        mMainDbHelper.insert_update_CurrentOrderField("CLIENT_NAME", scr_clientName);
        mMainDbHelper.insert_update_CurrentOrderField("BADDR", scr_cleintAddr);
        mMainDbHelper.insert_update_CurrentOrderField("SADDR", scr_clientSAddr);
        mMainDbHelper.insert_update_CurrentOrderField("EMAIL", scr_clientEmail);
        mMainDbHelper.insert_update_CurrentOrderField("PHONE", scr_clientPhone);
    }


    public void setProductDetails(long productId) {
        try {
            String wrkFldValue;

            // A negative id means there is no product; the screen is left untouched.
            if (productId < 0) {
                Utility.l("i", "=== OrderNewEdit.setProductDetails(): productId=" + productId + " - this product does not exists");
                return;
            }
            Utility.l("i", "=== OrderNewEdit.setProductDetails():  descrCol1=" + descrCol1
                    + ", prodNameCol1=" + prodNameCol1
                    + ", priceCol1=" + priceCol1
                    + ", taxableCol1=" + taxableCol1);

            Cursor cl = mMainDbHelper.fetchProduct(productId);
            if (cl != null) {
                startManagingCursor(cl);
                // The column indexes are refreshed before the cursor is read, so the log above
                // shows the values left from the previous call. A value of -1 means the column was
                // not found.
                getProductColNames();
                if (prodNameCol1 > 0) {
                    productView.setText(cl.getString(prodNameCol1));
                } else {
                    productView.setText("");
                }

                if (descrCol1 > 0) {
                    scrProductDescr.setText(cl.getString(descrCol1));
                } else {
                    scrProductDescr.setText("");
                }

                scrProdIdFromDb.setText("" + productId);
                if (priceCol1 > 0) {
                    scrProductPrice.setText(cl.getString(priceCol1));
                } else {
                    scrProductPrice.setText("");
                }

                if (taxableCol1 > -1) {
                    wrkFldValue = cl.getString(taxableCol1);
                    setProdTaxable(wrkFldValue);
                } else {
                    setDefaultValueForProdTaxable();
                }
            }

        } catch (Exception e) {
            Utility.l("e", "=== OrderNewEdit.setProductDetails(): productId=" + productId + "/ne=" + e);
        }

    }

    public void processCode(String barcode) {

        // A blank or null barcode shows the not-found toast and leaves the screen as it was; no
        // lookup is made.
        if (barcode == null || barcode.trim().equals("")) {
            Utility.l("i", "=== OrderNewEdit.processCode(): error in barcode=" + barcode);
            Toast.makeText(this, getText(R.string.oe_prod_4_barcode_notfound_1) + " " + getText(R.string.oe_prod_4_barcode_notfound_2),
                    Toast.LENGTH_LONG).show();
            return;
        }

        boolean productFound = false;
        String wrkFldValue = "";

        String paramBarcode = barcode.trim().toUpperCase();

        long productId = -1;

        //===== get Product details =========================
        Cursor cProdHelper = mMainDbHelper.getProductByBarcode(barcode);
        if (cProdHelper == null) {
            Utility.l("i", "=== OrderNewEdit.processCode():  1.  No Products with barcode=" + barcode
                    + " found at PRODUCT_HELPER table.");
            productId = -1;
        } else {
            startManagingCursor(cProdHelper);
            int nbrOfFoundProds = cProdHelper.getCount();
            if (nbrOfFoundProds == 0) {
                Utility.l("i", "=== OrderNewEdit.processCode(): 2. No Products with barcode=" + barcode
                        + " found at PRODUCT_HELPER table.");
                productId = -1;
            } else { // == 1 - there should be only 1 per barcode
                // Column 1 holds the product id and column 3 the image path. Only one row is read
                // even if several rows share the barcode.
                productId = cProdHelper.getLong(1);
                imgPath = cProdHelper.getString(3);
                productFound = true;
                Utility.l("i", "=== OrderNewEdit.processCode(): barcode=" + barcode +
                        ", found " + nbrOfFoundProds + "products at ProductHelper table. productId=" + productId
                        + ", imgPath=" + imgPath + ";");
            }
        }

        // currentProdId is overwritten even with -1, so an id from an earlier scan is not kept.
        // showProdByproductId does nothing for -1.
        currentProdId = productId;
        showProdByproductId(productId);

        // This fallback scans the whole PRODUCT table and compares each row with the trimmed,
        // upper-cased barcode using exact equals. Stored barcodes with lower case or padding never
        // match here. It runs only when barcodeCol was resolved.
        if (!productFound) {
            //===== look up the barcode in the PRODUCT table =========================
            try {
                if (barcodeCol > -1) {
                    Cursor cProduct = mMainDbHelper.fetchAllProduct();

                    if (cProduct == null) {
                        Utility.l("i", "=== OrderNewEdit.processCode(): 2. barcode=" + barcode + ", but cProduct == null");
                    } else {
                        startManagingCursor(cProduct);
                        cProduct.moveToFirst();
                        int nbrOfProducts = cProduct.getCount();
                        if (nbrOfProducts > 0) {
                            getProductColNames();
                            for (int i = 0; i < nbrOfProducts; i++) {
                                String rowBarcode = cProduct.getString(barcodeCol);
                                // The first matching row wins because of the break below. The
                                // cursor only advances when a row does not match.
                                if (rowBarcode != null && rowBarcode.equals(paramBarcode)) {
                                    productFound = true;
                                    String prodName = cProduct.getString(cProduct.getColumnIndexOrThrow("NAME")).trim();
                                    productView.setText(prodName);
                                    if (priceCol1 > -1) {
                                        wrkFldValue = cProduct.getString(priceCol1);
                                    } else {
                                        wrkFldValue = "";
                                    }
                                    scrProductPrice.setText(wrkFldValue);

                                    if (taxableCol1 > -1) {
                                        wrkFldValue = cProduct.getString(taxableCol1);
                                        setProdTaxable(wrkFldValue);
                                    } else {
                                        setDefaultValueForProdTaxable();
                                    }

                                    if (descrCol1 > -1) {
                                        wrkFldValue = cProduct.getString(descrCol1);
                                    } else {
                                        wrkFldValue = "";
                                    }
                                    if (!wrkFldValue.equals("")) {
                                        scrProductDescr.setText(wrkFldValue);
                                        scr_prodDescr = wrkFldValue;
                                    }
                                    scrProdIdFromDb.setText("" + productId);

                                    break;
                                }
                                cProduct.moveToNext();
                            }
                        } else {
                            Utility.l("i", "=== OrderNewEdit.processCode(): 2. barcode=" + barcode + ", but nbrOfProducts=" + nbrOfProducts);

                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during the scan counts as "not found", so the user still gets the
                // not-found toast.
                productFound = false;
                Utility.l("w", "Customize.processCode(): error e=" + e);
            }
        }

        if (!productFound) {
            // product for this barcode is not found
            Toast.makeText(this, getText(R.string.oe_prod_4_barcode_notfound_1) + paramBarcode + getText(R.string.oe_prod_4_barcode_notfound_2),
                    Toast.LENGTH_LONG).show();
            return;
        }

    }

    private void showProdByproductId(long productId) {
        if (productId > -1) {
            boolean productFound;
            String wrkFldValue;
            Cursor cProduct = mMainDbHelper.fetchProduct(productId);
            if (cProduct == null) {
                Utility.l("i", "=== OrderNewEdit.showProdByproductId(): productId=" + productId
                        + ", cProduct == null, at PRODUCT table");
            } else {
                startManagingCursor(cProduct);
                cProduct.moveToFirst();
                if (cProduct.getCount() <= 0) {
                    Utility.l("i", "=== OrderNewEdit.showProdByproductId(): productId=" + productId +
                            ", but cProduct.getCount()==0, at PRODUCT table");
                    productFound = false;
                } else {
                    Utility.l("i", "=== OrderNewEdit.showProdByproductId(): Found Product by productId=" + productId + ", at PRODUCT table");
                    productFound = true;
                }

                getProductColNames();
                wrkFldValue = "";

                // When no row is found, the price is cleared and the tax falls back to the
                // default. The description is left as it was, and the id is still shown.
                if (productFound) {
                    wrkFldValue = Utility.masageColName("NAME");
                    String prodName = cProduct.getString(cProduct.getColumnIndexOrThrow(wrkFldValue)).trim();
                    productView.setText(prodName);
                    if (priceCol1 > -1) {
                        wrkFldValue = cProduct.getString(priceCol1);
                    }

                }
                scrProductPrice.setText(wrkFldValue);

                if (productFound) {
                    if (taxableCol1 > -1) {
                        wrkFldValue = cProduct.getString(taxableCol1);
                        setProdTaxable(wrkFldValue);
                    } else {
                        setDefaultValueForProdTaxable();
                    }
                } else {
                    setDefaultValueForProdTaxable();
                }
                wrkFldValue = "";
                if (productFound) {
                    if (descrCol1 > -1) {
                        wrkFldValue = cProduct.getString(descrCol1);
                    }
                }
                // The description is only overwritten when the new value is non-empty, so an empty
                // value keeps whatever was shown before.
                if (!wrkFldValue.equals("")) {
                    scrProductDescr.setText(wrkFldValue);
                    scr_prodDescr = wrkFldValue;
                }
                scrProdIdFromDb.setText("" + productId);

                // The image comes from the imgPath field, which processCode sets from the helper
                // table. Other callers get whatever path was last stored.
                prepareImg();
            }
        }

    }

    private void prepareImg() {

        Bitmap bMap;

        if (imgPath == null || imgPath.trim().equals("")) {
            image.setVisibility(ImageView.GONE);
            return;
        }

        // "am_mrw_" names are bundled drawables, anything else is a file path
        if (imgPath.length() > 6 && imgPath.substring(0, 7).equals("am_mrw_")) {
            try {
                // The drawable id is read by field name through reflection. Any failure, such as a
                // missing field or a decode error, is caught as Throwable and the image is hidden.
                int drValue = getFieldValue(imgPath, R.drawable.class);
                bMap = BitmapFactory.decodeResource(getResources(), drValue);
            } catch (Throwable te) {
                bMap = null;
                Utility.l("e", "===OrderNewEdit.prepareImg(): te=" + te);
            }
        } else {
            try {
                bMap = BitmapFactory.decodeFile(imgPath);
            } catch (Exception e) {
                bMap = null;
                Utility.l("e", "=== OrderNewEdit.prepareImg(): e=" + e);
            }
        }

        if (bMap != null) {
            // The image is scaled to 60x60 without keeping its aspect ratio. The source bitmap is
            // recycled right after, so it must not be used past this point.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bMap, 60, 60, true);
            bMap.recycle();
            if (newBitmap != null) {
                image.setImageBitmap(newBitmap);
                image.setVisibility(ImageView.VISIBLE);
            } else {
                image.setVisibility(ImageView.GONE);
            }
        } else {
            image.setVisibility(ImageView.GONE);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Utility.l("i", "==== OrderNewEdit.onKey(): 1. I catch an action scrProductQty!!! keyCode=" + keyCode);
        // Enter and DPAD center are consumed on key down only. Key up and every other key return
        // false and reach the view's normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    Utility.l("i", "==== OrderNewEdit.onKey(): 2. I catch an action - KEYCODE_ENTER - scrProductQty!!! keyCode=" + keyCode);

                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Utility.l("i", "==== OrderNewEdit.onClick(): 3. I catch an action scrProductQty!!! ");
    }

    public void setProdTaxable(String txblVal) {
        if (scrProductTaxY == null || scrProductTaxN == null) return;

        if (txblVal != null && txblVal.length() > 0) {
            // Only the first character counts, case-insensitively: "Yes" or "y" selects Y, "No"
            // selects N, and anything else, empty or null uses the default.
            String t1 = txblVal.substring(0, 1);
            if (t1.equalsIgnoreCase("Y")) {
                scrProductTaxY.setChecked(true);
                scrProductTaxN.setChecked(false);
            } else if (t1.equalsIgnoreCase("N")) {
                scrProductTaxY.setChecked(false);
                scrProductTaxN.setChecked(true);
            } else {
                setDefaultValueForProdTaxable();
            }
        } else {
            setDefaultValueForProdTaxable();
        }

    }

    public void setDefaultValueForProdTaxable() {
        // The default is Y only for an exact, case-sensitive "Y"; any other value, or null,
        // selects N.
        if (taxAll_Default != null && taxAll_Default.equals("Y")) {
            scrProductTaxY.setChecked(true);
            scrProductTaxN.setChecked(false);
        } else {
            scrProductTaxY.setChecked(false);
            scrProductTaxN.setChecked(true);
        }

    }

    private void calcAndSet_PaymentBalance(String s) {
        boolean positive = true;
        String wrkPaymentTotal;

        String wrkAmtS = "0";
        if (s != null) {
            wrkAmtS = s.toString();
            // The currency symbol, thousands commas and quotes are stripped, so "$1,250.50"
            // becomes "1250.50". Null or empty input counts as 0, and unparsable text also ends up
            // as 0 in the catch below.
            wrkAmtS = wrkAmtS.replace(wrkCurrencySymbol, "").replace(",", "").replace('\"', ' ').trim();
            if (wrkAmtS.equals("")) {
                wrkAmtS = "0";
            }
        }

        try {
            payAmount = Double.valueOf(wrkAmtS);
        } catch (java.lang.NumberFormatException e) {
            payAmount = 0;
            Utility.l("e", "=== OrderNewEdit.onCreate(): calcAndSet_PaymentBalance: wrkAmtS=" + wrkAmtS + ", will use payAmount = 0;");
        }
        wrkAmountS = Utility.CurrencyFormatter(wrkCurrencySymbol, payAmount);

        // should PAY BALANCE be Positive or Negative?
        wrkPaymentTotal = scrPaymentTotal.getText().toString();
        if (wrkPaymentTotal == null) {
            wrkPaymentTotal = "0";
        } else {
            wrkPaymentTotal = wrkPaymentTotal.trim();
        }
        String sign = "";
        // The sign comes from the displayed total text, not from orderTotal. A leading "-" with at
        // least one more character makes the balance negative. For example, with orderTotal 100
        // and payment 30, "$100.00" gives 70, and "-$100.00" gives -100 + 30 = -70.
        if (wrkPaymentTotal != null && wrkPaymentTotal.length() > 1) {
            sign = wrkPaymentTotal.substring(0, 1);
            if (sign != null && sign.equals("-")) positive = false;
        }
        if (positive) {
            payBalance = Math.abs(orderTotal) - payAmount;
        } else {
            payBalance = (Math.abs(orderTotal) * -1) + payAmount;
        }
        // Both formatted strings are kept in fields, but only the balance is put on the screen
        // here.
        wrkBalanceS = Utility.CurrencyFormatter(wrkCurrencySymbol, payBalance);
        wrkOrdTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotal);

        scrPaymentBalance.setText(wrkBalanceS);

        return;
    }

    /**
     * For a static field such as an R.drawable entry, getInt ignores the object argument. A name
     * that is not declared throws NoSuchFieldException.
     */
    public int getFieldValue(String name, Class<?> obj) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Field field = obj.getDeclaredField(name);
        int value = field.getInt(obj);
        return value;
    }

    public boolean hasNumber(String s) {
        // This returns true only if every character is a digit, so an empty string returns true. A
        // null argument throws NullPointerException.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("currProdId", currentProdId);
        outState.putString("cameFrom", cameFrom);
        outState.putString("orderForm", orderForm);
        outState.putString("prodDescr", scr_prodDescr);
        outState.putString("prodImgPath", this.imgPath);
        // The current tab is read from the TabHost at save time, not taken from the cached
        // currTab.
        currTab = tabs.getCurrentTab();
        outState.putInt("currTab", currTab);
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertBoxBuilderSaveDocB4return2List = new AlertDialog.Builder(this);
        alertBoxBuilderSaveDocB4return2List.setTitle("Reminder!");
        alertBoxBuilderSaveDocB4return2List.setIcon(R.drawable.app_warning_1);
        alertBoxBuilderSaveDocB4return2List.setCancelable(false);
        alertBoxBuilderSaveDocB4return2List.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                justSaveOrder_noEmails();
            }
        });

        alertBoxBuilderSaveDocB4return2List.setNegativeButton("Don't save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                clearScreenFields();
                finish();
            }
        });
        final AlertDialog alertSaveDocB4return2List = alertBoxBuilderSaveDocB4return2List.create();


        // The save reminder appears only when the screen was opened from OrderList or OrderSearch;
        // with the default cameFrom, back behaves normally. The dialog is not cancelable, so the
        // user has to pick one of the two buttons.
        if (cameFrom != null && ((cameFrom.equalsIgnoreCase("OrderList")
                || cameFrom.equals("OrderList")
                || cameFrom.equals("OrderSearch")
        ))) {

            String myWarning = "If you have unsaved changes to this document do you want to save them now ?";
            alertSaveDocB4return2List.setMessage(myWarning);
            alertSaveDocB4return2List.show();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utility.l("i", "==== OrderNewEdit.onPause(): emailErrorStep=" + emailErrorStep);

        // Only the value 100 skips saving. Any other value, including the initial 0, writes the
        // screen into CURRENT_ORDER on every pause, so leaving the screen keeps the edits.
        if (emailErrorStep == 100) {
            clearScreenFields();
        } else {
            saveValuesFromScreenToCurrentOrderTable();
        }

        // The temp image is deleted on both pause and stop, so it exists only while this screen is
        // in the foreground.
        Utility.deleteTempImg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is restored from CURRENT_ORDER before the temp image is created, so the image
        // is keyed to the order number shown after the restore.
        restoreOrderFromCurrentOrderTable();

        if ((nextOrderNbrFld != null) && (nextOrderNbrFld.getText() != null)) {
            String ordNbr = nextOrderNbrFld.getText().toString();
            Utility.createTempImg(ordNbr);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Utility.deleteTempImg();
    }

    /**
     * The goal is that CURRENT_ORDER holds exactly one ORD_NBR row matching the order number on
     * screen. With no number on screen, the table is cleared. With one matching row, nothing
     * changes. With one different row or several rows, the table is cleared and reseeded. With no
     * rows, the number is inserted. A null cursor changes nothing.
     */
    private void createOrderOnCurrOrd() {
        String currOrderNbr;
        if (nextOrderNbrFld == null) {
            Utility.l("w", "=== OrderNewEdit.saveOrder():0. nextOrderNbrFld == null; Will Clean CURRENT_ORDER table just in case and leave");
            mMainDbHelper.deleteCurrentOrder();
        } else {
            currOrderNbr = nextOrderNbrFld.getText().toString();
            if (currOrderNbr == null || currOrderNbr.trim().equals("")) {
                Utility.l("w", "=== OrderNewEdit.saveOrder():0. from screen currOrderNbr=" + currOrderNbr + " Will Clean CURRENT_ORDER table just in case and leave");
                mMainDbHelper.deleteCurrentOrder();
            } else {
                Cursor c = mMainDbHelper.fetchCurrentOrderField("ORD_NBR");
                if (c != null) {
                    startManagingCursor(c);
                    int nbrOfOrdersAtCurrOrder = c.getCount();
                    if (nbrOfOrdersAtCurrOrder == 1) {
                        // Column 2 of the ORD_NBR row holds the order number value.
                        String dbOrdNbr = c.getString(2);  // order number column
                        if (dbOrdNbr == null || !dbOrdNbr.equals(currOrderNbr)) {
                            Utility.l("i", "=== OrderNewEdit.saveOrder():0. from screen currOrderNbr=" + currOrderNbr
                                    + ", but from DB dbOrdNbr=" + dbOrdNbr + ", Will Clean CURRENT_ORDER table  and create new Order# from screen");
                            mMainDbHelper.deleteCurrentOrder();
                            // put Order# to the first stage
                            mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
                        }
                    } else if (nbrOfOrdersAtCurrOrder > 1) {
                        Utility.l("i", "=== OrderNewEdit.saveOrder():0. from screen currOrderNbr=" + currOrderNbr
                                + ", at DB nbrOfOrdersAtCurrOrder=" + nbrOfOrdersAtCurrOrder
                                + ", Will Clean CURRENT_ORDER table  and create new Order# from screen");
                        mMainDbHelper.deleteCurrentOrder();
                        // put Order# to the first stage
                        mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
                    } else { // put Order# to the first stage
                        mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
                    }
                }
            }
        }
    }

}

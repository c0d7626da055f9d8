package mrw.com.roadwarrior;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Order entry and edit screen. It keeps the on-screen form in step with the current-order table
 * through rows of field name and value.
 */
public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener  {

    /**
     * Static, so the document-type names are shared by every instance of this activity.
     */
    static String[] docTypeArray;
    private String[] ordStatusArray;
    private AutoCompleteTextView clientView;
    private EditText orderTerms;
    private EditText orderBAddr;
    private EditText orderEmail;
    private EditText orderClNote;
    private EditText orderPhone;
    private EditText orderPhone2;
    private TextView addnlClientInfo;
    private EditText orderSAddr;  // shipping address
    private EditText scrWorkTime;
    private EditText scrTravelTime;
    private ImageView image;

    private CheckBox saveThisClient;

    private MainDbAdapter mMainDbHelper;
    private Spinner docTypeSpinner;
    private Spinner statusSpinner;
    private TextView orderDate;
    private TextView nextOrderNbrFld;
    private TextView scrWorkTimeStart;
    private TextView scrTravelTimeStart;
    private TextView scrWorkTimeStop;
    private TextView scrTravelTimeStop;
    private EditText scrPONbr;

    private EditText scrOrdTaxRate;
    private EditText productView;
    private EditText scrProductQty;
    private EditText scrProductDisc;
    private EditText scrProductPrice;
    private EditText scrOrdSnH;

    private TextView scrOrdTotal;
    private EditText scrOrdShipVia;
    private EditText scrOrdMemo;
    private TextView scrOrdShipDate;
    // payment fields
    private RadioButton scrPayNone;
    private RadioButton scrPayCash;
    private RadioButton scrPayCheck;
    private RadioButton scrPayCrCard;
    private EditText scrPaymentAmount;
    private EditText scrPaymentMemo;
    private TextView scrPaymentTotal;
    private TextView scrPaymentBalance;

    private RadioButton scrNotesDisclY;
    private RadioButton scrNotesDisclN;
    
    private TextView scrProductDescr ;
    private TextView scrProdIdFromDb ;
    private String imgPath = "";
    private String scr_prodDescr = "";
    private long currentProdId = -1L;

    private Button signDocButton;
    private String wrkTaxRateS = null;
    private String currDocType;
    private String currDocStatus;

    private long selectedClientId;
    private String db_ord_nbr = "";

    private String db_ord_type = "";
    private String db_ord_date = "";
    private String db_ord_ponbr = "";

    private String db_ord_term = "";
    private String db_ord_memo = "";
    private String db_ord_cl_name = "";
    private String db_ord_cl_bsaddr = "";
    private String db_ord_cl_saddr = "";
    private String db_ord_cl_email = "";
    private String db_ord_cl_note = "";
    private String db_ord_cl_phone = "";

    private String db_ord_sh_via = "";
    private String db_ord_tax_pcnt = "";
    private String db_ord_total = "";
    private String db_ord_s_h = "";
    private String db_ord_pay_amt = "";
    private String db_ord_pay_balance = "";
    private String db_ord_pay_method = "";
    private String db_ord_pay_memo = "";
    private String db_ord_sh_date = "";
    private String db_sign_text = "";

    private boolean getDocFromDb = false;
    
    /**
     * Puts focus on the list itself ahead of its children when nothing is selected.
     */
    public void onNothingSelected(AdapterView<?> lv) {
        Utility.l("i", "************** onNothingSelected ************ ");
        lv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    /*
     * Special processing for products.
     */
    private void cleanProdOnScreen() {
        // Each view is null-checked, so this can run before every view is bound.
        if (productView != null) {
            productView.setText("");
        }
        if (scrProductPrice != null) {
            scrProductPrice.setText("");
        }
        if (scrProductQty != null) {
            scrProductQty.setText("1");
        }
        if (scrProductDescr != null) {
            scrProductDescr.setText("");
            scr_prodDescr = "";
        }
        if (scrProductDisc != null) {
            scrProductDisc.setText("");
        }
        if (scrProdIdFromDb != null) {
            scrProdIdFromDb.setText("-1");
        }
        // The path is cleared even when the image view is missing, so no stale path survives a
        // product reset.
        imgPath = "";
        if (image != null) {
            image.setVisibility(View.GONE);
        }
        setDefaultValueForProdTaxable();
        currentProdId = -1;
    }

    /**
     * Rebuilds the whole order form from the current-order table, where each row is one field name
     * (column 1) and its value (column 2). Unknown or blank names are skipped, and a name that
     * appears twice leaves the later row's value on screen.
     */
    private void restoreOrderFromCurrentOrderTable() {
        Cursor c = mMainDbHelper.fetchAllCurrentOrderFields();
        if (c == null) {
            Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): nothing to restore");
            clearScreenFields();
        } else {
            startManagingCursor(c);
            // An empty table is treated like a missing one: the form is reset to a new document,
            // which also assigns a fresh order number.
            if (c.getCount() <= 0) {
                Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): current order counter is 0");
                // clear screen fields
                clearScreenFields();
            } else {
                int nbrOfFlds = c.getCount();
                for (int i = 0; i < nbrOfFlds; i++) {
                    // take field name and value from DB
                    String ordField = c.getString(1);
                    String ordFldValue = c.getString(2);
                    Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): ordField="+ordField+", ordFldValue="+ordFldValue);
                    if (ordField == null || ordField.trim().equals("")) {
                        // do nothing, there is no field name
                    } else if (ordField.equals("ORD_NBR")) {
                        nextOrderNbrFld.setText(ordFldValue);
                    } else if (ordField.equals("PROCESS_TYPE")) {
                        int pos = mMainDbHelper.getPositionByName(docTypeArray, ordFldValue);
                        docTypeSpinner.setSelection(pos);
                    } else if (ordField.equals("STATUS")) {
                        int position = mMainDbHelper.getPositionByName(ordStatusArray, ordFldValue);
                        statusSpinner.setSelection(position);
                    } else if (ordField.equals("DATE")) {
                        orderDate.setText(ordFldValue);
                    } else if (ordField.equals("PO_NBR")) {
                        scrPONbr.setText(ordFldValue);
                    } else if (ordField.equals("TERMS")) {
                        orderTerms.setText(ordFldValue);
                    } else if (ordField.equals("ORD_MEMO")) {
                        scrOrdMemo.setText(ordFldValue);
                    } else if (ordField.equals("TRAVEL_BUTTON")) {
                        Button travelTimerButtonX = (Button) findViewById(R.id.travel_timer);
                        travelTimerButtonX.setText(ordFldValue);
                    } else if (ordField.equals("TRAVEL_START")) {
                        scrTravelTimeStart.setText(ordFldValue);
                    } else if (ordField.equals("TRAVEL_STOP")) {
                        scrTravelTimeStop.setText(ordFldValue);
                    } else if (ordField.equals("TRAVEL_TIME")) {
                        scrTravelTime.setText(ordFldValue);
                    } else if (ordField.equals("WORK_BUTTON")) {
                        Button workTimerButtonX = (Button) findViewById(R.id.work_timer);
                        workTimerButtonX.setText(ordFldValue);
                    } else if (ordField.equals("WORK_START")) {
                        scrWorkTimeStart.setText(ordFldValue);
                    } else if (ordField.equals("WORK_STOP")) {
                        scrWorkTimeStop.setText(ordFldValue);
                    } else if (ordField.equals("WORK_TIME")) {
                        scrWorkTime.setText(ordFldValue);
                        // client
                    } else if (ordField.equals("CLIENT_ID")) {
                        // An empty or null id means no client is chosen (-1). A non-numeric value
                        // makes Long.valueOf throw NumberFormatException.
                        if (ordFldValue != null && !ordFldValue.equals("")) {
                            selectedClientId = Long.valueOf(ordFldValue).longValue();
                        } else {
                            selectedClientId = -1;
                        }
                    } else if (ordField.equals("CLIENT_NAME")) {
                        clientView.setText(ordFldValue);
                    } else if (ordField.equals("BADDR")) {
                        orderBAddr.setText(ordFldValue);
                    } else if (ordField.equals("SADDR")) {
                        orderSAddr.setText(ordFldValue);
                    } else if (ordField.equals("EMAIL")) {
                        orderEmail.setText(ordFldValue);
                    } else if (ordField.equals("CL_NOTE")) {
                        orderClNote.setText(ordFldValue);
                    } else if (ordField.equals("PHONE")) {
                        orderPhone.setText(ordFldValue);
                    } else if (ordField.equals("PHONE2")) {
                        orderPhone2.setText(ordFldValue);
                    } else if (ordField.equals("CL_ADDL_INFO")) {
                        addnlClientInfo.setText(ordFldValue);
                        // products
                    } else if (ordField.equals("PROD_ID")) {
                        // product id is not restored
                    } else if (ordField.equals("PROD_NAME")) {
                        productView.setText(ordFldValue);
                    } else if (ordField.equals("PROD_PRICE")) {
                        scrProductPrice.setText(ordFldValue);
                    } else if (ordField.equals("PROD_QTY")) {
                        scrProductQty.setText(ordFldValue);
                    } else if (ordField.equals("PROD_DESC")) {
                        scrProductDescr.setText(ordFldValue);
                        scr_prodDescr = ordFldValue;
                    } else if (ordField.equals("PROD_IMG_PATH")) {
                        // Only the path is stored. The image view's visibility is not changed by
                        // this branch.
                        imgPath = ordFldValue;
                        // totals
                    } else if (ordField.equals("SHIP_DTE")) {
                        scrOrdShipDate.setText(ordFldValue);
                    } else if (ordField.equals("SHIP_VIA")) {
                        scrOrdShipVia.setText(ordFldValue);
                    } else if (ordField.equals("TAX_PCNT")) {
                        scrOrdTaxRate.setText(ordFldValue);
                    } else if (ordField.equals("ORD_TOTAL")) {
                        // The order total feeds both the totals field and the payment-section
                        // total, so the two always start equal after a restore.
                        scrOrdTotal.setText(ordFldValue);
                        scrPaymentTotal.setText(ordFldValue);
                    } else if (ordField.equals("S_H")) {
                        scrOrdSnH.setText(ordFldValue);
                    } else if (ordField.equals("PAY_AMOUNT")) {
                        scrPaymentAmount.setText(ordFldValue);
                    } else if (ordField.equals("PAY_BALANCE")) {
                        scrPaymentBalance.setText(ordFldValue);
                    } else if (ordField.equals("PAY_MEMO")) {
                        scrPaymentMemo.setText(ordFldValue);
                    } else if (ordField.equals("PROD_TAXBL")) {
                        setProdTaxable(ordFldValue);
                    } else if (ordField.equals("PAY_METHOD")) {
                        // Matching is case-insensitive, and every branch leaves exactly one of the
                        // four payment buttons checked. Null or any other text falls back to None.
                        if (ordFldValue != null && ordFldValue.equalsIgnoreCase("Cash")) {
                            if (scrPayNone != null) scrPayNone.setChecked(false);
                            if (scrPayCash != null) scrPayCash.setChecked(true);
                            if (scrPayCheck != null) scrPayCheck.setChecked(false);
                            if (scrPayCrCard != null) scrPayCrCard.setChecked(false);
                        } else if (ordFldValue != null && ordFldValue.equalsIgnoreCase("Check")) {
                            if (scrPayNone != null) scrPayNone.setChecked(false);
                            if (scrPayCash != null) scrPayCash.setChecked(false);
                            if (scrPayCheck != null) scrPayCheck.setChecked(true);
                            if (scrPayCrCard != null) scrPayCrCard.setChecked(false);
                        } else if (ordFldValue != null && ordFldValue.equalsIgnoreCase("Credit Card")) {
                            if (scrPayNone != null) scrPayNone.setChecked(false);
                            if (scrPayCash != null) scrPayCash.setChecked(false);
                            if (scrPayCheck != null) scrPayCheck.setChecked(false);
                            if (scrPayCrCard != null) scrPayCrCard.setChecked(true);
                        } else {
                            // set "None"
                            if (scrPayNone != null) scrPayNone.setChecked(true);
                            if (scrPayCash != null) scrPayCash.setChecked(false);
                            if (scrPayCheck != null) scrPayCheck.setChecked(false);
                            if (scrPayCrCard != null) scrPayCrCard.setChecked(false);
                        }
                    } else if (ordField.equals("SHOW_NOTES")) {
                        // Only the exact text "Notes Hide" (any case) hides notes. Any other
                        // value, including null, shows them.
                        if (ordFldValue != null && ordFldValue.equalsIgnoreCase("Notes Hide")) {
                            if (scrNotesDisclY != null) scrNotesDisclY.setChecked(false);
                            if (scrNotesDisclN != null) scrNotesDisclN.setChecked(true);
                        } else {
                            // set "Show"
                            if (scrNotesDisclY != null) scrNotesDisclY.setChecked(true);
                            if (scrNotesDisclN != null) scrNotesDisclN.setChecked(false);
                        }
                    }
                    // move to next record
                    c.moveToNext();
                }
            }
        }
        // check if signature exists
        String ordNbrFromScr = nextOrderNbrFld.getText().toString();
        processSignatureButtonText(ordNbrFromScr);
    }

    /**
     * Label depends only on whether a stored signature exists for this order number.
     */
    private void processSignatureButtonText(String ordNbr) {
        if (Utility.doesSignatureExists(ordNbr)) {
            signDocButton.setText(R.string.oe_button_signed);
        } else {
            signDocButton.setText(R.string.oe_button_sign);
        }
    }


    /**
     * Resets the order form to a new, empty document and hides the product image.
     */
    private void clearScreenFields() {
        // The order number must be set first, because the caller reads it back from the screen to
        // decide the signature button label.
        setOrderNbr();
        Button travelTimerButtonX = (Button) findViewById(R.id.travel_timer);
        Button workTimerButtonX = (Button) findViewById(R.id.work_timer);

        if (scrTravelTimeStart != null)
            scrTravelTimeStart.setText("00:00");
        if (scrTravelTimeStop != null)
            scrTravelTimeStop.setText("00:00");
        if (scrTravelTime != null)
            scrTravelTime.setText("00:00");
        if (scrWorkTimeStart != null)
            scrWorkTimeStart.setText("00:00");
        if (scrWorkTimeStop != null)
            scrWorkTimeStop.setText("00:00");
        if (scrWorkTime != null)
            scrWorkTime.setText("00:00");
        if (travelTimerButtonX != null)
            travelTimerButtonX.setText("Start");
        if (workTimerButtonX != null)
            workTimerButtonX.setText("Start");

        if (docTypeSpinner != null) {
            currDocType = mMainDbHelper.getDocumentType();
            int pos = mMainDbHelper.getPositionByName(docTypeArray, currDocType);
            docTypeSpinner.setSelection(pos);
        }
        if (statusSpinner != null) {
            currDocStatus = mMainDbHelper.getDocumentStatus();
            int posStat = mMainDbHelper.getPositionByName(ordStatusArray, currDocStatus);
            statusSpinner.setSelection(posStat);
        }

        if (scrOrdTaxRate != null) {
            // String.valueOf on a double always shows a decimal part: a default of 8.25 gives
            // "8.25", and 0 gives "0.0".
            double taxRateDefault = mMainDbHelper.getTaxRateDefault();
            wrkTaxRateS = String.valueOf(taxRateDefault);
            scrOrdTaxRate.setText(wrkTaxRateS);
        }
        if (orderDate != null) orderDate.setText("");
        if (scrPONbr != null) scrPONbr.setText("");
        if (orderTerms != null) orderTerms.setText("");
        if (scrOrdMemo != null) scrOrdMemo.setText("");

        if (clientView != null) clientView.setText("");
        if (orderBAddr != null) orderBAddr.setText("");
        if (orderSAddr != null) orderSAddr.setText("");
        if (orderEmail != null) orderEmail.setText("");
        if (orderClNote != null) orderClNote.setText("");
        if (orderPhone != null) orderPhone.setText("");
        if (orderPhone2 != null) orderPhone2.setText("");
        if (addnlClientInfo != null) addnlClientInfo.setText("");
        if (saveThisClient != null) saveThisClient.setChecked(false);

        if (productView != null) productView.setText("");
        if (scrProductPrice != null) scrProductPrice.setText("");
        // Quantity is left empty here, while cleanProdOnScreen sets it to "1".
        if (scrProductQty != null) scrProductQty.setText("");
        // do NOT wipe out disc!!!
        if (scrProductDescr != null) {
            scrProductDescr.setText("");
            scr_prodDescr = "";
        }
        
        if (imgPath != null) {
            imgPath = "";
        }
        if (image != null) {
            image.setVisibility(View.GONE);
        }

        if (scrOrdShipDate != null) scrOrdShipDate.setText("");
        if (scrOrdShipVia != null) scrOrdShipVia.setText("");
        if (scrOrdTotal != null) scrOrdTotal.setText("");
        if (scrPaymentTotal != null) scrPaymentTotal.setText("");
        if (scrOrdSnH != null) scrOrdSnH.setText("");
        if (scrPaymentAmount != null) scrPaymentAmount.setText("");
        if (scrPaymentBalance != null) scrPaymentBalance.setText("");
        if (scrPaymentMemo != null) scrPaymentMemo.setText("");
        if (orderSAddr != null) orderSAddr.setText("");
        setDefaultValueForProdTaxable();

        if (scrPayNone != null) scrPayNone.setChecked(true);
        if (scrPayCash != null) scrPayCash.setChecked(false);
        if (scrPayCheck != null) scrPayCheck.setChecked(false);
        if (scrPayCrCard != null) scrPayCrCard.setChecked(false);
        if (scrNotesDisclY != null) scrNotesDisclY.setChecked(true);
        if (scrNotesDisclN != null) scrNotesDisclN.setChecked(false);

        // Not null-checked like the other views, so signDocButton must already be bound before
        // this method is called.
        signDocButton.setText(R.string.oe_button_sign);
        // imgPath ends up null after a clear, not "", so later readers of imgPath must handle
        // null.
        imgPath = null;
        // -1 means no client is selected. The restore path uses the same value for an empty
        // CLIENT_ID.
        selectedClientId = -1;
    }

    /**
     * Returns a fixed "document does not exist" page for a blank order number, or when no
     * current-order rows were found. Otherwise it returns the page built from the loaded fields.
     */
    public String getHTML(String ordN, String aboutImg) {
        String htmlCode = " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <head></head> <body>Sorry, your document does not exist.</body></html>";
        if (ordN==null || ordN.trim().equals("")) {
        } else {
            // This call sets getDocFromDb, which decides whether the fallback page is replaced.
            getCurrentOrderFromDB(ordN);
            if (getDocFromDb) {
                htmlCode = prepareHtml(aboutImg);
            }
        }
        return htmlCode;
    }

    public void loadHtml(String myHtml) {
        if (myHtml == null || myHtml.trim().equals("") ) return;
    }


    /**
     * Loads the current-order rows into the db_ fields used for HTML output, without touching the
     * screen.
     */
    public void getCurrentOrderFromDB(String orderNbr) {
        Cursor c = mMainDbHelper.fetchAllCurrentOrderFields();
        if (c == null) {
            getDocFromDb = false;
            Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): nothing to restore");
        } else {
            startManagingCursor(c);
            // The db_ fields are not reset here, so values from an earlier call survive when the
            // table is empty.
            if (c.getCount() <= 0) {
                getDocFromDb = false;
                Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): current order counter is 0");
            } else {
                // Only names present in the table overwrite a db_ field. A field with no row keeps
                // its previous value, or "" on first use.
                int nbrOfFlds = c.getCount();
                for (int i = 0; i < nbrOfFlds; i++) {
                    // take field name and value from DB
                    String ordField = c.getString(1);
                    String ordFldValue = c.getString(2);
                    Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): ordField="+ordField+", ordFldValue="+ordFldValue);
                    if (ordField == null || ordField.trim().equals("")) {
                        // do nothing, there is no field name
                    } else if (ordField.equals("ORD_NBR")) {
                        db_ord_nbr = ordFldValue;
                    } else if (ordField.equals("DOCUMENT_TYPE")) {
                        db_ord_type = ordFldValue;
                    } else if (ordField.equals("DATE")) {
                        db_ord_date = ordFldValue;
                    } else if (ordField.equals("PO_NBR")) {
                        db_ord_ponbr = ordFldValue;
                    } else if (ordField.equals("TERMS")) {
                        db_ord_term = ordFldValue;
                    } else if (ordField.equals("ORD_MEMO")) {
                        db_ord_memo = ordFldValue;
                    } else if (ordField.equals("CLIENT_NAME")) {
                        db_ord_cl_name = ordFldValue;
                    } else if (ordField.equals("BADDR")) {
                        db_ord_cl_bsaddr = ordFldValue;
                    } else if (ordField.equals("SADDR")) {
                        db_ord_cl_saddr = ordFldValue;
                    } else if (ordField.equals("EMAIL")) {
                        db_ord_cl_email = ordFldValue;
                    } else if (ordField.equals("CL_NOTE")) {
                        db_ord_cl_note = ordFldValue;
                    } else if (ordField.equals("PHONE")) {
                        db_ord_cl_phone = ordFldValue;
                    } else if (ordField.equals("SHIP_VIA")) {
                        db_ord_sh_via = ordFldValue;
                    } else if (ordField.equals("TAX_PCNT")) {
                        db_ord_tax_pcnt = ordFldValue;
                    } else if (ordField.equals("ORD_TOTAL")) {
                        db_ord_total = ordFldValue;
                    } else if (ordField.equals("S_H")) {
                        db_ord_s_h = ordFldValue;
                    } else if (ordField.equals("PAY_AMOUNT")) {
                        db_ord_pay_amt = ordFldValue;
                    } else if (ordField.equals("PAY_BALANCE")) {
                        db_ord_pay_balance = ordFldValue;
                    } else if (ordField.equals("PAY_MEMO")) {
                        db_ord_pay_memo = ordFldValue;
                    } else if (ordField.equals("PAY_METHOD")) {
                        db_ord_pay_method = ordFldValue;
                    } else if (ordField.equals("SHIP_DTE")) {
                        db_ord_sh_date = ordFldValue;
                    } else if (ordField.equals("SIGNTEXT")) {
                        db_sign_text = ordFldValue;
                    } else if (ordField.equals("PAY_METHOD")) {
                        db_ord_cl_phone = ordFldValue;
                    }
                    // move to next record
                    c.moveToNext();
                }
                // Set only when at least one row was read, even if none of the names matched.
                getDocFromDb = true;
            }
        }
        // Keeps only the first 10 characters for the HTML page; a 16-character value becomes its
        // first 10. Shorter values, and exactly 10, are left as they are.
        if (db_ord_date != null && db_ord_date.length()>10) {
            // trim date for html
            db_ord_date = db_ord_date.substring(0,10);
        }
    }
}

package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Database for LOGIN stuff
 *
 */
public class MainDbAdapter {
    /**
     * Statement prefix for the default LOGIN_INFO row, left open after the description so callers
     * append the changedate and " );". The value column is today's date as YYYYMMDD, fixed once
     * when the class is loaded, so a long-running process keeps inserting that first date.
     */
    private static final String MASTER_DATABASE_INIT_LOGIN_INFO = " INSERT INTO MASTER ( attribute, value, description, changedate ) " +
            " VALUES ('LOGIN_INFO', '" + Utility.todayDate_YYYYMMDD() + "', ' ', ";
    /**
     * Every method uses this handle without a null check, so it must be set and open before any
     * getter or setter runs.
     */
    private SQLiteDatabase mMainDb;

    /**
     * Fetch Login Info
     * @return the login info
     */
    public String getLoginInfo() {
        // Stays empty when the cursor is null, the row is missing, the stored value is blank, or
        // decryption throws.
        String loginInfo = "";
        Cursor loginCursor = fetchCustomAttr ("LOGIN_INFO");
        if (loginCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getLoginInfo(): === ERROR === V is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                // Encrypted info.
                String stringLoginInfo = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
                // A null or blank stored value skips decryption and returns the empty string.
                if (stringLoginInfo == null || stringLoginInfo.trim().equals("")) {
                    // No decription needed;
                } else {
                    // Decode
                    try {
                        // The decrypted text is trimmed and upper-cased, so callers comparing
                        // against it must use upper case.
                        loginInfo =  MyCrypt.decrypt("YOUR_SECRET_KEY", stringLoginInfo).trim().toUpperCase();
                    } catch (Exception ex) {
                        // loginInfo stays empty
                        Utility.l("e", " === MainDbAdapter.getLoginInfo(): Decription: e=" + ex);
                    }
                }
            } else {
                // Default Init
                try {
                    // A missing row is created here, but this call still returns ""; only a later
                    // call sees the new row.
                    String now = Utility.myTimestamp();
                    Utility.l("i", " === MainDbAdapter.getLoginInfo():  CUST_DATABASE_INIT_LOGIN_INFO=" + MASTER_DATABASE_INIT_LOGIN_INFO + now + " );");
                    // Completes the statement as prefix + timestamp + " );", so the timestamp goes
                    // in unquoted as the changedate value.
                    mMainDb.execSQL(MASTER_DATABASE_INIT_LOGIN_INFO + now + " );");
                } catch (Exception ex) {
                    Utility.l("e", " === MainDbAdapter.getLoginInfo(): Update DB: e=" + ex);
                }
            }
            loginCursor.close();
        }
        return loginInfo;
    }

    /**
     * Fetch Login Pwd encrypted
     * @return the login pwd encrypted
     */
    public String getLoginPwdEncrypted() {
        // Empty only when the cursor is null or the row is missing; a row whose value column is
        // null returns null.
        String loginPwd = "";
        Cursor loginCursor = fetchCustomAttr ("LOGIN_PWD");
        if (loginCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getLoginPwd(): === ERROR === loginPwd is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                // Stored value is returned as is
                String stringLoginInfo = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
                // Returned exactly as stored, with no decryption, trimming or case change.
                loginPwd = stringLoginInfo;
            } else {
                // Default Init
                try {
                    // A missing row is created with the default value, but this call returns "";
                    // the next call returns the stored value.
                    String now = Utility.myTimestamp();
                    Utility.l("i", " === MainDbAdapter.getLoginPwd():  CUST_DATABASE_INIT_LOGIN_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', " + now + " );");
                    mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', " + now + " );");
                } catch (Exception ex) {
                    Utility.l("e", " === MainDbAdapter.getLoginPwd(): Update DB: e=" + ex);
                }
            }
            loginCursor.close();
        }
        return loginPwd;
    }

    /**
     * UI Vendor option
     * @return the flag Y/N
     */
    public String getVendorOption() {
        // Y is the result when the cursor is null or when the row is missing and just inserted.
        String vendorOpt = "Y";
        Cursor vendorCursor = fetchCustomAttr ("USE_VENDOR");
        if (vendorCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === vendorCursor is NULL on : Use Yes as default");
        } else {
            if (vendorCursor.getCount() > 0) {
                vendorOpt  = vendorCursor.getString(vendorCursor.getColumnIndexOrThrow("value"));
                if (vendorOpt == null) {
                    Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === invalid vendorOpt=" + vendorOpt + "; Use Yes as default");
                    vendorOpt = "Y";
                } else {
                    // Validate
                    vendorOpt = vendorOpt.trim().toUpperCase();
                    if (! vendorOpt.equalsIgnoreCase("Y") && ! vendorOpt.equalsIgnoreCase("N")) {
                        Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === invalid vendorOpt=" + vendorOpt + "; Use Yes as default");
                    }
                }
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getVendorOption():  CUST_DATABASE_INIT_USE_VENDOR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', " + now + " );");
            }
            vendorCursor.close();
        }
        return vendorOpt;
    }

    /**
     * UI Vendor option: Setter
     * @param vendorOpt Y/N
     */
    public void setVendorOption(String vendorOpt) {
        // Accepts Y or N in either case and stores it unchanged, so "n" is saved lower-case and
        // upper-cased only when read back; null or anything else is stored as Y.
        if (vendorOpt == null || (! vendorOpt.equalsIgnoreCase("Y") && ! vendorOpt.equalsIgnoreCase("N"))) {
            Utility.l("i", "=== MainDbAdapter.setVendorOption(): entered vendorOpt=" + vendorOpt + ", by default will be Y");
            vendorOpt = "Y";
        } else {
            Utility.l("i", "=== MainDbAdapter.setVendorOption(): " + vendorOpt);
        }
        ContentValues args = new ContentValues();
        args.put("value", vendorOpt);
        // This only updates an existing row and never inserts one. If getVendorOption has not yet
        // created the USE_VENDOR row, zero rows change and the setting is lost.
        mMainDb.update("MASTER", args, "attribute= '" + "USE_VENDOR" + "'", null);
    }

    /**
     * UI email option
     * @return the flag Y/N
     */
    public String getEmailOption() {
        String emailOpt = "Y";
        // The key contains a space, not an underscore, and must match the literal in
        // setEmailOption's where clause exactly.
        Cursor emailCursor = fetchCustomAttr ("SEND EMAIL");
        if (emailCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getEmailOption(): === ERROR === emailCursor is NULL on : Use Yes as default");
        } else {
            if (emailCursor.getCount() > 0) {
                emailOpt  = emailCursor.getString(emailCursor.getColumnIndexOrThrow("value"));
                if (emailOpt == null) {
                    Utility.l("e", "=== MainDbAdapter.getEmailOption(): === ERROR === invalid emailOpt=" + emailOpt + "; Use Yes as default");
                    emailOpt = "Y";
                } else {
                    // Validate
                    emailOpt = emailOpt.trim().toUpperCase();
                    if (! emailOpt.equalsIgnoreCase("Y") && ! emailOpt.equalsIgnoreCase("N")) {
                        Utility.l("e", "=== MainDbAdapter.getEmailOption(): === ERROR === invalid emailOpt=" + emailOpt + "; Use Yes as default");
                    }
                }
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getEmailOption():  CUST_DATABASE_INIT_SEND_EMAIL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SEND EMAIL', 'Y', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SEND EMAIL', 'Y', ' ', " + now + " );");
            }
            emailCursor.close();
        }
        return emailOpt;
    }

    /**
     * Email Option: Setter
     * @param emailOpt Y/N
     */
    public void setEmailOption(String emailOpt) {
        // Same rule as setVendorOption: Y or N in any case is kept as given, and null or anything
        // else becomes Y.
        if (emailOpt == null || (! emailOpt.equalsIgnoreCase("Y") && ! emailOpt.equalsIgnoreCase("N"))) {
            Utility.l("i", "=== MainDbAdapter.setEmailOption(): entered emailOpt=" + emailOpt + ", by default will be Y");
            emailOpt = "Y";
        } else {
            Utility.l("i", "=== MainDbAdapter.setEmailOption(): " + emailOpt);
        }
        ContentValues args = new ContentValues();
        args.put("value", emailOpt);
        // Updates only; the SEND EMAIL row must already exist, which getEmailOption ensures on
        // first read.
        mMainDb.update("MASTER", args, "attribute= '" + "SEND EMAIL" + "'", null);
    }

    /**
     * Email APi to use
     * @return the flag J/A
     */
    public String getEmailUsing() {
        String emailUsing = "A";
        Cursor emailCursor = fetchCustomAttr ("EMAIL_API");
        if (emailCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getEmailUsing(): === ERROR === emailCursor is NULL on : Use ANDROID_API as default");
        } else {
            // Unlike the other flags, this value is neither trimmed nor upper-cased, so a stored
            // "a" is returned as "a".
            if (emailCursor.getCount() > 0) {
                // J or A (ANDROID_API)
                emailUsing  = emailCursor.getString(emailCursor.getColumnIndexOrThrow("value"));
                if (emailUsing == null) {
                    Utility.l("e", "=== MainDbAdapter.getEmailUsing(): === ERROR === invalid emailUsing=" + emailUsing + "; Use ANDROID_API as default");
                    emailUsing = "A";
                } else {
                    // Validate
                    if (! emailUsing.equalsIgnoreCase("A") && ! emailUsing.equalsIgnoreCase("J")) {
                        Utility.l("e", "=== MainDbAdapter.getEmailUsing(): === ERROR === invalid emailUsing=" + emailUsing + "; Use ANDROID_API as default");
                    }
                }
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getEmailUsing():  MASTER_DATABASE_INIT_EMAIL_API= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('EMAIL_API', 'A', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('EMAIL_API', 'A', ' ', " + now + " );");
            }
            emailCursor.close();
        }
        return emailUsing;
    }

    /**
     * Email API to use: Setter
     * @param emailUsing J /A
     */
    public void setEmailUsing(String emailUsing) {
        // This check is case-sensitive: only "J" or "A" pass, and "j" or "a" are stored as A.
        if (emailUsing == null || (! emailUsing.equals("J")&& ! emailUsing.equals("A"))) {
            Utility.l("i", "=== MainDbAdapter.setEmailUsing(): entered emailUsing=" + emailUsing + ", by default will be ANDROID_API");
            emailUsing = "A";
        } else {
            Utility.l("i", "=== MainDbAdapter.setEmailUsing(): " + emailUsing);
        }
        ContentValues args = new ContentValues();
        args.put("value", emailUsing);
        // Updates only; the EMAIL_API row is created by getEmailUsing when missing.
        mMainDb.update("MASTER", args, "attribute= '" + "EMAIL_API" + "'", null);
    }

    /**
     * Theme to use
     * @return the theme name, BlueTheme by default
     */
    public String getCurrentTheme() {
        String currTheme = "BlueTheme";

        // Any exception from the lookup or the insert is caught, and BlueTheme is returned.
        try {
            final Cursor c = fetchCustomAttr("CURRENT_THEME");
            if(c == null) {
                Utility.l("e", "=== MainDbAdapter.getCurrentTheme(): === ERROR === c is NULL on : Use BlueTheme as default");
            } else {
                if (c.getCount() >0) {
                    // Whatever name is stored is returned without checking it against known theme
                    // names.
                    currTheme = c.getString(c.getColumnIndexOrThrow("value"));
                } else {
                    // Insert needed
                    String now = Utility.myTimestamp();
                    Utility.l("i", " === MainDbAdapter.getCurrentTheme():   INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_THEME', 'BlueTheme', ' ', " + now + " );");
                    mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_THEME', 'BlueTheme', ' ', " + now + " );");
                    currTheme = "BlueTheme";
                }
                c.close();
            }
        } catch (Exception ex) {
            Utility.l("i", "=== MainDbAdapter.getCurrentTheme(): e=" + ex + ", by default will be BlueTheme");
        }
        return currTheme;
    }

    /**
     * Theme to use: Setter
     * @param currTheme the theme name
     */
    public void setCurrentTheme(String currTheme) {
        // Failures are only logged. If the CURRENT_THEME row does not exist yet, the update
        // changes nothing and no error is raised.
        try {
            ContentValues args = new ContentValues();
            args.put("value", currTheme);
            mMainDb.update("MASTER", args, "attribute= '" + "CURRENT_THEME" + "'", null);
        } catch (Exception ex) {
            Utility.l("i", "=== MainDbAdapter.setCurrentTheme(): currTheme=" + currTheme+ ", e=" + ex);
        }
    }

    /**
     * Next Order Number
     * @return the int
     */
    public int getNextOrderNbr() {
        // 1 is returned when the cursor is null or the row has just been created. Reading never
        // advances the number; callers store the next value with setNextOrderNbr.
        int nextOrderNbr = 1;
        Cursor orderNbrCursor = fetchCustomAttr ("NEXT_ORDER_NBR");
        if (orderNbrCursor == null) {
            Utility.l("e", "=== MainDbAdapter.getNextOrderNbr(): === ERROR === orderNbrCursor is NULL on : Use 1 as default");
        } else {
            if (orderNbrCursor.getCount() > 0) {
                // The value column is read as an int, so the text '1' inserted by default reads
                // back as 1.
                nextOrderNbr = orderNbrCursor.getInt(orderNbrCursor.getColumnIndexOrThrow("value"));
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getNextOrderNbr():  CUST_DATABASE_INIT_NEXT_ORDER_NBR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', " + now + " );");
                // Default, 1
                nextOrderNbr = 1;
            }
            orderNbrCursor.close();
        }
        return nextOrderNbr;
    }

    /**
     * Order order prefix if desired
     * @param ordPfx alphanunerivc string
     */
    public void setOrdPfx(String ordPfx) {
        // Updates only; the ORD_PFX row is created by getOrdPfx when missing.
        ContentValues args = new ContentValues();
        args.put("value", ordPfx);
        mMainDb.update("MASTER", args, "attribute= '" + "ORD_PFX" + "'", null);
    }

    /**
     * Order order prefix if desired
     * @return prefix string
     */
    public String getOrdPfx() {
        String ordPfx = "";
        Cursor c = fetchCustomAttr ("ORD_PFX");
        if(c == null) {
            Utility.l("e", "=== MainDbAdapter.getOrdPfx(): === ERROR === c is NULL on : Use ' ' as default");
        } else {
            if (c.getCount() >0) {
                // Reads column index 2 rather than by name, so this relies on the cursor placing
                // value third. The same index is used by the tax rate, currency, cc email, market,
                // paid trial and disclosure getters.
                ordPfx = c.getString(2);
            } else {
                // Default Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getOrdPfx():  MASTER_DATABASE_INIT_ORD_PFX= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', " + now + " );");
                // The inserted default is a single space, so later reads return " " instead of the
                // "" returned on this first call.
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', " + now + " );");
                // Blank Default
                ordPfx = "";
            }
            c.close();
        }
        return ordPfx;
    }

    /**
     * Setter fot the Next Order Number
     * @param nextOrderNbr
     */
    public void setNextOrderNbr(int nextOrderNbr) {
        // Stored through ContentValues as an integer, which getNextOrderNbr reads back with
        // getInt.
        ContentValues args = new ContentValues();
        args.put("value", nextOrderNbr);
        // Updates only; the NEXT_ORDER_NBR row must already exist, which getNextOrderNbr ensures.
        mMainDb.update("MASTER", args, "attribute= '" + "NEXT_ORDER_NBR" + "'", null);
    }

    /**
     * Retrieves the last valu of Default Tax Rate
     * @return the DEFAULT_TAX rate
     */
    public double getTaxRateDefault() {
        // 0.0 is returned when the cursor is null or the row is missing.
        double taxRateDefault = 0.0;

        Cursor c = fetchCustomAttr("TAX_RATE_DEFAULT");
        if(c == null) {
            Utility.l("e", "=== MainDbAdapter.getTaxRateDefault(): === ERROR === c is NULL on : Use 0 as default");
        } else {
            if (c.getCount() >0) {
                // The value column is read as a double from index 2; the default row holds '0',
                // which reads back as 0.0.
                taxRateDefault = c.getDouble(2);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getTaxRateDefault():  CUST_DATABASE_INIT_NEXT_ORDER_NBR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_RATE_DEFAULT', '0', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_RATE_DEFAULT', '0', ' ', " + now + " );");
                // Default 0
                taxRateDefault = 0.0;
            }
            c.close();
        }
        return taxRateDefault;
    }

    /**
     * Setter for TaxRate
     * @param taxRate doulbe
     */
    public void setTaxRateDefault(double taxRate) {
        ContentValues args = new ContentValues();
        args.put("value", taxRate);
        // Updates only; the TAX_RATE_DEFAULT row is created by getTaxRateDefault.
        mMainDb.update("MASTER", args, "attribute= '" + "TAX_RATE_DEFAULT" + "'", null);
    }

    /**
     * Retrieves the currency symbol
     * @return the currency symbol
     */
    public String getCurrencySymbol() {
        // "$" is returned when the cursor is null and also on the call that inserts the default
        // row.
        String currencySymbol = "$";

        Cursor c = fetchCustomAttr("CURRENCY_SYMBOL");
        if(c == null) {
            Utility.l("e", "=== MainDbAdapter.getCurrencySymbol(): === ERROR === c is NULL : Use $ as default");
        } else {
            if (c.getCount() >0) {
                currencySymbol = c.getString(2);
            } else {
                // Init
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getCurrencySymbol():  MASTER_DATABASE_INIT_CURRENCY_SYMBOL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENCY_SYMBOL', '$', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENCY_SYMBOL', '$', ' ', " + now + " );");
            }
            c.close();
        }
        return currencySymbol;
    }

    /**
     * Setter for currency symbol
     * @param currencySymbol $p...
     */
    public void setCurrencySymbol(String currencySymbol) {
        ContentValues args = new ContentValues();
        args.put("value", currencySymbol);
        // Updates only; the CURRENCY_SYMBOL row must exist first.
        mMainDb.update("MASTER", args, "attribute= '" + "CURRENCY_SYMBOL" + "'", null);
    }

    /**
     * Retrieves the email to cc in email
     * @return the cc email address
     */
    public String getCCEmail() {
        // null is returned when the cursor is null or the row is missing. After the default row is
        // inserted, later reads return a single space.
        String emailAddr = null;

        Cursor c = fetchCustomAttr("CC_EMAIL_ADDR");
        if(c == null) {
            Utility.l("e", "=== MainDbAdapter.getCCEmail(): === ERROR === c is NULL : Use null as default");
        } else {
            if (c.getCount() >0) {
                emailAddr = c.getString(2);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getTaxRateDefault():  MASTER_DATABASE_INIT_CC_EMAIL_ADDR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CC_EMAIL_ADDR', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CC_EMAIL_ADDR', ' ', ' ', " + now + " );");
            }
            c.close();
        }
        return emailAddr;
    }

    /**
     * Setter for cc email
     * @param ccEmail
     */
    public void setCCEmail(String ccEmail) {
        ContentValues args = new ContentValues();
        args.put("value", ccEmail);
        // Updates only; the CC_EMAIL_ADDR row is created by getCCEmail.
        mMainDb.update("MASTER", args, "attribute= '" + "CC_EMAIL_ADDR" + "'", null);
    }

    /**
     * Retrieves the MArket link
     * @return the MArket link
     */
    public String getMarketLink() {
        // "" is returned when the cursor is null or on the call that inserts the row. Later reads
        // of the default row return " ".
        String marketLink = "";

        Cursor c = fetchCustomAttr("MARKET");
        if(c == null) {
            Utility.l("i", "=== MainDbAdapter.getMarketLink(): === ERROR === c is NULL on : Use space as default");
        } else {
            if (c.getCount() >0) {
                marketLink = c.getString(2);
                Utility.l("i", "=== MainDbAdapter.getMarketLink(): marketLink=" + marketLink);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getMarketLink():  MASTER_DATABASE_INIT_MARKET_LINK= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
                marketLink = "";
            }
            c.close();
        }
        return marketLink;
    }

    /**
     * Setter for Market Link
     * @param marketLink
     */
    public void setMarketLink(String marketLink) {
        ContentValues args = new ContentValues();
        // A null link is stored as "".
        if (marketLink == null)
            marketLink = "";
        try {
            args.put("value", marketLink);
            mMainDb.update("MASTER", args, "attribute= '" + "MARKET" + "'", null);
        } catch (Exception ex) {
            Utility.l("e", "=== MainDbAdapter.setMarketLink: marketLink=" + marketLink);
            String now = Utility.myTimestamp();
            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
        }
    }

    /**
     * Retrieves the PAID_TRIAL_APP option
     * @return the PAID_TRIAL_APP option
     */
    public int getPaidTrialApp() {
        // -1 is returned when the cursor is null or the row is missing.
        int app = -1;

        Cursor c = fetchCustomAttr("PAID_TRIAL_APP");
        if(c == null) {
            Utility.l("i", "=== MainDbAdapter.getPaidTrialApp(): === ERROR === c is NULL on : Use space as default");
        } else {
            if (c.getCount() >0) {
                // The default row inserted below holds a space, not a number, and is read here
                // with getInt.
                app = c.getInt(2);
                Utility.l("i", "=== MainDbAdapter.getPaidTrialApp(): app=" + app);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.detPaidTrialApp():  MASTER_DATABASE_INIT_PAID_TRIAL_APP= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
                app = -1;
            }
            c.close();
        }
        return app;
    }

    /**
     * Setter for PAID_TRIAL_APP
     * @param app
     */
    public void setPaidTrialApp(int app) {
        ContentValues args = new ContentValues();
        try {
            // If the update throws, the catch inserts a PAID_TRIAL_APP row holding a space, and
            // app is not written.
            args.put("value", app);
            mMainDb.update("MASTER", args, "attribute= '" + "PAID_TRIAL_APP" + "'", null);
        } catch (Exception ex) {
            Utility.l("e", "=== MainDbAdapter.setPaidTrialApp: app=" + app);
            String now = Utility.myTimestamp();
            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
        }
    }

    /**
     * Retrieves the Disclosure text
     * @return the text
     */
    public String getDisclosureText() {
        // "" is returned when the cursor is null or on the call that inserts the default row;
        // later reads of that row return " ".
        String disclosureText = "";

        Cursor c = fetchCustomAttr("DISCLOSURE_TEXT");
        if(c == null) {
            Utility.l("i", "=== MainDbAdapter.getDisclosureText(): === ERROR === c is NULL on : Use space0 as default");
        } else {
            if (c.getCount() >0) {
                // The whole disclosure text is written to the info log on every read.
                disclosureText = c.getString(2);
                Utility.l("i", "=== MainDbAdapter.getDisclosureText(): disclosureText=" + disclosureText);
            } else {
                // Insert needed
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getDisclosureText():  MASTER_DATABASE_INIT_DISCLOSURE_TEXT= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " + now + " );");
                disclosureText = "";
            }
            c.close();
        }
        return disclosureText;
    }


}

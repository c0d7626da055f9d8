/*
 * Lets the user pick a from and a to date, then writes a CSV financial report for that range and,
 * if asked, hands the file to a mail app. Two edit fields open date pickers whose result passes
 * through the shared mYear, mMonth and mDay and is routed by dateDialogId. Either button runs the
 * export on a worker thread; the thread stores a status code in exportSuccess, and a Handler on
 * the UI thread then shows it as a toast and, on code 0 with emailFile set, opens the mail
 * chooser. The export step leaves behind the file name, company name and yyyy-MM-dd bounds that
 * the e-mail step reads, so it must run first. Everything except the database is set up only when
 * the launching intent carries extras.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FinRpt1 extends Activity {

    /**
     * These values serve both as dialog ids for showDialog and as values of dateDialogId;
     * ONE_DAY_RPT is also the default reportType.
     */
    private static final int ONE_DAY_RPT = 0;
    private static final int RANGE_DAY_1_RPT = 1;
    private static final int RANGE_DAY_2_RPT = 2;
    /**
     * Read from the intent extras in onCreate and otherwise only logged.
     */
    private int reportType = ONE_DAY_RPT;

	private Bundle b;
	String[] items;
	String[][] itemsDetail;
	long[] itemsRowId;
	private boolean recFound;
    private EditText scrOneDay  ;
    private EditText scrRangeDay1;
    private EditText scrRangeDay2;
    /**
     * Tells updateDisplay which field the next picked date belongs to; the field listeners set it
     * before calling showDialog.
     */
    private int dateDialogId = 0;
    private String  sql_when = "";
	private MainDbAdapter mMainDbHelper;
	private ProgressDialog progDailog;
	/**
	 * Replaced by getDateRangeWhereSql with the name of the file it exports, and read by
	 * eMailFinRpt1 to build the attachment path.
	 */
	private String expotrFileName = "FinRpt";
	private boolean emailFile = false;
	private String myCoName = "";
	/**
	 * Hold the yyyy-MM-dd bounds of the last export after any swap, not yyyymmdd text.
	 */
	private String yyyymmddCreiteriaFrom = "";
	private String yyyymmddCreiteriaTo   = "";

	/**
	 * Last date picked in any dialog; at the end of onCreate it is set to today and used as the
	 * date a dialog starts at.
	 */
	private int mYear , mMonth , mDay;
	/**
	 * 0-based months after a pick, but getDateRangeWhereSql reparses them from the field text with
	 * 1-based months and only then subtracts 1.
	 */
	private int mYear1, mMonth1, mDay1;
	private int mYear2, mMonth2, mDay2;
	/**
	 * 0 means success and 4 means failure here; other codes come from DatabaseExport.exportFinRpt.
	 * Being static, it is shared by every instance of this activity.
	 */
	private static int exportSuccess = 0;

    private DatePickerDialog.OnDateSetListener mDateSetListener =
    	new DatePickerDialog.OnDateSetListener() {
    	// Saves the pick into the shared fields, and updateDisplay then copies it to the from or
    	// to date by dateDialogId.
    	public void onDateSet(DatePicker view, int year, int monthOfYear,
    			int dayOfMonth) {
    		mYear = year;
    		mMonth = monthOfYear;
    		mDay = dayOfMonth;
    		Utility.l("i", "=== FinRpt1.DatePickerDialog.OnDateSetListener(): "
    		            +  "mYear=" + mYear +  ", mMonth=" + mMonth + ", mDay=" + mDay);
    		updateDisplay();
    	}
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Utility.l("i", "===FinRpt1.onCreate(): I am in!");
		mMainDbHelper = new MainDbAdapter(this);
		// The database is opened before the extras are checked, so onDestroy can close it even
		// when no screen is built.
		mMainDbHelper.open();

        //  Get the param passed from previous screen thru bundle object b
        Intent intent = getIntent();
        b = intent.getExtras();
        // Without extras no layout is set and no listener is attached, so nothing can start an
        // export.
        if(b == null) {
            Utility.l("i", "===FinRpt1.onCreate(): bundle b == null");
        } else {
            reportType = b.getInt("reportType");
            Utility.l("i", "===FinRpt1.onCreate() reportType=" + reportType);

            //  Put up screen
            setContentView(R.layout.fin_rpt_1);
            scrRangeDay1 = (EditText)findViewById(R.id.order_date_1);
            scrRangeDay2 = (EditText)findViewById(R.id.order_date_2);
            // Both fields start with the text of Utility.date_Screen_Format, which
            // formatDateForCriteria later parses as M-D-YYYY.
            String today = Utility.date_Screen_Format();
            scrRangeDay1.setText(today);
            scrRangeDay2.setText(today);

            //  ROUTINES FOR DATE
            scrRangeDay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onCreateDialog runs only once for an id, so the field is recorded here.
                    dateDialogId = RANGE_DAY_1_RPT;
                    showDialog(RANGE_DAY_1_RPT);
                }
            });
            // Returning true consumes the touch, so the field's own touch handling, including
            // focus and text editing, never runs and the picker is the only way to change it.
            scrRangeDay1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dateDialogId = RANGE_DAY_1_RPT;
                    showDialog(RANGE_DAY_1_RPT);
                    return true;
                }
            });
            scrRangeDay2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateDialogId = RANGE_DAY_2_RPT;
                    showDialog(RANGE_DAY_2_RPT);
                }
            });
            scrRangeDay2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dateDialogId = RANGE_DAY_2_RPT;
                    showDialog(RANGE_DAY_2_RPT);
                    return true;
                }
            });

            //  --------------------------------------------------------------------------------------
            //  Popup Alert box for FinRpt1
            //  --------------------------------------------------------------------------------------
            AlertDialog.Builder alertBoxBuilderSaveOrder = new AlertDialog.Builder(this);
            alertBoxBuilderSaveOrder.setTitle("Warning!");
            alertBoxBuilderSaveOrder.setIcon(R.drawable.app_warning_1);
            alertBoxBuilderSaveOrder.setCancelable(false) ;
            alertBoxBuilderSaveOrder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Utility.l("i","=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Save");
                }
            });
            alertBoxBuilderSaveOrder.setNegativeButton("Dont Save", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Utility.l("i","=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Dont Save");
                    dialog.cancel();
                }
            });

            Button mSaveButton = (Button) findViewById(R.id.just_save);
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // emailFile is set before the export starts because the Handler reads it only
                    // after the worker thread finishes.
                    emailFile = false;
                    createDocSummary();
                }
            });
            alertBoxBuilderSaveOrder.create();

            Button mProcessPaymentButton = (Button) findViewById(R.id.save_and_email_order);
            mProcessPaymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same export as Save; the Handler opens the mail chooser only if the status
                    // code is 0.
                    emailFile = true;
                    createDocSummary();
                }
            });

            // The from and to copies stay at 0 until a date is picked, which does not affect the
            // export because it reads the field text.
            final Calendar c = Calendar.getInstance();
            mYear  = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay   = c.get(Calendar.DAY_OF_MONTH);
        }

	}  //public void onCreate(Bundle savedInstanceState) {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMainDbHelper != null) {
            mMainDbHelper.close();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	// Both range ids get a picker that starts at mYear, mMonth and mDay as they are when that
    	// id's dialog is first created.
    	dateDialogId = id;
    	return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
    }

   //  =======================================================================================
    private void updateDisplay() {
        // Months are not zero-padded: month index 11, day 5 and year 2001 give 12-5-2001, which
        // formatDateForCriteria later pads.
        String screenDate = new StringBuilder()
        	// Month is 0 based, add 1
        	.append(mMonth + 1).append("-").append(mDay).append("-").append(mYear)
            .toString();
        Utility.l("i", "=== FinRpt1.updateDisplay(): "
        		 + "reportType=" + reportType + ", dateDialogId=" + dateDialogId + ", mMonth=" + mMonth
        		 + ", mDay=" + mDay + ", mYear=" + mYear);
        switch(dateDialogId) {
	        case ONE_DAY_RPT: scrOneDay.setText(screenDate); break;
	        // The range cases also keep the pick as the from or to date; getDateRangeWhereSql
	        // overwrites these from the field text anyway.
	        case RANGE_DAY_1_RPT:
	        	mYear1  = mYear;
	        	mMonth1 = mMonth;
	        	mDay1   = mDay;
	        	scrRangeDay1.setText(screenDate); break;
	        case RANGE_DAY_2_RPT:
	        	mYear2  = mYear;
	        	mMonth2 = mMonth;
	        	mDay2   = mDay;
	        	scrRangeDay2.setText(screenDate); break;
	        default : scrOneDay.setText(screenDate);
		}
        Utility.l("i", "=== FinRpt1.updateDisplay(): AFTER "
       		 + "reportType=" + reportType + ", dateDialogId=" + dateDialogId
       		 + " \n 1: " + mMonth1 + "-" + mDay1 + "-" + mYear1
       		 + " \n 2: " + mMonth2 + "-" + mDay2 + "-" + mYear2);
    }

    // Runs the export on a background thread and reports the result on the UI thread
    public void createDocSummary() {

        // Created on the UI thread, so handleMessage runs there; the message is sent only after
        // exportSuccess is assigned, so the status it reads is the new one.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	showStatusOfExportFile(exportSuccess);
            	if(exportSuccess == 0 && emailFile) {
            	    eMailFinRpt1();
            	}
            }
        };

      	progDailog = new ProgressDialog(this);
      	// Cancelling the spinner only hides it; the worker thread keeps running and still posts
      	// its result.
      	progDailog.setCancelable(true) ;
     	progDailog.setMessage("Loading...");
      	progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      	progDailog.show();

        new Thread() {
            public void run() {
            	
  	        try {
                    exportSuccess = getDateRangeWhereSql();
                } catch (Exception e) {
                	// Any exception thrown out of the export maps to the generic failure code 4.
                	exportSuccess = 4;   // Failed
                    Utility.l("e", "==== FinRpt1.createDocSummary(): inside Thread e=" + e);
                }
                handler.sendEmptyMessage(0);
            	progDailog.dismiss();
            }
        }.start();
    }

    /**
     * Zero-pads the month and day of an M-D-YYYY field to MM-DD-YYYY and keeps the year as it is,
     * e.g. 3-7-2001 becomes 03-07-2001. A null field or blank text gives an empty string, and text
     * with fewer than two dashes throws inside the try, which logs the error and also returns
     * empty.
     */
    private String formatDateForCriteria(EditText scrOneDay) {
        String scrDateFld;
        String yyyymmddCreiteria = "";
        if(scrOneDay != null && scrOneDay.getText() != null &&
        			scrOneDay.getText().toString() != null) {
        	scrDateFld = scrOneDay.getText().toString();
            if(scrDateFld != null && !scrDateFld.trim().equals("")) {
                try {
                	String mm, dd, yyyy;
                	int pos = scrDateFld.indexOf("-");
                	// A dash at index 1 means a one-digit part, so a leading 0 is added; a longer
                	// part is kept as it is.
                	if(pos == 1) {
                		mm = "0"+ scrDateFld.substring(0, pos);
                	} else {
                		mm = scrDateFld.substring(0, pos);
                	}
                	scrDateFld = scrDateFld.substring(pos + 1);
                	pos = scrDateFld.indexOf("-");
                	if(pos == 1) {
                		dd = "0"+ scrDateFld.substring(0, pos);
                	} else {
                		dd = scrDateFld.substring(0, pos);
                	}
                	yyyy = scrDateFld.substring(pos + 1);
                	yyyymmddCreiteria = mm +"-" + dd +"-" + yyyy;
                } catch (Exception e) {
                    Utility.l("e"
                    		, "===FinRpt1.getStringFromDate(): error convert to yyyymmdd"
                            + " scrDateFld=" + scrDateFld + "\n   e=" + e);
                }
            }
        } else {
            yyyymmddCreiteria = "";
        }   
        return yyyymmddCreiteria;
    }

    /**
     * Builds no SQL itself: it parses both fields into calendars, puts them in order, names the
     * output file and runs DatabaseExport.exportFinRpt. It returns the export's status, or 4 if
     * setup fails or anything throws.
     */
    private int getDateRangeWhereSql() {
    	String scrDayFrom = formatDateForCriteria(scrRangeDay1);
    	String scrDayTo   = formatDateForCriteria(scrRangeDay2);
        String todayYMD = Utility.todayYMD();
        Utility.l("i", "************** scrDayFrom=" + scrDayFrom 
        		 +", scrDayTo=" + scrDayTo +", todayYMD=" + todayYMD);

        String today = Utility.date_Screen_Format();
		// Only a 10-character result such as 12-31-2001 is parsed. Anything else falls back to
		// today's screen text split at offsets 5 and 7, or to all zeros if that text is not 8
		// characters long.
		if(scrDayFrom == null || scrDayFrom.length() != "12-31-2001".length()) {
			if(today == null || today.length() != 8) {
			    mMonth1 = 0; mDay1 = 0; mYear1 = 0;
			} else {
			    mYear1  = Integer.valueOf(today.substring(0,5));
			    mMonth1 = Integer.valueOf(today.substring(5,7));
			    mDay1   = Integer.valueOf(today.substring(7));
			}
		} else {
			// Fixed offsets: characters 0-1 are the month, 3-4 the day and 6 onward the year.
			String wrk = scrDayFrom.substring(0,2);
			mMonth1 = Integer.valueOf(wrk);
    		mDay1   = Integer.valueOf(scrDayFrom.substring(3,5));
    		mYear1  = Integer.valueOf(scrDayFrom.substring(6));
		}

		if(scrDayTo == null || scrDayTo.length() != "12-31-2001".length()) {
			if(today == null || today.length() != 8) {
			    mMonth2 = 0; mDay2 = 0; mYear2 = 0;
			} else {
			    mYear2  = Integer.valueOf(today.substring(0,5));
			    mMonth2  = Integer.valueOf(today.substring(5,7));
			    mDay2  = Integer.valueOf(today.substring(7));
			}
		} else {
			String wrk = scrDayTo.substring(0,2);
			mMonth2 = Integer.valueOf(wrk);
    		mDay2 = Integer.valueOf(scrDayTo.substring(3,5));
    		mYear2 = Integer.valueOf(scrDayTo.substring(6));
		}

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Calendar months are 0 based
        mMonth1 = mMonth1 - 1;
        mMonth2 = mMonth2 - 1;

        Calendar cFrom = Calendar.getInstance();
        // Only the year, month and day are set, so the time of day stays whatever getInstance
        // returned; cTo takes the same time, so a swapped range still ends on its last day.
        cFrom.set(mYear1, mMonth1, mDay1);
        Utility.l("i","From Date is : "+ sdf.format(cFrom.getTime()));
        Calendar cTo = Calendar.getInstance();
        cTo.setTime(cFrom.getTime());
        cTo.set(mYear2, mMonth2, mDay2);
        Utility.l("i","To   Date is : "+ sdf.format(cTo.getTime()));

        if (cFrom != null && cTo!= null) {
            // A reversed range is swapped, so picking the later date first exports the same
            // period; equals works here because both calendars share one time of day.
            if (cFrom.before(cTo) || cFrom.equals(cTo)) {
                Utility.l("i","********** dates are OK");
            } else {
                 Calendar cTemp = cFrom;
                 cFrom = cTo;
                 cTo = cTemp;
            }
        }
        // Each date is yyyy-MM-dd, joined by an underscore, and the result goes into the file
        // name.
        String dateRange = sdf.format(cFrom.getTime()) + "_"+ sdf.format(cTo.getTime());
        // The e-mail text names the period with these.
        yyyymmddCreiteriaFrom = sdf.format(cFrom.getTime());
        yyyymmddCreiteriaTo   = sdf.format(cTo.getTime());
        Utility.l("i", "cFrom-cTO :"+ dateRange);

        int msgCode = 0;
        try {
	        myCoName = mMainDbHelper.getStringFromMaster("MY_COMPANY_NAME");
		    // A missing company name becomes empty, which skips the prefix below and leaves a
		    // leading space in the e-mail subject.
		    myCoName = myCoName == null ? "" : myCoName;
            String exportFormat = "csv";
            String expotrTableName = "FinRpt";
	
	        String rpt_range = "__" + dateRange;
	        rpt_range.replace("-","_");
	        // Gives FinRpt__ followed by dateRange and .csv.
	        this.expotrFileName = "FinRpt" + rpt_range +"."+ exportFormat;
	        // A non-blank company name is added in front, and every space in the whole name
	        // becomes an underscore: My Co gives My_Co__FinRpt__ followed by the range and .csv.
	        if(myCoName != null && !myCoName.trim().equals("")) {
	            this.expotrFileName = myCoName +"__" + this.expotrFileName; 	
	        	this.expotrFileName = this.expotrFileName.replace(" ", "_");
	        }
	        Utility.l("i", "==== FinRpt1.exportDocSummeryInOutsideFormat(): "
	        		+ "expotrFileName=" + expotrFileName
	                + ", expotrTableName=" + expotrTableName
	                + ", exportFormat=" + exportFormat + "\n "
	                );
	        SQLiteDatabase myDB = mMainDbHelper.getDB();
	        DatabaseExport da = new DatabaseExport(this
	        		, myDB, expotrTableName, expotrFileName, exportFormat);
	        // A null _exporter is reported as failure code 4 without exporting anything.
	        if (da._exporter==null) {
	        	msgCode = 4;	// Failed
	        } else {
	            msgCode = da.exportFinRpt(cFrom, cTo);
	            // endOfExport follows exportFinRpt only when that call returns normally; if it
	            // throws, the catch below sets code 4.
	            da.endOfExport();
	        }
        } catch (Exception e) {
        	msgCode = 4;   // Failed
            Utility.l("e", "==== FinRpt1.exportDocSummeryInOutsideFormat():"
            		+ "\n e=" + e);
        }
		return msgCode;
    }

    /**
     * Uses the same naming and setup as getDateRangeWhereSql but calls
     * exportInOutsideFormatDataSummary with whereSql. Its name comes from the stored bounds, so if
     * no range has been exported yet both are empty and the file is FinRpt____.csv.
     */
    private int exportDocSummeryInOutsideFormat(String whereSql) {
        Utility.l("i", "==== FinRpt1.exportDocSummeryInOutsideFormat():"
        		+ "\n whereSql=" + whereSql);
        int msgCode = 0;
        try {
	        myCoName = mMainDbHelper.getStringFromMaster("MY_COMPANY_NAME");
		    myCoName = myCoName == null ? "" : myCoName;
            String exportFormat = "csv";
            String expotrTableName = "FinRpt";
	
	        String rpt_range = "__" + yyyymmddCreiteriaFrom +"__"+ yyyymmddCreiteriaTo;
	        rpt_range.replace("-","_");
	        this.expotrFileName = "FinRpt" + rpt_range +"."+ exportFormat;
	        if(myCoName != null && !myCoName.trim().equals("")) {
	            this.expotrFileName = myCoName +"__" + this.expotrFileName; 	
	        	this.expotrFileName = this.expotrFileName.replace(" ", "_");
	        }
	        Utility.l("i", "==== FinRpt1.exportDocSummeryInOutsideFormat(): "
	        		+ "expotrFileName=" + expotrFileName
	                + ", expotrTableName=" + expotrTableName
	                + ", exportFormat=" + exportFormat + "\n ");
	        SQLiteDatabase myDB = mMainDbHelper.getDB();
	        DatabaseExport da = new DatabaseExport(this
	        		, myDB, expotrTableName, expotrFileName, exportFormat);
	        if (da._exporter==null) msgCode = 4;	// Failed
	        else {
	            msgCode = da.exportInOutsideFormatDataSummary(whereSql);
	        }
        } catch (Exception e) {
        	msgCode = 4;   // Failed
            Utility.l("e", "==== FinRpt1.exportDocSummeryInOutsideFormat():"
            		+ "\n e=" + e);
        }
		return msgCode;
    }

    private void showStatusOfExportFile(int status) {
    	String msg ="";
        Utility.l("i", "==== FinRpt1.showStatusOfExportFile(): ========= exportSuccess"+ exportSuccess);
	    // Codes 0 to 4 map to string resources, and any other code is shown as its number.
	    switch (status) {
	        case 0: msg = getText(R.string.fin_rpt_stat_0).toString(); break;
	        case 1: msg = getText(R.string.fin_rpt_stat_1).toString(); break;
	        case 2: msg = getText(R.string.fin_rpt_stat_2).toString(); break;
	        case 3: msg = getText(R.string.fin_rpt_stat_3).toString(); break;
	        case 4: msg = getText(R.string.fin_rpt_stat_4).toString(); break;
	        default: msg = "Error code = "+ status;
	    } 
	    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private void eMailFinRpt1() {
        // Holds one empty string, so no recipient is filled in.
        final String[] mailto 	 = {""};
        // The path is built from Utility.MRW_DIR_EXPORTS and expotrFileName, so it has to match
        // where DatabaseExport writes the file.
        final String docFileFulName = "file://"+ Utility.MRW_DIR_EXPORTS + File.separator + this.expotrFileName;
        final String emailSubject  	= "Financial Report";
        final String emailShortMsg 	= myCoName +" company's Financial Report for period from "
        									+ yyyymmddCreiteriaFrom +" to "+ yyyymmddCreiteriaTo +" attached below."; 
        Utility.l("i", "=== FinRpt1.eMailFinRpt1(): before docFileFulName=" + docFileFulName);
        try {
            final String emailSubject1  	= myCoName +" "+ emailSubject;
	        /* Create the Intent */
	        Intent sendIntent 	= new Intent(android.content.Intent.ACTION_SEND);
	        sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mailto);
	        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject1);
	        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailShortMsg);
	        /* Attach the exported report file */
	        sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(docFileFulName));
	        /* Set the MIME type */
	        sendIntent.setType("text/html");
	        startActivity(Intent.createChooser(sendIntent, "Mobile Road Warrior"));
	        Utility.l("i", "=== FinRpt1.eMailFinRpt1(): docFileFulName=" + docFileFulName);
	        // The activity closes as soon as the chooser is launched; if startActivity throws, the
	        // catch is reached first and the activity stays open.
	        this.finish();
        } catch (Exception e) {
	        Utility.l("e", "=== FinRpt1.eMailFinRpt1(): docFileFulName=" + docFileFulName + ", e=" + e);
        }
    }

}   //  End of public class FinRpt1 extends Activity {

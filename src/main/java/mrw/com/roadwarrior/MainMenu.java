/*
 * Serves as the app's home screen: onCreate opens the main database helper, reads the paid or
 * trial mode and the trial end date into appVersion and appExpired, then wires six navigation
 * buttons that launch other screens, four of which refuse with a toast once the trial has expired.
 * In trial modes 1 and 2 it shows a purchase prompt with the count of used documents, and after
 * expiry an export button that writes four tables to tsv files on a background thread. The helper
 * is shared by the UI thread and that export thread, so runningExports and dbClosePending, guarded
 * by the activity's lock, let onDestroy put off closing the database until the last export
 * finishes.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class MainMenu extends Activity
{
	/**
	 * ACTIVITY_HELP and ACTIVITY_LOGOUT double as options menu item ids, while ACTIVITY_CUSTOMIZE
	 * is the request code that onActivityResult matches when Customize returns.
	 */
	private static final int	ACTIVITY_HELP		= 1;
	private static final int	ACTIVITY_LOGOUT		= 2;
	private static final int	ACTIVITY_CUSTOMIZE	= 6;
	private Button				orderentryButton;
	private Button				reportsButton;
	private Button				sysinfoButton;
	private Button				toolsButton;
	private Button				customizeButton;
	private Button				housekeepingButton;
	/**
	 * Mode from getPaidTrialApp: 1 and 2 are handled as trial modes (banner shown, trial end
	 * tracked), and any other value hides the banner.
	 */
	private int					appVersion;
	/**
	 * Label on the order entry button and the extra passed to OrderMenu; it is reloaded from the
	 * database in onCreate and after Customize returns.
	 */
	private String				currDocType		= "Invoice";
	/**
	 * Set only by setAppVariables; it gates four buttons and decides whether the export button is
	 * visible.
	 */
	private boolean				appExpired		= false;
	/**
	 * Static, so shared by every instance; here these three are only read, for the log and the
	 * progress dialog text.
	 */
	private static String		exportFormat	= "";
	private static String		fileName		= "";
	private static String		tableName		= "";
	/**
	 * Written by the export thread and read by the handler's toast on the main thread.
	 */
	private static String 	exportResultMsg = "";

	private MainDbAdapter		mMainDbHelper;
	private ProgressDialog		progDailog;
	/**
	 * Number of export threads still running; it and dbClosePending are only read or changed while
	 * holding this activity's lock.
	 */
	private int					runningExports	= 0;
	/**
	 * Set by onDestroy while exports are running, so the last exportFinished closes the database
	 * instead.
	 */
	private boolean				dbClosePending	= false;

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by onStart().
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		// check if need to exit this activity after mrw.com.roadwarrior activity
		// start
		final Intent i = getIntent();
		if (i != null)
		{
			final Bundle b = i.getExtras();
			if (b != null)
			{
				// A caller can pass extra "exit" = LOGOUT_PROCESS to close this screen; getInt gives 0 when
				// the extra is absent. finish() does not return, so the setup below still runs.
				if (b.getInt("exit") == Utility.LOGOUT_PROCESS)
				{
					finish();
				}
			}
		}
		// Create MainDB database object, //Open it, //Set global variables, //
		// Trial days left
		mMainDbHelper = new MainDbAdapter(this);
		// The helper stays open for the life of the activity and is closed either in onDestroy or
		// in exportFinished.
		mMainDbHelper.open();

		// Must follow open(): it reads the mode and trial end from the database and sets
		// appExpired before the listeners and the export button's visibility depend on it.
		setAppVariables();
		// setAppVariables already set appVersion; this read gives the value the trial banner below
		// is built from.
		appVersion = mMainDbHelper.getPaidTrialApp();

		// BUTTON: Order entry Button
		orderentryButton = (Button) findViewById(R.id.orders);
		// The label comes from the database, so a document type changed in Customize changes this
		// button's text, as refreshed in onActivityResult.
		currDocType = mMainDbHelper.getDocumentType();
		orderentryButton.setText(currDocType);
		orderentryButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// appExpired is read at click time, so a change made by setAppVariables after
				// Customize returns applies without recreating the screen.
				if (appExpired)
				{
					Toast.makeText(MainMenu.this, getText(R.string.mm_trial_expired), Toast.LENGTH_LONG).show();
				}
				else
				{
					orderentry();
				}
			}
		});

		// BUTTON: Reports Button
		reportsButton = (Button) findViewById(R.id.reports);
		reportsButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				if (appExpired)
				{
					Toast.makeText(MainMenu.this, getText(R.string.mm_trial_expired), Toast.LENGTH_LONG).show();
				}
				else
				{
					reports();
				}
			}
		});

		// BUTTON: Housekeeping Button
		housekeepingButton = (Button) findViewById(R.id.myfiles);
		housekeepingButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				if (appExpired)
				{
					Toast.makeText(MainMenu.this, getText(R.string.mm_trial_expired), Toast.LENGTH_LONG).show();
				}
				else
				{
					myFiles();
				}
			}
		});

		// BUTTON: Customize Button
		customizeButton = (Button) findViewById(R.id.customize);
		customizeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				if (appExpired)
				{
					Toast.makeText(MainMenu.this, getText(R.string.mm_trial_expired), Toast.LENGTH_LONG).show();
				}
				else
				{
					customize();
				}
			}
		});

		// BUTTON: Tools Button
		toolsButton = (Button) findViewById(R.id.tools);
		// Tools and Info stay usable after the trial expires, unlike the four buttons above.
		toolsButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				tools();
			}
		});

		// BUTTON: Info Button
		sysinfoButton = (Button) findViewById(R.id.sys_info);
		sysinfoButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				sysInfo();
			}
		});

		// TRIAL_INFO: In case of Trial Mode
		final Button buymeButton = (Button) findViewById(R.id.buyme);
		final TextView trialText1 = (TextView) findViewById(R.id.trialText1);
		final TextView trialText2 = (TextView) findViewById(R.id.trialText2);
		String buymeTitle = "";
		// Both trial modes show the same banner; with 12 saved orders, for example, its second
		// line reads "Limit 50 documents, 12 used".
		if (appVersion == 1)
		{
			final int count = mMainDbHelper.getTotalOrders();
			buymeTitle = " Try 1 month before you buy\n Limit 50 documents, " + count + " used";
			trialText1.setVisibility(View.VISIBLE);
			trialText2.setText(buymeTitle);
			trialText2.setVisibility(View.VISIBLE);
			buymeButton.setVisibility(View.VISIBLE);
		}
		else
		{
			if (appVersion == 2)
			{
				final int count = mMainDbHelper.getTotalOrders();
				buymeTitle = " Try 1 month before you buy\n Limit 50 documents, " + count + " used";
				trialText1.setVisibility(View.VISIBLE);
				trialText2.setText(buymeTitle);
				trialText2.setVisibility(View.VISIBLE);
				buymeButton.setVisibility(View.VISIBLE);
			}
			else
			{
				trialText1.setVisibility(View.GONE);
				trialText2.setVisibility(View.GONE);
				buymeButton.setVisibility(View.GONE);
			}
		}
		// The listener is attached even when the button is hidden, but a GONE view receives no
		// clicks.
		buymeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				gotoBuyMyApp();
			}
		});
		
		// Export button is only offered once the trial has expired
		final Button exportFilesButton = (Button) findViewById(R.id.export_files);
		if (appExpired)
		{
			exportFilesButton.setVisibility(View.VISIBLE);
		}
		else
		{
			exportFilesButton.setVisibility(View.GONE);
		}
		exportFilesButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				gotoExportAllTables();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Item ids reuse the request-code constants, which onMenuItemSelected switches on.
		menu.add(0, MainMenu.ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
		menu.add(0, MainMenu.ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(final int featureId, final MenuItem item)
	{
		boolean rc = true;
		switch (item.getItemId())
		{
			case MainMenu.ACTIVITY_HELP:
			{
				showHelpScreen();
				break;
			}
			case MainMenu.ACTIVITY_LOGOUT:
			{
				// Logout only finishes this screen; the database is then closed through onDestroy.
				finish();
				break;
			}
			default:
			{
				// Items not handled here go to the framework, and its result is returned.
				rc = super.onMenuItemSelected(featureId, item);
				break;
			}
		}
		return rc;
	} // END-public boolean onMenuItemSelected(int featureId, MenuItem item)

	// ===========================================================================

	// ---------------------------------------------------------------------------
	private void orderentry() // ORDER ENTRY BUTTON
	{
		// The current label travels as extra "currDocType" for OrderMenu.
		final Intent i = new Intent(this, OrderMenu.class);
		Utility.l("i", "===MainMenu.orderentry(): currDocType=" + currDocType);
		i.putExtra("currDocType", currDocType);
		startActivity(i);
	}

	// ---------------------------------------------------------------------------
	private void reports() // REPORTS BUTTON
	{
		final Intent i = new Intent(this, ReportMenu.class);
		startActivity(i);
	}

	// ---------------------------------------------------------------------------
	private void showHelpScreen()
	{
		final Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "MainMenu");
		startActivity(i);
	}

	// ---------------------------------------------------------------------------
	private void myFiles() // HOUSEKEEPING BUTTON
	{
        final Intent i = new Intent(this, Housekeeping.class);
		startActivity(i);
	}

	// ---------------------------------------------------------------------------
	private void tools() // TOOLS BUTTON
	{
		final Intent i = new Intent(this, Tools.class);
		startActivity(i);
	}

	// ---------------------------------------------------------------------------
	private void customize() // CUSTOMIZE BUTTON
	{
		final Intent i = new Intent(this, Customize.class);
		// Started for a result so that onActivityResult can refresh the label and the trial state
		// when Customize returns.
		startActivityForResult(i, MainMenu.ACTIVITY_CUSTOMIZE);
	}

	// ---------------------------------------------------------------------------
	private void sysInfo() // INFO BUTTON
	{
		final Intent i = new Intent(this, AboutApp.class);
		startActivity(i);
	}

	// ---------------------------------------------------------------------------
	private void webServ()
	{
		final Intent i = new Intent(this, WebServClient.class);
		startActivity(i);
	}

	// ===========================================================================
	// ---------------------------------------------------------------------------
	private void setAppVariables()
	{
		// Reads the mode again so this method gives current values when called from
		// onActivityResult as well as from onCreate.
		appVersion = mMainDbHelper.getPaidTrialApp();
		if (appVersion == 1 || appVersion == 2)
		{
			final String trialEnds = mMainDbHelper.getStringFromMaster("TRIAL_END");
			// A stored end date is used only when it is exactly 10 characters after trimming;
			// otherwise, including null, a new end date is written and appExpired keeps its
			// current value, false on a first run.
			if (trialEnds != null && trialEnds.trim().length() == 10)
			{
				appExpired = Utility.appExpired(trialEnds);
			}
			else
			{
				final String trialExpired = Utility.TrialExpirationDay();
				mMainDbHelper.setStringToMaster("TRIAL_END", trialExpired);
Utility.l("i", "=== MainMenu.setAppVariables(): 1. appVersion=" + appVersion + ", trialEnds=" + trialEnds + ", trialExpired=" + trialExpired + ", appExpired=" + appExpired);
			}
Utility.l("i", "=== MainMenu.setAppVariables(): 2. appVersion=" + appVersion + ", trialEnds=" + trialEnds + ", appExpired=" + appExpired);
		}
Utility.l("i", "=== MainMenu.setAppVariables(): 3. appVersion=" + appVersion + ", appExpired=" + appExpired);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	public void gotoBuyMyApp()
	{
		String market = mMainDbHelper.getMarketLink();
		if (market == null)
		{
			market = "market://search?";
		}
		market += "q=pname:mrw.com.roadwarierbase";
Utility.l("i", "=== MainMenu.gotoBuyMyApp() market=" + market + ", +++ market://search?q=pname:mrw.com.roadwarierbase");
		final Uri uri = Uri.parse(market);
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	// ---------------------------------------------------------------------------
	public void gotoExportAllTables() {
Utility.l("i", "\n==== MainMenu.gotoExportAllTables(): tableName=" + tableName
											+ ", fileName=" + fileName
											+ ", exportFormat=" + exportFormat);
		// Created on the UI thread, so it is bound to the main looper and the toast is shown there
		// rather than on the worker thread.
		final Handler handlerExpHandl = new Handler()
		{
			@Override
			public void handleMessage(final Message msg)
			{
				Toast.makeText(MainMenu.this, exportResultMsg, Toast.LENGTH_LONG).show();
			}
		};
		// Cancelable, so back can dismiss the spinner, though the export thread keeps running.
		progDailog = new ProgressDialog(this);
		progDailog.setCancelable(true);
		progDailog.setMessage("Exporting "+tableName+" table ...");
		progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDailog.show();
		// Counted before the thread starts, so an onDestroy that runs in the meantime already sees
		// this export as running.
		synchronized (this)
		{
			runningExports++;
		}
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// On an exception, exportResultMsg is set to the error text, and the message
					// below is still sent, so a toast always appears.
					exportResultMsg = exportAllTablesProcess();
				}
				catch (final Exception e)
				{
Utility.l("e", "==== MainMenu.gotoExportAllTables(): inside Thread fileName=" + fileName + ", tableName=" + tableName + ", exportFormat=tsv  \ne=" + e);
					exportResultMsg = getText(R.string.mm_backup_bad).toString() + "\n" + e;
				}
				// The count drops before the result is posted; if onDestroy ran earlier, this call
				// closes the database.
				exportFinished();
				handlerExpHandl.sendEmptyMessage(0);
				progDailog.dismiss();
			}
		}.start();
	}
	
	// ---------------------------------------------------------------------------
	private synchronized void exportFinished()
	{
		// Runs under the same lock as onDestroy, so the count and the pending flag are always
		// checked together.
		runningExports--;
		if (dbClosePending && runningExports == 0 && mMainDbHelper != null)
		{
			mMainDbHelper.close();
		}
	}

	// ---------------------------------------------------------------------------
	public String exportAllTablesProcess() {
		// Exports four tables in turn, each as tsv: client, product, vendor and orders. Each
		// appends its table name with a good or bad text. A null _exporter skips only that table,
		// and the next is still tried. The backup directory note always ends the text.
		String resulText = "";
    // All four exports share this single handle from the helper.
    SQLiteDatabase myDB = mMainDbHelper.getDB();
		DatabaseExport da = new DatabaseExport(this, myDB, "CUST_CLIENT", "client", "tsv");
			if (da._exporter == null) {
				resulText += "CUST_CLIENT" + getText(R.string.mm_backup_bad).toString();
			} else {
				// An exception here ends the whole method, so later tables are not tried; the
				// thread in gotoExportAllTables catches it and shows the bad-backup text instead.
				da.exportData();
				resulText += "CUST_CLIENT" + getText(R.string.mm_backup_good).toString(); 
			}	

		da = new DatabaseExport(this, myDB, "CUST_PRODUCT", "product", "tsv");
			if (da._exporter == null) {
				resulText += "CUST_PRODUCT" + getText(R.string.mm_backup_bad).toString();
			} else {
				da.exportData();
				resulText += "CUST_PRODUCT" + getText(R.string.mm_backup_good).toString(); 
			}	

		da = new DatabaseExport(this, myDB, "CUST_VENDOR", "vendor", "tsv");
			if (da._exporter == null) {
				resulText += "CUST_VENDOR" + getText(R.string.mm_backup_bad).toString();
			} else {
				da.exportData();
				resulText += "CUST_VENDOR" + getText(R.string.mm_backup_good).toString(); 
			}	

		da = new DatabaseExport(this, myDB, "CUSTOM_ORDER", "document", "tsv");
			if (da._exporter == null) {
				resulText += "CUSTOM_ORDER" + getText(R.string.mm_backup_bad).toString();
			} else {
				da.exportData();
				resulText += "CUSTOM_ORDER" + getText(R.string.mm_backup_good).toString(); 
			}
	  resulText += getText(R.string.mm_backup_dir).toString();
	  return(resulText);
	}

	// ===========================================================================
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case MainMenu.ACTIVITY_HELP:
			{
				break;
			}
			case MainMenu.ACTIVITY_CUSTOMIZE:
			{ // To show New current document type on Main Screen
				// Looks the button up again instead of using the field; both refer to the same
				// view.
				final Button orderentryButton = (Button) findViewById(R.id.orders);
				if (mMainDbHelper == null)
				{
					mMainDbHelper.open();
				}
				// Re-reads the label so a type changed in Customize shows at once.
				currDocType = mMainDbHelper.getDocumentType();
				orderentryButton.setText(currDocType);
				// Also refreshes appExpired, which the button listeners read on each click.
				setAppVariables();
				// Result LOGOUT_PROCESS from any child screen closes this one too, so an exit can pass back
				// through the stack.
				if (resultCode == Utility.LOGOUT_PROCESS)
				{
					finish();
				}
				break;
			}
			default:
			{
				// Other request codes react only to the logout result.
				if (resultCode == Utility.LOGOUT_PROCESS)
				{
					finish();
				}
				break;
			}
		} // switch (requestCode)
	}

	// ===========================================================================
	@Override
	public void onDestroy()
	{
		// Close the database
		if (mMainDbHelper != null)
		{
			// Closes the database opened in onCreate, or leaves that to a running export.
			synchronized (this)
			{
				if (runningExports > 0)
				{
					// exportFinished then closes the database when the count reaches zero.
					dbClosePending = true;
				}
				else
				{
					mMainDbHelper.close();
				}
			}
		}
		super.onDestroy();
	}

}

package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 *  Tools: the price calculator and the export of the whole database to backups/exportAll.xml.
 *  MainMenu keeps this screen open after the trial has expired.
 */
public class Tools extends Activity {
	private MainDbAdapter mMainDbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools);
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();

		Button priceCalcButton = (Button) findViewById(R.id.price_calc);
		priceCalcButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				priceCalc();
			}
		});

		Button exportDbButton = (Button) findViewById(R.id.exportdb);
		exportDbButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				exportDb();
			}
		});
	}

	/**
	 * Shows the Price Calculator screen
	 */
	private void priceCalc() {
		Intent i = new Intent(this, PriceCalculator.class);
		startActivity(i);
	}

	/**
	 * Exports every table of the database as XML; the backups directory note ends the toast
	 */
	private void exportDb() {
		DatabaseExport da = new DatabaseExport(this, mMainDbHelper.getDB());
		String resulText;
		if (da._exporter == null) {
			resulText = "database" + getText(R.string.mm_backup_bad).toString();
		} else {
			da.exportData();
			resulText = "database" + getText(R.string.mm_backup_good).toString();
		}
		resulText += getText(R.string.mm_backup_dir).toString();
		Toast.makeText(this, resulText, Toast.LENGTH_LONG).show();
	}

	/**
	 * Closes the DB connection before exiting
	 */
	@Override
	public void onDestroy() {
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		super.onDestroy();
	}
}

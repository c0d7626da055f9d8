/*
 * Manages vendor rows in one activity by swapping layouts instead of starting an edit screen.
 * showList binds the cursor from fetchAllVendor to vendor_list. showEdit builds a label/value form
 * from the column names that onCreate reads once. mColNames keeps column 0 outside the form, and
 * mValues lines up with the columns after it; the same array is handed to DbFieldRowAdapter and
 * later read by confirm. showEdit sets mRowId, mOldName and mNameCol, which confirm and the delete
 * dialog read afterwards, so showEdit must run before either of them.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

/**
 * Lists the vendors of CUST_VENDOR. No vendor edit screen exists, so the edit form (vendor_edit)
 * replaces the list on this screen: a tap edits that vendor, the menu item adds one, and confirm,
 * delete or cancel bring the list back.
 */
public class Vendor extends Activity {
	/**
	 * This is the only item id that onMenuItemSelected handles itself; everything else goes to the
	 * superclass.
	 */
	private static final int INSERT_ID = Menu.FIRST;

	private MainDbAdapter mMainDbHelper;
	private String[] mColNames;
	private String[] mValues;
	/**
	 * It stays -1 when no column matches NAME, and confirm then refuses every save as an empty
	 * name.
	 */
	private int mNameCol = -1;
	private String mOldName;
	/**
	 * -1 marks a new vendor that has no row yet; showEdit sets it on each opening of the form.
	 */
	private long mRowId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();

		// The column names are needed before fetchAllVendor; none means no CUST_VENDOR table.
		mColNames = mMainDbHelper.getVendorColumnName();
		// finish() plus return keeps showList from running without column names.
		if (mColNames == null) {
			Utility.l("i", "=== Vendor.onCreate(): CUST_VENDOR does not exist");
			Intent i = new Intent(this, MessageScreen.class);
			i.putExtra("mcomMsg", 1);
			i.putExtra("mcomDetail", "Vendor");
			startActivity(i);
			finish();
			return;
		}
		showList();
	}

	private void showList() {
		// setContentView replaces the whole screen, including the edit form, so the item listener
		// has to be set again on each call.
		setContentView(R.layout.vendor_list);
		ListView list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				showEdit(id);
			}
		});
		Cursor c = mMainDbHelper.fetchAllVendor();
		// A null cursor leaves the list without an adapter, so it shows no rows.
		if (c == null) {
			return;
		}
		// Each call to showList creates a new cursor that the activity manages; earlier ones stay
		// managed as well.
		startManagingCursor(c);
		// The column name goes through the same Utility.masageColName call that showEdit uses to
		// find the name column, so both refer to the same column.
		String[] from = new String[] { Utility.masageColName("NAME") };
		int[] to = new int[] { R.id.vendorname };
		list.setAdapter(new SimpleCursorAdapter(this, R.layout.vendor_row, c, from, to));
	}

	/** Shows the edit form for the vendor with this id, or an empty one for -1. */
	private void showEdit(long rowId) {
		mRowId = rowId;
		setContentView(R.layout.vendor_edit);

		// Column 0 gets no row in the form. For example, with columns {_id, NAME, CITY}, n is 2,
		// labels come from NAME and CITY, and mValues[0] is read from cursor column 1.
		int n = mColNames.length - 1;
		String[] labels = new String[n];
		mValues = new String[n];
		mNameCol = -1;
		for (int i = 0; i < n; i++) {
			labels[i] = Utility.masageColNameBackward(mColNames[i + 1]);
			// Both sides go through masageColName before the equality test; if several columns
			// matched, the last one would win.
			if (Utility.masageColName(mColNames[i + 1]).equals(Utility.masageColName("NAME"))) {
				mNameCol = i;
			}
		}
		// For a new vendor, or an empty cursor, every value stays null.
		if (mRowId > -1) {
			Cursor c = mMainDbHelper.fetchVendor(mRowId);
			if (c != null) {
				if (c.getCount() > 0) {
					for (int i = 0; i < n; i++) {
						mValues[i] = c.getString(i + 1);
					}
				}
				c.close();
			}
		}
		// The original name is kept so that confirm can skip the uniqueness check when the name
		// has not changed.
		mOldName = (mNameCol > -1) ? mValues[mNameCol] : null;

		ListView list = (ListView) findViewById(R.id.vendorEditList);
		list.setAdapter(new DbFieldRowAdapter(this, R.layout.vendor_edit_row, labels, mValues));

		((Button) findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				confirm();
			}
		});
		Button deleteButton = (Button) findViewById(R.id.delete);
		// A new vendor has no row to delete, so its delete button is hidden.
		if (mRowId < 0) {
			deleteButton.setVisibility(View.GONE);
		}
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new AlertDialog.Builder(Vendor.this)
					.setMessage(R.string.vn_are_you_sure)
					.setPositiveButton(R.string.vn_delete, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The delete result is not checked; the list is rebuilt right away.
							mMainDbHelper.deleteVendor(mRowId);
							showList();
						}
					})
					.setNegativeButton(R.string.vn_cancel, null)
					.show();
			}
		});
		((Button) findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showList();
			}
		});
	}

	private void confirm() {
		String name = (mNameCol > -1) ? mValues[mNameCol] : null;
		if (name == null || name.trim().equals("")) {
			Toast.makeText(this, R.string.vn_empty_vendor_name, Toast.LENGTH_LONG).show();
			return;
		}
		// The uniqueness check runs only when the option is on and the row is new or renamed.
		// Saving "Acme" with its name unchanged skips the check, so a vendor never counts as a
		// duplicate of itself.
		if (mMainDbHelper.getUniqueNameOptionForVendor() && (mRowId < 0 || !name.equals(mOldName))
				&& !mMainDbHelper.checkForUniqueName("vendor", name)) {
			Toast.makeText(this, R.string.vn_duplicate_vendor_name, Toast.LENGTH_LONG).show();
			return;
		}
		// _id goes first: null lets a new row take the next id.
		String[] val = new String[mColNames.length];
		// val has one slot more than mValues: slot 0 holds the id, and the arraycopy fills slots 1
		// to n.
		val[0] = (mRowId < 0) ? null : String.valueOf(mRowId);
		System.arraycopy(mValues, 0, val, 1, mValues.length);
		boolean saved;
		if (mRowId < 0) {
			// Only a result above 0 counts as a successful insert.
			saved = mMainDbHelper.createVendor(val) > 0;
		} else {
			saved = mMainDbHelper.updateVendor(mRowId, val);
		}
		Utility.l("i", "=== Vendor.confirm(): rowId=" + mRowId + ", name=" + name + ", saved=" + saved);
		// After a failed save the form stays open with the user's values kept.
		if (!saved) {
			Toast.makeText(this, R.string.vn_save_fail, Toast.LENGTH_LONG).show();
			return;
		}
		showList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, INSERT_ID, 0, R.string.vn_menu_insert).setIcon(android.R.drawable.ic_menu_add);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == INSERT_ID) {
			// Passing -1 opens an empty form for a new vendor.
			showEdit(-1);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is closed after super.onDestroy; it is the same one opened in onCreate.
		mMainDbHelper.close();
	}
}

/*
 * Shows the client list and sends each choice either back to the caller or into ClientEdit. One
 * database helper is opened in onCreate and held until onDestroy. When the client table is absent,
 * the screen hands off to MessageScreen and closes before any layout is set. Otherwise fillData
 * binds a cursor over all clients to the list. Any return from ClientEdit, saved or cancelled,
 * runs fillData again so that the list shows the table's current state.
 */
package mrw.com.roadwarrior;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the names of the CUST_CLIENT table. Started for a new order ("callingProcess" is
 * "NEW ORDER PROCESS") a tap returns the row's _id as "clientId"; otherwise a tap opens ClientEdit
 * on the row and the menu opens an empty ClientEdit.
 */
public class Client extends ListActivity
{
	private static final int ACTIVITY_EDIT = 101;
	private static final int MENU_INSERT = 201;

	private MainDbAdapter mMainDbHelper;
	private String callingProcess;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mMainDbHelper = new MainDbAdapter(this);
		// Opened once here and closed only in onDestroy, which also runs after the early finish
		// below.
		mMainDbHelper.open();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Stays null when the intent has no extras, so a tap then takes the edit branch.
			callingProcess = extras.getString("callingProcess");
		}
		Utility.l("i", "=== Client.onCreate(): callingProcess=" + callingProcess);

		// MessageScreen gets message code 1 with "Client" as its detail; finish plus return keep
		// this list from ever being shown.
		if (!mMainDbHelper.does_Client_CUST_exists()) {
			Intent i = new Intent(this, MessageScreen.class);
			i.putExtra("mcomMsg", 1);
			i.putExtra("mcomDetail", "Client");
			startActivity(i);
			finish();
			return;
		}

		setContentView(R.layout.client_list);
		fillData();
	}

	private void fillData()
	{
		// The column names are loaded first: fetchAllClient queries the columns they name.
		mMainDbHelper.getClientColumnName();
		Cursor c = mMainDbHelper.fetchAllClient();
		if (c != null) {
			// Ties the cursor to this activity's lifecycle, so the activity deactivates and closes
			// it without any further call here.
			startManagingCursor(c);
		}
		// The NAME column is named through masageColName so that it matches the column name the
		// cursor carries.
		String[] from = new String[] { Utility.masageColName("NAME") };
		int[] to = new int[] { R.id.clientname };
		setListAdapter(new SimpleCursorAdapter(this, R.layout.client_row, c, from, to));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_INSERT, 0, R.string.cl_menu_insert).setIcon(android.R.drawable.ic_menu_add);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		switch (item.getItemId()) {
		case MENU_INSERT:
			startActivityForResult(new Intent(this, ClientEdit.class), ACTIVITY_EDIT);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		Utility.l("i", "=== Client.onListItemClick(): position=" + position + ", id=" + id);
		if ("NEW ORDER PROCESS".equals(callingProcess)) {
			Intent data = new Intent();
			// The id of a SimpleCursorAdapter item is its row's _id, so the caller receives the
			// table key and not the list position.
			data.putExtra("clientId", id);
			setResult(RESULT_OK, data);
			finish();
		} else {
			Intent i = new Intent(this, ClientEdit.class);
			i.putExtra("currRowId", id);
			startActivityForResult(i, ACTIVITY_EDIT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every request code and result, a cancel included, so the list is always read
		// again.
		fillData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mMainDbHelper.close();
	}
}

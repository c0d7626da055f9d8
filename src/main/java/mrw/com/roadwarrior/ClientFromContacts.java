/*
 * Builds a list of the device's contacts and returns the chosen one, shaped for a new client.
 * fillData queries the contacts provider once for names, then once per contact for each of phone,
 * e-mail and postal address. Each result goes both into mContacts and into a display row, in the
 * same order. A tap uses the list position to find the contact in mContacts. It then lays the
 * values into a CUST_CLIENT column array and looks up an existing client with the same name. The
 * helper stays open from onCreate to onDestroy.
 */
package mrw.com.roadwarrior;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the device's contacts (name, phone, e-mail, postal address). A tap returns the contact to
 * OrderNewEdit together with a CUST_CLIENT row made from it and the client of the same name, if
 * the table has one.
 */
public class ClientFromContacts extends ListActivity
{
	private static final int ACTIVITY_ADD_CONTACT = 101;
	private static final int MENU_ADD_CONTACT = 201;

	private MainDbAdapter mMainDbHelper;
	/**
	 * Filled in step with the adapter rows, so a list position is also an index here; the values
	 * keep nulls for missing data.
	 */
	private List<String[]> mContacts = new ArrayList<String[]>();	// name, phone, email, addr

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();

		setTitle(R.string.oe_client_from_contact);
		fillData();
	}

	private void fillData()
	{
		// Cleared so that a re-read after adding a contact does not append duplicates and break
		// the position match.
		mContacts.clear();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// Sorted by display name; each contact then costs three more provider queries in
		// getContactData.
		Cursor c = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME },
				null, null, ContactsContract.Contacts.DISPLAY_NAME);
		if (c != null) {
			while (c.moveToNext()) {
				String id = c.getString(0);
				String[] contact = {
						c.getString(1),
						getContactData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								ContactsContract.CommonDataKinds.Phone.NUMBER, id),
						getContactData(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
								ContactsContract.CommonDataKinds.Email.ADDRESS, id),
						getContactData(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
								ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, id) };
				mContacts.add(contact);
				Map<String, String> row = new HashMap<String, String>();
				row.put("name", contact[0]);
				// shown turns null into an empty string for display only; mContacts keeps the
				// nulls.
				row.put("details", getString(R.string.cl_contact_row, shown(contact[1]), shown(contact[2]), shown(contact[3])));
				rows.add(row);
			}
			c.close();
		}
		Utility.l("i", "=== ClientFromContacts.fillData(): contacts=" + mContacts.size());
		setListAdapter(new SimpleAdapter(this, rows, R.layout.client_contact_row,
				new String[] { "name", "details" }, new int[] { R.id.colName, R.id.colValue }));
	}

	private static String shown(String value)
	{
		return value == null ? "" : value;
	}

	/** The contact's first value of one kind, or null when it has none, so an update keeps the client's. */
	private String getContactData(Uri uri, String column, String contactId)
	{
		String value = null;
		// Filters the data kind's table by the contact's id; when several values exist,
		// moveToFirst takes the first in provider order.
		Cursor c = getContentResolver().query(uri, new String[] { column },
				ContactsContract.Data.CONTACT_ID + " = ?", new String[] { contactId }, null);
		if (c != null) {
			if (c.moveToFirst()) {
				value = c.getString(0);
			}
			c.close();
		}
		return value;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// Valid because mContacts and the adapter rows were filled in the same loop order.
		String[] contact = mContacts.get(position);
		Intent data = new Intent();
		data.putExtra("name", contact[0]);
		data.putExtra("phone", contact[1]);
		data.putExtra("email", contact[2]);
		data.putExtra("addr", contact[3]);

		// A CUST_CLIENT row in column order; [0], the _id, stays null for a new client.
		List<String> columns = Arrays.asList(mMainDbHelper.getClientColumnName());
		String[] arrayToInsert = new String[columns.size()];
		// indexOf gives -1 for a missing column; the "> 0" tests below skip that case and also
		// keep index 0, the _id, untouched.
		int nameCol = columns.indexOf(Utility.masageColName("NAME"));
		int phoneCol = columns.indexOf(Utility.masageColName("PHONE1"));
		int emailCol = columns.indexOf(Utility.masageColName("EMAIL1"));
		int bAddrCol = columns.indexOf(Utility.masageColName("BADDR"));
		int sAddrCol = columns.indexOf(Utility.masageColName("SADDR"));
		if (nameCol > 0) arrayToInsert[nameCol] = contact[0];
		if (phoneCol > 0) arrayToInsert[phoneCol] = contact[1];
		if (emailCol > 0) arrayToInsert[emailCol] = contact[2];
		if (bAddrCol > 0) arrayToInsert[bAddrCol] = contact[3];
		data.putExtra("arrayToInsert", arrayToInsert);

		boolean duplicateName = false;
		long dbId = -1;
		// With no match, duplicateName stays false and dbId stays -1, and none of the "db..."
		// extras are put.
		Cursor c = mMainDbHelper.fetchClient_byName(contact[0]);
		if (c != null) {
			if (c.getCount() > 0) {
				duplicateName = true;
				dbId = c.getLong(0);
				// These reads use indexes taken from getClientColumnName, so they rely on the
				// cursor's columns coming in that same order.
				data.putExtra("dbPhoneNumber", phoneCol > 0 ? c.getString(phoneCol) : null);
				data.putExtra("dbEmailAddress", emailCol > 0 ? c.getString(emailCol) : null);
				data.putExtra("dbFullAddrB", bAddrCol > 0 ? c.getString(bAddrCol) : null);
				data.putExtra("dbFullAddrS", sAddrCol > 0 ? c.getString(sAddrCol) : null);
			}
			c.close();
		}
		data.putExtra("duplicateName", duplicateName);
		data.putExtra("dbId", dbId);
		Utility.l("i", "=== ClientFromContacts.onListItemClick(): name=" + contact[0]
				+ ", duplicateName=" + duplicateName + ", dbId=" + dbId);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_ADD_CONTACT, 0, R.string.cl_menu_add_contact).setIcon(android.R.drawable.ic_menu_add);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		switch (item.getItemId()) {
		case MENU_ADD_CONTACT:
			// The device's own contact editor adds the contact; the list is read again on return.
			startActivityForResult(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI),
					ACTIVITY_ADD_CONTACT);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Re-reads the contacts on any result, a cancelled insert included.
		fillData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mMainDbHelper.close();
	}
}

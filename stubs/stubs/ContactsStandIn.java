package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Stand-in for the device's contacts provider (ContactsContract), which the JVM host does not
 * have. It holds the contacts that the run gives it, each "name|phone|email|address", and answers
 * the queries ClientFromContacts makes: the contacts (_id, display_name) and, for one contact_id,
 * its phone, e-mail or postal rows (their value in data1). Read only.
 */
public class ContactsStandIn extends ContentProvider {

	private String[][] contacts = new String[0][];

	/** Registers a stand-in holding the given contacts for ContactsContract.AUTHORITY. */
	public static ContactsStandIn register(String... rows) {
		ContactsStandIn provider = Robolectric.setupContentProvider(ContactsStandIn.class,
				ContactsContract.AUTHORITY);
		provider.contacts = new String[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			provider.contacts[i] = (rows[i] + "|||").split("\\|", -1);
		}
		return provider;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		String path = uri.getPath();
		int field = path.endsWith("/phones") ? 1 : path.endsWith("/emails") ? 2
				: path.endsWith("/postals") ? 3 : 0;
		String[] columns = projection != null ? projection : new String[] { "_id", "display_name", "data1" };
		MatrixCursor cursor = new MatrixCursor(columns);
		for (int i = 0; i < contacts.length; i++) {
			String id = String.valueOf(i + 1);
			if (field > 0 && (selectionArgs == null || !id.equals(selectionArgs[0]) || contacts[i][field].isEmpty())) {
				continue;
			}
			Object[] row = new Object[columns.length];
			for (int c = 0; c < columns.length; c++) {
				String column = columns[c];
				row[c] = column.equals("_id") || column.equals("contact_id") ? id
						: column.equals("display_name") ? contacts[i][0]
						: column.equals("data1") ? contacts[i][field] : null;
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}

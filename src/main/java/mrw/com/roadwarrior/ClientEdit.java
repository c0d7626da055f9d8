package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Edits one CUST_CLIENT row, one line per column after _id, or a new one when no "currRowId" is
 * given.
 */
public class ClientEdit extends Activity
{
	private MainDbAdapter mMainDbHelper;
	private Long mRowId;
	private String[] mColumns;
	private String[] mValues;
	private String mOldName;
	private int mNameCol;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("currRowId")) {
			mRowId = extras.getLong("currRowId");
		}
		Utility.l("i", "=== ClientEdit.onCreate(): mRowId=" + mRowId);

		setContentView(R.layout.client_edit);

		mColumns = mMainDbHelper.getClientColumnName();
		int n = mColumns.length - 1;
		String[] labels = new String[n];
		mValues = new String[n];
		for (int i = 0; i < n; i++) {
			labels[i] = Utility.masageColNameBackward(mColumns[i + 1]);
		}
		// An index into mValues, which starts after _id; below 0 when there is no NAME column.
		mNameCol = Arrays.asList(mColumns).indexOf(Utility.masageColName("NAME")) - 1;
		if (mRowId != null) {
			Cursor c = mMainDbHelper.fetchClient(mRowId);
			if (c != null) {
				if (c.getCount() > 0) {
					for (int i = 0; i < n; i++) {
						mValues[i] = c.getString(i + 1);
					}
				}
				c.close();
			}
			mOldName = mNameCol < 0 ? null : mValues[mNameCol];
		}

		ListView list = (ListView) findViewById(R.id.clientEditList);
		list.setAdapter(new DbFieldRowAdapter(this, R.layout.client_edit_row, labels, mValues));

		Button confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				confirm();
			}
		});

		Button cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		Button deleteButton = (Button) findViewById(R.id.delete);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AlertDialog.Builder alertBox = new AlertDialog.Builder(ClientEdit.this);
				alertBox.setMessage(R.string.cl_are_you_sure);
				alertBox.setPositiveButton(R.string.cl_delete, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A new client is not on the table yet: there is nothing to delete.
						if (mRowId != null) {
							mMainDbHelper.deleteClient(mRowId);
						}
						setResult(RESULT_OK);
						finish();
					}
				});
				alertBox.setNegativeButton(R.string.cl_cancel, null);
				alertBox.show();
			}
		});
	}

	private void confirm()
	{
		// The row adapter writes each edit straight into mValues.
		String name = mNameCol < 0 ? null : mValues[mNameCol];
		if (name == null || name.trim().equals("")) {
			Toast.makeText(this, R.string.cl_empty_client_name, Toast.LENGTH_LONG).show();
			return;
		}
		// A client kept under its own name is not a duplicate of itself.
		if (mMainDbHelper.getUniqueNameOptionForClient() && !name.equals(mOldName)
				&& !mMainDbHelper.checkForUniqueName("client", name)) {
			Toast.makeText(this, R.string.cl_duplicate_client_name, Toast.LENGTH_LONG).show();
			return;
		}
		// _id goes first: null lets a new row take the next id.
		String[] val = new String[mColumns.length];
		val[0] = (mRowId == null) ? null : String.valueOf(mRowId);
		System.arraycopy(mValues, 0, val, 1, mValues.length);
		boolean saved;
		if (mRowId == null) {
			saved = mMainDbHelper.createClient(val) > -1;
		} else {
			saved = mMainDbHelper.updateClient(mRowId, val);
		}
		Utility.l("i", "=== ClientEdit.confirm(): mRowId=" + mRowId + ", name=" + name + ", saved=" + saved);
		if (!saved) {
			Toast.makeText(this, R.string.cl_save_fail, Toast.LENGTH_LONG).show();
			return;
		}
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mMainDbHelper.close();
	}
}

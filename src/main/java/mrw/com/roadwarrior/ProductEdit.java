/*
 * Edits one product row as a list of label and value pairs built from the product column names.
 * onCreate loads the names, finds the NAME column, and copies the stored values when a row id is
 * given. confirm validates the name, then writes mValues with the _id in front through create or
 * update. Delete is offered only for an existing row and asks for confirmation first. The helper
 * lives from onCreate to onDestroy.
 */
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

/**
 * Edits one CUST_PRODUCT row ("currRowId"), or a new one when the extra is absent or -1. One row
 * per column after _id; the adapter writes the edits straight into mValues.
 */
public class ProductEdit extends Activity {
	private MainDbAdapter mMainDbHelper;
	/**
	 * -1 when no "currRowId" is given; every test here treats any negative value as a new product.
	 */
	private long mRowId;
	private String[] mColNames;
	private String[] mValues;
	/**
	 * Stays -1 when there is no NAME column, which makes confirm reject every save as an empty
	 * name.
	 */
	private int mNameCol = -1;
	private String mOldName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_edit);

		mRowId = getIntent().getLongExtra("currRowId", -1);
		Utility.l("i", "=== ProductEdit.onCreate(): currRowId=" + mRowId
				+ ", callingProcess=" + getIntent().getStringExtra("callingProcess"));
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();

		// Loaded first: the consistency check of create and update needs the names.
		mColNames = mMainDbHelper.getProductColumnName();
		// n leaves out the _id: entry i of labels and mValues belongs to column i + 1.
		int n = mColNames.length - 1;
		String[] labels = new String[n];
		mValues = new String[n];
		for (int i = 0; i < n; i++) {
			labels[i] = Utility.masageColNameBackward(mColNames[i + 1]);
			// Both sides pass through masageColName, so the match holds whether the stored name is
			// raw or already transformed.
			if (Utility.masageColName(mColNames[i + 1]).equals(Utility.masageColName("NAME"))) {
				mNameCol = i;
			}
		}
		if (mRowId > -1) {
			Cursor c = mMainDbHelper.fetchProduct(mRowId);
			if (c != null) {
				if (c.getCount() > 0) {
					for (int i = 0; i < n; i++) {
						// Reads cursor column i + 1, so the cursor's columns must follow the order
						// of getProductColumnName.
						mValues[i] = c.getString(i + 1);
					}
				}
				c.close();
			}
		}
		if (mNameCol > -1) {
			// For a new product mValues is still all null, so mOldName is null.
			mOldName = mValues[mNameCol];
		}

		ListView list = (ListView) findViewById(R.id.productEditList);
		list.setAdapter(new DbFieldRowAdapter(this, R.layout.product_edit_row, labels, mValues));

		((Button) findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				confirm();
			}
		});
		Button deleteButton = (Button) findViewById(R.id.delete);
		// A new product is not stored yet, so there is nothing to delete and the button is hidden.
		if (mRowId < 0) {
			deleteButton.setVisibility(View.GONE);
		}
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new AlertDialog.Builder(ProductEdit.this)
					.setMessage(R.string.pr_are_you_sure)
					.setPositiveButton(R.string.pr_delete, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// mRowId is never negative here because the button is hidden for new
							// products.
							mMainDbHelper.deleteProduct(mRowId);
							setResult(RESULT_OK);
							finish();
						}
					})
					.setNegativeButton(R.string.pr_cancel, null)
					.show();
			}
		});
		((Button) findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	private void confirm() {
		String name = (mNameCol > -1) ? mValues[mNameCol] : null;
		if (name == null || name.trim().equals("")) {
			Toast.makeText(this, R.string.pr_empty_product_name, Toast.LENGTH_LONG).show();
			return;
		}
		// The uniqueness query runs only when the option is on and the product is new or renamed;
		// saving an existing "Bolt" under "Bolt" again skips it.
		if (mMainDbHelper.getUniqueNameOptionForProduct() && (mRowId < 0 || !name.equals(mOldName))
				&& !mMainDbHelper.checkForUniqueName("product", name)) {
			Toast.makeText(this, R.string.pr_duplicate_product_name, Toast.LENGTH_LONG).show();
			return;
		}
		// _id goes first: null lets a new row take the next id.
		String[] val = new String[mColNames.length];
		// Null for a new row; otherwise the existing id as text, followed by the edited values in
		// column order.
		val[0] = (mRowId < 0) ? null : String.valueOf(mRowId);
		System.arraycopy(mValues, 0, val, 1, mValues.length);
		boolean saved;
		if (mRowId < 0) {
			// A return value above 0 counts as a successful insert.
			saved = mMainDbHelper.createProduct(val) > 0;
		} else {
			// The update result decides between the failure toast and closing with RESULT_OK.
			saved = mMainDbHelper.updateProduct(mRowId, val);
		}
		Utility.l("i", "=== ProductEdit.confirm(): rowId=" + mRowId + ", name=" + name + ", saved=" + saved);
		if (!saved) {
			Toast.makeText(this, R.string.pr_save_fail, Toast.LENGTH_LONG).show();
			return;
		}
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMainDbHelper.close();
	}
}

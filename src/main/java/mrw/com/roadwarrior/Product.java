/*
 * Shows the product names from the product table in a list view and routes taps by the
 * "callingProcess" extra. The helper opened in onCreate stays open until onDestroy. A null column
 * list means there is no product table, and the screen is replaced by MessageScreen. The menu's
 * insert item and the edit taps both start ProductEdit for a result. Every return from ProductEdit
 * rebuilds the adapter from a fresh cursor.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the products of CUST_PRODUCT. Started by an order ("NEW ORDER PROCESS") a tap returns the
 * product's id as "productId"; otherwise a tap opens ProductEdit on that product.
 */
public class Product extends Activity {
	/**
	 * Request codes are passed to startActivityForResult, but onActivityResult does not check
	 * them: every return refreshes the list.
	 */
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_EDIT = 1;
	private static final int INSERT_ID = Menu.FIRST;

	private MainDbAdapter mMainDbHelper;
	private ListView mList;
	private String mCallingProcess;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null when the extra is missing; only the exact string "NEW ORDER PROCESS" turns taps
		// into a selection result.
		mCallingProcess = getIntent().getStringExtra("callingProcess");
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();

		// The column names are needed before fetchAllProduct; none means no CUST_PRODUCT table.
		if (mMainDbHelper.getProductColumnName() == null) {
			// The order matters: MessageScreen is started, then finish and return stop the layout
			// and the list from being set up.
			Utility.l("i", "=== Product.onCreate(): CUST_PRODUCT does not exist");
			Intent i = new Intent(this, MessageScreen.class);
			i.putExtra("mcomMsg", 1);
			i.putExtra("mcomDetail", "Product");
			startActivity(i);
			finish();
			return;
		}

		setContentView(R.layout.product_list);
		mList = (ListView) findViewById(R.id.list);
		mList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Utility.l("i", "=== Product.onItemClick(): id=" + id + ", callingProcess=" + mCallingProcess);
				if ("NEW ORDER PROCESS".equals(mCallingProcess)) {
					Intent x = new Intent();
					// The id is the row's _id from the cursor adapter, not the list position.
					x.putExtra("productId", id);
					setResult(RESULT_OK, x);
					finish();
				} else {
					Intent i = new Intent(Product.this, ProductEdit.class);
					i.putExtra("currRowId", id);
					startActivityForResult(i, ACTIVITY_EDIT);
				}
			}
		});
		fillData();
	}

	private void fillData() {
		Cursor c = mMainDbHelper.fetchAllProduct();
		// A null cursor leaves the list with whatever adapter it had before; at creation that
		// means an empty list.
		if (c == null) {
			return;
		}
		// The activity then closes this cursor along with its own lifecycle; each refresh hands it
		// a new one.
		startManagingCursor(c);
		String[] from = new String[] { Utility.masageColName("NAME") };
		int[] to = new int[] { R.id.productname };
		mList.setAdapter(new SimpleCursorAdapter(this, R.layout.product_row, c, from, to));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, INSERT_ID, 0, R.string.pr_menu_insert).setIcon(android.R.drawable.ic_menu_add);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == INSERT_ID) {
			Intent i = new Intent(this, ProductEdit.class);
			startActivityForResult(i, ACTIVITY_CREATE);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Runs after both create and edit, and after a cancel too.
		fillData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMainDbHelper.close();
	}
}

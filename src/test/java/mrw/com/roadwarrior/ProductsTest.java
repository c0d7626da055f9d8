package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

	private Activity start;

	@Before
	public void startApp() {
		start = AppDriver.launch();
	}

	// ---- helpers: drive the screens as a user does

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void menu(Activity a, int title) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (a.getString(title).equals(item.getTitle().toString())) {
				a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
				return;
			}
		}
		throw new AssertionError("no menu item " + a.getString(title));
	}

	/** Types the value into the edit row labelled with the column name. */
	static void type(ListView form, String column, String value) {
		idle();
		for (int i = 0; i < form.getChildCount(); i++) {
			View row = form.getChildAt(i);
			if (column.equals(((TextView) row.findViewById(R.id.colName)).getText().toString())) {
				((EditText) row.findViewById(R.id.colValue)).setText(value);
				return;
			}
		}
		throw new AssertionError("no row " + column);
	}

	static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	static void tap(ListView list, String text) {
		idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i)).contains(text)) {
				list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static String rows(ListView list) {
		idle();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.append(text(list.getChildAt(i)));
		}
		return out.toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void confirmDialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Adds a product through the list's menu and ProductEdit; returns the edit screen. */
	static Activity addProduct(Activity list, String name, String price, String barcode) {
		menu(list, R.string.pr_menu_insert);
		Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
		Activity edit = AppDriver.next(list);
		ListView form = (ListView) edit.findViewById(R.id.productEditList);
		type(form, "NAME", name);
		type(form, "PRICE", price);
		type(form, "BARCODE", barcode);
		click(edit, R.id.confirm);
		if (edit.isFinishing()) {
			AppDriver.returnResult(list, edit, request);
		}
		return edit;
	}

	static Activity productList(Intent intent) {
		return Robolectric.buildActivity(Product.class, intent).setup().get();
	}

	// ---- Product and ProductEdit, started as Housekeeping starts the list

	@Test
	public void productsAreAddedEditedAndDeleted() {
		Activity list = productList(new Intent(start, Product.class));
		ListView rows = (ListView) list.findViewById(R.id.list);
		addProduct(list, "Bolts", "2.50", "111");
		addProduct(list, "Nuts", "1.25", "222");
		assertEquals("Bolts\nNuts\n", rows(rows));

		tap(rows, "Nuts");
		Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
		Activity edit = AppDriver.next(list);
		ListView form = (ListView) edit.findViewById(R.id.productEditList);
		assertTrue(rows(form).contains("1.25"));
		type(form, "NAME", "Washers");
		click(edit, R.id.confirm);
		AppDriver.returnResult(list, edit, request);
		assertEquals("Bolts\nWashers\n", rows(rows));

		tap(rows, "Bolts");
		request = shadowOf(list).peekNextStartedActivityForResult().intent;
		edit = AppDriver.next(list);
		click(edit, R.id.delete);
		confirmDialog();
		assertTrue(edit.isFinishing());
		AppDriver.returnResult(list, edit, request);
		assertEquals("Washers\n", rows(rows));
	}

	@Test
	public void productNameMustBeGivenAndUniqueWhenAsked() {
		Activity list = productList(new Intent(start, Product.class));
		addProduct(list, "Bolts", "2.50", "");

		Activity edit = addProduct(list, " ", "1", "");
		assertFalse(edit.isFinishing());
		assertEquals(edit.getString(R.string.pr_empty_product_name), ShadowToast.getTextOfLatestToast());

		// Duplicates pass until the unique-name option is on.
		MainDbAdapter db = new MainDbAdapter(start);
		db.open();
		db.setUniqueNameOptionForProduct("Y");
		db.close();
		edit = addProduct(list, "Bolts", "3", "");
		assertFalse(edit.isFinishing());
		assertEquals(edit.getString(R.string.pr_duplicate_product_name), ShadowToast.getTextOfLatestToast());
		ListView form = (ListView) edit.findViewById(R.id.productEditList);
		type(form, "NAME", "Bolts M8");
		click(edit, R.id.confirm);
		assertTrue(edit.isFinishing());

		// Saving an existing product under its own name is no duplicate.
		ListView rows = (ListView) list.findViewById(R.id.list);
		tap(rows, "Bolts");
		edit = AppDriver.next(list);
		click(edit, R.id.confirm);
		assertTrue(edit.isFinishing());
	}

	@Test
	public void orderPicksProductFromTheList() {
		Activity list = productList(new Intent(start, Product.class));
		addProduct(list, "Bolts", "2.50", "");
		long id = ((ListView) list.findViewById(R.id.list)).getItemIdAtPosition(0);

		// as OrderNewEdit's get_product_from_db starts it
		Intent pick = new Intent(start, Product.class);
		pick.putExtra("currRowId", "-1");
		pick.putExtra("callingProcess", "NEW ORDER PROCESS");
		Activity picker = productList(pick);
		tap((ListView) picker.findViewById(R.id.list), "Bolts");
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(id, shadowOf(picker).getResultIntent().getLongExtra("productId", -2));
	}

	/** Drops a custom table and its column rows, as a user's database without it would be. */
	static void dropTable(Activity a, String table) {
		MainDbAdapter db = new MainDbAdapter(a);
		db.open();
		android.database.Cursor c = db.fetchCustomAttr(table + "_COLUMN");
		while (c.getCount() > 0) {
			db.deleteCustomAttr(c.getLong(0));
			c.close();
			c = db.fetchCustomAttr(table + "_COLUMN");
		}
		c.close();
		db.deleteCustomTable(table);
		db.close();
	}

	@Test
	public void missingProductTableShowsTheMessage() {
		dropTable(start, "CUST_PRODUCT");
		Activity list = productList(new Intent(start, Product.class));
		assertTrue(list.isFinishing());
		Activity message = AppDriver.next(list);
		assertEquals(MessageScreen.class, message.getClass());
		assertTrue(AppDriver.texts(message).contains("Custom Product table"));
	}

	// ---- Catalog, started with the extras OrderNewEdit's catalog button puts

	@Test
	public void catalogTapReturnsTheProductAndLongPressOpensIt() throws Exception {
		Intent intent = new Intent(start, Catalog.class);
		intent.putExtra("productNames", new String[] { "Bolts", "Nuts" });
		intent.putExtra("productPrice", new String[] { "2.50", "1.25" });
		intent.putExtra("productId", new long[] { 7, 9 });
		Activity catalog = Robolectric.buildActivity(Catalog.class, intent).setup().get();
		ListView list = (ListView) catalog.findViewById(R.id.list);
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals("Bolts\n2.50\nNuts\n1.25\n", rows(list));

		View row = list.getChildAt(1);
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
		Intent open = shadowOf(catalog).getNextStartedActivity();
		assertEquals(ProductEdit.class.getName(), open.getComponent().getClassName());
		assertEquals(9, open.getLongExtra("currRowId", -1));
		assertFalse(catalog.isFinishing());

		tap(list, "Nuts");
		assertTrue(catalog.isFinishing());
		assertEquals(9, shadowOf(catalog).getResultIntent().getLongExtra("productId", -1));
	}

	// ---- Vendor, started as Housekeeping starts it

	@Test
	public void vendorsAreAddedEditedAndDeleted() {
		Activity vendors = Robolectric.buildActivity(Vendor.class, new Intent(start, Vendor.class))
				.setup().get();
		menu(vendors, R.string.vn_menu_insert);
		ListView form = (ListView) vendors.findViewById(R.id.vendorEditList);
		click(vendors, R.id.confirm);
		assertEquals(vendors.getString(R.string.vn_empty_vendor_name), ShadowToast.getTextOfLatestToast());
		type(form, "NAME", "Acme");
		type(form, "PHONE1", "555-0101");
		click(vendors, R.id.confirm);
		menu(vendors, R.string.vn_menu_insert);
		type((ListView) vendors.findViewById(R.id.vendorEditList), "NAME", "Globex");
		click(vendors, R.id.confirm);
		ListView list = (ListView) vendors.findViewById(R.id.list);
		assertEquals("Acme\nGlobex\n", rows(list));

		tap(list, "Acme");
		form = (ListView) vendors.findViewById(R.id.vendorEditList);
		assertTrue(rows(form).contains("555-0101"));
		type(form, "NAME", "Acme Corp");
		click(vendors, R.id.confirm);
		list = (ListView) vendors.findViewById(R.id.list);
		assertEquals("Acme Corp\nGlobex\n", rows(list));

		tap(list, "Globex");
		click(vendors, R.id.delete);
		confirmDialog();
		list = (ListView) vendors.findViewById(R.id.list);
		assertEquals("Acme Corp\n", rows(list));

		tap(list, "Acme Corp");
		type((ListView) vendors.findViewById(R.id.vendorEditList), "NAME", "Dropped");
		click(vendors, R.id.cancel);
		assertEquals("Acme Corp\n", rows((ListView) vendors.findViewById(R.id.list)));
	}
}

/*
 * Robolectric tests that drive the product list, the product edit screen, order entry and the
 * vendor screen the way a user would: by clicking, choosing menu items, typing into form rows and
 * tapping list rows. They then check list rows, toasts and values in the database. Screens are
 * reached by clicking from the main menu through Housekeeping, and each newly started screen is
 * taken with AppDriver.next. When a screen was started for a result, its request intent is peeked
 * before AppDriver.next is called, and that intent is later passed to AppDriver.returnResult. Most
 * helpers run the main looper before reading views, so posted work and row layout have finished.
 */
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
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

	// ---- helpers: drive the screens as a user does

	static void idle() {
		// Runs every task already queued on the main looper, so adapters have laid out their rows
		// and posted work has run before views are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void menu(Activity a, int title) {
		// A new menu is built and filled by the activity itself on each call, so the items match
		// what the screen offers at that moment.
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Items are matched by their visible title, not by id. When two items share a title,
			// the first one wins.
			if (a.getString(title).equals(item.getTitle().toString())) {
				a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
				return;
			}
		}
		// A missing item fails the test instead of silently doing nothing.
		throw new AssertionError("no menu item " + a.getString(title));
	}

	/** Types the value into the edit row labelled with the column name. */
	static void type(ListView form, String column, String value) {
		// The form must be laid out first, because only children already created are searched.
		idle();
		for (int i = 0; i < form.getChildCount(); i++) {
			View row = form.getChildAt(i);
			// The label in colName must equal the column name exactly, case included. The value
			// goes into the EditText of that same row.
			if (column.equals(((TextView) row.findViewById(R.id.colName)).getText().toString())) {
				((EditText) row.findViewById(R.id.colValue)).setText(value);
				return;
			}
		}
		throw new AssertionError("no row " + column);
	}

	/**
	 * Flattens a view tree into its TextView texts, each followed by a newline, depth first in
	 * child order. Any TextView, including an EditText, counts as one leaf and its children are
	 * not visited. Any other non-group view adds nothing. A row holding "Bolts" and "2.50" gives
	 * "Bolts\n2.50\n".
	 */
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
			// This is a substring match on the flattened row, so "Bolts" also matches a row
			// reading "Bolts M8". The first matching row is clicked.
			if (text(list.getChildAt(i)).contains(text)) {
				// The row's position and its adapter item id are passed, as a real click would
				// pass them, so the screen's item-click listener can find the record.
				list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/**
	 * Concatenates the flattened text of every laid-out row. The expected strings in the tests,
	 * such as "Bolts\nNuts\n", rely on this format.
	 */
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
		// Idling after the click lets toasts, dialogs and finish() calls posted by the click show
		// before the test asserts on them.
		idle();
	}

	static void confirmDialog() {
		// Takes the most recently shown alert dialog and presses its positive button, which
		// assumes the confirmation is the last dialog opened.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Adds a product through the list's menu and ProductEdit; returns the edit screen. */
	static Activity addProduct(Activity list, String name, String price, String barcode) {
		menu(list, R.string.pr_menu_insert);
		// The request is only peeked, not removed, and it must be read before AppDriver.next so it
		// can be handed back to returnResult later.
		Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
		Activity edit = AppDriver.next(list);
		ListView form = (ListView) edit.findViewById(R.id.productEditList);
		type(form, "NAME", name);
		type(form, "PRICE", price);
		type(form, "BARCODE", barcode);
		click(edit, R.id.confirm);
		// A result is handed back only when the edit screen finished. After a refused save, such
		// as an empty or duplicate name, the screen stays open and is returned, so the caller can
		// check the toast and keep typing.
		if (edit.isFinishing()) {
			AppDriver.returnResult(list, edit, request);
		}
		return edit;
	}

	/** MainMenu -> myfiles -> Housekeeping. */
	static Activity housekeeping() {
		// Every call starts again from AppDriver.launch, so calling it after an option changes
		// gives a Housekeeping screen built after that change.
		Activity main = AppDriver.launch();
		main.findViewById(R.id.myfiles).performClick();
		return AppDriver.next(main);
	}

	/** Housekeeping -> products -> the product list. */
	static Activity productList() {
		Activity housekeeping = housekeeping();
		housekeeping.findViewById(R.id.products).performClick();
		return AppDriver.next(housekeeping);
	}

	/** Adds Bolts (2.50, barcode 111) and Nuts (1.25, barcode 222) through the product list. */
	static void addBoltsAndNuts() {
		Activity list = productList();
		addProduct(list, "Bolts", "2.50", "111");
		addProduct(list, "Nuts", "1.25", "222");
	}

	static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// ---- Product and ProductEdit, from Housekeeping

	@Test
	public void productsAreAddedEditedAndDeleted() {
		Activity list = productList();
		assertEquals(Product.class, list.getClass());
		ListView rows = (ListView) list.findViewById(R.id.list);
		addProduct(list, "Bolts", "2.50", "111");
		addProduct(list, "Nuts", "1.25", "222");
		// Rows are expected in the order the products were added.
		assertEquals("Bolts\nNuts\n", rows(rows));

		tap(rows, "Nuts");
		Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
		Activity edit = AppDriver.next(list);
		ListView form = (ListView) edit.findViewById(R.id.productEditList);
		// Tapping an existing product opens the edit form filled with its stored values, here the
		// price of Nuts.
		assertTrue(rows(form).contains("1.25"));
		type(form, "NAME", "Washers");
		click(edit, R.id.confirm);
		// The edit screen's result goes back to the list before the rows are checked for the new
		// name.
		AppDriver.returnResult(list, edit, request);
		assertEquals("Bolts\nWashers\n", rows(rows));

		tap(rows, "Bolts");
		request = shadowOf(list).peekNextStartedActivityForResult().intent;
		edit = AppDriver.next(list);
		click(edit, R.id.delete);
		// Delete first asks for confirmation. Only after the positive button does the edit screen
		// finish.
		confirmDialog();
		assertTrue(edit.isFinishing());
		AppDriver.returnResult(list, edit, request);
		assertEquals("Washers\n", rows(rows));
	}

	@Test
	public void productNameMustBeGivenAndUniqueWhenAsked() {
		Activity list = productList();
		// An empty barcode is accepted.
		addProduct(list, "Bolts", "2.50", "");

		// A name of only a space is refused with the empty-name toast, and the screen stays open.
		Activity edit = addProduct(list, " ", "1", "");
		assertFalse(edit.isFinishing());
		assertEquals(edit.getString(R.string.pr_empty_product_name), ShadowToast.getTextOfLatestToast());

		// Duplicates pass until the unique-name option is on.
		MainDbAdapter db = new MainDbAdapter(list);
		db.open();
		// Writing "Y" through the adapter turns on the unique-name check that the next save reads.
		db.setUniqueNameOptionForProduct("Y");
		db.close();
		edit = addProduct(list, "Bolts", "3", "");
		assertFalse(edit.isFinishing());
		assertEquals(edit.getString(R.string.pr_duplicate_product_name), ShadowToast.getTextOfLatestToast());
		// The refused screen is still open, so the name is changed in place and confirmed again,
		// and this time the save succeeds.
		type((ListView) edit.findViewById(R.id.productEditList), "NAME", "Bolts M8");
		click(edit, R.id.confirm);
		assertTrue(edit.isFinishing());

		// Saving an existing product under its own name is no duplicate.
		tap((ListView) list.findViewById(R.id.list), "Bolts");
		edit = AppDriver.next(list);
		click(edit, R.id.confirm);
		assertTrue(edit.isFinishing());
	}

	/** Drops a custom table and its column rows, as a user's database without it would be. */
	static void dropTable(Activity a, String table) {
		// Each pass deletes the row whose id is in column 0 of a newly fetched cursor, then closes
		// it and fetches again until no column rows remain. The custom table itself is dropped
		// last.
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
		Activity housekeeping = housekeeping();
		dropTable(housekeeping, "CUST_PRODUCT");
		housekeeping.findViewById(R.id.products).performClick();
		Activity list = AppDriver.next(housekeeping);
		// Without the table, the product list finishes itself and starts a message screen that
		// names the missing table.
		assertTrue(list.isFinishing());
		Activity message = AppDriver.next(list);
		assertEquals(MessageScreen.class, message.getClass());
		assertTrue(AppDriver.texts(message).contains("Custom Product table"));
	}

	// ---- an order takes products: from the list, the catalog and by barcode

	@Test
	public void orderTakesProductFromTheList() {
		addBoltsAndNuts();
		OrderNewEdit order = OrderEntryTest.openOrder(R.id.order_entry);
		order.findViewById(R.id.get_product_from_db).performClick();
		Intent request = shadowOf(order).peekNextStartedActivityForResult().intent;
		Activity picker = AppDriver.next(order);
		// Tapping a row in the picker chooses that product and finishes the picker.
		tap((ListView) picker.findViewById(R.id.list), "Nuts");
		assertTrue(picker.isFinishing());
		AppDriver.returnResult(order, picker, request);
		// After the result is handed back, the order shows the chosen product's name and price.
		assertEquals("Nuts", shown(order, R.id.orderproduct));
		assertEquals("1.25", shown(order, R.id.prod_price));
	}

	@Test
	public void orderTakesProductFromTheCatalog() throws Exception {
		addBoltsAndNuts();
		OrderNewEdit order = OrderEntryTest.openOrder(R.id.order_entry);
		order.findViewById(R.id.catalog).performClick();
		Intent request = shadowOf(order).peekNextStartedActivityForResult().intent;
		Activity catalog = AppDriver.next(order);
		ListView list = (ListView) catalog.findViewById(R.id.list);
		// The catalog rows are not checked until the adapter holds both products. The loop polls
		// at most 100 times, 20 ms apart, so for about 2 seconds, and stops as soon as the count
		// reaches 2.
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
			Thread.sleep(20);
			idle();
		}
		// Each catalog row flattens to the product name and then its price.
		assertEquals("Bolts\n2.50\nNuts\n1.25\n", rows(list));

		// A long press opens the product and leaves the catalog open.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		Activity edit = AppDriver.next(catalog);
		assertTrue(rows((ListView) edit.findViewById(R.id.productEditList)).contains("Nuts"));
		assertFalse(catalog.isFinishing());

		tap(list, "Bolts");
		// A plain tap, unlike the long press, picks the product and finishes the catalog.
		assertTrue(catalog.isFinishing());
		AppDriver.returnResult(order, catalog, request);
		assertEquals("Bolts", shown(order, R.id.orderproduct));
		assertEquals("2.50", shown(order, R.id.prod_price));
	}

	/** Presses scancode and answers the scan request as the scanner app would. */
	static void scan(OrderNewEdit order, String barcode) {
		order.findViewById(R.id.scancode).performClick();
		// getNext removes the request, unlike peek, so each call to scan consumes its own request.
		Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
		// The intent's action must be the scan action of the external scanner app.
		assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
		Intent answer = new Intent().putExtra("SCAN_RESULT", barcode).putExtra("SCAN_RESULT_FORMAT", "EAN_13");
		// The answer carries SCAN_RESULT and its format, and it is delivered to the order as that
		// app's result would be.
		shadowOf(order).receiveResult(request, Activity.RESULT_OK, answer);
	}

	@Test
	public void orderTakesProductByBarcode() {
		addBoltsAndNuts();
		OrderNewEdit order = OrderEntryTest.openOrder(R.id.order_entry);
		MainDbAdapter db = new MainDbAdapter(order);
		db.open();
		db.getProductColumnName();
		android.database.Cursor c = db.fetchProduct_byName("Nuts");
		// Column 0 of the by-name cursor holds the product id, which is compared below with the id
		// field the order shows.
		String nutsId = c.getString(0);
		c.close();
		c = db.fetchProduct_byName("Bolts");
		String boltsId = c.getString(0);
		c.close();

		// Not in PRODUCT_HELPER: found by the product table's barcode column.
		scan(order, "222");
		assertEquals("Nuts", shown(order, R.id.orderproduct));
		assertEquals("1.25", shown(order, R.id.prod_price));
		assertEquals(nutsId, shown(order, R.id.scr_prodId_from_db));

		// PRODUCT_HELPER (filled by the product import) is asked first.
		db.createProductHelper(boltsId, "Bolts", null, "999");
		db.close();
		scan(order, "999");
		assertEquals("Bolts", shown(order, R.id.orderproduct));
		assertEquals("2.50", shown(order, R.id.prod_price));
		assertEquals(boltsId, shown(order, R.id.scr_prodId_from_db));

		// An unknown barcode only shows a toast. The product already chosen stays on the order.
		scan(order, "000");
		assertEquals("No product with barcode 000 was found.", ShadowToast.getTextOfLatestToast());
		assertEquals("Bolts", shown(order, R.id.orderproduct));
	}

	// ---- Vendor, from Housekeeping

	@Test
	public void vendorsButtonShowsOnlyWhenVendorsAreUsed() {
		Activity housekeeping = housekeeping();
		// With default settings, the vendors button is shown.
		assertEquals(View.VISIBLE, housekeeping.findViewById(R.id.vendors).getVisibility());
		MainDbAdapter db = new MainDbAdapter(housekeeping);
		db.open();
		// Turning the vendor option off, followed by a new Housekeeping screen, hides the button
		// entirely.
		db.setVendorOption("N");
		db.close();
		housekeeping = housekeeping();
		assertEquals(View.GONE, housekeeping.findViewById(R.id.vendors).getVisibility());
	}

	@Test
	public void vendorsAreAddedEditedAndDeleted() throws Exception {
		Activity housekeeping = housekeeping();
		housekeeping.findViewById(R.id.vendors).performClick();
		Activity vendors = AppDriver.next(housekeeping);
		// The insert menu item shows the vendor form inside the same activity, so no new screen is
		// taken.
		menu(vendors, R.string.vn_menu_insert);
		ListView form = (ListView) vendors.findViewById(R.id.vendorEditList);
		click(vendors, R.id.confirm);
		// Confirming with no name is refused with a toast.
		assertEquals(vendors.getString(R.string.vn_empty_vendor_name), ShadowToast.getTextOfLatestToast());
		type(form, "NAME", "Acme");
		type(form, "PHONE1", "555-0101");
		click(vendors, R.id.confirm);
		menu(vendors, R.string.vn_menu_insert);
		type((ListView) vendors.findViewById(R.id.vendorEditList), "NAME", "Globex");
		click(vendors, R.id.confirm);
		// The list and the form are looked up again after each step instead of being reused,
		// because both live in this one activity.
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
		// Delete needs the confirmation dialog before the vendor goes.
		click(vendors, R.id.delete);
		confirmDialog();
		list = (ListView) vendors.findViewById(R.id.list);
		assertEquals("Acme Corp\n", rows(list));

		tap(list, "Acme Corp");
		type((ListView) vendors.findViewById(R.id.vendorEditList), "NAME", "Dropped");
		// Cancel discards the name typed into the form, so the list still shows the stored name.
		click(vendors, R.id.cancel);
		assertEquals("Acme Corp\n", rows((ListView) vendors.findViewById(R.id.list)));

		// The vendor's EMAIL1, EMAIL2 and NOTES are NULL; the backup writes them as empty fields.
		housekeeping.findViewById(R.id.file_manager).performClick();
		Activity fm = AppDriver.next(housekeeping);
		((TabHost) fm.findViewById(R.id.tabhost)).setCurrentTab(2);
		fm.findViewById(R.id.btnExportVendors).performClick();
		FilesTest.expectToast("Exported to MobileRoadWarrior/backups on your SD card.");
		String backup = FilesTest.read(FilesTest.backup("vendor", "tsv"));
		// Four tabs lie between the name and PHONE1, so three empty fields, and five tabs follow
		// the phone number before the newline.
		assertTrue(backup, backup.endsWith("\nAcme Corp\t\t\t\t555-0101\t\t\t\t\t\n"));
	}
}

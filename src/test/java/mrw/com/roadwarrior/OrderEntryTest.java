/*
 * Robolectric tests that drive the order screen end to end. AppDriver launches the app and hands
 * over each started activity, helpers fill the form fields and read the cart table back as text,
 * and rows() queries the app's SQLite file directly to check what the screen saved. fillOrder
 * builds one fixed document whose figures assertSaved and the email and preview tests all expect,
 * so changing its prices means changing every expected total. Tests whose save runs on a thread
 * poll the main looper through started() or idle it before asserting.
 */
package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest {

	/** MainMenu -> orders -> OrderMenu -> the given entry button -> OrderNewEdit. */
	static OrderNewEdit openOrder(int entryButton) {
		// Every test that opens an order this way expects it to become document 1, as the file
		// names and the stored next number below show.
		Activity main = AppDriver.launch();
		main.findViewById(R.id.orders).performClick();
		Activity menu = AppDriver.next(main);
		assertEquals(OrderMenu.class, menu.getClass());
		menu.findViewById(entryButton).performClick();
		// AppDriver.next returns the activity the click started, and the cast fails if the button
		// led anywhere other than OrderNewEdit.
		return (OrderNewEdit) AppDriver.next(menu);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Adds a product through the product fields and add_product. */
	static void addProduct(Activity a, String name, String price, String qty, String disc, boolean taxable) {
		type(a, R.id.orderproduct, name);
		type(a, R.id.prod_price, price);
		type(a, R.id.prod_qty, qty);
		type(a, R.id.prod_disc, disc);
		// The product fields keep what was typed after the click, so a second call overwrites
		// every one of them, including setting the discount back to empty.
		a.findViewById(taxable ? R.id.prod_taxable_y : R.id.prod_taxable_n).performClick();
		a.findViewById(R.id.add_product).performClick();
	}

	/** The cart table's rows after the header, each as "name|price|qty|tax|total". */
	static String cart(Activity a) {
		TableLayout table = (TableLayout) a.findViewById(R.id.myTableLayout);
		StringBuilder out = new StringBuilder();
		// Row 0 is the header, and column 0 of each row is skipped because it holds the trash
		// control that cartLineLoadsBackAndItsTrashDeletesIt clicks.
		for (int r = 1; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 1; c < row.getChildCount(); c++) {
				// Cells are joined with '|' and the last cell ends the line, so a blank cell
				// leaves an empty field, as in the discount row's trailing '-|'.
				out.append(((TextView) row.getChildAt(c)).getText()).append(c < row.getChildCount() - 1 ? "|" : "\n");
			}
		}
		return out.toString();
	}

	/** Client, two products (one with 10% off, taxed at 8%), S&H and a payment. */
	static void fillOrder(Activity a) {
		type(a, R.id.orderclient, "Acme Stores");
		type(a, R.id.email, "buyer@acme.test");
		type(a, R.id.bill_addr, "1 Main St");
		((CheckBox) a.findViewById(R.id.save_this_client)).setChecked(true);
		type(a, R.id.order_tax_rate, "8");
		// The rate is set before the products are added, and the expected Widget tax of $1.44 is
		// 8% of its $18.00.
		a.findViewById(R.id.change_tax_rate).performClick();
		addProduct(a, "Widget", "10.00", "2", "10", true);
		// An empty discount adds no discount row for Gadget, so the cart ends up with three lines.
		addProduct(a, "Gadget", "5.50", "3", "", false);
		type(a, R.id.ship_n_handle, "4");
		type(a, R.id.amount_paid, "20");
	}

	static String[] rows(Activity a, String sql, String... args) {
		// Opens the app's database file by its path with flags 0, which means read-write, so the
		// queries see what the screen committed without going through MainDbAdapter.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				a.getDatabasePath(MainDbAdapter.DATABASE_NAME).getPath(), null, 0);
		Cursor c = db.rawQuery(sql, args);
		String[] out = new String[c.getCount()];
		// The array is sized from getCount before the loop, and each row's columns are joined with
		// '|'.
		for (int i = 0; c.moveToNext(); i++) {
			StringBuilder s = new StringBuilder();
			for (int k = 0; k < c.getColumnCount(); k++) {
				s.append(k > 0 ? "|" : "").append(c.getString(k));
			}
			out[i] = s.toString();
		}
		// Each call opens its own connection, so both the cursor and the connection are closed
		// before returning.
		c.close();
		db.close();
		return out;
	}

	/** The cart, totals and saved rows of the document fillOrder makes, as just_save leaves them. */
	static void assertSaved(OrderNewEdit order) {
		// Worked figures: Widget 2 x $10.00 = $20.00, less the 10% discount of $1.00 a unit, gives
		// $18.00; 8% tax adds $1.44 for $19.44. Gadget 3 x $5.50 = $16.50 untaxed. With $4 S&H the
		// total is $39.94, and $20 paid leaves $19.94.
		assertEquals("Widget|$10.00|2|T|$19.44\n10.0% Discount for Widget|-$1.00|2|-|\n"
				+ "Gadget|$5.50|3|-|$16.50\n", cart(order));
		assertEquals("$39.94", text(order, R.id.total));
		assertEquals("$19.94", text(order, R.id.payment_balance));
		order.findViewById(R.id.just_save).performClick();
		// Saving ends with the screen finishing, and the queries that follow read what it stored.
		assertTrue(order.isFinishing());
		// Each product, the discount line included, is stored as its own PRODUCT row of document
		// 1.
		String q = "select CURR_ORD_FIELD_NAME, CURR_ORD_FIELD_VALUE, CURR_ORD_PROD_NAME, CURR_ORD_PROD_PRICE,"
				+ " CURR_ORD_PROD_AMT, CURR_ORD_PROD_TAXABLE from CUSTOM_ORDER where ORD_NBR_FIELD_NAME = 1"
				+ " and CURR_ORD_FIELD_NAME in ('PRODUCT', 'CLIENT_NAME', 'S_H', 'ORD_TOTAL', 'PAY_BALANCE')";
		// A discount row stores 'Discount' as its price, the percentage as its amount and '%' as
		// its taxable value. Because the query has no order by, this list relies on the rows
		// coming back in the order they were written.
		assertEquals(Arrays.asList("PRODUCT||Widget|10.00|2|Yes", "PRODUCT||Widget|Discount|10|%",
				"PRODUCT|-1|Gadget|5.50|3|No", "S_H|4||||", "ORD_TOTAL|$39.94||||",
				"PAY_BALANCE|$19.94||||", "CLIENT_NAME|Acme Stores||||"),
				Arrays.asList(rows(order, q)));
		// Saving document 1 moves the stored next number on to 2.
		assertEquals("2", rows(order, "select value from MASTER where attribute = 'NEXT_ORDER_NBR'")[0]);
		assertEquals("Acme Stores|1 Main St|buyer@acme.test", rows(order, "select _NAME, _BADDR, _EMAIL1 from CUST_CLIENT")[0]);
	}

	@Test
	public void fullFormSavesTheDocument() {
		OrderNewEdit order = openOrder(R.id.order_entry);
		// order_entry opens the seven-tab form. simpleFormSavesTheDocument runs the same fill on
		// the two-tab form and expects identical saved rows.
		assertEquals(7, ((TabHost) order.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
		fillOrder(order);
		assertSaved(order);
	}

	@Test
	public void simpleFormSavesTheDocument() {
		OrderNewEdit order = openOrder(R.id.order_entry_simple);
		assertEquals(2, ((TabHost) order.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
		fillOrder(order);
		assertSaved(order);
	}

	/** Runs the main looper until the screen has started an activity (the save runs on a thread). */
	static Intent started(Activity a) throws InterruptedException {
		// Runs up to 600 rounds of 50 ms, about 30 seconds in all. Each round idles the main
		// looper so that posted work runs, then returns the first started intent it finds.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		// Reaching the limit fails the test instead of returning null.
		throw new AssertionError("nothing started");
	}

	/** Company name and a PNG logo, as Customize stores them in MASTER. */
	static void setCompany(Activity a) throws Exception {
		// The PNG is written to external storage and its path is stored through MainDbAdapter; the
		// email test then expects the document to embed an inline image.
		File logo = new File(Environment.getExternalStorageDirectory(), "logo.png");
		try (FileOutputStream out = new FileOutputStream(logo)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MainDbAdapter db = new MainDbAdapter(a);
		db.open();
		db.setMyCompanyName("Road Supplies Inc");
		db.getMyCompanyLogo();
		db.setMyCompanyLogo(logo.getPath());
		db.close();
	}

	static String read(Uri file) throws Exception {
		// Reads the document from the URI's path as a local file and decodes it as UTF-8.
		return new String(Files.readAllBytes(new File(file.getPath()).toPath()), "UTF-8");
	}

	/** The document's text without tags, blanks squeezed. */
	static String plain(String html) {
		// Tags become spaces before whitespace is collapsed, so adjacent table cells read as
		// 'Widget 2 $10.00 ...' in the expectations.
		return html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ");
	}

	@Test
	public void saveAndEmailSendsTheDocument() throws Exception {
		OrderNewEdit order = openOrder(R.id.order_entry);
		setCompany(order);
		fillOrder(order);
		// Save and email runs on a thread, so the chooser is waited for with started() rather than
		// read at once.
		order.findViewById(R.id.save_and_email_order).performClick();
		Intent chooser = started(order);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("buyer@acme.test", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		Uri doc = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The file name contains the date exactly as order_date shows it, so the expected path is
		// built from that field.
		String name = "Doc 1 __ " + text(order, R.id.order_date) + ".html";
		assertEquals(new File(Utility.MRW_DIR_DOCUMENTS, name).getPath(), doc.getPath());
		String html = read(doc);
		assertTrue(html.contains("<img src=\"data:image/jpeg;base64,"));
		String body = plain(html);
		// Each fragment is the flattened text of one line or total. The Widget line reads
		// quantity, unit price, net $18.00, tax $1.44 and total $19.44; Gadget has no tax cell,
		// which leaves $16.50 shown twice.
		for (String part : new String[] {"Road Supplies Inc", "Invoice", "Acme Stores 1 Main St buyer@acme.test",
				"Widget 2 $10.00 $18.00 $1.44 $19.44", "10.0% Discount for Widget 2 -$1.00",
				"Gadget 3 $5.50 $16.50 $16.50", "S&H: $4.00", "Total: $39.94", "Paid: $20.00", "Total Due: $19.94"}) {
			assertTrue(part + " in " + body, body.contains(part));
		}
		// Emailing also saves: the next number advances to 2 and the screen finishes.
		assertEquals("2", rows(order, "select value from MASTER where attribute = 'NEXT_ORDER_NBR'")[0]);
		assertTrue(order.isFinishing());
	}

	@Test
	public void previewOpensTheBrowserThenOffersEmail() throws Exception {
		OrderNewEdit order = openOrder(R.id.order_entry);
		fillOrder(order);
		order.findViewById(R.id.preview_print_order).performClick();
		// Preview starts its chooser synchronously, so here the intent is read at once without
		// polling.
		Intent chooser = shadowOf(order).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		String name = "Doc 1 __ " + text(order, R.id.order_date) + ".html";
		assertEquals(new File(Utility.MRW_DIR_DOCUMENTS, name).getPath(), view.getData().getPath());
		assertTrue(plain(read(view.getData())).contains("Total Due: $19.94"));

		// Coming back from the browser with RESULT_CANCELED brings up the follow-up dialog, which
		// offers two items: the html email and Cancel.
		shadowOf(order).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = dialog.getListView().getAdapter();
		assertEquals(2, items.getCount());
		assertEquals("Save and Email (.html)\nyou didn't create PDF", items.getItem(0).toString());
		assertEquals("Cancel", items.getItem(1).toString());
		// Picking the first item saves and emails on a thread, hence the wait through started().
		shadowOf(dialog).clickOnItem(0);
		Intent send = started(order);
		assertEquals(Intent.ACTION_SEND, ((Intent) send.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void aReturnPreviewedThenEmailedSignsEachLineOnce() throws Exception {
		OrderNewEdit order = openOrder(R.id.order_entry);
		fillOrder(order);
		// The document type is chosen by its visible label, and the looper is idled afterwards so
		// the selection is handled before preview.
		Spinner docType = (Spinner) order.findViewById(R.id.doc_name);
		for (int i = 0; i < docType.getCount(); i++) {
			if ("Return".equals(docType.getItemAtPosition(i))) {
				docType.setSelection(i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		order.findViewById(R.id.preview_print_order).performClick();
		Intent chooser = shadowOf(order).getNextStartedActivity();
		shadowOf(order).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent send = started(order).getParcelableExtra(Intent.EXTRA_INTENT);
		String body = plain(read((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));
		// A Return adds a '-' cell to each line. Going through both preview and email must leave
		// exactly one such cell, so a doubled '- -' anywhere fails the test.
		assertTrue(body, body.contains("Widget 2 $10.00 $18.00 $1.44 - $19.44") && !body.contains("- -"));
	}

	@Test
	public void costRowsCountOnceHoweverOftenTheCartIsTotalled() {
		OrderNewEdit order = openOrder(R.id.order_entry);
		fillOrder(order);
		MainDbAdapter db = new MainDbAdapter(order);
		db.open();
		// A Cost row for Widget is written straight into CURRENT_ORDER, bypassing the screen.
		db.insertCurrentOrderProdField("PRODUCT", "", "Widget", "Cost", "4", "");
		db.close();
		// The two S&H edits give the screen two chances to total the cart again. A cost of 4 times
		// Widget's quantity of 2 is 8.0, and counting it twice would give 16.0.
		type(order, R.id.ship_n_handle, "5");
		type(order, R.id.ship_n_handle, "4");
		assertEquals("8.0", rows(order, "select CURR_ORD_FIELD_VALUE from CURRENT_ORDER"
				+ " where CURR_ORD_FIELD_NAME = 'ORD_TOTAL_COST'")[0]);
	}

	@Test
	public void cartLineLoadsBackAndItsTrashDeletesIt() {
		OrderNewEdit order = openOrder(R.id.order_entry);
		fillOrder(order);
		TabHost tabs = (TabHost) order.findViewById(R.id.tabhost);
		// Tab 4 shows the cart. Tapping the Gadget row (after the header, Widget and its discount)
		// loads that line back into the product tab, index 3, with the price shown as 5.5.
		tabs.setCurrentTab(4);
		TableLayout table = (TableLayout) order.findViewById(R.id.myTableLayout);
		table.getChildAt(3).performClick();
		assertEquals(3, tabs.getCurrentTab());
		assertEquals("Gadget", text(order, R.id.orderproduct));
		assertEquals("5.5", text(order, R.id.prod_price));
		assertEquals("3", text(order, R.id.prod_qty));
		assertTrue(((RadioButton) order.findViewById(R.id.prod_taxable_n)).isChecked());

		((TableRow) table.getChildAt(3)).getChildAt(0).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cart(order).contains("Gadget"));
		((TableRow) table.getChildAt(3)).getChildAt(0).performClick();
		confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to delete item Gadget\n from your Cart?",
				shadowOf(confirm).getMessage().toString());
		// Confirming removes Gadget: $39.94 less $16.50 is $23.44, and $20 paid leaves $3.44.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Widget|$10.00|2|T|$19.44\n10.0% Discount for Widget|-$1.00|2|-|\n", cart(order));
		assertEquals("$23.44", text(order, R.id.total));
		assertEquals("$3.44", text(order, R.id.payment_balance));
	}

	@Test
	public void copyGivesTheNextNumber() {
		OrderNewEdit order = openOrder(R.id.order_entry);
		fillOrder(order);
		// Document 1 is saved first and then reopened with the extras the order list sends, which
		// load it back by number from CUSTOM_ORDER.
		order.findViewById(R.id.just_save).performClick();
		// document 1 opened again as the order list opens it
		Intent edit = new Intent(order, OrderNewEdit.class).putExtra("cameFrom", "OrderList")
				.putExtra("currOrdId", 1).putExtra("orderTableName", "CUSTOM_ORDER");
		OrderNewEdit copy = Robolectric.buildActivity(OrderNewEdit.class, edit).setup().get();
		assertEquals("1", text(copy, R.id.order_number));
		assertEquals("Acme Stores", text(copy, R.id.orderclient));
		// copy_doc gives the loaded document the next number, 2. Saving it then writes a second
		// set of the same three product rows and moves the stored next number to 3.
		copy.findViewById(R.id.copy_doc).performClick();
		assertEquals("2", text(copy, R.id.order_number));
		copy.findViewById(R.id.just_save).performClick();
		String q = "select ORD_NBR_FIELD_NAME, CURR_ORD_PROD_NAME from CUSTOM_ORDER where CURR_ORD_FIELD_NAME = 'PRODUCT'"
				+ " order by ORD_NBR_FIELD_NAME, _id";
		assertEquals(Arrays.asList("1|Widget", "1|Widget", "1|Gadget", "2|Widget", "2|Widget", "2|Gadget"),
				Arrays.asList(rows(copy, q)));
		assertEquals("3", rows(copy, "select value from MASTER where attribute = 'NEXT_ORDER_NBR'")[0]);
	}

	@Test
	public void cancelDiscardsAfterConfirming() {
		OrderNewEdit order = openOrder(R.id.order_entry);
		fillOrder(order);
		order.findViewById(R.id.cancel_order).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Declining the dialog keeps the screen open, with all three PRODUCT rows still in
		// CURRENT_ORDER.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!order.isFinishing() && rows(order, "select * from CURRENT_ORDER"
				+ " where CURR_ORD_FIELD_NAME = 'PRODUCT'").length == 3);
		order.findViewById(R.id.cancel_order).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(order.isFinishing());
		// Confirming clears the working rows, writes nothing to CUSTOM_ORDER and leaves the next
		// number at 1.
		assertEquals(0, rows(order, "select * from CURRENT_ORDER"
				+ " where CURR_ORD_FIELD_NAME in ('PRODUCT', 'CLIENT_NAME', 'TAX_PCNT')").length);
		assertEquals(0, rows(order, "select * from CUSTOM_ORDER").length);
		assertEquals("1", rows(order, "select value from MASTER where attribute = 'NEXT_ORDER_NBR'")[0]);
	}

	@Test
	public void priceCalculatorFromTheOrderMenu() {
		OrderNewEdit order = openOrder(R.id.order_entry);
		// Menu item 107 opens PriceCalculator.
		shadowOf(order).clickMenuItem(107);
		Activity calc = AppDriver.next(order);
		assertEquals(PriceCalculator.class, calc.getClass());
		assertEquals("$", text(calc, R.id.currency_sign_1));
		type(calc, R.id.original_price, "100");
		type(calc, R.id.discount_percent, "10");
		type(calc, R.id.markup_percent, "20");
		type(calc, R.id.additional_fee, "5");
		type(calc, R.id.additional_discount, "3");
		calc.findViewById(R.id.calculate).performClick();
		// Expected: 100 less 10% is 90, plus 20% markup is 108, plus the $5 fee is 113, and less
		// the $3 extra discount is 110. That is $10 above the original price.
		assertEquals("$110.00", text(calc, R.id.new_price));
		assertEquals("$10.00", text(calc, R.id.price_difference));

		type(calc, R.id.markup_percent, "");
		type(calc, R.id.additional_fee, "");
		type(calc, R.id.additional_discount, "2.5");
		calc.findViewById(R.id.calculate).performClick();
		// With markup and fee left blank: 100 less 10% is 90, and less 2.5 is 87.50, a difference
		// of -$12.50.
		assertEquals("$87.50", text(calc, R.id.new_price));
		assertEquals("-$12.50", text(calc, R.id.price_difference));

		// Input that does not parse shows the calculation-error toast. A discount over 100 percent
		// shows its own toast and leaves the previous result in new_price.
		type(calc, R.id.additional_fee, "5,x");
		calc.findViewById(R.id.calculate).performClick();
		assertEquals(calc.getString(R.string.dsc_calculation_err), ShadowToast.getTextOfLatestToast());
		type(calc, R.id.additional_fee, "");
		type(calc, R.id.discount_percent, "100.5");
		calc.findViewById(R.id.calculate).performClick();
		assertEquals(calc.getString(R.string.dsc_disc_persent_err), ShadowToast.getTextOfLatestToast());
		assertEquals("$87.50", text(calc, R.id.new_price));
	}

	@Test
	public void addProductRefusesNoNameAndABadPrice() {
		OrderNewEdit order = openOrder(R.id.order_entry_simple);
		// A name of only blanks, and a price with a letter O in place of zero, are each refused
		// with a toast. Neither reaches the cart table or CURRENT_ORDER.
		addProduct(order, " ", "10", "1", "", true);
		assertEquals("Enter Product Name, please", ShadowToast.getTextOfLatestToast());
		addProduct(order, "Widget", "1O.5", "1", "", true);
		assertEquals("Product Price must be a number", ShadowToast.getTextOfLatestToast());
		assertEquals("", cart(order));
		assertEquals(0, rows(order, "select * from CURRENT_ORDER where CURR_ORD_FIELD_NAME = 'PRODUCT'").length);
	}
}

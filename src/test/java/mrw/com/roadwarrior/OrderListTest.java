/*
 * Robolectric tests for the document list, its paging, deletion, search and the trial limit on new
 * documents. saveDoc writes documents straight into CUSTOM_ORDER through MainDbAdapter, and the
 * screens are then reached from the main menu through AppDriver. Each list screen is awaited with
 * loaded(), because its rows arrive from a loader thread behind a progress dialog. rows() and
 * numbers() read the list's table back as text so that assertions can compare order and content,
 * and OrderEntryTest's helpers are reused to open and query a single document.
 */
package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	/** Saves a document as OrderNewEdit.saveCurrOrderToOrderDb does: old rows out, one row a field. */
	static void saveDoc(MainDbAdapter db, int nbr, String type, String status, String date,
			String balance, String client, String payMethod) {
		// Removing the number's old rows first means a repeated call replaces the document instead
		// of adding to it. Each call writes six field rows and one PRODUCT row.
		db.deleteOrders("CUSTOM_ORDER", nbr);
		String[][] fields = { { "DOCUMENT_TYPE", type }, { "STATUS", status }, { "DATE", date },
				{ "PAY_BALANCE", balance }, { "CLIENT_NAME", client }, { "PAY_METHOD", payMethod } };
		for (String[] f : fields) {
			db.insertOrderProdField("CUSTOM_ORDER", nbr, f[0], f[1], "", "", "", "");
		}
		db.insertOrderProdField("CUSTOM_ORDER", nbr, "PRODUCT", "1", "Widget", "$10.00", "2", "Y");
	}

	/** The app started, with three documents saved. */
	static Activity appWithThreeDocs() {
		Activity main = AppDriver.launch();
		MainDbAdapter db = new MainDbAdapter(main);
		db.open();
		// Documents 2 and 3 share a date, and documents 1 and 3 share a client; the search test
		// uses this to tell its criteria apart.
		saveDoc(db, 1, "Order", "Open", "03-05-2026", "$0.00", "Acme", "Cash");
		saveDoc(db, 2, "Invoice", "Close", "04-10-2026", "$40.00", "Bolt Co", "Check");
		saveDoc(db, 3, "Quote", "Open", "04-10-2026", "$75.00", "Acme", "Check");
		db.close();
		return main;
	}

	/** MainMenu -> orders -> OrderMenu. */
	static Activity orderMenu(Activity main) {
		main.findViewById(R.id.orders).performClick();
		Activity menu = AppDriver.next(main);
		assertEquals(OrderMenu.class, menu.getClass());
		return menu;
	}

	@Test
	public void theTrialAllowsFiftyDocumentsAndNoMore() {
		Activity main = AppDriver.launch();
		MainDbAdapter db = new MainDbAdapter(main);
		db.open();
		// With fifty saved documents the entry button still shows. A fifty-first document hides
		// both entry buttons on a newly opened menu.
		for (int nbr = 1; nbr <= 50; nbr++) {
			saveDoc(db, nbr, "Invoice", "Open", "03-05-2026", "$0.00", "Acme", "Cash");
		}
		assertEquals(View.VISIBLE, orderMenu(main).findViewById(R.id.order_entry).getVisibility());
		saveDoc(db, 51, "Invoice", "Open", "03-05-2026", "$0.00", "Acme", "Cash");
		db.close();
		Activity menu = orderMenu(main);
		assertEquals(View.GONE, menu.findViewById(R.id.order_entry).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.order_entry_simple).getVisibility());
	}

	/** MainMenu -> orders -> OrderMenu -> all_orders, loaded. */
	static Activity allOrders(Activity main) {
		Activity menu = orderMenu(main);
		menu.findViewById(R.id.all_orders).performClick();
		return loaded(AppDriver.next(menu));
	}

	private static Activity search(Activity main) {
		Activity menu = orderMenu(main);
		menu.findViewById(R.id.search_orders).performClick();
		return AppDriver.next(menu);
	}

	/** Waits for the list's loader thread, which closes the progress dialog when done. */
	static Activity loaded(Activity list) {
		// Takes the latest dialog as the list's progress dialog and polls up to 500 times, 10 ms
		// apart, idling the main looper so the loader's completion can run. A dialog still showing
		// after that fails the test.
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 500 && progress.isShowing(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
		return list;
	}

	/** The list's rows below the header, one string a row: "type nbr|status|date|balance|client". */
	static List<String> rows(Activity list) {
		TableLayout table = (TableLayout) list.findViewById(R.id.myTableLayout);
		List<String> out = new ArrayList<String>();
		// Row 0 is the header and column 0 of each row holds the mark control, so both are
		// skipped. Type labels come out as three letters, as in 'Quo 3'.
		for (int r = 1; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			StringBuilder s = new StringBuilder();
			for (int c = 1; c < row.getChildCount(); c++) {
				s.append(c > 1 ? "|" : "").append(((TextView) row.getChildAt(c)).getText());
			}
			out.add(s.toString());
		}
		return out;
	}

	private static List<String> numbers(Activity list) {
		List<String> out = new ArrayList<String>();
		for (String row : rows(list)) {
			// The number sits between the first space and the first '|', so 'Quo 3|Open|...' gives
			// '3'.
			out.add(row.substring(row.indexOf(' ') + 1, row.indexOf('|')));
		}
		return out;
	}

	/**
	 * Index 0 is the header row, so index r is the r-th document on the page.
	 */
	static TableRow row(Activity list, int r) {
		return (TableRow) ((TableLayout) list.findViewById(R.id.myTableLayout)).getChildAt(r);
	}

	@Test
	public void allOrdersListsNewestFirstAndTapOpensTheDocument() {
		Activity list = allOrders(appWithThreeDocs());

		// Documents are listed newest number first: 3, 2, then 1.
		assertEquals(Arrays.asList("Quo 3|Open|04-10-2026|$75.00|Acme", "Inv 2|Close|04-10-2026|$40.00|Bolt Co",
				"Ord 1|Open|03-05-2026|$0.00|Acme"), rows(list));
		row(list, 2).performClick();
		// Peeking leaves the intent queued for AppDriver.next and keeps a copy for the result
		// handed back to the list later.
		Intent edit = shadowOf(list).peekNextStartedActivity();
		OrderNewEdit order = (OrderNewEdit) AppDriver.next(list);
		assertEquals("2", OrderEntryTest.text(order, R.id.order_number));
		assertEquals("Bolt Co", OrderEntryTest.text(order, R.id.orderclient));
		OrderEntryTest.type(order, R.id.orderclient, "Bolt Works");
		order.findViewById(R.id.just_save).performClick();
		assertTrue(order.isFinishing());
		assertEquals(Arrays.asList("Bolt Works"), Arrays.asList(OrderEntryTest.rows(order,
				"select CURR_ORD_FIELD_VALUE from CUSTOM_ORDER where ORD_NBR_FIELD_NAME = 2 and CURR_ORD_FIELD_NAME = 'CLIENT_NAME'")));
		// Resaving replaced the document's rows, so number 2 still has exactly one PRODUCT row.
		assertEquals(1, OrderEntryTest.rows(order, "select _id from CUSTOM_ORDER where ORD_NBR_FIELD_NAME = 2 and CURR_ORD_FIELD_NAME = 'PRODUCT'").length);
		// Handing the result back reloads the list, which keeps its order and now shows the
		// renamed client.
		AppDriver.returnResult(list, order, edit);
		assertEquals(Arrays.asList("3", "2", "1"), numbers(loaded(list)));
		assertEquals("Inv 2|Close|04-10-2026|$40.00|Bolt Works", rows(list).get(1));
	}

	@Test
	public void markedDocumentsAreDeletedWithTheirSignaturesAfterConfirming() throws Exception {
		Activity main = appWithThreeDocs();
		// A signature file named after document 2 is expected to vanish along with that document.
		File sig = new File(Utility.MRW_DIR_SIGNATURE, "2_S.txt");
		sig.getParentFile().mkdirs();
		FileWriter w = new FileWriter(sig);
		w.write("signed\n");
		w.close();
		Activity list = allOrders(main);

		row(list, 3).getChildAt(0).performClick(); // mark doc 1, then unmark it
		row(list, 3).getChildAt(0).performClick();
		row(list, 2).getChildAt(0).performClick(); // mark doc 2
		row(list, 0).getChildAt(0).performClick(); // the header's trash icon
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The header's trash icon lists only the numbers still marked, here 2, because document 1
		// was marked and then unmarked.
		assertEquals("You are about to delete orders: 2 ?", shadowOf(confirm).getMessage().toString());
		// Declining deletes nothing, as the lookup of document 2's type confirms.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		MainDbAdapter db = new MainDbAdapter(main);
		db.open();
		assertEquals("Invoice", db.get_OrderField("CUSTOM_ORDER", 2, "DOCUMENT_TYPE"));

		shadowOf(list).clickMenuItem(106); // the menu's delete item
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only document 2's rows are gone; documents 1 and 3 keep theirs.
		assertEquals(0, db.fetchOrderByOrdNumber("CUSTOM_ORDER", 2).getCount());
		assertEquals("Quote", db.get_OrderField("CUSTOM_ORDER", 3, "DOCUMENT_TYPE"));
		assertEquals("Order", db.get_OrderField("CUSTOM_ORDER", 1, "DOCUMENT_TYPE"));
		db.close();
		assertFalse(sig.exists());
		row(list, 2).performClick(); // the cleared row opens nothing
		assertEquals(null, shadowOf(list).getNextStartedActivity());
		row(list, 1).getChildAt(0).performClick(); // mark doc 3 and unmark it, then mark doc 1
		row(list, 1).getChildAt(0).performClick();
		row(list, 3).getChildAt(0).performClick();
		row(list, 0).getChildAt(0).performClick();
		// The message follows the current marks: only 1, since document 3 was toggled off.
		assertEquals("You are about to delete orders: 1 ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		row(list, 3).getChildAt(0).performClick(); // unmark doc 1

		shadowOf(list).clickMenuItem(106); // nothing marked now
		assertEquals("No document selected for delete", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forwardShowsTheNextPagePastThirtyDocuments() {
		Activity main = appWithThreeDocs();
		MainDbAdapter db = new MainDbAdapter(main);
		db.open();
		// Twenty-eight more documents make 31, one more than a page of 30. The first page starts
		// at 31, and forward (item 104) opens a page holding only document 1.
		for (int n = 4; n <= 31; n++) {
			saveDoc(db, n, "Order", "Open", "04-11-2026", "$1.00", "Acme", "Cash");
		}
		db.close();
		Activity first = allOrders(main);
		assertEquals(30, rows(first).size());
		assertEquals("31", numbers(first).get(0));

		shadowOf(first).clickMenuItem(104);
		Activity second = loaded(AppDriver.next(first));
		List<String> page2 = numbers(second);
		assertEquals(Arrays.asList("1"), page2); // no row of the first page again

		shadowOf(second).clickMenuItem(104);
		// On the last page, forward shows a toast and starts no activity.
		assertEquals("No more records", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	private static List<String> searchNumbers(Activity search) {
		// Each search starts a new list activity, which is awaited before its numbers are read.
		search.findViewById(R.id.search_go_n_search).performClick();
		return numbers(loaded(AppDriver.next(search)));
	}

	@Test
	public void searchOpensByNumberAndListsByEachCriterion() {
		Activity main = appWithThreeDocs();
		Activity search = search(main);

		((EditText) search.findViewById(R.id.search_ord_number)).setText("2");
		// A number on its own opens that document directly instead of a list.
		search.findViewById(R.id.search_go_n_search).performClick();
		Activity found = AppDriver.next(search);
		assertEquals("2", OrderEntryTest.text(found, R.id.order_number));
		assertEquals("Bolt Co", OrderEntryTest.text(found, R.id.orderclient));
		((EditText) search.findViewById(R.id.search_ord_number)).setText("99");
		search.findViewById(R.id.search_go_n_search).performClick();
		assertEquals(search.getString(R.string.oe_order_not_found), ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.search_ord_number)).setText("99999999999"); // past an int
		search.findViewById(R.id.search_go_n_search).performClick();
		// A number that does not exist and one too large for an int both give the not-found toast,
		// and neither starts a screen.
		assertEquals(search.getString(R.string.oe_order_not_found), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		((EditText) search.findViewById(R.id.search_ord_number)).setText("");

		search.findViewById(R.id.search_ord_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 3 is April, and documents 3 and 2 are dated
		// 04-10-2026.
		picker.updateDate(2026, 3, 10);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("3", "2"), searchNumbers(search));

		((EditText) search.findViewById(R.id.search_ord_client)).setText("Acme");
		// The date is still set, yet document 1, dated 03-05, is listed, so the client search is
		// not narrowed by that date.
		assertEquals(Arrays.asList("3", "1"), searchNumbers(search));
		((EditText) search.findViewById(R.id.search_ord_status)).setText("Close");
		// Close matches only document 2, even though the client field still holds Acme.
		assertEquals(Arrays.asList("2"), searchNumbers(search));
		((EditText) search.findViewById(R.id.search_ord_balance)).setText("$5");
		assertEquals(Arrays.asList("3"), searchNumbers(search));

		Spinner fields = (Spinner) search.findViewById(R.id.search_ord_fld_name);
		// The field spinner is set by its label, and PAY_METHOD Check matches documents 3 and 2.
		for (int i = 0; i < fields.getCount(); i++) {
			if ("PAY_METHOD".equals(fields.getItemAtPosition(i))) {
				fields.setSelection(i);
			}
		}
		((EditText) search.findViewById(R.id.search_ord_fld_value)).setText("Check");
		assertEquals(Arrays.asList("3", "2"), searchNumbers(search));

		// Back at the spinner's first entry, all three documents are listed while the text fields
		// still hold their values.
		fields.setSelection(0);
		assertEquals(Arrays.asList("3", "2", "1"), searchNumbers(search));
	}
}

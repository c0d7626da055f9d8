/*
 * Exercises the client screens end to end under Robolectric, always starting from AppDriver.launch
 * and going through MainMenu and Housekeeping to the Client list. Helpers press menu items, tap
 * list rows and fill ClientEdit fields by column number. After a child screen finishes,
 * AppDriver.returnResult hands its result to the list or order that started it, because the tests
 * have to deliver results by hand. The main looper is idled before views are read, so that posted
 * list and adapter work has run.
 */
package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ContactsStandIn;

/**
 * The runner executes the Android framework code on the JVM, so the screens, database and dialogs
 * here run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

	@Test
	public void housekeepingClientsListsClientsAddedEditedAndDeleted() {
		Client list = clients(AppDriver.launch());

		addClient(list, "Acme");
		addClient(list, "Bolt");
		// The list shows both clients, one per row, in the order given here.
		assertEquals("Acme\nBolt\n", names(list));

		// Position 1 is Bolt, the second row.
		ClientEdit edit = (ClientEdit) open(list, 1);
		// The first edit row is labeled NAME, which shows that column 0 has no row in the form.
		assertEquals("NAME", ((TextView) ((ListView) edit.findViewById(R.id.clientEditList)).getChildAt(0)
				.findViewById(R.id.colName)).getText().toString());
		assertEquals("Bolt", field(edit, 1).getText().toString());
		field(edit, 1).setText("Bolt Ltd");
		edit.findViewById(R.id.confirm).performClick();
		// The edit screen's result is handed back to the list, and the assertion below checks that
		// the list then shows the new name.
		AppDriver.returnResult(list, edit, edit.getIntent());
		assertEquals("Acme\nBolt Ltd\n", names(list));

		edit = (ClientEdit) open(list, 1);
		edit.findViewById(R.id.delete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.getString(R.string.cl_are_you_sure), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work that the dialog's positive button posted, so the delete is done
		// before the result is returned.
		shadowOf(Looper.getMainLooper()).idle();
		AppDriver.returnResult(list, edit, edit.getIntent());
		assertEquals("Acme\n", names(list));
	}

	@Test
	public void clientEditRefusesEmptyAndDuplicateNames() {
		Activity main = AppDriver.launch();
		Client list = clients(main);
		addClient(list, "Acme");
		MainDbAdapter db = new MainDbAdapter(main);
		db.open();
		// With unique client names switched on, a second client called Acme must be refused.
		db.setUniqueNameOptionForClient("Y");
		db.close();

		ClientEdit edit = (ClientEdit) menu(list, R.string.cl_menu_insert);
		// Confirming with an empty name shows the empty-name toast instead of saving.
		edit.findViewById(R.id.confirm).performClick();
		assertEquals(edit.getString(R.string.cl_empty_client_name), ShadowToast.getTextOfLatestToast());
		field(edit, 1).setText("Acme");
		edit.findViewById(R.id.confirm).performClick();
		assertEquals(edit.getString(R.string.cl_duplicate_client_name), ShadowToast.getTextOfLatestToast());
		// A refused save leaves ClientEdit open.
		assertFalse(edit.isFinishing());

		// Kept under its own name, a client is no duplicate of itself.
		edit = (ClientEdit) open(list, 0);
		// Column 4 is the fourth row of the form (row index 3); changing only this field keeps the
		// name at Acme.
		field(edit, 4).setText("555-0101");
		edit.findViewById(R.id.confirm).performClick();
		assertTrue(edit.isFinishing());
		assertEquals("Acme\n", names(list));
	}

	@Test
	public void orderTakesClientFromTheList() {
		Client list = clients(AppDriver.launch());
		addClient(list, "Acme");
		addClient(list, "Bolt");
		OrderNewEdit order = OrderEntryTest.openOrder(R.id.order_entry);

		order.findViewById(R.id.get_client_from_db).performClick();
		// The get_client_from_db button starts the Client list as a picker, so tapping a row
		// returns a result instead of opening ClientEdit.
		Activity pick = AppDriver.next(order);
		click(((Client) pick).getListView(), 1);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		AppDriver.returnResult(order, pick, pick.getIntent());
		assertEquals("Bolt", ((TextView) order.findViewById(R.id.orderclient)).getText().toString());
		// Picking a client also stores its name as the current order's CLIENT_NAME field.
		assertEquals("Bolt", currentOrderField(order, "CLIENT_NAME"));

		// The order's view_client opens ClientEdit on that client.
		order.findViewById(R.id.view_client).performClick();
		ClientEdit edit = (ClientEdit) AppDriver.next(order);
		assertEquals("Bolt", field(edit, 1).getText().toString());
	}

	@Test
	public void orderTakesClientFromContacts() {
		Client list = clients(AppDriver.launch());
		addClient(list, "Bolt");
		ClientEdit bolt = (ClientEdit) open(list, 0);
		field(bolt, 4).setText("555-0200");
		bolt.findViewById(R.id.confirm).performClick();
		// Each entry holds name, phone, e-mail and address, separated by '|'. Bolt has no phone
		// and no address.
		ContactsStandIn.register("Acme|555-0100|acme@example.com|1 Main St", "Bolt||bolt@example.com|");
		OrderNewEdit order = OrderEntryTest.openOrder(R.id.order_entry);

		ClientFromContacts contacts = fromContacts(order);
		// Acme's listing shows each field on its own labeled line.
		assertTrue(AppDriver.texts(contacts).contains("Acme\nPhone: 555-0100\nE-mail: acme@example.com\nAddress: 1 Main St\nBolt\n"));
		click(contacts.getListView(), 0);
		AppDriver.returnResult(order, contacts, contacts.getIntent());
		assertEquals("Acme", ((TextView) order.findViewById(R.id.orderclient)).getText().toString());
		assertEquals("555-0100", ((TextView) order.findViewById(R.id.client_phone)).getText().toString());
		// Picking a contact also adds it to the client table, which a fresh launch lists next to
		// Bolt.
		assertEquals("Acme\nBolt\n", names(clients(AppDriver.launch())));

		// A contact named like a client updates that client once the order's question is confirmed.
		contacts = fromContacts(order);
		click(contacts.getListView(), 1);
		AppDriver.returnResult(order, contacts, contacts.getIntent());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Client table already has client: Bolt"));
		// Confirming the question updates Bolt from the contact; the assertions show which fields
		// change and which are kept.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ClientEdit edit = (ClientEdit) open(clients(AppDriver.launch()), 1);
		assertEquals("Bolt", field(edit, 1).getText().toString());
		assertEquals("555-0200", field(edit, 4).getText().toString()); // kept: the contact has no phone
		assertEquals("bolt@example.com", field(edit, 6).getText().toString());

		// Back picks no contact, and the order keeps its client.
		contacts = fromContacts(order);
		// Back sets no result, so the order's client stays as it was.
		contacts.onBackPressed();
		AppDriver.returnResult(order, contacts, contacts.getIntent());
		assertEquals("Bolt", ((TextView) order.findViewById(R.id.orderclient)).getText().toString());
	}

	@Test
	public void clientsWithoutTheTableShowTheMessage() {
		Activity main = AppDriver.launch();
		MainDbAdapter db = new MainDbAdapter(main);
		db.open();
		// Deleting every CUST_CLIENT_COLUMN entry makes the client table count as missing when
		// Client opens.
		Cursor c = db.fetchCustomAttr("CUST_CLIENT_COLUMN");
		for (boolean more = c.moveToFirst(); more; more = c.moveToNext()) {
			db.deleteCustomAttr(c.getLong(c.getColumnIndexOrThrow("_id")));
		}
		c.close();
		db.close();

		Client list = clients(main);
		// Client finishes at once and starts the message screen, whose text the next assertion
		// checks.
		assertTrue(list.isFinishing());
		Activity message = AppDriver.next(list);
		assertTrue(AppDriver.texts(message).contains("Custom Client table because it doesn't exist yet."));
	}

	/** MainMenu -> myfiles -> Housekeeping -> clients -> the client list. */
	private static Client clients(Activity main) {
		main.findViewById(R.id.myfiles).performClick();
		Activity housekeeping = AppDriver.next(main);
		housekeeping.findViewById(R.id.clients).performClick();
		return (Client) AppDriver.next(housekeeping);
	}

	private static ClientFromContacts fromContacts(OrderNewEdit order) {
		order.findViewById(R.id.add_client_from_contacts).performClick();
		return (ClientFromContacts) AppDriver.next(order);
	}

	private static String currentOrderField(Activity screen, String field) {
		MainDbAdapter db = new MainDbAdapter(screen);
		db.open();
		String value = db.get_CurrentOrderField(field);
		db.close();
		return value;
	}

	/** Adds a client through the list's menu and ClientEdit, and hands the result back. */
	private static void addClient(Client list, String name) {
		ClientEdit edit = (ClientEdit) menu(list, R.string.cl_menu_insert);
		field(edit, 1).setText(name);
		edit.findViewById(R.id.confirm).performClick();
		assertTrue(edit.isFinishing());
		AppDriver.returnResult(list, edit, edit.getIntent());
	}

	/** Selects the screen's menu item of that title; returns the screen it started. */
	private static Activity menu(Activity screen, int title) {
		// RoboMenu builds a menu without a device; onCreateOptionsMenu fills it, and the loop
		// selects items by their shown title.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getTitle().toString().equals(screen.getString(title))) {
				// If no title matches, nothing is selected, AppDriver.next returns null, and the
				// caller's cast gives null.
				screen.onMenuItemSelected(0, item);
			}
		}
		return AppDriver.next(screen);
	}

	/** Taps the list's row at that position; returns the screen it started, if any. */
	private static Activity open(Client list, int position) {
		click(list.getListView(), position);
		return AppDriver.next(list);
	}

	private static void click(ListView view, int position) {
		// Idling first lets the list create its row views; without it, getChildAt could return
		// null.
		shadowOf(Looper.getMainLooper()).idle();
		// The adapter's own id for that row is passed, as a real tap would pass it, so the screen
		// receives the database id.
		view.performItemClick(view.getChildAt(position), position, view.getAdapter().getItemId(position));
	}

	/** The value field of ClientEdit's row for that column; _id, column 0, has no row. */
	private static EditText field(ClientEdit edit, int column) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) edit.findViewById(R.id.clientEditList);
		// _id has no row, so column n sits at child n-1; for example, column 1 (NAME) is child 0.
		return (EditText) rows.getChildAt(column - 1).findViewById(R.id.colValue);
	}

	/** The names the list shows, one a line. */
	private static String names(Client list) {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder out = new StringBuilder();
		// Only the row views the list has created are read, which are the rows on screen.
		for (int i = 0; i < list.getListView().getChildCount(); i++) {
			out.append(((TextView) list.getListView().getChildAt(i)).getText()).append('\n');
		}
		return out.toString();
	}
}

package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

	/** MainMenu -> myfiles -> Housekeeping -> file_manager -> FileManager. */
	private static Activity openFileManager() {
		// The same path a user takes: launch, myfiles, Housekeeping, and then the file_manager
		// button.
		Activity menu = AppDriver.launch();
		menu.findViewById(R.id.myfiles).performClick();
		Activity housekeeping = AppDriver.next(menu);
		housekeeping.findViewById(R.id.file_manager).performClick();
		return AppDriver.next(housekeeping);
	}

	private static File write(String name, String text) throws IOException {
		// The file goes to the top of external storage, and a file of the same name is
		// overwritten.
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		}
		return file;
	}

	/** Answers the device's file chooser with a file:// Uri, as the user's pick. */
	private static void choose(Activity fm, File file) {
		// The import button must have started an ACTION_CHOOSER. Toasts are reset before the pick,
		// so expectToast sees only the toasts from this import.
		Intent chooser = shadowOf(fm).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		ShadowToast.reset();
		// receiveResult delivers RESULT_OK with the file's Uri to the file manager, as the
		// device's chooser would.
		shadowOf(fm).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** Presses Continue on the warning that the screen shows. */
	private static void confirm() {
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	private static void answer(int button) {
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		// The assertion fails if the latest dialog is not showing, so answer() must follow a click
		// that opens one.
		assertTrue(warning.isShowing());
		warning.getButton(button).performClick();
		// Idling runs the work that the button posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the screen's posted work until the background job has shown the given toast. */
	static void expectToast(String text) throws InterruptedException {
		// It tries up to 400 times with 25 ms sleeps, about 10 seconds in all. showedToast checks
		// every toast since the last reset, not just the latest one.
		for (int i = 0; i < 400 && !ShadowToast.showedToast(text); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// On failure, the message shows the latest toast that did appear.
		assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
	}

	/** Imports a file of one's own through the given button, past the warning when one shows. */
	private static void importFile(Activity fm, int button, File file) {
		fm.findViewById(button).performClick();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		// Some imports show no warning, for example when the table holds no rows yet; the test
		// presses Continue only when a warning is showing.
		if (warning != null && warning.isShowing()) {
			confirm();
		}
		choose(fm, file);
	}

	/** The newest backup that an export wrote for the table, e.g. backup_client_<date>.tsv. */
	static File backup(String table, String ext) {
		File newest = null;
		for (File f : new File(Utility.MRW_DIR_BACKUPS).listFiles()) {
			// A match needs backup_, the table, underscore-joined date and time parts with three
			// underscores between them, and the given extension. The >= comparison lets a later
			// file in the listing win a tie of equal times.
			if (f.getName().matches("backup_" + table + "_\\d{4}_\\d\\d_\\d\\d___\\d\\d_\\d\\d\\." + ext)
					&& (newest == null || f.lastModified() >= newest.lastModified())) {
				newest = f;
			}
		}
		// The test fails if no backup of that table exists.
		assertNotNull("backup_" + table, newest);
		return newest;
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * CSV document rows of the form number, field and values, with one header line. DOCUMENT_ROWS
	 * is what a document export must end with: the same two rows with seven tab-terminated fields
	 * each.
	 */
	private static final String DOCUMENTS = "N,F,V,P,R,A,T\n7,STATUS,Open,,,,,\n8,PRODUCT,,Pen,1.50,2,Y\n";
	private static final String DOCUMENT_ROWS = "\n7\tSTATUS\tOpen\t\t\t\t\t\n8\tPRODUCT\t\tPen\t1.50\t2\tY\t\n";

	/** Two rows of one's own in each of the client, product, vendor and document tables. */
	private static void importTwoRowsPerTable(Activity fm) throws Exception {
		// Each import waits for its own toast before the next import starts, so two background
		// jobs never run at once. The product import's toast text is matched exactly as it is
		// spelled.
		importFile(fm, R.id.btnImportClients, write("c.csv", "NAME,PHONE\nAnn Lee,555-1\nBob Roe,555-2\n"));
		expectToast("client table imported.");
		importFile(fm, R.id.btnImportItems, write("p.csv", "NAME,PRICE\nCup,2.00\nPen,1.50\n"));
		expectToast("product processed successfuly");
		importFile(fm, R.id.btnImportVendors, write("v.csv", "NAME,CITY\nAcme,Oslo\nZed Co,Rome\n"));
		expectToast("vendor table imported.");
		importFile(fm, R.id.btnImportDocuments, write("d.csv", DOCUMENTS));
		expectToast("document table imported.");
	}

	private static void assertBackupsHoldTheRows() throws IOException {
		// The export writes the header and each row with every field followed by a tab.
		assertEquals("NAME\tPHONE\t\nAnn Lee\t555-1\t\nBob Roe\t555-2\t\n", read(backup("client", "tsv")));
		assertEquals("NAME\tPRICE\t\nCup\t2.00\t\nPen\t1.50\t\n", read(backup("product", "tsv")));
		assertEquals("NAME\tCITY\t\nAcme\tOslo\t\nZed Co\tRome\t\n", read(backup("vendor", "tsv")));
	}

	private static String names(Activity activity, String table) {
		MainDbAdapter db = new MainDbAdapter(activity);
		db.open();
		// Any table name other than client or product reads the vendor table.
		Cursor c = table.equals("client") ? db.fetchAllClient()
				: table.equals("product") ? db.fetchAllProduct() : db.fetchAllVendor();
		StringBuilder out = new StringBuilder();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			// Each row's _NAME value is added followed by ';', so an empty table gives "".
			out.append(c.getString(c.getColumnIndexOrThrow("_NAME"))).append(';');
		}
		c.close();
		db.close();
		return out.toString();
	}

	@Test
	public void importsClientsFromCsvAndVendorsFromTsv() throws Exception {
		Activity fm = openFileManager();

		// The file lists Bob before Ann; the assertion below expects Ann first, so the order that
		// names() reports does not follow the file.
		importFile(fm, R.id.btnImportClients, write("clients.csv", "NAME,PHONE\nBob Roe,555-2\nAnn Lee,555-1\n"));
		expectToast("client table imported.");

		// A TSV whose header spells name in lower case still imports.
		importFile(fm, R.id.btnImportVendors, write("vendors.tsv", "name\tCONTACT\nAcme\tJo\nZed Co\tMo\n"));
		expectToast("vendor table imported.");

		assertEquals("Ann Lee;Bob Roe;", names(fm, "client"));
		assertEquals("Acme;Zed Co;", names(fm, "vendor"));
	}

	@Test
	public void productImportFillsTheHelperFromImageAndBarcode() throws Exception {
		Activity fm = openFileManager();

		importFile(fm, R.id.btnImportItems, write("items.tsv", "NAME\tPRICE\tIMAGENAME\tBARCODE\nPen\t1.50\t\t111\nCup\t2.00\tcup.jpg\t222\n"));
		expectToast("product table imported.");
		// A product import shows two toasts, and this one comes after the rows are in.
		expectToast("product processed successfuly");

		assertEquals("Cup;Pen;", names(fm, "product"));
		MainDbAdapter db = new MainDbAdapter(fm);
		db.open();
		Cursor cup = db.fetchProductHelperByBarcode("222");
		assertEquals("Cup", cup.getString(cup.getColumnIndexOrThrow("CH_PRODUCT_NAME")));
		// A row with an image name gets that name under MRW_DIR_IMAGES as its helper image. The
		// Pen row, with an empty IMAGENAME, gets null.
		assertEquals(new File(Utility.MRW_DIR_IMAGES, "cup.jpg").getPath(),
				cup.getString(cup.getColumnIndexOrThrow("CH_PRODUCT_IMG")));
		Cursor pen = db.fetchProductHelperByBarcode("111");
		assertEquals("Pen", pen.getString(pen.getColumnIndexOrThrow("CH_PRODUCT_NAME")));
		assertEquals(null, pen.getString(pen.getColumnIndexOrThrow("CH_PRODUCT_IMG")));
		pen.close();
		cup.close();
		db.close();
	}

	@Test
	public void importsQuickBooksIifFiles() throws Exception {
		Activity fm = openFileManager();

		// The !HDR/HDR pair comes before the !CUST header, and the check below expects only the
		// two CUST records as clients.
		importFile(fm, R.id.btnImportClients, write("qb.iif", "!HDR\tPROD\nHDR\tQB\n!CUST\tNAME\tPHONE1\nCUST\tAnn Lee\t555-1\nCUST\tBob Roe\t555-2\n"));
		expectToast("client table imported.");

		importFile(fm, R.id.btnImportItems, write("qbitems.iif", "!INVITEM\tNAME\tPRICE\nINVITEM\tPen\t1.50\nINVITEM\tCup\t2.00\n"));
		expectToast("product processed successfuly");

		importFile(fm, R.id.btnImportVendors, write("qbvend.iif", "!VEND\tNAME\tADDR1\nVEND\tAcme\t1 Main\nVEND\tZed Co\t2 Oak\n"));
		expectToast("vendor table imported.");

		assertEquals("Ann Lee;Bob Roe;", names(fm, "client"));
		assertEquals("Cup;Pen;", names(fm, "product"));
		assertEquals("Acme;Zed Co;", names(fm, "vendor"));
	}

	@Test
	public void refusesOtherExtensionsAndFilesWithoutName() throws Exception {
		Activity fm = openFileManager();
		importFile(fm, R.id.btnImportClients, write("clients.csv", "NAME\nAnn Lee\n"));
		expectToast("client table imported.");

		// Other extensions are refused with a toast that names the extension.
		importFile(fm, R.id.btnImportClients, write("clients.xls", "NAME\nBob Roe\n"));
		expectToast("Use a .csv, .tsv or .iif file, not .xls");

		// A file without a NAME column fails, and the client table keeps the one row it already
		// had.
		importFile(fm, R.id.btnImportClients, write("phones.csv", "PHONE,CITY\n555-2,Rome\n"));
		expectToast("client : Import fail.\nImported file='client' does not have mandatory column with name 'NAME'.");

		assertEquals("Ann Lee;", names(fm, "client"));
	}

	@Test
	public void importsDocumentsFromCsvOrTsvWithSevenFields() throws Exception {
		Activity fm = openFileManager();

		fm.findViewById(R.id.btnImportDocuments).performClick();
		// Document imports also refuse .iif, unlike the table imports.
		choose(fm, write("docs.iif", "!CUST\tNAME\n"));
		expectToast("Use a .csv or .tsv file, not .iif");

		fm.findViewById(R.id.btnImportDocuments).performClick();
		// A row with three fields instead of seven is a format error.
		choose(fm, write("short.tsv", "NBR\tFIELD\tVALUE\n9\tCLIENT_NAME\tCy Poe\n"));
		expectToast("document : Import fail.\nImported file='document' format error.");

		fm.findViewById(R.id.btnImportDocuments).performClick();
		choose(fm, write("docs.csv", DOCUMENTS));
		expectToast("document table imported.");

		MainDbAdapter db = new MainDbAdapter(fm);
		db.open();
		// Documents 7 and 8 become two orders.
		assertEquals(2, db.getTotalOrders());
		// The order table is queried directly by document number to check the product columns of
		// row 8.
		Cursor row = db.getDB().query("CUSTOM_ORDER", null, "ORD_NBR_FIELD_NAME = ?", new String[] {"8"},
				null, null, null);
		row.moveToFirst();
		assertEquals("Pen", row.getString(row.getColumnIndexOrThrow("CURR_ORD_PROD_NAME")));
		row.close();
		db.close();
	}

	@Test
	public void importsTheDisclosureTextFromTxt() throws Exception {
		Activity fm = openFileManager();

		fm.findViewById(R.id.importDisclosure).performClick();
		choose(fm, write("terms.txt", "Goods stay ours until paid in full, thank you.\n"));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Disclosure text imported."));

		fm.findViewById(R.id.importDisclosure).performClick();
		// The warning quotes the current text cut to its first 30 characters, plus " ...", which
		// gives the double space after "in".
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.endsWith("current text: " + "Goods stay ours until paid in  ..."));
		confirm();
		choose(fm, write("terms.doc", "Other terms\n"));
		// The .doc is refused, so the text saved by the first import remains.
		expectToast("Use a .txt file, not .doc");

		MainDbAdapter db = new MainDbAdapter(fm);
		db.open();
		assertEquals("Goods stay ours until paid in full, thank you.", db.getDisclosureText());
		db.close();
	}

	@Test
	public void exportsEachTableToABackupThatImportsBack() throws Exception {
		Activity fm = openFileManager();
		importTwoRowsPerTable(fm);

		((TabHost) fm.findViewById(R.id.tabhost)).setCurrentTab(2);
		int[] buttons = {R.id.btnExportClients, R.id.btnExportItems, R.id.btnExportVendors, R.id.btnExportOrders};
		for (int button : buttons) {
			// A reset before each export makes every toast wait for its own export.
			ShadowToast.reset();
			fm.findViewById(button).performClick();
			expectToast("Exported to MobileRoadWarrior/backups on your SD card.");
		}

		assertBackupsHoldTheRows();
		// Only the end of the document backup is compared.
		assertTrue(read(backup("document", "tsv")).endsWith(DOCUMENT_ROWS));

		importFile(fm, R.id.btnImportClients, backup("client", "tsv"));
		expectToast("client table imported.");
		importFile(fm, R.id.btnImportDocuments, backup("document", "tsv"));
		expectToast("document table imported.");
		assertEquals("Ann Lee;Bob Roe;", names(fm, "client"));
		MainDbAdapter db = new MainDbAdapter(fm);
		db.open();
		// After importing the same rows again there are still two clients and two orders, so these
		// imports do not add duplicate rows.
		assertEquals(2, db.getTotalOrders());
		db.close();
	}

	@Test
	public void makesNewEmptyTablesAfterTheWarning() throws Exception {
		Activity fm = openFileManager();
		importFile(fm, R.id.btnImportClients, write("c.csv", "NAME,PHONE\nAnn Lee,555-1\nBob Roe,555-2\n"));
		expectToast("client table imported.");
		importFile(fm, R.id.btnImportVendors, write("v.csv", "NAME,CITY\nAcme,Oslo\nZed Co,Rome\n"));
		expectToast("vendor table imported.");
		((TabHost) fm.findViewById(R.id.tabhost)).setCurrentTab(0);

		fm.findViewById(R.id.customNewClient).performClick();
		// Answering No leaves the clients in place.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Ann Lee;Bob Roe;", names(fm, "client"));
		fm.findViewById(R.id.customNewClient).performClick();
		confirm();
		fm.findViewById(R.id.customNewVendor).performClick();
		confirm();
		fm.findViewById(R.id.customNewProduct).performClick();
		confirm();

		assertEquals("", names(fm, "client"));
		assertEquals("", names(fm, "vendor"));
		assertEquals("", names(fm, "product"));
		MainDbAdapter db = new MainDbAdapter(fm);
		db.open();
		// A new client table has the demo-like column names plus one more column.
		assertEquals(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES.length + 1,
				db.getClientColumnName().length);
		db.close();

		fm.findViewById(R.id.customNew).performClick();
		confirm();
		assertEquals(View.VISIBLE, fm.findViewById(R.id.createNewDBLayout).getVisibility());
		fm.findViewById(R.id.enter_clients).performClick();
		// The started Intent is only inspected; the Client screen itself is never built.
		assertEquals(Client.class.getName(), shadowOf(fm).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savesUniqueNameOptionsAndDeletesAllDocumentsAfterConfirming() throws Exception {
		Activity fm = openFileManager();
		importFile(fm, R.id.btnImportDocuments, write("d.csv", DOCUMENTS));
		expectToast("document table imported.");
		((TabHost) fm.findViewById(R.id.tabhost)).setCurrentTab(0);

		fm.findViewById(R.id.customUniqueName).performClick();
		assertEquals(View.VISIBLE, fm.findViewById(R.id.UniqueNameLayout).getVisibility());
		((CheckBox) fm.findViewById(R.id.unique_client)).setChecked(true);
		((CheckBox) fm.findViewById(R.id.unique_vendor)).setChecked(true);
		// Only client and vendor are checked, so the product option must read false below.
		fm.findViewById(R.id.apply_unique_names).performClick();

		fm.findViewById(R.id.deleteOrders).performClick();
		// Answering No keeps both documents.
		answer(DialogInterface.BUTTON_NEGATIVE);
		MainDbAdapter db = new MainDbAdapter(fm);
		db.open();
		assertEquals(2, db.getTotalOrders());
		fm.findViewById(R.id.deleteOrders).performClick();
		confirm();
		assertEquals(0, db.getTotalOrders());
		assertTrue(db.getUniqueNameOptionForClient());
		assertFalse(db.getUniqueNameOptionForProduct());
		assertTrue(db.getUniqueNameOptionForVendor());
		db.close();
	}

	@Test
	public void afterTheTrialMainMenuExportsAllFourTables() throws Exception {
		Activity fm = openFileManager();
		importTwoRowsPerTable(fm);
		MainDbAdapter db = new MainDbAdapter(fm);
		db.open();
		// A trial end that has passed makes the next launch stop at MainMenu in its expired state.
		db.setStringToMaster("TRIAL_END", "01-31-2020");
		db.close();

		Activity menu = AppDriver.launch();
		assertEquals(MainMenu.class, menu.getClass());
		ShadowToast.reset();
		menu.findViewById(R.id.myfiles).performClick();
		// After the trial, myfiles shows the expired toast instead of opening Housekeeping, and it
		// shows the export_files button.
		assertEquals(menu.getString(R.string.mm_trial_expired), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.export_files).getVisibility());
		menu.findViewById(R.id.export_files).performClick();
		// One toast lists all four table exports and where the files went.
		expectToast("CUST_CLIENT table exported.\nCUST_PRODUCT table exported.\nCUST_VENDOR table exported.\n"
				+ "CUSTOM_ORDER table exported.\nBackup files are in MobileRoadWarrior/backups on your SD card.");

		assertBackupsHoldTheRows();
		assertTrue(read(backup("document", "tsv")).endsWith(DOCUMENT_ROWS));
	}
}

package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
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
import android.widget.TabHost;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FilesTest.RealTabHost.class, FilesTest.RealTabSpec.class})
public class FilesTest {

	/**
	 * Robolectric's own TabHost and TabSpec shadows keep the tab indicators out of the TabWidget, which
	 * Utility.colorTabs reads;
	 * these two leave the real TabHost at work, as on a device.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** MainMenu -> myfiles -> Housekeeping -> file_manager -> FileManager. */
	private static Activity openFileManager() {
		Activity menu = AppDriver.launch();
		menu.findViewById(R.id.myfiles).performClick();
		Activity housekeeping = AppDriver.next(menu);
		housekeeping.findViewById(R.id.file_manager).performClick();
		return AppDriver.next(housekeeping);
	}

	private static File write(String name, String text) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		}
		return file;
	}

	/** Answers the device's file chooser with a file:// Uri, as the user's pick. */
	private static void choose(Activity fm, File file) {
		Intent chooser = shadowOf(fm).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		ShadowToast.reset();
		shadowOf(fm).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** Presses Continue on the warning that the screen shows. */
	private static void confirm() {
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warning.isShowing());
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the screen's posted work until the background job has shown the given toast. */
	private static void expectToast(String text) throws InterruptedException {
		for (int i = 0; i < 400 && !ShadowToast.showedToast(text); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
	}

	private static String names(Activity activity, String table) {
		MainDbAdapter db = new MainDbAdapter(activity);
		db.open();
		Cursor c = table.equals("client") ? db.fetchAllClient()
				: table.equals("product") ? db.fetchAllProduct() : db.fetchAllVendor();
		StringBuilder out = new StringBuilder();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			out.append(c.getString(c.getColumnIndexOrThrow("_NAME"))).append(';');
		}
		c.close();
		db.close();
		return out.toString();
	}

	@Test
	public void importsClientsFromCsvAndVendorsFromTsv() throws Exception {
		Activity fm = openFileManager();

		fm.findViewById(R.id.btnImportClients).performClick();
		confirm();
		choose(fm, write("clients.csv", "NAME,PHONE\nBob Roe,555-2\nAnn Lee,555-1\n"));
		expectToast("client table imported.");

		fm.findViewById(R.id.btnImportVendors).performClick();
		confirm();
		choose(fm, write("vendors.tsv", "name\tCONTACT\nAcme\tJo\nZed Co\tMo\n"));
		expectToast("vendor table imported.");

		assertEquals("Ann Lee;Bob Roe;", names(fm, "client"));
		assertEquals("Acme;Zed Co;", names(fm, "vendor"));
	}

	@Test
	public void productImportFillsTheHelperFromImageAndBarcode() throws Exception {
		Activity fm = openFileManager();

		fm.findViewById(R.id.btnImportItems).performClick();
		confirm();
		choose(fm, write("items.tsv", "NAME\tPRICE\tIMAGENAME\tBARCODE\nPen\t1.50\tpen.jpg\t111\nCup\t2.00\t\t222\n"));
		expectToast("product table imported.");
		expectToast("product processed successfuly");

		assertEquals("Cup;Pen;", names(fm, "product"));
		MainDbAdapter db = new MainDbAdapter(fm);
		db.open();
		Cursor pen = db.fetchProductHelperByBarcode("111");
		assertEquals("Pen", pen.getString(pen.getColumnIndexOrThrow("CH_PRODUCT_NAME")));
		assertEquals(new File(Utility.MRW_DIR_IMAGES, "pen.jpg").getPath(),
				pen.getString(pen.getColumnIndexOrThrow("CH_PRODUCT_IMG")));
		Cursor cup = db.fetchProductHelperByBarcode("222");
		assertEquals("Cup", cup.getString(cup.getColumnIndexOrThrow("CH_PRODUCT_NAME")));
		pen.close();
		cup.close();
		db.close();
	}

	@Test
	public void importsQuickBooksIifFiles() throws Exception {
		Activity fm = openFileManager();

		fm.findViewById(R.id.btnImportClients).performClick();
		confirm();
		choose(fm, write("qb.iif", "!HDR\tPROD\nHDR\tQB\n!CUST\tNAME\tPHONE1\nCUST\tAnn Lee\t555-1\nCUST\tBob Roe\t555-2\n"));
		expectToast("client table imported.");

		fm.findViewById(R.id.btnImportItems).performClick();
		confirm();
		choose(fm, write("qbitems.iif", "!INVITEM\tNAME\tPRICE\nINVITEM\tPen\t1.50\nINVITEM\tCup\t2.00\n"));
		expectToast("product processed successfuly");

		fm.findViewById(R.id.btnImportVendors).performClick();
		confirm();
		choose(fm, write("qbvend.iif", "!VEND\tNAME\tADDR1\nVEND\tAcme\t1 Main\nVEND\tZed Co\t2 Oak\n"));
		expectToast("vendor table imported.");

		assertEquals("Ann Lee;Bob Roe;", names(fm, "client"));
		assertEquals("Cup;Pen;", names(fm, "product"));
		assertEquals("Acme;Zed Co;", names(fm, "vendor"));
	}

	@Test
	public void refusesOtherExtensionsAndFilesWithoutName() throws Exception {
		Activity fm = openFileManager();
		fm.findViewById(R.id.btnImportClients).performClick();
		confirm();
		choose(fm, write("clients.csv", "NAME\nAnn Lee\n"));
		expectToast("client table imported.");

		fm.findViewById(R.id.btnImportClients).performClick();
		confirm();
		choose(fm, write("clients.xls", "NAME\nBob Roe\n"));
		expectToast("Use a .csv, .tsv or .iif file, not .xls");

		fm.findViewById(R.id.btnImportClients).performClick();
		confirm();
		choose(fm, write("phones.csv", "PHONE,CITY\n555-2,Rome\n"));
		expectToast("client : Import fail.\nImported file='client' does not have mandatory column with name 'NAME'.");

		assertEquals("Ann Lee;", names(fm, "client"));
	}
}

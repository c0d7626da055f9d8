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

	/** Answers the device's file chooser with a file:// Uri and waits for the import's toast. */
	private static String choose(Activity fm, File file) throws InterruptedException {
		Intent chooser = shadowOf(fm).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		ShadowToast.reset();
		shadowOf(fm).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return waitForToast();
	}

	/** Presses Continue on the warning that the screen shows. */
	private static void confirm() {
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warning.isShowing());
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String waitForToast() throws InterruptedException {
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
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
	public void importsClientsFromCsv() throws Exception {
		Activity fm = openFileManager();
		File csv = write("clients.csv", "NAME,PHONE\nAnn Lee,555-1\nBob Roe,555-2\n");

		fm.findViewById(R.id.btnImportClients).performClick();
		confirm();
		String toast = choose(fm, csv);

		assertEquals("client table imported.", toast);
		assertEquals("Ann Lee;Bob Roe;", names(fm, "client"));
	}
}

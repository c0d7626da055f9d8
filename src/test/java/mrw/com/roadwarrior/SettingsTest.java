/*
 * Robolectric tests of Customize, covering company data, logo, document options and login
 * password, and of the LogIn, RecoverPwd, AboutApp and HelpScreen screens. Values are typed into
 * EditTexts by id and an apply button is clicked. The results are then read back from the MASTER
 * attribute store through MainDbAdapter, or by opening Customize again. Login tests switch the
 * password on during one launch and launch again to reach the LogIn screen. Mail actions are
 * checked by unwrapping the ACTION_SEND intent from the chooser the screen started.
 */
package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ContactsStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Clicks the main menu's customize button and returns the screen it started.
	 */
	private static Activity customize(Activity mainMenu) {
		mainMenu.findViewById(R.id.customize).performClick();
		return AppDriver.next(mainMenu);
	}

	/**
	 * Sets the text directly, without idling the looper, so callers click apply right after.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Opens and closes its own adapter on each call, and returns the stored value of one MASTER
	 * attribute.
	 */
	private static String master(Activity a, String attribute) {
		MainDbAdapter db = new MainDbAdapter(a);
		db.open();
		String value = db.getStringFromMaster(attribute);
		db.close();
		return value;
	}

	@Test
	public void companyDataAndLogoAreSavedAndShownAgain() throws Exception {
		Activity main = AppDriver.launch();
		Activity screen = customize(main);
		assertEquals(Customize.class, screen.getClass());
		type(screen, R.id.my_company_name, "Acme Ltd");
		type(screen, R.id.my_company_address, "1 Main St");
		type(screen, R.id.my_company_phone, "555-0100");
		type(screen, R.id.my_company_fax, "555-0101");
		type(screen, R.id.my_company_email, "info@acme.example");
		type(screen, R.id.my_company_web, "acme.example");
		type(screen, R.id.my_company_more, "Since 1990");

		screen.findViewById(R.id.logo_button).performClick();
		// The logo button starts a chooser that wraps an ACTION_GET_CONTENT request for the image.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A provider that has no row for the picked image keeps its address as the path.
		ContactsStandIn.register();
		// A content address on the contacts authority, for data row 7, is delivered as the picked
		// image.
		Uri noRow = Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/7");
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(noRow));
		// Even with no row behind the address, the button switches to its delete-logo text.
		assertEquals(screen.getString(R.string.custm_delete_logo), text(screen, R.id.logo_button));
		File png = new File(Environment.getExternalStorageDirectory(), "logo.png");
		// A real 20 by 20 PNG is written to external storage and delivered as a file address, so
		// the logo image can actually be read.
		Bitmap bmp = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(screen.getString(R.string.custm_delete_logo), text(screen, R.id.logo_button));
		screen.findViewById(R.id.apply_company_setting).performClick();

		assertEquals("Acme Ltd", master(main, "MY_COMPANY_NAME"));
		// The stored logo path is the file's absolute path, and the image itself is kept encoded
		// under MY_COMPANY_LOGO_IMG.
		assertEquals(png.getAbsolutePath(), master(main, "MY_COMPANY_LOGO"));
		assertTrue(master(main, "MY_COMPANY_LOGO_IMG").startsWith("iVBORw0KGgo")); // Base64 of a PNG

		Activity again = customize(main);
		assertEquals("Acme Ltd", text(again, R.id.my_company_name));
		assertEquals("1 Main St", text(again, R.id.my_company_address));
		assertEquals(screen.getString(R.string.custm_delete_logo), text(again, R.id.logo_button));
		again.findViewById(R.id.logo_button).performClick(); // now it deletes the logo
		// Deleting stores an empty path, and the button returns to its select-logo text.
		assertEquals("", master(main, "MY_COMPANY_LOGO"));
		assertEquals(screen.getString(R.string.custm_select_logo), text(again, R.id.logo_button));
	}

	/** Turns login on in Customize with a new password typed twice, and applies. */
	private static Activity turnOnLogin(Activity main, String pwd1, String pwd2) {
		Activity screen = customize(main);
		// Ticking the login box reveals the new-password section. The method returns the screen so
		// callers can read the toast after apply.
		screen.findViewById(R.id.show_login_checkbox).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.newPwdSection).getVisibility());
		type(screen, R.id.new_pwd_1, pwd1);
		type(screen, R.id.new_pwd_2, pwd2);
		screen.findViewById(R.id.apply_custom_setting).performClick();
		return screen;
	}

	@Test
	public void documentSettingsAndNewPasswordAreSaved() {
		Activity main = AppDriver.launch();
		main.findViewById(R.id.customize).performClick();
		// The request is peeked before the screen is taken, so it can be handed back to the main
		// menu afterwards.
		Intent asked = shadowOf(main).peekNextStartedActivity();
		Activity screen = AppDriver.next(main);
		// Each click flips a checkbox from its default. Vendors and email end up "N" and
		// tax-all-default ends up "Y", as the asserts below read.
		screen.findViewById(R.id.use_vendors).performClick();
		screen.findViewById(R.id.send_email).performClick();
		screen.findViewById(R.id.tax_all_default).performClick();
		type(screen, R.id.cc_email, "boss@acme.example");
		type(screen, R.id.email_subject, "Your invoice");
		// Surrounding spaces are accepted: " 120 " is stored as 120 and shown again as "120".
		type(screen, R.id.next_ord_nbr, " 120 ");
		type(screen, R.id.next_ord_prefix, "INV-");
		type(screen, R.id.tax_rate_default, "8.25");
		Spinner docType = (Spinner) screen.findViewById(R.id.doc_name);
		Set<String> types = new HashSet<String>();
		for (int i = 0; i < docType.getCount(); i++) {
			// A set's add returns false on a repeat, so any document type listed twice fails here.
			assertTrue(types.add(docType.getItemAtPosition(i).toString())); // each type once
		}
		// Selecting the last entry and idling shows a dialog whose view is an EditText. The name
		// typed there becomes the document type.
		docType.setSelection(docType.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		((EditText) shadowOf(dialog).getView()).setText("Quote");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.apply_custom_setting).performClick();
		AppDriver.returnResult(main, screen, asked);
		// The order menu's header shows the new type once the result is back.
		assertEquals("Quote", text(OrderListTest.orderMenu(main), R.id.header)); // the new type goes on
		// The two passwords differ only in case and are still accepted. They are stored
		// upper-cased as "SECRET".
		turnOnLogin(main, "Secret", "secret");

		MainDbAdapter db = new MainDbAdapter(main);
		db.open();
		assertEquals("N", db.getVendorOption());
		assertEquals("N", db.getEmailOption());
		assertEquals("Y", master(main, "TAX_ALL_DEFAULT"));
		assertEquals("boss@acme.example", db.getCCEmail());
		assertEquals("Your invoice", master(main, "EMAIL_SUBJECT"));
		assertEquals(120, db.getNextOrderNbr());
		assertEquals("INV-", db.getOrdPfx());
		assertEquals(8.25, db.getTaxRateDefault(), 0.0001);
		assertEquals("Quote", db.getDocumentType());
		// The new type is also added to custom field array "2".
		assertTrue(Arrays.asList(db.getCustomFldArray("2")).contains("Quote"));
		assertEquals("Y", db.getLoginOption());
		assertEquals("SECRET", db.getLoginPwd());
		// The encrypted form does not contain the password in any letter case.
		assertTrue(!db.getLoginPwdEncrypted().toUpperCase().contains("SECRET"));
		db.close();

		Activity again = customize(main);
		assertEquals("120", text(again, R.id.next_ord_nbr));
		assertEquals("INV-", text(again, R.id.next_ord_prefix));
		assertTrue(((CheckBox) again.findViewById(R.id.show_login_checkbox)).isChecked());
		assertTrue(!((CheckBox) again.findViewById(R.id.use_vendors)).isChecked());
		assertEquals("Quote", docType(again));
	}

	@Test
	public void badPasswordsAndNumbersAreRefusedWithTheirToasts() {
		Activity main = AppDriver.launch();
		Activity screen = turnOnLogin(main, "", "");
		// Empty password fields give the third password error.
		assertEquals(screen.getString(R.string.custm_new_pwd_error3), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.new_pwd_1, "one");
		type(screen, R.id.new_pwd_2, "two");
		screen.findViewById(R.id.apply_custom_setting).performClick();
		assertEquals(screen.getString(R.string.custm_new_pwd_error2), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.new_pwd_2, "");
		screen.findViewById(R.id.apply_custom_setting).performClick();
		// One empty field also counts as a mismatch and gives the second error.
		assertEquals(screen.getString(R.string.custm_new_pwd_error2), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.new_pwd_1, "a=b");
		type(screen, R.id.new_pwd_2, "a=b");
		screen.findViewById(R.id.apply_custom_setting).performClick();
		// A password containing "=" gives the first error.
		assertEquals(screen.getString(R.string.custm_new_pwd_error1), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.next_ord_nbr, "12a");
		// The password fields still hold "a=b", yet the latest toast is the error for the order
		// number, with the bad value "12a" placed between two strings.
		screen.findViewById(R.id.apply_custom_setting).performClick();
		assertEquals(screen.getString(R.string.custm_nbr_error1) + "12a" + screen.getString(R.string.custm_nbr_error2),
				ShadowToast.getTextOfLatestToast());
		type(screen, R.id.tax_rate_default, "8,25");
		screen.findViewById(R.id.apply_custom_setting).performClick();
		// A comma as the decimal separator is refused, so "8,25" is not taken as a number.
		assertEquals("The default tax rate 8,25 is not a number. It was not saved.", ShadowToast.getTextOfLatestToast());

		MainDbAdapter db = new MainDbAdapter(main);
		db.open();
		// Nothing from the refused applies was stored: no password, next order number still 1 and
		// tax rate 0.
		assertEquals("", db.getLoginPwd());
		assertEquals(1, db.getNextOrderNbr());
		assertEquals(0, db.getTaxRateDefault(), 0.0001);
		db.close();
	}

	@Test
	public void onceLoginIsOnARestartAsksForThePassword() {
		turnOnLogin(AppDriver.launch(), "Secret", "Secret");
		// With login on, the next launch opens LogIn instead of the main menu.
		Activity login = AppDriver.launch();
		assertEquals(LogIn.class, login.getClass());
		enter(login, "wrong");
		assertEquals(login.getString(R.string.li_pwderr), ShadowToast.getTextOfLatestToast());
		assertNull(AppDriver.next(login));
		enter(login, "Sec=ret");
		// "=" is refused as an illegal character before any comparison, and no screen opens.
		assertEquals(login.getString(R.string.li_pwd_illegal_char), ShadowToast.getTextOfLatestToast());
		assertNull(AppDriver.next(login));
		// Surrounding spaces and lower case still match the stored "SECRET".
		enter(login, " secret ");
		assertEquals(MainMenu.class, AppDriver.next(login).getClass());
	}

	@Test
	public void forgotPasswordMailsTheRequestWithTheStoredCipherText() {
		turnOnLogin(AppDriver.launch(), "Secret", "Secret");
		Activity login = AppDriver.launch();
		login.findViewById(R.id.forgot_pwd).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(login).peekNextStartedActivityForResult();
		Activity recover = AppDriver.next(login);
		assertEquals(RecoverPwd.class, recover.getClass());
		type(recover, R.id.ordnbr, "GPA.1234");
		type(recover, R.id.addr, "1 Main St");
		// An email of only a space counts as missing, so the mandatory-field toast shows and no
		// mail starts.
		type(recover, R.id.email, " ");
		recover.findViewById(R.id.submit_req).performClick();
		assertEquals(recover.getString(R.string.li_mandatory), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(recover).getNextStartedActivity());

		type(recover, R.id.email, "info@acme.example");
		recover.findViewById(R.id.submit_req).performClick();
		Intent mail = mailIn(shadowOf(recover).getNextStartedActivity());
		assertEquals("admin@appvendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("MRWI=== PWD RECOVERY === "));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		MainDbAdapter db = new MainDbAdapter(login);
		db.open();
		String cipher = db.getLoginPwdEncrypted();
		db.close();
		assertTrue(body, body.contains("GPA.1234") && body.contains("1 Main St") && body.contains("info@acme.example"));
		// The body carries the stored cipher text and never the plain password in any case.
		assertTrue(body, body.contains(cipher) && !body.toUpperCase().contains("SECRET"));
		assertTrue(recover.isFinishing());
		if (asked.requestCode >= 0) { // as Android, hand a result back only where one was asked for
			AppDriver.returnResult(login, recover, asked.intent);
		}
		assertFalse(login.isFinishing()); // the user logs in after the recovery
		enter(login, " secret ");
		assertEquals(MainMenu.class, AppDriver.next(login).getClass());
	}

	@Test
	public void aboutAppShowsTheVersionAndMailsSupport() {
		Activity main = AppDriver.launch();
		main.findViewById(R.id.sys_info).performClick();
		Activity about = AppDriver.next(main);
		assertEquals(AboutApp.class, about.getClass());
		// The version line shows the app's version and build.
		assertEquals("Version 3.0; build 1", text(about, R.id.version));
		about.findViewById(R.id.email_support).performClick();
		Intent mail = mailIn(shadowOf(about).getNextStartedActivity());
		assertEquals("admin@appvendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("MRWI=== SUPPORT === "));
		assertTrue(about.isFinishing());
	}

	@Test
	public void helpShowsTheTextOfTheScreenItOpensFrom() {
		Activity main = AppDriver.launch();
		shadowOf(main).clickMenuItem(1); // MainMenu's Help
		Activity help = AppDriver.next(main);
		assertEquals(HelpScreen.class, help.getClass());
		assertEquals(main.getString(R.string.help_main_menu), text(help, R.id.helpText));

		Activity screen = customize(main);
		shadowOf(screen).clickMenuItem(101); // Customize's Help
		assertEquals(main.getString(R.string.help_customize), text(AppDriver.next(screen), R.id.helpText));

		// Opened directly with ScreenName "Tools", the help screen shows the main menu's help
		// text.
		Intent other = new Intent(main, HelpScreen.class).putExtra("ScreenName", "Tools");
		help = Robolectric.buildActivity(HelpScreen.class, other).setup().get();
		assertEquals(main.getString(R.string.help_main_menu), text(help, R.id.helpText));
	}

	/** The mail inside a chooser that the screen started. */
	private static Intent mailIn(Intent chooser) {
		// Fails unless the screen started a chooser that wraps an ACTION_SEND mail, then returns
		// that inner mail intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail;
	}

	/**
	 * Types into the password field and presses enter, without idling.
	 */
	private static void enter(Activity login, String pwd) {
		type(login, R.id.pwd, pwd);
		login.findViewById(R.id.enter).performClick();
	}

	private static String docType(Activity a) {
		// Returns the text of the spinner's selected document type.
		return ((Spinner) a.findViewById(R.id.doc_name)).getSelectedItem().toString();
	}
}

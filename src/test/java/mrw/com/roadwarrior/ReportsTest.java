/*
 * Robolectric tests of the day-range financial report screen FinRpt1, and of the tools and report
 * buttons on the main menu. Documents are written straight into CUSTOM_ORDER, one row per field,
 * after the app has started. Each test sets the range through the two date pickers, clicks a
 * report button and polls for the toast posted by the export thread. It then reads the CSV file
 * whose name holds the range in year-month-day form. The tests cover which documents fall in the
 * range, a reversed range, estimates left out, refunds shown negative, an empty range, the report
 * mail, the XML database export and the expired-trial lock.
 */
package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	/** Saves a document as OrderNewEdit stores it: one CUSTOM_ORDER row per field. */
	private static void saveDocument(Activity screen, int nbr, String type, String date, String total) {
		// Each field becomes one insertOrderProdField call under document number nbr, with the
		// four trailing arguments left null.
		MainDbAdapter db = new MainDbAdapter(screen);
		db.open();
		String[][] fields = { { "DOCUMENT_TYPE", type }, { "DATE", date },
				{ "CLIENT_NAME", "Client " + nbr }, { "ORD_CURRENCY", "$" }, { "ORD_TOTAL", total } };
		for (String[] f : fields) {
			db.insertOrderProdField("CUSTOM_ORDER", nbr, f[0], f[1], null, null, null, null);
		}
		db.close();
	}

	/** Three invoices of 1, 5 and 9 March 2026, saved after the app has started. */
	private static Activity startWithThreeDocuments() {
		Activity menu = AppDriver.launch();
		// Stored dates put the month first, the same form the DATE column of the CSV shows.
		saveDocument(menu, 1, "Invoice", "03-01-2026", "10.00");
		saveDocument(menu, 2, "Invoice", "03-05-2026", "20.00");
		saveDocument(menu, 3, "Invoice", "03-09-2026", "30.00");
		return menu;
	}

	/** Picks a date in the date picker that the given field opens. */
	private static void pickDate(FinRpt1 rpt, int field, int year, int month, int day) {
		// Clicking the date field opens its picker. The latest dialog is taken, set and confirmed,
		// and the looper is idled so the picker's listener writes the field before the method
		// returns.
		rpt.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate counts months from zero, so month 2 is the third month and appears as 3 in
		// the field text.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a report button and waits for the export thread's toast. */
	private static String runReport(FinRpt1 rpt, int button) throws InterruptedException {
		// Clearing earlier toasts keeps the previous toast from being taken as this run's result.
		ShadowToast.reset();
		rpt.findViewById(button).performClick();
		// Polls at most 200 times, 25 ms apart, so for about 5 seconds, and stops at the first
		// toast. If none appears in time, the method returns null.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private static List<String> reportLines(String range) throws Exception {
		// The file name is "FinRpt__" followed by the start and end days in year-month-day form,
		// joined by an underscore.
		File csv = new File(Utility.MRW_DIR_EXPORTS, "FinRpt__" + range + ".csv");
		assertTrue(csv.getPath(), csv.exists());
		return Files.readAllLines(csv.toPath());
	}

	/** MainMenu -> reports -> fin_rpt_1: the report screen for a range of days, both dates today. */
	private static FinRpt1 openFinRpt1(Activity menu) {
		menu.findViewById(R.id.reports).performClick();
		Activity reports = AppDriver.next(menu);
		assertEquals(ReportMenu.class, reports.getClass());
		reports.findViewById(R.id.fin_rpt_1).performClick();
		return (FinRpt1) AppDriver.next(reports);
	}

	@Test
	public void reportMenuOpensTheDayRangeReport() {
		FinRpt1 rpt = openFinRpt1(AppDriver.launch());

		assertEquals(Utility.RPT_DAY_RANGE, rpt.getIntent().getIntExtra("reportType", -1));
		String today = Utility.date_Screen_Format();
		assertEquals(today, ((EditText) rpt.findViewById(R.id.order_date_1)).getText().toString());
		assertEquals(today, ((EditText) rpt.findViewById(R.id.order_date_2)).getText().toString());
	}

	@Test
	public void reportHoldsTheDocumentsDatedInTheRange() throws Exception {
		FinRpt1 rpt = openFinRpt1(startWithThreeDocuments());
		pickDate(rpt, R.id.order_date_1, 2026, 2, 2);
		pickDate(rpt, R.id.order_date_2, 2026, 2, 9);
		// The field shows month, day and year without zero padding, unlike the padded dates stored
		// in documents.
		assertEquals("3-2-2026", ((EditText) rpt.findViewById(R.id.order_date_1)).getText().toString());

		assertEquals(rpt.getString(R.string.fin_rpt_stat_0), runReport(rpt, R.id.just_save));

		List<String> lines = reportLines("2026-03-02_2026-03-09");
		// The three lines are the header plus documents 2 and 3. Document 1 lies before the start
		// of the range.
		assertEquals(3, lines.size());
		assertTrue(lines.get(0), lines.get(0).startsWith("DATE,DOCUMENT,NBR,"));
		// After the number come three empty columns, the currency and the total with the currency
		// sign in front.
		assertTrue(lines.get(1), lines.get(1).startsWith("03-05-2026,Invoice,2,,,,$,$20.00,"));
		assertTrue(lines.get(1), lines.get(1).contains(",Client 2,"));
		assertTrue(lines.get(2), lines.get(2).startsWith("03-09-2026,Invoice,3,"));
		// Save alone writes the file and starts no activity.
		assertEquals(null, shadowOf(rpt).getNextStartedActivity());
	}

	@Test
	public void reversedRangeIsSwapped() throws Exception {
		FinRpt1 rpt = openFinRpt1(startWithThreeDocuments());
		pickDate(rpt, R.id.order_date_1, 2026, 2, 9);
		// The end is picked earlier than the start.
		pickDate(rpt, R.id.order_date_2, 2026, 2, 5);

		assertEquals(rpt.getString(R.string.fin_rpt_stat_0), runReport(rpt, R.id.just_save));

		// The file name lists the earlier day first, so the range was swapped before the export.
		List<String> lines = reportLines("2026-03-05_2026-03-09");
		assertEquals(lines.toString(), 3, lines.size());
		assertTrue(lines.get(2), lines.get(2).startsWith("03-09-2026,Invoice,3,"));
	}

	@Test
	public void reportLeavesOutEstimatesAndSignsRefunds() throws Exception {
		Activity menu = startWithThreeDocuments();
		// An estimate and a refund are added on the same day as invoice 2.
		saveDocument(menu, 4, "Estimate", "03-05-2026", "40.00");
		saveDocument(menu, 5, "Refund", "03-05-2026", "-12.50");
		FinRpt1 rpt = openFinRpt1(menu);
		pickDate(rpt, R.id.order_date_1, 2026, 2, 5);
		pickDate(rpt, R.id.order_date_2, 2026, 2, 5);

		assertEquals(rpt.getString(R.string.fin_rpt_stat_0), runReport(rpt, R.id.just_save));

		List<String> lines = reportLines("2026-03-05_2026-03-05");
		// Header, invoice 2 and refund 5 make three lines. The estimate on that day does not
		// appear.
		assertEquals(lines.toString(), 3, lines.size());
		assertTrue(lines.get(1), lines.get(1).startsWith("03-05-2026,Invoice,2,,,,$,$20.00,$0.00,"));
		// The refund's amounts carry the minus sign in front of the currency, even when a value is
		// zero, as in -$0.00.
		assertTrue(lines.get(2), lines.get(2).startsWith("03-05-2026,Refund,5,,,,$,-$12.50,-$0.00,"));
	}

	@Test
	public void rangeWithoutDocumentsSaysSoAndSendsNoMail() throws Exception {
		FinRpt1 rpt = openFinRpt1(startWithThreeDocuments());
		pickDate(rpt, R.id.order_date_1, 2026, 2, 10);
		pickDate(rpt, R.id.order_date_2, 2026, 2, 20);

		// An empty range returns the second status text, and no mail chooser is started even
		// though email was asked for.
		assertEquals(rpt.getString(R.string.fin_rpt_stat_1), runReport(rpt, R.id.save_and_email_order));
		assertEquals(null, shadowOf(rpt).getNextStartedActivity());
	}

	@Test
	public void eachDateFieldTakesTheDateFromItsOwnPicker() {
		FinRpt1 rpt = openFinRpt1(AppDriver.launch());
		pickDate(rpt, R.id.order_date_1, 2026, 2, 2);
		pickDate(rpt, R.id.order_date_2, 2026, 2, 9);
		// Picking the first field again changes only that field, and the second keeps its date.
		pickDate(rpt, R.id.order_date_1, 2026, 1, 20);

		assertEquals("2-20-2026", ((EditText) rpt.findViewById(R.id.order_date_1)).getText().toString());
		assertEquals("3-9-2026", ((EditText) rpt.findViewById(R.id.order_date_2)).getText().toString());
	}

	@Test
	public void emailCarriesTheReport() throws Exception {
		FinRpt1 rpt = openFinRpt1(startWithThreeDocuments());
		pickDate(rpt, R.id.order_date_1, 2026, 2, 1);
		pickDate(rpt, R.id.order_date_2, 2026, 2, 4);

		assertEquals(rpt.getString(R.string.fin_rpt_stat_0), runReport(rpt, R.id.save_and_email_order));

		// Two lines: the header and document 1.
		assertEquals(2, reportLines("2026-03-01_2026-03-04").size());
		Intent chooser = shadowOf(rpt).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an ACTION_SEND intent whose stream is the CSV file just written and
		// whose text names the range.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(new File(Utility.MRW_DIR_EXPORTS, "FinRpt__2026-03-01_2026-03-04.csv").getPath(),
				attached.getPath());
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("from 2026-03-01 to 2026-03-04"));
		// Sending the mail also finishes the report screen.
		assertTrue(rpt.isFinishing());
	}

	@Test
	public void toolsOpenThePriceCalculatorAndExportTheDatabase() throws Exception {
		Activity menu = startWithThreeDocuments();
		menu.findViewById(R.id.tools).performClick();
		Tools tools = (Tools) AppDriver.next(menu);

		tools.findViewById(R.id.price_calc).performClick();
		// Price calc starts the PriceCalculator screen directly.
		assertEquals(PriceCalculator.class.getName(),
				shadowOf(tools).getNextStartedActivity().getComponent().getClassName());

		tools.findViewById(R.id.exportdb).performClick();
		// The export writes exportAll.xml into the backups directory.
		File exportAll = new File(Utility.MRW_DIR_BACKUPS, "exportAll.xml");
		String xml = new String(Files.readAllBytes(exportAll.toPath()));
		// Parsing the file proves it is well-formed XML with export-database as its root.
		assertEquals("export-database", DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(exportAll).getDocumentElement().getTagName());
		// The string checks expect single-quoted name attributes and each stored field value as
		// the text of a col element.
		assertTrue(xml, xml.startsWith("<export-database name='"));
		assertTrue(xml, xml.endsWith("</export-database>"));
		assertTrue(xml, xml.contains("<table name='CUSTOM_ORDER'>"));
		assertTrue(xml, xml.contains("<col name='CURR_ORD_FIELD_VALUE'>03-09-2026</col>"));
		assertTrue(xml, xml.contains("<col name='CURR_ORD_FIELD_VALUE'>Client 2</col>"));
		assertTrue(xml, xml.contains("<table name='MASTER'>"));
		assertTrue(xml, xml.contains("<col name='attribute'>TRIAL_END</col>"));
		// The toast ends with the backup directory text.
		assertTrue(ShadowToast.getTextOfLatestToast(),
				ShadowToast.getTextOfLatestToast().endsWith(tools.getString(R.string.mm_backup_dir)));
	}

	@Test
	public void afterTheTrialToolsStayOpenAndReportsDoNot() {
		Activity first = AppDriver.launch();
		MainDbAdapter db = new MainDbAdapter(first);
		db.open();
		// Sets the trial end to a day already past. The next launch runs after this write.
		db.setStringToMaster("TRIAL_END", "01-01-2020");
		db.close();

		Activity menu = AppDriver.launch();
		menu.findViewById(R.id.reports).performClick();
		assertEquals(menu.getString(R.string.mm_trial_expired), ShadowToast.getTextOfLatestToast());
		// The expired trial blocks reports with a toast, and no screen is started.
		assertEquals(null, AppDriver.next(menu));
		menu.findViewById(R.id.tools).performClick();
		// Tools still opens after the trial has ended.
		assertEquals(Tools.class, AppDriver.next(menu).getClass());
	}
}

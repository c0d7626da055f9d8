package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	/** MainMenu -> reports -> fin_rpt_1: the report screen for a range of days, both dates today. */
	private static FinRpt1 openFinRpt1() {
		Activity menu = AppDriver.launch();
		menu.findViewById(R.id.reports).performClick();
		Activity reports = AppDriver.next(menu);
		assertEquals(ReportMenu.class, reports.getClass());
		reports.findViewById(R.id.fin_rpt_1).performClick();
		return (FinRpt1) AppDriver.next(reports);
	}

	@Test
	public void reportMenuOpensTheDayRangeReport() {
		FinRpt1 rpt = openFinRpt1();

		assertEquals(Utility.RPT_DAY_RANGE, rpt.getIntent().getIntExtra("reportType", -1));
		String today = Utility.date_Screen_Format();
		assertEquals(today, ((EditText) rpt.findViewById(R.id.order_date_1)).getText().toString());
		assertEquals(today, ((EditText) rpt.findViewById(R.id.order_date_2)).getText().toString());
	}
}

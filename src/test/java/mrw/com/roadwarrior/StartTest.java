/*
 * Launches the app fresh and checks that it lands on MainMenu with trial state in the master data.
 * The checks are getPaidTrialApp returning 2, TRIAL_END one month ahead as MM-dd-yyyy, and a trial
 * text showing the 50-document limit with none used.
 */
package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsMainMenuWithTheTrial() {
		Activity screen = AppDriver.launch();

		assertEquals(MainMenu.class, screen.getClass());
		MainDbAdapter db = new MainDbAdapter(screen);
		db.open();
		assertEquals(2, db.getPaidTrialApp());
		// Calendar.add clamps to the month's end, so the expected date from 31 January is the last
		// day of February.
		Calendar monthAhead = Calendar.getInstance();
		monthAhead.add(Calendar.MONTH, 1);
		String trialEnd = db.getStringFromMaster("TRIAL_END");
		db.close();
		assertEquals(new SimpleDateFormat("MM-dd-yyyy").format(monthAhead.getTime()), trialEnd);
		String trial = ((TextView) screen.findViewById(R.id.trialText2)).getText().toString();
		assertTrue(trial, trial.contains("Limit 50 documents, 0 used"));
	}
}

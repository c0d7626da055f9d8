package mrw.com.roadwarrior;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the app in Robolectric as the launcher does and prints
 * the screen that shows with its texts. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity screen = AppDriver.launch();
		System.out.println("=== Screen: " + screen.getClass().getSimpleName());
		System.out.println(AppDriver.texts(screen));
	}
}

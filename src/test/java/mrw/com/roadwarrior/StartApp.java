package mrw.com.roadwarrior;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the app in Robolectric as the launcher does and prints
 * the screen that shows with its texts; -Dcontacts="name|phone|email|address;..." gives the
 * device's contacts to the contacts stand-in. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		String contacts = System.getProperty("contacts");
		if (contacts != null) {
			stubs.ContactsStandIn.register(contacts.split(";"));
		}
		Activity screen = AppDriver.launch();
		System.out.println("=== Screen: " + screen.getClass().getSimpleName());
		System.out.println(AppDriver.texts(screen));
	}
}

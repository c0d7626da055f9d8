package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OrderEntryTest.RealTabHost.class, OrderEntryTest.RealTabSpec.class})
public class OrderEntryTest {

	/** Robolectric's own TabHost shadow adds no tab views; this one lets the real TabHost run. */
	@Implements(android.widget.TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(android.widget.TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** MainMenu -> orders -> OrderMenu -> the given entry button -> OrderNewEdit. */
	static OrderNewEdit openOrder(int entryButton) {
		Activity main = AppDriver.launch();
		main.findViewById(R.id.orders).performClick();
		Activity menu = AppDriver.next(main);
		assertEquals(OrderMenu.class, menu.getClass());
		menu.findViewById(entryButton).performClick();
		return (OrderNewEdit) AppDriver.next(menu);
	}

	@Test
	public void opensBothForms() {
		OrderNewEdit full = openOrder(R.id.order_entry);
		assertEquals(7, ((TabHost) full.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
		OrderNewEdit simple = openOrder(R.id.order_entry_simple);
		assertEquals(2, ((TabHost) simple.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
	}
}

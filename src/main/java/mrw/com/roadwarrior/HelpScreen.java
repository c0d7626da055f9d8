/*
 * Picks a help string resource from the "ScreenName" extra and shows it in the single text view of
 * the help layout.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the help text of the screen named in the "ScreenName" extra. No name, or a name not
 * listed here, shows the main menu's help.
 */
public class HelpScreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_page);

		// Null when the extra is absent; helpFor then falls through to the main menu text.
		String screenName = getIntent().getStringExtra("ScreenName");
		Utility.l("i", "=== HelpScreen.onCreate(): screenName=" + screenName);
		TextView helpText = (TextView) findViewById(R.id.helpText);
		helpText.setText(helpFor(screenName));
	}

	/**
	 * Each test calls equals on the literal, so a null name is safe; the match is exact and
	 * case-sensitive, and the first match wins.
	 */
	private int helpFor(String screenName) {
		if ("AboutApp".equals(screenName))      return R.string.help_about_app;
		if ("Catalog".equals(screenName))       return R.string.help_catalog;
		if ("Customize".equals(screenName))     return R.string.help_customize;
		if ("FileManager".equals(screenName))   return R.string.help_my_files_menu;
		if ("Housekeeping".equals(screenName))  return R.string.help_housekeeping;
		if ("Login".equals(screenName))         return R.string.help_login;
		if ("OrderList".equals(screenName))     return R.string.help_order_list;
		if ("OrderMenu".equals(screenName))     return R.string.help_order_menu;
		if ("OrderNewEdit".equals(screenName))  return R.string.help_new_edit;
		if ("OrderSearch".equals(screenName))   return R.string.help_order_search;
		if ("ClientProcess".equals(screenName)) return R.string.help_client_list;
		// Covers every name not listed above, "Client" for instance, since only "ClientProcess"
		// maps to the client list help.
		return R.string.help_main_menu;
	}
}

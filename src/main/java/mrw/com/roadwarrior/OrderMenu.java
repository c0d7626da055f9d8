/*
 * Shows the order menu for one document type and routes to order entry, the order list or order
 * search. onCreate sets the header from the "currDocType" extra, or from a default string when
 * there are no extras. It then asks checkForRestrictions whether the trial limit is reached: if
 * so, both entry buttons are hidden and the message is shown; otherwise each entry button opens
 * OrderNewEdit with a "full" or "simple" form. The database adapter opened during that check stays
 * open until onDestroy, and a LOGOUT_PROCESS result from a child is passed up the chain.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 *  Menu for entering new orders and finding existing ones
 */
public class OrderMenu extends Activity {
	/**
	 * Header text for the screen; if extras exist but lack the "currDocType" key, Bundle.getString
	 * gives null here.
	 */
	private String currDocType;
	/**
	 * Opened by checkForRestrictions and kept open for the life of the activity; onDestroy closes
	 * it.
	 */
	private MainDbAdapter mMainDbHelper;
	/**
	 * These ids and Utility.ACTIVITY_HOME are matched in onMenuItemSelected, so they must stay
	 * distinct from each other.
	 */
	private static final int ACTIVITY_HELP = 101;
	private static final int ACTIVITY_LOGOUT = 102;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		Bundle b = i.getExtras();
		if(b == null){
			currDocType = getString(R.string.om2_order_entry_default_doc);
		}else{
			currDocType = b.getString("currDocType");
		}
		
		setContentView(R.layout.order_menu);
		
		TextView header = (TextView) findViewById(R.id.header);
		header.setText(currDocType);
		
		TextView trialText = (TextView) findViewById(R.id.trialExceeded);
		Button newOrderButton = (Button) findViewById(R.id.order_entry);
		// Computed once per onCreate; null means no limit applies, and both entry-button blocks
		// below branch on this same value.
		String restrictions = checkForRestrictions();
		if(restrictions == null){
			trialText.setVisibility(View.GONE);
			newOrderButton.setVisibility(View.VISIBLE);
			newOrderButton.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View view) {
					orderEntry();
				}
			});
		}else{
			trialText.setText(restrictions);
			trialText.setVisibility(View.VISIBLE);
			newOrderButton.setVisibility(View.GONE);
		}

		// Same decision as above for the simple-entry button, so both entry buttons are always
		// shown or hidden together.
		Button newOrderSimpleButton = (Button) findViewById(R.id.order_entry_simple);
		if(restrictions == null){
			trialText.setVisibility(View.GONE);
			newOrderSimpleButton.setVisibility(View.VISIBLE);
			newOrderSimpleButton.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View view) {
					orderEntry_Simple();
				}
			});
		}else{
			trialText.setText(restrictions);
			trialText.setVisibility(View.VISIBLE);
			newOrderSimpleButton.setVisibility(View.GONE);
		}
		
		// List and search stay available when the trial limit is reached, so stored orders can
		// still be opened.
		Button allOrdersButton = (Button) findViewById(R.id.all_orders);
		allOrdersButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				allOredrs();
			}
		});

		Button selectOrderButton = (Button) findViewById(R.id.search_orders);
		selectOrderButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				selectOredrs();
			}
		});

	}

// ================= Menu section BEGIN ============	

	/**
	 *  Creates the options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	
	    menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
	    menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
	    MenuItem miHome = menu.add(0, Utility.ACTIVITY_HOME, 0, R.string.common_home);
		miHome.setIcon(R.drawable.ap_6_home);
	    
		return true;
	}
	
	/**
	 *  Process the selected options menu item
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    switch (item.getItemId()) {
	        case ACTIVITY_HELP:
	            showHelpScreen();
	            return true;
	        case ACTIVITY_LOGOUT:
	            Utility.logout(this);
	            return true;
	        case Utility.ACTIVITY_HOME:
				Utility.goHome(this);
				return true;
	    }
		
	    // Ids not handled above fall through to the default handling.
	    return super.onMenuItemSelected(featureId, item);
	}
	
	/**
	 * Closes the DB connection before exiting
	 */
	@Override
	public void onDestroy(){
		//closes connection to DB
		if(mMainDbHelper != null){
			// The null check covers the case where onDestroy runs before checkForRestrictions has
			// assigned the adapter.
			mMainDbHelper.close();
		}
		super.onDestroy();
	}

// =================End Menu section ============	
	
	/**
	 * Shows Help Screen
	 */
	private void showHelpScreen(){
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "OrderMenu");
		startActivity(i);
	}

	public void orderEntry(){	 
		// "orderForm" selects the full or simple form in OrderNewEdit; started without a request
		// code, so this screen's onActivityResult is not called when it closes.
		Intent i = new Intent(this, OrderNewEdit.class);
		i.putExtra("cameFrom", "OrderMenu");
		i.putExtra("orderForm", "full");
		startActivity(i);
	}

	public void orderEntry_Simple(){	 
		Intent i = new Intent(this, OrderNewEdit.class);
		i.putExtra("cameFrom", "OrderMenu");
		i.putExtra("orderForm", "simple");
		startActivity(i);
	}

	public void allOredrs(){	 
		Intent i = new Intent(this, OrderList.class);
		startActivity(i);
	}

	public void selectOredrs(){	 
		Intent i = new Intent(this, OrderSearch.class);
		startActivity(i);
	}

	/**
	 * Returns null when unrestricted. Returns a message only when getPaidTrialApp() is 1 or 2 (both
	 * trial modes, as in MainMenu) and more than 50 orders are stored, so 50 still passes and 51 is
	 * blocked.
	 */
	public String checkForRestrictions(){	 
		String restrictions = null;
		
		//trial version is limited to 50 documents
		mMainDbHelper = new MainDbAdapter(this);
		// The adapter must be opened before the queries below; it is left open for onDestroy to
		// close.
		mMainDbHelper.open();
		int appVersion = mMainDbHelper.getPaidTrialApp();
		// Any other appVersion value skips the order count entirely and returns null.
		if(appVersion == 1 || appVersion == 2){
			if(mMainDbHelper.getTotalOrders() > 50){
				restrictions = "Thank you for taking your valuable time to evaluate our product! You completed limit of 50 documents for the Trial version. We hope you enjoyed our app and choose Mobile Road Warrior as your tool on the road";
			}
		} 
		return restrictions;
	}
	
	/**
	 *  Allows to handle when we come back from another activity
     */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent);
	    // A child returning LOGOUT_PROCESS closes this screen too and hands the same code on to whoever
	    // started it.
	    if (resultCode == Utility.LOGOUT_PROCESS){
	    	setResult(Utility.LOGOUT_PROCESS, null);
	    	finish();
	    }
	}

}

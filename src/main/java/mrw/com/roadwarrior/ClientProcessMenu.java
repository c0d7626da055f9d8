/*
 * Shows the housekeeping screen, whose clients button opens the Client activity for a result, and
 * adds an options menu with help and logout entries. Help opens HelpScreen with this screen's name
 * attached, and logout hands Utility.LOGOUT_PROCESS back to whichever activity started this one
 * and closes it.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class ClientProcessMenu  extends  Activity
{
		/**
		 * Request code sent with the Client activity, so a result from that screen can be told
		 * apart from other requests.
		 */
		private static final int ACTIVITY_LIST_EDIT = 1;
		/**
		 * Menu item ids that the switch in onMenuItemSelected matches on, so each must stay
		 * distinct.
		 */
		private static final int ACTIVITY_HELP = 101;
		private static final int ACTIVITY_LOGOUT = 103;
		
		@Override
		public void onCreate(Bundle savedInstanceState) 
	    {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.housekeeping);

	        Button l_buttonClients;
	        
	        l_buttonClients = (Button)findViewById(R.id.clients);
	        l_buttonClients.setOnClickListener
		    (
		              new Button.OnClickListener() 
		              {
		                   public void onClick(View v)
		                   {
		                   	clients();
		                   }
		              }
		    );
	    } 

		// Request clients list
	    public void clients()
	    {
			Intent i = new Intent(this, Client.class);  
		    startActivityForResult(i, ACTIVITY_LIST_EDIT);
	    }  
	    
		@Override
	    public boolean onCreateOptionsMenu(Menu menu) 
		{
	        super.onCreateOptionsMenu(menu);
	        // Both items use group 0 and order 0, so they are listed in the order they are added.
	        // Returning true lets the menu be shown.
	        menu.add(0, ACTIVITY_HELP,0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
	        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
	        return true;
	    }
	    
	    @Override
	    public boolean onMenuItemSelected(int featureId, MenuItem item) 
	    {
	        switch (item.getItemId()) 
	        {
	        case ACTIVITY_HELP:
	        	showHelpScreen();
	        	return true;
	        case ACTIVITY_LOGOUT:
	        	// report logout to the calling activity
	        	setResult(Utility.LOGOUT_PROCESS, null);
	        	// finish() must come after setResult so the caller gets result code LOGOUT_PROCESS, with no
	        	// data Intent, when this activity closes.
	        	finish();
	            return true;
	        }
	        // Ids other than the two above go to the default handling.
	        return super.onMenuItemSelected(featureId, item);
	    }

		private void showHelpScreen()
		{
			Intent i = new Intent(this, HelpScreen.class);  
			// Puts this screen's name under the ScreenName key. The help screen is started with
			// startActivity, so no result comes back here.
			i.putExtra("ScreenName", "ClientProcess");
			startActivity(i);
		}

		@Override
		public void onDestroy()
		{
			super.onDestroy();
		}
		
}

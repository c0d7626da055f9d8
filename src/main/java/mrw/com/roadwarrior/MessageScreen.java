/*
 * Shows one fixed text message chosen by the number in extra "mcomMsg", with extra "mcomDetail"
 * put into messages 1 and 2 and "mcomMsgType" used only in the log. onCreate reads the extras and
 * checks the index, then fillData puts the chosen text into the screen's message view.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class MessageScreen extends Activity
{
  private int		msgNbr;
  private String msgDetail;
  private String msgType;
  
  /**
   * Indexed by mcomMsg: entry 0 is the fallback, entries 1 and 2 hold "***" placeholders, and
   * entry 3 holds none.
   */
  private String[] msgArray = {
    "System warning.\n\nPlease call (555) 010-0100",
    "Can not 'View and Edit' Custom *** table because it doesn't exist yet."
    +"\nTo create Custom *** table you have to do following steps"
    +"\n1. Main screen"
    +"\n2. Housekeeping"
    +"\n3. *** "
    +"\n4. Import *** table from .csv file ",
    "Can not 'View and Edit' Demo *** table because it is not exists yet."
    +"\nTo create Demo *** table you have to do following steps"
    +"\n1. Main screen"
    +"\n2.Housekeeping"
    +"\n3. *** "
    +"\n4.Refresh *** DEMO database ",
    "Error opening DB Exporter."
    +"\nExport data to SD Card you have to: "
    +"\n1. Connect phone to computer by USB connector "
    +"\n2. Select USB icone on the Left Top corner of your phone screen"
    +"\n3. Select 'Turn off USB storage'"
    +"\n4. Confirm 'Turn Off' on pop-up window"
    +"\n5. Wait for msg 'Preparing sd card' disappear from left top corner"
    +"\n Now you are ready to export your files to SD card \n"
    +"\nP.S. For security purpouse: Do not forget to delete all sencetive information from your SD card after you copied them."
  };
  
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    Intent i = getIntent();  Bundle b = i.getExtras(); 
    // With no extras, the empty Bundle makes getInt return 0, so message 0 is shown.
    if (b == null) b = new Bundle();

    msgNbr    = b.getInt("mcomMsg");
    msgDetail = b.getString("mcomDetail");
    msgType   = b.getString("mcomMsgType");

    int msgNbrMax = msgArray.length;
    // An index at or above the array length is logged and replaced by 0; with four entries, 7
    // becomes 0.
    if (msgNbr >= msgNbrMax) {
Utility.l("e", " === MessageScreen.onCreate() msgNbr=" + msgNbr 
                                        +", msgNbrMax=" + msgNbrMax + ", msgDetail=" +msgDetail
                                        +", msgType=" + msgType + ";");
      msgNbr = 0; // Send message # 0, if send message # is longer than messages list
    }
    
    setContentView(R.layout.message_page);
    fillData();
  }

  
  //==============================================================================
  private void fillData()
  {
    String newMsg;
    TextView myMsgText = (TextView) findViewById(R.id.msgText);
    
    newMsg = msgArray[msgNbr];
    // String.replace swaps every "***", so each placeholder in entry 1 or 2 gets the same detail
    // text.
    if (msgNbr==1 || msgNbr==2) {
      newMsg = newMsg.replace("***", msgDetail);
    }
    
    myMsgText.setText(newMsg);
    setContentView(myMsgText);
  }

}

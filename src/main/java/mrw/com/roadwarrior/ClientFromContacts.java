package mrw.com.roadwarrior;

import android.app.Activity;

public class ClientFromContacts extends Activity {
}

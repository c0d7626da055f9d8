package mrw.com.roadwarrior;

import android.app.Activity;

public class ClientEdit extends Activity {
}

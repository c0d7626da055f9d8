package mrw.com.roadwarrior;

import android.app.Activity;

public class HelpScreen extends Activity {
}

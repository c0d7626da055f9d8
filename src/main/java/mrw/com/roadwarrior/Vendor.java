package mrw.com.roadwarrior;

import android.app.Activity;

public class Vendor extends Activity {
}

package mrw.com.roadwarrior;

import android.app.Activity;

public class Signature2 extends Activity {
}

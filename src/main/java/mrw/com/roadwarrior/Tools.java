package mrw.com.roadwarrior;

import android.app.Activity;

public class Tools extends Activity {
}

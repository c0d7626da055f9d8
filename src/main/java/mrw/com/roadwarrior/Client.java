package mrw.com.roadwarrior;

import android.app.Activity;

public class Client extends Activity {
}

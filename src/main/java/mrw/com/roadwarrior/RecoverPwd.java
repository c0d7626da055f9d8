package mrw.com.roadwarrior;

import android.app.Activity;

public class RecoverPwd extends Activity {
}

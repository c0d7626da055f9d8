package mrw.com.roadwarrior;

import android.app.Activity;

public class ReportMenu extends Activity {
}

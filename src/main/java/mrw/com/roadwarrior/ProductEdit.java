package mrw.com.roadwarrior;

import android.app.Activity;

public class ProductEdit extends Activity {
}

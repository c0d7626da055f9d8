package mrw.com.roadwarrior;

import android.app.Activity;

public class Product extends Activity {
}

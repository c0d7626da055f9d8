package mrw.com.roadwarrior;

import android.app.Activity;

public class PriceCalculator extends Activity {
}

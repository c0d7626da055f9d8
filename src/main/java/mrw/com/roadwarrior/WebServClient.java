/*
 * Declares an Activity with no members; all of its behavior is inherited.
 */
package mrw.com.roadwarrior;

import android.app.Activity;

public class WebServClient extends Activity {
}

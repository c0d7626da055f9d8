package mrw.com.roadwarrior;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import mrw.com.mrwTrial3x.GoogleTrialStart;

/**
 * Drives the app as Android would: starts GoogleTrialStart as the launcher does, then starts each
 * Activity that a screen asks for, and hands results back to the screen that asked.
 */
public final class AppDriver {

	private AppDriver() {
	}

	/** Launches the app and follows each started screen; returns the one that shows. */
	public static Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity start = Robolectric.buildActivity(GoogleTrialStart.class, main).setup().get();
		return follow(start);
	}

	/** Starts, in turn, each screen that the last one started; returns the last one. */
	public static Activity follow(Activity from) {
		Activity current = from;
		Activity next;
		while ((next = next(current)) != null) {
			current = next;
		}
		return current;
	}

	/** Starts the screen that the given one started last, or returns null when it started none. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands the finished child's result to the parent that started it for a result. */
	public static void returnResult(Activity parent, Activity child, Intent request) {
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/** The texts of the visible text views on the screen, one a line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}

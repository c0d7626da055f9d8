package mrw.com.roadwarrior;

/**
 * One row of the order dialog: its text and its icon.
 */
public class OrdDialogItem {
	public final String text;
	public final int icon;

	public OrdDialogItem(String text, int icon) {
		this.text = text;
		this.icon = icon;
	}

	@Override
	public String toString() {
		return text;
	}
}

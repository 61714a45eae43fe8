package unnamed;

/**
 * A grid entry of the action grid that runs an action; icon is its icon id.
 */
public class ActionItem extends MenuItem {
	public ActionItem(String label, Action action, int icon) {
		// Label and action go to MenuItem; this constructor only adds the icon.
		super(label, action);
		this.icon = icon;
	}
}

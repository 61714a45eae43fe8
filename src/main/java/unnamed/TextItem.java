package unnamed;

/**
 * A grid entry of the action grid: a label, the command (type) it runs and its icon.
 */
public class TextItem extends MenuItem {
	public TextItem(String label, int type, int icon) {
		super(label, type);
		this.icon = icon;
	}
}

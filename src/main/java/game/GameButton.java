package game;

/**
 * A bar button for one unit type.
 */
public final class GameButton extends MenuItem {
	public UnitType unit;

	public GameButton(String label, Action action, UnitType unit) {
		super(label, action);
		// The unit this button stands for; the label is kept separately.
		this.unit = unit;
	}
}

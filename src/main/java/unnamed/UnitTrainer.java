package unnamed;

import main.MainGame;

/**
 * Uses a bought item or unit (USE_ITEM) and goes back to the world.
 */
public class UnitTrainer implements Action {
	private UnitInfo unit;

	public UnitTrainer(UnitInfo unit) {
		this.unit = unit;
	}

	public void execute() {
		ServerLink.getInstance().sendItemUse(unit.id);
		// Returns to the game right after sending, without waiting for an answer.
		MainGame.returnToGame();
	}
}

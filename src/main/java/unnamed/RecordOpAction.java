package unnamed;

/**
 * Runs one step of the NPC list (MenuFactory.runRecordAction).
 */
public class RecordOpAction implements Action {
	private int op;

	public RecordOpAction(int op) {
		this.op = op;
	}

	public void execute() {
		MenuFactory.runRecordAction(null, op);
	}
}

package unnamed;

/**
 * Runs another action; lets grid entries hold any action.
 */
public class ActionWrapper implements Action {
	private Action inner;

	public ActionWrapper(Action inner) {
		this.inner = inner;
	}

	public void execute() {
		// A wrapper made with null throws NullPointerException here.
		inner.execute();
	}
}

package unnamed;

/**
 * The quit entry of the options.
 */
public class OptionsEntry implements Action {
	public void execute() {
		new ExitScreen().execute();
	}
}

/*
 * Action that passes its stored index to ServerSender's select call when executed.
 */
package unnamed;

public final class IndexAction implements Action {
	private int index;

	public IndexAction(int index) {
		this.index = index;
	}

	public final void execute() {
		ServerSender.getInstance().select(index);
	}
}

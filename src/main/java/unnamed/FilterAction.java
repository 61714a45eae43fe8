/*
 * Menu action that shows the placeable-type filter bar from MenuFactory.
 */
package unnamed;

public final class FilterAction implements Action {

	FilterAction() {
	}

	public final void execute() {
		MenuFactory.showFilterBar();
	}

}

package unnamed;

/**
 * The map travel entry: opens the list of places (MapTravelAction -1) that travel back here.
 */
public class MapScreen implements Action {
	public void execute() {
		// Passing this lets the list travel back to this entry; -1 selects the list of places.
		new MapTravelAction(this, -1).execute();
	}
}

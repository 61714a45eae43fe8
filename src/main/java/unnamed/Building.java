package unnamed;

/** A building of the map (type 5); using it opens the map of buildingId. */
public class Building extends Entity {
	public int buildingId;

	public Building(int buildingId, int x, int y) {
		this.buildingId = buildingId;
		this.type = 5;
		this.x = x;
		this.y = y;
	}
}
